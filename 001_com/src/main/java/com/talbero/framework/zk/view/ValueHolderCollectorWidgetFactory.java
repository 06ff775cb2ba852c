/*
 * Creates the adapter widget for a value holder collector field. It copies the field usage into an
 * override, turns caption and label attributes into PropertyKey objects and fills defaults for
 * removeHelpButton and openInDialog. When openInDialog is true, which is the default, the
 * collector widget is wrapped in an open-in-dialog widget whose button labels, help context and
 * CSS class come from the field attributes; otherwise the bare collector widget is returned.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.jetbrains.annotations.NotNull;

public class ValueHolderCollectorWidgetFactory implements ICustomAdapterWidgetFactory {

    @Override
    public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
        OverriddenFieldUsage overridenFieldUsage = new OverriddenFieldUsage(inFieldUsage);
        // Captions go through getPropertyKey, so a missing or unsupported value is stored as null.
        overridenFieldUsage.setAttribute("formCaption", getPropertyKey(inFieldUsage.getAttribute("formCaption")));
        overridenFieldUsage.setAttribute("tableCaption", getPropertyKey(inFieldUsage.getAttribute("tableCaption")));

        //check to remove help button from Dialog Property Form;
        //if the attribute is not present set to false.
        if (inFieldUsage.getAttribute("removeHelpButton") != null) {
            overridenFieldUsage.setAttribute("removeHelpButton", inFieldUsage.getAttribute("removeHelpButton"));
        } else {
            overridenFieldUsage.setAttribute("removeHelpButton", false);
        }
        //check and if openInDialog attribute is not given make openInDialog value to 'true' by default
        boolean openInDialog = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInDialog"), true);
        overridenFieldUsage.setAttribute("openInDialog", openInDialog);

        // Need to set null and non null values only if opening is going to be in dialog.
        if (openInDialog) {
            // Both value labels are stored even when absent, as null; the view-only label is
            // stored only when given.
            overridenFieldUsage.setAttribute("nullValueLabelPropKey", getPropertyKey(inFieldUsage.getAttribute("nullValueLabelPropKey")));
            overridenFieldUsage.setAttribute("nonNullValueLabelPropKey", getPropertyKey(inFieldUsage.getAttribute("nonNullValueLabelPropKey")));
            
            Object viewOnlyLabel = inFieldUsage.getAttribute("viewOnlyLabelPropKey");
            if (inFieldUsage.getAttribute("viewOnlyLabelPropKey") != null) {
            	overridenFieldUsage.setAttribute("viewOnlyLabelPropKey", getPropertyKey(viewOnlyLabel));
            }

            ZkOpenInDialogWidget openInDialogWidget = ZkOpenInDialogWidget.newInstance(ZkValueHolderCollectorAdapterWidget.newInstance(overridenFieldUsage, null));

            // In view-only mode with a view-only label, both the null and non-null value buttons
            // show that label; otherwise each uses its own key. Example: display mode VIEW_ONLY
            // and a viewOnlyLabelPropKey string set give that key to both buttons, while any other
            // mode uses nullValueLabelPropKey and nonNullValueLabelPropKey.
            if (inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY && viewOnlyLabel != null) {
            	//Use viewOnlyLabel in case of viewOnlyForm
			    openInDialogWidget.setNullValueButtonLabel(
			    		(PropertyKey) overridenFieldUsage.getAttribute("viewOnlyLabelPropKey"));
			    openInDialogWidget.setNonNullValueButtonLabel(
			    		(PropertyKey) overridenFieldUsage.getAttribute("viewOnlyLabelPropKey"));
			} else {
			    openInDialogWidget.setNullValueButtonLabel(
			    		(PropertyKey) overridenFieldUsage.getAttribute("nullValueLabelPropKey"));
			    openInDialogWidget.setNonNullValueButtonLabel(
			    		(PropertyKey) overridenFieldUsage.getAttribute("nonNullValueLabelPropKey"));
			}
            // helpContext must be a String or absent because of the cast.
            openInDialogWidget.setHelpContext((String) inFieldUsage.getAttribute("helpContext"));
            // Only the presence of fullWidthButton counts; any value, even false, applies the
            // full-width class.
            if (inFieldUsage.getAttributes().containsKey("fullWidthButton")) {
                openInDialogWidget.setCssClass("full-width-button");
            }
            return openInDialogWidget;
        }
        else {
            // No button labels or help context are set on this path.
            return ZkValueHolderCollectorAdapterWidget.newInstance(overridenFieldUsage, null);
        }
    }

    /**
     * A String is treated as a key name and resolved through PropertyKeyFactory, an existing
     * PropertyKey is returned as is, and null or any other type yields null.
     */
    public PropertyKey getPropertyKey(Object inObject) {
        if (inObject instanceof String) {
          return PropertyKeyFactory.valueOf((String) inObject);
        } else if (inObject instanceof PropertyKey){
            return((PropertyKey) inObject);
        }
        return null;
    }
}
