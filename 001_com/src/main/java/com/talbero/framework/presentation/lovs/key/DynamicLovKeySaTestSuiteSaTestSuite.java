package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests LovKey support.
 */

public class DynamicLovKeySaTestSuiteSaTestSuite extends PresentationContextSaTestBase {
    /**
     * Identity constructor
     *
     * @param inName of TestCase
     */
    public DynamicLovKeySaTestSuiteSaTestSuite(String inName) {
        super(inName);
    }

    ////----------------- Testcases --------------------------------------

    /**
     * Tests the collection of a Lov built from a DynamicLovKey.
     */
    public void testCollection() {
        FrameworkLovFactory f = new FrameworkLovFactory();
        // Keys are the labels and values are the Lov values; LinkedHashMap keeps the insertion
        // order the assertions below rely on.
        LinkedHashMap elements = new LinkedHashMap();
        elements.put("label1", "1");
        elements.put("label2", "2");        
        elements.put("label3", "3");
        // The key name comes from FrameworkLovFactory.DYNAMIC, so the factory resolves the fetch
        // by that name; the elements supply the entries.
        Lov lov = f.fetchLov(new DynamicLovKey(FrameworkLovFactory.DYNAMIC.getKey(), elements), getRequestContext());
        assertNotNull(lov);

        // With null search criteria all three map entries are expected.
        int size = lov.getSize(getRequestContext(), null);
        assertEquals(3, size);
        
        Collection collection = lov.getCollection(getRequestContext(), null);
        List oresults = new ArrayList(collection);

        // Labels must come back in insertion order: label1, label2, label3.
        assertEquals("label1", ((LovValue)oresults.get(0)).getLabel(getRequestContext()));
        assertEquals("label2", ((LovValue)oresults.get(1)).getLabel(getRequestContext()));
        assertEquals("label3", ((LovValue)oresults.get(2)).getLabel(getRequestContext()));
   }

    /**
     * Static factory method for sub suite construction.
     * @return the automated test suite for LovKey tests.
     */

    public static Test suite() {
        return new TestSuite(DynamicLovKeySaTestSuiteSaTestSuite.class);
    }

    /**
     * Direct main to textUi.
     * @param inArgs ignored.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
