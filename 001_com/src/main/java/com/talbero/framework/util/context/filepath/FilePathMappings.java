/*
 * Merges path mappings into one new list on each call. The mappings of each nested
 * IFilePathMappings bean come first, in list order, and this object's own file mappings come last.
 */
package com.talbero.framework.util.context.filepath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilePathMappings implements IFilePathMappings {

  List _fileMappings;

  List _beanMappings;

  @Override
  public List getMappings() {

    final List paths = new ArrayList();
    if (_beanMappings != null) {
      for (Iterator iterator = _beanMappings.iterator(); iterator.hasNext();) {
        // Each element of the bean mappings must implement IFilePathMappings, or this cast throws
        // ClassCastException.
        final IFilePathMappings mappingsRef = (IFilePathMappings)iterator.next();
        final List subList = mappingsRef.getMappings();
        paths.addAll(subList);
      }
    }

    if (_fileMappings != null) {
      paths.addAll(_fileMappings);
    }

    return paths;
  }

  @Deprecated
  public void setMappings(List mappings) {
    // Writes the same field as setFileMappings, so whichever setter runs last wins.
    _fileMappings = mappings;
  }

  public void setBeanMappings(List beanMappings) {
    _beanMappings = beanMappings;
  }

  public void setFileMappings(List inFileMappings) {
    _fileMappings = inFileMappings;
  }
}
