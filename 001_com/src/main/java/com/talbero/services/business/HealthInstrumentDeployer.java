/*
 * Saves a record for each ApplicationHealthInstrument bean, found by type in the located bean
 * factory and its ancestors, once the session factory is initialized. postInitialize hands off to
 * deployHealthInstruments, which runs a single transaction under the system user context.
 * getBeanFactory resolves the factory through the "beanFactoryLocation" bean. If that bean or its
 * factory is null, nothing is saved.
 */
package com.talbero.services.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.services.business.event.ApplicationHealthInstrument;

import org.springframework.beans.factory.ListableBeanFactory;

public class HealthInstrumentDeployer extends AbstractSessionFactoryPostInitializer {

  @Override
  public void postInitialize(final ListableBeanFactory inFactory) {
    deployHealthInstruments();
  }

  protected void deployHealthInstruments() {
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ListableBeanFactory beanFactory = HealthInstrumentDeployer.getBeanFactory();
        if (beanFactory != null) {
          String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, ApplicationHealthInstrument.class);
          for (String beanName : beanNames) {
            // The bean name serves as the instrument name, so this lookup makes reruns skip names
            // that are already stored.
            ApplicationHealthInstrument existingInstrument = ApplicationHealthInstrument.findApplicationHealthInstrumentByInstrumentName(beanName);
            if (existingInstrument == null) {
              // The bean is saved only when no record has its name, so an existing record is never
              // updated from the bean's current settings.
              ApplicationHealthInstrument instrument = (ApplicationHealthInstrument) beanFactory.getBean(beanName);
              // The name must be set before the save so that later runs find this record at the
              // lookup above.
              instrument.setAhiInstrumentName(beanName);
              getHibernateApi().save(instrument);
            }
          }
        }
      }
    });
  }

  private static ListableBeanFactory getBeanFactory() {
    BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean("beanFactoryLocation");
    return (location != null) ? location.getBeanFactory() : null;
  }

}
