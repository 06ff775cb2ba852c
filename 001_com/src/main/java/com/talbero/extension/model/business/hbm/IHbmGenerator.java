/*
 * Builds Hibernate mapping xml text for one modification entity.
 */
package com.talbero.extension.model.business.hbm;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;

/**
 * The hbm generator.
 */
public interface IHbmGenerator {

	String generateHbm(ModificationEntity inEntity);
}

