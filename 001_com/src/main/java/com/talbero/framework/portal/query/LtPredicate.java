/*
 * Checks whether a value source's field is strictly less than a fixed value set at construction,
 * and getOp supplies the " < " operator text.
 */
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.util.DateUtil;

class LtPredicate extends SimplePredicate {

  LtPredicate(final MetafieldId inFieldId, final Object inValue) {
    super(inFieldId, inValue);
  }

  protected String getOp() {
    return " < ";
  }

  public boolean isSatisfiedBy(final ValueSource inValueSource) {
    Comparable fieldValue = (Comparable)inValueSource.getFieldValue(getFieldId());
    Comparable compareValue = (Comparable)getFieldValue();
    if (fieldValue == null || compareValue == null) {
      return false;
    }

    // Date check
    fieldValue = DateUtil.getDateFromTimestamp(fieldValue);

    // Only the field value went through DateUtil, while the fixed value is compared exactly as
    // stored.
    return fieldValue.compareTo(compareValue) < 0;
  }
}
