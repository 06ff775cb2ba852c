package com.talbero.framework.installer;

import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

/**
 * A factory class to create configuration.
 * A template file is used to create the configuration
 * A parser is used to transform temnplate file to actual configuration
 * Encapsulates the details of creating the fully instantiated configuration
 */
public class ConfigurationGenerator {
  /**
   * template name from which configuration needs to be generated
   */
  private String _template;
  /**
   * parser for transforming template to configuration
   */
  private ESBConfigSnippetGenerator _parser;

  public String getTemplate() {
    return _template;
  }

  public void setTemplate(final String inTemplate) {
    _template = inTemplate;
  }

  public ESBConfigSnippetGenerator getParser() {
    return _parser;
  }

  public void setParser(final ESBConfigSnippetGenerator inParser) {
    _parser = inParser;
  }

  /**
   * For given template create the complete XML file body.
   * @return XML as String
   * @throws IOException
   */
  public String getConfig() throws IOException {
    LOGGER.debug("Using template " + getTemplate());
    // The template is a class path resource name, not a file system path, so it must be packaged
    // on the class path.
    ClassPathResource rc = new ClassPathResource(getTemplate());
    StringWriter writer = new StringWriter();
    // The whole template is read into memory as one string before any substitution happens.
    InputStream in = rc.getURL().openStream();
    try {
      IOUtils.copy(in, writer);
    } finally {
      in.close();
    }
    final String originalXml = writer.toString();

    // The parser decides how template content becomes configuration; this class only loads the
    // text and passes it through.
    return ESBServerHelper.parseConfigString(originalXml, getParser());
  }
  private static final Logger LOGGER = Logger.getLogger(ConfigurationGenerator.class);
}
