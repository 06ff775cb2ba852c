package com.talbero.spatial.business.model.block;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;

/**
 * A stack of a section: one column of a row, a bin at level 4 on which units are stacked in tiers.
 */
public abstract class AbstractStack extends AbstractBin {

	private Long astColIndex;

	/**
	 * The name of the column in the naming: the name the column name table of the section gives the
	 * column index, else the name of the stack.
	 */
	public String getColumnName(BinNameTypeEnum inBinNameType) {
		AbstractBin parent = getAbnParentBin();
		if (parent != null && isBinInstanceOf(parent, AbstractSection.class)) {
			AbstractSection section = HibernateApi.getInstance().downcast(parent, AbstractSection.class);
			String name = section.findColumnUserName(getAstColIndex());
			if (name != null) {
				return name;
			}
		}
		return getBinName(inBinNameType);
	}

	public Long getAstColIndex() {
		return astColIndex;
	}

	public void setAstColIndex(Long inAstColIndex) {
		astColIndex = inAstColIndex;
	}
}
