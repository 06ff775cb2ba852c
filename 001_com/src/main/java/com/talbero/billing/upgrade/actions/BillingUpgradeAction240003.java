/*
 * Stores a default equipment-length-to-TEU mapping as a global configuration setting. Inside a
 * transaction opened as the system user, the task reads an XML file from the classpath and looks
 * up the configProvider bean. It then persists the file's full text as the
 * VOL_RULE_EQ_LENGTH_TO_TEU_MAP value. Failures during the transaction reach the caller through
 * the returned message collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.billing.BillingConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;

/**
 *
 * This UA operation sets the default equipment length values along with the corresponding TEU values
 */
public class BillingUpgradeAction240003 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {

		LOGGER.warn("BillingUpgradeAction240003: Set default XML value for setting VOL_RULE_EQ_LENGTH_TO_TEU_MAP - START !");

		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// The resource is resolved relative to the classpath, so the testdata folder has
				// to be packaged with the application.
				String testDataPath = "testdata/";
				String fileString = ArgoUtils.loadClasspathFileAsString(testDataPath + "EquipmentLengthToTeuMap.xml");
				// This logs the whole XML text at info level.
				LOGGER.info("Setting VOL_RULE_EQ_LENGTH_TO_TEU_MAP is populated with default value :" + fileString);
				ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
				// The user context is taken from the current thread inside the transaction, not
				// from the system context object created above. The setting is written at GLOBAL
				// scope.
				cp.persistConfigSetting(ContextHelper.getThreadUserContext(), BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP, fileString,
						ArgoScope.GLOBAL, null);
			}
		});
		LOGGER.warn("BillingUpgradeAction240003: Set default XML value for setting VOL_RULE_EQ_LENGTH_TO_TEU_MAP - END !");
		return message;
	}

	private Integer _buildNumber = 240003;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction240003.class);
}
