/*
 * Publishes the dashboard metafield identifiers as constants built by MetafieldIdFactory.valueOf
 * when the interface is initialized. Four prefix groups share the interface, DASHBOARD, GADGET,
 * USERDASHLAY and USERDGP, listed in that order and alphabetically within each group. Code refers
 * to a field through the constant, so the string in each call is the single place that fixes its
 * id.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the dashboard entity metafields.
 */
public interface DashboardField {
	/**
	 * Each string is the prefix in lower case followed by the field words in camel case;
	 * dashboardScopeGkey maps to DASHBOARD_SCOPE_GKEY by putting an underscore before each capital
	 * and upper-casing.
	 */
	public static final MetafieldId DASHBOARD_CHANGED = MetafieldIdFactory.valueOf("dashboardChanged");
	public static final MetafieldId DASHBOARD_CHANGER = MetafieldIdFactory.valueOf("dashboardChanger");
	public static final MetafieldId DASHBOARD_CREATED = MetafieldIdFactory.valueOf("dashboardCreated");
	public static final MetafieldId DASHBOARD_CREATOR = MetafieldIdFactory.valueOf("dashboardCreator");
	public static final MetafieldId DASHBOARD_DESCRIPTION = MetafieldIdFactory.valueOf("dashboardDescription");
	public static final MetafieldId DASHBOARD_GADGET_LIST = MetafieldIdFactory.valueOf("dashboardGadgetList");
	public static final MetafieldId DASHBOARD_GKEY = MetafieldIdFactory.valueOf("dashboardGkey");
	public static final MetafieldId DASHBOARD_LAYOUT = MetafieldIdFactory.valueOf("dashboardLayout");
	public static final MetafieldId DASHBOARD_NAME = MetafieldIdFactory.valueOf("dashboardName");
	public static final MetafieldId DASHBOARD_ROLE_GKEY = MetafieldIdFactory.valueOf("dashboardRoleGkey");
	public static final MetafieldId DASHBOARD_SCOPE_GKEY = MetafieldIdFactory.valueOf("dashboardScopeGkey");
	public static final MetafieldId DASHBOARD_SCOPE_LEVEL = MetafieldIdFactory.valueOf("dashboardScopeLevel");
	public static final MetafieldId DASHBOARD_USER_GKEY = MetafieldIdFactory.valueOf("dashboardUserGkey");
	/**
	 * GADGET constants start the second group; GADGET_DASHBOARD and DASHBOARD_GADGET_LIST pass
	 * different strings and are separate ids, so neither stands in for the other.
	 */
	public static final MetafieldId GADGET_DASHBOARD = MetafieldIdFactory.valueOf("gadgetDashboard");
	public static final MetafieldId GADGET_DEFAULTS_GKEY = MetafieldIdFactory.valueOf("gadgetDefaultsGkey");
	public static final MetafieldId GADGET_ID = MetafieldIdFactory.valueOf("gadgetId");
	public static final MetafieldId GADGET_NAME = MetafieldIdFactory.valueOf("gadgetName");
	public static final MetafieldId GADGET_SOURCE = MetafieldIdFactory.valueOf("gadgetSource");
	public static final MetafieldId GADGET_WND_PROPERTIES = MetafieldIdFactory.valueOf("gadgetWndProperties");
	/**
	 * The USERDASHLAY and USERDGP groups keep their prefixes as written; USERDASHLAY_GADGET_LIST
	 * and DASHBOARD_GADGET_LIST pass different strings and so are distinct ids.
	 */
	public static final MetafieldId USERDASHLAY_BUSER = MetafieldIdFactory.valueOf("userdashlayBuser");
	public static final MetafieldId USERDASHLAY_DASHBOARD = MetafieldIdFactory.valueOf("userdashlayDashboard");
	public static final MetafieldId USERDASHLAY_GADGET_LIST = MetafieldIdFactory.valueOf("userdashlayGadgetList");
	public static final MetafieldId USERDGP_DASHBOARD_LAYOUT = MetafieldIdFactory.valueOf("userdgpDashboardLayout");
	public static final MetafieldId USERDGP_GADGET = MetafieldIdFactory.valueOf("userdgpGadget");
}
