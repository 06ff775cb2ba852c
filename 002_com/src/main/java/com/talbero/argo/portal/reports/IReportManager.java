package com.talbero.argo.portal.reports;

import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;

/**
 * Accessor for clients to access the Report functionality.
 * <p/>
 * Using this interface clients can create Reports by using predefined ReportDefinitions or by their definition of the
 * report.
 */
public interface IReportManager {

    /**
     * Defines the injected Spring bean id
     */
    static final String BEAN_ID = "reportManager";
    static final String CLIENT_REQUEST_ID = "CLIENT_REQUEST_ID";

    static final String WEBSERVICE_CLIENT = "WEBSERVICE_CLIENT";

    /**
     * Returns the data source of the specified report design.
     *
     * @param inReportGkey     Report Gkey
     * @param inFirstEntityKey Report definition primary key as string
     * @return data source cast to JRDataSource
     * @throws BizViolation when error occurs
     */
    JRDataSource getDataSource(UserContext inUserContext, String inReportGkey, String inFirstEntityKey) throws BizViolation;

    /**
     * Returns the design of the specified report.
     *
     * @param inReportGkey Report Gkey
     * @return design cast to JasperDesign
     */
    JasperDesign getDesign(UserContext inUserContext, String inReportGkey);

    /**
     * Returns the parameters to be used for the specified report.
     *
     * @param inReportGkey     Report id
     * @param inFirstEntityKey Report definition primary key as string
     * @param inOutputType     report type (PDF, XLS, CSV, RTF, HTML)
     * @return define report parameters
     */
    List getParametersForEntryPrompt(UserContext inUserContext, Serializable inReportGkey, ValueHolder inFirstEntityKey, ReportOutputTypeEnum inOutputType);

    /**
     * Looks up entry-prompt parameters by definition key, with no gkey, first entity key or output
     * type.
     */
    List getParametersForEntryPromptByDefinitionKey(UserContext inUserContext, Serializable inDefinitionKey);

    /**
     * creates the specified report
     *
     * @param inReportGkey     Report id
     * @param inReportName     name of report.
     * @param inFirstEntityKey Report definition primary key as string
     * @param inDetailFields   use to detail report TODO explain it better
     * @param inOutputType     report type (PDF, XLS, CSV, RTF, HTML)
     * @param inReportParams   Report parameters as keys.
     * @return resource provider holding the report output
     * @throws BizViolation when error occurs
     */
    IResourceProvider createReport(UserContext inUserContext, Serializable inReportGkey, String inReportName, ValueHolder inFirstEntityKey,
                                   List inDetailFields, ReportOutputTypeEnum inOutputType, Map inReportParams, Map inFilters, List inSortList) throws BizViolation;

    /**
     * Same as the shorter createReport, plus a client request id and the locale for the output.
     */
    IResourceProvider createReport(UserContext inUserContext, Serializable inReportGkey, String inReportName, ValueHolder inFirstEntityKey,
                                   List inDetailFields, ReportOutputTypeEnum inOutputType, Map inReportParams, Map inFilters, List inSortList, String clientRequestId, Locale inLocale) throws BizViolation;

