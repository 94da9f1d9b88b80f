package com.renrelix.android.fw2.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper around one shared client. Headers set here stay on that client for every later
 * request.
 */
public class HttpRequest {

	private static AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Package-visible because RequestCallback reads these two fields to unwrap every response
	 * body.
	 */
	static String prefix = "0";
	
	static int randomLength = 0;
	
	private static String defaultPrefix = "0";
	
	private static int defaultRandomLength = 0;
	
	/**
	 * Each request gets its own callback, which carries its request code and extra args back to
	 * the listener.
	 */
	private static AsyncHttpResponseHandler createCallback(int requestCode, ResponseListener listener, Object... extraArgs) {
		return new RequestCallback(listener, requestCode, extraArgs);
	}
	
	/**
	 * 带上下文的请求
	 * @param requestCode
	 * @param userAgent
	 * @param actionUrl
	 * @param param
	 * @param listener
	 * @param extraArgs
	 */
	public static void sendWithContext(int requestCode, String userAgent, String actionUrl, String param, ResponseListener listener, Object... extraArgs) {
		// Uses the application context, so callers need no Activity.
		HttpRequest.sendWithParam(RenrelixApplication.getInstance(), requestCode, userAgent, actionUrl, param, listener, extraArgs);
	}
	
	/**
	 * 发送请求
     * @param context 上下文
	 * @param requestCode 请求码
	 * @param userAgent 代理
	 * @param actionUrl 请求地址
	 * @param params 参数集合
	 * @param listener 响应监听器
	 * @param extraArgs 监听器参数
	 */
	public static void sendRequest(Context context, int requestCode, String userAgent, String actionUrl, RequestParams params, ResponseListener listener, Object... extraArgs) {
		// The header is set on the shared client, so the last user agent given applies to all
		// requests that follow.
		client.addHeader("User-Agent1", userAgent);
		client.post(context, actionUrl, params, createCallback(requestCode, listener, extraArgs));
	}
	
	/**
	 * 发送带一个参数的请求
     * @param context 上下文
	 * @param requestCode 请求码
	 * @param userAgent
	 * @param actionUrl
	 * @param param
	 * @param listener
	 * @param extraArgs
	 */
	public static void sendWithParam(Context context, int requestCode, String userAgent, String actionUrl, String param, ResponseListener listener, Object... extraArgs) {
		// A null or empty param sends no parameter object at all. Otherwise the value goes under
		// the single key "p".
		RequestParams params = null;
		if (param != null && !"".equals(param)) {
			params = new RequestParams();
			params.put("p", param);
		}
		sendRequest(context, requestCode, userAgent, actionUrl, params, listener, extraArgs);
	}
	
	/**
	 * 发送不带参数的请求
	 * @param userAgent
	 * @param actionUrl
	 * @param listener
	 * @param extraArgs
	 */
	public static void sendWithoutParams(String userAgent, String actionUrl, ResponseListener listener, Object... extraArgs) {
		// Uses request code 0, so listeners cannot tell these calls apart by code.
		sendWithContext(0, userAgent, actionUrl, null, listener, extraArgs);
	}
	
	/**
	 * 发送基于JSON参数的请求
     * @param context 上下文
	 * @param requestCode 请求码
	 * @param userAgent 代理
	 * @param actionUrl 请求地址
	 * @param jsonParams 请求参数(JSON对象字符串)
	 * @param listener
	 * @param extraArgs
	 */
	public static void sendWithJsonParams(Context context, int requestCode, String userAgent, String actionUrl, String jsonParams, ResponseListener listener, Object... extraArgs) {
		RequestParams params = null;
		if (jsonParams != null && !"".equals(jsonParams)) {
			JSONObject object = null;
			try {
				// Input that is not JSON is logged and replaced by an empty object. The request is
				// still sent, with empty params rather than null.
				object = new JSONObject(jsonParams);
			} catch (JSONException e) {
				Log.e(HttpRequest.class.getSimpleName(), "========'jsonParams' is NOT a json string========");
				object = new JSONObject();
			}

			params = new RequestParams();
			Iterator<String> it = object.keys();
			while(it.hasNext()) {
				String key = it.next();
				// Every value is flattened to text. Nested objects and arrays are sent as their
				// JSON text, and a JSON null becomes "null".
				params.put(key, String.valueOf(object.opt(key)));
			}
		}
		client.addHeader("User-Agent1", userAgent);
		// Goes through a different client method than sendRequest, which uses post().
		client.get(context, actionUrl, params, createCallback(requestCode, listener, extraArgs));
	}
	
}
