/*
 * Rebuilds the carrier store cache under a system user context and reports errors through a
 * message collector. If the rebuild records an error, it throws ResetCacheException. Otherwise it
 * logs the elapsed time and the number of vessel carrier models in the store. There are no custom
 * caches, so resetting all caches comes down to the system reset.
 */
package com.talbero.argo.portal;

import com.google.common.base.Preconditions;
import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.argo.portal.store.CarrierStoreHelper;
import com.talbero.argo.portal.store.ICarrierBinStore;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.server.ResetCacheException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.function.Supplier;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CarrierStoreCachesInitJob implements ICacheInitJob {

	private static final Logger LOGGER = Logger.getLogger(CarrierStoreCachesInitJob.class);

	private final CarrierStoreHelper _carrierStoreHelper;
	/**
	 * Both suppliers are called on each reset rather than once at construction.
	 */
	private final Supplier<UserContext> _systemUserContextSupplier;
	private final Supplier<MessageCollector> _messageCollectorSupplier;

	public CarrierStoreCachesInitJob(@NotNull CarrierStoreHelper inCarrierStoreHelper,
	                                 @NotNull Supplier<UserContext> inSystemUserContextSupplier,
	                                 @NotNull Supplier<MessageCollector> inMessageCollectorSupplier) {
		_carrierStoreHelper = inCarrierStoreHelper;
		_systemUserContextSupplier = inSystemUserContextSupplier;
		_messageCollectorSupplier = inMessageCollectorSupplier;
	}

	@Override
	public void resetSystemCaches(@NotNull Serializable inScopeGKey) {
		// Started before the rebuild so the reported time covers the rebuild and the size lookup.
		CodeTimer codeTimer = new CodeTimer(LOGGER);

		// The rebuild and the error check below must use this same collector instance.
		final MessageCollector messageCollector = _messageCollectorSupplier.get();

		_carrierStoreHelper.rebuildCarrierStore(_systemUserContextSupplier.get(), messageCollector);

		// Throws before the store is read, so a failed rebuild logs no model count.
		if (messageCollector.hasError()) {
			throw new ResetCacheException("Error resetting carrier store cache. "
					+ messageCollector.toLoggableString(_systemUserContextSupplier.get()));
		}

		// Only the vessel mode store is counted; other carrier modes are rebuilt but not reported.
		ICarrierBinStore carrierStore = _carrierStoreHelper.getCarrierBinStore(CarrierModeEnum.VESSEL);

		// Throws NullPointerException if the helper holds no vessel store after the rebuild.
		Preconditions.checkNotNull(carrierStore);

		final long carrierModelSize = carrierStore.getSize();

		codeTimer.report(Level.INFO, String.format("Added %s Carrier Models to Cache", carrierModelSize), true);
	}

	@Override
	public void resetCustomCaches(@NotNull Serializable inScopeGKey) {
		//No additional custom caches to reset.
	}

	@Override
	public void resetAllCaches(@NotNull Serializable inScopeGKey) {
		// The custom step does nothing, so this is the same as resetSystemCaches alone.
		resetCustomCaches(inScopeGKey);
		resetSystemCaches(inScopeGKey);
	}
}
