package com.talbero.argo.portal.context;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ReportingUtils;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportPortalContext;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The only responsibility of the ReportPortalContext interface should be returning a <code>IResourceProvider</code>
 * that contains the requested report.  What this means is clients need to pass in the necessary information or
 * they need to add a method that accepts the necessary information to generate the report.
 *
 */
public  class ReportPortalContext implements IReportPortalContext
{

  /**
   * Get the List of parameters displayed on the report entry ui panel for the given report definition.
   *
   * @param inRequestContext     current user context
   * @param inReportDefinition   report definition
   *
   * @return a List of ValueHolder objects each of which represent
   * a parameter from the report definition.
   */

  @Override
  public List getParametersForEntryPromptByDefinitionKey(RequestContext inRequestContext,Serializable inReportDefinition)
  {
    //look up the report definition by gkey to get gkey of underlying report design
    MetafieldIdList fields = new MetafieldIdList();
    // The filter, design, output type and report type are all needed to build the entry prompt.
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_TYPE);
    // retrieve the report definition
    CrudBizDelegate delegate = (CrudBizDelegate) inRequestContext.getBean("crudBizDelegate");
    ValueObject valueObject = delegate.retrieveValueObjectForEntity(inRequestContext, "ReportDefinition", inReportDefinition, fields);
    assert(valueObject != null);

