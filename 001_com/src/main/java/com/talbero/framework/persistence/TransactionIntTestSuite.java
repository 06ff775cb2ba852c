/*
 * JUnit 3 integration tests that run shared transaction checks on top of a servlet test base. Each
 * test hands the test user to a TransactionSharedTest double-insert check and fails if that check
 * returns false. suite() collects the test methods by reflection, and main runs them in the text
 * runner.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.test.BaseServletTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Transaction integration test suite.
 */
public class TransactionIntTestSuite extends BaseServletTestCase {

  private static final String ORIGIN = TransactionIntTestSuite.class.getName();

  private String _testLinePrefix = " -----TEST RESULT: ";


  public TransactionIntTestSuite(String inS) {
    super(inS);
  }


  public static Test suite() {
    return new TestSuite(TransactionIntTestSuite.class);
  }


  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }


  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }


  public void testDemarcation() {

    if (!TransactionSharedTest.testDoubleInsert(getTestUser())) {
      fail("Double insert failed");
    }

  }

  public void testDemarcationProgrammticControl() {

    if (!TransactionSharedTest.testDoubleInsertWithProgrammaticTransactionControl(getTestUser())) {
      fail("Double insert failed");
    }

  }

  public static void main(String[] inArgs) {

    TestRunner.run(suite());
  }
}
