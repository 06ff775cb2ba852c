package com.talbero.framework.portal.context.server;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Interface for a server context to delegate jmx cache operations to.
 * This interface is typically implemented for different server modes.
 *
 */
public interface IResetCacheDelegate {

    /**
     * reset all cache on all installed components in a multi-yard and multi-node environment
     */
    Future<Void> resetAllCachesForAllActiveYards();

    /**
     * reset System cache on all installed components in a multi-yard and multi-node environment
     */
    Future<Void> resetSystemCachesForAllActiveYards();

    /**
     * reset custom cache on all installed components in a multi-yard and multi-node environment
     */
    Future<Void> resetCustomCachesForAllActiveYards();

    /**
     * Shut down all EHCache caches on all nodes in the cluster.
     */
    void stopAllCachesInTheClusterNode();

    /**
     * Shut down all System EHCache caches on all nodes in the cluster.
     */
    void stopAllSystemCachesInTheClusterNode();

    /**
     * Shut down custom EHCache caches on all nodes in the cluster.
     */
    void stopAllCustomCachesInTheClusterNode();

    /**
     * Reset EHCache caches based on include/exclude rule.
     */
    void resetCacheBasedOnNodeInclusionExclusionRules();

    /**
     * Stop Kafka consumer on the node. Used to pause message processing in case of exception.
     */
    void stopConsumer();

    /**
     * Fetch list of yards which have nodes that belong to the included list.
     * For instance, if node is included in the inclusion list and that node
     * is belonging to the yard '43', then 43 will be returned by this method.
     * @return
     */
    List<Long> getActiveYardKeys();

    /**
     * Determines if current node is belonging to the allowed list.
     * @return boolean value.
     */
    boolean isCurrentNodeAllowedToProcessLiveDataCacheMessages();
}
