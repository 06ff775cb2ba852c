package com.talbero.extension.model.business;

/**
 * The model extension snapshot finder.
 */
public interface IModelExtensionSnapshotFinder {

	ModelExtensionSnapshot getSnapshotForUpgrade();

	ModelExtensionSnapshot getLastAppliedSnapshot();
}

