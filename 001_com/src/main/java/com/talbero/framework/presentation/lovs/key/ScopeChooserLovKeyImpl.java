/*
 * Name-based key that also carries a minimum and a maximum scope level and the user's scope
 * coordinates, all fixed at construction. Equality and hashing ignore these extra values.
 */
package com.talbero.framework.presentation.lovs.key;

/**
 * Supports Scope Chooser LOVs
 */

public class ScopeChooserLovKeyImpl extends SimpleLovKeyImpl {
    /**
     * Sole constructor.
     * <p/>
     *
     * @param inLoveKey the key
     */
    public ScopeChooserLovKeyImpl(String inLoveKey, int inMinScopeLevel, int inMaxScopeLevel, String[] inUserScopeCoords) {
        super(inLoveKey);
        _minScopeLevel = inMinScopeLevel;
        _maxScopeLevel = inMaxScopeLevel;
        // The array reference is stored and returned as is, so later changes by the caller show
        // through getUserScopeCoords.
        _userScopeCoords = inUserScopeCoords;
    }

    public int getMinScopeLevel() {
        return _minScopeLevel;
    }

    public int getMaxScopeLevel() {
        return _maxScopeLevel;
    }

    public String[] getUserScopeCoords() {
        return _userScopeCoords;
    }

    private final int _minScopeLevel;
    private final int _maxScopeLevel;
    private final String[] _userScopeCoords;
}
