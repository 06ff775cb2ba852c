/*
 * Checks that LabelFormWidget returns each value unchanged, for null, String, Integer, Long and
 * Double. It also checks that NaN round-trips. The field usage is set to VIEW_ONLY before each
 * widget is built.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.SecurityField;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LabelFormWidgetSaTestSuite extends UlcContextSaTestBase {

    public LabelFormWidgetSaTestSuite(String inName) {
        super(inName);
    }
    
    public void testGetSetValue() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_GKEY, getRequestContext());
        fieldUsage.setDisplayMode(DisplayMode.VIEW_ONLY);
        LabelFormWidget labelFormWidget = new LabelFormWidget(fieldUsage);
        Object initialValue = null;
        labelFormWidget.setValue(initialValue);
        Object value = labelFormWidget.getValue();
        assertEquals(initialValue, value);
        
        // test string
        initialValue = "Abc123";
        labelFormWidget.setValue(initialValue);
        value = labelFormWidget.getValue();
        assertEquals(initialValue, value);
        
        // test integer
        initialValue = 123;
        labelFormWidget.setValue(initialValue);
        value = labelFormWidget.getValue();
        assertEquals(initialValue, value);
        
        // test long
        initialValue = 123L;
        labelFormWidget.setValue(initialValue);
        value = labelFormWidget.getValue();
        assertEquals(initialValue, value);
        
        // test double
        initialValue = 123.4567d;
        // A finite Double is rendered through BigDecimal, but getValue still returns the Double
        // itself.
        labelFormWidget.setValue(initialValue);
        value = labelFormWidget.getValue();
        assertEquals(initialValue, value);
        
    }
    
    /**
     * NaN skips the BigDecimal conversion. assertEquals compares the boxed Doubles with equals,
     * which treats NaN as equal to NaN, so the check can pass.
     */
    public void testSetValueNaN() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_GKEY, getRequestContext());
        fieldUsage.setDisplayMode(DisplayMode.VIEW_ONLY);
        LabelFormWidget labelFormWidget = new LabelFormWidget(fieldUsage);
        labelFormWidget.setValue(Double.NaN);
        assertEquals(Double.NaN, labelFormWidget.getValue());
    }

    // used by junit reflection
    public static Test suite() {
        return new TestSuite(LabelFormWidgetSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
