/*
 * Validates a from/to time window entered in a form and, if it passes, stores it on a shared top
 * SQL table manager taken from the command's attributes, then refreshes the source table
 * controller. Each bound is read from its field change. A rejected window returns a response
 * carrying one boundaries violation, and the stored values are put back into the widgets for
 * bounds that were not supplied. With no table manager attribute, no check is made and only the
 * refresh runs.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.presentation.DbPerformanceTopSqlSharedUiTableManager;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DbPerformanceTopSqlTimeBoundariesSubmitFormCommand extends SubmitFormCommand {

  @NotNull
  @Override
  public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
    final DbPerformanceTopSqlSharedUiTableManager tableManager = (DbPerformanceTopSqlSharedUiTableManager) getAttribute("sourceTableSharedUiManager");

    if (tableManager != null) {
      FieldChange fromTimeChange = inOutFieldChanges.getFieldChange(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_FROM_TIME);
      Date timeFrom = null;
      if (fromTimeChange != null) {
        timeFrom = (Date) fromTimeChange.getNewValue();
      }
      FieldChange toTimeChange = inOutFieldChanges.getFieldChange(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_TO_TIME);
      Date timeTo = null;
      if (toTimeChange != null) {
        timeTo = (Date) toTimeChange.getNewValue();
      }
      // Submitting with both fields cleared is rejected, and both widgets are refilled from the
      // stored window.
      if (timeTo == null && timeFrom == null) {
        return returnBizViolation(tableManager, null, null);
      }
      // A lone upper bound is checked against the stored lower bound; for example, a stored from
      // of 10:00 and a new to of 09:00 fails, and only the from widget is refilled.
      if (timeTo != null && timeFrom == null && timeTo.before(tableManager.getTopSqlFromTime())) {
        return returnBizViolation(tableManager, null, timeTo);
      }
      if (timeFrom != null && timeTo == null && timeFrom.after(tableManager.getTopSqlToTime())) {
        return returnBizViolation(tableManager, timeFrom, null);
      }
      // With both bounds given, the ordering check is left to DateUtil: any pair where it does not
      // report from before to is rejected, and neither widget is reset.
      if (timeTo != null && timeFrom != null && !DateUtil.javaOrSqlDateBefore(timeFrom, timeTo)) {
        return returnBizViolation(tableManager, timeFrom, timeTo);
      }
      // A bound left empty keeps its previously stored value.
      if (timeFrom != null) {
        tableManager.setTopSqlFromTime(timeFrom);
      }
      if (timeTo != null) {
        tableManager.setTopSqlToTime(timeTo);
      }
    }

    // The refresh runs after the bounds are stored, so the table reloads with the new window; it
    // also runs when no manager is attached.
    ITableController tabController = (ITableController) getAttribute("sourceTableController");

    if (tabController != null) {
      tabController.refresh();
    }

    return new BizResponse();
  }

  @NotNull
  private BizResponse returnBizViolation(DbPerformanceTopSqlSharedUiTableManager inTableManager, Date inTimeFrom, Date inTimeTo) {
    BizResponse bizResponse = new BizResponse();
    BizViolation bizViolation = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__TOPSQL_BOUNDARIES, null, null);
    bizResponse.appendMessage(bizViolation);

    ICarinaWidget fromWidget = getFormController().getFormWidget(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_FROM_TIME);
    if (fromWidget != null && inTimeFrom == null) {
      fromWidget.setValue(inTableManager.getTopSqlFromTime());
    }

    ICarinaWidget toWidget = getFormController().getFormWidget(DbPerformanceBizMetafield.DB_PERF_TOP_LAST_EXECUTION_TO_TIME);
    if (toWidget != null && inTimeTo == null) {
      toWidget.setValue(inTableManager.getTopSqlToTime());
    }

    return bizResponse;
  }
}
