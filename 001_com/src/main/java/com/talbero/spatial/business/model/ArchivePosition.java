package com.talbero.spatial.business.model;

import java.io.Serializable;

/**
 * The archived form of a position: the slot name and the bin it named at archiving time.
 * Archived positions are plain values, no longer bound to the live spatial model.
 */
public class ArchivePosition implements Serializable {

	private String _arPosSlot;
	private Long _arPosBinGkey;

	public String getArPosSlot() {
		return _arPosSlot;
	}

	public void setArPosSlot(String inArPosSlot) {
		_arPosSlot = inArPosSlot;
	}

	public Long getArPosBinGkey() {
		return _arPosBinGkey;
	}

	public void setArPosBinGkey(Long inArPosBinGkey) {
		_arPosBinGkey = inArPosBinGkey;
	}
}
