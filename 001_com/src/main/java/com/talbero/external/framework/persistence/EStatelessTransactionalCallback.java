package com.talbero.external.framework.persistence;

import com.talbero.external.framework.EExtensionCallback;

import java.util.Map;

/**
 * Code extension that runs in a transaction of its own. It takes parameters and writes its results into a map; it
 * keeps no state between calls.
 */
public interface EStatelessTransactionalCallback extends EExtensionCallback {

    /**
     * Runs inside the transaction.
     *
     * @param inParms the parameters of the call
     * @param inOutResults the map the results are put into
     */
    void execute(Map inParms, Map inOutResults);
}
