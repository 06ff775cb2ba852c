package com.talbero.framework.test;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.DbType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizPortalBizDelegate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.util.WebUtils;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses get a server context set to STANDALONE_FACELESS when none is configured, login
 * helpers, form-filling helpers keyed by field id, and checks that a CRUD change really reached
 * the database.
 */
public abstract class BaseWebTestCase extends AbstractBaseWebTestCase
{
	private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";

	protected BaseWebTestCase(String inS)
	{
		super(inS);
		// A missing node status is taken to mean the context was never initialized, so an already
		// configured mode is left alone.
		IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
		NodeStatusTypeEnum serverMode = application.getNodeStatus();
		// If the server mode is not set, default to STANDALONE_FACELESS
		if (serverMode == null) {
			DefaultServerConfig serverConfig = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS);
			application.initialize(serverConfig);
		}
	}

	/**
	 * Does a basic login as admin at the default URL.
	 */
	protected void loginAsAdmin()
	{
		loginAs("admin", "admin");
	}

	/**
	 * Both login fields are asserted first, so a page with no login form fails here with a clear
	 * message rather than inside setFormElement.
	 */
	protected final void loginAs(String inStartLocation, String inUser, String inPass)
	{
		beginAt(inStartLocation);
		assertFormElementPresent("value(username)");
		assertFormElementPresent("value(password)");
		setFormElement("value(username)", inUser);
		setFormElement("value(password)", inPass);
		submit();
	}

	/**
	 * Does a basic login at the default URL.
	 * @param inUser username.
	 * @param inPass password.
	 */
	protected void loginAs(String inUser, String inPass)
	{
		loginAs("/index.jsp", inUser, inPass);
	}

	@Nullable
	private MetafieldId getFieldId(Object inKey)
	{
		// Java requires fId to be definitely assigned on every path, including the one that fails
		// the test.
		MetafieldId fId;
		if (inKey instanceof String)
			fId = MetafieldIdFactory.valueOf((String)inKey);
		else if (inKey instanceof MetafieldId)
			fId = (MetafieldId)inKey;
		else
		{
			fId = null;
			fail("wrong type for fieldId " + inKey);
		}
		return fId;
	}

	/**
	 * Every map entry becomes an equality predicate, so a row must match all given values; an
	 * empty map adds no predicates.
	 */
	private DomainQuery getEqualsQueryFromChangeMap(String inEntityName, Map inValues)
	{
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
		for (Object o : inValues.entrySet())
		{
			MetafieldId fId = getFieldId(((Map.Entry)o).getKey());
			dq.addDqPredicate(PredicateFactory.eq(fId, ((Map.Entry)o).getValue()));
		}
		return dq;
	}

	/**
	 * Asserts that a crud operation has actually been performed.
	 *
	 * @param inCrudModType the CRUD operation to check (1 create, 2 update, 3 delete)
	 * @param inEntityName The entity type to check
	 * @param inValues Changed key-value pairs
	 */
	protected void assertCrudOperationReallyHappened(final int inCrudModType, String inEntityName, Map inValues)
	{
		DomainQuery dq = getEqualsQueryFromChangeMap(inEntityName, inValues);
		// At most 20 rows are fetched, so counts above 20 cannot be seen; create and update expect
		// exactly one match and delete expects none.
		dq.setDqMaxResults(20);
		BizResponse br = CrudDelegate.doDomainQuery(getTestUser(), dq);
		switch (inCrudModType)
		{
			case 1:
			{
				assertEquals(inEntityName + " was not created.", 1, br.getRowCount(inEntityName));
				break;
			}
			case 2:
			{
				assertEquals(inEntityName + " was not updated.", 1, br.getRowCount(inEntityName));
				break;
			}
			case 3:
			{
				assertEquals(inEntityName + " was not deleted.", 0, br.getRowCount(inEntityName));
				break;
			}
			default:
				fail("Crud operation not yet supported");
				break;
		}
	}

	/**
	 * Test Delete on entity via search form
	 *
	 * @param inEntityName      The name of the entity, to be used as a parameter in search queries e.g. "LaneType".
	 * @param inEntityTabName   The name of the tab for an entity, as a string e.g. "Lane Types".
	 * @param inEntityLinkName  Text of the proxy link to the entity form e.g. "LT1".
	 * @param inEntityValues    HashMap containing key/value pairs to be entered on the search form to locate a Crud operation.
	 */
	protected void deleteQueriedEntity(String inEntityName, String inEntityTabName, String inEntityLinkName, Map inEntityValues)
	{
		// open first screen of entity delete path
		assertLinkPresentWithText(inEntityTabName);
		// The steps must run in this order: tab, New Search, search criteria, delete icon, then
		// confirm.
		clickLinkWithText(inEntityTabName);
		assertLinkPresentWithText(NEW_SEARCH);
		clickLinkWithText(NEW_SEARCH);
		// enter search values on queried entity's search screen
		setFormFieldsFromMap(inEntityValues);
		submit();
		// continue on the entity delete path
		assertLinkPresentWithText(inEntityLinkName);
		// clicks "delete.gif"
		clickLinkWithImage("delete.gif");

		//Page should be on the "delete confirmation screen". So proceed to commit-delete-branch.
		submit();
		assertLinkNotPresentWithText(inEntityLinkName);

		// The same values used to find the entity are queried again, and no row may still match
		// them.
		assertCrudOperationReallyHappened(3, inEntityName, inEntityValues);
	}

	/**
	 * Sets form fields, e.g. search criteria, from a map of field ids (String or MetafieldId) to String values.
	 * Fields that cannot be resolved are logged and skipped.
	 *
	 * @param inChanges Map containing the String values keyed by field id.
	 */
	protected void setFormFieldsFromMap(Map inChanges)
	{
		// Values are cast to String, so a non-String value throws ClassCastException.
		for (final Object o : inChanges.entrySet())
		{
			final MetafieldId fieldId = getFieldId(((Map.Entry)o).getKey());
			if (fieldId != null)
			{
				String fieldIdString = fieldId.getQualifiedId();
				setFormElement(convertFieldIdIntoFieldElementName(fieldIdString), (String)((Map.Entry)o).getValue());
			}
			else
				LOGGER.error("fieldId is null");
		}
	}

	@Deprecated
	protected void setFormField(String inFieldId, String inValue)
	{
		setFormElement(convertFieldIdIntoFieldElementName(inFieldId), inValue);
	}

	protected void setFormField(MetafieldId inFieldId, String inValue)
	{
		setFormElement(convertFieldIdIntoFieldElementName(inFieldId.getQualifiedId()), inValue);
	}


	/**
	 * For example, a DATE field "xEnd" becomes "value(xEndTextTime)", while "xEndDate" or a
	 * non-date field such as "xName" stays "value(xName)".
	 */
	protected String convertFieldIdIntoFieldElementName(String inFieldId)
	{
		String extraTag = "";
		IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
		// An id with no metafield in the dictionary gets no suffix.
		Metafield metafield = metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(inFieldId));
		// Date fields whose id does not contain "Date" get "TextTime" appended to the value parameter name.
		if (metafield != null && metafield.getDbType() == DbType.DATE && !StringUtils.contains(inFieldId, "Date"))
			extraTag = "TextTime";

		String elementName = "value(" + inFieldId + extraTag + ")";
		return elementName;
	}

	protected void failOnException(final String inComment, Exception inCaughtException)
	{
		TestUtils.failOnException(inComment, inCaughtException, this);
	}

	@Override
	public void setUp() throws Exception
	{
		// The parent setup runs first so the web client exists before each test opens the root
		// page.
		super.setUp();
		beginAt("/");
	}

	/**
	 * Lets a web test class run even when it has no test of its own: the root page opened by setUp must have
	 * answered.
	 */
	public void testStub()
	{
		assertNotNull("no response to the root page", getDialog().getResponse());
	}

	protected UserContext getTestUser()
	{
		// The guest context is used only to look up the admin user's gkey; every call builds a new
		// global-scope context.
		UserContext inContext = UserContextUtils.createGuestContext();
		final String inUserId = "admin";
		Long inUserGkey = SecurityAdministratorDelegate.getUserGkey(inContext, inUserId);
		return UserContextUtils.createUserContext(inUserGkey, inUserId, ScopeCoordinates.GLOBAL_SCOPE);
	}

	protected String getEntityIdFromPath()
	{
		// getQuery returns the query without its leading "?", which is added back before the "id"
		// parameter is read.
		String url = (getDialog().getResponse().getURL().getQuery());
		return WebUtils.getRequestStringParam("?" + url, "id");
	}

	/**
	 * This helper method provides a simple way to interact with the {@code AssignmentWidget} screen element.
	 * It simulates selecting an item by label value from the left list in the {@code AssignmentWidget} element on the rendered
	 * view, and then moves it to the right side (assigned) by clicking the {@code moveRight.gif} icon image.
	 *
	 * @param inSelectListName - the form element name of the select box
	 * @param inItemName       - the label for the item that is to be selected.
	 */
	protected void selectItemFromAssignmentWidget(String inSelectListName, String inItemName)
	{
		selectOption(inSelectListName, inItemName);
		clickLinkWithImage("moveRight.gif");
	}

	/**
	 * Constants commonly used in tests.
	 */
	protected final static BaseConfigurationProperties BC = (BaseConfigurationProperties)Roastery.getBean(CONFIGURATION_PROPERTIES);
	protected final static String NEW_SEARCH = "New Search";
	protected final static String ADD = "Add";
	/**
	 * Each test instance gets its own delegate.
	 */
	protected final CrudBizDelegate _crudDelegate = new BizPortalBizDelegate();

	private static final Logger LOGGER = Logger.getLogger(BaseWebTestCase.class);

}
