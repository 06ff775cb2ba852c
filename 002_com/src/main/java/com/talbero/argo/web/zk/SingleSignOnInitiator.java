/*
 * ZK initiator that checks the single sign-on application requested by the "app" parameter before
 * the page is built. It parses the parameter as an application key and looks the application up
 * with the system user context. If the key is unparsable or no application is found, it answers
 * HTTP 400. Otherwise it stores the AppInfo and the requested response types in the session under
 * "appInfo" and "type", where SingleSignOnSiteSelectionHandler reads them after login.
 */
package com.talbero.argo.web.zk;

import com.talbero.framework.business.atoms.ResponseTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.business.sso.AppInfo;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.Initiator;

/**
 * This class is used to load the application details and to validate application Id
 */

@SuppressWarnings("serial")
public class SingleSignOnInitiator implements Initiator {

    private static final Logger LOGGER = Logger.getLogger( SingleSignOnInitiator.class );
    /**
     * Fetched from the portal application context when each initiator instance is created.
     */
    private final ISingleSignOnBizFacade _ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");

    @Override
    public void doInit(Page page, Map<String, Object> map) throws Exception {
        String appGKey = Executions.getCurrent().getParameter("app");
        String responseType = Executions.getCurrent().getParameter("type");
        try {
          // A missing or non-numeric "app" parameter throws NumberFormatException here, which
          // leads to the 400 response below.
          Long gkey = Long.valueOf(appGKey);
          MessageCollector mc = MessageCollectorFactory.createMessageCollector();
          AppInfo appInfo = _ssoBizFacade.findApplicationById(UserContextUtils.getSystemUserContext(), mc, gkey);
          // Errors gathered during the lookup are thrown wrapped in the collector, so they are not
          // turned into a 400.
          if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);
          }
          if (appInfo == null) {
            LOGGER.warn("Application not found for gkey=" + gkey);
            sendError();
          }
          else {
            Sessions.getCurrent().setAttribute("type", getResponseTypeEnumSet( responseType));
            Sessions.getCurrent().setAttribute("appInfo", appInfo);
          }
        } catch (NumberFormatException e) {
          LOGGER.error("Invalid Application ID", e);
          sendError();
        }



    }

    /**
     * A null or blank type falls back to ID_TOKEN. Otherwise the upper-cased value is checked for
     * each enum key as a substring, so one parameter may yield ID_TOKEN, CODE, both or neither (an
     * empty set).
     */
    private Set<ResponseTypeEnum> getResponseTypeEnumSet(String inResponseType) {
        Set<ResponseTypeEnum> responseTypeEnumSet = new HashSet<>();
        if(inResponseType == null || StringUtils.isBlank(inResponseType)){
            inResponseType = ResponseTypeEnum.ID_TOKEN.getKey();
        }
        if(inResponseType.toUpperCase().contains(ResponseTypeEnum.ID_TOKEN.getKey())){
            responseTypeEnumSet.add(ResponseTypeEnum.ID_TOKEN);
        }
        if(inResponseType.toUpperCase().contains(ResponseTypeEnum.CODE.getKey())){
            responseTypeEnumSet.add(ResponseTypeEnum.CODE);
        }
        return responseTypeEnumSet;
    }


  /**
   * Sends 400 Bad Request on the native servlet response; an IOException while sending is logged
   * and rethrown wrapped as a BizFailure.
   */
  private void sendError() {
      try {
          HttpServletResponse response = (HttpServletResponse) Executions.getCurrent().getNativeResponse();
          response.sendError(HttpServletResponse.SC_BAD_REQUEST);
      } catch (IOException e) {
          LOGGER.error("Exception while sending http error code", e);
          throw BizFailure.wrap(e);
      }
    }
}
