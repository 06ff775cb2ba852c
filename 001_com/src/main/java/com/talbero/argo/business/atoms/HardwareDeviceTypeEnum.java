/*
 * Declares three hardware device kinds, CONSOLE, PRINTER and CARDREADER, as atomized enum
 * constants with empty colour and icon arguments. Each static helper hands
 * HardwareDeviceTypeEnum.class to the inherited method of the same name, so callers can reach one
 * value by name or all three as a map, list or iterator.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HardwareDeviceTypeEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final HardwareDeviceTypeEnum CONSOLE = new HardwareDeviceTypeEnum("CONSOLE", "atom.HardwareDeviceTypeEnum.CONSOLE.description", "atom.HardwareDeviceTypeEnum.CONSOLE.code", "", "", "");

  public static final HardwareDeviceTypeEnum PRINTER = new HardwareDeviceTypeEnum("PRINTER", "atom.HardwareDeviceTypeEnum.PRINTER.description", "atom.HardwareDeviceTypeEnum.PRINTER.code", "", "", "");

  public static final HardwareDeviceTypeEnum CARDREADER = new HardwareDeviceTypeEnum("CARDREADER", "atom.HardwareDeviceTypeEnum.CARDREADER.description", "atom.HardwareDeviceTypeEnum.CARDREADER.code", "", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static HardwareDeviceTypeEnum getEnum( String inName ) {
    // Going through this static method initializes HardwareDeviceTypeEnum, so its three constants
    // are built before the lookup runs. The base-typed result is then cast to this class.
    return (HardwareDeviceTypeEnum)getEnum( HardwareDeviceTypeEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( HardwareDeviceTypeEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( HardwareDeviceTypeEnum.class );
  }

  public static Collection getList() {
    // Returns the same list as getEnumList, typed as a Collection.
    return getEnumList( HardwareDeviceTypeEnum.class );
  }

  public static Iterator iterator() {
    return iterator( HardwareDeviceTypeEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected HardwareDeviceTypeEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    // The constructor is protected, so outside code cannot create extra device types except
    // through this package or a subclass.
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // The persistence class is named only by this string, so moving or renaming it will compile
    // but will fail at runtime.
    return "com.talbero.argo.persistence.atoms.UserTypeHardwareDeviceTypeEnum";
  }
}
