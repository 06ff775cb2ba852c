/*
 * Configures the top SQL comments form: it enables its enablers, defaults the broadcast field to
 * the local node, and relabels the execute button as OK while dropping the info button.
 */
package com.talbero.carina.performance.presentation.controller;

import com.talbero.carina.performance.presentation.DbPerformanceTopSqlSharedUiTableManager;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.SqlCommentsFlagEnum;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;

public class DbPerformanceTopSqlCommentsController extends FormController {
  @Override
  public boolean initForm() {
    // This is set before the base initForm runs, so the attribute is already present during that
    // initialisation.
    setAttribute(ENABLE_THE_ENABLERS, Boolean.TRUE);
    return super.initForm();
  }

  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    DbPerformanceTopSqlSharedUiTableManager tableManager = (DbPerformanceTopSqlSharedUiTableManager) getAttribute("sourceTableSharedUiManager");
    if (tableManager != null) {
      ICarinaWidget broadcastWidget = getFormWidget(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_COMMENT_BROADCAST);
      if (broadcastWidget != null) {
        // Overrides whatever value was assigned, but only when a shared table manager is attached
        // to the form.
        broadcastWidget.setValue(SqlCommentsFlagEnum.LOCAL_NODE);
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

    // Done after the base pane is set up, so the info button is gone whatever the base
    // configuration adds.
    getFormButtonView().removeButton(FrameworkUserActions.INFO);
  }
}
