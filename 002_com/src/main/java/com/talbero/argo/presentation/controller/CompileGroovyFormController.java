/*
 * Shows a groovy compile result. configure reads the error text and error flag from attributes and
 * fills the migrate label. createFormWidget keeps the error label widget and lets the layout
 * strategy decorate the response widget. After values are assigned, the error text goes into the
 * response field, and either an error message is set through the strategy or the error label is
 * hidden. The button pane keeps cancel, relabelled as close, and drops help and execute.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.view.IMessageFieldLayoutStrategy;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;

public class CompileGroovyFormController extends FormController implements IMessageFieldFormController {
	/**
	 * Set when the error label widget is created and handed out through getMsgLabel.
	 */
	private ICarinaWidget _msgLabel;
	private String _errorText;
	private Boolean _isErrorPresent;
	private IMessageFieldLayoutStrategy _messageFieldLayoutStrategy;
	@Override
	protected void configure() {
		super.configure();
		ICarinaWidget carinaWidget = getFormWidget(ArgoGuiMetafield.DA_MIGRATE_LABEL);
		if (carinaWidget != null) {
			carinaWidget.setValue(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.MIGRATE_GROOVY_TO_CODE_EXTENSION));
		}
		_errorText = (String) getAttribute("ErrorMsg");
		// A missing isErrorPresent attribute counts as false.
		_isErrorPresent = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("isErrorPresent"), false);
	}

	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		getFormButtonView().removeButton(FrameworkUserActions.HELP);
		getFormButtonView().removeButton(FrameworkUserActions.EXECUTE);
		CarinaButton noButton = getButton(FrameworkUserActions.CANCEL);
		if (noButton != null) {
			addCancelButtonListener(noButton);
			noButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_CLOSE);
		}
	}

	@Override
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		// The strategy is read again for every widget created. Later steps use it without null
		// checks, so the layoutStrategy attribute must be set whenever the response or migrate
		// widgets are on the form.
		_messageFieldLayoutStrategy = (IMessageFieldLayoutStrategy) getAttribute("layoutStrategy");
		if (ArgoGuiMetafield.DA_ERROR_LABEL.equals(inFieldUsage.getMetafieldId())) {
			_msgLabel = super.createFormWidget(inFieldUsage);
			return _msgLabel;
		} else {
			ICarinaWidget formWidget = super.createFormWidget(inFieldUsage);
			if (ArgoGuiMetafield.DA_COMPILE_CODE_RESPONSE.equals(formWidget.getMetafieldId())) {
				_messageFieldLayoutStrategy.decorateWidget(formWidget, false);
			}
			return formWidget;
		}
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		setErrorMessageToMsgField();

		ICarinaWidget warningWidget = getFormWidget(ArgoGuiMetafield.DA_MIGRATE_LABEL);
		if (warningWidget != null) {
			// The translated migrate text is also passed to the strategy as a warning, beyond the
			// plain value set in configure.
			_messageFieldLayoutStrategy.setWarningMessage(warningWidget,
					FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.MIGRATE_GROOVY_TO_CODE_EXTENSION));
		}
	}

	public ICarinaWidget getMsgLabel() {
		return _msgLabel;
	}

	/**
	 * Does nothing when there is no error text. With the error flag false, the error label is
	 * hidden. Otherwise the message goes to the strategy rather than straight onto the label
	 * widget.
	 */
	private void setErrorMessageToMsgField() {
		if (_errorText != null) {
			ICarinaWidget respWidget = getFormWidget(ArgoGuiMetafield.DA_COMPILE_CODE_RESPONSE);
			if (respWidget != null) {
				respWidget.setValue(_errorText);
			}

			ICarinaWidget messageWidget = getFormWidget(ArgoGuiMetafield.DA_ERROR_LABEL);
			if (messageWidget != null) {
				if (_isErrorPresent) {
					String errorMessage = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_ERROR_PRESENT);
					_messageFieldLayoutStrategy.setErrorMessage(errorMessage);
				} else {
					messageWidget.setVisible(false);
				}
			}
		}
	}
}
