/*
 * Keeps a registry from type id strings to managers of type M. getTypeManager returns null for an
 * unknown id. setTypeManager adds an entry, replaces it, or removes it when given a null manager,
 * and it logs each call as a warning and as a diagnostic event. Subclasses fill the same map
 * through getTypeManagerMap and supply the diagnostic event type.
 */
package com.talbero.platform.util.type;

import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//
//
// Description: Types must register with a manager so that they may be retrieved as needed.    This class does not specify anything
//              about when/where the types are found.
//
//
/**
 *  Base implementation of a type manager.
  */
public abstract class AbstractTypeManager<M extends ITypeAware>
        implements ITypeManagerRegistry<M> {
    private static final Logger LOGGER = Logger.getLogger(AbstractTypeManager.class);

    @Nullable
    public M getTypeManager(final String inType) {
        return _types.get(inType);
    }


    public Boolean setTypeManager(@NotNull final String inType, @NotNull final M inManager) {
        // Computed before the map changes, so the result is true only when the id was absent
        // before this call. For example, setting "X" twice returns true, then false.
        final boolean newEntry = !_types.containsKey(inType);
        StringBuilder buf = new StringBuilder();
        if (!newEntry) {
            buf.append("Replacing manager for type " + inType + " original=" + _types.get(inType) + " with new=" + inManager);
        } else {
            buf.append("Adding manager for type " + inType + " with " + inManager);
        }
        LOGGER.warn(buf.toString());
        com.talbero.framework.util.diagnostic.DiagnosticUtils.recordSimpleDiagnosticEventIfEnabled(getDiagnosticEventType(), buf.toString());


        // A null manager deletes the id instead of storing null, so later lookups of that id
        // return null.
        if (null == inManager) {
            _types.remove(inType);
        } else {
            _types.put(inType, inManager);
        }

        return newEntry;
    }

    protected abstract String getDiagnosticEventType();

    /**
     * Returns the live map itself, so entries written through it skip the logging and diagnostics
     * in setTypeManager.
     */
    protected Map<String, M> getTypeManagerMap() {
        return _types;
    }

    @Override
    public String getDetailedDiagnostics() {
        return DiagnosticUtils.getFormattedContents(_types, true);
    }

    /**
     * Insertion order is kept, so diagnostics list types in the order they were registered.
     */
    private Map<String, M> _types = new LinkedHashMap<String, M>();


}
