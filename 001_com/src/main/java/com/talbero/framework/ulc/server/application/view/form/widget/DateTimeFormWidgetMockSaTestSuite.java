/*
 * Checks TimeFormWidget.internalGetValue against fixed millisecond results with all collaborators
 * mocked, once from injected date fields alone and once after a day is supplied through
 * setNewDate. getTimeFormWidget builds the widget without a constructor and injects its fields
 * directly.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.util.Color;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.reflect.Whitebox;

/**
 * Lists the classes whose static methods are mocked below; suite() wraps the tests in
 * PowerMockSuite so this preparation applies under JUnit 3.
 */
@PrepareForTest({ClientContext.class, UlcRequestContextFactory.class})
public class DateTimeFormWidgetMockSaTestSuite extends TestCase {

  public static TestSuite suite() throws Exception {
    Class[] testClasses = new Class[]{
        DateTimeFormWidgetMockSaTestSuite.class
    };

    String testName = DateTimeFormWidgetMockSaTestSuite.class.getSimpleName();
    TestSuite testSuite = new PowerMockSuite("Unit tests for " + testName, testClasses);
    return testSuite;
  }

  // 60 * 60 * 1000 = 3,600,000 ms, so 2 * ONE_HOUR is 7,200,000 ms after the epoch.
  private static final long ONE_HOUR = 60 * 60 * 1000;
  public void testTimeZoneBorderWithoutTimeSet(){

    // The text field mock returns this instant as the entered time, read in the "AET" zone that
    // the mocked user context reports.
    Date testTime = new Date(2*ONE_HOUR);
    TimeZone testTimeZone = TimeZone.getTimeZone("AET");  //Local Time Zone
    TimeFormWidget timeFormWidget = getTimeFormWidget(testTime, testTimeZone);

    Date outDate = (Date) timeFormWidget.internalGetValue();
    assert outDate != null;
    assertEquals(1412438400000L, outDate.getTime());

  }

  public void testTimeZoneBorderWithTimeSet(){

    Date testTime = new Date(2*ONE_HOUR);
    TimeZone testTimeZone = TimeZone.getTimeZone("AET");  //Local Time Zone
    TimeFormWidget timeFormWidget = getTimeFormWidget(testTime, testTimeZone);

    // The day is built in GMT as 00:00 on 6 October 2014 and passed with setNewDate; the expected
    // result differs from the test without a day.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setLenient(false);
    calendar.set(Calendar.YEAR, 2014);
    calendar.set(Calendar.MONTH, Calendar.OCTOBER);
    calendar.set(Calendar.DAY_OF_MONTH, 6);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    Date testDate = calendar.getTime();
    timeFormWidget.setNewDate(testDate);
    Date outDate2 = (Date) timeFormWidget.internalGetValue();
    assertNotNull(outDate2);
    assertEquals(1412521200000L, outDate2.getTime());
  }

  @NotNull
  private TimeFormWidget getTimeFormWidget(Date inTestTime, TimeZone inTestTimeZone) {
    PowerMock.mockStatic(ClientContext.class);
    EasyMock.expect(ClientContext.getColor("Label.foreground")).andReturn(Color.black);

    ULCTextField textField = PowerMock.createNiceMock(ULCTextField.class);
    EasyMock.expect(textField.getValue()).andReturn(inTestTime);

    UserContext uc = PowerMock.createMock(UserContext.class);
    EasyMock.expect(uc.getTimeZone()).andReturn(inTestTimeZone).anyTimes();

    UlcRequestContext rc = PowerMock.createMock(UlcRequestContext.class);
    EasyMock.expect(rc.getUserContext()).andReturn(uc).anyTimes();

    PowerMock.mockStatic(UlcRequestContextFactory.class);
    EasyMock.expect(UlcRequestContextFactory.currentUlcRequestContext()).andReturn(rc).anyTimes();

    // replayAll switches every mock above from recording to replay so the expectations take
    // effect.
    PowerMock.replayAll();

    // The widget is created without running a constructor, and its private fields are then set by
    // name.
    TimeFormWidget timeFormWidget = Whitebox.newInstance(TimeFormWidget.class);
    Whitebox.setInternalState(timeFormWidget, "_timeTextField", textField);
    Whitebox.setInternalState(timeFormWidget, "_year", 2014);
    Whitebox.setInternalState(timeFormWidget, "_month", 9);
    Whitebox.setInternalState(timeFormWidget, "_day", 278);
    Whitebox.setInternalState(timeFormWidget, "_second", 0);
    Whitebox.setInternalState(timeFormWidget, "_milliSecond", 0);
    return timeFormWidget;
  }
}
