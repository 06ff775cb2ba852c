package com.talbero.argo.models;

import java.util.Collection;
import java.util.Collections;

/**
 * A model of data a test sets up. The fixture registered for its class writes it to the database, after the
 * models it depends on.
 */
public interface N4SetupModel {

    /**
     * @return the models that must be written before this one; none by default
     */
    default Collection<N4SetupModel> getSubModels() {
        return Collections.emptyList();
    }
}
