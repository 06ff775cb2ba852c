package com.talbero.framework.presentation.command;

/**
 * Told when the attribute of the given key of a command is set.
 */
public interface IAttributeValueChangeEventListener {

	String getKey();

	void processAttributeValueChangeEvent(IAttributeValueChangeEvent inEvent);
}
