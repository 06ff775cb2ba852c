/*
 * Given the application's bean factory, fetches the entity scoper bean and registers scoping
 * criteria for each listed entity class, one registerCriteria call per class, grouped by package.
 * Each call passes the class followed by three metafield paths, shortest first, ending at
 * facility, complex and operator. Every class except JsonResource gets null for all three;
 * JsonResource gets compound paths that start at its yard, each built by extending the one before.
 * The method returns nothing and keeps no state, so all of its effect lies in the calls it makes
 * on the scoper.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.calendar.ArgoCalendar;
import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.argo.business.extract.ArchiveChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ArchiveChargeableMarineEvent;
import com.talbero.argo.business.extract.ArchiveChargeableUnitEvent;
import com.talbero.argo.business.extract.ArchiveGuarantee;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.GroovyJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.job.SnxJobDefinition;
import com.talbero.argo.business.json.JsonResource;
import com.talbero.argo.business.reference.Accessory;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.Chassis;
import com.talbero.argo.business.reference.Commodity;
import com.talbero.argo.business.reference.Container;
import com.talbero.argo.business.reference.CreditCardReader;
import com.talbero.argo.business.reference.Destination;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.business.reference.EntitySetUse;
import com.talbero.argo.business.reference.EqComponent;
import com.talbero.argo.business.reference.EquipCondition;
import com.talbero.argo.business.reference.EquipDamageType;
import com.talbero.argo.business.reference.EquipGrade;
import com.talbero.argo.business.reference.EquipPrefix;
import com.talbero.argo.business.reference.EquipSerialRange;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.argo.business.reference.Group;
import com.talbero.argo.business.reference.HardwareDevice;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.business.reference.OrderPurpose;
import com.talbero.argo.business.reference.PointCall;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.Semitrailer;
import com.talbero.argo.business.reference.SnxMailbox;
import com.talbero.argo.business.reference.SpecialStow;
import com.talbero.argo.business.reference.TruckingCompanyLine;
import com.talbero.argo.business.reference.UnLocCode;
import com.talbero.argo.business.reference.Workstation;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDefinitionRoleMapping;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.reports.ReportOutput;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.argo.business.reports.ReportableField;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.business.security.BizGroupBizUnit;
import com.talbero.argo.business.security.UserKeySet;
import com.talbero.argo.business.xps.model.ArchiveCraneActivity;
import com.talbero.argo.business.xps.model.ArchiveEcAlarm;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.CheZone;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.DeckingServiceDist;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.business.xps.model.EcUser;
import com.talbero.argo.business.xps.model.EcUserProgramNames;
import com.talbero.argo.business.xps.model.MoveKindAllowed;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.StackStatus;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.argo.variform.DynaForm;
import com.talbero.argo.variform.DynaFormField;
import com.talbero.carina.announcement.business.AnnouncementMapping;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.configuration.business.MessageGroupCluster;
import com.talbero.framework.configuration.business.MessageProcessingGroup;
import com.talbero.framework.configuration.calendar.AppCalendarEvent;
import com.talbero.framework.configuration.calendar.AppCalendarEventType;
import com.talbero.framework.configuration.dashboard.Gadget;
import com.talbero.framework.configuration.dashboard.GadgetDefaults;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.configuration.dashboard.UserGadgetProps;
import com.talbero.framework.configuration.localization.business.PersistentResource;
import com.talbero.framework.configuration.localization.business.PersistentResourceBundle;
import com.talbero.framework.configuration.metafield.business.DbMetafield;
import com.talbero.framework.configuration.metafield.business.DbMetafieldChoice;
import com.talbero.framework.esb.business.AmqLock;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.CarinaDual;
import com.talbero.framework.query.business.RecapField;
import com.talbero.framework.query.business.RecapFormat;
import com.talbero.framework.query.business.RecapFormula;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.business.user.UserOptionFormFilterPrefs;
import com.talbero.framework.upgrade.UpgradeLogEvent;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;
import com.talbero.framework.util.log.ApplicationLog;
import com.talbero.inventory.business.units.Unit;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;
import com.talbero.security.business.authentication.AuthenticationHistory;
import com.talbero.security.business.authentication.UserAuthenticationProfile;
import com.talbero.security.business.organization.OrgGroup;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.user.SecRolePrivilegeMapping;
import com.talbero.security.business.user.UserOption;
import com.talbero.security.business.whitelist.IPWhitelist;
import com.talbero.spatial.business.model.AbstractSlotAttributes;
import com.talbero.spatial.business.model.BinContext;
import com.talbero.spatial.business.model.BinType;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.business.model.WorkflowProcessInstance;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Registers with the entity scoper the entities of argo and of the framework, security, spatial,
 * workflow and inventory parts it builds on. None of them is narrowed by the user's facility,
 * complex or operator: the code that reads them names the scope where it needs one (the scope nodes,
 * users, settings and visits by their own fields), and the rest is reached through its owners.
 */
