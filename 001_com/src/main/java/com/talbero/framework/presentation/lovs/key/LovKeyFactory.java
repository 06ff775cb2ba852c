package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;

/**
 *  Supports the creation of LovKey objects.
 */

public class LovKeyFactory {

    /**
     * Not instantiable; keys are only built through the static valueOf methods.
     */
    private LovKeyFactory() {
    }

    /**
     * Builds a simple LovKey.
     *
     *
     * @param inLovKey the name of the key.
     * @return the key built.
     */

    public static LovKey valueOf(String inLovKey) {
        // The returned key equals any other LovKey with the same name.
        return new SimpleLovKeyImpl(inLovKey);
    }

    /**
     * Builds a MetafieldIdLovKey object
     *
     * @param inLovKey the name of the key.
     * @param inMetafieldId the root metafield for this key.
     * @return a new key.
     */
    public static LovKey valueOf(String inLovKey, MetafieldId inMetafieldId) {
        return new MetafieldIdLovKeyImpl(inLovKey, inMetafieldId);
    }

    /**
     * Generates a DomainQueryLovKey from a DomainQuery.
     *
     * @param inQuery the query for this key.
     * @return the key built
     */

    public static IDomainQueryLovKey valueOf(DomainQuery inQuery) {
        // Each call returns a new key that equals only itself, so two keys built from the same
        // query are never equal.
        return new DomainQueryLovKeyImpl(inQuery);
    }
}
