/*
 * Checks that TypesValuesConversionResult returns the exact arrays it was built with.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.test.BaseTestCase;

import org.hibernate.type.Type;

public class TypesValuesConversionResultSaTestSuite extends BaseTestCase {

    public TypesValuesConversionResultSaTestSuite(String inS) {
        super(inS);
    }

    public void testConstructorAndGetters() {
        // Empty arrays are enough, since assertSame tests identity and the contents never matter.
        final Type[] types = {};
        final Object[] values = {};
        final TypesValuesConversionResult typesValuesConversionResult = new TypesValuesConversionResult(types, values);
        assertSame(types, typesValuesConversionResult.getTypes());
        assertSame(values, typesValuesConversionResult.getValues());
    }
}
