/*
 * Prints invoices, credits or payment items on a printer tied to the operator's console. When the
 * user context already holds both a console and a printer, initForm prints right away, after an
 * optional yes/no confirmation, and keeps the form from showing. Otherwise the operator picks a
 * console, which narrows the printer list. Submitting stores the console and printer choices in
 * the user context and then prints. Both paths go through consolePrint, which resolves the print
 * service through the billing facade and dispatches on the form attribute "entityname". Failures
 * are returned on a BizResponse, except for a missing entity name, which is thrown.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.SilentPrinter;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import javax.print.PrintService;

import org.jetbrains.annotations.NotNull;

public class ConsolePrintFormController extends FormController {

    /**
     * {@inheritDoc}
     */
    protected void configure(){
        super.configure();
        // The execute button gets the print-invoices label whatever entity the form prints.
        CarinaButton button = getButton(FrameworkUserActions.EXECUTE);
        if (button != null) {
            button.setLabelPropertyKey(BillingLabelPropertyKeys.BIL_PRINT_INVOICES);
        }
        // Console changes then drive the printer list through a listener registered on the console
        // widget.
        setPrinterLov();
    }

    /**
     * When a console and printer are already set, the print dialog is not displayed and printing starts directly.
     */
    public boolean initForm() {
        super.initForm();
        final ArgoUserContext userContext = (ArgoUserContext) FrameworkPresentationUtils.getUserContext();
        final Serializable printerGkey = userContext.getPrinterGkey();

        // Both keys must be present to skip the form. The printer key is read once here and
        // captured by the dialog callback, so that print uses this printer even if the context
        // changes before the answer.
        if (userContext.getConsoleGkey() != null && printerGkey != null) {
            final Serializable[] entityKey = getPrimaryKeys();
            final String entityName = (String) getAttribute("entityname");

            // With confirmation on, printing waits for YES. Any other answer prints nothing, and
            // the form still stays hidden because false is returned below.
            if (ArgoConfig.BILLING_PRINT_CONFIRM.isOn(userContext)) {
                OptionDialog.showQuestion(BillingPropertyKeys.PRINT_CONFIRM,
                                          BillingLabelPropertyKeys.BIL_PRINT_INVOICES,
                                          ButtonTypes.YES_NO,
                                          new AbstractCarinaOptionCommand() {
                                              @Override
                                              protected void safeExecute(ButtonType inOption) {
                                                  if (ButtonType.YES.equals(inOption)) {
                                                      sendConsolePrint(userContext, entityName, entityKey, printerGkey);
                                                  }
                                              }
                                          }
                );
            } else {
                sendConsolePrint(userContext, entityName, entityKey, printerGkey);
            }

            // False suppresses the form, since printing has already been handled or is pending the
            // dialog answer.
            return false;
        }
        // True shows the form, so the operator can pick the missing console or printer and submit.
        return true;
    }

    private void sendConsolePrint(final ArgoUserContext inUserContext,
                                  final String inEntityName,
                                  final Serializable[] inPrimaryKeys,
                                  final Serializable inPrinterGkey) {

        // Only errors reach the operator. A successful print shows no message on this path.
        BizResponse response = consolePrint(inUserContext, inEntityName, inPrimaryKeys, inPrinterGkey);
        MessageCollector mc = response.getMessageCollector();
        if (mc.hasError()) {
            // report the errors to the operator.
            MessageDialog.showMessageDialog(mc, BillingPropertyKeys.PRINT_ERROR_MSG, BillingPropertyKeys.ERRORS_IN_PRINTING);
        }
    }

    private void setPrinterLov() {
        final ICarinaLovWidget consoleWidget = (ICarinaLovWidget) getFormWidget(BillingGuiMetafield.CONSOLE_ID);
        if (consoleWidget != null) {
            consoleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

                // Each console change replaces the printer list key with one limited to that
                // console's printers. The printer field's current value is not cleared here.
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    final ICarinaLovWidget printerWidget = (ICarinaLovWidget) getFormWidget(BillingGuiMetafield.PRINTER_ID);
                    if (printerWidget != null) {
                        LovKey lovKey = getPrinterLovKey((Serializable) consoleWidget.getValue());
                        printerWidget.setLovKey(lovKey);
                    }
                }
            });
        }
    }

    private LovKey getPrinterLovKey(Serializable inConsoleGkey) {
        // Inner query: the printer gkeys linked to the chosen console through ConsolePrinter rows.
        DomainQuery consolePrinterQuery = QueryUtils.createDomainQuery("ConsolePrinter")
                .addDqPredicate(PredicateFactory.eq(BillingField.CONPRNTR_CONSOLE, inConsoleGkey))
                .addDqField(BillingField.CONPRNTR_PRINTER);

        // Outer query: ArgoPrinter rows whose HW_GKEY is in the inner result, listed by HW_ID. For
        // example, a console linked to printers 5 and 9 shows only those two.
        DomainQuery printerQuery = QueryUtils.createDomainQuery("ArgoPrinter")
                .addDqField(ArgoField.HW_ID)
                .addDqPredicate(PredicateFactory.subQueryIn(consolePrinterQuery, ArgoField.HW_GKEY));
        IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(printerQuery);
        return lovKey;
    }

    public ISubmitFormCommand getCreateUpdateDataCommand() {


        // This submit saves no entity. It stores the console and printer choices in the user
        // context and prints. Because the choices are stored, later opens of this form with both
        // keys set print without showing it.
        return new SubmitFormCommand(this, createSubmitFormListener()) {

            @Override
            @NotNull
            public BizResponse submit(final String inEntityName, final Serializable inEntityGkey,
                                      final FieldChanges inOutFieldChanges) {
                ArgoUserContext userContext = (ArgoUserContext) FrameworkPresentationUtils.getUserContext();
                Serializable consoleGkey = null;
                Serializable printerGkey = null;
                String entityName = (String) getAttribute("entityname");
                // Only fields reported as changed are written to the context. Unchanged fields
                // keep whatever the context already held.
                if (inOutFieldChanges != null) {
                    if (inOutFieldChanges.getFieldChange(BillingGuiMetafield.CONSOLE_ID) != null) {
                        consoleGkey = (Serializable) inOutFieldChanges.getFieldChange(BillingGuiMetafield.CONSOLE_ID).getNewValue();
                        userContext.setConsoleGkey(consoleGkey);
                    }
                    if (inOutFieldChanges.getFieldChange(BillingGuiMetafield.PRINTER_ID) != null) {
                        printerGkey = (Serializable) inOutFieldChanges.getFieldChange(BillingGuiMetafield.PRINTER_ID).getNewValue();
                        userContext.setPrinterGkey(printerGkey);
                    }
                }
                // The records to print come from the form's primary keys; the entity gkey passed
                // to submit is not used.
                final Serializable[] entityKey = getPrimaryKeys();
                // The printer is re-read from the context, so an unchanged printer field still
                // prints on the printer stored earlier.
                printerGkey = userContext.getPrinterGkey();
                BizResponse response = consolePrint(userContext, entityName, entityKey, printerGkey);
                return response;
            }
        };
    }

    private BizResponse consolePrint(final ArgoUserContext inUserContext, final String inEntityName, final Serializable[] inPrimaryKeys,
                                     final Serializable inPrinterGkey) {
        BizResponse response = new BizResponse();
        PrintService printerService = null;
        // With no printer key there is no lookup and printerService stays null. It is then handed
        // to SilentPrinter as it is.
        if (inPrinterGkey != null) {
            final MessageCollector mc = response.getMessageCollector();
            final IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
            printerService = bilBizFacade.getPrintServiceByPrinterGkey(inUserContext, mc, inPrinterGkey);
        }

        // This check runs after the printer lookup and throws instead of registering on the
        // response. The String switch below would otherwise throw NullPointerException on a null
        // name.
        if (inEntityName == null) {
            throw BizFailure.create("Printing entity is null");
        }

        // A printer that could not be resolved leaves its errors on the response, and nothing is printed.
        if (response.getMessageCollector().hasError()) {
            return response;
        }

        // Print the selected entities on the chosen printer
        try {
            // Each supported name uses a new SilentPrinter with the user's locale and the same
            // primary keys and print service.
            switch (inEntityName) {
                case "Invoice":
                    new SilentPrinter().
                            printInvoices(inUserContext, inUserContext.getUserLocale(), inPrimaryKeys, printerService);
                    break;
                case "Credit":
                    new SilentPrinter().
                            printCredits(inUserContext, inUserContext.getUserLocale(), inPrimaryKeys, printerService);
                    break;
                case "PaymentItem":
                    new SilentPrinter().
                            printPayments(inUserContext, inUserContext.getUserLocale(), inPrimaryKeys, printerService);
                    break;
                default:
                    // Thrown inside the try, so the first catch registers it on the response
                    // rather than letting it escape.
                    throw BizFailure.create("Printing for entity not supported");
            }
        } catch (BizFailure bf) {
            response.registerExceptions(bf);
        } catch (Exception e) {
            BizFailure bizFailure = new BizFailure(BillingPropertyKeys.ERRORS_IN_BATCH_PRINTING, e, null);
            response.registerExceptions(bizFailure);
        }
        return response;
    }
}
