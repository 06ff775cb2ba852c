/*
 * Shapes the credit update form around whether the credit is an open credit or an invoice credit.
 * initForm reads the open-credit flag of the entity. beforeRender and createFormViewTitle then use
 * that flag: the first removes the item tab that does not apply, and the second inserts "Open" or
 * "Invoice" into the title. configure locks the open-credit field once a credit key exists, and
 * enables or disables every other field by whether the credit carries a final number. The credit
 * key comes from the form's "source" attribute, or else from the parent command's.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * @brief Entity metadata specific credit form controller
 */
public class CreditFormController extends FormController {
    private static final String INVOICE = "Invoice";
    private static final String OPEN = "Open";
    /**
     * Starts as false, so a form with no entity key is handled as an invoice credit.
     */
    private Boolean _isOpenCredit = Boolean.FALSE;

    @Override
    public void beforeRender() {
        // An open credit keeps only the open-credit items tab, and an invoice credit keeps only
        // the invoice items tab.
        if(_isOpenCredit){
            getFormUiProcessor().removeTab(BillingPropertyKeys.INVOICE_CREDIT_ITEM_TITLE.getKey());
        } else {
            getFormUiProcessor().removeTab(BillingPropertyKeys.OPEN_CREDIT_ITEM_TITLE.getKey());
        }
        super.beforeRender();
    }

    @Override
    protected void configure() {
        super.configure();
        final ICarinaWidget[] widgets = getFormWidgets();
        if (widgets != null && widgets.length > 0) {
            for (ICarinaWidget inFormWidget : widgets) {
                if (BillingField.CREDIT_IS_OPEN_CREDIT.equals(inFormWidget.getMetafieldId())) {
                    // The open-credit flag cannot be changed once the credit exists
                    if (getCreditGkey() != null) {
                        inFormWidget.setEnabled(false);
                    }
                } else {
                    // This sets the enabled state both ways: fields are editable while the credit
                    // has no final number, and all are locked once it has one.
                    inFormWidget.setEnabled(!isCreditFinalized());
                }
            }
        }
    }

    /**
     * Determining whether the entity is an open credit or an invoice credit
     */
    @Override
    public boolean initForm(){
        if(getEntityGkey() != null) {
            _isOpenCredit = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("Credit", getEntityGkey(), BillingField.CREDIT_IS_OPEN_CREDIT);
            // The stored flag may be null, and null is treated here as false.
            _isOpenCredit = _isOpenCredit != null && _isOpenCredit;
        }
        return super.initForm();
    }

    /**
     * Determining the title of this form based on the whether the entity is an open credit or an invoice credit
     * @see FormController#createFormViewTitle()
     */
    @Override
    @Nullable
    public String createFormViewTitle() {
        String updateCreditTitle = super.createFormViewTitle();
        final String updateCreditFormTitle = _isOpenCredit ? OPEN : INVOICE;
        // Every space in the base title gets the word inserted, so "Update Credit" becomes "Update
        // Open Credit"; a base title with two spaces would get the word twice, and a null title
        // stays null.
        updateCreditTitle = StringUtils.replace(updateCreditTitle, " ", " " + updateCreditFormTitle + " ");
        return updateCreditTitle;
    }

    /**
     * A credit counts as finalized only when its final number is non-blank; with no credit key it
     * is never finalized.
     */
    private boolean isCreditFinalized(){
        String creditFinalNbr = getCreditGkey() == null ? null :  (String)FrameworkPresentationUtils.getEntityFieldValue("Credit", getCreditGkey(),
                BillingField.CREDIT_FINAL_NBR);
        return StringUtils.isNotBlank(creditFinalNbr);
    }

    @Nullable
    private Serializable getCreditGkey(){
        Serializable creditGkey = null;
        @SuppressWarnings("unchecked")
        List<Serializable> creditGkeyList = (List<Serializable>)getAttribute("source");
        creditGkey = creditGkeyList != null && !creditGkeyList.isEmpty() ? creditGkeyList.get(0) : null;
        if(creditGkey == null){
            Object parent = getAttribute("parent");
            if(parent != null && parent instanceof VariformUiCommand){
                VariformUiCommand creditCommand = (VariformUiCommand)parent;
                creditGkeyList = (List<Serializable>)creditCommand.getAttribute("source");
                creditGkey = creditGkeyList.isEmpty() ? null : creditGkeyList.get(0);
            }
        }
        return creditGkey;
    }
}
