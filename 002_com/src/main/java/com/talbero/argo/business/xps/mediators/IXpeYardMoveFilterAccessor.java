/*
 * Gives read access to a YardMoveFilter record, with one getter for each property. The names and
 * types match the YardMoveFilter mutator one for one, so an object that implements both can be
 * read and written field by field. Each return type is boxed or an object, so any getter may
 * return null for an unset value. The interface holds no state and needs no call order.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

public interface IXpeYardMoveFilterAccessor {

	public Long getYardmovefilterGkey();

	public Long getYardmovefilterPkey();

	public String getYardmovefilterName();

	public Long getYardmovefilterUserGroup();

	public Long getYardmovefilterRectLeft();

	public Long getYardmovefilterRectTop();

	public Long getYardmovefilterRectRight();

	public Long getYardmovefilterRectBottom();

	public Integer getYardmovefilterCategorySet1();

	public Integer getYardmovefilterCategorySet2();

	public Integer getYardmovefilterCategorySet3();

	public Integer getYardmovefilterCategorySet4();

	public Integer getYardmovefilterCategorySet5();

	public Integer getYardmovefilterCategorySet6();

	public Integer getYardmovefilterCategorySet7();

	public Integer getYardmovefilterCategorySet8();

	public Byte getYardmovefilterRealPosSet();

	public Byte getYardmovefilterSeqPosSet();

	/**
	 * Returns a raw Collection, so callers must cast the elements themselves. The compiler does
	 * not check the element type.
	 */
	public Collection getYardmovefilterTextFields();

	public Integer getYardmovefilterCareBooleans();

	public Integer getYardmovefilterInclBooleans();

	public Boolean getYardmovefilterOnly40();

	/**
	 * Also a raw Collection, with the same casting needed as for the text fields.
	 */
	public Collection getYardmovefilterWtArray();

	public Long getYardmovefilterFullWarn();

	public Long getYardmovefilterTierLimit();

	public Long getYardmovefilterSortCriteria();

	public Boolean getYardmovefilterDirect();

	public Boolean getYardmovefilterIgnoreWeightGroups();

	public Boolean getYardmovefilterSuper();

	public Long getYardmovefilterVersion();

	public Long getYardmovefilterWheeledEmpty();

	public Long getYardmovefilterQuota();

	public Integer getYardmovefilterCareBooleans2();

	public Integer getYardmovefilterInclBooleans2();

	public Long getYardmovefilterQuotaPriority();

	public Long getYardmovefilterWQ();

	public Boolean getYardmovefilterIsActive();

	public Long getYardmovefilterLimitNumberPlanned();

	public Long getYardmovefilterNumOfPlansGenerated();

	public String getYardmovefilterChassisType();

	public Long getYardmovefilterPriority();

	public Boolean getYardmovefilterLastRunHadErrors();

	/**
	 * The one Date-valued getter. Other time-like properties come back as Long or String.
	 */
	public Date getYardmovefilterLastRunTime();

	public String getYardmovefilterTurnOverTime();

	public Boolean getYardmovefilterIsTwinUp();

	public Long getYardmovefilterEmtTimeHorizonMin();

	/**
	 * The OD values ending in Cm come back as Strings, so a caller has to parse them before doing
	 * arithmetic.
	 */
	public String getYardmovefilterODLeftCm();

	public String getYardmovefilterODRightCm();

	public String getYardmovefilterODFwdCm();

	public String getYardmovefilterODAftCm();

	public String getYardmovefilterODHighCm();
}
