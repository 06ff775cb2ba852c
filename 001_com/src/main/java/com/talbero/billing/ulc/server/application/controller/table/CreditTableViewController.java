/*
 * Runs the credit list table and keeps its actions in line with the selected credit. Selection and
 * table-model listeners call configureUserAction, which reads the credit's open flag and final
 * number. It stores the open flag, the update form name and an edit flag in shared fields, then
 * turns the finalize and delete actions on or off. The create and update commands read those
 * fields later, so what they show depends on the last change handled. In the update form, a
 * listener on the credit items child widget removes create and delete from the child table once
 * the credit is finalized.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.CreditLayoutStrategy;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.SortOrder;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.event.TableModelEvent;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class CreditTableViewController extends ArgoDefaultVariformTableViewController {

    /**
     * Assigned on each configureUserAction call; no shown method reads it.
     */
    private IBillingBizFacade _bilBizFacade;

    /**
     * Set by configureUserAction on every selection or model change; false (an invoice credit)
     * until a row has been selected. The create and update commands read whatever was stored last.
     */
    private Boolean           _isOpenCredit = Boolean.FALSE;
    /**
     * True while the selected credit has no final number; the update form's configureView uses it
     * for every widget except the item tables and the open flag. Null until a row has been
     * selected.
     */
    private Boolean           _canEnable;
    /**
     * "FORM_OPEN_CREDIT" or "FORM_INVOICE_CREDIT", picked from the open flag. Null until
     * configureUserAction has run.
     */
    private String            _updateCreditForm;

    public CreditTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * The listeners are attached before the base configuration runs. The action elements are
     * registered after it.
     */
    protected void configureTableView(final IMetafieldTableView inTableView) {
        configureUserActions(inTableView);
        super.configureTableView(inTableView);
        // The first location list holds the context menu and double click. Update and view are
        // removed from double click, so double clicking a row runs inspect.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DOUBLE_CLICK);
        removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
        removeActionElement(FrameworkUserActions.VIEW, TableLocation.DOUBLE_CLICK);
        addRegisteredActionElement(BillingUserActions.BIL_CREDIT_INSPECT, tableLocations);

        // A new list holds the context menu and drop-down button pane for the remaining actions.
        // Recover-obsolete is added only when the table supports obsoletable rows. Registering
        // finalize in the drop-down pane is what lets enableDisableCreditAction find it there
        // later.
        tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        if (supportsObsoletable()) {
            addRegisteredActionElement(FrameworkUserActions.RECOVER_OBSOLETE, tableLocations);
        }
        addRegisteredActionElement(BillingUserActions.BIL_CREATE_INVOICE_CREDIT, tableLocations);
        addRegisteredActionElement(BillingUserActions.BIL_CREATE_OPEN_CREDIT, tableLocations);
        addRegisteredActionElement(BillingUserActions.BIL_CREDIT_FINALIZE, tableLocations);
    }

    /**
     * The query comes from a private factory whose only change is the sort arguments passed to the
     * base TableQueryFactory.
     */
    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new CreditTableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        return query;
    }

    /**
     * Both listeners run the same step: they take the lowest selected row's primary key and pass
     * it to configureUserAction.
     */
    private void configureUserActions(final IMetafieldTableView inTableView) {
        final AbstractMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
        final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
        selectionModel.addListSelectionListener(new AbstractCarinaListSelectionListener() {

            @Override
            protected void safeValueChanged(ListSelectionEvent inEvent) {
                // getMinSelectionIndex gives -1 when nothing is selected. A cleared selection
                // therefore leaves the fields as the previous row set them. With several rows
                // selected, only the first one counts.
                int index = selectionModel.getMinSelectionIndex();
                if (index >= 0) {
                    // Primary keys are cast to Long, so a key of any other type would throw
                    // ClassCastException here.
                    Long creditGkey = (Long) tableModel.getPrimaryKey(index);
                    configureUserAction(creditGkey);
                }
            }
        });
        // After the table data changes, the states are worked out again for the row still
        // selected, because the credit's final number may have changed.
        tableModel.addTableModelListener(new ITableModelListener() {
            @Override
            public void tableChanged(TableModelEvent inEvent) {
                int index = selectionModel.getMinSelectionIndex();
                if (index >= 0) {
                    Long creditGkey = (Long) tableModel.getPrimaryKey(index);
                    configureUserAction(creditGkey);
                }
            }
        });
    }

    /**
     * Looks up the credit by its key and sets the shared fields used by both commands. It then
     * updates the finalize and delete actions from the same finalized check.
     */
    private void configureUserAction(Long inCreditGkey) {
        _bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
        _isOpenCredit = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("Credit", inCreditGkey, BillingField.CREDIT_IS_OPEN_CREDIT);
        // A null open flag counts as false. For example, a credit with no value in that field gets
        // "FORM_INVOICE_CREDIT" and an invoice-credit layout.
        _isOpenCredit = _isOpenCredit != null && _isOpenCredit;
        _updateCreditForm = _isOpenCredit ? "FORM_OPEN_CREDIT" : "FORM_INVOICE_CREDIT";
        // A finalized credit (one with a non-blank final number) gets false here. Finalize and
        // delete are disabled and the update form becomes read-only apart from the item tables.
        _canEnable = !isCreditFinalized(inCreditGkey);
        enableDisableCreditAction(BillingUserActions.BIL_CREDIT_FINALIZE, _canEnable);
        enableDisableCreditAction(FrameworkUserActions.DELETE, _canEnable);
    }


    /**
     * Does nothing unless security grants the action. The context-menu element is asserted to
     * exist for every action passed in.
     */
    private void enableDisableCreditAction(
            UserAction inUserAction,
            boolean inIsEnabled) {
        if (isGrantedBySecurity(inUserAction)) {
            ULCComponent element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
            assert (element != null);
            element.setEnabled(inIsEnabled);
            // Delete also has a button-pane element, which is expected to exist.
            if (inUserAction.equals(FrameworkUserActions.DELETE)) {
                element = getActionElement(FrameworkUserActions.DELETE, inUserAction, TableLocation.BUTTON_PANE);
                assert (element != null);
                element.setEnabled(inIsEnabled);
            }
            // Finalize is also looked up in the drop-down pane under SELECT_ACTION; that element
            // may be missing, so null is skipped.
            if (inUserAction.equals(BillingUserActions.BIL_CREDIT_FINALIZE)) {
                element = getActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction, TableLocation.DROP_DOWN_BUTTON_PANE);
                if (element != null) {
                    element.setEnabled(inIsEnabled);
                }
            }
        }
    }

    /**
     * The form id passed in is kept. Only the layout depends on _isOpenCredit, read when the form
     * view factory is created.
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {

            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {

                    @Override
                    protected ILayoutStrategy createLayout() {
                        return new CreditLayoutStrategy(_isOpenCredit);
                    }
                };
            }
        };
    }

    /**
     * The inFormId argument is ignored. The constructor receives _updateCreditForm as it is when
     * this command is built, while getFormId and toString read the field each time they are
     * called.
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(_updateCreditForm) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // The form handed in is replaced by the open or invoice credit form, chosen by the
                // flag in force at that moment.
                Form creditForm = _isOpenCredit ? ViewHelper.findForm("FORM_OPEN_CREDIT") : ViewHelper.findForm("FORM_INVOICE_CREDIT");
                return new DefaultMetafieldFormViewFactory(creditForm, inFormAction) {

                    @Override
                    protected ILayoutStrategy createLayout() {
                        return new CreditLayoutStrategy(_isOpenCredit);
                    }

                    @Override
                    protected void configureView(IMetafieldFormView inView) {
                        super.configureView(inView);
                        final IMetafieldForm form = inView.getForm();
                        // Open credits keep their items under OPEN_CREDIT_ITEMS_TABLE_KEY and
                        // invoice credits under CREDIT_ITEMS_TABLE_KEY. The form is expected to
                        // hold a ChildFormWidget under the chosen key.
                        final ChildFormWidget creditItemFormWidget = _isOpenCredit ? ((ChildFormWidget) form.getFormWidget(BillingBizMetafield.OPEN_CREDIT_ITEMS_TABLE_KEY)) : ((ChildFormWidget) form.getFormWidget( BillingBizMetafield.CREDIT_ITEMS_TABLE_KEY));
                        assert (creditItemFormWidget != null);
                        creditItemFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

                            @Override
                            protected void safeValueChanged(FormValueEvent inEvent) {
                                // Create and delete are removed from the button pane, context menu
                                // and keyboard shortcut together.
                                TableLocation asButtonAndPopupAndShortcut = new TableLocation.TableLocationList().add(TableLocation.BUTTON_PANE).add(TableLocation.CONTEXT_MENU).add(TableLocation.KEYBOARD_SHORTCUT);
                                if (_isOpenCredit) {
                                    OpenCreditItemChildTableViewController controller = (OpenCreditItemChildTableViewController) creditItemFormWidget.getChildPanelController();
                                    // The finalized check uses the child controller's master key,
                                    // not the selected row's key. The child controller's class
                                    // must match the open flag, or the cast fails.
                                    if (isCreditFinalized(controller.getMasterPrimaryKey())) {
                                        controller.removeActionElement(FrameworkUserActions.CREATE, asButtonAndPopupAndShortcut);
                                        controller.removeActionElement(FrameworkUserActions.DELETE, asButtonAndPopupAndShortcut);
                                    }
                                } else {
                                    CreditItemChildTableViewController controller = (CreditItemChildTableViewController) creditItemFormWidget.getChildPanelController();
                                    if (isCreditFinalized(controller.getMasterPrimaryKey())) {
                                        controller.removeActionElement(FrameworkUserActions.CREATE, asButtonAndPopupAndShortcut);
                                        controller.removeActionElement(FrameworkUserActions.DELETE, asButtonAndPopupAndShortcut);
                                    }
                                }
                            }
                        });
                    }
                };
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                // Every widget except the invoice credit items table is set here. The open-credit
                // flag is always disabled and the open credit items table is always enabled. All
                // other widgets follow _canEnable, so a finalized credit leaves only the item
                // tables editable.
                IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
                for (IFormWidget inFormWidget : formWidgets) {
                    if (!(BillingBizMetafield.CREDIT_ITEMS_TABLE_KEY.equals(inFormWidget.getMetafieldId()))) {
                        if (BillingField.CREDIT_IS_OPEN_CREDIT.equals(inFormWidget.getMetafieldId())) {
                            inFormWidget.setEnabled(false);
                        } else if(BillingBizMetafield.OPEN_CREDIT_ITEMS_TABLE_KEY.equals(inFormWidget.getMetafieldId())){
                            inFormWidget.setEnabled(true);
                        }else{
                            inFormWidget.setEnabled(_canEnable);
                        }
                    }
                }
            }

            // Looks up the form by the open flag, in the same way as the factory above, and
            // ignores the id passed in.
            protected Form findForm(String inUpdateFormId) {
                return _isOpenCredit ? ViewHelper.findForm("FORM_OPEN_CREDIT") : ViewHelper.findForm("FORM_INVOICE_CREDIT");
            }

            @Override
            public String getFormId() {
                return _updateCreditForm;
            }

            @Override
            public String toString() {
                return "Form Id: " + _updateCreditForm;
            }
        };
    }

    /**
     * A credit counts as finalized once its final number is not blank; null, empty or
     * whitespace-only values mean not finalized.
     */
    private boolean isCreditFinalized(Serializable inCreditGkey) {
        String creditFinalNbr = (String) FrameworkPresentationUtils.getEntityFieldValue("Credit", inCreditGkey, BillingField.CREDIT_FINAL_NBR);
        return StringUtils.isNotBlank(creditFinalNbr) ? true : false;
    }

    /**
     * Adds nothing beyond fixed constructor arguments for the base factory.
     */
    private static class CreditTableQueryFactory extends TableQueryFactory {
        private CreditTableQueryFactory() {
            super(1, SortOrder.DESCENDING);
        }
    }

}
