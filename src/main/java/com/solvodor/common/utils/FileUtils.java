/*
 * Makes sure a directory path exists, creating any missing parents.
 */
package com.solvodor.common.utils;

import java.io.File;

/**
 * 文件工具类
 * 
 */
public class FileUtils {

	/**
	 * 检查目录，不存在则创建
	 * 
	 * @param folder
	 * @return 目录存在或创建成功
	 */
	public static boolean folderCheck(String folder) {
		File file = new File(folder);
		if (file.isDirectory()) {
			return true;
		}
		// False when creation fails or the path already exists as a plain file.
		return file.mkdirs();
	}
}
