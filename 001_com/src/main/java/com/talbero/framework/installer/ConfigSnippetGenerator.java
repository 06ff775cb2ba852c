package com.talbero.framework.installer;

import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;

import org.apache.log4j.Logger;

/**
 * Fills the placeholders of an installer configuration template from the installer's values: an
 * output tag of a type and an attribute of a name are both replaced by the value of that name.
 * Subclasses build richer snippets by overriding getXml.
 */
public class ConfigSnippetGenerator implements ESBConfigSnippetGenerator {

  public void setConfigValues(final ConfigBean inConfigValues) {
    _configValues = inConfigValues;
  }

  public ConfigBean getConfigValues() {
    return _configValues;
  }

  /**
   * The value named by the type; empty (the tag is dropped) when there is none.
   */
  @Override
  public String getXml(final String inType) {
    final String xml = getValue(inType);
    return xml == null ? "" : xml;
  }

  /**
   * The value of the name; empty when there is none.
   */
  @Override
  public String getAttributeValue(final String inAttr) {
    final String value = getValue(inAttr);
    return value == null ? "" : value;
  }

  protected String getValue(final String inName) {
    if (_configValues == null || inName == null) {
      LOGGER.warn("No installer value for " + inName);
      return null;
    }
    final String value = _configValues.getValue(inName.trim());
    if (value == null) {
      LOGGER.warn("No installer value for " + inName);
    }
    return value;
  }

  private ConfigBean _configValues;
  private static final Logger LOGGER = Logger.getLogger(ConfigSnippetGenerator.class);
}
