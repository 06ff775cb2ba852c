/*
 * Configures a metafield table view. It shows the configured visible columns with renderers from a
 * provider and keeps those columns in step with model events. When the user may manage columns, it
 * installs a popup header with a manage-columns dialog and a list of unsortable columns. A sort
 * handler limited to the configured number of sort columns is always built, and a table model
 * listener keeps its header icons current. Column additions and removals reach the underlying
 * model through DelegateTableColumnModelListener, but only when that model is a
 * PrimaryKeyQueryTableModel.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.table.SortTableColumnHandler;
import com.talbero.framework.ulc.server.application.model.table.InMemorySortQueryTableModel;
import com.talbero.framework.ulc.server.application.model.table.MetafieldTableModelEvent;
import com.talbero.framework.ulc.server.application.model.table.PrimaryKeyQueryTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.talbero.framework.ulc.server.extension.ULCManageColumnsDialog;
import com.talbero.framework.ulc.server.extension.ULCPopupTableHeader;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.solvozo.base.application.event.ColumnModelEvent;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.ITableCellRenderer;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Default configuration of a metafield table view: visible columns, cell renderers, column and model listeners
 * and the table header with its sorting support.
 */
public class DefaultMetafieldTableViewConfiguration extends AbstractMetafieldTableViewConfiguration {
  private static final Logger LOGGER = Logger.getLogger(DefaultMetafieldTableViewConfiguration.class);

  /**
   * Supplies the renderer for each column by metafield id, both when columns are prepared and when
   * the popup header creates a column.
   */
  private ITableCellRendererProvider _cellRendererProvider = new DefaultTableCellRendererProvider();
  private MetafieldIdList _visibleFields = new MetafieldIdList();
  private Map _popupMenuItemsGrouping = new HashMap();
  /**
   * Passed to SortTableColumnHandler as its limit on sort columns; the default of 1 allows sorting
   * by a single column.
   */
  private int _maxSortColumns = 1;

  public int getMaxSortColumns() {
    return _maxSortColumns;
  }

  public void setMaxSortColumns(int inMaxSortColumns) {
    _maxSortColumns = inMaxSortColumns;
  }

  public ITableCellRendererProvider getCellRendererProvider() {
    return _cellRendererProvider;
  }

  public void setCellRendererProvider(ITableCellRendererProvider inCellRendererProvider) {
    _cellRendererProvider = inCellRendererProvider;
  }

  public MetafieldIdList getVisibleFields() {
    return _visibleFields;
  }

  public void setVisibleFields(MetafieldIdList inVisibleFields) {
    _visibleFields = inVisibleFields;
  }


  public Map getPopupMenuItemsGrouping() {
    return _popupMenuItemsGrouping;
  }

  public void setPopupMenuItemsGrouping(Map inPopupMenuItemsGrouping) {
    _popupMenuItemsGrouping = inPopupMenuItemsGrouping;
  }

  /**
   * Visible columns and renderers are set up before the listeners and the header, so the header's
   * unsortable list and the sort handler see the final columns; preProcess and postProcess bracket
   * everything.
   */
  @Override
  public void apply(IMetafieldTableView inView) {
    preProcess(inView);

    prepareTableColumns(inView);

    attachTableModelListener(inView);
    attachColumnModelListener(inView);
    configureTableHeader(inView);

    postProcess(inView);
  }

  /**
   * Empty hook run before any column work; subclasses override it to adjust the view first.
   */
  protected void preProcess(IMetafieldTableView inView) {

  }

  /**
   * Renderers are attached after setVisibleColumns, so they land on whatever columns the column
   * model holds once the visible set is applied.
   */
  protected void prepareTableColumns(IMetafieldTableView inView) {
    ULCMetafieldTable table = inView.getTable();

    MetafieldIdList visibleFields = getVisibleFields();

    ViewHelper.setVisibleColumns(table, visibleFields);

    attachTableColumnRenderers(inView);
  }

