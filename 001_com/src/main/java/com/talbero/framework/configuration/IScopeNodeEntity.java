package com.talbero.framework.configuration;

import java.io.Serializable;
import java.util.Collection;

/**
 * A node of the scope tree (for example operator, complex, facility, yard).
 */
public interface IScopeNodeEntity {

    IScopeEnum getScopeEnum();

    /**
     * @return the node one scope level up, or null for the top node
     */
    IScopeNodeEntity getParent();

    /**
     * @return the nodes one scope level down
     */
    Collection getChildren();

    Serializable getPrimaryKey();

    String getId();

    /**
     * @return the ids of the node and its ancestors, forming the path of the node
     */
    String getPathName();
}
