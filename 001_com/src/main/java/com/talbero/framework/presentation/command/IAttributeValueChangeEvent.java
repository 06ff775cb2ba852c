package com.talbero.framework.presentation.command;

/**
 * Tells that an attribute of a command has been set.
 */
public interface IAttributeValueChangeEvent {

	IBaseCommand getSource();

	String getKey();

	Object getValue();

	Object getPreviousValue();

	Integer getType();
}
