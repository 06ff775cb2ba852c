/*
 * Defines four AtomizedEnum constants: AFTER_NODE, AS_FIRST_CHILD, AFTER_EXISTING_SEP and
 * AFTER_NEW_SEP. Their keys equal their field names, their resource keys sit under
 * atom.CustomNodePositionEnum, and their colour and icon strings are empty. The static accessors
 * pass this class to the inherited helpers; getEnum casts the result, and getList returns the same
 * list as getEnumList.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomNodePositionEnum extends AtomizedEnum {
  public static CustomNodePositionEnum getEnum(String inName) {
    // Invoking a static method first initialises the class, so all four constants exist before
    // this lookup runs.
    return (CustomNodePositionEnum) getEnum(CustomNodePositionEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(CustomNodePositionEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(CustomNodePositionEnum.class);
  }

  public static Collection getList() {
    return getEnumList(CustomNodePositionEnum.class);
  }

  public static Iterator iterator() {
    return iterator(CustomNodePositionEnum.class);
  }

  public static final CustomNodePositionEnum AFTER_NODE = new CustomNodePositionEnum(
          "AFTER_NODE",
          "atom.CustomNodePositionEnum.AFTER_NODE.description",
          "atom.CustomNodePositionEnum.AFTER_NODE.code",
          "",
          "",
          "");

  public static final CustomNodePositionEnum AS_FIRST_CHILD = new CustomNodePositionEnum(
          "AS_FIRST_CHILD",
          "atom.CustomNodePositionEnum.AS_FIRST_CHILD.description",
          "atom.CustomNodePositionEnum.AS_FIRST_CHILD.code",
          "",
          "",
          "");

  /**
   * Key strings are spelled out rather than derived from the field, so renaming a field leaves its
   * key and resource keys unchanged.
   */
  public static final CustomNodePositionEnum AFTER_EXISTING_SEP = new CustomNodePositionEnum(
          "AFTER_EXISTING_SEP",
          "atom.CustomNodePositionEnum.AFTER_EXISTING_SEP.description",
          "atom.CustomNodePositionEnum.AFTER_EXISTING_SEP.code",
          "",
          "",
          "");

  public static final CustomNodePositionEnum AFTER_NEW_SEP = new CustomNodePositionEnum(
          "AFTER_NEW_SEP",
          "atom.CustomNodePositionEnum.AFTER_NEW_SEP.description",
          "atom.CustomNodePositionEnum.AFTER_NEW_SEP.code",
          "",
          "",
          "");

  protected CustomNodePositionEnum(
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
    // The name is only a string, so neither refactoring tools nor the compiler will follow that
    // class.
    return "com.talbero.framework.persistence.atoms.UserTypeCustomNodePositionEnum";
  }
}
