package com.talbero.xpscache.xpsmessage;

/**
 * Mediates between the entities of one kind and the objects of their XPS table.
 */
public interface IXpsMediator {

	int getTableId();

	Class getMediatedClass();
}
