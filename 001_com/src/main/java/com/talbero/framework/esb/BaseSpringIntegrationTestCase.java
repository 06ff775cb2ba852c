/*
 * A JUnit 4 base class run by Spring's test runner, holding a nested XML bean definition reader
 * that passes every resource through an integration configurer before Spring parses it. The
 * configurer is kept in a static ThreadLocal, so a test must call setIntegrationConfigurer on the
 * thread that loads the context, before loading starts. If none is set, loading stops with
 * IllegalStateException. A resource the configurer cannot enhance fails the test instead of being
 * skipped.
 */
package com.talbero.framework.esb;

import com.talbero.framework.esb.server.IntegrationContextLoadingException;
import com.talbero.framework.esb.server.configuration.IIntegrationConfigurer;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.Resource;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
public class BaseSpringIntegrationTestCase {

  public static class IntegrationConfigurerXmlBeanDefinitionReader extends XmlBeanDefinitionReader {
    /**
     * Static and per thread: all reader instances on one thread share the same configurer, and a
     * value set on another thread is not seen here.
     */
    private static ThreadLocal<IIntegrationConfigurer> readerTreadLocal = new ThreadLocal<IIntegrationConfigurer>();

    public IntegrationConfigurerXmlBeanDefinitionReader(BeanDefinitionRegistry inRegistry) {
      super(inRegistry);
    }

    @Override
    public int loadBeanDefinitions(Resource... inResources) throws BeanDefinitionStoreException {
      IIntegrationConfigurer configurer = readerTreadLocal.get();
      if (configurer == null) {
        throw new IllegalStateException("The test class did not set IIntegrationConfigurer in the thread local.");
      }
      List<Resource> parsedResourceList = new ArrayList<Resource>();
      for (Resource resource : inResources) {
        try {
          parsedResourceList.add(configurer.getEnhancedResource(resource));
        } catch (IntegrationContextLoadingException inE) {
          // TestCase.fail throws an assertion error, so the remaining resources are not enhanced
          // and nothing is loaded.
          TestCase.fail(inE.getMessage());
        }
      }
      // Only the enhanced resources reach Spring, and the count returned is the number of bean
      // definitions Spring reports for them.
      return super.loadBeanDefinitions(parsedResourceList.toArray(new Resource[0]));
    }

    public static void setIntegrationConfigurer(IIntegrationConfigurer inIntegrationConfigurer) {

      readerTreadLocal.set(inIntegrationConfigurer);
    }
  }
}
