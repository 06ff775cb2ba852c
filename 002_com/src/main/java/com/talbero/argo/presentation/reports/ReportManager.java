/*
 * Builds Jasper reports from stored report definitions and designs, and also produces entry-prompt
 * parameter lists, plain JRDataSources, a statistics text and stored output. Data moves in one
 * direction: a definition record gives a design key, title, saved filter and sort slots; the
 * design record gives an entity name, layout XML and its own filter; the report facade turns these
 * into a reportable entity and a design processor; field names are translated to metafield ids and
 * merged with the sort fields into a DomainQuery by createQuery; a reporting machinery bean then
 * renders it. The class keeps no per-call state, but several steps change objects the caller
 * passed in: substitution maps, filter value holders and sort lists. Order matters in
 * createReport: createParamsReturnedToReport runs before createQuery, because it writes resolved
 * dates back into the substitution map that createQuery reads to fill predicate parameters.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.model.report.ReportParamField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.argo.business.api.ReportingUtils;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.AbstractMetafieldId;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.ObjectUtils;

/**
 * Has only static constants and no instance fields. Each call looks up its collaborators by bean
 * name ("reportBizFacade", "reportingMachinery", "downloadManager", "crudBizDelegate") from the
 * application or request context, so nothing is carried over between calls.
 */
public class ReportManager implements IReportManager {

  /**
   * @see IReportManager#getDataSource(UserContext, String, String)
   */
  public JRDataSource getDataSource(UserContext inUserContext, String inDesignName, String inDefinitionName) throws BizViolation {
    // The name lookup runs first. getReportDefinitionGKey throws REPORT_DESIGN_NOT_FOUND when no
    // definition has this name, so nothing below runs for an unknown definition.
    Serializable definitionGKey = getReportDefinitionGKey(inUserContext, inDefinitionName);

    // The definition is read with only the columns named here: title, saved filter, output type,
    // the three sort slots with their orders, and the design key.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", definitionGKey, fields.asQualifiedStringArray());
    // The saved filter can be null. createQuery skips null entries in the filter array, so a
    // definition without a filter just adds no predicate.
    ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);

    // Each of the three sort slots becomes a SortField only when createSortField gets both a
    // usable metafield name and an order. Empty slots are skipped, so the list holds zero to three
    // entries, in slot order.
    List sortfields = new ArrayList();
    String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
    SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    SortField sortField1 = createSortField(sortMfid1, sortOrder1);
    if (sortField1 != null) {
      sortfields.add(sortField1);
    }
    String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
    SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    SortField sortField2 = createSortField(sortMfid2, sortOrder2);
    if (sortField2 != null) {
      sortfields.add(sortField2);
    }
    String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
    SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    SortField sortField3 = createSortField(sortMfid3, sortOrder3);
    if (sortField3 != null) {
      sortfields.add(sortField3);
    }

