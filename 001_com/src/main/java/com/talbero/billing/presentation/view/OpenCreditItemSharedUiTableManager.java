package com.talbero.billing.presentation.view;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;

public class OpenCreditItemSharedUiTableManager extends CreditItemSharedBaseUiTableManager {

	/**
	 * In addition to the normal security checks, any request for CREATE, DELETE, or UPDATE
	 *  is denied once the credit has been finalized.
	 *
	 * @param inUserAction The requested user action
	 * @return If the user has permission for the requested action.
	 */
	@Override
	public boolean isGrantedBySecurity(UserAction inUserAction) {
		// A denial from base security always wins. The finalized check can only narrow what the
		// base allows.
		if (!super.isGrantedBySecurity(inUserAction)) {
			return false;
		}
		// isCreditFinalized is consulted only for create, delete or update, and only after base
		// security has granted the action.
		if ((FrameworkUserActions.CREATE.equals(inUserAction) || FrameworkUserActions.DELETE.equals(inUserAction)
				|| FrameworkUserActions.UPDATE.equals(inUserAction)) && isCreditFinalized()) {
			return false;
		}
		return true;
	}

}
