/*
 * JUnit test that builds three "BaseUser" value objects, each with a last name and an e-mail, and
 * runs ValueHolderFilter over them with three predicates: none, equality on e-mail, and membership
 * in a set of e-mails. Each check asserts both the result size and which objects survive, in input
 * order. With the null predicate it also asserts that the returned list is a different object from
 * the input list.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.SecurityField;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.util.ValueHolderFilter;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class ValueHolderFilterSaTestSuite extends TestCase {

    public ValueHolderFilterSaTestSuite(String inName) {
        super(inName);
    }


    public void testFilter() {
        // The index-based assertions below depend on this insertion order: Adams, Baker, Carter.
        ArrayList originalElements = new ArrayList();
        ValueObject valueObjectAdams = new ValueObject("BaseUser");
        valueObjectAdams.setFieldValue(SecurityField.BUSER_LAST_NAME, "Adams");
        valueObjectAdams.setFieldValue(SecurityField.BUSER_E_MAIL, "aadams@corp.example");
        originalElements.add(valueObjectAdams);

        ValueObject valueObjectBaker = new ValueObject("BaseUser");
        valueObjectBaker.setFieldValue(SecurityField.BUSER_LAST_NAME, "Baker");
        valueObjectBaker.setFieldValue(SecurityField.BUSER_E_MAIL, "bbaker@corp.example");
        originalElements.add(valueObjectBaker);

        ValueObject valueObjectCarter = new ValueObject("BaseUser");
        valueObjectCarter.setFieldValue(SecurityField.BUSER_LAST_NAME, "Carter");
        valueObjectCarter.setFieldValue(SecurityField.BUSER_E_MAIL, "ccarter@corp.example");
        originalElements.add(valueObjectCarter);

        // empty filter
        PredicateIntf predicate = null;
        // With a null predicate nothing is filtered out, so all three objects come back in their
        // original positions.
        ValueHolderFilter filter = new ValueHolderFilter(predicate);
        List filteredElements = filter.filter(originalElements);
        assertEquals(3, filteredElements.size());
        assertEquals(valueObjectAdams, filteredElements.get(0));
        assertEquals(valueObjectBaker, filteredElements.get(1));
        assertEquals(valueObjectCarter, filteredElements.get(2));
        // Confirms that filter returns a new list rather than the input list itself, even when
        // nothing is removed.
        assertNotSame(filteredElements, originalElements);

        // predicate 1
        predicate = PredicateFactory.eq(SecurityField.BUSER_E_MAIL, "bbaker@corp.example");
        // Only Baker's e-mail equals the value, so exactly one element remains.
        filter = new ValueHolderFilter(predicate);
        filteredElements = filter.filter(originalElements);
        assertEquals(1, filteredElements.size());
        assertEquals(valueObjectBaker, filteredElements.get(0));

        // predicate 2
        predicate = PredicateFactory.in(SecurityField.BUSER_E_MAIL,
                new String[] {"bbaker@corp.example", "ccarter@corp.example"});
        // The "in" set holds Baker's and Carter's e-mails, so Adams is dropped and the other two
        // keep their original order.
        filter = new ValueHolderFilter(predicate);
        filteredElements = filter.filter(originalElements);
        assertEquals(2, filteredElements.size());
        assertEquals(valueObjectBaker, filteredElements.get(0));
        assertEquals(valueObjectCarter, filteredElements.get(1));
   }

}
