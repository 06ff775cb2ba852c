package com.talbero.framework.upgrade;

import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

public class UpgradeSessionFactoryPostInitializer extends AbstractSessionFactoryPostInitializer {

	private IUpgradeManager _upgradeManager;

	/**
	 * Config setting id under which the build number is stored. FrameworkUpgradeAction1 creates
	 * this row when it is absent.
	 */
	public static final String BUILD_NUM_CONF_ID = "FRMCARINA011";

	/**
	 * Initializes the upgrade manager and starts the process
	 * of upgrading to the current version of the Carina engine.
	 *
	 * @param inBeanFactory the bean factory
	 */
	public void postInitialize(ListableBeanFactory inBeanFactory) {
		// _upgradeManager must be injected through setUpgradeManager first. The manager is
		// initialised from the bean factory before the upgrade runs.
		_upgradeManager.init(inBeanFactory);
		_upgradeManager.upgradeToCurrent();
	}

	public void setUpgradeManager(IUpgradeManager inIUpgradeManager) {

		_upgradeManager = inIUpgradeManager;

	}

}
