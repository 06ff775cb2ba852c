package com.talbero.external.framework.request;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.data.exchange.json.EnumValue;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.data.exchange.json.IN4ApiPayload;
import com.talbero.framework.data.exchange.json.JsonContentList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.processor.IRestAppVariformProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.context.DefaultWebRichUiRequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.StringParser;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.EnumUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Basic abstract class for  N4 Restful (Web service)  APIs.
 * Extend this class and implement (override) {@link #handleRestApiRequest(com.talbero.framework.portal
 * .UserContext, com.talbero.framework.util.message.MessageCollector, java.util.Map)}
 *
 *
 */
public abstract class AbstractN4RestApiRequest extends AbstractSimpleRequest implements EN4RestApiRequest {
  private static final Logger LOGGER = Logger.getLogger(AbstractN4RestApiRequest.class);

  protected static final String INPARM_RESOURCE = "resource";
  protected static final String INPARM_HTTP_METHOD = "http_method";
  protected static final String JSON_REQUEST_BODY = "body";

  protected static final PropertyKey INVALID_REQUEST_MSG_KEY = PropertyKeyFactory.valueOf("INVALID_REQUEST");

  private RequestContext _requestContext = null;
  private ListableBeanFactory _beanFactory = null;
  /**
   * Content type is applied from this field at the start of execute, so any change has to happen
   * before then.
   */
  protected String _mediaType = "application/json";

  @Override
  public final String execute(UserContext inContext, Map inParameters) {

    // The response must come in under "HTTP_RESPONSE". Without it the request fails before the
    // handler runs.
    HttpServletResponse httpServletResponse = (HttpServletResponse) inParameters.get("HTTP_RESPONSE");
    if (httpServletResponse == null) {
      throw BizFailure.createProgrammingFailure("Code extension failed due to internal errors:Error finding servlet response for rest request");
    }
    // Set response properties
    httpServletResponse.setContentType(_mediaType);

    // This collector is never null because AbstractSimpleRequest falls back to a default one.
    IN4ApiPayload result = handleRestApiRequest(inContext, getMessageCollector(), inParameters);
    return getSerializedResponse(result);
  }

  protected String getSerializedResponse(IN4ApiPayload inIN4ApiPayload) {
    // Default Gson leaves null fields out, and a null payload serializes as "null".
    Gson gson = new Gson();
    String jsonPayload = gson.toJson(inIN4ApiPayload);
    return jsonPayload;
  }

  public String getMediaType() {
    return _mediaType;
  }

  /**
   * Extension may override this method to override the media-type for the response
   *
   * @param inMediaType
   */
  public void setMediaType(@NotNull String inMediaType) {
    _mediaType = inMediaType;
  }

  /**
   * Method to get the internal enumeration values for an enum value of external type
   *
   * @param inEnumClass enum class object
   * @param inValue value from enum class
   * @return
   */
  protected Object convertValueToEnum(Class<? extends org.apache.commons.lang.enums.Enum> inEnumClass, Object inValue) {
    return EnumValue.get(inEnumClass, inValue);
  }

