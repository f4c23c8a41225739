package com.ralrelin.pay.xml;

/**
 * A request that HttpRequestSender posts as XML.
 */
public abstract class XmlRequest {

	/** The XML to post, or null when it cannot be built. */
	public abstract String buildRequestXml();
}
