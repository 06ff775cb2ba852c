/*
 * Getter-only view of the Af fields using boxed types, so any value may be null; each getter has a
 * setter with the same suffix and type in IXpeAfMutator.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

public interface IXpeAfAccessor
{

    public Long getAfGkey();

    public Long getAfPkey();

    public String getAfName();

    public Long getAfUserGroup();

    public Long getAfRectLeft();

    public Long getAfRectTop();

    public Long getAfRectRight();

    public Long getAfRectBottom();

    /**
     * Category sets and the boolean groups come back as Integer and the position sets as Byte, so
     * callers unboxing them must check for null first.
     */
    public Integer getAfCategorySet1();

    public Integer getAfCategorySet2();

    public Integer getAfCategorySet3();

    public Integer getAfCategorySet4();

    public Integer getAfCategorySet5();

    public Integer getAfCategorySet6();

    public Integer getAfCategorySet7();

    public Integer getAfCategorySet8();

    public Byte getAfRealPosSet();

    public Byte getAfSeqPosSet();

    /**
     * Raw Collection with no declared element type, so callers must cast the elements;
     * getAfWtArray is typed the same way.
     */
    public Collection getAfTextFields();

    public Integer getAfCareBooleans();

    public Integer getAfInclBooleans();

    public Boolean getAfOnly40();

    public Collection getAfWtArray();

    public Long getAfFullWarn();

    public Long getAfTierLimit();

    public Long getAfSortCriteria();

    public Boolean getAfDirect();

    public Boolean getAfIgnoreWeightGroups();

    public Boolean getAfSuper();

    public Long getAfVersion();

    public Long getAfWheeledEmpty();

    public Long getAfQuota();

    public Integer getAfCareBooleans2();

    public Integer getAfInclBooleans2();

    public Long getAfQuotaPriority();

    public Long getAfWQ();

    public Boolean getAfIsActive();

    public Long getAfLimitNumberPlanned();

    public Long getAfNumOfPlansGenerated();

    public String getAfChassisType();

    public Long getAfPriority();

    public Boolean getAfLastRunHadErrors();

    public Date getAfLastRunTime();

    /**
     * TurnOverTime and the five OD values below are typed as String, unlike the Long fields around
     * them.
     */
    public String getAfTurnOverTime();

    public Boolean getAfIsTwinUp();

    public Long getAfEmtTimeHorizonMin();

    public String getAfODLeftCm();

    public String getAfODRightCm();

    public String getAfODFwdCm();

    public String getAfODAftCm();

    public String getAfODHighCm();

}
