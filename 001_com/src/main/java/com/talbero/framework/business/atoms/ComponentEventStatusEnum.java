/*
 * Defines four AtomizedEnum constants: SUCCESS, FAILURE, and two variants that qualify success
 * with an event not generated or a peer node failure. Each uses its field name as key, has
 * resource keys under atom.ComponentEventStatusEnum, and has empty colour and icon strings. The
 * lookup, map, list and iterator methods pass this class to the inherited helpers. Calling any of
 * them first triggers class initialisation, so all four constants exist before the call.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComponentEventStatusEnum extends AtomizedEnum {
  public static ComponentEventStatusEnum getEnum(String inName) {
    return (ComponentEventStatusEnum) getEnum(ComponentEventStatusEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(ComponentEventStatusEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(ComponentEventStatusEnum.class);
  }

  public static Collection getList() {
    return getEnumList(ComponentEventStatusEnum.class);
  }

  public static Iterator iterator() {
    return iterator(ComponentEventStatusEnum.class);
  }

  public static final ComponentEventStatusEnum SUCCESS = new ComponentEventStatusEnum(
          "SUCCESS",
          "atom.ComponentEventStatusEnum.SUCCESS.description",
          "atom.ComponentEventStatusEnum.SUCCESS.code",
          "",
          "",
          "");

  public static final ComponentEventStatusEnum FAILURE = new ComponentEventStatusEnum(
          "FAILURE",
          "atom.ComponentEventStatusEnum.FAILURE.description",
          "atom.ComponentEventStatusEnum.FAILURE.code",
          "",
          "",
          "");

  /**
   * This is a separate object from SUCCESS, so code that tests only for SUCCESS will match neither
   * this value nor SUCCESS_BUT_PEER_NODE_FAILURE.
   */
  public static final ComponentEventStatusEnum SUCCESS_BUT_EVENT_NOT_GENERATED = new ComponentEventStatusEnum(
          "SUCCESS_BUT_EVENT_NOT_GENERATED",
          "atom.ComponentEventStatusEnum.SUCCESS_BUT_EVENT_NOT_GENERATED.description",
          "atom.ComponentEventStatusEnum.SUCCESS_BUT_EVENT_NOT_GENERATED.code",
          "",
          "",
          "");

  public static final ComponentEventStatusEnum SUCCESS_BUT_PEER_NODE_FAILURE = new ComponentEventStatusEnum(
          "SUCCESS_BUT_PEER_NODE_FAILURE",
          "atom.ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE.description",
          "atom.ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE.code",
          "",
          "",
          "");

  /**
   * Protected, so only this package and subclasses can create further statuses. The six strings
   * pass straight to AtomizedEnum.
   */
  protected ComponentEventStatusEnum(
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
    return "com.talbero.framework.persistence.atoms.UserTypeComponentEventStatusEnum";
  }
}
