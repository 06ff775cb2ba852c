package com.talbero.framework.util;

import java.util.Map;

/**
 * Subclasses supply the PropertyKey and icon methods of Atom; this class only holds the key
 * strings and color.
 */
public abstract class BaseAtom implements Atom {
  //~ Instance variables ---------------------------------------------------------------------------

  /** atom key */
  private final String _key;

  /** resource key for description */
  private final String _descriptionResKey;

  /** resource key for code */
  private final String _codeResKey;

  /**
   * The color is not part of Atom and is reachable only through getColor.
   */
  private final String _color;

  //~ Constructors ---------------------------------------------------------------------------------

  /**
   * Constructor for abstract base Atom
   *
   * @param inKey opaque atom key, primary key, not visible to users
   * @param inDescriptionResKey resource key of user friendly description of atom
   * @param inCodeResKey        resource key for short code of the atom
   * @param inColor             color of the atom
   * @param inAtomMap map overwhich atom construction is supported
   */
  public BaseAtom(String inKey, String inDescriptionResKey, String inCodeResKey, String inColor, Map inAtomMap) {
    _key = inKey;
    _descriptionResKey = inDescriptionResKey;
    _codeResKey = inCodeResKey;
    _color = inColor;
    // The atom registers itself while the constructor is still running, so the map holds it before
    // subclass constructors finish. A subclass overriding getKey would run before its own fields
    // are set. The map must be non-null, and a duplicate key replaces the earlier atom.
    inAtomMap.put(getKey(), this);
  }

  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Returns the key of the Atom
   *
   * @return key of the Atom
   */
  @Override
  public String getKey() {
    return _key;
  }

  /**
   * Returns the detail description of the Code
   *
   * @return detail description of the code.
   */
  @Override
  public String getDescriptionResKey() {
    return _descriptionResKey;
  }

  /**
   * Returns the short code of the Atom
   *
   * @return short code of the Atom
   */
  @Override
  public String getCodeResKey() {
    return _codeResKey;
  }

  public String getColor() {
    return _color;
  }
}
