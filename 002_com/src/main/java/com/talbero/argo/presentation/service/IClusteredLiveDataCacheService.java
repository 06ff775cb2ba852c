/*
 * Declares the cluster-wide live data cache operations: listing the cache nodes by key, reading
 * and decorating per-node meta info as value holders, and giving the user action commands of a
 * named node.
 */
package com.talbero.argo.presentation.service;

import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Live data cache shared by the nodes of a cluster.
 */
public interface IClusteredLiveDataCacheService {

    Map<Serializable, LiveDataCacheNode> getLiveDataCacheNodes();

    List<ValueHolder> getNodeLiveDataCacheMetaInfo(LiveDataCacheNode inLiveDataCacheNode);

    void decorateLiveDataCacheMetaInfo(List<ValueHolder> inOutLiveDataCacheMetaInfo);

    /**
     * Takes the number of available nodes and the number currently selected, so the check can be
     * made before a selection change is applied.
     */
    boolean isDisablingTheOnlyIncludedNodeInLdcMessageProcessingGroup(RequestContext inRequestContext, int inTotalAvailableNodes, int inCurrentlySelectedNodes);

    List<IBaseCommand> getLiveDataCacheUserActionCommands(RequestContext inRequestContext, String inNodeName);
}
