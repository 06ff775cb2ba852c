/*
 * Warns the user when an invoice merge would include regenerated invoices. configure adds one
 * value listener, chosen by variform id. For BIL137 it watches the target invoice and checks the
 * selected invoices together with that target. For BIL138 it watches the target invoice type and
 * checks only the selected invoices. When the billing facade reports any draft numbers, a yes/no
 * dialog lists them, and any answer other than YES closes the form window.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers listeners on the merge target fields that warn when the merge includes regenerated invoices.
 */
public class InvoiceMergeFormController extends FormController {

    /**
     * This sets up the listeners.
     */
    @Override
    public void configure() {
        super.configure();
        // Captured once here and reused by every listener call, so later changes to the selection
        // are not seen by the check.
        final Serializable[] primaryKeys = getPrimaryKeys();
        final String variformId = (String) getAttribute("variformId");
        // One collector is created per configure call and shared by every facade call the
        // listeners make.
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        final UserContext context = FrameworkPresentationUtils.getUserContext();

        // Any other variform id registers no listener, so no warning is ever shown.
        if ("BIL137".equals(variformId)) {
            ICarinaWidget mergeToInvoiceWidget = getFormWidget(BillingBizMetafield.MERGE_TO_INVOICE);
            if (mergeToInvoiceWidget != null) {
                mergeToInvoiceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    @Override
                    protected void safeValueChanged(CarinaFormValueEvent inEvent) {

                        ICarinaWidget mergInvWdgt = getFormWidget(BillingBizMetafield.MERGE_TO_INVOICE);
                        // A missing widget or an empty value gives a null target, which is still
                        // appended to the keys sent for checking.
                        Serializable targetGkey = (mergInvWdgt == null) ? null : (Serializable) mergInvWdgt.getValue();

                        // Built fresh on each change. With selected keys {A, B} and target T, the
                        // facade receives [A, B, T].
                        List<Serializable> checkGkeyList = new ArrayList<Serializable>();
                        Collections.addAll(checkGkeyList, primaryKeys);
                        checkGkeyList.add(targetGkey);
                        Serializable[] invoiceGkeys = checkGkeyList.toArray(new Serializable[checkGkeyList.size()]);


                        // The facade is fetched from the portal context on every call rather than
                        // held in a field.
                        List<Serializable> draftNbrs = getBillingBizFacade().mergerHasRegeneratedInv(context, messageCollector, invoiceGkeys);

                        // A null or empty result means no regenerated invoices, so the merge
                        // continues with no prompt.
                        if ((draftNbrs != null) && (!draftNbrs.isEmpty())) {
                            String msg = FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.PROMPT_MERGING_CONTAINS_REGENERATED_INVOICE, new Object[]{draftNbrs});
                            OptionDialog.showMessage(msg,
                                    FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_WARNING),
                                    ButtonTypes.YES_NO, "questionMessage",
                                    new AbstractCarinaOptionCommand() {
                                        @Override
                                        protected void safeExecute(ButtonType inOption) {
                                            // NO, or any answer other than YES such as closing the
                                            // dialog, hides this controller's window and abandons
                                            // the merge.
                                            if (!ButtonType.YES.equals(inOption)) {
                                                getFormUiProcessor().hideWindow(getFormController());
                                            }
                                        }
                                    }
                            );
                        }
                    }
                });
            }
        } else if ("BIL138".equals(variformId)) {
            // Here the target is a type rather than an invoice, so only the selected invoices are
            // checked.
            ICarinaWidget mergeToInvoiceTypeWidget = getFormWidget(BillingBizMetafield.MERGE_TO_INVOICE_TYPE);
            if (mergeToInvoiceTypeWidget != null) {
                mergeToInvoiceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    @Override
                    protected void safeValueChanged(CarinaFormValueEvent inEvent) {

                        List<Serializable> draftNbrs = getBillingBizFacade().mergerHasRegeneratedInv(context, messageCollector, primaryKeys);

                        if ((draftNbrs != null) && (!draftNbrs.isEmpty())) {
                            String msg = FrameworkPresentationUtils.getTranslation(BillingPropertyKeys.PROMPT_MERGING_CONTAINS_REGENERATED_INVOICE, new Object[]{draftNbrs});
                            OptionDialog.showMessage(msg,
                                    FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_WARNING),
                                    ButtonTypes.YES_NO, "questionMessage",
                                    new AbstractCarinaOptionCommand() {
                                        @Override
                                        protected void safeExecute(ButtonType inOption) {
                                            if (!ButtonType.YES.equals(inOption)) {
                                                getFormUiProcessor().hideWindow(getFormController());
                                            }
                                        }
                                    }
                            );
                        }
                    }
                });
            }
        }
    }


    /**
     * Gives the anonymous dialog command a reference to this controller, since a bare "this" there
     * would be the command itself.
     */
    private FormController getFormController() {
        return this;
    }

    private IBillingBizFacade getBillingBizFacade() {
        return (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
    }
}
