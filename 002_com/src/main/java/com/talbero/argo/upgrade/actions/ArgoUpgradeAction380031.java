/*
 * Renames the config setting ARGOPURGE096 to ARGOPURGE104, but only when the stored version of the
 * argo module has major version 36. Inside a persistence transaction it reads the ModuleVersion
 * row for "argo", derives the major version from the stored number, then uses direct SQL to select
 * the matching config rows and rewrite the cfg_id of each one by its gkey. The collector returned
 * by invoke replaces the one created first, so errors from the transaction come back to the
 * caller.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.upgrade.ModuleVersion;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This upgrade action modifies the FrameworkId of the ARGOPURGE096 setting to ARGOPURGE104 when the argo module is at major version 36.
 */
public class ArgoUpgradeAction380031 extends AbstractUpgradeAction {

	public ArgoUpgradeAction380031() {
		super();
	}

	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	public MessageCollector upgradeTask() {
		Level previousLevel = LOGGER.getLevel();
		LOGGER.setLevel(Level.INFO);
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			LOGGER.info("Starting ArgoUpgradeAction380031");
			PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
			// The collector that invoke returns replaces the empty one created above, so this
			// method returns whatever the transaction recorded.
			messageCollector = pt.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction(){
					DomainQuery dq = QueryUtils.createDomainQuery("ModuleVersion")
							.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MODVER_MODULE_NAME,MODULE_NAME));
					HibernateApi hibernateApi = (HibernateApi)Roastery.getBean("hibernateApi");
					// The query filters on the module name alone, so it expects a single row for
					// "argo".
					ModuleVersion moduleVersion = (ModuleVersion)hibernateApi.getUniqueEntityByDomainQuery(dq);
					// If there is no argo row, or it has no version number, nothing is changed.
					Long argoModuleVersion = moduleVersion != null ? moduleVersion.getModverDbVersionNumber() : null;
					if (argoModuleVersion != null) {
						// The major version is the first two digits of the stored number, so 36012
						// gives 36. A number with fewer than two digits is taken whole.
						int majorN4Version = Integer.parseInt(StringUtils.left(String.valueOf(argoModuleVersion), 2));
						// Only major version 36 goes on: for example 36012 gives 36 and is
						// processed, while 38005 gives 38 and is skipped.
						if (majorN4Version == 36) {
							JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
							// The query returns every column of each config row whose cfg_id is
							// ARGOPURGE096.
							List<Map<String, Object>> configSettingList = jt.queryForList("select * from " + CONFIG_TABLE + " where " + CONFIG_ID_COLUMN + " = '" + FRAMEWORK_ID + "'");
							if (!configSettingList.isEmpty()) {
								for (Map<String, Object> cfgSetting : configSettingList) {
									// The gkey is turned into a string and matched as a quoted
									// literal in the update below.
									String configGkey = String.valueOf(cfgSetting.get(CONFIG_GKEY));
									LOGGER.info("Updating cfg_id from " + FRAMEWORK_ID + " to " + NEW_FRAMEWORK_ID);
									LOGGER.info("Processing Gkey is " + configGkey);
									// Each row is updated one at a time by its own gkey, so only
									// the rows found above change.
									jt.execute("update " + CONFIG_TABLE + " set " + CONFIG_ID_COLUMN + " = '" + NEW_FRAMEWORK_ID + "' where " + CONFIG_GKEY + " = '" + configGkey + "'");
								}
							}
						}
					}
				}
			});
		} catch (Exception upgradeException) {
			// Errors inside the transaction come back in the collector from invoke; others are added here.
			LOGGER.error("upgradeTask: Problem in " + BEAN_ID + upgradeException);
			messageCollector.registerExceptions(upgradeException);
		} finally {
			LOGGER.setLevel(previousLevel);
		}
		return messageCollector;
	}

	/**
	 * Name of this action, used in the error log.
	 */
	public static final String BEAN_ID = "ArgoUpgradeAction380031";
	private static final Integer BUILD_NUMBER = 380031;
	private static final String CONFIG_GKEY = "cnfig_gkey";
	private static final String CONFIG_ID_COLUMN = "cfg_id";
	private static final String FRAMEWORK_ID = "ARGOPURGE096";
	private static final String NEW_FRAMEWORK_ID = "ARGOPURGE104";
	private static final String CONFIG_TABLE = "config_settings";
	private static final String MODULE_NAME = "argo";
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380031.class);

}
