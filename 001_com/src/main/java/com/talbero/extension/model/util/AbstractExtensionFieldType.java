/*
 * Describes an extension field type: the atomized enum's display data plus a Hibernate mapping
 * type and flags for relation, atomized enum or simple value.
 */
package com.talbero.extension.model.util;

import com.talbero.framework.util.AtomizedEnum;

import org.jetbrains.annotations.Nullable;

public class AbstractExtensionFieldType extends AtomizedEnum {

  public AbstractExtensionFieldType(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String inHibernateMappingType, boolean inIsRelationType, boolean inAtomizedEnum) {
    super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    _fixedHibernateMappingType = inHibernateMappingType;
    _isRelation = inIsRelationType;
    _isAtomizedEnum = inAtomizedEnum;
    // Simple is the default, so only relation or enum types clear it; a type is simple exactly
    // when it is neither.
    if (_isRelation || _isAtomizedEnum) {
      _isSimpleType = false;
    }
  }

  public boolean isSimpleType() {
    return _isSimpleType;
  }

  public boolean isAtomizedEnum() {
    return _isAtomizedEnum;
  }

  public boolean isRelation() {
    return _isRelation;
  }

  @Nullable
  public String getHibernateMappingType() {
    return _fixedHibernateMappingType;
  }

  /**
   * Replaces the constructor's mapping type, so a later getHibernateMappingType call returns this
   * value, which may be null.
   */
  public void setHibernateMappingType(String inHibernateMappingType) {
    _fixedHibernateMappingType = inHibernateMappingType;
  }

  boolean _isSimpleType = true;
  boolean _isAtomizedEnum = false;
  boolean _isRelation = false;
  String _fixedHibernateMappingType;
}
