/*
 * Defines five AtomizedEnum constants: OFTEN, OCCASIONALLY, RARELY, NEVER and UNKNOWN. Their
 * background colours run red, orange, yellow and green for the first four, and grey for UNKNOWN.
 * Keys equal field names, resource keys sit under atom.DBPerformanceFullTableScanEnum, and
 * foreground colour and icon are empty. The static accessors pass this class to the inherited
 * helpers and cast or return their results.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBPerformanceFullTableScanEnum extends AtomizedEnum {
  public static DBPerformanceFullTableScanEnum getEnum(String inName) {
    // Calling any static method here initialises the class first, so the five constants are built
    // before the lookup.
    return (DBPerformanceFullTableScanEnum) getEnum(DBPerformanceFullTableScanEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(DBPerformanceFullTableScanEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(DBPerformanceFullTableScanEnum.class);
  }

  public static Collection getList() {
    return getEnumList(DBPerformanceFullTableScanEnum.class);
  }

  public static Iterator iterator() {
    return iterator(DBPerformanceFullTableScanEnum.class);
  }

  public static final DBPerformanceFullTableScanEnum OFTEN = new DBPerformanceFullTableScanEnum(
          "OFTEN",
          "atom.DBPerformanceFullTableScanEnum.OFTEN.description",
          "atom.DBPerformanceFullTableScanEnum.OFTEN.code",
          "red",
          "",
          "");

  public static final DBPerformanceFullTableScanEnum OCCASIONALLY = new DBPerformanceFullTableScanEnum(
          "OCCASIONALLY",
          "atom.DBPerformanceFullTableScanEnum.OCCASIONALLY.description",
          "atom.DBPerformanceFullTableScanEnum.OCCASIONALLY.code",
          "orange",
          "",
          "");

  public static final DBPerformanceFullTableScanEnum RARELY = new DBPerformanceFullTableScanEnum(
          "RARELY",
          "atom.DBPerformanceFullTableScanEnum.RARELY.description",
          "atom.DBPerformanceFullTableScanEnum.RARELY.code",
          "yellow",
          "",
          "");

  public static final DBPerformanceFullTableScanEnum NEVER = new DBPerformanceFullTableScanEnum(
          "NEVER",
          "atom.DBPerformanceFullTableScanEnum.NEVER.description",
          "atom.DBPerformanceFullTableScanEnum.NEVER.code",
          "green",
          "",
          "");

  /**
   * UNKNOWN and NEVER are distinct constants with different colours, grey and green, so code must
   * not treat one as the other.
   */
  public static final DBPerformanceFullTableScanEnum UNKNOWN = new DBPerformanceFullTableScanEnum(
          "UNKNOWN",
          "atom.DBPerformanceFullTableScanEnum.UNKNOWN.description",
          "atom.DBPerformanceFullTableScanEnum.UNKNOWN.code",
          "grey",
          "",
          "");

  protected DBPerformanceFullTableScanEnum(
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
    // The mapping class is referenced only by this string, so the compiler cannot check it.
    return "com.talbero.framework.persistence.atoms.UserTypeDBPerformanceFullTableScanEnum";
  }
}
