/*
 * Defines five AtomizedEnum constants: OK, MISSED, EXTRA, DUPLICATED and FK. Their keys equal
 * their field names and their resource keys sit under atom.DBPerformanceIndexDiffEnum. OK has an
 * empty background colour, while the others get red, yellow, grey and orange. Foreground colour
 * and icon path are empty throughout, and the static accessors pass this class to the inherited
 * helpers.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBPerformanceIndexDiffEnum extends AtomizedEnum {
  public static DBPerformanceIndexDiffEnum getEnum(String inName) {
    // A static call initialises the class first, so all five constants exist before the inherited
    // lookup runs; the result is then cast to this type.
    return (DBPerformanceIndexDiffEnum) getEnum(DBPerformanceIndexDiffEnum.class, inName);
  }

  public static Map getEnumMap() {
    return getEnumMap(DBPerformanceIndexDiffEnum.class);
  }

  public static List getEnumList() {
    return getEnumList(DBPerformanceIndexDiffEnum.class);
  }

  public static Collection getList() {
    return getEnumList(DBPerformanceIndexDiffEnum.class);
  }

  public static Iterator iterator() {
    return iterator(DBPerformanceIndexDiffEnum.class);
  }

  /**
   * OK is the only value with an empty background colour, so it carries no colour of its own.
   */
  public static final DBPerformanceIndexDiffEnum OK = new DBPerformanceIndexDiffEnum(
          "OK",
          "atom.DBPerformanceIndexDiffEnum.OK.description",
          "atom.DBPerformanceIndexDiffEnum.OK.code",
          "",
          "",
          "");

  public static final DBPerformanceIndexDiffEnum MISSED = new DBPerformanceIndexDiffEnum(
          "MISSED",
          "atom.DBPerformanceIndexDiffEnum.MISSED.description",
          "atom.DBPerformanceIndexDiffEnum.MISSED.code",
          "red",
          "",
          "");

  public static final DBPerformanceIndexDiffEnum EXTRA = new DBPerformanceIndexDiffEnum(
          "EXTRA",
          "atom.DBPerformanceIndexDiffEnum.EXTRA.description",
          "atom.DBPerformanceIndexDiffEnum.EXTRA.code",
          "yellow",
          "",
          "");

  public static final DBPerformanceIndexDiffEnum DUPLICATED = new DBPerformanceIndexDiffEnum(
          "DUPLICATED",
          "atom.DBPerformanceIndexDiffEnum.DUPLICATED.description",
          "atom.DBPerformanceIndexDiffEnum.DUPLICATED.code",
          "grey",
          "",
          "");

  public static final DBPerformanceIndexDiffEnum FK = new DBPerformanceIndexDiffEnum(
          "FK",
          "atom.DBPerformanceIndexDiffEnum.FK.description",
          "atom.DBPerformanceIndexDiffEnum.FK.code",
          "orange",
          "",
          "");

  /**
   * Protected, so only this package and subclasses can add values. The six strings go to
   * AtomizedEnum in the order received.
   */
  protected DBPerformanceIndexDiffEnum(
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
    // Kept as a string, so moving or renaming that class is not caught at compile time.
    return "com.talbero.framework.persistence.atoms.UserTypeDBPerformanceIndexDiffEnum";
  }
}
