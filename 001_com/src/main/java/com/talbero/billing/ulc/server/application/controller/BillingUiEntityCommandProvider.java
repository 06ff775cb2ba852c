/*
 * Binds billing user actions to command factories in a registry, so that invoking an action on
 * selected rows opens the matching form, background submission, confirmation dialog or inspector
 * view. register puts one anonymous factory per action into the registry. Each factory's create
 * builds a command whose execute receives an entity name and an array of primary keys, and usually
 * hands those keys, sometimes first rewritten to another entity's keys, to a form or submit
 * command parented to a window. Some commands that change rows without a form then publish a
 * refresh event through refreshTable, and the delete and cancel actions first ask a yes/no
 * question and only write a status bar message when declined. getInvoiceActions supplies a
 * separate list of invoice actions, and the private helpers fetch the user context and the batch
 * invoice keys that the delete flow needs.
 */
package com.talbero.billing.ulc.server.application.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.InvoiceViewer;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.ulc.server.application.controller.form.CopyServiceTariffAndRulesCommand;
import com.talbero.billing.ulc.server.application.controller.form.GenerateBatchInvoiceCommand;
import com.talbero.billing.ulc.server.application.controller.form.GenerateInvoiceCommand;
import com.talbero.billing.ulc.server.application.controller.form.GetCustomersFromApexCommand;
import com.talbero.billing.ulc.server.application.controller.form.InvoiceInspectorViewController;
import com.talbero.billing.ulc.server.application.controller.form.MergeInvoiceItemsToTargetInvoiceFormCommand;
import com.talbero.billing.ulc.server.application.controller.form.PaymentShowCreateFormCommand;
import com.talbero.billing.ulc.server.application.controller.form.UnMergeInvoiceFormCommand;
import com.talbero.billing.ulc.server.application.controller.table.ShowUpdateCustomerFormCommand;
import com.talbero.edi.EdiField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandProvider;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.form.JobFormCommandFactory;
import com.talbero.framework.ulc.server.application.controller.form.ShowBulkBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Has no instance fields. Each command reaches the user, the request and the billing facade
 * through static lookups at the moment it executes, so a provider needs nothing beyond
 * construction before register is called, and the commands keep no state between invocations
 * except what their own callbacks capture.
 */
public class BillingUiEntityCommandProvider implements IUiEntityCommandProvider {
    /**
     * Builds a new mutable list on every call, so a caller may add or remove entries without
     * affecting other callers. The five actions come in a fixed order: finalize, recalculate,
     * record payment, show and print. register binds a command to each of these five keys.
     */
    public static List<UserAction> getInvoiceActions() {
        List<UserAction> actions = new ArrayList<UserAction>();
        actions.add(BillingUserActions.BIL_INVOICE_FINALIZE);
        actions.add(BillingUserActions.BIL_INVOICE_RECALC);
        actions.add(BillingUserActions.BIL_INVOICE_RECORD_PAYMENT);
        actions.add(BillingUserActions.BIL_SHOW_INVOICE);
        actions.add(BillingUserActions.BIL_PRINT_INVOICES);
        return actions;
    }

