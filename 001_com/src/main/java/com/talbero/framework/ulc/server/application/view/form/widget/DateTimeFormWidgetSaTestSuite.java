/*
 * Round-trips null and the current Date through DateTimeFormWidget's setValue and getValue, using
 * a field usage built on the base class's request context.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.SecurityField;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DateTimeFormWidgetSaTestSuite extends UlcContextSaTestBase {

  public DateTimeFormWidgetSaTestSuite(String inName) {
    super(inName);
  }

  public void testGetSetValue() {
    FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
    DateTimeFormWidget dateTimeFormWidget = new DateTimeFormWidget(fieldUsage, DateFormWidget.US);

    // null value
    Date initialValue = null;
    dateTimeFormWidget.setValue(initialValue);
    Date value = (Date) dateTimeFormWidget.getValue();
    assertEquals(null, value);

    initialValue = new Date();
    // The current time is split across the date and time children on set and merged back on get,
    // and the assertion requires a match down to the millisecond.
    dateTimeFormWidget.setValue(initialValue);
    value = (Date) dateTimeFormWidget.getValue();
    assertEquals(initialValue, value);
  }

  public static Test suite() {
    return new TestSuite(DateTimeFormWidgetSaTestSuite.class);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
