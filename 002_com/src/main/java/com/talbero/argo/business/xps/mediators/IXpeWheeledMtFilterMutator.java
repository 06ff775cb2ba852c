/*
 * Declares write access to a WheeledMtFilter record, with one setter for each stored property.
 * Every parameter is a boxed or object type, so a caller can pass null for any value. The
 * interface holds no state and sets no order among calls. How values are stored or checked is left
 * to the implementing class.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

/**
 * The property names and types here match the YardMoveFilter accessor and mutator one for one, in
 * the same order. Code that copies one filter kind into the other can therefore pair the calls by
 * name.
 */
public interface IXpeWheeledMtFilterMutator {

	public void setWheeledmtfilterGkey(Long wheeledmtfilterGkey);

	public void setWheeledmtfilterPkey(Long wheeledmtfilterPkey);

	public void setWheeledmtfilterName(String wheeledmtfilterName);

	public void setWheeledmtfilterUserGroup(Long wheeledmtfilterUserGroup);

	/**
	 * The four rectangle edges are separate Long setters. Nothing in the signatures keeps left
	 * below right or top below bottom, so any such check belongs to the implementation.
	 */
	public void setWheeledmtfilterRectLeft(Long wheeledmtfilterRectLeft);

	public void setWheeledmtfilterRectTop(Long wheeledmtfilterRectTop);

	public void setWheeledmtfilterRectRight(Long wheeledmtfilterRectRight);

	public void setWheeledmtfilterRectBottom(
			Long wheeledmtfilterRectBottom);

	/**
	 * The eight category sets are separate numbered Integer setters rather than an array. Adding a
	 * ninth set means a new method here and in every implementer.
	 */
	public void setWheeledmtfilterCategorySet1(
			Integer wheeledmtfilterCategorySet1);

	public void setWheeledmtfilterCategorySet2(
			Integer wheeledmtfilterCategorySet2);

	public void setWheeledmtfilterCategorySet3(
			Integer wheeledmtfilterCategorySet3);

	public void setWheeledmtfilterCategorySet4(
			Integer wheeledmtfilterCategorySet4);

	public void setWheeledmtfilterCategorySet5(
			Integer wheeledmtfilterCategorySet5);

	public void setWheeledmtfilterCategorySet6(
			Integer wheeledmtfilterCategorySet6);

	public void setWheeledmtfilterCategorySet7(
			Integer wheeledmtfilterCategorySet7);

	public void setWheeledmtfilterCategorySet8(
			Integer wheeledmtfilterCategorySet8);

	/**
	 * Both position sets take a Byte. The type only allows values from -128 to 127.
	 */
	public void setWheeledmtfilterRealPosSet(Byte wheeledmtfilterRealPosSet);

	public void setWheeledmtfilterSeqPosSet(Byte wheeledmtfilterSeqPosSet);

	/**
	 * Takes a raw Collection, so the element type is not checked when the code compiles. Callers
	 * and implementers must agree on what the elements are.
	 */
	public void setWheeledmtfilterTextFields(
			Collection wheeledmtfilterTextFields);

	/**
	 * The care and include values come as Integer pairs. A second pair with the suffix 2 follows
	 * further down, and a change to one pair may need matching changes to the other.
	 */
	public void setWheeledmtfilterCareBooleans(
			Integer wheeledmtfilterCareBooleans);

	public void setWheeledmtfilterInclBooleans(
			Integer wheeledmtfilterInclBooleans);

	public void setWheeledmtfilterOnly40(Boolean wheeledmtfilterOnly40);

	/**
	 * Like the text fields, this takes a raw Collection with no element type.
	 */
	public void setWheeledmtfilterWtArray(Collection wheeledmtfilterWtArray);

	public void setWheeledmtfilterFullWarn(Long wheeledmtfilterFullWarn);

	public void setWheeledmtfilterTierLimit(Long wheeledmtfilterTierLimit);

	public void setWheeledmtfilterSortCriteria(
			Long wheeledmtfilterSortCriteria);

	public void setWheeledmtfilterDirect(Boolean wheeledmtfilterDirect);

	public void setWheeledmtfilterIgnoreWeightGroups(
			Boolean wheeledmtfilterIgnoreWeightGroups);

	public void setWheeledmtfilterSuper(Boolean wheeledmtfilterSuper);

	public void setWheeledmtfilterVersion(Long wheeledmtfilterVersion);

	public void setWheeledmtfilterWheeledEmpty(Long wheeledmtfilterWheeledEmpty);

	public void setWheeledmtfilterQuota(Long wheeledmtfilterQuota);

	public void setWheeledmtfilterCareBooleans2(
			Integer wheeledmtfilterCareBooleans2);

	public void setWheeledmtfilterInclBooleans2(
			Integer wheeledmtfilterInclBooleans2);

	public void setWheeledmtfilterQuotaPriority(
			Long wheeledmtfilterQuotaPriority);

	public void setWheeledmtfilterWQ(Long wheeledmtfilterWQ);

	public void setWheeledmtfilterIsActive(Boolean wheeledmtfilterIsActive);

	public void setWheeledmtfilterLimitNumberPlanned(
			Long wheeledmtfilterLimitNumberPlanned);

	public void setWheeledmtfilterNumOfPlansGenerated(
			Long wheeledmtfilterNumOfPlansGenerated);

	public void setWheeledmtfilterChassisType(
			String wheeledmtfilterChassisType);

	public void setWheeledmtfilterPriority(Long wheeledmtfilterPriority);

	public void setWheeledmtfilterLastRunHadErrors(
			Boolean wheeledmtfilterLastRunHadErrors);

	/**
	 * The only setter that takes a java.util.Date. Every other time-like value here is a Long or a
	 * String.
	 */
	public void setWheeledmtfilterLastRunTime(Date wheeledmtfilterLastRunTime);

	public void setWheeledmtfilterTurnOverTime(
			String wheeledmtfilterTurnOverTime);

	public void setWheeledmtfilterIsTwinUp(Boolean wheeledmtfilterIsTwinUp);

	public void setWheeledmtfilterEmtTimeHorizonMin(
			Long wheeledmtfilterEmtTimeHorizonMin);

	/**
	 * The five OD values ending in Cm are Strings, not numbers. The type therefore enforces no
	 * numeric range or format.
	 */
	public void setWheeledmtfilterODLeftCm(String wheeledmtfilterODLeftCm);

	public void setWheeledmtfilterODRightCm(String wheeledmtfilterODRightCm);

	public void setWheeledmtfilterODFwdCm(String wheeledmtfilterODFwdCm);

	public void setWheeledmtfilterODAftCm(String wheeledmtfilterODAftCm);

	public void setWheeledmtfilterODHighCm(String wheeledmtfilterODHighCm);
}
