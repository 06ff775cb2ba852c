/*
 * Checks that converting a two-predicate BaseUser query gives type and value arrays as long as the
 * field-value pairs, with a type for each and the values in the same order.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.SecurityField;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;

import org.hibernate.type.Type;

public class DefaultTypesValuesConverterSaTestSuite extends BaseTestCase {

    public DefaultTypesValuesConverterSaTestSuite(String inS) {
        super(inS);
    }

    public void testConvert() {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
        domainQuery.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_E_MAIL, "some.user@mail.example"));
        domainQuery.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "A"));

        TypesValuesConversionResult typesValuesConversionResult = new DefaultHqlTypesValuesConverter().convert(domainQuery);

        KeyValuePair[] fieldValuePairs = domainQuery.getFieldValues();
        Type[] types = typesValuesConversionResult.getTypes();
        Object[] values = typesValuesConversionResult.getValues();

        // The executor binds these arrays by index, so all three lengths must match.
        assertEquals(fieldValuePairs.length, types.length);
        assertEquals(types.length, values.length);

        for (int i = 0; i < fieldValuePairs.length; i++) {
            assertNotNull(types[i]);
            // Values must keep the pair order, or the parameters would bind to the wrong markers.
            assertEquals(fieldValuePairs[i].getValue(), values[i]);
        }
    }
}
