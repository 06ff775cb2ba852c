/*
 * Converts up to eight digits (day, month and a four-digit year) into a Date through convert.
 * After the day and month are adjusted, a missing year becomes 2000 and a partial year is filled
 * with trailing zeros before the three numbers are read. Empty input goes to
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

public class DDMMYYYYSyntax extends AbstractDateSyntax {

	/**
	 * Constructor
	 */
	public DDMMYYYYSyntax(TimeZone inTimeZone) {
		this(TOKENS, inTimeZone);
	}

	/**
	 * Constructor
	 */
	protected DDMMYYYYSyntax(IToken[] inTokens, TimeZone inTimeZone) {
		super(inTokens, inTimeZone);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		List objects = new ArrayList(inObjects);
		if (!objects.isEmpty()) {
			adjustDayAndMonth(objects,0);
			// Exactly four entries means no year digit was typed. For example, 1,5,0,6 becomes
			// 1,5,0,6,2,0,0,0, and the year digits read 2,0,0,0.
			if (objects.size() == 4) {
				objects.add(Byte.valueOf((byte)2));
				objects.add(Byte.valueOf((byte)0));
				objects.add(Byte.valueOf((byte)0));
				objects.add(Byte.valueOf((byte)0));
			}
			// A partial year is padded on the right: 1,5,0,6,1,9 becomes 1,5,0,6,1,9,0,0, with
			// year digits 1,9,0,0.
			while (objects.size() < 8) {
				objects.add(Byte.valueOf((byte)0));
			}
			int day = convertBytes(objects,0,2);
			int month = convertBytes(objects,2,2);
			int year = convertBytes(objects,4,4);
			Date date = convert(year,month,day);
			return date;
		}
		Date date = internalAnalyzeSemantics(objects);
		return date;
	}


	private static final IToken[] TOKENS = {
		new DigitToken(0,3),				// 01 - 31
		new DigitToken(0,9),
		new DigitToken(0,1),				// 01 - 12
		new DigitToken(0,9),
		new DigitToken(1,2),				// 1000 - 2999
		new DigitToken(0,9),
		new DigitToken(0,9),
		new DigitToken(0,9),
		new ENDToken()
		};

}
