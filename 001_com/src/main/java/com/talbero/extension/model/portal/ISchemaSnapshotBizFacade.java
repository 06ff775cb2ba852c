/*
 * Facade for schema extension snapshots: create one, enable one for the next upgrade, produce hbm
 * mapping text for an entity or DDL, and turn hbm back into dynamic or system entities against a
 * Hibernate configuration. Each call takes the user context and a collector for messages.
 */
package com.talbero.extension.model.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import java.io.Serializable;
import org.hibernate.cfg.Configuration;

/**
 * Business facade of the schema snapshot.
 */
public interface ISchemaSnapshotBizFacade {

	Serializable createSnapshot(UserContext inContext, MessageCollector inCollector);

	void enableSnapshotForUpgrade(UserContext inContext, MessageCollector inCollector, Serializable inSnapShotGkey);

	String generateHbm(UserContext inContext, MessageCollector inCollector, Serializable inEntityKey);

	String generateDDL(UserContext inContext, MessageCollector inCollector);

	Serializable generateDynamicEntityFromHbm(UserContext inContext, MessageCollector inCollector, org.hibernate.cfg.Configuration inConfig, String inHbm);

	Serializable generateSystemEntityFromHbm(UserContext inContext, MessageCollector inCollector, org.hibernate.cfg.Configuration inConfig, String inHbm);
}

