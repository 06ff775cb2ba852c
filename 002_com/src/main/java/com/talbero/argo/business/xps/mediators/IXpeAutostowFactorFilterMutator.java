/*
 * Setter-only counterpart of IXpeAutostowFactorFilterAccessor: each setter takes the boxed type
 * that the getter with the same suffix returns. Its methods mirror IXpeAfMutator under the
 * Autostowfactorfilter prefix, so a class implementing both gets two distinct sets of setters that
 * never override each other.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

public interface IXpeAutostowFactorFilterMutator
{


    /**
     * Parameter names keep the af prefix used in IXpeAfMutator. Java parameter names have no
     * effect on callers or implementing classes, so only the method names tell the two interfaces
     * apart.
     */
    public void setAutostowfactorfilterGkey(Long afGkey);

    public void setAutostowfactorfilterPkey(Long afPkey);

    public void setAutostowfactorfilterName(String afName);

    public void setAutostowfactorfilterUserGroup(Long afUserGroup);

    public void setAutostowfactorfilterRectLeft(Long afRectLeft);

    public void setAutostowfactorfilterRectTop(Long afRectTop);

    public void setAutostowfactorfilterRectRight(Long afRectRight);

    public void setAutostowfactorfilterRectBottom(Long afRectBottom);

    public void setAutostowfactorfilterCategorySet1(Integer afCategorySet1);

    public void setAutostowfactorfilterCategorySet2(Integer afCategorySet2);

    public void setAutostowfactorfilterCategorySet3(Integer afCategorySet3);

    public void setAutostowfactorfilterCategorySet4(Integer afCategorySet4);

    public void setAutostowfactorfilterCategorySet5(Integer afCategorySet5);

    public void setAutostowfactorfilterCategorySet6(Integer afCategorySet6);

    public void setAutostowfactorfilterCategorySet7(Integer afCategorySet7);

    public void setAutostowfactorfilterCategorySet8(Integer afCategorySet8);

    public void setAutostowfactorfilterRealPosSet(Byte afRealPosSet);

    public void setAutostowfactorfilterSeqPosSet(Byte afSeqPosSet);

    /**
     * Takes a raw Collection, so the compiler checks no element type, here or in
     * setAutostowfactorfilterWtArray.
     */
    public void setAutostowfactorfilterTextFields(Collection afTextFields);

    public void setAutostowfactorfilterCareBooleans(Integer afCareBooleans);

    public void setAutostowfactorfilterInclBooleans(Integer afInclBooleans);

    public void setAutostowfactorfilterOnly40(Boolean afOnly40);

    public void setAutostowfactorfilterWtArray(Collection afWtArray);

    public void setAutostowfactorfilterFullWarn(Long afFullWarn);

    public void setAutostowfactorfilterTierLimit(Long afTierLimit);

    public void setAutostowfactorfilterSortCriteria(Long afSortCriteria);

    /**
     * All Boolean setters take the wrapper type, so the signature allows null as a third value
     * besides true and false.
     */
    public void setAutostowfactorfilterDirect(Boolean afDirect);

    public void setAutostowfactorfilterIgnoreWeightGroups(Boolean afIgnoreWeightGroups);

    public void setAutostowfactorfilterSuper(Boolean afSuper);

    public void setAutostowfactorfilterVersion(Long afVersion);

    public void setAutostowfactorfilterWheeledEmpty(Long afWheeledEmpty);

    public void setAutostowfactorfilterQuota(Long afQuota);

    public void setAutostowfactorfilterCareBooleans2(Integer afCareBooleans2);

    public void setAutostowfactorfilterInclBooleans2(Integer afInclBooleans2);

    public void setAutostowfactorfilterQuotaPriority(Long afQuotaPriority);

    public void setAutostowfactorfilterWQ(Long afWQ);

    public void setAutostowfactorfilterIsActive(Boolean afIsActive);

    public void setAutostowfactorfilterLimitNumberPlanned(Long afLimitNumberPlanned);

    public void setAutostowfactorfilterNumOfPlansGenerated(Long afNumOfPlansGenerated);

    public void setAutostowfactorfilterChassisType(String afChassisType);

    public void setAutostowfactorfilterPriority(Long afPriority);

    public void setAutostowfactorfilterLastRunHadErrors(Boolean afLastRunHadErrors);

    /**
     * Takes a java.util.Date, matching what getAutostowfactorfilterLastRunTime returns.
     */
    public void setAutostowfactorfilterLastRunTime(Date afLastRunTime);

    /**
     * TurnOverTime and the OD setters below take String, not a numeric type, matching their
     * getters.
     */
    public void setAutostowfactorfilterTurnOverTime(String afTurnOverTime);

    public void setAutostowfactorfilterIsTwinUp(Boolean afIsTwinUp);

    public void setAutostowfactorfilterEmtTimeHorizonMin(Long afEmtTimeHorizonMin);

    public void setAutostowfactorfilterODLeftCm(String afODLeftCm);

    public void setAutostowfactorfilterODRightCm(String afODRightCm);

    public void setAutostowfactorfilterODFwdCm(String afODFwdCm);

    public void setAutostowfactorfilterODAftCm(String afODAftCm);

    public void setAutostowfactorfilterODHighCm(String afODHighCm);

}
