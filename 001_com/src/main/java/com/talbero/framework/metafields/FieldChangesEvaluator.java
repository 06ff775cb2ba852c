/*
 * Static helpers that compare new and old ValueHolder contents and report which fields changed.
 * getFieldChanges and intersectFieldChanges walk the field ids and build FieldChanges through
 * doFieldsDiffer. doFieldsDiffer treats null, empty strings and empty arrays as the same, counts
 * dates as equal to the minute, compares nested holders with doValuesDiffer, and compares sortable
 * arrays regardless of order. getFieldsDifference returns only ids and uses plain equality.
 * logChanges writes a change set to the debug log.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.ValueHolder;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

public final class FieldChangesEvaluator {
/* ------------------------------------------------------------
   ------------- G E T   F I E L D   C H A N G E S -------------
   ------------------------------------------------------------ */

  public static FieldChanges getFieldChanges(ValueHolder inNewValues, ValueHolder inOldValues) {
    // Only the fields of the new values are checked, so a field present only in the old values is
    // never reported.
    return getFieldChanges(inNewValues, inOldValues, inNewValues.getFields());
  }


  public static FieldChanges getFieldChanges(ValueHolder inNewValues,
                                   ValueHolder inOldValues,
                                   MetafieldIdList inFieldId) {
    FieldChanges changes = new FieldChanges();
    boolean fieldIsChanged;

    for (MetafieldId id : inFieldId)
    {
    	Object newValue = inNewValues.getFieldValue(id);
    	// Without old values, every listed field becomes a change carrying only its new value.
    	if (inOldValues != null)
    	{
        	Object originalValue = inOldValues.getFieldValue(id);
        	fieldIsChanged = doFieldsDiffer(originalValue,newValue);
        	if (fieldIsChanged) {
                FieldChange change = new FieldChange(id,
                                                     originalValue,
                                                     newValue);
                changes.setFieldChange(change);
            	}
    	}
    	else
    	{
    		FieldChange change = new FieldChange(id,
    	                                         newValue);
    	        changes.setFieldChange(change);
    	}
    }


    return changes;
  }

  public static FieldChanges intersectFieldChanges(ValueHolder inNewValues,
													ValueHolder inOldValues)
	{
	    FieldChanges changes = new FieldChanges();
	    boolean fieldIsChanged;
	    // Unlike getFieldChanges, null old values give an empty result here, and fields missing
	    // from the old holder are skipped, so only fields present in both holders are compared.
	    if (inOldValues == null) return changes;

	    for (Object o : inNewValues.getFields()) {
          MetafieldId id = (MetafieldId) o;
          Object newValue = inNewValues.getFieldValue(id);
	    	if (!inOldValues.isFieldPresent(id))
	    		continue;
	        Object originalValue = inOldValues.getFieldValue(id);
	        fieldIsChanged = doFieldsDiffer(originalValue, newValue);
	        if (fieldIsChanged) {
	            FieldChange change = new FieldChange(id, originalValue, newValue);
	            changes.setFieldChange(change);
	        }
	    }
	    return changes;
	}

  public static boolean doFieldsDiffer(Object inOldValue, Object inNewValue) {
// Tedious isNull and class checks to handle cases where object equality is not enough
// or new object is null and old object is empty string or empty array
    boolean emptyStringOldValue = (inOldValue == null || "".equals(inOldValue));
    // Null and "" count as the same, so null against "" is no change. An empty array against ""
    // falls through, however, and ends up reported as different.
    boolean emptyStringNewValue = (inNewValue == null || "".equals(inNewValue));
    if(emptyStringOldValue && emptyStringNewValue) {
          // Both are empty values
          return false;
      }
    else {
          boolean emptyArrayOldValue = (inOldValue == null || ((inOldValue.getClass().isArray()) && (Array.getLength(inOldValue) == 0)));
          // An empty array of any type counts as equal to null or to another empty array, so null
          // against new String[0] is no change.
          boolean emptyArrayNewValue = (inNewValue == null || ((inNewValue.getClass().isArray()) &&(Array.getLength(inNewValue) == 0)));

          if(emptyArrayOldValue && emptyArrayNewValue) {
              // Both are empty
              return false;
          }
          else {
          	// Each date is rounded to the nearest minute. 10:00:20 and 10:00:29 both give 10:00
          	// and count as equal, while 10:00:29 and 10:00:31 give 10:00 and 10:01 and differ.
          	boolean equalDates = (inOldValue instanceof Date && inNewValue instanceof Date && (DateUtils.round(inOldValue,Calendar.MINUTE).getTime() == DateUtils.round(inNewValue,Calendar.MINUTE).getTime()));
              if (equalDates) {
              // Dates that round to the same minute count as equal
                  return false;
              }
          }
      }
    if (inOldValue instanceof ValueHolder && inNewValue instanceof ValueHolder) {
      return doValuesDiffer((ValueHolder) inOldValue, (ValueHolder) inNewValue);
    }

    // Equality is checked in both directions, so a one-sided equals implementation cannot mark the
    // values as equal.
    boolean equalObjects = ObjectUtils.equals(inOldValue, inNewValue) && ObjectUtils.equals(inNewValue, inOldValue);
    if (equalObjects) {
      return false;
    }
    // From here, values that are not equal count as different unless both are arrays of the same
    // length whose contents match.
    boolean equalArrays = false;
    if (inOldValue != null &&
        inOldValue.getClass().isArray() &&
        inNewValue != null &&
        inNewValue.getClass().isArray()) {

      // If the arrays are the same size, and in the same order, they are equal
      if (ArrayUtils.getLength(inOldValue) == ArrayUtils.getLength(inNewValue)) {
        try {
          // Arrays of holders are compared pair by pair in their given order, with no sorting; the
          // first differing pair ends the check.
          if (inOldValue instanceof ValueHolder[] && inNewValue instanceof ValueHolder[]) {
            ValueHolder[] oldValueHolders = (ValueHolder[]) inOldValue;
            ValueHolder[] newValueHolders = (ValueHolder[]) inNewValue;
            for (int i = 0; i < ArrayUtils.getLength(inOldValue); i++) {
              if (doValuesDiffer(oldValueHolders[i], newValueHolders[i])) {
                return true; // Easy way out
              }
            }
            return false;
          } else {
            // This may throw Class cast if the contents of the array are not sortable
            Object[] oldSorted = ((Object[]) inOldValue).clone();
            Object[] newSorted = ((Object[]) inNewValue).clone();
            Arrays.sort(oldSorted);
            Arrays.sort(newSorted);
            equalArrays = ArrayUtils.isEquals(oldSorted, newSorted);
          }
        } catch (Exception e) {
          // If sorting fails again, for example for primitive arrays that cannot be cast to
          // Object[] or for elements that cannot be compared, the arrays are compared element by
          // element in their current order.
          try {
            Object[] oldSorted = ((Object[]) inOldValue).clone();
            Object[] newSorted = ((Object[]) inNewValue).clone();
            Arrays.sort(oldSorted);
            Arrays.sort(newSorted);
            equalArrays = ArrayUtils.isEquals(oldSorted, newSorted);
          } catch (Exception e1) {
            // Unsortable contents are compared in their current order.
            equalArrays = ArrayUtils.isEquals(inOldValue, inNewValue);
          }
        }
      }
    }
    return !equalArrays;
  }

  public static boolean doValuesDiffer(ValueHolder inValuesA, ValueHolder inValuesB) {
    return doValuesDiffer(inValuesA, inValuesB, false);
  }

  public static boolean doValuesDiffer(ValueHolder inValuesA, ValueHolder inValuesB, boolean inPerforming) {
    if (inValuesA == null) {
      // Two null holders are the same, and null against a non-null holder differs.
      return (inValuesB != null);
    }
    if (inValuesB == null) {
      return true;
    }
    MetafieldIdList listA = inValuesA.getFields();
    MetafieldIdList listB = inValuesB.getFields();

    // When inPerforming is set only the number of fields is compared,
    // otherwise both lists must contain the same fields.
    boolean isSame = inPerforming ? (listA.getSize() == listB.getSize()) : (listA.containsSameFields(listB));
    if (!isSame) {
      // The objects contain different fields which means that some of the
      // values must be different. Everything is different to nothing.
      return true;
    }

    for (Object aListA : listA) {
      MetafieldId mfdId = (MetafieldId) aListA;
      Object valueA, valueB;
      try {
        valueA = inValuesA.getFieldValue(mfdId);
        valueB = inValuesB.getFieldValue(mfdId);
      } catch (Exception e) {
        // A lookup that throws in either holder is treated as a difference.
        return true;
      }

      // Nested values use plain equals rather than doFieldsDiffer, so null against "" differs
      // here, and arrays compare by identity.
      if (!ObjectUtils.equals(valueA, valueB)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Get the fields from the input list whose values differ between ValueHolders.
   */
  public static MetafieldIdList getFieldsDifference(MetafieldIdList inFields,
                                        ValueHolder inValuesA,
                                        ValueHolder inValuesB) {

    MetafieldIdList fieldsDifference = new MetafieldIdList();
    Object valueA, valueB;
    for (int i = 0; i < inFields.getSize(); i++) {
      MetafieldId mfdId = inFields.get(i);

      // A null holder or a missing field reads as null, so an absent field and a field holding
      // null do not differ.
      valueA = (inValuesA == null || !inValuesA.isFieldPresent(mfdId)) ? null : inValuesA.getFieldValue(mfdId);
      valueB = (inValuesB == null || !inValuesB.isFieldPresent(mfdId)) ? null : inValuesB.getFieldValue(mfdId);

      if (!ObjectUtils.equals(valueA, valueB)) {
        fieldsDifference.add(mfdId);
      }
    }
    return fieldsDifference;
  }

  public static void logChanges(FieldChanges inChanges) {
    // When debug logging is off, nothing is computed or walked.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Number of field changes: " + inChanges.getFieldChangeCount());
      MetafieldIdList fieldIds = inChanges.getFieldIds();
      for (Object fieldId : fieldIds) {
        MetafieldId id = (MetafieldId) fieldId;
        LOGGER.debug("Field change: " + id);
      }
    }
  }

  /**
   * Only static helpers are offered, so the private constructor prevents instances.
   */
  private FieldChangesEvaluator() {
  }

   private static final Logger LOGGER = Logger.getLogger(FieldChangesEvaluator.class);
}
