package com.talbero.framework.presentation;

import java.util.Collection;

/**
 * A selection shared by the views of a session; changes are broadcast under its event type.
 */
public interface ISelectionModel<T> {

	Collection<T> get();

	void replaceAll(Collection<? extends T> inSelection);

	String getEventType();
}
