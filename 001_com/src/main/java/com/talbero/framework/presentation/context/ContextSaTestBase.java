package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;

/**
 * Base for tests that need a RequestContext; subclasses choose its kind through
 * createRequestContext.
 */
public abstract class ContextSaTestBase extends BaseTestCase {

	/**
	 * Constructor that takes a unique test case name.
	 *
	 * @param name name to assign to the test case
	 */
	protected ContextSaTestBase(String name) {
		super(name);
	}

	/**
	 * The available request context will be a direct result of the configuration of your testing context!
	 * <p/>
	 * For testing presentation elements, you might be in a standalone test class, hooked into a web only Spring HTTP request context
	 * within an EAR or in an EJB element instantiated within an EJB container.
	 *
	 * @return a request context to use during this test.
	 * @see {@link #createRequestContext}
	 */
	protected final RequestContext getRequestContext() {
		// Created on first use and reused after that. Only the no-argument factory is used, so
		// tests that need an authenticated context must call the other overload themselves.
		if (_requestContext == null) {
			_requestContext = createRequestContext();
		}
		return _requestContext;
	}

	/**
	 * Assert that the valueClass of a metafield is the expected creation class
	 *
	 * @param inMfd             mfd we are testing
	 * @param inValueClassClass expected value class
	 * @param inFieldId         field identifier
	 */
	public void assertValueClass(IMetafieldDictionary inMfd, Class inValueClassClass, MetafieldId inFieldId) {
		Metafield metafield = inMfd.findMetafield(inFieldId);
		// Asserting presence first makes a missing field fail as an assertion instead of a
		// NullPointerException on the next line.
		assertNotNull(metafield);
		assertEquals(inFieldId + " does not have correct creation type", inValueClassClass, metafield.getValueClass());
	}

	/**
	 * Assert that the creationType of a metafield is the expected creation type
	 *
	 * @param inMfd             mfd we are testing
	 * @param inValueClassClass expected creation type
	 * @param inFieldId         field identifier
	 */
	public void assertCreationType(IMetafieldDictionary inMfd, MetafieldCreationTypeEnum inValueClassClass, MetafieldId inFieldId) {
		Metafield metafield = inMfd.findMetafield(inFieldId);
		assertNotNull(metafield);
		assertEquals(inFieldId + " does not have correct creation type", inValueClassClass, metafield.getFieldCreationType());
	}

	/**
	 * The available request context will be a direct result of the configuration of your testing context!
	 * <p/>
	 * For testing presentation elements, you might be in a standalone test class, hooked into a web only Spring HTTP request context
	 * within an EAR or in an EJB element instantiated within an EJB container.
	 *
	 * @return a request context to use during this test.
	 * @see {@link #createRequestContext}
	 */
	protected abstract RequestContext createRequestContext();

	/**
	 * The available request context will be a direct result of the configuration of your testing context!
	 *
	 * @return a request context to use during this test.
	 * @see {@link #createRequestContext}
	 */
	protected abstract RequestContext createRequestContext(UserContext inAuthenticatedUserContext);


	/**
	 * junit.framework.TestSuite runs each test method on its own instance, so each test gets a
	 * fresh context.
	 */
	private RequestContext _requestContext;

}
