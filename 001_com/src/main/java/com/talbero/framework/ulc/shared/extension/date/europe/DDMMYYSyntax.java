/*
 * Converts up to six digits (day, month and a two-digit year) into a Date through convert. The
 * digits are padded to six, then 2 and 0 are inserted before the year, so the year reads 20YY.
 * Empty input goes to internalAnalyzeSemantics.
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

public class DDMMYYSyntax extends AbstractDateSyntax {

	/**
	 * Constructor
	 */
	public DDMMYYSyntax(TimeZone inTimeZone) {
		this(TOKENS, inTimeZone);
	}

	/**
	 * Constructor
	 */
	protected DDMMYYSyntax(IToken[] inTokens, TimeZone inTimeZone) {
		super(inTokens, inTimeZone);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		List objects = new ArrayList(inObjects);
		if (!objects.isEmpty()) {
			adjustDayAndMonth(objects,0);
			// Missing digits become 0, so a partial 3,1,1,2 becomes 3,1,1,2,0,0.
			while (objects.size() < 6) {
				objects.add(Byte.valueOf((byte)0));
			}
			// Inserting at 4 and 5 shifts the typed year digits to positions 6–7. For example,
			// 3,1,1,2,2,4 becomes 3,1,1,2,2,0,2,4, and the year digits read 2,0,2,4.
			objects.add(4,Byte.valueOf((byte)2));
			objects.add(5,Byte.valueOf((byte)0));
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
		new DigitToken(0,9),
		new DigitToken(0,9),
		new ENDToken()
		};

}
