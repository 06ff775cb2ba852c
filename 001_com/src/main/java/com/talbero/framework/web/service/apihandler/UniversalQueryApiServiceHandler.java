/*
 * Serves the universal query REST API by handing request parameters to a query facade bean and
 * writing the XML element it returns as the response body. Authorization depends only on a
 * per-user setting. Filter name, mode and variform id come from fixed parameter names, and all
 * parameters starting with PARM_ are gathered into a map. When a variform id is present, a request
 * context tied to the caller and to a lazily built bean factory is installed before the query
 * runs. Messages collected along the way are sent as an XML error document through the inherited
 * writeError.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.portal.universalquery.IQueryServiceBizFacade;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.context.HttpServletRequestContext;
import com.talbero.framework.web.service.security.SecurityServiceAuthorizationResponse;
import com.talbero.framework.web.service.util.XmlRequestUtils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.util.WebUtils;

public class UniversalQueryApiServiceHandler extends XMLBasedApiServiceHandler {

  public static final String TYPE_ID_QUERY = "query";
  /**
   * Request parameter names read in executeApi; the PARM_ prefix used for the parameter map is
   * separate from these.
   */
  protected static final String FILTER_NAME = "filtername";
  protected static final String FILTER_MODE = "mode";
  protected static final String VARIFORM_ID = "variform-id";

  @Override
  public String getTypeId() {
    return TYPE_ID_QUERY;
  }

  @Override
  @NotNull
  protected SecurityServiceAuthorizationResponse allowedToExecute(final HttpServletRequest inRequest,
                                                                  final HttpServletResponse inOutHttpServletResponse,
                                                                  final UserContext inUserContext,
                                                                  final String inApiName) {
    // The decision rests only on the UNIVERSAL_QUERY_REST_ENABLE setting for this user, and the
    // request and API name are not consulted.
    boolean isRESTAllowed = FrameworkConfig.UNIVERSAL_QUERY_REST_ENABLE.isOn(inUserContext);

    SecurityServiceAuthorizationResponse response;
    if (isRESTAllowed) {
      response = SecurityServiceAuthorizationResponse.createAuthorizationAllowed();
    } else {
      // When the setting is off, the failure carries the UQ_NOT_ENABLED violation with no message
      // parameters.
      response = SecurityServiceAuthorizationResponse.createFailedAuthorization(
              BizViolation.create(ExtensionPropertyKeys.UQ_NOT_ENABLED, null));
    }
    return response;
  }

  @Override
  protected void executeApi(
          final HttpServletRequest inRequest,
          final HttpServletResponse inOutHttpServletResponse,
          final UserContext inUserContext,
          final String inApiName,
          final ApiExecutionResponse inResponse) {

    // Set before anything is written, so the result path and both error paths send text/xml.
    inOutHttpServletResponse.setContentType("text/xml");

    IQueryServiceBizFacade queryBizFacade = (IQueryServiceBizFacade) PortalApplicationContext.getBean("universalQueryServiceBizFacade");

    String filterName = inRequest.getParameter(FILTER_NAME);
    String filterMode = inRequest.getParameter(FILTER_MODE);
    String variformId = inRequest.getParameter(VARIFORM_ID);


    // Spring strips the prefix from each key, so PARM_TIME=TODAY arrives as key "TIME" with value
    // "TODAY"; a parameter given several times maps to a String array instead.
    Map parmMap = WebUtils.getParametersStartingWith(inRequest, "PARM_");

    // One collector is shared by the facade call and the write step, so problems from either end
    // up in the same error document.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // A request context is installed only for variform queries; without a variform id this method
    // does not touch the context manager.
    if (variformId != null) {
      IRequestContextManager requestContextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
      // The anonymous subclass supplies the authenticated caller as the user context and the
      // WebContext bean factory instead of the lookups inherited from HttpServletRequestContext.
      RequestContext rc = new HttpServletRequestContext(inRequest) {
        @Override
        public UserContext getUserContext() {
          return inUserContext;
        }

        @Override
        public ListableBeanFactory getListableBeanFactory() {
          return WebContext.getConfigurableListableBeanFactory();
        }
      };
      requestContextManager.setContext(rc);
    }
    // The facade takes mode before name, which is the reverse of the order in which they were read
    // above.
    Element apiResult = queryBizFacade.executeQuery(inUserContext, mc, filterMode, filterName, parmMap, variformId);
    // With any error in the collector the result element is discarded and only the messages are
    // written.
    if (!mc.hasError()) {
      try {
        XmlRequestUtils.sendElementTextToResponse(new Document(apiResult), inOutHttpServletResponse);
      } catch (IOException e) {
        // A failed write is recorded with its cause, and the error document is then written to
        // the same response.
        mc.appendMessage(BizFailure.createProgrammingFailure("Failed document write", e));
        writeError(inUserContext, inOutHttpServletResponse, mc);
      }
    } else {
      writeError(inUserContext, inOutHttpServletResponse, mc);
    }
  }

  @Override
  public void handleServiceError(final UserContext inContext,
                                 final HttpServletResponse inOutHttpServletResponse,
                                 final ApiExecutionResponse inExecutionResponse) throws ServletException {
    // Sends the messages held by the execution response as the same query-response error document
    // used in executeApi.
    writeError(inContext, inOutHttpServletResponse, inExecutionResponse.getMessages());
  }

  //Lazily bootstrapped MobileAndStruts bean factory used by Universal Query apis.
  private static class WebContext extends BeanFactoryBootstrap {
    /**
     * Volatile so that a thread reading a non-null reference without the lock sees a fully
     * initialized context; this pairs with the locked recheck in createApplicationContext.
     */
    private static volatile ConfigurableApplicationContext _appContext;

    public static ApplicationContext getApplicationContext() {
      // The unlocked check keeps later calls cheap; only callers that still see null enter the
      // synchronized method.
      if (_appContext == null) {
        createApplicationContext();
      }
      return _appContext;
    }


    private static synchronized void createApplicationContext() {
      // Rechecked under the lock so that concurrent first callers build the context only once.
      if (_appContext == null) {
        // Built from the MOBILE_AND_STRUTS bean factory key through the inherited
        // initializeAppContext.
        _appContext = initializeAppContext(BeanFactoryKeyEnum.MOBILE_AND_STRUTS.getKey());
      }
    }

    public static ConfigurableListableBeanFactory getConfigurableListableBeanFactory() {
      // getApplicationContext returns the wider ApplicationContext type, so the cast is needed to
      // reach getBeanFactory.
      return ((ConfigurableApplicationContext) getApplicationContext()).getBeanFactory();
    }
  }
}
