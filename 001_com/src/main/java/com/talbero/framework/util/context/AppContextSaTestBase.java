/*
 * Base for JUnit 3 tests that need a Spring context. setUp asks the subclass for a context through
 * initApplicationContext and keeps its bean factory, which the other helpers use. loadAllBeans
 * creates every bean visible from that factory, including beans from ancestor factories, collects
 * the failures and fails once at the end with all of them. The two list methods dump the
 * registered beans either flat or by hierarchy.
 */
package com.talbero.framework.util.context;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Base class for test suites which need to bootstrap an application context.
 *
 *
 */
@SuppressWarnings("unchecked")
public abstract class AppContextSaTestBase extends BaseTestCase {

	private static final Logger LOGGER =  Logger.getLogger(AppContextSaTestBase.class);

	protected ConfigurableApplicationContext _applicationContext;

    protected ConfigurableListableBeanFactory _beanFactory;

	public AppContextSaTestBase(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // The context must exist before its bean factory can be taken; a null return would throw
        // on the next line.
        _applicationContext = initApplicationContext();
        _beanFactory = _applicationContext.getBeanFactory();
    }

    public static Test suite() {
        // Builds a TestSuite from this class's own test methods; main runs it with the text
        // runner.
        return new TestSuite(AppContextSaTestBase.class);
    }

    protected ConfigurableApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    protected abstract ConfigurableApplicationContext initApplicationContext();

    public void listFlatApplicationContextBeanContents() {
        ApplicationContextUtils.dumpRegisteredBeans(_beanFactory, BeanFactoryUtils.beanNamesIncludingAncestors(_beanFactory));
    }

    public void listBeansByHierarchy() {
        ConfigurableListableBeanFactory beanFactory = _applicationContext.getBeanFactory();
        ApplicationContextUtils.dumpRegisteredBeansByHierarchy(beanFactory);
    }

    /**
     * Hook for subclasses; by default no bean is skipped.
     */
    protected boolean shouldSkipBean(String inBeanName) {
		return false;
	}

    protected void loadAllBeans() {
        LOGGER.info("Instantiating all beans");

        // Get this list before initializing the beans
        String[] allBeans = BeanFactoryUtils.beanNamesIncludingAncestors(_beanFactory);

        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        // Instantiate each bean one by one. Store the errors if any
        for (int i = 0, allBeansLength = allBeans.length; i < allBeansLength; i++) {
            String bean = allBeans[i];
            LOGGER.info("Reading in bean #" + i + ": " + bean);
            // Exceptions are caught per bean so that one failure does not stop the rest; each one
            // is recorded with the bean name and logged.
            try {
                if (!shouldSkipBean(bean)) {
                    _beanFactory.getBean(bean);
                }
            } catch (Exception e) {
                collector.appendMessage(BizFailure.create("FAILED READING BEAN " + bean + " due to \n" + e));
                LOGGER.error(e);
            }
        }

        if (collector.hasError()) {
            // Output all the errors at once
			fail("FAILED READING BEANs " + collector);
        }
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
