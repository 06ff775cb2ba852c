/*
 * Exercises ZK value widgets. The first test sets and clears a ZDateTime built from a Datebox and
 * a ZHourMinuteText. The other two call validate on a ZIntbox and a ZLongbox that already hold a
 * browser error message, and check the parameters of the BizViolation it throws.
 */
package com.talbero.framework.zk.form.widget;

import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZHourMinuteText;
import com.talbero.framework.zk.view.ZIntbox;
import com.talbero.framework.zk.view.ZLongbox;

import java.util.Date;
import java.util.TimeZone;

import org.zkoss.zul.Datebox;

/**
 * Tests setting and clearing the value of a ZDateTime widget with a ZHourMinuteText timebox.
 */
public class ZTimeWidgetSaTestSuite extends PresentationContextSaTestBase {

	public ZTimeWidgetSaTestSuite(final String inName) {
		super(inName);
		PresentationContextUtils.getRequestContextManager().setContext(createRequestContext());
	}

	public void testHourMinuteWidget() {
		ZDateTime dateTimeWidget = new ZDateTime();
		// One zone is given to the widget and to both child boxes, so the value set below is
		// handled in the same zone by all three.
		TimeZone tz = TimeZone.getDefault();
		dateTimeWidget.setTimeZone(tz);
		Datebox db = new Datebox();
		db.setTimeZone(tz);
		dateTimeWidget.setDatebox(db);
		ZHourMinuteText zht = new ZHourMinuteText();
		zht.setTimeZone(tz);
		dateTimeWidget.setTimebox(zht);
		dateTimeWidget.setValue(new Date());
		Datebox datebox = dateTimeWidget.getDatebox();
		ZHourMinuteText timebox = dateTimeWidget.getTimebox();
		assertNotNull(datebox.getValue());
		assertNotNull(timebox.getValue());
		// After clearing, the datebox reports null while the timebox reports an empty string; the
		// two asserts expect exactly these forms.
		dateTimeWidget.setValue(null);
		assertNull(datebox.getValue());
		assertEquals(timebox.getValue(), "");
	}

	public void testIntboxReportsTypedDecimal() {
		ZIntbox intbox = new ZIntbox();
		intbox.setMetafieldId("gkey");
		// The message the browser reports for 1.5 typed into an integer box.
		intbox.setErrorMessage("You must specify an integer, rather than 1.5.");
		try {
			// No typed input is set; validate works only from the error message stored above.
			intbox.validate();
			fail("a violation is expected");
		} catch (BizViolation expected) {
			// The first parameter must be the typed value taken from the message, here "1.5".
			assertEquals("1.5", expected.getParms()[0]);
		}
	}

	public void testLongboxConstraintMessage() {
		ZLongbox longbox = new ZLongbox();
		longbox.setMetafieldId("gkey");
		longbox.setErrorMessage("Only positive number is allowed");
		try {
			longbox.validate();
			fail("a violation is expected");
		} catch (BizViolation expected) {
			// This message names no typed value, so the test checks only that parameters are
			// present, not what they contain.
			assertNotNull(expected.getParms());
		}
	}


}
