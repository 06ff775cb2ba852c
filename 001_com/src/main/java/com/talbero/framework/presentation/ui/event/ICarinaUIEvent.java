package com.talbero.framework.presentation.ui.event;

/**
 * A ui event, independent of the ui toolkit that raised it.
 */
public interface ICarinaUIEvent {

	Object getSource();

	Object getNativeEvent();

	Object getData();

	long getTimestamp();
}
