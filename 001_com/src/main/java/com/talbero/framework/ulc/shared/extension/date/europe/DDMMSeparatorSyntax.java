/*
 * Parses a day-month entry such as 31.12, with one separator between the two-digit day and the
 * two-digit month, into a Date. The separator is dropped, and the digits go to DDMMSyntax, which
 * resolves them against the reference date.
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

public class DDMMSeparatorSyntax extends DDMMSyntax {

	/**
	 * Constructor
	 */
	public DDMMSeparatorSyntax(TimeZone inTimeZone, Date inReference) {
		super(TOKENS, inTimeZone, inReference);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// The parent reads the day from positions 0–1 and the month from 2–3, so the separator at
		// index 2 has to be gone first.
		List objectsWithoutSeparators = removeCharacters(inObjects);
		Date date = (Date) super.analyzeSemantics(objectsWithoutSeparators);
		return date;
	}

	private static final IToken[] TOKENS = {
		new DigitToken(0,3),				// 01 - 31
		new DigitToken(0,9),
		new LetterToken("-./".toCharArray()),
		new DigitToken(0,1),				// 01 - 12
		new DigitToken(0,9),
		new ENDToken()
		};

}
