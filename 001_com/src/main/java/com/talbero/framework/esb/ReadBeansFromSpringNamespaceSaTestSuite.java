/*
 * A standalone JUnit 3 test that reads the common Mule config from the classpath and runs its text
 * through ESBServerHelper.parseConfigString. It then parses the result with a Spring XML reader
 * set up to use Mule's document reader and problem reporter, and asserts that at least one bean
 * definition was registered. The definitions go into the shared bean factory from Roastery, which
 * is cast to DefaultListableBeanFactory, so a factory of another type ends the test with
 * ClassCastException. The overridden initApplicationContext takes the context from the standalone
 * bootstrap, and that context resolves the config file. suite and main let the test run from a
 * text runner.
 */
package com.talbero.framework.esb;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.AppContextSaTestBase;

import java.io.InputStream;
import java.io.StringWriter;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.io.IOUtils;
import org.mule.config.spring.MissingParserProblemReporter;
import org.mule.config.spring.MuleBeanDefinitionDocumentReader;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.security.util.InMemoryResource;

public class ReadBeansFromSpringNamespaceSaTestSuite
  extends AppContextSaTestBase {

	private static final String MULE_SPRING_CONFIG_FILE = "esb/common-mule-config.xml";

  public ReadBeansFromSpringNamespaceSaTestSuite(String inS) {
    super(inS);
  }

  public void testReadSpringBeanDefinition() throws Exception
  {
      ListableBeanFactory beanFactory = Roastery.getBeanFactory();
      final XmlBeanDefinitionReader beanDefinitionReader = new XmlBeanDefinitionReader(
              (DefaultListableBeanFactory) beanFactory);
      // Parsing goes through Mule's document reader instead of Spring's default, so Mule namespace
      // elements in the config are handled by it.
      beanDefinitionReader.setDocumentReaderClass(MuleBeanDefinitionDocumentReader.class);
      beanDefinitionReader.setProblemReporter(new MissingParserProblemReporter());

      Resource[] resources = new Resource[1];

      // The classpath file name is built by BeanFactoryUtil and resolved against the context from
      // initApplicationContext.
      Resource  resource = this.initApplicationContext()
            .getResource(BeanFactoryUtil.getClassPathFileName(MULE_SPRING_CONFIG_FILE));
      // read the config into a string so it can be run through the config parser
      final StringWriter writer = new StringWriter();
      final InputStream in = resource.getInputStream();
      try {
          // The file is decoded as UTF-8 into the string buffer.
          IOUtils.copy(in, writer, "utf8");
      } finally {
          // Runs even when copy throws, so the stream is closed in both cases and close errors are
          // ignored.
          IOUtils.closeQuietly(in);
      }
      String xml = writer.toString();
      xml = ESBServerHelper.parseConfigString(xml);
      // The transformed text is wrapped in memory so the reader parses it, not the original file.
      final InMemoryResource memoryResource = new InMemoryResource(xml);

      resources[0] = memoryResource;
      // The definitions are registered in Roastery's factory, so they stay in that shared factory
      // after the test.
      int numberOfParsedBeans = beanDefinitionReader.loadBeanDefinitions(resources);
      assertTrue(numberOfParsedBeans > 0);
  }

  @Override
  protected ConfigurableApplicationContext initApplicationContext() {
      // The cast assumes the bootstrap returns a configurable context; any other kind ends with
      // ClassCastException.
      return (ConfigurableApplicationContext)StandAloneUlcApplicationContextBootstrap.getApplicationContext();
  }

  public static Test suite() {
    return new TestSuite(ReadBeansFromSpringNamespaceSaTestSuite.class);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
