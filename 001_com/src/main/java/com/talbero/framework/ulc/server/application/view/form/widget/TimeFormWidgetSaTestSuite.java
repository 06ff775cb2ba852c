/*
 * Runs TimeFormWidget inside a request context from UlcContextSaTestBase, with a field usage built
 * for the login-time security field. One test checks that null and a full Date both come back
 * unchanged after being set. The other counts form-value events to see when setValue notifies
 * listeners.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;

import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * A self test to test within the same time zone that we can get the widget value
 * back again.
 * <p/>
 * Also, we test whether listeners are notified or not when the value is set.
 */


public class TimeFormWidgetSaTestSuite extends UlcContextSaTestBase {

    public TimeFormWidgetSaTestSuite(String inName) {
        super(inName);
    }

    public void testGetSetValue() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
        TimeFormWidget timeFormWidget = new TimeFormWidget(fieldUsage);

        Date value;
        Date initialValue = null;
        timeFormWidget.setValue(initialValue);
        value = (Date) timeFormWidget.getValue();
        assertEquals(null, value);


        // ========================================================================
        // now try setting a value

        initialValue = new Date();
        timeFormWidget.setValue(initialValue);
        value = (Date) timeFormWidget.getValue();

        // The field shows only hours and minutes, so this equality relies on the widget keeping
        // the set value's year, day, seconds and milliseconds and re-attaching them, with
        // conversion through the user's time zone both ways.
        assertEquals(initialValue, value);
    }

    public void testSetValueWithoutNotifyingListeners() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
        TimeFormWidget timeFormWidget = new TimeFormWidget(fieldUsage);

        // A one-element array lets the anonymous listener bump a counter held in a captured final
        // local.
        final int[] count = {0};
        timeFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            protected void safeValueChanged(FormValueEvent inEvent) {
                count[0]++;
            }
        });

        timeFormWidget.setValue(new Date());
        assertEquals("listeners should have been notified", 1, count[0]);
        // By these assertions, false notifies and true suppresses notification; offsets of 2, 12
        // and 16 minutes (120000, 720000, 960000 ms) give each value a different hour and minute.
        timeFormWidget.setValue(new Date(TimeUtils.getCurrentTimeMillis() + 120000L), false);
        assertEquals("listeners should have been notified", 2, count[0]);
        timeFormWidget.setValue(new Date(TimeUtils.getCurrentTimeMillis() + 720000L), true);
        assertEquals("listeners should not have been notified", 2, count[0]);
        timeFormWidget.setValue(new Date(TimeUtils.getCurrentTimeMillis() + 960000L), false);
        assertEquals("listeners should have been notified", 3, count[0]);
    }

    /**
     * JUnit 3 builds the suite from this class's public test methods by reflection.
     */
    public static Test suite() {
        return new TestSuite(TimeFormWidgetSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
