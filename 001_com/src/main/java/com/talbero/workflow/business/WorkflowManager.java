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
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.business.model.WorkflowProcessInstance;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stand-in for the workflow process engine, which is not part of this program: it keeps the process
 * instances that notices start (one WorkflowProcessInstance each, numbered in the data base) and
 * accepts the events signalled to them, but runs no process definition.
 */
public class WorkflowManager implements IWorkflowManager {

    @Override
    public Long startProcessInstance(ResourceGroup inResourceGroup, String inProcessName, Map<String, Object> inParameters) {
        Long processId = Long.valueOf(lastProcessId() + 1);
        WorkflowProcessInstance instance = new WorkflowProcessInstance(inResourceGroup, processId, inProcessName,
                (String) inParameters.get("WORKFLOW_ENTITY_TYPE"), (Serializable) inParameters.get("WORKFLOW_ENTITY_GKEY"));
        HibernateApi.getInstance().save(instance);
        LOGGER.info("started workflow process " + inProcessName + " (" + processId + ") for " + instance.getWpiEntityType() + " "
                + instance.getWpiEntityGkey());
        return processId;
    }

    @Override
    public void sendEvent(String inEventType, IBusEvent inEvent, Long inProcessInstanceId) {
        DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
                .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_PROCESS_ID, inProcessInstanceId));
        if (!HibernateApi.getInstance().existsByDomainQuery(dq)) {
            throw BizFailure.create("no workflow process instance " + inProcessInstanceId);
        }
        LOGGER.info("event " + inEventType + " signalled to workflow process " + inProcessInstanceId);
    }

    private static long lastProcessId() {
        DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
                .addDqOrdering(Ordering.desc(WorkflowField.WPI_PROCESS_ID));
        dq.setDqMaxResults(1);
        dq.setScopingEnabled(false);
        List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        return found.isEmpty() ? 0L : ((WorkflowProcessInstance) found.get(0)).getWpiProcessId().longValue();
    }

    private static final Logger LOGGER = Logger.getLogger(WorkflowManager.class);
}
