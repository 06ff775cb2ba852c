/*
 * Runs the shared checks of AbstractLovFormWidgetSaTestBase against a ListFormWidget, plus one
 * test using a three-entry and a one-entry label-to-key map; main runs the suite in text mode on
 * its own.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;

import java.io.Serializable;
import java.util.LinkedHashMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ListFormWidgetSaTestSuite extends AbstractLovFormWidgetSaTestBase {

    public ListFormWidgetSaTestSuite(String inName) {
        super(inName, true);
    }

    // test setting/getting a single selection string
    public void testSingleChoice() {
        LinkedHashMap<String, String> elements = new LinkedHashMap();
        elements.put("label1", "1");
        elements.put("label2", "2");
        elements.put("label3", "3");

        // empty selection
        assertSelection(elements, false, null);

        // single selection
        elements = new LinkedHashMap();
        elements.put("label1", "1");
        // The expected value is an array because the widget uses selection mode 2, and every mode
        // other than 0 returns the selected keys as a Serializable array.
        assertSelection(elements, true, new Serializable[]{"1"});
    }

    /**
     * Factory the base class uses to get the widget under test, built here with selection mode 2.
     */
    protected AbstractLovFormWidget createFormWidget(FieldUsageImp inFieldUsage) {
        // create ui widget with selection mode 2
        return new ListFormWidget(inFieldUsage, 2);
    }

    @SuppressWarnings("unchecked")
	public static Test suite() {
        return new TestSuite(ListFormWidgetSaTestSuite.class);
    }

    /**
     * Run a suite in text mode.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }


}
