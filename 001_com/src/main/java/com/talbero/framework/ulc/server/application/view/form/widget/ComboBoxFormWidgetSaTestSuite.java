package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;

import java.util.LinkedHashMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This is the stand-alone test suite for class {@link ComboBoxFormWidget}.
 *
 */
public class ComboBoxFormWidgetSaTestSuite extends AbstractLovFormWidgetSaTestBase {

  /**
   * Creates a new instance given the name of the test case to be run.
   *
   * @param inName  the test case name
   */
  public ComboBoxFormWidgetSaTestSuite(String inName) {
    super(inName, false);
  }

  public void testSingleChoice() {
    // LinkedHashMap keeps labels in insertion order. Each entry maps a displayed label to its key.
    LinkedHashMap choices = new LinkedHashMap();
    choices.put("label1", "1");
    choices.put("label2", "2");
    choices.put("label3", "3");
    // Three choices give no single choice, so the expected flag is false and no value is expected.
    assertSelection(choices, false, null);

    choices = new LinkedHashMap();
    choices.put("label1", "1");
    // With exactly one choice, it is expected to be selected, giving the key "1".
    assertSelection(choices, true, "1");
  }

  protected AbstractLovFormWidget createFormWidget(FieldUsageImp inFieldUsage) {
    // The one-argument constructor is tested, so the form combo box may be used.
    return new ComboBoxFormWidget(inFieldUsage);
  }

  //--------------------------------------------------------------------------
  // JUnit Member Methods
  //--------------------------------------------------------------------------

  /**
   * Returns the suite of tests being tested for this test suite.
   *
   * @return the suite of tests being tested
   */
  public static Test suite() {
    return new TestSuite(ComboBoxFormWidgetSaTestSuite.class);
  }

  /**
   * Runs the test suite using the JUnit text runner.
   *
   * @param inArgs  the command args
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
