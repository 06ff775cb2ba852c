/*
 * Prepares the dialog that edits the top SQL time window. It gives the form a translated title,
 * fills the from and to fields from the shared table manager attribute, and relabels the execute
 * button as OK. The submit command for the same two fields validates the entries and writes them
 * back to that manager, so the dialog opens on the window currently stored there.
 */
package com.talbero.carina.performance.presentation.controller;

import com.talbero.carina.performance.presentation.DbPerformanceTopSqlSharedUiTableManager;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import org.jetbrains.annotations.Nullable;

public class DbPerformanceTopSqlTimeBoundariesFormController extends FormController {

  @Nullable
  @Override
  public String createFormViewTitle(){
    return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__DB_FILTER_TOPSQL_TITLE);
  }

  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    // Without a table manager, the fields keep whatever the base assignment put in them; each
    // widget is filled only if the form has it.
    DbPerformanceTopSqlSharedUiTableManager tableManager = (DbPerformanceTopSqlSharedUiTableManager) getAttribute("sourceTableSharedUiManager");
    if (tableManager != null) {
      ICarinaWidget fromWidget = getFormWidget(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_FROM_TIME);
      if (fromWidget != null) {
        fromWidget.setValue(tableManager.getTopSqlFromTime());
      }
      ICarinaWidget toWidget = getFormWidget(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_TO_TIME);
      if (toWidget != null) {
        toWidget.setValue(tableManager.getTopSqlToTime());
      }
    }
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();

    CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
    if (executeButton != null) {
      executeButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
    }
  }
}
