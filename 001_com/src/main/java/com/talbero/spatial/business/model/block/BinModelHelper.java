package com.talbero.spatial.business.model.block;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.spatial.BinField;
import com.talbero.spatial.BlockField;
import com.talbero.spatial.business.model.AbstractBin;

import java.util.List;

/**
 * Helpers over the bin tree of the block hierarchy and its name tables.
 */
public class BinModelHelper {

	private BinModelHelper() {
	}

	/**
	 * The block a bin of the model is in: the bin itself when it is a block, else its ancestor at
	 * block level; null when the bin is above block level or not in a block.
	 */
	public static AbstractBlock getBlockFromModelBin(AbstractBin inBin) {
		if (inBin == null) {
			return null;
		}
		if (AbstractBin.isBinInstanceOf(inBin, AbstractBlock.class)) {
			return HibernateApi.getInstance().downcast(inBin, AbstractBlock.class);
		}
		Long level = inBin.getBinLevel();
		if (level == null || level <= AbstractBlock.BLOCK_LEVEL) {
			return null;
		}
		AbstractBin ancestor = inBin.findAncestorBinAtLevel(AbstractBlock.BLOCK_LEVEL);
		return AbstractBin.isBinInstanceOf(ancestor, AbstractBlock.class) ? HibernateApi.getInstance().downcast(ancestor, AbstractBlock.class) : null;
	}

	/**
	 * The user name the name table gives the logical position, or null when there is no table or no
	 * name at the position.
	 */
	public static String findUserName(HibernatingEntity inNameTable, Long inLogicalPosition) {
		if (inNameTable == null || inLogicalPosition == null) {
			return null;
		}
		DomainQuery dq = QueryUtils.createDomainQuery("BinName")
				.addDqField(BinField.BNM_USER_NAME)
				.addDqPredicate(PredicateFactory.eq(BinField.BNM_NAME_TABLE, inNameTable.getPrimaryKey()))
				.addDqPredicate(PredicateFactory.eq(BinField.BNM_LOGICAL_POSITION, inLogicalPosition));
		QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		if (result.getTotalResultCount() == 0) {
			return null;
		}
		Object name = result.getValue(0, BinField.BNM_USER_NAME);
		return name == null ? null : name.toString();
	}

	/**
	 * The lowest (or highest) row index of the sections of the block; 0 when it has none.
	 */
	public static long findRowIndexBound(AbstractBlock inBlock, boolean inMin) {
		DomainQuery dq = QueryUtils.createDomainQuery("AbstractSection")
				.addDqPredicate(PredicateFactory.eq(BinField.ABN_PARENT_BIN, inBlock.getAbnGkey()))
				.addDqPredicate(PredicateFactory.isNotNull(BlockField.ASN_ROW_INDEX));
		List sections = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		Long bound = null;
		for (Object o : sections) {
			Long index = ((AbstractSection) o).getAsnRowIndex();
			if (bound == null || (inMin ? index < bound : index > bound)) {
				bound = index;
			}
		}
		return bound == null ? 0L : bound;
	}

	/**
	 * The lowest (or highest) column index of the stacks of the block; 0 when it has none.
	 */
	public static long findColumnIndexBound(AbstractBlock inBlock, boolean inMin) {
		DomainQuery dq = QueryUtils.createDomainQuery("AbstractStack")
				.addDqPredicate(PredicateFactory.eq(
						MetafieldIdFactory.getCompoundMetafieldId(BinField.ABN_PARENT_BIN, BinField.ABN_PARENT_BIN),
						inBlock.getAbnGkey()))
				.addDqPredicate(PredicateFactory.isNotNull(BlockField.AST_COL_INDEX));
		List stacks = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		Long bound = null;
		for (Object o : stacks) {
			Long index = ((AbstractStack) o).getAstColIndex();
			if (bound == null || (inMin ? index < bound : index > bound)) {
				bound = index;
			}
		}
		return bound == null ? 0L : bound;
	}
}
