/*
 * Sends an XmlRequest to a URL by HTTP POST, making up to three attempts. Each attempt rebuilds
 * the XML and posts it. A 200 reply is passed to the response parser. The body is returned if
 * parsing succeeds, and null if it fails. A failure to build the XML also returns null. Non-200
 * replies and most exceptions lead to another attempt. A host lookup failure or a refused
 * connection throws PayException(122) at once, and three failed attempts throw PayException(115).
 */
package com.ralrelin.pay.xml;

import com.ralrelin.pay.PayState;
import com.ralrelin.pay.PayException;
import com.ralrelin.pay.ResultCodeHolder;
import com.ralrelin.pay.http.HttpClientFactory;
import com.ralrelin.pay.log.Logger;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class HttpRequestSender {
	private static final String tag = HttpRequestSender.class.getSimpleName();

	public static String doRequest(XmlRequest request, String url, XmlResponse response) throws PayException {
		Logger.error(tag, "enter doRequest");
		HttpClientFactory.isAvailable();
		PayState.reset();
		HttpClient httpclient = HttpClientFactory.createHttpClient();
		if (httpclient == null) {
			Logger.error(tag, "doRequest PurchaseException \uFF1Aclient == null");
			throw new PayException(122);
		}
		// The same HttpPost is reused on every attempt, with a new entity set each time.
		HttpPost req = new HttpPost(url);
		for (int j = 0; j < 3; j++) {
			String data = null;
			try {
				if ((data = request.buildRequestXml()) == null) {
					Logger.error(tag, "failed to make query request.code=");
					return null;
				}
			} catch (Exception e) {
				Logger.errorWithException(tag, "failed to make query request.exception.code=", e);
				return null;
			}
			StringEntity entity = null;
			try {
				entity = new StringEntity(data);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
			req.setEntity(entity);
			try {
				long begintime = System.currentTimeMillis();
				HttpResponse responses = httpclient.execute(req);
				long endtime = System.currentTimeMillis();
				Logger.debug(tag, "Req/Resp Time: " + (endtime - begintime));
				int status = responses.getStatusLine().getStatusCode();
				Logger.debug(tag, String.valueOf(status));
				if (status == 200) {
					String body = EntityUtils.toString(responses.getEntity(), "utf-8");
					boolean flag = response.parse(body);
					// If parsing fails, the error code is set and null is returned right away,
					// without another attempt.
					if (!flag) {
						ResultCodeHolder.setErrorCode(2001);
						return null;
					}
					return body;
				}
				// Frees the connection, so that the next attempt can use it.
				EntityUtils.consume(responses.getEntity());
			} catch (Exception e) {

				String e_msg = e.getMessage();
				Logger.error(tag, "e_msg = " + e_msg);
				if (e_msg != null) {
					// All of these words must appear somewhere in the message, in any order, for
					// it to count as a failure to resolve the host.
					boolean resolveFailed = ((e_msg.indexOf("Unable") >= 0) && (e_msg.indexOf("to") >= 0)
							&& (e_msg.indexOf("resolve") >= 0) && (e_msg.indexOf("host") >= 0)
							&& (e_msg.indexOf("No") >= 0) && (e_msg.indexOf("address") >= 0)
							&& (e_msg.indexOf("associated") >= 0) && (e_msg.indexOf("with") >= 0) && (e_msg
							.indexOf("hostname") >= 0));

					boolean connectionFailed = (e_msg.indexOf("refused") >= 0);
					if ((connectionFailed) || (resolveFailed)) {
						throw new PayException(122);
					}
				}
				// Any other exception is logged and the loop tries again. This includes parser
				// exceptions from response.parse.
				e.printStackTrace();
				Logger.errorWithException(tag, "network parse failed e.msg:" + e.getMessage(), e);
			}
		}
		Logger.error(tag, "http response network timeout");
		Logger.error(tag, " 抛出异常 PurchaseException");
		// This is reached only after three attempts that each got a non-200 status or a non-fatal
		// exception. For example, three replies of 500 end here.
		throw new PayException(115);
	}

}