public class ArgoScopingRules extends AbstractBeanFactoryPostInitializer {

  /**
   * All registrations happen in this one pass, in the order written, through the scoper found in
   * the factory. Nothing is stored in fields, so a second call would repeat every registration
   * with the same arguments, and since no argument depends on the order, groups can be moved
   * without changing what is passed.
   */
  @Override
  public void postInitialize(ListableBeanFactory inFactory) {
    // ListableBeanFactory.getBean throws NoSuchBeanDefinitionException when no bean has the name
    // entityScoper, and the cast throws ClassCastException when the bean is not an N4EntityScoper;
    // either way the method stops before any registration is made, so the bean name here must
    // match the one in the context.
    N4EntityScoper scoper = (N4EntityScoper) inFactory.getBean("entityScoper");

    // each entity is registered without a facility, complex or operator path
    // argo.business.calendar
    scoper.registerCriteria(ArgoCalendar.class, null, null, null);
    // Within each group the classes follow the order of their names, as the groups follow their
    // package names; the order feeds into no argument.
    scoper.registerCriteria(ArgoCalendarEvent.class, null, null, null);
    scoper.registerCriteria(ArgoCalendarEventType.class, null, null, null);

    // argo.business.extract
    scoper.registerCriteria(ArchiveChargeableAppointmentEvent.class, null, null, null);
    // Archive and live forms of the chargeable events and guarantees are registered in the same
    // way, so moving a record to its archive form does not change the arguments used for it here.
    scoper.registerCriteria(ArchiveChargeableMarineEvent.class, null, null, null);
    scoper.registerCriteria(ArchiveChargeableUnitEvent.class, null, null, null);
    scoper.registerCriteria(ArchiveGuarantee.class, null, null, null);
    // This is the event that IChargeableAppointment implementations fill from their own fields and
    // from the billing extract map; none of that data is turned into a scope path here.
    scoper.registerCriteria(ChargeableAppointmentEvent.class, null, null, null);
    scoper.registerCriteria(ChargeableMarineEvent.class, null, null, null);
    scoper.registerCriteria(ChargeableUnitEvent.class, null, null, null);
    scoper.registerCriteria(Guarantee.class, null, null, null);

    // argo.business.integration
    scoper.registerCriteria(IntegrationError.class, null, null, null);

    // argo.business.job
    scoper.registerCriteria(AbstractJobDefinition.class, null, null, null);
    // JobDefinitionHbr, which holds the job definition fields, has no facility, complex or
    // operator field; the nearest are the clustered flag and the execution node string, neither an
    // entity reference, so there is no field there for a scope path to start from.
    scoper.registerCriteria(ArgoGroovyJobDefinition.class, null, null, null);
    scoper.registerCriteria(GroovyJobDefinition.class, null, null, null);
    scoper.registerCriteria(JobExecutionLog.class, null, null, null);
    scoper.registerCriteria(SnxJobDefinition.class, null, null, null);

    // argo.business.json: a JSON resource belongs to its yard, a user sees those of the yards of his facility,
    // complex or operator
    MetafieldId fcy = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.JSONRES_YARD, ArgoField.YRD_FACILITY);
    // The paths nest: fcy runs from the resource to its yard and on to that yard's facility, cpx
    // adds the facility's complex, and opr adds the complex's operator. Traced for one resource,
    // opr reads resource, yard, facility, complex, operator, so all three paths pass through the
    // yard reference and all change together if fcy changes.
    MetafieldId cpx = MetafieldIdFactory.getCompoundMetafieldId(fcy, ArgoField.FCY_COMPLEX);
    // Built from cpx rather than fcy, which is what places the complex step between facility and
    // operator in this path.
    MetafieldId opr = MetafieldIdFactory.getCompoundMetafieldId(cpx, ArgoField.CPX_OPERATOR);
    // The only registration in the method that passes paths, and they go in shortest first,
    // matching the facility, complex, operator order of the three slots; for a resource whose yard
    // lies in facility F of complex C under operator O, the paths lead to F, C and O.
    scoper.registerCriteria(JsonResource.class, fcy, cpx, opr);

