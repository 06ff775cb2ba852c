/*
 * Extends the parent-dependent key with an optional parent entity name, which getParentEntityName
 * returns.
 */
package com.talbero.argo.presentation.lovs.factory;

import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;

import java.io.Serializable;

public class ServiceItineraryLovKey extends ParentDependentLovKey {

    private String _parentEntityName;

    /**
     * Keys built with this constructor have a null parent entity name.
     */
    public ServiceItineraryLovKey(String inLovKey, Serializable inParentGkey) {
        super(inLovKey, inParentGkey);
    }

    public ServiceItineraryLovKey(String inParentEntityName, String inLovKey, Serializable inParentGkey) {
        super(inLovKey, inParentGkey);
        _parentEntityName = inParentEntityName;
    }

    public String getParentEntityName(){
        return _parentEntityName;
    }
}
