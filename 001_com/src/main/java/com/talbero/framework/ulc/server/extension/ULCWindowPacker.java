/*
 * Proxy bound to one window, which is sent to the client peer as "window" state on upload. Each
 * pack method uploads, then asks the peer to pack horizontally or vertically.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.ULCWindow;

/**
 * Allows for control over packing windows horizontally or vertically.
 *
 */
@SuppressWarnings("serial")
public class ULCWindowPacker extends ULCProxy {
	private final ULCWindow _window;

	public ULCWindowPacker(ULCWindow inWindow) {
		_window = inWindow;
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		setStateUI("window", _window);
	}

	public ULCWindow getWindow() {
		return _window;
	}


	public void packHorizontal() {
		// Upload first, so the peer exists and already holds the window before the call.
		upload();
		invokeUI("packHorizontal");
	}

	public void packVertical() {
		upload();
		invokeUI("packVertical");
	}


	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.UIWindowPacker";
	}
}
