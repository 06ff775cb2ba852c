package com.talbero.framework.configuration.variform.security;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The intent of this suite is to check that changes made in the same transaction after
 * {@link DefaultCustomUISecurableObjectProvider} retrieves custom configurations are still persisted.
 *
 */
public class CustomUISecurableObjectProviderSaTestSuite extends BaseTestCase {

  private Serializable _userGKey;

  public CustomUISecurableObjectProviderSaTestSuite(String inTest) {
    super(inTest);
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
    // Each test gets its own freshly saved user, and tearDown deletes it again by this key.
    _userGKey = createTestUser();
  }

  @Override
  public void tearDown() throws Exception {
    deleteTestUser();
    super.tearDown();
  }

  /**
   * This test changes a BaseUser inside a transaction after the instance of the class
   * {@link DefaultCustomUISecurableObjectProvider} retrieves custom configurations.
   * After the transaction, it checks if the change was persisted.
   */
  public void testChangesAfterGetCustomSecurableObjectsArePersisted() throws Exception {
    // given
    final ICustomUISecurableObjectSource customUISecurableObjectSource = SecurityBeanUtils.getCustomUISecurableObjectSource();
    // The flush behaviour under test belongs to this provider, so the check is only meaningful if
    // this implementation is the configured source.
    assertTrue(customUISecurableObjectSource instanceof DefaultCustomUISecurableObjectProvider);

    // when
    PersistenceTemplate pt = new PersistenceTemplate(getTestUser());
    // The lookup and the later change share this one transaction, as the suite is meant to check.
    MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // within the transaction get custom secured objects
        Map<ISecurableObject, ScopeCoordinates> customSecurableObjects =
            customUISecurableObjectSource.getCustomSecurableObjects();

        // make sure it is really retrieved
        TestCase.assertNotNull(customSecurableObjects);

        // change the test user's first name
        BaseUser testUser = (BaseUser) getHibernateApi().get(BaseUser.class, _userGKey);
        // This change comes after the provider set FlushMode.MANUAL, so it is the change that
        // could be left unwritten.
        testUser.setBuserFirstName(CHANGED_FIRST_NAME);
      }
    });

    // then
    assertTrueResponseSuccess(messageCollector);

    // this fails if the change is not flushed after
    // retrieving custom secured objects
    assertChangeIsPersisted();
  }

  // ----------------------------- Helpers -------------------------------------

  private static final String ORIGINAL_FIRST_NAME = "Original";
  private static final String CHANGED_FIRST_NAME = "Changed";

  private void assertChangeIsPersisted() {
    // A separate transaction reads from the database, not from the session that made the change.
    MessageCollector messageCollector = new PersistenceTemplate(getTestUser()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        BaseUser user = (BaseUser) getHibernateApi().get(BaseUser.class, _userGKey);
        // Must equal CHANGED_FIRST_NAME.
        TestCase.assertEquals("Changed", user.getBuserFirstName());
      }
    });
    assertTrueResponseSuccess(messageCollector);
  }

  /**
   * Returns the primary key of the new user.
   */
  private Serializable createTestUser() {
    final BaseUser user = new BaseUser();
    user.setBuserFirstName(ORIGINAL_FIRST_NAME);
    user.setBuserLastName("Test_Last");
    user.setBuserPassword("TestPass");
    user.setBuserUid("Test_Uid");

    MessageCollector messageCollector = new PersistenceTemplate(getTestUser()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        getHibernateApi().save(user);
      }
    });

    assertTrueResponseSuccess(messageCollector);
    // The key is read after the save transaction has completed, so it is the stored row's key.
    return user.getPrimaryKey();
  }

  private void deleteTestUser() {
    MessageCollector messageCollector = new PersistenceTemplate(getTestUser()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Runs in its own transaction, so cleanup does not depend on the state of the test's
        // transactions.
        getHibernateApi().delete(getHibernateApi().load(BaseUser.class, _userGKey), true);
      }
    });
    assertTrueResponseSuccess(messageCollector);
  }
}
