package com.talbero.framework.zk.view;

/**
 * A form used for adding, editing, cloning, viewing a SavedFilter in ZK for the saved filter lov
 *
 */

public class SavedFilterForm extends ZForm {

	@Override
	public void afterCancelActionPerformed() {
		// On cancel, the saved filter lov goes back to its previous entry before the normal cancel
		// handling runs. Without a lov, it just cancels.
		ZSavedFilterLov savedFilterLov =
				(ZSavedFilterLov) getFormController().getAttribute("savedFilterLov");
		if(savedFilterLov != null){
			savedFilterLov.revertToPreviousEntry();
		}
		super.afterCancelActionPerformed();
	}
	
	
	
}
