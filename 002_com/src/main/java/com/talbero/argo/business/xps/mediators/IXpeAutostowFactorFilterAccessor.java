/*
 * Getter-only view with the same field list and types as IXpeAfAccessor, but every getter is
 * prefixed Autostowfactorfilter instead of Af. The two sets of method names therefore never
 * collide, and one class can implement both interfaces.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

public interface IXpeAutostowFactorFilterAccessor
{

    /**
     * As in IXpeAfAccessor, all returns are boxed and may be null. The prefix is spelled
     * Autostowfactorfilter, lower case after the first letter, so callers and implementers must
     * match that exact spelling.
     */
    public Long getAutostowfactorfilterGkey();

    public Long getAutostowfactorfilterPkey();

    public String getAutostowfactorfilterName();

    public Long getAutostowfactorfilterUserGroup();

    public Long getAutostowfactorfilterRectLeft();

    public Long getAutostowfactorfilterRectTop();

    public Long getAutostowfactorfilterRectRight();

    public Long getAutostowfactorfilterRectBottom();

    public Integer getAutostowfactorfilterCategorySet1();

    public Integer getAutostowfactorfilterCategorySet2();

    public Integer getAutostowfactorfilterCategorySet3();

    public Integer getAutostowfactorfilterCategorySet4();

    public Integer getAutostowfactorfilterCategorySet5();

    public Integer getAutostowfactorfilterCategorySet6();

    public Integer getAutostowfactorfilterCategorySet7();

    public Integer getAutostowfactorfilterCategorySet8();

    public Byte getAutostowfactorfilterRealPosSet();

    public Byte getAutostowfactorfilterSeqPosSet();

    /**
     * Raw Collection with no declared element type, so callers must cast the elements;
     * getAutostowfactorfilterWtArray is typed the same way.
     */
    public Collection getAutostowfactorfilterTextFields();

    public Integer getAutostowfactorfilterCareBooleans();

    public Integer getAutostowfactorfilterInclBooleans();

    public Boolean getAutostowfactorfilterOnly40();

    public Collection getAutostowfactorfilterWtArray();

    public Long getAutostowfactorfilterFullWarn();

    public Long getAutostowfactorfilterTierLimit();

    public Long getAutostowfactorfilterSortCriteria();

    public Boolean getAutostowfactorfilterDirect();

    public Boolean getAutostowfactorfilterIgnoreWeightGroups();

    public Boolean getAutostowfactorfilterSuper();

    public Long getAutostowfactorfilterVersion();

    public Long getAutostowfactorfilterWheeledEmpty();

    public Long getAutostowfactorfilterQuota();

    public Integer getAutostowfactorfilterCareBooleans2();

    public Integer getAutostowfactorfilterInclBooleans2();

    public Long getAutostowfactorfilterQuotaPriority();

    public Long getAutostowfactorfilterWQ();

    public Boolean getAutostowfactorfilterIsActive();

    public Long getAutostowfactorfilterLimitNumberPlanned();

    public Long getAutostowfactorfilterNumOfPlansGenerated();

    public String getAutostowfactorfilterChassisType();

    public Long getAutostowfactorfilterPriority();

    public Boolean getAutostowfactorfilterLastRunHadErrors();

    /**
     * Returns a java.util.Date, the same type that setAutostowfactorfilterLastRunTime takes.
     */
    public Date getAutostowfactorfilterLastRunTime();

    /**
     * TurnOverTime and the five OD values below are typed as String, unlike the Long fields around
     * them.
     */
    public String getAutostowfactorfilterTurnOverTime();

    public Boolean getAutostowfactorfilterIsTwinUp();

    public Long getAutostowfactorfilterEmtTimeHorizonMin();

    public String getAutostowfactorfilterODLeftCm();

    public String getAutostowfactorfilterODRightCm();

    public String getAutostowfactorfilterODFwdCm();

    public String getAutostowfactorfilterODAftCm();

    public String getAutostowfactorfilterODHighCm();

}
