/*
 * Declares write access to a YardMoveFilter record, with one setter for each property the matching
 * accessor reads, using the same names and types. Each parameter is boxed or an object type, so
 * null can be passed for any value. The interface keeps no state and requires no call order.
 * Storage and any checks across fields are left to the implementer.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

/**
 * The setters are the same as those of the WheeledMtFilter mutator apart from the prefix, so a
 * change to one interface usually needs the same change to the other.
 */
public interface IXpeYardMoveFilterMutator {

	public void setYardmovefilterGkey(Long yardmovefilterGkey);

	public void setYardmovefilterPkey(Long yardmovefilterPkey);

	public void setYardmovefilterName(String yardmovefilterName);

	public void setYardmovefilterUserGroup(Long yardmovefilterUserGroup);

	/**
	 * The rectangle edges are set one at a time. No order among them is enforced, and nothing
	 * checks that left stays below right.
	 */
	public void setYardmovefilterRectLeft(Long yardmovefilterRectLeft);

	public void setYardmovefilterRectTop(Long yardmovefilterRectTop);

	public void setYardmovefilterRectRight(Long yardmovefilterRectRight);

	public void setYardmovefilterRectBottom(Long yardmovefilterRectBottom);

	/**
	 * The eight category sets are separate numbered setters. A new set needs a new method here, in
	 * the accessor and in every implementer.
	 */
	public void setYardmovefilterCategorySet1(
			Integer yardmovefilterCategorySet1);

	public void setYardmovefilterCategorySet2(
			Integer yardmovefilterCategorySet2);

	public void setYardmovefilterCategorySet3(
			Integer yardmovefilterCategorySet3);

	public void setYardmovefilterCategorySet4(
			Integer yardmovefilterCategorySet4);

	public void setYardmovefilterCategorySet5(
			Integer yardmovefilterCategorySet5);

	public void setYardmovefilterCategorySet6(
			Integer yardmovefilterCategorySet6);

	public void setYardmovefilterCategorySet7(
			Integer yardmovefilterCategorySet7);

	public void setYardmovefilterCategorySet8(
			Integer yardmovefilterCategorySet8);

	/**
	 * Both position sets are Byte values, limited to the range -128 to 127.
	 */
	public void setYardmovefilterRealPosSet(Byte yardmovefilterRealPosSet);

	public void setYardmovefilterSeqPosSet(Byte yardmovefilterSeqPosSet);

	/**
	 * A raw Collection, so the element type is unchecked and must be agreed between caller and
	 * implementer.
	 */
	public void setYardmovefilterTextFields(
			Collection yardmovefilterTextFields);

	public void setYardmovefilterCareBooleans(Integer yardmovefilterCareBooleans);

	public void setYardmovefilterInclBooleans(Integer yardmovefilterInclBooleans);

	public void setYardmovefilterOnly40(Boolean yardmovefilterOnly40);

	/**
	 * Also takes a raw Collection with no element type.
	 */
	public void setYardmovefilterWtArray(Collection yardmovefilterWtArray);

	public void setYardmovefilterFullWarn(Long yardmovefilterFullWarn);

	public void setYardmovefilterTierLimit(Long yardmovefilterTierLimit);

	public void setYardmovefilterSortCriteria(Long yardmovefilterSortCriteria);

	public void setYardmovefilterDirect(Boolean yardmovefilterDirect);

	public void setYardmovefilterIgnoreWeightGroups(
			Boolean yardmovefilterIgnoreWeightGroups);

	public void setYardmovefilterSuper(Boolean yardmovefilterSuper);

	public void setYardmovefilterVersion(Long yardmovefilterVersion);

	public void setYardmovefilterWheeledEmpty(Long yardmovefilterWheeledEmpty);

	public void setYardmovefilterQuota(Long yardmovefilterQuota);

	/**
	 * The second care and include pair mirrors the first pair above and uses the same Integer
	 * type.
	 */
	public void setYardmovefilterCareBooleans2(Integer yardmovefilterCareBooleans2);

	public void setYardmovefilterInclBooleans2(Integer yardmovefilterInclBooleans2);

	public void setYardmovefilterQuotaPriority(Long yardmovefilterQuotaPriority);

	public void setYardmovefilterWQ(Long yardmovefilterWQ);

	public void setYardmovefilterIsActive(Boolean yardmovefilterIsActive);

	public void setYardmovefilterLimitNumberPlanned(
			Long yardmovefilterLimitNumberPlanned);

	public void setYardmovefilterNumOfPlansGenerated(
			Long yardmovefilterNumOfPlansGenerated);

	public void setYardmovefilterChassisType(String yardmovefilterChassisType);

	public void setYardmovefilterPriority(Long yardmovefilterPriority);

	public void setYardmovefilterLastRunHadErrors(
			Boolean yardmovefilterLastRunHadErrors);

	/**
	 * The one setter that takes a java.util.Date.
	 */
	public void setYardmovefilterLastRunTime(Date yardmovefilterLastRunTime);

	public void setYardmovefilterTurnOverTime(String yardmovefilterTurnOverTime);

	public void setYardmovefilterIsTwinUp(Boolean yardmovefilterIsTwinUp);

	public void setYardmovefilterEmtTimeHorizonMin(
			Long yardmovefilterEmtTimeHorizonMin);

	/**
	 * The five OD values ending in Cm are Strings, so no numeric range is enforced by the type.
	 */
	public void setYardmovefilterODLeftCm(String yardmovefilterODLeftCm);

	public void setYardmovefilterODRightCm(String yardmovefilterODRightCm);

	public void setYardmovefilterODFwdCm(String yardmovefilterODFwdCm);

	public void setYardmovefilterODAftCm(String yardmovefilterODAftCm);

	public void setYardmovefilterODHighCm(String yardmovefilterODHighCm);
}