    // The design key is read as a Long from the definition and passed on as the Serializable
    // design key.
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueHolder filter = (ValueHolder) valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    ReportOutputTypeEnum defaultOutputType = (ReportOutputTypeEnum) valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ReportTypeEnum reportType = (ReportTypeEnum) valueObject.getFieldValue(ArgoReportsField.REPDEF_TYPE);
    // A null report type is not SQL, so definitions without a type take the design-based path.
    if (!ReportTypeEnum.SQL.equals(reportType)) {
      return getParametersForEntryPrompt(inRequestContext, designKey, filter, defaultOutputType);
    }
    else {
      // The SQL path takes only the UserContext, while the other path takes the full request
      // context.
      return getParametersForSqlReportEntryPrompt(inRequestContext.getUserContext(), designKey, filter, defaultOutputType);
    }
  }

  public List getParametersForSqlReportEntryPrompt(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter, ReportOutputTypeEnum inOutputType) {
    return getReportManager().getParametersForSqlReportEntryPrompt(inUserContext, inDesignKey, inFilter, inOutputType);
  }


  @Override
  public IResourceProvider createReport(RequestContext inRequestContext,
                                        Serializable inDesignKey,
                                        String inReportTitle,
                                        ValueHolder inFilter,
                                        List inSortFields,
                                        ReportOutputTypeEnum inOutputType,
                                        Map inParamSubstitutionValues,
                                        Map inParamSubstitutionUiValues,
                                        List inParamDefValueHolders,
                                        String inResourceProviderType,
                                        Locale inLocale)
      throws BizViolation
  {
    LOGGER.info("Create Report called");

    // Fails before any lookup so that a missing key does not reach the report manager.
    if (inDesignKey == null)
    {
      throw BizFailure.create("Method 'createReport' called with null report desing key");
    }

    // --------------------------------------------------------------
    // Get the XML definition for the report.
    // --------------------------------------------------------------
    UserContext userContext = inRequestContext.getUserContext();
    // The design supplies the entity name, the XML layout and its own filter predicate.
    ValueHolder designVh = getReportManager().getReportDesignVh(userContext, inDesignKey);

    String repEntityName = (String) designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String) designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder) designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

    // --------------------------------------------------------------
    // Use report design title if some title is not passed as argument.
    // --------------------------------------------------------------
    if (StringUtils.isEmpty(inReportTitle))
    {
      // The caller's title wins, and an empty or null title falls back to the design name.
      inReportTitle = (String) designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }

    // --------------------------------------------------------------
    // Create the report parameter map.
    // --------------------------------------------------------------
    Map parms = createParamsReturnedToReport(inRequestContext, inReportTitle, inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders);

    // --------------------------------------------------------------
    // Use report definition output type if some output type is not
    // passed as argument.
    // --------------------------------------------------------------
    ReportOutputTypeEnum outputType = null;
    // Output type precedence: a "ReportOutputTypeParam" entry in the substitution map wins. Next
    // comes inOutputType, and then PDF.
    if (inParamSubstitutionValues != null) {
      String outputTypeKey = (String) inParamSubstitutionValues.get("ReportOutputTypeParam");
      if (outputTypeKey != null) {
        outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
      }
    }
    if (outputType == null) {
      // PDF is used only when neither the substitution map nor the argument names an output type.
      outputType = inOutputType != null ? inOutputType : DEFAULT_OUTPUT_TYPE;
    }
    // --------------------------------------------------------------
    // Get the reporting machinery that will create the report.
    // --------------------------------------------------------------

    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");

    // --------------------------------------------------------------
    // Use the report biz facade to get an IReportableEntity for the given
    // entity name.  Use the report manager to gather up information
    // required to make a call to the report machinery.
    // --------------------------------------------------------------
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    // One collector is shared by the entity and design lookups that follow.
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext,
                                                                             messageCollector,
                                                                             repEntityName);

    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext,
                                                                                messageCollector,
                                                                                xmlString);

    // Get the field directives list.
    List reportQueryFields = processor.getFieldsNeededForReport();

    // --------------------------------------------------------------
    // Extract the list of fields the report is going to need from the
    // XML definition file for the report.
    // --------------------------------------------------------------
    MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

    List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
    MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);

    List reportSortFields = new ArrayList();
    // Each translated grouping field becomes a SortField with its default order.
    for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {

      MetafieldId id = reportSortingFieldIds.get(i);
      SortField sortField = new SortField(id);
      reportSortFields.add(sortField);
    }

    // The sort fields taken from the design's grouping come first, and the caller's fields are
    // handed over after them.
    List allSortFields = getReportManager().addUserDefinedSortFields(reportSortFields, inSortFields);

    // Remove duplicate filters. Both design and definitions have predicates, sometimes they have duplicates.
    ValueHolder[] filters = getReportManager().removeDuplicateFilters(designFilterPredicate, inFilter);

    // --------------------------------------------------------------
    // Create the finder query.
    // --------------------------------------------------------------
    DomainQuery query = getReportManager().createQuery(
              userContext,
              reportableEntity,
              filters,
              reportQueryFieldIds,
              allSortFields,
              inParamSubstitutionValues);
    // --------------------------------------------------------------
    // Use the XML definition for the report.
    // --------------------------------------------------------------
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();

    // --------------------------------------------------------------
    // Ask the machinery to create the report.
    // --------------------------------------------------------------
    IResourceProvider resourceProvider;
    try
    {
      resourceProvider = rm.createReport(userContext, query, parms,
                                                         reportableEntity,
                                                         xmlDefInputStream,
                                                         outputType,
                                                         inResourceProviderType,
                                                         inLocale);
    }
    finally
    {
      // The design stream is closed once createReport returns or throws. A close failure is
      // logged, and the report is still returned.
      try
      {
        xmlDefInputStream.close();
      }
      catch (IOException e)
      {
        LOGGER.error("Could not close xml definition input stream", e);
      }
    }
    return resourceProvider;
  }

  @Override
  public IResourceProvider createSQLReport(RequestContext inUlcRequestContext,
                                        Serializable inDesignKey,
                                        String inReportTitle,
                                        ReportOutputTypeEnum inOutputType,
                                        Map inParamSubstitutionValues,
                                        String inResourceProviderType)
      throws BizViolation
  {
    LOGGER.info("Create Report called");

    // Fails before any lookup so that a missing key does not reach the report manager.
    if (inDesignKey == null)
    {
      throw BizFailure.create("Method 'createReport' called with null report desing key");
    }

    // --------------------------------------------------------------
    // Get the XML definition for the report.
    // --------------------------------------------------------------
    UserContext userContext = inUlcRequestContext.getUserContext();
    ValueHolder designVh = getReportManager().getReportDesignVh(userContext, inDesignKey);

    String repEntityName = (String) designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String) designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ReportTypeEnum reportTypeEnum = (ReportTypeEnum) designVh.getFieldValue(ArgoReportsField.REPDES_TYPE);

    // --------------------------------------------------------------
    // Use report design title if some title is not passed as argument.
    // --------------------------------------------------------------
    if (StringUtils.isEmpty(inReportTitle))
    {
      inReportTitle = (String) designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }

    // --------------------------------------------------------------
    // Create the report parameter map.
    // --------------------------------------------------------------
    Map parms = createParamsReturnedToReport(inUlcRequestContext, inReportTitle, null, null, null);
    // The report type is stored under the metafield itself, not under a string key like the other
    // entries.
    parms.put(ArgoReportsField.REPDES_TYPE, reportTypeEnum);

    // --------------------------------------------------------------
    // Use report definition output type if some output type is not
    // passed as argument.
    // --------------------------------------------------------------
    ReportOutputTypeEnum outputType = null;
    if (inParamSubstitutionValues != null) {
      String outputTypeKey = (String) inParamSubstitutionValues.get("ReportOutputTypeParam");
      if (outputTypeKey != null) {
        // Same precedence as in createReport: the "ReportOutputTypeParam" entry, then
        // inOutputType, then PDF.
        outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
      }
    }
    if (outputType == null) {
      outputType = inOutputType != null ? inOutputType : DEFAULT_OUTPUT_TYPE;
    }
    // --------------------------------------------------------------
    // Get the reporting machinery that will create the report.
    // --------------------------------------------------------------

    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");

    // --------------------------------------------------------------
    // Use the report biz facade to get an IReportableEntity for the given
    // entity name.  Use the report manager to gather up information
    // required to make a call to the report machinery.
    // --------------------------------------------------------------
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext,
                                                                             messageCollector,
                                                                             repEntityName);

    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext,
                                                                                messageCollector,
                                                                                xmlString);

    // Get the field directives list.
    processor.getFieldsNeededForReport();

    MetafieldIdList reportQueryFieldIds = null;

    String sqlQuery = processor.getQueryString();
    // The SQL text and the raw substitution map travel to the machinery as parameters. No
    // DomainQuery is built for SQL reports.
    parms.put("SQL_QUERY", sqlQuery);
    parms.put("SUBS_MAP", inParamSubstitutionValues);

    // --------------------------------------------------------------
    // Use the XML definition for the report.
    // --------------------------------------------------------------
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();

    // --------------------------------------------------------------
    // Ask the machinery to create the report.
    // --------------------------------------------------------------
    IResourceProvider resourceProvider;
    try
    {
      resourceProvider = rm.createSQLReport(userContext, parms,
                                                         reportableEntity,
                                                         xmlDefInputStream,
                                                         outputType,
                                                         inResourceProviderType);
    }
    finally
    {
      // A close failure is only logged; the generated report is still returned.
      try
      {
        xmlDefInputStream.close();
      }
      catch (IOException e)
      {
        LOGGER.error("Could not close xml definition input stream", e);
      }
    }
    return resourceProvider;
  }


  /**
   * Get the List of parameters displayed on the report entry ui panel.  These are just a list of ValueHolder
   * objects.
   *
   * @param inUserContext     current user context
   * @param inDesignKey       report design key
   * @param inFilter          filter corresponding to the report definition to which the design belongs (may be null)
   * @param inOutputType      override default output type (may be null)
   *
   * @return a List of ValueHolder objects
   */

  @Override
  public List getParametersForEntryPrompt(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter, ReportOutputTypeEnum inOutputType)
  {
    return getReportManager().getParametersForEntryPrompt(inUserContext, inDesignKey, inFilter, inOutputType);
  }


  /**
   * Get the List of parameters displayed on the report entry ui panel.  These are just a list of ValueHolder
   * objects.
   *
   * @param inRequestContext  current user context
   * @param inDesignKey       report design key
   * @param inFilter          filter corresponding to the report definition to which the design belongs
   * @param inOutputType      override default output type (may be null)
   *
   * @return a List of ValueHolder objects
   */

  @Override
  public List getParametersForEntryPrompt(RequestContext inRequestContext, Serializable inDesignKey, ValueHolder inFilter, ReportOutputTypeEnum inOutputType)
  {
    // Unwraps the user context and delegates.
    return getParametersForEntryPrompt(inRequestContext.getUserContext(), inDesignKey, inFilter, inOutputType);
  }


  /**
   * It will use information from the report definition object to create the appropriate
   * report with values passed in from the parameter substitution values.
   * @param inRequestContext
   * @param inReportDefinitionGkey          report definition gkey
   * @param inParamSubstitutionValues       may be null
   * @param inParamSubstitutionUiValues     Ui values from Report Parameter Entry panel
   * @param inParamDefValueHolders List of ValueHolder objects each of which represents a parameter definition
   * @throws BizViolation
   */
  @Override
  public IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext,
                                                       Serializable inReportDefinitionGkey,
                                                       Map inParamSubstitutionValues,
                                                       Map inParamSubstitutionUiValues,
                                                       List inParamDefValueHolders)
      throws BizViolation
  {
    // Uses the in-memory resource provider type and the request's locale.
    return createReportByDefinitionKey(
        inRequestContext,
        inReportDefinitionGkey,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inRequestContext.getLocale());
  }


  /**
   * It will use information from the report definition object to create the appropriate
   * report with values passed in from the parameter substitution values.
   * @param inRequestContext
   * @param inReportDefinitionGkey          report definition gkey
   * @param inParamSubstitutionValues       may be null
   * @param inParamSubstitutionUiValues     Ui values from Report Parameter Entry panel
   * @param inParamDefValueHolders List of ValueHolder objects each of which represents a parameter definition
   * @throws BizViolation
   */
  @Override
  public IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext,
                                                       Serializable inReportDefinitionGkey,
                                                       Map inParamSubstitutionValues,
                                                       Map inParamSubstitutionUiValues,
                                                       List inParamDefValueHolders,
                                                       List inSortFields)
      throws BizViolation
  {
    return createReportByDefinitionKey(
        inRequestContext,
        inReportDefinitionGkey,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inRequestContext.getLocale(),
        inSortFields);
  }

  /**
   * It will use information from the report definition object to create the appropriate
   * report with values passed in from the parameter substitution values.
   * @param inRequestContext
   * @param inReportDefinitionGkey          report definition gkey
   * @param inParamSubstitutionValues       may be null
   * @param inParamSubstitutionUiValues     Ui values from Report Parameter Entry panel
   * @param inParamDefValueHolders List of ValueHolder objects each of which represents a parameter definition
   * @param inResourceProviderType          type of ResourceProvider that should be used to do generate the report
   * @param inLocale                        locale to use for formatting
   * @throws BizViolation
   */
  @Override
  public IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inReportDefinitionGkey, Map inParamSubstitutionValues, Map inParamSubstitutionUiValues,
                                                       List inParamDefValueHolders, String inResourceProviderType, Locale inLocale)
      throws BizViolation
  {
    // A null sort list makes the target read the sort order from the report definition.
    return createReportByDefinitionKey(inRequestContext, inReportDefinitionGkey, inParamSubstitutionValues, inParamSubstitutionUiValues,
        inParamDefValueHolders, inResourceProviderType, inLocale, null);
  }

  /**
   * It will use information from the report definition object to create the appropriate
   * report with values passed in from the parameter substitution values.
   * @param inRequestContext
   * @param inReportDefinitionGkey          report definition gkey
   * @param inParamSubstitutionValues       may be null
   * @param inParamSubstitutionUiValues     Ui values from Report Parameter Entry panel
   * @param inParamDefValueHolders List of ValueHolder objects each of which represents a parameter definition
   * @param inResourceProviderType          type of ResourceProvider that should be used to do generate the report
   * @param inLocale                        locale to use for formatting
   * @param inSortFields List of user defined sort fields, if empty use sorting information from report definition.
   * @throws BizViolation
   */
  @Override
  public IResourceProvider createReportByDefinitionKey(RequestContext inRequestContext, Serializable inReportDefinitionGkey, Map inParamSubstitutionValues, Map inParamSubstitutionUiValues,
                                                       List inParamDefValueHolders, String inResourceProviderType, Locale inLocale, List inSortFields)
      throws BizViolation
  {

    // Determine if sortfields are present. Query to report definition, to fetch the sort fields information will be skipped
    // if the sort fields are already present in argument.
    boolean sortFieldsPresent = false;
    // An empty list counts as absent. In that case the sort fields stored on the definition are
    // used.
    if (inSortFields != null && !inSortFields.isEmpty()) {
      sortFieldsPresent = true;
    }

    //look up the report definition by gkey
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    // The three stored sort slots are fetched only when the caller gave no sort fields, which
    // keeps the retrieve smaller otherwise.
    if (!sortFieldsPresent) {
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    }

    // The design reference is always fetched, because the report is built from the design.
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    // retrieve the report definition
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(
        inRequestContext.getUserContext(),
        "ReportDefinition",
        inReportDefinitionGkey,
        fields.asQualifiedStringArray());
    assert(valueObject != null);

    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    String title = valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum) valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    List sortfields;
    if (sortFieldsPresent) {
      sortfields = inSortFields;
    }
    else {
      // Slots are added in the order 1, 2, 3, and a slot for which createSortField returns null is
      // skipped. The list may end up empty.
      sortfields = new ArrayList();
      String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
      SortOrderEnum sortOrder1 = (SortOrderEnum) valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
      SortField sortField1 = getReportManager().createSortField(sortMfid1, sortOrder1);
      if (sortField1 != null) {
        sortfields.add(sortField1);
      }
      String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
      SortOrderEnum sortOrder2 = (SortOrderEnum) valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
      SortField sortField2 = getReportManager().createSortField(sortMfid2, sortOrder2);
      if (sortField2 != null) {
        sortfields.add(sortField2);
      }
      String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
      SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
      SortField sortField3 = getReportManager().createSortField(sortMfid3, sortOrder3);
      if (sortField3 != null) {
        sortfields.add(sortField3);
      }
    }
    // The definition's display title is passed on. If it is empty, createReport falls back to the
    // design name.
    return createReport(inRequestContext, designKey, title, predicate, sortfields, outputType, inParamSubstitutionValues, inParamSubstitutionUiValues,
        inParamDefValueHolders, inResourceProviderType, inLocale);
  }


  /**
   * Get the Map object containing the Key - value pairs of report parameters which would be further passed on to report generation framework.
   * @param inRequestContext
   * @param inReportTitle                   report title
   * @param inParamSubstitutionValues       may be null
   * @param inParamSubstitutionUiValues     Ui values from Report Parameter Entry panel
   * @param inParamDefValueHolders          List of ValueHolder objects each of which represents a parameter definition
   * @return Map with report parameters
   */
  @Override
  public Map createParamsReturnedToReport(RequestContext inRequestContext,
                                          String inReportTitle,
                                          Map inParamSubstitutionValues,
                                          Map inParamSubstitutionUiValues,
                                          List inParamDefValueHolders) {

    UserContext userContext = inRequestContext.getUserContext();
    assert(userContext != null);
    TimeZone userTimezone = userContext.getTimeZone();

    // Parameters displayed in the pdf report header would otherwise be offset by the default date, use GTM (PDF header) date instead
    Date date = ReportingUtils.getReportDateForGtm(new Date(), userTimezone);
    Map parms = new HashMap();
    parms.put("Title", inReportTitle);
    parms.put("Date", date);
    parms.put("TimeZone", userTimezone);  // For making use of it in formatters.
    String navisLogoPath = FrameworkIcons.SPARCS_N4_76x32_NORMAL.getName();
    // A leading slash is removed, so an icon name "/a/logo.png" becomes "a/logo.png" in the report
    // parameters.
    if (navisLogoPath.startsWith("/")) {
      navisLogoPath = navisLogoPath.substring(1);
    }


    parms.put("NavisLogo", navisLogoPath); // Images used in header
    parms.put("UserId", userContext.getUserId());

    // If getting the current scope, use FinderQuery to access ApiFinder of SN
    FinderQuery finderQuery = new FinderQuery();
    // Each call makes two finder queries to the server, one for the scope text and one for the
    // operator id.
    finderQuery.setFinderApiName("argGetUserScopeString");
    // The scope is resolved from the user's current scope coordinate, so the header reflects the
    // scope the request runs in.
    finderQuery.setQueryParameter(ArgoBizMetafield.REPORT_USER_SCOPE_COORDINATES.getQualifiedId(), userContext.getScopeCoordinate());
    BizResponse response = CrudDelegate.doFinderQuery(userContext, finderQuery);
    String scopeString = (String) response.getReturnValue();
    parms.put("UserScope", scopeString);

    // To get logged in operator id
    finderQuery = new FinderQuery();
    finderQuery.setFinderApiName("argGetCurrentUserOperatorId");
    response = CrudDelegate.doFinderQuery(userContext, finderQuery);
    String operator = (String) response.getReturnValue();
    parms.put("Operator", operator);

    // Params for a list of filter parameters
    StringBuilder filterParamters = new StringBuilder();
    // Without both definitions and substitution values, no filter parameters are added and
    // "ReportParams" is an empty string.
    if (inParamDefValueHolders != null && inParamSubstitutionValues != null) {
      ValueHolder vo;
      String label;
      String key;

      for (Object inParamDefValueHolder : inParamDefValueHolders) {
        vo = (ValueHolder) inParamDefValueHolder;
        label = (String) vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
        key = (String) vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
        // The parameter carrying the output-type choice is matched by its translated label and
        // kept out of both the report parameters and the header text.
        if (!label.equals(getTranslation(inRequestContext.getUserContext(), ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL))) {
          // Whenever definitions and substitution values are both supplied,
          // inParamSubstitutionUiValues must be non-null too. It is read without a check.
          Object uiValue = inParamSubstitutionUiValues.get(key);
          Object substitutionValue = inParamSubstitutionValues.get(key);
          MetafieldId mfid = (MetafieldId) vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
          Object value = getReportParamterValue(mfid, substitutionValue, userContext);
          // A rounded extraction time replaces the value everywhere, including in the caller's two
          // maps. Both maps must therefore be mutable. The change is also visible to later users
          // of the same maps.
          Date mensaParamDate = getMensaReportParamValue(mfid, value, userContext);
          if (mensaParamDate != null) {
            value = mensaParamDate;
            uiValue = mensaParamDate;
            substitutionValue = mensaParamDate;
            inParamSubstitutionValues.put(key, mensaParamDate);
            inParamSubstitutionUiValues.put(key, mensaParamDate);
          }
          // The report parameter is stored before the LOV fallback below. A report parameter left
          // empty stays null even when the header text shows the LOV labels.
          parms.put(label, value);
          // With this setting on, an empty LOV parameter is listed in the header with the labels
          // of all its choices instead of being left out.
          if (ArgoConfig.REPORTING_NULL_PARAM_VALUE.isOn(userContext)) {
            IMetafieldDictionary metafieldDictionary = inRequestContext.getIMetafieldDictionary();
            GuiWidgetEntry guiWidgetEntry = metafieldDictionary.findGuiWidgetEntry(mfid);
            if (guiWidgetEntry != null && substitutionValue == null && GuiWidgetType.LOV.equals(guiWidgetEntry.getType())) {
              value = getLOVValues(inRequestContext, guiWidgetEntry);
              uiValue = value;
            }
          }
          // Only parameters with a non-null value reach the header text. The text shown is the UI
          // value, not the substitution value. For example, two parameters give "Line: ABC
          // Vessel: XYZ  ", with two spaces after each entry.
          if (value != null) {

            filterParamters.append(label).append(": ")
                .append(uiValue)
                .append("  ");
          }
        }
      }
    }
    // Always set, even when no parameter was added.
    parms.put("ReportParams", filterParamters.toString());
    return parms;
  }

  /**
   * Populates itemized extract time in reports, for other reports null will be returned
   *
   * @param inMetafieldId
   * @param inValue
   */
  private static Date getMensaReportParamValue(MetafieldId inMetafieldId, Object inValue, UserContext inUserContext) {
    Date actualTimeExtracted = null;
    // Only the parameter whose field id is "ybsTimeExtracted" is rewritten; every other metafield
    // returns null, so the caller keeps its own value. The value must be a Date (or a Number) for
    // SimpleDateFormat.format to accept it. Both formatters use the JVM default time zone, not the
    // user's.
    if (inValue != null && ("ybsTimeExtracted").equals(inMetafieldId.getFieldId())) {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH");
      SimpleDateFormat minsFormatter = new SimpleDateFormat("mm");
      String dateExtracted = dateFormatter.format(inValue);
      String minsExtracted = minsFormatter.format(inValue);
      Long frequency = ArgoConfig.YARD_BLOCK_STATISTICS_FREQ.getValue(inUserContext);
      Long mins = Long.parseLong(minsExtracted);
      // Rounds the minutes down to a multiple of the configured frequency. For example, 37 minutes
      // with a frequency of 15 leaves a remainder of 7, giving 30. Seconds are dropped entirely.
      // The frequency must be non-zero for the modulo.
      Long remainder = (mins % frequency);
      Long rndOffMins = mins - remainder;
      // The minutes are appended without zero padding, so 0 gives "HH:0". The "mm" pattern still
      // parses this, because SimpleDateFormat accepts fewer digits for numeric fields.
      String convertedDate = dateExtracted + ":" + rndOffMins;
      try {
        actualTimeExtracted = (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(convertedDate));
      }
      catch (ParseException e) {
        LOGGER.error("ReportManager.getMensaReportParamValue: Parse Exception " + e.getMessage());
      }
    }
    return actualTimeExtracted;
  }
  /**
   * It  gets the LOV values in case values for LOV are not passed for  Rated or unrated Flagged Parameters.
   * @param inUlcRequestContext RequestContext object
   * @param inGuiWidgetEntry GuiwidgetEntry
   * @return String
   */

  @Nullable private static String getLOVValues(RequestContext inUlcRequestContext, GuiWidgetEntry inGuiWidgetEntry) {
    // Builds a text listing the labels of every LOV choice, in the order the LOV returns them.
    // Returns null when there is no widget entry or the LOV cannot be fetched.
    LovFactory lovFactory = inUlcRequestContext.getLovFactory();
    Collection valueCollection;
    if (inGuiWidgetEntry != null) {
      LovKey lovKey = inGuiWidgetEntry.getLovKey();
      Lov lov = lovFactory.fetchLov(lovKey, inUlcRequestContext);
      if( lov != null) {
        // Fetched with a null argument, so the full choice list is taken.
        valueCollection = lov.getCollection(inUlcRequestContext, null);
        List list = new ArrayList();
        for (Object obj : valueCollection) {
          LovValue lovValue = (LovValue) obj;
          list.add(lovValue.getLabel(inUlcRequestContext));
        }
        return ArrayUtils.toString(list);
      }
    }
    return null;
  }
