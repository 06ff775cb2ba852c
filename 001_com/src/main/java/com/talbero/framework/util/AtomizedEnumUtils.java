package com.talbero.framework.util;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.Enum;
import org.apache.commons.lang.enums.EnumUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lookups of atoms that do not fail: a bad class or key gives null or an empty list, and is logged.
 */
public final class AtomizedEnumUtils {

  private static final Logger LOGGER = Logger.getLogger(AtomizedEnumUtils.class);

  /** package part and class name prefix of the persistence user types of atoms */
  private static final String PERSISTENCE_ATOMS = ".persistence.atoms.";
  private static final String BUSINESS_ATOMS = ".business.atoms.";
  private static final String USER_TYPE_PREFIX = "UserType";

  private AtomizedEnumUtils() {
  }

  /**
   * @return the atom of the class with the key, or null if there is none (or the class is not an enumeration)
   */
  @Nullable
  public static Enum safeGetEnum(@Nullable Class inEnumClass, @Nullable String inKey) {
    if (inEnumClass == null || inKey == null || !Enum.class.isAssignableFrom(inEnumClass)) {
      return null;
    }
    try {
      return EnumUtils.getEnum(inEnumClass, inKey);
    } catch (RuntimeException e) {
      LOGGER.warn("safeGetEnum: no " + inEnumClass.getName() + " for " + inKey + ": " + e);
      return null;
    }
  }

  /**
   * @return the atoms of the class in declaration order, empty if it is not an enumeration
   */
  @NotNull
  public static <T> List<T> safeGetEnumList(@Nullable Class<T> inEnumClass) {
    if (inEnumClass == null || !Enum.class.isAssignableFrom(inEnumClass)) {
      return new ArrayList<T>();
    }
    try {
      return new ArrayList<T>(EnumUtils.getEnumList(inEnumClass));
    } catch (RuntimeException e) {
      LOGGER.warn("safeGetEnumList: cannot list " + inEnumClass.getName() + ": " + e);
      return new ArrayList<T>();
    }
  }

  /**
   * @return true if the name is that of a class of atoms, or of the persistence type of one
   */
  public static boolean isClassNameAnAtom(@Nullable String inClassName) {
    Class clazz = loadClass(inClassName);
    return isPersistedName(inClassName) || (clazz != null && Atom.class.isAssignableFrom(clazz));
  }

  /**
   * @return true if the name is that of an AtomizedEnum class, or of the persistence type of one
   */
  public static boolean isClassNameAnAtomizedEnum(@Nullable String inClassName) {
    if (isPersistedName(inClassName)) {
      return true;
    }
    Class clazz = loadClass(inClassName);
    return clazz != null && AtomizedEnum.class.isAssignableFrom(clazz);
  }

  /**
   * @return for the persistence type of an atom ("x.persistence.atoms.UserTypeFooEnum") the atom
   * class ("x.business.atoms.FooEnum"); any other name unchanged
   */
  public static String getEnumNameFromPersistedName(String inClassName) {
    if (!isPersistedName(inClassName)) {
      return inClassName;
    }
    String packageName = StringUtils.substringBeforeLast(inClassName, ".");
    String simpleName = StringUtils.removeStart(StringUtils.substringAfterLast(inClassName, "."), USER_TYPE_PREFIX);
    String basePackage = StringUtils.substringBeforeLast(packageName + ".", PERSISTENCE_ATOMS);
    return basePackage + BUSINESS_ATOMS + simpleName;
  }

  private static boolean isPersistedName(@Nullable String inClassName) {
    return inClassName != null && inClassName.contains(PERSISTENCE_ATOMS)
            && StringUtils.substringAfterLast(inClassName, ".").startsWith(USER_TYPE_PREFIX);
  }

  @Nullable
  private static Class loadClass(@Nullable String inClassName) {
    if (StringUtils.isBlank(inClassName)) {
      return null;
    }
    try {
      return Class.forName(inClassName.trim(), false, AtomizedEnumUtils.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      return null;
    } catch (LinkageError e) {
      LOGGER.warn("loadClass: cannot load " + inClassName + ": " + e);
      return null;
    }
  }
}
