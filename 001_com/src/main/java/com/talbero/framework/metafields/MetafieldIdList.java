package com.talbero.framework.metafields;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ordered list of MetafieldIds, e.g. the fields to fetch in a query or the fields of a value holder.
 */
public class MetafieldIdList extends AbstractCollection<MetafieldId> implements Iterable<MetafieldId>, Serializable {

  private final List<MetafieldId> _fields;

  public MetafieldIdList() {
    _fields = new ArrayList<MetafieldId>();
  }

  public MetafieldIdList(int inInitialCapacity) {
    _fields = new ArrayList<MetafieldId>(inInitialCapacity);
  }

  /**
   * @param inFields ids to hold, in order; null gives an empty list
   */
  public MetafieldIdList(@Nullable MetafieldId... inFields) {
    _fields = new ArrayList<MetafieldId>(inFields == null ? 10 : inFields.length);
    if (inFields != null) {
      for (MetafieldId field : inFields) {
        _fields.add(field);
      }
    }
  }

  /**
   * @param inFieldIds qualified field ids; null gives an empty list
   */
  public MetafieldIdList(@Nullable String[] inFieldIds) {
    _fields = new ArrayList<MetafieldId>(inFieldIds == null ? 10 : inFieldIds.length);
    if (inFieldIds != null) {
      for (String fieldId : inFieldIds) {
        _fields.add(MetafieldIdFactory.valueOf(fieldId));
      }
    }
  }

  /**
   * Copy constructor; null gives an empty list.
   */
  public MetafieldIdList(@Nullable MetafieldIdList inFields) {
    _fields = inFields == null ? new ArrayList<MetafieldId>() : new ArrayList<MetafieldId>(inFields._fields);
  }

  /**
   * @param inFields MetafieldIds, or Strings that are turned into MetafieldIds; null gives an empty list
   */
  public MetafieldIdList(@Nullable Collection inFields) {
    _fields = new ArrayList<MetafieldId>(inFields == null ? 10 : inFields.size());
    if (inFields != null) {
      for (Object field : inFields) {
        if (field instanceof MetafieldId) {
          _fields.add((MetafieldId) field);
        } else if (field != null) {
          _fields.add(MetafieldIdFactory.valueOf(field.toString()));
        }
      }
    }
  }

  public boolean add(MetafieldId inMetafieldId) {
    return _fields.add(inMetafieldId);
  }

  public void addAll(@Nullable MetafieldIdList inFields) {
    if (inFields != null) {
      _fields.addAll(inFields._fields);
    }
  }

  public MetafieldId get(int inIndex) {
    return _fields.get(inIndex);
  }

  public MetafieldId set(int inIndex, MetafieldId inMetafieldId) {
    return _fields.set(inIndex, inMetafieldId);
  }

  public int getSize() {
    return _fields.size();
  }

  @Override
  public int size() {
    return getSize();
  }

  public boolean isEmpty() {
    return _fields.isEmpty();
  }

  public boolean contains(MetafieldId inMetafieldId) {
    return _fields.contains(inMetafieldId);
  }

  public int indexOf(MetafieldId inMetafieldId) {
    return _fields.indexOf(inMetafieldId);
  }

  public boolean remove(MetafieldId inMetafieldId) {
    return _fields.remove(inMetafieldId);
  }

  public boolean removeAll(@Nullable MetafieldIdList inFields) {
    return inFields != null && _fields.removeAll(inFields._fields);
  }

  public boolean retainAll(@Nullable MetafieldIdList inFields) {
    if (inFields == null) {
      boolean changed = !_fields.isEmpty();
      _fields.clear();
      return changed;
    }
    return _fields.retainAll(inFields._fields);
  }

  /**
   * @return true if both lists hold the same ids, regardless of order
   */
  public boolean containsSameFields(@Nullable MetafieldIdList inFields) {
    if (inFields == null) {
      return _fields.isEmpty();
    }
    return new HashSet<MetafieldId>(_fields).equals(new HashSet<MetafieldId>(inFields._fields));
  }

  @NotNull
  @Override
  public Iterator<MetafieldId> iterator() {
    return _fields.iterator();
  }

  public ListIterator<MetafieldId> listIterator() {
    return _fields.listIterator();
  }

  /**
   * @return the ids in a list (a copy)
   */
  public List<MetafieldId> getFields() {
    return new ArrayList<MetafieldId>(_fields);
  }

  public MetafieldId[] asMetafieldIdArray() {
    return _fields.toArray(new MetafieldId[_fields.size()]);
  }

  /**
   * @return the qualified ids, e.g. "a.b"
   */
  public String[] asQualifiedStringArray() {
    String[] result = new String[_fields.size()];
    for (int i = 0; i < result.length; i++) {
      MetafieldId field = _fields.get(i);
      result[i] = field == null ? null : field.getQualifiedId();
    }
    return result;
  }

  /**
   * @return the field ids (right most nodes), e.g. "b" for "a.b"
   */
  public String[] asStringArray() {
    String[] result = new String[_fields.size()];
    for (int i = 0; i < result.length; i++) {
      MetafieldId field = _fields.get(i);
      result[i] = field == null ? null : field.getFieldId();
    }
    return result;
  }

  @Override
  public boolean equals(Object inObject) {
    return this == inObject || inObject instanceof MetafieldIdList && _fields.equals(((MetafieldIdList) inObject)._fields);
  }

  @Override
  public int hashCode() {
    return _fields.hashCode();
  }

  @Override
  public String toString() {
    return _fields.toString();
  }
}
