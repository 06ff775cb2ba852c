/*
 * Runs database upgrade actions grouped by module and records what they did. init registers
 * actions into two per-module sorted sets, a regular one and an initial one, ordered by build
 * number through UpgradeManagerComparator. init must run before upgradeToCurrent, or each
 * per-module run returns zero actions. upgradeToCurrent first runs the legacy actions, which have
 * a null module name, while the db number is below 9999. It then runs the actions of every module
 * whose version manager reports an upgrade, choosing them by build range or by the initial and
 * after-rebuild flags. Each action's outcome becomes an UpgradeActionHistory stored with the
 * module's version row, and all failures are thrown together as one BizFailure after every module
 * has run.
 */
package com.talbero.framework.upgrade;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A base implementation for database upgrades.
 */
public class UpgradeManager implements IUpgradeManager {

	/**
	 * Leaves both version numbers null, upgrades disabled and the module manager list empty until
	 * the setters are called.
	 */
	public UpgradeManager() { }

	/**
	 * Keeps the empty default module manager list, so only legacy upgrades apply until managers
	 * are added.
	 */
	public UpgradeManager(final Integer inDatabaseVersionNumber, final Integer inCurrentVersionNumber, final boolean inEnabled) {
		_currentVersionNumber = inCurrentVersionNumber;
		_databaseVersionNumber = inDatabaseVersionNumber;
		_enabled = inEnabled;
	}