    // argo.business.model
    scoper.registerCriteria(AbstractCntrSlotAttributes.class, null, null, null);
    // ArchiveCarrierVisit holds its own Facility and Complex references, copied from the live
    // visit by onArchive, yet it is registered with null paths like CarrierVisit, so those fields
    // take no part in its registration.
    scoper.registerCriteria(ArchiveCarrierVisit.class, null, null, null);
    scoper.registerCriteria(ArchivePropertySource.class, null, null, null);
    scoper.registerCriteria(ArchivePurgeStateTable.class, null, null, null);
    scoper.registerCriteria(ArchiveVisitDetails.class, null, null, null);
    // ArgoBizRolePrivilege holds an Operator reference, left null by createArgoRolePrivilege when
    // no operator gkey is given, and it too is registered with no operator path.
    scoper.registerCriteria(ArgoBizRolePrivilege.class, null, null, null);
    scoper.registerCriteria(ArgoLock.class, null, null, null);
    scoper.registerCriteria(ArgoSequence.class, null, null, null);
    scoper.registerCriteria(ArgoWebserviceLogEntry.class, null, null, null);
    scoper.registerCriteria(CarrierVisit.class, null, null, null);
    // The scope classes themselves, Complex, Facility, Operator and Yard, are registered with null
    // paths; the JsonResource paths walk through the yard, facility and complex fields but
    // register nothing on these classes.
    scoper.registerCriteria(Complex.class, null, null, null);
    scoper.registerCriteria(DataQuality.class, null, null, null);
    scoper.registerCriteria(EntityMappingPredicate.class, null, null, null);
    scoper.registerCriteria(EntityMappingValue.class, null, null, null);
    scoper.registerCriteria(ExchangeArea.class, null, null, null);
    scoper.registerCriteria(ExchangeLane.class, null, null, null);
    scoper.registerCriteria(Facility.class, null, null, null);
    scoper.registerCriteria(FacilityRelay.class, null, null, null);
    scoper.registerCriteria(GeneralReference.class, null, null, null);
    scoper.registerCriteria(JobStepProjection.class, null, null, null);
    scoper.registerCriteria(Lane.class, null, null, null);
    scoper.registerCriteria(LanePrinter.class, null, null, null);
    scoper.registerCriteria(LinePortRule.class, null, null, null);
    scoper.registerCriteria(MockVisit.class, null, null, null);
    scoper.registerCriteria(Operator.class, null, null, null);
    scoper.registerCriteria(Portal.class, null, null, null);
    scoper.registerCriteria(PropertySource.class, null, null, null);
    scoper.registerCriteria(PurgedFailedEntity.class, null, null, null);
    scoper.registerCriteria(Quay.class, null, null, null);
    scoper.registerCriteria(ReportingJobDefinition.class, null, null, null);
    scoper.registerCriteria(ScanSetBase.class, null, null, null);
    scoper.registerCriteria(UserPrefs.class, null, null, null);
    scoper.registerCriteria(VisitDetails.class, null, null, null);
    scoper.registerCriteria(WorkstationCreditCardReader.class, null, null, null);
    // Yard is where every JsonResource path begins, but its own registration carries no path from
    // a yard to its facility.
    scoper.registerCriteria(Yard.class, null, null, null);
    scoper.registerCriteria(YrdBlkSharedYard.class, null, null, null);
    scoper.registerCriteria(YrdBlkSupplement.class, null, null, null);

