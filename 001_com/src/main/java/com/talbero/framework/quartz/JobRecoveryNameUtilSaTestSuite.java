/*
 * Tests JobRecoveryNameUtil's naming rules on plain names, names with blanks, names that only look
 * recovered, and suffixed names at each boundary where the index gains a digit. The root tests
 * append each suffix constant to each base name and expect stripping to give the base back. The
 * conflict tests check that a name clashes with its own suffixed forms but not with a different
 * base carrying the same suffix.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.test.BaseTestCase;

import org.jetbrains.annotations.NotNull;

/**
 * Tests JobRecoveryNameUtil
 *
 */
@SuppressWarnings("unused")
public class JobRecoveryNameUtilSaTestSuite extends BaseTestCase {

  /**
   * The empty name gets exactly "_recovered_1": parsing an empty index string fails, the index
   * stays 0, and the suffix is appended to nothing.
   */
  private static final String EMPTY_STRING = "";
  private static final String BLANK = " ";
  private static final String BLANK_AT_BEGINNING = " blank at beginning job";
  private static final String SOME_BLANKS_IN_BETWEEN = "some blanks in between job";
  private static final String BLANK_AT_THE_END = "blankAtTheEndJob ";
  /**
   * Used alone as a job name, this has no digits after it, so the pattern's \d+ cannot match and
   * it counts as unrecovered.
   */
  private static final String RECOVERED = "_recovered_";
  private static final String RECOVERED_FIRST_TIME_SUFFIX = RECOVERED + "1";
  private static final String RECOVERED_SECOND_TIME_SUFFIX = RECOVERED + "2";
  /**
   * These pairs sit where the index grows by one digit (9 to 10, 99 to 100, 999 to 1000), so the
   * whole multi-digit number must be captured and replaced rather than appended to.
   */
  private static final String RECOVERED_9TH_TIME_SUFFIX = RECOVERED + "9";
  private static final String RECOVERED_10TH_TIME_SUFFIX = RECOVERED + "10";
  private static final String RECOVERED_99TH_TIME_SUFFIX = RECOVERED + "99";
  private static final String RECOVERED_100TH_TIME_SUFFIX = RECOVERED + "100";
  private static final String RECOVERED_999TH_TIME_SUFFIX = RECOVERED + "999";
  private static final String RECOVERED_1000TH_TIME_SUFFIX = RECOVERED + "1000";
  /**
   * The trailing underscore after the digit means the pattern's end anchor fails, so this name is
   * treated as never recovered.
   */
  private static final String NOT_REALLY_RECOVERED = RECOVERED + "1_";
  private static final String SOME_JOB_NAME = "SomeJobName";
  private static final String SOME_OTHER_JOB_NAME = "SomeOtherJobName";

  public JobRecoveryNameUtilSaTestSuite(String inTestName) {
    super(inTestName);
  }

  public void testNewNameAfterRecovery() {
    assertEquals(RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(EMPTY_STRING));
    assertEquals(BLANK + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(BLANK));
    assertEquals(BLANK_AT_BEGINNING + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(BLANK_AT_BEGINNING));
    assertEquals(SOME_BLANKS_IN_BETWEEN + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(SOME_BLANKS_IN_BETWEEN));
    assertEquals(BLANK_AT_THE_END + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(BLANK_AT_THE_END));
    // "_recovered_" lacks digits, so a fresh suffix is appended, giving "_recovered__recovered_1".
    assertEquals(RECOVERED + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(RECOVERED));
    // The name only looks recovered, so the suffix is appended to it: "_recovered_1_" becomes
    // "_recovered_1__recovered_1".
    assertEquals(NOT_REALLY_RECOVERED + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(NOT_REALLY_RECOVERED));
    // "_recovered_1" matches with an empty first group, so only the index changes: 1 becomes 2,
    // giving "_recovered_2".
    assertEquals(RECOVERED_SECOND_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(RECOVERED_FIRST_TIME_SUFFIX));
    assertEquals(SOME_JOB_NAME + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(SOME_JOB_NAME));
    assertEquals(SOME_JOB_NAME + RECOVERED_SECOND_TIME_SUFFIX,
            JobRecoveryNameUtil.newNameAfterRecovery(SOME_JOB_NAME + RECOVERED_FIRST_TIME_SUFFIX));
    // Trace: "SomeJobName_recovered_9" parses to index 9, the next index is 10, and the
    // replacement keeps group one, giving "SomeJobName_recovered_10".
    assertEquals(SOME_JOB_NAME + RECOVERED_10TH_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(SOME_JOB_NAME + RECOVERED_9TH_TIME_SUFFIX));
    assertEquals(SOME_JOB_NAME + RECOVERED_100TH_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(SOME_JOB_NAME + RECOVERED_99TH_TIME_SUFFIX));
    assertEquals(SOME_JOB_NAME + RECOVERED_1000TH_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery(SOME_JOB_NAME + RECOVERED_999TH_TIME_SUFFIX));
  }

