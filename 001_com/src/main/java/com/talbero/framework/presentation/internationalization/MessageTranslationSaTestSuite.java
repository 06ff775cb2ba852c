package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.MessageTranslationSaTestBase;
import com.talbero.framework.presentation.context.RequestContext;

import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class MessageTranslationSaTestSuite extends MessageTranslationSaTestBase
{
	/**
	 * Created when each test instance is constructed, so the portal application context must
	 * already be set up by then.
	 */
	MessageTranslator _messageTranslator = PortalApplicationContext.getMessageTranslator(Locale.ENGLISH);
	public MessageTranslationSaTestSuite(String inName)
	{
		super(inName);
	}

	protected MessageTranslator getMessageTranslator()
	{
		return _messageTranslator;
	}

	/**
	 * Both factories return null; these tests use only the English translator held in the field.
	 */
	protected RequestContext createRequestContext()
	{
		return null;
	}

	protected RequestContext createRequestContext(UserContext inAuthenticatedUserContext)
	{
		return null;
	}

	public void testTrampledXMLFile()
	{
		// The substring checks fail if the lookup returns anything other than the expected English
		// text, such as the bare key that SpringMessageTranslator returns for a missing message.
		String message = _messageTranslator.getMessage(AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE_ACTION);
		assertNotNull(message);
		assertTrue(message.contains("The following actions failed"));

		message = _messageTranslator.getMessage(AllOtherFrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE);
		assertNotNull(message);
		assertTrue(message.contains("Cannot upload license"));
	}

	public static Test suite()
	{
		return new TestSuite(MessageTranslationSaTestSuite.class);
	}

	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}
}
