/*
 * Persistent bin context, looked up by its string id and told apart by its generated key. Bins are
 * filtered by context through the context of their bin type.
 */
package com.talbero.spatial.business.model;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.spatial.BinField;

import java.io.Serializable;

/**
 * A context in which bins are seen, e.g. "STOWAGE_CONTAINERS"; bin types belong to a context.
 */
public class BinContext extends HibernatingEntity implements Serializable {

	/**
	 * Generated key. It is the primary key and the equality key, and it is the value AbstractBin
	 * matches when it narrows a bin query to one context.
	 */
	private Long bcxGkey;
	private String bcxId;
	private String bcxDescription;

	/**
	 * The context with the id, or null when there is none.
	 */
	public static BinContext findBinContext(String inId) {
		DomainQuery dq = QueryUtils.createDomainQuery("BinContext")
				.addDqPredicate(PredicateFactory.eq(BinField.BCX_ID, inId));
		// Asks for a unique entity, so at most one context is expected per id.
		return (BinContext) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public Serializable getPrimaryKey() {
		return getBcxGkey();
	}

	@Override
	public boolean equals(Object inObj) {
		if (this == inObj) {
			return true;
		}
		// A context with no key equals only itself, through the identity check above. Two contexts
		// with the same key are equal even as different instances.
		if (!(inObj instanceof BinContext) || bcxGkey == null) {
			return false;
		}
		return bcxGkey.equals(((BinContext) inObj).getBcxGkey());
	}

	@Override
	public int hashCode() {
		// The identity hash for a context with no key keeps hashCode in line with equals.
		return bcxGkey == null ? System.identityHashCode(this) : bcxGkey.hashCode();
	}

	public Long getBcxGkey() {
		return bcxGkey;
	}

	protected void setBcxGkey(Long inBcxGkey) {
		bcxGkey = inBcxGkey;
	}

	public String getBcxId() {
		return bcxId;
	}

	public void setBcxId(String inBcxId) {
		bcxId = inBcxId;
	}

	public String getBcxDescription() {
		return bcxDescription;
	}

	public void setBcxDescription(String inBcxDescription) {
		bcxDescription = inBcxDescription;
	}
}
