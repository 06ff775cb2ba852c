package com.talbero.argo.business;

import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * ReportBizFacade <p/>
 */
public class ReportBizFacade implements IReportBizFacade {

    /**
     * Get all ReportableEntities
     *
     * @return Array of ReportableEntity
     */
    public IReportableEntity[] getAllReportableEntities(UserContext inUserContext, MessageCollector inMc) {
        // Every method in this facade delegates to the "bizReportManager" bean; the user context
        // and message collector are never used.
        return REPORT_MANAGER.getAllReportableEntities();
    }

    /**
     * Get the ReportableEntity referenced by concrete reporting entity name.
     *
     * @Param inUserContext (UserContext)
     * @Param inMc (MessageCollector)
     * @Param inEntityName (String)
     * @Return ReportableEntity
     */
    public IReportableEntity getReportableEntity(UserContext inUserContext, MessageCollector inMc, String inEntityName) {
        return REPORT_MANAGER.getReportableEntity(inEntityName);
    }

    public void applyReportableEntitiesChanges(UserContext inUserContext, MessageCollector inMessageCollector) {
        REPORT_MANAGER.applyReportableEntitiesChanges();
    }

    /**
     * Get the ReportableEntity referenced by primary key.
     *
     * @Param (UserContext)
     * @Param (MessageCollector)
     * @Param inKey (Serializable)
     * @Return ReportableEntity - can by null
     */
    @Nullable
    public IReportableEntity getReportableEntity(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inKey) {
        // Returns null when no reportable entity has the given key.
        return REPORT_MANAGER.getReportableEntity(inKey);
    }

    public List getReportableFieldsVao(UserContext inUserContext, MessageCollector inMessageCollector, String inEntityName) {
        return REPORT_MANAGER.getReportableFieldsVao(inEntityName);
    }

    public IReportDesignProcessor getReportDesignProcessor(UserContext inUserContext, MessageCollector inMessageCollector, String inXmlDesign) {
        return REPORT_MANAGER.getReportDesignProcessor(inXmlDesign);
    }

    public String getReportDiagnostics(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inReportableEntityGkey) {
        return REPORT_MANAGER.getReportDiagnostics(inReportableEntityGkey);
    }

    /**
     * Executes the given SQL statement
     *
     * @param inUserContext
     * @param inMessageCollector
     * @param inSqlQuery   SQL statement
     * @param inParamMap   Parameter Name Value pair
     * @return Result of SQL execution
     * @throws BizViolation
     */
    public SqlRowSet processSQLQuery(UserContext inUserContext, MessageCollector inMessageCollector, String inSqlQuery, Map inParamMap) throws BizViolation {
        // The SQL runs with named parameters from inParamMap; any BizViolation from the manager is
        // passed on to the caller.
        return REPORT_MANAGER.processSQLQuery(inSqlQuery, inParamMap);
    }

    public DomainQuery getEntityEnhanceDomainQuery(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inOutQuery) {
        // The given query is handed to the manager, and the query it returns is passed back.
        return REPORT_MANAGER.getEntityEnhanceDomainQuery(inOutQuery);
    }

    /**
     * The bean is resolved once, when the class initializes, so the bean context must be available
     * before this class is first used.
     */
    private static final ReportManager REPORT_MANAGER = (ReportManager) Roastery.getBean("bizReportManager");

}
