package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

/**
 * A task to post: the current XPS object of a changed entity, or its removal.
 */
public class XpsMessageTask implements IXpsMessageTask {

	private final XpsObject _object;
	private final boolean _delete;

	public XpsMessageTask(XpsObject inObject, boolean inDelete) {
		_object = inObject;
		_delete = inDelete;
	}

	public XpsObject getObject() {
		return _object;
	}

	public boolean isDelete() {
		return _delete;
	}

	@Override
	public String toString() {
		return (_delete ? "delete " : "update ") + _object;
	}
}
