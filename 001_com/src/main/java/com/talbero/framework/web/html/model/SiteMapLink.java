/*
 * Extends ClickElement with three strings fixed at construction: a page id, a security code and a
 * parent page id. The link passed in becomes the ClickElement destination page, and the label
 * comes from inLabelPropertyKey.
 */
package com.talbero.framework.web.html.model;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * A link in a Site Map, with Page ID and code for Permissions checking.
 */

public class SiteMapLink extends ClickElement {

	public SiteMapLink(String inPageId, PropertyKey inLabelPropertyKey, String inLink, String inSecurityCode, String inParentPageId) {
		super(inLabelPropertyKey, inLink);
		_pageId = inPageId;
		_securityCode = inSecurityCode;
		_parentPageId = inParentPageId;
	}


	public String getPageId() {
		return _pageId;
	}

	public String getSecurityCode() {
		return _securityCode;
	}

	public String getParentPageId() {
		return _parentPageId;
	}

	private final String _pageId;
	private final String _securityCode;
	private final String _parentPageId;
}
