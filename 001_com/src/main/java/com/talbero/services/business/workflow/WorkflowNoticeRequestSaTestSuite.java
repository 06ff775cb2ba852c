/*
 * Checks end to end that recording CHE events runs a workflow through notice requests. setUp
 * stores a CHE with maximum TEU 0, a resource group from WorkflowNoticeRequestResources, three
 * notice requests (one CREATE_ONE and then two SIGNAL, each tied to its own notifiable event type)
 * and a Groovy code extension. The test fires the three events in order and, after each one, polls
 * the CHE until its maximum TEU reads 1, 2 and then 3. The gkeys are kept in static fields that
 * setUp fills and the test and tearDown read back. Every step opens and ends its own Hibernate
 * session.
 */
package com.talbero.services.business.workflow;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.business.Extension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.atoms.WorkflowActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.rules.EventType;
import com.talbero.workflow.WorkflowField;
import com.talbero.workflow.business.ResourceGroupLoader;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.extension.WorkflowExtensionTypes;
import com.talbero.workflow.util.WorkflowTestUtils;
import com.talbero.xpscache.XpsDbManagerId;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.log4j.Logger;

public class WorkflowNoticeRequestSaTestSuite extends BaseArgoTestCase {
    public WorkflowNoticeRequestSaTestSuite(String inS) {
        super(inS);
    }

    // ----------------- JUnit Boilerplate ---------------- //

