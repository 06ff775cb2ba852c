package com.talbero.extension.invocation.dynamiccode.groovy;

import com.talbero.framework.util.BizViolation;

import groovy.lang.GroovyClassLoader;

/**
 * The overloads take either source text or compiled bytes, each with or without a dependency gkey.
 * GroovyClassCache calls the name, text and dependency form, passing null as the dependency when
 * the extension has none.
 */
public interface IGroovyScriptParser {
  String BEAN_ID = "groovyScriptParser";

  /**
   * Parse and validate the groovy expression. If the code has not been parsed, then its class
   * does not correspond to any loaded class.
   * @param inGroovyCode
   * @throws BizViolation on parse failure
   */
  Class parseGroovy(String inGroovyCode) throws BizViolation;

  /**
   * Parse and validate the groovy expression. If the code has not been parsed, then its class
   * does not correspond to any loaded class.
   * @param inName -Extension Name
   * @param inContents -Extension Contents
   * @throws BizViolation on parse failure
   */
  Class parseGroovy(String inName, String inContents) throws BizViolation;

  /**
   * Parse and validate the groovy expression. If the code has not been parsed, then its class
   * does not correspond to any loaded class.
   * @param inName - Extension Name
   * @param inContents - Compiled Contents
   * @throws BizViolation on parse failure
   */

  Class parseGroovy(String inName, byte[] inContents, Long inDependency) throws BizViolation;

  /**
   * Parse and validate the groovy expression. If the code has not been parsed, then its class
   * does not correspond to any loaded class.
   * @param inName -Extension Name
   * @param inContents -Extension Contents
   * @throws BizViolation on parse failure
   */
  Class parseGroovy(String inName, String inContents, Long inDependency) throws BizViolation;

  /**
   * Parse and validate the groovy expression. If the code has not been parsed, then its class
   * does not correspond to any loaded class.
   * @param inName - Extension Name
   * @param inContents - Compiled Contents
   * @throws BizViolation on parse failure
   */

  Class parseGroovy(String inName, byte[] inContents) throws BizViolation;

  GroovyClassLoader getNewGroovyClassLoader();
}
