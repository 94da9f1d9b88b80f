package com.renrelix.android.fw2.utils.codec;

import android.util.Base64;

/**
 * The wire encoding that the app and its server share for wrapped text (device strings, posted
 * content, wrapped answers): plain Base64 on one line.
 */
public class StringCodec {

	public static String encode(byte[] data) {
		// NO_WRAP keeps the whole result on one line; DEFAULT would insert a line break every 76
		// characters.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Text that is not Base64 gives an IllegalArgumentException.
	 */
	public static byte[] decode(String encoded) {
		return Base64.decode(encoded, Base64.DEFAULT);
	}

}
