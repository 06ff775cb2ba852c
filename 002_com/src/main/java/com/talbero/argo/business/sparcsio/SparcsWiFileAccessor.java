/*
 * Gives typed, read-only access to the entries of one SparcsEntity under fixed entry names. An
 * instance holds no data of its own. setSourceEntity must bind an entity first. Every getter then
 * forwards to that entity's getEntryBit, getEntryShort, getEntryInt, getEntryString or
 * getEntryBitMap with a constant key. Boolean flags are single bit positions inside two packed bit
 * entries, while each other getter maps to one named entry. Binding another entity later redirects
 * all getters to it, so one accessor can serve many entities one at a time.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.xpscache.sparcsio.SparcsBitMap;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.SparcsEntityAccessor;

public class SparcsWiFileAccessor implements SparcsEntityAccessor, SparcsWiAccessor {
	/**
	 * The bound entity, stored as the reference passed in and shared by all getters. It stays null
	 * until setSourceEntity runs, so any getter called before that throws NullPointerException.
	 */
	private SparcsEntity _object;
    /**
     * Entry name of the first packed flag word; the flag getters below read positions between 1
     * and 32 from it.
     */
    private static final String wiBitsKey = "io29hWIBits";
	/**
	 * Entry name of the second packed flag word, read at positions 1 to 7 by the getters that
	 * follow the first word's.
	 */
	private static final String wiBits2Key = "io30WIBits2";
	
	/**
	 * Replaces the bound entity without any check. Passing null is accepted here but makes every
	 * later getter fail with NullPointerException. Call it again to point the same accessor at a
	 * different entity.
	 */
	public void setSourceEntity(SparcsEntity inSparcsEntity) {
		_object = inSparcsEntity;    
    }
	
	/**
	 * Each flag getter reads one bit position from the bound entity on every call and caches
	 * nothing, so a change to the entity shows up on the next read.
	 */
	public boolean getKwibLocked() {
		return _object.getEntryBit(wiBitsKey, 1);
	}
	 
	public boolean getKwibConfirmed() {
		return _object.getEntryBit(wiBitsKey, 2);
	}
	 
	public boolean getKwibDoorCare() {
		return _object.getEntryBit(wiBitsKey, 3);
	}
	 
	public boolean getKwibDoorsFWD() {
		return _object.getEntryBit(wiBitsKey, 4);
	}
	 
	public boolean getKwibPSCOD() {
		return _object.getEntryBit(wiBitsKey, 4);
	}
	 
	public boolean getKwibDispatchRequest() {
		return _object.getEntryBit(wiBitsKey, 5);
	}
	 
	public boolean getKwibTwinWithNext() {
		return _object.getEntryBit(wiBitsKey, 6);
	}
	 
	public boolean getKwibDispatched() {
		return _object.getEntryBit(wiBitsKey, 7);
	}
	 
	public boolean getKwibSkipHostUpdate() {
		return _object.getEntryBit(wiBitsKey, 8);
	}
	 
	public boolean getKwibTwinWithPrev() {
		return _object.getEntryBit(wiBitsKey, 9);
	}
	 
	public boolean getKwibFetchRequest() {
		return _object.getEntryBit(wiBitsKey, 10);
	}
	 
	public boolean getKwibPriorityFetch() {
		return _object.getEntryBit(wiBitsKey, 11);
	}
	 
	public boolean getKwibImminentMove() {
		return _object.getEntryBit(wiBitsKey, 12);
	}
	 
	public boolean getKwibDefiniteMove() {
		return _object.getEntryBit(wiBitsKey, 13);
	}
	 
	public boolean getKwibDispatchTruckRequest() {
		return _object.getEntryBit(wiBitsKey, 14);
	}
	 
	public boolean getKwibDispatchTruck() {
		return _object.getEntryBit(wiBitsKey, 15);
	}
	 
	public boolean getKwibCarryByStraddle() {
		return _object.getEntryBit(wiBitsKey, 16);
	}
	 
	public boolean getKwibSuspended() {
		return _object.getEntryBit(wiBitsKey, 17);
	}
	 
	public boolean getKwibPriorityDispatch() {
		return _object.getEntryBit(wiBitsKey, 18);
	}
	 
	public boolean getKwibBeingDeleted() {
		return _object.getEntryBit(wiBitsKey, 19);
	}
	 
	public boolean getKwibDispatchHung() {
		return _object.getEntryBit(wiBitsKey, 20);
	}
	 
	public boolean getKwibExecutable() {
		return _object.getEntryBit(wiBitsKey, 21);
	}
	 
	public boolean getKwibRestrictToWheels() {
		return _object.getEntryBit(wiBitsKey, 22);
	}
	 
	public boolean getKwibRestrictToGround() {
		return _object.getEntryBit(wiBitsKey, 23);
	}
	 
	public boolean getKwibBeingCarried() {
		return _object.getEntryBit(wiBitsKey, 24);
	}
	 
	public boolean getKwibAlmostImminent() {
		return _object.getEntryBit(wiBitsKey, 26);
	}
	 
	public boolean getKwibBypass() {
		return _object.getEntryBit(wiBitsKey, 27);
	}
	 
	public boolean getKwibIncrementCraneLane() {
		return _object.getEntryBit(wiBitsKey, 28);
	}
	 
	public boolean getKwibBeingRehandled() {
		return _object.getEntryBit(wiBitsKey, 29);
	}
	 
	public boolean getKwibShouldBeSent() {
		return _object.getEntryBit(wiBitsKey, 30);
	}
	 
	public boolean getKwibAlmostCurrent() {
		return _object.getEntryBit(wiBitsKey, 31);
	}
	 
	public boolean getKwibSequencedByPWP() {
		return _object.getEntryBit(wiBitsKey, 32);
	}
	 
	/**
	 * Flags past the first word continue in the second entry with positions starting again from 1.
	 * So this getter reads position 1 of wiBits2Key, not a position 33 of wiBitsKey.
	 */
	public boolean getKwibTwinWithPrevVessel() {
		return _object.getEntryBit(wiBits2Key, 1);
	}
	 
	public boolean getKwibTwinWithNextVessel() {
		return _object.getEntryBit(wiBits2Key, 2);
	}
	 
	public boolean getKwibTwinWithPrevVesselTemp() {
		return _object.getEntryBit(wiBits2Key, 3);
	}
	
	public boolean getKwibTwinWithNextVesselTemp() {
		return _object.getEntryBit(wiBits2Key, 4);
	}
	
	public boolean getKwibMovedAsATwinVessel() {
		return _object.getEntryBit(wiBits2Key, 5);
	}
	
	public boolean getKwibMovedAsTwinYard() {
		return _object.getEntryBit(wiBits2Key, 6);
	}
	
	public boolean getKwibHostRequestPriority() {
		return _object.getEntryBit(wiBits2Key, 7);
	}

	/**
	 * From here each getter reads one whole named entry, and its return type matches the entity
	 * method it calls: short via getEntryShort, int via getEntryInt, String via getEntryString.
	 * The keys are inline literals rather than constants, so a renamed entry has to be changed at
	 * its one getter.
	 */
	public short getCarryCHE() {
		return _object.getEntryShort("ioCarryCHE");
	}

	public int getCntrIndex() {
		return _object.getEntryInt("ioCntrIndex");
	}

	public short getConfMoveStage() {
		return _object.getEntryShort("ioConfMoveStage");
	}

	public short getCreatedByTool() {
		return _object.getEntryShort("ioCreatedByTool");
	}

	public short getECHold() {
		return _object.getEntryShort("ioECHold");
	}

	public String getEquipMovesKey() {
		return _object.getEntryString("ioEquipMovesKey");
	}

	public String getEquipUsesKey() {
		return _object.getEntryString("ioEquipUsesKey");
	}

	public int getEstimatedMoveTime() {
		return _object.getEntryInt("ioEstimatedMoveTime");
	}

	public short getFetchCHE() {
		return _object.getEntryShort("ioFetchCHE");
	}

	public int getHistoryCarryCompl() {
		return _object.getEntryInt("ioHistoryCarryCompl");
	}

	public int getHistoryDispatchTime() {
		return _object.getEntryInt("ioHistoryDispatchTime");
	}

	public short getHistoryDistOfCarry() {
		return _object.getEntryShort("ioHistoryDistOfCarry");
	}

	public short getHistoryDistToStart() {
		return _object.getEntryShort("ioHistoryDistToStart");
	}

	public int getHistoryFetchTime() {
		return _object.getEntryInt("ioHistoryFetchTime");
	}

	public int getHistoryPutTime() {
		return _object.getEntryInt("ioHistoryPutTime");
	}

	public short getHistoryRhndlCount() {
		return _object.getEntryShort("ioHistoryRhndlCount");
	}

	public short getIntendedCHE() {
		return _object.getEntryShort("ioIntendedCHE");
	}

	public int getModifiedTime() {
		return _object.getEntryInt("ioModifiedTime");
	}

	public int getMoveNumber() {
		return _object.getEntryInt("ioMoveNumber");
	}

	public short getMoveStage() {
		return _object.getEntryShort("ioMoveStage");
	}

	public int getOrigEstStartTime() {
		return _object.getEntryInt("ioOrigEstStartTime");
	}

	public int getPlanTime() {
		return _object.getEntryInt("ioPlanTime");
	}

	public short getPutCHE() {
		return _object.getEntryShort("ioPutCHE");
	}

	public String getRestowAccount() {
		return _object.getEntryString("ioRestowAccount");
	}

	public String getRestowReason() {
		return _object.getEntryString("ioRestowReason");
	}

	public int getTruckVisitRef() {
		return _object.getEntryInt("ioTruckVisitRef");
	}

	public int getYardShiftTarget() {
		return _object.getEntryInt("ioYardShiftTarget");
	}

	/**
	 * Getters from here read entries whose names start with m rather than io. They work the same
	 * way, with one keyed lookup per call.
	 */
	public String getMBlock() {
		return _object.getEntryString("mBlock");
	}

	public short getMChe() {
		return _object.getEntryShort("mCHE");
	}

	public short getMCheDispOrder() {
		return _object.getEntryShort("mCHEDispOrder");
	}

	public short getMColumn() {
		return _object.getEntryShort("mColumn");
	}

	public String getMDoorDir() {
		return _object.getEntryString("mDoorDir");
	}

	public String getMLocation() {
		return _object.getEntryString("mLocation");
	}

	public int getMMsgRef() {
		return _object.getEntryInt("mMsgRef");
	}

	/**
	 * Returns the whole bitmap entry as a SparcsBitMap rather than a single bit, so callers test
	 * the positions they need themselves.
	 */
	public SparcsBitMap getMNewWIBits() {
		return _object.getEntryBitMap("mNewWIBits");
	}

	public String getMQual() {
		return _object.getEntryString("mQual");
	}

	public short getMRow() {
		return _object.getEntryShort("mRow");
	}

	public short getMSequence() {
		return _object.getEntryShort("mSequence");
	}

	public int getMTimeStamp() {
		return _object.getEntryInt("mTimeStamp");
	}

	public short getMTopStep() {
		return _object.getEntryShort("mTopStep");
	}

	public short getMTruckChe() {
		return _object.getEntryShort("mTruckChe");
	}

	public short getMTruckCheDispOrder() {
		return _object.getEntryShort("mTruckCheDispOrder");
	}

	public String getMUserBlock() {
		return _object.getEntryString("mUserBlock");
	}

	public String getMUserColumn() {
		return _object.getEntryString("mUserColumn");
	}

	public String getMUserRow() {
		return _object.getEntryString("mUserRow");
	}

	public String getMUserStep() {
		return _object.getEntryString("mUserStep");
	}

	/**
	 * Like the others, this returns whatever getEntryInt yields for the key, with no default or
	 * range check applied here.
	 */
	public int getMQueueRef() {
		return _object.getEntryInt("mQueueRef");
	}
	 
}
