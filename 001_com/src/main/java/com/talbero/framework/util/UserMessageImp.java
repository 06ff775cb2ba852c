/*
 * Holds a message key, its parameters, a severity, an optional stack trace and a default text, and
 * renders them as one English line. A message is either copied from another UserMessage or built
 * from a key and parameters. When copying, the constructor cleans up the parameters, records
 * whether the source was a BizViolation and takes the stack trace from a BizFailure. toString
 * translates the key through a translator provider fetched by name from the portal context.
 */
package com.talbero.framework.util;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class UserMessageImp implements Serializable, UserMessage
{

	public UserMessageImp(UserMessage inMessage)
	{
		_messageKey = inMessage.getMessageKey();
		_messageSeverity = inMessage.getSeverity();
		_isBizViolation = (inMessage instanceof BizViolation);

		// A null array becomes an empty one and each null entry becomes "?null parm?". For
		// example, {"a", null} turns into {"a", "?null parm?"}, so a copied message never hands
		// out null parameters.
		Object[] objectParms = inMessage.getParms();

		if (objectParms == null)
		{
			_parms = new Object[0];
		}
		else
		{
			_parms = new Object[objectParms.length];
			for (int i = 0; i < objectParms.length; i++)
			{
				if (objectParms[i] == null)
				{
					_parms[i] = "?null parm?";
				}
				else
				{
					_parms[i] = objectParms[i];
				}
			}
		}

		if (inMessage instanceof BizFailure)
		{
			_stackTrace = ((BizFailure)inMessage).getStackTraceString();
		}
	}

	public UserMessageImp(PropertyKey inMessageKey, Object[] inParms)
	{
		_messageKey = inMessageKey;
		// Unlike the copying constructor, this one stores the given array reference as it is,
		// which may be null. Severity stays SEVERE and the BizViolation flag stays false.
		_parms = inParms;
	}


	public boolean isBizViolation()
	{
		return _isBizViolation;
	}

	@Nullable
	public String getResourceKey()
	{
		if (_messageKey == null)
		{
			return null;
		}
		return _messageKey.getKey();
	} //getResourceKey()

	public PropertyKey getMessageKey()
	{
		return _messageKey;
	}

	public Object[] getParms()
	{
		return _parms;
	} //getParms()


	public String toString()
	{
		// With no key there is nothing to translate, so this returns whatever setDefaultMessage
		// stored, which is null if it was never called.
		if (_messageKey == null)
		{
			return getDefaultMessage();
		}
		StringBuilder msg = new StringBuilder();
		IMessageTranslatorProvider translatorProvider =
				(IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
		MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(Locale.ENGLISH);
		Object[] parmsPlus =_parms;
		msg.append("'").append(messageTranslator.getMessage(_messageKey,parmsPlus)).append('\'');
		msg.append(", key=").append(getResourceKey());
		msg.append(", level=").append(getSeverity().getName());
		// Only the copying constructor sets the trace, and only when its source is a BizFailure.
		if (_stackTrace != null)
		{
			msg.append('\n').append(_stackTrace);
		}
		return msg.toString();
	}

	public String getDefaultMessage()
	{
		return _defaultMessage;
	}

	public void setDefaultMessage(String inDefaultMessage)
	{
		_defaultMessage = inDefaultMessage;
	}

	/**
	 * Returns the severity level of this message
	 *
	 * @return The severity level
	 * @see MessageLevel
	 */
	public MessageLevel getSeverity()
	{
		return _messageSeverity;
	}

	/**
	 * Sets the severity level of this message
	 *
	 * @param inSeverity The severity level
	 * @see MessageLevel
	 */
	public void setSeverity(MessageLevel inSeverity)
	{
		_messageSeverity = inSeverity;
	}

	protected final PropertyKey _messageKey;
	protected final Object[] _parms;
	protected MessageLevel _messageSeverity = MessageLevel.SEVERE;
	protected String _stackTrace;
	protected boolean _isBizViolation;
	private String _defaultMessage;
}
