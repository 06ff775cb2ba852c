/*
 * Decides at startup which stored model extension snapshot, if any, to layer onto the Hibernate
 * schema, rebuilds the session factory with it, and records the outcome. processSchemaExtensions
 * drives the flow: getExecutableSchemaExtension picks an enabled snapshot in a system transaction,
 * the factory is rebuilt, DDL runs for upgrades, and updateExtensionSnapshots writes the result
 * back. The fields carry state between these calls, and
 * applySchemaExtensionToConfigurationIfRequired adds mappings only while _applyModelExtensions is
 * set and an executable extension is held. On any failure the factory is rebuilt once more without
 * extensions and the snapshot is disabled.
 */
package com.talbero.extension.model.schema;

import com.talbero.extension.model.ExtensionModelUtils;
import com.talbero.extension.model.business.IModelExtensionSnapshotFinder;
import com.talbero.extension.model.business.ModelExtensionSnapshot;
import com.talbero.extension.model.business.ModelExtensionSnapshotItem;
import com.talbero.extension.model.event.IPersistenceEventRecorder;
import com.talbero.extension.model.event.PersistenceEventStatus;
import com.talbero.extension.model.event.PersistenceEventType;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.business.atoms.ExtensionSnapshotStatusEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.ddl.IExecutedDDL;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.message.MessageCollector;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.jetbrains.annotations.NotNull;

public class DefaultSchemaExtensionLoader implements ISchemaExtensionLoader, IDetailedDiagnostics {

