package com.talbero.argo.business.security;

/**
 *  An entity that can provide a BizFieldList
 *
 */
public interface ISecurable {

    /**
     * Returns the BizFieldList for this entity.
     */
    BizFieldList getBizFieldList();
}
