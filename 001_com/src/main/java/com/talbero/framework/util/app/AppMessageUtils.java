package com.talbero.framework.util.app;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;

import java.io.Serializable;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A set of utilities for sending and receiving app-to-app messages that should be delivered thru the UI without requiring a trip
 * back to the server.
 */
public class AppMessageUtils
{
	//--Private Constructor to prevent instantiation -------------------------------
	private AppMessageUtils()
	{
	}


	//--Publication Methods --------------------------------------------------------

	/**
	 * Delivers a message to the UI thru a simple UI event.
	 * NOTE: this does not go thru the server so the message only goes to the local UI
	 * and is thrown out if it isn't listened for.
	 *
	 * @param inMessage the message to deliver
	 */
	public static void publish(@NotNull AppMessage inMessage)
	{
		// The AppMessage itself is the event data; filter finds messages by checking that data's
		// type, so it must not be wrapped.
		CarinaUIEvent event = new CarinaUIEvent(inMessage.getSource(), null, inMessage);
		ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		// The assert runs only with assertions enabled; otherwise a null manager throws
		// NullPointerException on the next line.
		assert carinaUIEventManager != null;
		carinaUIEventManager.publishEvent(event);
	}


	//--Subscription Methods -------------------------------------------------------

	/**
	 * Add a listener for application messages
	 */
	public static void subscribe(@NotNull ICarinaUIEventListener inListener)
	{
		ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		assert carinaUIEventManager != null;
		carinaUIEventManager.addListener(inListener);
	}

	/**
	 * Remove a listener for application messages (from a subscription)
	 */
	public static void unsubscribe(@Nullable ICarinaUIEventListener inListener)
	{
		// A null listener is ignored here, while subscribe has no such check.
		if (inListener == null)
		{
			return;
		}
		ICarinaUIEventManager carinaUIEventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
		assert carinaUIEventManager != null;
		carinaUIEventManager.removeListener(inListener);
	}

	/**
	 * Finds AppMessages in UI events and filters them by source and id before returning.
	 */
	@Nullable
	public static AppMessage filter(@Nullable ICarinaUIEvent inEvent,
									@Nullable Serializable inSource,
									@Nullable Collection<String> inMessageIds)
	{
		if (inEvent == null)
		{
			return null;
		}
		// instanceof is false for null, so events without data are dropped too.
		if (!(inEvent.getData() instanceof AppMessage))
		{
			return null;
		}
		AppMessage message = (AppMessage) inEvent.getData();
		if (inSource != null && inSource.equals(message.getSource()))
		{
			return null;
		}
		// A null id collection accepts every id; an empty one rejects all.
		if (inMessageIds != null && !inMessageIds.contains(message.getMessageId()))
		{
			return null;
		}
		return message;
	}
}
