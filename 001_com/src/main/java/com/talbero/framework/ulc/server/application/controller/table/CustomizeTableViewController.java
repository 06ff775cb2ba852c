/*
 * Shows the table of customizable entries for one target table variform, set through
 * setTargetVariform, and keeps the commands that edit it supplied with the current rows.
 * createTableModel asks the shared UI table manager for value holders keyed by that variform and
 * sorts them by menu category. addAttributesToCommand passes the variform, the model, a snapshot
 * of every row and the controller itself to each command. After a successful refresh or a delete,
 * updateValueHolderListAttribute rebuilds the snapshot on the CREATE and UPDATE commands. The
 * target variform must be set before the model, commands or diagnostics are built, since each of
 * them reads it.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.table.ITargetVariformAware;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.form.UlcDeleteUiProcessor;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.extension.ULCCarinaTable;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDTableData;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.table.ITableModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CustomizeTableViewController extends VariformUiCommandTableViewController implements ITargetVariformAware {
  /**
   * Resolved once in the constructor from the request context, so a controller can only be built
   * while a request context holding the "dbBackedVariformHelper" bean is current.
   */
  protected final IDbBackedVariformFormHelper _variformHelper;
  /**
   * Passed under "TARGET_VARIFORM" to model creation, to every command and to delete; stays null
   * until setTargetVariform runs.
   */
  private TableVariform _targetVariform;

  /**
   * Attribute name under which addAttributesToCommand hands the live table model to a command.
   */
  public static final String TABLE_MODEL = "tableModel";

  public CustomizeTableViewController(String inTableVariformId, String inCrudFormId) {
    super(inTableVariformId, inCrudFormId);
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    _variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
  }

  @Override
  public void setTargetVariform(final TableVariform inTableVariform) {
    _targetVariform = inTableVariform;
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // Rows can be dragged, and the custom handler decides which drops are accepted.
    ULCCarinaTable table = inTableView.getTable();
    table.setDragEnabled(true);
    table.setTransferHandler(new CustomizeTableTransferHandler());
    // Both entries are removed from the SELECT_DISPLAY drop-down after the base configuration has
    // run, so this view does not offer table customization or the test extension command.
    removeActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.CUSTOMIZE_TABLE, TableLocation.DROP_DOWN_BUTTON_PANE);
    removeActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY, TableLocation.DROP_DOWN_BUTTON_PANE);
  }

  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    final ITableDefinition tableDefinition = getTableDefinition();
    // Columns are the fields the table definition allows for the current request context.
    MetafieldIdList viewableFields = tableDefinition.getViewableFields(getRequestContext());
    MutableValueHolderTableModel model = null;

    try {
      Map<Object, Object> args = new HashMap<Object, Object>(1);
      args.put("TARGET_VARIFORM", _targetVariform);
      List<? extends ValueHolder> vaoList = getSharedUiTableManager().createCustomModel(args);
      // A null list from the manager leaves the model null, and null is what this method returns.
      if (vaoList != null) {
        model = new MutableValueHolderTableModel(vaoList, viewableFields, null, tableDefinition);
        final SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY));
        model.setOrderings(sortSequence);
      }
    } catch (BizViolation bv) {
      // The checked BizViolation is rethrown wrapped in a BizFailure, so callers of
      // createTableModel need no checked-exception handling.
      throw BizFailure.wrap(bv);
    }

    return model;
  }

  @Override
  protected void addAttributesToCommand(IBaseCommand inCommand) {
    // A null command is ignored; "TARGET_VARIFORM" is set on every other command, but the model,
    // row snapshot and controller are added only when the table holds a
    // MutableValueHolderTableModel.
    if (inCommand != null) {
      inCommand.setAttribute("TARGET_VARIFORM", _targetVariform);
      ITableModel tModel = getTableView().getTable().getModel();
      if (tModel instanceof MutableValueHolderTableModel) {
        MutableValueHolderTableModel tableModel = (MutableValueHolderTableModel) tModel;
        inCommand.setAttribute(TABLE_MODEL, tableModel);
        List<ValueHolder> valueHolderList = new ArrayList<ValueHolder>();
        // Copies the complete values of each row in row order, e.g. a table of 3 rows yields a
        // list of 3 value holders; it is a snapshot, so later row changes need
        // updateValueHolderListAttribute.
        for (int i = 0; i < tableModel.getRowCount(); i++) {
          valueHolderList.add(tableModel.getCompleteValues(i));
        }
        inCommand.setAttribute("valueHolderlist", valueHolderList);
        inCommand.setAttribute("sourceTableController", this);
      }
    }
  }

  public void updateValueHolderListAttribute() {
    // Casts without an instanceof check, unlike addAttributesToCommand, so it assumes the table
    // model is a MutableValueHolderTableModel.
    MutableValueHolderTableModel tableModel = (MutableValueHolderTableModel) getTableView().getTable().getModel();
    List<ValueHolder> valueHolderList = new ArrayList<ValueHolder>();
    if (tableModel != null) {
      for (int i = 0; i < tableModel.getRowCount(); i++) {
        valueHolderList.add(tableModel.getCompleteValues(i));
      }

      // The same freshly built list is set on both the CREATE and the UPDATE command, each only if
      // the controller has that command.
      IEntityCommand command = getCommand(FrameworkUserActions.CREATE);
      if (command != null) {
        ((IBaseCommand) command).setAttribute("valueHolderlist", valueHolderList);
      }

      command = getCommand(FrameworkUserActions.UPDATE);
      if (command != null) {
        ((IBaseCommand) command).setAttribute("valueHolderlist", valueHolderList);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IEntityCommand createDeleteCommand(String inFormId, IMetafieldTableView inTableView) {
    // Returns null when there is no shared table manager; otherwise the manager builds the command
    // from the form id, this controller's DeleteUiProcessor and the target variform.
    if (getSharedUiTableManager() != null) {
      Map argMap = new HashMap();
      argMap.put("crudCommandVariformId", inFormId);
      argMap.put("deleteUiProcessor", new DeleteUiProcessor());
      argMap.put("TARGET_VARIFORM", _targetVariform);
      return getSharedUiTableManager().createDeleteCommand(argMap);
    }
    return null;
  }

  @Override
  public boolean refresh() {
    boolean successfulRefresh = super.refresh();
    // The row snapshot is rebuilt only after a refresh that reported success; a failed refresh
    // leaves the old one in place.
    if (successfulRefresh) {
      updateValueHolderListAttribute();
    }
    return successfulRefresh;
  }

  @Override
  public String getDetailedDiagnostics() {
    StringBuilder diag = new StringBuilder(500);

    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IDbBackedVariformDelegate variformDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
    // Requires a target variform, since its id is read here; the collector gathers messages from
    // the lookup but is not inspected afterwards.
    String customConfig = variformDelegate.getCustomVariformConfigName(PresentationContextUtils.getRequestContext(), mc, _targetVariform.getVariformId());
    diag.append("Customized Table Source: ").append(StringUtils.isEmpty(customConfig) ? "<none yet>" : customConfig).append('\n');

    diag.append(super.getDetailedDiagnostics());
    return diag.toString();
  }

  private static class CustomizeTableTransferHandler extends AbstractCarinaTransferHandler {
    public int getSourceActions(ULCComponent inComponent) {
      return 2;
    }

    @Override
    protected boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable) {
      // Accepts the drop only when both the drag-side and the drop-side data are table data; any
      // other content returns false.
      Object dragData = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);
      Object dropData = inTransferable.getTransferData(DataFlavor.DROP_FLAVOR);
      if (dragData instanceof DnDTableData && dropData instanceof DnDTableData) {
        DnDTableData dragTableData = (DnDTableData) dragData;
        dragTableData.getSelectedRows();
        DnDTableData dropTableData = (DnDTableData) dropData;
        dropTableData.getSelectedRows();

        return true;
      }

      return false;
    }

    @Override
    protected void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction) {
    }
  }

  /**
   * Non-static so that it can reach the enclosing controller's table view and
   * updateValueHolderListAttribute.
   */
  private class DeleteUiProcessor extends UlcDeleteUiProcessor {
    @Override
    public void updateModels(String inEntityName, Serializable[] inDeletedKeys) {
      // deleted() receives all the keys, and the row of each deleted key is removed.
      MutableValueHolderTableModel tableModel = (MutableValueHolderTableModel) getTableView().getTable().getModel();
      tableModel.deleted(inDeletedKeys);
      // Each key's row index is looked up again inside the loop, after the previous row has been
      // removed, rather than computed once before any removal.
      for (Serializable deletedKey : inDeletedKeys) {
        tableModel.deleteRowAt(tableModel.getRowIndex(deletedKey));
      }

      // Rebuilds the snapshot on CREATE and UPDATE so they no longer carry the rows just deleted.
      updateValueHolderListAttribute();
    }
  }
}
