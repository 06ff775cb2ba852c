package com.talbero.framework.util;

import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.IconKeyFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.Enum;
import org.apache.commons.lang.enums.EnumUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the atom classes (type safe enumerations persisted by key). Each subclass declares its
 * atoms as constants; every atom is registered under its key for its class, so it can be found
 * again with getEnum(Class, key), and all atoms of a class can be listed in declaration order.
 */
public abstract class AtomizedEnum extends Enum implements Atom {

  private final String _descriptionResKey;
  private final String _codeResKey;
  private final String _backgroundColor;
  private final String _foregroundColor;
  private final String _iconIdPath;

  /**
   * @param inKey               key of the atom, as persisted
   * @param inDescriptionResKey resource key of the description
   * @param inCodeResKey        resource key of the short code
   * @param inBackgroundColor   background color to show the atom with, or empty
   * @param inForegroundColor   foreground color to show the atom with, or empty
   * @param inIconIdPath        path of the icon, or empty
   */
  protected AtomizedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
                         String inForegroundColor, String inIconIdPath) {
    super(inKey);
    _descriptionResKey = inDescriptionResKey;
    _codeResKey = inCodeResKey;
    _backgroundColor = inBackgroundColor;
    _foregroundColor = inForegroundColor;
    _iconIdPath = inIconIdPath;
  }

  protected AtomizedEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
                         String inForegroundColor) {
    this(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, null);
  }

  //~ registry -------------------------------------------------------------------------------------

  /**
   * @return the atom of the class with the given key, or null
   */
  @Nullable
  public static AtomizedEnum getEnum(Class inEnumClass, String inKey) {
    return (AtomizedEnum) EnumUtils.getEnum(inEnumClass, inKey);
  }

  /**
   * @return the atoms of the class by key
   */
  public static Map getEnumMap(Class inEnumClass) {
    return EnumUtils.getEnumMap(inEnumClass);
  }

  /**
   * @return the atoms of the class in declaration order
   */
  public static List getEnumList(Class inEnumClass) {
    return EnumUtils.getEnumList(inEnumClass);
  }

  public static Iterator iterator(Class inEnumClass) {
    return EnumUtils.iterator(inEnumClass);
  }

  /**
   * Finds the atom of the class by key; if no key matches exactly, a key differing only in case.
   *
   * @return the atom, or null
   */
  @Nullable
  public static AtomizedEnum resolve(Class inEnumClass, @Nullable String inKey) {
    if (inKey == null) {
      return null;
    }
    AtomizedEnum atom = getEnum(inEnumClass, inKey);
    if (atom == null) {
      for (Object o : getEnumList(inEnumClass)) {
        AtomizedEnum candidate = (AtomizedEnum) o;
        if (inKey.trim().equalsIgnoreCase(candidate.getKey())) {
          return candidate;
        }
      }
    }
    return atom;
  }

  //~ Atom -----------------------------------------------------------------------------------------

  @Override
  public String getKey() {
    return getName();
  }

  /**
   * Without a message of its own, the description reads as the words of the name in its key.
   */
  @Override
  public PropertyKey getDescriptionPropertyKey() {
    return _descriptionResKey == null ? null : PropertyKeyFactory.valueOf(_descriptionResKey);
  }

  @Override
  public PropertyKey getCodePropertyKey() {
    return _codeResKey == null ? null : PropertyKeyFactory.keyWithFormat(_codeResKey, getKey());
  }

  @Override
  @Deprecated
  public String getDescriptionResKey() {
    return _descriptionResKey;
  }

  @Override
  @Deprecated
  public String getCodeResKey() {
    return _codeResKey;
  }

  @Override
  @Nullable
  public IconKey getIconKey() {
    return StringUtils.isEmpty(_iconIdPath) ? null : IconKeyFactory.valueOf(_iconIdPath);
  }

  public String getBackgroundColor() {
    return _backgroundColor;
  }

  public String getForegroundColor() {
    return _foregroundColor;
  }

  /**
   * @return the name of the persistence user type class of this atom class; by convention
   * "x.business.atoms.FooEnum" maps to "x.persistence.atoms.UserTypeFooEnum"
   */
  public String getMappingClassName() {
    String className = getEnumClass().getName();
    String packageName = StringUtils.substringBeforeLast(className, ".");
    String simpleName = StringUtils.substringAfterLast(className, ".");
    if (packageName.endsWith(".business.atoms")) {
      packageName = StringUtils.removeEnd(packageName, ".business.atoms") + ".persistence.atoms";
    } else {
      packageName = packageName + ".persistence";
    }
    return packageName + ".UserType" + simpleName;
  }
}
