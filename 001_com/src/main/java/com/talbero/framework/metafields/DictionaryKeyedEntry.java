/*
 * Base for entries identified by a MetafieldId. Equality, hash code and string form all come from
 * that id, so two entries with the same id are equal whatever their subclass.
 */
package com.talbero.framework.metafields;

import org.jetbrains.annotations.Nullable;

public class DictionaryKeyedEntry {

  public DictionaryKeyedEntry(String inFieldId) {
    // The string id is turned into a MetafieldId through the factory, so both constructors end
    // with the same kind of key.
    _fieldId = MetafieldIdFactory.valueOf(inFieldId);
  }

  public DictionaryKeyedEntry(MetafieldId inFieldId) {
    _fieldId = inFieldId;
  }

  @Nullable
  public String getFieldId() {
    return _fieldId.getFieldId();
  }

  public MetafieldId getMetafieldId() {
    return _fieldId;
  }

  @Override
  @Nullable
  public String toString() {
    return _fieldId.getFieldId();
  }

  @Override
  public boolean equals(Object inO) {

    if (this == inO) {
      return true;
    }

    // An instanceof test rather than a class comparison lets entries of different subclasses be
    // equal when their ids match.
    if (!(inO instanceof DictionaryKeyedEntry)) {
      return false;
    }

    final DictionaryKeyedEntry dictionaryKeyedEntry = (DictionaryKeyedEntry) inO;

    if (!_fieldId.equals(dictionaryKeyedEntry._fieldId)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return _fieldId.hashCode();
  }


  private final MetafieldId _fieldId;
}
