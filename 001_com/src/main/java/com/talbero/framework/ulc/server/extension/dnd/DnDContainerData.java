/*
 * Drag-and-drop data that holds the ULCDnDContainer pulled from an event's argument set.
 */
package com.talbero.framework.ulc.server.extension.dnd;

import com.solvozo.base.application.dnd.DnDData;
import com.solvozo.base.shared.internal.Anything;

public class DnDContainerData extends DnDData {

	private final ULCDnDContainer _container;

	private DnDContainerData(ULCDnDContainer inContainer) {
		super(null);
		_container = inContainer;
	}

	public ULCDnDContainer getContainer() {
		return _container;
	}

	/**
	 * The only way to create one; a component that is not a ULCDnDContainer fails the cast.
	 */
	public static DnDContainerData fromAnything(Anything inArguments) {
		return new DnDContainerData(
				(ULCDnDContainer) extractComponent(inArguments));
	}
}
