package com.talbero.framework.hibernate;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.ApplicationContextUtils;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.aop.framework.ProxyFactoryBean;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Checks that beans registered in the Roastery bean factory can be obtained.
 */
public class RoasterySaTestSuite extends ManualHibernateTestCase {

  public RoasterySaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(RoasterySaTestSuite.class);
  }

  /**
   * Will list all contents of Roastery, should always pass.
   */
  public void listRoasteryContents() {
    ConfigurableListableBeanFactory beanFactory = (ConfigurableListableBeanFactory) Roastery.getBeanFactory();
    LOGGER.info("Listing Roastery Contents");
    ApplicationContextUtils.dumpRegisteredBeans(beanFactory,
        BeanFactoryUtil.beanNamesIncludingAncestors(
            beanFactory,
            Object.class));
  }


  public void testAllBeanInitialization() {
  }

  /**
   * Will instantiate all beans of type ProxyFactoryBean.
   */
  public void donttestPeaInitialization() {
    initializeBeans(ProxyFactoryBean.class);
  }

  private void initializeBeans(Class inClass) {
    LOGGER.info("Instantiating all beans of type " + inClass);

    ListableBeanFactory beanFactory = Roastery.getBeanFactory();
    // Each bean is fetched by name, so its creation and any error it throws happen inside the
    // loop.
    String[] allBeans = beanFactory.getBeanNamesForType(inClass);
    for (int i = 0; i < allBeans.length; i++) {
      String bean = allBeans[i];
      LOGGER.info("Reading in bean " + bean);
      try {
        // The beans named in isESBBean are never fetched.
        if (!isESBBean(bean)) {
          Roastery.getBean(bean);
        }
      }
      catch (Exception e) {
        LOGGER.error(e);
        // The failure message names the bean; fail throws an Error, so the catch above does not
        // catch it and the loop stops at the first failing bean.
        fail("FAILED READING BEAN " + bean);
      }
    }


  }

  public void dontestGetBean() {
    String imaginaryBean = "imaginaryBean";
    // Precondition: the name must not be registered, or getBean would return a bean and the test
    // would fail.
    assertFalse(Roastery.containsBean(imaginaryBean));
    try {
      Roastery.getBean(imaginaryBean);
      fail("getBean failed to throw BeansException");
    }
    catch (BeansException e) {
      LOGGER.info("BeansException was expected for getting nonexistent bean ");
    }
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  /**
   * Checks whether the bean is a known ESB bean, which is skipped when instantiating beans.
   *
   * @param inBeanName Name of spring bean to be checked.
   * @return True of false depending on whether or not inBeanName is a known ESB bean.
   */
  private boolean isESBBean(String inBeanName) {
    return "esbManager".equals(inBeanName) || "esbClient".equals(inBeanName);
  }

  private static final Logger LOGGER = Logger.getLogger(RoasterySaTestSuite.class);

}
