package com.talbero.argo.presentation;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.portal.IArgoYardBizFacade;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.FreeTextLov;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.spatial.BinField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.apache.log4j.Logger;

/**
 * Builds the lists of values for the argo keys below; each LovKey constant is looked up by its
 * string.
 */
public class ArgoLovFactory implements LovFactory {

    private static final LovKey HAULIER = LovKeyFactory.valueOf("argoLov.haulier");
    private static final LovKey ANYROLE = LovKeyFactory.valueOf("argoLov.anyrole");
    private static final LovKey COMPLEX = LovKeyFactory.valueOf("argoLov.complex");
    private static final LovKey FACILITY = LovKeyFactory.valueOf("argoLov.facility");
    private static final LovKey FACILITY_RELAY_IFT = LovKeyFactory.valueOf("argoLov.facilityRelayIft");
    private static final LovKey FACILITY_INCLUDING_NON_OPERATIONAL = LovKeyFactory.valueOf("argoLov.facilityIncludingNonOperational");
    private static final LovKey FACILITY_WITHOUT_SCOPE = LovKeyFactory.valueOf("argoLov.facilityWithoutScope");
    private static final LovKey NEXT_FACILITY = LovKeyFactory.valueOf("argoLov.next.facility");
    private static final LovKey COMPLEX_LEVEL_FACILITIES = LovKeyFactory.valueOf("argoLov.complexLevelFacilities");
    private static final LovKey RELATIVE_SCOPES = LovKeyFactory.valueOf("argoLov.relativeScopes");
    private static final LovKey SCOPES = LovKeyFactory.valueOf("argoLov.scopes");
    private static final LovKey YARD = LovKeyFactory.valueOf("argoLov.yard");
    private static final LovKey EXCHANGE_AREA = LovKeyFactory.valueOf("argoLov.exchangeArea");
    private static final LovKey QUAY = LovKeyFactory.valueOf("argoLov.quay");
    private static final LovKey CARRIER_SERVICE = LovKeyFactory.valueOf("argoLov.carrierService");
    private static final LovKey CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.carrierVisit");
    private static final LovKey RECTIFY_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.rectifyCarrierVisit");
    private static final LovKey CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS = LovKeyFactory.valueOf("argoLov.carrierVisitIncludingNonOpFacilityVisits");
    private static final LovKey OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.outboundCarrierVisit");
    private static final LovKey RECTIFY_OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.rectifyOutboundCarrierVisit");
    private static final LovKey OB_CARRIER_VISIT_INCLUDING_NON_OP_FACILITY_VISITS = LovKeyFactory.valueOf("argoLov.obCarrierVisitIncludingNonOpFacilityVisits");
    private static final LovKey INTENDED_OUTBOUND_CARRIER_VISIT = LovKeyFactory.valueOf("argoLov.intendedOutboundCarrierVisit");
    private static final LovKey INTENDED_OUTBOUND_CARRIER_VISIT_WITH_MODE = LovKeyFactory.valueOf("argoLov.intendedOutboundCarrierVisitWithMode");
    private static final LovKey VESSEL_VISIT = LovKeyFactory.valueOf("argoLov.vesselVisit");
    private static final LovKey ACTIVE_VESSEL_VISIT = LovKeyFactory.valueOf("argoLov.activeVesselVisit");
    private static final LovKey ACTIVE_VESSEL_AND_TRAIN_VISIT = LovKeyFactory.valueOf("argoLov.activeVesselAndTrainVisits");
    private static final LovKey VESSEL_VISIT_DETAILS_FOR_REPORTS = LovKeyFactory.valueOf("argoLov.vesselVisitDetailssForReports");
    private static final LovKey RAIL_VISIT = LovKeyFactory.valueOf("argoLov.railVisit");
    private static final LovKey COMMODITY = LovKeyFactory.valueOf("argoLov.commodity");
    private static final LovKey CMDY_ARCHETYPE = LovKeyFactory.valueOf("argoLov.cmdyArchetype");
    private static final LovKey EQUIP_GRADE = LovKeyFactory.valueOf("argoLov.eqGrade");
    private static final LovKey EQUIP_CONDITION = LovKeyFactory.valueOf("argoLov.eqCondition");
    private static final LovKey MNR_STATUS = LovKeyFactory.valueOf("argoLov.mnrStatus");

