package com.talbero.argo.business.xps.model;

import com.google.common.collect.ImmutableSet;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeCheZoneAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCheZoneMutator;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.block.AbstractBlock;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This class represents a Che Assigned Zone.
 * It is assigned a Yard Block with a Row and Column Range, or a Rail Track range, and belongs to a Yard and a CHE.
 */
public class CheZone extends CheZoneHbr implements Auditable, IXpeCheZoneAccessor, IXpeCheZoneMutator {

	/**
	 * Every audit event is passed through unchanged, so none is suppressed or altered.
	 */
	@SuppressWarnings("unchecked")
	public AuditEvent vetAuditEvent(AuditEvent inEvent) {
		return inEvent;
	}
	
	public String toString() {
		return "CheZone[" + getChezoneGkey() + ':' + getChezoneSelBlock() + ':' + getChezoneCheId() + ']';
	}

	public CheZone() {
	}

	public CheZone(@NotNull Che inChe, @NotNull Yard inYard, @NotNull AbstractBlock inBlock) {
		// The zone covers the whole block, with its int row and column bounds widened to Long; no
		// CHE kind or grounded-block check is made here.
		this(inChe, inYard, inBlock, inBlock.getMinRow(), inBlock.getMaxRow(), inBlock.getMinColumn(), inBlock.getMaxColumn());
	}

	/**
	 * Che, yard and block must be non-null. The Sel and Ord ranges start out identical, and the
	 * PKEY is generated unique within the given yard.
	 */
	public CheZone(Che inChe, Yard inYard, AbstractBlock inBlock, Long inMinRow, Long inMaxRow, Long inMinCol, Long inMaxCol) {
		// Set the CHE Id.
		setChezoneCheId(inChe.getCheId());

		// Set the Block
		setChezoneSelBlock(inBlock.getBlockName());

		setChezoneSelFirstRow(inMinRow);
		setChezoneSelLastRow(inMaxRow);
		setChezoneSelFirstColumn(inMinCol);
		setChezoneSelLastColumn(inMaxCol);

		// The Ord range is set to the same values as the Sel range; updateCheZone keeps the two in
		// step.
		setChezoneOrdFirstRow(inMinRow);
		setChezoneOrdLastRow(inMaxRow);
		setChezoneOrdFirstColumn(inMinCol);
		setChezoneOrdLastColumn(inMaxCol);

		setChezoneYard(inYard);

		// Generate the PKEY, unique within the Yard.
		setChezonePkey(XpsPkeyGenerator.generate(39, "CheZone", ArgoField.CHEZONE_PKEY, ArgoField.CHEZONE_YARD, inYard.getYrdGkey()));
	}


	/**
	 * This method will create the Che Zone object covering the full Row and Column range of the given Yard Block.
	 */
	public static CheZone createCheZone(Che inChe, Yard inYard, AbstractBlock inYardBlock) {
		// Unlike the seven-argument factory, this saves without validating the CHE kind or the
		// block.
		CheZone cheZone = new CheZone(inChe, inYard, inYardBlock);

		HibernateApi.getInstance().save(cheZone);
		return cheZone;
	}

	/**
	 * This object will create The Che Zones from the values provided
	 */
	public static void createCheZone(Che inChe, Yard inYard, AbstractBlock inBlock, Long inMinRow, Long inMaxRow, Long inMinCol, Long inMaxCol) throws BizViolation {
		// Verify that CHE Type is valid
		if (!ALLOWED_CHE_KINDS_FOR_ASSIGN_CHE_RANGE.contains(inChe.getCheKindEnum())) {
			// The CHE kind is checked before the bounds, so a disallowed kind is reported even
			// when the range is also invalid.
			throw BizViolation.create(ArgoPropertyKeys.DISALLOWED_CHE_TYPE_FOR_CHE_ZONE, null, inChe, inChe.getCheKindEnum());
		}

		// Check that Block, Row and Column values are valid
		checkBlockBounds(inBlock, inMinRow, inMaxRow, inMinCol, inMaxCol);

		// Create Object and Save
		CheZone cheZone = new CheZone(inChe, inYard, inBlock, inMinRow, inMaxRow, inMinCol, inMaxCol);

		HibernateApi.getInstance().save(cheZone);
	}

