/*
 * Runs JUnit 3 tests against the English translator taken from the portal application context. The
 * tests check bundle text by substring and check how keys missing from the bundle are rendered or
 * reported. Both request context factories return null, so the tests use only the translator
 * field. suite and main let the class run on its own under the text runner.
 */
package com.talbero.framework.presentation.internationalization;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.MessageTranslationSaTestBase;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class MessageTranslationSaTestSuite extends MessageTranslationSaTestBase
{
	/**
	 * JUnit 3 creates one instance per test method, so this lookup runs for each test, and the
	 * portal application context must already be available by then.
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

	protected RequestContext createRequestContext()
	{
		// Returns null because the tests shown rely only on the translator field.
		return null;
	}

	protected RequestContext createRequestContext(UserContext inAuthenticatedUserContext)
	{
		return null;
	}

	public void testTrampledXMLFile()
	{
		// Checking by substring lets the surrounding wording of the message vary without failing
		// the test.
		String message = _messageTranslator.getMessage(AllOtherFrameworkPropertyKeys.FAILURE__UPGRADE_ACTION);
		assertNotNull(message);
		assertTrue(message.contains("The following actions failed"));

		message = _messageTranslator.getMessage(AllOtherFrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE);
		assertNotNull(message);
		assertTrue(message.contains("Cannot upload license"));
	}

	/**
	 * A field's label, an atom's description, an entity's name and a group's label the bundle lacks
	 * read as the words of their id; any other key as itself; a key of none is not available.
	 */
	public void testKeysTheBundleLacks()
	{
		// The expected text comes from the id, not the bundle: invoiceDraftNbr reads as Draft Nbr.
		assertEquals("Draft Nbr", _messageTranslator.getMessage(PropertyKeyFactory.valueOf("metafield.invoiceDraftNbr.label.short")));
		// A label derived this way also counts as available, not only as the string returned when
		// lookup falls back.
		assertTrue(_messageTranslator.isMessageAvailable(PropertyKeyFactory.valueOf("metafield.custWebSiteURL.label.long")));
		assertEquals("Web Site URL", _messageTranslator.getMessage(PropertyKeyFactory.valueOf("metafield.custWebSiteURL.label.long")));
		// Atom descriptions follow the same rule: LINEOP reads as Lineop.
		assertEquals("Lineop", _messageTranslator.getMessage(BizRoleEnum.LINEOP.getDescriptionPropertyKey()));
		assertEquals("Active", _messageTranslator.getMessage(LifeCycleStateEnum.ACTIVE.getDescriptionPropertyKey()));
		assertEquals("Invoice Type", _messageTranslator.getMessage(PropertyKeyFactory.valueOf("entity.InvoiceType.name")));
		// A group key reads as the words after its FIELD_GROUP prefix.
		assertEquals("Special Stow", _messageTranslator.getMessage(PropertyKeyFactory.valueOf("FIELD_GROUP_SPECIAL_STOW")));

		// A desc label is not derived, so unlike label.long it reports unavailable.
		assertFalse(_messageTranslator.isMessageAvailable(PropertyKeyFactory.valueOf("metafield.custName.label.desc")));
		// a form field with no caption of its own asks for a key of none
		assertFalse(_messageTranslator.isMessageAvailable(PropertyKeyFactory.valueOf((String) null)));
		// An unknown key of any other shape comes back as the key text itself.
		assertEquals("NO_SUCH_KEY", _messageTranslator.getMessage(PropertyKeyFactory.valueOf("NO_SUCH_KEY")));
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
