package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This multi-line text entry widget is backed by a ULCTextArea within a ULCScrollPane.
 * The only supported value class is String.  To obtain the exact text area component,
 * invoke getBasicComponent().  To scroll the ulc component to the top
 * use scrollToTop().
 */

public final class TextAreaFormWidget extends AbstractTextFormWidget  {
	/**
	 * Create a TextAreaFormWidget backed by the given FieldUsage.  The larger of the field
	 * usage's height and its "height" attribute is used as the number of rows.
	 * @param inFieldUsage the FieldUsage which imparts the height and width
	 */
	public TextAreaFormWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	public Class[] getSupportedValueClasses() {
		return new Class[] {
				String.class
		};
	}

	public LayoutHints getLayoutHints() {
		return new LayoutHints(true, true);
	}

	/**
	 * Return the top-level, generic component containing all other components.
	 * (See ULCScrollPane.)
	 * @return ULCComponent top-level generic component
	 */
	protected ULCComponent createComponent() {
		int width = getFieldUsage().getWidth();
		// A width of 0 or 1 counts as unset and is replaced by the default width.
		if (width <= 1) {
			width = getDefaultWidth();
		}

		// A missing "height" attribute yields -1, so the max() keeps the field usage height. For
		// example, a usage height of 3 and an attribute of 8 give 8 rows.
		int height = AttributeUtils.getAttributeAsInteger(getFieldUsage().getAttribute("height"), -1);
		height = Math.max(getFieldUsage().getHeight(), height);
		// A height of 0 or 1 counts as unset, so a one-row area always gets the default height
		// instead.
		if (height <= 1) {
			height = getDefaultHeight();
		}

		// ULCTextArea takes rows first, then columns.
		_textArea = new ULCTextArea(height, width);
		_textArea.setLineWrap(true);
		_textArea.setWrapStyleWord(true);

		ULCScrollPane scrollPane = new ULCScrollPane();
		scrollPane.setViewPortView(_textArea);

		// Kept so scrollToTop() can reach the scroll bar; this stays null until the component is
		// created.
		_scrollPane = scrollPane;

		DisplayMode mode = getFieldUsage().getDisplayMode();
		if (mode == DisplayMode.VIEW_ONLY) {
			_textArea.setEditable(false);
		}

		return scrollPane;
	}

	/**
	 * Return the component which is getting backed by this form widget.
	 * @return ULCComponent the basic component
	 */
	protected ULCComponent getBasicComponent() {
		initComponentIfNeeded();
		return _textArea;
	}

	/**
	 * Enable or disable this form element and its associated label.
	 * @param inEnable a boolean representing enableness
	 */
	public void setEnabled(boolean inEnable) {
		((ULCTextArea)getBasicComponent()).setEditable(inEnable);
		ViewHelper.setEnabled(getLabel(), inEnable);
	}

	/**
	 * Interrogate the enablement of this form element.
	 * @return boolean true if this element is enabled
	 */
	public boolean isEnabled() {
		// Enablement is read as editability, so a view-only area reports itself as disabled.
		return ((ULCTextArea)getBasicComponent()).isEditable();
	}

	/**
	 * Custom method to set the new text value in this text area.
	 * An empty string will be replaced with null.  A non-null value
	 * must have a String value class.
	 * @param inValue Object representing the new value
	 */
	public void internalSetValue(Object inValue) {
		if (inValue instanceof String) {
			if ("".equals(inValue)) {
				// Empty text is stored as null, so reading it back gives null whether "" or null
				// was set.
				_textArea.setText(null);
			}
			else {
				_textArea.setText((String)inValue);
			}
		}
		else {
			if (inValue != null) {
				LOGGER.log(Level.ERROR, "text area form value must be of type String: " + inValue.getClass());
				// A non-String value is logged but still shown through toString() rather than
				// rejected.
				String stringValue = inValue.toString();
				_textArea.setText(stringValue);
				return;
			}
			_textArea.setText(null);
		}
	}

	/**
	 * Custom method to fetch the value of this text area.  The contents
	 * of the text area are returned as a String; empty text is returned as null.
	 * @return String containing the contents of this text area
	 */
	@SuppressWarnings({
			"CallToStringEquals",
			"CallToStringEquals"
	})
	public Object internalGetValue() {
		String text = _textArea.getText();
		// This mirrors internalSetValue(): empty text comes back as null, never as "".
		if (text != null && "".equals(text)) {
			return null;
		}
		return text;
	}

	/**
	 * Scroll the ULCScrollPane to the top.
	 */
	public void scrollToTop() {
		// Before createComponent() runs, _scrollPane is null and this call does nothing.
		if (_scrollPane != null && _scrollPane.getVerticalScrollBar() != null) {
			_scrollPane.getVerticalScrollBar().setPosition(0);
		}
	}

	/**
	 * This method delegates has-changed monitoring to the backing ULCTextArea.
	 * @param inHasChangedEnabler the enabler which retains a pool of interested changed-listeners
	 */
	public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
		initComponentIfNeeded();
		inHasChangedEnabler.add(_textArea);
	}

	private ULCScrollPane _scrollPane;
	private ULCTextArea _textArea;

	private static final Logger LOGGER = Logger.getLogger(TextAreaFormWidget.class);
}
