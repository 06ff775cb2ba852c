/*
 * Declares a toolkit independent form widget built from a FieldUsage by ICarinaWidgetFactory;
 * IAdapterWidget is its toolkit side, and ICarinaLovWidget extends it for lists of values.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedSource;
import com.talbero.framework.util.BizViolation;

/**
 * A form widget bound to a metafield, independent of the ui toolkit that shows it.
 */
public interface ICarinaWidget extends ICarinaHasChangedSource {

	Object getValue();

	void setEnabled(boolean inEnable);

	/**
	 * Both this and FieldUsage.getMetafieldId return a MetafieldId; IFormController.getFormWidget
	 * looks widgets up by one.
	 */
	MetafieldId getMetafieldId();

	void addFormValueListener(ICarinaFormValueListener inListener);

	void setValue(Object inValue);

	void setVisible(boolean inVisible);

	void setRequired(boolean inRequired);

	FieldUsage getFieldUsage();

	/**
	 * Returns Object, so callers must cast to the toolkit's own component type.
	 */
	Object getNativeComponent();

	boolean requestFocus();

	String getUiValue();

	Object getWidgetLabel();

	void addEventListener(ICarinaEventListener inCarinaEventListener);

	Object getAttribute(String inKey);

	void validate() throws BizViolation;

	/**
	 * The two argument form matches IAdapterWidget.setValue; the one argument form takes no
	 * notification flag.
	 */
	void setValue(Object inValue, boolean inSuppressNotification);

	boolean isEnabled();

	void fireEvent(String inEventName);

	boolean isVisible();

	void setWidgetLabelText(String inText);

	void dispose();

	void attachChangeEnabler(ICarinaHasChangedEnabler inCarinaHasChangedEnabler);

	boolean isRequired();

	String getWidgetLabelText();

	Object getWidgetShortLabel();

	void removeAllEventListeners();

	void setCssClass(String inCssClass);

	void setAttribute(String inKey, Object inValue);

	void setToolTipText(String inText);
}
