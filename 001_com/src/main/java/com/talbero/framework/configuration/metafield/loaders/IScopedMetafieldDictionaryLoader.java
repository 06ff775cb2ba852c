package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.framework.metafields.IMetafieldDictionaryMutator;
import com.talbero.framework.util.scope.ScopeCoordinates;

/**
 * @see com.talbero.framework.metafields.IMetafieldDictionary
 */
public interface IScopedMetafieldDictionaryLoader {

    /**
     * Augment the passed-in MFD.
     *
     * @param inMfd          metafield dictionary
     * @param inScopeCoord the scopeCoord
     */
    public void loadDictionary(IMetafieldDictionaryMutator inMfd, ScopeCoordinates inScopeCoord);

}
