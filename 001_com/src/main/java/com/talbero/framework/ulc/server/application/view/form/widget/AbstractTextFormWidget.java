/*
 * Base text form widget that turns focus changes into value-change events: a focus listener
 * created on demand records the value when focus arrives and, when focus leaves, fires a
 * FormValueEvent only if the value changed. The add and remove hooks keep at most one listener
 * registered on the text component.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFocusListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.solvozo.base.application.ULCTextComponent;
import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.IFocusListener;

public abstract class AbstractTextFormWidget extends AbstractFormWidget {

	/**
	 * Defaults of 8 and 5 hold until the setters are called.
	 */
	private int _defaultWidth = 8;
	private int _defaultHeight = 5;
	private IFocusListener _listener;


	protected AbstractTextFormWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	@Override
	public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	@Override
	protected void addListenerSupportIfNeeded() {
		// The null check stops a second call from registering a duplicate listener.
		if (_listener == null) {
			_listener = new AbstractCarinaFocusListener() {

				private boolean _gained;
				private Object _value;

				@Override
				protected void safeFocusGained(FocusEvent inEvent) {
					// Only the first gain after a loss records the baseline, so repeated gain
					// events keep the original value.
					if (!_gained) {
						_value = getValue();
						// The baseline is also stored as the last notified value.
						setLastNotifiedValue(_value);
					}
					_gained = true;
				}

				@Override
				protected void safeFocusLost(FocusEvent inEvent) {
					Object value = getValue();
					// Typing and then leaving focus fires one event; leaving with the value
					// unchanged fires none.
					if (valuesDiffer(_value, value)) {
						notifyListeners(new FormValueEvent(AbstractTextFormWidget.this));
					}
					// Reset so the next focus gain captures a fresh baseline.
					_gained = false;
				}
			};
			ULCTextComponent textComponent = (ULCTextComponent) getBasicComponent();
			textComponent.addFocusListener(_listener);
		}
	}

	@Override
	protected void removeListenerSupportIfNeeded() {
		if (_listener != null) {
			ULCTextComponent textComponent = (ULCTextComponent) getBasicComponent();
			textComponent.removeFocusListener(_listener);
			// Clearing the field lets a later addListenerSupportIfNeeded register a new listener.
			_listener = null;
		}
	}

	public int getDefaultWidth() {
		return _defaultWidth;
	}

	public void setDefaultWidth(int inDefaultWidth) {
		_defaultWidth = inDefaultWidth;
	}

	public int getDefaultHeight() {
		return _defaultHeight;
	}

	public void setDefaultHeight(int inDefaultHeight) {
		_defaultHeight = inDefaultHeight;
	}

}
