/* Stand-in for the outside com.ocean library: file helpers. */
package com.ocean.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileTool {
	public static boolean isSDExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The last path segment of a URL, without its query. */
	public static String getFileNameWithType(String url) {
		if (url == null)
			return null;
		String u = url;
		int q = u.indexOf('?');
		if (q >= 0)
			u = u.substring(0, q);
		return u.substring(u.lastIndexOf('/') + 1);
	}

	/** The file's text, or null when it is absent or unreadable. */
	public static String readFile(String path) {
		File f = new File(path);
		if (!f.isFile())
			return null;
		try {
			InputStream in = new FileInputStream(f);
			try {
				byte[] buf = new byte[(int) f.length()];
				int off = 0, n;
				while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0)
					off += n;
				return new String(buf, 0, off, "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void createDirPrefixx(String dir) {
		new File(dir).mkdirs();
	}

	public static void delFile(String path) {
		new File(path).delete();
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	/** The path of name under dir on external storage. */
	public static String getAbsoluteFilePath(String name, String dir) {
		return new File(Environment.getExternalStorageDirectory() + dir, getFileNameWithType(name)).getAbsolutePath();
	}
}
