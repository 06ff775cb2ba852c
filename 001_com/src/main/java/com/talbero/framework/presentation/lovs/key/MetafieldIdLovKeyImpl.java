/*
 * Adds a MetafieldId to the simple name-based key. equals and hashCode still compare only the key
 * name, so the field does not affect identity. getBriefDetails reports both values.
 */
package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.diagnostic.IBriefDiagnostics;

/**
 * Simple implementation of MetafieldIdLovKey.
 */

class MetafieldIdLovKeyImpl extends SimpleLovKeyImpl implements MetafieldIdLovKey, IBriefDiagnostics{

    protected MetafieldIdLovKeyImpl(String inLovKey, MetafieldId inMetafieldId) {
        super(inLovKey);
        _metafieldId = inMetafieldId;
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public String getBriefDetails() {
        return " field=" + _metafieldId + " key=" + getKey();
    }

    final MetafieldId _metafieldId;
}
