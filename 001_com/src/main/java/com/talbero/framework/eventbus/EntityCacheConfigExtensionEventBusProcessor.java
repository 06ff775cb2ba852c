/*
 * Decides whether a changed code extension is an entity cache configuration and, if it is,
 * triggers a cluster-wide cache configuration update. filter first requires the superclass filter
 * to pass. It then looks up the extension by the event's primary key and loads its Groovy class
 * instance from the extension class cache. It accepts the event only when that instance implements
 * IEntityCacheConfiguration. process hands the event's user context to the broadcast consumer. The
 * three collaborators are passed in as functions: the no-argument constructor wires the runtime
 * beans, and the other constructor lets callers substitute their own.
 */
package com.talbero.framework.eventbus;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyClassCache;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This event bus processor is responsible for broadcasting to other cluster nodes an entity cache configuration update
 * to occur, when the changed code extension is an entity cache configuration.
 */
@SuppressWarnings("unused")
public class EntityCacheConfigExtensionEventBusProcessor extends AbstractEventBusProcessor {
    /**
     * Read through get() on each filter call, so with the default wiring the bean is looked up per
     * event rather than once at construction.
     */
    private Supplier<IExtensionClassProvider> _extensionClassProvider;
    private final Consumer<UserContext> _clusterEventBroadcastConsumer;
    private final BiFunction<UserContext, Long, IExtension> _codeExtensionProvider;

    /**
     * Default wiring: the class provider comes from a portal bean, broadcasting goes through
     * FrameworkComponentUtils, and extensions are loaded through ExtensionUtils.
     */
    public EntityCacheConfigExtensionEventBusProcessor() {
        this(new Supplier<IExtensionClassProvider>() {
                 @Override
                 public IExtensionClassProvider get() {
                     return (IExtensionClassProvider) PortalApplicationContext.getBean("extensionClassProvider");
                 }
             },
             new Consumer<UserContext>() {
                 @Override
                 public void accept(UserContext inUserContext) {
                     // Triggers the cluster-scoped cache configuration update for the given user
                     // context.
                     ComponentEventMessageResponse messageResponse =
                             FrameworkComponentUtils.updateClusterNodeScopedCacheConfiguration(inUserContext);

                     // Errors from the cluster update are only written to the log; nothing is
                     // thrown, and nothing reaches the caller's message collector.
                     if (messageResponse.getMessageCollector().hasError()) {
                         LOGGER.error("Error broadcasting changes to entity cache configuration code extension to other cluster nodes. " + messageResponse.getMessageCollector().toLoggableString(inUserContext));
                     }
                 }
             },
             new BiFunction<UserContext, Long, IExtension>() {
                 @Override
                 public IExtension apply(@NotNull UserContext inUserContext, @NotNull Long inExtensionGkey) {
                     return ExtensionUtils.getExtension(inUserContext, inExtensionGkey);
                 }
             });
    }

    /**
     * Lets each collaborator be replaced, so filter and process can run without the portal
     * context.
     */
    public EntityCacheConfigExtensionEventBusProcessor(@NotNull Supplier<IExtensionClassProvider> inExtensionClassProvider,
                                                       @NotNull Consumer<UserContext> inClusterEventBroadcastConsumer,
                                                       @NotNull BiFunction<UserContext, Long, IExtension> inCodeExtensionProvider) {
        _extensionClassProvider = inExtensionClassProvider;
        _clusterEventBroadcastConsumer = inClusterEventBroadcastConsumer;
        _codeExtensionProvider = inCodeExtensionProvider;
    }

    @Override
    public boolean filter(@NotNull IBusEvent inEvent, Map inProperties) {
        // The superclass check must pass before any lookup is attempted, so events it rejects
        // never reach the extension or class cache.
        boolean filter = super.filter(inEvent, inProperties);

        // An event without a user context is rejected, because both the extension lookup and the
        // broadcast need one.
        if (filter && inEvent.getUserContext() != null) {
            Serializable extensionGkey = inEvent.getEntityPrimaryKey();

            if (extensionGkey == null) {
                filter = false;
            } else {
                // The primary key is cast to Long, so an event whose key is another Serializable
                // type throws ClassCastException here instead of being filtered out.
                IExtension extension = _codeExtensionProvider.apply(inEvent.getUserContext(), (Long) extensionGkey);

                if (extension == null) {
                    filter = false;
                } else {
                    // The extension class cache is assumed to be a Groovy class cache; any other
                    // implementation fails this cast.
                    IGroovyClassCache groovyClassCache = (IGroovyClassCache) _extensionClassProvider.get().getExtensionClassCache();
                    Object groovyClassInstance = null;

                    try {
                        groovyClassInstance = groovyClassCache.getGroovyClassInstance(extension);
                    } catch (BizViolation inEx) {
                        filter = false;
                    }

                    // This assignment sets the final answer for every path that reached a loaded
                    // extension, and a null instance gives false.
                    filter = groovyClassInstance instanceof IEntityCacheConfiguration;
                }
            }
        } else {
            filter = false;
        }

        return filter;
    }

    @Override
    public void process(@NotNull IBusEvent inEvent, @Nullable Map inProperties, @NotNull MessageCollector inOutMessageCollector) {
        // All cluster work is delegated to the consumer; with the default wiring, failures go to
        // the log rather than to inOutMessageCollector.
        _clusterEventBroadcastConsumer.accept(inEvent.getUserContext());
    }

    private static final Logger LOGGER = Logger.getLogger(EntityCacheConfigExtensionEventBusProcessor.class);
}
