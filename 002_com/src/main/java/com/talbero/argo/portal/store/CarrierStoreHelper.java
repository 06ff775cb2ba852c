/*
 * Keeps a registry of carrier bin stores and carrier store indexers, keyed by the carrier mode
 * each one reports. The two constructor providers supply the beans: one returns bean names for an
 * interface, and the other turns a name into its bean. The maps stay empty until
 * rebuildCarrierStore runs, so lookups return null before that call. Rebuild and lookups are
 * synchronized on the instance, so a lookup waits for a rebuild that is already running.
 */
package com.talbero.argo.portal.store;

import com.talbero.argo.business.atoms.CarrierModeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CarrierStoreHelper implements ICarrierStoreHelper {

    /**
     * Written only by rebuildCarrierStore. If two beans report the same mode, the later bean name
     * replaces the earlier one.
     */
    private Map<CarrierModeEnum, ICarrierBinStore> _carrierBinStoreMap = new ConcurrentHashMap<CarrierModeEnum, ICarrierBinStore>();
    private Map<CarrierModeEnum, ICarrierStoreIndexer> _carrierStoreIndexerMap = new ConcurrentHashMap<CarrierModeEnum, ICarrierStoreIndexer>();
    /**
     * Called once with ICarrierBinStore.class and once with ICarrierStoreIndexer.class on each
     * rebuild.
     */
    private final Function<Class<?>, String[]> _carrierBinNamesProvider;
    /**
     * Results are cast without a check, so a name that resolves to a bean of another type throws
     * ClassCastException during rebuild.
     */
    private final Function<String, Object> _portalBeanProvider;


    public CarrierStoreHelper() {

        // The default providers go to the portal application context on each call, not when the
        // helper is built. Bean names include those defined in ancestor bean factories.
        this(new Function<Class<?>, String[]>() {
            @Override
            public String[] apply(Class<?> inClass) {
                return BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), inClass);
            }
        }, new Function<String, Object>() {
            @Override
            public Object apply(String inBeanName) {
                return PortalApplicationContext.getBean(inBeanName);
            }
        });

    }

    /**
     * Lets callers supply their own providers in place of the application context, as the test
     * suite does with mocks.
     */
    public CarrierStoreHelper(@NotNull Function<Class<?>, String[]> inCarrierBeanNamesProvider, @NotNull Function<String, Object> inPortalBeanProvider) {
        _carrierBinNamesProvider = inCarrierBeanNamesProvider;
        _portalBeanProvider = inPortalBeanProvider;
    }

    @Override
    public synchronized void rebuildCarrierStore(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector) {
        String[] carrierStoreBeanNames = _carrierBinNamesProvider.apply(ICarrierBinStore.class);
        // Both maps are cleared before they are refilled, so a mode whose bean no longer exists
        // stops resolving. An exception thrown by a provider or a reset stops the loop and leaves
        // only the entries added so far.
        _carrierBinStoreMap.clear();
        _carrierStoreIndexerMap.clear();
        for (String beanName : carrierStoreBeanNames) {
            ICarrierBinStore carrierBinStore = (ICarrierBinStore) _portalBeanProvider.apply(beanName);
            // Each store is registered before it is reset, so reset runs on a store that lookups
            // can already find.
            _carrierBinStoreMap.put(carrierBinStore.getCarrierMode(), carrierBinStore);
            carrierBinStore.resetActiveCarrierBinModels(inUserContext, inOutMessageCollector);
        }
        String[] carrierStoreIndexerBeanNames = _carrierBinNamesProvider.apply(ICarrierStoreIndexer.class);
        // Indexers are registered only after every bin store has been reset. Indexers are not
        // reset here.
        Arrays.stream(carrierStoreIndexerBeanNames).forEach(new Consumer<String>() {
            @Override
            public void accept(@NotNull String inIndexerBeanName) {
                ICarrierStoreIndexer carrierStoreIndexer = (ICarrierStoreIndexer) _portalBeanProvider.apply(inIndexerBeanName);
                _carrierStoreIndexerMap.put(carrierStoreIndexer.getCarrierMode(), carrierStoreIndexer);
            }
        });

    }

    @Override
    @Nullable
    public synchronized ICarrierBinStore getCarrierBinStore(@NotNull CarrierModeEnum inCarrierModeEnum) {
        return _carrierBinStoreMap.get(inCarrierModeEnum);
    }

    @Override
    @Nullable
    public synchronized ICarrierStoreIndexer getCarrierBinStoreIndexer(@NotNull CarrierModeEnum inCarrierModeEnum) {
        return _carrierStoreIndexerMap.get(inCarrierModeEnum);
    }


}
