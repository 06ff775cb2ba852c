package com.talbero.framework.util.scope;

/**
 * Small interface for classes who must be aware of their scope level.
 */
public interface IScopeLevelAware {

    /**
     * Returns scope level in the system.
     * @return scope level of current entity.
     */
    int getScopeLevel();
}
