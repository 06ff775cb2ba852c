package com.talbero.framework.configuration.metafield.providers;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

/**
 * A metafield dictionary provider that also hands out dictionaries with the metafield overrides
 * stored for a scope.
 */
public interface IMetafieldDictionaryScopedProvider extends MetafieldDictionaryProvider {

    /**
     * @param inCoord scope coordinates; null stands for the global scope
     * @return the dictionary of the scope, built on the dictionaries of its parent scopes
     */
    IMetafieldDictionary getMetafieldDictionary(ScopeCoordinates inCoord);

    /**
     * Builds the dictionaries of all scopes that have overrides.
     */
    void loadAllScopes();

    /**
     * @return the overridden metafields of all scopes
     */
    List<Metafield> getAllScopedMetafields();
}
