package com.talbero.security.authorization.entity;

/**
 * A security filter holding a single secured action.
 *
 */
class SimpleSecurityFilter implements ISecurityFilter {

    /**
     * Immutable holder. equals is not overridden, so two filters with the same action are not
     * equal.
     */
    SimpleSecurityFilter(String inAction) {
        _action = inAction;
    }

    public String getAction() {
        return _action;
    }

    private final String _action;
}
