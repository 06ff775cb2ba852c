package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.provider.MetafieldDictionaryLoader;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.util.context.ApplicationContextUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * <p>Some simple test cases to ensure that the presentation layer is hooked up correctly.</p>
 *
 */
public class PracSaTestSuite extends AbstractPresentationBeanLoadingSaTestBase {

    /**
     * Standard constructor.
     *
     * @param inS test name
     */
    public PracSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the test suite for this class.
     *
     * @return test suite
     */
    public static Test suite() {
        return new TestSuite(PracSaTestSuite.class);
    }

    /**
     * References the common PortalFramework test application context for loading presentation context dependencies.
     *
     * @return application context
     * @see com.talbero.framework.presentation.context.AbstractPresentationBeanLoadingSaTestBase#initApplicationContext()
     */
    @Override
    protected ConfigurableApplicationContext initApplicationContext() {
        // The shared stand-alone context must be a ConfigurableApplicationContext, or this cast
        // fails when the test starts.
        return (ConfigurableApplicationContext)StandAloneTestPrac.getApplicationContext();
    }

    /**
     * Dumps registered beans names.
     *
     * @see com.talbero.framework.presentation.context.AbstractPresentationBeanLoadingSaTestBase#listFlatApplicationContextBeanContents()
     */
    @Override
    public void listFlatApplicationContextBeanContents() {
        super.listFlatApplicationContextBeanContents();
    }

    /**
     * Dumps hierarchical bean names.
     *
     * @see com.talbero.framework.presentation.context.AbstractPresentationBeanLoadingSaTestBase#listBeansByHierarchy()
     */
    @Override
    public void listBeansByHierarchy() {
        super.listBeansByHierarchy();
    }

    /**
     * Dumps all metafield file names.
     */
    public void listMetafieldFiles() {
        // Names are collected from this context and all its ancestors, so loaders defined in
        // parent contexts are listed too.
        String[] mdfs = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(_applicationContext, MetafieldDictionaryLoader.class);
        ApplicationContextUtils.dumpRegisteredBeans(_beanFactory, mdfs);
    }

    /**
     * Loads all beans with a test request context in place.
     */
    public void testAllBeanLoad() {
        IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
        // The test request context is installed before loadAllBeans, so beans created during
        // loading find it already in place.
        requestContextManager.setContext(new TestRequestContext());

        loadAllBeans();
    }

    /**
     * Tests hierarchical beans.
     */
    public void testHierarchyFactory() {
        // containsBean also searches parent contexts, so this passes when the bean is defined in
        // any ancestor.
        assertTrue(_applicationContext.containsBean("locationDelegate"));
    }

    /**
     * Runs this standalone test.
     * @param inArgs args to be passed
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
