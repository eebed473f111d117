package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ApkInstaller {

    public static void installApk(Context context, String filePath) {
        File destFile = context.getCacheDir();
        String destApkPath = destFile.getAbsolutePath() + File.separator + "temp.apk";
        copyFile(filePath, destApkPath);
        ApkInstaller.chmodFile("644", destApkPath);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + destApkPath), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void uninstallPackage(Context context, String packageName) {
        try {
            Intent uninstall_intent = new Intent();
            uninstall_intent.setAction(Intent.ACTION_DELETE);
            uninstall_intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(uninstall_intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private static void chmodFile(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyFile(String from, String to) {
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            out = new FileOutputStream(to);
            in = new FileInputStream(from);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        try {
            final PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装的版本是否在最小版本以上
     */
    public static boolean isPackageVersionAtLeast(Context context, String packName, int minVc) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }

        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equalsIgnoreCase(packName)) {
                    return packageInfo.versionCode >= minVc;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static File findLatestApkFile() {
        int version = 0;
        File latestFile = null;
        File dir = new File(FileHelper.getAppDir());
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return latestFile;
        }

        try {
            for (File f : files) {
                String fileName = f.getName();
                if (fileName.contains("tmp")) {
                    continue;
                }
                int ver = 0;
                if (fileName.indexOf("_") != fileName.lastIndexOf("_")) {
                    ver = Integer.parseInt(fileName.substring(fileName.indexOf("_") + 1, fileName.lastIndexOf("_")));
                }

                if (version < ver) {
                    version = ver;
                    latestFile = f;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return latestFile;
    }
}