	/**
	 * Update this CheZone instance with valid values.
	 */
	public void updateCheZone(AbstractBlock inBlock, Long inMinRow, Long inMaxRow, Long inMinCol, Long inMaxCol) throws BizViolation {
		// Check that Block, Row and Column values are valid
		checkBlockBounds(inBlock, inMinRow, inMaxRow, inMinCol, inMaxCol);

		// Validation runs before any setter, so on a BizViolation this zone is left unchanged. The
		// CHE, yard and PKEY are never changed here.
		setChezoneSelBlock(inBlock.getBlockName());

		setChezoneSelFirstRow(inMinRow);
		setChezoneSelLastRow(inMaxRow);
		setChezoneSelFirstColumn(inMinCol);
		setChezoneSelLastColumn(inMaxCol);

		setChezoneOrdFirstRow(inMinRow);
		setChezoneOrdLastRow(inMaxRow);
		setChezoneOrdFirstColumn(inMinCol);
		setChezoneOrdLastColumn(inMaxCol);
	}

	/**
	 * The grounded-block check comes first, so a non-grounded block is reported as such rather
	 * than as invalid dimensions.
	 */
	private static void checkBlockBounds(AbstractBlock inBlock,  Long inMinRow,Long inMaxRow, Long inMinCol, Long inMaxCol) throws BizViolation {
		//Check input block is valid grounded block
		IArgoYardUtils yardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");
		if (!yardUtils.isBlockGroundedBlock(inBlock)) {
			throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_GROUNDED_BLOCK_ONLY, null, inBlock);
		}
		
