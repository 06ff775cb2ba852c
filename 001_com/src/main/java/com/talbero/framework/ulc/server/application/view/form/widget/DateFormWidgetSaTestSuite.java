/*
 * Exercises DateFormWidget through its public setValue and getValue with a field usage built on
 * the request context from UlcContextSaTestBase, and checks that a field usage holding a text
 * value reports that same text as its display value.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.SecurityField;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DateFormWidgetSaTestSuite extends UlcContextSaTestBase {

  public DateFormWidgetSaTestSuite(String inName) {
    super(inName);
  }

  public void testGetSetValue() {
    FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
    DateFormWidget dateFormWidget = new DateFormWidget(fieldUsage, DateFormWidget.US);

    // null value
    Date initialValue = null;
    dateFormWidget.setValue(initialValue);
    Date value = (Date) dateFormWidget.getValue();
    assertEquals(null, value);

    initialValue = new Date();
    // DateFormWidget strips the time part on set but keeps hour, minute, second and millisecond in
    // its fields and reattaches them on get, so a Date carrying the current time must come back
    // equal to the one put in.
    dateFormWidget.setValue(initialValue);
    value = (Date) dateFormWidget.getValue();
    assertEquals(initialValue, value);
  }

  /**
   * A date field whose value is text shows that text.
   */
  public void testDisplayValueOfText() {
    FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
    fieldUsage.setValue("12/1/2008 1:00 AM");
    assertEquals("12/1/2008 1:00 AM", fieldUsage.getDisplayValue());
  }

  public static Test suite() {
    return new TestSuite(DateFormWidgetSaTestSuite.class);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
