package com.talbero.argo.business.gadgetdata;

import com.talbero.argo.business.api.IGadgetDataCache;
import com.talbero.community.bento.BentoNode;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;

/**
 * Caches gadget results in an LRU map of at most 20 entries. Each key is the criteria's bento text
 * joined directly to the facility key, and each entry is stamped with the time it was stored. A
 * lookup returns data only when an entry exists and its stamp is strictly after the caller's
 * earliest acceptable time, and it counts each such hit. The map is synchronized, and the hit
 * counter is guarded by this.
 */
public class GadgetDataCacheImpl implements IGadgetDataCache {

	public Object getCachedResult(BentoNode inCriteria, String inFacKey, Date inEarliestAcceptableTimestamp) {

        // Built the same way as in putToCache; both must match, e.g. text "T" with facility "F"
        // gives key "TF".
        String utidKey = inCriteria.writeToBentoTextString();

		CachedGadgetData cachedGadgetData = (CachedGadgetData) _cache.get(utidKey + inFacKey);
		// Strictly after: an entry stored at exactly the earliest acceptable time counts as stale
		// and returns null.
		if (cachedGadgetData != null && cachedGadgetData.isFresherThan(inEarliestAcceptableTimestamp)) {
			synchronized (this) {
				_successfulCacheHitCount++;
			}
			return cachedGadgetData.getGadgetData();
		}
		return null;
	}

	public void storeResult(BentoNode inCriteria, String inFacKey, Object inGadgetData) {
		CachedGadgetData cachedGadgetData = new CachedGadgetData(inGadgetData);
		putToCache(inCriteria, inFacKey, cachedGadgetData);
	}

	private static class CachedGadgetData {
		private Object _gadgetData;
		private Date _timestamp;

		CachedGadgetData(Object inGadgetdata) {
			_gadgetData = inGadgetdata;
			// The stamp is the store time, not the time the data was produced.
			_timestamp = new Date();
		}

		private Object getGadgetData() {
			return _gadgetData;
		}

		private boolean isFresherThan(Date inEarliestAcceptableTimestamp) {
			return _timestamp.after(inEarliestAcceptableTimestamp);
		}
	}

	private void putToCache(BentoNode inCriteria, String inFacKey, CachedGadgetData inGadgetData) {

        String utidKey = inCriteria.writeToBentoTextString();
        
		_cache.put(utidKey + inFacKey, inGadgetData);
	}

	public int getSuccessfulCacheHitCount() {
		synchronized (this) {
			return _successfulCacheHitCount;
		}
	}

	/**
	 * When a 21st key is added, the least recently used entry is evicted, and a get counts as a
	 * use.
	 */
	private Map _cache = Collections.synchronizedMap(new LRUMap(20));
	private int _successfulCacheHitCount;
}
