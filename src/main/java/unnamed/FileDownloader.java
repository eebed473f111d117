package unnamed;

import com.belvilor.android.framework.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件下载器
 */
public class FileDownloader {

    public static void downloadFile(String url, String dir, String fileName) {
        HttpURLConnection conn = null;
        try {
            URL _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();
            conn.connect();
            writeStreamToFile(conn.getInputStream(), dir, fileName);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private static void writeStreamToFile(InputStream is, String dir, String fileName) {
        FileOutputStream fos = null;
        File tmpFile = null;
        try {
            File fDir = new File(dir);
            if (!fDir.exists()) {
                fDir.mkdirs();
            }
            tmpFile = new File(fDir.getAbsolutePath() + File.separator + fileName + ".tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            tmpFile.createNewFile();

            fos = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[2014];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            File destFile = new File(fDir.getAbsolutePath() + File.separator + fileName);
            tmpFile.renameTo(destFile);
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
                LogUtil.e(e2);
            }
        }
    }

    public static String buildApkFileName(int version) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = format.format(new Date());
        return dateTime + "_" + version + "_.apk";
    }

}
