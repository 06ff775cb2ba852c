/*
 * Caches one message context per yard gkey, built from the mediators and cache mode set on the
 * factory. Changing either setting empties the cache, so later lookups build contexts with the new
 * values. When nothing is cached, a lookup by gkey alone loads the yard in a transaction under the
 * system user context and then goes through the lookup by yard.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.xpscache.XpsDbManagerId;
import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes and keeps the message contexts of the yards. The mediators and the data base cache mode
 * are configured on the factory and shared by the contexts of all yards.
 */
public class XpsMessageContextFactory implements IXpsMessageContextFactory {

	private final Map<Long, IXpsMessageContext> _contexts = new ConcurrentHashMap<Long, IXpsMessageContext>();
	private List<IXpsMediator> _mediators = new ArrayList<IXpsMediator>();
	private boolean _dbCacheOnOrShadowing;

	public void setMediators(List<IXpsMediator> inMediators) {
		// The list is copied, so later changes to the caller's list do not reach new contexts.
		// Each mediator's class is registered with its table id before the cache is cleared.
		_mediators = inMediators == null ? new ArrayList<IXpsMediator>() : new ArrayList<IXpsMediator>(inMediators);
		for (IXpsMediator mediator : _mediators) {
			XpsDbManagerId.registerEntity(mediator.getMediatedClass(), mediator.getTableId());
		}
		_contexts.clear();
	}

	public void setDbCacheOnOrShadowing(boolean inDbCacheOnOrShadowing) {
		_dbCacheOnOrShadowing = inDbCacheOnOrShadowing;
		_contexts.clear();
	}

	@Override
	public IXpsMessageContext getXpsMessageContextForYard(Yard inYard) {
		// A yard without a gkey cannot serve as a cache key, so it gets no context.
		if (inYard == null || inYard.getYrdGkey() == null) {
			return null;
		}
		IXpsMessageContext context = _contexts.get(inYard.getYrdGkey());
		if (context == null) {
			context = new XpsMessageContext(inYard.getScopeName(), inYard.getYrdGkey(), _mediators, _dbCacheOnOrShadowing);
			_contexts.put(inYard.getYrdGkey(), context);
		}
		return context;
	}

	@Override
	public IXpsMessageContext getXpsMessageContextForYard(final Long inYardGkey) {
		if (inYardGkey == null) {
			return null;
		}
		IXpsMessageContext context = _contexts.get(inYardGkey);
		if (context != null) {
			return context;
		}
		// The callback cannot assign a local variable, so it passes its result out through this
		// one-element array.
		final IXpsMessageContext[] result = new IXpsMessageContext[1];
		new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Yard yard = Yard.loadByGkey(inYardGkey);
				result[0] = getXpsMessageContextForYard(yard);
			}
		});
		// The lookup by yard returns null for a null yard or a yard with no gkey, and that is the
		// case logged here.
		if (result[0] == null) {
			LOGGER.warn("no yard with gkey " + inYardGkey + ", so no message context");
		}
		return result[0];
	}

	private static final Logger LOGGER = Logger.getLogger(XpsMessageContextFactory.class);
}
