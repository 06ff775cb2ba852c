/*
 * Adds a Post action to an EDI inbound batch child table and supplies the table's rows through a
 * business request. createQuery returns a NullDataQuery, and fetchTableData asks
 * "argFindBatchesByCarrierVisitForInboundEdi" for batches, using the master primary key as the
 * carrier visit key. The Post command reads the batch number from each selected row of the table
 * model and sends one "argPostBatchForCarrierVisit" request per row. Both constructors turn the
 * master reference field id string into a MetafieldId before passing it up.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.NullDataQuery;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/**
 * Controller for an Edi Inbound Batch child table.
 */
public class EdiInboundBatchChildTableViewController extends AbstractEdiInboundOutboundBatchChildTableViewController {

    /**
     * This variant passes no form variform id, so only the table variform, master reference field
     * and entity name reach the base class.
     */
    public EdiInboundBatchChildTableViewController(String inTableVariformId, String inMasterRefFieldId, String inEntityName) {
        super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
    }

    /**
     * Same as the three-argument constructor, but also passes a form variform id to the base
     * class.
     */
    public EdiInboundBatchChildTableViewController(String inTableVariformId,
                                                   String inFormVariformId,
                                                   String inMasterRefFieldId,
                                                   String inEntityName) {
        super(inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
    }

    /**
     * Initialize the Post action.
     *
     * @param inTableView a reference to the metafield table view
     */
    @SuppressWarnings("serial")
    @Override
    protected void configureTableView(final IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        //Post
        TableActionDescription desc = new TableActionDescription();
        desc.setName(ArgoPropertyKeys.LABEL_ACTION_POST.getKey());
        desc.setText(ArgoPropertyKeys.LABEL_ACTION_POST);
        // One location list is shared by the Post action and its separator, so both appear in the
        // drop-down button pane and the context menu.
        final TableLocation asDropDownAndPopup = new TableLocation.TableLocationList().add(TableLocation.DROP_DOWN_BUTTON_PANE).add(TableLocation.CONTEXT_MENU);
        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.EDI_POST, desc, asDropDownAndPopup,
                new AbstractEntityCommand() {

                    public int getPrimaryKeySupport() {
                        return 6;
                    }

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        final UserContext userContext = EdiInboundBatchChildTableViewController.this.getUserContext();
                        // Batch numbers come from the table's current row selection and model, not
                        // from inPrimaryKeys.
                        int[] selectRows = inTableView.getTable().getSelectedRows();
                        IMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
                        int columnIndex = tableModel.getColumnIndex(ArgoBizMetafield.EDIBATCH_NBR);
                        // When the batch number column is not in the table model, getColumnIndex
                        // gives -1 and nothing is posted, with no message to the user.
                        if (columnIndex != -1) {
                            for (int row : selectRows) {
                                // The cell value is turned into a string and trimmed, so a cell
                                // holding " B12 " is posted as "B12".
                                String batchNumber = (tableModel.getValueAt(row, columnIndex)).toString().trim();
                                LOGGER.debug("EDI Post: Batch Number " + batchNumber);
                                // A new request is built for each selected row, so selecting three
                                // rows makes three separate posting calls; their responses are not
                                // checked.
                                final BizRequest request = new BizRequest(userContext);
                                request.setParameter(ArgoBizMetafield.EDIBATCH_NBR.toString(), batchNumber);
                                CrudDelegate.executeBizRequest(request, "argPostBatchForCarrierVisit");
                            }
                        }
                    }
                });
        addSeparator(ArgoUserActions.EDI_POST, asDropDownAndPopup);
        replaceUpdateAction();
    }

    @Override
    protected DataQuery createQuery() {
        return NullDataQuery.create();
    }

    /**
     * This method will fetch the EDI inbound batches associated with the CarrierVisit.
     *
     * @return either BizFailure or a collection of EDI inbound batches.
     */
    @Override
    protected BizResponse fetchTableData() {
        UserContext userContext = getUserContext();
        BizRequest request = new BizRequest(userContext);
        // The master primary key is sent as the carrier visit gkey, so the rows are the batches of
        // the master record.
        request.setParameter(ArgoField.CV_GKEY.toString(), getMasterPrimaryKey());
        // The response is returned unchanged, so a failure from the request reaches the caller as
        // is.
        BizResponse response = CrudDelegate.executeBizRequest(request, "argFindBatchesByCarrierVisitForInboundEdi");
        return response;
    }

    protected MetafieldId getClipboardCopyMetafieldId() {
        return MetafieldIdFactory.valueOf("edibatchNbr");
    }
}
