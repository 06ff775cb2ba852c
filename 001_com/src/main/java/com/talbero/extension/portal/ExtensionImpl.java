/*
 * Mutable holder for one extension record: name, code contents, language, internal version, unique
 * key, scope level and key, type and dependency, all filled through setters. equals and hashCode
 * use only name, unique key, language and scope level. Two instances that differ in contents,
 * version, enabled flag, type or dependency are therefore equal and hash alike. toString reports
 * most fields but never the contents bytes.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.type.IExtensionType;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.jetbrains.annotations.NotNull;

public class ExtensionImpl implements IExtension {


  /**
   * The annotation is not enforced here: setExtensionName stores null as given, and equals
   * compares the name null-safely.
   */
  @NotNull
  private String _extensionName;

  private Long _dependency;

  private String _extensionEntityName;

  private boolean _enabled;

  private ExtensionLanguageEnum _language;

  private Long _internalVersion;

  /**
   * getContents returns this same array, so a caller that changes it changes the stored contents.
   */
  private byte[] _contents;

  private Long _uniqueKey;

  /**
   * A primitive int, so it is 0 until setScopeLevel is called, and equality always compares a
   * number here, never null.
   */
  private int _scopeLevel;

  private Serializable _scopeGKey;

  private IExtensionType _extensionType;

  @Override
  public String getExtensionName() {
    return _extensionName;
  }

  public void setExtensionName(String inExtensionName) {
    _extensionName = inExtensionName;
  }


  @Override
  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean inEnabled) {
    _enabled = inEnabled;
  }

  @Override
  @NotNull
  public ExtensionLanguageEnum getLanguage() {
    return _language;
  }

  public void setLanguage(ExtensionLanguageEnum inLanguage) {
    _language = inLanguage;
  }


  @Override
  @NotNull
  public Long getInternalVersion() {
    return _internalVersion;
  }

  public void setInternalVersion(Long inInternalVersion) {
    _internalVersion = inInternalVersion;
  }

  @Override
  public byte[] getContents() {
    return _contents;
  }

  public void setContents(byte[] inContents) {
    _contents = inContents;
  }

  @Override
  public Long getUniqueKey() {
    return _uniqueKey;
  }

  public void setUniqueKey(Long inUniqueKey) {
    _uniqueKey = inUniqueKey;
  }

  @Override
  public IExtensionType getExtensionType() {
    return _extensionType;
  }

  @Override
  public int getScopeLevel() {
    return _scopeLevel;
  }

  public void setScopeLevel(int inScopeLevel) {
    _scopeLevel = inScopeLevel;
  }

  @Override
  public Serializable getScopeGKey() {
    return _scopeGKey;
  }

  public void setScopeGKey(Serializable inScopeGKey) {
    _scopeGKey = inScopeGKey;
  }

  public void setExtensionType(IExtensionType inExtensionType) {
    _extensionType = inExtensionType;
  }

  @Override
  public String getExtensionEntityName() {
    return _extensionEntityName;
  }

  @Override
  public void setExtensionEntityName(String inExtensionEntityName) {
    _extensionEntityName = inExtensionEntityName;
  }

  public void setDependency(Long inDependency) {
    _dependency = inDependency;
  }

  @Override
  public Long getDependency() {
    return _dependency;
  }

  @Override
  public int hashCode() {
    // Uses exactly the four fields compared in equals, which keeps equal instances in the same
    // hash bucket.
    return Objects.hash(_extensionName, _uniqueKey, _language, _scopeLevel);
  }

  @Override
  public boolean equals(Object inObj) {
    if (inObj == this) {
      return true;
    }
    if (inObj == null) {
      return false;
    }
    // Exact class comparison means an instance of a subclass is never equal to an ExtensionImpl,
    // even with identical fields.
    if (getClass() != inObj.getClass()) {
      return false;
    }
    ExtensionImpl extension = (ExtensionImpl) inObj;
    // Name and unique key are compared null-safely, so a missing value is not equal to a present
    // one. Language is compared by identity, as an enum value.
    return (Objects.equals(extension.getExtensionName(), _extensionName) &&
        Objects.equals(extension.getUniqueKey(), _uniqueKey) &&
        extension.getLanguage() == _language &&
        _scopeLevel == extension.getScopeLevel());
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE).
        append("extensionName", _extensionName).
        append("isEnabled", _enabled).
        append("extLanguage", _language).
        append("extInternalVersion=", _internalVersion).
        append("extGKey", _uniqueKey).
        append("extScopeLevel", _scopeLevel).
        append("extType=", _extensionType).
        append("dependency=", _dependency).
        toString();
  }

  @Override
  public boolean isOfLanguage(ExtensionLanguageEnum inEnum) {
    // Identity comparison on the enum; a null argument matches only when no language has been set.
    return inEnum == _language;
  }

}
