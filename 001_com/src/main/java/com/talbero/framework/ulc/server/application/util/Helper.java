package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCComponent;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;

/**
 * Helper class with various utility methods.
 * 
 */
public final class Helper {

    /**
     * Calculates the difference between two ValueHolder instances.
     *  
     * @param inNewValues the current values
     * @param inOldValues the old values
     * 
     * @return The ULC field change objects represent the changed field values.
     */
    public static FieldChanges getFieldChanges(ValueHolder inNewValues, ValueHolder inOldValues) {
        // Only fields of inNewValues are visited, so a field present only in inOldValues never
        // shows up as a change. inNewValues must not be null.
        FieldChanges changes = new FieldChanges();

        for (Iterator iterator = inNewValues.getFields().iterator(); iterator.hasNext();) {
            MetafieldId id = (MetafieldId) iterator.next();

            Object newValue = inNewValues.getFieldValue(id);
            // With no old values, every field of inNewValues is reported, even an empty one. The
            // test expects a null prior value for each.
            if (inOldValues != null) {
                Object originalValue = inOldValues.getFieldValue(id);
                boolean fieldIsChanged = doFieldsDiffer(originalValue, newValue);
                if (fieldIsChanged) {
                    FieldChange change = new FieldChange(id, originalValue, newValue);
                    changes.setFieldChange(change);
                }
            } else {
                FieldChange change = new FieldChange(id, newValue); 
                changes.setFieldChange(change);
            }
        }
        return changes;
    }

    /**
     * Calculates the difference between two ValueHolder instances. 
     * In contrast to getFieldChanges, this method takes only those fields into account, that are present in both instances.
     * 
     * @param inNewValues New field values
     * @param inOldValues Old field values
     * 
     * @return FieldChanges object containing only those fields that are present in both inNewValues and inOldValues
     * 
     * @see Helper#getFieldChanges(ValueHolder, ValueHolder)
     * @see ValueHolder#isFieldPresent(MetafieldId)
     */
    public static FieldChanges intersectFieldChanges(ValueHolder inNewValues, ValueHolder inOldValues) {
        FieldChanges changes = new FieldChanges();
        // This differs from getFieldChanges, which reports every new field as a change when
        // inOldValues is null.
        if (inOldValues == null) {
            return changes; // result would be empty
        }

        for (Iterator iterator = inNewValues.getFields().iterator(); iterator.hasNext();) {
            MetafieldId id = (MetafieldId) iterator.next();

            Object newValue = inNewValues.getFieldValue(id);
            // Fields missing from the old holder are skipped, not reported. In the test, "a" and
            // "z" exist only in the new holder and produce no change.
            if (!inOldValues.isFieldPresent(id)) {
                continue;
            }
            Object originalValue = inOldValues.getFieldValue(id);
            boolean fieldIsChanged = doFieldsDiffer(originalValue, newValue);
            if (fieldIsChanged) {
                FieldChange change = new FieldChange(id, originalValue, newValue);
                changes.setFieldChange(change);
            }
        }
        return changes;
    }
    
