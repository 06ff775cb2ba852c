package com.talbero.framework.ulc.server.context;

import com.talbero.framework.metafields.provider.MetafieldDictionaryLoader;
import com.talbero.framework.util.context.AppContextSaTestBase;
import com.talbero.framework.util.context.ApplicationContextUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Gets its context from the shared bootstrap. All suites in the same JVM therefore share one ULC
 * application context.
 */
public class StandAloneUlcApplicationContextTestSuite extends AppContextSaTestBase {

	public StandAloneUlcApplicationContextTestSuite(String inName) {
		super(inName);
	}

	@Override
	protected ConfigurableApplicationContext initApplicationContext() {
		return (ConfigurableApplicationContext) StandAloneUlcApplicationContextBootstrap.getApplicationContext();
	}
	
	@Override
	public void listFlatApplicationContextBeanContents() {
		super.listFlatApplicationContextBeanContents();
	}

	@Override
	public void listBeansByHierarchy() {
		super.listBeansByHierarchy();
	}	

	public void listMetafieldFiles() {
		// The names include beans from ancestor factories, so loaders defined in parent contexts
		// are dumped too.
		String[] mdfs = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(_applicationContext, MetafieldDictionaryLoader.class);
		ApplicationContextUtils.dumpRegisteredBeans(_beanFactory, mdfs);
	}
	
	/**
	 * This is handy to use as a test and also as a quick main program, if you have a time consuming main that does this plus
	 * other easy set up you want to do.
	 */
	public void testAllBeanLoad() {
		loadAllBeans();
	}
	
	/**
	 * This tests the concept of the parent bean factory (hierarchy) being found.
	 */
	public void testHierarchyFactory() {
		// containsBean also searches parent factories. This passes when the bean is defined only
		// in an ancestor context.
		assertTrue(_applicationContext.containsBean("locationDelegate"));
	}

	public static Test suite() {
		return new TestSuite(StandAloneUlcApplicationContextTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
