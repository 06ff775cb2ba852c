/*
 * Plain bean holding a track name with two Long values, the upper and lower track state. It
 * declares no key, equals or hashCode, so identity comes from its superclass.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;

public class XpeRailStateTheTrackStates extends  XpsHibernatingEntity  implements Serializable {
	
	private  String railstatethetrackstatesTrackName;
	/**
	 * The upper and lower values are boxed and set independently, so either may be null. No setter
	 * checks one against the other or against the track name.
	 */
	private  Long railstatethetrackstatesUpperTrackState;
	private  Long railstatethetrackstatesLowerTrackState;
	
	public String getRailstatethetrackstatesTrackName() {
		return railstatethetrackstatesTrackName;
	}
	public void setRailstatethetrackstatesTrackName(
			String railstatethetrackstatesTrackName) {
		this.railstatethetrackstatesTrackName = railstatethetrackstatesTrackName;
	}
	public Long getRailstatethetrackstatesUpperTrackState() {
		return railstatethetrackstatesUpperTrackState;
	}
	public void setRailstatethetrackstatesUpperTrackState(
			Long railstatethetrackstatesUpperTrackState) {
		this.railstatethetrackstatesUpperTrackState = railstatethetrackstatesUpperTrackState;
	}
	public Long getRailstatethetrackstatesLowerTrackState() {
		return railstatethetrackstatesLowerTrackState;
	}
	public void setRailstatethetrackstatesLowerTrackState(
			Long railstatethetrackstatesLowerTrackState) {
		this.railstatethetrackstatesLowerTrackState = railstatethetrackstatesLowerTrackState;
	}

}
