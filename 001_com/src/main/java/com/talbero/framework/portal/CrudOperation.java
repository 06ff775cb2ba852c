package com.talbero.framework.portal;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One create, update, delete or populate of entities of one class, carried by a {@link BizRequest}.
 * Task codes: 1 insert, 2 update, 3 delete, 4 insert or update, 5 populate, 6 batch update,
 * 7 batch delete.
 */
public class CrudOperation implements Serializable {

  private static final long serialVersionUID = 1L;

  private Object _key;
  private int _task;
  private String _className;
  private FieldChanges _fieldChanges;
  private Serializable[] _primaryKeys;

  public CrudOperation() {
  }

  /**
   * @param inKey         identifies the operation's result in the response; may be null
   * @param inTask        the task code
   * @param inClassName   the entity name
   * @param inFieldChanges the changes to apply; null for a delete
   * @param inPrimaryKeys the keys of the entities; null for a create with generated key
   */
  public CrudOperation(Object inKey, int inTask, String inClassName, FieldChanges inFieldChanges, Object[] inPrimaryKeys) {
    _key = inKey;
    _task = inTask;
    _className = inClassName;
    _fieldChanges = inFieldChanges;
    setPrimaryKeys(inPrimaryKeys);
  }

  public Object getKey() {
    return _key;
  }

  public void setKey(Object inKey) {
    _key = inKey;
  }

  public int getTask() {
    return _task;
  }

  public void setTask(int inTask) {
    _task = inTask;
  }

  public String getClassName() {
    return _className;
  }

  public void setClassName(String inClassName) {
    _className = inClassName;
  }

  public FieldChanges getFieldChanges() {
    return _fieldChanges;
  }

  public void setFieldChanges(FieldChanges inFieldChanges) {
    _fieldChanges = inFieldChanges;
  }

  public Serializable[] getPrimaryKeys() {
    return _primaryKeys;
  }

  public void setPrimaryKeys(Object[] inPrimaryKeys) {
    if (inPrimaryKeys == null || inPrimaryKeys instanceof Serializable[]) {
      _primaryKeys = (Serializable[]) inPrimaryKeys;
    } else {
      _primaryKeys = new Serializable[inPrimaryKeys.length];
      for (int i = 0; i < inPrimaryKeys.length; i++) {
        _primaryKeys[i] = (Serializable) inPrimaryKeys[i];
      }
    }
  }

  public String toString() {
    return "CrudOperation[task=" + _task + " class=" + _className + " keys=" + Arrays.toString(_primaryKeys) + " " + _fieldChanges + "]";
  }
}
