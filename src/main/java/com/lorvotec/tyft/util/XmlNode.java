/*
 * A tree node with a name, text and child nodes, built by XmlTreeParser, which also stores element
 * attributes as children. Name and text are never null; the constructors start them empty and
 * setText ignores null.
 */
package com.lorvotec.tyft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表示Xml节点
 */
public class XmlNode {
	private String name;
	private String text;

	private List<XmlNode> children;

	public XmlNode(String name) {
		this.name = "";
		this.text = "";
		children = new ArrayList<XmlNode>();
		if (name != null)
			this.name = name;
	}

	public XmlNode(String name, String text) {
		this.name = "";
		this.text = "";
		children = new ArrayList<XmlNode>();
		// Both values are kept only if both are non-null; otherwise name and text stay empty.
		if (name != null && text != null) {
			this.name = name;
			this.text = text;
		}
	}

	public String getName() {
		return name;
	}

	public XmlNode findChild(String name) {
		if (this.name.equalsIgnoreCase(name))
			return this;
		if (children != null && !children.isEmpty()) {
			for (Iterator<XmlNode> iterator = children.iterator(); iterator.hasNext(); ) {
				XmlNode xmlNode = iterator.next();
				// Returns the direct child whose subtree holds the match, not the matching node
				// itself, so a deep match yields its top-level ancestor.
				if (xmlNode.findChild(name) != null)
					return xmlNode;
			}

		}
		return null;
	}

	public void addChild(String name, String text) {
		// A match updates either this node's text or the text of the direct child whose subtree
		// matches; only a name with no match anywhere adds a child.
		XmlNode xmlNode = findChild(name);
		if (xmlNode == null)
			children.add(new XmlNode(name, text));
		else
			xmlNode.setText(text);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		if (text != null)
			this.text = text;
	}

	public List<XmlNode> getChildren() {
		return children;
	}
}
