package com.talbero.xpscache.esb.message;

/**
 * The kinds of the messages of the cluster channels: an object was created, updated or deleted.
 */
public enum MessageKind {
	CREATE,
	UPDATE,
	DELETE
}
