/*
 * Shows the chargeable-event details behind one invoice item in a form whose execute button is
 * removed. initForm reads the owning invoice's status and currency digits, plus the item's extract
 * type and extract gkey, and stops with a warning when the gkey is missing. afterValuesAssigned
 * then rounds the amount fields and calls displayInvItemDetails. That method keeps only the tabs
 * for one event kind (unit, marine or appointment), loads the event's values through a business
 * request for draft invoices or an entity lookup otherwise, and copies the fields with the
 * matching four-character prefix into the widgets.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Date;

public class InvoiceItemDetailsFormController extends InvoiceItemDefaultFormController {


    /**
     * Id of the form definition whose VIEW metafield list decides which event fields are fetched
     * and which widgets are filled.
     */
    private static final String BIL_FORM_INV_ITEM_CHARG_INFO = "BIL_FORM_INV_ITEM_CHARG_INFO";


    /**
     * Extract kind of the item, set in initForm. INV picks unit details, MARINE picks marine
     * details, and any other value, including null, picks appointment details.
     */
    private ExtractEntityEnum _entityEnum;
    /**
     * Gkey of the chargeable event behind the item, set in initForm. When it is null, initForm
     * returns false before any details are loaded.
     */
    private Long _serciceGkey;

    /**
     * Field-id prefixes compared with the first four characters of each metafield id in
     * setWidgetValues, one per event kind.
     */
    private static final String  BEXU = "bexu";
    private static final String  BEXM = "bexm";
    private static final String  BEXA = "bexa";

    private static final String CUEUNIT = "CueUnit";
    private static final String CUECARGO = "CueCargo";
    private static final String CUEIBOB = "CueIBOB";
    private static final String CUEINTIBOB = "CueIntIBOB";
    private static final String CUEFLEXOTHERS = "CueFlexOthers";
    private static final String CUEFLEXSTR = "CueFlexStr";

    /**
     * Tabs removed when the item is a marine or appointment extract.
     */
    private static final String[] CUETABNAMES = {CUEUNIT, CUECARGO, CUEIBOB,
                                                 CUEINTIBOB, CUEINTIBOB, CUEFLEXOTHERS, CUEFLEXSTR,};

    private static final String CMEMARINEEVENT = "CmeMarineEvent";
    private static final String CMEDATE = "CMEDate";
    private static final String CMEFLEXSTR = "CMEFlexStr";
    private static final String CMEFLEXOTHERS = "CMEFlexOthers";


    /**
     * Tabs removed when the item is a unit or appointment extract.
     */
    private static final String[] CMETABNAMES = {CMEMARINEEVENT, CMEDATE, CMEFLEXSTR,
                                                 CMEFLEXOTHERS};

    private static final String CAEEVENT = "CAEEvent";
    private static final String CAEUNIT = "CAEUnit";
    private static final String CAEFLEX = "CAEFlex";

    /**
     * Tabs removed when the item is a unit or marine extract.
     */
    private static final String[] CAETABNAMES = {CAEEVENT, CAEUNIT, CAEFLEX};

    @Override
    public boolean initForm() {
        super.initForm();
        // When opened under a master form, the invoice key comes from that form; otherwise it is
        // read from the item's own invoice reference.
        Serializable masterPk = (Serializable) getAttribute("masterRefFieldValue");
        if (masterPk == null) {
            masterPk = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
                    getEntityGkey(), BillingField.ITEM_INVOICE);
        }

        // The status is kept for the display methods, where DRAFT selects a business request
        // instead of a stored entity lookup.
        _invoiceStatus = (InvoiceStatusEnum) FrameworkPresentationUtils.getEntityFieldValue("Invoice", masterPk,
                BillingField.INVOICE_STATUS);


        _currencySignificantDigits = (Long) FrameworkPresentationUtils.getEntityFieldValue("Invoice", masterPk,
                BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);

        if (_currencySignificantDigits == null) {
            // Fall back to two significant digits when the invoice currency provides none.
            _currencySignificantDigits = 2L;
        }

        // Both values are read from the stored item by its gkey, so they reflect saved data, not
        // unsaved edits on the form.
        _entityEnum = (ExtractEntityEnum) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
                getEntityGkey(), BillingField.ITEM_SERVICE_EXTRACT_TYPE);
        _serciceGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("InvoiceItem",
                getEntityGkey(), BillingField.ITEM_SERVICE_EXTRACT_GKEY);

        // Without an extract gkey no event can be looked up, so the user is warned and false is
        // returned.
        if (_serciceGkey == null) {
            OptionDialog.showWarning(BillingPropertyKeys.EXTRACT_GKEY_NULL,
                    FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);//There is no extract gkey to look up the charge detail information.
            return Boolean.FALSE;

        }
        return Boolean.TRUE;
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();



        // The execute action is removed from the pane, and cancel and help are added back only
        // when the form has those buttons.
        IFormButtonView formButtonView = getFormButtonView();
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


    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();//TODO Make this more generic to common classes

        ICarinaWidget quantityWidget = getFormWidget(BillingField.ITEM_QUANTITY);

        Date date = (Date) getValues().getFieldValue(BillingBizMetafield.ITEM_BILLING_DATE);

        // The amount is stored in the inherited field. Both it and the tax total are displayed to
        // the invoice currency's digits, which is 2 when the currency gave none.
        _itemAmount = (Double) getValues().getFieldValue(BillingField.ITEM_AMOUNT);
        setLabelTodecimalPlaces(_itemAmount, getFormWidget(BillingField.ITEM_AMOUNT), _currencySignificantDigits.intValue());

        Double itemTaxTotal = (Double) getFormWidget(BillingBizMetafield.ITEM_TAX_TOTAL).getValue();
        setLabelTodecimalPlaces(itemTaxTotal, getFormWidget(BillingBizMetafield.ITEM_TAX_TOTAL), _currencySignificantDigits.intValue());
        // Runs last, so the event fields written here are set after the base values have been
        // assigned.
        displayInvItemDetails();


    }


    private void displayInvItemDetails() {
        // The form definition is used only for its VIEW field list. That list drives the
        // stored-entity fetch and bounds which widgets receive values.
        Form bilInvDetails = FrameworkPresentationUtils.findForm(BIL_FORM_INV_ITEM_CHARG_INFO);
        MetafieldIdList metafieldIdLists = bilInvDetails.getMetafieldIdList(FormAction.VIEW);

        // Only one branch runs, and each branch removes the tabs of the other two event kinds
        // before it fills its own fields.
        if (ExtractEntityEnum.INV.equals(_entityEnum)) {
            displayInvitemCueDetails(_serciceGkey, metafieldIdLists);
        } else if (ExtractEntityEnum.MARINE.equals(_entityEnum)) {
            displayInvItemCmeDetails(_serciceGkey, metafieldIdLists);
        } else {
            displayInvItemCaeDetails(_serciceGkey, metafieldIdLists);
        }

    }

    private void displayInvitemCueDetails(Long inSerciceGkey, MetafieldIdList inMetafieldIdList) {
        removeTab(CMETABNAMES);
        removeTab(CAETABNAMES);

        ValueHolder valueHolder = null;

        // For drafts the event data is fetched by a named business request keyed on the extract
        // gkey. Otherwise the stored entity is read with the VIEW field list.
        if (InvoiceStatusEnum.DRAFT.equals(_invoiceStatus)) {
            BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
            request.setParameter(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId(), inSerciceGkey);
            BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetChargeableUnitEventInfoFromN4");
            valueHolder = response.getValueObject("ChargeableUnitEvent");
        } else {
            valueHolder = FrameworkPresentationUtils.getEntityFieldValues("ChargeableUnitEvent", inSerciceGkey,
                    inMetafieldIdList, true);
        }

        // Only fields prefixed with the unit prefix are copied; the other kinds' fields are left
        // as they were.
        setWidgetValues(valueHolder, inMetafieldIdList, BEXU);

    }


    private void displayInvItemCmeDetails(Long inSerciceGkey, MetafieldIdList inMetafieldIdList) {
        removeTab(CUETABNAMES);
        removeTab(CAETABNAMES);

        ValueHolder valueHolder = null;

        if (InvoiceStatusEnum.DRAFT.equals(_invoiceStatus)) {
            BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
            request.setParameter(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId(), inSerciceGkey);
            BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetChargeableMarineEventInfoFromN4");
            valueHolder = response.getValueObject("ChargeableMarineEvent");
        } else {
            valueHolder = FrameworkPresentationUtils.getEntityFieldValues("ChargeableMarineEvent", inSerciceGkey,
                    inMetafieldIdList, true);
        }

        // Only fields prefixed with the marine prefix are copied into widgets.
        setWidgetValues(valueHolder, inMetafieldIdList, BEXM);
    }

    private void displayInvItemCaeDetails(Long inSerciceGkey, MetafieldIdList inMetafieldIdList) {
        removeTab(CUETABNAMES);
        removeTab(CMETABNAMES);
        ValueHolder valueHolder = null;

        if (InvoiceStatusEnum.DRAFT.equals(_invoiceStatus)) {
            BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
            request.setParameter(BillingField.ITEM_SERVICE_EXTRACT_GKEY.getFieldId(), inSerciceGkey);
            BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetChargeableAppoinmentEventInfoFromN4");
            valueHolder = response.getValueObject("ChargeableAppointmentEvent");
        } else {
            valueHolder = FrameworkPresentationUtils.getEntityFieldValues("ChargeableAppointmentEvent", inSerciceGkey,
                    inMetafieldIdList, true);
        }

        // Only fields prefixed with the appointment prefix are copied into widgets.
        setWidgetValues(valueHolder, inMetafieldIdList, BEXA);
    }


    /**
     * A null or empty holder leaves every widget unchanged, for example when the request or lookup
     * returned nothing.
     */
    private void setWidgetValues(ValueHolder inValueHolder, MetafieldIdList inMetafieldIdList, String inType) {
        if (inValueHolder == null || inValueHolder.getFieldCount() == 0) {
            return;
        }

        // Only fields whose id starts with the extract type prefix are filled in.
        for (MetafieldId metafieldId : inMetafieldIdList) {
            // With inType "bexm", an id starting "bexu" is skipped, so a marine item never fills
            // unit fields. Fields with no widget on this form are also skipped.
            if (metafieldId.getFieldId().substring(0, 4).equals(inType)) {
                Object ob = inValueHolder.getFieldValue(metafieldId);
                ICarinaWidget iCarinaWidget = getFormWidget(metafieldId);
                if (iCarinaWidget != null) {
                    iCarinaWidget.setValue(ob);
                }
            }
        }
    }


}