  /**
   * Each column identifier is cast to MetafieldId, so every column in the model must have been
   * given one.
   */
  protected void attachTableColumnRenderers(IMetafieldTableView inView) {
    ULCMetafieldTable table = inView.getTable();
    ULCTableColumnModel columnModel = table.getColumnModel();
    for (int col = 0; col < columnModel.getColumnCount(); ++col) {
      ULCTableColumn column = columnModel.getColumn(col);
      MetafieldId metafieldId = (MetafieldId) column.getIdentifier();
      ITableCellRenderer cellRenderer = getCellRendererProvider().getTableCellRenderer(metafieldId);
      column.setCellRenderer(cellRenderer);
    }
  }

  private void attachTableModelListener(final IMetafieldTableView inView) {
    inView.getTable().getModel().addTableModelListener(new ITableModelListener() {
      public void tableChanged(TableModelEvent inEvent) {
        // Only a MetafieldTableModelEvent of type 0 with column, first row and last row all -1
        // re-applies its visible fields and renderers; other events leave the columns alone.
        if(inEvent.getType() == 0 &&
           inEvent.getColumn() == -1 && inEvent.getFirstRow() == -1 && inEvent.getLastRow() == -1 && 
           inEvent instanceof MetafieldTableModelEvent) {
          MetafieldTableModelEvent customEvent = (MetafieldTableModelEvent)inEvent;
          MetafieldIdList visibleFields = customEvent.getVisibleFields();
          ViewHelper.setVisibleColumns(inView.getTable(), visibleFields);
          attachTableColumnRenderers(inView);
        }
      }
    });
  }

  protected void attachColumnModelListener(IMetafieldTableView inView) {
    ULCMetafieldTable table = inView.getTable();

    // Sync Column data with underlying MetaFieldTableModel
    table.getCarinaColumnModel().addColumnModelListener(new DelegateTableColumnModelListener(inView));
  }

  /**
   * Registers a separate delegate as the second-column sort listener, so secondColumnSorted runs
   * when a second sort column is chosen; apply does not call this, so subclasses must.
   */
  protected void attachSecondColumnlSortListener(IMetafieldTableView inView){
    ULCMetafieldTable table = inView.getTable();
    table.getCarinaColumnModel().addSortSecondColumnListener(new DelegateTableColumnModelListener(inView));
  }

