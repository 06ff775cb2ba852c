/*
 * Runs the inherited after-submit handling first, then copies a saved horizon-days change into the
 * current user context so the running session holds the new value.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.carina.security.presentation.command.UserSubmitFormCommand;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;

/**
 * Variant of {@link UserSubmitFormCommand} that also updates the horizon days of the current user context.
 */
public class ArgoUserSubmitFormCommand extends UserSubmitFormCommand {

	@Override
	public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
		// Acts only when the response has no error and the changes include horizon days.
		if (!inOutBizResponse.hasError() && inOutFieldChanges.hasFieldChange(UserArgoField.ARGOUSER_HORIZON_DAYS)) {
			FieldChange change = inOutFieldChanges.getFieldChange(UserArgoField.ARGOUSER_HORIZON_DAYS);
			if (change != null) {
				// The new value is cast to Long, and a null value changes nothing; 30L sets 30
				// days through intValue.
				Long l = change.getNewValue() != null ? (Long) change.getNewValue() : null;
				if (l != null) {
					UserContext uc = this.getRequestContext().getUserContext();
					// Contexts of any other type keep their horizon days unchanged.
					if (uc instanceof ArgoUserContext) {
						((ArgoUserContext) uc).setHorizonDays(l.intValue());
					}
				}
			}
		}
	}
}
