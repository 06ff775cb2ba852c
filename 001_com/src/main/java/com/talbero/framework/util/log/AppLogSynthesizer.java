/*
 * Turns a date held in a value source into a formatted field value: it reads the first dependent
 * field, treats it as a Date and hands it to DateUtil for formatting.
 */
package com.talbero.framework.util.log;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.synthesizer.AbstractFieldSynthesizer;

import java.util.Date;

public class AppLogSynthesizer extends AbstractFieldSynthesizer {

  /**
   * {@inheritDoc}
   *
   */
  @Override
  public Object synthesizeFieldValue(final MetafieldId inMetafieldId, final MetafieldIdList inDependentFields, final ValueSource inValueSource) {

    // Only the first dependent field is read; it must hold a Date or the cast throws
    // ClassCastException, and an empty dependent list fails on get(0).
    final Date date = (Date) inValueSource.getFieldValue(inDependentFields.get(0));
    return DateUtil.getMillisecondFormattedDate(date);
  }

}
