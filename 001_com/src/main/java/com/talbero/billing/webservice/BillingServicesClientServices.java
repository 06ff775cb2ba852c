/*
 * Fetches the billable service event types from the services web service and returns the raw
 * reply. Each call builds a fresh port from the configured address and attaches the configured
 * credentials. The address and credential settings are read from the user context of the current
 * ULC request, so a ULC request context must be active on the thread. The scope coordinates come
 * from the thread's operator, complex, facility and yard. Any failure while calling is rethrown as
 * a BizFailure with the inventory error key.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.BizFailure;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.www.services.servicesservice.ServicesService;
import com.talbero.www.services.servicesservice.ServicesServiceLocator;
import com.talbero.www.services.servicesservice.ServicesServicePort;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.Stub;

public class BillingServicesClientServices {

    /**
     * The reply is returned unchanged, and its messages are not examined here.
     */
    public GetBillableServiceEventTypesResponseWsType getBillableServiceEventTypes() {

        GetBillableServiceEventTypesResponseWsType response;
        try {
            ServicesService service = new ServicesServiceLocator();
            ServicesServicePort port = service.getServicesServicePort(getServicesServiceURL());

            //Attach credentials to request
            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, BillingServicesClientServices.getN4WebServiceUserId());
            stub._setProperty(Stub.PASSWORD_PROPERTY, BillingServicesClientServices.getN4WebServicePassWord());
            // Scope coordinates are built from the thread context at call time, so the caller's
            // current scope decides what the service returns.
            response = port.getBillableServiceEventTypes(getScopeCoordinateIds());
        } catch (Exception e) {
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_INVENTORY_ERROR, e);
        }
        return response;
    }

    private ScopeCoordinateIdsWsType getScopeCoordinateIds() {
        ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
        scopeCoordinates.setOperatorId(ContextHelper.getThreadOperator() != null ? ContextHelper.getThreadOperator().getOprId() : null);
        scopeCoordinates.setComplexId(ContextHelper.getThreadComplex() != null ? ContextHelper.getThreadComplex().getCpxId() : null);
        scopeCoordinates.setFacilityId(ContextHelper.getThreadFacility() != null ? ContextHelper.getThreadFacility().getFcyId() : null);
        scopeCoordinates.setYardId(ContextHelper.getThreadYard() != null ? ContextHelper.getThreadYard().getYrdId() : null);
        return scopeCoordinates;
    }


    private static URL getServicesServiceURL() {
        UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        String servicesURL = BillingConfig.N4_WS_SERVICES_URL.getSetting(UlcRequestContextFactory.currentUlcRequestContext().getUserContext());
        if (servicesURL == null || servicesURL.length() == 0) {
            BaseConfigurationProperties bc = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
            servicesURL = "http://localhost:" + bc.getPort() + "/apex/services/servicesservice";
        }
        try {
            URL url = new URL(servicesURL);
            return url;
        }
        catch (MalformedURLException e) {
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__WEBSERVICE_SERVICES_URL, e, servicesURL);
        }
    }

    /**
     * Reads the user id from the ULC request's user context and uses the configured default when
     * it is null or empty.
     */
    private static String getN4WebServiceUserId() {
        String userId = BillingConfig.N4_WS_USERID.getSetting(UlcRequestContextFactory.currentUlcRequestContext().getUserContext());
        if (userId == null || userId.length() == 0) {
            userId = (String) BillingConfig.N4_WS_USERID.getConfigDefaultValue();
        }
        return userId;
    }

    /**
     * Reads the password from the ULC request's user context and uses the configured default when
     * it is null or empty.
     */
    private static String getN4WebServicePassWord() {
        String passWord = BillingConfig.N4_WS_PASSWORD.getSetting(UlcRequestContextFactory.currentUlcRequestContext().getUserContext());
        if (passWord == null || passWord.length() == 0) {
            passWord = (String) BillingConfig.N4_WS_PASSWORD.getConfigDefaultValue();
        }
        return passWord;
    }

    /**
     * Bean name for the configuration properties that supply the local fallback port.
     */
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";


}
