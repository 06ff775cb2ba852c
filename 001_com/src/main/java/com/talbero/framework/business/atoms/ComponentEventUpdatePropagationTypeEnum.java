/*
 * Defines two AtomizedEnum constants, LOCAL_NODE and ALL_NODES. Their keys equal their field names
 * and their colour and icon strings are empty. The static accessors hand this class to the
 * inherited helpers and cast or pass back what they return; getList and getEnumList make the same
 * call.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentEventUpdatePropagationTypeEnum extends AtomizedEnum {
  public static ComponentEventUpdatePropagationTypeEnum getEnum(String inName) {
    // Calling this first initialises the class, so both constants are built before the inherited
    // lookup runs.
    return (ComponentEventUpdatePropagationTypeEnum) getEnum(ComponentEventUpdatePropagationTypeEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(ComponentEventUpdatePropagationTypeEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(ComponentEventUpdatePropagationTypeEnum.class);
  }

  public static Collection getList() {
    return getEnumList(ComponentEventUpdatePropagationTypeEnum.class);
  }

  public static Iterator iterator() {
    return iterator(ComponentEventUpdatePropagationTypeEnum.class);
  }

  public static final ComponentEventUpdatePropagationTypeEnum LOCAL_NODE = new ComponentEventUpdatePropagationTypeEnum(
          "LOCAL_NODE",
          "atom.ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE.description",
          "atom.ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE.code",
          "",
          "",
          "");

  public static final ComponentEventUpdatePropagationTypeEnum ALL_NODES = new ComponentEventUpdatePropagationTypeEnum(
          "ALL_NODES",
          "atom.ComponentEventUpdatePropagationTypeEnum.ALL_NODES.description",
          "atom.ComponentEventUpdatePropagationTypeEnum.ALL_NODES.code",
          "",
          "",
          "");

  protected ComponentEventUpdatePropagationTypeEnum(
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
    // The mapping class is named only by this string, so the compiler will not flag it if that
    // class moves or is renamed.
    return "com.talbero.framework.persistence.atoms.UserTypeComponentEventUpdatePropagationTypeEnum";
  }
}
