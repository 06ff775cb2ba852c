package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Provides common services for forms that edit a number of heterogeneous
 * entities or fields at once.  The current values are taken from the form's
 * "currentValueHolderList" or "currentValueHolder" attribute.
 */
public class BatchValueHolderFormController extends FormController {

    /**
     * Bean id under which this controller is looked up.
     */
    public static final String BEAN_ID = "batchValueHolderFormController";
    public static final String CURRENT_VALUE_HOLDER_LIST = "currentValueHolderList";
    public static final String CURRENT_VALUE_HOLDER = "currentValueHolder";

    @Override
    public boolean initForm() {
        // A missing or non-boolean "formReadOnly" attribute counts as false. The action is set
        // before super.initForm() so the base initialization already runs in view mode.
        if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("formReadOnly"), Boolean.FALSE)) {
            setAttribute("formAction", FormAction.VIEW);
        }
        return super.initForm();
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // The execute action is relabelled as OK. Button panes without an execute button are left
        // as they are.
        CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
        if (saveButton != null) {
            saveButton.setLabelPropertyKey(FrameworkUiPropertyKeys.LABEL__OK);
        }
    }

    /**
     * Overrides super implementation to look for a current value holder in the
     * form's "currentValueHolderList" attribute, by searching for the instance
     * with the given PK.  If there is no such list, the value holder in the
     * "currentValueHolder" form attribute is used.  Otherwise
     * super.fetchCurrentValues() is called with a null key.
     *
     * @param inEntityGkey the primary key of the entity
     * @return the current values
     * @throws BizViolation
     */
     @Override
     public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
         // When the list attribute is present, "currentValueHolder" is never consulted, even if no
         // entry matches. Every list entry must be a ValueObject, or the cast throws
         // ClassCastException.
         final List valueHolderList = (List) getAttribute(CURRENT_VALUE_HOLDER_LIST);
         if (valueHolderList != null) {
             for (Object o : valueHolderList) {
                 ValueObject valueObject = (ValueObject) o;
                 // Entries with a null primary key are skipped, so a null inEntityGkey never
                 // matches any entry.
                 if ((valueObject.getEntityPrimaryKey() != null) && valueObject.getEntityPrimaryKey().equals(inEntityGkey)) {
                     return valueObject;
                 }
             }
         } else {
             ValueHolder valueHolder = (ValueHolder) getAttribute(CURRENT_VALUE_HOLDER);
             if (valueHolder != null) {
                 return valueHolder;
             }
         }
         // Reached whenever no holder was found. It passes null, not inEntityGkey.
         return super.fetchCurrentValues(null);
    }

    /**
     * Forces disabling all widgets when this form is in view mode.
     * Also disables the "Add Row", "Delete Row" and "Post New Row" buttons, if available.
     */
    public void enableWidgets(boolean inEnable) {
        // In view mode the caller's inEnable is overridden. The row buttons are touched only when
        // a collector processor has been set.
        if (FormAction.VIEW == getFormAction()) {
            inEnable = false;
            if (_valueHolderCollectorUiProcessor != null) {
                _valueHolderCollectorUiProcessor.disableAddRowButton();
                _valueHolderCollectorUiProcessor.disableDeleteRowButton();
                _valueHolderCollectorUiProcessor.disablePostNewRowButton();
            }
        }
        for (ICarinaWidget widget : getFormWidgets()) {
            boolean widgetEnable = inEnable;
            if (IWrappingWidget.castWrappingWidget(widget) != null) {
                // For a wrapping widget, a false inEnable becomes whether the widget's display
                // mode is VIEW_ONLY. A true value is kept as it is.
                widgetEnable = (!inEnable) ? DisplayMode.VIEW_ONLY.equals(widget.getFieldUsage().getDisplayMode()) : inEnable;
            }
            widget.setEnabled(widgetEnable);
        }
    }

    /**
     * Sets the widget's value from the form's current values.
     * @param inWidget the widget to set
     * @param inValue  ignored
     */
     @Override
     public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
         // The value is read from getValues() at call time, so the form's current values must
         // already be loaded.
         inWidget.setValue(getValueForWidget(inWidget.getMetafieldId(), getValues()));
    }

    @Nullable
    public Object getValueForWidget(MetafieldId inMetafieldId, final ValueHolder inValues) {
        // Overridable lookup of one field. inValues must not be null.
        return inValues.getFieldValue(inMetafieldId);
    }

    public IValueHolderCollectorUiProcessor getValueHolderCollectorUiProcessor() {
        return _valueHolderCollectorUiProcessor;
    }

    public void setValueHolderCollectorUiProcessor(final IValueHolderCollectorUiProcessor inValueHolderCollectorUiProcessor) {
        _valueHolderCollectorUiProcessor = inValueHolderCollectorUiProcessor;
    }

    /**
     * Stays null until set, and enableWidgets then leaves the row buttons alone.
     */
    private IValueHolderCollectorUiProcessor _valueHolderCollectorUiProcessor = null;
}
