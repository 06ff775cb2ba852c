/*
 * Exports reporting job definitions as XML by extending the generic job-definition exporter.
 * createScalarQuery adds report-specific columns to the parent's query, and getJobDefinitionEntity
 * supplies the entity name to the parent. createOneEntityElement renames the parent's element and
 * adds the language and user id. It writes one scope-id taken from the most specific scope that is
 * set. appendJobTargetElement then turns the linked report definition keys into names and nests
 * them as job-target elements. The importer reads the same names back, so reports are linked by
 * name, not by key.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.job.SnxAbstractJobDefinitionExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * This class performs basic processing for Reporting job definition
 */

@SuppressWarnings({"JavaDoc"})
public class SnxReportingJobDefinitionExporter extends SnxAbstractJobDefinitionExporter implements SnxReportingJobDefinitionBase {

    // A compound field that reaches through the job's user to that user's uid, so report-user-id
    // holds the user's uid rather than its key.
    private static final MetafieldId USER_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPJOB_USER, SecurityField.BUSER_UID);

    /**
     * Construct an exporter based on internally-defined field translations and namespace.
     */
    protected SnxReportingJobDefinitionExporter() {
        // Delegates to the two-argument constructor, so both constructors reach the superclass
        // with null translations and namespace.
        this(null, null);
    }

    /**
     * Construct an exporter based on provided field translations and namespace. A null value for either of these arguments causes them to be defined
     * internally.
     */
    protected SnxReportingJobDefinitionExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // Extends the parent's query, so the generic job columns stay selected. Because of the
        // outer join, a job with no user or no scope still returns a row, with nulls in those
        // columns.
        DomainQuery dq = super.createScalarQuery()
                .addDqField(ArgoReportsField.REPJOB_LANGUAGE)
                .addDqField(ArgoReportsField.REPJOB_USER)
                .addDqField(USER_ID)
                .addDqField(ArgoReportsField.REPJOB_OPERATOR)
                .addDqField(ArgoReportsField.REPJOB_COMPLEX)
                .addDqField(ArgoReportsField.REPJOB_FACILITY)
                .addDqField(ArgoReportsField.REPJOB_YARD)
                .addDqField(ArgoReportsField.REPJOB_REPORT_DEFINITIONS)
                // Use an outer join in order to include NULLs from the right table
                .setFullLeftOuterJoin(true);

        return dq;
    }

    @Override
    protected String getJobDefinitionEntity() {
        return "ReportingJobDefinition";
    }

    @Override
    protected Element createOneEntityElement() {
        Element jobElement = super.createOneEntityElement();
        // The element is renamed rather than rebuilt, so the attributes and children the parent
        // already added are kept.
        jobElement.setName("reporting-job-definition");
        setOptionalAttributeFromField(jobElement, "report-language", ArgoReportsField.REPJOB_LANGUAGE);
        setOptionalAttributeFromField(jobElement, "report-user-id", USER_ID);
        String scopePath = null;
        // Use the lowest-level scope that is set
        Object yrdGkey = getProperty(ArgoReportsField.REPJOB_YARD);
        // The checks run from yard up to operator, and the first key that is set wins. For
        // example, a job with yard, facility, complex and operator all set exports only the yard's
        // path, and a job with only an operator set exports the operator's path. With none set,
        // scopePath stays null.
        if (yrdGkey != null) {
            scopePath = getScopePathName((Serializable) yrdGkey, ScopeEnum.YARD);
        } else {
            Object fcyGkey = getProperty(ArgoReportsField.REPJOB_FACILITY);
            if (fcyGkey != null) {
                scopePath = getScopePathName((Serializable) fcyGkey, ScopeEnum.FACILITY);
            } else {
                Object cpxGkey = getProperty(ArgoReportsField.REPJOB_COMPLEX);
                if (cpxGkey != null) {
                    scopePath = getScopePathName((Serializable) cpxGkey, ScopeEnum.COMPLEX);
                } else {
                    Object oprGkey = getProperty(ArgoReportsField.REPJOB_OPERATOR);
                    if (oprGkey != null) {
                        scopePath = getScopePathName((Serializable) oprGkey, ScopeEnum.OPERATOR);
                    }
                }
            }
        }
        // A null scopePath is passed to setOptionalAttribute, which covers jobs that have no scope
        // at all.
        setOptionalAttribute(jobElement, "scope-id", scopePath);
        appendJobTargetElement(jobElement);
        return jobElement;
    }


    private void appendJobTargetElement(Element inJobElement) {
        // The report definitions column arrives as an array of keys, not entities, so a second
        // query is needed to get the report names.
        Object[] reportDefinitionObj = (Object[]) getProperty(ArgoReportsField.REPJOB_REPORT_DEFINITIONS);
        // An empty key array writes no job-targets element and falls through to the warning, as a
        // null element does.
        if (reportDefinitionObj.length != 0 && inJobElement != null) {
            Element jobTargetElements = createElement("job-targets");
            inJobElement.addContent(jobTargetElements);
            Element jobTargetElement;
            //get reports definition name for that Ids
            DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinition")
                    .addDqField(ArgoReportsField.REPDEF_NAME)
                    .addDqPredicate(PredicateFactory.in(ArgoReportsField.REPDEF_GKEY, reportDefinitionObj));
            // One query fetches the names for all the listed keys at once, instead of loading each
            // definition separately.
            QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq);
            if (queryResult != null && queryResult.getTotalResultCount() != 0) {
                // Rows are read by index from 0 up to the total count, so the job-target elements
                // follow the query's result order, not the order of the keys.
                for (int size = 0; size < queryResult.getTotalResultCount(); size++) {
                    jobTargetElement = createElement("job-target");
                    Object repDefName = queryResult.getValue(size, ArgoReportsField.REPDEF_NAME);
                    setAttribute(jobTargetElement, "name", repDefName);
                    jobTargetElements.addContent(jobTargetElement);
                }
            }
        } else {
            LOGGER.warn("appendJobTargetElement method called with null args");
        }
    }


    private static final Logger LOGGER = Logger.getLogger(SnxReportingJobDefinitionExporter.class);
}
