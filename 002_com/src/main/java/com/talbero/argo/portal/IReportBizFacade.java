/*
 * Declares report operations that all take a user context and a message collector. They list
 * reportable entities or look one up by name or key, give its reportable fields, a report design
 * processor and diagnostics, run SQL text into a Spring SqlRowSet, and enhance a domain query for
 * an entity.
 */
package com.talbero.argo.portal;

import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public interface IReportBizFacade {

    /**
     * Bean id string for this facade, in the same style as the BEAN_ID constants of the other
     * facades.
     */
    final static String BEAN_ID = "reportBizFacade";

    IReportableEntity[] getAllReportableEntities(final UserContext inContext,
                                          final MessageCollector inMessageCollector);

    /**
     * Looks up by entity name; the overload below looks up by key and is marked as possibly
     * returning null.
     */
    IReportableEntity getReportableEntity(final UserContext inContext,
                                          final MessageCollector inMessageCollector,
                                          final String inEntityName);

    /**
     * Takes no entity argument, so it acts on no entity chosen by the caller.
     */
    void applyReportableEntitiesChanges(UserContext userContext,
                                        MessageCollector messager);

    public @Nullable
    IReportableEntity getReportableEntity(UserContext userContext, MessageCollector messager, Serializable entityGKey);

    /**
     * The list is raw, so callers must cast its elements themselves.
     */
    List getReportableFieldsVao(UserContext userContext, MessageCollector messager, final String inEntityName);

    IReportDesignProcessor getReportDesignProcessor(UserContext inContext,
                                                    MessageCollector inMessageCollector,
                                                    String inReportDesignId);

    String getReportDiagnostics(UserContext inContext,
                                MessageCollector inMessageCollector,
                                Serializable inReportGkey);

    /**
     * The parameter map is raw. Callers must handle the checked BizViolation, and the rows arrive
     * as a Spring SqlRowSet, which is read without an open connection.
     */
    SqlRowSet processSQLQuery(UserContext inContext,
                           MessageCollector inMessageCollector,
                           String inSqlText, Map inSqlParameterMap) throws BizViolation;

    public DomainQuery getEntityEnhanceDomainQuery(UserContext inContext,
                                                   MessageCollector inMessageCollector,
                                                   DomainQuery inBaseDq);
}
