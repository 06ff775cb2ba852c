/*
 * Tests ValueHolderFilterAndSort, which filters a list of ValueHolder records with an optional
 * PredicateIntf and then sorts the matches by zero or more Ordering values, with count returning
 * how many records pass the filter. testFilter builds user records and checks, against the same
 * input, the order that perform returns and that count agrees with its size; it covers nulls,
 * ties, inverted and chained orderings, and a value that cannot be compared. The other tests check
 * field-to-field equality when both fields are null, and a plain JDK comparator chain that puts
 * nulls last.
 */
package com.talbero.framework.portal.query;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ValueHolderFilterAndSortTest {

  @Test
  public void testFilter() {
    // One timestamp is the base for every change date, so the records' dates rise by 1000 ms in
    // the order they are built.
    long startTestMillis = System.currentTimeMillis();

    Map<MetafieldId, Metafield> metafieldMap = new HashMap<>();
    MetafieldEntry userFirstNameField = new MetafieldEntry(SecurityField.BUSER_FIRST_NAME.getFieldId());
    userFirstNameField.setValueClass(String.class);
    metafieldMap.put(SecurityField.BUSER_FIRST_NAME, userFirstNameField);

    MetafieldEntry userLastNameField = new MetafieldEntry(SecurityField.BUSER_LAST_NAME.getFieldId());
    userLastNameField.setValueClass(String.class);
    metafieldMap.put(SecurityField.BUSER_LAST_NAME, userLastNameField);

    MetafieldEntry userEmailField = new MetafieldEntry(SecurityField.BUSER_E_MAIL.getFieldId());
    userEmailField.setValueClass(String.class);
    metafieldMap.put(SecurityField.BUSER_E_MAIL, userEmailField);

    MetafieldEntry userChangedField = new MetafieldEntry(SecurityField.BUSER_CHANGED.getFieldId());
    userChangedField.setValueClass(Date.class);
    metafieldMap.put(SecurityField.BUSER_CHANGED, userChangedField);

    List<ValueHolder> originalElements = new ArrayList<>();
    ValueObject valueObjectHeji = new ValueObject("BaseUser");
    valueObjectHeji.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Cleo");
    valueObjectHeji.setFieldValue(SecurityField.BUSER_LAST_NAME, "Lund");
    valueObjectHeji.setFieldValue(SecurityField.BUSER_E_MAIL, "clund@mail.example");
    valueObjectHeji.setFieldValue(SecurityField.BUSER_CHANGED, new Date(startTestMillis));
    valueObjectHeji.setFieldValue(SecurityField.BUSER_GKEY, 0L);
    originalElements.add(valueObjectHeji);

    ValueObject valueObjectEtienne = new ValueObject("BaseUser");
    valueObjectEtienne.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Bernard");
    valueObjectEtienne.setFieldValue(SecurityField.BUSER_LAST_NAME, "Voss");
    valueObjectEtienne.setFieldValue(SecurityField.BUSER_E_MAIL, "bvoss@mail.example");
    valueObjectEtienne.setFieldValue(SecurityField.BUSER_CHANGED, new Date(startTestMillis + 1000L));
    valueObjectEtienne.setFieldValue(SecurityField.BUSER_GKEY, 1L);
    originalElements.add(valueObjectEtienne);

    ValueObject valueObjectMichael = new ValueObject("BaseUser");
    valueObjectMichael.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Maximus");
    valueObjectMichael.setFieldValue(SecurityField.BUSER_LAST_NAME, "Marsh");
    valueObjectMichael.setFieldValue(SecurityField.BUSER_CHANGED, new Date(startTestMillis + 2000L));
    valueObjectMichael.setFieldValue(SecurityField.BUSER_E_MAIL, "mmarsh@mail.example");
    valueObjectMichael.setFieldValue(SecurityField.BUSER_GKEY, 2L);
    originalElements.add(valueObjectMichael);

    // Matches Cleo and Bernard only; ascending by first name puts Bernard before Cleo, the reverse
    // of input order.
    PredicateIntf predicate = PredicateFactory.in(SecurityField.BUSER_FIRST_NAME, "Cleo", "Bernard");

    Ordering<ValueHolder> ascOrderingFirstName = Ordering.asc(SecurityField.BUSER_FIRST_NAME);
    ValueHolderFilterAndSort filteredOnly = new ValueHolderFilterAndSort(predicate, null, ascOrderingFirstName);
    List filteredElements = filteredOnly.perform(originalElements);
    int filteredOnlyCount = filteredOnly.count(originalElements);
    assertEquals(2L, filteredOnlyCount);
    assertEquals(2L, filteredElements.size());
    assertEquals(valueObjectEtienne, filteredElements.get(0));
    assertEquals(valueObjectHeji, filteredElements.get(1));
    // perform must return a new list rather than the list it was given.
    assertNotSame(originalElements, filteredElements);

    // With eq, exactly one record matches; a single match needs no ordering but still goes through
    // the sort path.
    predicate = PredicateFactory.eq(SecurityField.BUSER_E_MAIL, "bvoss@mail.example");
    filteredOnly = new ValueHolderFilterAndSort(predicate, null, ascOrderingFirstName);
    filteredElements = filteredOnly.perform(originalElements);
    filteredOnlyCount = filteredOnly.count(originalElements);
    assertEquals(1L, filteredOnlyCount);
    assertEquals(1L, filteredElements.size());
    assertEquals(valueObjectEtienne, filteredElements.get(0));

    predicate = PredicateFactory.in(SecurityField.BUSER_E_MAIL, "bvoss@mail.example", "mmarsh@mail.example");
    Ordering<ValueHolder> descOrderingEmail = Ordering.desc(SecurityField.BUSER_E_MAIL);

    // The record without an address in the set, Heji, is left out, so two remain.
    filteredOnly = new ValueHolderFilterAndSort(predicate, null, Ordering.invert(descOrderingEmail));
    filteredElements = filteredOnly.perform(originalElements);
    filteredOnlyCount = filteredOnly.count(originalElements);
    assertEquals(2L, filteredOnlyCount);
    assertEquals(2L, filteredElements.size());
    // inverting the descending ordering sorts the e-mails ascending
    assertEquals(valueObjectEtienne, filteredElements.get(0));
    assertEquals(valueObjectMichael, filteredElements.get(1));

    ValueObject valueObjectMichaelEmail2 = new ValueObject("BaseUser");
    valueObjectMichaelEmail2.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Maximus");
    valueObjectMichaelEmail2.setFieldValue(SecurityField.BUSER_LAST_NAME, "Marsh");
    valueObjectMichaelEmail2.setFieldValue(SecurityField.BUSER_E_MAIL, "mmarsh2@mail.example");
    valueObjectMichaelEmail2.setFieldValue(SecurityField.BUSER_CHANGED, new Date(startTestMillis + 3000L));
    valueObjectMichaelEmail2.setFieldValue(SecurityField.BUSER_GKEY, 3L);
    originalElements.add(valueObjectMichaelEmail2);

    // Orderings apply in argument order, with the second breaking ties in the first: both records
    // share the first name Maximus, so the descending e-mail ordering decides.
    ValueHolderFilterAndSort filterAndSort = new ValueHolderFilterAndSort(
            PredicateFactory.eq(SecurityField.BUSER_FIRST_NAME, "Maximus"), null,
            ascOrderingFirstName, descOrderingEmail);

    List<? extends ValueHolder> results = filterAndSort.perform(originalElements);
    int resultsCount = filterAndSort.count(originalElements);
    assertEquals(2L, resultsCount);
    assertEquals(2L, results.size());
    // in descending order the address without the "2" suffix comes first
    assertEquals(valueObjectMichael, results.get(0));
    assertEquals(valueObjectMichaelEmail2, results.get(1));

    // No change date is set here, so this record has a null BUSER_CHANGED, which the date sort at
    // the end must handle.
    ValueObject valueObjectHeji2 = new ValueObject("BaseUser");
    valueObjectHeji2.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Cleo");
    valueObjectHeji2.setFieldValue(SecurityField.BUSER_E_MAIL, "clund2@mail.example");
    valueObjectHeji2.setFieldValue(SecurityField.BUSER_LAST_NAME, "Lund");
    valueObjectHeji2.setFieldValue(SecurityField.BUSER_GKEY, 4L);
    originalElements.add(valueObjectHeji2);

    // Never added to originalElements; only the copy built next holds it, so later calls on
    // originalElements see five records.
    ValueObject valueObjectHejiNoLastName = new ValueObject("BaseUser");
    valueObjectHejiNoLastName.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Cleo");
    valueObjectHejiNoLastName.setFieldValue(SecurityField.BUSER_E_MAIL, "clund2@mail.example");
    valueObjectHejiNoLastName.setFieldValue(SecurityField.BUSER_GKEY, 4L);

    List<ValueHolder> itemsWithANullLastName = new ArrayList<>(originalElements);
    itemsWithANullLastName.add(valueObjectHejiNoLastName);

    // Heji and Heji2 tie on both first and last name, so the expected order Heji, Heji2 requires
    // ties to keep input order; the null last name is expected last under an ascending ordering.
    filterAndSort = new ValueHolderFilterAndSort(
            PredicateFactory.eq(SecurityField.BUSER_FIRST_NAME, "Cleo"), null,
            Ordering.asc(SecurityField.BUSER_FIRST_NAME),
            Ordering.asc(SecurityField.BUSER_LAST_NAME));
    results = filterAndSort.perform(itemsWithANullLastName);
    resultsCount = filterAndSort.count(itemsWithANullLastName);
    assertEquals(3L, resultsCount);
    assertEquals(valueObjectHeji, results.get(0));
    assertEquals(valueObjectHeji2, results.get(1));
    assertEquals(valueObjectHejiNoLastName, results.get(2));


    predicate = PredicateFactory.eq(SecurityField.BUSER_LAST_NAME, "Marsh");
    // With no ordering given, the matches come back in input order.
    filteredOnly = new ValueHolderFilterAndSort(predicate, null);
    filteredElements = filteredOnly.perform(originalElements);
    filteredOnlyCount = filteredOnly.count(originalElements);
    assertEquals(2L, filteredOnlyCount);
    assertEquals(2L, filteredElements.size());
    assertEquals(valueObjectMichael, filteredElements.get(0));
    assertEquals(valueObjectMichaelEmail2, filteredElements.get(1));

    // A null predicate keeps every record. Trace: Bernard first; the two Cleo records tie, and
    // descending e-mail puts "clund@" above "clund2@" because '@' sorts after '2'; the two Maximus
    // records follow the same rule.
    filteredOnly = new ValueHolderFilterAndSort(null, null, ascOrderingFirstName, descOrderingEmail);
    List<ValueHolder> sortedOnly = filteredOnly.perform(originalElements);
    int sortedOnlyCount = filteredOnly.count(originalElements);
    assertEquals(originalElements.size(), sortedOnlyCount);
    assertEquals(originalElements.size(), sortedOnly.size());

    assertEquals(valueObjectEtienne, sortedOnly.get(0));
    assertEquals(valueObjectHeji, sortedOnly.get(1));
    assertEquals(valueObjectHeji2, sortedOnly.get(2));
    assertEquals(valueObjectMichael, sortedOnly.get(3));
    assertEquals(valueObjectMichaelEmail2, sortedOnly.get(4));

    // The last name is a plain Object, which has no natural order, so comparing it with a String
    // cannot succeed.
    ValueObject valueObjectHejiIncoparableLastName = new ValueObject("BaseUser");
    valueObjectHejiIncoparableLastName.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Cleo");
    valueObjectHejiIncoparableLastName.setFieldValue(SecurityField.BUSER_E_MAIL, "clund3@mail.example");
    valueObjectHejiIncoparableLastName.setFieldValue(SecurityField.BUSER_LAST_NAME, new Object());
    valueObjectHejiIncoparableLastName.setFieldValue(SecurityField.BUSER_GKEY, 5L);

    // Chains ascending first name, then ascending e-mail for ties; get() turns it into a standard
    // Comparator for use outside ValueHolderFilterAndSort.
    Ordering<ValueHolder> lastNameThenEmailOrderBy = Ordering.chain(Ordering.asc(SecurityField.BUSER_FIRST_NAME),
            Ordering.asc(SecurityField.BUSER_E_MAIL));
    Comparator<ValueHolder> chainComparatorFromOrdering = lastNameThenEmailOrderBy.get();
    // The predicate is passed straight to Stream.filter, so it works as a
    // java.util.function.Predicate. Both Lund records tie on first name; ascending e-mail puts
    // "clund2@" before "clund@" because '2' sorts before '@', so Heji2 comes first.
    List<ValueHolder> collect = originalElements.stream()
            .filter(PredicateFactory.eq(SecurityField.BUSER_LAST_NAME, "Lund"))
            .sorted(chainComparatorFromOrdering).collect(Collectors.toList());
    assertEquals(valueObjectHeji2, collect.get(0));
    assertEquals(valueObjectHeji, collect.get(1));

    // The input is immutable, so this also requires perform not to sort its argument in place.
    List<ValueHolder> elementsFailedSort = new ImmutableList.Builder<ValueHolder>().addAll(originalElements)
            .add(valueObjectHejiIncoparableLastName).build();
    ValueHolderFilterAndSort filterAndSort1 = new ValueHolderFilterAndSort(
            PredicateFactory.eq(SecurityField.BUSER_FIRST_NAME, "Cleo"), null,
            Ordering.asc(SecurityField.BUSER_FIRST_NAME),
            Ordering.asc(SecurityField.BUSER_LAST_NAME),
            Ordering.asc(SecurityField.BUSER_E_MAIL));
    // perform is expected to return without an exception although one last name is not comparable.
    // The expected order is Heji, Heji2, then the incomparable record, which is input order: with
    // a working e-mail tie-break, Heji2 would come before Heji, as the stream above shows.
    List<ValueHolder> filteredFailedLastNameSort = filterAndSort1.perform(elementsFailedSort);
    assertEquals(valueObjectHeji, filteredFailedLastNameSort.get(0));
    assertEquals(valueObjectHeji2, filteredFailedLastNameSort.get(1));
    assertEquals(valueObjectHejiIncoparableLastName, filteredFailedLastNameSort.get(2));
    // The filter result is unaffected by the failed sort: all three Cleo records are counted.
    assertEquals(3L, filterAndSort1.count(elementsFailedSort));

    // Heji has the earliest change date of all dated records; Heji2's null date must not come
    // before it.
    List<ValueHolder> sortedByChangedDateAsc = new ValueHolderFilterAndSort(
            null, null, Ordering.asc(SecurityField.BUSER_CHANGED)).perform(originalElements);
    assertEquals(valueObjectHeji, sortedByChangedDateAsc.get(0));
  }

  @Test
  public void testEqPropertyWithBothFieldsNull() {
    // As in a database query, a field compared with another field is never equal to it when both
    // hold null.
    ValueObject user = new ValueObject("BaseUser");
    user.setFieldValue(SecurityField.BUSER_FIRST_NAME, null);
    user.setFieldValue(SecurityField.BUSER_LAST_NAME, null);
    // Compares two fields of the same record rather than a field with a constant.
    PredicateIntf predicate = PredicateFactory.eqProperty(SecurityField.BUSER_FIRST_NAME, SecurityField.BUSER_LAST_NAME);
    assertFalse(predicate.isSatisfiedBy(user));

    // Once both fields hold the same non-null value, the same predicate object is satisfied.
    user.setFieldValue(SecurityField.BUSER_FIRST_NAME, "Lund");
    user.setFieldValue(SecurityField.BUSER_LAST_NAME, "Lund");
    assertTrue(predicate.isSatisfiedBy(user));
  }

  @Test
  public void testChainingWithNulls(){
    // HashMap iteration order is unspecified, but the comparator below leaves no ties among these
    // keys, so the sorted result is fixed.
    Map <String, String> names = new HashMap<>();
    names.put("Cleo", "Lund");
    names.put("Bernard", "Voss");
    names.put("Maximus2", null);
    names.put("Maximus1", "Marsh");
    names.put("Maximus", "Marsh");

    // Sorts by key length first, then by value with nulls placed after every non-null value.
    Comparator<Map.Entry<String, String>> entryComparator =
            Comparator.comparingInt((Map.Entry<String, String> inStringStringEntry)
                    -> inStringStringEntry.getKey().length())
                .thenComparing(Map.Entry::getValue, Comparator.nullsLast(Comparator.naturalOrder()));

    List<String> collected = names.entrySet().stream().sorted(entryComparator).map(Map.Entry::getKey).collect(Collectors.toList());
    // Trace: Cleo has length 4; Maximus and Bernard both have length 7, and "Marsh" sorts before
    // "Voss"; Maximus1 and Maximus2 both have length 8, and Maximus2's null value goes last.
    assertEquals(ImmutableList.of("Cleo", "Maximus", "Bernard", "Maximus1", "Maximus2"), collected);

  }


}
