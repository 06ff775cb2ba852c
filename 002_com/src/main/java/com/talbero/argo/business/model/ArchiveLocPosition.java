/*
 * Archived position that adds a location type, a location id and a location gkey to the fields of
 * ArchivePosition. Each is held by a plain getter and setter pair with no checks.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.spatial.business.model.ArchivePosition;

public class ArchiveLocPosition extends ArchivePosition {

	private LocTypeEnum _arPosLocType;

	private String _arPosLocId;

	private Long _arPosLocGkey;

	public LocTypeEnum getArPosLocType() {
		return _arPosLocType;
	}

	public void setArPosLocType(LocTypeEnum inArPosLocType) {
		_arPosLocType = inArPosLocType;
	}

	public String getArPosLocId() {
		return _arPosLocId;
	}

	public void setArPosLocId(String inArPosLocId) {
		_arPosLocId = inArPosLocId;
	}

	public Long getArPosLocGkey() {
		return _arPosLocGkey;
	}

	public void setArPosLocGkey(Long inArPosLocGkey) {
		_arPosLocGkey = inArPosLocGkey;
	}
}
