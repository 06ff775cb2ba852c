/*
 * Server-side table widget that keeps two texts as client state: the message shown when the table
 * is empty and a message about query performance. All five constructors finish in
 * setupDefaultBehavior, and setModel hooks an inner listener onto each new model. That listener
 * shows or hides the empty message on the client as rows are deleted or inserted. uploadStateUI
 * resends both texts, the performance setter defers its update through invokeLater, and
 * clearRendererAndEditorCache swaps the inherited template storage by reflection.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.server.CellComponentTemplateStorage;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.log4j.Logger;

public class ULCCarinaTable extends ULCTable {

  public ULCCarinaTable() {
    setupDefaultBehavior();
  }

  public ULCCarinaTable(List inRowData, List inColumnNames) {
    super(inRowData, inColumnNames);
    setupDefaultBehavior();
  }

  public ULCCarinaTable(Object[][] inRowData, String[] inColumnNames) {
    super(inRowData, inColumnNames);
    setupDefaultBehavior();
  }

  public ULCCarinaTable(ITableModel inModel) {
    super(inModel);
    setupDefaultBehavior();
  }

  public ULCCarinaTable(ITableModel inModel, ULCTableColumnModel inColumnModel, ULCListSelectionModel inSelectionModel) {
    super(inModel, inColumnModel, inSelectionModel);
    setupDefaultBehavior();
  }

  /**
   * Every constructor ends here. The translated empty-table message is set at once; the
   * performance text starts out cleared.
   */
  private void setupDefaultBehavior() {
    setEmptyTableText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE));
    _queryPerformanceIssueText = null;
  }

  public void setModel(ITableModel inModel) {
    // The old listener must come off before super.setModel swaps the model, since getModel()
    // returns the new model afterwards.
    if(getModel() != null && _tableModelListener != null) {
      getModel().removeTableModelListener(_tableModelListener);
    }
    super.setModel(inModel);
    // A null model gets no listener, and the field still holds the listener just detached from the
    // old model.
    if(inModel == null) {
      return;
    }

    // Each model gets a new listener; the one on the previous model is removed first. Only the one
    // held here is removed by dispose, and only from the current model.
    _tableModelListener = new MyTableModelListener();
    inModel.addTableModelListener(_tableModelListener);
  }

  public String getEmptyTableText() {
    return _emptyTableText;
  }

  public void setEmptyTableText(String inText) {
    // Stores whatever setStateUI returns, so the field and the client state change together.
    _emptyTableText = setStateUI(STATE_EMPTY_TABLE_TEXT, _emptyTableText, inText);
  }

  public String getQueryPerformanceIssueText() {
    return _queryPerformanceIssueText;
  }

  public void setQueryPerformanceIssueText(final String inText) {
    // The update runs later through invokeLater, so getQueryPerformanceIssueText can still return
    // the previous value right after this call.
    UlcUtilities.invokeLater(new Runnable() {
      public void run() {
        _queryPerformanceIssueText = setStateUI(STATE_QUESTIONABLE_FILTER_PERFORMANCE_TEXT, _queryPerformanceIssueText, inText);
        // A non-null text also replaces the empty-table message, so the empty table then shows
        // that text. Null restores the translated default message, with the null passed as the
        // previous value.
        if (_queryPerformanceIssueText != null) {
          _emptyTableText = setStateUI(STATE_EMPTY_TABLE_TEXT, _emptyTableText, inText);
        } else {
          _emptyTableText = setStateUI(STATE_EMPTY_TABLE_TEXT, inText, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.EMPTY_TABLE_MESSAGE));
        }
      }
    });
  }

  // Replaces the cell component template storage of ULCTable via reflection to drop cached renderers / editors
  public void clearRendererAndEditorCache() {
    // Only fields declared directly on ULCTable are scanned, and only those whose declared type is
    // exactly CellComponentTemplateStorage. Each match gets a fresh, empty instance.
    Field fields[] = ULCTable.class.getDeclaredFields();

    for (int i = 0; i < fields.length; i++) {
      Field field = fields[i];
      if (field.getType().equals(CellComponentTemplateStorage.class)) {
        try {
          field.setAccessible(true);
          field.set(this, new CellComponentTemplateStorage());
        } catch (IllegalAccessException e) {
          LOGGER.error("Error when clearing renderer / editor cache", e);
        }
      }
    }
  }

  protected void uploadStateUI() {
    // Both texts are sent after the inherited state, including a performance text that is still
    // null.
    super.uploadStateUI();
    setStateUI(STATE_EMPTY_TABLE_TEXT, _emptyTableText);
    setStateUI(STATE_QUESTIONABLE_FILTER_PERFORMANCE_TEXT, _queryPerformanceIssueText);

  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UICarinaTable";
  }

  public void dispose() {
    if(getModel() != null && _tableModelListener != null) {
      getModel().removeTableModelListener(_tableModelListener);
    }
  }
  //--- Constants

  private static final String STATE_EMPTY_TABLE_TEXT = "emptyTableText";
  private static final String STATE_QUESTIONABLE_FILTER_PERFORMANCE_TEXT = "queryPerformanceIssueText";


  //--- Members

  private String _emptyTableText;
  private String _queryPerformanceIssueText;


  /**
   * Changes only the client-side empty-table text. The _emptyTableText field is left untouched, so
   * the same message can be shown again later.
   */
  class MyTableModelListener implements ITableModelListener {

    public void tableChanged(TableModelEvent inEvent) {

      // Example: a model with one row fires DELETE and then has 0 rows, so the stored message is
      // sent. A later INSERT that leaves 1 row sends null to hide it. Other event types are
      // ignored.
      if(inEvent.getType() == TableModelEvent.DELETE && getModel().getRowCount() == 0) {
        setStateUI(STATE_EMPTY_TABLE_TEXT, null, _emptyTableText);
      }

      if(inEvent.getType() == TableModelEvent.INSERT && getModel().getRowCount() > 0) {
        setStateUI(STATE_EMPTY_TABLE_TEXT, _emptyTableText, null);
      }
    }

  }

  private static final Logger LOGGER = Logger.getLogger(ULCCarinaTable.class);

  private MyTableModelListener _tableModelListener;
}
