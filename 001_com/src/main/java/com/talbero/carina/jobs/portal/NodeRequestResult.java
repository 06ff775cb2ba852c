package com.talbero.carina.jobs.portal;

import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a request to one node. Could be failed or successfully completed.
 * @see #getExecutionsOfNode()
 * @see #getMessageCollector()
 */
final class NodeRequestResult {
    /**
     * Creates {@link NodeRequestResult} for a single cluster node.
     * @param inExecutionsOfNode {@link ExecutionsOfNode} containing job executions in a single cluster node.
     * @param inMessageCollector {@link MessageCollector} containing errors in case of failure.
     */
    NodeRequestResult(@NotNull ExecutionsOfNode inExecutionsOfNode, MessageCollector inMessageCollector) {
        // Executions are never null. The collector tells success from failure: when hasError() is
        // true, the executions are an empty placeholder holding only the node id.
        _executionsOfNode = inExecutionsOfNode;
        _messageCollector = inMessageCollector;
    }

    @NotNull
    ExecutionsOfNode getExecutionsOfNode() {
        return _executionsOfNode;
    }

    MessageCollector getMessageCollector() {
        return _messageCollector;
    }

    @NotNull
    private final ExecutionsOfNode _executionsOfNode;
    private final MessageCollector _messageCollector;
}
