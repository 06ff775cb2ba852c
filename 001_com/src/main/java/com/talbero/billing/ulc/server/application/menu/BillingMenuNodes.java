/*
 * Declares billing menu node ids as constants, each obtained from MenuId.getInstance with a key
 * string identical to its field name; the private constructor blocks instantiation.
 */
package com.talbero.billing.ulc.server.application.menu;

import com.talbero.framework.ulc.server.application.menu.MenuId;

/**
 * This class represents custom menu node ids.
 */

public abstract class BillingMenuNodes {
    private BillingMenuNodes() {
    }

    public static final MenuId MENU_NODE_SHOW_JAVADOCS = MenuId.getInstance("MENU_NODE_SHOW_JAVADOCS");
    public static final MenuId MENU_NODE_SHOW_JAVA_API_DOCS = MenuId.getInstance("MENU_NODE_SHOW_JAVA_API_DOCS");
}
