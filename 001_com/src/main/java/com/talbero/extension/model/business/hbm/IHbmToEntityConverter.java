/*
 * Turns Hibernate mapping xml, read against a Hibernate configuration, into a dynamic or a system
 * entity, returning a Serializable.
 */
package com.talbero.extension.model.business.hbm;

import java.io.Serializable;
import org.hibernate.cfg.Configuration;

/**
 * The hbm to entity converter.
 */
public interface IHbmToEntityConverter {

	Serializable generateDynamicEntityFromHbm(Configuration inConfig, String inHbm);

	Serializable generateSystemEntityFromHbm(Configuration inConfig, String inHbm);
}

