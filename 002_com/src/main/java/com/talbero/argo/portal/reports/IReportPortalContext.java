/*
 * Declares the portal-facing report entry points. Its methods list entry-prompt parameters, build
 * the parameter map handed back to a report, and produce report output as an IResourceProvider.
 * Most methods take a RequestContext, while the SQL variants, one entry-prompt overload and one
 * parameter-map overload take a UserContext directly. The four createReportByDefinitionKey
 * overloads differ in whether they take a sort list, a report name with a locale, or both, and in
 * where the detail fields sit among the arguments. Every method that produces a report declares
 * BizViolation.
 */
package com.talbero.argo.portal.reports;

import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface IReportPortalContext {

    /**
     * Bean id under which an implementation is registered, following the same BEAN_ID convention
     * as IReportManager and IReportingMachinery.
     */
    static final String BEAN_ID = "reportPortalContext";

    /**
     * Looks up prompt parameters by report key alone. Unlike getParametersForEntryPrompt, it takes
     * no first entity key or output type.
     */
    List getParametersForEntryPromptByDefinitionKey(RequestContext inRequestContext, Serializable inReportGkey);

    /**
     * The full form: it takes the first entity key, detail fields, output type, filters, sort
     * list, client request id and locale together.
     */
    IResourceProvider createReport(RequestContext inRequestContext, Serializable inReportGkey, String inReportName, ValueHolder inFirstEntityKey,
                                    List inDetailFields, ReportOutputTypeEnum inOutputType, Map inReportParams, Map inFilters, List inSortList, String inClientRequestID, Locale inLocal) throws BizViolation;

    /**
     * SQL reports take only a parameter map. They take no filters, detail fields or sort list, but
     * they do carry a client request id.
     */
    IResourceProvider createSQLReport(final RequestContext inRequestContext, final Serializable inReportGkey, final String inReportName, final ReportOutputTypeEnum inOutputType, final Map inReportParams, final String inClientRequestID) throws BizViolation;

    /**
     * Here the sort list comes before the report name and locale, and the detail fields come last.
     * In the five-argument and seven-argument overloads the detail fields follow the filters
     * directly.
     */
    IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inDefinitionKey, Map inReportParams, Map inFilters, List inSortList, String inReportName, Locale inLocal, List inDetailFields) throws BizViolation;

    /**
     * Minimal form, with no sort list, report name or locale.
     */
    IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inReportGkey, Map inReportParams, Map inFilters, List inDetailFields) throws BizViolation;

    /**
     * Adds a sort list, which is placed before the detail fields.
     */
    IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inReportGkey, Map inReportParams, Map inFilters, List inSortList, List inDetailFields) throws BizViolation;

    IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inReportGkey, Map inReportParams, Map inFilters, List inDetailFields, String inReportName, Locale inLocal) throws BizViolation;

    /**
     * The same prompt-parameter lookup is offered for a UserContext and, in the next overload, for
     * a RequestContext.
     */
    List getParametersForEntryPrompt(UserContext inUserContext, Serializable inReportGkey, ValueHolder inFirstEntityKey, ReportOutputTypeEnum inOutputType);

    List getParametersForEntryPrompt(RequestContext inRequestContext, Serializable inReportGkey, ValueHolder inFirstEntityKey, ReportOutputTypeEnum inOutputType);

    /**
     * The parameter-map builder also comes in two forms, differing only in the context type of the
     * first argument.
     */
    Map createParamsReturnedToReport(final RequestContext inRequestContext, final String inFirstEntityKey, Map inReportParams, final Map inFilters, final List inDetailFields);

    Map createParamsReturnedToReport(UserContext inUserContext, String inReportGkey, Map inReportParams, Map inFilters, List inDetailFields);

    /**
     * The SQL-by-definition variants exist only in UserContext form. The second overload adds a
     * report name and locale.
     */
    IResourceProvider createSQLReportByDefinitionKey(final UserContext inUserContext, final Serializable inDefinitionKey, final Map inReportParams) throws BizViolation;

    IResourceProvider createSQLReportByDefinitionKey(final UserContext inUserContext, final Serializable inDefinitionKey, final Map inReportParams, final String inReportName, final Locale inLocale) throws BizViolation;

}