    /**
     * Each put pairs one action key with a factory whose create builds a new command object on
     * every call, so values captured inside an anonymous command, such as the keys handed to a
     * dialog callback, never carry over to another invocation. Most commands below follow one
     * shape: build a form or submit command, parent it to a window, then execute it with an entity
     * name and the selected keys.
     */
    public void register(IUiEntityCommandRegistry inRegistry) {
        // Opens the customer form for the selected keys. The entity name given to execute is
        // ignored; the form command always runs against the Customer entity, so this action only
        // makes sense on rows whose keys are customer keys.
        inRegistry.put(BillingUserActions.BIL_CUSTOMER_INSPECT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command =
                        new AbstractUiEntityCommand(BillingPropertyKeys.CUSTOMER_INSPECT, null, null, true) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                ShowUpdateCustomerFormCommand custUpdatecommand = new ShowUpdateCustomerFormCommand("BIL066");
                                // The read-only flag is the negation of the CUSTOMER_EDIT
                                // privilege check for the current user context, so a user without
                                // that privilege gets the same form with editing turned off rather
                                // than being refused.
                                custUpdatecommand.setReadOnly(!BillingPrivs.CUSTOMER_EDIT.isAllowed(BillingUiEntityCommandProvider.this.getUserContext()));
                                // The parent window is set before execute runs the form, so the
                                // form belongs to the window that launched the action; the other
                                // form commands below are parented the same way.
                                ViewHelper.setParentWindow(custUpdatecommand, getParentWindow());
                                custUpdatecommand.execute("Customer", inPrimaryKeys);
                            }
                        };
                return command;
            }
        });

        // Opens the invoice inspector for one invoice. Before building the view it refuses an
        // invoice whose facility differs from the user's level-three scope coordinate, once the
        // user's scope is deep enough.
        inRegistry.put(BillingUserActions.BIL_INVOICE_INSPECT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                AbstractUiEntityCommand command =
                        new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_INSPECT, null, 'I', true, false) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                // Only the first primary key is read, so the command needs at
                                // least one selected key and ignores the rest; an empty array
                                // fails here with ArrayIndexOutOfBoundsException.
                                Serializable invoiceGkey = inPrimaryKeys[0];
                                boolean isLaunchingFromChildTab = false;
                                // When launched from a discount row the incoming key is a discount
                                // key, so it is swapped for the invoice key held in that
                                // discount's INVDIS_INVOICE field, and the flag set here later
                                // makes the inspector open as a modal dialog.
                                if ("InvoiceDiscount".equals(inEntityName)) {// resolve the invoice gkey from the discount
                                    isLaunchingFromChildTab = true;
                                    invoiceGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue(inEntityName, invoiceGkey, BillingField.INVDIS_INVOICE);
                                }
                                UserContext context = FrameworkPresentationUtils.getUserContext();
                                // With no user context the whole facility check is skipped and the
                                // inspector opens for any invoice key.
                                if (context != null) {
                                    ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
                                    int depth = scopeCoordinates.getDepth();
                                    // The depth is raised by one before the comparison below, so
                                    // the test is getDepth() + 1 > SCOPE_LEVEL_2; a scope whose
                                    // depth equals SCOPE_LEVEL_2 therefore already passes it,
                                    // while one whose depth is SCOPE_LEVEL_2 - 1 does not.
                                    ++depth;
                                    // A null level-three coordinate disables the check, whatever
                                    // the depth.
                                    Serializable coord = scopeCoordinates.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
                                    // The facility field is cast to Long, so a value of another
                                    // type there raises ClassCastException before the comparison
                                    // is reached.
                                    Serializable serializable = (Long) ViewHelper.getEntityFieldValue("Invoice", invoiceGkey, BillingField.INVOICE_FACILITY);
                                    if (coord != null
                                            && depth > ScopeCoordinates.SCOPE_LEVEL_2
                                            && !coord.equals(serializable)) {
                                        // The failure carries the invoice's facility id as its
                                        // message parameter, read by a second field lookup that
                                        // runs only on this path, and it ends execute before the
                                        // inspector is built.
                                        throw BizFailure.create(BillingPropertyKeys.INVOICE_OF_ANOTHER_FACILITY_COULD_NOT_BE_VIEWED, null,
                                                ViewHelper.getEntityFieldValue("Invoice", invoiceGkey, BillingCompoundField.INVOICE_FACILITY_ID));
                                    }
                                }
                                // The invoice key reaches the form as a one-element source list
                                // rather than through execute's entity arguments.
                                VariformUiCommand command = new VariformUiCommand("BIL005");
                                // True only when the key came from a discount row; an inspector
                                // launched on an invoice row opens non-modally.
                                command.setAttribute("modalDialog", isLaunchingFromChildTab);
                                command.setParent(getParentWindow());
                                command.setSource(Arrays.asList(invoiceGkey));
                                command.execute();
                            }
                        };
                return command;
            }
        });

        // Resolves the first selected payment item to its invoice through the PAYITM_INVOICE field
        // of whatever entity name the caller passed, then shows that invoice in a modal inspector
        // dialog. Unlike the invoice inspect action, it runs no facility scope check.
        inRegistry.put(BillingUserActions.BIL_PAYMENT_ITEM_SHOW_INVOICE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                AbstractUiEntityCommand command =
                        new AbstractUiEntityCommand(BillingPropertyKeys.BIL_PAYMENT_ITEM_SHOW_INVOICE, null, 'I', true, false) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                Serializable paymetnItemGkey = inPrimaryKeys[0];
                                // The lookup uses inEntityName rather than a fixed name, so the
                                // field must exist on the entity the action is launched from.
                                Serializable invoiceGkey = (Serializable) ViewHelper.getEntityFieldValue(inEntityName, paymetnItemGkey, BillingField.PAYITM_INVOICE);
                                InvoiceInspectorViewController vvi = new InvoiceInspectorViewController(invoiceGkey);
                                vvi.showModalViewInNewDialog();
                            }
                        };
                return command;
            }
        });

        // Same flow as the payment item action, but the invoice key comes from the discount's
        // INVDIS_INVOICE field of the first selected row; further selected rows are ignored and no
        // facility scope check runs.
        inRegistry.put(BillingUserActions.BIL_DISCOUNT_TYPE_SHOW_INVOICE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                AbstractUiEntityCommand command =
                        new AbstractUiEntityCommand(BillingPropertyKeys.BIL_DISCOUNT_TYPE_SHOW_INVOICE, null, 'I', true, false) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                Serializable invoiceDiscountGkey = inPrimaryKeys[0];
                                Serializable invoiceGkey = (Serializable) ViewHelper.getEntityFieldValue(inEntityName, invoiceDiscountGkey, BillingField.INVDIS_INVOICE);
                                InvoiceInspectorViewController vvi = new InvoiceInspectorViewController(invoiceGkey);
                                vvi.showModalViewInNewDialog();
                            }
                        };
                return command;
            }
        });

        // Runs the bulk update form for every selected key, passing the caller's entity name
        // through unchanged and submitting the edits through processCrud.
        inRegistry.put(BillingUserActions.BIL_INVOICE_EDIT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_EDIT, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL050", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }

        });

        // Opens the finalize form for all selected invoices; the entity name is fixed to Invoice
        // whatever the caller passed.
        inRegistry.put(BillingUserActions.BIL_INVOICE_FINALIZE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_FINALIZE, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new VariformUiCommand("BIL110");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Invoice", inPrimaryKeys);

                    }
                };
                return command;
            }
        });

        // Asks for confirmation before recalculating; the recalculation runs only inside the
        // option callback, which captures inPrimaryKeys, so that parameter must stay effectively
        // final and may not be reassigned in this method.
        inRegistry.put(BillingUserActions.BIL_INVOICE_RECALC, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_RECALC, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        OptionDialog.showQuestion(BillingPropertyKeys.PROMPT__RECALC_INVOICE, BillingPropertyKeys.LABEL_RECALC_INVOICE, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(final ButtonType inOption) {
                                // Any answer other than YES leaves the invoices untouched and only
                                // writes a status bar message.
                                if (ButtonType.YES.equals(inOption)) {
                                    // Submits bilInvoiceRecalc without a form for all selected
                                    // keys as Invoice entities, parented to this command's window.
                                    IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilInvoiceRecalc");
                                    ViewHelper.setParentWindow(entityCommand, getParentWindow());
                                    entityCommand.execute("Invoice", inPrimaryKeys);
                                } else {
                                    PropertyKey message = BillingPropertyKeys.LABEL_NOTHING_RECALCULATED;
                                    ControllerHelper.setStatusBarMessage(message);
                                }

                            }
                        });
                    }
                };
                return command;
            }
        });

        // Deletes invoices after a yes/no question whose prompt is built with the number of
        // selected keys, for example a count of 3 when three invoices are selected.
        inRegistry.put(BillingUserActions.BIL_INVOICE_DELETE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_DELETE, null, null,
                        true) {
                    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
                        // The count comes from inPrimaryKeys.length, so an empty selection
                        // produces a prompt with a count of 0 and, on YES, a delete submission
                        // with no keys.
                        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length), FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(final ButtonType inOption) {
                                // user has chosen to delete the invoices
                                if (ButtonType.YES.equals(inOption)) {
                                    // The batch lookup runs only after the user has answered YES,
                                    // so declining never calls the billing facade.
                                    final Serializable[] batches = BillingUiEntityCommandProvider.this.getBatchInvoiceGkeysForInvoices(inPrimaryKeys);
                                    // A null result and an empty array both mean none of the
                                    // invoices came from a batch invoice; one or more keys routes
                                    // the delete through the warning first.
                                    boolean isGeneratedThroBatch = null != batches && batches.length > 0;
                                    if (isGeneratedThroBatch) {
                                        // The warning offers only an OK button, and its callback
                                        // submits the delete without reading the button it
                                        // receives, so the delete follows whenever that callback
                                        // runs.
                                        OptionDialog.showWarning(BillingPropertyKeys.DELETE_DRAFT_INVOCIE_CREATED_BY_BATCH_INVOICE, FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.OK, new AbstractCarinaOptionCommand() {
                                            @Override
                                            protected void safeExecute(final ButtonType inOption) {
                                                IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilInvoiceDelete");
                                                // Delete submissions are parented to the main frame
                                                // rather than to this command's window, on both the
                                                // warning path and the direct path.
                                                ViewHelper.setParentWindow(entityCommand, ControllerHelper.getMainFrame());
                                                entityCommand.execute("Invoice", inPrimaryKeys);
                                            }
                                        });
                                    } else {
                                        // The same delete submission as on the warning path, run
                                        // straight away when no batch keys were found.
                                        IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilInvoiceDelete");
                                        ViewHelper.setParentWindow(entityCommand, ControllerHelper.getMainFrame());
                                        entityCommand.execute("Invoice", inPrimaryKeys);
                                    }
                                }
                                // user has chosen cancel, nothing is deleted
                                else {
                                    // Only a status bar message records a declined delete; no
                                    // dialog is shown.
                                    PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
                                    ControllerHelper.setStatusBarMessage(message);
                                }

                            }
                        });

                    }
                };
                return command;
            }
        });


        // Unlike the other entries, this factory returns a dedicated command class rather than an
        // anonymous command with its own execute.
        inRegistry.put(BillingUserActions.BIL_INVOICE_GENERATE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                // The desktop's generate form (BIL006) with the invoice type's parameter rows
                return new GenerateInvoiceCommand();
            }
        });


        // Opens the merge form for the selected invoices; the form submits through
        // bilMergeInvoiceToTarget and always receives the keys as Invoice entities.
        inRegistry.put(BillingUserActions.BIL_INVOICE_MERGE_ITEMS_TO_TARGET, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.MERGE_ITEMS_TO_TARGET_INVOICE, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new MergeInvoiceItemsToTargetInvoiceFormCommand("BIL137","bilMergeInvoiceToTarget");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Invoice", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Uses the same MergeInvoiceItemsToTargetInvoiceFormCommand class as the target merge,
        // with only the form and the submit name changed, so a change to that class affects both
        // actions.
        inRegistry.put(BillingUserActions.BIL_INVOICE_MERGE_ITEMS_TO_NEW_INVOICE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.MERGE_ITEMS_TO_NEW_INVOICE, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new MergeInvoiceItemsToTargetInvoiceFormCommand("BIL138","bilMergeInvoiceToNewInvoice");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Invoice", inPrimaryKeys);
                    }
                };
                return command;
            }
        });


        // Opens the undo merge form for the selected invoices, submitting through
        // bilUnMergeInvoice, with the entity name fixed to Invoice.
        inRegistry.put(BillingUserActions.BIL_INVOICE_UNDO_MERGE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.BIL_INVOICE_UNDO_MERGE, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new UnMergeInvoiceFormCommand("BIL140","bilUnMergeInvoice");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Invoice", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Submits bilCreateBillableServiceEvent for the selected service types and then calls
        // refreshTable for ServiceType; the refresh event is published only after execute has
        // returned.
        inRegistry.put(BillingUserActions.BIL_CREATE_MISSING_EVENT_TYPE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CREATE_MISSING_EVENT_TYPE, null, null,
                        false, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCreateBillableServiceEvent");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("ServiceType", inPrimaryKeys);
                        // The refresh goes through the enclosing provider, since refreshTable is a
                        // method of the outer class and not of the anonymous command.
                        BillingUiEntityCommandProvider.this.refreshTable("ServiceType");
                    }
                };
                return command;
            }
        });

        // Finalizes the selected credits with a submit without form, always as Credit entities,
        // then publishes a refresh for Credit in the same order as the service type action.
        inRegistry.put(BillingUserActions.BIL_CREDIT_FINALIZE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CREDIT_FINALIZE, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCreditFinalize");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Credit", inPrimaryKeys);
                        BillingUiEntityCommandProvider.this.refreshTable("Credit");
                    }
                };
                return command;
            }
        });

        // Runs the agent customer fetch against Customer. The five entries after it are built the
        // same way and differ only in their label key and the submit name handed to
        // GetCustomersFromApexCommand, so a change to one usually belongs in all six.
        inRegistry.put(BillingUserActions.BIL_GET_AGENT_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_AGENT_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_AGENT_CUSTOMERS_FROM_APEX, "bilGetAgentCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // LineOp variant of the customer fetch, submitting bilGetLineOpCustomersFromApex with the
        // selected keys as Customer entities.
        inRegistry.put(BillingUserActions.BIL_GET_LINEOP_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_LINEOP_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_LINEOP_CUSTOMERS_FROM_APEX, "bilGetLineOpCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Variant of the customer fetch that submits bilGetOtherCustomersFromApex.
        inRegistry.put(BillingUserActions.BIL_GET_OTHER_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_OTHER_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_OTHER_CUSTOMERS_FROM_APEX, "bilGetOtherCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Variant of the customer fetch that submits bilGetRailroadCustomersFromApex.
        inRegistry.put(BillingUserActions.BIL_GET_RAILROAD_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_RAILROAD_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_RAILROAD_CUSTOMERS_FROM_APEX, "bilGetRailroadCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Variant of the customer fetch that submits bilGetShipperCustomersFromApex.
        inRegistry.put(BillingUserActions.BIL_GET_SHIPPER_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_SHIPPER_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_SHIPPER_CUSTOMERS_FROM_APEX, "bilGetShipperCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);                    }
                };
                return command;
            }
        });

        // Variant of the customer fetch that submits bilGetTruckingCustomersFromApex.
        inRegistry.put(BillingUserActions.BIL_GET_TRUCKING_CUSTOMERS_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_TRUCKING_CUSTOMERS_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GetCustomersFromApexCommand(BillingPropertyKeys.GET_TRUCKING_CUSTOMERS_FROM_APEX, "bilGetTruckingCustomersFromApex");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("Customer", inPrimaryKeys);                    }
                };
                return command;
            }
        });

        // Ignores both the entity name and the keys. It opens the credentials form, tells it
        // through the submitApiName attribute to submit bilGetCommoditiesFromApex, and sets no
        // parent window on it.
        inRegistry.put(BillingUserActions.BIL_GET_COMMODITIES_FROM_APEX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.GET_COMMODITIES_FROM_APEX, null, null,
                        false,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BILL_FORM_APEX_AUTHORIZATION_CREDENTIALS");
                        variformUiCommand.setAttribute("submitApiName", "bilGetCommoditiesFromApex");
                        variformUiCommand.execute();
                    }
                };
                return command;
            }
        });

        // Copies tariffs and rules from the selected service types through
        // CopyServiceTariffAndRulesCommand, which always receives the keys as ServiceType
        // entities.
        inRegistry.put(BillingUserActions.BIL_COPY_TARIFFS_AND_RULES_TO, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.COPY_TARIFF_AND_RULES_TO, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new CopyServiceTariffAndRulesCommand();
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("ServiceType", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Submits bilCopyTariffRuleToToday for the selected ServiceTariffRule keys with no form
        // and no confirmation.
        inRegistry.put(BillingUserActions.BIL_COPY_TARIFF_RULE_TO_TODAY, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.COPY_TARIFF_RULE_TO_TODAY, null, null,
                        false, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCopyTariffRuleToToday");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("ServiceTariffRule", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Renders the selected invoices through InvoiceViewer using the request's user context and
        // locale; when there is no request context nothing happens and no message is shown.
        inRegistry.put(BillingUserActions.BIL_SHOW_INVOICE, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingLabelPropertyKeys.BIL_SHOW_INVOICE, null, null,
                        true, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        RequestContext requestContext = PresentationContextUtils.getRequestContext();
                        if (requestContext != null) {
                            // A new collector is created for each execute, so errors from an
                            // earlier viewing never show up in this one.
                            InvoiceViewer invoiceViewer = new InvoiceViewer(MessageCollectorFactory.createMessageCollector());
                            invoiceViewer.viewInvoice(requestContext.getUserContext(), requestContext.getLocale(), inPrimaryKeys);
                            // Errors gathered by the viewer's collector are shown together in one
                            // application error dialog over this command's window; on success
                            // nothing further is displayed here.
                            if (invoiceViewer.hasErrors()) {
                                MessageCollector mc = invoiceViewer.getMessageCollector();
                                MessageDialog.showMessageDialog(getParentWindow(), mc, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                            }
                        }
                    }
                };
                return command;
            }
        });

        // Opens the printer selection form with the selected invoice keys as its source list; the
        // entity name is not passed on.
        inRegistry.put(BillingUserActions.BIL_PRINT_INVOICES, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingLabelPropertyKeys.BIL_PRINT_INVOICES, null, null,
                        false, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL_FORM_SELECT_PRINTER");
                        // Arrays.asList wraps the key array as a fixed-size list, so the form sees
                        // exactly the selected keys in their order.
                        variformUiCommand.setSource(Arrays.asList(inPrimaryKeys));
                        variformUiCommand.execute();
                    }
                };
                return command;
            }
        });

        // Opens the background job form for execution nodes, launching argLaunchPurgeJob with the
        // caller's entity name and keys passed through unchanged.
        inRegistry.put(ArgoUserActions.ARG_LAUNCH_PURGE_JOB, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.LAUNCH_PURGE_JOB, null, null,
                        true,true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = JobFormCommandFactory.createRunBackgroundJobFormCommand("FORM_JOB_EXECUTION_NODES"
                                , "argLaunchPurgeJob");
                        ViewHelper.setParentWindow(formCommand,getParentWindow());
                        formCommand.execute(inEntityName,inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Generates invoices from the selected batch invoices through GenerateBatchInvoiceCommand
        // with the bilGenerateInvoiceFromBatch submit name, always as BatchInvoice entities.
        inRegistry.put(BillingUserActions.BIL_INVOICE_GENERATE_FROM_BATCH, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                AbstractUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.INVOICE_GENERATE_FROM_BATCH, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new GenerateBatchInvoiceCommand("bilGenerateInvoiceFromBatch");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("BatchInvoice", inPrimaryKeys);

                    }
                };
                return command;
            }
        });

        // Same job form as the purge launch, but the job it starts is
        // bilLaunchGenerateInvoiceForQueuedBatchInvoiceJob.
        inRegistry.put(BillingUserActions.LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE, new AbstractUiEntityCommandFactory() {
                    public IUiEntityCommand create() {
                        IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.LAUNCH_GENERATE_INVOICE_FOR_QUEUED_BATCH_INVOICE, null, null,
                                true,true) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                IEntityCommand entityCommand = JobFormCommandFactory.createRunBackgroundJobFormCommand("FORM_JOB_EXECUTION_NODES"
                                , "bilLaunchGenerateInvoiceForQueuedBatchInvoiceJob");
                                ViewHelper.setParentWindow(entityCommand,getParentWindow());
                                entityCommand.execute(inEntityName,inPrimaryKeys);
                            }
                        };
                        return command;
                    }
                }
        );

        // Opens the correction form for chargeable unit events with the caller's entity and keys;
        // unlike the correction forms that follow, no parent window is set on it.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHARGEABLE_UNIT_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL036");
                        variformUiCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Correction form variant, parented to this command's window, passing the caller's entity
        // name and keys through.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_IBOB, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_UNIT_EVENT_IBOB, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL037");
                        ViewHelper.setParentWindow(variformUiCommand, getParentWindow());
                        variformUiCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Correction form variant for the intended in and out fields, built exactly like the one
        // above.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL039");
                        ViewHelper.setParentWindow(variformUiCommand, getParentWindow());
                        variformUiCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // String flex field correction form, parented and executed the same way as the other
        // correction forms.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL139");
                        ViewHelper.setParentWindow(variformUiCommand, getParentWindow());
                        variformUiCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Flex field correction runs as a bulk update submitted through processCrud, so all
        // selected events receive the same values.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_FLEX_FIELD, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_UNIT_EVENT_FLEX_FIELD, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL038", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Cargo correction, also a bulk update through processCrud over every selected key.
        inRegistry.put(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_CARGO, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_UNIT_EVENT_CARGO, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL040", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Cancels chargeable unit events after the same count-based delete prompt that invoice
        // delete uses. The marine and appointment cancel actions below repeat this flow and differ
        // only in the entity name given to bilCancelEvent.
        inRegistry.put(ArgoUserActions.INV_CANCEL_UNIT_EVENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CANCEL_UNIT_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
                        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length), FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(final ButtonType inOption) {
                                // user has chosen to cancel the events
                                if (ButtonType.YES.equals(inOption)) {
                                    IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCancelEvent");
                                    ViewHelper.setParentWindow(entityCommand, ControllerHelper.getMainFrame());
                                    // The entity name is fixed to ChargeableUnitEvent, and the
                                    // submission is parented to the main frame like the invoice
                                    // delete.
                                    entityCommand.execute("ChargeableUnitEvent", inPrimaryKeys);
                                }
                                // user has declined, nothing is deleted
                                else {
                                    // A declined cancel only writes the nothing-deleted status
                                    // message.
                                    PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
                                    ControllerHelper.setStatusBarMessage(message);
                                }

                            }
                        });
                    }
                };
                return command;
            }
        });

        // Marine event correction as a bulk update through processCrud over all selected keys.
        inRegistry.put(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_MARINE_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL033", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }

        });

        // Marine event date correction, another bulk update through processCrud.
        inRegistry.put(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT_DATES, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_MARINE_EVENT_DATES, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL035", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }

        });

        // Marine flex field correction uses a plain form command rather than a bulk update,
        // passing the caller's entity and keys through.
        inRegistry.put(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT_FLEX_FIELD, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_MARINE_EVENT_FLEX_FIELD, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand variformUiCommand = new VariformUiCommand("BIL034");
                        ViewHelper.setParentWindow(variformUiCommand, getParentWindow());
                        variformUiCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }

        });

        // Same confirmation flow as the unit event cancel, submitting bilCancelEvent for
        // ChargeableMarineEvent.
        inRegistry.put(ArgoUserActions.VSL_CANCEL_MARINE_EVENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CANCEL_MARINE_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
                        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length), FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(final ButtonType inOption) {
                                // user has chosen to cancel the events
                                if (ButtonType.YES.equals(inOption)) {
                                    IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCancelEvent");
                                    ViewHelper.setParentWindow(entityCommand, ControllerHelper.getMainFrame());
                                    entityCommand.execute("ChargeableMarineEvent", inPrimaryKeys);
                                }
                                // user has declined, nothing is deleted
                                else {
                                    PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
                                    ControllerHelper.setStatusBarMessage(message);
                                }

                            }
                        });
                    }
                };
                return command;
            }
        });

        // Appointment event correction as a bulk update through processCrud.
        inRegistry.put(ArgoUserActions.ROD_CORRECT_APPOINTMENT_EVENT_ATTRIBUTES, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_APPOINTMENT_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL128", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Appointment unit event correction, a bulk update over the selected keys.
        inRegistry.put(ArgoUserActions.ROD_CORRECT_UNIT_EVENT_ATTRIBUTES, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_APPOINTMENT_UNIT_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL129", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Appointment flex field correction, a bulk update through processCrud.
        inRegistry.put(ArgoUserActions.ROD_CORRECT_APPOINTMENT_EVENT_FLEX_FIELD, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CORRECT_CHG_APPOINTMENT_FLEX_FIELD, null, null,
                        true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand formCommand = new ShowBulkBusinessUpdateFormCommand("BIL130", "processCrud");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }

        });

        // Same confirmation flow as the other cancels, submitting bilCancelEvent for
        // ChargeableAppointmentEvent.
        inRegistry.put(ArgoUserActions.ROD_CANCEL_APPOINTMENT_EVENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.CANCEL_CHG_APPOINTMENT_EVENT, null, null,
                        true) {
                    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
                        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length), FrameworkPropertyKeys.LABEL_ACTION_DELETE, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(final ButtonType inOption) {
                                // user has chosen to cancel the events
                                if (ButtonType.YES.equals(inOption)) {
                                    IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCancelEvent");
                                    ViewHelper.setParentWindow(entityCommand, ControllerHelper.getMainFrame());
                                    entityCommand.execute("ChargeableAppointmentEvent", inPrimaryKeys);
                                }
                                // user has declined, nothing is deleted
                                else {
                                    PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
                                    ControllerHelper.setStatusBarMessage(message);
                                }

                            }
                        });
                    }
                };
                return command;
            }
        });

        // Turns whatever was selected into trading partner keys before submitting argExportSnx;
        // the entity name decides how the keys are derived.
        inRegistry.put(ArgoUserActions.EDI_CONFIG_EXPORT_SNX, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.ARG_EXPORT_SNX, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        UserContext userContext = FrameworkPresentationUtils.getUserContext();
                        // A null entity name exports every trading partner: the query returns all
                        // partner keys and the incoming keys are discarded.
                        if (inEntityName == null) {// export all trading partners
                            // Only the key field is requested, since nothing but the keys is
                            // needed for the export.
                            DomainQuery dq = QueryUtils.createDomainQuery("EdiTradingPartner").addDqField(EdiField.EDIPTNR_GKEY);
                            BizResponse response = CrudDelegate.doDomainQuery(userContext, dq);
                            QueryResult result = response.getQueryResult();
                            // The array is sized from the total result count and filled by index,
                            // so a result of 3 rows yields keys at positions 0, 1 and 2, and zero
                            // rows gives an empty array.
                            inPrimaryKeys = new Serializable[result.getTotalResultCount()];
                            for (int i = 0; i < result.getTotalResultCount(); i++) {
                                inPrimaryKeys[i] = (Serializable) result.getValue(i, EdiField.EDIPTNR_GKEY);
                            }
                        } else if ("Complex".equals(inEntityName)) {
                            DomainQuery dq = QueryUtils.createDomainQuery("EdiTradingPartner")
                                    .addDqField(EdiField.EDIPTNR_GKEY)
                                    .addDqPredicate(PredicateFactory.in(EdiField.EDIPTNR_COMPLEX, inPrimaryKeys));
                            BizResponse response = CrudDelegate.doDomainQuery(userContext, dq);
                            QueryResult result = response.getQueryResult();
                            inPrimaryKeys = new Serializable[result.getTotalResultCount()];
                            for (int i = 0; i < result.getTotalResultCount(); i++) {
                                inPrimaryKeys[i] = (Serializable) result.getValue(i, EdiField.EDIPTNR_GKEY);
                            }
                        } else if ("EdiSession".equals(inEntityName)) {
                            Serializable ptnrGkey = (Serializable) ViewHelper.getEntityFieldValue("EdiSession", inPrimaryKeys[0], EdiField.EDISESS_TRADING_PARTNER);
                            inPrimaryKeys = new Serializable[]{ptnrGkey};
                        } else if ("EdiMailbox".equals(inEntityName)) {
                            Serializable ptnrGkey = (Serializable) ViewHelper.getEntityFieldValue("EdiMailbox", inPrimaryKeys[0], EdiField.EDIMLBX_TRADING_PARTNER);
                            inPrimaryKeys = new Serializable[]{ptnrGkey};
                        }
                        // Any other entity name falls through with its keys unchanged, which are
                        // then submitted as trading partner keys. Reassigning the parameter is
                        // possible in this method because no callback captures it.
                        IEntityCommand innerCommand = new SubmitWithoutFormCommand("argExportSnx");
                        ViewHelper.setParentWindow(innerCommand, getParentWindow());
                        innerCommand.execute("EdiTradingPartner", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Submits bilCopyTariffRateToToday for the selected TariffRate keys, with no form and no
        // confirmation.
        inRegistry.put(BillingUserActions.BIL_COPY_TARIFF_RATE_TO_TODAY, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.COPY_TARIFF_RATE_TO_TODAY, null, null,
                        false, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        IEntityCommand entityCommand = new SubmitWithoutFormCommand("bilCopyTariffRateToToday");
                        ViewHelper.setParentWindow(entityCommand, getParentWindow());
                        entityCommand.execute("TariffRate", inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        // Opens the clone form for the selected contracts, with the entity name fixed to Contract
        // whatever the caller passed.
        inRegistry.put(BillingUserActions.BIL_CLONE_CONTRACT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                return new AbstractUiEntityCommand(BillingPropertyKeys.CLONE_CONTRACT, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // the clone form asks for the effective date and copies the selected contracts
                        IEntityCommand formCommand = new VariformUiCommand("FORM_CLONE_CONTRACT");
                        ViewHelper.setParentWindow(formCommand, getParentWindow());
                        formCommand.execute("Contract", inPrimaryKeys);
                    }
                };
            }
        });

        // Opens the payment create form for the selected rows, passing the caller's entity name
        // and keys through unchanged.
        inRegistry.put(BillingUserActions.BIL_INVOICE_RECORD_PAYMENT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(BillingPropertyKeys.BIL_INVOICE_RECORD_PAYMENT, null, null,
                        false, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        PaymentShowCreateFormCommand paymentCreateFormCommand = new PaymentShowCreateFormCommand("BIL094", true);
                        ViewHelper.setParentWindow(paymentCreateFormCommand, getParentWindow());
                        paymentCreateFormCommand.execute(inEntityName, inPrimaryKeys);
                    }

                };
                return command;
            }
        });

        // Opens the invoice credit form with an empty key array, so the form starts without any
        // selection whatever rows were selected.
        inRegistry.put(BillingUserActions.BIL_CREATE_INVOICE_CREDIT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                return new AbstractUiEntityCommand(BillingPropertyKeys.CREATE_INVOICE_CREDIT, null, null, false, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand invoideCreditCommand = new VariformUiCommand("FORM_INVOICE_CREDIT");
                        ViewHelper.setParentWindow(invoideCreditCommand, getParentWindow());
                        invoideCreditCommand.execute(inEntityName, new Serializable[0]);
                    }
                };
            }
        });

        // Same shape as the invoice credit action but for the open credit form; the selected keys
        // are discarded here too.
        inRegistry.put(BillingUserActions.BIL_CREATE_OPEN_CREDIT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                return new AbstractUiEntityCommand(BillingPropertyKeys.CREATE_OPEN_CREDIT, null, null, false, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        VariformUiCommand openCreditCommand = new VariformUiCommand("FORM_OPEN_CREDIT");
                        ViewHelper.setParentWindow(openCreditCommand, getParentWindow());
                        openCreditCommand.execute(inEntityName, new Serializable[0]);
                    }
                };
            }
        });

        // Opens the credit inspector in a dialog that is not modal, running it against Credit for
        // the selected keys.
        inRegistry.put(BillingUserActions.BIL_CREDIT_INSPECT, new AbstractUiEntityCommandFactory() {
            public IUiEntityCommand create() {
                AbstractUiEntityCommand command =
                        new AbstractUiEntityCommand(BillingPropertyKeys.INSPECT_CREDIT, null, null, true, false) {
                            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                                VariformUiCommand command = new VariformUiCommand("CREDIT_INSPECTOR");
                                // Destination and modality are set before execute so they apply
                                // when the inspector is built.
                                command.setAttribute("destination", DestinationEnum.DIALOG);
                                command.setAttribute("modalDialog", false);
                                command.setParent(getParentWindow());
                                command.execute("Credit", inPrimaryKeys);
                            }
                        };
                return command;
            }
        });
    }

    /**
     * Publishes a CREATE entity event for the given entity name on the current request's UI event
     * manager, with the provider as source and a one-element key array holding null. It needs a
     * current ULC request context, because that context is used without a null check.
     */
    protected void refreshTable(String inEntity) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, inEntity, new Serializable[]{null});
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
    }

    /**
     * Returns the presentation layer's current user context, which may be null; the customer
     * inspect command and the batch lookup both call it at execute time.
     */
    @Nullable
    private UserContext getUserContext() {
        return FrameworkPresentationUtils.getUserContext();
    }

    /**
     * Asks the billing facade, looked up by bean name on each call, which batch invoice keys
     * belong to the given invoices. The result may be null, and the delete command treats null and
     * an empty array alike.
     */
    @Nullable
    private Serializable[] getBatchInvoiceGkeysForInvoices(Serializable[] inPrimaryKeys) {
        final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        // The facade receives the current user context, a new collector and the same keys the
        // delete will submit.
        return bizFacade.getBatchInvoiceGkeysForInvoices(getUserContext(), messageCollector, inPrimaryKeys);
    }

}
