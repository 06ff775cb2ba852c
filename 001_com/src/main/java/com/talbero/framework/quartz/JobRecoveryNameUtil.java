package com.talbero.framework.quartz;

import org.jetbrains.annotations.NotNull;

/**
 * This utility handles recovered job names.
 * <p/>
 * The general job name recovery naming convention is &lt;job name root&gt;_recovered_&lt;recovered index&gt;. A suffix containing "_recovered_" and the
 * recovered index are appended to the original job name each time a new job that originates from the original job is created for recovery purposes. The
 * recovered index is a running number starting by 1. Recovered job index would be 0 if not recovered, which is the case with the original (i.e. not
 * recovered yet) jobs.
 *
 */
class JobRecoveryNameUtil {

  static final String RECOVERED = "_recovered_";
  static final int NOT_RECOVERED_INDEX = 0;
  static final int FIRST_RECOVERED_INDEX = NOT_RECOVERED_INDEX + 1;
  /**
   * Group 1 is greedy and \z anchors to the very end, so only a trailing suffix counts.
   * "A_recovered_1_recovered_2" has root "A_recovered_1", while "A_recovered_1_" does not match.
   */
  private static final String RECOVERED_JOB_NAME_REGEX = "(.*)(_recovered_)(\\d+)(\\z)";

  private JobRecoveryNameUtil() {
    // Util class.
  }

  /**
   * Returns new job name after recovery.
   *
   * @param inOriginalName original (previous) job name
   * @return new job name after recovery
   */
  static @NotNull String newNameAfterRecovery(@NotNull String inOriginalName) {
    int currentIndex = getCurrentRecoveredIndex(inOriginalName);

    return createRecoveredJobNameWithIndex(inOriginalName, currentIndex);
  }

  /**
   * Returns job name root by trimming off any recovered indices and related suffixes from the end of the job name.
   *
   * @param inJobName job name
   * @return job name root
   */
  static @NotNull String getJobNameRoot(@NotNull String inJobName) {
    // Only the final suffix is removed; for example, "Job_recovered_3" gives "Job".
    return inJobName.replaceAll(RECOVERED_JOB_NAME_REGEX, "$1"); // NOSONAR
  }

  /**
   * Returns {@code true} if two recover job names have same job name root.
   *
   * @param inJobName1 job name
   * @param inJobName2 job name
   * @return {@code true} if two recover job names have same job name root
   */
  static boolean isRecoveredJobNamesConflict(@NotNull String inJobName1, @NotNull String inJobName2) {
    String jobNameRootInput1 = getJobNameRoot(inJobName1);
    String jobNameRootInput2 = getJobNameRoot(inJobName2);

    return jobNameRootInput1.equals(jobNameRootInput2);
  }

  /**
   * Return new job name after recovery of the original job name.
   *
   * @param inOriginalName         original job name
   * @param inCurrentRecoveredIndex current recovered index of the original job name
   * @return new job name after recovery
   */
  private static @NotNull String createRecoveredJobNameWithIndex(@NotNull String inOriginalName, int inCurrentRecoveredIndex) {
    int nextRecoveredIndex = inCurrentRecoveredIndex + 1;

    String newNameSuffix = RECOVERED + nextRecoveredIndex;
    String output; // NOSONAR
    if (hasPreviouslyRecovered(inCurrentRecoveredIndex)) {
      // The root is kept and only the number is replaced, so "Job_recovered_9" becomes
      // "Job_recovered_10".
      output = inOriginalName.replaceAll(RECOVERED_JOB_NAME_REGEX, "$1" + newNameSuffix);
    } else {
      output = inOriginalName + newNameSuffix;
    }

    return output;
  }

  /**
   * Returns index which indicates how many times the jobs has been recovered. If the job is not recovered yet, then return
   * {@value #NOT_RECOVERED_INDEX}.
   * <p/>
   * Note, this value will also be 0 if the index in the job name cannot be parsed.
   *
   * @param inJobName job name
   * @return index which indicates how many times the jobs has been recovered
   */
  private static int getCurrentRecoveredIndex(@NotNull String inJobName) {
    int recoveredIndex = NOT_RECOVERED_INDEX;

    try {
      // Without the suffix, an empty string is parsed. Its NumberFormatException leaves
      // the index at 0. A suffix too large for int, such as "_recovered_99999999999", also gives
      // 0, so a new suffix is appended after it.
      String recoveredIndexAsString = inJobName.matches(RECOVERED_JOB_NAME_REGEX)
          ? inJobName.replaceAll(RECOVERED_JOB_NAME_REGEX, "$3") : "";// NOSONAR
      recoveredIndex = Integer.parseInt(recoveredIndexAsString);
    } catch (NumberFormatException e) {// NOSONAR
      // Ignore. Job name has no recovered index.
    }

    return recoveredIndex;
  }

  private static boolean hasPreviouslyRecovered(int inRecoveredIndex) {
    // An index of 1 or more means the name already ends in a recovery suffix.
    return FIRST_RECOVERED_INDEX <= inRecoveredIndex;
  }

}
