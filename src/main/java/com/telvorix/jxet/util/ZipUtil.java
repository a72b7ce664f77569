/*
 * Packs a collection of files and folders into one zip archive. zipFiles opens one ZipOutputStream
 * on the target and passes each top-level item to addToZip. That method recurses through folders
 * and streams each file into its own entry. Folders get no entry of their own, so an empty folder
 * adds nothing.
 */
package com.telvorix.jxet.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtil {
	
	/** 
	 * 递归压缩文件夹  
	 * @param entry 待压缩的文件
	 * @param zipOut 压缩输出流
	 * @param oldDir 压缩包内文件夹名称
	 * @throws IOException
	 */
	private static void addToZip(File entry, ZipOutputStream zipOut, String oldDir) throws IOException  {
		// Top-level items start with an empty prefix, so file a.txt inside folder d becomes entry
		// d/a.txt, using the platform separator, with no leading separator.
		String entryName = oldDir + (oldDir.trim().length() == 0 ? "" : File.separator) + entry.getName();
		if (entry.isDirectory()) {
			File[] subFiles = entry.listFiles();
			for (File sub : subFiles) {
				addToZip(sub, zipOut, entryName);
			}
			return;
		}

		byte[] buffer = new byte[1024*1024];
		int r = 0;
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(entry), 1024*1024);
		try {
			zipOut.putNextEntry(new ZipEntry(entryName));

			while((r = bis.read(buffer)) != -1) {
				zipOut.write(buffer, 0, r);
			}
		} finally {
			bis.close();
		}
		zipOut.flush();
		zipOut.closeEntry();
	}
	
	/**
	 * 压缩文件集合，压缩位置自定义
	 * @param files 待压缩的文件集合
	 * @param zipFile 压缩文件
	 */
	public static void zipFiles(Collection<File> files, File zipFile)  throws IOException {
		if (!zipFile.exists()){
			zipFile.createNewFile();
		}
		ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024*1024));
		for (File file : files) {
			addToZip(file, zipOut, "");
		}
		zipOut.close();
	}
}
