package com.talbero.framework.util.app;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application Message. This is a simple UI event that wraps a message and some source info.
 */
public class AppMessage
{

	//--Ctor -----------------------------------------------------------------------

	public AppMessage(@NotNull String inMessageId,
					  @NotNull Object inSource,
					  @Nullable Object inValue)
	{
		super();
		// Fields are final, so a message cannot change once built.
		_messageId = inMessageId;
		_source = inSource;
		_value = inValue;
	}


	//--Message Implementation -----------------------------------------------------

	@NotNull
	public String getMessageId()
	{
		return _messageId;
	}

	@NotNull
	public Object getSource()
	{
		return _source;
	}

	@Nullable
	public Object getValue()
	{
		return _value;
	}


	//--Members --------------------------------------------------------------------
	@NotNull
	private final String _messageId;

	@NotNull
	private final Object _source;

	/**
	 * Optional payload; null is allowed.
	 */
	@Nullable
	private final Object _value;
}
