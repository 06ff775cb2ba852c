/*
 * Test suite that builds a NoticeRequestFormController on the test request context and checks
 * three of its lookups for each logical entity type. setUp fills two maps of expected labels:
 * event type keys for five entities, and path-to-business-unit labels for three. Event types and
 * paths are fetched as LOVs through the context's LovFactory, and each check passes only if some
 * entry's label equals the expected string. Predicate fields are compared with the entity enum's
 * own lists.
 */
package com.talbero.services.presentation.controller;

import com.google.common.collect.Maps;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.testng.annotations.BeforeMethod;

public class LogicalEntityNoticeRequestFormControllerSaTestSuite extends UlcContextSaTestBase {

    public LogicalEntityNoticeRequestFormControllerSaTestSuite(String inName) {
        super(inName);
    }

    @Override
    @BeforeMethod
    protected void setUp() throws Exception {
        super.setUp();

        // Expected label of a path-to-business-unit LOV entry for each entity; only these three
        // entities are checked for paths.
        LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP.put(LogicalEntityEnum.UNIT, UNIT_LINE_OPERATOR);
        LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP.put(LogicalEntityEnum.VV, VESSEL_LINE_OPERATOR);
        LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP.put(LogicalEntityEnum.BKG, BOOKING_LINE_OPERATOR);

        // Expected event type labels are the event keys, for example UNIT must offer the key of
        // UNIT_STUFF. The map is static, but each setUp puts the same keys again, so repeated runs
        // leave the same five entries.
        LOGICAL_ENTITY_EVENT_MAP.put(LogicalEntityEnum.UNIT, EventEnum.UNIT_STUFF.getKey());
        LOGICAL_ENTITY_EVENT_MAP.put(LogicalEntityEnum.VV, EventEnum.UPDATE_VV.getKey());
        LOGICAL_ENTITY_EVENT_MAP.put(LogicalEntityEnum.RV, EventEnum.UPDATE_RV.getKey());
        LOGICAL_ENTITY_EVENT_MAP.put(LogicalEntityEnum.BKG, EventEnum.BOOKING_CREATE.getKey());
        LOGICAL_ENTITY_EVENT_MAP.put(LogicalEntityEnum.RCARV, EventEnum.RAILCAR_DAMAGED.getKey());
    }


    public void testControllerApis() {
        NoticeRequestFormController controller = new NoticeRequestFormController(getRequestContext(), new PresentationHelper());
        // Each assertion walks its own set of entities, so a failure points at the lookup that
        // broke.
        assertEventTypes(controller);
        assertPathToBizUnits(controller);
        assertPredicateFields(controller);
    }

    private static void assertPredicateFields(NoticeRequestFormController inController) {
        List<LogicalEntityEnum> enumList = LogicalEntityEnum.getEnumList();
        new ArrayList<>(enumList.size());
        for(LogicalEntityEnum logicalEntity: enumList) {
            // NA is skipped
            if(LogicalEntityEnum.NA.equals(logicalEntity)) {
                continue;
            }
            MetafieldIdList predicateFieldIds = logicalEntity.getPredicateFields();
            // Entities whose enum has no predicate fields, or an empty list, are not checked
            // against the controller.
            if(predicateFieldIds != null && predicateFieldIds.iterator().hasNext() ) {
                MetafieldIdList predicateFieldIdList = inController.getPredicateFields(logicalEntity);
                // The controller's list must hold the same fields as the enum's list for that
                // entity.
                assertTrue(predicateFieldIds.containsSameFields(predicateFieldIdList));
            }
        }
    }

    private void assertEventTypes(NoticeRequestFormController inController) {
        // The keys come from the map itself, so hasValuePresent always finds an expected label for
        // them.
        for(LogicalEntityEnum logicalEntity : LOGICAL_ENTITY_EVENT_MAP.keySet()) {
            IDomainQueryLovKey eventTypeLovKey = inController.getEventTypeLovKey(logicalEntity);
            Collection<LovValue> eventTypeLovValues = retrieveCollection(getRequestContext(), eventTypeLovKey);
            assertTrue(hasValuePresent(eventTypeLovValues, logicalEntity, true));
        }
    }

    private void assertPathToBizUnits(NoticeRequestFormController inController) {
        for(LogicalEntityEnum logicalEntity : LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP.keySet()) {
            LogicalEntityFieldsLovKey pathLovKey = inController.getPathToBizFields(logicalEntity);
            Collection<LovValue> eventTypeLovValues = retrieveCollection(getRequestContext(), pathLovKey);
            assertTrue(hasValuePresent(eventTypeLovValues, logicalEntity, false));
        }
    }

    private static Collection<LovValue> retrieveCollection(@NotNull RequestContext inRequestContext, LovKey inLovKey) {
        LovFactory lovFactory = inRequestContext.getLovFactory();
        // Fetches the LOV for the key in the given request context, then reads its whole
        // collection, passing null as the second argument.
        Lov lov = lovFactory.fetchLov(inLovKey, inRequestContext);
        return lov.getCollection(inRequestContext, null);
    }

    private boolean hasValuePresent(Collection<LovValue> inLovValues, LogicalEntityEnum inEntityType, boolean inIsEvent) {
        // The flag picks which expected-label map to use: events when true, business-unit paths
        // when false.
        Map<LogicalEntityEnum, String> entityEnumStringMap = inIsEvent? LOGICAL_ENTITY_EVENT_MAP : LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP;
        boolean lovHasValue = false;
        // A null or empty LOV collection counts as a miss, so the assertion fails.
        if(inLovValues != null && !inLovValues.isEmpty()) {
            for(LovValue lv : inLovValues) {
                String lovValueLabel = lv.getLabel(getRequestContext());
                // The expected string is the receiver, so an entry with a null label simply does
                // not match.
                if(entityEnumStringMap.get(inEntityType).equals(lovValueLabel)) {
                    lovHasValue = true;
                    break;
                }
            }
        }
        return lovHasValue;
    }

    /**
     * Units and bookings both expect the same "Line Operator" path label; vessel visits expect
     * "Vessel Line Operator".
     */
    private static final String UNIT_LINE_OPERATOR = "Line Operator";
    private static final String BOOKING_LINE_OPERATOR = "Line Operator";
    private static final String VESSEL_LINE_OPERATOR = "Vessel Line Operator";

    private static final Map<LogicalEntityEnum, String> LOGICAL_ENTITY_EVENT_MAP = Maps.newHashMap();
    private final Map<LogicalEntityEnum, String> LOGICAL_ENTITY_PATH_TO_BIZ_UNIT_MAP = Maps.newHashMap();

}
