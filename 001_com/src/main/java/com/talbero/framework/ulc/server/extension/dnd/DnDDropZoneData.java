/*
 * Drag-and-drop data that holds the ULCDnDDropZone pulled from an event's argument set.
 */
package com.talbero.framework.ulc.server.extension.dnd;

import com.solvozo.base.application.dnd.DnDData;
import com.solvozo.base.shared.internal.Anything;

public class DnDDropZoneData extends DnDData {

	private final ULCDnDDropZone _dropZone;

	private DnDDropZoneData(ULCDnDDropZone inDropZone) {
		super(null);
		_dropZone = inDropZone;
	}

	public ULCDnDDropZone getDropZone() {
		return _dropZone;
	}

	/**
	 * The only way to create one; a non-drop-zone component fails the cast.
	 */
	public static DnDDropZoneData fromAnything(Anything inArguments) {
		return new DnDDropZoneData(
				(ULCDnDDropZone) extractComponent(inArguments));
	}
}
