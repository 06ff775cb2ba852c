/*
 * Turns stored report definitions and designs into prompt parameters, database queries and
 * finished report outputs. Most paths start from a definition key or name. They read its filter,
 * output type and up to three sort slots, then load the linked design to get its entity, XML and
 * design filter. The design XML goes to a design processor from the report facade bean. Its field
 * lists are translated by the reportable entity into metafield ids, which createQuery turns into a
 * domain query with filters, joins and orderings. createReport then builds the fixed report
 * parameters and hands query, parameters and design stream to the reporting machinery bean; the
 * SQL path hands over the design's own query text instead. Several helpers change the lists, maps
 * and filter objects passed to them.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.ReportingUtils;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.business.model.report.ReportParamField;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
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
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.ObjectUtils;

/**
 * A bean responsible for collecting report parameters from the entry prompts, creating a query, and generating a report.
 * 
 */
public class ReportManager implements IReportManager
{


	/**
	 * Builds a data source over live query results for a design and a definition, both given by
	 * name, without rendering anything. The definition's filter and three sort slots are read. The
	 * design's grouping fields lead the sort list, and the slots reorder or extend them through
	 * addUserDefinedSortFields. Unlike createReport, the two filters are not passed through
	 * removeDuplicateFilters and no substitution values are supplied.
	 */
	@Override
	public JRDataSource getDataSource(UserContext inUserContext, String inDesignName, String inDefinitionName)
			throws BizViolation
	{
		// The name is resolved to a key first; getReportDefinitionGKey throws
		// REPORT_DESIGN_NOT_FOUND when no definition has that name, so nothing below runs for an
		// unknown name.
		Serializable definitionGKey = getReportDefinitionGKey(inUserContext, inDefinitionName);

		// Fields fetched for the definition: title, filter, output type, the three sort field and
		// order slot pairs, and the design link; createReportByDefinitionKey fetches the same set.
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

		ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", definitionGKey,
        	        fields.asQualifiedStringArray());
			// Get report filter
			//
			ValueHolder predicate = (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);

		List sortfields = new ArrayList();

		// Each slot becomes a sort field only when it has both a metafield id and an order (see
		// createSortField); an empty slot is skipped, so the list holds zero to three entries in
		// slot order.
		String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
		SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		SortField sortField1 = createSortField(sortMfid1, sortOrder1);
		if (sortField1 != null)
		{
			sortfields.add(sortField1);
		}

		String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
		SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		SortField sortField2 = createSortField(sortMfid2, sortOrder2);
		if (sortField2 != null)
		{
			sortfields.add(sortField2);
		}

		String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
		SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		SortField sortField3 = createSortField(sortMfid3, sortOrder3);
		if (sortField3 != null)
		{
			sortfields.add(sortField3);
		}

		// The design is looked up by its own name, separately from the design linked in the
		// definition; getReportDesignValueHolderByName throws when no design matches.
		ValueHolder designVh = getReportDesignValueHolderByName(inUserContext, inDesignName);
		String repEntityName =   (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
		String xmlString =       (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);

		ValueHolder designFilterPredicate = (ValueHolder)designVh.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

		// The facade bean turns the entity name into a reportable entity and the design XML into a
		// processor that reports which fields the design uses.
		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(inUserContext, messageCollector, repEntityName);
		IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector,
			xmlString);


