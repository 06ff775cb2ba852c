/*
 * Opens the current user's own record in a password-change form, unless the request context
 * reports external authentication; in that case it shows a warning dialog and opens no form.
 * execute builds an anonymous ShowUserUpdateFormCommand and overrides two of its hooks. Its view
 * factory takes its layout from createLayoutStrategy. Its update command sends changes through the
 * submitter from createUpdateSubmitter. Both are protected, so a subclass can change the form
 * layout or the submit step without touching execute. The form id is "FORM_SEC_USER_PREFERENCES"
 * unless the one-argument constructor supplies another.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.security.view.AbstractPasswordFormLayoutStrategy;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.talbero.security.ulc.server.application.controller.form.ShowUserUpdateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.UserUpdateSubmitter;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRootPane;

import java.util.Map;

public class UpdateUserPasswordCommand implements ICommand {

	/**
	 * Variform id handed to ShowUserUpdateFormCommand on every execute; it is fixed once the
	 * command is constructed.
	 */
	private final String _formId;

	public UpdateUserPasswordCommand() {
		this("FORM_SEC_USER_PREFERENCES");
	}

	public UpdateUserPasswordCommand(String inFormId) {
		_formId = inFormId;
	}

	@Override
	public void execute() {
		final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		// The external-authentication check comes first, so these users only get the warning and
		// no update form is ever built for them.
		if (SecurityRequestContextUtils.isUserAuthenticationExternal(requestContext)) {
			OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__EXTERNAL_PASSWORD_UPDATE, FrameworkUiPropertyKeys.DIALOG__PASSWORD_UPDATE);
		} else {
			// The anonymous subclass changes only how the view is built and which command submits
			// it; the rest of the show-form flow stays with ShowUserUpdateFormCommand.
			final ShowUserUpdateFormCommand showUpdate = new ShowUserUpdateFormCommand(_formId) {
				@Override
				protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
					return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
						@Override
						protected ILayoutStrategy createLayout() {
							// Delegates to the outer createLayoutStrategy, so an override in a
							// subclass of UpdateUserPasswordCommand reaches the form view.
							return createLayoutStrategy();
						}
					};
				}

				@Override
				protected IUpdateFormDataCommand createCommand(
						final ULCRootPane inFormWindow,
						final IMetafieldFormView inMetafieldFormView) {
					final UpdateFormDataCommand updateCommand =
							new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
					// The submitter is attached before the command is returned, so each save goes
					// through the submitter built around the new-password metafield.
					updateCommand.setSubmitter(createUpdateSubmitter());
					return updateCommand;
				}
			};
			// The cast requires the user key to be a Long, or a ClassCastException is thrown. The
			// entity name is passed as null, and the one-element key array limits the form to the
			// logged-in user's own row.
			final Long userGkey = (Long) requestContext.getUserContext().getUserKey();
			showUpdate.execute(null, new Long[]{userGkey});
		}
	}

	/**
	 * Puts the password pane built from the ordered form widgets into a single tab with the
	 * security label and login icon, and returns the tab panel's component as the form's whole
	 * layout.
	 */
	protected ILayoutStrategy createLayoutStrategy() {
		return new AbstractPasswordFormLayoutStrategy() {
			@Override
			protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
				TabLayoutPanel tabLayoutPanel = new TabLayoutPanel();
				tabLayoutPanel.addTab(
						new TabPanel(
								SecurityGuiPropertyKeys.LABEL__SECURITY,
								FrameworkIcons.LOGIN_16x16_NORMAL,
								createPasswordPane(inOrderedFormWidgets)
						)
				);
				return tabLayoutPanel.getComponent();
			}
		};
	}

	/**
	 * Builds a UserUpdateSubmitter keyed on SecurityBizMetafield.BUSER_NEW_PASSWORD.
	 */
	protected UpdateFormDataCommand.IUpdateSubmitter createUpdateSubmitter() {
		return new UserUpdateSubmitter(SecurityBizMetafield.BUSER_NEW_PASSWORD);
	}
}
