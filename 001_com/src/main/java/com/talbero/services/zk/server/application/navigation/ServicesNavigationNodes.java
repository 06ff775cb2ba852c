/*
 * Holds the navigation identifiers for the services module as shared constants, each obtained from
 * NavigationId.getInstance with a fixed string key.
 */
package com.talbero.services.zk.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * Navigation nodes for Services modules navigational policy.
 */
public abstract class ServicesNavigationNodes {
    /**
     * The private constructor together with the abstract modifier keeps the class from being
     * instantiated, or subclassed outside its own body; it serves only as a home for constants.
     */
    private ServicesNavigationNodes() {
    }

    /**
     * The string passed to getInstance is the key, and each field name here matches its key
     * exactly.
     */
    public final static NavigationId SERVICES = NavigationId.getInstance("SERVICES");
    public final static NavigationId ServiceTypeULC = NavigationId.getInstance("ServiceTypeULC");
    public final static NavigationId ServiceType = NavigationId.getInstance("ServiceType");
    public final static NavigationId FlagType = NavigationId.getInstance("FlagType");
    public final static NavigationId HoldPermView = NavigationId.getInstance("HoldPermView");
    public final static NavigationId ServiceRule = NavigationId.getInstance("ServiceRule");
    public final static NavigationId AutoUpdateRule = NavigationId.getInstance("AutoUpdateRule");
    public final static NavigationId NoticeRequest = NavigationId.getInstance("NoticeRequest");
    public final static NavigationId CtrNoticeRequest = NavigationId.getInstance("CtrNoticeRequest");

    public static final NavigationId AllEventsTable = NavigationId.getInstance("AllEventsTable");

    public final static NavigationId RelatedServices = NavigationId.getInstance("RelatedServices");
}
