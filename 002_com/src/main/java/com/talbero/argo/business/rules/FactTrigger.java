/*
 * Rule fact holding either a success or failure state or a scope level; the constructor not used
 * leaves its field null or 0.
 */
package com.talbero.argo.business.rules;

public class FactTrigger {

    public FactTrigger(FactState inState) {_state = inState;}

    public FactTrigger(int inScopeLevel) { _scopeLevel = inScopeLevel; }

    public enum FactState {
        SUCCESS, FAILURE
    }

    private FactTrigger.FactState _state;
    private int _scopeLevel;

    public FactState getState() { return _state; }

    public int getScopeLevel() { return _scopeLevel;}
}
