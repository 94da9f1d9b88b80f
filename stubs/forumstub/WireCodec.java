package forumstub;

import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import java.util.Base64;

/**
 * Stand-in for the forum server, which cannot be had here: the text encoding shared with the app.
 * Answers of IOS/index.php are wrapped as "0" + Base64 of the JSON, and the app sends posted
 * content and its device string Base64-encoded.
 * <p>
 * The app's own helpers (JsonUtils.wrapWithRandom, StringUtils.decodeString, which rest on
 * android.util.Base64) are used when they can run in this JVM; otherwise java.util.Base64 does the
 * same job with the same output (standard alphabet, one line, platform default charset).
 */
final class WireCodec {

	/** Prefix the app strips before decoding an answer (HttpRequest.prefix). */
	static final String ANSWER_PREFIX = "0";

	private static final boolean APP_CODEC_USABLE = probeAppCodec();

	private WireCodec() {
	}

	/**
	 * Tells whether the app's codec runs here: it needs a working android.util.Base64, which the
	 * Robolectric android-all jar provides; a bare JVM may lack it.
	 */
	private static boolean probeAppCodec() {
		try {
			return "QUI=".equals(StringUtils.hashString("AB"));
		} catch (RuntimeException e) {
			return false;
		} catch (LinkageError e) {
			return false;
		}
	}

	/**
	 * Wraps a JSON answer the way the app unwraps it: "0" followed by the Base64 of the text.
	 */
	@SuppressWarnings("deprecation")
	static String wrapAnswer(String json) {
		if (APP_CODEC_USABLE) {
			return JsonUtils.wrapWithRandom(ANSWER_PREFIX, 0, json);
		}
		return ANSWER_PREFIX + Base64.getEncoder().encodeToString(json.getBytes());
	}

	/**
	 * Reverses {@link #wrapAnswer(String)}; null when the text is not a wrapped answer.
	 */
	static String unwrapAnswer(String body) {
		if (body == null || !body.startsWith(ANSWER_PREFIX)) {
			return null;
		}
		return decode(body.substring(ANSWER_PREFIX.length()));
	}

	/**
	 * Encodes text the way the app encodes posted content (StringUtils.hashString).
	 */
	static String encode(String text) {
		if (APP_CODEC_USABLE) {
			return StringUtils.hashString(text);
		}
		return Base64.getEncoder().encodeToString(text.getBytes());
	}

	/**
	 * Decodes Base64 text to a string in the platform default charset, as the app does; null when
	 * the text is not Base64.
	 */
	static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			if (APP_CODEC_USABLE) {
				return StringUtils.decodeString(encoded);
			}
			return new String(Base64.getDecoder().decode(encoded.replaceAll("\\s", "")));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
