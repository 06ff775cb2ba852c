/*
 * Wraps a DomainQuery and a display Style as a LovKey. Every instance returns the same constant
 * key name, so equality is tied to the instance instead.
 */
package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.lovs.Style;

/**
 *  Simple implementation of DomainQueryLovKey.
 */

final class DomainQueryLovKeyImpl extends AbstractLovKey implements IDomainQueryLovKey {

    DomainQueryLovKeyImpl(DomainQuery inDomainQuery) {
        _domainQuery = inDomainQuery;
        // The style stays LABEL_ONLY until setStyle is called.
        _style = Style.LABEL_ONLY;
    }

    public void setStyle(Style inStyle) {
        _style = inStyle;
    }

    public Style getStyle() {
        return _style;
    }

    public DomainQuery getDomainQuery() {
        return _domainQuery;
    }

    public void setDomainQuery(DomainQuery inDomainQuery) {
        _domainQuery = inDomainQuery;
    }

    public String getKey() {
        return "com.talbero.framework.DOMAIN_QUERY_LOV_KEY";
    }

    // Each key is unique by identity, since all instances share the same key name
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public boolean equals(Object inObject) {
        // represents() is still inherited and matches any key with the constant name, but equals
        // and hashCode keep each instance distinct, so two keys with equal queries remain separate
        // map entries.
        return this == inObject;
    }

    private DomainQuery _domainQuery;
    private Style _style;
}
