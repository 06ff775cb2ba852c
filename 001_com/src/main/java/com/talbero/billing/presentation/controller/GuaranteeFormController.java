/*
 * Adapts a guarantee form so the same entity can be shown and edited either as a guarantee or as a
 * waiver, depending on its stored guarantee type. The type is read again from the "Guarantee"
 * entity through the form's gkey each time it is needed. It drives the title text, which detail
 * panel is visible and how field values move. Waiver widgets are paired with guarantee fields by
 * the static list and map: on display they are filled from the paired guarantee field, and on save
 * their values are moved into changes keyed by that guarantee field.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.BizViolation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class GuaranteeFormController extends FormController {
    /**
     * For waivers every occurrence of "Guarantee" in the inherited title is replaced, so "Edit
     * Guarantee" becomes "Edit Waiver"; a null title comes back as null, and titles for any other
     * or null type are left unchanged.
     */
    @Nullable
    public String createFormViewTitle() {
        boolean isWaiver = GuaranteeTypeEnum.WAIVER.equals(getGnteType());
        String title = super.createFormViewTitle();
        if (title != null) {
            title = isWaiver ? title.replaceAll(GUARANTEE, WAIVER) : title;
        }
        return title;
    }

    protected void configure() {
        super.configure();
    }

    /**
     * Starts from the inherited change set, always requested with false, and rewrites it so each
     * waiver field in the list ends up keyed by its paired guarantee field.
     */
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges gnteFcs = super.getFieldChanges(false);
        boolean isWaiver = GuaranteeTypeEnum.WAIVER.equals(getGnteType());
        for (MetafieldId waiverId : WAIVER_GNTE_FIELD_LIST) {
            Object newValue = null;
            // A change already recorded under the waiver id is moved. For a waiver, the waiver
            // change's value is used; otherwise the value under the paired guarantee id is used.
            // The waiver-keyed entry is dropped either way, so waiver ids never remain in the
            // result.
            if (gnteFcs.hasFieldChange(waiverId)) {
                FieldChange fc = isWaiver ? gnteFcs.getFieldChange(waiverId) : gnteFcs.getFieldChange(WAIVER_GNTE_FIELD_MAP.get(waiverId));
                if (fc != null) {
                    newValue = fc.getNewValue();
                    gnteFcs.setFieldChange(WAIVER_GNTE_FIELD_MAP.get(waiverId), fc.getNewValue());
                }
                gnteFcs.removeFieldChange(waiverId);
            } else {
                // With no recorded change, the current widget value is copied instead: from the
                // waiver widget for waivers, from the guarantee widget otherwise. A missing widget
                // yields null, so the guarantee field is then set to null.
                ICarinaWidget widget = isWaiver ? getFormWidget(waiverId) : getFormWidget(WAIVER_GNTE_FIELD_MAP.get(waiverId));
                newValue = widget == null ? null : widget.getValue();
                gnteFcs.setFieldChange(WAIVER_GNTE_FIELD_MAP.get(waiverId), newValue);
            }
        }
        // WAIVER_APPLIED_TO_EVENT_ID maps to this field, so the loop may have just set it;
        // removing it here keeps it out of every returned change set.
        if (gnteFcs.hasFieldChange(ArgoBizMetafield.GNTE_APPLIED_TO_EVENT_ID)) {
            gnteFcs.removeFieldChange(ArgoBizMetafield.GNTE_APPLIED_TO_EVENT_ID);
        }
        return gnteFcs;
    }

    /**
     * Waiver widgets ignore the supplied value and always show the stored value of their paired
     * guarantee field; other widgets use the inherited behaviour.
     */
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        if (WAIVER_GNTE_FIELD_LIST.contains(inWidget.getMetafieldId())) {
            inWidget.setValue(getEntityFieldValue(WAIVER_GNTE_FIELD_MAP.get(inWidget.getMetafieldId())));
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    /**
     * Reads one field of the "Guarantee" entity identified by this form's gkey.
     */
    @Nullable
    public Object getEntityFieldValue(MetafieldId inFieldId) {
        return FrameworkPresentationUtils.getEntityFieldValue(GUARANTEE, getEntityGkey(), inFieldId);
    }

    /**
     * Exactly one of the two detail panels is shown; a null type counts as not a waiver, so the
     * guarantee panel appears.
     */
    public void beforeRender() {
        boolean isWaiver = GuaranteeTypeEnum.WAIVER.equals(getGnteType());
        getFormUiProcessor().showComponent("WAIVER_DETAILS", isWaiver);
        getFormUiProcessor().showComponent("GUARANTEE_DETAILS", !isWaiver);
        super.beforeRender();
    }

    @Nullable
    protected GuaranteeTypeEnum getGnteType() {
        return (GuaranteeTypeEnum) FrameworkPresentationUtils.getEntityFieldValue(GUARANTEE, getEntityGkey(), ArgoExtractField.GNTE_GUARANTEE_TYPE);
    }

    //~ Static fields/initializers :::::::::::::::::::::::::::::::::::::::::::::

    protected static final List<MetafieldId> WAIVER_GNTE_FIELD_LIST = new ArrayList<MetafieldId>();
    /**
     * Keys are the waiver GUI fields and values are the guarantee fields they stand for. Every id
     * in the list must have an entry here, or the lookups in getFieldChanges and setWidgetValue
     * get null.
     */
    protected static final Map<MetafieldId, MetafieldId> WAIVER_GNTE_FIELD_MAP;

    static {
        // The order of this list sets the order in which getFieldChanges processes the waiver
        // fields.
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_ID);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_CLASS);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_EVENT_ID);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_NATURAL_KEY);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_TYPE);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_N4_USER_ID);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_QUANTITY);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_APPLIED_TO_PRIMARY_KEY);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_START_DAY);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_END_DAY);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_GUARANTEE_CUSTOMER);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_NOTES);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_CUSTOMER_REFERENCE_ID);
        WAIVER_GNTE_FIELD_LIST.add(ArgoGuiMetafield.WAIVER_VOIDED_OR_EXPIRED_DATE);

        WAIVER_GNTE_FIELD_MAP = new HashMap<MetafieldId, MetafieldId>();
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_ID, ArgoExtractField.GNTE_GUARANTEE_ID);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_CLASS, ArgoExtractField.GNTE_APPLIED_TO_CLASS);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_EVENT_ID, ArgoBizMetafield.GNTE_APPLIED_TO_EVENT_ID);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_NATURAL_KEY, ArgoExtractField.GNTE_APPLIED_TO_NATURAL_KEY);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT, ArgoExtractField.GNTE_GUARANTEE_AMOUNT);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_TYPE, ArgoExtractField.GNTE_GUARANTEE_TYPE);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_N4_USER_ID, ArgoExtractField.GNTE_N4_USER_ID);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_QUANTITY, ArgoExtractField.GNTE_QUANTITY);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_AMOUNT, ArgoExtractField.GNTE_GUARANTEE_AMOUNT);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_APPLIED_TO_PRIMARY_KEY, ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_START_DAY, ArgoExtractField.GNTE_GUARANTEE_START_DAY);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_END_DAY, ArgoExtractField.GNTE_GUARANTEE_END_DAY);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_GUARANTEE_CUSTOMER, ArgoExtractField.GNTE_GUARANTEE_CUSTOMER);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_NOTES, ArgoExtractField.GNTE_NOTES);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_CUSTOMER_REFERENCE_ID, ArgoExtractField.GNTE_CUSTOMER_REFERENCE_ID);
        WAIVER_GNTE_FIELD_MAP.put(ArgoGuiMetafield.WAIVER_VOIDED_OR_EXPIRED_DATE, ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE);
    }

    /**
     * Used both as the entity name for field lookups and as the title text to replace.
     */
    private static final String GUARANTEE = "Guarantee";
    private static final String WAIVER = "Waiver";
}
