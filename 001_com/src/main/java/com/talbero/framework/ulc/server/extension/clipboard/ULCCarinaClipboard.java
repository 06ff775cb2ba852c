/*
 * Proxy that puts a string into the client's clipboard state under the key copyString.
 */
package com.talbero.framework.ulc.server.extension.clipboard;

import com.solvozo.base.application.ULCProxy;

public class ULCCarinaClipboard extends ULCProxy {
	public void setContents(String inString) {

		// A null or empty string is ignored and nothing is uploaded.
		if (inString != null && inString.length() != 0) {
			upload();
			setStateUI("copyString", inString);
		}

	}


	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.clipboard.UICarinaClipboard";
	}
}