    // argo.business.reference
    scoper.registerCriteria(Accessory.class, null, null, null);
    scoper.registerCriteria(AgentRepresentation.class, null, null, null);
    scoper.registerCriteria(ArgoPrinter.class, null, null, null);
    scoper.registerCriteria(CarrierItinerary.class, null, null, null);
    scoper.registerCriteria(CarrierService.class, null, null, null);
    scoper.registerCriteria(Chassis.class, null, null, null);
    scoper.registerCriteria(Commodity.class, null, null, null);
    scoper.registerCriteria(Container.class, null, null, null);
    scoper.registerCriteria(CreditCardReader.class, null, null, null);
    scoper.registerCriteria(Destination.class, null, null, null);
    // EntitySet, the type ArgoLockTypeHbr uses for a lock type's scope field, is registered like
    // the other reference classes, with no paths.
    scoper.registerCriteria(EntitySet.class, null, null, null);
    scoper.registerCriteria(EntitySetUse.class, null, null, null);
    scoper.registerCriteria(EqComponent.class, null, null, null);
    scoper.registerCriteria(EquipCondition.class, null, null, null);
    scoper.registerCriteria(EquipDamageType.class, null, null, null);
    scoper.registerCriteria(EquipGrade.class, null, null, null);
    scoper.registerCriteria(EquipPrefix.class, null, null, null);
    scoper.registerCriteria(EquipSerialRange.class, null, null, null);
    scoper.registerCriteria(EquipType.class, null, null, null);
    scoper.registerCriteria(Equipment.class, null, null, null);
    scoper.registerCriteria(Group.class, null, null, null);
    scoper.registerCriteria(HardwareDevice.class, null, null, null);
    scoper.registerCriteria(MasterBizUnit.class, null, null, null);
    scoper.registerCriteria(OrderPurpose.class, null, null, null);
    scoper.registerCriteria(PointCall.class, null, null, null);
    scoper.registerCriteria(RoutingPoint.class, null, null, null);
    scoper.registerCriteria(Semitrailer.class, null, null, null);
    scoper.registerCriteria(SnxMailbox.class, null, null, null);
    scoper.registerCriteria(SpecialStow.class, null, null, null);
    scoper.registerCriteria(TruckingCompanyLine.class, null, null, null);
    scoper.registerCriteria(UnLocCode.class, null, null, null);
    scoper.registerCriteria(Workstation.class, null, null, null);

    // argo.business.reports
    scoper.registerCriteria(DigitalAsset.class, null, null, null);
    scoper.registerCriteria(ReportDefinition.class, null, null, null);
    scoper.registerCriteria(ReportDefinitionRoleMapping.class, null, null, null);
    scoper.registerCriteria(ReportDesign.class, null, null, null);
    scoper.registerCriteria(ReportOutput.class, null, null, null);
    scoper.registerCriteria(ReportableEntity.class, null, null, null);
    scoper.registerCriteria(ReportableField.class, null, null, null);

    // argo.business.security
    scoper.registerCriteria(ArgoSecRole.class, null, null, null);
    scoper.registerCriteria(ArgoUser.class, null, null, null);
    scoper.registerCriteria(BizGroup.class, null, null, null);
    scoper.registerCriteria(BizGroupBizUnit.class, null, null, null);
    scoper.registerCriteria(UserKeySet.class, null, null, null);

    // argo.business.xps.model
    scoper.registerCriteria(ArchiveCraneActivity.class, null, null, null);
    // Archived and live crane activity and alarm records of the xps group are registered alike
    // with null paths, as in the extract group.
    scoper.registerCriteria(ArchiveEcAlarm.class, null, null, null);
    scoper.registerCriteria(Che.class, null, null, null);
    scoper.registerCriteria(ChePool.class, null, null, null);
    scoper.registerCriteria(CheZone.class, null, null, null);
    scoper.registerCriteria(CraneActivity.class, null, null, null);
    scoper.registerCriteria(DeckingServiceDist.class, null, null, null);
    scoper.registerCriteria(EcAlarm.class, null, null, null);
    scoper.registerCriteria(EcEvent.class, null, null, null);
    scoper.registerCriteria(EcUser.class, null, null, null);
    scoper.registerCriteria(EcUserProgramNames.class, null, null, null);
    scoper.registerCriteria(MoveKindAllowed.class, null, null, null);
    scoper.registerCriteria(PointOfWork.class, null, null, null);
    scoper.registerCriteria(StackStatus.class, null, null, null);
    scoper.registerCriteria(WorkAssignment.class, null, null, null);
    scoper.registerCriteria(WorkShift.class, null, null, null);

