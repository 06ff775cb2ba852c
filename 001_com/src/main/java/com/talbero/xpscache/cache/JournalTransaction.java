/*
 * Holds a transaction id and a scope, both fixed at construction, plus two growing lists: the
 * changed objects and the string keys of deleted objects, each in the order added. The getters
 * hand out unmodifiable views, so entries are added only through addChangedObject and
 * addDeletedKey, and none can be removed.
 */
package com.talbero.xpscache.cache;

import com.talbero.xpscache.XpsObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A transaction of the journal of the XPS cache: the objects changed together, sent as one message.
 */
public class JournalTransaction implements Serializable {

	private final long _transactionId;
	private final String _scope;
	private final List<XpsObject> _changedObjects = new ArrayList<XpsObject>();
	private final List<String> _deletedKeys = new ArrayList<String>();

	public JournalTransaction(long inTransactionId, String inScope) {
		_transactionId = inTransactionId;
		_scope = inScope;
	}

	public void addChangedObject(XpsObject inObject) {
		_changedObjects.add(inObject);
	}

	public void addDeletedKey(String inXpsObjectKey) {
		_deletedKeys.add(inXpsObjectKey);
	}

	public long getTransactionId() {
		return _transactionId;
	}

	public String getScope() {
		return _scope;
	}

	/**
	 * The view is backed by the list itself, so objects added later show through it.
	 */
	public List<XpsObject> getChangedObjects() {
		return Collections.unmodifiableList(_changedObjects);
	}

	public List<String> getDeletedKeys() {
		return Collections.unmodifiableList(_deletedKeys);
	}

	@Override
	public String toString() {
		// Prints the counts only, not the objects or keys themselves.
		return "JournalTransaction[" + _transactionId + ", scope=" + _scope + ", changed=" + _changedObjects.size()
				+ ", deleted=" + _deletedKeys.size() + "]";
	}
}
