package com.talbero.extension.model.business.modificationregistry;

import java.io.Serializable;

/**
 * Persistent properties of the System Modification Entity. It adds none to those of the modification
 * entity: the extended system entity is named by the entity name.
 */
@SuppressWarnings("serial")
public abstract class SystemModificationEntityHbr extends ModificationEntity implements Serializable {
}
