/*
 * Drives the table of invoice items shown under an invoice, and the forms that create, update and
 * delete those items. Before a create or update form opens, the parent invoice's customers,
 * currency, date, status and draft number are loaded into fields that every form of this
 * controller shares. The form's widgets are then kept in fields, so listeners can recompute the
 * item amount and rebuild the tariff rate list of values as the user edits. Choosing a tariff rate
 * fills in the rate, currency, limits and exchange rate, and the computed amount is written back
 * into the submitted field changes. Creating an item also runs server actions that add items for
 * included tariffs and recalculate the invoice discounts.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.table.AbstractBillingValueConverter;
import com.talbero.billing.ulc.server.application.view.form.CreateInvoiceItemLayoutStrategy;
import com.talbero.billing.ulc.server.application.view.form.UpdateInvoiceItemLayoutStrategy;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableColumnResizerManager;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.event.FilterUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationUtil;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.table.ULCTableColumn;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTable;

import org.jetbrains.annotations.Nullable;

public class InvoiceItemChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

    /**
     * Takes the master reference field as a string id and turns it into a MetafieldId before
     * passing it to the superclass.
     */
    public InvoiceItemChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId));
    }

    public InvoiceItemChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        // The converter gets _invoiceGkey as it stands when the table view is configured. A later
        // setInvoiceGkey call assigns a new Long to the field and does not reach a converter built
        // earlier.
        inTableView.getTable().getMetafieldTableModel().setValueConverter(new InvoiceItemValueConvertor(_invoiceGkey));
    }

    @Override
    protected AbstractMetafieldTableModel createTableModel() {
        // Whatever orderings the inherited model set are replaced by one ascending sort on item
        // gkey, so items are listed in key order.
        final AbstractMetafieldTableModel tableModel = super.createTableModel();
        // Customized default ordering on Items.
        tableModel.setOrderings(new SortSequence(Ordering.asc(BillingField.ITEM_GKEY)));
        return tableModel;
    }

    @Override
    protected String getPopupMenuGroupCategory() {
        // Fixed category key under which this table's popup menu group is found.
        return "invItems";
    }

    /**
     * Adds a table action; the delete action asks for confirmation before deleting.
     *
     * @param inAction  The desired NavisFlow action to add.
     * @param inDesc    The FlowUI description of the desired action.
     * @param inLocations   The location to add the action.
     * @param inCommand     The command to be associated with the inAction.
     * @return  result of the superclass call
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public boolean addActionElement(UserAction inAction, final ITableActionDescription inDesc, final TableLocation inLocations, IEntityCommand inCommand) {
        // For DELETE the command passed in is replaced, so the caller's delete command never runs.
        // Every other action is handed to the superclass unchanged.
        if (inAction.equals(FrameworkUserActions.DELETE)) {
            //Use Ordinary Action with Prompt
            inCommand = new AbstractUiEntityCommand(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, null, null, true) {
                @Override
                public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
                    final PropertyKey title = FrameworkPropertyKeys.LABEL_ACTION_DELETE;
                    // The prompt key carries the number of selected rows, so three selected items
                    // build the prompt with the count 3.
                    final PropertyKey prompt = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, inPrimaryKeys.length);
                    final PropertyKey cancel = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;

                    // showQuestion does not return the user's choice. The deletion runs inside the
                    // callback's safeExecute once the user has answered.
                    OptionDialog.showQuestion(
                            prompt,
                            title,
                            ButtonTypes.YES_NO,
                            new AbstractCarinaOptionCommand() {
                                @Override
                                protected void safeExecute(ButtonType inOption) {
                                    // Any answer other than YES leaves the rows untouched and only
                                    // sets the nothing-deleted status bar message.
                                    if (!ButtonType.YES.equals(inOption)) {
                                        ControllerHelper.setStatusBarMessage(cancel);
                                        return;
                                    }

                                    // The delete goes to the server action bilInvoiceItemDelete
                                    // without a form, using the entity name and primary keys that
                                    // the table passed to execute.
                                    IEntityCommand command = new SubmitWithoutFormCommand("bilInvoiceItemDelete");
                                    ViewHelper.setParentWindow(command, getParentWindow());
                                    command.execute(inEntityName, inPrimaryKeys);
                                }
                            });
                }
            };
            return super.addActionElement(inAction, inDesc, inLocations, inCommand);
        } else {
            return super.addActionElement(inAction, inDesc, inLocations, inCommand);
        }

    }

    @Override
    protected void finalizeTableView(IMetafieldTableView inTableView) {
        // One filter listener is made for this table and registered with the request's UI event
        // manager, so filtering retitles the navigator node. _filterListener keeps the reference.
        _filterListener = new NavigatorFilterUiListener(this);
        getRequestContext().getUiEventManager().addListener(_filterListener);
        // Column resizer support is added only when the table does not resize its columns on its
        // own.
        if (inTableView.getTable().getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
            TableColumnResizerManager resizerManager = TableColumnResizerManager.getInstance();
            resizerManager.handleTable(inTableView.getTable());
        }
    }

    /**
     * Accepts any Serializable but casts it to Long, so a key of another type throws
     * ClassCastException. The new key is used by tariff list loads that run later.
     */
    public void setInvoiceGkey(Serializable inInvoiceGkey) {
        _invoiceGkey = (Long) inInvoiceGkey;
    }

    /**
     * Retitles the navigator node that owns this table each time the table applies a filter. It
     * uses the saved query name when there is one, and the node's own text otherwise.
     */
    private static class NavigatorFilterUiListener implements IUiListener {

        /**
         * The controller whose filter events this listener handles.
         */
        private IPanelController _controller;

        private NavigatorFilterUiListener(IPanelController inController) {
            _controller = inController;
        }

        /**
         * The manager sends every UI event here; only FilterUiEvents are acted on.
         */
        public void onUiEvent(UiEvent inEvent) {
            if (inEvent instanceof FilterUiEvent) {
                FilterUiEvent filterEvent = (FilterUiEvent) inEvent;
                IPanelController sourceController = filterEvent.getController();
                // An identity check: only events raised by this listener's own controller instance
                // go further.
                if (sourceController != _controller) {
                    return;
                }
                // A controller that is not hosted in a navigator node has no owning node, and the
                // event is dropped.
                INavigation owningNode = NavigationUtil.findOwningNodeInNavigator(sourceController);
                if (owningNode != null) {
                    handleEvent(owningNode, filterEvent);
                }
            }
        }

        @SuppressWarnings({"unchecked"})
        protected void handleEvent(INavigation inNode, FilterUiEvent inFilterEvent) {
            // For example, a filter applied from a saved query named Open items titles the node
            // Open items. If there is no query name field, or its value is null, the title falls
            // back to the node's own text.
            ValueHolder values = inFilterEvent.getValues();

            if (values != null && values.isFieldPresent(SimpleSavedQueryField.QUERY_NAME)) {
                if (values.getFieldValue(SimpleSavedQueryField.QUERY_NAME) != null) {
                    String filterName = (String) values.getFieldValue(SimpleSavedQueryField.QUERY_NAME);
                    // title the node with the filter name
                    HardCodedResourceKey titelPropertyKey = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("TITLE"), filterName);
                    ControllerHelper.getNavigator().setTitle(inNode, titelPropertyKey);
                    // Returning here skips the fallback title below.
                    return;
                }
            }
            // otherwise, just use the standard node text
            HardCodedResourceKey titelPropertyKey = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("TITLE"), inNode.getText());
            ControllerHelper.getNavigator().setTitle(inNode, titelPropertyKey);
        }
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // Builds the show-update-form command. The overrides below load invoice details, pick the
        // update layout, seed the tariff list and attach amount listeners.
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Invoice details must be loaded before the factory is built. The status passed to
                // it, and the customer and invoice keys that populateForm uses, come from that
                // load.
                InvoiceItemChildTableViewController.this.obtainInvoiceDetails();
                return new UpdateInvoiceItemMetafieldFormViewFactory(inForm, inFormAction, _invoiceStatus);
            }

            @Override
            protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
                // The tariff rate widget must be stored before updateTariffLov runs, because that
                // method does nothing while _tariffRateWidget is null.
                _tariffRateWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_TARIFF_RATE);
                // the billing date selects the tariff rates offered in the lov
                Date date = (Date) inCurrentValues.getFieldValue(BillingBizMetafield.ITEM_BILLING_DATE);
                // Starts _itemAmount from the stored amount, so an update that never recomputes
                // still has the current amount to submit.
                _itemAmount = (Double) inCurrentValues.getFieldValue(BillingField.ITEM_AMOUNT);
                // In case user wants to change tariff id
                updateTariffLov(_custGkey, _contractCustGkey, date, _invoiceGkey);
                super.populateForm(inCurrentValues, inFormView);
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                // The superclass configures the view first. initWidgets must then fill the widget
                // fields before the listener helpers run, because they use those fields.
                super.configureView(inFormView);
                initWidgets(inFormView);
                // On the update form the amount is recomputed from quantity billed, rate billed
                // and flat rate. Unlike the create form, no tariff rate, date or quantity-copy
                // listeners are added here.
                addAmountListnerToQuantityWidget();
                addAmountListnerToRateBilledWidget();
                addAmountListnerToFlatRateWidget();
            }

            @Override
            protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fieldChanges = super.getFieldChanges();
                        // The amount is swapped only when the form reports an amount change. The
                        // new value is _itemAmount, which is the last amount computed by
                        // updateItemAmount or the one loaded in populateForm.
                        if (fieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
                            fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, _itemAmount);
                        }
                        return fieldChanges;
                    }
                };
                return updateCommand;
            }
        };
    }

    @SuppressWarnings({"unchecked"})
    private void obtainInvoiceDetails() {

        // Loads once per controller, and after a load that found a payee customer, later calls
        // return at once. If the payee customer key comes back null, the next call queries again.
        if (_custGkey == null) {
            Serializable masterPk = getMasterPrimaryKey();
            MetafieldIdList argoFields = new MetafieldIdList();
            argoFields.add(BillingCompoundField.INVOICE_CURRENCY_GKEY);
            argoFields.add(BillingCompoundField.INVOICE_CURRENCY_ID);
            argoFields.add(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
            argoFields.add(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
            argoFields.add(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_GKEY);
            argoFields.add(BillingField.INVOICE_EFFECTIVE_DATE);
            argoFields.add(BillingField.INVOICE_DRAFT_NBR);
            argoFields.add(BillingField.INVOICE_STATUS);
            // One read of the master invoice by its primary key brings back currency, customers,
            // effective date, draft number and status together.
            ValueHolder values = ViewHelper.getEntityFieldValues("Invoice", masterPk, argoFields, true);
            _custGkey = (Long) values.getFieldValue(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
            _contractCustGkey = (Long) values.getFieldValue(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_GKEY);
            _currencyGkey = (Long) values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_GKEY);
            _currencySignificantDigits = (Long) values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
            // When the currency has no digit count, amount rounding and display use 2 decimal
            // places.
            if (_currencySignificantDigits == null) {
                _currencySignificantDigits = 2L;
            }
            _currencyId = (String) values.getFieldValue(BillingCompoundField.INVOICE_CURRENCY_ID);
            _invoiceDate = (Date) values.getFieldValue(BillingField.INVOICE_EFFECTIVE_DATE);
            _invoiceStatus = (InvoiceStatusEnum) values.getFieldValue(BillingField.INVOICE_STATUS);
            _invoiceDraftNumber = (Long) values.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
            _invoiceGkey = (Long) values.getFieldValue(BillingField.INVOICE_GKEY);
        }
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // the Invoice Items node lists the items of every invoice, and has none to add to
                if (getMasterPrimaryKey() == null) {
                    throw BizFailure.create(BillingPropertyKeys.INVOICE_ITEM_ADD_NEEDS_INVOICE, null);
                }
                // Must come after the master key check. It reads the invoice by that key and fills
                // the status and draft number tested next.
                InvoiceItemChildTableViewController.this.obtainInvoiceDetails();

                // Items cannot be added to a FINAL or CANCELLED invoice, and the error carries the
                // invoice's draft number. Any other status, null included, lets the form open.
                if (InvoiceStatusEnum.FINAL.equals(_invoiceStatus)) {
                    throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{_invoiceDraftNumber});
                } else if (InvoiceStatusEnum.CANCELLED.equals(_invoiceStatus)) {

                    throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{_invoiceDraftNumber});

                }

                // The create form is always form BIL024, laid out by the create-item strategy,
                // whatever form the command was given.
                Form form = ViewHelper.findForm("BIL024");
                return new CreateInvoiceItemMetafieldFormViewFactory(form, inFormAction);
            }

            @Override
            protected ICreateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
                // A parent-aware create command. Its field changes are adjusted here, and its
                // submission is handed to InvoiceItemSubmitter.
                final CreateFormDataCommand createCommand = new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation{
                        FieldChanges fieldChanges = super.getFieldChanges();
                        // The GL code is set before the amount is swapped. Both steps edit the
                        // same FieldChanges object, which is returned to the command.
                        setProperGlCode(fieldChanges);
                        //Use the formated amount - amount will be converted.
                        if (fieldChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
                            fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, _itemAmount);
                        }
                        return fieldChanges;
                    }
                };
                // The custom submitter does the create itself, then adds items for included
                // tariffs and recalculates discounts.
                createCommand.setSubmitter(new InvoiceItemSubmitter());
                return createCommand;
            }

            // Copies a GL code onto the new item from the chosen tariff rate, or from that rate's
            // tariff when the rate has none.
            private void setProperGlCode(final FieldChanges inOutFieldChanges) {
                // Empty field changes are left alone, and so are changes with no tariff rate
                // chosen.
                if (!inOutFieldChanges.getFieldSet().isEmpty()) {
                    FieldChange tariffRateChange = inOutFieldChanges.getFieldChange(BillingField.ITEM_TARIFF_RATE);
                    Long tariffRateGkey = tariffRateChange == null ? null : (Long) tariffRateChange.getNewValue();
                    if (tariffRateGkey != null) {
                        String rateGlCode = (String) ViewHelper.getEntityFieldValue("TariffRate",
                                tariffRateGkey, BillingField.RATE_GL_CODE);
                        // The rate's own GL code wins. A rate without one takes the GL code of its
                        // tariff, and if that is null too, the item GL code change is set to null.
                        if (rateGlCode != null) {
                            inOutFieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, rateGlCode);
                        } else {
                            Long tariffGkey = (Long) ViewHelper.getEntityFieldValue("TariffRate",
                                    tariffRateGkey, BillingField.RATE_TARIFF);
                            // When the rate has no tariff either, no GL code change is made at
                            // all.
                            if (tariffGkey != null) {
                                String glCode = (String) ViewHelper.getEntityFieldValue("Tariff",
                                        tariffGkey, BillingField.TARIFF_GL_CODE);
                                inOutFieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, glCode);
                            }
                        }
                    }
                }
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // The widget fields must be filled before the widgets are seeded and the listeners
                // added, since both steps use them.
                initWidgets(inFormView);
                // A new item starts on the invoice's effective date with a quantity and billed
                // quantity of 1.
                _dateWidget.setValue(_invoiceDate);

                _itemQuantityBilledWidget.setValue(1.0);
                _itemQuantityWidget.setValue(1.0);

                addNewItemWidgetListners(inFormView);
                // The tariff list is built for the invoice date, the same date the date widget was
                // just given.
                updateTariffLov(_custGkey, _contractCustGkey, _invoiceDate, _invoiceGkey);
            }
        };
    }

    /**
     * If the invoice status is FINAL or CANCELLED then an error is thrown.
     * @param inFormId
     * @param inTableView
     * @return delete command.
     */
    @Override
    protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView){
        return new ShowDeleteFormCommand(inFormId) {
            @Override
            public PropertyKey getPromptMessage() {

                // Loads and caches the invoice details here, so the status check works even if no
                // create or update form was opened first. Any status other than FINAL or CANCELLED
                // falls through to the inherited prompt.
                obtainInvoiceDetails();
                if (InvoiceStatusEnum.FINAL.equals(_invoiceStatus)) {
                    throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{_invoiceDraftNumber});
                } else if (InvoiceStatusEnum.CANCELLED.equals(_invoiceStatus)) {
                    throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{_invoiceDraftNumber});
                }
                return super.getPromptMessage();
            }
        };
    }

    /**
     * Add listeners to the widgets of the new item form.
     *
     * @param inFormView  inFormView
     */
    private void addNewItemWidgetListners(IMetafieldFormView inFormView) {
        // Looks up the tariff rate widget for the create form. When the form has none, only the
        // quantity-billed amount listeners are attached.
        _tariffRateWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_TARIFF_RATE);

        addAmountListnerToQuantityWidget();
        // These listeners read _tariffRateWidget and the date and rate widgets, so they are added
        // only when a tariff rate widget exists.
        if (_tariffRateWidget != null) {
            addQuantityListnerToBilledQuantityWidget();
            addListnerToDateWidget();
            addListnerToTariffRateWidget(inFormView);
            addAmountListnerToRateBilledWidget();
        }
        // This listener also recomputes the amount whenever quantity billed changes.
        _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });

    }

    /**
     * Each create or update form that is configured overwrites these controller fields, so
     * listeners and helpers always work on the most recently configured form. A field the form
     * lacks leaves its widget field null.
     */
    private void initWidgets(IMetafieldFormView inFormView) {
        _dateWidget = inFormView.getForm().getFormWidget(BillingBizMetafield.ITEM_BILLING_DATE);
        _itemDescriptionWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_DESCRIPTION);
        _itemRateBilledWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_RATE_BILLED);
        _itemFlatRateAmountWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_FLAT_RATE_AMOUNT);
        _itemAmountWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_AMOUNT);
        _itemRateIsFlatWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_RATE_IS_FLAT_RATE);
        _itemExchangeRateValueWidget = inFormView.getForm().getFormWidget(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE);
        _itemExchangeRateWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_X_RATE_RATE);
        _itemRateCurrencyWidget = inFormView.getForm().getFormWidget(BillingCompoundField.ITEM_RATE_CURRENCY_ID);
        _itemRateMinAmount = inFormView.getForm().getFormWidget(BillingField.ITEM_RATE_MIN_AMOUNT);
        _itemRateMaxAmount = inFormView.getForm().getFormWidget(BillingField.ITEM_RATE_MAX_AMOUNT);
        _itemQuantityBilledWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_QUANTITY_BILLED);
        _itemQuantityWidget = inFormView.getForm().getFormWidget(BillingField.ITEM_QUANTITY);
        _itemCustomerTariffId = inFormView.getForm().getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
        _itemServiceExtractRefId = inFormView.getForm().getFormWidget(BillingField.ITEM_SERVICE_EXTRACT_REF_ID);
        _itemNotes = inFormView.getForm().getFormWidget(BillingField.ITEM_NOTES);
    }

    /**
     * Create-item form view factory whose only change is the CreateInvoiceItemLayoutStrategy
     * layout.
     */
    protected static class CreateInvoiceItemMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        protected CreateInvoiceItemMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new CreateInvoiceItemLayoutStrategy();
        }
    }

    /**
     * Returns field id used/selected when an item is copied to the clipboard.
     *
     * @return Field id
     */
    @Override
    @Nullable
    protected MetafieldId getClipboardCopyMetafieldId() {
        // The selected column index decides which field is copied. A zero or negative index gives
        // null.
        int column = getTableView().getTable().getSelectedColumn();
        //Column zero is selection column, actual data always start from one.
        if (column > 0) {
            ULCCarinaTableColumnModel tableColumnModel = getTableView().getTable().getCarinaColumnModel();
            if (tableColumnModel != null) {
                ULCTableColumn tableColumn = tableColumnModel.getColumn(column);
                if (tableColumn != null) {
                    Object identifier = tableColumn.getIdentifier();
                    // Only a column whose identifier is a MetafieldId names a field to copy; any
                    // other identifier gives null.
                    if (identifier instanceof MetafieldId) {
                        return (MetafieldId) identifier;
                    }
                }
            }
        }

        return null;
    }

    /**
     * An inner class, not a static one, because createLayout reads the controller's
     * _currencySignificantDigits.
     */
    protected class UpdateInvoiceItemMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        private InvoiceStatusEnum _status;

        protected UpdateInvoiceItemMetafieldFormViewFactory(Form inForm, FormAction inFormAction, final InvoiceStatusEnum inInvoiceStatusEnum) {
            super(inForm, inFormAction);
            _status = inInvoiceStatusEnum;
        }

        @Override
        protected ILayoutStrategy createLayout() {
            // The layout receives true for every status other than DRAFT, a null status included,
            // along with the currency digit count.
            return new UpdateInvoiceItemLayoutStrategy(!InvoiceStatusEnum.DRAFT.equals(_status), _currencySignificantDigits);
        }
    }

    /**
     * A new billing date rebuilds the tariff rate list for that date, which is read back from
     * _dateWidget.
     */
    private void addListnerToDateWidget() {
        _dateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                updateTariffLov(_custGkey, _contractCustGkey, _invoiceGkey);
            }
        });
    }

    /**
     * Copies each new quantity billed value into quantity, so the two match after each change to
     * quantity billed.
     */
    private void addQuantityListnerToBilledQuantityWidget() {
        _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                _itemQuantityWidget.setValue(inEvent.getFormWidgetSource().getValue());
            }
        });
    }

    private void addAmountListnerToQuantityWidget() {
        // Add a listener to the quantity field to recalculate item amount.
        _itemQuantityBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });
    }

    private void addAmountListnerToRateBilledWidget() {
        // Add a listener to the rate billed field to recalculate item amount.
        _itemRateBilledWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });

    }

    private void addAmountListnerToFlatRateWidget() {
        // Add a listener to the flat rate field to recalculate item amount.
        _itemFlatRateAmountWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                updateItemAmount();
            }
        });

    }

    /**
     * Add a listener to the tariff rate field to recalculate item amount.
     *
     * @param inFormView IMetafieldFormView
     */
    private void addListnerToTariffRateWidget(final IMetafieldFormView inFormView) {
        //This handles the custom rate type validation.
        _tariffRateWidget.addEventListener(new AbstractCarinaEventListener("onBlur") {

            // Runs when the tariff rate widget loses focus. It reports the error flagged by the
            // value listener below, resets the choice to "--", gives the widget focus again and
            // clears the flag, so the error is shown once for each flagged choice.
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                if (_currentTariffRateInError) {
                    OptionDialog.showError(
                            BillingPropertyKeys.ERRKEY__CUSTOM_RATE_IS_NOT_SUPPORTED_FOR_MANUAL_INVOICE,
                            FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
                    _tariffRateWidget.setValue("--", true);
                    _tariffRateWidget.requestFocus();
                    _currentTariffRateInError = false;
                }
            }
        });
        //This handles the UI Stuffs
        _tariffRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @SuppressWarnings({"unchecked"})
            public void safeValueChanged(FormValueEvent inEvent) {
                // One entity read of the chosen rate fetches its amount, flat flag, tariff
                // description, currency and minimum and maximum limits.
                MetafieldIdList argoFields= new MetafieldIdList();
                Long tariffChoiceId = (Long) _tariffRateWidget.getValue();
                // The billing date read here later picks the exchange rate.
                Date billingDate = (Date) _dateWidget.getValue();
                argoFields.add(BillingField.RATE_AMOUNT);
                argoFields.add(BillingField.RATE_IS_FLAT_RATE);
                argoFields.add(BillingCompoundField.RATE_TARIFF_DESCRIPTION);
                argoFields.add(BillingCompoundField.RATE_CURRENCY_ID);
                argoFields.add(BillingCompoundField.RATE_CURRENCY_GKEY);
                argoFields.add(BillingField.RATE_MIN_AMOUNT);
                argoFields.add(BillingField.RATE_MAX_AMOUNT);
                argoFields.add(BillingField.RATE_IS_FLAT_RATE);
                ValueHolder values = ViewHelper.getEntityFieldValues("TariffRate", tariffChoiceId, argoFields, true);
                // A custom rate is refused. The flag is set and focus moves to the date widget, so
                // the blur handler above reports it. No rate, currency or amount widget is
                // changed.
                if (isTariffTypeCustomRate(values)) {
                    //Flag the error and move the focus so the blur handler reports it.
                    _currentTariffRateInError = true;
                    _dateWidget.requestFocus();
                    return;
                } else {
                    _currentTariffRateInError = false;
                }
                //TariffRate changed so we need to update Rate Currency and Exchange Rate widgets
                Long rateCurrencyGkey = (Long) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_GKEY);
                String rateCurrencyId = (String) values.getFieldValue(BillingCompoundField.RATE_CURRENCY_ID);
                // The exchange rate widgets are set before updateItemAmount, which reads the
                // exchange rate value widget to convert the total.
                seExchangeRateWidgets(billingDate, rateCurrencyGkey, rateCurrencyId);
                _itemRateCurrencyWidget.setValue(rateCurrencyId);
                _itemDescriptionWidget.setValue(values.getFieldValue(BillingCompoundField.RATE_TARIFF_DESCRIPTION));
                Double itemRateAmount = (Double) values.getFieldValue(BillingField.RATE_AMOUNT);
                Boolean isFlatRate = (Boolean) values.getFieldValue(BillingField.RATE_IS_FLAT_RATE);
                Double itemRateMaxAmount = (Double) values.getFieldValue(BillingField.RATE_MAX_AMOUNT);
                Double itemRateMinAmount = (Double) values.getFieldValue(BillingField.RATE_MIN_AMOUNT);
                _itemRateIsFlatWidget.setValue(isFlatRate);
                // The rate amount, flat flag and limits are put into their widgets first, because
                // updateItemAmount reads them from there.
                _itemRateBilledWidget.setValue(itemRateAmount);
                _itemRateMaxAmount.setValue(itemRateMaxAmount);
                _itemRateMinAmount.setValue(itemRateMinAmount);
                //if the quantity billed is empty then set it to 1.
                if (_itemQuantityBilledWidget.getValue() == null) {
                    _itemQuantityBilledWidget.setValue(1.0);
                }

                // For example, choosing a non-flat rate of 10 while quantity billed is empty sets
                // the quantity to 1, giving an amount of 10 before limits and exchange rate apply.
                updateItemAmount();
                // The customer tariff id is filled last, from the same chosen rate key.
                updateCustomerTariffId(tariffChoiceId, inFormView);
            }
        });
    }

    /**
     * Reads the rate key from the given values, then queries TariffRate for that key's rate type.
     * It returns TRUE only when a row exists and its type is CUSTOM_RATE; with no row it returns
     * FALSE.
     */
    private Boolean isTariffTypeCustomRate(ValueHolder inValues) {
        Boolean retValue = Boolean.FALSE;
        Long rateGkey = (Long) inValues.getFieldValue(BillingField.RATE_GKEY);
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").addDqField(BillingField.RATE_TYPE)
                .addDqPredicate(PredicateFactory.eq(BillingField.RATE_GKEY, rateGkey));
        CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(context, dq);
        QueryResult queryResult = bizResponse.getQueryResult();
        if (queryResult.getTotalResultCount() != 0) {
            // Only the first returned row is examined.
            ValueHolder holder = queryResult.getValueHolder(0);
            RateTypeEnum rateTypeEnum = (RateTypeEnum)holder.getFieldValue(BillingField.RATE_TYPE);
            if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum)) {
                retValue = Boolean.TRUE;
            }
        }
        return retValue;
    }

    /**
     * Update customer tariff id for tariff
     *
     * @param inTariffRateGkey  tariff rate gkey
     * @param inFormView        form view.
     */
    private void updateCustomerTariffId(Long inTariffRateGkey, IMetafieldFormView inFormView) {
        IMetafieldForm form = inFormView.getForm();
        // Nothing changes when there is no rate key, no form, or no customer tariff id widget.
        // Otherwise the widget gets the looked-up id, which may be null.
        if (inTariffRateGkey != null && form != null) {
            IFormWidget customerTariffIdFormWidget = form.getFormWidget(BillingField.ITEM_CUSTOMER_TARIFF_ID);
            if (customerTariffIdFormWidget != null) {
                String customerTariffId = getProperCustomerTariffId(inTariffRateGkey);
                customerTariffIdFormWidget.setValue(customerTariffId);
            }
        }
    }

    /**
     * Returns proper customer tariff id.
     * First searches the Customer Tariff Id on TariffRate
     * If it is null, then returns the customer tariff id on the Tariff.
     *
     * @param inTariffRateGkey  tariff rate gkey.
     * @return tariffid.
     */
    @Nullable
    private String getProperCustomerTariffId(Long inTariffRateGkey) {
        // Needs up to three entity reads: the rate's own id, then the rate's tariff key, then that
        // tariff's id.
        String customerTariffId = (String) ViewHelper.getEntityFieldValue("TariffRate",
                inTariffRateGkey, BillingField.RATE_CUSTOMER_TARIFF_ID);
        if (customerTariffId == null) {
            Long rateTariffGkey = (Long) ViewHelper.getEntityFieldValue("TariffRate",
                    inTariffRateGkey, BillingField.RATE_TARIFF);
            customerTariffId = (String) ViewHelper.getEntityFieldValue("Tariff",
                    rateTariffGkey, BillingField.TARIFF_CUSTOMER_TARIFF_ID);
        }
        return customerTariffId;
    }

    /**
     * Set the currency rate and exchange rate text fields accordingly.
     *
     * @param inBillingDate     billing date.
     * @param inRateCurrencyGkey     rate currency.
     * @param inRateCurrencyId    rate currency id.
     */
    private void seExchangeRateWidgets(Date inBillingDate, Long inRateCurrencyGkey, String inRateCurrencyId) {
        // A rate in the invoice's own currency needs no conversion. The value widget then shows
        // N/A and the rate field becomes null, which updateItemAmount treats as no conversion.
        if (!inRateCurrencyGkey.equals(_currencyGkey)) {
            UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
            // Selects rates from the rate's currency to the invoice currency whose effective date
            // is on or before the billing date, newest first. With rates effective on the 1st and
            // the 15th, a billing date of the 20th uses the rate of the 15th, and a billing date
            // of the 10th uses the rate of the 1st.
            DomainQuery dq = QueryUtils.createDomainQuery("CurrencyExchangeRate").addDqField(BillingField.XRATE_RATE)
                    .addDqField(BillingField.XRATE_GKEY)
                    .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_FROM_CURRENCY, inRateCurrencyGkey))
                    .addDqPredicate(PredicateFactory.eq(BillingField.XRATE_TO_CURRENCY, _currencyGkey))
                    .addDqPredicate(PredicateFactory.le(BillingField.XRATE_EFFECTIVE_DATE, inBillingDate))
                    //this will return the first entity by date (the last date)
                    .addDqOrdering(Ordering.desc(BillingField.XRATE_EFFECTIVE_DATE))
                    .setFormatResultsForUI(true);
            CrudBizDelegate crudDelegate = (CrudBizDelegate) context.getBean("crudBizDelegate");
            BizResponse bizResponse = crudDelegate.processQuery(context, dq);
            QueryResult queryResult = bizResponse.getQueryResult();
            // A missing rate is an error naming both currencies and the date, thrown before either
            // widget changes, so they keep their previous values.
            if (queryResult.getTotalResultCount() == 0) {
                throw new BizFailure(BillingPropertyKeys.CURRENCY_EXCHANGE_RATE_NOT_DEFINED_FOR_DATE, null, new Object[]{inRateCurrencyId, _currencyId, inBillingDate});
            }
            // the first result holds the latest rate
            ValueHolder holder = queryResult.getValueHolder(0);
            Double exchangeRateRate = (Double) holder.getFieldValue(BillingField.XRATE_RATE);
            // Both widgets get the same rate: the displayed value widget and the item's exchange
            // rate field.
            _itemExchangeRateValueWidget.setValue(exchangeRateRate);
            _itemExchangeRateWidget.setValue(exchangeRateRate);
        } else {
            _itemExchangeRateValueWidget.setValue("N/A");
            _itemExchangeRateWidget.setValue(null);
        }
    }

    /**
     * Function will update the item amount widgets.
     */
    private void updateItemAmount() {
        // No recomputation happens when the rate-billed or flat-flag widget is missing, or when
        // rate billed is empty. In that case _itemAmount keeps its previous value.
        if (_itemRateBilledWidget != null && _itemRateIsFlatWidget != null) {
            if (_itemRateBilledWidget.getValue() != null) {
                Object o = _itemRateIsFlatWidget.getValue();
                Boolean b;
                // The flat flag may come as a Boolean or as text. Boolean.valueOf gives true only
                // for text equal to true, ignoring case.
                if (o instanceof String) {
                    b = Boolean.valueOf((String) o);
                } else {
                    b = (Boolean) o;
                }
                Object rateBilledvalue = _itemRateBilledWidget.getValue();
                Object flatRatevalue = _itemFlatRateAmountWidget == null ? null : _itemFlatRateAmountWidget.getValue();
                Double rateBilledAmount = null;
                Double rateFlatAmount = null;
                // Rate billed may be text or a Double. Text that is not a number throws
                // NumberFormatException, and any other type leaves the rate null, so the overload
                // below returns without change.
                if (rateBilledvalue instanceof String) {
                    String valueStr = (String) rateBilledvalue;
                    rateBilledAmount = new Double(valueStr);
                } else if (rateBilledvalue instanceof Double) {
                    rateBilledAmount = (Double) rateBilledvalue;
                }
                // With no flat rate widget or no value, the flat amount stays null and is treated
                // as 0 below.
                if (flatRatevalue != null && flatRatevalue instanceof String) {
                    String valueStr = (String) flatRatevalue;
                    rateFlatAmount = Double.valueOf(valueStr);
                } else if (flatRatevalue != null && flatRatevalue instanceof Double) {
                    rateFlatAmount = (Double) flatRatevalue;
                }
                updateItemAmount(b, rateBilledAmount, rateFlatAmount);
            }
        }
    }

    /**
     * Function to update item amount based on the inputs.
     *
     * @param inFlatRate     boolean values true,false
     * @param inItemRateAmount
     */
    private void updateItemAmount(Boolean inFlatRate, Double inItemRateAmount) {
        // The same as passing a flat amount of zero.
        updateItemAmount(inFlatRate, inItemRateAmount, 0D);
    }

    /**
     * UpdateItemAmount
     *
     * @param inFlatRate flat rate
     * @param inItemRateAmount item rate amount.
     * @param inItemFlatRate item flat rate.
     */
    private void updateItemAmount(Boolean inFlatRate, Double inItemRateAmount, Double inItemFlatRate) {
        // With no rate amount or no flat flag there is nothing to compute, and the amount widget
        // and _itemAmount stay as they were.
        if (inItemRateAmount == null || inFlatRate == null) {
            return;
        }
        inItemFlatRate = inItemFlatRate == null ? 0D : inItemFlatRate;
        // For a flat rate the total is the rate itself; quantity and flat amount are ignored.
        double totalAmount = inItemRateAmount;
        if (!inFlatRate) {
            // An empty quantity billed counts as 1, and an Integer quantity is widened to a
            // double.
            Double itemQuantity = 1.0;
            if (_itemQuantityBilledWidget.getValue() != null) {
                Object number = _itemQuantityBilledWidget.getValue();
                itemQuantity = number instanceof Double ? ((Double) number).doubleValue() : ((Integer) number).intValue();
            }
            // For example, quantity 3 at rate 10 plus a flat amount of 5 gives 35.
            totalAmount = itemQuantity * inItemRateAmount + inItemFlatRate;
        }
        // A maximum or minimum that is empty or zero means no limit. The maximum is applied first,
        // so when the minimum is above the maximum the minimum wins; with a maximum of 30, the 35
        // above becomes 30.
        if (_itemRateMaxAmount.getValue() != null && ((Double) _itemRateMaxAmount.getValue()).doubleValue() != 0.0) {
            double maxAmount = (Double) _itemRateMaxAmount.getValue();
            if (maxAmount < totalAmount) {
                totalAmount = maxAmount;
            }
        }
        if (_itemRateMinAmount.getValue() != null && ((Double) _itemRateMinAmount.getValue()).doubleValue() != 0.0) {
            double minAmount = (Double) _itemRateMinAmount.getValue();
            if (minAmount > totalAmount) {
                totalAmount = minAmount;
            }
        }
        // When the exchange value widget is empty, neither _itemAmount nor the amount widget
        // changes. With N/A the total is stored unconverted and unrounded.
        if (_itemExchangeRateValueWidget.getValue() != null) {
            if (!"N/A".equals(_itemExchangeRateValueWidget.getValue())) {
                Object value = _itemExchangeRateValueWidget.getValue();
                Double exchangeRate = Double.parseDouble(value.toString());
                // For example, a total of 30 at rate 1.5 becomes 45, then it is rounded to the
                // invoice currency's digits with the billing setting's rounding mode and the
                // user's locale.
                totalAmount *= exchangeRate;
                final RoundingMode roundingMode = getRoundingModeByBillSetting();
                totalAmount = ArgoUtils.round(totalAmount, _currencySignificantDigits.intValue(), roundingMode, getUserContext().getUserLocale());
            }
            // _itemAmount keeps this number for the field changes that are submitted later.
            _itemAmount = totalAmount;
            // The amount widget is set through the update layout helper with the currency digit
            // count, so its label shows that many decimal places.
            UpdateInvoiceItemLayoutStrategy.setLabelTodecimalPlaces(totalAmount, _itemAmountWidget, _currencySignificantDigits.intValue());
        }
    }

    /**
     * UpdateTariffLov
     *
     * @param inCustomerGKey customer gkey
     * @param inContractCustGkey  contract customer gkey
     * @param inInvoiceGkey  inInvoiceGkey
     */
    private void updateTariffLov(Long inCustomerGKey, final Long inContractCustGkey, Long inInvoiceGkey) {
        // Uses whatever date the date widget currently holds.
        Date date = (Date) _dateWidget.getValue();
        updateTariffLov(inCustomerGKey, inContractCustGkey, date, inInvoiceGkey);
    }

    /**
     * UpdateTariffLov
     *
     * @param inCustomerGKey customer gkey
     * @param inContractCustGkey  contract customer gkey
     * @param inDate billing date
     * @param inInvoiceGkey  inInvoiceGkey
     */
    private void updateTariffLov(final Long inCustomerGKey, final Long inContractCustGkey, final Date inDate, final Long inInvoiceGkey) {
        // The user context is taken from the current ULC request before the visitor runs, for the
        // server request below.
        final UserContext inUserContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getUserContext();
        if (_tariffRateWidget != null) {
            // Only the visit overload for list-of-values widgets is overridden, so the list is
            // rebuilt only when the tariff rate widget is one of them.
            _tariffRateWidget.accept(new AbstractFormWidgetVisitor() {
                @Override
                public void visit(AbstractLovFormWidget inFormWidget) {
                    // Without a customer or a date, the list and _rateMap are left as they were.
                    if (inCustomerGKey != null && inDate != null) {
                        BizRequest request = new BizRequest(inUserContext);
                        request.setParameter(BillingField.INVOICE_CONTRACT_CUSTOMER.getFieldId(), inContractCustGkey);
                        request.setParameter(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId(), inCustomerGKey);
                        request.setParameter(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId(), inDate);
                        request.setParameter(BillingField.INVOICE_GKEY.getFieldId(), inInvoiceGkey);
                        // The map returned by bilGetTariffRateMap for these customers, date and
                        // invoice is kept in _rateMap, which the submitter later passes to the
                        // included-tariff action.
                        BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetTariffRateMap");
                        Serializable serializable = response.getReturnValue();
                        _rateMap = (Map)serializable;
                        // no tariff rates available for the date
                        if(_rateMap == null || _rateMap.isEmpty()) {
                            // A null or empty map is a failure, and _rateMap has already been
                            // overwritten with it by then.
                            throw BizFailure.create(BillingPropertyKeys.NO_TARIFF_CONTRACT_FOR_DATE, null);
                        }
                        // The map is put under TARIFF_GKEY in a LinkedHashMap, which becomes the
                        // dynamic list key for the TARIFF_INVOICE_DATE list shown by the widget.
                        Map<MetafieldId,Map> lhm = new LinkedHashMap<MetafieldId,Map>();
                        lhm.put(BillingField.TARIFF_GKEY,_rateMap);
                        DynamicLovKey dLovKey = new DynamicLovKey(BillingLovFactory.TARIFF_INVOICE_DATE.getKey(), (LinkedHashMap) lhm);
                        ((AbstractLovFormWidget) _tariffRateWidget).setLovKey(dLovKey);
                    }
                }
            });
        }
    }

    /**
     * Submits a new item: it creates the item, then runs follow-up server actions for included
     * tariffs and invoice discounts.
     */
    private final class InvoiceItemSubmitter implements CreateFormDataCommand.ICreateSubmitter {
        /**
         * {@inheritDoc}
         */
        public BizResponse submit(String inEntityName, FieldChanges inChanges) {
            RequestContext requestContext = getRequestContext();
            UserContext userContext = requestContext.getUserContext();
            // The edit-only event entity field is moved onto ITEM_EVENT_ENTITY_ID and removed, so
            // the create receives only the real field.
            if (inChanges.hasFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT)) {
                FieldChange fieldChange = inChanges.getFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT);
                inChanges.setFieldChange(BillingField.ITEM_EVENT_ENTITY_ID, fieldChange.getNewValue());
                inChanges.removeFieldChange(BillingBizMetafield.ITEM_EVENT_ENTITY_ID_EDIT);
            }
            if (inChanges.hasFieldChange(BillingField.ITEM_AMOUNT)) {
                // The amount is replaced with _itemAmount once more at submission time.
                inChanges.setFieldChange(BillingField.ITEM_AMOUNT, _itemAmount);
            }

            // Creation comes first, then included-tariff items, then discount recalculation. Only
            // the create response reaches the caller.
            BizResponse response = CrudDelegate.requestCreate(userContext, inEntityName, null, inChanges);
            createItemsForIncludedTariffs(userContext, inChanges);
            recalculateInvoiceDiscounts(userContext);
            return response;
        }

        @Nullable
        private BizResponse createItemsForIncludedTariffs(final UserContext inUserContext, FieldChanges inChanges) {
            BizResponse response = null;
            // No tariff rate in the changes, or a rate without a tariff, means no request is made
            // and null is returned.
            FieldChange tarifRateChange = inChanges.getFieldChange(BillingField.ITEM_TARIFF_RATE);
            if (tarifRateChange != null) {
                Long rateGkey = (Long) tarifRateChange.getNewValue();
                Long tariffGkey = (Long) ViewHelper.getEntityFieldValue("TariffRate",
                        rateGkey, BillingField.RATE_TARIFF);
                if (tariffGkey != null) {
                    BizRequest request = new BizRequest(inUserContext);
                    request.setParameter(BillingField.TARIFF_GKEY.getFieldId(), tariffGkey);
                    // Passes _rateMap from the last tariff list load, the master invoice key and
                    // the full field changes of the new item.
                    request.setParameter("rateMap", (Serializable)_rateMap);
                    request.setParameter(BillingField.ITEM_INVOICE.getFieldId(), getMasterPrimaryKey());
                    request.setParameter("fieldChanges", inChanges);
                    response = CrudDelegate.executeBizRequest(request, "bilCreateItemsForIncludedTariffs");
                }
            }
            return response;
        }

        @Nullable
        private BizResponse recalculateInvoiceDiscounts(UserContext inUserContext) {
            final BizRequest request = new BizRequest(inUserContext);

            // Recalculation is requested for the master invoice key, and its response is not used
            // by submit.
            request.setParameter(BillingField.ITEM_INVOICE.getFieldId(), getMasterPrimaryKey());
            final BizResponse response = CrudDelegate.executeBizRequest(request, "bilRecalculateInvoiceDiscounts");
            return response;
        }
    }

    /**
     * A non-null value tells obtainInvoiceDetails that the invoice was already loaded.
     */
    private Long _custGkey;
    private Long _contractCustGkey;
    private Long _currencyGkey;
    /**
     * Held per controller instance. It is set by
     * obtainInvoiceDetails, which defaults it to 2.
     */
    private Long _currencySignificantDigits;
    private String _currencyId;
    private Date _invoiceDate;
    /**
     * Set by setInvoiceGkey and obtainInvoiceDetails, and sent with each tariff rate list request.
     */
    private Long _invoiceGkey;
    private Long _invoiceDraftNumber;
    /**
     * FINAL and CANCELLED block creating and deleting items, and any status other than DRAFT is
     * passed to the update layout as true.
     */
    private InvoiceStatusEnum _invoiceStatus;
    /**
     * This and the widget fields below belong to the most recently configured form.
     */
    private IFormWidget _tariffRateWidget;
    private IFormWidget _dateWidget;
    private IFormWidget _itemDescriptionWidget;
    private IFormWidget _itemRateBilledWidget;

    private IFormWidget _itemFlatRateAmountWidget;
    private IFormWidget _itemAmountWidget;
    private IFormWidget _itemRateIsFlatWidget;
    private IFormWidget _itemExchangeRateValueWidget;
    private IFormWidget _itemExchangeRateWidget;
    private IFormWidget _itemRateCurrencyWidget;
    private IFormWidget _itemQuantityBilledWidget;
    private IFormWidget _itemQuantityWidget;
    private IFormWidget _itemRateMinAmount;
    private IFormWidget _itemRateMaxAmount;
    private IFormWidget _itemCustomerTariffId;
    private IFormWidget _itemServiceExtractRefId;
    private IFormWidget _itemNotes;
    /**
     * Holds the listener registered in finalizeTableView.
     */
    private IUiListener _filterListener;

    /**
     * RoundingMode Object from the Billing Setting object.
     * @return RoundingMode
     */
    private static RoundingMode getRoundingModeByBillSetting() {
        // Looked up on every call, so each converted amount asks the billing facade for the
        // current rounding mode. A fresh message collector is made for the call and is not read
        // afterwards.
        final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        final UserContext context = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();

        return bizFacade.getRoundingModeFromBillingSetting(context, messageCollector);
    }

    /**
     * Table value converter for this invoice that converts three numeric fields: item amount,
     * remaining credit amount and tax total.
     */
    static class InvoiceItemValueConvertor extends AbstractBillingValueConverter {
        InvoiceItemValueConvertor(Long inInvoiceGkey) {
            super(inInvoiceGkey);
        }

        @Override
        protected MetafieldIdList getNumberFieldsToBeConverted() {
            return new MetafieldIdList(BillingField.ITEM_AMOUNT, BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT, BillingBizMetafield.ITEM_TAX_TOTAL);
        }
    }

    /** The tariff rate map returned for the invoice date.
     */
    private Map _rateMap = null;
    /**
     * Last amount computed or loaded. It overwrites ITEM_AMOUNT in the field changes on update, on
     * create and again at submission. On a new item it stays null until a recomputation runs with
     * an exchange value present.
     */
    private Double _itemAmount;
    /**
     * Set by the tariff rate value listener when a custom rate is chosen. The blur handler clears
     * it after reporting the error, and the next non-custom choice clears it too.
     */
    private boolean _currentTariffRateInError;
}
