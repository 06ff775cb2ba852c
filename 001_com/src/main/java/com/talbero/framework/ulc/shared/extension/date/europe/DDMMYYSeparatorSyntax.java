/*
 * Parses day, month and two-digit year with separators, such as 31.12.24, into a Date. Both
 * separators must be the same character. After the check, the separators are dropped and the
 * digits go to DDMMYYSyntax.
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

public class DDMMYYSeparatorSyntax extends DDMMYYSyntax {

	/**
	 * Constructor
	 */
	public DDMMYYSeparatorSyntax(TimeZone inTimeZone) {
		super(TOKENS, inTimeZone);
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// The check runs only once index 5 exists, so a partial entry such as 31.12 passes with a
		// single separator.
		if (inObjects.size() >= 6) {
			Character separatorA = (Character) inObjects.get(2);
			Character separatorB = (Character) inObjects.get(5);
			// A mix such as 31.12/24 throws, with offset 5 pointing at the second separator.
			if (!separatorA.equals(separatorB)) {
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
		new DigitToken(0,9),
		new DigitToken(0,9),
		new ENDToken()
		};

}
