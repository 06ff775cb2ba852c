package com.talbero.security.web;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.test.BaseWebTestCase;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class is a base class for Security based web test cases. It allows some
 * commonly used code routines to be abstracted into a smaller set. This
 * will improve readability, maintainability and understandability of the
 * test cases.
 */
public class SecurityWebTestBase extends BaseWebTestCase
{


	/**
	 * The sole constructor is used to just call the super class's
	 * constructor.
	 * @param inS -- String naming the test case whose test methods will
	 * be executed.
	 */
	public SecurityWebTestBase(String inS)
	{
		super(inS);
	}




	/**
	 * This method logs in to the application and then clicks links to
	 * reach the first page. Passed the final link-text to the first
	 * page in the test case. The link-text of intermediate paths is
	 * encapsulated in the method. If more than one path exists to reach
	 * the beginning of the test cases, more methods can be added to
	 * show that.
	 * @param inEntityScreenName - String; Captures the EntityScreen Name.
	 * @param inUserid - String; Captures the users UserId.
	 * @param inPassword - String; Captures the users password.
	 */
	protected void loginAndGotoEntityScreen(
		String inEntityScreenName, String inUserid, String inPassword)
	{
		// Each link is asserted before it is clicked, so a missing link fails with an assertion
		// rather than a click error.
		loginAs(inUserid, inPassword);
		assertLinkPresentWithText(SECURITY_ADMIN_TAB);
		clickLinkWithText(SECURITY_ADMIN_TAB);
		assertLinkPresentWithText(inEntityScreenName);
		clickLinkWithText(inEntityScreenName);
	}





	/**
	 * This method is used to login as an admin user and then click links
	 * to reach the first page. It passes the final link-text to the first
	 * page in a test case. If more than one path exists to reach to
	 * the beginning of the test cases, more methods can be added to
	 * reflect that.
	 * @param inEntityScreenName -- String; Captures the EntityScreen Name.
	 */
	protected void loginAndGotoEntityScreen(String inEntityScreenName)
	{
		// Uses the fixed admin/admin credentials; otherwise the same steps as the overload that
		// takes a user id and password.
		loginAs("admin", "admin");
		assertLinkPresentWithText(SECURITY_ADMIN_TAB);
		clickLinkWithText(SECURITY_ADMIN_TAB);
		assertLinkPresentWithText(inEntityScreenName);
		clickLinkWithText(inEntityScreenName);
	}




	/**
   * This method is used to login as the admin. Then it clicks on a link
	 * without checking for the security side-bar.
	 * @param inEntityScreenName -- String; Captures the ScreenName.
	 */
	protected void loginAndGotoScreen(String inEntityScreenName)
	{
		// Skips the Security Admin tab, so the screen link must be reachable from the page shown
		// right after login.
		loginAs("admin", "admin");
		assertLinkPresentWithText(inEntityScreenName);
		clickLinkWithText(inEntityScreenName);
	}





	/**
	 * This method will assert that the Security sidebar is seen.
	 */
	protected void assertPresentSecuritySideBar()
	{
		assertLinkPresentWithText(SECURITY_ORG_NAVBAR);
		assertLinkPresentWithText(SECURITY_GROUP_NAVBAR);
		assertLinkPresentWithText(SECURITY_USER_NAVBAR);
		assertLinkPresentWithText(SECURITY_ROLE_NAVBAR);
	}




	/**
	 * This method will assert that the message corresponding to the
	 * passed PropertyKey is present in the
	 * webpage as of this point in the execution path.
	 * The passed value of inLocale specifies the locale in which the
	 * property is desired.
	 * @param inLocale -- Locale object specifies locale.
	 * @param inKey -- PropertyKey specifies the property of interest.
	 */
	protected void assertPropertyKeyPresent(Locale inLocale, PropertyKey inKey)
	{
		// The translator provider is looked up by bean name on each call. The expected text is the
		// message translated for inLocale, not the key itself.
		IMessageTranslatorProvider messageTranslatorProvider = (IMessageTranslatorProvider) PortalApplicationContext
			.getBean("messageTranslatorProvider");
		final MessageTranslator messageTranslator = messageTranslatorProvider
			.getMessageTranslator(inLocale);
		final String message = messageTranslator.getMessage(inKey);
		
		assertTextPresent(message);
	}

  /**
   * Read Config file to and store required tags values and tag objects.
   *
   */

