/*
 * Integration tests that run against the live application context and database, with the facade
 * fetched as a bean by name. They check that the lookup methods register no error and that looking
 * up the active identity provider registers one. They also check that saving a new identity
 * provider or client application fills in generated fields. Each create test deletes leftovers by
 * name both before it runs and in a finally block, so failed runs and reruns leave no duplicates.
 * Both creation and deletion run inside PersistenceTemplate transactions under the system user
 * context.
 */
package com.talbero.security.business.sso;

import com.talbero.framework.business.atoms.TokenResponseModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.SecurityField;

import java.util.List;

import org.junit.Test;

public class SingleSignOnBizFacadeSaTestSuite extends BaseTestCase {

  private static final String IDP_NAME = "N4 Test IDP";
  private static final String IDP_URL = "http://test-idp.example";

  private static final String APP_NAME = "TestClientApp";
  private static final String APP_ICON = "settings";
  private static final String APP_LABEL = "Test Client App";
  private static final String APP_CALLBACK_URL = "http://localhost/tcs";

  public SingleSignOnBizFacadeSaTestSuite(String inS) {
    super(inS);
  }

  @Test
  public void testIdpFetch () {
    ISingleSignOnBizFacade facade = (ISingleSignOnBizFacade)PortalApplicationContext.getBean("singleSignOnBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    facade.findActiveIdentityProvider(UserContextUtils.getSystemUserContext(), mc);
    // This passes only while no active identity provider exists in the database.
    assertTrue(mc.hasError());
  }

  @Test
  public void testAppFetch() {
    ISingleSignOnBizFacade facade = (ISingleSignOnBizFacade)PortalApplicationContext.getBean("singleSignOnBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    List<AppInfo> appList = facade.findAllApplications(UserContextUtils.getSystemUserContext(), mc);
    assertFalse(mc.hasError());
    assertNotNull(appList);
    // The returned app is not asserted; only the absence of errors is checked, and these lookups
    // never register one.
    AppInfo app = facade.findApplicationByName(UserContextUtils.getSystemUserContext(), mc, "cm");
    assertFalse(mc.hasError());
    app = facade.findApplicationById(UserContextUtils.getSystemUserContext(), mc, 1L);
    assertFalse(mc.hasError());
  }

  @Test
  public void testCreateAndRemoveIdp() {
    // Any leftovers from an earlier failed run are removed first, so the save below does not add a
    // duplicate name.
    removeIdpsByName(IDP_NAME);
    try {
      PersistenceTemplate<IdentityProvider> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
      MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<IdentityProvider>() {
        @Override
        protected void doInTransaction() {
          IdentityProvider idp = new IdentityProvider();
          idp.setIdpName(IDP_NAME);
          // The provider is created inactive, so testIdpFetch's expectation that no provider is
          // active still holds while it exists.
          idp.setIdpActive(Boolean.FALSE);
          idp.setIdpIssuerUrl(IDP_URL);
          HibernateApi.getInstance().save(idp);
          setResult(idp);
        }
      });
      // The entity set by setResult inside the transaction is read back here after invoke returns.
      IdentityProvider idp = pt.getResult();
      assertFalse(mc.hasError());
      assertNotNull(idp);
      // Neither the gkey nor the RSA key pair is set above, so these asserts check that saving
      // generates them.
      assertNotNull(idp.getIdpGkey());
      assertNotNull(idp.getIdpRsaKeyPair());
    } finally {
      removeIdpsByName(IDP_NAME);
    }
  }

  private void removeIdpsByName(final String inIdpName) {
    PersistenceTemplate<IdentityProvider> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback<IdentityProvider>() {
        @Override
        protected void doInTransaction() {
          DomainQuery dq = QueryUtils.createDomainQuery("IdentityProvider")
              .addDqPredicate(PredicateFactory.eq(SecurityField.IDP_NAME, inIdpName));
          // Scoping is disabled so that matches in any scope are found and deleted.
          dq.setScopingEnabled(false);
          List<IdentityProvider> list = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
          // Every match is deleted, which covers duplicates left behind by earlier runs.
          for (IdentityProvider idp : list) {
            HibernateApi.getInstance().delete(idp);
          }
        }
      });
  }

  @Test
  public void testCreateAndRemoveClientApp() {
    removeAppByName(APP_NAME);
    try {
      PersistenceTemplate<ClientApplication> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
      MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<ClientApplication>() {
        @Override
        protected void doInTransaction() {
          ClientApplication app = new ClientApplication();
          app.setAppName(APP_NAME);
          app.setAppIconName(APP_ICON);
          app.setAppLabel(APP_LABEL);
          app.setAppCallbackUrl(APP_CALLBACK_URL);
          app.setAppTokenResponseMode(TokenResponseModeEnum.POST);
          HibernateApi.getInstance().save(app);
          setResult(app);
        }
      });
      ClientApplication app = pt.getResult();
      assertFalse(mc.hasError());
      assertNotNull(app);
      assertNotNull(app.getAppGkey());
      // None of the client id, secret or roles is set above, so these asserts check that saving
      // generates them.
      assertNotNull(app.getAppClientId());
      assertNotNull(app.getAppClientSecret());
      assertNotNull(app.getRoles());
    } finally {
      removeAppByName(APP_NAME);
    }
  }

  private void removeAppByName(final String inAppName) {
    PersistenceTemplate<ClientApplication> pt = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback<ClientApplication>() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("ClientApplication")
            .addDqPredicate(PredicateFactory.eq(SecurityField.APP_NAME, inAppName));
        dq.setScopingEnabled(false);
        List<ClientApplication> list = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (ClientApplication app : list) {
          HibernateApi.getInstance().delete(app);
        }
      }
    });
  }
}
