/*
 * Edits many records at once when isBulkUpdate() holds, and otherwise defers to FormController. In
 * bulk mode the form starts from an empty value object, so no single record prefills it. Each
 * widget gets a leading component, and every widget is disabled once configuration ends. On
 * submit, only the widgets enabled by then are validated and turned into field changes.
 * permanentlyEnableField lets a subclass keep a field always active.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BulkUpdateFormController extends FormController {

    /**
     * Initializes the form in update mode.
     *
     * @return true if successful
     */
    @Override
    public boolean initForm() {
        // The update action is set before super.initForm() so that initialization runs in update
        // mode.
        setFormAction(FormAction.UPDATE);
        // Default the submit API only when none is configured, so a value from configuration wins.
        if (isBulkUpdate() && getAttribute("submitApiName") == null) {
            setAttribute("submitApiName", "processCrud");
        }
        return super.initForm();
    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inPrimaryKey)
            throws BizViolation {
        if (isBulkUpdate()) {
            // inPrimaryKey is ignored here: an empty object for the entity means no widget starts
            // with one record's value.
            ValueObject valueObject = new ValueObject(getEntityName());
            return valueObject;
        } else {
            return super.fetchCurrentValues(inPrimaryKey);
        }
    }

    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        ICarinaWidget widget = super.createFormWidget(inFieldUsage);
        if (widget != null && isBulkUpdate()) {
            // The factory is looked up from the request context on each call rather than being
            // cached.
            IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils.getRequestContext().getBean("UIComponentFactory");
            uiComponentFactory.addLeadingComponentToWidget(widget);
        }
        return widget;
    }

    @Override
    protected void configure() {
        super.configure();
        // Disabling runs after super.configure() so it overrides any enabling done there. Only
        // widgets enabled afterwards reach getFieldChanges.
        if (isBulkUpdate()) {
            ICarinaWidget[] widgets = getFormWidgets();
            for (int i = 0; i < widgets.length; i++) {
                ICarinaWidget widget = widgets[i];
                widget.setEnabled(false);
            }
        }
    }

    /**
     * Forces an entity field to be permanently enabled by disabling its leading component.
     *
     * @param inMetafieldId identifies the field
     */
    protected void permanentlyEnableField(MetafieldId inMetafieldId) {
        ICarinaWidget widget = getFormWidget(inMetafieldId);
        if (widget != null) {
            widget.setEnabled(true);
            // The widget is enabled first, then its leading component is disabled, so the field
            // stays part of every submit.
            IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils.getRequestContext().getBean("UIComponentFactory");
            uiComponentFactory.disableLeadingComponentOfWidget(widget);
        }
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        // In bulk mode inValidate is ignored and validation always runs, limited to the enabled
        // widgets.
        if (isBulkUpdate()) {
            ICarinaWidget[] widgets = getActiveFormWidgets();
            // Validation precedes collection, so any violation aborts the submit before any change
            // is built.
            validate(widgets);
            FieldChanges fieldChanges = calculateFieldChanges(widgets);
            return fieldChanges;
        } else {
            return super.getFieldChanges(inValidate);
        }
    }

    /**
     * Every widget is validated even after a failure; each violation is chained onto the previous
     * one and the chain is thrown once. For example, two failing widgets give one exception
     * carrying both.
     */
    private static void validate(ICarinaWidget[] inCarinaWidgets) throws BizViolation {
        BizViolation biz = null;
        for (int i = 0; i < inCarinaWidgets.length; i++) {
            final ICarinaWidget carinaWidget = inCarinaWidgets[i];
            try {
                carinaWidget.validate();
            }
            catch (BizViolation inBizViolation) {
                biz = inBizViolation.appendToChain(biz);
            }
        }
        if (biz != null) {
            throw biz;
        }
    }

    private static FieldChanges calculateFieldChanges(ICarinaWidget[] inCarinaWidgets) {
        FieldChanges fieldChanges = new FieldChanges();
        for (int i = 0; i < inCarinaWidgets.length; i++) {
            final ICarinaWidget carinaWidget = inCarinaWidgets[i];
            // Each value is recorded as it stands, with no comparison to a prior value, since the
            // starting values are empty.
            fieldChanges.setFieldChange(carinaWidget.getMetafieldId(), carinaWidget.getValue());
        }
        return fieldChanges;
    }

    private ICarinaWidget[] getActiveFormWidgets() {
        List<ICarinaWidget> carinaWidgetList = new ArrayList<ICarinaWidget>();
        ICarinaWidget[] widgets = getFormWidgets();
        for (int i = 0; i < widgets.length; i++) {
            ICarinaWidget widget = widgets[i];
            // The enabled flag alone decides which fields take part in the update.
            boolean active = widget.isEnabled();
            if (active) {
                carinaWidgetList.add(widget);
            }
        }
        return carinaWidgetList.toArray(new ICarinaWidget[carinaWidgetList.size()]);
    }
}
