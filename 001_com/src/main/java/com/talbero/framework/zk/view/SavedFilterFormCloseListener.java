/*
 * Event listener that, when fired, reverts the saved filter list of values stored on the given
 * command to its previous entry; nothing happens when that attribute is absent.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;

public class SavedFilterFormCloseListener extends AbstractCarinaEventListener {
	VariformUiCommand _command;
	public SavedFilterFormCloseListener(VariformUiCommand inCommand) {
		_command = inCommand;
	}
	@Override
	protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
		// Looked up when the event fires, not when the listener is created.
		ZSavedFilterLov savedFilterLov =
				(ZSavedFilterLov) _command.getAttributes().get("savedFilterLov");
		if(savedFilterLov != null){
			savedFilterLov.revertToPreviousEntry();
		}
	}
}
