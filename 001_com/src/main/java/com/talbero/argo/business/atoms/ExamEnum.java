/*
 * Defines the exam values as static constants of an atomized enum. Each is built from a key plus
 * description and code resource keys, with empty strings for the colour and icon arguments. The
 * static helpers pass ExamEnum.class to the inherited lookups, so callers can fetch one value by
 * name or all of them as a map, list or iterator. getMappingClassName names the persistence class
 * paired with this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExamEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final ExamEnum ONSITE = new ExamEnum("ONSITE", "atom.ExamEnum.ONSITE.description", "atom.ExamEnum.ONSITE.code", "", "", "");

  public static final ExamEnum OFFSITE = new ExamEnum("OFFSITE", "atom.ExamEnum.OFFSITE.description", "atom.ExamEnum.OFFSITE.code", "", "", "");

  /**
   * The key given here is OFFSITE&RETURN, with an ampersand, while the field and both resource
   * keys spell OFFSITERETURN, so code that works with the key must use the ampersand form.
   */
  public static final ExamEnum OFFSITERETURN = new ExamEnum("OFFSITE&RETURN", "atom.ExamEnum.OFFSITERETURN.description", "atom.ExamEnum.OFFSITERETURN.code", "", "", "");

  public static final ExamEnum CANCEL = new ExamEnum("CANCEL", "atom.ExamEnum.CANCEL.description", "atom.ExamEnum.CANCEL.code", "", "", "");

  public static final ExamEnum PARTIAL = new ExamEnum("PARTIAL", "atom.ExamEnum.PARTIAL.description", "atom.ExamEnum.PARTIAL.code", "", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static ExamEnum getEnum( String inName ) {
    // The inherited lookup is typed to the base class, hence the cast. Calling this static method
    // also initializes ExamEnum first, so the five constants already exist when the lookup runs; a
    // bare class literal would not trigger that.
    return (ExamEnum)getEnum( ExamEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( ExamEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( ExamEnum.class );
  }

  /**
   * Returns the same result as getEnumList, only declared as the wider Collection type.
   */
  public static Collection getList() {
    return getEnumList( ExamEnum.class );
  }

  public static Iterator iterator() {
    return iterator( ExamEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected ExamEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // The class is named only inside a string, so the compiler will not catch it if that class is
    // renamed or moved.
    return "com.talbero.argo.persistence.atoms.UserTypeExamEnum";
  }
}