/**
 * Get the Map object containing the Key - value pairs of report parameters which would be further passed on to report generation framework.
 * @param inUserContext userContext
 * @param inReportTitle report title
 * @param inParamSubstitutionValues may be null
 * @param inParamSubstitutionUiValues Ui values from Report Parameter Entry panel
 * @param inParamDefValueHolders List of ValueHolder objects each of which represents a parameter definition
 * @return Map with report parameters
 */


  @Override
  public Map createParamsReturnedToReport(UserContext inUserContext,
                                          String inReportTitle,
                                          Map inParamSubstitutionValues,
                                          Map inParamSubstitutionUiValues,
                                          List inParamDefValueHolders) {
    return getReportManager().createParamsReturnedToReport(inUserContext, inReportTitle, inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders);
  }

  @Override
  public IResourceProvider createSQLReportByDefinitionKey(UserContext inUlcRequestContext, Serializable inReportDefinitionGkey,
                                                       Map inParamSubstitutionValues) throws BizViolation
  {

    return getReportManager().createSQLReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey, inParamSubstitutionValues);
  }

  @Override
  public IResourceProvider createSQLReportByDefinitionKey(UserContext inUserContext,
                                                       Serializable inReportDefinitionGKey,
                                                       Map inParamSubstitutionValues,
                                                       String inResourceProviderType,
                                                       Locale inLocale)
      throws BizViolation
  {

    return getReportManager().createSQLReportByDefinitionKey(inUserContext, inReportDefinitionGKey,
                  inParamSubstitutionValues, inResourceProviderType, inLocale);
  }

  @Nullable
  private static String getTranslation(UserContext inUserContext, PropertyKey inKey) {
    // A null key yields null rather than a lookup.
    return inKey == null ? null : TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator().getMessage(inKey);
  }

  @Nullable
  private Object getReportParamterValue(MetafieldId inMetafieldId, Object inValue, UserContext inUserContext) {
   return getReportManager().getReportParamterValue(inMetafieldId, inValue, inUserContext);
  }

  private IReportManager getReportManager() {
    // Looked up from the application context on every call, not held in a field.
    return (IReportManager) PortalApplicationContext.getBean("reportManager");
  }

  /**
   * Provider type used when the caller does not name one.
   */
  private static final String DEFAULT_RESOURCE_PROV_TYPE = "InMemoryResProv";

  /**
   * Output type used when neither the substitution map nor the report definition supplies one.
   */
  private static final ReportOutputTypeEnum   DEFAULT_OUTPUT_TYPE   = ReportOutputTypeEnum.PDF;
  private static final Logger          LOGGER                = Logger.getLogger(ReportPortalContext.class);
}
