package com.talbero.framework.ulc.server.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.ExampleContextSaTestBase;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;

import java.util.Iterator;
import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Various tests that ensure an application is wired up as expected.<br/>
 * These are purely to ensure that certain resources are committed in the application assembly.<br/>
 * Note: each testXXX method will invoke before and after.
 *
 */
public class ExampleULCContextSaTestSuite extends ExampleContextSaTestBase {

  /**
   * Constructor.
   * @param inName the name of testXyz method to execute within this class
   */
  public ExampleULCContextSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Test retrieving metafield dictionary from request core_context.
   */
  public void testMetafieldKey(){
    IMetafieldDictionary mfd = getRequestContext().getIMetafieldDictionary();

    Metafield mf = mfd.findMetafield(ReferenceField.STATE_GKEY);
    assertNotNull("Metafield should exist for given key", mf);

    Metafield userId = mfd.findMetafield(SecurityField.BUSER_UID);
    assertNotNull(userId);
    // Pins the configured display width of the user id field to 20 characters.
    assertEquals(20, userId.getGuiWidget().getWidthInChars());
  }

  /**
   * Fails on any id without a metafield; ids whose metafield lacks a value class are only logged,
   * so the check still passes.
   */
  private void listEmptyValueClass(){
    IMetafieldDictionary mfd = getRequestContext().getIMetafieldDictionary();
    MetafieldIdList allMetafieldIds = mfd.getAllMetafieldIds();
    Iterator<MetafieldId> iterator = allMetafieldIds.iterator();
    while (iterator.hasNext()){
      MetafieldId fieldId = iterator.next();
      Metafield metafield = mfd.findMetafield(fieldId);
      assertNotNull(metafield);
      if (metafield.getValueClass() == null){
        LOGGER.error(fieldId.getFieldId()+" has no value class! ");
      }
    }
  }

  /**
   * Test getting a bean created by factory beans.
   */
  public void testBeanCreatedByFactoryBean(){
    ListableBeanFactory beanFactory = getRequestContext().getListableBeanFactory();

    String[] names = BeanFactoryUtil.beanNamesForTypeIncludingAncestors(beanFactory, IHomeViewController.class, true, true);
    // Passes when at least one IHomeViewController bean name is found in the factory.
    assertTrue(names.length > 0);
  }


  /**
   * Create a rich ui-specific request context.
   *
   * @return A new rich ui request context.
   */
  @Override
  protected RequestContext createRequestContext() {
    ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
    // getLocale is overridden to the JVM default, so neither the user details nor the ULC client
    // are consulted.
    return new DefaultUlcRequestContext(beanFactory, getTestUser()) {
      @Override
      public Locale getLocale() {
        return Locale.getDefault();
      }
    };
  }


  /**
   * Create a rich ui-specific request context.
   *
   * @param inAuthenticatedUserContext the authenticated user context
   * @return A new rich ui request context.
   */
  @Override
  protected RequestContext createRequestContext(final UserContext inAuthenticatedUserContext) {
    ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
    // Uses the authenticated user's locale directly instead of the user details lookup.
    return new DefaultUlcRequestContext(beanFactory, inAuthenticatedUserContext) {
      @Override
      public Locale getLocale() {
        return inAuthenticatedUserContext.getUserLocale();
      }
    };
  }

  /**
   * Get a list of tests.
   * @return list of test cases.
   */
  public static Test suite() {
    // JUnit 3 builds the suite from every public testXxx method of this class.
    return new TestSuite(ExampleULCContextSaTestSuite.class);
  }

  /**
   * Main means to initiate tests.
   * @param inArgs cmd line arguments
   */
  public static void main(final String[] inArgs) {
    TestRunner.run(suite());
  }
  //
  // private and protected instance data area
  //

  /** A module-scoped logger instance */
  private static final Logger LOGGER = Logger.getLogger(ExampleULCContextSaTestSuite.class);
}
