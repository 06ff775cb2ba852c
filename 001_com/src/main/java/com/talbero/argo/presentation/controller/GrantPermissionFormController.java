package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

public class GrantPermissionFormController extends PermissionBaseFormController {
	public GrantPermissionFormController() {
		super(FlagActionEnum.GRANT_PERMISSION);
	}

  /**
   * The flag action widget always shows GRANT_PERMISSION, whatever value is passed in.
   */
  @Override
  public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
    if (ArgoBizMetafield.FLAG_ACTION.equals(inWidget.getMetafieldId())) {
      inWidget.setValue(FlagActionEnum.GRANT_PERMISSION.getKey());
    } else {
      super.setWidgetValue(inWidget, inValue);
    }
  }

	@Override
	protected boolean includeField(FieldUsage inFieldUsage) {
		/**
		 * Check if we are granting permit on a guardian or on the entity itself. If on guardian,
		 * include guardian id field, otherwise don't. Guardian id will have null value in the latter case.
		 */
		if (ArgoBizMetafield.FLAG_GUARDIANS.equals(inFieldUsage.getMetafieldId())) {
			// A flag with no guardian id leaves the guardians field out of the form.
			return getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID) != null;
		} else {
			return super.includeField(inFieldUsage);
		}
	}

	/**
	 * Permission can only be granted on a flag in REQUIRED status. Any other status shows a
	 * message and returns false before the applied-to checks and base setup run.
	 */
	@Override
	protected boolean initIfNeeded() {
		// Check for flag status
		if (!FlagStatusEnum.REQUIRED.equals(getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS))) {
			BizViolation message = BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
			MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
			return false;
		}

		// Get applied to details
		Serializable appliedKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
		LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);

		// Get affected entity details
		LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
		Serializable affectedEntKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);

		// Permission can only be granted when the flag is applied to the affected entity itself,
		// not when it is applied to a guardian of that entity
		boolean isPermissionOnGuardian = (appliedKey != null && appliedKey.equals(affectedEntKey))
				&& (appliedLogEnt != null && appliedLogEnt.equals(affectedLogEnt));
		// The flag counts as applied to the entity itself only when both key and class match. A
		// null applied key or class fails this check, so the grant is refused and the message
		// names the applied-to class and id.
		if (!isPermissionOnGuardian) {
			//Permission cannot be added to the guardian itself
			String appliedId = (String)getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID) ;
			BizViolation message = BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt,appliedId);
			MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
			return false;
		}

		return super.initIfNeeded();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void hideDialog() {
		getFormUiProcessor().hideWindow(this);
	}
}
