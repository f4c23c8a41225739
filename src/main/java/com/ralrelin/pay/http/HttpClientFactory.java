/*
 * Builds Apache HTTP clients with a 15-second connect timeout and a 15-second read timeout.
 * createHttpClient returns null if the client can't be constructed, and HttpRequestSender treats
 * that null as a failure. isAvailable always reports true.
 */
package com.ralrelin.pay.http;

import com.ralrelin.pay.log.Logger;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {

	private static final String tag = HttpClientFactory.class.getSimpleName();
	
	private static int socketTimeout = 15000; // 等待数据超时时间15秒钟
	private static int connectTimeout = 15000;
	public static boolean isAvailable() {
        return true;
    }

	public static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
		params.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
		HttpClient client = null;

		try {
			client = new DefaultHttpClient(params);
		} catch (Exception e) {
			Logger.errorWithException(tag, "DefaultHttpClient err", e);
			client = null;
		}
		return client;
	}
}
