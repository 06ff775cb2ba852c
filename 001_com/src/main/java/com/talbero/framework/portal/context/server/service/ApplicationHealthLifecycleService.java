/*
 * Registers instrumentation at startup. Inside a transaction run as the system user context, it
 * finds every bean in the bean factory and its ancestors that implements IInstrLifecycleMgr and
 * calls registerInstruments on each. Init errors here are declared non-fatal, and dispose keeps
 * the base behaviour.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.health.IInstrLifecycleMgr;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.BeanFactoryUtil;

import org.springframework.beans.factory.ListableBeanFactory;

public class ApplicationHealthLifecycleService extends AbstractLifecycleService {
   @Override
   public boolean abortOnInitError() {
      // False marks an init failure of this service as not a reason to abort.
      return false;
   }

   @Override
   public void initialize(final IServerConfig inConfig) {
      // Load instrumentation from all the modules under the current Spring Context
      loadInstruments(inConfig);
   }

   @Override
   public void dispose(final IServerConfig inConfig) {
      super.dispose(inConfig);
   }

   private void loadInstruments(IServerConfig inConfig) {
      PersistenceTemplate template =
            new PersistenceTemplate(UserContextUtils.getSystemUserContext());
      template.invoke(new CarinaPersistenceCallback() {
         protected void doInTransaction() {
            // Looking the beans up inside doInTransaction means every registerInstruments call
            // runs within this one transaction.
            ListableBeanFactory factory = Roastery.getBeanFactory();
            String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(factory, IInstrLifecycleMgr.class);
            // Beans are handled in the order the lookup returns them; nothing is caught here, so
            // an exception from one stops the rest.
            for (String beanName : strings) {
               IInstrLifecycleMgr monitorable = (IInstrLifecycleMgr) factory.getBean(beanName);
               monitorable.registerInstruments();
            }
         }
      });
   }
}
