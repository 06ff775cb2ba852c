/*
 * Declares one setter per equipment field, each taking a single boxed value (Long, String, Boolean
 * or Double) and returning nothing. Because every parameter is a boxed type, null can be passed
 * for any field. The interface fixes no order of calls and no link between setters, and leaves
 * every check, conversion and storage step to the implementing class. Several fields come in
 * families, such as the range bounds, the nominal-length flags and the weight limits held both as
 * Long and as Double in kg, and each member of a family has its own setter.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Write side of the fields read through IXpeCheAccessor.
 */
public interface IXpeCheMutator
{

    /**
     * Gkey and Pkey are separate Long setters, and nothing here derives one from the other, so a
     * caller that keeps both has to set both.
     */
    public void setCheGkey(Long inGkey);

    public void setChePkey(Long inPkey);

    public void setChePool(Long inChePool);

    public void setChePow(Long inPow);

    public void setCheVesselCode(String inVesselCode);

    public void setCheMtsStatus(Long inMtsStatus);

    public void setCheIttDispatchMode(Long inIttDispatchMode);

    public void setCheTerminal(String inTerminal);

    public void setChePlannedTerminal(String inPlannedTerminal);

    public void setCheMtsPlatformSize(Long inMtsPlatformSize);

    /**
     * The range is described by this block string plus the four Long bounds set by the next four
     * methods, each through its own call; the interface itself enforces no relation such as first
     * not exceeding last.
     */
    public void setCheRangeSelBlock(String inRangeSelBlock);

    public void setCheRangeFirstRow(Long inRangeFirstRow);

    public void setCheRangeLastRow(Long inRangeLastRow);

    public void setCheRangeFirstColumn(Long inRangeFirstColumn);

    public void setCheRangeLastColumn(Long inRangeLastColumn);

    public void setCheAllowedBoxes(Long inAllowedBoxes);

    public void setCheNominatedChassisSectionIndex(Long inNominatedChassisSectionIndex);

    public void setCheAlternativeRadioId(Long inAlternativeRadioId);

    public void setCheDefaultEcCommunicator(Long inDefaultEcCommunicator);

    public void setCheCurrentEcCommunicator(Long inCurrentEcCommunicator);

    /**
     * Long counterpart of setCheMaximumWeightInKg, which takes a Double; the two are independent
     * methods here, so a caller that keeps both values must update both.
     */
    public void setCheMaximumWeight(Long inMaximumWeight);

    public void setCheFullName(String inFullName);

    public void setCheShortName(String inShortName);

    public void setCheDefaultProgram(String inDefaultProgram);

    /**
     * Kind and operating mode are taken as raw Long codes rather than an enum type, so the type
     * system does not limit which values reach the implementer.
     */
    public void setCheKind(Long inCheKind);

    public void setCheOperatingMode(Long inCheOperatingMode);

    /**
     * Boolean flags in this interface are boxed, so null is a legal argument distinct from true
     * and false; the interface does not say how an implementer treats null.
     */
    public void setCheHasMdt(Boolean inHasMdt);

    public void setCheMaximumHeight(Long inMaximumHeight);

    public void setCheTwinDiffWgtAllowance(Long inTwinDiffWgtAllowance);

    public void setCheScaleWeightUnit(Long inScaleWeightUnit);

    public void setCheIcon(Long inIcon);

    public void setCheId(Long inCheId);

    public void setCheScreenType(Long inScreenType);

    public void setCheScreenHorizontal(Long inScreenHorizontal);

    public void setCheScreenVertical(Long inScreenVertical);

    public void setCheNumFunctionKeys(Long inNumFunctionKeys);

    public void setCheExtendedAddress(String inExtendedAddress);

    public void setCheMaximumTeu(Long inMaximumTeu);

    public void setCheIsInJobStepMode(Boolean inIsInJobStepMode);

    public void setCheAssistState(Long inAssistState);

    public void setCheScaleOn(Boolean inScaleOn);

    public void setCheNoLoginRequired(Boolean inNoLoginRequired);

    public void setCheAutomationActive(Boolean inAutomationActive);

    public void setCheDispatchRequested(Boolean inDispatchRequested);

    public void setCheSendsPdsWeight(Boolean inSendsPdsWeight);

    public void setCheTwinCarryCapable(Boolean inTwinCarryCapable);

    public void setCheManualDispatchPending(Boolean inManualDispatchPending);

    public void setCheTwinLiftCapable(Boolean inTwinLiftCapable);

    public void setCheMtsDamaged(Boolean inMtsDamaged);

    public void setCheUsesPds(Boolean inUsesPds);

    public void setCheConfigurableTrailer(Boolean inConfigurableTrailer);

    public void setCheInactiveQJobPending(Boolean inInactiveQJobPending);

    /**
     * First of eight nominal-length flags (20, 40, 45, 24, 48, 53, 30 and 60, in declaration
     * order); each length has its own Boolean setter, and none is derived from another.
     */
    public void setCheNominalLength20Capable(Boolean inNominalLength20Capable);

    public void setCheNominalLength40Capable(Boolean inNominalLength40Capable);

    public void setCheNominalLength45Capable(Boolean inNominalLength45Capable);

    public void setCheNominalLength24Capable(Boolean inNominalLength24Capable);

    public void setCheNominalLength48Capable(Boolean inNominalLength48Capable);

    public void setCheNominalLength53Capable(Boolean inNominalLength53Capable);

    public void setCheNominalLength30Capable(Boolean inNominalLength30Capable);

    public void setCheNominalLength60Capable(Boolean inNominalLength60Capable);

    public void setCheSuspendAutoDispatch(Boolean inSuspendAutoDispatch);

    public void setCheTandemLiftCapable(Boolean inTandemLiftCapable);

    /**
     * Tandem and quad limits follow the same pattern as the maximum weight, with a Long setter
     * here and a separate Double setter in kg further down.
     */
    public void setCheMaxTandemWeight(Long inMaxTandemWeight);

    public void setCheProximityRadius(Long inProximityRadius);

    public void setCheQuadLiftCapable(Boolean inQuadLiftCapable);

    public void setCheMaxQuadWeight(Long inMaxQuadWeight);

    public void setCheDispatchInfo(String inDispatchInfo);

    public void setCheLiftCapacity(Long inLiftCapacity);

    /**
     * The five Double setters from here to setCheTwinDiffWgtAllowanceInKg mirror the Long setters
     * for maximum weight, tandem weight, quad weight, lift capacity and twin weight-difference
     * allowance. No conversion between the two forms is declared.
     */
    public void setCheMaximumWeightInKg(Double inMaximumWeightInKg);

    public void setCheMaxTandemWeightInKg(Double inMaxTandemWeightInKg);

    public void setCheMaxQuadWeightInKg(Double inMaxQuadWeightInKg);

    public void setCheLiftCapacityInKg(Double inLiftCapacityInKg);

    public void setCheTwinDiffWgtAllowanceInKg(Double inTwinDiffWgtAllowanceInKg);

    public void setCheAllowedChassisKinds(Long inAllowedChassisKinds);

    public void setCheIsAutomated(Boolean inIsAutomated);
}
