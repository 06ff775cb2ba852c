package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.DestinationEnum;

import java.util.Map;

/**
 * Command that resets the cache of the tree nodes.
 */
public interface IResetNodesCacheCommand {

    Object execute(Map<String, Object> inAttributes);

    boolean allowsRefresh();

    DestinationEnum getDestination();

    String getFilePrefix();
}
