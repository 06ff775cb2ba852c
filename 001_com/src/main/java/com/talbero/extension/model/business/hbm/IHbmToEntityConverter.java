package com.talbero.extension.model.business.hbm;

import java.io.Serializable;
import org.hibernate.cfg.Configuration;

/**
 * Operations of this component.
 */
public interface IHbmToEntityConverter {

	Serializable generateDynamicEntityFromHbm(Configuration inConfig, String inHbm);

	Serializable generateSystemEntityFromHbm(Configuration inConfig, String inHbm);
}

