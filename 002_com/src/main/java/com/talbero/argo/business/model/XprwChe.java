/*
 * Wraps one Che entity so it can be read through IXpeCheAccessor and written through
 * IXpeCheMutator, and the wrapped reference is its only state. Apart from the
 * inactive-Q-job-pending pair, each getter reads from that Che and each setter writes straight
 * into it, so any other holder of the same Che object sees those writes. Most members pass values
 * through unchanged. The rest change types: pool and point-of-work objects are read back as their
 * pkeys, three enum attributes are read as Long ordinals through AtomizedEnumXpsConverter, and the
 * proximity radius moves between Long here and Integer in the entity.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CheAssistStateEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.xps.mediators.IXpeCheAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCheMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;

/**
 * Every delegating method dereferences _che without a null check, so an instance built with a null
 * Che throws NullPointerException on the first such call; only the inactive-Q-job-pending pair
 * would still run, since neither touches the entity.
 */
public class XprwChe
    implements IXpeCheAccessor, IXpeCheMutator
{
    /**
     * Set once by the constructor and not reassigned anywhere in the class; the wrapper neither
     * copies nor caches the entity's values, so each getter reflects the entity's state at the
     * moment of the call.
     */
    private Che _che;

    public XprwChe(Che inChe)
    {
        // The reference is stored as given, without a copy, which is what lets the mutators below
        // change the caller's Che in place.
        _che = inChe;
    }

    //Accessors
    public Long getCheGkey()
    {
        // Keys come straight from the entity with no lookup, and setCheGkey and setChePkey below
        // overwrite them directly.
        return _che.getCheGkey();
    }

    public Long getChePkey()
    {
        return _che.getChePkey();
    }

    public Long getChePool()
    {
        // The pool is read as an object and only its pkey is exposed, matching setChePool, which
        // writes a pkey through setChePoolPkey; a Che with no pool yields null here instead of a
        // NullPointerException.
        ChePool pool = _che.getChePool();
        return (pool == null) ? null : pool.getPoolPkey();
    }

    public Long getChePow()
    {
        // Same pattern as getChePool: the point of work is reduced to its pkey, null when none is
        // assigned, and setChePow writes back by pkey through setChePowPkey.
        PointOfWork pow = _che.getChePointOfWork();
        return (pow == null) ? null : pow.getPointofworkPkey();
    }

    public String getCheVesselCode()
    {
        return _che.getCheVesselCode();
    }

    public Long getCheMtsStatus()
    {
        return _che.getCheMtsStatus();
    }

    public Long getCheIttDispatchMode()
    {
        return _che.getCheIttDispatchMode();
    }

    public String getCheTerminal()
    {
        return _che.getCheTerminal();
    }

    public String getChePlannedTerminal()
    {
        return _che.getChePlannedTerminal();
    }

    public Long getCheMtsPlatformSize()
    {
        return _che.getCheMtsPlatformSize();
    }

    public String getCheRangeSelBlock()
    {
        return _che.getCheRangeSelBlock();
    }

    public Long getCheRangeFirstRow()
    {
        return _che.getCheRangeFirstRow();
    }

    public Long getCheRangeLastRow()
    {
        return _che.getCheRangeLastRow();
    }

    public Long getCheRangeFirstColumn()
    {
        return _che.getCheRangeFirstColumn();
    }

    public Long getCheRangeLastColumn()
    {
        return _che.getCheRangeLastColumn();
    }

    public Long getCheAllowedBoxes()
    {
        return _che.getCheAllowedBoxes();
    }

    public Long getCheNominatedChassisSectionIndex()
    {
        return _che.getCheNominatedChassisSectionIndex();
    }

    public Long getCheAlternativeRadioId()
    {
        return _che.getCheAlternativeRadioId();
    }

    public Long getCheDefaultEcCommunicator()
    {
        return _che.getCheDefaultEcCommunicator();
    }

    public Long getCheCurrentEcCommunicator()
    {
        return _che.getCheCurrentEcCommunicator();
    }

    public Long getCheMaximumWeight()
    {
        return _che.getCheMaximumWeight();
    }

    public String getCheFullName()
    {
        return _che.getCheFullName();
    }

    public String getCheShortName()
    {
        return _che.getCheShortName();
    }

    public String getCheDefaultProgram()
    {
        return _che.getCheDefaultProgram();
    }

    public Long getCheKind()
    {
        // The entity holds a CheKindEnum while the interface deals in Long, so the enum is mapped
        // to its ordinal by searching CheKindEnum.getEnumList(); the null third argument goes to
        // the converter, which decides the result for a null or unlisted value. setCheKind does
        // not reverse this here: it hands the Long straight to the entity.
        CheKindEnum kind = _che.getCheKindEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(kind, CheKindEnum.getEnumList(), null);
    }

    public Long getCheOperatingMode()
    {
        // Same enum-to-ordinal mapping as getCheKind, over the CheOperatingModeEnum list;
        // setCheOperatingMode passes the Long back untranslated.
        CheOperatingModeEnum mode = _che.getCheOperatingModeEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(mode, CheOperatingModeEnum.getEnumList(), null);
    }

    public Boolean getCheHasMdt()
    {
        return _che.getCheHasMdt();
    }

    public Long getCheMaximumHeight()
    {
        return _che.getCheMaximumHeight();
    }

    public Long getCheTwinDiffWgtAllowance()
    {
        return _che.getCheTwinDiffWgtAllowance();
    }

    public Long getCheIcon()
    {
        return _che.getCheIcon();
    }

    public Long getCheId()
    {
        return _che.getCheId();
    }

    public Long getCheScreenType()
    {
        return _che.getCheScreenType();
    }

    public Long getCheScreenHorizontal()
    {
        return _che.getCheScreenHorizontal();
    }

    public Long getCheScreenVertical()
    {
        return _che.getCheScreenVertical();
    }

    public Long getCheNumFunctionKeys()
    {
        return _che.getCheNumFunctionKeys();
    }

    public String getCheExtendedAddress()
    {
        return _che.getCheExtendedAddress();
    }

    public Long getCheMaximumTeu()
    {
        return _che.getCheMaximumTeu();
    }

    public Boolean getCheIsInJobStepMode()
    {
        return _che.getCheIsInJobStepMode();
    }

    public Long getCheAssistState()
    {
        // Same enum-to-ordinal mapping as getCheKind, over the CheAssistStateEnum list;
        // setCheAssistState hands the Long to the entity untranslated.
        CheAssistStateEnum state = _che.getCheAssistStateEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(state, CheAssistStateEnum.getEnumList(), null);
    }

    public Boolean getCheScaleOn()
    {
        return _che.getCheScaleOn();
    }

    public Boolean getCheNoLoginRequired()
    {
        return _che.getCheNoLoginRequired();
    }

    public Boolean getCheAutomationActive()
    {
        return _che.getCheAutomationActive();
    }

    public Boolean getCheDispatchRequested()
    {
        return _che.getCheDispatchRequested();
    }

    public Boolean getCheSendsPdsWeight()
    {
        return _che.getCheSendsPdsWeight();
    }

    public Boolean getCheTwinCarryCapable()
    {
        return _che.getCheTwinCarryCapable();
    }

    public Boolean getCheManualDispatchPending()
    {
        return _che.getCheManualDispatchPending();
    }

    public Boolean getCheTwinLiftCapable()
    {
        return _che.getCheTwinLiftCapable();
    }

    public Boolean getCheMtsDamaged()
    {
        return _che.getCheMtsDamaged();
    }

    public Boolean getCheUsesPds()
    {
        return _che.getCheUsesPds();
    }

    public Boolean getCheConfigurableTrailer()
    {
        return _che.getCheConfigurableTrailer();
    }

    /**
     * Because setCheInactiveQJobPending discards its argument, setting true and then reading still
     * gives false; nothing from this pair reaches the entity.
     */
    public Boolean getCheInactiveQJobPending()
    {
        // Not backed by the Che entity; always reported as false
        return Boolean.FALSE;
    }

    public Boolean getCheNominalLength20Capable()
    {
        return _che.getCheNominalLength20Capable();
    }

    public Boolean getCheNominalLength40Capable()
    {
        return _che.getCheNominalLength40Capable();
    }

    public Boolean getCheNominalLength45Capable()
    {
        return _che.getCheNominalLength45Capable();
    }

    public Boolean getCheNominalLength24Capable()
    {
        return _che.getCheNominalLength24Capable();
    }

    public Boolean getCheNominalLength48Capable()
    {
        return _che.getCheNominalLength48Capable();
    }

    public Boolean getCheNominalLength53Capable()
    {
        return _che.getCheNominalLength53Capable();
    }

    public Boolean getCheNominalLength30Capable()
    {
        return _che.getCheNominalLength30Capable();
    }

    public Boolean getCheNominalLength60Capable()
    {
        return _che.getCheNominalLength60Capable();
    }

    public Boolean getCheSuspendAutoDispatch()
    {
        return _che.getCheSuspendAutoDispatch();
    }

    public Long getCheScaleWeightUnit()
    {
        return _che.getCheScaleWeightUnit();
    }

    public Boolean getCheTandemLiftCapable()
    {
        return _che.getCheTandemLiftCapable();
    }

    public Long getCheMaxTandemWeight()
    {
        return _che.getCheMaxTandemWeight();
    }

    public Long getCheProximityRadius()
    {
        // The entity stores the radius as an Integer, widened here to Long; a null radius stays
        // null rather than becoming 0. The setter instead maps null to 0, so after
        // setCheProximityRadius(null) this getter returns 0 rather than null, provided the entity
        // keeps what it is given.
        Integer radius = _che.getCheProximityRadius();
        if (radius != null)
        {
            return radius.longValue();
        }
        return null;
    }

    public Boolean getCheQuadLiftCapable()
    {
        return _che.getCheQuadLiftCapable();
    }

    public Long getCheMaxQuadWeight()
    {
        return _che.getCheMaxQuadWeight();
    }

    public String getCheDispatchInfo()
    {
        return _che.getCheDispatchInfo();
    }

    public Long getCheLiftCapacity()
    {
        return _che.getCheLiftCapacity();
    }
    
    public Double getCheMaximumWeightInKg()
    {
    	// The kilogram Double forms sit beside the Long weight getters with no conversion between
    	// them in this class; each reads its own entity method, so any link between a Long weight
    	// and its InKg value is kept inside Che.
    	return _che.getCheMaximumWeightInKg();
    }
    
    public Double getCheMaxTandemWeightInKg()
    {
    	return _che.getCheMaxTandemWeightInKg();
    }
    
    public Double getCheMaxQuadWeightInKg()
    {
    	return _che.getCheMaxQuadWeightInKg();
    }
    
    public Double getCheLiftCapacityInKg()
    {
    	return _che.getCheLiftCapacityInKg();
    }
    
    public Double getCheTwinDiffWgtAllowanceInKg()
    {
    	return _che.getCheTwinDiffWgtAllowanceInKg();
    	}

    public Long getCheAllowedChassisKinds()
    {
    	return _che.getCheAllowedChassisKinds();
    }
    
    public Boolean getCheIsAutomated()
    {
    	// Reads isAutomatedChe while setCheIsAutomated writes through the entity's
    	// setCheIsAutomated; whether the read returns exactly the stored flag is decided by those
    	// two entity methods.
    	return _che.isAutomatedChe();
    }

    //MUTATORS
    public void setCheGkey(Long inGkey)
    {
        // Setters write into the shared entity at once, with no buffering or validation here, so a
        // null argument reaches the entity unchanged; the only exceptions are
        // setCheProximityRadius and the ignored setCheInactiveQJobPending.
        _che.setCheGkey(inGkey);
    }

    public void setChePkey(Long inPkey)
    {
        _che.setChePkey(inPkey);
    }

    public void setChePool(Long inChePool)
    {
        // Takes a pool pkey, the same key getChePool returns, so a value read from one wrapper can
        // be written to another; resolving the key to a pool object is left to setChePoolPkey.
        _che.setChePoolPkey(inChePool);
    }

    public void setChePow(Long inPow)
    {
        // Point-of-work counterpart of setChePool: a pkey goes to setChePowPkey, mirroring what
        // getChePow returns.
        _che.setChePowPkey(inPow);
    }

    public void setCheVesselCode(String inVesselCode)
    {
        _che.setCheVesselCode(inVesselCode);
    }

    public void setCheMtsStatus(Long inMtsStatus)
    {
        _che.setCheMtsStatus(inMtsStatus);
    }

    public void setCheIttDispatchMode(Long inIttDispatchMode)
    {
        _che.setCheIttDispatchMode(inIttDispatchMode);
    }

    public void setCheTerminal(String inTerminal)
    {
        _che.setCheTerminal(inTerminal);
    }

    public void setChePlannedTerminal(String inPlannedTerminal)
    {
        _che.setChePlannedTerminal(inPlannedTerminal);
    }

    public void setCheMtsPlatformSize(Long inMtsPlatformSize)
    {
        _che.setCheMtsPlatformSize(inMtsPlatformSize);
    }

    public void setCheRangeSelBlock(String inRangeSelBlock)
    {
        _che.setCheRangeSelBlock(inRangeSelBlock);
    }

    public void setCheRangeFirstRow(Long inRangeFirstRow)
    {
        _che.setCheRangeFirstRow(inRangeFirstRow);
    }

    public void setCheRangeLastRow(Long inRangeLastRow)
    {
        _che.setCheRangeLastRow(inRangeLastRow);
    }

    public void setCheRangeFirstColumn(Long inRangeFirstColumn)
    {
        _che.setCheRangeFirstColumn(inRangeFirstColumn);
    }

    public void setCheRangeLastColumn(Long inRangeLastColumn)
    {
        _che.setCheRangeLastColumn(inRangeLastColumn);
    }

    public void setCheAllowedBoxes(Long inAllowedBoxes)
    {
        _che.setCheAllowedBoxes(inAllowedBoxes);
    }

    public void setCheNominatedChassisSectionIndex(Long inNominatedChassisSectionIndex)
    {
        _che.setCheNominatedChassisSectionIndex(inNominatedChassisSectionIndex);
    }

    public void setCheAlternativeRadioId(Long inAlternativeRadioId)
    {
        _che.setCheAlternativeRadioId(inAlternativeRadioId);
    }

    public void setCheDefaultEcCommunicator(Long inDefaultEcCommunicator)
    {
        _che.setCheDefaultEcCommunicator(inDefaultEcCommunicator);
    }

    public void setCheCurrentEcCommunicator(Long inCurrentEcCommunicator)
    {
        _che.setCheCurrentEcCommunicator(inCurrentEcCommunicator);
    }

    public void setCheMaximumWeight(Long inMaximumWeight)
    {
        _che.setCheMaximumWeight(inMaximumWeight);
    }

    public void setCheFullName(String inFullName)
    {
        _che.setCheFullName(inFullName);
    }

    public void setCheShortName(String inShortName)
    {
        _che.setCheShortName(inShortName);
    }

    public void setCheDefaultProgram(String inDefaultProgram)
    {
        _che.setCheDefaultProgram(inDefaultProgram);
    }

    public void setCheKind(Long inCheKind)
    {
        // Takes the Long ordinal form that getCheKind produces and passes it to the entity's
        // setCheKind(Long) as is, so a value read from getCheKind can be written back with no
        // conversion here.
        _che.setCheKind(inCheKind);
    }

    public void setCheOperatingMode(Long inCheOperatingMode)
    {
        _che.setCheOperatingMode(inCheOperatingMode);
    }

    public void setCheHasMdt(Boolean inHasMdt)
    {
        _che.setCheHasMdt(inHasMdt);
    }

    public void setCheMaximumHeight(Long inMaximumHeight)
    {
        _che.setCheMaximumHeight(inMaximumHeight);
    }

    public void setCheTwinDiffWgtAllowance(Long inTwinDiffWgtAllowance)
    {
        _che.setCheTwinDiffWgtAllowance(inTwinDiffWgtAllowance);
    }

    public void setCheScaleWeightUnit(Long inScaleWeightUnit)
    {
        _che.setCheScaleWeightUnit(inScaleWeightUnit);
    }

    public void setCheIcon(Long inIcon)
    {
        _che.setCheIcon(inIcon);
    }

    public void setCheId(Long inCheId)
    {
        _che.setCheId(inCheId);
    }

    public void setCheScreenType(Long inScreenType)
    {
        _che.setCheScreenType(inScreenType);
    }

    public void setCheScreenHorizontal(Long inScreenHorizontal)
    {
        _che.setCheScreenHorizontal(inScreenHorizontal);
    }

    public void setCheScreenVertical(Long inScreenVertical)
    {
        _che.setCheScreenVertical(inScreenVertical);
    }

    public void setCheNumFunctionKeys(Long inNumFunctionKeys)
    {
        _che.setCheNumFunctionKeys(inNumFunctionKeys);
    }

    public void setCheExtendedAddress(String inExtendedAddress)
    {
        _che.setCheExtendedAddress(inExtendedAddress);
    }

    public void setCheMaximumTeu(Long inMaximumTeu)
    {
        _che.setCheMaximumTeu(inMaximumTeu);
    }

    public void setCheIsInJobStepMode(Boolean inIsInJobStepMode)
    {
        _che.setCheIsInJobStepMode(inIsInJobStepMode);
    }

    public void setCheAssistState(Long inAssistState)
    {
        // Like setCheKind, the Long ordinal for assist state goes to the entity untranslated.
        _che.setCheAssistState(inAssistState);
    }

    public void setCheScaleOn(Boolean inScaleOn)
    {
        _che.setCheScaleOn(inScaleOn);
    }

    public void setCheNoLoginRequired(Boolean inNoLoginRequired)
    {
        _che.setCheNoLoginRequired(inNoLoginRequired);
    }

    public void setCheAutomationActive(Boolean inAutomationActive)
    {
        _che.setCheAutomationActive(inAutomationActive);
    }

    public void setCheDispatchRequested(Boolean inDispatchRequested)
    {
        _che.setCheDispatchRequested(inDispatchRequested);
    }

    public void setCheSendsPdsWeight(Boolean inSendsPdsWeight)
    {
        _che.setCheSendsPdsWeight(inSendsPdsWeight);
    }

    public void setCheTwinCarryCapable(Boolean inTwinCarryCapable)
    {
        _che.setCheTwinCarryCapable(inTwinCarryCapable);
    }

    public void setCheManualDispatchPending(Boolean inManualDispatchPending)
    {
        _che.setCheManualDispatchPending(inManualDispatchPending);
    }

    public void setCheTwinLiftCapable(Boolean inTwinLiftCapable)
    {
        _che.setCheTwinLiftCapable(inTwinLiftCapable);
    }

    public void setCheMtsDamaged(Boolean inMtsDamaged)
    {
        _che.setCheMtsDamaged(inMtsDamaged);
    }

    public void setCheUsesPds(Boolean inUsesPds)
    {
        _che.setCheUsesPds(inUsesPds);
    }

    public void setCheConfigurableTrailer(Boolean inConfigurableTrailer)
    {
        _che.setCheConfigurableTrailer(inConfigurableTrailer);
    }

    /**
     * Accepts and ignores the flag so the mutator interface is satisfied;
     * getCheInactiveQJobPending keeps returning false whatever is passed.
     */
    public void setCheInactiveQJobPending(Boolean inInactiveQJobPending)
    {
       //NO-OP
    }

    public void setCheNominalLength20Capable(Boolean inNominalLength20Capable)
    {
        _che.setCheNominalLength20Capable(inNominalLength20Capable);
    }

    public void setCheNominalLength40Capable(Boolean inNominalLength40Capable)
    {
        _che.setCheNominalLength40Capable(inNominalLength40Capable);
    }

    public void setCheNominalLength45Capable(Boolean inNominalLength45Capable)
    {
        _che.setCheNominalLength45Capable(inNominalLength45Capable);
    }

    public void setCheNominalLength24Capable(Boolean inNominalLength24Capable)
    {
        _che.setCheNominalLength24Capable(inNominalLength24Capable);
    }

    public void setCheNominalLength48Capable(Boolean inNominalLength48Capable)
    {
        _che.setCheNominalLength48Capable(inNominalLength48Capable);
    }

    public void setCheNominalLength53Capable(Boolean inNominalLength53Capable)
    {
        _che.setCheNominalLength53Capable(inNominalLength53Capable);
    }

    public void setCheNominalLength30Capable(Boolean inNominalLength30Capable)
    {
        _che.setCheNominalLength30Capable(inNominalLength30Capable);
    }

    public void setCheNominalLength60Capable(Boolean inNominalLength60Capable)
    {
        _che.setCheNominalLength60Capable(inNominalLength60Capable);
    }

    public void setCheSuspendAutoDispatch(Boolean inSuspendAutoDispatch)
    {
        _che.setCheSuspendAutoDispatch(inSuspendAutoDispatch);
    }

    public void setCheTandemLiftCapable(Boolean inTandemLiftCapable)
    {
        _che.setCheTandemLiftCapable(inTandemLiftCapable);
    }

    public void setCheMaxTandemWeight(Long inMaxTandemWeight)
    {
        _che.setCheMaxTandemWeight(inMaxTandemWeight);
    }

    public void setCheProximityRadius(Long inProximityRadius)
    {
        // A non-null Long is narrowed with intValue, which keeps only the low 32 bits: 4294967297
        // (2^32 + 1) becomes 1 and 2147483648 becomes -2147483648, with no range check or
        // exception.
        if (inProximityRadius != null)
        {
            Integer radius = inProximityRadius.intValue();
            _che.setCheProximityRadius(radius);
        }
        else
        {
            // Null is stored as 0 rather than null, so this setter never leaves the entity's
            // radius null.
            _che.setCheProximityRadius(0);
        }
    }

    public void setCheQuadLiftCapable(Boolean inQuadLiftCapable)
    {
        _che.setCheQuadLiftCapable(inQuadLiftCapable);
    }

    public void setCheMaxQuadWeight(Long inMaxQuadWeight)
    {
        _che.setCheMaxQuadWeight(inMaxQuadWeight);
    }

    public void setCheDispatchInfo(String inDispatchInfo)
    {
        _che.setCheDispatchInfo(inDispatchInfo);
    }

    public void setCheLiftCapacity(Long inLiftCapacity)
    {
        _che.setCheLiftCapacity(inLiftCapacity);
    }

    public void setCheMaximumWeightInKg(Double inMaximumWeightInKg)
    {
        // Kilogram setters mirror the InKg getters: each Double goes to its own entity method, and
        // nothing here converts it to or from the Long weight set by setCheMaximumWeight.
        _che.setCheMaximumWeightInKg(inMaximumWeightInKg);
    }

    public void setCheMaxTandemWeightInKg(Double inMaxTandemWeightInKg)
    {
        _che.setCheMaxTandemWeightInKg(inMaxTandemWeightInKg);
    }

    public void setCheMaxQuadWeightInKg(Double inMaxQuadWeightInKg)
    {
        _che.setCheMaxQuadWeightInKg(inMaxQuadWeightInKg);
    }

    public void setCheLiftCapacityInKg(Double inLiftCapacityInKg)
    {
        _che.setCheLiftCapacityInKg(inLiftCapacityInKg);
    }

    public void setCheTwinDiffWgtAllowanceInKg(Double inTwinDiffWgtAllowanceInKg)
    {
        _che.setCheTwinDiffWgtAllowanceInKg(inTwinDiffWgtAllowanceInKg);
    }

    public void setCheAllowedChassisKinds(Long inAllowedChassisKinds)
    {
        _che.setCheAllowedChassisKinds(inAllowedChassisKinds);
    }
    
    public void setCheIsAutomated(Boolean inIsAutomated)
    {
    	 _che.setCheIsAutomated(inIsAutomated);
    }
}
