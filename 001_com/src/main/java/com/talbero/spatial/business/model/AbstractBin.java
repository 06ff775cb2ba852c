package com.talbero.spatial.business.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.spatial.BinField;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.block.AbstractBlock;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.proxy.HibernateProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A bin of the spatial model: a named region (yard model, block, section, stack, ...) in a tree of
 * bins. The level of a bin is its depth in the tree: the yard model is at level 1, its blocks at 2,
 * sections at 3 and stacks at 4. The name of a bin is its full internal name (e.g. "A01B" for a
 * stack), the slot of a position is that name followed by "." and the tier name.
 */
public abstract class AbstractBin extends HibernatingEntity implements Serializable {

	private Long abnGkey;
	private String abnName;
	private String abnNameAlt;
	private String abnLongName;
	private String abnSubType;
	private Long abnBinLevel;
	private AbstractBin abnParentBin;
	private BinType abnBinType;
	private Double abnGeodeticAnchorLatitude;
	private Double abnGeodeticAnchorLongitude;
	private Double abnGeodeticAnchorOrientation;
	private String abnCenterline;
	private String abnPolygon;
	private Double abnVerticalMax;
	private Double abnVerticalMin;
	private Long abnZIndexMax;
	private Long abnZIndexMin;
	private Set abnBinNameTableSet = new HashSet();
	private LifeCycleStateEnum abnLifeCycleState;

	/** The deepest descendant below a bin that the descendant queries reach. */
	private static final int MAX_DESCENDANT_DEPTH = 6;

	/** The separator between the name of a bin and the tier name in a slot. */
	public static final char TIER_SEPARATOR = '.';

	/**
	 * Whether the bin, looked at through any lazy proxy, is an instance of the class.
	 */
	public static boolean isBinInstanceOf(AbstractBin inBin, Class inClass) {
		if (inBin == null || inClass == null) {
			return false;
		}
		Object bin = inBin;
		if (bin instanceof HibernateProxy) {
			bin = ((HibernateProxy) bin).getHibernateLazyInitializer().getImplementation();
		}
		return inClass.isInstance(bin);
	}

	@Override
	public Serializable getPrimaryKey() {
		return getAbnGkey();
	}

