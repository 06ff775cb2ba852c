package com.talbero.framework.persistence;

/**
 * Holds a list of HBM mapping names.
 */
public class HbmFileSource {

  /**
   * Package-private; the array is stored and returned as is, so all callers share one instance.
   */
  String[] _mappings;

  public String[] getMappings() {
    return _mappings;
  }

  public void setMappings(String[] inHmbMappings) {
    _mappings = inHmbMappings;
  }
}
