/*
 * Lists the errors of a batch process as a child table and adds a post action to its drop-down and
 * context menu. The action maps each selected error to its transaction and posts those
 * transactions. A selection listener copies the fourth column of the selected row into the parent
 * form's status bar, shown in red. The parent form comes either from the four-argument constructor
 * or from setParentForm, and it must be set before a row is selected.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiBatchProcessLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.StatusBarController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.util.Color;

import java.io.Serializable;

@Deprecated
public class EdiBatchProcessErrorChildTableViewController extends ArgoDefaultVariformChildTableViewController
        implements IParentMetafieldFormAware {

    public EdiBatchProcessErrorChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                        MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public EdiBatchProcessErrorChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public EdiBatchProcessErrorChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                        MetafieldId inMasterRefFieldId, IMetafieldForm inBatchProcessParentForm) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
        _batchProcessForm = inBatchProcessParentForm;

    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        // The description's name and text label the action, and the text uses the repost label.
        TableActionDescription desc = new TableActionDescription();
        desc.setName("LABEL_ACTION_POST");
        desc.setText(EdiLabelPropertyKeys.LABEL_ACTION_REPOST);
        // One location list is used for both the action and its separator, so they appear together
        // in the drop-down and the context menu.
        TableLocation
                asDropDownAndPopup = new TableLocation.TableLocationList()
                .add(TableLocation.DROP_DOWN_BUTTON_PANE)
                .add(TableLocation.CONTEXT_MENU);
        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.EDI_POST, desc,
                asDropDownAndPopup, new AbstractEntityCommand() {
                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Error keys are mapped to transaction keys position by position, keeping
                        // duplicates. If errors e1 and e2 both belong to transaction t1, the call
                        // posts [t1, t1].
                        UserContext userContext = EdiBatchProcessErrorChildTableViewController.this.getUserContext();
                        Serializable[] tranGkeys = new Serializable[inPrimaryKeys.length];
                        for (int i = 0; i < inPrimaryKeys.length; i++) {
                            tranGkeys[i] = (Serializable) ViewHelper.getEntityFieldValue(
                                    "EdiError", inPrimaryKeys[i], EdiField.EDIERR_TRANSACTION);
                        }
                        EdiDelegate.postTransaction(userContext, tranGkeys);
                    }

                    @Override
                    public int getPrimaryKeySupport() {
                        return 6;
                    }
                });
        addSeparator(ArgoUserActions.EDI_POST, asDropDownAndPopup);

        // The table is captured once as final so the listener can query the current selection.
        final ULCMetafieldTable table = getTableView().getTable();
        AbstractCarinaListSelectionListener listener = new AbstractCarinaListSelectionListener() {

            // Shows the selected error's message column in the parent form's status bar
            @Override
            public void safeValueChanged(ListSelectionEvent inEvent) {
                // A row of -1 means nothing is selected. Column index 3 needs at least four
                // columns, so a three-column table never updates the status bar. Empty cells are
                // skipped as well.
                int selectedRow = table.getSelectedRow();
                if (selectedRow != -1 && table.getColumnCount() > 3) {
                    Object value = table.getValueAt(selectedRow, 3);
                    if (value != null) {
                        // The parent form must be set and must use EdiBatchProcessLayoutStrategy,
                        // or this cast fails.
                        EdiBatchProcessLayoutStrategy layout = (EdiBatchProcessLayoutStrategy) _batchProcessForm.getLayout();
                        StatusBarController statusBarController = layout.getSatusBarController();
                        statusBarController.setMessage(value.toString());
                        statusBarController.getMessageLabel().setForeground(Color.red);
                    }
                }
            }
        };
        table.getSelectionModel().addListSelectionListener(listener);
    }

    /**
     * Supplied by the constructor or by setParentForm. The selection listener reads it when a row
     * is selected.
     */
    private IMetafieldForm _batchProcessForm;

    @Override
    public void setParentForm(IMetafieldForm inForm) {
        // Replaces any form given to the constructor. The listener reads the field at selection
        // time, so the newest form is used.
        _batchProcessForm = inForm;
    }

    @Override
    public IMetafieldForm getParentForm() {
        return _batchProcessForm;
    }
}
