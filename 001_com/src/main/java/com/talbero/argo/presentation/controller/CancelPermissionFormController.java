/*
 * Drives the cancel-permission form for a flag: it opens only when the impediment is in GRANTED
 * status, pins the flag action widget to CANCEL_PERMISSION and closes through the form UI
 * processor.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;

public class CancelPermissionFormController extends PermissionBaseFormController {
	public CancelPermissionFormController() {
		super(FlagActionEnum.CANCEL_PERMISSION);
	}
	@Override
	protected boolean initIfNeeded() {
		// Check if flag status is granted
		if (!FlagStatusEnum.GRANTED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			BizViolation message = BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
			MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
			// Returning false stops the form from initializing once the message is shown, and the
			// superclass setup runs only for granted flags.
			return false;
		}

		return super.initIfNeeded();
	}

  @Override
  public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
    // For the flag action field the incoming value is ignored.
    if (ArgoBizMetafield.FLAG_ACTION.equals(inWidget.getMetafieldId())) {
      inWidget.setValue(FlagActionEnum.CANCEL_PERMISSION.getKey());
    } else {
      super.setWidgetValue(inWidget, inValue);
    }
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void hideDialog() {
		getFormUiProcessor().hideWindow(this);
	}
}
