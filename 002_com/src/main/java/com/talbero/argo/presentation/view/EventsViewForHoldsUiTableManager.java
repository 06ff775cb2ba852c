/*
 * Lists the event types affected by a flag on an impediment. The impediment row is read from the
 * request context attribute vaoFromTableModel. Its affected entity, flag type, applied-to and
 * guardian class and key fields are packed into an argGetEventTypesAffectedByFlag request, and the
 * retrieved results form the table. With no impediment row, or with a null query result, the table
 * is empty.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EventsViewForHoldsUiTableManager extends DefaultSharedUiTableManager {

    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        ValueObject impedimentVao = (ValueObject) getRequestContext().getAttribute("vaoFromTableModel");
        // Both a missing impediment and a null query result lead to the empty list on the next
        // line rather than to a null model.
        QueryResult result = (impedimentVao == null) ? null : getAffectedEventTypes(impedimentVao);
        return (result == null) ? Collections.<ValueObject>emptyList() : result.getRetrievedResults();
    }

    private QueryResult getAffectedEventTypes(ValueHolder inValues) {
        // The affected entity key and class together form the logical entity identifier that is
        // sent as the base entity.
        Serializable affectedGkey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
        LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);

        LogicalEntityIdentifier inLogEntIdentifier = new LogicalEntityIdentifier(affectedGkey, affectedEntityType);
        // The base entity name is derived from the identifier's logical entity and sent alongside
        // it.
        String baseEntityName = inLogEntIdentifier.getLogicalEntity().getName();

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        // The flag type and the applied-to and guardian class and key pairs are copied unchanged
        // from the row into request parameters under their own metafield ids.
        String flagTypeId = (String) inValues.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
        LogicalEntityEnum appliesToLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
        Serializable appliesToKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
        LogicalEntityEnum guardianLogEnt = (LogicalEntityEnum) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
        Serializable guardianKey = (Serializable) inValues.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);

        req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), inLogEntIdentifier);
        req.setParameter(ArgoBizMetafield.BASE_ENTITY_NAME.getFieldId(), baseEntityName);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), flagTypeId);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS.getFieldId(), appliesToLogEnt);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY.getFieldId(), appliesToKey);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS.getFieldId(), guardianLogEnt);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY.getFieldId(), guardianKey);

        BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypesAffectedByFlag");
        // Only the query result is passed back; createCustomModel turns a null result into an
        // empty list.
        return response.getQueryResult();
    }
}
