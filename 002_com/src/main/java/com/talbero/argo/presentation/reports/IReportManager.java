package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Report creation and presentation operations. Most come in overloads taking a RequestContext, a
 * UserContext plus user name and locale, or a UlcRequestContext.
 */
public interface IReportManager {
    public static final String BEAN_ID = "reportManager";

    /**
     * These two key names are string constants whose values equal their names.
     */
    public static final String CLIENT_REQUEST_ID = "CLIENT_REQUEST_ID";
    public static final String WEBSERVICE_CLIENT = "WEBSERVICE_CLIENT";

    /**
     * This method prepares the parameters to display in the entry prompt.
     *
     * @param inRequestContext  Request Context
     * @param inReportKey
     * @param inPrimaryKeyVh
     * @param inReportOutputType
     * @return List of the entry prompt parameters
     */
    public List getParametersForEntryPrompt(RequestContext inRequestContext,
                                            Serializable inReportKey,
                                            ValueHolder inPrimaryKeyVh,
                                            ReportOutputTypeEnum inReportOutputType);

    /**
     * Same as the RequestContext overload, but taking a UserContext for callers that have no
     * request context.
     */
    public List getParametersForEntryPrompt(UserContext inUserContext,
                                            Serializable inReportKey,
                                            ValueHolder inPrimaryKeyVh,
                                            ReportOutputTypeEnum inReportOutputType);

    /**
     * This method returns a List of the parameters for the entry prompt of the
     * report definition with the given key.
     *
     * @param inRequestContext
     * @param inDefinitionKey
     * @return List of the entry prompt parameters
     */
    public List getParametersForEntryPromptByDefinitionKey(RequestContext inRequestContext,
                                                           Serializable inDefinitionKey);

    /**
     * The method is used as a shortcut for the creation of a new report.
     *
     * @param inRequestContext
     * @param inReportKey
     * @param inPrimaryKeyVh
     * @param inFieldDefLists
     * @param inFilterInfo
     * @param inReportOutputType
     * @param inReportOtherParams
     * @param inExpectedResults
     * @param inSortInfo
     *
     * @return IResourceProvider
     */
    public IResourceProvider createReport(RequestContext inRequestContext,
                                          Serializable inReportKey,
                                          String inPrimaryKeyVh,
                                          ValueHolder inFieldDefLists,
                                          List inFilterInfo,
                                          ReportOutputTypeEnum inReportOutputType,
                                          Map inReportOtherParams,
                                          Map inExpectedResults,
                                          List inSortInfo) throws BizViolation;

