package com.ralrelin.pay.xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the body of a 200 answer that HttpRequestSender received.
 */
public abstract class XmlResponse {

	/** Returns false when the body carries nothing to read. */
	public abstract boolean parse(String responseBody) throws IOException, XmlPullParserException;
}
