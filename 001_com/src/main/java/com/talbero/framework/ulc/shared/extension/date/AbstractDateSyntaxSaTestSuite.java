/*
 * Checks that createDateOnlyCalendar returns a calendar whose getTime succeeds for one fixed
 * instant in two time zones. Each case builds an anonymous AbstractDateSyntax with no tokens and a
 * stub analyzeSemantics. It overrides createDateOnlyCalendar as public and delegates to the base
 * method.
 */
package com.talbero.framework.ulc.shared.extension.date;

import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import junit.framework.Assert;

import org.junit.Test;

public class AbstractDateSyntaxSaTestSuite {

	@Test
	public void testCreateDateOnlyCalender()  {
		// very much a dummy test case: just making sure with the 2 argument-variations that there is no exception thrown while
		// doing the DST safety calculations
		AbstractDateSyntax dateSyntax = new AbstractDateSyntax(new IToken[0], TimeZone.getTimeZone("Asia/Amman")) {
			@Override
			public Object analyzeSemantics(List inObjects) throws ParseException {
				// The stub is never called by this test; it only satisfies the abstract method.
				return null;
			}

			@Override
            public Calendar createDateOnlyCalendar(long inMillis) {
                return super.createDateOnlyCalendar(inMillis);
            }
		};
		// The same instant is used in both zones. The assertion only shows that the DST handling
		// left the calendar able to return a time without throwing.
		Calendar calendar = dateSyntax.createDateOnlyCalendar(1459462441052L);
		Assert.assertNotNull(calendar.getTime());

		dateSyntax = new AbstractDateSyntax(new IToken[0], TimeZone.getTimeZone("America/Los_Angeles")) {
			@Override
			public Object analyzeSemantics(List inObjects) throws ParseException {
				return null;
			}

			@Override
            public Calendar createDateOnlyCalendar(long inMillis) {
                return super.createDateOnlyCalendar(inMillis);
            }
		};
		calendar =  dateSyntax.createDateOnlyCalendar(1459462441052L);
		Assert.assertNotNull(calendar.getTime());
	}


}
