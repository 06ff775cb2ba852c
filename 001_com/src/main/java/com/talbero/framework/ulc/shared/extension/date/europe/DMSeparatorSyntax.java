/*
 * Parses a one-digit day, a separator and a one-digit month, such as 5.3, into the Date closest to
 * a reference date. After the separators are removed, the digits are padded to four, with the day
 * at 0–1 and the month at 2–3, then resolved against the reference. Empty input goes to
 * internalAnalyzeSemantics.
 */
package com.talbero.framework.ulc.shared.extension.date.europe;

import com.talbero.framework.ulc.shared.extension.date.AbstractDateSyntax;
import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DMSeparatorSyntax extends AbstractDateSyntax {

	/**
	 * The reference date for D/M patterns.
	 */
	private final Date _reference;

	/**
	 * Constructor
	 */
	public DMSeparatorSyntax(TimeZone inTimeZone, Date inReference) {
		this(TOKENS, inTimeZone, inReference);
	}

	/**
	 * Constructor
	 */
	protected DMSeparatorSyntax(IToken[] tokens, TimeZone timeZone, Date reference) {
		super(tokens, timeZone);
		assertReferenceDateNotNull(reference);
		_reference = reference;
	}

	@Override
	public Object analyzeSemantics(List inObjects) throws ParseException {
		// No copy is made here. The returned list is modified in place below, so it must accept
		// inserts.
		List objects = removeCharacters(inObjects);
		if (!objects.isEmpty()) {
			// Adds a leading zero for the day, so 5,3 becomes 0,5,3.
			objects.add(0,Byte.valueOf((byte)0));
			// When only the day was typed, month 1 is appended, so 5 becomes 0,5,1 and then
			// 0,5,0,1.
			if (objects.size()<3) {
				objects.add(Byte.valueOf((byte)1));
			}
			// Adds a leading zero for the month, so 0,5,3 becomes 0,5,0,3.
			objects.add(2,Byte.valueOf((byte)0));
			int day = convertBytes(objects,0,2);
			int month = convertBytes(objects,2,2);
			Date closestDate = calculateDateClosestToReference(month, day, _reference);
			return closestDate;
		}
		Date date = internalAnalyzeSemantics(objects);
		return date;
	}

	private static final IToken[] TOKENS = {
		new DigitToken(0,9),
		new LetterToken("-./".toCharArray()),
		new DigitToken(0,9),
		new ENDToken()
		};

}
