package com.talbero.extension.invocation.dynamiccode.groovy;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassCache;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

/**
 * An extension of the extensionClassCache with added Groovy functionality 
 *
 *
 */
 public interface IGroovyClassCache extends IExtensionClassCache {

  /**
   * for single instance extensions - return the instance, for others return an instance
   *
   * @param inExtension code extension to run
   * @return The Instance of the Groovy code
   * @throws com.talbero.framework.util.BizViolation
   */
  @NotNull
  Object getGroovyClassInstance(IExtension inExtension) throws BizViolation;

  /**
   * Return the Class of the Groovy {inExtension}
   *
   * @param inExtension code extension to run
   * @return the agreed upon class type for the extension.
   * @throws com.talbero.framework.util.BizViolation
   */
  @NotNull
  Class getGroovyClass(IExtension inExtension) throws BizViolation;
}
