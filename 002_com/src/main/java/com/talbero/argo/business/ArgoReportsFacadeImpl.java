/*
 * Handles report requests by reading parameters or the data query from a BizRequest and writing a
 * return value or result into the BizResponse. The work is delegated to ReportDefinition,
 * ArgoUtils, the Hibernate API and XmlUtil. The class holds no state, so the methods are
 * independent and can be called in any order.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;

public class ArgoReportsFacadeImpl implements ArgoReportsFacade {
    public ArgoReportsFacadeImpl() {
    }

    @Override
    public void duplicateReportDefinition(BizRequest inRequest, BizResponse inOutResponse) {
        // The report definition gkey comes from a request parameter; the duplicate is made by
        // ReportDefinition, and nothing is written to the response.
        Serializable gkey = inRequest.getParameterValue(ArgoReportsField.REPDEF_GKEY.getFieldId());
        ReportDefinition.duplicate(gkey);
    }


    @Override
    public void getCurrentUserOperatorId(BizRequest inRequest, BizResponse inOutResponse) {
        // The operator is taken from the level 1 scope coordinate of the thread's user context.
        // The return value stays null when that coordinate is absent or no Operator row exists for
        // it.
        UserContext userContext = ContextHelper.getThreadUserContext();
        ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
        Serializable opKey = scopeCoordinate.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1.intValue());
        String opId = null;
        if (opKey != null) {
            Operator operator = (Operator) Roastery.getHibernateApi().get(Operator.class, opKey);
            if (operator != null)
                opId = operator.getOprId();
        }
        inOutResponse.setReturnValue(opId);
    }

    @Override
    public void getUserScopeString(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
        // Scope coordinates here come from a parameter of the finder query, not from the thread's
        // user context.
        ScopeCoordinates scopeCoordinate = (ScopeCoordinates) fq.getQueryParameter(ArgoBizMetafield.REPORT_USER_SCOPE_COORDINATES.getQualifiedId());
        String scopeString = ArgoUtils.getArgoScopeString(scopeCoordinate);
        inOutResponse.setReturnValue(scopeString);
    }


    @Override
    public void getSupportedReportDefinitions(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        ValueObject[]  defs = ReportDefinition.getReportDefinitionsSupportedForScheduling();
        inOutResponse.setReturnValue(defs);
    }

    @Override
    public void getReportParamterValue(BizRequest inRequest, BizResponse inOutResponse) {
        // The metafield id is required; without it a BizFailure is thrown before any conversion is
        // attempted.
        MetafieldId mfid = (MetafieldId)inRequest.getParameterValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID.getFieldId());
        if (mfid == null) {
            throw BizFailure.create("no parameter found for: " + FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID.getFieldId());
        }
        Object value = inRequest.getParameterValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE.getFieldId());
        // The value is converted only when both the value and the field's mapped class are known;
        // otherwise it is returned unchanged.
        Class fieldClass = HiberCache.getFieldClass(mfid.getFieldId());
        if (value != null && fieldClass != null) {
            // For entity-typed fields each gkey is loaded and replaced by the entity's
            // human-readable key. An array of two gkeys becomes an array of two readable keys in
            // the same order. An array value is cast to Serializable[].
            if (Entity.class.isAssignableFrom(fieldClass)) {
                if (value.getClass().isArray()) {
                    int valueLength = ((Serializable[]) value).length;
                    Serializable[] newValue = new Serializable[valueLength];
                    for (int i = 0; i < valueLength; i++) {
                        Entity entity = (Entity) Roastery.getHibernateApi().load(fieldClass, ((Serializable[]) value)[i]);
                        newValue[i] = entity.getHumanReadableKey();
                    }
                    value = newValue;
                } else if (value instanceof Serializable) {
                    Entity entity = (Entity)Roastery.getHibernateApi().load(fieldClass, (Serializable)value);
                    value = entity.getHumanReadableKey();
                }
            } else if (Date.class.isAssignableFrom(fieldClass) && value instanceof String) {
                value = XmlUtil.toDate(String.valueOf(value), inRequest.getUserContext().getTimeZone());
            }
        }
        // The possibly converted value is returned inside a PredicateParameter value object, not
        // as a plain return value.
        ValueObject vao = new ValueObject("PredicateParameter");
        vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, value);
        inOutResponse.setResult(vao);
    }
}
