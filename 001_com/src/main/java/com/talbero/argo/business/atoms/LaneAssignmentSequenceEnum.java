/*
 * Declares three lane assignment orders (ASC, DESC, RAND) as AtomizedEnum constants with matching
 * keys and resource keys. Lookup helpers hand this class literal to the parent, and
 * getMappingClassName gives the persistence user type as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LaneAssignmentSequenceEnum extends AtomizedEnum {

  /**
   * The keys repeat the field names exactly, so "ASC" stands for ASC, and the resource keys add
   * the class name and a .description or .code suffix.
   */
  public static final LaneAssignmentSequenceEnum
          ASC = new LaneAssignmentSequenceEnum("ASC", "atom.LaneAssignmentSequenceEnum.ASC.description", "atom.LaneAssignmentSequenceEnum.ASC.code", "", "", "");
  public static final LaneAssignmentSequenceEnum
          DESC = new LaneAssignmentSequenceEnum("DESC", "atom.LaneAssignmentSequenceEnum.DESC.description", "atom.LaneAssignmentSequenceEnum.DESC.code", "", "", "");
  public static final LaneAssignmentSequenceEnum
          RAND = new LaneAssignmentSequenceEnum("RAND", "atom.LaneAssignmentSequenceEnum.RAND.description", "atom.LaneAssignmentSequenceEnum.RAND.code", "", "", "");

  /**
   * The class literal scopes the parent search, and the cast types the result as this enum.
   */
  public static LaneAssignmentSequenceEnum getEnum(String inName) {return (LaneAssignmentSequenceEnum)getEnum(LaneAssignmentSequenceEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(LaneAssignmentSequenceEnum.class);}
  public static List getEnumList() {return getEnumList(LaneAssignmentSequenceEnum.class);}
  /**
   * This makes the same call as getEnumList with a wider declared type.
   */
  public static Collection getList() {return  getEnumList(LaneAssignmentSequenceEnum.class);}
  public static Iterator iterator() {return iterator(LaneAssignmentSequenceEnum.class);}

  /**
   * The arguments go unchanged to AtomizedEnum, and protected access keeps the set of orders
   * closed to outside code.
   */
  protected LaneAssignmentSequenceEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeLaneAssignmentSequenceEnum");}
}
