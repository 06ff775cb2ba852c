/*
 * Shows the result of a Groovy compile in a close-only dialog. Form attributes supply the error
 * text, an error flag and a message layout strategy; createFormWidget keeps the error label and
 * decorates the response widget through the strategy, configure reads the text and flag, and
 * afterValuesAssigned writes the text into the response field, then either passes a translated
 * error message to the strategy or hides the label, and finally sets the migration warning. The
 * strategy is stored in createFormWidget and used afterwards, so widget creation must run before
 * values are assigned.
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

/**
 * Custom Controller class for the compile Groovy screen. This controller
 * displays the compilation response, an error message if any and a migration warning
 * after the compilation operation.
 *
 */
@SuppressWarnings("serial")
public class CompileGroovyFormController extends FormController implements IMessageFieldFormController {

	private String _errorText;
	private Boolean _isErrorPresent;
	private ICarinaWidget _msgLabel;
	private IMessageFieldLayoutStrategy _messageFieldLayoutStrategy;

	@Override
	protected void configure() {
		super.configure();

		ICarinaWidget carinaWidget = getFormWidget(ArgoGuiMetafield.DA_MIGRATE_LABEL);
		if (carinaWidget != null) {
			carinaWidget.setValue(FrameworkPresentationUtils.getTranslation(
					ArgoPropertyKeys.MIGRATE_GROOVY_TO_CODE_EXTENSION));
		}
		_errorText = (String) getAttribute("ErrorMsg");
		// A missing isErrorPresent attribute defaults to false, so the label is hidden unless the
		// caller flags an error.
		_isErrorPresent = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("isErrorPresent"), false);
	}

	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		// Help and Execute are removed, and Cancel is relabeled as Close to dismiss this result
		// view.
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
		// Read on each widget creation and cast without a check, so the layoutStrategy attribute
		// must hold an IMessageFieldLayoutStrategy.
		_messageFieldLayoutStrategy = (IMessageFieldLayoutStrategy) getAttribute("layoutStrategy");

		// The error label is kept in _msgLabel for getMsgLabel and is not decorated; only the
		// compile response widget goes through decorateWidget, with false.
		if (ArgoGuiMetafield.DA_ERROR_LABEL.equals(inFieldUsage.getMetafieldId())) {
			_msgLabel = super.createFormWidget(inFieldUsage);
			return _msgLabel;
		}
		ICarinaWidget formWidget = super.createFormWidget(inFieldUsage);
		if (ArgoGuiMetafield.DA_COMPILE_CODE_RESPONSE.equals(formWidget.getMetafieldId())) {
			_messageFieldLayoutStrategy.decorateWidget(formWidget, false);
		}
		return formWidget;
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		setErrorMessageToMsgField();
		ICarinaWidget warningWidget = getFormWidget(ArgoGuiMetafield.DA_MIGRATE_LABEL);
		if (warningWidget != null) {
			_messageFieldLayoutStrategy.setWarningMessage(warningWidget, FrameworkPresentationUtils.getTranslation(
					ArgoPropertyKeys.MIGRATE_GROOVY_TO_CODE_EXTENSION));
		}
	}


	@Override
	public ICarinaWidget getMsgLabel(){
		return _msgLabel;
	}

	/**
	 * Display the error text passed to the form.
	 * If an error is present, shows the error message; otherwise hides the message label.
	 */
	private void setErrorMessageToMsgField(){
		// With no error text nothing is written and the label keeps whatever visibility it was
		// created with.
		if(_errorText != null){
			ICarinaWidget respWidget = getFormWidget(ArgoGuiMetafield.DA_COMPILE_CODE_RESPONSE);
			if(respWidget != null) {
				respWidget.setValue(_errorText);
			}
			ICarinaWidget messageWidget = getFormWidget(ArgoGuiMetafield.DA_ERROR_LABEL);
			if (messageWidget != null) {
				if (_isErrorPresent) {
					String errorMessage = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.GROOVY_COMPILATION_ERROR_PRESENT);

					// The translated message goes through the layout strategy rather than being
					// set on messageWidget here.
					_messageFieldLayoutStrategy.setErrorMessage(errorMessage);
				}
				else {
					messageWidget.setVisible(false);
				}
			}
		}
	}

}