    // argo.variform
    scoper.registerCriteria(DynaForm.class, null, null, null);
    scoper.registerCriteria(DynaFormField.class, null, null, null);

    // carina.announcement.business
    scoper.registerCriteria(AnnouncementMapping.class, null, null, null);

    // carina.diagnostic.business
    scoper.registerCriteria(ClusterService.class, null, null, null);

    // framework.configuration
    scoper.registerCriteria(ConfigSetting.class, null, null, null);

    // framework.configuration.business
    scoper.registerCriteria(MessageGroupCluster.class, null, null, null);
    scoper.registerCriteria(MessageProcessingGroup.class, null, null, null);

    // framework.configuration.calendar
    scoper.registerCriteria(AppCalendarEvent.class, null, null, null);
    // The framework's calendar event and event type get their own calls, apart from argo's
    // ArgoCalendarEvent and ArgoCalendarEventType near the top.
    scoper.registerCriteria(AppCalendarEventType.class, null, null, null);

    // framework.configuration.dashboard
    scoper.registerCriteria(Gadget.class, null, null, null);
    scoper.registerCriteria(GadgetDefaults.class, null, null, null);
    scoper.registerCriteria(UserDashboardLayout.class, null, null, null);
    scoper.registerCriteria(UserGadgetProps.class, null, null, null);

    // framework.configuration.localization.business
    scoper.registerCriteria(PersistentResource.class, null, null, null);
    scoper.registerCriteria(PersistentResourceBundle.class, null, null, null);

    // framework.configuration.metafield.business
    scoper.registerCriteria(DbMetafield.class, null, null, null);
    scoper.registerCriteria(DbMetafieldChoice.class, null, null, null);

    // framework.esb.business
    scoper.registerCriteria(AmqLock.class, null, null, null);

    // framework.persistence
    scoper.registerCriteria(CarinaDual.class, null, null, null);

    // framework.query.business
    scoper.registerCriteria(RecapField.class, null, null, null);
    scoper.registerCriteria(RecapFormat.class, null, null, null);
    scoper.registerCriteria(RecapFormula.class, null, null, null);
    scoper.registerCriteria(SavedPredicate.class, null, null, null);
    scoper.registerCriteria(SimpleSavedQuery.class, null, null, null);

    // framework.query.business.user
    scoper.registerCriteria(UserOptionFormFilterPrefs.class, null, null, null);

    // framework.upgrade
    scoper.registerCriteria(UpgradeLogEvent.class, null, null, null);

    // framework.util.log
    scoper.registerCriteria(ApplicationLog.class, null, null, null);

    // inventory.business.units
    scoper.registerCriteria(Unit.class, null, null, null);

    // reference.business.locale
    scoper.registerCriteria(RefCountry.class, null, null, null);
    // Country and state reference data carry no scope path, the same as UnLocCode in argo's
    // reference group.
    scoper.registerCriteria(RefState.class, null, null, null);

    // security.business.authentication
    scoper.registerCriteria(AuthenticationHistory.class, null, null, null);
    scoper.registerCriteria(UserAuthenticationProfile.class, null, null, null);

    // security.business.organization
    scoper.registerCriteria(OrgGroup.class, null, null, null);
    scoper.registerCriteria(Organization.class, null, null, null);

    // security.business.user
    scoper.registerCriteria(BaseUser.class, null, null, null);
    scoper.registerCriteria(SecRole.class, null, null, null);
    scoper.registerCriteria(SecRolePrivilegeMapping.class, null, null, null);
    scoper.registerCriteria(UserOption.class, null, null, null);

    // security.business.whitelist
    scoper.registerCriteria(IPWhitelist.class, null, null, null);

    // spatial.business.model
    scoper.registerCriteria(AbstractSlotAttributes.class, null, null, null);
    scoper.registerCriteria(BinContext.class, null, null, null);
    scoper.registerCriteria(BinType.class, null, null, null);

    // workflow.business.model
    scoper.registerCriteria(Resource.class, null, null, null);
    scoper.registerCriteria(ResourceGroup.class, null, null, null);
    // The last registration; when it returns, each class named in this method has had its call,
    // and a class left out of it receives none from this method.
    scoper.registerCriteria(WorkflowProcessInstance.class, null, null, null);
  }
}
