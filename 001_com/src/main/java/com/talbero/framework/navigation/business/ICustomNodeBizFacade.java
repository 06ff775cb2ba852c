package com.talbero.framework.navigation.business;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * Reads the enabled custom navigation nodes visible at a user's scope. A node at a narrower scope
 * replaces one with the same label and parent.
 */
public interface ICustomNodeBizFacade {

    public static final String BEAN_ID = "customNodeBizFacade";

    /**
     * Generates and executes Domain Query to extract menu items at different scopes
     *
     * @param inUserContext - User context whose scope coordinates the query is generated on.
     * @param inOutMessageCollector - Message collector.
     * @param inMenuContextPath - Menu context the nodes belong to.
     * @return - Map of "label|parent id" to the node's value object
     */
    Map<String, ValueObject> getScopedCustomNodes(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMenuContextPath);
}
