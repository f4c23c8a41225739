/*
 * Requests an order id for a pay code. It puts the pay code, app id and channel id into PayState,
 * then sends a GetOrderIdRequest through HttpRequestSender. OrderIdResponseParser stores the
 * returned order id back in PayState.
 */
package com.ralrelin.pay;

import com.ralrelin.pay.log.Logger;
import com.ralrelin.pay.xml.GetOrderIdRequest;
import com.ralrelin.pay.xml.HttpRequestSender;
import com.ralrelin.pay.xml.OrderIdResponseParser;

public class SimPayHandler {

	public String requestOrderId(String payCode, String appId, String channelId) {
		String ret = null;
		// These values must reach PayState before the request is built, because buildRequestXml
		// reads them from there.
		PayState.setAppId(appId);
		PayState.setPayCode(payCode);
		PayState.setChannelId(channelId);
		GetOrderIdRequest request = new GetOrderIdRequest();
		OrderIdResponseParser response = new OrderIdResponseParser();
		try {
			PayState.reset();
			String respStr = HttpRequestSender.doRequest(request, PayState.getUrl(), response);
			// A non-null body means the parser ran and returned true. The order id is then read
			// from PayState, where the parser stored it.
			if (respStr != null) {
				Logger.debug("SimPayHandler", "respStr is not null respStr...");
				ret = PayState.getOrderId();
			} else {
				Logger.error("SimPayHandler", "AuthManager dorequest ret = null.code="
						+ ResultCodeHolder.getErrorCode());
			}
		} catch (PayException e) {
			// A PayException is printed and swallowed, so callers see only a null return, the same
			// as for other failures.
			e.printStackTrace();
		}
		return ret;
	}

}
