/*
 * Starts jBPM processes from a stored resource group and routes later events to them.
 * startProcessInstance gets or compiles a stateful session per exact resource set in getSession,
 * takes an id from nextProcessId, saves a WorkflowProcessInstance and starts the process.
 * sendEvent looks that id up in _running and signals the engine. A session is shared by every
 * process of its resource set, so calls on it hold its monitor.
 */
package com.talbero.workflow.business;

import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.workflow.WorkflowField;
import com.talbero.workflow.business.api.IWorkflowManager;
import com.talbero.workflow.business.model.Resource;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.business.model.WorkflowProcessInstance;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.drools.KnowledgeBase;
import org.drools.KnowledgeBaseFactory;
import org.drools.builder.KnowledgeBuilder;
import org.drools.builder.KnowledgeBuilderFactory;
import org.drools.builder.ResourceType;
import org.drools.io.ResourceFactory;
import org.drools.runtime.StatefulKnowledgeSession;
import org.drools.runtime.process.ProcessInstance;

/**
 * Runs the workflow processes of the resource groups on jBPM 5: the process resources of a group
 * (BPMN2) are compiled into a knowledge base, kept for the next start of the same resources, whose
 * session runs the group's processes. Each process started is recorded as a WorkflowProcessInstance,
 * numbered in the data base, and the events signalled to that number reach the running process.
 * The processes wait in this server's memory: a process started before the server was restarted
 * receives no more events.
 */
public class WorkflowManager implements IWorkflowManager {

    @Override
    public Long startProcessInstance(ResourceGroup inResourceGroup, String inProcessName, Map<String, Object> inParameters) {
        // The session is fetched first, so resources that fail to compile throw before an id is
        // taken or an instance is saved.
        StatefulKnowledgeSession session = getSession(inResourceGroup);
        Long processId = Long.valueOf(nextProcessId());
        // The entity type and gkey come from the WORKFLOW_ENTITY_TYPE and WORKFLOW_ENTITY_GKEY
        // parameters; the constructor turns the gkey into a Long.
        WorkflowProcessInstance instance = new WorkflowProcessInstance(inResourceGroup, processId, inProcessName,
                (String) inParameters.get("WORKFLOW_ENTITY_TYPE"), (Serializable) inParameters.get("WORKFLOW_ENTITY_GKEY"));
        HibernateApi.getInstance().save(instance);
        LOGGER.info("starting workflow process " + inProcessName + " (" + processId + ") for " + instance.getWpiEntityType() + " "
                + instance.getWpiEntityGkey());
        // Locking the session object serializes starts on a shared session with sendEvent calls on
        // that same session.
        synchronized (session) {
            ProcessInstance process = session.startProcess(inProcessName, inParameters);
            // A process that ends during startProcess is not tracked, so events sent to its id
            // later are rejected.
            if (process.getState() == ProcessInstance.STATE_ACTIVE) {
                _running.put(processId, new RunningProcess(session, process.getId()));
            }
        }
        // The returned id is this module's own number, not the engine's id, which is kept only in
        // RunningProcess.
        return processId;
    }

    @Override
    public void sendEvent(String inEventType, IBusEvent inEvent, Long inProcessInstanceId) {
        RunningProcess running = _running.get(inProcessInstanceId);
        // Unknown ids include processes already finished, ones that ended on start, and ones
        // started before a restart.
        if (running == null) {
            throw BizFailure.create("workflow process instance " + inProcessInstanceId + " is not running");
        }
        LOGGER.info("signalling event " + inEventType + " to workflow process " + inProcessInstanceId);
        synchronized (running._session) {
            running._session.signalEvent(inEventType, inEvent, running._engineId);
            // The process is looked up again after the signal, because the event may have
            // completed it. A null or inactive process is dropped from _running.
            ProcessInstance process = running._session.getProcessInstance(running._engineId);
            if (process == null || process.getState() != ProcessInstance.STATE_ACTIVE) {
                _running.remove(inProcessInstanceId);
            }
        }
    }