	@Override
	public boolean equals(Object inObj) {
		if (this == inObj) {
			return true;
		}
		Object pKey = getAbnGkey();
		if (pKey == null || !(inObj instanceof AbstractBin)) {
			return false;
		}
		return pKey.equals(((AbstractBin) inObj).getAbnGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getAbnGkey();
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	@Override
	public String toString() {
		return "Bin[" + abnName + "/" + abnBinLevel + "]";
	}

	//---------------------------------------------------------------- tree

	/**
	 * The level of the bin in the tree (1 for a yard model).
	 */
	public Long getBinLevel() {
		return getAbnBinLevel();
	}

	/**
	 * The ancestor of the bin at the level, or null when the level is not above the level of this bin
	 * or no ancestor is at that level.
	 */
	public AbstractBin findAncestorBinAtLevel(long inAncestorLevel) {
		Long level = getBinLevel();
		if (level == null || inAncestorLevel >= level) {
			LOGGER.warn("inAncestorLevel (want) " + inAncestorLevel + " is not above the level (have) " + level + " of bin " + getAbnName());
			return null;
		}
		AbstractBin bin = getAbnParentBin();
		while (bin != null) {
			Long binLevel = bin.getBinLevel();
			if (binLevel != null && binLevel == inAncestorLevel) {
				return bin;
			}
			bin = bin.getAbnParentBin();
		}
		return null;
	}

	/**
	 * The query of the bins below this one in the context (all contexts when null).
	 *
	 * @param inIncludeSelf whether this bin is part of the result too
	 */
	public DomainQuery getAllDescendantBinsDq(BinContext inContext, boolean inIncludeSelf) {
		Junction ancestry = PredicateFactory.disjunction();
		MetafieldId parentPath = BinField.ABN_PARENT_BIN;
		for (int depth = 1; depth <= MAX_DESCENDANT_DEPTH; depth++) {
			ancestry.add(PredicateFactory.eq(parentPath, getAbnGkey()));
			parentPath = MetafieldIdFactory.getCompoundMetafieldId(BinField.ABN_PARENT_BIN, parentPath);
		}
		if (inIncludeSelf) {
			ancestry.add(PredicateFactory.eq(BinField.ABN_GKEY, getAbnGkey()));
		}
		DomainQuery dq = QueryUtils.createDomainQuery("AbstractBin")
				.addDqPredicate(ancestry)
				.addDqOrdering(Ordering.asc(BinField.ABN_BIN_LEVEL))
				.addDqOrdering(Ordering.asc(BinField.ABN_NAME));
		addContextPredicate(dq, inContext);
		return dq;
	}

	/**
	 * The bins directly below this one in the context (all contexts when null).
	 *
	 * @param inOrderByName whether the bins are ordered by name
	 */
	public List<AbstractBin> findOwnedBins(BinContext inContext, boolean inOrderByName) {
		DomainQuery dq = QueryUtils.createDomainQuery("AbstractBin")
				.addDqPredicate(PredicateFactory.eq(BinField.ABN_PARENT_BIN, getAbnGkey()));
		addContextPredicate(dq, inContext);
		if (inOrderByName) {
			dq.addDqOrdering(Ordering.asc(BinField.ABN_NAME));
		}
		return new ArrayList<AbstractBin>(HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
	}

	/**
	 * The bins below this one of the type, ordered by name.
	 */
	public List<AbstractBin> findDescendantsOfBinType(BinType inBinType) {
		List<AbstractBin> result = new ArrayList<AbstractBin>();
		if (inBinType == null) {
			return result;
		}
		DomainQuery dq = getAllDescendantBinsDq(null, false)
				.addDqPredicate(PredicateFactory.eq(BinField.ABN_BIN_TYPE, inBinType.getBtpGkey()));
		result.addAll(HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
		return result;
	}

	/**
	 * The bin below this one named by the internal slot string (a bin name, optionally followed by
	 * "." and a tier name), in the context (all contexts when null); null when there is none.
	 */
	public AbstractBin findDescendantBinFromInternalSlotString(String inSlot, BinContext inContext) {
		String binName = stripTier(inSlot);
		if (StringUtils.isBlank(binName)) {
			return null;
		}
		AbstractBin bin = findDescendantByName(BinField.ABN_NAME, binName, inContext);
		if (bin == null) {
			bin = findDescendantByName(BinField.ABN_NAME_ALT, binName, inContext);
		}
		return bin;
	}

	private AbstractBin findDescendantByName(MetafieldId inNameField, String inName, BinContext inContext) {
		DomainQuery dq = getAllDescendantBinsDq(inContext, false)
				.addDqPredicate(PredicateFactory.eq(inNameField, inName));
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (found.isEmpty()) {
			return null;
		}
		if (found.size() > 1) {
			LOGGER.debug("slot " + inName + " names " + found.size() + " bins below " + getAbnName() + ", taking the one of the top level");
		}
		return (AbstractBin) found.get(0);
	}

	private static void addContextPredicate(DomainQuery inOutDq, BinContext inContext) {
		if (inContext != null) {
			inOutDq.addDqPredicate(PredicateFactory.eq(
					MetafieldIdFactory.getCompoundMetafieldId(BinField.ABN_BIN_TYPE, BinField.BTP_CONTEXT), inContext.getBcxGkey()));
		}
	}

	/**
	 * The slot without its tier part.
	 */
	public static String stripTier(String inSlot) {
		if (inSlot == null) {
			return null;
		}
		String slot = inSlot.trim();
		int dot = slot.lastIndexOf(TIER_SEPARATOR);
		return dot < 0 ? slot : slot.substring(0, dot);
	}

	//---------------------------------------------------------------- names

	/**
	 * The name of the bin in the naming; the alternate name falls back on the standard one.
	 */
	public String getBinName(BinNameTypeEnum inBinNameType) {
		if (BinNameTypeEnum.ALTERNATE.equals(inBinNameType) && StringUtils.isNotBlank(getAbnNameAlt())) {
			return getAbnNameAlt();
		}
		return getAbnName();
	}

	/**
	 * The name of the bin in the naming, followed by "." and the tier name when one is given.
	 */
	public String getBinNameWithTier(BinNameTypeEnum inBinNameType, String inTierName) {
		String name = getBinName(inBinNameType);
		if (StringUtils.isBlank(inTierName)) {
			return name;
		}
		return name + TIER_SEPARATOR + inTierName.trim();
	}

	/**
	 * The full position of the bin as shown to users, with the tier when one is given.
	 */
	public String getUiFullPositionWithTier(BinNameTypeEnum inBinNameType, String inTierName) {
		return getBinNameWithTier(inBinNameType, inTierName);
	}

	/**
	 * The name of the tier (1 for the ground) in the bin: the name the tier name table of the block of
	 * the bin gives it, else the tier number.
	 */
	public String getTierName(Long inTier) {
		if (inTier == null) {
			return null;
		}
		AbstractBlock block = findOwningBlock();
		if (block != null) {
			String name = block.findTierUserName(inTier);
			if (name != null) {
				return name;
			}
		}
		return String.valueOf(inTier);
	}

	/**
	 * The block the bin is in: itself when it is a block, else its ancestor at block level.
	 */
	protected AbstractBlock findOwningBlock() {
		if (isBinInstanceOf(this, AbstractBlock.class)) {
			return HibernateApi.getInstance().downcast(this, AbstractBlock.class);
		}
		Long level = getBinLevel();
		if (level == null || level <= AbstractBlock.BLOCK_LEVEL) {
			return null;
		}
		AbstractBin block = findAncestorBinAtLevel(AbstractBlock.BLOCK_LEVEL);
		return isBinInstanceOf(block, AbstractBlock.class) ? HibernateApi.getInstance().downcast(block, AbstractBlock.class) : null;
	}

	//---------------------------------------------------------------- accessors

	public Long getAbnGkey() {
		return abnGkey;
	}

	protected void setAbnGkey(Long inAbnGkey) {
		abnGkey = inAbnGkey;
	}

	public String getAbnName() {
		return abnName;
	}

	public void setAbnName(String inAbnName) {
		abnName = inAbnName;
	}

	public String getAbnNameAlt() {
		return abnNameAlt;
	}

	public void setAbnNameAlt(String inAbnNameAlt) {
		abnNameAlt = inAbnNameAlt;
	}

	public String getAbnLongName() {
		return abnLongName;
	}

	public void setAbnLongName(String inAbnLongName) {
		abnLongName = inAbnLongName;
	}

	public String getAbnSubType() {
		return abnSubType;
	}

	public void setAbnSubType(String inAbnSubType) {
		abnSubType = inAbnSubType;
	}

	public Long getAbnBinLevel() {
		return abnBinLevel;
	}

	public void setAbnBinLevel(Long inAbnBinLevel) {
		abnBinLevel = inAbnBinLevel;
	}

	public AbstractBin getAbnParentBin() {
		return abnParentBin;
	}

	public void setAbnParentBin(AbstractBin inAbnParentBin) {
		abnParentBin = inAbnParentBin;
	}

	public BinType getAbnBinType() {
		return abnBinType;
	}

	public void setAbnBinType(BinType inAbnBinType) {
		abnBinType = inAbnBinType;
	}

	public Double getAbnGeodeticAnchorLatitude() {
		return abnGeodeticAnchorLatitude;
	}

	public void setAbnGeodeticAnchorLatitude(Double inLatitude) {
		abnGeodeticAnchorLatitude = inLatitude;
	}

	public Double getAbnGeodeticAnchorLongitude() {
		return abnGeodeticAnchorLongitude;
	}

	public void setAbnGeodeticAnchorLongitude(Double inLongitude) {
		abnGeodeticAnchorLongitude = inLongitude;
	}

	public Double getAbnGeodeticAnchorOrientation() {
		return abnGeodeticAnchorOrientation;
	}

	public void setAbnGeodeticAnchorOrientation(Double inOrientation) {
		abnGeodeticAnchorOrientation = inOrientation;
	}

	public String getAbnCenterline() {
		return abnCenterline;
	}

	public void setAbnCenterline(String inAbnCenterline) {
		abnCenterline = inAbnCenterline;
	}

	public String getAbnPolygon() {
		return abnPolygon;
	}

	public void setAbnPolygon(String inAbnPolygon) {
		abnPolygon = inAbnPolygon;
	}

	public Double getAbnVerticalMax() {
		return abnVerticalMax;
	}

	public void setAbnVerticalMax(Double inAbnVerticalMax) {
		abnVerticalMax = inAbnVerticalMax;
	}

	public Double getAbnVerticalMin() {
		return abnVerticalMin;
	}

	public void setAbnVerticalMin(Double inAbnVerticalMin) {
		abnVerticalMin = inAbnVerticalMin;
	}

	public Long getAbnZIndexMax() {
		return abnZIndexMax;
	}

	public void setAbnZIndexMax(Long inAbnZIndexMax) {
		abnZIndexMax = inAbnZIndexMax;
	}

	public Long getAbnZIndexMin() {
		return abnZIndexMin;
	}

	public void setAbnZIndexMin(Long inAbnZIndexMin) {
		abnZIndexMin = inAbnZIndexMin;
	}

	public Set getAbnBinNameTableSet() {
		return abnBinNameTableSet;
	}

	public void setAbnBinNameTableSet(Set inAbnBinNameTableSet) {
		abnBinNameTableSet = inAbnBinNameTableSet;
	}

	public LifeCycleStateEnum getAbnLifeCycleState() {
		return abnLifeCycleState;
	}

	public void setAbnLifeCycleState(LifeCycleStateEnum inAbnLifeCycleState) {
		abnLifeCycleState = inAbnLifeCycleState;
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractBin.class);
}
