/*
 * Resolves yard scopes from caches that are filled once from active, import-ready yards. Three
 * static maps cross-reference them: scope name to coordinates, scope name to yard gkey, and gkey
 * back to scope name. The first instance built fills the maps under a class lock. Later lookups
 * only read them, some inside a system-user transaction. The message-context lookup goes from
 * scope name to yard gkey, then to a factory bean.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;
import com.talbero.xpscache.xpsmessage.IXpsYard;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class N4ScopeAware implements IScopeAware {

	/**
	 * Construction triggers the one-time cache load, so any lookup on an instance sees filled maps
	 * unless no yard qualified.
	 */
	public N4ScopeAware() {
		initiateCoordinatesIfEmpty();
	}

	/**
	 * The key is the four parts joined by "/"; for example "A","B","C","D" gives "A/B/C/D". That
	 * key must equal a yard's scope name as cached by loadCoordinates, or null is returned. The
	 * one-element array lets the callback hand back its result, because captured locals must be
	 * final.
	 */
	public ScopeCoordinates buildScopeCoordinates(final String inOpr, final String inCpx, final String inFcy,
												  final String inYrd) {
		final UserContext uc = UserContextUtils.getSystemUserContext();
		final ScopeCoordinates[] scope = new ScopeCoordinates[1];
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(uc);
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				scope[0] = YARD_COORDINATES_MAP.get(inOpr + "/" + inCpx + "/" + inFcy + "/" + inYrd);
			}
		});
		return scope[0];
	}

	/**
	 * Only the YARD level is looked up. Any other level, or an unknown gkey, yields an empty
	 * string rather than null.
	 */
	public String getScope(final Serializable inScopeGkey, Serializable inScopeLevel) {
		final String[] scope = new String[1];
		if (ArgoScope.YARD.equals(inScopeLevel)) {
			final UserContext uc = UserContextUtils.getSystemUserContext();
			PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(uc);
			pt.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					scope[0] = YARD_GKEYS_MAP.get(inScopeGkey);
				}
			});
		}
		return scope[0] == null ? "" : scope[0];
	}


	/**
	 * Given a site scope coordinage, returns its yard, without checking the facility suspension state
	 * @param inSiteCoordinate - facility site scope coordinate (OPR/CPX/FCY/YRD)
	 * @return Yard
	 */
	@Override
	public Yard findYard(final String inSiteCoordinate) {
		// Returns null and logs an error when the coordinate is not cached or when loading by gkey
		// gives null.
		final Yard[] yard = new Yard[1];
		final PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Serializable yardGkey = YARD_SCOPE_MAP.get(inSiteCoordinate);
				if (yardGkey != null) {
					yard[0] = Yard.loadByGkey(yardGkey);
				}
			}
		});
		if(yard[0] == null){
			LOGGER.error("Yard not found for site coordinates [" + inSiteCoordinate + "]");
		}
		return yard[0];
	}

	/**
	 * Given a site scope coordinage, returns its xpsMessageMetaData
	 * @param inSiteCoordinate - facility site scope coordinate (OPR/CPX/FCY/YRD)
	 * @return the yard's message context, or null if none is found
	 */
	public IXpsMessageContext getXpsMessageContext(final String inSiteCoordinate){
		// Reads the cache outside any transaction. The gkey is cast to Long, so a key of another
		// type would throw ClassCastException.
		Serializable yardGkey = YARD_SCOPE_MAP.get(inSiteCoordinate);
		if(yardGkey == null){
			LOGGER.error("Yard might not be active or it's XpsImportState might not be in READY, please check your scope coordinates <" + inSiteCoordinate+">" );
			return null;
		}
		final IXpsMessageContextFactory xpsMessageContextFactory = (IXpsMessageContextFactory)Roastery.getBean("xpsMessageContextFactory");
		IXpsMessageContext xpsMessageContext = xpsMessageContextFactory.getXpsMessageContextForYard((Long)yardGkey);
		if(xpsMessageContext == null){
			LOGGER.error("No xpsMessageContext found for scopeCoordinate <" + inSiteCoordinate+">" );
		}
		return xpsMessageContext;
	}



	/**
	 * Checking under the class lock means that instances created at the same time trigger only one
	 * load. Only YARD_SCOPE_MAP is tested, so when no yard qualifies the maps stay empty and every
	 * new instance reloads.
	 */
	private void initiateCoordinatesIfEmpty() {
		synchronized (N4ScopeAware.class) {
			if (!YARD_SCOPE_MAP.isEmpty()) {
				return;
			}
			loadCoordinates();
		}
	}

	/**
	 * Can be called again: entries are added or overwritten by scope name or gkey, never removed.
	 * Each yard's facility, complex and operator are followed to build its coordinates.
	 */
	public void loadCoordinates() {
		final UserContext uc = UserContextUtils.getSystemUserContext();
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(uc);
		final IXpsYard[][] yardEntities = new IXpsYard[1][];
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				List<Yard> yards = Yard.findActiveImportReadyYards();
				for (Yard yrd : yards) {
					final String scopeName = yrd.getScopeName();
					Facility fcy = yrd.getYrdFacility();
					Complex cpx = fcy.getFcyComplex();
					Operator opr = cpx.getCpxOperator();
					YARD_COORDINATES_MAP.put(scopeName, N4EntityScoper.buildScopeCoordinates(opr, cpx, fcy, yrd));
					YARD_SCOPE_MAP.put(scopeName, yrd.getPrimaryKey());
					YARD_GKEYS_MAP.put(yrd.getPrimaryKey(), scopeName);
				}

			}
		});
	}

	/**
	 * Static and shared by every instance. The synchronized wrappers make single get and put calls
	 * thread-safe; they do not make a whole load atomic.
	 */
	private static final Map<Serializable, String> YARD_GKEYS_MAP = Collections.synchronizedMap(new HashMap<Serializable, String>());
	private static final Map<String, Serializable> YARD_SCOPE_MAP = Collections.synchronizedMap(new HashMap<String, Serializable>());
	private static final Map<String, ScopeCoordinates> YARD_COORDINATES_MAP = Collections.synchronizedMap(new HashMap<String, ScopeCoordinates>());
	private static final Logger LOGGER = Logger.getLogger(N4ScopeAware.class);

}
