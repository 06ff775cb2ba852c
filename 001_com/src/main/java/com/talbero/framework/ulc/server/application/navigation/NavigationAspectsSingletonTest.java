/*
 * Checks the scope declared for three kinds of Spring beans in the request context's bean factory:
 * tree providers and panel controllers must not be singletons, and template providers must be
 * singletons. Each test collects the names of beans of one type from the factory and its
 * ancestors, reads each definition through ApplicationContextUtils and asserts its isSingleton
 * flag. Any exception while reading a definition is logged and turned into a failure naming the
 * bean.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.ApplicationContextUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * A test to assert bean definitions used in the navigation aspects are defined correctly.
 *
 */
public class NavigationAspectsSingletonTest extends UlcContextSaTestBase {

    /**
     * Create the test case.
     * @param inName  name of the test case.
     */
    public NavigationAspectsSingletonTest(String inName) {
        super(inName);
    }

    /**
     * Verify that the navigation tree provider beans are not defined as singletons.
     */
    public void testTreeProviders() {
        // The factory from getBeanFactory is cast to the configurable kind; if the request context
        // ever supplies a different ListableBeanFactory, this throws ClassCastException before any
        // bean is checked.
        ConfigurableListableBeanFactory beanFactory = (ConfigurableListableBeanFactory) getBeanFactory();
        String[] beanNames = BeanFactoryUtil.beanNamesForTypeIncludingAncestors(beanFactory,
                INavigationTreeProvider.class, true, true);

        // With no matching beans the loop body never runs, and the test passes without asserting
        // anything.
        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            LOGGER.info("Reading in bean " + beanName);
            try {
                BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(beanFactory, beanName);
                assertNotNull(beanDefinition);
                boolean isSingleton = beanDefinition.isSingleton();
                assertEquals("Tree provider beans must not be singletons - '" + beanName + "'", false, isSingleton);
            } catch (Exception e) {
                LOGGER.error(e);
                fail("FAILED READING BEAN " + beanName);
            }
        }
    }
    /**
     * Verify that the navigation template provider beans are defined as singletons.
     */
    public void testTemplateProviders() {
        ConfigurableListableBeanFactory beanFactory = (ConfigurableListableBeanFactory) getBeanFactory();
        // Same scan as testTreeProviders with the expectation reversed: each template provider
        // must report isSingleton as true.
        String[] beanNames = BeanFactoryUtil.beanNamesForTypeIncludingAncestors(beanFactory,
                INavigationTemplateProvider.class, true, true);

        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            LOGGER.info("Reading in bean " + beanName);
            try {
                BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(beanFactory, beanName);
                assertNotNull(beanDefinition);
                boolean isSingleton = beanDefinition.isSingleton();
                assertEquals("Teamplate provider beans should be singletons - '" + beanName + "'", true, isSingleton);
            } catch (Exception e) {
                LOGGER.error(e);
                fail("FAILED READING BEAN " + beanName);
            }
        }
    }

    /**
     * Verify that the panel controller beans are not defined as singletons.
     */
    public void testControllers() {
        ConfigurableListableBeanFactory beanFactory = (ConfigurableListableBeanFactory) getBeanFactory();
        // IPanelController is the type that FactoryBasedMutableNavigation asks its factory for;
        // here every bean of that type must not be singleton-scoped.
        String[] beanNames = BeanFactoryUtil.beanNamesForTypeIncludingAncestors(beanFactory,
                IPanelController.class, true, true);

        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            LOGGER.info("Reading in bean " + beanName);
            try {
                BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(beanFactory, beanName);
                assertNotNull(beanDefinition);
                boolean isSingleton = beanDefinition.isSingleton();
                assertEquals("Controller beans must not be singletons - " + beanName + "'", false, isSingleton);
            } catch (Exception e) {
                LOGGER.error(e);
                fail("FAILED READING BEAN " + beanName);
            }
        }
    }

    /**
     * Overridden so that all three tests scan the request context's listable bean factory.
     */
    @Override
    protected ListableBeanFactory getBeanFactory() {
        return getRequestContext().getListableBeanFactory();
    }

    /**
     * Get the suite of tests to run.
     * @return test suite
     */
    public static Test suite() {
        // Builds a suite holding every public test method of this class, found by JUnit's test
        // name prefix.
        return new TestSuite(NavigationAspectsSingletonTest.class);
    }

    /**
     * Main method.
     * @param inArgs Command line arguments.
     */
    public static void main(String[] inArgs) {
        // Runs the suite with JUnit's text runner, which prints results to standard output.
        TestRunner.run(suite());
    }

    /**
     * Shared by all three tests to record each bean name read and any error while reading it.
     */
    private static final Logger LOGGER = Logger.getLogger(NavigationAspectsSingletonTest.class);

}
