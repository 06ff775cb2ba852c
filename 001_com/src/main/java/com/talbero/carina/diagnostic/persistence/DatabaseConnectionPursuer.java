/*
 * Probes database connectivity for a fixed number of minutes, then records the outcome on an
 * existing diagnostic result row. call repeatedly opens and closes a connection from the dbHelper
 * data source and counts each switch from connected to disconnected as one failure. persistResult
 * then loads the CarinaDiagnosticResult by the given key in a system-user transaction and stores
 * the count plus an ERROR or SUCCESS comment.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.persistence.CarinaDiagnosticResult;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.sql.Connection;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DatabaseConnectionPursuer implements Callable {

  private static final Logger LOGGER = Logger.getLogger(DatabaseConnectionPursuer.class);
  private Integer _durationInMinutes;
  private Serializable _resultGkey;

  public DatabaseConnectionPursuer(@NotNull Integer inMinutes, Serializable inResultGkey) {
    _durationInMinutes = inMinutes;
    _resultGkey = inResultGkey;
  }

  @Override
  public Object call() {
    boolean hasErrors = false;
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    Long failures = 0L;
    boolean isDisconnected = false;
    Long startTime = System.currentTimeMillis();
    // Elapsed time is truncated to whole minutes, so a duration of 2 keeps looping until at least
    // 120000 ms have passed. A duration of 0 or less skips probing and records 0 failures with
    // SUCCESS.
    while (((System.currentTimeMillis() - startTime) / 60000) < _durationInMinutes) {
      // Try-with-resources closes the connection at once, because only whether one can be obtained
      // matters.
      try (Connection conn = dbHelper.getDataSource().getConnection()) {
        isDisconnected = false;
      } catch (Throwable t) {
        // only the transition from connected to disconnected counts as a failure
        if (!isDisconnected) {
          failures++;
          LOGGER.warn("Cannot connect the database due to the :" + t);
          hasErrors = true;
        }
        isDisconnected = true;
      }
    }

    persistResult(failures, hasErrors);
    return null;
  }

  private void persistResult(final Long inFailures, final boolean inHasError) {
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        CarinaDiagnosticResult result = (CarinaDiagnosticResult) HibernateApi.getInstance().get(CarinaDiagnosticResult.class, _resultGkey);
        result.setDiagresDbConnFail(inFailures);
        if (inHasError) {
          result.setDiagresComment(NetworkTestResEnum.ERROR);
        } else {
          result.setDiagresComment(NetworkTestResEnum.SUCCESS);
        }
      }
    });
    // A failure to save is only logged, and call still returns null.
    if (mc.hasError()) {
      LOGGER.warn("Cannot persist test result" + mc.getMessages());
    }
  }
}