  public void testNewNameAfterRecoveryOfNumericName() {
    // A name made only of digits carries no suffix, so it gets the first one.
    assertEquals("12345" + RECOVERED_FIRST_TIME_SUFFIX, JobRecoveryNameUtil.newNameAfterRecovery("12345"));
  }

  /**
   * For the base "_recovered_", the name "_recovered__recovered_1" strips to "_recovered_",
   * because the greedy first group takes everything before the last trailing suffix.
   */
  public void testGetJobNameRoot() {
    doTestGetJobNameRootCombinations(EMPTY_STRING);
    doTestGetJobNameRootCombinations(BLANK);
    doTestGetJobNameRootCombinations(BLANK_AT_BEGINNING);
    doTestGetJobNameRootCombinations(SOME_BLANKS_IN_BETWEEN);
    doTestGetJobNameRootCombinations(BLANK_AT_THE_END);
    doTestGetJobNameRootCombinations(RECOVERED);
    doTestGetJobNameRootCombinations(NOT_REALLY_RECOVERED);
    doTestGetJobNameRootCombinations(SOME_JOB_NAME);

    // Assert that this functionality always works with case-sensitive strings.
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(SOME_JOB_NAME, SOME_JOB_NAME.toUpperCase()));
  }

  public void testIsRecoveredJobNamesConflict() {
    // The pairs differ only slightly, e.g. empty versus one blank, so the roots are compared
    // exactly with no trimming.
    doTestIsRecoveredJobNamesConflict(EMPTY_STRING, BLANK);
    doTestIsRecoveredJobNamesConflict(BLANK_AT_BEGINNING, SOME_BLANKS_IN_BETWEEN);
    doTestIsRecoveredJobNamesConflict(SOME_BLANKS_IN_BETWEEN, BLANK_AT_THE_END);
    // Neither name carries a real suffix, so each is its own root and the two roots differ.
    doTestIsRecoveredJobNamesConflict(RECOVERED, NOT_REALLY_RECOVERED);
    doTestIsRecoveredJobNamesConflict(SOME_JOB_NAME, SOME_OTHER_JOB_NAME);
  }

  /**
   * Each name is first checked against its own suffixed forms, and then the two names are checked
   * against each other.
   */
  private static void doTestIsRecoveredJobNamesConflict(@NotNull String inName1, @NotNull String inName2) {
    doTestIsRecoveredJobNamesConflictSameNameRootCombinations(inName1);
    doTestIsRecoveredJobNamesConflictSameNameRootCombinations(inName2);

    doTestIsRecoveredJobNamesConflictDifferentNameRootCombinations(inName1, inName2);
  }

  private static void doTestIsRecoveredJobNamesConflictSameNameRootCombinations(@NotNull String inName) {
    // A name conflicts with itself and with itself plus any suffix, since both strip to the same
    // root.
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_FIRST_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_SECOND_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_9TH_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_10TH_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_99TH_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_100TH_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_999TH_TIME_SUFFIX));
    assertTrue(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName, inName + RECOVERED_1000TH_TIME_SUFFIX));
  }

  private static void doTestIsRecoveredJobNamesConflictDifferentNameRootCombinations(@NotNull String inName1, @NotNull String inName2) {
    // Both sides carry the same suffix, so the result rests only on the roots. For example,
    // "SomeJobName_recovered_1" and "SomeOtherJobName_recovered_1" strip to different roots and do
    // not conflict.
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1, inName2));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_FIRST_TIME_SUFFIX, inName2 + RECOVERED_FIRST_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_SECOND_TIME_SUFFIX, inName2 + RECOVERED_SECOND_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_9TH_TIME_SUFFIX, inName2 + RECOVERED_9TH_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_10TH_TIME_SUFFIX, inName2 + RECOVERED_10TH_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_99TH_TIME_SUFFIX, inName2 + RECOVERED_99TH_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_100TH_TIME_SUFFIX, inName2 + RECOVERED_100TH_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_999TH_TIME_SUFFIX, inName2 + RECOVERED_999TH_TIME_SUFFIX));
    assertFalse(JobRecoveryNameUtil.isRecoveredJobNamesConflict(inName1 + RECOVERED_1000TH_TIME_SUFFIX, inName2 + RECOVERED_1000TH_TIME_SUFFIX));
  }


  /**
   * Stripping removes only the one suffix added here, so names such as "_recovered_1_" come back
   * unchanged as their own root.
   */
  private static void doTestGetJobNameRootCombinations(@NotNull String inName) {
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_FIRST_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_SECOND_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_9TH_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_10TH_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_99TH_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_100TH_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_999TH_TIME_SUFFIX));
    assertEquals(inName, JobRecoveryNameUtil.getJobNameRoot(inName + RECOVERED_1000TH_TIME_SUFFIX));
  }

}
