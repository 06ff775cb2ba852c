/*
 * Setter-only counterpart of IXpeAfAccessor: each setter takes the same boxed type that the getter
 * with the same suffix returns, so a value read through one can be written back through the other
 * unchanged, null included.
 */
package com.talbero.argo.business.xps.mediators;

import java.util.Collection;
import java.util.Date;

public interface IXpeAfMutator
{


    /**
     * Every parameter here is a wrapper type, so the signatures allow null; whether null is
     * accepted is left to each implementation.
     */
    public void setAfGkey(Long afGkey);

    public void setAfPkey(Long afPkey);

    public void setAfName(String afName);

    public void setAfUserGroup(Long afUserGroup);

    public void setAfRectLeft(Long afRectLeft);

    public void setAfRectTop(Long afRectTop);

    public void setAfRectRight(Long afRectRight);

    public void setAfRectBottom(Long afRectBottom);

    public void setAfCategorySet1(Integer afCategorySet1);

    public void setAfCategorySet2(Integer afCategorySet2);

    public void setAfCategorySet3(Integer afCategorySet3);

    public void setAfCategorySet4(Integer afCategorySet4);

    public void setAfCategorySet5(Integer afCategorySet5);

    public void setAfCategorySet6(Integer afCategorySet6);

    public void setAfCategorySet7(Integer afCategorySet7);

    public void setAfCategorySet8(Integer afCategorySet8);

    public void setAfRealPosSet(Byte afRealPosSet);

    public void setAfSeqPosSet(Byte afSeqPosSet);

    /**
     * Takes a raw Collection, so the compiler checks no element type, here or in setAfWtArray.
     */
    public void setAfTextFields(Collection afTextFields);

    public void setAfCareBooleans(Integer afCareBooleans);

    public void setAfInclBooleans(Integer afInclBooleans);

    public void setAfOnly40(Boolean afOnly40);

    public void setAfWtArray(Collection afWtArray);

    public void setAfFullWarn(Long afFullWarn);

    public void setAfTierLimit(Long afTierLimit);

    public void setAfSortCriteria(Long afSortCriteria);

    public void setAfDirect(Boolean afDirect);

    public void setAfIgnoreWeightGroups(Boolean afIgnoreWeightGroups);

    public void setAfSuper(Boolean afSuper);

    public void setAfVersion(Long afVersion);

    public void setAfWheeledEmpty(Long afWheeledEmpty);

    public void setAfQuota(Long afQuota);

    public void setAfCareBooleans2(Integer afCareBooleans2);

    public void setAfInclBooleans2(Integer afInclBooleans2);

    public void setAfQuotaPriority(Long afQuotaPriority);

    public void setAfWQ(Long afWQ);

    public void setAfIsActive(Boolean afIsActive);

    public void setAfLimitNumberPlanned(Long afLimitNumberPlanned);

    public void setAfNumOfPlansGenerated(Long afNumOfPlansGenerated);

    public void setAfChassisType(String afChassisType);

    public void setAfPriority(Long afPriority);

    public void setAfLastRunHadErrors(Boolean afLastRunHadErrors);

    /**
     * Takes a java.util.Date, matching the type that getAfLastRunTime returns.
     */
    public void setAfLastRunTime(Date afLastRunTime);

    /**
     * TurnOverTime and the OD setters below take String, not a numeric type, matching their
     * getters.
     */
    public void setAfTurnOverTime(String afTurnOverTime);

    public void setAfIsTwinUp(Boolean afIsTwinUp);

    public void setAfEmtTimeHorizonMin(Long afEmtTimeHorizonMin);

    public void setAfODLeftCm(String afODLeftCm);

    public void setAfODRightCm(String afODRightCm);

    public void setAfODFwdCm(String afODFwdCm);

    public void setAfODAftCm(String afODAftCm);

    public void setAfODHighCm(String afODHighCm);

}