  /**
   * Asks the "roleDecisionManager" bean whether the current user may perform the action on a
   * securable built from the action and the table's name, so permissions are checked per table.
   */
  protected boolean isGrantedBySecurity(IMetafieldTableView inView, UserAction inAction) {
    String id = inView.getTable().getName();
    IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
    ISecurableObject securableAction = SecurableActionElement.valueOf(inAction, id);
    return accessDecisionManager.isAllowed(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), securableAction, null);
  }

  /**
   * The popup header exists only when the user may manage columns. Without it the table keeps its
   * existing header and the sort handler gets no header listener.
   */
  protected void configureTableHeader(IMetafieldTableView inView) {
    ULCPopupTableHeader tableHeader = null;
    final ULCMetafieldTable table = inView.getTable();

    final boolean canManageColumns = isGrantedBySecurity(inView, FrameworkUserActions.MANAGE_COLUMNS);
    if(canManageColumns) {
      final String title = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_MANAGE_COLUMNS_TITLE);
      final String menuItemText = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_MANAGE_COLUMNS);
      final ULCManageColumnsDialog manageColumnsDialog = new ULCManageColumnsDialog(table, title, menuItemText);

      final String sortSecondColumnLabel = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_SORT_SECOND_COLUMN);
      // The anonymous header makes new columns carry a metafield id and a provider renderer, and
      // it syncs column sets by header name.
      tableHeader = new ULCPopupTableHeader(table, getPopupMenuItemsGrouping(), manageColumnsDialog) {
        @Override
        protected ULCTableColumn createColumn(int inModelIndex) {
          ULCMetafieldTable table = (ULCMetafieldTable) getTable();
          IMetafieldTableModel tableModel = table.getMetafieldTableModel();
          MetafieldId metafieldId = tableModel.getColumn(inModelIndex);
          String columnName = tableModel.getColumnName(inModelIndex);
          ITableCellRenderer cellRenderer = DefaultMetafieldTableViewConfiguration.this.getCellRendererProvider().getTableCellRenderer(metafieldId);

          ULCTableColumn column = new ULCTableColumn(inModelIndex);
          column.setIdentifier(metafieldId);
          column.setHeaderValue(columnName);
          column.setCellRenderer(cellRenderer);

          // Resets the column's initial data request on the table so the newly added column's data
          // is requested again.
          table.resetInitialColumnDataRequest(column);

          return column;
        }

        @Override
        protected void setColumns(int[] inModelIndices) {
          ULCTableColumnModel columnModel = table.getColumnModel();
          ULCTableColumn[] columns = new ULCTableColumn[inModelIndices.length];

          if (columnModel instanceof ULCCarinaTableColumnModel) {
            ULCCarinaTableColumnModel carinaColumnModel = (ULCCarinaTableColumnModel) table.getColumnModel();
            addColumns(carinaColumnModel, inModelIndices, columns, columnModel);
            removeColumns(carinaColumnModel, inModelIndices, columns, columnModel);
          }
        }

        /**
         * Add deleted columns to Carina Table Column Model
         */
        private void addColumns(ULCCarinaTableColumnModel inULCCarinaTableColumnModel, int[] inModelIndices, ULCTableColumn[] inColumns, ULCTableColumnModel inColumnModel) {
          // Columns are matched by header text, so two columns with the same display name count as
          // one. The columns array only supplies its length, which equals inModelIndices.length.
          List<String> columnModelList = new ArrayList<String>();
          for (int i = 0; i < inULCCarinaTableColumnModel.getColumnCount(); i++) {
            columnModelList.add(inULCCarinaTableColumnModel.getColumn(i).getHeaderValue().toString());
          }

          for (int i = 0; i < inColumns.length; i++) {
            if (!columnModelList.contains(table.getModel().getColumnName(inModelIndices[i]))) {
              // Each missing column is placed at the position just before the current last column.
              addColumn(inModelIndices[i], inColumnModel.getColumnCount() - 1);
            }
          }
        }

        /**
         * Remove columns removed in MetafieldTableModal from ULCCarinaTableColumnModel
         */
        private void removeColumns(ULCCarinaTableColumnModel inULCCarinaTableColumnModel, int[] inModelIndices, ULCTableColumn[] inColumns, ULCTableColumnModel inColumnModel) {
          // For example, with requested names [A, C] and current headers [A, B, C], B is removed
          // and A and C stay.
          List<String> columnModelList = new ArrayList<String>();
          for (int i = 0; i < inColumns.length; i++) {
            columnModelList.add(table.getModel().getColumnName(inModelIndices[i]));
          }

          for (int i = 0; i < inULCCarinaTableColumnModel.getColumnCount(); i++) {
            if (!columnModelList.contains(inULCCarinaTableColumnModel.getColumn(i).getHeaderValue().toString())) {
              inULCCarinaTableColumnModel.removeColumn(inColumnModel.getColumn(i));
              if (i >= 0) {
                // Stepping back re-checks index i, which now holds the column that shifted down
                // after the removal.
                i--;
              }
            }
          }
        }
      };

      // Collects short names of columns that cannot be sorted so the header can exclude them; the
      // check matches the sort handler's isColumnNotSortable.
      List<String> doNotSortList = new ArrayList<String>();
      IMetafieldTableModel tableModel = table.getMetafieldTableModel();
      MetafieldIdList metafieldIds = tableModel.getColumns();
      for (MetafieldId metafieldId : metafieldIds) {
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        Metafield metafield = requestContext.getIMetafieldDictionary().findMetafield(metafieldId);
        if (isColumnNotSortable(tableModel, metafield)) {
          String shortMetafieldName = MetafieldPresentationUtils.getFieldShortName(requestContext, metafieldId);
          doNotSortList.add(shortMetafieldName);
        }
      }

      tableHeader.setSortSecondColumnLabel(sortSecondColumnLabel);
      tableHeader.setDoNotSortList(doNotSortList);
      table.setTableHeader(tableHeader);
    }
    // Created whatever the permission, so the table model listener below can always refresh header
    // icons.
    final SortTableColumnHandler sortHandler = new SortTableColumnHandler(table, getMaxSortColumns()){
      @Override
      protected boolean isSortingSupported(MetafieldId inMetafieldId) {
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        Metafield metafield = requestContext.getIMetafieldDictionary().findMetafield(inMetafieldId);
        // A metafield unknown to the dictionary is logged and treated as unsortable rather than
        // failing.
        if (metafield == null) {
          LOGGER.error("Metafield " + inMetafieldId + " is NOT  defined in the system.");
          return false;
        }
        final IMetafieldTableModel tableModel = getTable().getMetafieldTableModel();
        return DefaultMetafieldTableViewConfiguration.this.isColumnSortable(tableModel, metafield);
      }
    };

    // Guarded by the same permission because tableHeader is still null when the user may not
    // manage columns.
    if(canManageColumns) {
      tableHeader.addActionListener(sortHandler);
    }

    // The SortHandler does not catch changes in the underlying TableModel, 
    // so we have to add a TableModelListener to keep the header icons in sync.
    table.getModel().addTableModelListener(new ITableModelListener() {
      public void tableChanged(TableModelEvent inEvent) {
        // Two event shapes trigger a refresh, both of type 0 with column -1: rows 0 to
        // Integer.MAX_VALUE, or rows -1 to -1.
        if(inEvent.getType() == 0 &&
           inEvent.getColumn() == -1 && inEvent.getFirstRow() == 0 && inEvent.getLastRow() == Integer.MAX_VALUE) {
          sortHandler.updateHeaderIcons();
        }
        else if(inEvent.getType() == 0 && 
                inEvent.getColumn() == -1&& inEvent.getFirstRow() == -1 && inEvent.getLastRow() == -1) {
          sortHandler.updateHeaderIcons();          
        }
      }
    });    
  }

  protected boolean isColumnSortable(IMetafieldTableModel inTableModel, @Nullable Metafield inMetafield) {
    return !isColumnNotSortable(inTableModel, inMetafield);
  }

  /**
   * A null metafield is never sortable. An in-memory model (ValueHolderTableModel or
   * InMemorySortQueryTableModel) can sort any field type. For example, a field whose type is not
   * sortable is blocked in a query-backed model but allowed in an InMemorySortQueryTableModel.
   */
  private static boolean isColumnNotSortable(IMetafieldTableModel inTableModel, @Nullable Metafield inMetafield) {
    if (inMetafield == null) {
      return true;
    }
    boolean isNotSortableFieldType = FrameworkPresentationUtils.isNotSortableFieldType(inMetafield);
    boolean isInMemorySortModel = inTableModel instanceof ValueHolderTableModel || inTableModel instanceof InMemorySortQueryTableModel;
    return !isInMemorySortModel && isNotSortableFieldType;
  }

  /**
   * Empty hook run after the header and listeners are in place.
   */
  protected void postProcess(IMetafieldTableView inView) {

  }

  /**
   * Forwards column model changes and second-column sort requests from the view to the table's
   * metafield model.
   */
  private static class DelegateTableColumnModelListener implements IColumnModelSecondSortListener {

    private final IMetafieldTableView _tableView;

    private DelegateTableColumnModelListener(IMetafieldTableView inView) {
      _tableView = inView;
    }

    public void columnAdded(ColumnModelEvent inEvent) {
      // A reset event spans indices 0 to Integer.MAX_VALUE. It replaces the model's column list
      // with every identifier in the column model, in view order.
      if(isColumnsResetEvent(inEvent)) {
        // Sync Column data with underlying MetaFieldTableModel
        IMetafieldTableModel tableModel = _tableView.getTable().getMetafieldTableModel();
        if(tableModel instanceof PrimaryKeyQueryTableModel) {
          PrimaryKeyQueryTableModel primaryKeyTableModel = (PrimaryKeyQueryTableModel)tableModel;
          // The event source must be a ULCCarinaTableColumnModel for this cast to hold.
          ULCCarinaTableColumnModel columModel = (ULCCarinaTableColumnModel) inEvent.getSource();
          MetafieldIdList columns = new MetafieldIdList();
          for (int col = 0; col < columModel.getColumnCount(); ++col) {
            ULCTableColumn column = columModel.getColumn(col);
            MetafieldId metafieldId = (MetafieldId) column.getIdentifier();
            columns.add(metafieldId);
          }
          primaryKeyTableModel.columnsReset(columns);
        }
      }
      else {
        // Sync Column single added event with underlying MetaFieldTableModel
        IMetafieldTableModel tableModel = _tableView.getTable().getMetafieldTableModel();
        if (tableModel instanceof PrimaryKeyQueryTableModel) {
          PrimaryKeyQueryTableModel primaryKeyTableModel = (PrimaryKeyQueryTableModel) tableModel;
          ULCTableColumnModel columnModel = _tableView.getTable().getColumnModel();
          // getFromIndex is a view position; the column's model index maps it back to the
          // metafield the model knows.
          ULCTableColumn column = columnModel.getColumn(inEvent.getFromIndex());
          MetafieldId metafield = primaryKeyTableModel.getColumn(column.getModelIndex());
          primaryKeyTableModel.columnAdded(metafield);
        }
      }
    }

    private boolean isColumnsResetEvent(ColumnModelEvent inEvent) {
      return inEvent.getFromIndex() == 0 && inEvent.getToIndex() == Integer.MAX_VALUE;
    }

    public void columnRemoved(ColumnModelEvent inEvent) {
      IMetafieldTableModel tableModel = _tableView.getTable().getMetafieldTableModel();
      if (tableModel instanceof PrimaryKeyQueryTableModel) {
        PrimaryKeyQueryTableModel primaryKeyTableModel = (PrimaryKeyQueryTableModel) tableModel;
        ULCCarinaTableColumnModel columModel = (ULCCarinaTableColumnModel) inEvent.getSource();
        // The removed column is no longer in the column model, so it is read from
        // getLastRemovedColumn on the event's source.
        ULCTableColumn column = columModel.getLastRemovedColumn();
        MetafieldId metafield = primaryKeyTableModel.getColumn(column.getModelIndex());
        primaryKeyTableModel.columnRemoved(metafield);
      }
    }

    public void columnMoved(ColumnModelEvent inEvent) {
    }

    @Override
    public void secondColumnSorted(int inIndex, boolean inIsAscOrder) {
      IMetafieldTableModel tableModel = _tableView.getTable().getMetafieldTableModel();
      MetafieldId metafieldId = tableModel.getColumn(inIndex);
      UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      Metafield metafield = requestContext.getIMetafieldDictionary().findMetafield(metafieldId);
      // Unsortable or unknown fields are ignored before any ordering changes.
      if(isColumnNotSortable(tableModel, metafield)) {
        return;
      }
      final boolean[] isApplyNewOrdering = new boolean[]{true};
      final SortSequence currentOrdering = tableModel.getOrderings();
      
      for (int i = 0; i < currentOrdering.size(); i++) {
        Ordering ordering = (Ordering)currentOrdering.get(i);
        // After removing index i, stepping back keeps the loop at index 1 until only the first
        // ordering remains.
        if (i >= 1) {
          currentOrdering.remove(ordering);
          i--;
        } else if (ordering.getFieldId().equals(metafieldId)){
          // Already sorted by this column first: do not append it again
          isApplyNewOrdering[0] = false;
        }
      }

      final Ordering secondOrdering = inIsAscOrder ? Ordering.asc(metafieldId) : Ordering.desc(metafieldId);
      if (isApplyNewOrdering[0]) {
        currentOrdering.append(secondOrdering);
      }
      tableModel.setOrderings(currentOrdering);
      // Holds because a null metafield counts as not sortable and has already returned above.
      assert metafield != null;
      tableModel.sortSecondColumn(metafield, inIsAscOrder);
    }
  }
}
