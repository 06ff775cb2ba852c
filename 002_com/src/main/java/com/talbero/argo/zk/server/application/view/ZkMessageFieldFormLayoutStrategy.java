/*
 * Formats and shows status messages in a ZK message-field form. createComponent must run first: it
 * builds the component through the superclass, applies the controller's "vflex" attribute only
 * when no "height" attribute is set, and stores the controller's message label widget in
 * _msgLabel. The single-argument setters style that label's native component, a textbox or a view
 * field, red for errors or black for success, then set the text and invalidate that component. The
 * widget-argument variants style a given widget amber and bold and invalidate the parent of the
 * controller's parent window instead. Redraws happen only when the controller is a FormController.
 */
package com.talbero.argo.zk.server.application.view;

import com.talbero.argo.presentation.controller.IMessageFieldFormController;
import com.talbero.argo.presentation.view.IMessageFieldLayoutStrategy;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZViewField;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Textbox;

public class ZkMessageFieldFormLayoutStrategy extends ZFormVariformUiCommandLayoutStrategy implements IMessageFieldLayoutStrategy {

	private ICarinaWidget _msgLabel;
	private IMessageFieldFormController _messageFieldFormController;

	public HtmlBasedComponent createComponent() {
		// The cast requires the form's controller to implement IMessageFieldFormController; a null
		// controller leaves the field null and skips the setup below.
		_messageFieldFormController = (IMessageFieldFormController)getFormController();
		HtmlBasedComponent hbox = super.createComponent();

		if(_messageFieldFormController != null && hbox != null){
			String vflex = (String)getFormController().getAttribute("vflex");
			String height = (String)getFormController().getAttribute("height");
			// An explicit height takes precedence: for example, vflex "1" with no height gives
			// setVflex("1"), while vflex "1" with any height changes nothing.
			if(vflex != null && height == null) {
				hbox.setVflex(vflex);
			}
			// _msgLabel stays null until this runs, and both single-argument message setters read
			// it.
			_msgLabel = _messageFieldFormController.getMsgLabel();
		}
		return hbox;
	}

	public void setErrorMessage(String inMessage){
		// The label's textbox is preferred; its view field is the fallback.
		Textbox txt = getTextbox(_msgLabel);
		if(txt!=null) {
			txt.setStyle("color:red !important;font-weight:plain;");
		} else {
			ZViewField txtField = getViewField(_msgLabel);
			txtField.setStyle("color:red !important;font-weight:plain;");
		}

		_msgLabel.setValue(inMessage);
		// Only the label's own component is invalidated, which is whichever of the textbox or view
		// field was styled above.
		redrawForm(txt != null ? txt : getViewField(_msgLabel));
	}

	/**
	 * This redraws more widely than the overload below: it invalidates the parent of the
	 * controller's parent window, so the whole enclosing area is repainted.
	 */
	private void redrawForm(){
		if(_messageFieldFormController instanceof FormController){
			FormController fc = (FormController)_messageFieldFormController;
			fc.getFormUiProcessor().invalidateComponent(((Component)fc.getParentWindow()).getParent());
		}
	}

	/**
	 * Only the given component is invalidated; with a controller that is not a FormController,
	 * nothing is redrawn.
	 */
	private void redrawForm(Component inComponent){
		if(_messageFieldFormController instanceof FormController){
			FormController fc = (FormController)_messageFieldFormController;
			fc.getFormUiProcessor().invalidateComponent(inComponent);
		}
	}
	public void setSuccessMessage(String inMessage){
		Textbox txt = getTextbox(_msgLabel);
		if(txt!=null) {
			txt.setStyle("color:black !important;font-weight:plain;");
		} else {
			ZViewField txtField = getViewField(_msgLabel);
			// A label that is neither a textbox nor a view field is left unstyled here, but its
			// text is still set.
			if (txtField != null) {
				txtField.setStyle("color:black !important;font-weight:plain;");
			}
		}
		_msgLabel.setValue(inMessage);
		redrawForm(txt != null ? txt : getViewField(_msgLabel));
	}

	public void setWarningMessage(ICarinaWidget inCarinaWidget, String inMessage) {
		// The cast requires the widget's native component to be a ZViewField and throws
		// ClassCastException otherwise.
		ZViewField cvdFeedback = (ZViewField)inCarinaWidget.getNativeComponent();
		cvdFeedback.setStyle("color:#b76400 !important;font-weight:bold;");
		cvdFeedback.setValue(inMessage);
		redrawForm();
	}

	public void setErrorMessage(ICarinaWidget inCarinaWidget, String inMessage){
		// The widget's textbox is tried first, then its view field; if it has neither, nothing is
		// styled, set or redrawn.
		Component comp = getTextbox(inCarinaWidget);
		if(comp==null){
			comp = getViewField(inCarinaWidget);
		}

		if (comp != null) {
			((HtmlBasedComponent)comp).setStyle("color:#b76400 !important;font-weight:bold;");
			inCarinaWidget.setValue(inMessage);
			redrawForm();
		}
	}

	public void decorateWidget(ICarinaWidget inCarinaWidget, boolean inIsOpaque){
		HtmlBasedComponent hbComponent = (HtmlBasedComponent) inCarinaWidget.getNativeComponent();
	}

	// ----------------------- Helpers -----------------------------
	private static ZTextbox getTextbox(ICarinaWidget inCarinaWidget) {
		// Returns the native component when it is a ZTextbox, and null otherwise, including for a
		// null widget.
		if (inCarinaWidget != null && inCarinaWidget.getNativeComponent() instanceof ZTextbox) {
			return (ZTextbox)inCarinaWidget.getNativeComponent();
		}
		return null;
	}

	private static ZViewField getViewField(ICarinaWidget inCarinaWidget) {
		if (inCarinaWidget != null && inCarinaWidget.getNativeComponent() instanceof ZViewField) {
			return (ZViewField)inCarinaWidget.getNativeComponent();
		}
		return null;
	}

}
