/*
 * Submits a user form with password and expiry checks before the save and session updates after
 * it. doBeforeSubmit runs the base checks first, then validates the current password, the new
 * password and the expiry date. The first non-null validation response is returned in place of the
 * base response. submit only delegates. After an update to the logged-in user's own record,
 * doAfterSubmit copies the new sleep delay into the user context. It also reloads user options
 * when the table-row, auto-refresh or fetch-limit settings changed.
 */
package com.talbero.carina.security.presentation.command;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.security.SecurityField;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;

public class UserSubmitFormCommand extends SubmitFormCommand {

	public UserSubmitFormCommand() {
		super();
	}


	@Override
	public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// The base response is computed first, but it is returned only when every check below
		// yields null; otherwise a validation response replaces it.
		final BizResponse bizResponse = super.doBeforeSubmit(inEntityName, inEntityGkey, inOutFieldChanges);

		// verify password strength if password provided
		MetafieldId passwordField = (MetafieldId)getFormController().getAttribute("passwordField");
		UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
		// the current password entered beside a new one must be the stored one
		BizResponse currentResponse = SecurityUtils.validateCurrentPassword(PresentationContextUtils.getRequestContext(), inEntityGkey, passwordField, inOutFieldChanges);
		// A failed current-password check returns at once, before the new password or the expiry
		// date is looked at.
		if (currentResponse != null) {
			return currentResponse;
		}
		// The password result is not returned on its own; it is handed to the expiry-date check,
		// and only that check's result decides whether to return early.
		BizResponse passwordResponse = SecurityUtils.validatePassword(passwordField, userContext, inOutFieldChanges);

		BizResponse response = SecurityUtils.validateExpiryDate(SecurityField.BUSER_EXPIRY_DATE_TIME, userContext, inOutFieldChanges, passwordResponse);
		if (response != null) {
			return response;
		}
		// With all checks passing, the pre-submit response from the base class is returned
		// unchanged.
		return bizResponse;
	}


	@Override
	@NotNull
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		// Adds nothing to the base submit; the override returns exactly what the base class
		// produced.
		BizResponse bizResponse = super.submit(inEntityName, inEntityGkey, inOutFieldChanges);

		return bizResponse;
	}


	@Override
	public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
		// Only updates are synced into the session; creating a user never changes the current user
		// context.
		if (FormAction.UPDATE.equals(getFormController().getFormAction())) {
			// if we just updated the currently logged in user's profile
		    UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
			// ObjectUtils.equals is null-safe, so a null entity key just fails the comparison;
			// only edits to the caller's own record touch the session.
			if (ObjectUtils.equals(inEntityGkey, userContext.getUserKey())) {
				// Sync up userContext values with updated values
				FieldChange change = inOutFieldChanges.getFieldChange(SecurityField.BUSER_SLEEP_DELAY_SECS);
				// The sleep delay is synced only when the change set holds that field.
				if (change != null) {
				    // A non-null new value must be a Long; any other type throws
				    // ClassCastException here.
				    Long l = change.getNewValue()!= null ? (Long)change.getNewValue() : null;
				    // We have a non-null value so we update it into the user context.
				    if (l != null) {
						userContext.setSleepDelaySecs(l.intValue());
				    } else {
				        // We do this since we don't have a null value for this field.
				        userContext.setSleepDelaySecs(1200L);
				    }
				}

				// A change to any one of these three options triggers a full reload of the user
				// options.
				if (inOutFieldChanges.hasFieldChange(SecurityField.BUSER_MAX_TABLE_ROWS)
                    || inOutFieldChanges.hasFieldChange(SecurityField.USER_AUTO_REFRESH_LIST_VIEW)
                    || inOutFieldChanges.hasFieldChange(SecurityField.USER_FETCH_ROW_LIMIT_CMPND)) {

                    RequestContext requestContext = PresentationContextUtils.getRequestContext();
                    // Only request contexts implementing IUserOptionsContext can reload; any other
                    // context keeps its old options.
                    if (requestContext instanceof IUserOptionsContext) {

                        ((IUserOptionsContext)requestContext).loadUserOptions();
                    }
				}
			}
		}
	}
}
