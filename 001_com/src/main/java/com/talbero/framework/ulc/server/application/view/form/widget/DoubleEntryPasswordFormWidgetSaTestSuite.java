/*
 * Tests the double-entry widget on a password field, covering both value round-trips and
 * validation of the retyped entry. testValidate sets a value, then overwrites only the retyped
 * entry through getRetypedPasswordFormWidget and checks each case in turn.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DoubleEntryPasswordFormWidgetSaTestSuite extends UlcContextSaTestBase {

    public DoubleEntryPasswordFormWidgetSaTestSuite(String inName) {
        super(inName);
    }
    
    public void testGetSetValue() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.BUSER_PASSWORD, getRequestContext());
        DoubleEntryPasswordFormWidget doubleEntryPasswordWidget = new DoubleEntryPasswordFormWidget(fieldUsage);
        // A null value must read back as null.
        String initialValue = null;
        doubleEntryPasswordWidget.setValue(initialValue);
        String value = (String)doubleEntryPasswordWidget.getValue();
        assertEquals(null, value);
        
        // The timestamp suffix gives a different string on each run.
        initialValue = "pwd"+TimeUtils.getCurrentTimeMillis();
        // internalSetValue fills both entries, and getValue returns the first one.
        doubleEntryPasswordWidget.internalSetValue(initialValue);
        assertEquals(initialValue, doubleEntryPasswordWidget.getValue());
    }

    public void testValidate() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.BUSER_PASSWORD, getRequestContext());
        DoubleEntryPasswordFormWidget doubleEntryPasswordWidget = new DoubleEntryPasswordFormWidget(fieldUsage);
        String initialValue = "pwd"+TimeUtils.getCurrentTimeMillis();
        doubleEntryPasswordWidget.setValue(initialValue);
        assertEquals(initialValue, doubleEntryPasswordWidget.getValue());
        
        PasswordFormWidget retypedPasswordWidget = doubleEntryPasswordWidget.getRetypedPasswordFormWidget();
        // An empty string, null and the value with an extra "1" all differ from the first entry,
        // so each must fail with the mismatch key.
        retypedPasswordWidget.setValue("");
        assertValidationFailure(doubleEntryPasswordWidget);
        retypedPasswordWidget.setValue(null);
        assertValidationFailure(doubleEntryPasswordWidget);
        retypedPasswordWidget.setValue(initialValue+"1");
        assertValidationFailure(doubleEntryPasswordWidget);
        // Once the retyped entry matches, validate must pass and the value must be unchanged.
        retypedPasswordWidget.setValue(initialValue);
        try {
            doubleEntryPasswordWidget.validate();
            String value = (String)doubleEntryPasswordWidget.getValue();
            assertEquals(initialValue, value);
        }
        catch (BizViolation inBizViolation) {
            fail("Both typed entries are now equal.");
        }
    }
    
    /**
     * Fails if validate succeeds, or if it throws a BizViolation with any key other than the
     * mismatch key.
     */
    private void assertValidationFailure(IFormWidget inWidget) {
        try{
            inWidget.validate();
            fail("DoubleEntryPasswordFormWidget must make both entries equal");
        }
        catch (BizViolation inBizViolation) {
            assertTrue(inBizViolation.getMessageKey().equals(SecurityPropertyKeys.SECURITY__RETYPED_PASSWORD_MISMATCH));
        }
    }

    // used by junit reflection
    public static Test suite() {
        return new TestSuite(DoubleEntryPasswordFormWidgetSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
