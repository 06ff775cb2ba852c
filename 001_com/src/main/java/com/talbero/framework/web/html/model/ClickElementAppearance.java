/*
 * Defines a closed set of appearance constants for ClickElement: the constructor is private, so no
 * instances beyond the five declared here can be made outside this class, callers can compare them
 * with ==, and toString gives back the constant's own name.
 */
package com.talbero.framework.web.html.model;

public class ClickElementAppearance {

	private ClickElementAppearance(String inName) {
		_myName = inName;
	}

	public static final ClickElementAppearance HYPERLINK = new ClickElementAppearance("HYPERLINK");
	public static final ClickElementAppearance ICONIC_HYPERLINK = new ClickElementAppearance("ICONIC_HYPERLINK");

	public static final ClickElementAppearance DECORATED_HYPERLINK_LEFT = new ClickElementAppearance("DECORATED_HYPERLINK_LEFT");
	public static final ClickElementAppearance DECORATED_HYPERLINK_RIGHT = new ClickElementAppearance("DECORATED_HYPERLINK_RIGHT");

	public static final ClickElementAppearance BUTTON = new ClickElementAppearance("BUTTON");

	public String toString() {
		return _myName;
	}

	private final String _myName;
}
