/*
 * Builds and runs a count query over a reportable entity chosen by name. The constructor gets the
 * entity from the "bizReportManager" bean and opens a DomainQuery on the entity's base entity
 * name. addEqPredicate turns reporting tags into field ids and adds equality predicates to that
 * query, so these calls must come before count().
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

public class GroovyQuery {

    public GroovyQuery(String inReportableEntityName) {
        ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");

        IReportableEntity entity;
        // For Unit we want complex visit related queries only.
        if (UNIT.equals(inReportableEntityName)) {
            entity = rm.getReportableEntity("UnitComplexVisit");
        }
        else {
            entity = rm.getReportableEntity(inReportableEntityName);
        }

        // Throwing here, before any field is set, means no GroovyQuery can exist without a
        // resolved entity.
        if (entity == null) {
            throw BizFailure.create("Could not resolve entity " + inReportableEntityName);
        }

        this._reportableEntity = entity;

        _domainQuery = QueryUtils.createDomainQuery(_reportableEntity.getQueryBaseEntityName());
    }

    public void addEqPredicate(String inReportingTag, Object inValue) {
        MetafieldId fieldId = _reportableEntity.translate(inReportingTag);
        // An unknown tag throws before anything is added, so the query keeps its earlier
        // predicates.
        if (fieldId == null) {
            throw BizFailure.create("Could not resolve field " + inReportingTag);
        }

        _domainQuery.addDqPredicate(PredicateFactory.eq(fieldId, inValue));
    }

    /**
     * @return an int representing hit count from the domainQuery results.
     */
    public int count() {
        return HibernateApi.getInstance().findCountByDomainQuery(_domainQuery);
    }

    private static final String UNIT = "Unit";

    private DomainQuery _domainQuery;
    private IReportableEntity  _reportableEntity;
}
