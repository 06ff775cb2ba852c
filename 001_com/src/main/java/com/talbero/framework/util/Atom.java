package com.talbero.framework.util;

import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Used to define atoms that have a 'key' and a 'description'.
 */
public interface Atom extends Serializable {

  /**
   * Returns the key of the atom.
   *
   * @return Returns the key of the atom.
   */
  String getKey();

  /**
   * Returns detailed description of code.
   *
   * @return Returns detailed description of code.
   */
  PropertyKey getDescriptionPropertyKey();

  /**
   * Returns the short code of this atom.
   *
   * @return Returns the short code of this atom.
   */
  PropertyKey getCodePropertyKey();

  /** @deprecated use getDescriptionPropertyKey(). */
  @Deprecated
  String getDescriptionResKey();

  /** @deprecated use getCodePropertyKey(). */
  @Deprecated
  String getCodeResKey();

  /**
   * May return null, so callers must handle an atom without an icon. Since Atom is Serializable,
   * implementations need serializable fields.
   */
  @Nullable
  IconKey getIconKey();

}
