package com.talbero.services.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.services.business.api.ServicesInternalApi;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * After the session factory is ready, has the services manager store the event type of each built-in
 * event that has none yet.
 */
public class BuiltInEventTypeDeployer extends AbstractSessionFactoryPostInitializer {

  @Override
  public void postInitialize(ListableBeanFactory inFactory) {
    // no user context exists during start-up: the system user's, in its own transaction
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ((ServicesInternalApi) Roastery.getBean("servicesManager")).loadBuiltInEventTypes(null, null);
      }
    });
  }
}