    private static final LovKey ORDER_PURPOSE = LovKeyFactory.valueOf("argoLov.orderPurpose");
    private static final LovKey SPECIAL_STOW = LovKeyFactory.valueOf("argoLov.specialStow");

    private static final LovKey GROUP = LovKeyFactory.valueOf("argoLov.group");
    private static final LovKey EQUIP_FEATURE = LovKeyFactory.valueOf("argoLov.equipFeature");

    private static final LovKey BIZU_ORG = LovKeyFactory.valueOf("argoLov.bizuOrg");
    private static final LovKey BIZ_ROLE_MISC = LovKeyFactory.valueOf("argoLov.bizRoleMisc");
    private static final LovKey MASTER_BIZ_UNIT = LovKeyFactory.valueOf("argoLov.masterBizUnit");
    private static final LovKey MASTER_BIZ_UNIT_MISC = LovKeyFactory.valueOf("argoLov.mbu.misc");
    private static final LovKey MASTER_BIZ_UNIT_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.mbu.line.operator");
    private static final LovKey MASTER_BIZ_UNIT_TRUCKING_COMPANY = LovKeyFactory.valueOf("argoLov.mbu.trucking.company");
    private static final LovKey MASTER_BIZ_UNIT_SHIPPERS_CONSIGNEE = LovKeyFactory.valueOf("argoLov.mbu.shipper.consignee");
    private static final LovKey MASTER_BIZ_UNIT_AGENT = LovKeyFactory.valueOf("argoLov.mbu.agent");
    private static final LovKey MASTER_BIZ_UNIT_RAILROAD = LovKeyFactory.valueOf("argoLov.mbu.shipper.railroad");
    private static final LovKey SCOPES_ALLOWED = LovKeyFactory.valueOf("argoLov.allowed.scopes");
    private static final LovKey EQSRLRNG_EQTYPES = LovKeyFactory.valueOf("argoLov.eqsrlrngEqtype");

    private static final LovKey SNX_MAILBOXES = LovKeyFactory.valueOf("argoLov.mailboxes");
    private static final LovKey CONSOLE_ID = LovKeyFactory.valueOf("argoLov.consoleID");
    private static final LovKey CREDIT_CARD_READER_ID = LovKeyFactory.valueOf("argoLov.creditCardReaderID");
    private static final LovKey REPORT_ALL_ENTITIES = LovKeyFactory.valueOf("argoLov.allEntities");
    private static final LovKey SCOPED_ROLE = LovKeyFactory.valueOf("argoLov.scopedrole");
    private static final LovKey ANNOUNCEMENT_CRUD_SCOPES = LovKeyFactory.valueOf("argoLov.announcementCrudScopes");

    public static final LovKey CHE_ZONE_KINDS = LovKeyFactory.valueOf("argoLov.cheZoneKinds");
    public static final LovKey RAIL_TRACKS = LovKeyFactory.valueOf("argoLov.railTracks");
    private static final LovKey EQ_TYPE_NOMINAL_LENGTH = LovKeyFactory.valueOf("argoLov.eqtypNominalLength");

    private static final Logger LOGGER = Logger.getLogger(ArgoLovFactory.class.getName());
    /**
     * Holds display names, not reporting entity names. getReportableEntities compares them to
     * getDisplayName() by exact, case-sensitive string equality.
     */
    private static final List<String> LICENSED_REPORTABLE_ENTITIES = new ArrayList<String>();

    static {
        // The spelling and case must match the entity's display name exactly ("Equipment block
        // Visit" keeps its lower-case "b"), or the entity is no longer hidden from unlicensed
        // users.
        LICENSED_REPORTABLE_ENTITIES.add("Che Trip Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Che Move Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Yard Block Statistics");
        LICENSED_REPORTABLE_ENTITIES.add("Equipment block Visit");
    }

