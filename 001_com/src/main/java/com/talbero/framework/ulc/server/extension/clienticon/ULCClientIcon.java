/*
 * Icon proxy that hands its parent an empty image and instead adds the given client class path to
 * the UI state it uploads.
 */
package com.talbero.framework.ulc.server.extension.clienticon;

import com.solvozo.base.application.util.ULCIcon;

public class ULCClientIcon extends ULCIcon {
	private final String _clientClassPath;

	public ULCClientIcon(String inClientClassPath) {
		super(new byte[0]);
		_clientClassPath = inClientClassPath;
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();

		setStateUI("clientClassPath", _clientClassPath);
	}

	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.clienticon.UIClientIcon";
	}
}
