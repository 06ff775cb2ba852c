package com.talbero.framework.zk.form.widget;

import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZHourMinuteText;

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
		// Widget, datebox and timebox share one zone so the date and time parts split the same
		// instant consistently.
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
		// Clearing empties both parts. The timebox then reports an empty string, not null.
		dateTimeWidget.setValue(null);
		assertNull(datebox.getValue());
		assertEquals(timebox.getValue(), "");
	}


}
