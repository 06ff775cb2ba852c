/*
 * Orders Flag objects by their applied date, handing both dates to ConfigurableDateComparator to
 * decide the order.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.util.ConfigurableDateComparator;

import java.util.Date;

class FlagComparatorByDate
  extends ConfigurableDateComparator {


  /**
   * Compare two flags objects based on the applied date.
   */
  @Override
  @SuppressWarnings("Contract")
  public int compare(Object o1, Object o2) {
    Date date1 = null;
    Date date2 = null;

    // A null flag leaves its date null, so the superclass compares it the same as a flag with no
    // applied date.
    if (o1 != null) {
      date1 = ((Flag) o1).getFlagAppliedDate();

    }
    if (o2 != null) {
      date2 = ((Flag) o2).getFlagAppliedDate();
    }
    return super.compare(date1,date2);
  }
}
