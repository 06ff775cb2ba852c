/*
 * Runs the shared checks of AbstractLovFormWidgetSaTestBase against a LookupFormWidget, passing
 * false as the base constructor's second argument where the list widget suite passes true.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;

import java.util.LinkedHashMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LookupFormWidgetSaTestSuite extends AbstractLovFormWidgetSaTestBase {

    public LookupFormWidgetSaTestSuite(String inName) {
        super(inName, false);
    }

    // test setting/getting a single selection string
    public void testSingleChoice() {
        LinkedHashMap elements = new LinkedHashMap();
        elements.put("label1", "1");
        elements.put("label2", "2");
        elements.put("label3", "3");

        // empty selection
        assertSelection(elements, false, null);

        // single selection
        elements = new LinkedHashMap();
        elements.put("label1", "1");
        // Unlike the list widget suite, the expected value here is the plain key "1" rather than
        // an array.
        assertSelection(elements, true, "1");
    }

    public static Test suite() {
        return new TestSuite(LookupFormWidgetSaTestSuite.class);
    }

    /**
     * Run a suite in text mode.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    /**
     * Factory the base class uses to get the widget under test.
     */
    protected AbstractLovFormWidget createFormWidget(FieldUsageImp inFieldUsage) {
        // create ui widget
        return new LookupFormWidget(inFieldUsage);

    }


}
