/*
 * Defines three AtomizedEnum values, TRUE, FALSE and NULL. Their keys match the field names, their
 * resource keys follow atom.BooleanTriStateEnum.<FIELD>.description or .code, and their colours
 * and icon path are empty. The static methods delegate to inherited helpers with this class, and
 * getList returns the same list as getEnumList, typed as Collection.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BooleanTriStateEnum extends AtomizedEnum {
  public static BooleanTriStateEnum getEnum(String inName) {
    return (BooleanTriStateEnum) getEnum(BooleanTriStateEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(BooleanTriStateEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(BooleanTriStateEnum.class);
  }

  public static Collection getList() {
    return getEnumList(BooleanTriStateEnum.class);
  }

  public static Iterator iterator() {
    return iterator(BooleanTriStateEnum.class);
  }

  public static final BooleanTriStateEnum TRUE = new BooleanTriStateEnum(
          "TRUE",
          "atom.BooleanTriStateEnum.TRUE.description",
          "atom.BooleanTriStateEnum.TRUE.code",
          "",
          "",
          "");

  public static final BooleanTriStateEnum FALSE = new BooleanTriStateEnum(
          "FALSE",
          "atom.BooleanTriStateEnum.FALSE.description",
          "atom.BooleanTriStateEnum.FALSE.code",
          "",
          "",
          "");

  /**
   * NULL is an ordinary object with key "NULL", not a Java null reference, so a variable holding
   * it is non-null and a null check will not detect it.
   */
  public static final BooleanTriStateEnum NULL = new BooleanTriStateEnum(
          "NULL",
          "atom.BooleanTriStateEnum.NULL.description",
          "atom.BooleanTriStateEnum.NULL.code",
          "",
          "",
          "");

  protected BooleanTriStateEnum(
          String inKey,
          String inDescriptionResKey,
          String inCodeResKey,
          String inBackgroundColor,
          String inForegroundColor,
          String inIconIdPath) {
    // Arguments pass through unchanged in the order key, description resource key, code resource
    // key, background colour, foreground colour, icon path.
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
    return "com.talbero.framework.persistence.atoms.UserTypeBooleanTriStateEnum";
  }
}
