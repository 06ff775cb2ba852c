/*
 * Parses a two-digit day, a separator and a one-digit month, such as 31.5, into a Date near the
 * reference date. The separator is dropped, and DDMSyntax pads the month to two digits.
 */
package com.talbero.framework.ulc.shared.extension.date.europe;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DDMSeparatorSyntax extends DDMSyntax {

	/**
	 * Constructor
	 */
	public DDMSeparatorSyntax(TimeZone inTimeZone, Date inReference) {
		super(TOKENS, inTimeZone, inReference);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// For 31.5, the parent receives the digits 3,1,5 and turns them into 3,1,0,5 before
		// reading the day and month.
		List objectsWithoutSeparators = removeCharacters(inObjects);
		Date date = (Date) super.analyzeSemantics(objectsWithoutSeparators);
		return date;
	}

	private static final IToken[] TOKENS = {
		new DigitToken(0,3),				// 01 - 31
		new DigitToken(0,9),
		new LetterToken("-./".toCharArray()),
		new DigitToken(0,9),
		new ENDToken()
		};

}