		// Verify that the Block Rows and Columns are within Block Values
		if (isRangeValid(inMinRow, inMaxRow, inBlock.getMinRow(), inBlock.getMaxRow()) &&
			isRangeValid(inMinCol, inMaxCol, inBlock.getMinColumn(), inBlock.getMaxColumn())) {
			// Range is valid
		} else {
			throw BizViolation.create(ArgoPropertyKeys.CHE_ZONE_INVALID_DIMENSIONS, null, inBlock);
		}
	}

	/**
	 * Bounds are inclusive and all four values are unboxed, so none may be null. For block rows
	 * 1..10, 3..5 and 4..4 pass, while 0..4, 3..11 and 5..3 fail.
	 */
	private static boolean isRangeValid(Long inZoneMin, Long inZoneMax, Long inBlockMin, Long inBlockMax) {
		// Min Vals within   0K
		if (inZoneMin >= inBlockMin && inZoneMin <= inBlockMax) {
			// Min is within the block
		} else {
			return false;
		}

		// Max Vals within  OK
		if (inZoneMax >= inBlockMin && inZoneMax <= inBlockMax) {
			// Max is within the block
		} else {
			return false;
		}

		// Max is more than Min
		if (inZoneMin > inZoneMax) {
			return false;
		}
		return true;
	}

	/**
	 * This method will delete the CHE Zones against the Che and It's Yard.
	 */
	public static void deleteCheZonesInYardByCheId(Long inCheId, Long inYardGKey) {
		// Deletes by query without loading the zones, matching only on CHE id and yard gkey.
		DomainQuery dq = QueryUtils.createDomainQuery("CheZone")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_CHE_ID, inCheId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, inYardGKey));
		HibernateApi.getInstance().deleteByDomainQuery(dq);
	}

	/**
	 * This method will query all the Chezones belonging to the CHE specified in the current Yard.
	 */
	public static List<CheZone> queryAllCheZonesForChe(@NotNull Che inChe) {
		// The yard comes from the thread context, not from the CHE, so the result depends on the
		// caller's current yard.
		DomainQuery cheZoneQuery = QueryUtils.createDomainQuery("CheZone")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, ContextHelper.getThreadYardKey()))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_CHE_ID, inChe.getCheId()));

		return (List<CheZone>) HibernateApi.getInstance().findEntitiesByDomainQuery(cheZoneQuery);
	}

	/**
	 * Fill in the CHE name if missing, look up and set default Track Layout as the ChezoneSelBlock for
	 * non-BlockAnchored Chezones, and set the Chezone Min Max Track Values.
	 */
	@Override
	public void preProcessInsert(FieldChanges inOutMoreChanges) {
		// The superclass hook runs before any field is derived.
		super.preProcessInsert(inOutMoreChanges);
		final Yard yard = getChezoneYard();

		// The CHE name is filled in only when absent; if no CHE matches the id in this yard, it
		// stays null.
		if (getChezoneCheName() == null) {
			Che che = Che.findChe(getChezoneCheId(), yard);
			if (che != null) {
				setChezoneCheName(che.getCheShortName());
			}
		}

		// Only zones without a selected block, which are track-based zones, get their block and
		// track ordinals derived here.
		if (getChezoneSelBlock() == null) {
			if (getChezoneFirstTrackName() == null && getChezoneLastTrackName() == null) {
				// With neither track name set, the insert still goes ahead with a null selected
				// block.
				LOGGER.error("Unable to find Che Zone Block as both First and Last Track appear to be null");
			} else {
				AbstractBin yardModel = yard.getYrdBinModel();
				// The first track name is preferred for locating the track plan, and the last name
				// is used only when the first is null.
				String trackName = (getChezoneFirstTrackName() != null) ? getChezoneFirstTrackName() : getChezoneLastTrackName();
				AbstractBin railTrackBin = getYardUtils().findRailTrack(trackName, yardModel.getAbnGkey());
				// If the track is not found, no block or ordinals are set and nothing is logged.
				if (railTrackBin != null) {
					// The track's parent bin is its track plan, and the plan's trimmed name
					// becomes the selected block.
					AbstractBin trackPlanBin = railTrackBin.getAbnParentBin();
					String trackPlanName = trackPlanBin.getAbnName().trim();
					inOutMoreChanges.setFieldChange(ArgoField.CHEZONE_SEL_BLOCK, trackPlanName);
					// A null track name yields ordinal 0 rather than a lookup.
					Long firstTrackIndex = findRailTrackIndex(yardModel.getAbnGkey(), getChezoneFirstTrackName());
					inOutMoreChanges.setFieldChange(ArgoField.CHEZONE_ORD_FIRST_TRACK, firstTrackIndex);
					Long lastTrackIndex = findRailTrackIndex(yardModel.getAbnGkey(), getChezoneLastTrackName());
					inOutMoreChanges.setFieldChange(ArgoField.CHEZONE_ORD_LAST_TRACK, lastTrackIndex);
				}
			}
		}
	}

	/**
	 * Returns 0 for a null name; otherwise the yard utils index widened to Long.
	 */
	private static Long findRailTrackIndex(Serializable inYardModelGkey, String inChezoneTrackName) {
		if (inChezoneTrackName != null) {
			int index =  getYardUtils().findRailTrackIndex(inYardModelGkey, inChezoneTrackName);
			return Long.valueOf(index);
        }
		return 0L;
	}

	private static IArgoYardUtils getYardUtils() {
		return (IArgoYardUtils) Roastery.getBean("argoYardUtils");
	}

	/**
	 * Only the seven-argument createCheZone checks against this set.
	 */
	public static final ImmutableSet<CheKindEnum> ALLOWED_CHE_KINDS_FOR_ASSIGN_CHE_RANGE = ImmutableSet.of(CheKindEnum.RTG,
			CheKindEnum.RMG,
			CheKindEnum.SC,
			CheKindEnum.FLT,
			CheKindEnum.RST);

	private static final Logger LOGGER = Logger.getLogger(CheZone.class);
}
