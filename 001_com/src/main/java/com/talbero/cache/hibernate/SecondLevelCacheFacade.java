/*
 * Clears every Hibernate second level cache region, either when a persistence lifecycle event
 * arrives or when evictAll is called directly. getCacheRegions pulls the region map from the
 * session factory. evictAll walks that map and picks the clear call from the configured cache
 * provider library and each region's concrete type. Any failure, including a session factory of
 * the wrong type, is caught and added to the caller's message collector instead of being thrown.
 */
package com.talbero.cache.hibernate;

import com.hazelcast.hibernate.region.AbstractTransactionalDataRegion;
import com.talbero.carina.diagnostic.portal.ISecondLevelCacheFacade;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.service.IPersistenceLifecycleListener;
import com.talbero.framework.persistence.service.PersistenceApplicationLifecycleEvent;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import net.sf.ehcache.hibernate.regions.EhcacheTransactionalDataRegion;

import org.hibernate.SessionFactory;
import org.hibernate.cache.Region;
import org.hibernate.cache.impl.bridge.BaseRegionAdapter;
import org.hibernate.engine.SessionFactoryImplementor;
import org.springframework.context.ApplicationEvent;

/**
 * A bean to access second level cacheRegions. At present, this is positioned to allow access for the evictAll functionality.
 */
public class SecondLevelCacheFacade implements ISecondLevelCacheFacade, IPersistenceLifecycleListener {


    /**
     * On a persistence lifecycle event, flush all the caches.
     * @param inEvent the application event
     */
    public void onApplicationEvent(ApplicationEvent inEvent) {
        // Other Spring events reach this listener too, and they are ignored.
        if (inEvent instanceof PersistenceApplicationLifecycleEvent) {
            // The collector is local, so failures from an event-driven flush are recorded but not
            // read here, and nothing is thrown back to the event publisher.
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            evictAll(UserContextUtils.getSystemUserContext(), mc);
        }

    }

    /**
     * Clears every second level cache region, using the region type of the configured cache provider.
     * Failures are reported to the given collector.
     */
    public void evictAll(UserContext inContext, MessageCollector inCollector) {

        // Throwable is caught so that lookup, settings and clear failures all end up as one
        // programming failure in the collector.
        try {
            Map<String, Region> regions = getCacheRegions();

            // A null map means nothing is cleared and the settings bean is never fetched.
            if (regions != null) {
                ApplicationModuleSettings applSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");

                for (Map.Entry<String, Region> regionEntry : regions.entrySet()) {
                    Region region = regionEntry.getValue();

                    // When no cache provider is in use, the loop visits every region but clears
                    // none.
                    if(applSettings.usesCacheProvider()) {
                        // A region whose class does not match the branch for the configured
                        // library is skipped without notice, for example an Ehcache region under
                        // HAZELCAST.
                        if(applSettings.getCacheProviderLibrary() == CacheProviderLibraryEnum.HAZELCAST) {
                            if(region instanceof AbstractTransactionalDataRegion) {
                                ((AbstractTransactionalDataRegion)region).getCache().clear();
                            }
                        } else if(applSettings.getCacheProviderLibrary() == CacheProviderLibraryEnum.EHCACHE) {
                            if(region instanceof EhcacheTransactionalDataRegion) {
                                EhcacheTransactionalDataRegion ehcacheTransactionalDataRegion = (EhcacheTransactionalDataRegion)region;
                                ehcacheTransactionalDataRegion.clear();
                            }
                        } else {
                            // Any library other than HAZELCAST or EHCACHE falls back to the
                            // Hibernate bridge adapter type.
                            if(region instanceof BaseRegionAdapter) {
                                BaseRegionAdapter baseRegionAdapter = (BaseRegionAdapter)region;
                                baseRegionAdapter.clear();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            inCollector.appendMessage(BizFailure.createProgrammingFailure("Trouble clearing all second level cache due to " + e));
        }
    }

    protected Map<String, Region> getCacheRegions() {
        SessionFactory sessionFactory = PersistenceUtils.getSessionFactory();
        // Only SessionFactoryImplementor exposes the region map, so any other factory ends in the
        // failure below, which evictAll turns into a collector message.
        if (sessionFactory instanceof SessionFactoryImplementor) {
            SessionFactoryImplementor implementor = (SessionFactoryImplementor) sessionFactory;
            // The raw map, keyed by region name, is returned unchecked as Map<String, Region>.
            Map cache = implementor.getAllSecondLevelCacheRegions();
            return cache;
        }
        throw BizFailure.createProgrammingFailure("Session factory not SessionFactoryImplementor ");
    }
}
