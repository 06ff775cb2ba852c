/*
 * Turns four digits, day then month, into the Date closest to a fixed reference date, for input
 * with no year. A non-empty list is adjusted, split into day and month, and resolved against the
 * reference. An empty list goes to internalAnalyzeSemantics instead.
 */
package com.talbero.framework.ulc.shared.extension.date.europe;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DDMMSyntax extends AbstractDateSyntax {

	/**
	 * The reference date for DD/MM patterns.
	 */
	private final Date _reference;

	/**
	 * Constructor
	 */
	public DDMMSyntax(TimeZone inTimeZone, Date inReference) {
		this(TOKENS, inTimeZone, inReference);
	}

	/**
	 * Constructor
	 */
	protected DDMMSyntax(IToken[] tokens, TimeZone timeZone, Date reference) {
		super(tokens, timeZone);
		assertReferenceDateNotNull(reference);
		_reference = reference;
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// The list is copied so that the adjustments below leave the caller's list unchanged.
		List objects = new ArrayList(inObjects);
		if (!objects.isEmpty()) {
			adjustDayAndMonth(objects,0);
			// Digits 0–1 form the day and digits 2–3 the month, so 3,1,1,2 gives the day from 3,1
			// and the month from 1,2.
			int day = convertBytes(objects,0,2);
			int month = convertBytes(objects,2,2);
			Date closestDate = calculateDateClosestToReference(month,day,_reference);
			return closestDate;
		}
		Date date = internalAnalyzeSemantics(objects);
		return date;
	}

	private static final IToken[] TOKENS = {
		new DigitToken(0,3),				// 01 - 31
		new DigitToken(0,9),
		new DigitToken(0,1),				// 01 - 12
		new DigitToken(0,9),
		new ENDToken()
		};

}
