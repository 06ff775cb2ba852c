/*
 * Builds an AssignmentFormWidget for a field usage and copies the factory's sorted flag into it.
 * When the usage's openInDialog attribute is true, the widget is wrapped in an
 * OpenInDialogFormWidget. The wrapper's launch button shows either a default text or the sorted
 * labels of the current values. The default text is worked out on each call, stored on the
 * factory, and copied into each callback as it is built, so each dialog keeps the text chosen for
 * its own field usage.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.AssignmentFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCButton;

import java.util.Arrays;

public class AssignmentFormWidgetFactory extends AbstractFormWidgetFactory {
	private boolean _sorted;
	/**
	 * Default button text from the most recent openInDialog call; each MyFormWidgetDialogCallback
	 * copies it when it is constructed.
	 */
	private String _defaultText;

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		AssignmentFormWidget rv;
		rv = new AssignmentFormWidget(inFieldUsage);
		rv.setSorted(_sorted);
		// A missing openInDialog attribute counts as false, so the bare AssignmentFormWidget is
		// returned.
		Boolean wrapped = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInDialog"), false);
		if (wrapped) {
			// A defaultTextKey attribute overrides LABEL__PREDICATE_IN_LOV; either way the key is
			// translated before it is stored.
			if (inFieldUsage.getAttribute("defaultTextKey") != null) {
				String textKeyString = AttributeUtils.getAttributeAsString(inFieldUsage.getAttribute("defaultTextKey"));
				PropertyKey defaultTextKey = PropertyKeyFactory.valueOf(textKeyString);
				_defaultText = FrameworkPresentationUtils.getTranslation(defaultTextKey);
			} else {
				_defaultText = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__PREDICATE_IN_LOV);
			}
			String helpContext = AttributeUtils.getAttributeAsString(inFieldUsage.getAttribute("helpContext"));
			// _defaultText must already be assigned here, because the callback's field initializer
			// copies it while this constructor argument is built.
			OpenInDialogFormWidget widget = new OpenInDialogFormWidget(rv, new MyFormWidgetDialogCallback());
			// Help context is set only when the usage carries a helpContext attribute.
			if (helpContext != null) {
				widget.setHelpContext(helpContext);
			}
			return widget;
		}
		return rv;
	}

	public void setSorted(boolean inSorted) {
		_sorted = inSorted;
	}

	private class MyFormWidgetDialogCallback implements OpenInDialogFormWidget.IFormWidgetDialogCallback {
		/**
		 * Snapshot taken at construction, so a later createFormWidget call for another field
		 * cannot change this button's default.
		 */
		private final String _defaultText = AssignmentFormWidgetFactory.this._defaultText;

		@Override
		public void configureLaunchButton(Object inCurrentWidgetValue, ULCButton inOpenButton, OpenInDialogFormWidget inWidget) {
			UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
			ulcRequestContext.getMessageTranslator();
			// With no value yet, the button shows the default text.
			if (inCurrentWidgetValue == null) {
				inOpenButton.setText(_defaultText);
			} else {
				IFormWidget wrappedWidget = inWidget.getWrappedWidget();
				if (wrappedWidget instanceof AssignmentFormWidget) {
					Lov lov = ((AssignmentFormWidget) inWidget.getWrappedWidget()).getLov();
					StringBuilder stringBuffer = new StringBuilder();
					// Only array values update the text; any other non-null value leaves the
					// button text as it was.
					if (inCurrentWidgetValue instanceof Object[]) {
						Object[] valueArray = (Object[]) inCurrentWidgetValue;
						if (valueArray.length > 0) {
							String[] labelArray = new String[valueArray.length];
							for (int i = 0; i < valueArray.length; i++) {
								// Each value's string form is turned into its display label
								// through the wrapped widget's Lov.
								labelArray[i] = lov.findLabel(UlcRequestContextFactory.currentUlcRequestContext(), valueArray[i].toString());
							}
							// Labels, not values, are sorted: values {"B","A"} labelled "Beta" and
							// "Alpha" render as "Alpha, Beta".
							Arrays.sort(labelArray);
							for (int i = 0; i < labelArray.length; i++) {
								stringBuffer.append(labelArray[i]);
								// The separator goes after every label but the last; both arrays
								// have the same length.
								if (i < valueArray.length - 1) {
									stringBuffer.append(", ");
								}
							}

							inOpenButton.setText(stringBuffer.toString());
						} else {
							// An empty array is treated the same as no value.
							inOpenButton.setText(_defaultText);
						}
					}
				}
			}
		}
	}
}
