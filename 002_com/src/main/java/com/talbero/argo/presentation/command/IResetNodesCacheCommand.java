package com.talbero.argo.presentation.command;

import java.util.Map;

/**
 * Command that resets the caches of the tree nodes on the nodes of the cluster.
 */
public interface IResetNodesCacheCommand {

    /**
     * Runs the reset with the attributes of the request.
     */
    Object execute(Map<String, Object> inAttributes);
}
