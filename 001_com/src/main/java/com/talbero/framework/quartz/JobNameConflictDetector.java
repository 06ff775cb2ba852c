package com.talbero.framework.quartz;

import org.jetbrains.annotations.NotNull;

/**
 * Detection of possible name conflicts between jobs.
 *
 */
interface JobNameConflictDetector {

  /**
   * Returns {@code true} in case of possible name conflict between the jobs. Otherwise return {@code false}.
   *
   * @param inJobName1 job name
   * @param inJobName2 job name
   * @return {@code true} in case of possible name conflict between the jobs, otherwise {@code false}
   */
  boolean hasJobNameConflict(@NotNull String inJobName1, @NotNull String inJobName2);

}
