/*
 * Holds the ordered module names that ModuleDependencyPathXmlApplicationContext looks up by
 * BEAN_ID.
 */
package com.talbero.framework.util.context.modules;

import java.util.List;

public class ModulesDependency {

  public static final String BEAN_ID = "moduleDependency";

  List _modules;

  public void setModules(List<String> inModules) {
    _modules = inModules;
  }

  public List<String> getModules() {
    return _modules;
  }
}
