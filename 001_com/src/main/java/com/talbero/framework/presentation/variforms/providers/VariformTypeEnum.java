/*
 * Kinds of variform a provider can report, each with a string key; ANY is what the getVariformIds
 * overload without arguments passes.
 */
package com.talbero.framework.presentation.variforms.providers;

public enum  VariformTypeEnum {
    ANY("ANY"),
    FORM("form"),
    TABLE("table"),
    GADGET("gadget"),
    PANEL("panel"),
    INSPECTOR("inspector"),
    GRAPHIC("graphic"),
    ANGULARJS("angularjs"),
    GENERIC_CONTENT("genericContent");

    private final String _key;

    VariformTypeEnum(String inKey) {
        _key = inKey;
    }

    public String getKey() {
        return _key;
    }
}
