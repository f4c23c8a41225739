/*
 * Builds the XML body for a GetOrderIdReq. It reads the pay code, app id and channel id from
 * PayState on each call, so they must be set there first. It writes them, with a timestamp and a
 * fixed PayType, as children of a Request element. HttpRequestSender calls it again on each retry,
 * so the timestamp is fresh for every attempt. Any serializer error returns null.
 */
package com.ralrelin.pay.xml;

import android.util.Xml;

import com.ralrelin.pay.PayState;
import com.ralrelin.pay.log.Logger;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class GetOrderIdRequest extends XmlRequest {

	private final String tag = GetOrderIdRequest.class.getSimpleName();

	@Override
	public final String buildRequestXml() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		String payCode = PayState.getPayCode();
		String appId = PayState.getAppId();
		// The timestamp is in whole seconds. For example, 12345678 ms becomes "12345".
		String currentTime = Long.toString(System.currentTimeMillis() / 1000L);
		String channelId = PayState.getChannelId();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "Request");
			{
				serializer.startTag("", "MsgType");
				serializer.text("GetOrderIdReq");
				serializer.endTag("", "MsgType");
				serializer.startTag("", "PayCode");
				serializer.text(payCode);
				serializer.endTag("", "PayCode");
				serializer.startTag("", "AppId");
				serializer.text(appId);
				serializer.endTag("", "AppId");
				serializer.startTag("", "Timestamp");
				serializer.text(currentTime);
				serializer.endTag("", "Timestamp");
				serializer.startTag("", "ChannelId");
				serializer.text(channelId);
				serializer.endTag("", "ChannelId");
				serializer.startTag("", "PayType");
				serializer.text("1002");
				serializer.endTag("", "PayType");
			}
			serializer.endTag("", "Request");
			serializer.endDocument();
		} catch (Exception e) {
			Logger.errorWithException(tag, "create GetOrderIdReq xml file failed!!", e);
			// A null return makes HttpRequestSender give up on the request without retrying.
			return null;
		}
		return writer.toString();
	}
}
