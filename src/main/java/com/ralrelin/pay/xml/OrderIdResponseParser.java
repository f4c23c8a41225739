/*
 * Parses the reply to a GetOrderIdReq with an XmlPull parser. The text of an OrderId element is
 * stored in PayState, and the MsgType text is read and skipped. It returns false only for a null
 * or empty body. Malformed XML throws to the caller.
 */
package com.ralrelin.pay.xml;

import com.ralrelin.pay.PayState;
import com.ralrelin.pay.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderIdResponseParser extends XmlResponse {

	private final String tag = OrderIdResponseParser.class.getSimpleName();

	@Override
	public final boolean parse(String responseBody) throws IOException, XmlPullParserException {
    	Logger.error(tag, "enter parse data is: \n" + responseBody);
		boolean flag = true;
		if ((responseBody != null) && (responseBody.length() > 0)) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new ByteArrayInputStream(responseBody.getBytes()), "utf-8");
			String tagName = "";
			// Walks every event until END_DOCUMENT. If several OrderId elements appear, the last
			// one is kept.
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("MsgType".equals(tagName))
						parser.nextText();
					else if ("OrderId".equals(tagName)) {
						PayState.setOrderId(parser.nextText());
					}
					break;
				default:
					break;
				}
			}
		} else {
			flag = false;
		}
		// This is true for any non-empty body, even one with no OrderId. In that case PayState
		// keeps whatever order id it held before.
		return flag;
	}
}