    public static final LovKey POINT_CALL_DESTINATIONS = LovKeyFactory.valueOf("argoLov.callDestinations");
    public static final LovKey MANIPULATE_WORK_ASSIGNMENT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateWorkAssignmentFields");
    public static final LovKey MANIPULATE_WORK_SHIFT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateWorkShiftFields");
    public static final LovKey MANIPULATE_EC_EVENT_FIELDS = LovKeyFactory.valueOf("argoLov.manipulateECEventFields");
    public static final LovKey POINTS_OF_WORK_WITH_CHES = LovKeyFactory.valueOf("argoLov.pointsOfWorkWithChes");
    public static final LovKey POINTS_OF_WORK = LovKeyFactory.valueOf("argoLov.pointsOfWork");
    private static final LovKey WI_MOVE_KINDS = LovKeyFactory.valueOf("argoLov.wiMoveKinds");

    private static final LovKey ACTIVE_VESSEL_VISITS_FOR_SERVICE_ORDER = LovKeyFactory.valueOf("argoLov.activeVesselVisitsForServiceOrder");
    private static final LovKey ACTIVE_TRAIN_VISITS_FOR_SERVICE_ORDER = LovKeyFactory.valueOf("argoLov.activeTrainVisitsForServiceOrder");
    private static final LovKey PORT_ROUTING_POINTS = LovKeyFactory.valueOf("argoLov.portRoutingPoints");
    private static final LovKey PORT_DESTINATION_POINTS = LovKeyFactory.valueOf("argoLov.portDestinationPoints");
    private static final LovKey ALL_SUBSEQUENT_FACILITIES = LovKeyFactory.valueOf("argoLov.subsequentFacilities");

    public static final LovKey ALL_FACILITIES_EXCEPT_CURRENT = LovKeyFactory.valueOf("argoLov.allFacilitiesExceptCurrent");

    private Lov _carrierModeLov;
    private Lov _carrierModeImportLov;
    private Lov _referenceEntityNamesLov;

    /**
     * Create a Lov for the available Reporting Entities.
     */
    private static Lov fetchReportingEntity(RequestContext inRequestContext) {
        // The list has already had the licensed analytics entities removed when neither MONITOR
        // nor ANALYTICS is licensed.
        List<IReportableEntity> reportableEntitiesList = getReportableEntities(inRequestContext.getUserContext());

        ValueObject[] repEntityVO = new ValueObject[reportableEntitiesList.size()];

        for (int i = 0; i < reportableEntitiesList.size(); i++) {
            IReportableEntity reportableEntity = reportableEntitiesList.get(i);

            ValueObject vo = new ValueObject("ReportingEntityVo");

            String reportingEntityName = reportableEntity.getReportingEntityName();
            vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_ENTITY_NAME, reportingEntityName);

            // The key is built from the upper-cased entity name with spaces kept. For example,
            // "Che Trip Statistics" gives "RPT_CHE TRIP STATISTICS_NAME".
            PropertyKey key = PropertyKeyFactory.valueOf("RPT_" + reportingEntityName.toUpperCase() + "_NAME");

            // Falls back to the entity's own display name when no translation exists for the built
            // key.
            if (key != null && inRequestContext.getMessageTranslator().isMessageAvailable(key)) {
                vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_DISPLAY_NAME, FrameworkPresentationUtils.getTranslation(key));
            } else {
                vo.setFieldValue(ArgoBizMetafield.REPORTING_ENTITY_DISPLAY_NAME, reportableEntity.getDisplayName());
            }

