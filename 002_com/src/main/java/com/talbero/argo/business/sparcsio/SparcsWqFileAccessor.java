/*
 * Gives typed, read-only access to one SparcsEntity's entries under fixed names that all start
 * with io. setSourceEntity must bind an entity before any getter runs. Each getter then makes one
 * keyed call to getEntryShort, getEntryInt or getEntryString on it and caches nothing, so results
 * follow the entity's current contents.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.SparcsEntityAccessor;

public class SparcsWqFileAccessor implements SparcsWqAccessor, SparcsEntityAccessor {
	/**
	 * Null until setSourceEntity runs; the getters dereference it directly, so an early call
	 * throws NullPointerException.
	 */
	private SparcsEntity _object;

	/**
	 * Rebinding replaces the entity for all getters at once, and no check is made on the argument.
	 */
	public void setSourceEntity(SparcsEntity inSparcsEntity) {
		_object = inSparcsEntity;    
    }

	public short getKwqTagComputed20sProjectionCount() {
		return _object.getEntryShort("ioComputed20sProjectionCount");
	}

	public short getKwqTagComputed40sProjectionCount() {
		return _object.getEntryShort("ioComputed40sProjectionCount");
	}

	public int getKwqTagDeleteReadinessTime() {
		return _object.getEntryInt("ioDeleteReadinessTime");
	}

	public short getKwqTagDoubleCycleToSequence() {
		return _object.getEntryShort("ioDoubleCycleToSequence");
	}

	public short getKwqTagDoubleCyleFromSequence() {
		return _object.getEntryShort("ioDoubleCyleFromSequence");
	}

	public String getKwqTagLocQualifier() {
		return _object.getEntryString("ioLocQualifier");
	}

	public String getKwqTagLocation() {
		return _object.getEntryString("ioLocation");
	}

	public String getKwqTagQCode() {
		return _object.getEntryString("ioQCode");
	}

	public String getKwqTagQDeck() {
		return _object.getEntryString("ioQDeck");
	}

	public int getKwqTagQFission() {
		return _object.getEntryInt("ioQFission");
	}

	public String getKwqTagQName() {
		return _object.getEntryString("ioQName");
	}

	public String getKwqTagQNote() {
		return _object.getEntryString("ioQNote");
	}

	public String getKwqTagQRow() {
		return _object.getEntryString("ioQRow");
	}

	public int getKwqTagQType() {
		return _object.getEntryInt("ioQType");
	}

	/**
	 * The getter prefixes vary, as in KwqTag, Kb and Wq, but every key starts with io, so trace an
	 * entry by its literal key, here ioUniqueRef.
	 */
	public int getKbUniqueRef() {
		return _object.getEntryInt("ioUniqueRef");
	}

	public int getWqVesselLCG() {
		return _object.getEntryInt("ioVesselLCG");
	}

	public short getWqDualProd() {
		return _object.getEntryShort("ioWQDualProd");
	}

	public short getWqMaxTeuCap() {
		return _object.getEntryShort("ioWQMaxTeuCap");
	}

	public short getWqPenaltyForExceedingPerCap() {
		return _object.getEntryShort("ioWQPenaltyForExceedingPerCap");
	}

	public short getWqPercentCapToStartPriority() {
		return _object.getEntryShort("ioWQPercentCapToStartPriority");
	}

	public short getWqProd() {
		return _object.getEntryShort("ioWQProd");
	}

	public short getWqTwinProd() {
		return _object.getEntryShort("ioWQTwinProd");
	}
}
