/*
 * Lays out a form whose controller provides a message field, building on the variform command
 * layout. createComponent builds the form through the parent class. When the controller implements
 * IMessageFieldFormController, it also keeps the controller's message widget in _msgLabel. The
 * message setters then restyle and fill that widget and repaint _component, so createComponent has
 * to run before any of them. The message widget's native component is either a scroll pane around
 * a text area or a plain label, and the setters and decorateWidget check which one they have.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.presentation.controller.IMessageFieldFormController;
import com.talbero.argo.presentation.view.IMessageFieldLayoutStrategy;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.UlcFormVariformUiCommandLayoutStrategy;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;

import org.jetbrains.annotations.Nullable;

public class ULCMessageFieldFormLayoutStrategy extends UlcFormVariformUiCommandLayoutStrategy implements IMessageFieldLayoutStrategy {

	@Override
	@Nullable
	public ULCComponent createComponent() {
		// Kept so the message setters can repaint the form after changing the message.
		_component = super.createComponent();
		if (getFormController() instanceof IMessageFieldFormController) {
			_messageFieldFormController = (IMessageFieldFormController)getFormController();
			_msgLabel = _messageFieldFormController.getMsgLabel();
		}
		_component.setOpaque(true);
		return _component;
	}

	@Override
	public void setErrorMessage(final String inMessage) {
		// In the scroll-pane case the red colour goes on the wrapped text area and the text goes
		// through the widget's setValue. In the label case both colour and text are set on the
		// label directly.
		ULCScrollPane scrollPane = getULCScrollPane(_msgLabel);
		if (scrollPane != null) {
			ULCTextArea textArea = (ULCTextArea)scrollPane.getViewPortView();
			if (textArea != null) {
				// A plain version of the scroll pane's font, so a message can't pick up bold from
				// the current style.
				textArea.setFont(scrollPane.getFont().deriveFont(Font.PLAIN));
				textArea.setForeground(Color.red);
			}
			_msgLabel.setValue(inMessage);
		}
		else {
			ULCLabel label = getLabel(_msgLabel);
			label.setForeground(Color.red);
			label.setText(inMessage);
		}
		_component.repaint();
	}

	@Override
	public void setSuccessMessage(final String inMessage) {
		ULCScrollPane scrollPane = getULCScrollPane(_msgLabel);
		if (scrollPane != null) {
			ULCTextArea textArea = (ULCTextArea)scrollPane.getViewPortView();
			if (textArea != null) {
				textArea.setFont(scrollPane.getFont().deriveFont(Font.PLAIN));
				textArea.setForeground(Color.black);
			}
		}
		else {
			ULCLabel label = getLabel(_msgLabel);
			if (label != null) {
				label.setForeground(Color.black);
			}
		}
		_msgLabel.setValue(inMessage);
		_component.repaint();
	}

	@Override
	public void setWarningMessage(final ICarinaWidget inCarinaWidget, final String inMessage) {
		// These two overloads act on the widget passed in, not on _msgLabel, and expect its native
		// component to be a label; they differ only in the ViewHelper colour.
		ULCLabel label = (ULCLabel)inCarinaWidget.getNativeComponent();
		label.setForeground(ViewHelper.WARNING_COLOR);
		label.setText(inMessage);
	}

	@Override
	public void setErrorMessage(final ICarinaWidget inCarinaWidget, final String inMessage) {
		ULCLabel label = (ULCLabel)inCarinaWidget.getNativeComponent();
		label.setForeground(ViewHelper.ERROR_COLOR);
		label.setText(inMessage);
	}

	@Override
	public void decorateWidget(final ICarinaWidget inCarinaWidget, final boolean inIsOpaque) {
		// A white background goes on the text area inside a scroll pane when there is one,
		// otherwise on the native component itself.
		ULCTextArea textArea = getTextArea(inCarinaWidget);
		if (textArea != null) {
			textArea.setBackground(Color.white);
		}
		else {
			((ULCComponent)inCarinaWidget.getNativeComponent()).setBackground(Color.white);
		}
	}

	@Nullable
	private static ULCScrollPane getULCScrollPane(final ICarinaWidget inCarinaWidget) {
		return (inCarinaWidget != null && inCarinaWidget.getNativeComponent() instanceof ULCScrollPane) ?
		       (ULCScrollPane)inCarinaWidget.getNativeComponent() : null;
	}

	private static ULCTextArea getTextArea(final ICarinaWidget inCarinaWidget) {
		ULCScrollPane scrollPane = getULCScrollPane(inCarinaWidget);
		// Null when there is no scroll pane. Otherwise the scroll pane's viewport view, cast to a
		// text area.
		return (scrollPane == null) ? null : (ULCTextArea)scrollPane.getViewPortView();
	}

	private static ULCLabel getLabel(final ICarinaWidget inCarinaWidget) {
		// Returns null for a null widget or for any native component that is not a label.
		return (inCarinaWidget != null && inCarinaWidget.getNativeComponent() instanceof ULCLabel) ?
		       (ULCLabel)inCarinaWidget.getNativeComponent() : null;
	}

	private ULCComponent _component;
	private ICarinaWidget _msgLabel;
	private IMessageFieldFormController _messageFieldFormController;
}
