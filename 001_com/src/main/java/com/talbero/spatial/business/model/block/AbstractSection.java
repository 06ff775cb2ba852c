package com.talbero.spatial.business.model.block;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;

/**
 * A section of a block: a row of stacks, a bin at level 3. The section holds the name table of the
 * columns of its stacks.
 */
public abstract class AbstractSection extends AbstractBin {

	private Long asnRowIndex;
	private Long asnColTableOffset;
	private Long asnRowPairedFrom;
	private Long asnRowPairedInto;
	private HibernatingEntity asnConvIdCol;

	/**
	 * The name of the row in the naming: the name the row name table of the block gives the row
	 * index, else the name of the section.
	 */
	public String getRowName(BinNameTypeEnum inBinNameType) {
		AbstractBin parent = getAbnParentBin();
		if (parent != null && isBinInstanceOf(parent, AbstractBlock.class) && getAsnRowIndex() != null) {
			AbstractBlock block = HibernateApi.getInstance().downcast(parent, AbstractBlock.class);
			String name = block.findRowUserName(inBinNameType, getAsnRowIndex());
			if (name != null) {
				return name;
			}
		}
		return getBinName(inBinNameType);
	}

	/**
	 * The user name the column name table of the section gives the column index, shifted by the
	 * column table offset; null when there is no table or name.
	 */
	public String findColumnUserName(Long inColIndex) {
		if (inColIndex == null) {
			return null;
		}
		long offset = getAsnColTableOffset() == null ? 0L : getAsnColTableOffset();
		return BinModelHelper.findUserName(getAsnConvIdCol(), inColIndex + offset);
	}

	public Long getAsnRowIndex() {
		return asnRowIndex;
	}

	public void setAsnRowIndex(Long inAsnRowIndex) {
		asnRowIndex = inAsnRowIndex;
	}

	public Long getAsnColTableOffset() {
		return asnColTableOffset;
	}

	public void setAsnColTableOffset(Long inAsnColTableOffset) {
		asnColTableOffset = inAsnColTableOffset;
	}

	public Long getAsnRowPairedFrom() {
		return asnRowPairedFrom;
	}

	public void setAsnRowPairedFrom(Long inAsnRowPairedFrom) {
		asnRowPairedFrom = inAsnRowPairedFrom;
	}

	public Long getAsnRowPairedInto() {
		return asnRowPairedInto;
	}

	public void setAsnRowPairedInto(Long inAsnRowPairedInto) {
		asnRowPairedInto = inAsnRowPairedInto;
	}

	public HibernatingEntity getAsnConvIdCol() {
		return asnConvIdCol;
	}

	public void setAsnConvIdCol(HibernatingEntity inAsnConvIdCol) {
		asnConvIdCol = inAsnConvIdCol;
	}
}
