/*
 * Lists the workflow process instances recorded for an entity as value object rows, querying
 * WorkflowProcessInstance by entity type and gkey through HibernateApi.
 */
package com.talbero.workflow.business;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.workflow.WorkflowField;
import com.talbero.workflow.business.model.WorkflowProcessInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Facade of the workflow module.
 */
public class WorkflowBizFacade implements com.talbero.workflow.portal.api.IWorkflowBizFacade {

    /**
     * One row per process instance started for the entity, newest first: its process id and name and
     * when it started.
     */
    @Override
    public List<? extends ValueHolder> getActiveWorkflowEvents(UserContext inUserContext, MessageCollector inMessageCollector, String inEntityType,
                                                               Serializable inEntityGkey) {
        // The list is built new for each call, so callers may keep or change it.
        List<ValueObject> rows = new ArrayList<ValueObject>();
        // A null gkey gives an empty list without a query.
        if (inEntityGkey == null) {
            return rows;
        }
        // The gkey is turned into a Long through its text, so 1234 or "1234" both match 1234. Text
        // that is not a whole number makes Long.valueOf throw NumberFormatException.
        DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
                .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_TYPE, inEntityType))
                .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_GKEY, Long.valueOf(inEntityGkey.toString())))
                .addDqOrdering(Ordering.desc(WorkflowField.WPI_CREATED));
        // Each found entity is copied into a new row holding only its gkey, process id, process
        // name and start time. The resource group and entity fields are left out.
        for (Object o : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
            WorkflowProcessInstance instance = (WorkflowProcessInstance) o;
            ValueObject row = new ValueObject("WorkflowProcessInstance");
            row.setFieldValue(WorkflowField.WPI_GKEY, instance.getWpiGkey());
            row.setFieldValue(WorkflowField.WPI_PROCESS_ID, instance.getWpiProcessId());
            row.setFieldValue(WorkflowField.WPI_PROCESS_NAME, instance.getWpiProcessName());
            row.setFieldValue(WorkflowField.WPI_CREATED, instance.getWpiCreated());
            rows.add(row);
        }
        return rows;
    }
}
