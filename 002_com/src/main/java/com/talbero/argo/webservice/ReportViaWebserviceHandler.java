/*
 * Answers three kinds of web service request found under the root element: running a named
 * universal query filter, listing the entry-prompt parameters of a named report definition, and
 * generating a report and returning a download URL for it. processUpdate checks for those child
 * elements in that order and handles the first one present. The report paths look the definition
 * up by name inside a persistence transaction and fetch its prompt parameters from the report
 * manager. They then either describe those parameters as XML or map the caller's parameter and
 * sort-field elements onto them, store the generated bytes as a ReportOutput entity and turn its
 * key into a URL. Problems go to the message collector and are signalled by a null return, and
 * each report manager call is bracketed by setting and then clearing a thread-local map that tags
 * the request as coming from a web service client.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportOutputField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.query.portal.universalquery.IQueryServiceBizFacade;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;

/**
 * This class sets and gets report parameters.
 */
public class ReportViaWebserviceHandler extends AbstractWebServiceAndSnxHandler implements ArgoGenericWebserviceMessageContextReceiver {

    /**
     * Element and attribute names read from the request XML or written into the response XML; each
     * is looked up both without a namespace and in the root element's namespace.
     */
    private static final String UNIVERSAL_QUERY_TAG = "universal-query";
    private static final String FILTER_TAG = "filter";
    private static final String GET_REPORT_PARAMETERS_TAG = "get-report-parameters";
    private static final String REPORT_NAME_TAG = "report-name";
    private static final String REPORT_TYPE= "report-type";
    private static final String GET_REPORT_URL = "get-report-url";
    private static final String RARAMETERS_TAG = "parameters";
    private static final String RARAMETER_TAG = "parameter";
    private static final String SORT_FIELD_TAG = "sort-field";
    private static final String NAME_TAG = "name";
    private static final String VALUE_TAG = "value";
    private static final String IS_REQUIRED_TAG = "is-required";
    private static final String LOV_VALUES_TAG = "lov-values";
	private static final String REPORT_URL_TAG = "report-url";

	/**
	 * Accepted spellings of a sort order, compared against the upper-cased order attribute, so
	 * "a", "Asc" fails but "a" and "ascending" both mean ascending.
	 */
	private static final String ASCENDING_SHORT_VALUE = "A";
    private static final String DESCENDING_SHORT_VALUE = "D";
    private static final String ASCENDING_VALUE = "ASCENDING";
    private static final String DESCENDING_VALUE = "DESCENDING";
    private static final String ORDER_TAG = "order";


