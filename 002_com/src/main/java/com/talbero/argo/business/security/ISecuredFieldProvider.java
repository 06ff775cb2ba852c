package com.talbero.argo.business.security;

import com.talbero.framework.metafields.MetafieldIdList;

/**
 * Supplies the metafield IDs that are secured against update.
 */
public interface ISecuredFieldProvider {

    /**
     * Gets the secured Metafield ID list for update.
     *
     * @return
     */
    MetafieldIdList getMetafieldsSecuredForUpdate();
}
