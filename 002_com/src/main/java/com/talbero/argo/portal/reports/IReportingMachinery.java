/*
 * Declares the rendering step that turns a report design, read from an InputStream, into output of
 * a requested ReportOutputTypeEnum, returned as an IResourceProvider. Two paths exist: one driven
 * by a DomainQuery with filter conditions, the other by a plain report parameter map. A third
 * method takes a QueryResult and returns a QueryResult.
 */
package com.talbero.argo.portal.reports;

import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

/**
 * Provides methods to create the differen reposrt formats for a given ResultSet.
 */
public interface IReportingMachinery {
    /**
     * Defines the injected Spring bean id
     */
    public static final String BEAN_ID = "reportingMachinery";

    IResourceProvider createReport(UserContext inUserContext, DomainQuery inQuery, Map<String, Object> inFilterConditions, IReportableEntity inReportableEntity, InputStream inDesignInpuStream, ReportOutputTypeEnum inReportFormatType, String inEntryPromt, Locale inLocale) throws BizViolation;

    /**
     * The SQL path takes neither a DomainQuery nor a locale. It takes a report name where the
     * query path takes an entry-prompt string.
     */
    IResourceProvider createSQLReport(UserContext inUserContext,  Map inReportParams, IReportableEntity inReportableEntity, InputStream inDesignInpuStream, ReportOutputTypeEnum inFormatType, String inReportName) throws
            BizViolation;

    QueryResult queryResultOptimizer(QueryResult inQueryResult);

}
