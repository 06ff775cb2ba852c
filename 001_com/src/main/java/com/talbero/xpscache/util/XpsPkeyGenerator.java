package com.talbero.xpscache.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.xpscache.XpsDbManagerId;
import org.apache.log4j.Logger;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Generates the XPS primary keys (pkeys) of entities shared with the XPS cache. A pkey is an int,
 * unique among the entities of its kind within the scope (yard or facility) they belong to. Keys are
 * drawn at random in the range and checked against the entities already in the scope.
 */
public class XpsPkeyGenerator {

	/** The default range of pkeys: every int but 0. */
	public static final long DEFAULT_MIN_PKEY = Integer.MIN_VALUE;
	public static final long DEFAULT_MAX_PKEY = Integer.MAX_VALUE;

	private static final int MAX_ATTEMPTS = 100;
	private static final Random RANDOM = new SecureRandom();

	private XpsPkeyGenerator() {
	}

	/**
	 * A new pkey for the entity registered in {@link XpsDbManagerId}, unique in the scope.
	 */
	public static Long generate(String inEntityName, MetafieldId inPkeyField, MetafieldId inScopeField, Serializable inScopeKey) {
		Integer tableId = XpsDbManagerId.getTableId(inEntityName);
		return generate(DEFAULT_MIN_PKEY, DEFAULT_MAX_PKEY, tableId == null ? -1 : tableId, inEntityName, inPkeyField, inScopeField, inScopeKey);
	}

	/**
	 * A new pkey for the entity of the XPS table, unique in the scope.
	 */
	public static Long generate(int inTableId, String inEntityName, MetafieldId inPkeyField, MetafieldId inScopeField, Serializable inScopeKey) {
		return generate(DEFAULT_MIN_PKEY, DEFAULT_MAX_PKEY, inTableId, inEntityName, inPkeyField, inScopeField, inScopeKey);
	}

	/**
	 * A new pkey in [inMinPkey, inMaxPkey] for the entity of the XPS table, unique in the scope.
	 */
	public static Long generate(long inMinPkey, long inMaxPkey, int inTableId, String inEntityName, MetafieldId inPkeyField,
								MetafieldId inScopeField, Serializable inScopeKey) {
		if (inMaxPkey < inMinPkey) {
			throw BizFailure.createProgrammingFailure("pkey range of " + inEntityName + " is empty: " + inMinPkey + ".." + inMaxPkey);
		}
		if (inTableId >= 0) {
			XpsDbManagerId.registerEntity(inEntityName, inTableId);
		}
		long span = inMaxPkey - inMinPkey + 1;
		for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
			long candidate = inMinPkey + (long) (RANDOM.nextDouble() * span);
			if (candidate == 0L || candidate > inMaxPkey) {
				continue;
			}
			if (!isPkeyInUse(inEntityName, inPkeyField, candidate, inScopeField, inScopeKey)) {
				return candidate;
			}
			LOGGER.debug("pkey " + candidate + " of " + inEntityName + " is in use, drawing again");
		}
		throw BizFailure.createProgrammingFailure("no free pkey for " + inEntityName + "(" + inTableId + ") after " + MAX_ATTEMPTS + " attempts");
	}

	private static boolean isPkeyInUse(String inEntityName, MetafieldId inPkeyField, long inPkey, MetafieldId inScopeField,
									   Serializable inScopeKey) {
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
				.addDqPredicate(PredicateFactory.eq(inPkeyField, inPkey));
		if (inScopeField != null) {
			dq.addDqPredicate(PredicateFactory.eq(inScopeField, inScopeKey));
		}
		return HibernateApi.getInstance().existsByDomainQuery(dq);
	}

	private static final Logger LOGGER = Logger.getLogger(XpsPkeyGenerator.class);
}
