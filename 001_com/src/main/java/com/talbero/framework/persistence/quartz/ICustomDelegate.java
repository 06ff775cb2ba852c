package com.talbero.framework.persistence.quartz;

import org.quartz.TriggerKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * The Quartz database delegate, with the query of the job parameters of a trigger.
 */
public interface ICustomDelegate {

  /**
   * The job data of the job of the trigger.
   */
  Map<?, ?> selectJobParamsForTrigger(Connection inConnection, TriggerKey inTriggerKey) throws SQLException, ClassNotFoundException;
}
