/*
 * Searches directory trees for files by suffix and name, empties directories of their files, and
 * deletes single files. findFiles and clearDirectory both recurse through subdirectories.
 * findFiles collects matches into a caller-supplied list, while clearDirectory deletes files and
 * leaves the folders in place.
 */
package com.telvorix.jxet.util;

import android.os.Environment;

import com.telvorix.jxet.common.Constants;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * 文件处理
 */
public final class FileUtils {
	private static String logPath = Environment
			.getExternalStorageDirectory().getPath() + Constants.PATH_LOG;

	/**
	 * 递归查找指定路径下扩展名为filter、名称包含filename的所有文件
	 * 
	 * @param f
	 *            : 起始路径
	 * @param filename
	 *            : 要查找的文件的全部或部分名称
	 * @param filter
	 *            ：必须包含的扩展名
	 * @param flag
	 *            ：标志 1：全部 2：目录 3：文件
	 * @param lstFile
	 *            : 查找结果，这里用的是List结构，要求调用者预建并传入这个容器
	 * @return null，结果放入lstFile
	 */
	public static List<File> findFiles ( File f , String filename ,
			String filter , String flag , List<File> lstFile) {

		// The suffix test is case-sensitive, so under flag "2" a directory qualifies only if its
		// name also ends with the suffix.
		FilenameFilter ff = new SuffixFilenameFilter(filter);

		// 列出所有符合条件的文件
		File[] files = f.listFiles(ff);
		if (files == null) {
			return null;
		}

		for ( int i = 0; i < files.length; i++ ) {
			File tf = files[i];

			String tfn = tf.getName();

			// The name test is a case-insensitive substring match: with filename "log" and filter
			// ".txt", "AppLog.txt" is added, and an empty filename matches every filtered entry.
			if (tfn.toLowerCase().indexOf(filename.toLowerCase()) >= 0) {
				if (flag.equals("1")) {
					lstFile.add(tf);
				}
				else if (tf.isDirectory() && flag.equals("2")) {
					lstFile.add(tf);
				}
				else if (!tf.isDirectory() && flag.equals("3")) {
					lstFile.add(tf);
				}
			}
		}

		// 递归查找子目录
		files = f.listFiles();
		for ( int i = 0; i < files.length; i++ ) {
			File tf = files[i];

			if (tf.isDirectory()) {
				findFiles(tf, filename, filter, flag, lstFile);
			}
		}
		// Always null; callers read the results from lstFile.
		return null;
	}

	/**
	 * 清空文件夹 删除指定路径的文件夹及其子文件夹下的所有文件
	 * 
	 * @param path
	 *            : 根路径
	 * @return true：文件夹下有内容被处理 false：路径不存在、不是文件夹或为空
	 */
	public static boolean clearDirectory ( String path) {
		boolean flag = false;

		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}

		if (!file.isDirectory()) {
			return flag;
		}

		String[] tempList = file.list();
		if (tempList == null) {
			return flag;
		}
		File temp = null;
		for ( int i = 0; i < tempList.length; i++ ) {
			// A separator is added only when path lacks a trailing one, so "a/b" and "a/b/"
			// resolve entries the same way.
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			}
			else {
				temp = new File(path + File.separator + tempList[i]);
			}

			if (temp.isFile()) {
				temp.delete();
				flag = true;
			}

			if (temp.isDirectory()) {
				// 删除子文件夹里面的文件
				clearDirectory(path + "/" + tempList[i]);
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 删除指定文件
	 * 
	 * @param path
	 *            : 文件路径
	 * @param fileNmae
	 *            ：文件名
	 * @return 是否删除成功 true：成功 false：失败
	 */
	public static boolean deleteFile ( String path , String fileNmae) {
		boolean isDel = false;

		SecurityManager checker = new SecurityManager();
		if (!fileNmae.equals("")) {
			// The name is appended directly to path, so path must end with a separator.
			File file = new File(path + fileNmae);
			checker.checkDelete(file.toString());
			if (file.isFile()) {
				try {
					isDel = file.delete();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
		}

		return isDel;
	}


}
