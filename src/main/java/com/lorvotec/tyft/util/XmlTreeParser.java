/*
 * Turns an XML string into an XmlNode tree with a pull parser. parse feeds the events to
 * parseNodes and returns the first top-level node, or null for empty input or a parse error. Each
 * element's attributes become child nodes named after the attribute.
 */
package com.lorvotec.tyft.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 用于解析XML树状结构
 */
public final class XmlTreeParser {

	/**
	 * 解析xml文本
	 * @param xmlText
	 * @return 如果解析失败，返回null，否则返回节点树
	 */
	public static XmlNode parse(String xmlText) {
		if (!TextUtils.isEmpty(xmlText)) {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			try {
				xmlPullParser.setInput(new StringReader(xmlText));
				List<XmlNode> nodes = new ArrayList<XmlNode>();
				parseNodes(xmlPullParser, nodes);
				return !nodes.isEmpty() ? nodes.get(0) : null;
			} catch (XmlPullParserException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static void parseNodes(XmlPullParser parser, List<XmlNode> parent) throws IOException, XmlPullParserException {
		int eventType = parser.getEventType();
		XmlNode current = null;

		// 从当前事件开始处理，递归调用时当前事件即子节点的开始标签
		for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					if (current == null) {
						current = new XmlNode(parser.getName());
						int count = parser.getAttributeCount();
						for (int i = 0; i < count; ++i) {
							String name = parser.getAttributeName(i);
							String value = parser.getAttributeValue(i);
							current.addChild(name, value);
						}
						parent.add(current);
					} else {
						// A nested start tag hands control to a recursive call starting at that
						// same tag. The call fills the open node's children and returns after
						// consuming the open node's end tag, which is why current is reset.
						parseNodes(parser, current.getChildren());
						current = null;
					}
					break;
				case XmlPullParser.TEXT:
					if (current != null) {
						// Only text before the node's first child is recorded; later text arrives
						// in the recursive call with no open node and is dropped.
						current.setText(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (current != null) {
						current = null;
					} else {
						// An end tag with no open node closes the caller's element, so this level
						// is finished.
						return;
					}
					break;
			}
		}
	}
}