    /**
     * Returns true if the two values differ. Null values and empty strings (null == "") as well
     * as null values and empty arrays (null == new String[]{}) are considered equal.
     * <pre> 
     * Values are considered equal if at least one of the following conditions holds: 
     *     both values are null, empty strings or empty arrays
     *     both values are dates with the same time
     *     both values are value holders that do not differ
     *     oldValue.equals(newValue) and newValue.equals(oldValue)
     *     both values are arrays with equal contents
     * </pre>
     * 
     * @param inOldValue a value, null and empty string allowed
     * @param inNewValue another value, null and empty string allowed
     * @return true if the two values differ, false otherwise
     * @see #doValuesDiffer(ValueHolder, ValueHolder)
     */
    public static boolean doFieldsDiffer(Object inOldValue, Object inNewValue) {
        // The empty-string check must stay ahead of the others, because "".equals(null) is false
        // and null would otherwise differ from "".
        boolean emptyStringOldValue = inOldValue == null || "".equals(inOldValue); //$NON-NLS-1$
        boolean emptyStringNewValue = inNewValue == null || "".equals(inNewValue); //$NON-NLS-1$
        if (emptyStringOldValue && emptyStringNewValue) {
            return false;
        }

        // null counts as an empty array of any type, so new String[0] matches null or new
        // Serializable[0]. An empty string and an empty array still differ. Neither check matches
        // that pair, and every later check fails too.
        boolean emptyArrayOldValue = inOldValue == null || inOldValue.getClass().isArray() && Array.getLength(inOldValue) == 0;
        boolean emptyArrayNewValue = inNewValue == null || inNewValue.getClass().isArray() && Array.getLength(inNewValue) == 0;
        if (emptyArrayOldValue && emptyArrayNewValue) {
            return false;
        }

        // Dates are compared by milliseconds because Timestamp.equals rejects a plain Date. With
        // this check, Timestamp(123) and Date(123) count as equal.
        boolean equalDates = inOldValue instanceof Date
            && inNewValue instanceof Date
            && ((Date) inOldValue).getTime() == ((Date) inNewValue).getTime();
        if (equalDates) {
            return false;
        }

        // Nested holders go to doValuesDiffer, which uses plain equals per field. Inside them, ""
        // versus null or two equal arrays count as different.
        if (inOldValue instanceof ValueHolder && inNewValue instanceof ValueHolder) {
            return doValuesDiffer((ValueHolder) inOldValue, (ValueHolder) inNewValue);
        }

        // Equality is required in both directions, so an equals that accepts the other type one
        // way only does not hide a change.
        boolean equalObjects = ObjectUtils.equals(inOldValue, inNewValue)
        /* the second part makes sure that the equals method doesn't behave asymmetrically */
        && ObjectUtils.equals(inNewValue, inOldValue);
        if (equalObjects) {
            return false;
        }

        // Object.equals on arrays is identity. ArrayUtils.isEquals compares contents, including
        // primitive arrays: byte[]{1,2} equals another byte[]{1,2}.
        boolean equalArrays = inOldValue != null && inOldValue.getClass().isArray()
        && inNewValue != null && inNewValue.getClass().isArray()
        /* the remaining part ensures that arrays of primitives are correctly handled */
        && ArrayUtils.isEquals(inOldValue, inNewValue);
        // Anything not matched above differs, for example null against a non-empty value.
        return !equalArrays;
    }

    /**
     * Returns true unless the two value holders contain the same fields with equal values.<br>
     * <br> 
     * Two null value holders are considered equal; a null and a non-null value holder differ.
     * Field values are compared with ObjectUtils.equals; a field whose value cannot be read
     * is considered different.
     * 
     * @param inValuesA
     * @param inValuesB
     * @return true if values differ, false otherwise
     * 
     */
    public static boolean doValuesDiffer(ValueHolder inValuesA, ValueHolder inValuesB) {
        return doValuesDiffer(inValuesA, inValuesB, false);
    }

