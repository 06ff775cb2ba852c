package com.talbero.spatial.business.model.block;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.spatial.BinField;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;
import java.util.List;

/**
 * A block of the spatial model: a bin at level 2 below a yard model, made of sections (rows) that
 * are made of stacks (columns). The block holds the name tables of its rows and tiers.
 */
public abstract class AbstractBlock extends AbstractBin {

	/** The level of blocks in the bin tree. */
	public static final long BLOCK_LEVEL = 2L;

	private HibernatingEntity ablConvIdRowStd;
	private HibernatingEntity ablConvIdRowAlt;
	private HibernatingEntity ablConvIdTier;

	/**
	 * The block with the code (its name) directly below the yard model, or null when there is none.
	 */
	public static AbstractBlock findYardBlockByCode(Serializable inYardModelGkey, String inBlockCode) {
		if (inYardModelGkey == null || inBlockCode == null) {
			return null;
		}
		DomainQuery dq = QueryUtils.createDomainQuery("AbstractBlock")
				.addDqPredicate(PredicateFactory.eq(BinField.ABN_PARENT_BIN, inYardModelGkey))
				.addDqPredicate(PredicateFactory.eq(BinField.ABN_NAME, inBlockCode.trim()));
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return found.isEmpty() ? null : HibernateApi.getInstance().downcast(found.get(0), AbstractBlock.class);
	}

	/**
	 * The code of the block.
	 */
	public String getBlockName() {
		return getAbnName();
	}

	/**
	 * The user name the tier name table of the block gives the tier, or null when the block has no
	 * table or the table does not name the tier.
	 */
	public String findTierUserName(Long inTier) {
		return BinModelHelper.findUserName(getAblConvIdTier(), inTier);
	}

	/**
	 * The user name the row name table of the naming gives the row index; the alternate naming falls
	 * back on the standard table.
	 */
	public String findRowUserName(BinNameTypeEnum inBinNameType, Long inRowIndex) {
		HibernatingEntity table = BinNameTypeEnum.ALTERNATE.equals(inBinNameType) && getAblConvIdRowAlt() != null
				? getAblConvIdRowAlt() : getAblConvIdRowStd();
		return BinModelHelper.findUserName(table, inRowIndex);
	}

	public long getMinRow() {
		return BinModelHelper.findRowIndexBound(this, true);
	}

	public long getMaxRow() {
		return BinModelHelper.findRowIndexBound(this, false);
	}

	public long getMinColumn() {
		return BinModelHelper.findColumnIndexBound(this, true);
	}

	public long getMaxColumn() {
		return BinModelHelper.findColumnIndexBound(this, false);
	}

	public HibernatingEntity getAblConvIdRowStd() {
		return ablConvIdRowStd;
	}

	public void setAblConvIdRowStd(HibernatingEntity inAblConvIdRowStd) {
		ablConvIdRowStd = inAblConvIdRowStd;
	}

	public HibernatingEntity getAblConvIdRowAlt() {
		return ablConvIdRowAlt;
	}

	public void setAblConvIdRowAlt(HibernatingEntity inAblConvIdRowAlt) {
		ablConvIdRowAlt = inAblConvIdRowAlt;
	}

	public HibernatingEntity getAblConvIdTier() {
		return ablConvIdTier;
	}

	public void setAblConvIdTier(HibernatingEntity inAblConvIdTier) {
		ablConvIdTier = inAblConvIdTier;
	}
}
