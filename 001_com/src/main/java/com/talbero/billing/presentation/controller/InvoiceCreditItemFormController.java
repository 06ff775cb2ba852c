/*
 * Drives the credit item form for one credit. The owning credit's gkey is resolved once and
 * cached. It is then used either to hand a new item to CreditPartialFormCommand or to decide
 * whether an existing item stays editable. When the credit has a final number, configure disables
 * every widget. Otherwise a listener on the credit-by widget enables only the amount, rate or
 * quantity field that fits the chosen mode.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.ulc.server.application.controller.form.CreditPartialFormCommand;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.attributes.IAttributeHolder;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class InvoiceCreditItemFormController extends FormController {


    private static final Logger LOGGER = Logger.getLogger(InvoiceCreditItemFormController.class);

    /**
     * Cached credit gkey; once it is non-null, getCreditGkey returns it without further lookups.
     */
    private Serializable _creditGkey;
    /**
     * Stays false unless initForm sees an existing item on an unfinalized credit; configure
     * applies it to every widget, so the default leaves all widgets disabled.
     */
    private boolean _canEnable;

    /**
     * With no entity gkey the item is new: the credit's customer is looked up, the partial-credit
     * command runs instead, and false is returned without calling the inherited initForm.
     */
    @Override
    public boolean initForm() {
        _creditGkey = getCreditGkey();
        if (getEntityGkey() == null) {
            CreditPartialFormCommand batch = new CreditPartialFormCommand();
            Serializable custGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_CUSTOMER);
            batch.execute(_creditGkey, custGkey);
            return false;
        } else {
            _canEnable = !isCreditFinalized();
        }
        return super.initForm();
    }

    /**
     * Does nothing if the form has no credit-by widget. The one-element array lets the anonymous
     * listener store the chosen value in a final local.
     */
    private void enableOrDisableField() {
        final ICarinaWidget creditByWidget = getFormWidget(BillingField.CRDITM_CREDIT_BY);
        final CreditByEnum[] creditBy = new CreditByEnum[1];
        if (creditByWidget != null) {
            creditByWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    try {
                        creditBy[0] = (CreditByEnum) creditByWidget.getValue();
                        // A cleared selection leaves every widget's enabled state as it was.
                        if (creditBy[0] != null) {
                            ICarinaWidget amountWidget = getFormWidget(BillingField.CRDITM_AMOUNT);
                            ICarinaWidget rateWidget = getFormWidget(BillingField.CRDITM_RATE);
                            ICarinaWidget quantityWidget = getFormWidget(BillingField.CRDITM_QUANTITY);
                            // Modes by key: RATE enables only rate, AMOUNT only amount, FULL none
                            // of the three, and any other key only quantity. A missing widget is
                            // skipped.
                            if (creditBy[0].getKey().equals("RATE")) {
                                if (amountWidget != null)
                                    amountWidget.setEnabled(false);
                                if (quantityWidget != null)
                                    quantityWidget.setEnabled(false);
                                if (rateWidget != null)
                                    rateWidget.setEnabled(true);
                            } else if (creditBy[0].getKey().equals("AMOUNT")) {
                                if (rateWidget != null)
                                    rateWidget.setEnabled(false);
                                if (quantityWidget != null)
                                    quantityWidget.setEnabled(false);
                                if (amountWidget != null)
                                    amountWidget.setEnabled(true);
                            } else if (creditBy[0].getKey().equals("FULL")) {
                                if (rateWidget != null)
                                    rateWidget.setEnabled(false);
                                if (quantityWidget != null)
                                    quantityWidget.setEnabled(false);
                                if (amountWidget != null)
                                    amountWidget.setEnabled(false);
                            } else {

                                if (amountWidget != null)
                                    amountWidget.setEnabled(false);
                                if (rateWidget != null)
                                    rateWidget.setEnabled(false);
                                if (quantityWidget != null)
                                    quantityWidget.setEnabled(true);
                            }
                            // After any choice other than FULL, the credit-by widget itself is
                            // disabled, so no other mode can be picked from it; FULL leaves it
                            // enabled.
                            if (creditBy[0].getKey().equals("FULL")) {
                                creditByWidget.setEnabled(true);
                            } else {
                                creditByWidget.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        // Failures while toggling are logged by message only and do not propagate
                        // to the event caller.
                        LOGGER.error(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The blanket enable or disable runs first; the listener added afterwards only adjusts fields
     * when the credit-by value later changes.
     */
    protected void configure() {
        super.configure();
        ICarinaWidget[] formWidgets = getFormWidgets();
        if (formWidgets != null && formWidgets.length > 0)
            for (ICarinaWidget w : formWidgets) {
                w.setEnabled(_canEnable);
            }
        enableOrDisableField();
    }

    /**
     * A credit counts as finalized once its final number is non-blank; with no credit gkey it is
     * treated as not finalized.
     */
    private boolean isCreditFinalized() {
        final String creditFinalNbr = _creditGkey == null ? null : (String) FrameworkPresentationUtils.
                getEntityFieldValue("Credit", _creditGkey, BillingField.CREDIT_FINAL_NBR);
        return StringUtils.isNotBlank(creditFinalNbr);
    }

    /**
     * Lookup order: the masterRefFieldValue attribute, then the credit field of the existing item,
     * then the first entry of the parent command's "source" list, then the grandparent command's
     * list. The first non-null hit is cached and returned; the result is null if all fail. Values
     * are cast to Long.
     */
    @Nullable
    private Serializable getCreditGkey() {
        if (_creditGkey != null) {
            return _creditGkey;
        } else {
            _creditGkey = (Long) getAttribute("masterRefFieldValue");
            if (_creditGkey == null && getEntityGkey() != null) {
                _creditGkey = (Long) FrameworkPresentationUtils.getEntityFieldValue("CreditItem", getEntityGkey(), BillingField.CRDITM_CREDIT);
            }
            if (_creditGkey == null) {
                Object parent = getAttribute("parent");
                if (parent != null) {
                    if (parent instanceof VariformUiCommand) {
                        VariformUiCommand creditCommand = (VariformUiCommand) parent;
                        List<Serializable> gkeys = (List<Serializable>) creditCommand.getAttribute("source");
                        _creditGkey = gkeys != null && !gkeys.isEmpty() ? (Long) gkeys.get(0) : null;
                    }
                    // Reached when the parent supplied nothing and is an attribute holder; a null
                    // or empty list at either level yields null rather than an exception.
                    if (_creditGkey == null && parent instanceof IAttributeHolder) {
                        Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
                        if (parentParent != null) {
                            if (parentParent instanceof VariformUiCommand) {
                                VariformUiCommand parentCommand = ((VariformUiCommand) parentParent).makeReusable();
                                List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
                                _creditGkey = gkeys != null && !gkeys.isEmpty() ? (Long) gkeys.get(0) : null;
                            }
                        }
                    }
                }
            }
        }
        return _creditGkey;
    }


}