	public UpgradeManager(final Integer inDatabaseVersionNumber, final Integer inCurrentVersionNumber, final boolean inEnabled, final List<IModuleVersionManager> inModuleVersionManagers) {
		_currentVersionNumber = inCurrentVersionNumber;
		_databaseVersionNumber = inDatabaseVersionNumber;
		_enabled = inEnabled;
		// The given list is kept as-is, so addModuleVersionManager appends to it; it must not be
		// null because isSchemaUpgradeRequired and upgradeToCurrent iterate it.
		_moduleVersionManagers = inModuleVersionManagers;
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getCurrentVersionNumber() {
		return _currentVersionNumber;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCurrentVersionNumber(final Integer inCurrentVersionNumber) {
		_currentVersionNumber = inCurrentVersionNumber;
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getDatabaseVersionNumber() {
		// Zero when no database version number is set.
		if (null != _databaseVersionNumber) {
			return _databaseVersionNumber;
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDatabaseVersionNumber(final Integer inDatabaseVersionNumber) {
		_databaseVersionNumber = inDatabaseVersionNumber;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEnabled() {
		return _enabled;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setEnabled(final boolean inEnabled) {
		_enabled = inEnabled;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setInitial(final boolean inInitial) {
		_initial = inInitial;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAfterRebuild(final boolean inAfterRebuild) {
		_afterRebuild = inAfterRebuild;
	}

	/**
	 * Module managers are asked first, and the legacy comparison is reached only when none of them
	 * needs an upgrade. Example: db number unset (0) and current 120 gives 0 < 9999 and 0 < 120,
	 * so the result is true.
	 */
	public boolean isSchemaUpgradeRequired() {
		if (!isEnabled()) {
			// No point in checking as if this is not enabled no upgrades will be getting executed anyway.
			return false;
		}

		// Legacy upgrades only apply below the reserved build number 9999.
		return isSchemaUpgradeRequiredForAnyModule() || (getDatabaseVersionNumber().intValue() < 9999 && getDatabaseVersionNumber().intValue() < _currentVersionNumber.intValue());
	}

	/**
	 * Returns at the first manager that needs an upgrade; an empty list yields false.
	 */
	private boolean isSchemaUpgradeRequiredForAnyModule() {
		for (final IModuleVersionManager moduleVersionManager : _moduleVersionManagers) {
			if (moduleVersionManager.isSchemaUpgradeRequired()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * The manager takes part only if it is added before upgradeToCurrent iterates the list.
	 */
	public void addModuleVersionManager(final IModuleVersionManager inModuleVersionManager) {
		_moduleVersionManagers.add(inModuleVersionManager);
	}

	/**
	 * {@inheritDoc}
	 */
	public void init(final ListableBeanFactory inFactory) {
		// Every bean name the helper returns for IUpgradeAction is fetched and registered. Unlike
		// the collection overload, this one does not clear earlier registrations, so repeated
		// calls add to the existing sets.
		final String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(inFactory, IUpgradeAction.class);
		for (final String beanName : beanNames) {
			final IUpgradeAction action = (IUpgradeAction) inFactory.getBean(beanName);
			initActions(action);
		}
		_initialized = true;
	}

   @SuppressWarnings ("unchecked")
	public void init(final Collection<IUpgradeAction> inActions) {
		// Clearing both maps first makes this overload replace any earlier registration instead of
		// adding to it.
		_upgradesCollection.clear();
		_initialActionsCollection.clear();
		for (Object inAction : inActions) {
			final IUpgradeAction action = (IUpgradeAction) inAction;
			initActions(action);
		}
		_initialized = true;
	}

	private void initActions(final IUpgradeAction inAction) {
		// A null module name is accepted only for build numbers up to 9999; a higher one is logged
		// and never registered.
		if ((inAction.getModuleName() == null) && (inAction.getBuildNumber() > 9999)) {
			LOGGER.error("Upgrade Action " + inAction.getClass().getName() + " does not have a module name and will not be executed.");
			return;
		}

		SortedSet<IUpgradeAction> upgrades;
		// Each module name, null included, gets its own set the first time it appears;
		// LinkedHashMap accepts the null key used for legacy actions.
		if (_upgradesCollection.containsKey(inAction.getModuleName())) {
				upgrades = _upgradesCollection.get(inAction.getModuleName());
		} else {
			// The comparator orders by build number and then by class name, so a second action of
			// the same class and build number is not added.
			upgrades = new TreeSet<IUpgradeAction>(new UpgradeManagerComparator());
			_upgradesCollection.put(inAction.getModuleName(), upgrades);
		}

		SortedSet<IUpgradeAction> initialActions;
		if (_initialActionsCollection.containsKey(inAction.getModuleName())) {
				initialActions = _initialActionsCollection.get(inAction.getModuleName());
		} else {
			initialActions = new TreeSet<IUpgradeAction>(new UpgradeManagerComparator());
			_initialActionsCollection.put(inAction.getModuleName(), initialActions);
		}

		// alwaysRun actions go into both sets, so they run on initial population and in normal
		// ranges; initial-only actions go only into the initial set; every other action goes only
		// into the regular set.
		if (inAction.alwaysRun()) {
			initialActions.add(inAction);
			upgrades.add(inAction);
		} else if (inAction.isInitialAction()) {
			initialActions.add(inAction);
		} else {
			upgrades.add(inAction);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings(value = "unchecked")
	public void upgradeToCurrent() {
		// A disabled manager returns before the tracer exists, so nothing is traced or written.
		if (!_enabled) {
			LOGGER.info("Upgrade is disabled");
			return;
		}
		final UpgradeTracer upgradeTracer = createUpgradeTracer();
		try {
			// The finally block stops the tracer even when the BizFailure below is thrown.
			upgradeTracer.start();
			final List<String> failedUpgrades = new ArrayList<String>();
			int count = 0;
			long startActionTime = DateUtil.getStartTime();

			// This is old legacy upgrade processing. TODO: Eliminate this after getting all upgrade actions up to 9999.
			if (_currentVersionNumber != null && getDatabaseVersionNumber().intValue() < 9999) {
				count = upgradeToCurrent(getDatabaseVersionNumber(), _currentVersionNumber, null, failedUpgrades, upgradeTracer);
				// Update the core db build number only if there are no errors
				if(failedUpgrades.isEmpty()) {
					// The config value is always written as 9999, whatever the current version
					// number is.
					updateVersionNumberInConfigSettings();
				}
			}

			// Loop through all module versions - do upgrades as needed.
			for(IModuleVersionManager moduleVersionManager : _moduleVersionManagers) {
				// failedUpgrades is shared by the legacy pass and every module, so a failing
				// module does not stop the modules after it.
				if (moduleVersionManager.isSchemaUpgradeRequired()) {
					count += upgradeToCurrent(moduleVersionManager.getDbVersionNumber(), moduleVersionManager.getCurrentVersionNumber(), moduleVersionManager.getModuleName(), failedUpgrades, upgradeTracer);
				}
			}

			long duration = TimeUtils.getCurrentTimeMillis() - startActionTime;
			// count includes failed actions, because the per-module method returns every action it
			// ran. Example: five run with two failing gives 2 failed and 5 run in the log line.
			if(!failedUpgrades.isEmpty()) {
				StringBuffer message = new StringBuffer();
				for (String s : failedUpgrades) {
					message.append(s);
				}
				LogUtils.forceLogAtInfo(LOGGER, "\n A total of " + failedUpgrades.size() + " upgrade actions has failed and " + count + " upgrade actions has run for " + duration + " ms");
				// Thrown only after all passes have finished, with every failure text joined into
				// one message.
				throw BizFailure.create(FrameworkPropertyKeys.FAILURE__UPGRADE_ACTION, null, message);
			} else if (count > 0) {
				LogUtils.forceLogAtInfo(LOGGER, "\n A total of " + count + " upgrade actions has executed successfully in " + duration + "ms");
			}
		} finally {
			upgradeTracer.stop();
		}
	}

		// todo: when there are tracers for each code area, don't have to create tracers explicitly.
	UpgradeTracer createUpgradeTracer() {
		// Package-private factory method, so a subclass in this package can supply a different
		// tracer.
		return new UpgradeTracer();
	}


	/**
	 * Do the upgrade of one module from the db version number to the current version number.
	 * @return Number of actions run.
	 */
	@SuppressWarnings(value = "unchecked")
	private int upgradeToCurrent(final Integer inDbVersionNumber, final Integer inCurrentVersionNumber, final String inModuleName, final List<String> inFailedActions, UpgradeTracer inUpgradeTracer) {
		// Both numbers must be non-null for compareTo. The downgrade and equal cases return 0
		// before log levels or version rows are touched.
		if (inDbVersionNumber.compareTo(inCurrentVersionNumber) > 0) {
			LOGGER.error("upgradeToCurrent for " + inModuleName + " : Appears to be an attempt to downgrade from <" + inDbVersionNumber + "> to <" + inCurrentVersionNumber +">. This is not supported.");
			return 0;
		}
		if (inDbVersionNumber.compareTo(inCurrentVersionNumber) == 0) {
			LOGGER.info("upgradeToCurrent for " + inModuleName + " : Upgrade not necessary.");
			return 0;
		}
		// This check comes after the version comparisons, so an uninitialized manager still logs
		// "not necessary" when the versions match.
		if (!_initialized) {
			LOGGER.error("upgradeToCurrent for " + inModuleName + " : not properly initialized");
			return 0;
		}

		// Hibernate logging is raised to DEBUG for the run and later restored to its previous
		// level, while the upgrade package logger is set back to WARN rather than to its earlier
		// level.
		final Level prevLevel = LogUtils.pushLogLevel("org.hibernate", Level.DEBUG);
		LogUtils.pushLogLevel(UPGRADE, Level.DEBUG);
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Upgrading from build number: " + inDbVersionNumber + " to " + inCurrentVersionNumber + " for module " + inModuleName);
		}

		SortedSet<IUpgradeAction> actions = getCurrentActionsForModule(inDbVersionNumber, inCurrentVersionNumber, inModuleName);

		boolean hasErrors = false;
		MessageCollector messageCollector = null;
		final long startTime = DateUtil.getStartTime();
		int counter = 1;
		final int totalUpgradeActions = actions.size();
		final String nodeName = ClusterNodeUtils.getUniqueConstantNodeName();
		// One history entry is added for each selected action, whether it failed or succeeded.
		final List<UpgradeActionHistory> completedActions = new ArrayList<UpgradeActionHistory>(totalUpgradeActions);
		for (Object actionObj : actions) {
			long startActionTime = DateUtil.getStartTime();
			final IUpgradeAction action = (IUpgradeAction) actionObj;
			// Reset for every action so that one action's messages do not count as the next
			// action's errors.
			messageCollector = null;
			final UpgradeActionHistory history = new UpgradeActionHistory();
			history.setUpgradeActionClassName(action.getClass().getName());
			history.setUpgradeActionCreated(TimeUtils.getCurrentTime());

			final String upgradeActionClazzName = action.getClass().getName();
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("\n***\n" + "upgradeToCurrent for " + inModuleName + " : " + "preparing to run IUpgradeAction " + counter + " of " + totalUpgradeActions + " <" + upgradeActionClazzName + ">\n");
			}
			try {
				LogUtils.forceLogAtInfo(LOGGER, "...START Upgrade Action " + upgradeActionClazzName);
				inUpgradeTracer.track(upgradeActionClazzName);
				messageCollector = action.upgradeTask();
				LogUtils.forceLogAtInfo(LOGGER, "END Upgrade Action..." + upgradeActionClazzName);
			} catch (Exception e) {
				LOGGER.fatal("Fatal upgrade failure. UpgradeToCurrent for " + inModuleName + " and action " + upgradeActionClazzName + ":", e);
				if (null == messageCollector) {
					messageCollector = MessageCollectorFactory.createMessageCollector();
				}
				messageCollector.registerExceptions(e);
			} finally {
				// The tracer is told the action is done on success and on exception alike.
				inUpgradeTracer.done(upgradeActionClazzName);
			}

			if ((null != messageCollector) && (messageCollector.hasError())) {
				hasErrors = true;
				final StringBuilder sb = new StringBuilder();
				history.setUpgradeActionSucceded(false);
				// Every message is logged and appended, but the history keeps only the last one
				// because each pass overwrites it. Example: messages A and B give history message
				// B and failure text ending "caused by AB".
				for (Object o : messageCollector.getMessages()) {
					UserMessage message = (UserMessage) o;
					String strMessage = message.toString();
					sb.append(strMessage);
					LOGGER.error("upgradeToCurrent for " + inModuleName + " with action " + upgradeActionClazzName + " : Action failure: " + strMessage);
					history.setUpgradeActionMessage(strMessage);
				}
				inFailedActions.add("UpgradeAction " + upgradeActionClazzName + " failed for module " + inModuleName +" caused by " + sb + "\n");
			} else {
				history.setUpgradeActionSucceded(true);
			}
			// Duration and completion time are recorded for failed and successful actions alike.
			history.setUpgradeActionDuration(TimeUtils.getCurrentTimeMillis() - startActionTime);
			history.setUpgradeActionCompleted(TimeUtils.getCurrentTime());
			history.setUpgradeActionDescription(upgradeActionClazzName + " executed on node " + nodeName);
			completedActions.add(history);
			counter++;
		}

		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(DateUtil.formElapsedTimeMsg(startTime, "upgradeToCurrent for " + inModuleName + " : IUpgradeActions time"));
		}

		// Only named modules get a ModuleVersion row with history; for the legacy pass (null name)
		// the caller writes the config setting instead, and its history entries are not stored.
		if (null != inModuleName) {
			messageCollector = updateVersionNumberInDbModuleVersion(hasErrors, inModuleName, inDbVersionNumber, inCurrentVersionNumber, completedActions);
		}

		// The module-name check keeps the legacy pass from reporting a leftover per-action
		// collector as a build-number failure.
		if ((null != inModuleName) && (null != messageCollector) && (messageCollector.hasError())) {
			LOGGER.error("Database build number upgrade failure for " + inModuleName + " : " + messageCollector);
		}

		//	Set the logger back.
		LogUtils.setLogLevel("org.hibernate", prevLevel);
		LogUtils.setLogLevel(UPGRADE, Level.WARN);
		// Counts every action that ran, failed ones included.
		return completedActions.size();
	}

	/**
	 * Sets the legacy core db build number in Config Settings to 9999.
	 */
	private void updateVersionNumberInConfigSettings() {
		// Runs in its own transaction under the system user context.
		final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				final DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting").addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, "FRMCARINA011"));
				final HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
				ConfigSetting setting = (ConfigSetting) hibernateApi.getUniqueEntityByDomainQuery(dq);
				// A missing row is created and saved first, and the value is set on that same
				// entity inside the callback.
				if (null == setting) {
					setting = new ConfigSetting();
					setting.setCnfigId("FRMCARINA011");
					setting.setCnfigCreator("-system-");
					hibernateApi.save(setting);
				}
				setting.setCnfigValue("9999");
			}
		});
	}

	/**
	 * Stores the version number of the module and records the history of the upgrade actions run.
	 * On errors the db version number is kept.
	 */
	private MessageCollector updateVersionNumberInDbModuleVersion(final boolean inHasErrors, final String inModuleName, final Integer inDbVersionNumber, final Integer inCurrentVersionNumber,
																  final List<UpgradeActionHistory> inCompletedActions) {
		final Integer versionNumber;
		// Example: with db 7, current 10 and one failed action, the stored number stays 7, so the
		// next normal run selects builds 8 to 10 again.
		if (inHasErrors) {
			versionNumber = inDbVersionNumber;
		} else {
			versionNumber = inCurrentVersionNumber;
		}

		// The version row and the history children are written in their own transaction under the
		// system user context; its collector is returned to the caller.
		final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector msgCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				final DomainQuery dq = QueryUtils.createDomainQuery("ModuleVersion").addDqPredicate(PredicateFactory.eq(ConfigSettingField.MODVER_MODULE_NAME, inModuleName));
				final HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
				ModuleVersion moduleVersion = (ModuleVersion) hibernateApi.getUniqueEntityByDomainQuery(dq);
				if (null == moduleVersion) { // No row yet for this module
					moduleVersion = new ModuleVersion();
					moduleVersion.setModverModuleName(inModuleName);
					hibernateApi.save(moduleVersion);
				}
				// Widened to long for the row.
				moduleVersion.setModverDbVersionNumber((long) versionNumber);
				moduleVersion.setModverChanged(new Date());
				// Create the children for the IUpgradeAction tasks run
				long position = 0;
				// Positions start at 0 and follow run order, which is the sorted action order, and
				// each history entry is linked to the module version from both sides.
				for (final UpgradeActionHistory upgradeActionHistory : inCompletedActions) {
					upgradeActionHistory.setUpgradeActionModuleVersion(moduleVersion);
					upgradeActionHistory.setUpgradeActionPosition(position++);
					moduleVersion.addModverHistory(upgradeActionHistory);
				}
			}
		});
		return msgCollector;
	}

	/**
	 * A module with no registered set gets an empty set, so the result is empty rather than null.
	 */
	SortedSet<IUpgradeAction> getCurrentActionsForModule(final Integer inDbVersionNumber, final Integer inCurrentVersionNumber, final String inModuleName) {
		final SortedSet upgrades = _upgradesCollection.get(inModuleName);
		SortedSet<IUpgradeAction> initialActions = _initialActionsCollection.get(inModuleName);
		SortedSet actions;
		SortedSet<IUpgradeAction> curActions = null;

		if (null == upgrades) {
			actions = new TreeSet<IUpgradeAction>();
		} else {
			actions = upgrades;
		}

		if (null == initialActions) {
			initialActions = new TreeSet<IUpgradeAction>();
		}

		// The after-rebuild flag takes precedence over the initial flag, and only the regular
		// set's alwaysRun actions are copied into a new set.
		if (_afterRebuild) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("upgradeToCurrent: Standard Upgrade Actions not run as this is initial run against this DB. Only running actions flagged to run in all cases.");
			}
			curActions = new TreeSet<IUpgradeAction>(new UpgradeManagerComparator());
			for (Object upgradeObj : actions) {
				final IUpgradeAction action = (IUpgradeAction) upgradeObj;
				if (action.alwaysRun()) {
					if (LOGGER.isInfoEnabled()) {
						LOGGER.info("upgradeToCurrent: Adding " + action.getClass().getName() );
					}
					curActions.add(action);
				}
			}
		} else if (_initial) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("upgradeToCurrent: Initial population of database. Only running actions flagged to run in all cases.");
			}
			// The registered initial set is returned itself, holding alwaysRun and initial-only
			// actions, with no version range applied.
			curActions =  initialActions;
		} else {
			// The comparator lets Integer bounds meet actions. Example: db 100 and current 105
			// give subSet(101, 106), which selects builds 101 to 105, because 101 compares equal
			// to its bound and is included while 106 is excluded.
			final Integer start = inDbVersionNumber + 1;
			final Integer end = inCurrentVersionNumber + 1;
			// subSet returns a view backed by the registered set, not a copy.
			curActions = actions.subSet(start, end);
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("upgradeToCurrent: About to run " + curActions.size() + " actions for module: " + inModuleName);
		}
		return curActions;
	}

	@SuppressWarnings(value = "unchecked")
	@Override
	public String toString() {
		// Shows the regular action map and the version numbers but not the initial actions or
		// flags.
		final StringBuilder sb = new StringBuilder();
		sb.append("UpgradeManager");
		sb.append("{_upgrades=").append(_upgradesCollection);
		sb.append(", _currentVersionNumber=").append(_currentVersionNumber);
		sb.append(", _databaseVersionNumber=").append(_databaseVersionNumber);
		sb.append(", _enabled=").append(_enabled);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Keyed by module name, with null for legacy actions; each value is sorted by build number and
	 * then class name.
	 */
	private final Map<String, SortedSet<IUpgradeAction>> _upgradesCollection = new LinkedHashMap<String, SortedSet<IUpgradeAction>>();
	private final Map<String, SortedSet<IUpgradeAction>> _initialActionsCollection = new LinkedHashMap<String, SortedSet<IUpgradeAction>>();
	private Integer _currentVersionNumber;
	private Integer _databaseVersionNumber;
	private boolean _enabled;
	/**
	 * Set from outside; when true, only the initial action set runs.
	 */
	private boolean _initial;
	/**
	 * Set from outside; when true, only alwaysRun actions from the regular set run, ahead of the
	 * initial flag.
	 */
	private boolean _afterRebuild;
	/**
	 * Set only by the init methods; until then every per-module run returns 0.
	 */
	private boolean _initialized;
	private static final Logger LOGGER = Logger.getLogger(UpgradeManager.class);
	/**
	 * Logger name raised to DEBUG during a module run and set to WARN afterwards.
	 */
	private static final String UPGRADE = "com.talbero.framework.upgrade";

	// Version managers of the modules that are checked and upgraded in upgradeToCurrent.
	private List<IModuleVersionManager> _moduleVersionManagers = new ArrayList<IModuleVersionManager>();
}
