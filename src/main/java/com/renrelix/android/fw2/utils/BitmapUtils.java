package com.renrelix.android.fw2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 位图工具
 * 
 */
public class BitmapUtils {

	/**
	 * 从字节数组中创建一个位图
	 * @param b 字节数组
	 * @param opts 设置
	 * @return Bitmap
	 */
	public static Bitmap decodeBitmap(byte[] b, BitmapFactory.Options opts) {
		// Returns null for a null array. A null opts uses the decoder's defaults.
		if (b != null) {
			if (opts != null) {
				return BitmapFactory.decodeByteArray(b, 0, b.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(b, 0, b.length);
			}
		}
		return null;
	}

}
