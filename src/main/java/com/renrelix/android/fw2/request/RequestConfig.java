package com.renrelix.android.fw2.request;

/**
 * 请求配置: how answers are wrapped (prefix and random length), applied to HttpRequest by init.
 */
public class RequestConfig {

	private final String prefix;

	private final int randomLength;

	public RequestConfig(String prefix, int randomLength) {
		this.prefix = prefix;
		this.randomLength = randomLength;
	}

	/**
	 * Prefix "0" and no random characters.
	 */
	public static RequestConfig getDefault() {
		return new RequestConfig("0", 0);
	}

	public static void init(RequestConfig config) {
		// The values become static state of HttpRequest and apply to every later request and to
		// getUserAgent. Call this before the first request.
		HttpRequest.prefix = config.prefix;
		HttpRequest.randomLength = config.randomLength;
	}

}
