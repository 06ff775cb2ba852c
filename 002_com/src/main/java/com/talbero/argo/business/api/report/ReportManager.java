/*
 * Declares reporting services: reportable entities by name, by gkey or all at once, a design
 * processor built from XML design text, diagnostics, and queries. processSQLQuery runs SQL with a
 * raw parameter map and returns Spring's disconnected SqlRowSet, or throws BizViolation.
 */
package com.talbero.argo.business.api.report;

import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import org.springframework.jdbc.support.rowset.SqlRowSet;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reporting services: the reportable entities, report designs and report queries.
 */
public interface ReportManager {

    IReportableEntity getReportableEntity(String inReportingEntityName);

    IReportableEntity[] getAllReportableEntities();

    void applyReportableEntitiesChanges();

    IReportDesignProcessor getReportDesignProcessor(String inXmlDesign);

    String getReportDiagnostics(Serializable inReportableEntityGkey);

    SqlRowSet processSQLQuery(String inSqlQuery, Map inParamMap) throws BizViolation;

    /**
     * Takes and returns the query; the inOut name marks that it may be changed in place.
     */
    DomainQuery getEntityEnhanceDomainQuery(DomainQuery inOutQuery);

    List<ValueObject> getReportableFieldsVao(String inRepEntityName);

    IReportableEntity getReportableEntity(Serializable inEntityRepEntityGkey);
}
