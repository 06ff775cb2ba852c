/*
 * Turns a '+' or '-' followed by digits into the date that many days after or before the reference
 * date. createTokens builds the pattern that is handed to AbstractDateSyntax together with the
 * time zone. analyzeSemantics then receives the matched values, the sign as a Character followed
 * by the digits as Bytes. It pads short digit runs with leading zeros and applies the signed
 * offset in offsetFromToday. An empty value list is passed on to the inherited
 * internalAnalyzeSemantics.
 */
package com.talbero.framework.ulc.shared.extension.date;

import com.talbero.framework.ulc.shared.extension.parser.DigitToken;
import com.talbero.framework.ulc.shared.extension.parser.ENDToken;
import com.talbero.framework.ulc.shared.extension.parser.IToken;
import com.talbero.framework.ulc.shared.extension.parser.LetterToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Parses one or more digits preceded by a sign.
 */
public class DayOffsetSyntax extends AbstractDateSyntax {

  /**
   * This is the number of digit tokens in the pattern and the width that analyzeSemantics pads to.
   */
  private final int _numOfDigits;
  private final Date _reference;

  public DayOffsetSyntax(int inNumOfDigits, TimeZone inTimeZone, Date inReference) {
    super(createTokens(inNumOfDigits), inTimeZone);
    assertReferenceDateNotNull(inReference);
    _numOfDigits = inNumOfDigits;
    _reference = inReference;
  }

  /**
   * Builds the sign token, then inNumOfDigits tokens for 0 to 9, then an end token; for 2 digits
   * that makes four tokens.
   */
  private static IToken[] createTokens(int inNumOfDigits) {
    List tokens = new ArrayList();
    tokens.add(new LetterToken(new char[]{'+', '-'}));
    for (int i = 0; i < inNumOfDigits; i++) {
      tokens.add(new DigitToken(0, 9));
    }
    tokens.add(new ENDToken());
    return (IToken[])tokens.toArray(new IToken[tokens.size()]);
  }

  @Override
  public Object analyzeSemantics(List inObjects) throws ParseException {
    // Works on a copy so the padding below does not alter the caller's list.
    List objects = new ArrayList(inObjects);
    if (!objects.isEmpty()) {
      // pad missing leading digits with zeros
      while (objects.size() < _numOfDigits+1) {
        objects.add(1, Byte.valueOf((byte)0));
      }
      // Any first character other than '+' counts as minus.
      int sign = ((Character)objects.get(0)).charValue() == '+' ? 1 : -1;
      // Start index 1 skips the sign.
      int offset = convertBytes(objects, 1, _numOfDigits);
      Date date = offsetFromToday(sign * offset);
      return date;
    }

    Date date = internalAnalyzeSemantics(objects);
    return date;
  }

  protected Date offsetFromToday(int inDays) {
    Calendar calendar = createDateOnlyCalendar(_reference.getTime());

    // Calendar.add carries past month and year ends, so for example 2005-12-16 plus 18 days gives
    // 2006-01-03.
    calendar.add(Calendar.DATE, inDays);
    return getDSTSafeCalendarTime(calendar);
  }


}