    /**
     * Returns true unless the two value holders contain the same fields with equal values.<br>
     * <br> 
     * Two null value holders are considered equal; a null and a non-null value holder differ.
     * Field values are compared with ObjectUtils.equals; a field whose value cannot be read
     * is considered different.
     * 
     * @param inValuesA
     * @param inValuesB
     * @param inPerforming If <code>true</code>, only the number of fields is compared instead of the field sets
     * @return Returns <code>true</code> if values differ, <code>false</code> otherwise
     * 
     */
    public static boolean doValuesDiffer(ValueHolder inValuesA, ValueHolder inValuesB, boolean inPerforming) {
        // Two null holders are equal. Exactly one null holder means they differ.
        if (inValuesA == null) {
            return inValuesB != null;
        }
        if (inValuesB == null) {
            return true;
        }

        MetafieldIdList listA = inValuesA.getFields();
        MetafieldIdList listB = inValuesB.getFields();

        /* make sure both value holders have the same fields */
        boolean isSame = (inPerforming ? listA.getSize() == listB.getSize() : listA.containsSameFields(listB));
        if (!isSame) {
            return true;
        }

        /* iterate over the fields */
        for (Iterator iterator = listA.iterator(); iterator.hasNext();) {
            MetafieldId mfdId = (MetafieldId) iterator.next();

            Object valueA, valueB;
            // Any exception while reading a value counts as a difference. It is not propagated.
            try {
                valueA = inValuesA.getFieldValue(mfdId);
                valueB = inValuesB.getFieldValue(mfdId);
            } catch (Exception e) { // NOPMD
                return true;
            }
            // No empty-string, array or date leniency here, unlike doFieldsDiffer.
            if (!ObjectUtils.equals(valueA, valueB)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the list of fields that are in fields given and differ in given values holder.<br>
     * <br> 
     * @param inFields MetafieldIdList of fields to compare
     * @param inValuesA first value holder
     * @param inValuesB second value holder
     * @return a list of fields that have different values
     * 
     * @see #doValuesDiffer(ValueHolder, ValueHolder)
     */
    public static MetafieldIdList getFieldsDifference(MetafieldIdList inFields, ValueHolder inValuesA, ValueHolder inValuesB) {
        MetafieldIdList fieldsDifference = new MetafieldIdList();
        for (int i = 0; i < inFields.getSize(); i++) {
            MetafieldId mfdId = inFields.get(i);
            // A null holder or an absent field reads as null. An absent field therefore equals a
            // field holding null, but not one holding "".
            Object valueA = inValuesA != null && inValuesA.isFieldPresent(mfdId) ? inValuesA.getFieldValue(mfdId) : null;
            Object valueB = inValuesB != null && inValuesB.isFieldPresent(mfdId) ? inValuesB.getFieldValue(mfdId) : null;
            if (!ObjectUtils.equals(valueA, valueB)) {
                fieldsDifference.add(mfdId);
            }
        }
        return fieldsDifference;
    }
    
    public static void logChanges(FieldChanges inChanges) {
        // The guard avoids building log strings when debug output is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Number of field changes: " + inChanges.getFieldChangeCount()); //$NON-NLS-1$
            MetafieldIdList fieldIds = inChanges.getFieldIds();
            for (Iterator iterator = fieldIds.iterator(); iterator.hasNext();) {
                MetafieldId id = (MetafieldId) iterator.next();
                LOGGER.debug("Field change: " + id);       //$NON-NLS-1$
            }
        }
    }

    public static void assertSameInstance(INavigation inNavigation, IPanel inPanelA, IPanel inPanelB) {
        // Identity, not equals, is compared. Two equal but distinct panels fail.
        if (inPanelA != inPanelB) {
            throw new IllegalStateException("The controller of navigation node '" + inNavigation + "' does not always return the same panel instance.");
        }
    }

    public static void assertSameInstance(String inControllerName, IPanel inPanelA, IPanel inPanelB) {
        // Identity, not equals, is compared. Two equal but distinct panels fail.
        if (inPanelA != inPanelB) {
            throw new IllegalStateException("The '" + inControllerName + "' panel controller does not always return the same panel instance.");
        }
    }

    public static void assertSameInstance(INavigation inNavigation, ULCComponent inComponentA, ULCComponent inComponentB) {
        // Identity, not equals, is compared. Two equal but distinct components fail.
        if (inComponentA != inComponentB) {
            throw new IllegalStateException("The panel of navigation node '" + inNavigation + "' does not always return the same component instance.");
        }
    }

    public static void assertSameInstance(String inControllerName, ULCComponent inComponentA, ULCComponent inComponentB) {
        // Identity, not equals, is compared. Two equal but distinct components fail.
        if (inComponentA != inComponentB) {
            throw new IllegalStateException("The '" + inControllerName + "' panel controller does not always return the same component instance.");
        }
    }
    
    private Helper() {
        // do not construct
    }

    private static final Logger LOGGER = Logger.getLogger(Helper.class);
}
