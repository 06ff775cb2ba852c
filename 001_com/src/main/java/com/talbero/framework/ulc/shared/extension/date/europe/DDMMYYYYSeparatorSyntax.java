/*
 * Parses day, month and four-digit year with separators, such as 31.12.2024, into a Date. Both
 * separators must match. The separators are then dropped, and the digits go to DDMMYYYYSyntax.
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

public class DDMMYYYYSeparatorSyntax extends DDMMYYYYSyntax {

	/**
	 * Constructor
	 */
	public DDMMYYYYSeparatorSyntax(TimeZone inTimeZone) {
		super(TOKENS, inTimeZone);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// Checked as soon as the second separator is present.
		if (inObjects.size() >= 6) {
			// Indexes 2 and 5 hold the two separator tokens, so both are Characters. The digits
			// between them are not compared here.
			Character separatorA = (Character) inObjects.get(2);
			Character separatorB = (Character) inObjects.get(5);
			if (!separatorA.equals(separatorB)) {
				// For example, 01-05.2024 throws with offset 5, the position of the second
				// separator.
				throw new ParseException(
					"Illegal separator: " + separatorB, 5);
			}
		}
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
		new LetterToken("-./".toCharArray()),
		new DigitToken(1,2),				// 1000 - 2999
		new DigitToken(0,9),
		new DigitToken(0,9),
		new DigitToken(0,9),
		new ENDToken()
		};

}
