package com.ralrelin.pay;

/**
 * Process-wide state of one order-id request: what the request is built from, and the order id
 * that the response carries.
 */
public final class PayState {

	/** The order server's address; the system property overrides it. */
	private static final String URL_PROPERTY = "com.ralrelin.pay.url";
	/**
	 * Used whenever the property is unset. Tests point the property at a local server on a free
	 * port.
	 */
	private static final String DEFAULT_URL = "http://127.0.0.1:8088/order";

	private static String appId;
	private static String payCode;
	private static String channelId;
	private static String orderId;

	/**
	 * Clears the last response only; the request's values stay for the request that follows.
	 */
	public static void reset() {
		orderId = null;
	}

	public static String getUrl() {
		// The property is read on every call, so setting or clearing it changes the address of the
		// next request.
		return System.getProperty(URL_PROPERTY, DEFAULT_URL);
	}

	/** The order id of the last response, or null when none was parsed since the last reset. */
	public static String getOrderId() {
		return orderId;
	}

	public static void setOrderId(String orderId) {
		PayState.orderId = orderId;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		PayState.appId = appId;
	}

	public static String getPayCode() {
		return payCode;
	}

	public static void setPayCode(String payCode) {
		PayState.payCode = payCode;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static void setChannelId(String channelId) {
		PayState.channelId = channelId;
	}
}
