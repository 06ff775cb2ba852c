/*
 * Turns a two-digit day and a one-digit month into the Date closest to a reference date. Its own
 * adjustDayAndMonth pads the entry to four digits, with the day at 0–1 and the month at 2–3,
 * before both are read and resolved against the reference. Empty input goes to
 * internalAnalyzeSemantics.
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

public class DDMSyntax extends AbstractDateSyntax {

	/**
	 * The reference date for DD/M patterns.
	 */
	private final Date _reference;

	/**
	 * Constructor
	 */
	public DDMSyntax(TimeZone inTimeZone, Date inReference) {
		this(TOKENS, inTimeZone, inReference);
	}

	/**
	 * Constructor
	 */
	protected DDMSyntax(IToken[] tokens, TimeZone timeZone, Date reference) {
		super(tokens, timeZone);
		assertReferenceDateNotNull(reference);
		_reference = reference;
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		List objects = new ArrayList(inObjects);
		if (!objects.isEmpty()) {
			adjustDayAndMonth(objects);
			int day = convertBytes(objects,0,2);
			int month = convertBytes(objects,2,2);
			Date closestDate = calculateDateClosestToReference(month,day,_reference);
			return closestDate;
		}
		Date date = internalAnalyzeSemantics(objects);
		return date;
	}

	/**
	 * Elements must be Byte digits. The list is changed in place, and any input of one to three
	 * digits ends with exactly four entries.
	 */
	protected void adjustDayAndMonth(List inList) {
		if (inList.isEmpty()) {
			return;
		}
		if (inList.size()==1) {
			// A lone day digit 0 becomes 0,1, and any other lone digit d becomes d,0. So 3 yields
			// day digits 3,0 and then month digits 0,1.
			if ((Byte)inList.get(0) == 0) {
				inList.add(Byte.valueOf((byte)1));
			} else {
				inList.add(Byte.valueOf((byte)0));
			}
		}
		// Inserts a leading 0 before the month digit, so 1,5,7 becomes 1,5,0,7.
		inList.add(2,Byte.valueOf((byte)0));
		// When no month digit was typed, month 1 is appended, so 1,5 becomes 1,5,0,1.
		if (inList.size()==3) {
			inList.add(Byte.valueOf((byte)1));
		}
	}

	private static final IToken[] TOKENS = {
		new DigitToken(0,3),				// 01 - 31
		new DigitToken(0,9),
		new DigitToken(0,9),
		new ENDToken()
		};

}
