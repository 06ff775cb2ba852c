/*
 * Builds installer configuration text by loading a Spring bean file from the classpath, taking the
 * parser bean named by the config type and the "configGenerator" bean, and wiring the template
 * name and config values into them. The generator then renders the text. getConfigFile and
 * getXMLFile each repeat this lookup with a fresh bean factory, so setter changes made between
 * calls apply to the next call. getXMLFile also reparses the result as XML and pretty-prints it.
 */
package com.talbero.framework.installer;

import java.io.IOException;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * A facade to installer configuration generation
 *
 * The beans required to generate the configuration are injected at runtime. This enables
 * the ease of use of this bean. Otherwise this has to be configured in spring config and the
 * complexity of spring config is exposed to the users of this functionality.
 */
public class InstallerConfig {

  /**
   * Used as a bean name in the Spring bean file, not as a class name.
   */
  private String _configType;    //parser name
  private String _configTemplate; //template file name
  private ConfigBean _configValues;
  /**
   * When null, the built-in default resource name is used instead.
   */
  private String _springBeanConfig;

  public InstallerConfig(final String inConfigType,
                         final String inConfigTemplate,
                         final ConfigBean inConfigValues) {
    setConfigType(inConfigType);
    setConfigTemplate(inConfigTemplate);
    setConfigValues(inConfigValues);
  }

  public InstallerConfig(String inSpringBeanConfig, final String inConfigType,
                         final String inConfigTemplate,
                         final ConfigBean inConfigValues) {
    // Delegates to the three-argument constructor first, so only the bean file location differs
    // between the two.
    this(inConfigType, inConfigTemplate, inConfigValues);
    setSpringBeanConfig(inSpringBeanConfig);
  }

  private ConfigurationGenerator configGen(final String inConfigType, final String inConfigTemplate, final ConfigBean inConfigValues) {
    // A new factory is built on every call, so beans come fresh from the bean file each time and
    // carry no state from an earlier call.
    XmlBeanFactory beanFactory = new XmlBeanFactory(new ClassPathResource(getSpringBeanConfig()));

    ConfigSnippetGenerator parser = (ConfigSnippetGenerator) beanFactory.getBean(inConfigType);
    // The values must be set before the generator renders, because the parser is what turns the
    // template into the final text.
    parser.setConfigValues(inConfigValues);

    ConfigurationGenerator configGen = (ConfigurationGenerator) beanFactory.getBean("configGenerator");
    configGen.setTemplate(inConfigTemplate);
    configGen.setParser(parser);
    return configGen;
  }

  public void setSpringBeanConfig(final String inSpringBeanConfig) {
    _springBeanConfig = inSpringBeanConfig;
  }

  private String getSpringBeanConfig() {
    if (_springBeanConfig != null) return _springBeanConfig;
    return "InstallerConfigGen.xml";
  }

  public void setConfigType(final String inConfigType) {
    _configType = inConfigType;
  }
  public void setConfigTemplate(final String inConfigTemplate) {
    _configTemplate = inConfigTemplate;
  }
  public void setConfigValues(final ConfigBean inConfigValues) {
    _configValues = inConfigValues;
  }


  /**
   * Returns the rendered text exactly as the generator produced it, with no XML parsing.
   */
  public String getConfigFile() throws IOException {
    ConfigurationGenerator config = configGen(_configType, _configTemplate, _configValues);
    return config.getConfig();
  }

  public String getXMLFile() throws IOException {
    ConfigurationGenerator config = configGen(_configType, _configTemplate, _configValues);
    return prettyXML(config.getConfig());
  }

  /**
   * Any failure, including text that is not well-formed XML, becomes a RuntimeException that
   * carries the whole input for diagnosis.
   */
  private static String prettyXML(final String inXml) {
    StringWriter sw;
    try{
      final OutputFormat format = OutputFormat.createPrettyPrint();
      final Document document = DocumentHelper.parseText(inXml);
      sw = new StringWriter();
      final XMLWriter writer = new XMLWriter( sw, format );
      writer.write( document );
    } catch (Exception e) {
      throw new RuntimeException("Error pretty printing xml:\n" + inXml, e);
    }
    return sw.toString();
  }
}
