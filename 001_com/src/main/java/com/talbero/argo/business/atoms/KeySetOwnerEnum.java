/*
 * Three owner kinds for key sets are AtomizedEnum constants whose keys equal their field names.
 * Static methods forward this class literal to the parent's lookups, and the persistence mapping
 * type is given by name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Key Sets may belong to an employee, business group or company. This enumeration captures
 * each of these scenarios.
 */
public class KeySetOwnerEnum extends AtomizedEnum {

  /**
   * Each of the three constants passes its field name as the key, so USER is stored under "USER".
   */
  public static final KeySetOwnerEnum
    USER = new KeySetOwnerEnum("USER", "atom.KeySetOwnerEnum.USER.description", "atom.KeySetOwnerEnum.USER.code", "", "", "");
  public static final KeySetOwnerEnum
    BIZGROUP = new KeySetOwnerEnum("BIZGROUP", "atom.KeySetOwnerEnum.BIZGROUP.description", "atom.KeySetOwnerEnum.BIZGROUP.code", "", "", "");
  public static final KeySetOwnerEnum
    COMPANY = new KeySetOwnerEnum("COMPANY", "atom.KeySetOwnerEnum.COMPANY.description", "atom.KeySetOwnerEnum.COMPANY.code", "", "", "");

  /**
   * Passing the class literal confines the lookup to the three owner kinds before the cast.
   */
  public static KeySetOwnerEnum getEnum(String inName) {return (KeySetOwnerEnum)getEnum(KeySetOwnerEnum.class, inName);}
  public static Map getEnumMap() {return getEnumMap(KeySetOwnerEnum.class);}
  public static List getEnumList() {return getEnumList(KeySetOwnerEnum.class);}
  /**
   * This returns the same call as getEnumList, exposed as a Collection.
   */
  public static Collection getList() {return  getEnumList(KeySetOwnerEnum.class);}
  public static Iterator iterator() {return iterator(KeySetOwnerEnum.class);}

  /**
   * Protected, so new owner kinds can only be made here, in the package or in subclasses, and
   * every argument passes unchanged to AtomizedEnum.
   */
  protected KeySetOwnerEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);}
  /*
   * Holds the hibernate mapping class
   */

  public String getMappingClassName() {return ("com.talbero.argo.persistence.atoms.UserTypeKeySetOwnerEnum");}
}
