/*
 * Rebuilds the application's health instrument registrations, first the MBean kind and then the
 * log kind. Each pass looks up its registry bean and clears every existing listener. It then loads
 * all persisted instruments of that domain type and calls register on each. Because of the
 * clearing step, calling registerInstruments again replaces listeners instead of duplicating them.
 * If a registry bean is missing, its pass is skipped without a message.
 */
package com.talbero.services.business.event;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.health.IInstrLifecycleMgr;
import com.talbero.framework.health.logs.LogRegistry;
import com.talbero.framework.health.mbean.MBeanRegistry;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.List;

import org.apache.log4j.Logger;

public class InstLifecycleMgr implements IInstrLifecycleMgr {

  @Override
  public void registerInstruments() {
    registerMBeanInstruments();
    registerLogInstruments();
  }

  private void registerMBeanInstruments() {
    MBeanRegistry registry = (MBeanRegistry) Roastery.getBean("mbeanRegistry");
    if (registry != null) {
      // first clear any old registrations
      registry.unregisterAllListeners();

      DomainQuery dq = QueryUtils.createDomainQuery("MBeanHealthInstrument");
      List<ApplicationHealthInstrument> list = HibernateApi.getInstance().
        findEntitiesByDomainQuery(dq);
      // A null result registers nothing; each instrument's register decides for itself whether to
      // attach, for example LogHealthInstrument skips disabled ones.
      if (list != null) {
        for (ApplicationHealthInstrument ahi : list) {
          ahi.register();
        }
      }
    }

  }

  private void registerLogInstruments() {
    LogRegistry registry = (LogRegistry) Roastery.getBean("logRegistry");
    if (registry != null) {
      // Unlike the MBean pass, a failure while clearing log listeners is only logged and
      // registration carries on, so earlier listeners can stay in place next to the new ones.
      try {
        // first clear any old registrations
        registry.unregisterAllListeners();
      } catch (Exception e) {
        LOGGER.error("not able to unregisterListeners in InstLifecycleMgr",e);
      }

      DomainQuery dq = QueryUtils.createDomainQuery("LogHealthInstrument");
      List<ApplicationHealthInstrument> list = HibernateApi.getInstance().
        findEntitiesByDomainQuery(dq);
      if (list != null) {
        for (ApplicationHealthInstrument ahi : list) {
          ahi.register();
        }
      }

    }
  }

    private static final Logger LOGGER = Logger.getLogger(InstLifecycleMgr.class.getName());
}
