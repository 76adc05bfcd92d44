/*
 * Persists one login as an encoded text file named User, in an Lgame folder under the app's
 * private files. saveUser encodes LoginInfo.toString with StringCodec and overwrites the file.
 * readContent reads all lines, joins them without separators and decodes the result. hasSavedUser
 * calls readContent and deletes the file when it decodes to nothing. I/O errors are printed and
 * swallowed, so callers see no exception.
 */
package com.BrateFen.user;

import com.BrateFen.common.LApplication;
import com.BrateFen.util2.StringCodec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A class to store&restore user.
 *
 */
public class UserStorage {
	
	private String directory = LApplication.getAppContext().getFilesDir().getAbsolutePath() + "/Lgame/";
	private String fileName = "User";

	/**
	 * Initialize a UserStorage in the Lgame directory under the app's private files, creating it if missing.
	 */
	public UserStorage() {
		File file = new File(directory);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 判断是否有保存用户消息, 如果有则返回true,反之则返回false
	 */
	public boolean hasSavedUser() {
		String userString = null;
		File file = new File(directory + fileName);
		if (file.exists()) {
			userString = readContent();
		}
		// A null or empty result counts as no saved user and removes the file, so later checks
		// skip the read.
		if (userString == null || "".equals(userString)) {
			if(file.exists()){
				file.delete();
			}
			return false;
		}
		return true;
	}

	/**
	 * 保存user到本地
	 * 
	 * @param user
	 */
	public void saveUser(LoginInfo user) {
		if (user == null) {
			return;
		}
		StringBuilder builder = new StringBuilder(user.toString());
        String content = StringCodec.encode(builder.toString().getBytes());
        String file = directory + fileName;
		try {
			writeContent(file, content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取本地保存的内容
	 */
	public String readContent(){
		BufferedReader br = null;
		String userString = "";
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					new File(directory + fileName))));
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			userString=sb.toString();
			// On an IOException this step is skipped and the empty string is returned.
			userString = StringCodec.decode(userString);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(br!=null){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return userString;
	}

	/**
	 * 保存内容到本地
	 */
	private void writeContent(String filePath, String content)
			throws IOException {
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			// Uses the platform default charset, as saveUser does when it encodes.
			fos.write(content.getBytes());
		} finally {
			fos.close();
		}
	}

}
