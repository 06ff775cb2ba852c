/*
 * Declares three export type constants, HAZARDOUS, REEFER and DRY, on the shared atomized enum
 * base. None of them sets a colour or an icon. Every static helper forwards ExportTypeEnum.class
 * to the matching inherited method, so lookups by name and the map, list and iterator views cover
 * only these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExportTypeEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final ExportTypeEnum HAZARDOUS = new ExportTypeEnum("HAZARDOUS", "atom.ExportTypeEnum.HAZARDOUS.description", "atom.ExportTypeEnum.HAZARDOUS.code", "", "", "");

  public static final ExportTypeEnum REEFER = new ExportTypeEnum("REEFER", "atom.ExportTypeEnum.REEFER.description", "atom.ExportTypeEnum.REEFER.code", "", "", "");

  public static final ExportTypeEnum DRY = new ExportTypeEnum("DRY", "atom.ExportTypeEnum.DRY.description", "atom.ExportTypeEnum.DRY.code", "", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static ExportTypeEnum getEnum( String inName ) {
    // The inherited lookup is typed to the base class, so the result is cast down to this type
    // before it is returned.
    return (ExportTypeEnum)getEnum( ExportTypeEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( ExportTypeEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( ExportTypeEnum.class );
  }

  public static Collection getList() {
    // Duplicates getEnumList, but returns it through the Collection type.
    return getEnumList( ExportTypeEnum.class );
  }

  public static Iterator iterator() {
    return iterator( ExportTypeEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected ExportTypeEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // A plain string rather than a class reference, so a typo or rename shows up only at runtime.
    return "com.talbero.argo.persistence.atoms.UserTypeExportTypeEnum";
  }
}
