package com.talbero.argo.business.model;

/**
 * Implemented by entities that must act before their property source details are purged.
 */
public interface IPropertySourceEntity
{
    /**
     * Called before the property source details corresponding to this entity are purged.
     **/
    public void beforePropertySourcePurge();
}
