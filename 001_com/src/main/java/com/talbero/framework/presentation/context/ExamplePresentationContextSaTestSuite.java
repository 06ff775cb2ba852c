/*
 * Runs concrete tests against a standalone presentation request context that the two
 * createRequestContext overrides build from a user id. Each test gets a form provider from that
 * context, looks up a table or form by variform id, and checks its queryable fields, column
 * alignment, form listing or field usages. getFieldUsage is the shared helper for the field usage
 * tests: it loads a form, takes its content tree for one action and returns the matching field
 * item. The expected field order, form counts and lov names depend on the variform configuration
 * the context loads.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.SecurityLovFactory;

import java.util.Collection;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

public class ExamplePresentationContextSaTestSuite extends ExampleContextSaTestBase {

	public ExamplePresentationContextSaTestSuite(String inName) {
		super(inName);
	}

	/**
	 * Delegates unchanged to the inherited message translation test.
	 */
	@Override
	public void testMessageTranslatorEnhancedConversions() {
		super.testMessageTranslatorEnhancedConversions();
	}

	/**
	 * Test for simple and complex queryable fields on the form.
	 */
	public void testVariformQueryLists() {
		FormProvider fp = getRequestContext().getFormProvider();
		TableVariform table = fp.findTable(getRequestContext(), "BASE_USERS", null);
		assertTrue(table != null);

		MetafieldIdList simple = table.getSimpleQueryableFields(getRequestContext());
		assertTrue(simple != null);
		// Checking starts at position 1, so whatever field sits at position 0 of the list is not
		// asserted; positions 1 to 4 must match in this order.
		int index = 1;
		assertEquals(SecurityField.BUSER_UID, simple.get(index++));
		assertEquals(SecurityField.BUSER_SALUTATION, simple.get(index++));
		assertEquals(SecurityField.BUSER_FIRST_NAME, simple.get(index++));
		assertEquals(SecurityField.BUSER_LAST_NAME, simple.get(index++));

		// The index is reset to 1 so the complex list is checked from the same position as the
		// simple list.
		index = 1;
		MetafieldIdList complex = table.getComplexQueryableFields(getRequestContext());
		assertTrue(complex != null);
		assertEquals(SecurityField.BUSER_UID, complex.get(index++));
		assertEquals(SecurityField.BUSER_FIRST_NAME, complex.get(index++));
		assertEquals(SecurityField.BUSER_LAST_NAME, complex.get(index++));
		assertEquals(SecurityField.BUSER_LOCALE_LANGUAGE, complex.get(index++));
		assertEquals(SecurityField.BUSER_LOCALE_COUNTRY, complex.get(index++));

	}

	public void testVariformHorizontalAlignment() {
		RequestContext requestContext = getRequestContext();
		FormProvider fp = requestContext.getFormProvider();
		TableVariform table = fp.findTable(requestContext, "TABLE_REF_CHILD_STATES", null);
		assertTrue(table != null);
		ColumnPlacementEnum horizontalAlignment = table.getHorizontalAlignment(ReferenceField.STATE_CODE, requestContext);
		//check horizontal alignment of state code
		assertSame(ColumnPlacementEnum.CENTER, horizontalAlignment);
	}

	public void testVariformListing() {
		// The provider is fetched by the bean name "Forms" here rather than through
		// getFormProvider, so this test also depends on that bean name.
		FormProvider formProvider = (FormProvider) getRequestContext().getBean("Forms");
		Form form = formProvider.findForm(getRequestContext(), "FORM_REF_CHILD_STATE", null);
		assertTrue(form != null);
		Set<String> formIds = formProvider.getVariformIds();
		// Requires more than 20 registered variform ids, so a sparse test configuration fails this
		// test.
		assertTrue(formIds.size() > 20);
		LOGGER.info(StringUtils.collectionToCommaDelimitedString(formIds));
	}


	public void testLovKeyVariformOverride() {
		FieldUsage fieldUsage = getFieldUsage("BASE_USER_EDIT", FormAction.UPDATE, SecurityField.BUSER_PRIMARY_ORG);
		assertTrue(SecurityField.BUSER_PRIMARY_ORG + " must be in the variform.", fieldUsage != null);

		LovKey lovKey = fieldUsage.getLovKey();
		assertNotNull(lovKey);
		assertTrue(lovKey.represents(SecurityLovFactory.ORGANIZATION.getKey()));

		//Check if lov type and the lov search type is as desired
		String toString = fieldUsage.toString();
		assertTrue(toString.contains("securityLovOrganization"));
		assertTrue(toString.contains("LOV_SEARCH_POPUP"));
		assertTrue(toString.contains("buserPrimaryOrg"));
	}

	public void testFieldUsageAttribute() {
		FieldUsage fu = getFieldUsage("BASE_USER_EDIT", FormAction.UPDATE, SecurityField.BUSER_PRIMARY_ORG);
		assertNotNull(fu);
		//test getting and setting of attribute
		String TEST_ATTRIBUTE = "TEST_ATTRIBUTE";
		Object testValue = new Long(5L);
		// A null attribute name must give null rather than throw.
		assertNull(fu.getAttribute(null));
		assertNull(fu.getAttribute(TEST_ATTRIBUTE));
		fu.setAttribute(TEST_ATTRIBUTE, testValue);
		assertEquals(testValue, fu.getAttribute(TEST_ATTRIBUTE));
	}


	/**
	 * Asserts that the form and its content exist, then returns the first FormFieldItem whose
	 * metafield id is the same instance as inMetafieldId, or null if none matches. Because it
	 * compares with ==, an equal id held in a different object would not match.
	 */
	@Nullable
	private FieldUsage getFieldUsage(String inFormId, FormAction inAction, MetafieldId inMetafieldId) {
		FormProvider formProvider = (FormProvider) getRequestContext().getBean("Forms");
		Form form = formProvider.findForm(getRequestContext(), inFormId, null);
		assertNotNull(form);

		FormContentTree formContent = form.getFormContent(inAction);
		assertNotNull(formContent);

		Collection fields = formContent.getItems();
		for (Object o : fields) {
			if (o instanceof FormFieldItem) {
				FormFieldItem ffi = (FormFieldItem) o;
				ffi.getMetafieldId();
				if (ffi.getMetafieldId() == inMetafieldId) {
					return ffi;
				}
			}
		}
		return null; // no match
	}

	@Override
	protected RequestContext createRequestContext() {
		// Built only from the test user's id, so no further user details reach the context.
		return new StandAloneTestPresentationRequestContext(getTestUser().getUserId());
	}

	@Override
	protected RequestContext createRequestContext(UserContext inAuthenticatedUserContext) {
		// Only the user id is taken from the authenticated context; the rest of the user context
		// is not passed on.
		return new StandAloneTestPresentationRequestContext(inAuthenticatedUserContext.getUserId());
	}

	private static final Logger LOGGER = Logger.getLogger(ExamplePresentationContextSaTestSuite.class);
}
