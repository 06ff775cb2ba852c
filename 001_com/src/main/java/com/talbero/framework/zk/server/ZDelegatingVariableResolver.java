package com.talbero.framework.zk.server;

import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.zkoss.xel.VariableResolver;
import org.zkoss.xel.XelException;

/**
 * An ZK VariableResolver implementation which delegates to a Spring application context ZkRequestContext instance
 * for lookup of application component references.
 */
public class ZDelegatingVariableResolver implements VariableResolver {

	/**
	 * Fetched on the first lookup and reused for the rest of this resolver's life.
	 */
	private ZkRequestContext _rc;

	public Object resolveVariable(String inName) throws XelException {
		if (_rc == null) {
			_rc = ZkRequestContextFactory.currentZkRequestContext();
		}
		try {
			return _rc.getBean(inName);
		}
		catch (Exception e) {
			return null;
		}
	}
}
