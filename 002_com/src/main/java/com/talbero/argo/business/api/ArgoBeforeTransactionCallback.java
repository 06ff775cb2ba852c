/*
 * Holds a map from entity gkey to FieldChanges for one entity class until the transaction is about
 * to complete. In beforeCompletion it loads each entity and passes it, with its changes, to the
 * interceptor's doAdditionalAudit, then drops the map, so any later call finds nothing to do.
 * Exceptions are logged and never rethrown.
 */
package com.talbero.argo.business.api;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoBeforeTransactionCallback extends DefaultIArgoTransactionCallback {

    /**
     * The caller's map is kept as given, so changes the caller makes to it before completion are
     * still seen. It is set to null after the first beforeCompletion.
     */
    private Map<Long, FieldChanges> _unitsChanges;
    private Class _entityClass;

    /**
     * Private so the callback cannot be built without a class and a change map.
     */
    private ArgoBeforeTransactionCallback() {
    }

    public ArgoBeforeTransactionCallback(@NotNull Class inEntityClass, @NotNull Map<Long, FieldChanges> inChangesMap) {
        if (inEntityClass != null && inChangesMap != null) {

            _unitsChanges = inChangesMap;
            _entityClass = inEntityClass;
            if(LOGGER.isDebugEnabled()){
                LOGGER.debug("transaction callback got created : " + _unitsChanges + " for class: " + _entityClass.getName());
            }

        } else {
            throw new IllegalArgumentException("callback object requires non-null values "
                    + "class=" + inEntityClass + " changes= " + inChangesMap);
        }
    }

    @Override
    public void beforeCompletion(IArgoTransactionLifeCycleInterceptor inArgoTransactionLifeCycleInterceptor) {

        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("booking beforeCompletion got called with handler: + " + inArgoTransactionLifeCycleInterceptor);
        }
        try {
            // Reads the field into a local before iterating; the finally block clears the field
            // itself.
            Map<Long, FieldChanges> unitChanges = _unitsChanges;
            if (unitChanges != null && !unitChanges.isEmpty()) {
                for (Long unitGkey : unitChanges.keySet()) {
                    final Long entityGkey = unitGkey;

                    // Null keys and null change entries are skipped silently.
                    if (entityGkey != null) {
                        final FieldChanges changes = unitChanges.get(entityGkey);
                        if (changes != null) {
                            // Looks up the entity by the stored class and the map key; if none is
                            // found, a warning is logged and the loop continues with the next
                            // gkey.
                            final Entity entityObject = (Entity) Roastery.getHibernateApi().get(_entityClass, entityGkey);
                            if (entityObject == null) {
                                LOGGER.warn("Failed to load an entity of type: " + _entityClass.getName() + "with gkey: " + entityGkey);
                                continue;
                            }

                            // Passes the literal 2 as the first argument, along with the loaded
                            // entity and its recorded changes.
                            inArgoTransactionLifeCycleInterceptor.doAdditionalAudit(2, entityObject, changes);
                            if (LOGGER.isInfoEnabled()) {
                                LOGGER.info("pre-transaciton commit for entityObject " + entityObject.toString() + " with changes " + changes);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            //never fail the transaction because of this logic...
            LOGGER.warn("error during before transaction completion in booking interceptor", e);
        } finally {
            //clear the list regardless this is not longer needed.
            _unitsChanges = null;
        }
    }


    private static final Logger LOGGER = Logger.getLogger(ArgoBeforeTransactionCallback.class);
}
