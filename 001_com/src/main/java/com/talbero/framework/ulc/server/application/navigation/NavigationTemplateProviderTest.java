/*
 * Checks that the configured navigation templates are consistent against the bean factory of the
 * test request context. The provider must exist and hold one template per navigation id, and every
 * controller reference must name an existing bean of a supported type. The test method fetches the
 * templates and passes them to traverse. traverse walks the list once, inspects each referenced
 * bean definition, fails on the first violation and logs each template it has finished. Every
 * lookup uses the factory of the request context, so the base class must have set that context up
 * before a test runs.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.ApplicationContextUtils;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.util.ClassUtils;

/**
 * This test case tests the validity of the navigation template configuration.
 *
 */
public class NavigationTemplateProviderTest extends UlcContextSaTestBase {

    public NavigationTemplateProviderTest(String inName) {
        super(inName);
    }

    /**
     * Tests the valiability of the navigation template configuration.
     *
     */
    public void testValidPaths() {
        INavigationTemplateProvider provider = getNavigationTemplateProvider();
        assertNotNull(provider);
        // Comparing the two sizes makes a navigation id without a template, or a template without
        // an id, fail here before any bean is inspected.
        assertEquals(provider.getNavigationIds().size(), provider.getTemplates().size());
        List navigationTemplates = provider.getTemplates();
        traverse(navigationTemplates);
    }

    /**
     * Traverses the list of given navigation templates to verify their validability.
     *
     */
    protected void traverse(List inNavigationTemplates) {
        ListableBeanFactory beanFactory = getBeanFactory();
        // The cast is needed because bean definitions and class resolution are read through the
        // configurable factory. A factory of any other type throws ClassCastException here.
        ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) beanFactory;
        for (int i = 0; i < inNavigationTemplates.size(); i++) {
            INavigationTemplate navigationTemplate = (INavigationTemplate) inNavigationTemplates.get(i);
            NavigationId id = navigationTemplate.getId();
            // Check bean reference
            String beanRef = navigationTemplate.getControllerRef();
            // A template without a controller reference skips every check and is only logged. Its
            // command reference is not inspected by this test.
            if (beanRef != null) {
                boolean containsBean = beanFactory.containsBean(beanRef);
                assertEquals("No controller bean found with id: '" + id + "'", true, containsBean);
                // Check whether the controller bean definition meets the requirements.
                BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, beanRef);
                assertNotNull(beanDefinition);
                Class beanType = BeanFactoryUtil.resolveBeanClass(factory, beanRef);
                // The order of the branches matters: a class that implements both a controller and
                // a command interface is judged by the controller rule.
                if (IPanelController.class.isAssignableFrom(beanType)) {
                    // Controller
                    if (beanDefinition.isSingleton()) {
                        // Controllers and commands fail when their definition is a singleton.
                        // Factories of either kind are accepted whatever their scope.
                        fail("Controller beans must not be singletons: '" + beanRef + "'");
                    }
                }
                else if (IPanelControllerFactory.class.isAssignableFrom(beanType)) {
                    // Controller factories are accepted as they are
                }
                else if (ICommand.class.isAssignableFrom(beanType)) {
                    if (beanDefinition.isSingleton()) {
                        fail("Command beans must not be singletons: '" + beanRef + "'");
                    }
                }
                else if (ClassUtils.isAssignable(ICommandFactory.class, beanType)) {
                    // Command factories are accepted as they are
                }
                else {
                    // Any other resolved type fails the test, and so does a bean that is not a
                    // controller, command or factory.
                    fail("Unsupported bean type: " + beanType);
                }
            }
            // The log line is also written for templates with no reference, in which case the
            // message shows 'null' as the bean.
            String msg = "Navigation template '" + id + "' references controller bean '" + beanRef + "'";
            LOGGER.info(msg);
        }
    }

    /**
     * Provides template provider.
     *
     */
    protected INavigationTemplateProvider getTemplateProvider() {
        ListableBeanFactory beanFactory = getBeanFactory();
        // Looks the provider up under the fixed bean name 'navigationTemplateProvider'. Spring's
        // getBean throws if no bean has that name.
        INavigationTemplateProvider provider = (INavigationTemplateProvider) beanFactory.getBean("navigationTemplateProvider");
        return provider;
    }

    /**
     * Gets the bean factory.
     *
     */
    @Override
    protected ListableBeanFactory getBeanFactory() {
        // Lookups in traverse go through the factory of the current request context.
        return getRequestContext().getListableBeanFactory();
    }

    public static Test suite() {
        return new TestSuite(NavigationTemplateProviderTest.class);
    }

    public static void main(String[] inArgs) {
        // Lets the test run from the command line with the JUnit text runner.
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(NavigationTemplateProviderTest.class);
}
