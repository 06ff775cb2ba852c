package com.talbero.framework.web.context;

import com.talbero.framework.presentation.context.AbstractPresentationBeanLoadingSaTestBase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * This class runs only the methods inside AbstractPresentationBeanLoadingSaTestBase, using the
 * application context from StandAloneTestWac.
 *
  */
public class WacSaTestSuite extends AbstractPresentationBeanLoadingSaTestBase {

    /** ********************************************************
     * The test constructor
     */
    public WacSaTestSuite(String inS) {
        super(inS);
    }

    /** ********************************************************
     * The static test suite creator.
     *
     * @return The test suite
     */

    public static Test suite() {
        // TestSuite(Class) collects the public test methods of this class and of its test base.
        return new TestSuite(WacSaTestSuite.class);
    }

    /**
     * Lists the flat application context bean contents.
     */
    @Override
    public void listFlatApplicationContextBeanContents() {
        super.listFlatApplicationContextBeanContents();
    }

    /**
     * Lists the contents in the parent store.
     */
    @Override
    public void listBeansByHierarchy() {
        super.listBeansByHierarchy();
    }

    /**
     * tests that we loaded the hierarchal factory.
     */
    public void testHierarchyFactory() {
        // The Forms bean shows the hierarchical factory was loaded into the shared context.
        assertTrue((getApplicationContext()).containsBean("Forms"));
    }

    /**
     * Test to not do anything, since all of the work is done in AbstractPresentationBeanLoadingSaTestBase.
     */
    public void testAllBeanLoad() {

    }

    /**
     * Gives the base test the same static context StandAloneTestWac hands out, so it is built once
     * and reused across tests.
     */
    @Override
    protected ConfigurableApplicationContext initApplicationContext() {
        return (ConfigurableApplicationContext) StandAloneTestWac.getApplicationContext();
    }

    /** ********************************************************
     * The main method ...
     *
     * @param inArgs The arguments
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
