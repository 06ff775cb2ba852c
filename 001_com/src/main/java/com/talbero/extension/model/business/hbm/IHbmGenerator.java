package com.talbero.extension.model.business.hbm;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;

/**
 * Operations of this component.
 */
public interface IHbmGenerator {

	String generateHbm(ModificationEntity inEntity);
}

