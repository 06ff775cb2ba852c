package com.talbero.framework.zk.server.context;

import com.talbero.framework.presentation.context.IRichUiRequestContext;

/**
 * The request context of the ZK web client. One instance lives in each ZK session; it is handed out by the
 * {@link IZkRequestContextFactory}.
 */
public interface ZkRequestContext extends IRichUiRequestContext {
}