  /**
   * Perform a scalar query that returns a single result column
   *
   * @param inDq Input DomainQuery object
   * @return List ot QueryResults
   */
  protected ImmutableList<ValueHolder> doScalarQuery(UserContext inUserContext,
                                                     MessageCollector inOutMessageCollector,
                                                     final DomainQuery inDq) {
    // The query runs in its own persistence transaction under the given user context.
    PersistenceTemplate pt = new PersistenceTemplate<ImmutableList<ValueHolder>>(inUserContext);
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The result is set inside the callback and only read back through pt after invoke
        // returns.
        setResult(HibernateApi.getInstance().findValuesByDomainQuery(inDq));
      }
    });

    QueryResult qr = (QueryResult) pt.getResult();

    // Transaction messages are copied into the caller's collector even when the query succeeds.
    if (pt.getMessageCollector() != null) {
      MessageCollectorUtils.appendMessages(inOutMessageCollector, pt.getMessageCollector());
    }

    // Never returns null. An absent result gives an empty list.
    if (qr == null) {
      return ImmutableList.of();
    }
    ImmutableList.Builder<ValueHolder> valueHoldersBuilder = new ImmutableList.Builder<>();
    // Adds one holder per row index from 0 up to the total result count.
    for (int i = 0; i < qr.getTotalResultCount(); i++) {
      ValueHolder valueHolder = qr.getValueHolder(i);
      valueHoldersBuilder.add(valueHolder);
    }
    return valueHoldersBuilder.build();
  }


  /**
   * Get the message text for a message in the context of the user
   *
   * @param inUserContext    Context of the user who wants the message
   * @param inPropertyKey PropertyKey of interest
   * @return localized string for the message
   */
  protected String getMessage(UserContext inUserContext, PropertyKey inPropertyKey) {

    // Looked up on every call. inUserContext must not be null because its locale picks the
    // translator.
    IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)
        PortalApplicationContext.getBean("messageTranslatorProvider");
    MessageTranslator translator = translatorProvider.getMessageTranslator(inUserContext.getUserLocale());
    return translator.getMessage(inPropertyKey);
  }

  /**
   * Retrieve the request parameter for the given name:inParamField. All the request parameters are expected to be
   * strings.
   *
   * @param inOutMsgCollector
   * @param inParams
   * @param inParamField
   * @param inType
   * @param <T>
   * @return
   */
  protected <T> T getRequestParam(@NotNull MessageCollector inOutMsgCollector, @NotNull Map inParams,
                                  @NotNull String inParamField, @NotNull Class<T> inType, boolean inIsOptionalParam) {

    // The value must be a String, and this cast sits outside the try. Required and empty gives a
    // REQUIRED_FIELD message. Optional and empty returns null with no message. A parse failure
    // logs and adds INVALID_FIELD_VALUE. Null is ambiguous, so callers must check the collector.
    String paramValue = (String) inParams.get(inParamField);
    if (!inIsOptionalParam && StringUtils.isEmpty(paramValue)) {
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inParamField);
      return null;
    }
    try {
      if (StringUtils.isNotEmpty(paramValue)) {
        return StringParser.parseString(paramValue, inType);
      }
    } catch (Exception e) {
      LOGGER.error("Invalid input for '" + inParamField + "' - " + paramValue);
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, null, inParamField, paramValue);
    }
    return null;
  }

  /**
   * Retrieve the request parameter for the given name:inParamField.
   * The request parameter is expected to be an enum value.
   *
   * @param inOutMsgCollector
   * @param inParams
   * @param inParamField
   * @param inType
   * @return  the matching enum of inType, null if none exists
   *           or input value is invalid
   */
  protected  <T extends org.apache.commons.lang.enums.Enum> T getRequestParamAsEnum(@NotNull MessageCollector inOutMsgCollector, @NotNull Map inParams,
                                                         @NotNull String inParamField, @NotNull Class<T> inType, boolean inIsOptionalParam) {

    String paramValue = (String) inParams.get(inParamField);
    if (!inIsOptionalParam && StringUtils.isEmpty(paramValue)) {
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inParamField);
      return null;
    }

    try {
      if (StringUtils.isNotEmpty(paramValue)) {
        // An unknown name yields null here, which is reported and then returned.
        T enumVal = (T) EnumUtils.getEnum(inType,paramValue);
        if(enumVal == null){
          inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, null, inParamField, paramValue);
        }
        return enumVal;
      }
    } catch (Exception e) {
      LOGGER.error("Invalid input for '" + inParamField + "' - " + paramValue);
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, null, inParamField, paramValue);
    }
    return null;
  }


  /**
   * Retrieve the request parameter for the given name:inParamField.
   * The request parameter is expected to be a date string in the given format.
   *
   * @param inOutMsgCollector
   * @param inParams
   * @param inParamField
   * @param inDateFormat
   * @return  Date object according to format specified
   *          or null if input parameter invalid
   */

  protected  Date getRequestParamAsDate(@NotNull MessageCollector inOutMsgCollector, @NotNull Map inParams,
                                        @NotNull String inParamField, @NotNull String inDateFormat, boolean inIsOptionalParam) {

    String dateStr = (String) inParams.get(inParamField);
    if (!inIsOptionalParam && StringUtils.isEmpty(dateStr)) {
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, inParamField);
      return null;
    }


    try {
      if (StringUtils.isNotEmpty(dateStr)) {
        // A new formatter per call avoids sharing SimpleDateFormat across threads. It is lenient
        // by default, so out-of-range fields roll over. Text after a parsed date is ignored.
        DateFormat sdf = new SimpleDateFormat(inDateFormat);
        Date returnDate = sdf.parse(dateStr);
        return returnDate;
      }
    } catch (ParseException e) {
      // The log shows the bad value, while the message shows only the field and the expected
      // format.
      LOGGER.error("Invalid date string <" + dateStr + "> expection format " + inDateFormat);
      inOutMsgCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, null, inParamField, inDateFormat);
    }
    return null;
  }

  /**
   * Retrieve list of form variable fields for given form
   *
   * @param inUserContext
   * @param inOutMessageCollector
   * @param inVariformId
   * @return IContent (JsonList)  containing JSON form fields
   */
  protected IContent getFormFields(UserContext inUserContext, MessageCollector inOutMessageCollector, String inVariformId){

    // The first call may create and register the request context. The processor is then fetched
    // from it and given the same context.
    IRestAppVariformProcessor formProcessor =  (IRestAppVariformProcessor) getRequestContext(inUserContext).getBean("restAppVariformProcessor");
    IJsonContent fieldsAsPojo = formProcessor.getVariformDefinition(getRequestContext(inUserContext),inOutMessageCollector,inVariformId);



    // Assumes the processor returns a JsonContentList. Its items are copied into a new JsonList.
    JsonContentList fieldList = (JsonContentList) fieldsAsPojo;
    JsonList jsonList = new JsonList();
    jsonList.addAll(fieldList);

    return (IContent)jsonList;

  }

  protected RequestContext getRequestContext(UserContext inUserContext) {
    // A cached context is returned without registering it with the manager again. A user context
    // passed on later calls is ignored.
    if(_requestContext != null){
      return _requestContext;
    }

    // If the user context or bean factory is null, no context is built. Null is then set on the
    // manager and returned.
    _beanFactory = getBeanFactory();
    if (inUserContext != null && _beanFactory != null){

      _requestContext = new DefaultWebRichUiRequestContext(_beanFactory, inUserContext){
        @Override
        public Locale getLocale() {
          // The locale comes from the user context captured when this context was created.
          return inUserContext.getUserLocale();
        }
      };
    }

    // Clearing first replaces whatever context the manager held before.
    IRequestContextManager requestContextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
    requestContextManager.clearContext();
    requestContextManager.setContext(_requestContext);

    return _requestContext;
  }

  protected ListableBeanFactory getBeanFactory()
  {
    if ( _beanFactory == null )
    {
      // Fetched once and cached for the life of this instance.
      _beanFactory = StandAloneZkApplicationContextBootstrap.getApplicationContext();
    }
    return _beanFactory;
  }
}
