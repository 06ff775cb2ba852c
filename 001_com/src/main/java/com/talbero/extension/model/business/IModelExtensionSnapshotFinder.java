package com.talbero.extension.model.business;

/**
 * Operations of this component.
 */
public interface IModelExtensionSnapshotFinder {

	ModelExtensionSnapshot getSnapshotForUpgrade();

	ModelExtensionSnapshot getLastAppliedSnapshot();
}