    /**
     * The session of the knowledge base of the group's resources, made at the first start.
     */
    private StatefulKnowledgeSession getSession(ResourceGroup inResourceGroup) {
        Map<Long, Resource> byGkey = new TreeMap<Long, Resource>();
        for (Resource resource : inResourceGroup.getResgrpResources()) {
            byGkey.put(resource.getResGkey(), resource);
        }
        // The key is the group gkey and its sorted resource gkeys, for example "7:[3, 5, 12]". A
        // group whose resources were saved again therefore gets a new session rather than the old
        // one.
        String key = inResourceGroup.getResgrpGkey() + ":" + byGkey.keySet();
        // Lookup, compile and put happen under one lock, so each key is compiled once even when
        // starts overlap.
        synchronized (_sessions) {
            StatefulKnowledgeSession session = _sessions.get(key);
            if (session == null) {
                KnowledgeBuilder builder = KnowledgeBuilderFactory.newKnowledgeBuilder();
                for (Resource resource : byGkey.values()) {
                    String typeName = resource.getResType();
                    // Type names are cut after their last dot, so
                    // "org.drools.builder.ResourceType.BPMN2" becomes "BPMN2". An unknown name
                    // throws.
                    ResourceType type = ResourceType.getResourceType(typeName.substring(typeName.lastIndexOf('.') + 1));
                    if (type == null) {
                        throw BizFailure.createProgrammingFailure("unknown workflow resource type " + typeName);
                    }
                    builder.add(ResourceFactory.newByteArrayResource(resource.getResContent()), type);
                }
                if (builder.hasErrors()) {
                    throw BizFailure.createProgrammingFailure("the processes of " + inResourceGroup.getResgrpName() + " do not compile: "
                            + builder.getErrors());
                }
                KnowledgeBase base = KnowledgeBaseFactory.newKnowledgeBase();
                base.addKnowledgePackages(builder.getKnowledgePackages());
                session = base.newStatefulKnowledgeSession();
                _sessions.put(key, session);
                LOGGER.info("compiled the processes of " + inResourceGroup.getResgrpName());
            }
            return session;
        }
    }

    /**
     * The next process id, above both the last one saved and the last one given out here.
     */
    private static synchronized long nextProcessId() {
        // For example, with 40 saved and 42 issued the next id is 43; with 50 saved it is 51.
        // Static and synchronized, so all instances share one counter.
        _lastIssuedProcessId = Math.max(lastProcessId(), _lastIssuedProcessId) + 1;
        return _lastIssuedProcessId;
    }

    private static long lastProcessId() {
        DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
                .addDqOrdering(Ordering.desc(WorkflowField.WPI_PROCESS_ID));
        // Only the highest process id is needed, and scoping is turned off so instances at every
        // scope count. An empty table gives 0, so the first id is 1.
        dq.setDqMaxResults(1);
        dq.setScopingEnabled(false);
        List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        return found.isEmpty() ? 0L : ((WorkflowProcessInstance) found.get(0)).getWpiProcessId().longValue();
    }

    /**
     * A process waiting in a session, under the id the engine gave it.
     */
    private static class RunningProcess {
        private final StatefulKnowledgeSession _session;
        private final long _engineId;

        RunningProcess(StatefulKnowledgeSession inSession, long inEngineId) {
            _session = inSession;
            _engineId = inEngineId;
        }
    }

    /**
     * Sessions by resource key; a TreeMap, so every access holds its monitor in getSession.
     */
    private final Map<String, StatefulKnowledgeSession> _sessions = new TreeMap<String, StatefulKnowledgeSession>();
    /**
     * Processes still active, by this module's id; sendEvent reads it without a lock.
     */
    private final Map<Long, RunningProcess> _running = new ConcurrentHashMap<Long, RunningProcess>();
    private static long _lastIssuedProcessId;

    private static final Logger LOGGER = Logger.getLogger(WorkflowManager.class);
}
