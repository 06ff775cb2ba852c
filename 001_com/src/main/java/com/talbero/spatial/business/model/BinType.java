/*
 * Persistent bin type, looked up by its string id and told apart by its generated key. Each type
 * links to the context it belongs to.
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
 * The type of a bin, e.g. "ABM_BLOCK", "ABM_SECTION", "ABM_STACK"; each type belongs to a context.
 */
public class BinType extends HibernatingEntity implements Serializable {

	/**
	 * Generated key. It is the primary key and the equality key, and it is the value
	 * findDescendantsOfBinType matches bins against.
	 */
	private Long btpGkey;
	private String btpId;
	private String btpDescription;
	/**
	 * Bin queries reach the context through this link, on the compound path from bin type to
	 * context, to keep only the bins of one context.
	 */
	private BinContext btpContext;

	/**
	 * The bin type with the id, or null when there is none.
	 */
	public static BinType findBinType(String inId) {
		DomainQuery dq = QueryUtils.createDomainQuery("BinType")
				.addDqPredicate(PredicateFactory.eq(BinField.BTP_ID, inId));
		// Asks for a unique entity, so at most one type is expected per id.
		return (BinType) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public Serializable getPrimaryKey() {
		return getBtpGkey();
	}

	@Override
	public boolean equals(Object inObj) {
		if (this == inObj) {
			return true;
		}
		// A type with no key equals only itself, through the identity check above. Otherwise,
		// types with the same key are equal.
		if (!(inObj instanceof BinType) || btpGkey == null) {
			return false;
		}
		return btpGkey.equals(((BinType) inObj).getBtpGkey());
	}

	@Override
	public int hashCode() {
		// Uses the identity hash when there is no key, in line with equals.
		return btpGkey == null ? System.identityHashCode(this) : btpGkey.hashCode();
	}

	public Long getBtpGkey() {
		return btpGkey;
	}

	protected void setBtpGkey(Long inBtpGkey) {
		btpGkey = inBtpGkey;
	}

	public String getBtpId() {
		return btpId;
	}

	public void setBtpId(String inBtpId) {
		btpId = inBtpId;
	}

	public String getBtpDescription() {
		return btpDescription;
	}

	public void setBtpDescription(String inBtpDescription) {
		btpDescription = inBtpDescription;
	}

	public BinContext getBtpContext() {
		return btpContext;
	}

	public void setBtpContext(BinContext inBtpContext) {
		btpContext = inBtpContext;
	}
}
