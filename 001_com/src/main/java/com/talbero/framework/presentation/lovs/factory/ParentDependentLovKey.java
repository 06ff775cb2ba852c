package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.lovs.key.AbstractLovKey;

import java.io.Serializable;

/**
 * Uses a String LovKey parent and single Serializable Gkey value to uniquely identify the Lov content.
 * Only able to provide one parent value to distinguish the child options.
 *
 */
public class ParentDependentLovKey extends AbstractLovKey {

  private String _lovKey;
  private Serializable _parentGkey;

  /**
   * getKey returns only the string key. The parent gkey travels alongside it, and
   * FrameworkLovFactory reads it as a String config id.
   */
  public ParentDependentLovKey(String inLovKey, Serializable inParentGkey) {
    _lovKey = inLovKey;
    _parentGkey = inParentGkey;
  }

  @Override
  public String getKey() {
    return _lovKey;
  }

  public Serializable getParentGkey() {
    return _parentGkey;
  }
}
