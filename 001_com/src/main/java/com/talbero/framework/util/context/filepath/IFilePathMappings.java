package com.talbero.framework.util.context.filepath;

import java.util.List;

/**
 * Supplies the paths of the bean definition files of a module.
 */
public interface IFilePathMappings {

  /**
   * @return the file paths (strings), in load order
   */
  List getMappings();
}