    /**
     * Unlike the RequestContext overload, this adds inUserName and inLocale. Here inPrimaryKeyVh
     * is a String, while getParametersForEntryPrompt takes a ValueHolder under the same name.
     */
    public IResourceProvider createReport(UserContext inUserContext,
                                          Serializable inReportKey,
                                          String inPrimaryKeyVh,
                                          ValueHolder inFieldDefLists,
                                          List inFilterInfo,
                                          ReportOutputTypeEnum inReportOutputType,
                                          Map inReportOtherParams,
                                          Map inExpectedResults,
                                          List inSortInfo,
                                          String inUserName,
                                          Locale inLocale) throws BizViolation;
    /**
     * The method is used as a shortcut for the creation of a new report
     * from a report definition.
     *
     * @param inRequestContext
     * @param inDefinitionKey
     * @param inFixedParams
     * @param inUserParams
     * @param inExpectedResults
     *
     * @return IResourceProvider
     */
    public IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults) throws BizViolation;

    /**
     * UserContext counterpart of the RequestContext overload, with the user name and locale passed
     * explicitly.
     */
    public IResourceProvider createReportByDefinitionKey(UserContext inUserContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults,
                                                         String inUserName,
                                                         Locale inLocale) throws BizViolation;

    /**
     * The method is used as a shortcut for the creation of a new report
     * from a report definition.
     *
     * @param inUserContext
     * @param inDefinitionKey
     * @param inFixedParams
     * @param inUserParams
     * @param inSortParams
     * @param inExpectedResults
     * @param inUserName
     * @param inLocale
     *
     * @return IResourceProvider
     *
     * @throws BizViolation
     */
    public IResourceProvider createReportByDefinitionKey(UserContext inUserContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         Map<MetafieldId, SortOrderEnum> inSortParams,
                                                         List inExpectedResults,
                                                         String inUserName,
                                                         Locale inLocale) throws BizViolation;

    /**
     * The method is used as a shortcut for the presentation of an already
     * generated report
     *
     * @param inRequestContext
     * @param inResourceProvider
     * @throws BizViolation
     */
    public void showReport(RequestContext inRequestContext, IResourceProvider inResourceProvider) throws BizViolation;

    /**
     * @param inRequestContext
     * @param inDownloadable
     * @return The primary key of the report
     * @throws BizViolation
     */
    public Serializable getReportGkey(RequestContext inRequestContext, IResourceProvider inDownloadable) throws BizViolation;

    /**
     * Return a ValueHolder that match the rules defined in the design
     *
     * @param inUserContext Effective User Context
     * @param inReportKey
     */
    public ValueHolder getReportDesignVh(UserContext inUserContext, Serializable inReportKey);

    /**
     * Create a DomainQuery for the given entity and fields.
     *
     * @param inUserContext    Effective User Context
     * @param inReportableEntity   The entity to base to query on, before joins.
     * @param inValueHolders   Array of ulc ValueHolders best corresponding to the entity and field definition.
     * @param inMetafieldIds   Fields in the query.
     * @param inFilterInfo     Filters applied to fields
     * @param inOptions        Report options.
     */
    public DomainQuery createQuery(UserContext inUserContext, IReportableEntity inReportableEntity, ValueHolder[] inValueHolders, MetafieldIdList inMetafieldIds, List inFilterInfo, Map inOptions);

    /**
     * The trailing String and Locale have the same types as inUserName and inLocale in the
     * UserContext overload but mean a report language and a date/time-zone locale. Passing a user
     * name here would still compile.
     */
    public IResourceProvider createReport(UlcRequestContext inUlcRequestContext,
                                          Serializable inReportKey,
                                          String inPrimaryKeyVh,
                                          ValueHolder inFieldDefLists,
                                          List inFilterInfo,
                                          ReportOutputTypeEnum inReportOutputType,
                                          Map inReportOtherParams,
                                          Map inExpectedResults,
                                          List inSortInfo,
                                          String inReportLocaleLanguage,
                                          Locale inUserDateTimeZoneLocale) throws BizViolation;

    /**
     * Desktop-client overload taking only the parameter maps and expected results, with no user
     * name, locale or column headers.
     */
    public IResourceProvider createReportByDefinitionKey(UlcRequestContext inDesktopClientUlcRequestContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults) throws BizViolation;

    /**
     * Differs from the five-argument overload only by inColumnHeaders, so passing a sixth List
     * argument selects this one.
     */
    public IResourceProvider createReportByDefinitionKey(UlcRequestContext inDesktopClientUlcRequestContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults,
                                                         List inColumnHeaders ) throws BizViolation;

    /**
     * Adds user name and locale but no column headers. Argument order matches the UserContext
     * overload apart from the first parameter.
     */
    public IResourceProvider createReportByDefinitionKey(UlcRequestContext inDesktopClientUlcRequestContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults,
                                                         String inUserName,
                                                         Locale inLocale) throws BizViolation;

    /**
     * Combines user name, locale and column headers. inColumnHeaders comes last, after the locale,
     * unlike the six-argument overload where it follows inExpectedResults.
     */
    public IResourceProvider createReportByDefinitionKey(UlcRequestContext inDesktopClientUlcRequestContext,
                                                         Serializable inDefinitionKey,
                                                         Map inFixedParams,
                                                         Map inUserParams,
                                                         List inExpectedResults,
                                                         String inUserName,
                                                         Locale inLocale,
                                                         List inColumnHeaders ) throws BizViolation;

    /**
     * Returns the statistics for a report definition as a String; this interface does not fix its
     * format.
     */
    public String getReportStatistics(UlcRequestContext inRequestContext, Serializable inDefinitionKey) throws BizViolation;

    //Create SQL Report
    Map createParamsReturnedToReport(UserContext inUserContext, String inParamGkey, Map inInputParams, Map inFixedParams, List inExpectedResults);

    /**
     * SQL-report counterpart of getParametersForEntryPrompt, with the same parameter list under
     * the UserContext form.
     */
    public List getParametersForSqlReportEntryPrompt(UserContext inUserContext, Serializable inReportKey, ValueHolder inPrimaryKeyVh, ReportOutputTypeEnum inReportOutputType);


    /**
     * Takes the SQL text directly as inSql together with the definition key; there is no filter or
     * sort parameter as in createReport.
     */
    public IResourceProvider createSQLReport(UlcRequestContext inRequestContext, Serializable inDefinitionKey, String inPrimaryKeyVh, ReportOutputTypeEnum inReportOutputType, Map inReportOtherParams, String inSql) throws BizViolation;

    /**
     * SQL report by definition key, taking only user parameters; there are no fixed parameters or
     * expected results as in createReportByDefinitionKey.
     */
    public IResourceProvider createSQLReportByDefinitionKey(UlcRequestContext inDesktopClientUlcRequestContext, Serializable inDefinitionKey, Map inUserParams) throws BizViolation;


    /**
     * UserContext form of the above, adding user name and locale in the same trailing order as the
     * other UserContext overloads.
     */
    public IResourceProvider createSQLReportByDefinitionKey(UserContext inUserContext,
                                                            Serializable inDefinitionKey,
                                                            Map inUserParams,
                                                            String inUserName,
                                                            Locale inLocale) throws BizViolation;

}