    /**
     * Managing the Hibernate session. We need to start the session before you
     * can use any business entities, and end it when you're done.
     *
     * @throws Exception if error
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        startHibernateAtYard1111();

        // findOrCreate reuses a CHE left over from an earlier run, and resetting its maximum TEU
        // to 0 gives the later expected values 1, 2 and 3 a known starting point.
        _cheGkey = setupChe(_cheId);
        ResourceGroup resourceGroup = setupResourceGroup();
        // The order matters: the test fires request 1 (CREATE_ONE) before the two SIGNAL requests.
        _request1Gkey = setupNoticeRequest(EVENT_TYPE_ID1, WorkflowActionEnum.CREATE_ONE, resourceGroup);
        _request2Gkey = setupNoticeRequest(EVENT_TYPE_ID2, WorkflowActionEnum.SIGNAL, resourceGroup);
        _request3Gkey = setupNoticeRequest(EVENT_TYPE_ID3, WorkflowActionEnum.SIGNAL, resourceGroup);
        // The extension is loaded inside the same session that holds the setup entities.
        loadCodeExtension("testdata/workflow/WorkflowNoticeRequestTestCallback.groovy");
        endHibernate();
    }

    private Serializable setupChe(String inCheId) {
        XpsDbManagerId.registerEntity(Che.class, 11);
        Che che = Che.findOrCreateChe(inCheId, ContextHelper.getThreadYard(), true);
        che.setCheMaximumTeu(0L);
        return che.getCheGkey();
    }

    private ResourceGroup setupResourceGroup() {
        WorkflowNoticeRequestResources inResources = new WorkflowNoticeRequestResources();
        ResourceGroupLoader resourceLoader = new ResourceGroupLoader();
        ResourceGroup resourceGroup = resourceLoader.saveResourceGroup(ContextHelper.getThreadUserContext(), inResources);
        _resourceGroupGkey = resourceGroup.getResgrpGkey();
        return resourceGroup;
    }

    private Serializable setupNoticeRequest(String inEventTypeId, WorkflowActionEnum inWorkflowAction, ResourceGroup inResourceGroup) {
        // The event type id is passed as both of the first two arguments, and the notifiable flag
        // is set again on every run, even when the type already exists.
        EventType et = EventType.findOrCreateEventType(inEventTypeId, inEventTypeId, LogicalEntityEnum.CHE, null);
        et.setFieldValue(ServicesField.EVNTTYPE_IS_NOTIFIABLE, Boolean.TRUE);

        // The query matches all five fields the request will be given, so a rerun finds its
        // earlier request instead of creating a duplicate; getUniqueEntityByDomainQuery expects at
        // most one match.
        DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.CHE))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, NoticeActionEnum.WORK_FLOW))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE, et.getEvnttypeGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_WORKFLOW_ACTION, inWorkflowAction))
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP, inResourceGroup.getResgrpGkey()));
        NoticeRequest request = (NoticeRequest) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        // A new request gets the same five values the query searched on, so the next run's lookup
        // will find it.
        if (request == null) {
            request = new NoticeRequest();
            request.setFieldValue(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.CHE);
            request.setFieldValue(ServicesField.NOTICE_EVENT_TYPE, et);
            request.setFieldValue(ServicesField.NOTICE_ACTION, NoticeActionEnum.WORK_FLOW);
            request.setFieldValue(ServicesField.NOTICE_WORKFLOW_ACTION, inWorkflowAction);
            request.setFieldValue(ServicesField.NOTICE_WORKFLOW_RESOURCE_GROUP, inResourceGroup);
            HibernateApi.getInstance().save(request);
        }
        return request.getNoticeGkey();
    }

    @Override
    protected void tearDown() throws Exception {
        // The parent teardown runs first, and then a fresh session is opened for this suite's own
        // cleanup.
        super.tearDown();
        startHibernateAtYard1111();
        // The extension name is derived from the file name in the same way as in
        // loadCodeExtension, so the record created in setUp is the one removed.
        WorkflowTestUtils.deleteExtension(ContextHelper.getThreadUserContext(),
            WorkflowTestUtils.getExtensionName(new File("testdata/workflow/WorkflowNoticeRequestTestCallback.groovy").getName()));
        // Process instances for the CHE are removed before the resource group is purged.
        deleteWorkflow(_resourceGroupGkey, _cheGkey);
        deleteEventTypeAndNoticeRequest(_request1Gkey);
        deleteEventTypeAndNoticeRequest(_request2Gkey);
        deleteEventTypeAndNoticeRequest(_request3Gkey);
        endHibernate();
    }

    @SuppressWarnings("unchecked")
    private void delete(Class inClass, Serializable inGkey) {
        Object object = HibernateApi.getInstance().load(inClass, inGkey);
        // Deletes only when load returns an object.
        if (object != null) {
            HibernateApi.getInstance().delete(object);
        }
    }

    private void deleteWorkflow(Serializable inGroupGkey, Serializable inCheGkey) {
        // Instances are matched by the CHE gkey together with the entity type string "Che".
        DomainQuery dq = QueryUtils
            .createDomainQuery("WorkflowProcessInstance")
            .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_GKEY, inCheGkey))
            .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_TYPE, "Che"));
        HibernateApi.getInstance().deleteByDomainQuery(dq);
        ResourceGroup resourceGroup = HibernateApi.getInstance().load(ResourceGroup.class, inGroupGkey);
        if(resourceGroup != null){
            resourceGroup.purge();
        }
    }

    private void deleteEventTypeAndNoticeRequest(Serializable inRequestGkey) {
        // The request's event type is deleted first, then the request itself.
        NoticeRequest request = HibernateApi.getInstance().load(NoticeRequest.class, inRequestGkey);
        if (request != null) {
            EventType et = request.getNoticeEventType();
            HibernateApi.getInstance().delete(et);
            HibernateApi.getInstance().delete(request);
        }
    }

    public void testWorkflowInvocation(){
        // Each fired event is expected to raise the CHE maximum TEU by exactly one, so the
        // expected values are 1, 2 and 3.
        fireEvent(_request1Gkey, _cheGkey);
        verifyWf(_cheGkey, 1L);
        fireEvent(_request2Gkey, _cheGkey);
        // An extra pause follows the second event, before the polling starts.
        sleep(200);
        verifyWf(_cheGkey, 2L);
        fireEvent(_request3Gkey, _cheGkey);
        verifyWf(_cheGkey, 3L);
    }


    private void fireEvent(Serializable inNoticeGkey, Serializable inCheGkey){
        startHibernateAtYard1111();
        // The request is loaded only to reach its event type; the CHE is the entity the event is
        // recorded against.
        NoticeRequest request = HibernateApi.getInstance().load(NoticeRequest.class, inNoticeGkey);
        EventType et = request.getNoticeEventType();
        Che che = HibernateApi.getInstance().load(Che.class, inCheGkey);

        ServicesManager servicesManager = (ServicesManager) Roastery.getBean("servicesManager");
        try {
            // The note passed with the event is "Fire " followed by the event type's external id.
            servicesManager.recordEvent(et, "Fire " + et.getExternalId(), null, null, che);
        } catch (Exception inE) {
            // Any failure is logged at info level with its message only, then replaced by a
            // BizFailure, so the test stops at the first event that cannot be recorded.
            LOGGER.info(inE.getMessage());
            throw BizFailure.create("Could not record event for workflow test");
        }
        endHibernate();
    }

    private void verifyWf(Serializable inCheGkey, Long inMaxTeu){
        startHibernateAtYard1111();
        // Only the maximum TEU column of the one CHE is read, so row 0 holds the value.
        DomainQuery dq = QueryUtils.createDomainQuery("Che").addDqField(ArgoField.CHE_MAXIMUM_TEU).addDqPredicate(PredicateFactory.eq(ArgoField.CHE_GKEY, inCheGkey));
        Long maxTeu = null;
        // Because the bound is inclusive, the loop makes up to 101 reads (_maxLoops is 100),
        // sleeping _waitSecs before each one, and stops early at the first read that matches.
        for (int i = 0; i <= _maxLoops; i++) {
            sleep(_waitSecs);
            QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
            maxTeu = (Long) result.getValue(0, ArgoField.CHE_MAXIMUM_TEU);
            if (maxTeu.equals(inMaxTeu)) {
                break;
            }
        }
        endHibernate();
        // If no read matched, the assertion reports the last value read.
        assertEquals("Che max teu not updated by Workflow", inMaxTeu, maxTeu);
    }

    private Extension loadCodeExtension(String inFileName) throws IOException {
        ScopeCoordinates scopeCoordinates = ContextHelper.getThreadUserContext().getScopeCoordinate();
        // A global user context uses the global level with a null scope gkey; otherwise the
        // context's lowest scope level and its coordinate at that level are used.
        Long scopeLevel = ScopeCoordinates.GLOBAL_LEVEL;
        Serializable scopeGkey = null;
        if (!scopeCoordinates.isScopeGlobal()) {
            scopeLevel = new Long(scopeCoordinates.getMinScopeLevel());
            scopeGkey = scopeCoordinates.getScopeLevelCoord(scopeLevel.intValue());
        }

        File wfMapTestFile = new File(inFileName);
        String extName = WorkflowTestUtils.getExtensionName(wfMapTestFile.getName());
        String extText = WorkflowTestUtils.getFileContent(wfMapTestFile);

        DomainQuery dq = QueryUtils.createDomainQuery("Extension")
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, extName))
            .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE))
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SCOPE_LEVEL, scopeLevel));
        // The scope gkey is only filtered on when the scope is not global, and scoping is disabled
        // so that the current user scope does not filter the explicit lookup.
        if (!scopeCoordinates.isScopeGlobal()) {
            dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SCOPE_GKEY, scopeGkey));
        }
        dq.setScopingEnabled(false);

        Extension extension = (Extension) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        if (extension == null) {
            extension = new Extension();
            extension.setExtName(extName);
            extension.setExtType(WorkflowExtensionTypes.WORKFLOW_CODE_EXTENSION.getTypeId());
            extension.setExtLang(ExtensionLanguageEnum.GROOVY);
            // getBytes uses the platform default charset.
            extension.setExtContents(extText.getBytes());
            extension.setExtScopeLevel(scopeLevel);
            // String.valueOf turns a null global scope gkey into the text "null".
            extension.setExtScopeGkey(String.valueOf(scopeGkey));
            HibernateApi.getInstance().save(extension);
        } else {
            // An existing extension keeps its name, type and scope; only its contents are replaced
            // with the file text.
            extension.setExtContents(extText.getBytes());
        }
        return extension;
    }

    // ----------------------- Vars ----------------------- //

    private static int _maxLoops = 100;
    /**
     * The wait before each poll in verifyWf.
     */
    private static int _waitSecs = 3;

    private static String _cheId = "CHETEST01";
    /**
     * These gkeys are static so that setUp, the test and tearDown all share the values setUp
     * stores.
     */
    private static Serializable _cheGkey;
    public static String EVENT_TYPE_ID1 = "CHEVENT1";
    public static String EVENT_TYPE_ID2 = "CHEVENT2";
    public static String EVENT_TYPE_ID3 = "CHEVENT3";
    private static Serializable _request1Gkey;
    private static Serializable _request2Gkey;
    private static Serializable _request3Gkey;
    private static Serializable _resourceGroupGkey;
    private static Serializable _resourceGkey;
    private static String WF_RESOURCE_NAME = "WF_NOTICE_TEST";
    private static String WF_FILE_NAME = "WorkflowNoticeRequestTest.bpbm";
    private static String WF_TYPE = "org.drools.builder.ResourceType.BPMN2";
    private static String WF_CREATOR = "JUNIT";

    private static final Logger LOGGER = Logger.getLogger(WorkflowNoticeRequestSaTestSuite.class);
}