  protected void readConfigFile() {
    SAXBuilder builder = new SAXBuilder();
    InputStream is = null;
    try {
      // The config file is read from the classpath.
      is = getClass().getClassLoader().getResourceAsStream(CONFIG_FILE);
      unittestDoc = builder.build(is);
      // With no document, an empty root named "entity" makes later lookups return an empty map.
      if (unittestDoc != null) {
        rootElement = unittestDoc.getRootElement();
      } else {
        rootElement = new Element(ENTITY);
      }
    } catch (Exception e) {
      // Any failure is only logged. unittestDoc and rootElement then keep their earlier values,
      // which populateEntityDetails depends on.
      LOGGER.error("Exception : " + e.getMessage());
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          LOGGER.error("Exception : " + e.getMessage());
        }
      }
    }
  }

  /**
   * description : get the entity tags details from config xml file.
   * @param entityName entity name
   * @return the entity tag details.
   */
   protected HashMap populateEntityDetails(String entityName) {
     mapEntityDetails = null;
     // A new map replaces the shared field on each call, so a map returned by an earlier call is
     // not changed by later calls.
     mapEntityDetails = new HashMap();
     // Only direct children of the root named "entity" are searched.
     List elements = rootElement.getChildren(ENTITY);
     Iterator itr = elements.iterator();
     while (itr.hasNext()) {
       Element serviceELement = (Element) itr.next();
       // The name must match exactly, case included.
       if (serviceELement.getAttributeValue(NAME).equals(entityName)) {
         List elms = serviceELement.getChildren();
         Iterator itr1 = elms.iterator();
         while (itr1.hasNext()) {
           Element detailELement = (Element) itr1.next();
           // Keys are child element names and values are their text. For example, <entity
           // name="SecurityUserAdd"><uid>u1</uid></entity> gives {uid=u1}. A repeated child name,
           // or several entities sharing the name, overwrite earlier entries.
           mapEntityDetails.put(detailELement.getName(), detailELement.getText());
         }
       }
     }
     // Returns an empty map when no entity matches.
     return mapEntityDetails;
   }

  /**
   * description: go to user list page from search form and check whether
   *              the user is listed.
   *
   * @param inTestUID - String; Captures the test UserId.
   */
  protected void gotoUserListPageFromUserSearch(String inTestUID) {
    // Starts a fresh search so criteria from an earlier search do not filter the result.
    assertLinkPresentWithText("New Search");
    clickLinkWithText("New Search");
    setFormField(SecurityField.BUSER_UID, inTestUID);
    submit();
    // The user id appearing as a link confirms the search found the user.
    assertLinkPresentWithText(inTestUID);
  }

  /**
   * Method sets the password and verify fields.
   *
   * @param inMetafield password metafield
   * @param inNewpass - String contains new password.
   * @param inNewVerified - String contains new password.
   */
  protected void setVerifiedPasswordField(MetafieldId inMetafield, String inNewpass, String inNewVerified)
  {
    setFormField(inMetafield, inNewpass);
    // The verify field id is built as a compound of the given metafield and VERIFIED_PASSWORD.
    // Separate values let tests submit mismatched passwords.
    setFormField(MetafieldIdFactory.getCompoundMetafieldId(inMetafield, SecurityBizMetafield.VERIFIED_PASSWORD), inNewVerified);
  }

    @Override
    protected String getApplicationRoot()
  {
    return "/sandbox/";
  }








	/**
	 * These strings are matched exactly against link text, so they must equal the labels shown in
	 * the UI.
	 */
	protected final String SECURITY_ADMIN_TAB         = "Security Admin";
	protected final String SECURITY_ORG_NAVBAR        = "Organizations";
	protected final String SECURITY_GROUP_NAVBAR       = "Groups";
	protected final String SECURITY_USER_NAVBAR      = "Users";
	protected final String SECURITY_ROLE_NAVBAR        = "Roles";
	protected final String ADMIN_USERID               = "admin";

    protected static final String LOG_OUT = "Log Out";
    protected static final String EDIT_USER    = "Users - Edit";
    protected static final String EDIT_ROLE = "Roles - Edit";


  //To Read Config file
  protected Document unittestDoc;
  protected Element rootElement;
  protected  HashMap mapEntityDetails;
  protected String _nbr;
  protected final String NAME = "name";
  protected final String ENTITY = "entity";
  protected final String CONFIG_FILE = "unit-test.xml";
  protected final String DELETE = "delete.gif";
  protected final String EDIT = "edit.gif";
  protected final String NEXT = "nextPage.gif";

  //security
  protected final String SECURITY_TAB = "Security";
  protected final String SECURITY_ADD_LINK = "Add";
  protected final String SECURITY_ROLES = "Roles";
  protected final String SECURITY_PRIVELEGES = "Priveleges";
  protected final String SECURITY_USER_ADD_ENT = "SecurityUserAdd";
  protected final String SECURITY_USER_UPDATE_ENT = "SecurityUserUpdate";
  protected final String SECURITY_ROLES_ADD_ENT     = "SecurityRolesAdd";
  protected final String SECURITY_ROLES_UPDATE_ENT  = "SecurityRolesUpdate";

  private final static Logger LOGGER = Logger.getLogger(SecurityWebTestBase.class);

}
