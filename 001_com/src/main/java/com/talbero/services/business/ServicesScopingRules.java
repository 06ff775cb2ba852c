/*
 * Registers, at bean factory start-up, the scoping paths of each services entity with the
 * N4EntityScoper bean named entityScoper. Each call gives the entity class plus the metafield
 * paths to its complex and its operator; null marks a path the entity does not have. Most entities
 * are registered with no paths at all. EC alarms have no direct complex or operator field, so
 * compound metafield paths are built through the alarm's yard.
 */
package com.talbero.services.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;
import com.talbero.services.ServicesArchiveField;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.ArchiveEvent;
import com.talbero.services.business.event.Event;
import com.talbero.services.business.event.EventEcAlarm;
import com.talbero.services.business.event.EventFieldChange;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.event.RelatedServiceEvents;
import com.talbero.services.business.rules.ArchiveHoldsPermissions;
import com.talbero.services.business.rules.AutoUpdateField;
import com.talbero.services.business.rules.AutoUpdateFlag;
import com.talbero.services.business.rules.EventEffect;
import com.talbero.services.business.rules.Flag;
import com.talbero.services.business.rules.FlagType;
import com.talbero.services.business.rules.HoldPermissionView;
import com.talbero.services.business.rules.ServiceRule;
import com.talbero.services.business.rules.Veto;

import org.springframework.beans.factory.ListableBeanFactory;

public class ServicesScopingRules extends AbstractBeanFactoryPostInitializer {

  /**
   * Registers the N4 scoping criteria of the services entities with the entity scoper.
   *
   * @param inFactory Spring bean factory to access other beans during config processing.
   */
  @Override
  public void postInitialize(ListableBeanFactory inFactory) {
    // Registration needs the scoper bean from the factory, so this runs after initialization, when
    // that bean can be fetched.
    N4EntityScoper scoper = (N4EntityScoper) inFactory.getBean("entityScoper");

    scoper.registerCriteria(Flag.class, null, ServicesField.FLAG_COMPLEX, ServicesField.FLAG_OPERATOR);
    scoper.registerCriteria(Event.class, null, ServicesField.EVNT_COMPLEX, ServicesField.EVNT_OPERATOR);
    scoper.registerCriteria(Veto.class, null, null, null);
    scoper.registerCriteria(EventEffect.class, null, null, null);
    scoper.registerCriteria(AutoUpdateField.class, null, null, null);
    scoper.registerCriteria(AutoUpdateFlag.class, null, null, null);
    scoper.registerCriteria(EventFieldChange.class, null, null, null);
    scoper.registerCriteria(RelatedServiceEvents.class, null, null, null);
    // Notices have a complex field but no direct operator, so the operator path goes through the
    // notice's complex to that complex's operator.
    MetafieldId noticeOpr = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.NOTICE_COMPLEX, ArgoField.CPX_OPERATOR);
    scoper.registerCriteria(NoticeRequest.class, null, ServicesField.NOTICE_COMPLEX, noticeOpr);
    scoper.registerCriteria(ArchiveEvent.class, null, ServicesArchiveField.AR_EVNT_COMPLEX, ServicesField.EVNT_OPERATOR);
    scoper.registerCriteria(RelatedService.class, null, ServicesField.RS_COMPLEX, ServicesField.RS_OPERATOR);
    scoper.registerCriteria(ArchiveHoldsPermissions.class, null, null, null);
    scoper.registerCriteria(HoldPermissionView.class, null, null, null);
    scoper.registerCriteria(FlagType.class, null, null, null);
    scoper.registerCriteria(ServiceRule.class, null, null, null);


    // EC alarms are scoped through their yard's facility, complex and operator
    MetafieldId cpxOpr = ArgoField.CPX_OPERATOR;
    // Each compound id chains the first path then the second, so longer paths are built from
    // shorter ones.
    MetafieldId fcyCpx = ArgoField.FCY_COMPLEX;
    MetafieldId yrdFcy = ArgoField.YRD_FACILITY;
    MetafieldId fcyOpr = MetafieldIdFactory.getCompoundMetafieldId(fcyCpx, cpxOpr);
    MetafieldId yrdCpx = MetafieldIdFactory.getCompoundMetafieldId(yrdFcy, fcyCpx);
    MetafieldId yrdOpr = MetafieldIdFactory.getCompoundMetafieldId(yrdCpx, cpxOpr);
    MetafieldId yardCpx = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.ECALARM_YARD, yrdFcy);
    // Complex path: alarm yard, then the yard's facility, then the facility's complex.
    MetafieldId eaCpx = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.ECALARM_YARD, yrdCpx);
    // Operator path: alarm yard, then facility, then complex, then the complex's operator.
    MetafieldId eaOpr = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.ECALARM_YARD, yrdOpr);
    scoper.registerCriteria(EventEcAlarm.class, null, eaCpx, eaOpr);
  }
}
