/*
 * Tracks, for the current user, which saved filter key was last used on each form. The stored map
 * is loaded once from the "savedQueryBizFacade" bean. Changes go into a separate pending map, and
 * a form gets a pending entry only when its new key differs from the loaded one. Reads check the
 * pending map first. persist() sends pending changes to the facade and then drops both maps, so
 * the next read reloads the stored state. Subclasses supply the user context that every facade
 * call is scoped to.
 */
package com.talbero.framework.presentation.predicates;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.query.portal.ISavedQueryBizFacade;
import com.talbero.framework.ulc.server.application.controller.search.ISavedFiltersManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

public abstract class AbstractSavedFiltersManager implements ISavedFiltersManager {

    @Override
    public Serializable getLastUsedFilter(String inFormId, String inContext) {
        Map changesMap = getChangesFiltersMap();

        // containsKey rather than a null check lets a pending null win. If the loaded key is K and
        // null was set, this returns null, not K.
        if (changesMap.containsKey(inFormId)) {
            Serializable filterGKey = (Serializable) changesMap.get(inFormId);
            return filterGKey;
        }
        // The first read here may call the facade and throw BizFailure if it reports a severe
        // message.
        Map filtersMap = getLastUsedFiltersMap();
        Serializable loadedFilterGKey = (Serializable) filtersMap.get(inFormId);
        return loadedFilterGKey;

    }

    @Override
    public void setLastUsedFilter(Serializable inFilterGkey, String inFormId, String inContext) {
        Map filtersMap = getLastUsedFiltersMap();

        Serializable loadedFilterGKey = (Serializable) filtersMap.get(inFormId);

        Map changesMap = getChangesFiltersMap();
        // The old pending entry is removed first, so returning to the loaded value cancels the
        // change. With loaded K1: set K2 leaves K2 pending; set K1 again leaves nothing pending.
        changesMap.remove(inFormId);

        // ObjectUtils.equals is null-safe, so null against null counts as unchanged and is not
        // queued.
        if (!ObjectUtils.equals(inFilterGkey, loadedFilterGKey)) {
            changesMap.put(inFormId, inFilterGkey);
        }

    }



    @Override
    public void persist() {
        // Does nothing, and makes no facade call, when no change is pending.
        if (_changesMap != null && ! _changesMap.isEmpty()) {
            ISavedQueryBizFacade bizFacade = getSavedQueryFacade();
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            bizFacade.updateLastUsedFiltersForForms(getUserContext(), messageCollector, getUserGKey(), _changesMap);
            // A severe message throws before the maps are cleared, so the pending changes stay for
            // a retry.
            if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
                throw BizFailure.wrap(new MessageCollectorWrapperException(messageCollector));
            }
            // Clearing the loaded map as well forces the next read to fetch the newly persisted
            // values.
            _filtersMap = null;
            _changesMap = null;
        }
    }


    @SuppressWarnings("unchecked")
    Map getLastUsedFiltersMap() {
        if (_filtersMap == null) {
            ISavedQueryBizFacade bizFacade = getSavedQueryFacade();
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            _filtersMap = bizFacade.getLastUsedFiltersForForms(getUserContext(), messageCollector, getUserGKey());
            if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
                throw BizFailure.wrap(new MessageCollectorWrapperException(messageCollector));
            }
        }

        return _filtersMap;

    }

    /**
     * Created on demand; it is the same instance that persist() sends and then clears.
     */
    public Map getChangesFiltersMap() {
        if (_changesMap == null) {
            _changesMap = new HashMap<String, Serializable>();
        }
        return _changesMap;
    }


    private ISavedQueryBizFacade getSavedQueryFacade() {
        return (ISavedQueryBizFacade) PortalApplicationContext.getBean("savedQueryBizFacade");
    }



    private Serializable getUserGKey() {
        return (Serializable) getUserContext().getUserKey();
    }

    protected abstract UserContext getUserContext();


    /**
     * Stored form-to-filter-key map from the facade; null until first read or after persist.
     */
    private Map _filtersMap;
    /**
     * Changes not yet persisted, keyed by form id; null until first change or after persist.
     */
    private Map _changesMap;

}
