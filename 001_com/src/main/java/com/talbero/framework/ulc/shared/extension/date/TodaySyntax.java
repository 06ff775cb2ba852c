/*
 * Matches the letter t as the entry and answers with the reference date. The static TOKENS
 * pattern, a letter token for 't' followed by an end token, goes to AbstractDateSyntax along with
 * the time zone. Any non-empty list of matched values produces today(), whatever it contains. An
 * empty list goes to the inherited internalAnalyzeSemantics.
 */
package com.talbero.framework.ulc.shared.extension.date;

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
 * Parse T, t.
 */
public class TodaySyntax extends AbstractDateSyntax {

  private final Date _reference;

  public TodaySyntax(TimeZone inTimeZone, Date inReference) {
    // TOKENS is declared below, but because it is static it is set when the class loads, before
    // any constructor runs, so it is not null here.
    super(TOKENS, inTimeZone);
    assertReferenceDateNotNull(inReference);
    _reference = inReference;
  }

  @Override
  public Object analyzeSemantics(List inObjects) throws ParseException {
    List objects = new ArrayList(inObjects);
    // The matched letter itself is not inspected; only whether something matched.
    if (!objects.isEmpty()) {
      Date date = today();
      return date;
    }

    Date date = internalAnalyzeSemantics(objects);
    return date;
  }

  /**
   * Uses the same calendar helpers as DayOffsetSyntax, and since Calendar.add with zero changes
   * nothing, "t" and "+0" give the same date.
   */
  protected Date today() {
    Calendar calendar = createDateOnlyCalendar(_reference.getTime());
    Date date = getDSTSafeCalendarTime(calendar);
    return date;
  }

  /**
   * This pattern is shared by every instance, and the end token follows the single letter.
   */
  private static final IToken[] TOKENS = new IToken[]{ new LetterToken('t', true), new ENDToken()};
}
