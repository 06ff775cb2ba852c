package com.talbero.framework.configuration;

import java.util.List;

/**
 * Loads the classes that declare the modules' configs, whose configs register when built, so that
 * every config is found whichever of these classes the running code has touched so far.
 */
public class ConfigClassesLoader {

  public void setConfigClassNames(List<String> inClassNames) throws ClassNotFoundException {
    for (String className : inClassNames) {
      Class.forName(className, true, getClass().getClassLoader());
    }
  }
}
