/*
 * Describes one create/read/update/delete request as a serializable value: the target class name,
 * a key, an integer task code, field changes and primary keys, each set through the full
 * constructor or through setters.
 */
package com.talbero.framework.portal;

import java.io.Serializable;

/**
 * A wrapper object for object CRUD operations.
 */
public class CrudOperationBean implements Serializable {

	private Object _key;
	/**
	 * Stored as given with no range check; a bean made by the no-argument constructor holds 0.
	 */
	private int _task;
	private String _className;
	private FieldChange[] _fieldChanges;
	private Object[] _primaryKeys;

	/**
	 * Leaves every reference field null, so callers must fill them through the setters before use.
	 */
	public CrudOperationBean() {

	}

	public CrudOperationBean(Object inKey, int inTask, String inClassName, FieldChange[] inFieldChanges, Object[] inPrimaryKeys) {
		_key = inKey;
		_task = inTask;
		_className = inClassName;
		_fieldChanges = inFieldChanges;
		_primaryKeys = inPrimaryKeys;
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
		this._task = inTask;
	}

	public String getClassName() {
		return _className;
	}

	public void setClassName(String inClassName) {
		_className = inClassName;
	}

	/**
	 * Returns the bean's own array, not a copy, so element changes made by the caller are visible
	 * to every holder.
	 */
	public FieldChange[] getFieldChanges() {
		return _fieldChanges;
	}

	public void setFieldChanges(FieldChange[] inFieldChanges) {
		_fieldChanges = inFieldChanges;
	}

	public Object[] getPrimaryKeys() {
		return _primaryKeys;
	}

	public void setPrimaryKeys(Object[] inPrimaryKeys) {
		_primaryKeys = inPrimaryKeys;
	}

}
