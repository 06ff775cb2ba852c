/*
 * Holds the navigation identifiers for the services area as shared constants. Each is obtained
 * once, when the class is initialized, from NavigationId.getInstance with a fixed string key.
 */
package com.talbero.services.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

public abstract class ServicesNavigationNodes {

    /**
     * The private constructor stops instances from being created, so callers use only the static
     * fields.
     */
    private ServicesNavigationNodes() {
    }

    /**
     * This is the root identifier. Each one below reuses its own constant name as its key string.
     */
    public static final NavigationId SERVICES = NavigationId.getInstance("SERVICES");

    public static final NavigationId ServiceType = NavigationId.getInstance("ServiceType");
    public static final NavigationId FlagType = NavigationId.getInstance("FlagType");
    public static final NavigationId HoldPermView = NavigationId.getInstance("HoldPermView");
    public static final NavigationId ServiceRule = NavigationId.getInstance("ServiceRule");
    public static final NavigationId AutoUpdateRule = NavigationId.getInstance("AutoUpdateRule");
    public static final NavigationId NoticeRequest = NavigationId.getInstance("NoticeRequest");
    public static final NavigationId CtrNoticeRequest = NavigationId.getInstance("CtrNoticeRequest");
    public static final NavigationId AllEventsTable = NavigationId.getInstance("AllEventsTable");
    public static final NavigationId RelatedServices = NavigationId.getInstance("RelatedServices");




}
