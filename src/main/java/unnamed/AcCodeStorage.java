/*
 * Stores a single code string in a file named ac_code under the app directory and reports whether
 * one is present. writeCode replaces the file on every call and only prints failures, so callers
 * get no error signal. hasCode reads just the first line and returns false on any failure,
 * including a missing file.
 */
package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.utils.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AcCodeStorage {
	private static final String fileName = "ac_code";

	/** 将码写入 ac_code 文件（覆盖旧文件） */
	public static void writeCode(String code) {
		// The path is built by plain concatenation with no separator, so FileHelper.getAppDir()
		// must end with one for the file to land inside that directory.
		File file = new File(FileHelper.getAppDir()+fileName);
		// Deleting before creating means a shorter code never leaves trailing characters from an
		// older, longer one.
		if (file.exists()){
			file.delete();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(file);
			fileWriter.write(code);
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			// The writer is closed in finally so the file handle is released even when write
			// throws; a close failure is only printed.
			if(fileWriter != null){
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** ac_code 文件首行是否非空 */
	public static boolean hasCode() {
		File file = new File(FileHelper.getAppDir()+fileName);
		try {
			// A missing file throws FileNotFoundException, which the catch below turns into false.
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String code = reader.readLine();
			// TextUtils.isEmpty treats both null (empty file) and "" (blank first line) as no
			// code.
			if (TextUtils.isEmpty(code)) {
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
