package com.talbero.framework.quartz;

/**
 * Decides, for one execution of a job, whether a special recovery runs instead of the job's regular
 * body, and performs it.
 */
public interface RecoveryHandler {

  /**
   * @return true when this execution is a recovery that must be handled by doSpecialRecovery
   */
  boolean isSpecialRecoveryRequested();

  /**
   * Performs the recovery in place of the regular job execution.
   */
  void doSpecialRecovery();
}
