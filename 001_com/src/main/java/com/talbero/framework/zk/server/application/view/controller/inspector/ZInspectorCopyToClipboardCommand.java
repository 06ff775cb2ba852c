/*
 * Enables the inspector's copy-to-clipboard command only when the parent inspector controller has
 * text to copy.
 */
package com.talbero.framework.zk.server.application.view.controller.inspector;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;

public class ZInspectorCopyToClipboardCommand extends AbstractBaseCommand
{
	//	INSTANCE VARIABLES ---------------------------------
	private ICarinaInspectorController _controller;

	// PUBLIC METHODS -------------------------------------

	@Override
	public boolean isEnabled()
	{
		// The parent inspector controller is looked up lazily and cached. If none is found, the
		// command stays disabled and the lookup is tried again on the next check.
		if (_controller == null)
			_controller = ICarinaInspectorController.getParentInspectorController(this);
		if (_controller == null)
			return false;

		// A null or empty copy string disables the command.
		return _controller.getClipboardCopyString() != null && !_controller.getClipboardCopyString().isEmpty();
	}
}
