/*
 * Plain bean pairing a track name with a Long offset. It declares no key field, getPrimaryKey,
 * equals or hashCode of its own, so identity comes from its superclass.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeRailStateTheTrackCarXOffsets extends  XpsHibernatingEntity implements Serializable {
	
	private  String railstatethetrackcarxoffsetsTrackName;
	/**
	 * Boxed Long, so it may be null, and unboxing a null to long throws NullPointerException.
	 */
	private  Long railstatethetrackcarxoffsetsTCOxOffset;
	public String getRailstatethetrackcarxoffsetsTrackName() {
		return railstatethetrackcarxoffsetsTrackName;
	}
	public void setRailstatethetrackcarxoffsetsTrackName(
			String railstatethetrackcarxoffsetsTrackName) {
		this.railstatethetrackcarxoffsetsTrackName = railstatethetrackcarxoffsetsTrackName;
	}
	public Long getRailstatethetrackcarxoffsetsTCOxOffset() {
		return railstatethetrackcarxoffsetsTCOxOffset;
	}
	public void setRailstatethetrackcarxoffsetsTCOxOffset(
			Long railstatethetrackcarxoffsetsTCOxOffset) {
		this.railstatethetrackcarxoffsetsTCOxOffset = railstatethetrackcarxoffsetsTCOxOffset;
	}
	
}
