package com.talbero.framework.ulc.shared.extension;

/**
 * Utility class used togheter with a ULCLabel object to render a simple link that appears underlined, like bluish text links in a web broswer.
 * Must be used together with a HyperlinkListener.
 *
 * Use SharedLinkLabel.convertToHtml() as the label text value, then add a HyperlinkListener and implement the actual 'link handling'
 * using ULCUtil.launch() or a servlet call or what ever you feel appropriate to handle the link click.
 */
public class SharedLinkLabel {

	private SharedLinkLabel() {
	}

	/**
	 * The empty href only makes the text render as a link; the click itself is handled by the
	 * HyperlinkListener.
	 */
	private static final String HTML_PREFIX = "<html><a href=\"\">";
	private static final String HTML_POSTFIX = "</a></html>";

	/**
	 * Converts the passed text into a html link text string to be used in a ULCLabel object.
	 *
	 * @param inText the link text
	 * @return the html link text
	 */
	public static String convertToHtml(String inText) {
		// inText is inserted as is, so HTML characters in it are read as markup; a null argument
		// yields the link text "null".
		return HTML_PREFIX + inText + HTML_POSTFIX;
	}

}