            repEntityVO[i] = vo;

        }

        // One label-only entry per value object, in the order the facade returned the entities.
        CustomValuesLov customValuesLov = new CustomValuesLov(repEntityVO, Style.LABEL_ONLY);

        return customValuesLov;
    }

    private static List<IReportableEntity> getReportableEntities(UserContext inUserContext) {
        // Either feature is enough. The result is unboxed in the loop below.
        Boolean hasLicense = hasMensaLicense(inUserContext);
        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        IReportableEntity[] reportableEntities = reportBizFacade.getAllReportableEntities(inUserContext, MessageCollectorFactory.createMessageCollector());
        List<IReportableEntity> reportableEntitiesList = new ArrayList<IReportableEntity>(Arrays.asList(reportableEntities));
        // Matches are collected first and removed after the loop, because removing while iterating
        // the same list would throw ConcurrentModificationException.
        List<IReportableEntity> removeList = new ArrayList<IReportableEntity>();
        for (IReportableEntity reportableEntity : reportableEntitiesList) {//this is done because Analytics related reports should be allowed only if MONITOR or ANALYTICS
            //license is provided
            if (LICENSED_REPORTABLE_ENTITIES.contains(reportableEntity.getDisplayName()) && !hasLicense)
                removeList.add(reportableEntity);
        }
        // removeAll uses equals(), so every instance equal to a collected entity is dropped.
        reportableEntitiesList.removeAll(removeList);
        return reportableEntitiesList;
    }

    private static Boolean hasMensaLicense(UserContext inUserContext) {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IFeatureId monitor = FeatureIdFactory.valueOf("MONITOR");
        IFeatureId analytics = FeatureIdFactory.valueOf("ANALYTICS");
        // Evaluation stops at ANALYTICS when that feature is present, so MONITOR is only checked
        // without it.
        return licenseManager.hasFeature(inUserContext, analytics) || licenseManager.hasFeature(inUserContext, monitor);
    }

    /**
     * fetches the transfer zones of the current yard
     */
    private static Lov fetchAllTransferZones(LovKey inLovKey, RequestContext inRequestContext) {
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            inRequestContext.getUserContext();
            // The yard comes from the request context. fetchYardBlocksLov instead takes it from
            // the parent key.
            Serializable yardGkey = ContextHelper.getYardKey(inRequestContext);
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForTransferZonesInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            if (result != null && result.getTotalResultCount() > 0) {
                // The bounds are the result's own first and last indexes, both inclusive, not 0 to
                // count-1.
                for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                    ValueHolder vao = result.getValueHolder(i);
                    // The block name is used as both value and label, so the user sees and submits
                    // the same string.
                    String value = (String) vao.getFieldValue(BinField.ABN_NAME);
                    String label = (String) vao.getFieldValue(BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(label, value));
                }
            }
        } catch (Exception e) {
            // Any failure returns the entries added so far, possibly none, and is logged only at
            // debug level.
            LOGGER.debug("Exception while populating Transfer zone List: " + e);
        }
        return basicLov;
    }


    /**
     * fetches all facility bollards
     */
    private static Lov fetchAllBollards(LovKey inLovKey, RequestContext inRequestContext) {
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            IArgoYardBizFacade argoYardBizFacade = (IArgoYardBizFacade) PortalApplicationContext.getBean("argoYardBizFacade");
            List<String> result = null;
            if (argoYardBizFacade != null) {
                result = argoYardBizFacade.getBollardsWithLocation(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector());
                // Bollards are listed in natural String order, which is case-sensitive, rather
                // than in facade order.
                Collections.sort(result);
                if (result != null && !result.isEmpty()) {
                    for (int i = 0; i < result.size(); i++) {
                        String aBollard = result.get(i);
                        basicLov.addLovEntry(new LocalizedLovValue(aBollard, aBollard));
                    }
                }
            }
        } catch (Exception e) {
            // As with the other fetchers, a failure yields a partial or empty list instead of an
            // error.
            LOGGER.debug("Exception while populating Bollard List: " + e);
        }
        return basicLov;
    }

    /**
     * fetches the ASC blocks of the current yard
     */
    private static Lov fetchAllAscYardBlocks(LovKey inLovKey, RequestContext inRequestContext) {
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            inRequestContext.getUserContext();
            Serializable yardGkey = ContextHelper.getYardKey(inRequestContext);
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForAscBlocksInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            if (result != null && result.getTotalResultCount() > 0) {
                for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                    ValueHolder vao = result.getValueHolder(i);
                    String value = (String) vao.getFieldValue(BinField.ABN_NAME);
                    String label = (String) vao.getFieldValue(BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(label, value));
                }
            }
        } catch (Exception e) {
            LOGGER.debug("Exception while populating Yard Block List: " + e);
        }
        return basicLov;
    }

    /**
     * fetches the blocks of the yard given by the parent key
     */
    private static Lov fetchYardBlocksLov(LovKey inLovKey, RequestContext inRequestContext) {
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        try {
            // The key must be a ParentDependentLovKey. Any other key throws ClassCastException,
            // which the catch turns into an empty list.
            com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey parentLovKey = (com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey) inLovKey;
            Serializable yardGkey = parentLovKey.getParentGkey();
            IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
            QueryResult result = argoBizFacade.findIdsForBlocksInYard(inRequestContext.getUserContext(), MessageCollectorFactory.createMessageCollector(), yardGkey);
            String yardBlockCode;
            if (result != null) {
                // This loop reads values by row index 0 to count-1 through getValue, unlike the
                // first-to-last loops used for transfer zones and ASC blocks.
                for (int i = 0; i < result.getTotalResultCount(); i++) {
                    yardBlockCode = (String) result.getValue(i, BinField.ABN_NAME);
                    basicLov.addLovEntry(new LocalizedLovValue(yardBlockCode, yardBlockCode));
                }
            }
        } catch (Exception e) {
            LOGGER.debug("Exception while populating Yard Block List: " + e);
        }
        return basicLov;
    }


    /**
     * fetches the rail track names of the active yard
     */
    private static Lov fetchRailTracksLov(LovKey inLovKey, RequestContext inRequestContext) {
        // Unlike the other fetchers, this method has no try/catch, so an exception from the facade
        // reaches the caller.
        BasicLov basicLov = new BasicLov();
        basicLov.setStyle(Style.LABEL_ONLY);
        UserContext uc = inRequestContext.getUserContext();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
        List<String> result = argoBizFacade.getRailTrackNamesInActiveYard(uc, mc);
        // Errors are shown to the user in a dialog, but any track names returned are still added.
        if (mc.hasError()) {
            MessageDialog.showMessageDialog(mc, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
        if (result != null) {
            for (String trackName : result) {
                basicLov.addLovEntry(
                        new LocalizedLovValue(trackName,
                                trackName)
                );
            }
        }
        return basicLov;
    }

    /**
     * Offers the distinct, non-null values of the right-most node of inFieldId from inBaseEntity,
     * limited to rows whose inScopeField equals the current operator key.
     */
    public static Lov createFreeTextLov(MetafieldId inFieldId, String inBaseEntity, MetafieldId inScopeField, RequestContext inRequestContext) {
        DomainQuery dq = QueryUtils.createDomainQuery(inBaseEntity);
        MetafieldId nodeFieldId = inFieldId.getMfidRightMostNode();
        dq.addDqField(nodeFieldId);
        dq.setDqFieldsDistinct();
        dq.addDqPredicate(PredicateFactory.isNotNull(nodeFieldId));
        // No total count is needed for a free-text suggestion list, so the count query is skipped.
        dq.setRequireTotalCount(false);
        dq.addDqPredicate(PredicateFactory.eq(inScopeField, ContextHelper.getOperatorKey(inRequestContext)));
        return new FreeTextLov(dq, Style.LABEL_ONLY, nodeFieldId);
    }



    /**
     * Lists the flexible scopes an announcement may be created at. Only levels at or above
     * max(broadest allowed max level, 3) are offered.
     */
    private static Lov createAnnouncementCrudScopes(final RequestContext inRequestContext) {
        ScopeCoordinates broadestAllowedScopeCoordinates = inRequestContext.getUserContext().getBroadestAllowedScope();
        int maxScopeLevel = broadestAllowedScopeCoordinates.getMaxScopeLevel();
        int minScopeLevel = broadestAllowedScopeCoordinates.getMinScopeLevel();
        int broadestScopeLevel = minScopeLevel;
        // announcements never offer a scope broader than level 3
        if (maxScopeLevel < 3) {
            broadestScopeLevel = 3;
        } else {
            broadestScopeLevel = maxScopeLevel;
        }
        EntityScoper entityScoper = (EntityScoper) Roastery.getBean("entityScoper");

        // The 5 is only an initial capacity. The list grows if more scopes qualify.
        Collection<LovValue> lovOfNodes = new ArrayList<LovValue>(5);

        List<IScopeEnum> scopes = entityScoper.getSupportedFlexibleScopeEnumList();
        BasicLov lov = new BasicLov();
        for (IScopeEnum scopeEnum : scopes) {
            // Scopes keep the order of getSupportedFlexibleScopeEnumList.
            if (broadestScopeLevel <= scopeEnum.getScopeLevel().intValue()) {
                // The value is the scope level as a string, such as "3". The label is the scope's
                // description key.
                LovValue newLov = new LabelAndValue(scopeEnum.getDescriptionPropertyKey(), String.valueOf(scopeEnum.getScopeLevel()));
                lovOfNodes.add(newLov);
            }
        }
        lov.setCollection(lovOfNodes);
        return lov;
    }
}