		// Fields the design needs are named in report terms and translated by the reportable
		// entity into metafield ids for the query's select list.
		List reportQueryFields = processor.getFieldsNeededForReport();
		MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);


		// Grouping fields of the design become sort fields built with the single-argument
		// SortField constructor, placed ahead of any user sort field.
		List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
		MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
		List reportSortFields = new ArrayList();
		for (int i = 0; i < reportSortingFieldIds.getSize(); i++)
		{
			MetafieldId id = reportSortingFieldIds.get(i);
			SortField sortField = new SortField(id);
			reportSortFields.add(sortField);
		}
		// Add User defined sort fields
		//
		List allSortFields = addUserDefinedSortFields(reportSortFields, sortfields);


		// Design filter first, definition filter second; createQuery skips a null entry and ANDs
		// the rest together when both are present.
		ValueHolder[] filters = new ValueHolder[2];
		filters[0] = designFilterPredicate;
		filters[1] = predicate;

		// A fresh empty map is given as substitution values, so predicate parameters in these
		// filters are resolved without any user values.
		DomainQuery query = createQuery(inUserContext, reportableEntity, filters, reportQueryFieldIds, allSortFields,
			new HashMap());
		QueryResult queryResult = null;
		// A null response leaves queryResult null, and that null is passed to the data source as
		// is.
		BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);

		if (response != null)
		{
			queryResult = response.getQueryResult();
		}
		TimeZone timezone = inUserContext.getTimeZone();

		// The user's time zone is passed to the data source; the other two constructor arguments
		// are null.
		return new QueryResultBackedDataSource(queryResult, null, timezone, null);
	}	

	/**
	 * get the jasper design based on the design name.
	 * @param inUserContext context for this action
	 * @param inDesignName name of the report design
	 * @return instance of jasper design
	 */
	@Override
	public JasperDesign getDesign(UserContext inUserContext,  String inDesignName)
	{
		// Queries the design by name, fetching only its XML text; when several designs share a
		// name, the first row is used.
		DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
				PredicateFactory.eq(ArgoReportsField.REPDES_NAME, inDesignName)).addDqField(
				ArgoReportsField.REPDES_XML_CONTENT);
		BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
		if (response != null)
		{
			QueryResult queryResult = response.getQueryResult();
			// Every failure branch here throws the same REPORT_DESIGN_NOT_FOUND failure keyed by
			// the design name: a missing response, an empty result, missing XML and a parse error.
			// Callers cannot tell these cases apart by key.
			if (queryResult == null || queryResult.getCurrentResultCount() < 1)
			{
				throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
			}

			ValueHolder result = queryResult.getValueHolder(0);
			
			Object designString = result.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
			if (designString == null)
			{
				throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
			}
			else
				try{

					// The XML text is converted to bytes with its declared encoding, or UTF-8 when
					// none is declared, before it is parsed.
					String xmlText = designString.toString();
					// String.getBytes throws for an encoding name the JVM does not support; that
					// error, like any JRXmlLoader error, ends in the catch below.
					JasperDesign design = JRXmlLoader.load(new ByteArrayInputStream(xmlText.getBytes(getDeclaredEncoding(xmlText))));	
					return design;
				}
				catch(Exception e){
					// The failure carries only the design name, not the caught exception.
					throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
				}

			
		} else
		{
			throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
		}
	
	
	}
	
	
	/** The encoding named in an XML declaration at the start of a text. */
	private static final Pattern DECLARED_ENCODING = Pattern.compile("^\\uFEFF?\\s*<\\?xml[^>]*?encoding\\s*=\\s*[\"']([^\"']+)[\"']");

	/**
	 * Returns the encoding named in the XML declaration, or UTF-8 when none is declared.
	 */
	public static String getDeclaredEncoding(String inXml)
	{
		// The pattern is anchored to the start of the text but allows a leading byte order mark
		// and whitespace. The lazy [^>]*? keeps the search inside the declaration, so an encoding
		// attribute later in the document is never picked up.
		Matcher matcher = DECLARED_ENCODING.matcher(inXml);
		// Group 1 is the quoted value without its quotes: for <?xml version="1.0"
		// encoding='ISO-8859-1'?> the result is ISO-8859-1. Text with no declaration, or a
		// declaration without an encoding attribute, gives UTF-8.
		return matcher.find() ? matcher.group(1) : "UTF-8";
	}

	/**
	 * Resolves a definition name to its primary key by querying ReportDefinition for that name. A
	 * missing response, no matching row or a null key all throw REPORT_DESIGN_NOT_FOUND with the
	 * definition name, the same key used for a missing design.
	 */
	public Serializable getReportDefinitionGKey(UserContext inUserContext,  String inDefinitionName)
	{
		DomainQuery query = QueryUtils.createDomainQuery("ReportDefinition").addDqPredicate(
        PredicateFactory.eq(ArgoReportsField.REPDEF_NAME, inDefinitionName)).addDqField(
        ArgoReportsField.REPDEF_GKEY);
		BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
		if (response != null)
		{
			QueryResult queryResult = response.getQueryResult();
			// A count of zero or less is treated as not found; with several rows of the same name,
			// the first one wins.
			if (queryResult == null || queryResult.getCurrentResultCount() <= 0)
			{
				throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
			}

			ValueHolder valueHolder = queryResult.getValueHolder(0);
			Serializable definitionGKey = (Serializable)valueHolder.getFieldValue(ArgoReportsField.REPDEF_GKEY);
			if (definitionGKey == null)
			{
				throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
			} else
			{
				return definitionGKey;
			}
		} else
		{
			throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDefinitionName);
		}

	}


	/**
	 * @see com.talbero.argo.portal.reports.IReportManager#getParametersForEntryPrompt(com.talbero.framework.portal.UserContext,
	 * java.io.Serializable, com.talbero.framework.util.ValueHolder,
	 * com.talbero.argo.business.atoms.ReportOutputTypeEnum)
	 */
	@Override
	public List getParametersForEntryPrompt(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter,
		ReportOutputTypeEnum inOutputType)
	{
		// Builds the prompt list as PredicateParameter value objects in three stages: parameters
		// of the design and definition filters, extra parameters declared in the design XML, and
		// last an output type parameter. A null design key is rejected before any query runs.
		if (inDesignKey == null)
		{
			throw BizFailure.create("Method 'getParameters' called with null report desing key");
		}
		List parameters = new ArrayList();

		ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);

		String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);

		ValueHolder designFilterPredicate = (ValueHolder)designVh
			.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
	
		

		// removeDuplicateFilters strips from the design filter's direct children those whose
		// metafield and verb also occur in the definition filter, so a shared condition is
		// prompted for once. It changes the design filter object in place.
		ValueHolder[] filters = removeDuplicateFilters(designFilterPredicate, inFilter);

		for (ValueHolder vo : filters)
		{

			if (vo != null)
			{

					// SavedPredicate gathers the parameter value objects of this predicate tree
					// into the list handed to it.
					SavedPredicate sp = new SavedPredicate(vo);
					List calculatedParms = new ArrayList();
					sp.getPredicateParameterFieldVaos(calculatedParms);
				
				if(!calculatedParms.isEmpty())
				{
					// set default values for some date parameters
					setParmValuesForMensaReports(calculatedParms);
	
					// Filter parameters keep the array order: those of the design filter come
					// before those of the definition filter.
					parameters.addAll(calculatedParms);
				}
			}

		}
		
		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector,
			xmlString);


		// Parameters declared in the design XML are added only when they are not general
		// parameters filled by createParamsReturnedToReport and no collected filter parameter
		// already has the same label.
		List reportParameters = processor.getReportParameters();

		if(reportParameters != null)
		{
			
			for (int i = 0; i < reportParameters.size(); i++)
			{
				ReportParamField paramField = (ReportParamField)reportParameters.get(i);
				String paramName = paramField.getFieldName();
				
				if(!isGeneralReportParam(paramName))
				{
					//check if already exists
					boolean isRegistered = false;
					// The duplicate check compares the design parameter name with each collected
					// label, so a filter parameter labelled like a design parameter suppresses it;
					// the comparison is exact and case sensitive.
					for (Object parameter : parameters)
					{
						ValueHolder vo = (ValueHolder)parameter;
						String label = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
						if(paramName.equals(label))
						{
							isRegistered = true;
							break;
						}
					}
					if(!isRegistered)
					{
						// The label is the design name and the internal name is the name plus its
						// index in the design list; for example, parameter Carrier at index 3 gets
						// internal name Carrier3. The metafield is REPORT_PARAMETER and there is
						// no default value.
						ValueHolder paramterVo = createParamterVo(paramName,paramName + i,ArgoBizMetafield.REPORT_PARAMETER,null);
						parameters.add(paramterVo);
					}
				}
				
			}
		}

		// the output type parameter is added only if the call does not come from a web service client
		Map threadParams = ArgoUtils.getThreadLocal();
		// The client marker comes from a thread-local map; a missing map, or a marker other than
		// WEBSERVICE_CLIENT, counts as an interactive call.
		String client = (threadParams == null) ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
		boolean calledFromWebService = (client != null && client.equals("WEBSERVICE_CLIENT"));
		
		if(!calledFromWebService)
		{
			// The label is the translated REPORT_OUTPUT_PARAM_LABEL text.
			// createParamsReturnedToReport later skips this parameter by comparing against that
			// same translation. createReport reads its value under the internal name
			// ReportOutputTypeParam.
			ValueHolder outputTypeParam = createParamterVo(
				TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator().getMessage(
					ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL),
				"ReportOutputTypeParam",ArgoBizMetafield.REPORT_OUTPUT_TYPE_PARAM,inOutputType);
			parameters.add(outputTypeParam);
		}

		return parameters;
	}
	
	/**
	 * SQL designs take their prompts only from parameters declared in the design XML; the design
	 * and definition filters are not consulted. Each non-general parameter uses its design name as
	 * both label and internal name, with no check for repeated names.
	 */
	@Override
	public List getParametersForSqlReportEntryPrompt(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter,
		ReportOutputTypeEnum inOutputType)
	{
		if (inDesignKey == null)
		{
			throw BizFailure.create("Method 'getParameters' called with null report desing key");
		}
		List parameters = new ArrayList();

		ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);

		String xmlString = (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);

		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector,
			xmlString);


		List<ReportParamField> reportParameters = processor.getReportParameters();
		
		for (ReportParamField paramField : reportParameters)
		{
			String fieldName = paramField.getFieldName();
			
			if(!isGeneralReportParam(fieldName))
			{						
				// The design's default value text becomes the initial prompt value, where the
				// non-SQL variant leaves it null.
				String defVal = paramField.getFieldDefaultValue();
				ValueHolder valueHolder = createParamterVo(fieldName,fieldName,ArgoBizMetafield.REPORT_PARAMETER,defVal);
				parameters.add(valueHolder);
			}
		}

		// the output type parameter is added only if the call does not come from a web service client
		Map threadParams = ArgoUtils.getThreadLocal();
		// Same web service check as in getParametersForEntryPrompt: only a thread-local
		// CLIENT_REQUEST_ID equal to WEBSERVICE_CLIENT suppresses the output type parameter.
		String client = (threadParams == null) ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
		boolean calledFromWebService = (client != null && client.equals("WEBSERVICE_CLIENT"));
		
		if(!calledFromWebService)
		{
			ValueHolder outputTypeParam = createParamterVo(
				TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator().getMessage(
					ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL),
				"ReportOutputTypeParam",ArgoBizMetafield.REPORT_OUTPUT_TYPE_PARAM,inOutputType);
			parameters.add(outputTypeParam);
		}

		return parameters;
	}


	/**
	 * Sets default values for known date parameters.
	 *
	 * @param inCalculatedParms parameter lists from predicates
	 */
	private static void  setParmValuesForMensaReports(List<ValueObject> inCalculatedParms)
	{
			// Fills in default values for filter parameters tied to specific date metafields,
			// writing into each value object in place. The current time is read once here, so
			// defaults in one call share a base instant, except the end values of the second group
			// below, which take a fresh new Date().
			Date currentDate= new Date();
			for (ValueObject valueMap : inCalculatedParms)
			{
				if(valueMap == null)
				{
					continue;
				}

				// Null entries are skipped above; matching is on the parameter's metafield id
				// string, compared exactly.
				String metafieldId = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);

				// getting the last week time.
				Date weekBefore = new Date(currentDate.getTime() - (1000 * 60 * 60 * 24 * 7)); // 7 day in millis, 

				// weekBefore is 1000*60*60*24*7 = 604,800,000 ms (7 days) before currentDate; that
				// product fits in an int before it is widened for the subtraction. Parameters on
				// ybsTimeExtracted get currentDate whatever their label.
				if("ybsTimeExtracted".equals(metafieldId)) 
				{
					//the current date, 
					valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,currentDate);
				}
				//     the metafield to this parm is a date ,   but we should check the labels in order to
				//    set correctly 
				else
				{
					// For these two metafields the label picks the side of the range. FromDate
					// gets the week-ago instant, and ToDate gets currentDate minus 86,400,000 ms
					// (one day). Any other label leaves the value untouched.
					if("mvrcTimePut".equals(metafieldId) || "mveTimePut".equals(metafieldId))
					{
						String label = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
						if("FromDate".equals(label))
						{
							// set start date
							valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,weekBefore);
						}
						else if("ToDate".equals(label))
						{
							Date yesturedayDate = new Date(currentDate.getTime() - (1000 * 60 * 60 * 24)); // 24 hour in millis, 
							
							// set the end date
							valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,yesturedayDate);
						}
						
					}
					else if("cmsContainerOffTime".equals(metafieldId)  ||  "ctsLastContainerOffTime".equals(metafieldId) ||
							"ufvTimeOut" .equals(metafieldId) || "ttstageEnd".equals(metafieldId) ) 
					{
							// For this group of four metafields, StartTime, FromDate and StartDate
							// get the week-ago instant and EndTime, ToDate and EndDate get the
							// current time. The default range is therefore the last 7 days up to
							// now.
							String label = valueMap.getFieldAsString(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
							if("StartTime".equals(label)  || "FromDate".equals(label) ||   "StartDate".equals(label))
							{
								//set from date.   
								valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,weekBefore);
							}
							else if("EndTime".equals(label)  || "ToDate".equals(label) ||   "EndDate".equals(label))							{
							
								//set the end date
								valueMap.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,new Date());
							}
	
					}
				}
			}


	
	}
	
	/**
	 * Builds one prompt parameter in the same PredicateParameter shape that filter predicates
	 * produce, so callers treat design and filter parameters alike. Every parameter made here is
	 * marked required; the default value may be null, an output type enum or a string.
	 */
	private static ValueHolder createParamterVo(String inParamLabel,String inInternalName,MetafieldId inMetafieldId,Object inDefaultValue)
	{
	
		ValueObject vao = new ValueObject("PredicateParameter");
		vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID,inMetafieldId);
		vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE,inDefaultValue);
		vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL,inParamLabel);
		vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME,inInternalName);
		vao.setFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED, Boolean.TRUE);
		return vao;

	
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportManager#getParametersForEntryPromptByDefinitionKey(com.talbero.framework.portal.UserContext,
	 * java.io.Serializable)
	 */
	@Override
	public List getParametersForEntryPromptByDefinitionKey(UserContext inUserContext, Serializable inReportDefinition)
	{
		// Loads the definition by key and dispatches on its report type. SQL definitions go to
		// getParametersForSqlReportEntryPrompt; every other type, including null, goes to
		// getParametersForEntryPrompt. A definition without a design yields a null key, which both
		// targets reject with a BizFailure.
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
		fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);
		fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
		fields.add(ArgoReportsField.REPDEF_TYPE);

		// hydrate gives the definition entity for the key, and getValueObject loads the listed
		// fields before the getters below are used.
		ReportDefinition definition = ReportDefinition.hydrate(inReportDefinition);
		definition.getValueObject(fields);

		ReportDesign design = definition.getRepdefReportDesign();
		Serializable designKey = design == null ? null : design.getRepdesGkey();
		ValueHolder filter = definition.getRepDefinitionFilterVao();
		ReportOutputTypeEnum defaultOutputType = definition.getRepdefOutputType();
		ReportTypeEnum reportType = definition.getRepdefType();
		if (ReportTypeEnum.SQL.equals(reportType))
		{
			return getParametersForSqlReportEntryPrompt(inUserContext, designKey, filter, defaultOutputType);
		}
		else
		{
			return getParametersForEntryPrompt(inUserContext, designKey, filter, defaultOutputType);
		}
	}


	/**
	 * Create report with the given data.
	 *
	 * @param inUserContext context for this action
	 * @param inDesignKey key of the report design to use
	 * @param inReportTitle title of the report
	 * @param inFilter restricting filter
	 * @param inUserDefinedSortFields list of fields and sort orders
	 * @param inOutputType desired output type
	 * @param inParamSubstitutionValues map of parameter substitution values
	 * @param inParamSubstitutionUiValues map of parameter for display values
	 * @param inParamDefValueHolders list of parameter definitions
	 * @return report object
	 * @throws com.talbero.framework.util.BizViolation on error condition
	 */
	@Override
	public IResourceProvider createReport(UserContext inUserContext, Serializable inDesignKey, final String inReportTitle,
		ValueHolder inFilter, List inUserDefinedSortFields, ReportOutputTypeEnum inOutputType,
		final Map inParamSubstitutionValues, final Map inParamSubstitutionUiValues, final List inParamDefValueHolders)
		throws BizViolation
	{
		// Delegates to the full createReport with the default resource provider type and the
		// user's own locale.
		return createReport(inUserContext,  inDesignKey,  inReportTitle,
			 inFilter,  inUserDefinedSortFields,  inOutputType,
			 inParamSubstitutionValues,  inParamSubstitutionUiValues,  inParamDefValueHolders, DEFAULT_RESOURCE_PROV_TYPE, inUserContext.getUserLocale());
	}


	/**
	 * @see com.talbero.argo.portal.reports.IReportManager#addUserDefinedSortFields(java.util.List, java.util.List)
	 */
	@Override
	public List addUserDefinedSortFields(List inReportSortField, List inUserDefinedSortFields)
	{
		// Merges user sort fields into the report's sort list in place and returns the same list
		// object. A user field whose metafield id equals a report field only overrides that
		// field's order and keeps its position; other user fields are appended in user order.
		// Example: report [A, B] and user [B desc, C asc] give [A, B desc, C asc].
		for (int i = 0; i < inUserDefinedSortFields.size(); i++)
		{
			SortField userSortField = (SortField)inUserDefinedSortFields.get(i);
			boolean hasMatchingReportSF = false;
			// The inner loop also sees user fields appended earlier in this call, so a repeated
			// user field ends with the order of its last occurrence.
			for (int j = 0; j < inReportSortField.size() && !hasMatchingReportSF; j++)
			{
				MetafieldId userFieldId = userSortField.getMetafieldId();
				SortField reportField = (SortField)inReportSortField.get(j);
				MetafieldId reportFieldId = reportField.getMetafieldId();
				if (userFieldId.equals(reportFieldId))
				{
					reportField.setSortOrder(userSortField.getSortOrder());
					hasMatchingReportSF = true;
				}
			}
			if (!hasMatchingReportSF)
			{
				inReportSortField.add(userSortField);
			}
		}
		return inReportSortField;
	}

	@Override
	public IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues, List inParamDefValueHolders,
			String inResourceProviderType, Locale inLocale) throws BizViolation
	{
		// Passes no sort overrides, so the definition's sort slots are used as stored.
		return createReportByDefinitionKey(inUserContext, inReportDefinitionGkey, inParamSubstitutionValues,
				inParamSubstitutionUiValues, null, inParamDefValueHolders, inResourceProviderType, inLocale);

	}

	@Override
	public IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues,
			Map<MetafieldId, SortOrderEnum> inSortFieldsValues, List inParamDefValueHolders, String inResourceProviderType,
			Locale inLocale) throws BizViolation
	{
		// Passes a null report type, which never equals the SQL key, so the query-based path is
		// taken.
		return createReportByDefinitionKey(inUserContext, inReportDefinitionGkey, inParamSubstitutionValues,
				inParamSubstitutionUiValues, inSortFieldsValues, inParamDefValueHolders, inResourceProviderType, inLocale,
				null);

	}

	@Override
	public IResourceProvider createReportByDefinitionKey(UserContext inUserContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues,
			Map<MetafieldId, SortOrderEnum> inSortFieldsValues, List inParamDefValueHolders, String inResourceProviderType,
			Locale inLocale, String inReportType) throws BizViolation
	{
		// Loads the definition by key, builds the sort list from its slots plus the caller's sort
		// map, and runs either the SQL or the query-based report. A map entry for a slot's
		// metafield drops that slot, and all map entries are appended after the remaining slots in
		// the map's iteration order. Example: slots A asc and B desc with map {B: asc} give [A
		// asc, B asc].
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

		ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", inReportDefinitionGkey,
        	        fields.asQualifiedStringArray());

		// The assertion only runs with assertions enabled; otherwise a null value object fails at
		// the first field read below.
		assert (valueObject != null);			
		
		// The design link is read as a Long key. The title may be empty, in which case
		// createReport falls back to the design name.
		Serializable designKey =  valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
		String title =            valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
		ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
		ValueHolder predicate =   (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);

		List sortfields = new ArrayList();

		String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
		SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		SortField sortField1 = createSortField(sortMfid1, sortOrder1);

		boolean isInSortFieldsMapNull = (inSortFieldsValues == null);

		if (sortField1 != null && (isInSortFieldsMapNull || inSortFieldsValues.get(sortField1.getMetafieldId()) == null))
		{
			sortfields.add(sortField1);
		}

		String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
		SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		SortField sortField2 = createSortField(sortMfid2, sortOrder2);
		if (sortField2 != null && (isInSortFieldsMapNull || inSortFieldsValues.get(sortField2.getMetafieldId()) == null))
		{
			sortfields.add(sortField2);
		}

		String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
		SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		SortField sortField3 = createSortField(sortMfid3, sortOrder3);
		if (sortField3 != null && (isInSortFieldsMapNull || inSortFieldsValues.get(sortField3.getMetafieldId()) == null))
		{
			sortfields.add(sortField3);
		}

		if (inSortFieldsValues != null)
		{
			for (Map.Entry<MetafieldId, SortOrderEnum> sortFieldMapEntry : inSortFieldsValues.entrySet())
			{
				SortField sortField = new SortField(sortFieldMapEntry.getKey(), sortFieldMapEntry.getValue());
				sortfields.add(sortField);
			}
		}

		// Only an explicit SQL report type key selects the SQL path. That path uses just the
		// design, title, output type and substitution values; the filter, sort list, UI values and
		// locale are not passed on.
		if(ReportTypeEnum.SQL.getKey().equals(inReportType))
		{
			return createSQLReport(inUserContext,
					designKey, title, outputType, inParamSubstitutionValues,inResourceProviderType);
		}
		else
			return createReport(inUserContext, designKey, title,
							predicate, sortfields, outputType, inParamSubstitutionValues,
								inParamSubstitutionUiValues, inParamDefValueHolders, inResourceProviderType, inLocale);
	}

	

	@Override
	public Serializable getReportGkey(UserContext inUserContext, IResourceProvider inResourceProvider) throws BizViolation
	{
		// Stores the provider's bytes, MIME type and file extension through the download manager
		// bean and returns the key it assigns. Any exception from the provider or the store is
		// logged and rethrown as a REPORT_CREATION_FAILED failure with the cause attached. A null
		// provider gives a BizViolation with the same key instead.
		LOGGER.info("ReportManager.showReport called");

		if (inResourceProvider != null)
		{
			IDownloadManager downlMng = (IDownloadManager)PortalApplicationContext.getBean("downloadManager");
			try
			{
				Serializable reportKey = downlMng.storeReportOutput(	inUserContext
																	,inResourceProvider.getBytes()
																	,inResourceProvider.getMimeType()
																	,inResourceProvider.getFileExtension());
 
				return reportKey ;
			}
			catch (Exception e)
			{
				LOGGER.error("An exception occured while creating a report.", e);
				throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
			}

		} else
		{
			throw BizViolation.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, null);
		}
	}

    /**
     * Check Param Name whether it is a general param
     *
     * @param inParamName  param name from report design
     * @return boolean true the paramName is a general purpose parameter, otherwise false
     */
    private static boolean isGeneralReportParam(String inParamName)
    {
        // Names here are either filled by the manager itself in createParamsReturnedToReport
        // (title, date, time zone, logo path, user id, user scope, operator and the ReportParams
        // summary) or are ReportOutputTypeParam and ParamterToInvokeSortCall. They never appear as
        // prompts. Matching is exact and case sensitive, and a null name gives false.
        return "Title".equals(inParamName) || "Date".equals(inParamName) ||  "NavisLogo".equals(inParamName) ||
                "ReportParams".equals(inParamName)
                || "ReportOutputTypeParam".equals(inParamName) || "TimeZone".equals(inParamName)
                 ||  "ParamterToInvokeSortCall".equals(inParamName)		
				|| "UserScope".equals(inParamName)  || "UserId".equals(inParamName)  
				|| "Operator".equals(inParamName);
	}


	/**
	 * Create parameters passed to the report. These parameters come from parameter values
	 * dialog and form nodes of filter definition.
	 *
	 * @param inUserContext context for this action
	 * @param inReportTitle title for the report
	 * @param inParamSubstitutionValues map of parameter definitions and values
	 * @param inParamSubstitutionUiValues map of display values for parameters
	 * @param inParamDefValueHolders map of parameter definitions
	 * @return map of values to pass to the report
	 */
	@Override
	public Map createParamsReturnedToReport(UserContext inUserContext, String inReportTitle, Map inParamSubstitutionValues,
		Map inParamSubstitutionUiValues, List inParamDefValueHolders)
	{
		// Builds the map handed to the report: fixed entries first, then one entry per prompt
		// parameter keyed by its label, then a text summary of the filled prompts under
		// ReportParams. The report date is the current time converted by ReportingUtils for the
		// user's time zone, and the zone itself is passed too.
		TimeZone userTimezone = inUserContext.getTimeZone();
		Date date = ReportingUtils.getReportDateForGtm(new Date(), userTimezone);

		Map parms = new HashMap();
		parms.put("Title", inReportTitle);
		parms.put("Date", date);
		parms.put("TimeZone", userTimezone);

		// A path starting with a slash loses that first character, so the report receives a
		// relative path.
		String navisLogoPath = "/images/sparcs-n4_76x32.gif";
		if (navisLogoPath.startsWith("/"))
		{
			navisLogoPath = navisLogoPath.substring(1);
		}
		parms.put("NavisLogo", navisLogoPath);
		parms.put("UserId", inUserContext.getUserId());
				
		// Two finder queries supply the user's scope string, from the user's scope coordinates,
		// and the current user's operator id; both return values are stored as plain strings.
		FinderQuery finderQuery = new FinderQuery();
		finderQuery.setFinderApiName("argGetUserScopeString");
		finderQuery.setQueryParameter(ArgoBizMetafield.REPORT_USER_SCOPE_COORDINATES.getQualifiedId(),
				inUserContext.getScopeCoordinate());
		BizResponse response = CrudDelegate.doFinderQuery(inUserContext, finderQuery);
		String scopeString = (String)response.getReturnValue();
		parms.put("UserScope", scopeString);

		finderQuery = new FinderQuery();
		finderQuery.setFinderApiName("argGetCurrentUserOperatorId");
		response = CrudDelegate.doFinderQuery(inUserContext, finderQuery);
		String operator = (String)response.getReturnValue();
		parms.put("Operator", operator);

		StringBuilder filterParamters = new StringBuilder();

		// Prompt entries are processed only when both the definitions and the substitution values
		// are given; createSQLReport passes nulls and so gets just the fixed entries and an empty
		// ReportParams.
		if(inParamDefValueHolders != null && inParamSubstitutionValues != null)
		{
			for (Object inParamDefValueHolder : inParamDefValueHolders)
			{
				ValueHolder vo = (ValueHolder)inParamDefValueHolder;
				String label = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);

				String key = (String)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
				
				// For interactive calls, parameters without a label are skipped, and so is the
				// output type parameter, found by its translated label; calls from a web service
				// client keep both.
				Map threadParams = ArgoUtils.getThreadLocal();
				String client = (threadParams == null) ? null : (String)threadParams.get("CLIENT_REQUEST_ID");
				boolean calledFromWebService = (client != null && client.equals("WEBSERVICE_CLIENT"));
				if(!calledFromWebService && (label == null || label.equals(getTranslation(inUserContext, ArgoPropertyKeys.REPORT_OUTPUT_PARAM_LABEL))))
				{
					continue;
				}
				// Substitution and UI values are both looked up by internal name, so the UI map
				// must be non-null whenever definitions and values are supplied.
				Object uiValue = inParamSubstitutionUiValues.get(key);

				Object substitutionValue = inParamSubstitutionValues.get(key);
				MetafieldId mfid = (MetafieldId)vo.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
				// getReportParamterValue resolves the raw value through the
				// argGetReportParamterValue request and falls back to the raw value when that
				// request reports a severe message.
				Object value = getReportParamterValue(mfid, substitutionValue, inUserContext);
			
				// A resolved Date is written back into the caller's substitution map under the
				// same internal name. createReport calls this method before createQuery, so the
				// query then substitutes the resolved date rather than the widget value.
				if(value != null && value instanceof Date)
				{
					inParamSubstitutionValues.put(key,value);
				}

				// The report gets the value under the label, not the internal name, so two prompts
				// with the same label overwrite each other and the later one wins.
				parms.put(label, value);
				
				// Only non-null values enter the summary, each as label, colon, space and UI value
				// followed by two spaces, e.g. "Line: ABC  Vessel: XYZ  ".
				if(value != null)
				{
				// add filter parameter and its value
					filterParamters.append(label).append(": ").append(uiValue).append("  ");
				}
			}

		}

		// An empty string is stored when no prompt produced a value.
		parms.put("ReportParams", filterParamters.toString());

		return parms;
	}

	@Nullable
	private static String getTranslation(UserContext inContext, PropertyKey inKey)
	{
		// Translates a property key with the user's message translator; a null key gives null
		// without any lookup.
		return inKey == null ? null : TranslationUtils.getTranslationContext(inContext).getMessageTranslator().getMessage(inKey);
	}


	/**
	 * Create new sort field.
	 *
	 * @param inSortMfid sort field key
	 * @param inSortOrder sort order
	 * @return sort field
	 */
	@Override
	@Nullable
	public SortField createSortField(String inSortMfid, SortOrderEnum inSortOrder)
	{
		// Returns a sort field only when the string yields a MetafieldId and an order is given. A
		// slot with a field but no order, or an order but no field, gives null, and callers drop
		// it.
		SortField sortField = null;
		MetafieldId mfid = MetafieldIdFactory.valueOf(inSortMfid);
		if (mfid != null && inSortOrder != null)
		{
			sortField = new SortField(mfid, inSortOrder);
		}
		return sortField;
	}




	/**
	 * @see com.talbero.argo.portal.reports.IReportManager#createQuery(com.talbero.framework.portal.UserContext,
	 * com.talbero.argo.portal.reports.IReportableEntity,
	 * com.talbero.framework.util.ValueHolder[], com.talbero.framework.metafields.MetafieldIdList, java.util.List, java.util.Map)
	 */
	@Override
	public DomainQuery createQuery(UserContext inUserContext, IReportableEntity inReportingEntity,
		ValueHolder[] inPredicateValueHolders, MetafieldIdList inQueryMetafieldIds, List inSorting,
		Map inParamSubstitutionValues)
	{
		// Builds the report query on the entity's base entity: select fields, an optional explicit
		// left outer join, the filters combined with AND, and orderings in list order. When the
		// entity declares a joined entity, the field list, sort list and filter objects passed in
		// are rewritten in place to point at the join alias.
		LOGGER.info("creating Query for Report");

		// A null map is replaced so createExecutablePredicate always gets a map;
		// formReportStatisticsQuery passes null and relies on this.
		if (inParamSubstitutionValues == null)
		{
			inParamSubstitutionValues = new HashMap();
		}

		DomainQuery domainQuery = QueryUtils.createDomainQuery(inReportingEntity.getQueryBaseEntityName());

		EntityId joinedEntityId = null;
		// entityNeedsSpecialHandling throws when a joined entity is named without its field prefix
		// or path, before anything is added to the query.
		boolean needsSpecialHandling = entityNeedsSpecialHandling(inReportingEntity);

		if (needsSpecialHandling)
		{
			String prefix = inReportingEntity.getJoinedEntityFieldPrefix();

			// The entity id returned here carries the alias that the rewrite steps below attach to
			// prefixed fields.
			joinedEntityId = extendQueryForExplicitJoin(
				inReportingEntity.getPathToJoinedEntity(), inReportingEntity.getJoinedEntityName(), domainQuery);

			makeSpecialMfIdsJoinedEntityAware(inQueryMetafieldIds, prefix, joinedEntityId);
			makeSpecialSortFieldsJoinedEntityAware(inSorting, prefix, joinedEntityId);
		}

		// Fields are added after the rewrite, so prefixed fields are selected through the joined
		// entity.
		domainQuery.addDqFields(inQueryMetafieldIds);

		List filters = new ArrayList();

		for (ValueHolder filterVh : inPredicateValueHolders)
		{	
			if (filterVh != null)
			{
				if(needsSpecialHandling)
				{		
					String prefix = inReportingEntity.getJoinedEntityFieldPrefix();									
					// Filter trees are rewritten recursively, which changes the filter objects
					// themselves, including a design filter loaded by the caller.
					makeFilterSpecialMfidsJoinedEntityAware(filterVh, prefix, joinedEntityId);
				}

				// Prompt parameters in the saved filter are resolved against the substitution
				// values; a filter that yields no predicate is left out.
				PredicateIntf currentFilter = CrudDelegate.createExecutablePredicate(inUserContext, filterVh,
					inParamSubstitutionValues);
					
				if (currentFilter != null)
				{
					filters.add(currentFilter);
				}
			}

		}

		if (!filters.isEmpty())
		{
			// A single filter is added directly; two or more are wrapped in one conjunction so
			// that all must hold.
			if (filters.size() > 1)
			{
				Conjunction conjunction = PredicateFactory.conjunction();
				for (Object filter1 : filters)
				{
					PredicateIntf filter = (PredicateIntf)filter1;
					conjunction.add(filter);
				}
				domainQuery.addDqPredicate(conjunction);
			} else
			{
				domainQuery.addDqPredicate((PredicateIntf)filters.get(0));
			}
		}

		for (Object anInSorting : inSorting)
		{
			SortField sortField = (SortField)anInSorting;
			MetafieldId mfId = sortField.getMetafieldId();
			Ordering order;
			// Only ASCENDING gives an ascending order; any other order value, including null,
			// sorts descending.
			if (SortOrderEnum.ASCENDING.equals(sortField.getSortOrder()))
			{
				order = Ordering.asc(mfId);
			} else
			{
				order = Ordering.desc(mfId);
			}
			domainQuery.addDqOrdering(order);
		}

		// Full left outer joining is switched on for every query built here.
		domainQuery.setFullLeftOuterJoin(true);


		return domainQuery;
	}


	/**
	 * @see IReportManager#createReport(com.talbero.framework.portal.UserContext,
	 * java.io.Serializable, String, com.talbero.framework.util.ValueHolder, java.util.List,
	 * com.talbero.argo.business.atoms.ReportOutputTypeEnum, java.util.Map, java.util.Map,
	 * java.util.List, String, java.util.Locale)
	 */
	@Override
	public IResourceProvider createReport(UserContext inUserContext, Serializable inDesignKey, String inReportTitle,
		ValueHolder inFilter, List inSortFields, ReportOutputTypeEnum inOutputType, final Map inParamSubstitutionValues,
		final Map inParamSubstitutionUiValues, final List inParamDefValueHolders, String inResourceProviderType,
		Locale inLocale)
		throws BizViolation
	{

		// Runs a query-based report in this order: load the design, build report parameters, pick
		// the output type, translate the design's fields, merge sort fields, drop duplicate filter
		// conditions, build the query, then hand everything to the reporting machinery bean.
		// createParamsReturnedToReport must run before createQuery because it writes resolved
		// dates into the substitution map that the query uses.
		LOGGER.info("Create Report called");

		if (inDesignKey == null)
		{
			throw BizFailure.create("Method 'createReport' called with null report desing key");
		}
		ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);

		String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
		String xmlString =     (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);

		ValueHolder designFilterPredicate = (ValueHolder)designVh
			.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
	

		// An empty or null title falls back to the design's name.
		if (StringUtils.isEmpty(inReportTitle))
		{
			inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
		}

		Map parms = createParamsReturnedToReport(inUserContext, inReportTitle, inParamSubstitutionValues,
			inParamSubstitutionUiValues, inParamDefValueHolders);

		// Output type precedence: a ReportOutputTypeParam value in the substitution map, then the
		// given type, then PDF. Example: the map lacks the key and inOutputType is null, so PDF is
		// used.
		ReportOutputTypeEnum outputType = null;
		if (inParamSubstitutionValues != null)
		{
			String outputTypeKey = (String)inParamSubstitutionValues.get("ReportOutputTypeParam");
			if (outputTypeKey != null)
			{
				outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
			}
		}

		if (outputType == null)
		{
			outputType = (inOutputType != null) ? inOutputType : DEFAULT_OUTPUT_TYPE;
		}

		// Both beans are fetched from the portal application context on each call.
		IReportingMachinery rm =
			(IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");

		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(inUserContext, messageCollector,
			repEntityName);
		IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector,
			xmlString);


		List reportQueryFields = processor.getFieldsNeededForReport();
		MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);

		List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
		// Sort building matches getDataSource: design grouping fields first, then user fields
		// merged by addUserDefinedSortFields.
		MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
		List reportSortFields = new ArrayList();
		for (int i = 0; i < reportSortingFieldIds.getSize(); i++)
		{
			MetafieldId id = reportSortingFieldIds.get(i);
			SortField sortField = new SortField(id);
			reportSortFields.add(sortField);
		}
		// Add User defined sort fields
		//
		List allSortFields = addUserDefinedSortFields(reportSortFields, inSortFields);


		// Remove any duplicates from Report design filter and synthetic filter.
		ValueHolder[] filters = removeDuplicateFilters(designFilterPredicate, inFilter);


		// The substitution values passed here are the same map that createParamsReturnedToReport
		// may have updated with resolved dates.
		DomainQuery query = createQuery(inUserContext, reportableEntity, filters, reportQueryFieldIds, allSortFields,
			inParamSubstitutionValues);
		// The design stream is closed once the report has been produced or has failed. A failure
		// to close it is logged and the report is still returned.
		InputStream xmlDefInputStream = processor.getReportDesignInputStream();
		IResourceProvider resourceProvider;
		try
		{
			// The machinery receives the unexecuted query together with the parameter map,
			// reportable entity, design stream, output type, provider type and locale.
			resourceProvider = rm.createReport(inUserContext, query, parms,
				reportableEntity, xmlDefInputStream, outputType, inResourceProviderType, inLocale);
		}
		finally
		{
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
	public IResourceProvider createReportByDefinitionKey(UserContext inUlcRequestContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues, List inParamDefValueHolders)
			throws BizViolation
	{
		// Uses the default resource provider type and the user's own locale.
		return createReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey,
			inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders, DEFAULT_RESOURCE_PROV_TYPE, inUlcRequestContext.getUserLocale());
	}

	@Override
	public IResourceProvider createReportByDefinitionKey(UserContext inUlcRequestContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues, List inParamDefValueHolders,
			List inSortFields)
			throws BizViolation
	{
		// Passes the caller's sort list on; a null or empty list means the definition's own sort
		// slots are used.
		return createReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey,
			inParamSubstitutionValues, inParamSubstitutionUiValues, inParamDefValueHolders, DEFAULT_RESOURCE_PROV_TYPE,
			inUlcRequestContext.getUserLocale(), inSortFields);
	}

	@Override
	public IResourceProvider createReportByDefinitionKey(UserContext inUlcRequestContext, Serializable inReportDefinitionGkey,
			Map inParamSubstitutionValues, Map inParamSubstitutionUiValues, List inParamDefValueHolders,
			String inResourceProviderType, Locale inLocale, List inSortFields)
			throws BizViolation
	{
		// A non-empty caller sort list replaces the definition's three sort slots entirely, and
		// the slot fields are then not fetched at all; a null or empty list falls back to the
		// slots. This overload always uses the query-based createReport, never the SQL path.
		boolean sortFieldsPresent = false;
		if (inSortFields != null && !inSortFields.isEmpty())
		{
			sortFieldsPresent = true;
		}
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
		fields.add(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
		fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
		if (!sortFieldsPresent)
		{
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD1);
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD2);
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD3);
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			fields.add(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		}
		fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);

		ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUlcRequestContext, "ReportDefinition", inReportDefinitionGkey,
        	        fields.asQualifiedStringArray());

		assert (valueObject != null);			
		
		// The design key is read as a Long; a definition without a design gives null, which
		// createReport rejects.
		Serializable designKey =  valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
		String title =            valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
		ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
		ValueHolder predicate =   (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
		List sortfields;
		// The caller's list object is used as is and may be extended by addUserDefinedSortFields
		// inside createReport.
		if (sortFieldsPresent)
		{
			sortfields = inSortFields;
		} else
		{
			sortfields = new ArrayList();
			String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
			SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			SortField sortField1 = createSortField(sortMfid1, sortOrder1);
			if (sortField1 != null)
			{
				sortfields.add(sortField1);
			}

			String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
			SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			SortField sortField2 = createSortField(sortMfid2, sortOrder2);
			if (sortField2 != null)
			{
				sortfields.add(sortField2);
			}

			String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
			SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			SortField sortField3 = createSortField(sortMfid3, sortOrder3);
			if (sortField3 != null)
			{
				sortfields.add(sortField3);
			}
		}
		return createReport(inUlcRequestContext, 
				designKey, title, predicate, sortfields, outputType, inParamSubstitutionValues,
					inParamSubstitutionUiValues, inParamDefValueHolders, inResourceProviderType, inLocale);
	}

	@Override
	public String getReportStatistics(UserContext inUserContext, Serializable inReportDefinitionGkey)
			throws BizViolation
		{
			// Returns a translated text on how a definition's report would be queried: the count
			// and names of synthetic and stored fields, the output type and the generated HQL. It
			// reads the same definition fields as report creation, except the title, and builds
			// sort fields from the slots in the same way.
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

			ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", inReportDefinitionGkey,
	        	        fields.asQualifiedStringArray());
			
	       
			
			// The design key may be null here, and formReportStatisticsQuery rejects that.
			Serializable designKey =  valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
			
			ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
			ValueHolder predicate =   (ValueHolder)valueObject.getFieldValue(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
			
			List sortfields = new ArrayList();			
			String sortMfid1 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD1);
			SortOrderEnum sortOrder1 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			SortField sortField1 = createSortField(sortMfid1, sortOrder1);
			if (sortField1 != null)
			{
				sortfields.add(sortField1);
			}
	
			String sortMfid2 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD2);
			SortOrderEnum sortOrder2 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			SortField sortField2 = createSortField(sortMfid2, sortOrder2);
			if (sortField2 != null)
			{
				sortfields.add(sortField2);
			}
	
			String sortMfid3 = valueObject.getFieldString(ArgoReportsField.REPDEF_SORT_FIELD3);
			SortOrderEnum sortOrder3 = (SortOrderEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			SortField sortField3 = createSortField(sortMfid3, sortOrder3);
			if (sortField3 != null)
			{
				sortfields.add(sortField3);
			}
	
			return formReportStatisticsQuery(inUserContext, designKey, predicate, sortfields, outputType);
		}
	


		private String formReportStatisticsQuery(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter, List inSortFields,
				ReportOutputTypeEnum inOutputTypeEnum) throws BizViolation {
			// Builds the query createReport would build, except that the filters are not
			// deduplicated and no substitution values are given. It then summarizes the query with
			// generateFieldsInfo instead of running it.
			if (inDesignKey == null)
			{
				throw BizFailure.create("Method 'formReportStatisticsQuery' called with null report desing key");
			}
			ValueHolder designVh = getReportDesignVh(inUserContext, inDesignKey);
	
			String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
			String xmlString =     (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
	
			ValueHolder designFilterPredicate = (ValueHolder)designVh
				.getFieldValue(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
		
	
			IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(inUserContext, messageCollector,
				xmlString);
			
			IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(inUserContext, messageCollector, repEntityName);
	
			List reportQueryFields = processor.getFieldsNeededForReport();
			MetafieldIdList reportQueryFieldIds = reportableEntity.translate(reportQueryFields);
										
			
			//get synthetic and db fields
			List bizMetaFieldsList = new ArrayList();
			List dbFieldsList = new ArrayList();
							
			// Each translated field is classed through HiberCache: synthetic fields are counted
			// apart from the others, and each list keeps the fields' toString form.
			for (MetafieldId field : reportQueryFieldIds)
			{
				if(HiberCache.isSyntheticField(field.getFieldId()))
					bizMetaFieldsList.add(field.toString());
				else
					dbFieldsList.add(field.toString());						
			}						
										
			
			
	
			List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
			MetafieldIdList reportSortingFieldIds = reportableEntity.translate(reportGroupingSortFields);
			List reportSortFields = new ArrayList();
			for (int i = 0; i < reportSortingFieldIds.getSize(); i++)
			{
				MetafieldId id = reportSortingFieldIds.get(i);
				SortField sortField = new SortField(id);
				reportSortFields.add(sortField);
			}
			// Add User defined sort fields
			//
			List allSortFields = addUserDefinedSortFields(reportSortFields, inSortFields);
	
	
			ValueHolder[] filters = new ValueHolder[2];
			filters[0] = designFilterPredicate;
			filters[1] = inFilter;
	
			// createQuery may rewrite reportQueryFieldIds for a joined entity, but the two field
			// lists above were built before that and so show the ids without the join alias.
			DomainQuery query = createQuery(inUserContext, reportableEntity, filters, reportQueryFieldIds, allSortFields,
				null);
			
										
			Object[] dbFieldsArray = new Object[1];
			Object[] bizMetaFieldsArray = new Object[1];
						
			// Each list is turned into one string and wrapped as the single argument of its
			// message, so the whole list fills one placeholder.
			dbFieldsArray[0] = ArrayUtils.toString(dbFieldsList);
			bizMetaFieldsArray[0] = ArrayUtils.toString(bizMetaFieldsList);
									
	      	return generateFieldsInfo(inUserContext, bizMetaFieldsList.size(),dbFieldsList.size(),bizMetaFieldsArray,
	      			dbFieldsArray,query,inOutputTypeEnum); 
		}
	
	
		private static String generateFieldsInfo(UserContext inUserContext, 
				int inBizMetafieldsCount, 
				int inDbFieldsCount,
				Object [] inBizMetaFields,
				Object [] inDbFields,
				DomainQuery inQuery,
				ReportOutputTypeEnum inOutputTypeEnum) {
	
				
				// Joins six translated sections with blank lines between them: synthetic count,
				// synthetic fields, stored count, stored fields, output type and query. The output
				// type's description is translated first and placed into the REP_OUTPUT_TYPE
				// message, so the output type must be non-null. The query text is the HQL select
				// part and the object query part for alias rep, joined by a space.
				StringBuilder sb = new StringBuilder();						
				MessageTranslator translator = TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator();
	    		
				String metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELDS_COUNT,  new Object [] {inBizMetafieldsCount});    		
	    		sb.append(metaFieldsStr);
	    		sb.append("\n\n");
	    		metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELDS, inBizMetaFields);
	    		sb.append(metaFieldsStr);
	    		sb.append("\n\n");
	    		
	    		metaFieldsStr =  translator.getMessage(ArgoPropertyKeys.REP_DB_FIELDS_COUNT,  new Object [] {inDbFieldsCount});    		
	    		sb.append(metaFieldsStr);
	    		sb.append("\n\n");
	    		metaFieldsStr = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELDS,  inDbFields);    			    			    		
						
	    		sb.append(metaFieldsStr);
	    		sb.append("\n\n");
	    		
	    		String outputTypeStr = translator.getMessage(ArgoPropertyKeys.REP_OUTPUT_TYPE, new Object[] {(translator.getMessage(inOutputTypeEnum.getDescriptionPropertyKey()))});
	    		sb.append(outputTypeStr);    		
	    		sb.append("\n\n");
	    		
	    		String queryStr = translator.getMessage(ArgoPropertyKeys.REP_QUERY, new Object [] {inQuery.toHqlSelectString("rep") + ' ' + inQuery.toHqlObjectQueryString("rep")});
	    			    		
	    		sb.append(queryStr);
	    		return sb.toString();    		
			
		}


	/**
	 * Extend the passed in domain query with an explicit join for the
	 * provided joined entity name with a given alias and write the
	 * 'joined' entity id containing of the joined class name and the
	 * given alias to the specified left hand side domain query object.
	 * <p>
	 * An explicit join entity alias always has the prefix
	 * <code>inJoinedEntity</code> attached to the beginning of the
	 * joined entity class name.
	 * <p>
	 * After calling this method, in the passed in domain query one or
	 * more metafields can be made aware of the joined entity by means
	 * of the convenience method
	 * {@link MetafieldIdFactory#getEntityAwareMetafieldId(com.talbero.framework.metafields.entity.EntityId,
	 * MetafieldId)}.
	 *
	 * @param inPathToJoinedEntity path from the query base entity to the joined entity
	 * @param inJoinedEntityName name of the joined entity to join in
	 * @param inDomainQuery query to join the entity in
	 * @return entity id of the explicitly joined entity specified
	 */
	private static EntityId extendQueryForExplicitJoin(String inPathToJoinedEntity, String inJoinedEntityName,
													   DomainQuery inDomainQuery)
	{
		// The alias is the fixed prefix plus the entity name, e.g. Foo becomes inJoinedEntityFoo.
		// The join is a left outer join along the given path, and the returned entity id pairs the
		// entity name with this alias.
		String joinedEntityAlias = "inJoinedEntity" + inJoinedEntityName;
		inDomainQuery.addDqJoin(
			PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN,
										MetafieldIdFactory.valueOf(inPathToJoinedEntity),
										joinedEntityAlias));
		return EntityIdFactory.valueOf(inJoinedEntityName, joinedEntityAlias);
	}


	/**
	 * Walk the filter predicate tree specified by the root node.
	 * For each going down the tree check&adjust the metafield id of the current Vo
	 * to be made aware of an explicit join of another entity.
	 * The alias of the joined entity is assumed to have the prefix <code>inJoinedEntity</code>
	 *
	 * @param inFilter filter predicate specified as a predicate current vo
	 * @param inSpecialHandlingPrefix prefix to which special handled metafields necessarily have to begin with
	 * @param inExplicitJoinedEntityId identifier for the explicitly joined entity to make the metafields aware of
	 */
	private static void makeFilterSpecialMfidsJoinedEntityAware(ValueHolder inFilter, String inSpecialHandlingPrefix,
																EntityId inExplicitJoinedEntityId)
	{
		// Only a metafield whose qualified id starts with the prefix is replaced, and the
		// replacement is written back into the filter, which must therefore be a ValueObject.
		Object mfId = inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);

		if (mfId != null)
		{
			String mfIdName = ((MetafieldId)mfId).getQualifiedId();
			assert (mfIdName != null);
			boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);

			if (isSpecialHandlingField)
			{
				MetafieldId entityAwareField =
					MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, (MetafieldId)mfId);
				((ValueObject)inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, entityAwareField);
			}
		}

		// Recursion visits every child predicate, so nested conditions at any depth are rewritten;
		// a node without children ends that branch.
		ValueHolder[] childPredicates =
			(ValueHolder[])inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);

		if (childPredicates != null && childPredicates.length > 0)
		{

			for (ValueHolder childPredicate : childPredicates)
			{
				makeFilterSpecialMfidsJoinedEntityAware(childPredicate, inSpecialHandlingPrefix,
														inExplicitJoinedEntityId);
			}
		}
	}


	/**
	 * Walk the provided metafield id list and check & adjust each
	 * metafield id that starts with the special handling prefix to be
	 * made aware of an explicit join of another entity.
	 * The alias of the joined entity is assumed to have the prefix <code>inJoinedEntity</code>
	 *
	 * @param inMetafieldIds list of metafield ids
	 * @param inSpecialHandlingPrefix prefix to which special handled metafields necessarily have to begin with
	 * @param inExplicitJoinedEntityId identifier for the explicitly joined entity to make the metafields aware of
	 */
	private static void makeSpecialMfIdsJoinedEntityAware(MetafieldIdList inMetafieldIds, String inSpecialHandlingPrefix,
	                                                      EntityId inExplicitJoinedEntityId)

	{
		// Iterates over a copy because matching ids are removed from and added to the list inside
		// the loop. A rewritten field moves to the end, and the joined entity's primary key is
		// added once, before the first rewritten field. Example: [a, pB, c] with prefix p gives
		// [a, c, key, pB'], where key and pB' are bound to the joined entity.
		MetafieldIdList clone = new MetafieldIdList(inMetafieldIds);
		for (Object aClone : clone)
		{
			MetafieldId mfId = (MetafieldId)aClone;
			String mfIdName = mfId.getQualifiedId();
			assert (mfIdName != null);
			boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);

			if (isSpecialHandlingField)
			{
				inMetafieldIds.remove(mfId);
				MetafieldId entityAwareField =
					MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId, mfId);

				// Add entity aware metafield of the explicit joined entity's primary key
				String joinedEntityName = inExplicitJoinedEntityId.getEntityName();
				if (joinedEntityName != null)
				{
					MetafieldId joinedEntityPrimaryMetafieldId =
						MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId,
							MetafieldId.PRIMARY_KEY);
					if (!inMetafieldIds.contains(joinedEntityPrimaryMetafieldId))
					{ //Do not add if already in metafield list
						inMetafieldIds.add(joinedEntityPrimaryMetafieldId);
					}
				}

				inMetafieldIds.add(entityAwareField);
			}
		}
	}


	/**
	 * Walk the provided sort fields list and check & adjust
	 * the metafield id for each SortField that must be
	 * made aware of an explicit join of another entity.
	 * The alias of the joined entity is assumed to have the prefix <code>inJoinedEntity</code>
	 *
	 * @param inSortFields list of type {@link SortField} that need to be adjusted to entity awareness
	 * @param inSpecialHandlingPrefix prefix to which special handled metafields necessarily have to begin with
	 * @param inExplicitJoinedEntityId identifier for the explicitly joined entity to make the metafields aware of
	 */
	private static void makeSpecialSortFieldsJoinedEntityAware(List inSortFields, String inSpecialHandlingPrefix,
	                                                           EntityId inExplicitJoinedEntityId)
	{
		// Unlike the field list, sort fields keep their position: each matching field is replaced
		// at its original index and keeps its order, so sort precedence is unchanged. The loop
		// runs over a copy because the list changes during it.
		List clone = new ArrayList(inSortFields);
		for (Object aClone : clone)
		{
			SortField sortField = (SortField)aClone;
			MetafieldId metafieldId = sortField.getMetafieldId();
			String mfIdName = metafieldId.getQualifiedId();
			assert (mfIdName != null);
			boolean isSpecialHandlingField = mfIdName.startsWith(inSpecialHandlingPrefix);

			if (isSpecialHandlingField)
			{
				int index = inSortFields.indexOf(sortField);
				inSortFields.remove(sortField);
				MetafieldId entityAwareField = MetafieldIdFactory.getEntityAwareMetafieldId(inExplicitJoinedEntityId,
				                                                                            metafieldId);
				SortField entityAwareSortField = new SortField(entityAwareField, sortField.getSortOrder());
				inSortFields.add(index, entityAwareSortField);
			}
		}
	}


	/**
	 * Checks if the reportable entity needs special handling and throws if
	 * this is flagged but necessary fields are missing.
	 *
	 * @param inReportingEntity entity to use
	 * @return false if no special handling is needed, true if it is
	 */
	private static boolean entityNeedsSpecialHandling(IReportableEntity inReportingEntity)
	{
		// Special handling depends only on the joined entity name. When it is set, both the field
		// prefix and the path are required, or a BizFailure stops the query.
		if (inReportingEntity.getJoinedEntityName() != null)
		{
			if (inReportingEntity.getJoinedEntityFieldPrefix() == null ||
			    inReportingEntity.getPathToJoinedEntity() == null)
			{
				throw BizFailure.create(
					"Reportable entity has JoinedEntityName defined for explicit Join, but no needed JoinedEntityFieldPrefix "
						+ " or PathToJoinedEntity is defined!");
			} else
			{
				return true;
			}
		}
		return false;
	}


	private static ValueHolder getReportDesignValueHolderByName(UserContext inUserContext, String inDesignName)
	{
		// Loads a design by name with its XML, entity, key and design filter; the first match is
		// used, and a missing response or no match throws REPORT_DESIGN_NOT_FOUND. Unlike
		// getReportDesignVh, it fetches neither the design name nor its type.
		DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
			PredicateFactory.eq(ArgoReportsField.REPDES_NAME, inDesignName)).addDqField(
			ArgoReportsField.REPDES_XML_CONTENT).addDqField(ArgoReportsField.REPDES_ENTITY).addDqField(
			ArgoReportsField.REPDES_GKEY).addDqField(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);

		BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
		QueryResult queryResult = null;
		if (response != null)
		{
			queryResult = response.getQueryResult();
		}
		if (queryResult == null || queryResult.getCurrentResultCount() < 1)
		{
			throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName);
		}
		return queryResult.getValueHolder(0);
	}


	/**
	 * Returns the report design value holder.
	 *
	 * @param inUserContext context for this action
	 * @param inDesignKey key of the report design
	 * @return value holder of the report design
	 */
	@Override
	public ValueHolder getReportDesignVh(UserContext inUserContext, Serializable inDesignKey)
	{
		// Loads a design by key with its XML, entity, name, design filter and type. These cover
		// what both the query-based and the SQL report paths read. A missing response or an empty
		// result throws REPORT_DESIGN_NOT_FOUND with the key.
		DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
			PredicateFactory.eq(ArgoReportsField.REPDES_GKEY, inDesignKey)).addDqField(
			ArgoReportsField.REPDES_XML_CONTENT).addDqField(ArgoReportsField.REPDES_ENTITY).addDqField(
			ArgoReportsField.REPDES_NAME).addDqField(ArgoBizMetafield.REP_DESIGN_FILTER_VAO).addDqField(ArgoReportsField.REPDES_TYPE);		
		
		BizResponse response = CrudDelegate.doDomainQuery(inUserContext, query);
		QueryResult queryResult = null;
		if (response != null)
		{
			queryResult = response.getQueryResult();
		}
		if (queryResult == null || queryResult.getCurrentResultCount() < 1)
		{
			throw BizFailure.create(ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignKey);
		}
		return queryResult.getValueHolder(0);
	}


	/**
	 * Gets the value for parameters that is set for the report.  This method should be called when running a new report to get
	 * the values to be passed into the report criteria.
	 *
	 * @param inMetafieldId metafieldid of value in question
	 * @param inValue parameter value specified by user
	 * @param inUserContext context of query
	 * @return parameter value to set
	 */
	@Override
	@Nullable
	public Object getReportParamterValue(MetafieldId inMetafieldId, Object inValue, UserContext inUserContext)
	{
		// Asks the argGetReportParamterValue business request to turn a prompt value into the
		// value used for its metafield. With any severe message in the response, a warning is
		// logged and the raw value is returned. Otherwise the first row's PREDICATE_PARM_VALUE is
		// returned, which may be null.
		BizRequest req = new BizRequest(inUserContext);
		req.setParameter(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID.getFieldId(), inMetafieldId);
		// A non-null value that is not Serializable fails this cast with a ClassCastException.
		req.setParameter(FrameworkBizMetafield.PREDICATE_PARM_VALUE.getFieldId(), (Serializable)inValue);
		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetReportParamterValue");
		// The loop body returns on its first pass, so it acts as a check for at least one severe
		// message.
		for (Iterator msgItr = response.getMessages(MessageLevel.SEVERE).iterator(); msgItr.hasNext();)
		{
			LOGGER.warn("Problem when getting report value for a parameter. setting field to widget value");
			return inValue;
		}
		QueryResult result = response.getQueryResult();
		return result.getValue(0, FrameworkBizMetafield.PREDICATE_PARM_VALUE);
	}



	/**
	 * remove duplicates from report design filter and synthetic filter.
	 *
	 * @param inDesignFilterPredicate report filter predicate.
	 * @param inDefinitionPredicate synthetic filter predicate.
	 * @return non redundant ValueHolder.
	 */
	@Override
	public ValueHolder[] removeDuplicateFilters(ValueHolder inDesignFilterPredicate, ValueHolder inDefinitionPredicate)
	{

		// Always returns a new two-element array holding the design filter and then the definition
		// filter, even when nothing is removed. Only when both are present are direct children
		// compared: a design child is dropped when some definition child has the same qualified
		// metafield id and the same verb, compared null-safely. Nested predicates are not
		// examined, and the definition filter is left unchanged.
		ValueHolder[] filters = new ValueHolder[2];
		filters[0] = inDesignFilterPredicate;
		filters[1] = inDefinitionPredicate;

		if (inDesignFilterPredicate != null && inDefinitionPredicate != null)
		{
			List<ValueHolder> reportDesignValueHolderList = new ArrayList<ValueHolder>();
			ValueHolder[] reportDesignValueHolders = (ValueHolder[])inDesignFilterPredicate
				.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
			if (reportDesignValueHolders != null)
			{
				for (ValueHolder reportDesignValueHolder : reportDesignValueHolders)
				{
					ValueHolder vh = reportDesignValueHolder;
					MetafieldId repDesignMetafieldId = (MetafieldId)reportDesignValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
					MetafieldId repDesignQualifiedId = null;
					if(repDesignMetafieldId!=null)
					{
						repDesignQualifiedId		=	repDesignMetafieldId.getQualifiedMetafieldId();
					}
					PredicateVerbEnum repDesignVerb = (PredicateVerbEnum)reportDesignValueHolder
						.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);

					ValueHolder[] reportDefValueHolders = (ValueHolder[])inDefinitionPredicate
						.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);

					boolean alreadyExist = false;
					if (reportDefValueHolders != null)
					{
						for (ValueHolder reportDefValueHolder : reportDefValueHolders)
						{
							MetafieldId repDefMetafieldId = (MetafieldId)reportDefValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
							MetafieldId repDefQualifiedId = null;
							if(repDefMetafieldId!=null)
							{
								repDefQualifiedId = repDefMetafieldId.getQualifiedMetafieldId();
							}
							
							PredicateVerbEnum repDefVerb =
								(PredicateVerbEnum)reportDefValueHolder.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);

							// Example: design children [x EQ, y GT] and definition children [x EQ]
							// leave the design with [y GT]; a definition child x NE would not
							// match x EQ, so both would stay.
							if (ObjectUtils.nullSafeEquals(repDefQualifiedId, repDesignQualifiedId) &&
							    ObjectUtils.nullSafeEquals(repDefVerb, repDesignVerb))
							{
								alreadyExist = true;
								break;
							}
						}
					}
					// Surviving children keep their order, and the reduced array replaces the
					// design filter's child list in place.
					if (!alreadyExist)
					{
						reportDesignValueHolderList.add(vh);
					}


				}

				((ValueObject)inDesignFilterPredicate)
					.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST,
					reportDesignValueHolderList.toArray(
						new ValueObject[reportDesignValueHolderList.size()]));
			}
		}
		return filters;
	}

	@Override
	public IResourceProvider createSQLReportByDefinitionKey(UserContext inUlcRequestContext,
			Serializable inReportDefinitionGkey, Map inParamSubstitutionValues) throws BizViolation
	{
		// Delegates to the private four-argument variant with the default resource provider type.
		return createSQLReportByDefinitionKey(inUlcRequestContext, inReportDefinitionGkey,inParamSubstitutionValues,
				DEFAULT_RESOURCE_PROV_TYPE);
	}

	@Override
	public IResourceProvider createSQLReportByDefinitionKey(UserContext inUserContext,
			Serializable inReportDefinitionGKey, Map inParamSubstitutionValues, String inResourceProviderType,
			Locale inLocale) throws BizViolation
	{
		// Reads the definition's title, output type and design key and runs the SQL report with
		// them; the definition's filter and sort slots play no part in SQL reports.
		MetafieldIdList fields = new MetafieldIdList();
        fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
        fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
        fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);

        ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUserContext, "ReportDefinition", inReportDefinitionGKey,
        	        fields.asQualifiedStringArray());

        Serializable designKey =  valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
        String title =            valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
        ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);

        return createSQLReport(inUserContext,
        		designKey, title, outputType, inParamSubstitutionValues,inResourceProviderType);
	}

	private  IResourceProvider createSQLReportByDefinitionKey(UserContext inUlcRequestContext,
			Serializable inReportDefinitionGkey, Map inParamSubstitutionValues, String inResourceProviderType)
			throws BizViolation
	{
		// Same lookup as the public overload, for callers that give only a provider type.
		MetafieldIdList fields = new MetafieldIdList();
        fields.add(ArgoReportsField.REPDEF_DISPLAY_TITLE);
        fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
        fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);

        ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(inUlcRequestContext, "ReportDefinition", inReportDefinitionGkey,
        	        fields.asQualifiedStringArray());

        Serializable designKey =  valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
        String title =            valueObject.getFieldString(ArgoReportsField.REPDEF_DISPLAY_TITLE);
        ReportOutputTypeEnum outputType = (ReportOutputTypeEnum)valueObject.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);

        return createSQLReport(inUlcRequestContext,
        		designKey, title, outputType, inParamSubstitutionValues,inResourceProviderType);
	}

	/**
	 * Create an SQL based report with the given data.
	 */
	@Override
	public IResourceProvider createSQLReport(UserContext inUlcRequestContext, Serializable inDesignKey, String inReportTitle,
		 ReportOutputTypeEnum inOutputType, final Map inParamSubstitutionValues, String inResourceProviderType
		 )
		throws BizViolation
	{

		// Runs a report whose data comes from the SQL text inside the design rather than from a
		// domain query. The parameter map holds the fixed entries from
		// createParamsReturnedToReport, the design's report type, the SQL text under SQL_QUERY,
		// and the caller's whole substitution map, which may be null, under SUBS_MAP.
		LOGGER.info("Create Report called");

		if (inDesignKey == null)
		{
			throw BizFailure.create("Method 'createReport' called with null report desing key");
		}
		UserContext userContext = inUlcRequestContext;
		ValueHolder designVh = getReportDesignVh(userContext, inDesignKey);

		String repEntityName = (String)designVh.getFieldValue(ArgoReportsField.REPDES_ENTITY);
		String xmlString =     (String)designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
		ReportTypeEnum reportTypeEnum =     (ReportTypeEnum)designVh.getFieldValue(ArgoReportsField.REPDES_TYPE);


		if (StringUtils.isEmpty(inReportTitle))
		{
			inReportTitle = (String)designVh.getFieldValue(ArgoReportsField.REPDES_NAME);
		}

		// Nulls are passed for the prompt maps, so no per-parameter entries or summary text are
		// built; the machinery gets the raw values through SUBS_MAP instead.
		Map parms = createParamsReturnedToReport(inUlcRequestContext, inReportTitle, null,
			null, null);

		// This entry is keyed by the metafield object itself, while the other entries use string
		// keys.
		parms.put(ArgoReportsField.REPDES_TYPE, reportTypeEnum);
		// The output type is chosen as in createReport: substitution value first, then the given
		// type, then PDF.
		ReportOutputTypeEnum outputType = null;
		if (inParamSubstitutionValues != null)
		{
			String outputTypeKey = (String)inParamSubstitutionValues.get("ReportOutputTypeParam");
			if (outputTypeKey != null)
			{
				outputType = ReportOutputTypeEnum.getEnum(outputTypeKey);
			}
		}

		if (outputType == null)
		{
			outputType = (inOutputType != null) ? inOutputType : DEFAULT_OUTPUT_TYPE;
		}

		IReportingMachinery rm =
			(IReportingMachinery)PortalApplicationContext.getBean("reportingMachinery");

		IReportBizFacade reportBizFacade = (IReportBizFacade)PortalApplicationContext.getBean("reportBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		IReportableEntity reportableEntity = reportBizFacade.getReportableEntity(userContext, messageCollector,
			repEntityName);
		IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor(userContext, messageCollector,
			xmlString);


		processor.getFieldsNeededForReport();
		MetafieldIdList reportQueryFieldIds = null;
		
		// The query text is taken from the design processor as stored in the design; this method
		// applies no substitution to it.
		String sqlQuery =  processor.getQueryString();
		
		parms.put("SQL_QUERY", sqlQuery);
		
		parms.put("SUBS_MAP", inParamSubstitutionValues);
		
		InputStream xmlDefInputStream = processor.getReportDesignInputStream();
		IResourceProvider resourceProvider;
		try
		{
			// Unlike createReport, no query or locale is passed; the machinery gets the parameter
			// map, entity, design stream, output type and provider type.
			resourceProvider = rm.createSQLReport(userContext, parms, 
				reportableEntity, xmlDefInputStream, outputType, inResourceProviderType);
		}
		finally
		{
			try
			{
				// As in createReport, the stream is closed once the report is produced or fails,
				// and a close failure is only logged.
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
	 * Used when neither the substitution values nor the caller supply an output type.
	 */
	private static final ReportOutputTypeEnum DEFAULT_OUTPUT_TYPE = ReportOutputTypeEnum.PDF;
	private static final Logger LOGGER = Logger.getLogger(ReportManager.class.getName());
	/**
	 * Provider type passed by each overload whose caller does not give one.
	 */
	private static final String DEFAULT_RESOURCE_PROV_TYPE = "InMemoryResProv";

}