    /**
     * Handles a universal-query, get-report-parameters or get-report-url request found under inRootElement.
     */
    @Override
    public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                           UserContext inUserContext, Element inRootElement, Long inWslogEntry) throws BizViolation {

        // One result object is reused by whichever branch succeeds, and it is always returned as a
        // single-element array.
        QueryResultType returnVal = new QueryResultType();
        Namespace argoNamespace = inRootElement.getNamespace();
        // Universal query takes precedence: if this element is present, the report elements are
        // never examined.
        Element universalQueryElement = getChildElement(inRootElement, UNIVERSAL_QUERY_TAG, argoNamespace);
        if(universalQueryElement != null){
            String filterName = universalQueryElement.getAttributeValue(FILTER_TAG);
            if(filterName == null){
                inOutMessageCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.MISSING_ATTRIBUTE, null, new Object[]{"universal-query->filter"});
                return null;
            }
            // The filter is run through the universal query facade under the "SNX" context with no
            // extra parameters, and the resulting element is serialized as indented XML text.
            IQueryServiceBizFacade facade = (IQueryServiceBizFacade)PortalApplicationContext.getBean("universalQueryServiceBizFacade");
            Element result = facade.executeQuery(inUserContext, inOutMessageCollector, "SNX", filterName,null);

            // A null result ends the request with a null return and adds no message here.
            if(result == null){
                return null;
            }

            returnVal.setResult(XmlUtil.toString(result, true));
            return new QueryResultType[] {returnVal};
        }

        // Parameter listing: each prompt parameter of the definition becomes a parameter element
        // with name, is-required and, where available, lov-values attributes.
        Element getParametersElement  = getChildElement(inRootElement, GET_REPORT_PARAMETERS_TAG, argoNamespace);
        if(getParametersElement != null){
            String reportName = getParametersElement.getAttributeValue(REPORT_NAME_TAG);
            if(reportName == null){
                inOutMessageCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.MISSING_ATTRIBUTE, null, new Object[]{"get-report-parameters->report-name"});
                return null;
            }

            // getReportDefFields throws when no definition has this name; the violation is moved
            // into the collector so the caller only sees a null return.
            Map repDefFields;
            try {
                repDefFields = getReportDefFields(inUserContext, reportName);
            } catch (BizViolation bv) {
                inOutMessageCollector.registerExceptions(bv);
                return null;
            }

            // The three values pulled from the definition map are the design key, the stored
            // filter and the output type, which together select the prompt parameters.
            List params = getReportParameters(inUserContext, (Serializable)repDefFields.get(ArgoReportsField.REPDEF_REPORT_DESIGN),
                    (ValueHolder)repDefFields.get(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO),
                    (ReportOutputTypeEnum)repDefFields.get(ArgoReportsField.REPDEF_OUTPUT_TYPE));

            Element parametersElement = new Element(RARAMETERS_TAG);
            for (Iterator iter = params.iterator(); iter.hasNext();) {
                ValueHolder parameter = (ValueHolder) iter.next();
                Element parameterElement = new Element(RARAMETER_TAG);
                String label = (String) parameter.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
                Boolean isRequired = (Boolean) parameter.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED);
                parameterElement.setAttribute(NAME_TAG, label);
                // A missing or false required flag is written as "N"; only Boolean.TRUE gives "Y".
                parameterElement.setAttribute(IS_REQUIRED_TAG, Boolean.TRUE.equals(isRequired) ? "Y" : "N");
                MetafieldId mfId = (MetafieldId) parameter.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
                // A request context is built again for every parameter; it may be null, in which
                // case appendLovValuesAttribute adds nothing.
                RequestContext requestContext = getRequestContext(inUserContext);
                appendLovValuesAttribute(requestContext, mfId, parameterElement);
                parametersElement.addContent(parameterElement);
            }

            returnVal.setResult(XmlUtil.toString(parametersElement, true));
            return new QueryResultType[] {returnVal};
        }

        Element getGetReportUrlElement = getChildElement(inRootElement, GET_REPORT_URL, argoNamespace);
        // Collects labels of report parameters that have no value, for the warning built after the
        // branches; it stays empty unless the report-url branch reaches its loop.
        List paramNullList = new ArrayList();
        if(getGetReportUrlElement != null){
            String reportName = getGetReportUrlElement.getAttributeValue(REPORT_NAME_TAG);
            if (reportName == null) {
                inOutMessageCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.MISSING_ATTRIBUTE, null, new String[] {"get-report-url->report-name"});
                return null;
            }

            // Optional; when it equals the SQL report type key the caller's parameters are passed
            // on keyed by their labels rather than by internal names.
            String reportType = getGetReportUrlElement.getAttributeValue(REPORT_TYPE);

            Map repDefFields;
            try {
                repDefFields = getReportDefFields(inUserContext, reportName);
            } catch (BizViolation bv) {
                inOutMessageCollector.registerExceptions(bv);
                return null;
            }

            List params = getReportParameters(inUserContext, (Serializable) repDefFields.get(ArgoReportsField.REPDEF_REPORT_DESIGN),
                    (ValueHolder) repDefFields.get(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO),
                    (ReportOutputTypeEnum) repDefFields.get(ArgoReportsField.REPDEF_OUTPUT_TYPE));

            //If no report could be created, warn
            // that some of the required parameters are missing.
                Serializable reportGkey = null;
                // A null parameter list skips report creation entirely and leads straight to the
                // missing-parameter warning with no names listed.
                if (params != null) {
                    //We invoke createReportByDefinitionKey, defined on reportManager interface.

                    Element parametersElement = getChildElement(getGetReportUrlElement, RARAMETERS_TAG, argoNamespace);
                    // A report without prompt parameters can be run even when the request has no
                    // parameters element, so an empty one is made; if parameters exist but the
                    // element is absent, no report is built and the labels of unfilled parameters
                    // are reported instead.
                    if (parametersElement == null && params.isEmpty()) {
                        parametersElement = new Element(RARAMETERS_TAG);
                    }
                    if (parametersElement != null) {
                        // Input parameters keep their caller-given names (the report's labels);
                        // entries with empty names or values are dropped with a warning.
                        Map<String, String> inputParams = parseInputParameters(parametersElement, inOutMessageCollector);
                        // Example for a non-SQL report: a parameter labelled "Vessel" with
                        // internal name "vesselId" and input name="Vessel" value="ABC" gives
                        // {"vesselId"="ABC"}; inputs matching no label are left out.
                        Map<String, String> matchedInputParams = ReportTypeEnum.SQL.getKey().equals(reportType) ? inputParams : matchParameters(inputParams, params);
                        Map<String, Object> translatedParameters = null;
                        // Produces typed values keyed by internal name, with LOV natural keys
                        // resolved and boolean fields parsed, for every report parameter whether
                        // supplied or not.
                        translatedParameters = getTranslatedParameters(inUserContext, inOutMessageCollector, inputParams, params);

                        // The design key is stored as a Long by getReportDefFields, which is what
                        // makes this cast hold; sort fields need it to find the design's
                        // reportable entity.
                        Map<MetafieldId, SortOrderEnum> sortFields = parseSortFields(inUserContext, (Long) repDefFields.get(ArgoReportsField.REPDEF_REPORT_DESIGN), parametersElement, inOutMessageCollector);

                        IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
                        Map<String, String> list = new HashMap<String, String>();
                        list.put("CLIENT_REQUEST_ID", "WEBSERVICE_CLIENT");
                        // The thread-local map is cleared in the finally block, so it does not
                        // stay on the thread even when report creation throws.
                        ArgoTestUtil.setThreadLocal(list);
                        try {
                            // The report is produced in memory ("InMemoryResProv") in the user's
                            // locale, using both the translated and the raw matched parameters
                            // together with the definition's parameter list.
                            IResourceProvider resourceProv = repMngr.createReportByDefinitionKey
                                    (inUserContext,
                                            (Serializable) repDefFields.get(ArgoReportsField.REPDEF_GKEY),
                                            translatedParameters,
                                            matchedInputParams,
                                            sortFields, params, "InMemoryResProv",
                                            inUserContext.getUserLocale(), reportType);

                            // The produced bytes, MIME type and file extension are persisted as a
                            // new ReportOutput entity; its created primary key is what the
                            // download URL refers to.
                            FieldChanges fieldChanges = new FieldChanges();
                            fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_BYTE_ARRAY, resourceProv.getBytes());
                            fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_MIME_TYPE, resourceProv.getMimeType());
                            fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_FILE_EXTENSION, resourceProv.getFileExtension());

                            BizResponse bizResponse = CrudDelegate.requestCreate(inUserContext, "ReportOutput", null, fieldChanges);
                            reportGkey = bizResponse.getCreatedPrimaryKey();
                        } catch (Exception e) {
                            // Any failure while building or storing the report is registered in
                            // the collector and ends the request with null, after the finally
                            // block has run.
                            inOutMessageCollector.registerExceptions(e);
                            return null;
                        } finally {
                            ArgoTestUtil.setThreadLocal(null);
                        }
                    }

                    // reportGkey stays null when no report was attempted; in that case the code
                    // falls through to listing unfilled parameters.
                    if (reportGkey != null) {
						Element reportUrlElement = new Element(REPORT_URL_TAG);
						reportUrlElement.setText(getReportUrl(reportGkey));
						returnVal.setResult(XmlUtil.toString(reportUrlElement, true));
                        return new QueryResultType[]{returnVal};
	                }
                    // A parameter counts as missing when it carries a label but no value; labels
                    // are collected in report parameter order.
                    for (Object param : params) {
                        if (((ValueObject) param).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE) == null && ((ValueObject) param).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL) != null) {
                            paramNullList.add(((ValueObject) param).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL).toString());
                        }
                }
            }
        }
        // Joins the missing labels into a bracketed list, e.g. "Vessel" and "Line" give "[Vessel,
        // Line, " and, after dropping the trailing two characters, "[Vessel, Line]".
        String paramList = null;
        if(!paramNullList.isEmpty()) {
            paramList = "[";
            for(Object param : paramNullList){
                paramList = paramList + param.toString() + ", ";
            }
            paramList = paramList.substring(0, paramList.length() - 2) + "]";
        }
        // The warning is added with a null argument when no labels were collected; the request
        // still returns null.
        inOutMessageCollector.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.MISSING_REQD_PARM, null, new Object[]{paramList});
        return null;
    }

   	/**
   	 * Reads the HTTP servlet request from the Axis message context of the current call, so it only
   	 * works while that call is being served; the download manager builds the URL from the request
   	 * and the output key's string form.
   	 */
   	private String getReportUrl(Serializable inReportGkey) {
		MessageContext currentContext = MessageContext.getCurrentContext();
		HttpServletRequest req = (HttpServletRequest) currentContext.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);

		ApplicationContext applicationContext = PortalApplicationContext.getApplicationContext();

		IDownloadManager downloadManager = (IDownloadManager) applicationContext.getBean("downloadManager");
		String reportUrlString = downloadManager.determineUrl(req, inReportGkey.toString());
		return reportUrlString;
	}

    /**
     * Only acts when a field id, a request context and its metafield dictionary are all present;
     * otherwise the parameter element is left without lov-values.
     */
    private void appendLovValuesAttribute(RequestContext inRequestContext, MetafieldId inMfId, Element inParameterElement) {
        //Append the lovValues to the parameter, so that the user can choose from those against the parameter.
        if (inMfId != null && inRequestContext != null && inRequestContext.getIMetafieldDictionary() != null) {
            Metafield mf = inRequestContext.getIMetafieldDictionary().findMetafield(inMfId);
            if(mf != null){
                GuiWidgetEntry guiWidget = mf.getGuiWidget();
                LovKey lovKey = null;
                // The LOV key comes from the field's widget when that widget is of LOV type;
                // otherwise a key is derived from the value class when it extends commons-lang
                // Enum.
                if (guiWidget != null && GuiWidgetType.LOV.equals(guiWidget.getType())) {
                    lovKey = guiWidget.getLovKey();
                } else if (guiWidget == null || !GuiWidgetType.LOV.equals(guiWidget.getType())) {
                    Class vClass = mf.getValueClass();
                    if (vClass != null && org.apache.commons.lang.enums.Enum.class.isAssignableFrom(vClass))
                        lovKey = LovKeyFactory.valueOf(vClass.getName(), inMfId);
                }
                if (lovKey != null) {
                    LovFactory lovFactory = inRequestContext.getLovFactory();
                    Lov lov = lovFactory.fetchLov(lovKey, inRequestContext);
                    if (lov != null) {
                        // Labels are gathered in a HashSet, so duplicate labels appear once and
                        // their order is unspecified; toString renders them as "[a, b]".
                        Collection<String> col = new HashSet<String>();
                        Collection<LovValue> l = lov.getCollection(inRequestContext, null);
                        if (l != null && !l.isEmpty()) {
                            for (LovValue lv : l) {
                                col.add(lv.getLabel(inRequestContext));
                            }
                        }
                        // An LOV that yields no labels adds no attribute at all rather than an
                        // empty list.
                        if (!col.isEmpty())
                            inParameterElement.setAttribute(LOV_VALUES_TAG, col.toString());
                    }
                }
            }
        }
    }

    @Nullable
    private RequestContext getRequestContext(UserContext inUserContext) {
        RequestContext requestContext = null;
        ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
        if (inUserContext != null && beanFactory != null){
            requestContext = new DefaultUlcRequestContext(beanFactory, inUserContext){
                @Override
                public Locale getLocale() {
                    // The context uses the JVM default locale instead of any locale from the user
                    // context.
                    return Locale.getDefault();
                }
            };
        }
        return requestContext;
    }

    /**
     * Required by the receiver interface but ignored; getReportUrl reads the Axis message context
     * statically instead.
     */
    @Override
    public void setMessageContext(javax.xml.rpc.handler.MessageContext mc) {
        //Do Nothing.
    }

    /**
     * Walks the report's parameters, not the inputs, so the result holds at most one entry per
     * report parameter, keyed by internal name, and only for labels the caller supplied.
     */
    private Map<String, String> matchParameters(Map<String, String> inInputParameters, List inReportDefParameters) {
        Map<String, String> matchedParamMap = new HashMap<String, String>();
        Iterator iter = inReportDefParameters.iterator();
        while (iter.hasNext()) {
            ValueHolder reportDefParam = (ValueHolder) iter.next();
            String inputParamName = (String) reportDefParam.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
            String internalParamName = (String)reportDefParam.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);

            String inputParamValue = inInputParameters.get(inputParamName);
            if (inputParamValue != null) {
                matchedParamMap.put(internalParamName, inputParamValue);
            }
        }
        return matchedParamMap;
    }

    /**
     * Every report parameter gets an entry keyed by internal name; its value may be null when the
     * caller gave none or when conversion failed.
     */
    private Map<String, Object> getTranslatedParameters(UserContext inUserContext, MessageCollector inOutMessageCollector, Map<String, String> inInputParameters, List<ValueHolder> inReportDefParameters) {
        Map<String, Object> translatedParamMap = new HashMap<String, Object>();
        RequestContext webContext = getRequestContext(inUserContext);
        for (ValueHolder reportDefParam : inReportDefParameters) {
            String inputParamName = (String) reportDefParam.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);
            String internalParamName = (String) reportDefParam.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
            MetafieldId fieldId = (MetafieldId) reportDefParam.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
            String inputParamValue = inInputParameters.get(inputParamName);

            // LOV fields: the natural key is resolved through the LOV, a warning is raised if a
            // given value cannot be resolved, and the resolved text is then converted to the
            // field's type via the user's translation context.
            if (isLovField(webContext, fieldId)) {
                String resolvedValue = resolveLovFactoryValueByNaturalKey(webContext, fieldId, inputParamValue);
                if (resolvedValue == null && inputParamValue != null) {
                    inOutMessageCollector.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.CANNOT_RESOLVE_INPUT_PARAMETER_VALUE, null, new Object[]{inputParamValue, inputParamName});
                }
                ITranslationContext translationContext = TranslationUtils.getTranslationContext(inUserContext);
                Object o = null;
                try {
                    o = translationContext.getFieldConverter().validateAndConvert(translationContext, translationContext.getIMetafieldDictionary().findMetafield(fieldId), fieldId, resolvedValue);
                } catch (BizViolation bv) {
                    // A failed conversion is recorded but does not stop the loop; null is stored
                    // for that parameter.
                    inOutMessageCollector.registerExceptions(bv);
                }
                translatedParamMap.put(internalParamName, o);
            } else if (isBooleanField(webContext, fieldId)) {
                // Boolean.valueOf gives true only for "true" in any letter case, and false for
                // null.
                translatedParamMap.put(internalParamName, Boolean.valueOf(inputParamValue));  //TODO -- even "qqq" is considered non-"true" and therefore false -- is that ok?
            } else {
                // Other fields pass through as the raw input string, or null when absent.
                translatedParamMap.put(internalParamName, inputParamValue);
            }
        }
        return translatedParamMap;
    }

    
    /**
     * Resolves an LOV factory value when there is one for a field id.
     */
    @Nullable
    private String resolveLovFactoryValueByNaturalKey(RequestContext inRequestContext, MetafieldId inMetafieldId, String inNaturalKey) {
        // Only called after isLovField succeeded, so the request context here is not null.
        GuiWidgetEntry guiWidgetEntry = inRequestContext.getIMetafieldDictionary().findGuiWidgetEntry(inMetafieldId);

        if (guiWidgetEntry == null) {
            return null;
        }

        // With no LOV key, or an LOV that cannot be fetched, the natural key is passed through
        // unchanged; with no widget entry the result is null.
        LovKey lovKey = guiWidgetEntry.getLovKey();
        if (lovKey == null) {
            return inNaturalKey;
        }

        LovFactory lovFactory = inRequestContext.getLovFactory();
        Lov lov = lovFactory.fetchLov(lovKey, inRequestContext);
        if (lov == null) {
            return inNaturalKey;
        }
        return lov.findValue(inRequestContext, inNaturalKey);
    }

    private boolean isLovField(RequestContext inRequestContext, MetafieldId inMetafieldId) {
        // A null request context or a field without a widget entry is treated as not an LOV field;
        // having an LOV key on the widget entry is what decides it.
        GuiWidgetEntry guiWidgetEntry = (inRequestContext != null) ? inRequestContext.getIMetafieldDictionary().findGuiWidgetEntry(inMetafieldId) : null;
        if (guiWidgetEntry == null) {
            return false;
        }
        LovKey lovKey = guiWidgetEntry.getLovKey();
        return (lovKey != null);
    }

    private boolean isBooleanField(RequestContext inRequestContext, MetafieldId inMetafieldId) {
        // True only when the field's metafield exists and its value class is Boolean; a null
        // context gives false.
        Metafield metafield = (inRequestContext != null) ? inRequestContext.getIMetafieldDictionary().findMetafield(inMetafieldId) : null;
        return (metafield != null && Boolean.class.isAssignableFrom(metafield.getValueClass()));
    }

    /**
     * Parameters are read from the child elements named parameter, first unqualified and then in
     * the parent's namespace; a repeated name keeps the last value.
     */
    private Map<String, String> parseInputParameters(Element inParametersElement, MessageCollector inOutMessageCollector) {
        Map<String, String> inputParams = new HashMap<String, String>();
        List<Element> parameters = getChildElements(inParametersElement, RARAMETER_TAG);
        for (Element parameter : parameters) {
            String name = parameter.getAttributeValue(NAME_TAG);
            String value = parameter.getAttributeValue(VALUE_TAG);
            // Missing or empty names and values each add a warning and drop that parameter, so it
            // later counts as not supplied.
            if (name == null || name.isEmpty()) {
                inOutMessageCollector.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.MISSING_ATTRIBUTE, null, new Object[]{"parameter->name"});
                continue;
            }
            if (value == null || value.isEmpty()) {
                inOutMessageCollector.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.MISSING_ATTRIBUTE, null, new Object[]{"parameter->value {" + name + "}"});
                continue;
            }

            inputParams.put(name, value);
        }

        return inputParams;
    }

    /**
     * Returns an empty map at once when there are no sort-field elements, so the design's entity
     * is only looked up when sorting was asked for.
     */
    private Map<MetafieldId, SortOrderEnum> parseSortFields(UserContext inUserContext, Long inDesignGKey, Element inParametersElement, MessageCollector inOutMessageCollector) {
        Map<MetafieldId, SortOrderEnum> sortFields = new HashMap<MetafieldId, SortOrderEnum>();
        List<Element> sortFieldElements = getChildElements(inParametersElement, SORT_FIELD_TAG);
        if (sortFieldElements.isEmpty()) {
            return sortFields;
        }

        // The design's entity name selects the reportable entity that translates each caller-given
        // field name into a metafield id.
        String reportEntity = getReportEntity(inUserContext, inDesignGKey);
        ReportManager rm = (ReportManager)Roastery.getBean("bizReportManager");
        IReportableEntity rp = rm.getReportableEntity(reportEntity);

        for (Element sortField : sortFieldElements) {
            String name = sortField.getAttributeValue(NAME_TAG);
            MetafieldId reportableMfId = rp.translate(name);
            String value = sortField.getAttributeValue(ORDER_TAG);           
            SortOrderEnum sortOrder;
            // An absent or unrecognized order adds a SORT_ORDER_MISSING warning naming the field
            // and skips it.
            if (value != null && (value.toUpperCase().equals(ASCENDING_VALUE) || value.toUpperCase().equals(ASCENDING_SHORT_VALUE))) {
                sortOrder = SortOrderEnum.ASCENDING;
            } else if (value != null && (value.toUpperCase().equals(DESCENDING_VALUE) || value.toUpperCase().equals(DESCENDING_SHORT_VALUE))) {
                sortOrder = SortOrderEnum.DESCENDING;
            } else {
                inOutMessageCollector.appendMessage(MessageLevel.WARNING, ArgoPropertyKeys.SORT_ORDER_MISSING, null, new Object[]{name});
                continue;
            }
            // Fields with a missing or empty name are skipped without a warning.
            if (name != null && !name.isEmpty()) {
                sortFields.put(reportableMfId, sortOrder);
            }
        }

        return sortFields;
    }

    /**
     * Runs the lookup inside a PersistenceTemplate transaction and returns a map of gkey, filter,
     * design key and output type keyed by their field ids.
     */
    private Map getReportDefFields(UserContext inUserContext, String inReportName) throws BizViolation {
        // One-element arrays let the anonymous callback hand its results back, since it cannot
        // assign to the enclosing method's local variables.
        final Long reportDefGKey[] = new Long[1];
        final ValueHolder filter[] = new ValueHolder[1];
        final Serializable designGKey[] = new Serializable[1];
        final ReportOutputTypeEnum outputType[] = new ReportOutputTypeEnum[1];

        PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
        pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                // Only the first four values are copied out of the entity, so nothing outside the
                // transaction touches the persistent object itself.
                ReportDefinition repDef = ReportDefinition.findExistingDefinitionName(inReportName, null);
                if (repDef != null) {
                    reportDefGKey[0] = repDef.getRepdefGkey();
                    filter[0] = (ValueHolder) repDef.getField(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
                    designGKey[0] = repDef.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
                    outputType[0] = (ReportOutputTypeEnum) repDef.getFieldValue(ArgoReportsField.REPDEF_OUTPUT_TYPE);
                }
            }
        });

        // A missing gkey means no definition with that name was found; a
        // REPORT_DEFINITION_NOT_FOUND violation naming the report is thrown.
        if (reportDefGKey[0] == null) {
            throw new BizViolation(ArgoPropertyKeys.REPORT_DEFINITION_NOT_FOUND, null, null, null, new Object[]{inReportName});
        }

        Map values = new HashMap();
        values.put(ArgoReportsField.REPDEF_GKEY, reportDefGKey[0]);
        values.put(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO, filter[0]);
        values.put(ArgoReportsField.REPDEF_REPORT_DESIGN, designGKey[0]);
        values.put(ArgoReportsField.REPDEF_OUTPUT_TYPE, outputType[0]);
        return values;
    }

    /**
     * The parameter list comes from the report manager's entry-prompt lookup; the thread-local
     * marker is cleared in finally even if that lookup throws.
     */
    private List getReportParameters(UserContext inUserContext, Serializable inDesignKey, ValueHolder inFilter, ReportOutputTypeEnum inOutputType) {
        IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");

        List params = null;
        Map<String, String> list = new HashMap<String, String>();
        list.put("CLIENT_REQUEST_ID", "WEBSERVICE_CLIENT");
        ArgoTestUtil.setThreadLocal(list);
        try {
            params = repMngr.getParametersForEntryPrompt(inUserContext, inDesignKey, inFilter, inOutputType);
        }
        finally {
            ArgoTestUtil.setThreadLocal(null);
        }
        return params;
    }

    /**
     * Queries only the entity field of the ReportDesign with this key; an error response or a
     * missing value object gives null.
     */
    private String getReportEntity(UserContext inUserContext, Serializable inReportDesignGKey) {
        String entityName = null;
        BizResponse bizResponse = CrudDelegate.requestEntityQuery(
                inUserContext, "ReportDesign", inReportDesignGKey, new String[]{ArgoReportsField.REPDES_ENTITY.getFieldId()});
        if (!bizResponse.hasError()) {
            ValueObject valueObject = bizResponse.getValueObject("ReportDesign");
            if (valueObject != null) {
                entityName = valueObject.getFieldAsString(ArgoReportsField.REPDES_ENTITY);
            }
        }
        return entityName;
    }

    /**
     * Looks for an unqualified child first and falls back to the given namespace, so requests work
     * with or without namespaced child elements.
     */
    private Element getChildElement(Element inParentElement, String inElementName, Namespace inNamespace) {
        Element childElement = inParentElement.getChild(inElementName);
        if (childElement == null) {
            childElement = inParentElement.getChild(inElementName, inNamespace);
        }

        return childElement;
    }

    /**
     * The unqualified children are taken first, then those in the parent's namespace.
     */
    private List<Element> getChildElements(Element inParentElement, String inElementName) {
        List<Element> children = inParentElement.getChildren(inElementName);
        if (children.isEmpty()) {
            children = inParentElement.getChildren(inElementName, inParentElement.getNamespace());
        }

        return children;
    }

    /**
     * Tells the framework this handler runs in self-managed transaction mode, which matches
     * getReportDefFields opening its own transaction through PersistenceTemplate.
     */
    @Override
    public boolean isSelfManagedTransactionHandler() {
        return true;
    }
}