    // The design is looked up by its own name, not through the definition's design key. When
    // several designs share a name, the first row returned is used.
    ValueHolder designVh = getReportDesignValueHolderByName(inUserContext, inDesignName);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Both collaborators come from the same facade and share one message collector. The entity
    // maps report field names to metafield ids; the processor reads the design XML.
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(inUserContext, messageCollector, repEntityName);
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector, xmlString);
    // The fields the design layout needs are translated into metafield ids of the reportable
    // entity. They become the columns selected by the query.
    List reportQueryFields = processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

    // Jasper starts a new group whenever the group value changes, so rows must arrive sorted on
    // the grouping fields first. Each grouping field gets a SortField built from the id alone, and
    // its direction is decided in createQuery.
    List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
    MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
    List reportSortFields = new ArrayList();
    for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {
      MetafieldId id = reportSortingFieldIds.get(i);
      SortField sortField = new SortField(id);
      reportSortFields.add(sortField);
    }
    // The definition's sort slots are merged after the grouping fields. A slot on a field that is
    // already grouped only changes that field's direction; any other slot is appended.
    List allSortFields = addUserDefinedSortFields(reportSortFields, sortfields);

    // The design filter comes first, then the definition filter, and createQuery ANDs the non-null
    // ones. The empty HashMap means parameterized predicates get no caller-supplied values on this
    // path.
    ValueHolder[] filters = new ValueHolder[]{designFilterPredicate, predicate};
    DomainQuery query = createQuery(inUserContext, reportableEntity, filters, reportQueryFieldIds, allSortFields, new HashMap());

    QueryResult queryResult = null;
    // A null response leaves queryResult null, and that null is still passed to the data source.
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
    if (response != null) {
      queryResult = response.getQueryResult();
    }

    // The user's time zone is passed to QueryResultBackedDataSource together with the result. The
    // other two arguments are null.
    TimeZone timezone = inUserContext.getTimeZone();
    return new QueryResultBackedDataSource(queryResult, null, timezone, null);
  }

  /**
   * @see IReportManager#getDesign(UserContext, String)
   */
  public JasperDesign getDesign(UserContext inUserContext, String inDesignName) {
    // Selects only the XML content of designs whose name equals inDesignName. Just the first row
    // is used, even if the name matches several designs.
    DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
        PredicateFactory.eq(ArgoReportsField.REPDES_NAME, inDesignName)).addDqField(ArgoReportsField.REPDES_XML_CONTENT);
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
    if (response != null) {
      QueryResult queryResult = response.getQueryResult();
      // Every unhappy path ends in REPORT_DESIGN_NOT_FOUND with the design name as argument: a
      // null response, a null or empty result, null XML content, or any exception while loading.
      if (queryResult != null && queryResult.getCurrentResultCount() >= 1) {
        ValueHolder result = queryResult.getValueHolder(0);
        Object designString = result.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
        if (designString == null) {
          throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
        } else {
          try {
            // The XML is turned into bytes with its declared encoding, or UTF-8 when none is
            // declared. Any load failure is reported as design not found, and the cause is not
            // attached.
            String xmlText = designString.toString();
            JasperDesign design = JRXmlLoader.load(new ByteArrayInputStream(xmlText.getBytes(com.talbero.argo.business.ReportManager.getDeclaredEncoding(xmlText))));
            return design;
          } catch (Exception e) {
            throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
          }
        }
      } else {

        throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
      }
    } else {

      throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
    }
  }

  /**
   * @see IReportManager#getReportDefinitionGKey(UserContext, String)
   */
  public Serializable getReportDefinitionGKey(UserContext inUserContext, String inDefinitionName) {

    // Same lookup pattern as getDesign, but on ReportDefinition and returning its primary key. The
    // first match wins. A missing response, an empty result or a null key each raise
    // REPORT_DESIGN_NOT_FOUND with the definition name.
    DomainQuery query = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(
        PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, inDefinitionName)).addDqField(ArgoReportsField.REPDEF_GKEY);
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
    if (response != null) {
      QueryResult queryResult = response.getQueryResult();
      if (queryResult != null && queryResult.getCurrentResultCount() > 0) {
        ValueHolder valueHolder = queryResult.getValueHolder(0);
        Serializable definitionGKey = (Serializable)valueHolder.getFieldValue(ArgoReportsField.REPDEF_GKEY);
        if (definitionGKey == null) {
          throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
        } else {
          return definitionGKey;
        }
      } else {

        throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
      }
    } else {

      throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
    }
  }

  /**
   * @see IReportManager#getParametersForEntryPrompt(RequestContext, Serializable, ValueHolder, ReportOutputTypeEnum)
   */
  public List getParametersForEntryPrompt(
      RequestContext inRequestContext,
      Serializable inDesignKey,
      ValueHolder inFilter,
      ReportOutputTypeEnum inOutputType) {
    // Request-context adapter. It only takes the user context out of the request and delegates, so
    // both overloads return identical lists.
    return getParametersForEntryPrompt(inRequestContext.getUserContext(), inDesignKey, inFilter, inOutputType);
  }

  /**
   * @see IReportManager#getParametersForEntryPrompt(UserContext, Serializable, ValueHolder, ReportOutputTypeEnum)
   */
  public List getParametersForEntryPrompt(
      UserContext inUserContext,
      Serializable inDesignKey,
      ValueHolder inFilter,
      ReportOutputTypeEnum inOutputType) {

    // A null key is rejected before any query runs. An unknown non-null key fails inside
    // getReportDesignVh with REPORT_DESIGN_NOT_FOUND.
    if (inDesignKey == null) {
      throw BizFailure.create("Method 'getParameters' called with null report desing key");
    }

    // The list is filled in three stages, in this order: parameters of the filter predicates, then
    // design parameters not already covered by a predicate label, then the output-type prompt. The
    // duplicate check in the second stage depends on the first stage having run.
    List parameters = new ArrayList();

    ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);

    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
    // removeDuplicateFilters drops child predicates of the design filter that the definition
    // filter repeats (same qualified metafield and verb). It changes the design value holder in
    // place, so a parameter present in both filters is prompted once.
    ValueHolder[] filters = removeDuplicateFilters(designFilterPredicate, inFilter);
    for (ValueHolder filterVh : filters) {
      if (filterVh != null) {
        // SavedPredicate wraps the filter value holder and fills calculatedParms with its
        // parameter value objects. A filter with no parameters adds nothing.
        SavedPredicate sp = new SavedPredicate(filterVh);
        List calculatedParms = new ArrayList();
        sp.getPredicateParameterFieldVaos(calculatedParms);
        if (!calculatedParms.isEmpty()) {
          // Known date fields get default values before being added. All other parameters keep
          // whatever SavedPredicate put in them.
          setParmValuesForMensaReports(calculatedParms);
          parameters.addAll(calculatedParms);
        }
      }
    }

    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // This processor reads the design XML only to list the parameters the layout declares.
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector, xmlString);

    List reportParameters = processor.getReportParameters();
    if (reportParameters != null) {
      for (int i = 0; i < reportParameters.size(); i++) {
        ReportParamField paramField = (ReportParamField)reportParameters.get(i);
        String paramName = paramField.getFieldName();
        // General parameters are filled by the code itself, so they never appear in the prompt.
        if (!isGeneralReportParam(paramName)) {

          boolean isRegistered = false;
          // A design parameter is skipped when a predicate parameter already has the same label.
          // The comparison is exact and case-sensitive on PREDICATE_PARM_LABEL, and the design's
          // parameter name is used as the label.
          for (Object parameter : parameters) {
            ValueHolder vo = (ValueHolder)parameter;
            String label = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
            if (paramName.equals(label)) {
              isRegistered = true;
              break;
            }
          }
          if (!isRegistered) {
            // The internal name adds the parameter's index in the design list, so names stay
            // distinct: a parameter "Berth" at index 3 gets label "Berth" and internal name
            // "Berth3". It is required and has no default value.
            ValueHolder paramterVo = createParamterVo(paramName, paramName + i, ArgoBizMetafield.REPORT_PARAMETER, null);
            parameters.add(paramterVo);
          }
        }
      }
    }
    // Web-service callers set CLIENT_REQUEST_ID to WEBSERVICE_CLIENT in the thread-local map and
    // get no output-type prompt. A null map or a missing key counts as a normal interactive call.
    Map threadParams = ArgoTestUtil.getThreadLocal();
    String client = threadParams == null ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
    boolean calledFromWebService = client != null && client
        .equals("WEBSERVICE_CLIENT");
    if (!calledFromWebService) {
      // The output-type prompt has the translated REPORT_OUTPUT_PARAM_LABEL as label and
      // ReportOutputTypeParam as internal name, the key createReport later reads from the
      // substitution values. Its default is the passed output type, which may be null.
      ValueHolder outputTypeParam = createParamterVo(ViewHelper.getTranslation(ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL),
          "ReportOutputTypeParam",
          ArgoBizMetafield.REPORT_OUTPUT_TYPE_PARAM,
          inOutputType);
      parameters.add(outputTypeParam);
    }

    return parameters;
  }
  
  /**
   * @see IReportManager#getParametersForSqlReportEntryPrompt(UserContext, Serializable, ValueHolder, ReportOutputTypeEnum)
   */
  public List getParametersForSqlReportEntryPrompt(
      UserContext inUserContext,
      Serializable inDesignKey,
      ValueHolder inFilter,
      ReportOutputTypeEnum inOutputType) {

    // Same precondition as the filter-based prompt. An unknown key fails in getReportDesignVh.
    if (inDesignKey == null) {
      throw BizFailure.create("Method 'getParameters' called with null report desing key");
    }

    List parameters = new ArrayList();

    // SQL designs take parameters only from what the layout declares. inFilter and the design
    // filter are not read here.
    ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);

    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext
        .getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector, xmlString);

    List<ReportParamField> reportParameters = processor.getReportParameters();
    for (ReportParamField paramField : reportParameters) {
      String fieldName = paramField.getFieldName();
      if (!isGeneralReportParam(fieldName)) {     
        // Unlike the filter-based path, the internal name is the bare parameter name with no
        // index, and labels are not de-duplicated. A design that declares a name twice yields two
        // entries with the same internal name.
        ValueHolder valueHolder = createParamterVo(fieldName, fieldName, ArgoBizMetafield.REPORT_PARAMETER, null);
        parameters.add(valueHolder);
      }
    }
    // Same web-service test and output-type prompt as getParametersForEntryPrompt, so interactive
    // SQL prompts also end with the output-type entry.
    Map threadParams = ArgoTestUtil.getThreadLocal();
    String client = threadParams == null ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
    boolean calledFromWebService = client != null && client
        .equals("WEBSERVICE_CLIENT");
    if (!calledFromWebService) {
      ValueHolder outputTypeParam = createParamterVo(ViewHelper.getTranslation(ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL),
          "ReportOutputTypeParam",
          ArgoBizMetafield.REPORT_OUTPUT_TYPE_PARAM,
          inOutputType);
      parameters.add(outputTypeParam);
    }

    return parameters;
  }
  

  /**
   * Sets default date values for the known Mensa report parameters.
   * @param inCalculatedParms predicate parameters to update
   */
  private static void setParmValuesForMensaReports(List<ValueObject> inCalculatedParms) {
    // currentDate is read once, and both the week-before and yesterday values are derived from it.
    // The end-of-range case further down reads the clock again instead.
    Date currentDate = new Date();

    for (ValueObject valueMap : inCalculatedParms) {
      // Null entries are skipped. The others are matched by their metafield id string and, for
      // range fields, also by their label.
      if (valueMap == null) {
        continue;
      }
      String metafieldId = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);

      // 7*24*60*60*1000 is 604,800,000 ms, inside int range, so the int product does not overflow
      // before it is subtracted from the long time.
      Date weekBefore = new Date(currentDate.getTime() - (7 * 24 * 60 * 60 * 1000)); //week before

      // ybsTimeExtracted always gets the current instant, whatever its label.
      if ("ybsTimeExtracted".equals(metafieldId)) {
        valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, currentDate);
      } else if ("mvrcTimePut".equals(metafieldId) || "mveTimePut".equals(metafieldId)) {
        String label = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
        if ("FromDate".equals(label)) {
          valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, weekBefore);
        } else if ("ToDate".equals(label)) {
          Date yesterday = new Date(currentDate.getTime() - (24 * 60 * 60 * 1000)); //yesterday
          valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, yesterday);
        }
      } else if ("cmsContainerOffTime".equals(metafieldId) ||
          "ctsLastContainerOffTime".equals(metafieldId) ||
          "ufvTimeOut".equals(metafieldId) ||
          "ttstageEnd".equals(metafieldId)) {
        //Start of the range is a week ago, end of the range is now.
        String label = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
        // The start labels StartTime, FromDate and StartDate get the week-before value. The end
        // labels EndTime, ToDate and EndDate get a fresh clock reading. Any other label keeps its
        // value.
        if ("StartTime".equals(label) || "FromDate".equals(label) || "StartDate".equals(label)) {
          valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, weekBefore);
        } else if ("EndTime".equals(label) || "ToDate".equals(label) || "EndDate".equals(label)) {
          valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, new Date());
        }
      }
    }
  }


  /**
   * @param inParamLabel     parameter label
   * @param inInternalName   paremeter internal name
   * @param inMetafieldId    metafield id for label and value
   * @param inDefaultValue
   * @return ValueHolder representation of parameter for report entry prompt
   */
  private static ValueHolder createParamterVo(
      String inParamLabel,
      String inInternalName,
      MetafieldId inMetafieldId,
      Object inDefaultValue) {
    // Uses the same PREDICATE_PARM_* fields the filter parameters carry.
    // createParamsReturnedToReport later reads label, internal name and metafield id from them, so
    // both kinds of parameter go through the same resolution.
    ValueObject vao = new ValueObject("PredicateParameter");
    vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID, inMetafieldId);
    vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE, inDefaultValue);
    vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL, inParamLabel);
    vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME, inInternalName);
    // Every parameter built here is marked required, including the output-type prompt.
    vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED, Boolean.TRUE);
    return vao;
  }

  /**
   * @see IReportManager#getParametersForEntryPromptByDefinitionKey(RequestContext, Serializable)
   */
  public List getParametersForEntryPromptByDefinitionKey(
      RequestContext inRequestContext,
      Serializable inReportDefinition) {

    // Only the four fields needed to choose a path and build the prompt are loaded.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_TYPE);
    // This path takes the CRUD delegate bean from the request context, while the other lookups use
    // the static CrudDelegate.
    CrudBizDelegate delegate = (CrudBizDelegate)inRequestContext.getBean("crudBizDelegate");
    ValueObject valueObject = delegate.retrieveValueObjectForEntity(inRequestContext, "ReportDefinition", inReportDefinition, fields);
    assert valueObject != null;
    // The design reference is read as a Long key and passed on as the design key.
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueHolder filter = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    ReportOutputTypeEnum defaultOutputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ReportTypeEnum reportType = (ReportTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_TYPE);
    // Only an explicit SQL type takes the SQL path. A null type or any other type uses the
    // filter-based prompt with the definition's filter and output type.
    if (!ReportTypeEnum.SQL.equals(reportType)) {
      return getParametersForEntryPrompt(inRequestContext, designKey, filter, defaultOutputType);
    } else {
      return getParametersForSqlReportEntryPrompt(inRequestContext.getUserContext(),
                                                  designKey, filter, defaultOutputType);
    }

  }

  /**
   * @see IReportManager#createReport(UserContext, Serializable, String, ValueHolder, List, ReportOutputTypeEnum, Map, Map, List, String,
   *     Locale)
   */
  public IResourceProvider createReport(
      UserContext inUserContext,
      Serializable inDesignKey,
      String inReportTitle,
      ValueHolder inFilter,
      List inUserDefinedSortFields,
      ReportOutputTypeEnum inDefaultOutputType,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {

    // UserContext entry point shared by the request-context and definition-key overloads. The
    // design key must be non-null, and filters are used without duplicate removal.
    LOGGER.info("Create Report called");

    if (inDesignKey == null) {
      throw BizFailure.create("Method 'createReport' called with null report desing key");
    }

    // The design row supplies the reportable entity name, the layout XML, the design filter and,
    // further down, the fallback title.
    ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

    // A null or empty title falls back to the design name.
    if (StringUtils.isEmpty(inReportTitle)) {
      inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }

    // Must run before createQuery: it writes resolved Date values back into
    // inParamSubstitutionValues, the same map createQuery later uses to fill predicate parameters.
    Map parms = createParamsReturnedToReport(inUserContext, inReportTitle,
        inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders);
    // The output type is chosen in this order: the value under ReportOutputTypeParam in the
    // substitution map, then inDefaultOutputType, then PDF. A key that getEnum cannot map to a
    // value leaves outputType null and so also falls through to the later choices.
    ReportOutputTypeEnum outputType = null;
    if (inParamSubstitutionValues != null) {
      String outputTypeKey = (String)inParamSubstitutionValues.get("ReportOutputTypeParam");

      if (outputTypeKey != null) {
        outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
      }
    }
    if (outputType == null) {
      outputType = inDefaultOutputType != null ? inDefaultOutputType : DEFAULT_OUTPUT_TYPE;
    }

    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector, xmlString);
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(inUserContext, messageCollector, repEntityName);
    // The same field translation as getDataSource: layout fields become the selected metafield ids
    // of the reportable entity.
    List reportQueryFields = processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

    List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
    MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
    List reportSortFields = new ArrayList();
    for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {
      MetafieldId id = reportSortingFieldIds.get(i);
      SortField sortField = new SortField(id);
      reportSortFields.add(sortField);
    }

    // inUserDefinedSortFields must be non-null, because addUserDefinedSortFields loops over it
    // directly. Callers pass an empty list when there is nothing to add.
    List allSortFields = addUserDefinedSortFields(reportSortFields, inUserDefinedSortFields);

    // The design filter and the caller's filter are used as given. Only the UlcRequestContext
    // overload removes duplicate child predicates first.
    ValueHolder[] filters = new ValueHolder[]{designFilterPredicate, inFilter};
    DomainQuery query = createQuery(inUserContext, reportableEntity, filters, reportQueryFieldIds, allSortFields, inParamSubstitutionValues);
    // The design stream is taken from the processor, handed to the machinery, and closed here once
    // createReport returns. A failure to close is only logged, and the provider is still returned.
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();
    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");
    IResourceProvider resourceProvider = rm.createReport(inUserContext,
                                                         query,
                                                         parms,
                                                         reportableEntity,
                                                         xmlDefInputStream,
                                                         outputType,
                                                         inResourceProviderType,
                                                         inLocale);
    try {
      xmlDefInputStream.close();
    } catch (IOException e) {
      LOGGER.error("Could not close xml definition input stream", e);
    }
    return resourceProvider;
  }

  /**
   * @see IReportManager#createReport(RequestContext, Serializable, String, ValueHolder, List, ReportOutputTypeEnum, Map, Map, List)
   */
  public IResourceProvider createReport(
      RequestContext inRequestContext,
      Serializable inDesignKey,
      String inReportTitle,
      ValueHolder inFilter,
      List inUserDefinedSortFields,
      ReportOutputTypeEnum inOutputType,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders) throws BizViolation {

    // Request-context adapter. It fixes the in-memory provider type and uses the request's locale.
    return createReport(
        inRequestContext.getUserContext(),
        inDesignKey,
        inReportTitle,
        inFilter,
        inUserDefinedSortFields,
        inOutputType,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inRequestContext.getLocale());

  }

  /**
   * Creates the list of sort field for report creation by adding the user defined sort fields to report sort fields. If the user defines
   * sort on the same field that is marked in report definition for sorting, user defined sort field will override report sort field.
   *
   * @param inReportSortField    list of report sort fields (retrieved from the report definition)
   * @param inUserDefinedSortFields list of user defined sort fields (from prompt)
   * @return List - created list of sort fields
   */
  private static List addUserDefinedSortFields(List inReportSortField, List inUserDefinedSortFields) {
    // Changes inReportSortField in place and returns that same list. Example: report [A, B] and
    // user [B desc, C asc] give [A, B desc, C asc]: B keeps its position and takes the user's
    // direction, and C is appended.
    for (Object inUserDefinedSortField : inUserDefinedSortFields) {
      SortField userSortField = (SortField)inUserDefinedSortField;
      boolean hasMatchingReportSF = false;
      // The inner loop stops at the first match, so only the first report field with an equal
      // MetafieldId is changed. A user field that matches nothing is appended in the user's order.
      for (int j = 0; j < inReportSortField.size() && !hasMatchingReportSF; j++) {
        MetafieldId userFieldId = userSortField.getMetafieldId();
        SortField reportField = (SortField)inReportSortField.get(j);
        MetafieldId reportFieldId = reportField.getMetafieldId();
        if (userFieldId.equals(reportFieldId)) {
          reportField.setSortOrder(userSortField.getSortOrder());
          hasMatchingReportSF = true;
        }
      }
      if (!hasMatchingReportSF) inReportSortField.add(userSortField);
    }

    return inReportSortField;
  }


  /**
   * @see IReportManager#createReportByDefinitionKey(UserContext, Serializable, Map, Map, List, String, Locale)
   */
  public IResourceProvider createReportByDefinitionKey(
      UserContext inUserContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {
    // Delegates with a null sort map, so all valid definition sort slots are kept.
    return createReportByDefinitionKey(inUserContext, inReportDefinitionGkey, inParamSubstitutionValues, inParamSubstitutionUiValues, null, inParamDefValueHolders, inResourceProviderType, inLocale);
  }



  /**
   * @see IReportManager#createReportByDefinitionKey(UserContext, Serializable, Map, Map, Map, List, String, Locale)
   */
  public IResourceProvider createReportByDefinitionKey(
      UserContext inUserContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      Map<MetafieldId, SortOrderEnum> inSortFieldsValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {

    // Loads the definition's title, filter, output type, the three sort slots and the design key
    // in a single retrieve.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", inReportDefinitionGkey, fields.asQualifiedStringArray());
    assert valueObject != null;
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    String title = valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);

    List sortfields = new ArrayList();
    String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
    SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    SortField sortField1 = createSortField(sortMfid1, sortOrder1);
    // A definition slot is dropped when the caller's map has a non-null direction for the same
    // MetafieldId, and the map supplies that field instead. Example: slots [A asc, B desc] with
    // map {B: asc} give [A asc, B asc].
    boolean isInSortFieldsMapNull = (inSortFieldsValues == null);
    if (sortField1 != null &&
        (isInSortFieldsMapNull ||
         inSortFieldsValues.get(sortField1.getMetafieldId()) == null)) {
      sortfields.add(sortField1);
    }
    String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
    SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    SortField sortField2 = createSortField(sortMfid2, sortOrder2);
    if (sortField2 != null &&
        (isInSortFieldsMapNull ||
         inSortFieldsValues.get(sortField2.getMetafieldId()) == null)) {
      sortfields.add(sortField2);
    }
    String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
    SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    SortField sortField3 = createSortField(sortMfid3, sortOrder3);
    if (sortField3 != null &&
        (isInSortFieldsMapNull ||
         inSortFieldsValues.get(sortField3.getMetafieldId()) == null)) {
      sortfields.add(sortField3);
    }

    // sort fields on report output generation
    if (inSortFieldsValues != null) {
      // Map entries are appended after the surviving slots in the map's iteration order. Their
      // relative priority therefore depends on the kind of map the caller passes.
      Iterator<Map.Entry<MetafieldId, SortOrderEnum>> i =
          inSortFieldsValues.entrySet().iterator();
      while (i.hasNext()) {
        Map.Entry<MetafieldId, SortOrderEnum> sortFieldMapEntry = i.next();
        SortField sortField = new SortField(sortFieldMapEntry.getKey(), sortFieldMapEntry.getValue());
        if (sortField != null) {
          sortfields.add(sortField);
        }
      }
    }


    // Delegates to the UserContext createReport, which puts these fields after the design's
    // grouping fields.
    return createReport(inUserContext, designKey, title, predicate, sortfields,
        outputType, inParamSubstitutionValues, inParamSubstitutionUiValues,
        inParamDefValueHolders, inResourceProviderType, inLocale);
  }

  /**
   * @see IReportManager#createReportByDefinitionKey(RequestContext, Serializable, Map, Map, List)
   */
  public IResourceProvider createReportByDefinitionKey(
      RequestContext inRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders) throws BizViolation {
    // Request-context adapter. It fixes the in-memory provider type and the request's locale.
    UserContext userContext = inRequestContext.getUserContext();
    return createReportByDefinitionKey(
        userContext,
        inReportDefinitionGkey,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inRequestContext.getLocale());
  }

  /**
   * @see IReportManager#showReport(RequestContext, IResourceProvider)
   */
  public void showReport(
      RequestContext inRequestContext,
      IResourceProvider inResourceProvider) throws BizViolation {
    // Stores the rendered bytes, mime type and extension through the download manager, then shows
    // the stored output by the key it gets back. An IOException in either step becomes a
    // BizFailure carrying the cause. A null provider becomes a BizViolation.
    LOGGER.info("ReportManager.showReport called");
    if (inResourceProvider != null) {

      IDownloadManager downlMng = (IDownloadManager)inRequestContext.getBean("downloadManager");

      try {
        Serializable reportOutputGkey =
            downlMng.storeReportOutput(
                inRequestContext.getUserContext(), inResourceProvider.getBytes(),
                inResourceProvider.getMimeType(), inResourceProvider.getFileExtension());

        downlMng.showReport(inRequestContext.getUserContext(), reportOutputGkey);
      } catch (IOException e) {
        LOGGER.error("An exception occured while creating a report.", e);
        throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
      }

    } else {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, null);
    }
  }


  /**
   * @see IReportManager#getReportGkey(RequestContext, IResourceProvider)
   */
  public Serializable getReportGkey(
      RequestContext inRequestContext,
      IResourceProvider inResourceProvider) throws BizViolation {
    // Stores the output exactly as showReport does, but returns the stored key instead of showing
    // it. Any exception, not only IOException, is wrapped in a BizFailure.
    LOGGER.info("ReportManager.showReport called");
    if (inResourceProvider != null) {
      IDownloadManager downlMng = (IDownloadManager)inRequestContext.getBean("downloadManager");

      try {
        Serializable reportOutputGkey =
            downlMng.storeReportOutput(
                inRequestContext.getUserContext(), inResourceProvider.getBytes(), inResourceProvider.getMimeType(), inResourceProvider
                .getFileExtension());

        return reportOutputGkey;
      } catch (Exception e) {
        LOGGER.error("An exception occured while creating a report.", e);
        throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
      }

    } else {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, null);
    }
  }

  /**
   * @param inParamName
   * @return true or false
   */
  private static boolean isGeneralReportParam(String inParamName) {
    // Parameters the code fills itself and never prompts for: Title, Date, TimeZone, the logo key,
    // ReportParams, UserId, UserScope and Operator come from createParamsReturnedToReport,
    // ReportOutputTypeParam is the output-type prompt, and ParamterToInvokeSortCall is also
    // excluded. Names must match exactly, including case.
    return "Title".equals(inParamName) ||
           "Date".equals(inParamName) ||
           "NavisLogo".equals(inParamName) ||
           "ReportParams".equals(inParamName) ||
           "ReportOutputTypeParam".equals(inParamName) ||
           "TimeZone".equals(inParamName) ||
           "ParamterToInvokeSortCall".equals(inParamName) ||
           "UserScope".equals(inParamName) ||
           "UserId".equals(inParamName) ||
           "Operator".equals(inParamName);
  }

  /**
   * @param inUserContext   valid user context
   * @param inReportTitle   title for the report
   * @param inParamSubstitutionValues
   * @param inParamSubstitutionUiValues
   * @param inParamDefValueHolders       query parameter ValueHolder list for the report
   * @return Map of parameter to pass to Jasper
   */
  public Map createParamsReturnedToReport(UserContext inUserContext, String inReportTitle,
                                          Map inParamSubstitutionValues,
                                          Map inParamSubstitutionUiValues,
                                          List inParamDefValueHolders) {
    // ReportingUtils turns the current instant and the user's time zone into the date shown on the
    // report.
    TimeZone userTimezone = inUserContext.getTimeZone();
    Date date = ReportingUtils.getReportDateForGtm(new Date(), userTimezone);

    Map parms = new HashMap();
    parms.put("Title", inReportTitle);
    parms.put("Date", date);
    parms.put("TimeZone", userTimezone);

    // The icon name is used as a resource path with one leading slash removed, so "/a/b.png"
    // becomes "a/b.png".
    String navisLogoPath = FrameworkIcons.SPARCS_N4_76x32_NORMAL.getName();
    if (navisLogoPath.startsWith("/")) {
      navisLogoPath = navisLogoPath.substring(1);
    }
    parms.put("NavisLogo", navisLogoPath);
    parms.put("UserId", inUserContext.getUserId());

    // Two finder calls fetch the user's scope text from its scope coordinate and the current
    // operator id. Each report build makes both calls.
    FinderQuery finderQuery = new FinderQuery();
    finderQuery.setFinderApiName("argGetUserScopeString");
    finderQuery.setQueryParameter(ArgoBizMetafield.REPORT_USER_SCOPE_COORDINATES.getQualifiedId(), inUserContext.getScopeCoordinate());
    BizResponse response = CrudDelegate.doFinderQuery(inUserContext, finderQuery);
    String scopeString = (String)response.getReturnValue();
    parms.put("UserScope", scopeString);

    finderQuery = new FinderQuery();
    finderQuery.setFinderApiName("argGetCurrentUserOperatorId");
    response = CrudDelegate.doFinderQuery(inUserContext, finderQuery);
    String operator = (String)response.getReturnValue();
    parms.put("Operator", operator);

    // ReportParams collects "label: uiValue" pairs, each followed by two spaces, for example
    // "Line: L1  Vessel: V1  ". Only parameters whose resolved value is non-null appear.
    StringBuilder filterParamters = new StringBuilder();

    // Both the definitions list and the substitution map are needed for the loop. If either is
    // null, only the general keys are set and ReportParams is empty, which the SQL report builders
    // rely on by passing nulls. Once the loop runs, inParamSubstitutionUiValues must be non-null
    // too.
    if (inParamDefValueHolders != null && inParamSubstitutionValues != null) {
      for (Object inParamDefValueHolder : inParamDefValueHolders) {
        ValueHolder vo = (ValueHolder)inParamDefValueHolder;
        String label = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
        String key = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);

        Map threadParams = ArgoTestUtil.getThreadLocal();
        String client = threadParams == null ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
        boolean calledFromWebService = client != null && client
            .equals("WEBSERVICE_CLIENT");
        // The output-type prompt is not a query parameter, so it is skipped by its translated
        // label, except for web-service callers.
        if (!calledFromWebService && ViewHelper.getTranslation(ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL).equals(label)) {
          continue;
        }

        // Both maps are keyed by internal name, while the result map below is keyed by label.
        Object uiValue = inParamSubstitutionUiValues.get(key);
        Object substitutionValue = inParamSubstitutionValues.get(key);

        MetafieldId mfid = (MetafieldId)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
        // The finder turns the raw prompt value into the value the report uses. On a severe
        // message the raw value comes back unchanged.
        Object value = getReportParamterValue(mfid, substitutionValue, inUserContext);
        // A resolved Date replaces the caller's substitution entry. createQuery reads that entry
        // later, so the predicate and the printed parameter use the same date.
        if (value != null && value instanceof Date) {
          inParamSubstitutionValues.put(key, value);
        }
        // The entry is keyed by label and added even when the value is null. When two parameters
        // share a label, the later one overwrites the earlier.
        parms.put(label, value);
        if (value != null) {
          filterParamters.append(label);
          filterParamters.append(": ");
          filterParamters.append(uiValue);
          filterParamters.append("  ");
        }
      }
    }

    parms.put("ReportParams", filterParamters.toString());

    return parms;
  }

  protected Map createParamsReturnedToReport(UlcRequestContext inUlcRequestContext, String inReportTitle,
                                          Map inParamSubstitutionValues,
                                          Map inParamSubstitutionUiValues,
                                          List inParamDefValueHolders) {

    // ULC variant. The general keys are the same as in the UserContext version; the differences
    // are in the parameter loop below.
    UserContext userContext = inUlcRequestContext.getUserContext();
    assert (userContext != null);
    TimeZone userTimezone = userContext.getTimeZone();
    Date date = ReportingUtils.getReportDateForGtm(new Date(), userTimezone);

    Map parms = new HashMap();
    parms.put("Title", inReportTitle);
    parms.put("Date", date);
    parms.put("TimeZone", userTimezone);

    String navisLogoPath = FrameworkIcons.SPARCS_N4_76x32_NORMAL.getName();
    if (navisLogoPath.startsWith("/")) {
      navisLogoPath = navisLogoPath.substring(1);
    }
    parms.put("NavisLogo", navisLogoPath);
    parms.put("UserId", userContext.getUserId());

    FinderQuery finderQuery = new FinderQuery();
    finderQuery.setFinderApiName("argGetUserScopeString");
    finderQuery.setQueryParameter(ArgoBizMetafield.REPORT_USER_SCOPE_COORDINATES.getQualifiedId(), userContext.getScopeCoordinate());
    BizResponse response = CrudDelegate.doFinderQuery(userContext, finderQuery);
    String scopeString = (String)response.getReturnValue();
    parms.put("UserScope", scopeString);

    finderQuery = new FinderQuery();
    finderQuery.setFinderApiName("argGetCurrentUserOperatorId");
    response = CrudDelegate.doFinderQuery(userContext, finderQuery);
    String operator = (String)response.getReturnValue();
    parms.put("Operator", operator);

    StringBuilder filterParamters = new StringBuilder();

    if (inParamDefValueHolders != null && inParamSubstitutionValues != null) {
      for (Object inParamDefValueHolder : inParamDefValueHolders) {
        ValueHolder vo = (ValueHolder)inParamDefValueHolder;
        String label = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
        String key = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);

        // Here the output-type prompt is always skipped, matched by label through the request's
        // own translator, with no web-service exception.
        if (!getTranslation(inUlcRequestContext, ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL).equals(label)) {

        Object uiValue = inParamSubstitutionUiValues.get(key);
        Object substitutionValue = inParamSubstitutionValues.get(key);

        MetafieldId mfid = (MetafieldId)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
        Object value = getReportParamterValue(mfid, substitutionValue, userContext);
        // For ybsTimeExtracted the resolved value is rounded down to the statistics frequency. The
        // rounded date then replaces the value, the UI value and the entries in both caller maps.
        Date mensaParamDate = getMensaReportParamValue(mfid, value, userContext);
        if (mensaParamDate != null) {
          value = mensaParamDate;
          uiValue = mensaParamDate;
          substitutionValue = mensaParamDate;
          inParamSubstitutionValues.put(key, mensaParamDate);
          inParamSubstitutionUiValues.put(key, mensaParamDate);
        }

        // The result map gets the value before the LOV step below, so a later LOV substitution
        // changes only the ReportParams text, never the parameter itself.
        parms.put(label, value);
        // With REPORTING_NULL_PARAM_VALUE on, an LOV-backed parameter left empty is shown in
        // ReportParams as the labels of all its LOV values. If no LOV is found, the value becomes
        // null and the pair is left out.
        if (ArgoConfig.REPORTING_NULL_PARAM_VALUE.isOn(userContext)) {
          IMetafieldDictionary metafieldDictionary = inUlcRequestContext.getIMetafieldDictionary();
          GuiWidgetEntry guiWidgetEntry = metafieldDictionary.findGuiWidgetEntry(mfid);
          if (guiWidgetEntry != null && substitutionValue == null && GuiWidgetType.LOV.equals(guiWidgetEntry.getType())) {
            value = uiValue = getLOVValues(inUlcRequestContext, guiWidgetEntry);
          }
        }

        if (value != null) {
          filterParamters.append(label);
          filterParamters.append(": ");
          filterParamters.append(uiValue);
          filterParamters.append("  ");
        }
        }
      }

    }

    // ReportParams is always set, and is an empty string when no parameter contributed.
    parms.put("ReportParams", filterParamters.toString());

    return parms;
  }

  // Rounds the extracted time of yard block statistics down to the configured frequency in minutes.
  private static Date getMensaReportParamValue(MetafieldId inMetafieldId,
                                               Object inValue, UserContext inUserContext) {
    // Returns null for every other field, and callers read null as "keep the value as is".
    Date actualTimeExtracted = null;
    if ("ybsTimeExtracted".equals(inMetafieldId.getFieldId())) {
      // Hour and minutes are formatted separately, and the minutes are cut to a multiple of the
      // frequency. Example: 14:37 with frequency 15 gives 37 % 15 = 7 and 37 - 7 = 30, and
      // "yyyy-MM-dd 14:30" is parsed back. Seconds are dropped, and formatting uses the JVM
      // default time zone.
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH");
      SimpleDateFormat minsFormatter = new SimpleDateFormat("mm");
      String dateExtracted = dateFormatter.format(inValue);
      String minsExtracted = minsFormatter.format(inValue);
      Long frequency = ArgoConfig.YARD_BLOCK_STATISTICS_FREQ.getValue(inUserContext);
      Long mins = Long.parseLong(minsExtracted);
      Long remainder = mins % frequency;
      Long rndOffMins = mins - remainder;
      String convertedDate = dateExtracted + ":" + rndOffMins;
      try {
        actualTimeExtracted = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(convertedDate);
      } catch (ParseException e) {
        // A parse failure is logged and yields null, so the caller keeps the unrounded value.
        LOGGER.error("ReportManager.getMensaReportParamValue: Parse Exception " + e.getMessage());
      }
    }
    return actualTimeExtracted;
  }

  @Nullable
  private static String getLOVValues(UlcRequestContext inUlcRequestContext, GuiWidgetEntry inGuiWidgetEntry) {
    // Collects the labels of the widget's LOV values in collection order and joins them with
    // ArrayUtils.toString. Returns null when there is no widget entry or no LOV.
    LovFactory lovFactory = inUlcRequestContext.getLovFactory();
    if (inGuiWidgetEntry != null) {
      LovKey lovKey = inGuiWidgetEntry.getLovKey();
      Lov lov = lovFactory.fetchLov(lovKey, inUlcRequestContext);
      if (lov != null) {
        Collection<LovValue> valueCollection = lov.getCollection(inUlcRequestContext, null);
        List list = new ArrayList();
        for (LovValue obj : valueCollection) {
          list.add(obj.getLabel(inUlcRequestContext));
        }
        return ArrayUtils.toString(list);
      }
    }
    return null;
  }

  @Nullable
  private static String getTranslation(UlcRequestContext inUlcRequestContext, PropertyKey inKey) {
    // Uses the ULC request's translator rather than ViewHelper, which the UserContext version uses
    // for the same label.
    return inKey == null ? null : inUlcRequestContext.getMessageTranslator().getMessage(inKey);
  }

  /**
   * @param inSortMfid  qualified metafield name
   * @param inSortOrder sort order enum
   * @return SortField or null if params passed are not valid
   */
  @Nullable
  private static SortField createSortField(String inSortMfid, SortOrderEnum inSortOrder) {
    // Returns null unless the factory produces an id from the name and an order is given. Callers
    // skip a null result, so a half-filled sort slot is ignored.
    SortField sortField = null;
    MetafieldId mfid = MetafieldIdFactory.valueOf(inSortMfid);
    if (mfid != null && inSortOrder != null) {
      sortField = new SortField(mfid, inSortOrder);
    }
    return sortField;
  }

  /**
   * @see IReportManager#createQuery(UserContext, IReportableEntity, ValueHolder[], MetafieldIdList, List, Map)
   */
  public DomainQuery createQuery(
      UserContext inUserContext,
      IReportableEntity inReportingEntity,
      ValueHolder[] inPredicateValueHolders,
      MetafieldIdList inQueryMetafieldIds,
      List inSorting,
      Map inParamSubstitutionValues) {

    // A null map is replaced by an empty one, so predicate creation always gets a map.
    LOGGER.info("creating Query for Report");
    if (inParamSubstitutionValues == null) {
      inParamSubstitutionValues = new HashMap();
    }

    // The query's root is the entity's base entity name, which the reportable entity supplies.
    DomainQuery domainQuery = QueryUtils.createDomainQuery(inReportingEntity.getQueryBaseEntityName());

    EntityId joinedEntityId = null;
    // For an entity with a joined entity, a left outer join is added first. Then prefixed field
    // ids and sort fields are rewritten to point at the join alias. This must happen before
    // addDqFields and before the orderings are added below.
    boolean needsSpecialHandling = entityNeedsSpecialHandling(inReportingEntity);
    if (needsSpecialHandling) {
      String prefix = inReportingEntity.getJoinedEntityFieldPrefix();
      joinedEntityId = extendQueryForExplicitJoin(inReportingEntity.getPathToJoinedEntity(), inReportingEntity.getJoinedEntityName(), domainQuery);
      makeSpecialMfIdsJoinedEntityAware(inQueryMetafieldIds, prefix, joinedEntityId);
      makeSpecialSortFieldsJoinedEntityAware(inSorting, prefix, joinedEntityId);
    }
    domainQuery.addDqFields(inQueryMetafieldIds);

    List filters = new ArrayList();

    // Each non-null filter is rewritten for the join where needed, then turned into an executable
    // predicate with parameters filled from the map. A filter that yields no predicate is dropped.
    for (ValueHolder filterVh : inPredicateValueHolders) {
      if (filterVh != null) {
        if (needsSpecialHandling) {
          String prefix = inReportingEntity.getJoinedEntityFieldPrefix();
          makeFilterSpecialMfidsJoinedEntityAware(filterVh, prefix, joinedEntityId);
        }
        PredicateIntf currentFilter = CrudDelegate.createExecutablePredicate(inUserContext, filterVh, inParamSubstitutionValues);
        if (currentFilter != null) {
          filters.add(currentFilter);
        }
      }
    }

    // No predicates add nothing, one is added directly, and two or more are ANDed in a conjunction
    // in array order.
    if (!filters.isEmpty()) {
      if (filters.size() > 1) {
        Conjunction conjunction = PredicateFactory.conjunction();
        for (Object filter1 : filters) {
          PredicateIntf filter = (PredicateIntf)filter1;
          conjunction.add(filter);
        }
        domainQuery.addDqPredicate(conjunction);
      } else {
        domainQuery.addDqPredicate((PredicateIntf)filters.get(0));
      }
    }

    // Orderings follow the list order. A field whose order is ASCENDING sorts ascending; any other
    // order, null included, sorts descending.
    for (Object anInSorting : inSorting) {
      SortField sortField = (SortField)anInSorting;
      MetafieldId mfId = sortField.getMetafieldId();
      Ordering order;
      if (SortOrderEnum.ASCENDING.equals(sortField.getSortOrder())) {
        order = Ordering.asc(mfId);
      } else {
        order = Ordering.desc(mfId);
      }
      domainQuery.addDqOrdering(order);
    }

    // Sets full left outer joining for the whole query after fields, predicates and orderings are
    // in place.
    domainQuery.setFullLeftOuterJoin(true);

    return domainQuery;
  }

  /**
   * @see IReportManager#createReport(UlcRequestContext, Serializable, String, ValueHolder, List, ReportOutputTypeEnum, Map, Map, List,
   *     String, Locale)
   */
  public IResourceProvider createReport(
      UlcRequestContext inUlcRequestContext,
      Serializable inDesignKey,
      String inReportTitle,
      ValueHolder inFilter,
      List inSortFields,
      ReportOutputTypeEnum inOutputType,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {

    // ULC counterpart of the UserContext createReport. It differs in its parameter builder and in
    // removing duplicate filters.
    LOGGER.info("Create Report called");

    if (inDesignKey == null) {
      throw BizFailure.create("Method 'createReport' called with null report desing key");
    }
    UserContext userContext = inUlcRequestContext.getUserContext();
    // The design row gives entity name, layout XML, filter and fallback name, as in the
    // UserContext variant.
    ValueHolder designVh = getReportDesignVh(userContext, inDesignKey);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

    if (StringUtils.isEmpty(inReportTitle)) {
      inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }

    // Must precede createQuery: this builder writes rounded and resolved dates back into
    // inParamSubstitutionValues, which the query reads.
    Map parms = createParamsReturnedToReport(inUlcRequestContext, inReportTitle,
        inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders);
    // Same choice of output type: map value, then inOutputType, then PDF.
    ReportOutputTypeEnum outputType = null;
    if (inParamSubstitutionValues != null) {
      String outputTypeKey = (String)inParamSubstitutionValues.get("ReportOutputTypeParam");

      if (outputTypeKey != null) {
        outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
      }
    }
    if (outputType == null) {
      outputType = inOutputType != null ? inOutputType : DEFAULT_OUTPUT_TYPE;
    }

    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext, messageCollector, repEntityName);
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext, messageCollector, xmlString);

    List reportQueryFields = processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

    List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
    MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
    List reportSortFields = new ArrayList();
    for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {
      MetafieldId id = reportSortingFieldIds.get(i);
      SortField sortField = new SortField(id);
      reportSortFields.add(sortField);
    }
    // inSortFields must be non-null here as well.
    List allSortFields = addUserDefinedSortFields(reportSortFields, inSortFields);
    // Removes design-filter children that the caller's filter repeats, changing the design value
    // holder, so each condition is applied once, matching what the prompt showed.
    ValueHolder[] filters = removeDuplicateFilters(designFilterPredicate, inFilter);
    DomainQuery query = createQuery(userContext, reportableEntity, filters, reportQueryFieldIds, allSortFields, inParamSubstitutionValues);
    // The stream is closed after rendering, and a close failure is only logged.
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();
    IResourceProvider resourceProvider = rm.createReport(
        userContext,
        query,
        parms,
        reportableEntity,
        xmlDefInputStream,
        outputType,
        inResourceProviderType,
        inLocale);
    try {
      xmlDefInputStream.close();
    } catch (IOException e) {
      LOGGER.error("Could not close xml definition input stream", e);
    }
    return resourceProvider;
  }

  /**
   * @see IReportManager#createReportByDefinitionKey(UlcRequestContext, Serializable, Map, Map, List)
   */
  public IResourceProvider createReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders) throws BizViolation {
    // Fills in the in-memory provider type and the request locale, and passes no sort list.
    return createReportByDefinitionKey(
        inUlcRequestContext,
        inReportDefinitionGkey,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inUlcRequestContext.getLocale());
  }

  /**
   * @see IReportManager#createReportByDefinitionKey(UlcRequestContext, Serializable, Map, Map, List, List)
   */
  public IResourceProvider createReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      List inSortFields) throws BizViolation {

    // Same defaults, but keeps the caller's sort list, which replaces the definition slots when it
    // is non-empty.
    return createReportByDefinitionKey(
        inUlcRequestContext,
        inReportDefinitionGkey,
        inParamSubstitutionValues,
        inParamSubstitutionUiValues,
        inParamDefValueHolders,
        DEFAULT_RESOURCE_PROV_TYPE,
        inUlcRequestContext.getLocale(),
        inSortFields);

  }

  /**
   * @see IReportManager#createReportByDefinitionKey(UlcRequestContext, Serializable, Map, Map, List, String, Locale)
   */
  public IResourceProvider createReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {

    // A null sort list means the definition's own sort slots are used.
    return createReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey, inParamSubstitutionValues, inParamSubstitutionUiValues,
        inParamDefValueHolders, inResourceProviderType, inLocale, null);
  }

  /**
   * @see IReportManager#createReportByDefinitionKey(UlcRequestContext, Serializable, Map, Map, List, String, Locale, List)
   */
  public IResourceProvider createReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      Map inParamSubstitutionUiValues,
      List inParamDefValueHolders,
      String inResourceProviderType,
      Locale inLocale,
      List inSortFields) throws BizViolation {
    // A non-empty caller list replaces the definition's sort slots completely, and the slot
    // columns are then not fetched at all. A null or empty list falls back to the slots.
    boolean sortFieldsPresent = false;
    if (inSortFields != null && !inSortFields.isEmpty()) {
      sortFieldsPresent = true;
    }

    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    if (!sortFieldsPresent) {
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
      fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    }
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    // Title, filter, output type and design key are always loaded; the sort slot columns only when
    // they are needed.
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUlcRequestContext.getUserContext(), "ReportDefinition", inReportDefinitionGkey, fields.asQualifiedStringArray());
    assert valueObject != null;
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    String title = valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    List sortfields;
    if (sortFieldsPresent) {
      // The caller's list becomes the user sort list that addUserDefinedSortFields merges after
      // the design's grouping fields.
      sortfields = inSortFields;
    } else {
      sortfields = new ArrayList();
      String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
      SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
      SortField sortField1 = createSortField(sortMfid1, sortOrder1);
      if (sortField1 != null) {
        sortfields.add(sortField1);
      }
      String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
      SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
      SortField sortField2 = createSortField(sortMfid2, sortOrder2);
      if (sortField2 != null) {
        sortfields.add(sortField2);
      }
      String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
      SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
      SortField sortField3 = createSortField(sortMfid3, sortOrder3);
      if (sortField3 != null) {
        sortfields.add(sortField3);
      }
    }
    return createReport(inUlcRequestContext, designKey, title, predicate, sortfields, outputType,
        inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders, inResourceProviderType, inLocale);

  }

  /**
   * @see IReportManager#getReportStatistics(UlcRequestContext, Serializable)
   */
  public String getReportStatistics(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey) throws BizViolation {

    // Loads the same definition fields as report creation, except the title, which the statistics
    // text does not show.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUlcRequestContext.getUserContext(), "ReportDefinition", inReportDefinitionGkey, fields.asQualifiedStringArray());

    // The design key, output type and filter drive formReportStatisticsQuery. The output type must
    // be set for the text to be built.
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
    List sortfields = new ArrayList();
    String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
    SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
    SortField sortField1 = createSortField(sortMfid1, sortOrder1);
    if (sortField1 != null) {
      sortfields.add(sortField1);
    }
    String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
    SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
    SortField sortField2 = createSortField(sortMfid2, sortOrder2);
    if (sortField2 != null) {
      sortfields.add(sortField2);
    }
    String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
    SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
    SortField sortField3 = createSortField(sortMfid3, sortOrder3);
    if (sortField3 != null) {
      sortfields.add(sortField3);
    }
    // Builds the same kind of query createReport would, without running it, and returns the
    // description text.
    return formReportStatisticsQuery(inUlcRequestContext, designKey, predicate, sortfields, outputType);

  }

  /**
   * @param inUlcRequestContext
   * @param inDesignKey
   * @param inFilter
   * @param inSortFields
   * @param inOutputTypeEnum
   * @return String - the text information containing details about a report.
   * @throws com.talbero.framework.util.BizViolation
   *          exception is thrown when wrong arguments are passed
   */
  private String formReportStatisticsQuery(
      UlcRequestContext inUlcRequestContext,
      Serializable inDesignKey,
      ValueHolder inFilter,
      List inSortFields,
      ReportOutputTypeEnum inOutputTypeEnum) throws BizViolation {

    // A null design key is rejected. An unknown key fails in getReportDesignVh.
    if (inDesignKey == null) {
      throw BizFailure.create("Method 'formReportStatisticsQuery' called with null report desing key");
    }
    UserContext userContext = inUlcRequestContext.getUserContext();
    ValueHolder designVh = getReportDesignVh(userContext, inDesignKey);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext, messageCollector, xmlString);
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext, messageCollector, repEntityName);
    List reportQueryFields = processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);
    List bizMetaFieldsList = new ArrayList();
    List dbFieldsList = new ArrayList();
    // Each selected field id counts as synthetic when HiberCache reports its field id as
    // synthetic, and as a database field otherwise. Both groups are listed in the text.
    for (MetafieldId field : reportQueryFieldIds) {
      if (HiberCache.isSyntheticField(field.getFieldId())) {
        bizMetaFieldsList.add(field.toString());
      } else {
        dbFieldsList.add(field.toString());
      }
    }

    // Grouping sort fields are merged with the definition's sort slots exactly as in createReport,
    // so the printed ordering matches.
    List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
    MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
    List reportSortFields = new ArrayList();
    for (int i = 0; i < reportSortingFieldIds.getSize(); i++) {
      MetafieldId id = reportSortingFieldIds.get(i);
      SortField sortField = new SortField(id);
      reportSortFields.add(sortField);
    }


    List allSortFields = addUserDefinedSortFields(reportSortFields, inSortFields);

    ValueHolder[] filters = new ValueHolder[]{designFilterPredicate, inFilter};
    // The design filter and the definition filter are used without duplicate removal, and the null
    // map becomes an empty one in createQuery. The query is only printed.
    DomainQuery query = createQuery(userContext, reportableEntity, filters, reportQueryFieldIds, allSortFields, null);

    // Each list becomes a single string and is wrapped in a one-element array, the argument array
    // for its message.
    Object[] dbFieldsArray = new Object[1];
    Object[] bizMetaFieldsArray = new Object[1];
    dbFieldsArray[0] = ArrayUtils.toString(dbFieldsList);
    bizMetaFieldsArray[0] = ArrayUtils.toString(bizMetaFieldsList);
    return generateFieldsInfo(bizMetaFieldsList.size(), dbFieldsList.size(), bizMetaFieldsArray, dbFieldsArray, query, inOutputTypeEnum);


  }


  /**
   * @param inBizMetafieldsCount
   * @param inDbFieldsCount
   * @param inBizMetaFields
   * @param inBbFields
   * @param inQuery
   * @param inOutputTypeEnum
   * @return String - the detailed information about report
   */
  private static String generateFieldsInfo(
      int inBizMetafieldsCount,
      int inDbFieldsCount,
      Object[] inBizMetaFields,
      Object[] inBbFields,
      DomainQuery inQuery,
      ReportOutputTypeEnum inOutputTypeEnum) {

    StringBuilder sb = new StringBuilder();

    // The translator comes from the current presentation request context, so this needs a request
    // bound to the thread.
    MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();

    // Builds six blocks separated by blank lines: the synthetic count and list, the database count
    // and list, the translated output type and the query. The last block has no trailing
    // separator.
    String metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELDS_COUNT, new Object[]{inBizMetafieldsCount});
    sb.append(metaFieldsStr);
    sb.append("\n\n");

    metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELDS, inBizMetaFields);
    sb.append(metaFieldsStr);
    sb.append("\n\n");

    metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELDS_COUNT, new Object[]{inDbFieldsCount});
    sb.append(metaFieldsStr);
    sb.append("\n\n");

    metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELDS, inBbFields);
    sb.append(metaFieldsStr);
    sb.append("\n\n");

    String outputTypeStr = translator.getMessage(ArgoPropertyKeys.REP_OUTPUT_TYPE, new Object[]{translator.getMessage(inOutputTypeEnum.getDescriptionPropertyKey())});
    sb.append(outputTypeStr);
    sb.append("\n\n");

    // The HQL select part and object-query part, both using the alias "rep", are joined by one
    // space into a single message argument.
    String queryStr = translator.getMessage(ArgoPropertyKeys.REP_QUERY,
        new Object[]{inQuery.toHqlSelectString("rep") + ' ' + inQuery.toHqlObjectQueryString("rep")});
    sb.append(queryStr);

    return sb.toString();

  }

  /**
   * Extends the query with an explicit left outer join to the joined entity of the reportable entity.
   *
   * @param inPathToJoinedEntity path from the base entity to the joined entity
   * @param inJoinedEntityName   name of the joined entity
   * @param inDomainQuery        query to extend
   * @return EntityId of the joined entity with its join alias
   */
  private static EntityId extendQueryForExplicitJoin(String inPathToJoinedEntity, String inJoinedEntityName, DomainQuery inDomainQuery) {
    // use left outer join
    String joinedEntityAlias = "inJoinedEntity" + inJoinedEntityName;
    // The alias is "inJoinedEntity" plus the joined entity name, so "X" gives "inJoinedEntityX".
    // The returned EntityId carries that alias, which the rewrite methods use to point field ids
    // at the joined rows.
    inDomainQuery.addDqJoin(
        PredicateFactory.createJoin(
            JoinType.LEFT_OUTER_JOIN,
            MetafieldIdFactory.valueOf(inPathToJoinedEntity),
            joinedEntityAlias));
    
    return EntityIdFactory.valueOf(inJoinedEntityName, joinedEntityAlias);
  }

  /**
   * Adjust the MfIds to join vs. non-join where needed. Hence, if there is a special field (that happens to be defined with the prefix)
   * then make the field joined entity aware.
   * 
   * @param inFilter
   * @param inSpecialHandlingPrefix
   * @param inExplicitJoinedEntityId
   */
  private static void makeFilterSpecialMfidsJoinedEntityAware(ValueHolder inFilter, String inSpecialHandlingPrefix, EntityId inExplicitJoinedEntityId) {
    // Leaf predicates carry a metafield, and compound ones carry child predicates. A node may have
    // both, and each node is checked before its children are visited. Changes are made in place
    // through a ValueObject cast.
    Object mfId = inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
    if (mfId != null) {
      String mfIdName = ((MetafieldId)mfId).getQualifiedId();
      assert(mfIdName != null);
      // The prefix test is on the qualified id, so only fields whose full path starts with the
      // prefix are rewritten.
      boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);
      if (isSpecialHandlingField) {
        MetafieldId entityAwareField = MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, (MetafieldId)mfId);
        ((ValueObject)inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, entityAwareField);
      }
    }
    
    // Recursion walks the whole predicate tree at any depth. Nodes with no child list or an empty
    // one end the descent.
    ValueHolder[] childPredicates = (ValueHolder[]) inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
    if (childPredicates != null && childPredicates.length > 0) {
        for (ValueHolder childPredicate : childPredicates) {
          makeFilterSpecialMfidsJoinedEntityAware(childPredicate, inSpecialHandlingPrefix, inExplicitJoinedEntityId);
        }
    }
  }
  
  /**
   * Adjust the MfIds to join vs. non-join where needed. Hence, if there is a special field (that happens to be defined with the prefix)
   * then make the field joined entity aware.
   * 
   * @param inMetafieldIds
   * @param inSpecialHandlingPrefix
   * @param inExplicitJoinedEntityId
   */
  private static void makeSpecialMfIdsJoinedEntityAware(MetafieldIdList inMetafieldIds, String inSpecialHandlingPrefix, EntityId inExplicitJoinedEntityId) {
    // We iterate over the clone list to be able to remove entries from the List
    MetafieldIdList clone = new MetafieldIdList(inMetafieldIds);
    // Iterating a copy allows removal from the real list. Example: [a, pX, b] with prefix "p"
    // becomes [a, b, key, pX'], so a rewritten field moves to the end.
    for (Object aClone : clone) {
      MetafieldId mfId = (MetafieldId)aClone;
      String mfIdName = mfId.getQualifiedId();
      assert(mfIdName != null);
      boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);
      if (isSpecialHandlingField) {
        inMetafieldIds.remove(mfId); // remove entity unaware field
        MetafieldId entityAwareField = MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, mfId);


        // The joined entity's primary key is added once, before the first rewritten field. It is
        // not added when already present or when the EntityId has no entity name.
        String joinedEntityName = inExplicitJoinedEntityId.getEntityName();
        if (joinedEntityName != null) {
          MetafieldId joinedEntityPrimaryMetafieldId = MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, MetafieldId.PRIMARY_KEY);
          if (!inMetafieldIds.contains(joinedEntityPrimaryMetafieldId)) {
            inMetafieldIds.add(joinedEntityPrimaryMetafieldId);
          }
        }

        inMetafieldIds.add(entityAwareField); // add entity aware field
      }
    }
  }
  
  /**
   * Adjust the MfIds to join vs. non-join where needed. Hence, if there is a special field (that happens to be defined with the prefix)
   * then make the field joined entity aware.
   * 
   * @param inSortFields
   * @param inSpecialHandlingPrefix
   * @param inExplicitJoinedEntityId
   */
  private static void makeSpecialSortFieldsJoinedEntityAware(List inSortFields, String inSpecialHandlingPrefix, EntityId inExplicitJoinedEntityId) {
    // We iterate over the clone list to be able to remove entries from the List
    List clone = new ArrayList(inSortFields);
    
    // Unlike the field list, sort fields are replaced at the same index, because their order is
    // the sort priority.
    for (Object aClone : clone) {
      SortField sortField = (SortField)aClone;
      MetafieldId metafieldId = sortField.getMetafieldId();
      String mfIdName = metafieldId.getQualifiedId();
      assert(mfIdName != null);
      boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);
      if (isSpecialHandlingField) {
        // indexOf finds the first equal element, which is assumed to be the one taken from the
        // copy.
        int index = inSortFields.indexOf(sortField);
        inSortFields.remove(sortField); // remove entity unaware field
        
        MetafieldId entityAwareField = MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, metafieldId);
        SortField entityAwareSortField = new SortField(entityAwareField, sortField.getSortOrder());
        
        inSortFields.add(index, entityAwareSortField); // add entity aware field
      }
    }
  }
  

  


  /**
   * Use this to identify reporting entities that have an explicit join. 
   * 
   * @param inReportingEntity
   * @return true if the entity defines a joined entity
   */
  private static boolean entityNeedsSpecialHandling(IReportableEntity inReportingEntity) {
    // A joined entity name alone triggers special handling. Both a field prefix and a join path
    // are then required, otherwise a BizFailure is thrown before any query is built.
    if (inReportingEntity.getJoinedEntityName() != null) {
      // need the field prefix and the path to the joined entity to create the join
      if (inReportingEntity.getJoinedEntityFieldPrefix() == null ||
          inReportingEntity.getPathToJoinedEntity() == null) {
        throw BizFailure.create("Reportable entity has JoinedEntityName defined for explicit Join, but no needed JoinedEntityFieldPrefix " +
            " or PathToJoinedEntity is defined!");
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * @param inUserContext
   * @param inDesignName
   * @return ValueHolder
   */
  private static ValueHolder getReportDesignValueHolderByName(UserContext inUserContext, String inDesignName) {
    // Looks up a design by name and takes the first match. It fetches XML, entity, key and filter,
    // but not the name or type that getReportDesignVh adds.
    DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
        PredicateFactory.eq(ArgoReportsField.REPDES_NAME, inDesignName)).addDqField(ArgoReportsField.REPDES_XML_CONTENT).addDqField(
        ArgoReportsField.REPDES_ENTITY).addDqField(ArgoReportsField.REPDES_GKEY).addDqField(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
    QueryResult queryResult = null;
    if (response != null) {
      queryResult = response.getQueryResult();
    }
    if (queryResult != null && queryResult.getCurrentResultCount() >= 1) {
      return queryResult.getValueHolder(0);
    } else {
      throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
    }
  }


  /**
   * @see IReportManager#getReportDesignVh(UserContext, Serializable)
   */
  public ValueHolder getReportDesignVh(UserContext inUserContext, Serializable inDesignKey) {
    // Looks up a design by key and adds name and type to the fetched fields. The failure carries
    // the key, not a name.
    DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
        PredicateFactory.eq(ArgoReportsField.REPDES_GKEY, inDesignKey)).addDqField(ArgoReportsField.REPDES_XML_CONTENT).addDqField(
        ArgoReportsField.REPDES_ENTITY).addDqField(ArgoReportsField.REPDES_NAME).addDqField(ArgoBizMetafield.REP_DESIGN_FILTER_VAO).addDqField(ArgoReportsField.REPDES_TYPE);
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
    QueryResult queryResult = null;
    if (response != null) {
      queryResult = response.getQueryResult();
    }
    if (queryResult != null && queryResult.getCurrentResultCount() >= 1) {
      return queryResult.getValueHolder(0);
    } else {
      throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignKey);
    }
  }

  /**
   * invokes argGetReportParamterValue Finder to resolve the value for the passed metafield id
   *
   * @param inMetafieldId
   * @param inValue
   * @param inUserContext
   * @return Object - resolved metafield value so that it can be used for report
   */
  @Nullable
  private static Object getReportParamterValue(MetafieldId inMetafieldId,
                                               Object inValue,
                                               UserContext inUserContext) {
    // a known FinderApi is called to resolve the value of the parameter
    BizRequest req = new BizRequest(inUserContext);
    // The metafield id and raw value are sent to the "argGetReportParamterValue" request. The raw
    // value must be Serializable to pass the cast.
    req.setParameter(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID.getFieldId(), inMetafieldId);
    req.setParameter(FrameworkBizMetafield.PREDICATE_PARM_VALUE.getFieldId(), (Serializable)inValue);
    BizResponse response = CrudDelegate.executeBizRequest(req, "argGetReportParamterValue");
    // Any SEVERE message makes the method return the raw value unchanged, after a warning is
    // logged.
    Iterator msgItr = response.getMessages(MessageLevel.SEVERE).iterator();

    if (msgItr.hasNext()) {

      LOGGER.warn("Problem when getting report value for a parameter. setting field to widget value");
      return inValue;

    }

    QueryResult result = response.getQueryResult();
    // Otherwise the value is read from the first row's PREDICATE_PARM_VALUE.
    return result.getValue(0, FrameworkBizMetafield.PREDICATE_PARM_VALUE);
  }

  /**
   * Remove  duplicate filters as same parameters are shown on the report prompt. Sub predicate will be removed
   *
   * @param inDesignFilterPredicate
   * @param inDefinitionPredicate
   * @return ValueHolder[] - predicate without duplicate parms
   */
  private ValueHolder[] removeDuplicateFilters(ValueHolder inDesignFilterPredicate,
                                               ValueHolder inDefinitionPredicate) {
    // The returned array always holds the two holders in this order, and only the design filter's
    // child list can change. Nothing changes unless both filters are non-null and the design
    // filter has children.
    ValueHolder[] filters = new ValueHolder[]{inDesignFilterPredicate, inDefinitionPredicate};
    if (inDesignFilterPredicate != null && inDefinitionPredicate != null) {
      List<ValueHolder> reportDesignValueHolderList = new ArrayList<ValueHolder>();
      ValueHolder[] reportDesignValueHolders = (ValueHolder[])inDesignFilterPredicate.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
      if (reportDesignValueHolders != null) {
        for (ValueHolder reportDesignValueHolder : reportDesignValueHolders) {
          ValueHolder vh = reportDesignValueHolder;
          MetafieldId repDesignMetafieldId = (MetafieldId)reportDesignValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
          MetafieldId repDesignQualifiedId = null;
          if (repDesignMetafieldId != null) {
            repDesignQualifiedId = repDesignMetafieldId.getQualifiedMetafieldId();
          }
          PredicateVerbEnum repDesignVerb = (PredicateVerbEnum)reportDesignValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);
          // The definition's children are read again for each design child. A definition without
          // children keeps all design children.
          ValueHolder[] reportDefValueHolders = (ValueHolder[])inDefinitionPredicate.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
          boolean alreadyExist = false;
          if (reportDefValueHolders != null) {
            for (ValueHolder reportDefValueHolder : reportDefValueHolders) {
              MetafieldId repDefMetafieldId = (MetafieldId)reportDefValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
              MetafieldId repDefQualifiedId = null;
              if (repDefMetafieldId != null) {
                repDefQualifiedId = repDefMetafieldId.getQualifiedMetafieldId();
              }
              PredicateVerbEnum repDefVerb = (PredicateVerbEnum)reportDefValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);
              // A design child is a duplicate when a definition child has the same qualified
              // metafield and the same verb, compared null-safe. The same field with a different
              // verb is kept, so a range split across both filters survives.
              if (ObjectUtils.nullSafeEquals(repDefQualifiedId, repDesignQualifiedId)
                  && ObjectUtils.nullSafeEquals(repDefVerb, repDesignVerb)) {
                alreadyExist = true;
                break;
              }
            }
          }
          // Kept design children are collected in their original order, and then replace the
          // design filter's child list as a ValueObject array.
          if (!alreadyExist) {
            reportDesignValueHolderList.add(vh);
          }
        }
        ((ValueObject)inDesignFilterPredicate).setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, reportDesignValueHolderList.toArray(new ValueObject[reportDesignValueHolderList.size()]));
      }
    }
    return filters;
  }

  /**
   * @see IReportManager#createSQLReportByDefinitionKey(UlcRequestContext, Serializable, Map)
   */
  public IResourceProvider createSQLReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues) throws BizViolation {
    // ULC adapter that fills in the in-memory provider type.
    return createSQLReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey,
                                          inParamSubstitutionValues, DEFAULT_RESOURCE_PROV_TYPE);
  }

  /**
   * @see IReportManager#createSQLReportByDefinitionKey(UserContext, Serializable, Map, String, Locale)
   */
  public IResourceProvider createSQLReportByDefinitionKey(
      UserContext inUserContext,
      Serializable inReportDefinitionGKey,
      Map inParamSubstitutionValues,
      String inResourceProviderType,
      Locale inLocale) throws BizViolation {
    // SQL reports need only title, output type and design key from the definition. Filters and
    // sort slots are not read.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", inReportDefinitionGKey, fields.asQualifiedStringArray());
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    String title = valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    // Delegates to the UserContext createSQLReport, which takes no locale.
    return createSQLReport(inUserContext, designKey, title, outputType, inParamSubstitutionValues, inResourceProviderType);
  }

  /**
   * Creates an SQL report for the given report design, using the design's query and the passed substitution values.
   *
   * @return IResourceProvider which has the details of SQLReport to be generated.
   * @param inUserContext
   * @param inDesignKey
   * @param inReportTitle
   * @param inOutputType
   * @param inParamSubstitutionValues
   * @param inResourceProviderType
   */
  private IResourceProvider createSQLReport(
      UserContext inUserContext,
      Serializable inDesignKey,
      String inReportTitle,
      ReportOutputTypeEnum inOutputType,
      Map inParamSubstitutionValues,
      String inResourceProviderType) throws BizViolation {
    // UserContext SQL path. It takes parameters from the substitution map and output type as
    // passed, without the ReportOutputTypeParam override used elsewhere.
    LOGGER.info("Create SQL Report called through scheduled Jobs");

    if (inDesignKey == null) {
      throw BizFailure.create("Method 'createSQLReport' called with null report desing key in the Job");
    }
    UserContext userContext = inUserContext;
    // The design row gives entity name, XML, report type and fallback name.
    ValueHolder designVh = getReportDesignVh(userContext, inDesignKey);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ReportTypeEnum reportTypeEnum = (ReportTypeEnum)designVh.getFieldValue(ArgoReportsField.REPDES_TYPE);

    if (StringUtils.isEmpty(inReportTitle)) {
      inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }
    // create the general report parameters
    Map parms = createParamsReturnedToReport(inUserContext, inReportTitle, null, null, null);
    // The report type is stored with the REPDES_TYPE metafield object as its key, next to the
    // string keys, and the machinery receives it in the same map.
    parms.put(ArgoReportsField.REPDES_TYPE, reportTypeEnum);
    // The output type is used as passed. There is no map override and no PDF fallback here, so a
    // null definition output type stays null.
    ReportOutputTypeEnum outputType = inOutputType;
    // create the reporting machinery, design processor and reportable entity
    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext, messageCollector, repEntityName);
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext, messageCollector, xmlString);
    processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = null;
    // The SQL text comes from the design XML. It goes to the machinery under SQL_QUERY, with the
    // raw substitution map under SUBS_MAP, and no DomainQuery is built.
    String sqlQuery = processor.getQueryString();
    parms.put("SQL_QUERY", sqlQuery);
    parms.put("SUBS_MAP", inParamSubstitutionValues);
    // The design stream is closed after createSQLReport returns, and a close failure is only
    // logged.
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();
    IResourceProvider resourceProvider = rm.createSQLReport(
        userContext,
        parms,
        reportableEntity,
        xmlDefInputStream,
        outputType,
        inResourceProviderType);
    try {
      xmlDefInputStream.close();
    } catch (IOException e) {
      LOGGER.error("Could not close xml definition input stream", e);
    }
    return resourceProvider;

  }

  /**
   * See create Report by key
   *
   * @param inUlcRequestContext
   * @param inReportDefinitionGkey
   * @param inParamSubstitutionValues
   * @param inResourceProviderType
   * @return IResourceProvider which has the details of SQLReport to be generated.
   */
  private IResourceProvider createSQLReportByDefinitionKey(
      UlcRequestContext inUlcRequestContext,
      Serializable inReportDefinitionGkey,
      Map inParamSubstitutionValues,
      String inResourceProviderType) throws BizViolation {

    // Same definition fields as the UserContext variant: title, output type and design key.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
    ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUlcRequestContext.getUserContext(), "ReportDefinition", inReportDefinitionGkey, fields.asQualifiedStringArray());
    Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
    String title = valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
    // Routes to the public ULC createSQLReport, which also honours a ReportOutputTypeParam entry.
    return createSQLReport(inUlcRequestContext, designKey, title, outputType, inParamSubstitutionValues, inResourceProviderType);

  }

 /**
   * @param inUlcRequestContext
   * @param inDesignKey
   * @param inReportTitle
   * @param inOutputType
   * @param inParamSubstitutionValues
   * @param inResourceProviderType
   * @return IResourceProvider which has the details of SQLReport to be generated.
   * @throws BizViolation
   */
  public IResourceProvider createSQLReport(
      UlcRequestContext inUlcRequestContext,
      Serializable inDesignKey,
      String inReportTitle,
      ReportOutputTypeEnum inOutputType,
      Map inParamSubstitutionValues,
      String inResourceProviderType) throws BizViolation {

    // ULC SQL path. It takes the general parameters from the ULC builder and chooses the output
    // type the same way createReport does.
    LOGGER.info("Create Report called");

    if (inDesignKey == null) {
      throw BizFailure.create("Method 'createReport' called with null report desing key");
    }
    UserContext userContext = inUlcRequestContext.getUserContext();
    ValueHolder designVh = getReportDesignVh(userContext, inDesignKey);
    String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
    String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
    ReportTypeEnum reportTypeEnum = (ReportTypeEnum)designVh.getFieldValue(ArgoReportsField.REPDES_TYPE);

    if (StringUtils.isEmpty(inReportTitle)) {
      inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
    }

    // The null maps make the ULC builder set only the general keys and an empty ReportParams.
    Map parms = createParamsReturnedToReport(inUlcRequestContext, inReportTitle, null, null, null);
    parms.put(ArgoReportsField.REPDES_TYPE, reportTypeEnum);
    
    // Output type order: map value under ReportOutputTypeParam, then inOutputType, then PDF.
    ReportOutputTypeEnum outputType = null;
    if (inParamSubstitutionValues != null) {
      String outputTypeKey = (String)inParamSubstitutionValues.get("ReportOutputTypeParam");

      if (outputTypeKey != null) {
        outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
      }
    }
    if (outputType == null) {
      outputType = inOutputType != null ? inOutputType : DEFAULT_OUTPUT_TYPE;
    }

    IReportingMachinery rm = (IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");
    IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext, messageCollector, repEntityName);
    IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext, messageCollector, xmlString);

    processor.getFieldsNeededForReport();
    MetafieldIdList reportQueryFieldIds = null;
    // The design's own query string and the caller's substitution map are passed to the machinery
    // unchanged.
    String sqlQuery = processor.getQueryString();
    parms.put("SQL_QUERY", sqlQuery);
    parms.put("SUBS_MAP", inParamSubstitutionValues);
    InputStream xmlDefInputStream = processor.getReportDesignInputStream();
    IResourceProvider resourceProvider = rm.createSQLReport(
        userContext,
        parms,
        reportableEntity,
        xmlDefInputStream,
        outputType,
        inResourceProviderType);
    try {
      // Closed after rendering; a close failure is logged and the provider is still returned.
      xmlDefInputStream.close();
    } catch (IOException e) {
      LOGGER.error("Could not close xml definition input stream", e);
    }
    return resourceProvider;

  }


  /**
   * Used when neither the substitution map nor the caller or definition supplies an output type.
   */
  private final static ReportOutputTypeEnum DEFAULT_OUTPUT_TYPE = ReportOutputTypeEnum.PDF;
  private final static Logger LOGGER = Logger.getLogger(ReportManager.class.getName());
  /**
   * Provider type passed by every overload that takes no provider type argument.
   */
  private final static String DEFAULT_RESOURCE_PROV_TYPE = "InMemoryResProv";

  /**
   * This is a local wrapper for getting things like a metafielid for a field, for use where a metafield
   * can not be created from the string value.
   */
  private static final class SimpleMetafieldidImpl extends AbstractMetafieldId {
    /**
     * The only state; every id-returning getter either returns this string or this object, so the
     * id always acts as a single node with no namespace.
     */
    private final String _fieldId;

    SimpleMetafieldidImpl(String inFieldId) {
      _fieldId = inFieldId;
    }

    /**
     * get the id part of the this MetafieldId, for example the <code>id</code> part of the
     * <code>com.talbero.foundation.something.id</code> MetafieldId.
     * @return database id part.
     */
    public String getFieldId() {
      return _fieldId;
    }

    /**
     * Get qualified id (namespace) part of this MetafieldId, for example the <code>com.talbero.
     * foundation.something</code> part of the <code>com.talbero.foundation.something.id</code> MetafieldId. For
     * root MetafieldIds, this will be same as field ID. Though not for Hibernate safe, do not put dots (.) in
     * your DB field. Dots are reserved to separate namespaces.
     * @return qualified ID part.
     */
    public String getQualifiedId() {
      // With no namespace the qualified id is the bare field id, so two instances with the same
      // string give the same qualified id.
      return this._fieldId;
    }

    /**
     * get Authority Metafield qualifier for this MetafieldId. This qualifier can be used to save the user from
     * making copy of the objects leading to the target object.
     * @return Authority Metafield, or null if none.
     */
    @Nullable
    public MetafieldId getQualifyingMetafieldId() {
      // No qualifier exists, so callers that walk qualifiers stop here.
      return null;
    }

    /**
     * gets this MetafieldId with its Qualifier reassembled into it. If this MetafieldId is already fully
     * qualified, return itself. Note: for derived fields, qualifying MetaField may be null. We still need to get
     * the true qualifier in order for us to determine if we have truly fully qualified this MetafieldId.
     * Also, This method should be transitive. In that, qualifiedMFID.getQualifiedMetafieldId().getQualifiedMetafieldId()
     * should return the same thing and not just an exception.
     * @return fully qualified MetafieldId.
     */
    public MetafieldId getQualifiedMetafieldId() {
      // Returns itself, so repeated calls give the same object.
      return this;
    }

    /**
     * gets the left most node of this MetafieldId. For example <code>com.navisphere.systems.applyundo</code> 's
     * left most node is <code>com</code>.
     * @return left ost node of this MetafieldId.
     */
    public MetafieldId getMfidLeftMostNode() {
       // A single node is its own leftmost node.
       return this;
    }

    /**
     * gets the right most node of this MetafieldId. For example <code>com.navisphere.systems.applyundo</code> 's
     * right most node is <code>applyundo</code>.
     * @return right most node of this MetafieldId.
     */
    public MetafieldId getMfidRightMostNode() {
      // And also its own rightmost node.
      return this;
    }

    /**
     * gets the left most node of this MetafieldId with the left most fields excluded. Note that this is the same as
     * getMfidExcludeRightMostNode if the MFID has only two nodes. If this metafield has only one node (like <code>id</code>)
     * A null is returned. For example <code>com.navisphere.systems.myundo</code> 's exclude left most MFID is
     * <code>navisphere.systems.myundo</code>.
     * @return left most node of this MetafieldId.
     */
    @Nullable
    public MetafieldId getMfidExcludeLeftMostNode() {
      // Removing the only node leaves nothing, hence null.
      return null;
    }

    /**
     * exclude the right-most portion of an MetafieldId. For example MFID for <code>com.navisphere.systems.applyundo</code>
     * show exclude right most MFID be <code>com.navisphere.systems.applyundo.undo.uncomitt</code>, if
     * <code>com.navisphere.systems.applyundo.undo.uncommit</code> is passed in and <code>uncomit</code> to be
     * excluded.
     * @return right most portion of an MetafieldId, or null if only one node.
     */
    @Nullable
    public MetafieldId getMfidExcludeRightMostNode() {
      // Likewise null, since no node remains after excluding the rightmost one.
      return null;
    }
  }

}
