/*
 * Extends the Carina table so it always holds an AbstractMetafieldTableModel and a
 * ULCCarinaTableColumnModel, using an empty model or a fresh column model when null is passed in.
 * Every cell or header renderer request first goes through handleRendererRequest, which uses two
 * flags to report the initial table data request, and the first request after a new column was
 * recorded, to an optional IRequestListener. The reset methods and the auto-resize setting arm the
 * flags, and each flag is cleared before the listener is called.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.ICacheFilter;
import com.talbero.framework.presentation.util.ICacheStrategy;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.extension.ULCCarinaTable;
import com.talbero.framework.ulc.server.extension.ULCCarinaTableColumnModel;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.table.ULCTableColumn;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"serial"})
public class ULCMetafieldTable extends ULCCarinaTable {

  /**
   * Create a new ULCMetafieldTable with a null TableModel and a null
   * ColumnModel.
   */
  public ULCMetafieldTable() {
    this(null);
  }

  /**
   * Create a new ULCMetafieldTable with given model and null ColumnModel.
   * 
   * @param inModel
   *          the model to use or null
   */
  public ULCMetafieldTable(AbstractMetafieldTableModel inModel) {
    this(inModel, null);
  }

  /**
   * Create a new ULCMetafieldTable with set table and column model.
   * 
   * @param inModel
   *          the model to use or null
   * @param inColumnModel
   *          the column model to use or null
   */
  public ULCMetafieldTable(AbstractMetafieldTableModel inModel, ULCCarinaTableColumnModel inColumnModel) {
    this(inModel, inColumnModel, null);
  }

  /**
   * Create a new ULCMetafieldTable with set table, column model and selection
   * model.
   * 
   * @param inModel
   *          the model to use or null
   * @param inColumnModel
   *          the column model to use or null
   * @param inSelectionModel
   *          the selection model to use or null
   */
  public ULCMetafieldTable(AbstractMetafieldTableModel inModel, ULCCarinaTableColumnModel inColumnModel, ULCListSelectionModel inSelectionModel) {
    // makeNonNull runs before the superclass constructor, so the base table never receives a null
    // model or column model; the selection model is passed through as given.
    super(makeNonNull(inModel), makeNonNull(inColumnModel), inSelectionModel);
    // A new table expects its initial data request, so the first renderer request clears this
    // flag; if no listener is set by then, that notice is not sent later.
    resetInitialTableDataRequest();
    clearInitialColumnDataRequest();
  }

  // Empty model with no metafields, zero rows and a cache that keeps nothing.
  private static AbstractMetafieldTableModel makeNonNull(AbstractMetafieldTableModel inModel) {
    return inModel != null ? inModel : new NullMetafieldTableModel();
  }

  private static ULCCarinaTableColumnModel makeNonNull(ULCCarinaTableColumnModel inColumnModel) {
    return inColumnModel != null ? inColumnModel : new ULCCarinaTableColumnModel();
  }

  public AbstractMetafieldTableModel getMetafieldTableModel() {
    return (AbstractMetafieldTableModel) getModel();
  }

  // Calls super.setModel directly, bypassing the type check in the override below, so null here
  // gives an empty table instead of an exception.
  public void setMetafieldTableModel(AbstractMetafieldTableModel inModel) {
    super.setModel(makeNonNull(inModel));
  }

  // Unlike setMetafieldTableModel, null is rejected, and any model that is not an
  // AbstractMetafieldTableModel throws IllegalArgumentException; this keeps the cast in
  // getMetafieldTableModel valid for models set through this class.
  @Override
  public void setModel(ITableModel inModel) {

    if (inModel == null) {
      throw new IllegalArgumentException("Cannot set a null ITableModel");
    } else if (!(inModel instanceof AbstractMetafieldTableModel)) {
      throw new IllegalArgumentException("Model must be of type AbstractMetafieldTableModel");
    } else {
      setMetafieldTableModel((AbstractMetafieldTableModel) inModel);
    }

  }

  public ULCCarinaTableColumnModel getCarinaColumnModel() {
    return (ULCCarinaTableColumnModel) super.getColumnModel();
  }

  @Override
  protected void requestCellRendererComponents(int[] inRange, List<ULCTableColumn> inColumns) {
    // The hook runs before the superclass handles the request, so any listener notice happens
    // first.
    handleRendererRequest();
    super.requestCellRendererComponents(inRange, inColumns);
  }

  @Override
  protected void requestHeaderRendererComponents(List<ULCTableColumn> inColumns) {
    handleRendererRequest();
    super.requestHeaderRendererComponents(inColumns);
  }

  /**
   * Handle inbound renderer requests
   */
  private void handleRendererRequest() {
    // A pending table request takes priority, and a pending column request waits for the next
    // renderer request. Example: on a new table after resetInitialColumnDataRequest(c), the first
    // request sends initialTableDataRequested and the second sends initialColumnDataRequested with
    // c. With auto resize on and nothing pending, the table re-arms itself, so notices go out on
    // every other request.
    if (_initialTableDataRequest) {
      // Clearing before the listener runs means a listener that calls resetInitialTableDataRequest
      // keeps that flag armed for the next request.
      clearInitialTableDataRequest();
      if (_requestListener != null) {
        _requestListener.initialTableDataRequested(this);
      }
    } else if (_initialColumnDataRequest) {
      // Copied first because clearInitialColumnDataRequest sets _newColumn to null, and the
      // listener must receive the recorded column.
      final ULCTableColumn column = _newColumn;
      clearInitialColumnDataRequest();
      if (_requestListener != null) {
        _requestListener.initialColumnDataRequested(this, column);
      }
    } else if (_isAutoResizeEnabled) {
      // Turn the initial table request on to resize the columns if needed.
      resetInitialTableDataRequest();
    }
  }

  /***
   * Tells the table to expect the initial data request
   */
  public final void resetInitialTableDataRequest() {
    _initialTableDataRequest = true;
  }

  /**
   * Tells the table to stop expecting for the initial data request
   */
  public final void clearInitialTableDataRequest() {
    _initialTableDataRequest = false;
  }

  // A later call replaces a column that has not yet been reported, so only the most recent column
  // is reported.
  public final void resetInitialColumnDataRequest(ULCTableColumn inColumn) {
    _initialColumnDataRequest = true;
    _newColumn = inColumn;
  }

  public final void clearInitialColumnDataRequest() {
    _initialColumnDataRequest = false;
    _newColumn = null;
  }

  public IRequestListener getRequestListener() {
    return _requestListener;
  }

  public void setRequestListener(IRequestListener inRequestListener) {
    this._requestListener = inRequestListener;
  }

  // Receives the notices from handleRendererRequest; each passes this table, and the column notice
  // passes the column given to resetInitialColumnDataRequest.
  public interface IRequestListener {

    void initialTableDataRequested(ULCMetafieldTable inTable);

    void initialColumnDataRequested(ULCMetafieldTable inTable, ULCTableColumn inNewColumn);
  }

  // No entity id and zero rows, and it ignores update, create and delete notices.
  private static class NullMetafieldTableModel extends AbstractMetafieldTableModel {

    private NullMetafieldTableModel() {
      super(new MetafieldIdList(), null);
    }

    @Override
    protected ICacheStrategy getCache() {
      return new NullCacheStrategy();
    }

    public int getRowCount() {
      return 0;
    }

    @Nullable
    public EntityId getEntityId() {
      return null;
    }

    public SortSequence getOrderings() {
      // Both the getter and the setter wrap the value in a new SortSequence instead of passing the
      // given instance through.
      return new SortSequence(_ordering);
    }

    @SuppressWarnings({"NullableProblems"})
    public void setOrderings(SortSequence inOrderings) {
      _ordering = new SortSequence(inOrderings);
    }

    public void updated(Serializable[] inUpdatedKeys) {
    }

    public void created(Serializable[] inCreatedKeys) {
    }

    public void deleted(Serializable[] inDeletedKeys) {
    }

    private SortSequence _ordering = new SortSequence();
  }

  // Cache that ignores set, reports size 0, gives -1 from indexOf and an empty list from filter.
  private static class NullCacheStrategy implements ICacheStrategy {

    @Nullable
    public Object get(int inIndex) {
      return null;
    }

    public void set(int inIndex, Object inElement) {
    }

    public int size() {
      return 0;
    }

    public void clear() {
    }

    public int indexOf(ICacheFilter inFilter) {
      return -1;
    }

    public List filter(ICacheFilter inFilter) {
      return Collections.emptyList();
    }
  }

  // Read once per table from the current request's user context; auto resize stays on unless
  // DISABLE_AUTO_RESIZE_COLUMNS_ON_SCROLL is on. Like all field initializers, it runs after the
  // superclass constructor returns.
  private boolean _isAutoResizeEnabled = !FrameworkConfig.DISABLE_AUTO_RESIZE_COLUMNS_ON_SCROLL
    .isOn(PresentationContextUtils.getRequestContext().getUserContext());
  private boolean _initialTableDataRequest;
  private boolean _initialColumnDataRequest;
  // Non-null only while a column request is pending, between resetInitialColumnDataRequest and its
  // clearing.
  private ULCTableColumn _newColumn;
  private IRequestListener _requestListener;
}
