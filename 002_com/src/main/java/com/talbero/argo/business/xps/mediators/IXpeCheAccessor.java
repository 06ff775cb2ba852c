/*
 * Declares getters for one CHE record. Every return type is Long, Boolean, Double or String, so
 * any field can come back as null where a primitive could not. The interface only reads: it
 * declares no setter and no way to tell a field never set from one set to null.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeCheMutator writes.
 */
public interface IXpeCheAccessor
{

    /**
     * getCheGkey, getChePkey and getCheId are three separate Long getters, and the interface does
     * not state which one identifies the record or how they relate.
     */
    public Long getCheGkey();

    public Long getChePkey();

    public Long getChePool();

    public Long getChePow();

    public String getCheVesselCode();

    public Long getCheMtsStatus();

    public Long getCheIttDispatchMode();

    public String getCheTerminal();

    public String getChePlannedTerminal();

    public Long getCheMtsPlatformSize();

    /**
     * The range is a String block with first and last row and column as Long values, and the
     * interface does not require first to be at most last.
     */
    public String getCheRangeSelBlock();

    public Long getCheRangeFirstRow();

    public Long getCheRangeLastRow();

    public Long getCheRangeFirstColumn();

    public Long getCheRangeLastColumn();

    public Long getCheAllowedBoxes();

    public Long getCheNominatedChassisSectionIndex();

    public Long getCheAlternativeRadioId();

    public Long getCheDefaultEcCommunicator();

    public Long getCheCurrentEcCommunicator();

    public Long getCheMaximumWeight();

    public String getCheFullName();

    public String getCheShortName();

    public String getCheDefaultProgram();

    public Long getCheKind();

    public Long getCheOperatingMode();

    public Boolean getCheHasMdt();

    public Long getCheMaximumHeight();

    public Long getCheTwinDiffWgtAllowance();

    public Long getCheIcon();

    public Long getCheId();

    public Long getCheScreenType();

    public Long getCheScreenHorizontal();

    public Long getCheScreenVertical();

    public Long getCheNumFunctionKeys();

    public String getCheExtendedAddress();

    public Long getCheMaximumTeu();

    public Boolean getCheIsInJobStepMode();

    public Long getCheAssistState();

    public Boolean getCheScaleOn();

    public Boolean getCheNoLoginRequired();

    public Boolean getCheAutomationActive();

    public Boolean getCheDispatchRequested();

    public Boolean getCheSendsPdsWeight();

    public Boolean getCheTwinCarryCapable();

    public Boolean getCheManualDispatchPending();

    public Boolean getCheTwinLiftCapable();

    public Boolean getCheMtsDamaged();

    public Boolean getCheUsesPds();

    public Boolean getCheConfigurableTrailer();

    public Boolean getCheInactiveQJobPending();

    /**
     * Each nominal length has its own Boolean getter, in the order 20, 40, 45, 24, 48, 53, 30, 60
     * rather than by size, so another length would need another method.
     */
    public Boolean getCheNominalLength20Capable();

    public Boolean getCheNominalLength40Capable();

    public Boolean getCheNominalLength45Capable();

    public Boolean getCheNominalLength24Capable();

    public Boolean getCheNominalLength48Capable();

    public Boolean getCheNominalLength53Capable();

    public Boolean getCheNominalLength30Capable();

    public Boolean getCheNominalLength60Capable();

    public Boolean getCheSuspendAutoDispatch();

    public Long getCheScaleWeightUnit();

    public Boolean getCheTandemLiftCapable();

    public Long getCheMaxTandemWeight();

    public Long getCheProximityRadius();

    public Boolean getCheQuadLiftCapable();

    public Long getCheMaxQuadWeight();

    public String getCheDispatchInfo();

    public Long getCheLiftCapacity();

    /**
     * These Double getters sit beside the Long getters of the same base names, such as
     * getCheMaximumWeight, and the interface declares no link between the two values.
     */
    public Double getCheMaximumWeightInKg();

    public Double getCheMaxTandemWeightInKg();

    public Double getCheMaxQuadWeightInKg();

    public Double getCheLiftCapacityInKg();

    public Double getCheTwinDiffWgtAllowanceInKg();

    public Long getCheAllowedChassisKinds();

    public Boolean getCheIsAutomated();
}
