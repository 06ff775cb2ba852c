/*
 * Shows the tariff rate behind an invoice item, with no execute button. initForm looks up the
 * item's tariff rate key and keeps it. fetchCurrentValues then loads that rate instead of the key
 * it is given, so the form opened on the invoice item displays the rate. The button pane keeps
 * only cancel and help. Before rendering, the flex-field section is hidden unless at least one of
 * the fifteen rate flex fields is in use.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewTariffRateFormController extends FormController {

    /**
     * Key of the rate to display, set in initForm from the invoice item; fetchCurrentValues
     * depends on it, so initForm must run first.
     */
    private Long _tariffRateGkey;

    /**
     * Five string, five date and five double flex fields, filled once in the static block and
     * shared by all instances; isFlexFieldUsed scans them.
     */
    private static final List<MetafieldId> TARIFF_RATE_FLEX_FIELDS = new ArrayList<MetafieldId>();

    static {
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING01);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING02);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING03);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING04);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING05);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE01);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE02);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE03);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE04);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE05);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE01);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE02);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE03);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE04);
        TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE05);
    }

    public boolean initForm() {
        super.initForm();
        Serializable masterPk = (Serializable) getAttribute("masterRefFieldValue");
        // When no master key was passed, it is taken from the invoice item's invoice field.
        if (masterPk == null) {

            masterPk = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem", getEntityGkey(), BillingField.ITEM_INVOICE);
        }

        // The invoice item is identified by this form's own entity key.
        _tariffRateGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
                getEntityGkey(), BillingField.ITEM_TARIFF_RATE);

        // Returns true whatever super.initForm returned.
        return Boolean.TRUE;
    }

    protected void configureButtonPane() {
        super.configureButtonPane();
        IFormButtonView formButtonView = getFormButtonView();
        // With execute removed, the pane offers only cancel and help; each is added back only if
        // the base pane created it.
        formButtonView.removeButton(FrameworkUserActions.EXECUTE);
        CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);
        CarinaButton helpButton = getButton(FrameworkUserActions.HELP);
        if (cancelButton != null) {
            formButtonView.addButton(FrameworkUserActions.CANCEL, cancelButton);
        }
        if (helpButton != null) {
            formButtonView.addButton(FrameworkUserActions.HELP, helpButton);
        }
    }

    public ValueHolder fetchCurrentValues(Serializable inTariffRateGkey) throws BizViolation {
        // The parameter is replaced by the stored rate key, so the key the caller passes has no
        // effect on what is loaded.
        inTariffRateGkey = getTariffRateGkey();

        ValueObject values = (ValueObject) super.fetchCurrentValues(inTariffRateGkey);
        return values;
    }

    public void beforeRender() {
        super.beforeRender();
        if (!isFlexFieldUsed()) {
            // Hides the whole flex-field section by its property key when no flex field is in use.
            getFormUiProcessor().showComponent(BillingPropertyKeys.TARIFF_RATE_FLEX_FIELDS.getKey(), false);
        }
    }

    /**
     * Scan rules: a field not found in the dictionary is skipped, a found built-in field counts as
     * used at once, and a found custom field counts as used unless its importance is NOT_USED. The
     * result is false only when each of the fifteen fields is either missing or a custom field
     * marked not used.
     */
    private boolean isFlexFieldUsed() {
        IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
        for (MetafieldId flexFieldId : TARIFF_RATE_FLEX_FIELDS) {
            Metafield tariffFlexField = mfd.findMetafield(flexFieldId);
            if (tariffFlexField != null) {
                if (!tariffFlexField.isCustomField()) {
                    return true;
                } else if (!FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns tariffRateGkey
     *
     * @return tariffRateGkey
     */

    private Long getTariffRateGkey() {
        return _tariffRateGkey;
    }
}
