/*
 * Declares a factory bean whose behavior all comes from the code-extension-backed base class; it
 * adds only a logger.
 */
package com.talbero.extension.invocation.dynamiccode.groovy.beans;

import com.talbero.extension.invocation.dynamiccode.beans.bean.CodeExtensionBackedFactoryBean;

import org.apache.log4j.Logger;

public class GroovyFactoryBean extends CodeExtensionBackedFactoryBean {
  /**
   * The given name goes unchanged to the base constructor.
   */
  public GroovyFactoryBean(String inName) {
    super(inName);
  }

  private static final Logger LOGGER = Logger.getLogger(GroovyFactoryBean.class);
}