	@Override
	@NotNull
	public IExecutableSchemaExtension getExecutableSchemaExtension() {
		// Declared final so the transaction callback can fill it in; it is returned even when the
		// callback fails, carrying whatever was set before the error.
		final DefaultExecutableSchemaExtension ext = new DefaultExecutableSchemaExtension();
		PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				ModelExtensionSnapshot activeSnapshot = null;
				IModelExtensionSnapshotFinder finder = (IModelExtensionSnapshotFinder) Roastery.getBean("modelExtensionSnapshotFinder");
				// An enabled snapshot waiting for upgrade takes precedence over the last applied
				// one; if neither is enabled the status is NO_EXTENSION and no key or mappings are
				// set.
				ModelExtensionSnapshot upgrade = finder.getSnapshotForUpgrade();
				if (upgrade != null && upgrade.getMextssEnabled()) {
					ext.setPreStatus(SchemalExtensionPreExecutionStatus.NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE);
					activeSnapshot = upgrade;
				} else {
					ModelExtensionSnapshot current = finder.getLastAppliedSnapshot();
					if (current != null && current.getMextssEnabled()) {
						ext.setPreStatus(SchemalExtensionPreExecutionStatus.PREVIOUSLY_APPLIED_EXTENSION);
						activeSnapshot = current;
					} else {
						ext.setPreStatus(SchemalExtensionPreExecutionStatus.NO_EXTENSION);
					}
				}

				if (activeSnapshot != null) {
					// The primary key lets updateExtensionSnapshots reload this same snapshot
					// later in its own transaction.
					ext.setPrimaryKey(activeSnapshot.getPrimaryKey());
					Set items = activeSnapshot.getMextssSnapshotItems();
					for (Object item : items) {
						IHibernateMappingExtension mappingExtension = (IHibernateMappingExtension) item;
						//Read the mapping while the transaction is still open
						mappingExtension.getHbmMapping();
					}
					ext.setMappings(items);
				}
			}
		});
		if (collector.hasError()) {
			//If an error occurs, the schema extensions are not applied and the system starts without them
			ext.setPreStatus(SchemalExtensionPreExecutionStatus.ERROR);
		}
		return ext;
	}

	@Override
	public void applySchemaExtensionToConfigurationIfRequired(Configuration inConfig) {
		// Both conditions must hold; processSchemaExtensions and the error handler clear the flag
		// or the extension before a rebuild without extensions, so in that case nothing is added
		// here.
		if (_applyModelExtensions && _executableExtension != null) {
			Collection<IHibernateMappingExtension> mappings = _executableExtension.getMappings();
			// A null collection, as with NO_EXTENSION, leaves the configuration untouched.
			if (mappings == null) {
				return;
			}
			for (IHibernateMappingExtension mapping : mappings) {
				try {
					String mappingText = mapping.getHbmMapping();
					ExtensionModelTypeEnum type = mapping.getModelType();
					// Dynamic entities are whole mapping documents added as a UTF-8 stream, while
					// customized system entities are merged into existing mappings; any other
					// model type is skipped.
					if (ExtensionModelTypeEnum.DYNAMIC_ENTITY.equals(type)) {
						LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic entity extension file \n" + mapping.getHbmMapping());
						ByteArrayInputStream stream = new ByteArrayInputStream(mappingText.getBytes("UTF-8"));
						inConfig.addInputStream(stream);
					} else if (ExtensionModelTypeEnum.CUSTOMIZED_SYSTEM_ENTITY.equals(type)) {
						LogUtils.forceLogAtInfo(LOGGER, "Adding dynamic flex field \n" + mapping.getHbmMapping());
						HibernateMappingUtils.mergeDynamicComponents(inConfig, mappingText);
					}
				} catch (Throwable e) {
					// Any failure, such as a malformed mapping, stops the loop and is rethrown as
					// a BizFailure, so the remaining mappings are not added.
					LOGGER.error("Model extension loading failed: " + CarinaUtils.getStackTrace(e));
					throw BizFailure.create(ExtensionPropertyKeys.ERROR__MODEL_EXTENSION__HIBERNATE_XML_FAILED, e);
				}
			}
		}
	}

	/**
	 * Writes the outcome of an execution back onto its snapshot in a separate system transaction;
	 * failures are only logged, so callers carry on regardless.
	 */
	private void updateExtensionSnapshots(final IExecutedSchemaExtension inExtension) {
		PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				IExecutableSchemaExtension extension = inExtension.getExecutableSchemaExtension();
				if (extension == null) {
					//Nothing to do if no extension was executed
					return;
				}
				// Reloads by the key saved in getExecutableSchemaExtension, so the snapshot
				// belongs to this transaction's session.
				ModelExtensionSnapshot snapshot = HibernateApi.getInstance().load(ModelExtensionSnapshot.class, extension.getPrimaryKey());
				SchemaExtensionExecutionStatus status = inExtension.getExecutionStatus();
				switch (status) {
					// A successful PREVIOUSLY_APPLIED_EXTENSION run fails the check below and
					// leaves the snapshot unchanged.
					case SUCCESS:
						if (SchemalExtensionPreExecutionStatus.NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE == extension.getPreExecutionStatus()) {
							//Only a newly upgraded snapshot gets marked as applied
							snapshot.setMextssUpgradeOnRestart(false);
							snapshot.setAsCurrentSnapshot();
							snapshot.markAsApplied();

							Map<String, ModelExtensionSnapshotItem> items = snapshot.getSnapshotItemMap();
							for (ModelExtensionSnapshotItem item : items.values()) {
								item.getMextsiModificationEntity().setMextmeSchemaState(ExtensionSchemaStatusEnum.APPLIED);
							}
						}
						break;
					case ERROR:
						//If an error occurred, the snapshot gets marked as disabled
						snapshot.setMextssEnabled(false);
						snapshot.setMextssUpgradeOnRestart(false);
						snapshot.setMextssSnapshotStatus(ExtensionSnapshotStatusEnum.APPLIED_WITH_ERROR);
						break;
					// Any other status, such as UPDATE_SKIPPED, only logs a warning and leaves the
					// snapshot unchanged.
					default:
						LOGGER.warn("updateExtensionSnapshots called for unsupported status " + status);
				}
			}
		});
		if (collector.hasError()) {
			LOGGER.warn("Updating status on schema snapshots failed due to " + collector);
		}
	}

	/**
	 * Requires _executedExtension to be set, as processSchemaExtensions does before any call.
	 * Marks the original event as failed, drops the executable extension so the next rebuild has
	 * nothing to apply, then records a new event, rebuilds, and disables the snapshot through
	 * updateExtensionSnapshots with the ERROR status.
	 */
	private void handleErrorAndRestartWithoutExtensions(UserContext inContext, Serializable inEventGkey, final IReloadableSessionFactory inFactory, Throwable inThrowable) {
		LOGGER.error("Extensions loading failed due to " + inThrowable + CarinaUtils.getStackTrace(inThrowable));
		final IPersistenceEventRecorder recorder = getPersistentRecorder();
		_applyModelExtensions = false;
		_executedExtension.setExecutionStatus(SchemaExtensionExecutionStatus.ERROR);
		_executedExtension.getExecutionMessageCollector().appendMessage(BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inThrowable));
		recorder.updateEvent(inEventGkey, _executedExtension, PersistenceEventStatus.FAILURE);
		// The failed execution is kept as the last one so diagnostics and
		// getLastExecutedSchemaExtension still report it after the executable extension is
		// cleared.
		_lastExecutedExtension = _executedExtension;
		_executableExtension = null;
		try {
			Date initialTime = new Date();
			final Serializable newEventGkey = getPersistentRecorder().record(inContext, PersistenceEventType.RESTART_WITHOUT_EXTENSION_AFTER_ERROR,
					PersistenceEventStatus.INITIALIZING,
					_executedExtension, initialTime);
			rebuildSessionFactory(inFactory);
			// Runs after the rebuild, so the snapshot is disabled only once the system runs
			// without it; if the rebuild throws, this and the success update are both skipped.
			updateExtensionSnapshots(_lastExecutedExtension);
			getPersistentRecorder().updateEvent(newEventGkey, null, PersistenceEventStatus.SUCCESS);
		} catch (Throwable e) {
			LOGGER.fatal("ALL STARTUP FAILED. PLEASE CONTACT EXAMPLECORP. " + e);
			//If it fails again, there's no option but to tell the user there's a catastrophic failure.
		}
	}

	@Override
	public void restartPersistenceWithoutExtensions(UserContext inContext, IReloadableSessionFactory inFactory) {
		// Clears all state so neither the configuration hook nor diagnostics refer to any
		// extension; the event below is therefore recorded with a null executed extension.
		_applyModelExtensions = false;
		_executableExtension = null;
		_executedExtension = null;
		_lastExecutedExtension = null;
		try {
			Date start = new Date();
			rebuildSessionFactory(inFactory);
			// Recorded only after the rebuild succeeds; on failure nothing is recorded and only
			// the fatal log remains.
			getPersistentRecorder().record(inContext, PersistenceEventType.START_SYSTEM_ONLY, PersistenceEventStatus.SUCCESS, _executedExtension, start);
		} catch (Throwable e) {
			LOGGER.fatal("You must restart the system. Fatal error hot reloading session factory due to: " + e);
		}
	}

	IPersistenceEventRecorder getPersistentRecorder() {
		//TODO: injection
		return (IPersistenceEventRecorder) PortalApplicationContext.getBean("persistenceEventRecorder");
	}

	@Override
	public boolean processSchemaExtensions(UserContext inContext, @NotNull IReloadableSessionFactory inFactory, Boolean inSystemUpgrade) {
		final IPersistenceEventRecorder recorder = getPersistentRecorder();
		// Resets the per-start state first so a previous run's extension cannot reach this
		// rebuild.
		_applyModelExtensions = false;
		_executableExtension = null;
		// The method returns true when extensions were applied or when a failure triggered the
		// restart without them, and false when extensions are disabled, none apply, or an upgrade
		// was skipped during a system upgrade.
		boolean startSystemOnly = true;
		if (ExtensionModelUtils.schemaExtensionsEnabled()) {
			_executableExtension = getExecutableSchemaExtension();
			//Find the extension
			SchemalExtensionPreExecutionStatus status = _executableExtension.getPreExecutionStatus();
			if (SchemalExtensionPreExecutionStatus.NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE.equals(status)) {
				_applyModelExtensions = true;
				LogUtils.forceLogAtInfo(LOGGER, "System will rebuild session factory with an upgrade for applying new model extensions");
			} else if (SchemalExtensionPreExecutionStatus.PREVIOUSLY_APPLIED_EXTENSION.equals(status)) {
				_applyModelExtensions = true;
				LogUtils.forceLogAtInfo(LOGGER, "System will rebuild session factory applying new model extensions without an upgrade");
			} else {
				//Extensions enabled, but no extension loaded
				LogUtils.forceLogAtInfo(LOGGER, "No applicable schema extensions were found and the application will start up with system delivered schema only.");
			}

			if (_applyModelExtensions) {
				_executedExtension = new DefaultExecutedSchemaExtension(_executableExtension);
				Serializable eventGkey = null;
				try {
					LogUtils.forceLogAtInfo(LOGGER, "Starting rebuild of session factory for schema extensions.");
					Date initialTime = new Date();
					if (SchemalExtensionPreExecutionStatus.NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE.equals(status)) {
						// A pending extension upgrade is refused during a system upgrade: it is
						// recorded as SKIPPED and the method returns false before any rebuild,
						// leaving _applyModelExtensions and _executableExtension set and the
						// snapshot unchanged.
						if (inSystemUpgrade) {
							String skipWarning = "Custom schema extension requested during a system upgrade!!! " +
									"No new schema extensions will be applied in this application start. " +
									"Mixing system schema upgrades and custom schema extension upgrades is NOT allowed!!!" +
									"The new schema extensions will be applied in the next restart after the system upgrade. ";
							LOGGER.error(skipWarning);
							_executedExtension.setExecutionStatus(SchemaExtensionExecutionStatus.UPDATE_SKIPPED);
							eventGkey = recorder.record(inContext, PersistenceEventType.SCHEMA_EXTENSION_UPGRADE, PersistenceEventStatus.SKIPPED, _executedExtension, initialTime);
							return false;
						} else {
							eventGkey = recorder.record(inContext, PersistenceEventType.SCHEMA_EXTENSION_UPGRADE,
									PersistenceEventStatus.INITIALIZING,
									_executedExtension, initialTime);
						}
					} else {
						// Starting with previously applied extensions is recorded under the system
						// user context rather than the caller's.
						eventGkey = recorder.record(UserContextUtils.getSystemUserContext(), PersistenceEventType.START_WITH_EXTENSIONS,
								PersistenceEventStatus.INITIALIZING,
								_executedExtension, initialTime);
					}
					rebuildSessionFactory(inFactory);

					//Execute schema changes if this is an upgrade
					if (SchemalExtensionPreExecutionStatus.NEW_EXTENSIONS_NEEDING_SCHEMA_UPGRADE.equals(status)) {
						// DDL runs only after the rebuild, against a factory that already includes
						// the new mappings; previously applied extensions skip this step.
						IExecutedDDL executedDDL = inFactory.executeSchemaExtensionDDL();
						_executedExtension.setExecutedDDL(executedDDL);
						if (executedDDL.hasExceptions()) {
							// DDL exceptions take the same recovery path as a thrown error, with a
							// BAD_DDL failure that has no cause.
							handleErrorAndRestartWithoutExtensions(inContext, eventGkey, inFactory, BizFailure.create(ExtensionPropertyKeys.ERROR__MODEL_EXTENSION__BAD_DDL, null));
							return true;
						}
					}
					//Success!
					onSuccess(recorder, eventGkey);
					startSystemOnly = false;
				} catch (Throwable t) {
					handleErrorAndRestartWithoutExtensions(inContext, eventGkey, inFactory, t);
					return true;
				}
				// Reached only on success, so the snapshot update sees SUCCESS; clearing the flag
				// afterwards keeps later rebuilds on the system schema unless this method runs
				// again.
				updateExtensionSnapshots(_executedExtension);
				_applyModelExtensions = false;
				_lastExecutedExtension = _executedExtension;
				_executableExtension = null;
			}
		}
		return !startSystemOnly;
	}

	/**
	 * The end time is set before the event update so the recorded extension carries it; the
	 * SUCCESS status set afterwards is what updateExtensionSnapshots checks.
	 */
	private void onSuccess(IPersistenceEventRecorder inRecorder, Serializable inEventGkey) {
		_executedExtension.setExecutionEndTime(new Date());
		inRecorder.updateEvent(inEventGkey, _executedExtension, PersistenceEventStatus.SUCCESS);
		_executedExtension.setExecutionStatus(SchemaExtensionExecutionStatus.SUCCESS);
	}

	/**
	 * Installs the rebuilt factory in HibernateApi so later persistence work, including
	 * updateExtensionSnapshots, uses it; a rebuild that throws leaves the installed factory in
	 * place.
	 */
	protected void rebuildSessionFactory(@NotNull IReloadableSessionFactory inFactory) throws Exception {
		SessionFactory factory = inFactory.rebuildSessionFactory();
		HibernateApi.getInstance().setSessionFactory(factory);
	}

	public IExecutedSchemaExtension getLastExecutedExtension() {
		return _lastExecutedExtension;
	}

	@Override
	public IExecutedSchemaExtension getLastExecutedSchemaExtension() {
		return _lastExecutedExtension;
	}

	@Override
	public String getDetailedDiagnostics() {
		StringBuilder buf = new StringBuilder();
		if (_executedExtension != null) {
			buf.append(DiagnosticUtils.getDiagnosticDetails(_executedExtension, true));
		}
		if (_executableExtension != null) {
			buf.append(DiagnosticUtils.getDiagnosticDetails(_executableExtension, true));
		}
		if (_lastExecutedExtension != null) {
			buf.append(DiagnosticUtils.getDiagnosticDetails(_lastExecutedExtension, true));
		}
		return buf.toString();
	}

	/**
	 * Set only while a rebuild should include the held extension's mappings.
	 */
	private boolean _applyModelExtensions = false;
	private IExecutableSchemaExtension _executableExtension;
	private IExecutedSchemaExtension _executedExtension;
	/**
	 * Outcome of the most recent successful or failed run, kept after the working fields are
	 * reset.
	 */
	private IExecutedSchemaExtension _lastExecutedExtension;
	private static final Logger LOGGER = Logger.getLogger(DefaultSchemaExtensionLoader.class);
}
