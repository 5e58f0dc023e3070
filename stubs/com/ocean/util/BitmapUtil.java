/* Stand-in for the outside com.ocean library: bitmap helpers. */
package com.ocean.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	public static Bitmap getBitmapFromByte(byte[] bytes) {
		if (bytes == null || bytes.length == 0)
			return null;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static Drawable getDrawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	public static void storeToSD(String path, Bitmap bitmap) throws IOException {
		File f = new File(path);
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