    /**
     * creates the report associated with the specified fixed report's key.
     *
     * @param inDefinitionKey  Report definition primary key as Long
     * @param inReportParams   report parameters.
     * @param inFilters        Report definition primary key as string
     * @param inDetailFields   use to detail report TODO explain it better
     * @return resource provider holding the report output
     */
    IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inDefinitionKey, Map inReportParams, Map inFilters, List inDetailFields) throws BizViolation;

    /**
     * Adds a report name and locale to the shorter definition-key overload.
     */
    IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inDefinitionKey, Map inReportParams, Map inFilters, List inDetailFields, String inReportName, Locale inLocal) throws BizViolation;

    /**
     * Takes sort fields as a map from metafield id to sort order instead of a list.
     */
    IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inDefinitionKey, Map inReportParams, Map inFilters, Map<MetafieldId, SortOrderEnum> inSortListMfIdsBySortOrder, List inDetailFields, String inReportName, Locale inLocal) throws BizViolation;


    /**
     * get Report Gkey.
     *
     * @param inReportId resource provider of the report
     * @return primary key.
     * @throws BizViolation when error occurs
     */
    Serializable getReportGkey(UserContext inUserContext, IResourceProvider inReportId) throws BizViolation;

    /**
     * Returns the report design for the gkey as a value holder.
     */
    ValueHolder getReportDesignVh(UserContext inUserContext, Serializable inReportGkey);

    /**
     * Creates the appropriate query for the specifed report entity.
     *
     * @param inUserContext      context used for restrictions
     * @param inReportableEntity Base entity that might be joined
     * @param inAdditionalFilter List of additional filter
     * @param inTemplateFields   List of field names to query for.
     * @return DomainQuery to be used.
     */
    DomainQuery createQuery(UserContext inUserContext, IReportableEntity inReportableEntity, ValueHolder[] inAdditionalFilter,
                            MetafieldIdList inTemplateFields, List inSortFields,Map inReportParams);

    /**
     * Definition-key variant that also takes an explicit sort list. The first Serializable
     * argument stands where other overloads take the definition key.
     */
    IResourceProvider createReportByDefinitionKey(final UserContext inUserContext,
                                                  final Serializable inReportInfo,
                                                  final Map inReportParams,
                                                  final Map inFilters,
                                                  final List inDetailFields,
                                                  final List inSortList) throws BizViolation ;

    /**
     * As the sort-list variant, plus a report name and a locale.
     */
    IResourceProvider createReportByDefinitionKey(final UserContext inUserContext,
                                                  final Serializable inReportInfo,
                                                  final Map inReportParams,
                                                  final Map inFilters,
                                                  final List inDetailFields,
                                                  final String name,
                                                  final Locale inLocale,
                                                  final List inSortList) throws BizViolation;

    /**
     * Returns report statistics as a string for the given gkey.
     */
    String getReportStatistics(final UserContext inUserContext, Serializable inReportGkey) throws BizViolation;

    /**
     * Builds the parameter map handed to the report from entity key, parameters, filters and
     * detail fields.
     */
    Map createParamsReturnedToReport(final UserContext inUserContext, final String inFirstEntityKey, Map inReportParams, final Map inFilters, final List inDetailFields);

    /**
     * Entry-prompt parameters for SQL-based reports; same arguments as
     * getParametersForEntryPrompt.
     */
    List getParametersForSqlReportEntryPrompt(final UserContext inUserContext,final Serializable inReportGkey,final  ValueHolder inFirstEntityKey,final ReportOutputTypeEnum inOutputType);

    /**
     * SQL counterpart of createReport. It takes only report parameters and a client request id,
     * with no entity key, filters, detail fields or sort list.
     */
    IResourceProvider createSQLReport(final UserContext inUserContext, final Serializable inReportGkey, final String inReportName, final ReportOutputTypeEnum inOutputType, final Map inReportParams,final String clientRequestID) throws BizViolation;

    /**
     * SQL counterpart of createReportByDefinitionKey. The longer overload adds a report name and
     * locale.
     */
    IResourceProvider createSQLReportByDefinitionKey(final UserContext inUserContext, final Serializable inDefinitionKey, final Map inReportParams) throws BizViolation;

    IResourceProvider createSQLReportByDefinitionKey(final UserContext inUserContext, final Serializable inDefinitionKey, final Map inReportParams, final String inReportName, final Locale inLocale) throws BizViolation;

    /**
     * Takes two filter holders and returns an array of holders.
     */
    ValueHolder[] removeDuplicateFilters(final ValueHolder inFilterValueHolder, final ValueHolder inValueHolderToRemoveDupsFrom);

    /**
     * Combines a base sort list with user-defined sort fields into the returned list.
     */
    List addUserDefinedSortFields(List inSortFields, List inUserDefinedSortFields);

    /**
     * Builds one SortField from a field name and an order.
     */
    SortField createSortField(final String inSortField, final SortOrderEnum inSortOrder);

    /**
     * Sometimes reporting requires values that are slightly different to the typical value
     * returned about a field. E.g. a CMValueHolderWithUnit value is returned
     * with the same units but with no rounding.
     */
    Object getReportParamterValue(MetafieldId inMetafieldId, Object inCMValueHolderWithUnit, UserContext inUserContext);

    /**
     * Reference table are translated by alias or value, that depend on the given metafield of reference table.
     *
     * @throws BizViolation
     */
    IResourceProvider createReportByDefinitionKey(UserContext inUserContext,
                                                  Serializable inReportInfo,
                                                  Map inReportParams,
                                                  Map inFilters,
                                                  final Map<MetafieldId, SortOrderEnum> inSortListMfIdsBySortOrder,
                                                  List inDetailFields,
                                                  String name,
                                                  Locale inLocale,
                                                  final String inClientRequestId) throws BizViolation;
}
