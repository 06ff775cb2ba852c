/*
 * Defines the two atoms TRUE and FALSE as AtomizedEnum instances, with empty colour and icon
 * strings. Each one's key, description resource key and code resource key follow its field name.
 * The static methods hand BooleanEnum.class to the inherited helpers and cast or return what comes
 * back.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BooleanEnum extends AtomizedEnum {
  public static BooleanEnum getEnum(String inName) {
    // Calling any static method first initialises the class, so TRUE and FALSE exist before the
    // lookup runs.
    return (BooleanEnum) getEnum(BooleanEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(BooleanEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(BooleanEnum.class);
  }

  public static Collection getList() {
    return getEnumList(BooleanEnum.class);
  }

  public static Iterator iterator() {
    return iterator(BooleanEnum.class);
  }

  public static final BooleanEnum TRUE = new BooleanEnum(
          "TRUE",
          "atom.BooleanEnum.TRUE.description",
          "atom.BooleanEnum.TRUE.code",
          "",
          "",
          "");

  public static final BooleanEnum FALSE = new BooleanEnum(
          "FALSE",
          "atom.BooleanEnum.FALSE.description",
          "atom.BooleanEnum.FALSE.code",
          "",
          "",
          "");

  protected BooleanEnum(
          String inKey,
          String inDescriptionResKey,
          String inCodeResKey,
          String inBackgroundColor,
          String inForegroundColor,
          String inIconIdPath) {
    super(
            inKey,
            inDescriptionResKey,
            inCodeResKey,
            inBackgroundColor,
            inForegroundColor,
            inIconIdPath);
  }

  @Override
  public String getMappingClassName() {
    // Returned as a plain string, so renaming that class goes unchecked at compile time.
    return "com.talbero.framework.persistence.atoms.UserTypeBooleanEnum";
  }
}
