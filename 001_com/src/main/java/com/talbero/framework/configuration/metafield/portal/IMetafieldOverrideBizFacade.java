/*
 * Declares the facade for metafield override work: building a scope tree for one metafield at
 * given coordinates, listing every scope coordinate that has overrides, and deleting overrides at
 * a coordinate, with each call reporting through a message collector.
 */
package com.talbero.framework.configuration.metafield.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

/**
 * Biz facade interface for the metafield override operations.
 *
 */
public interface IMetafieldOverrideBizFacade {

    /**
     * Name under which the facade is looked up from the portal application context.
     */
    public static final String BEAN_ID = "metafieldOverrideBizFacade";

    public ValueHolder provideMetafieldOverrideScopeTree(UserContext inUser, MessageCollector inMc, MetafieldId inKey, ScopeCoordinates inCoordinates);

    public List getAllOverriddenScopeCoordinates(UserContext inUser, MessageCollector inMc);

    public void deleteOverrides(UserContext inUser, MessageCollector inMc, ScopeCoordinates inCoordinates, MetafieldId inKey);
}
