package com.talbero.extension.portal;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.DoubleValue;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.SimpleGraph;

/**
 * An {@link IExtensionService} that delegates extension service operations to its data accessor.
 * Loads code extensions, libraries and extension injections from the cache or the data accessor, while obeying the scoping rules.
 */
public class ExtensionService<T extends IExtensionContext, I extends EExtensionCallback, R extends IExtensionResponse>
    implements IExtensionService<T, I, R> {

    /**
     * Cache of extensions, keyed by their <strong>extensionName</strong>, each holding a scope graph.
     */
    private volatile Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> _scopedCodeExtensionsCache = new ConcurrentHashMap<>();

    /**
     * Cache of extension injections, keyed by their <strong>extensionEntityName</strong>, each holding a scope graph.
     */
    private volatile Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> _scopedExtensionInjectionsCache = new ConcurrentHashMap<>();

    /**
     * Cache of extensions, keyed by their {@link IExtension#getUniqueKey()}.
     */
    private volatile Map<Serializable, IExtension> _extensionGKeyCache = new ConcurrentHashMap<>();

    /**
     * Cached extension trigger entity names, keyed by their {@link IExtension#getUniqueKey()}.
     */
    private volatile Map<Serializable, Set<String>> _cachedExtensionTriggerEntities = new ConcurrentHashMap<>();

    /**
     * Internal {@link IExtensionServiceDataAccessor} for retrieval of extensions and extension injections from the persistent store.
     */
    protected IExtensionServiceDataAccessor _extensionServiceDataAccessor;

    private static final String BLANK_EXTENSION_NAME = "Couldn't find an extension with blank %s name";

    private static final Logger LOGGER = Logger.getLogger( ExtensionService.class );

    public ExtensionService() {
    }

    /**
     * Creates an instance of {@link ExtensionService} with an injected {@link IExtensionServiceDataAccessor} for retrieving extensions
     * from the persistent store.
     *
     * @param inExtensionServiceDataAccessor the {@link IExtensionServiceDataAccessor}. Cannot be null!
     */
    public ExtensionService( @NotNull IExtensionServiceDataAccessor inExtensionServiceDataAccessor ) {

        this._extensionServiceDataAccessor = inExtensionServiceDataAccessor;
    }

    /**
     * Provides access to the internal extension service data accessor.
     *
     * @return The {@link IExtensionServiceDataAccessor}.
     */
    @NotNull
    public IExtensionServiceDataAccessor getExtensionServiceDataAccessor() {

        return _extensionServiceDataAccessor;
    }

    /**
     * Sets a new {@link IExtensionServiceDataAccessor} on this extension service.
     *
     * @param inExtensionServiceDataAccessor the new {@link IExtensionServiceDataAccessor}
     */
    public void setExtensionServiceDataAccessor( @NotNull IExtensionServiceDataAccessor inExtensionServiceDataAccessor ) {

        this._extensionServiceDataAccessor = inExtensionServiceDataAccessor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addExtension( @NotNull Serializable inExtensionGKey, @NotNull String inAddedEntityName ) {

        UserContext systemUserContext = UserContextUtils.getSystemUserContext();

        if( LOGGER.isDebugEnabled() ) {

            LOGGER.debug( String.format( "addExtension(): adding new extension with ext-gkey the cache > %s < ", inExtensionGKey ) );
        }
        addUpdatedExtension( systemUserContext, inExtensionGKey, inAddedEntityName );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeExtension( @NotNull Serializable inExtensionGKey, @NotNull String inRemovedEntityName ) {

        // Only extensions held in the g-key cache are evicted. The cached instance supplies the
        // name, entity name and scope needed to find its graph nodes.
        if( !_extensionGKeyCache.containsKey( inExtensionGKey ) ) {

            if( LOGGER.isDebugEnabled() ) {

                LOGGER.debug( String.format( "removeExtension(): remove event for extension with ext-gkey > %s < ignored as it's not cached yet", inExtensionGKey ) );
            }

            return;
        }

        IExtension extension = _extensionGKeyCache.get( inExtensionGKey );

        _extensionGKeyCache.remove( inExtensionGKey );

        // ConcurrentHashMap stores no null values, so this is null only if the entry was removed
        // between containsKey and get.
        if( extension == null ) {

            if( LOGGER.isDebugEnabled() ) {

                LOGGER.debug( String.format( "remove event for extension with ext-gkey > %s < ignored as it's null ", inExtensionGKey ) );
            }

            return;
        }

        // Gives the scope coordinates used to locate the extension's node in each graph.
        UserContext extensionUserContext = getExtensionUserContext( extension );

        String extensionName = extension.getExtensionName();

        // Entity names are matched case-sensitively. Any other name only evicts the g-key entry.
        if( "Extension".equals( inRemovedEntityName ) ) {

            // handle scoped extensions
            if( _scopedCodeExtensionsCache.containsKey( extensionName ) ) {

                handleRemovalFromScopedCaches( extensionUserContext, extension, _scopedCodeExtensionsCache, extension.getExtensionName() );
            }

            // handle scoped injections
            handleAffectedExtensionTriggers(
                inExtensionGKey,
                inExtEntityName -> handleRemovalFromScopedCaches(
                    extensionUserContext,
                    extension,
                    _scopedExtensionInjectionsCache,
                    inExtEntityName ) );

            // Must come after handleAffectedExtensionTriggers, which reads this map to find the
            // injection graphs to clean.
            _cachedExtensionTriggerEntities.remove( inExtensionGKey );
        }

        String extInjectionEntityName = extension.getExtensionEntityName();

        if( "ExtensionInjection".equals( inRemovedEntityName ) ) {

            if( _scopedExtensionInjectionsCache.containsKey( extInjectionEntityName ) ) {

                handleRemovalFromScopedCaches( extensionUserContext, extension, _scopedExtensionInjectionsCache, extInjectionEntityName );
            }
            handleAffectedExtensionTriggers(
                inExtensionGKey,
                inExtEntityName -> handleRemovalFromScopedCaches(
                    extensionUserContext,
                    extension,
                    _scopedExtensionInjectionsCache,
                    inExtEntityName ) );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateExtension( @NotNull Serializable inUpdatedEntityGKey, @NotNull String inUpdatedEntityName ) {

        UserContext systemUserContext = UserContextUtils.getSystemUserContext();

        if( !_extensionGKeyCache.containsKey( inUpdatedEntityGKey ) ) {

            if( LOGGER.isDebugEnabled() ) {

                LOGGER.debug( String.format( "updateExtension():updating extension %s which wasn't cached in extension g-key cache ", inUpdatedEntityGKey ) );
            }
        }
        // Removed first because addQueriedExtensionToCache uses putIfAbsent, which would otherwise
        // keep the old instance. If the accessor no longer finds the extension, the g-key entry
        // stays removed and the scope graphs are untouched.
        _extensionGKeyCache.remove( inUpdatedEntityGKey );

        addUpdatedExtension( systemUserContext, inUpdatedEntityGKey, inUpdatedEntityName );
    }

    @Override
    public void clearExtensionsCache( @NotNull UserContext inUserContext ) {

        if( LOGGER.isDebugEnabled() ) {

            LOGGER.debug( String.format( "Invalidating extensions cache. Total cached extensions %s", _extensionGKeyCache.size() ) );
        }

        // Fresh maps replace the old ones. The fields are volatile, so later reads on any thread
        // see the new, empty maps.
        _extensionGKeyCache = new ConcurrentHashMap<>();
        _scopedCodeExtensionsCache = new ConcurrentHashMap<>();
        _scopedExtensionInjectionsCache = new ConcurrentHashMap<>();
        _cachedExtensionTriggerEntities = new ConcurrentHashMap<>();

        if( LOGGER.isDebugEnabled() ) {

            LOGGER.debug( String.format( "Invalidated current cluster node's extensions cache with context details %s ", inUserContext.getBriefDetails() ) );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findCodeExtensionByGKey(
        @NotNull UserContext inUserContext,
        @NotNull MessageCollector inMessageCollector,
        @NotNull Serializable inExtensionGKey ) {

        // The flag is read from the accessor on every call. When it is off, every lookup goes to
        // the accessor and nothing is written to the caches.
        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( inUserContext );

        if( extensionCachingIsEnabled ) {

            DoubleValue<Boolean, IExtension> extensionInCache = findCachedExtensionByGKey( inUserContext, inExtensionGKey );

            if( BooleanUtils.isTrue( extensionInCache.getFirst() ) ) {

                return extensionInCache.getSecond();
            }
        }

        // The accessor takes a Long, so the g-key must be a Long; any other Serializable fails
        // here with a ClassCastException. Only a found extension is cached, so a missing g-key is
        // queried every time.
        Optional<IExtension> extensionOptional = _extensionServiceDataAccessor.getCodeExtensionByGKey( inUserContext, inMessageCollector, (Long) inExtensionGKey );

        if( extensionOptional.isPresent() && extensionCachingIsEnabled ) {

            IExtension extension = extensionOptional.get();

            addQueriedExtensionToCache( extension.getExtensionName(), extension, _scopedCodeExtensionsCache, inUserContext );
        }

        return extensionOptional.orElse( null );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findCodeExtensionByName( @NotNull T inContext, @NotNull String inExtensionName, @NotNull R inResponse ) {

        if( StringUtils.isBlank( inExtensionName ) ) {

            if( LOGGER.isTraceEnabled() ) {

                LOGGER.trace( String.format( BLANK_EXTENSION_NAME, "code extension" ) );
            }

            return null;
        }

        UserContext userContext = inContext.getUserContext();

        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( userContext );

        if( extensionCachingIsEnabled ) {

            DoubleValue<Boolean, IExtension> codeExtensionInCache = findCachedExtensionByName( userContext, inExtensionName, _scopedCodeExtensionsCache );

            // A hit may carry null: a negative result cached for this scope returns null without
            // calling the accessor.
            if( BooleanUtils.isTrue( codeExtensionInCache.getFirst() ) ) {

                return codeExtensionInCache.getSecond();
            }
        }

        Optional<IExtension> extension = _extensionServiceDataAccessor.getCodeExtensionByName( userContext, inExtensionName, inResponse );

        // Unlike the g-key lookup, a missing extension is cached too, as a null at the user's
        // scope.
        if( extensionCachingIsEnabled ) {

            addQueriedExtensionToCache( inExtensionName, extension.orElse( null ), _scopedCodeExtensionsCache, userContext );
        }

        return extension.orElse( null );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findExtensionInjectionByName( @NotNull T inContext, @NotNull String inExtensionName, @NotNull R inResponse ) {

        if( StringUtils.isBlank( inExtensionName ) ) {

            if( LOGGER.isTraceEnabled() ) {

                LOGGER.trace( String.format( BLANK_EXTENSION_NAME, "extension injection entity" ) );
            }

            return null;
        }

        UserContext userContext = inContext.getUserContext();

        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( userContext );

        if( extensionCachingIsEnabled ) {

            DoubleValue<Boolean, IExtension> extensionInCache = findCachedExtensionByName( userContext, inExtensionName, _scopedExtensionInjectionsCache );

            if( BooleanUtils.isTrue( extensionInCache.getFirst() ) ) {

                return extensionInCache.getSecond();
            }
        }

        Optional<IExtension> extension = _extensionServiceDataAccessor.getExtensionInjectionByName( userContext, inExtensionName, inResponse );

        if( extensionCachingIsEnabled ) {

            addQueriedExtensionToCache( inExtensionName, extension.orElse( null ), _scopedExtensionInjectionsCache, userContext );
            // Records the entity name under the injection's unique key so that a later update or
            // removal for that key can reach this injection graph.
            extension.ifPresent( this::cacheTriggerEntityForExtension );
        }

        return extension.orElse( null );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findExtensionInjectionByGKey( @NotNull UserContext inUserContext, @NotNull Serializable inExtensionGKey ) {

        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( inUserContext );

        if( extensionCachingIsEnabled ) {

            DoubleValue<Boolean, IExtension> extensionInCache = findCachedExtensionByGKey( inUserContext, inExtensionGKey );

            if( BooleanUtils.isTrue( extensionInCache.getFirst() ) ) {

                return extensionInCache.getSecond();
            }
        }

        Optional<IExtension> extensionInjection = _extensionServiceDataAccessor.getExtensionInjectionByGKey( inExtensionGKey, inUserContext );

        if( extensionCachingIsEnabled && extensionInjection.isPresent() ) {

            IExtension extensionTrigger = extensionInjection.get();

            addQueriedExtensionToCache( extensionTrigger.getExtensionEntityName(), extensionTrigger, _scopedExtensionInjectionsCache, inUserContext );
            cacheTriggerEntityForExtension( extensionTrigger );
        }

        return extensionInjection.orElse( null );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findEffectiveScopedCodeExtensionByNameAndType(
        @NotNull UserContext inUserContext,
        @NotNull MessageCollector inOutMc,
        @NotNull String inExtensionName,
        @NotNull IExtensionTypeId inExtensionType,
        @Nullable IExtensionResponse inOutResponse ) {

        if( StringUtils.isBlank( inExtensionName ) ) {

            if( LOGGER.isTraceEnabled() ) {

                LOGGER.trace( String.format( BLANK_EXTENSION_NAME, "code extension" ) );
            }

            return null;
        }

        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( inUserContext );

        if( extensionCachingIsEnabled ) {

            DoubleValue<Boolean, IExtension> codeExtensionInCache = findCachedExtensionByName( inUserContext, inExtensionName, _scopedCodeExtensionsCache );

            if( BooleanUtils.isTrue( codeExtensionInCache.getFirst() ) ) {

                return codeExtensionInCache.getSecond();
            }
        }

        // The type id is used only in the accessor query. The cache is keyed by name alone and is
        // shared with findCodeExtensionByName and findLibraryByName.
        Optional<IExtension> extension =
            _extensionServiceDataAccessor.getEffectiveScopedCodeExtensionByNameAndType(
                inUserContext,
                inOutMc,
                inExtensionType.getTypeId(),
                inExtensionName );

        if( !extension.isPresent() ) {

            // An empty result is reported as disabled; the response is optional.
            LOGGER.info( "All extensions '" + inExtensionName + "' within the user effective path are disabled." );

            if( inOutResponse != null ) {
                inOutResponse.setStatus( ExtensionResponseStatus.EXTENSION_DISABLED );
            }
        }

        if( extensionCachingIsEnabled ) {

            addQueriedExtensionToCache( inExtensionName, extension.orElse( null ), _scopedCodeExtensionsCache, inUserContext );
        }

        return extension.orElse( null );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IExtension findLibraryByName( @NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull String inLibraryName ) {

        if( StringUtils.isBlank( inLibraryName ) ) {

            if( LOGGER.isTraceEnabled() ) {

                LOGGER.trace( String.format( BLANK_EXTENSION_NAME, "library" ) );
            }

            return null;
        }

        boolean extensionCachingIsEnabled = _extensionServiceDataAccessor.isExtensionCachingEnabled( inUserContext );

        if( extensionCachingIsEnabled ) {

            // Libraries share the code extension cache, so a library and a code extension with the
            // same name share one graph.
            DoubleValue<Boolean, IExtension> codeExtensionInCache = findCachedExtensionByName( inUserContext, inLibraryName, _scopedCodeExtensionsCache );

            if( BooleanUtils.isTrue( codeExtensionInCache.getFirst() ) ) {

                return codeExtensionInCache.getSecond();
            }
        }

        Optional<IExtension> library = _extensionServiceDataAccessor.getLibraryByName( inUserContext, inOutMc, inLibraryName );

        if( extensionCachingIsEnabled ) {

            addQueriedExtensionToCache( inLibraryName, library.orElse( null ), _scopedCodeExtensionsCache, inUserContext );
        }

        return library.orElse( null );
    }

    /**
     * Hook that decides the scope coordinates an extension is cached under and removed from. The
     * base implementation uses the system user context for every extension.
     */
    @NotNull
    protected UserContext getExtensionUserContext( @NotNull IExtension inExtension ) {

        return UserContextUtils.getSystemUserContext();
    }

    private void addUpdatedExtension( @NotNull UserContext inSystemUserContext, @NotNull Serializable inUpdatedEntityGKey, @NotNull String inEntityName ) {

        if( !"Extension".equals( inEntityName ) &&
            !"ExtensionInjection".equals( inEntityName ) ) {

            LOGGER.error( String.format( "Error updating unknown entity %s", inEntityName ) );
            return;
        }

        // After the check above only the two names remain, so the case-insensitive comparison
        // gives the same result as an exact one.
        boolean codeExtensionEntity =
            "Extension".equalsIgnoreCase( inEntityName );

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // The system user context serves both as the query context and as the user scope in the
        // graph.
        Optional<IExtension> extensionOptional =
            codeExtensionEntity ?
                _extensionServiceDataAccessor.getCodeExtensionByGKey( inSystemUserContext, messageCollector, (Long) inUpdatedEntityGKey ) :
                _extensionServiceDataAccessor.getExtensionInjectionByGKey( inUpdatedEntityGKey, inSystemUserContext );

        // When the accessor finds nothing, no cache is changed.
        extensionOptional.ifPresent( extension -> {
            // when updating a code extension, we need to handle the cache for both code extensions
            // but also check if any extension injections are triggered after updating/ adding an extension
            if( codeExtensionEntity ) {

                addQueriedExtensionToCache( extension.getExtensionName(), extension, _scopedCodeExtensionsCache, inSystemUserContext );
                // Also refreshes the injection graphs of every trigger entity recorded under this
                // g-key.
                handleAffectedExtensionTriggers(
                    inUpdatedEntityGKey,
                    inExtEntityName -> addQueriedExtensionToCache( inExtEntityName, extension, _scopedExtensionInjectionsCache, inSystemUserContext ) );
            }
            else {

                addQueriedExtensionToCache( extension.getExtensionEntityName(), extension, _scopedExtensionInjectionsCache, inSystemUserContext );
                cacheTriggerEntityForExtension( extension );
            }
        } );
    }

    /**
     * Caches the {@link IExtension#getExtensionEntityName()} wrt. the extension id {@link IExtension#getUniqueKey()}.
     *
     * @param inExtensionForTriggerEntity the {@link IExtension} which has a trigger.
     */
    private void cacheTriggerEntityForExtension( @NotNull IExtension inExtensionForTriggerEntity ) {

        // The first value stored is an immutable singleton, so the remapping builds a new set
        // instead of adding to the old one. Repeated entity names collapse into one entry.
        _cachedExtensionTriggerEntities.merge(
            inExtensionForTriggerEntity.getUniqueKey(),
            Collections.singleton( inExtensionForTriggerEntity.getExtensionEntityName() ),
            ( inOldValues, inNewValues ) -> Stream.of(
                inOldValues,
                inNewValues ).flatMap( Collection::stream ).collect( Collectors.toSet() ) );

    }

    /**
     * Handle affected extension triggers that need to either be put or removed in the cache.
     *
     * @param inExtensionGKey     the extension uniqueKey to handle its triggers
     * @param inAddRemoveConsumer the {@link Consumer} that will either add or remove triggers
     */
    private void handleAffectedExtensionTriggers( @NotNull Serializable inExtensionGKey, @NotNull Consumer<String> inAddRemoveConsumer ) {

        if( !_cachedExtensionTriggerEntities.containsKey( inExtensionGKey ) ) {

            return;
        }

        // Even after containsKey, another thread may remove the key before this get, so the set
        // can still be null.
        Set<String> affectedExtensionInjectionEntities = _cachedExtensionTriggerEntities.get( inExtensionGKey );

        if( affectedExtensionInjectionEntities == null ) {

            return;
        }

        // Shared by add and remove; the consumer receives each trigger entity name recorded under
        // the g-key.
        affectedExtensionInjectionEntities.forEach( inAddRemoveConsumer );
    }

    /**
     * Removes an extension from the scope graph cached under the lookup name, dropping the whole graph
     * when the removed extension was a global one.
     *
     * @param inExtensionUserContext  the {@link UserContext} of the extension
     * @param inExtension             the extension to remove
     * @param inScopedExtensionsCache the cache map holding the graph
     * @param inExtensionLookupName   the key of the graph in the cache map
     */
    private void handleRemovalFromScopedCaches(
        @NotNull UserContext inExtensionUserContext,
        @NotNull IExtension inExtension,
        @NotNull Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> inScopedExtensionsCache,
        @NotNull String inExtensionLookupName ) {

        SimpleGraph<ExtensionScopeNode, DefaultEdge> extensionGraph = inScopedExtensionsCache.get( inExtensionLookupName );

        if( extensionGraph == null ) {

            return;
        }

        // Removing a global extension drops the whole graph, so every scope under this name is
        // queried again on the next lookup.
        if( removeFromScopedExtensionsCache( inExtensionLookupName, inExtension, inExtensionUserContext, extensionGraph ) ) {

            // remove the graph
            inScopedExtensionsCache.remove( inExtensionLookupName );

            if( LOGGER.isDebugEnabled() ) {

                LOGGER.debug( String.format( "Removed extension with ext-name %s from cache", inExtensionLookupName ) );
            }
        }
    }

    /**
     * Adds a queried extension to its respective cache map.
     * No entry is added to the g-key cache, if no extension was found
     * i.e. inExtension is null.
     *
     * @param inExtensionName        the extension name to add to cache for its {@link UserContext}
     * @param inExtension            the (possibly null) extension to add to the cache, with null added to indicate no extension it the system
     * @param inScopedExtensionCache the cache map to add the extension
     * @param inUserContext          the user context to add if it's not an extension injection or the host context of an injection not found
     *                               sub-tree path in the specific scoped entity
     */
    private void addQueriedExtensionToCache(
        @NotNull String inExtensionName,
        @Nullable IExtension inExtension,
        @NotNull Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> inScopedExtensionCache,
        @NotNull UserContext inUserContext ) {

        if( inExtension != null ) {

            // putIfAbsent keeps an instance already cached under the same key. Null extensions are
            // never put, since ConcurrentHashMap rejects null values.
            _extensionGKeyCache.putIfAbsent( inExtension.getUniqueKey(), inExtension );
        }

        // A found extension is placed by its own context coordinates, and a missing one by the
        // caller's, so the negative result is recorded at the user's scope.
        UserContext extensionUserContext = inExtension != null ? getExtensionUserContext( inExtension ) : inUserContext;

        // add the extension(s) to the scoped cache
        addToScopedExtensionsCache( inExtensionName, inExtension, inScopedExtensionCache, inUserContext, extensionUserContext );
    }

    /**
     * Find an extension in the cache using its unique key; {@link IExtension#getUniqueKey()}.
     *
     * @param inUserContext    the {@link UserContext} that contains the {@link ScopeCoordinates}
     * @param inExtensionGKey  the extension unique id (g-key) to look for the extension in the cache
     * @return A {@link DoubleValue} containing a {@link Boolean} which is true if an {@link IExtension} was found in the cache.
     */
    @NotNull
    private DoubleValue<Boolean, IExtension> findCachedExtensionByGKey(
        @NotNull UserContext inUserContext,
        @NotNull Serializable inExtensionGKey ) {

        if( _extensionGKeyCache.containsKey( inExtensionGKey ) ) {

            IExtension foundExtension = _extensionGKeyCache.get( inExtensionGKey );

            if( LOGGER.isTraceEnabled() ) {

                LOGGER.trace( String.format( "findCachedExtensionByGKey(): Found extension %s with extension g-key %s from cache.", foundExtension, inExtensionGKey ) );
            }

            return new DoubleValue<>( Boolean.TRUE, foundExtension );

        }

        return new DoubleValue<>( Boolean.FALSE, null );
    }

    /**
     * Looks up for an extension name in the cache map.
     *
     * @param inUserContext          the {@link UserContext} that contains the {@link ScopeCoordinates}
     * @param inExtensionName        the extension name to look for in the cache
     * @param inScopedExtensionCache the cache map to find the extension in
     * @return A {@link DoubleValue} containing a {@link Boolean} which is true if an {@link IExtension} was found in the cache map.
     */
    @NotNull
    private DoubleValue<Boolean, IExtension> findCachedExtensionByName(
        @NotNull UserContext inUserContext,
        @NotNull String inExtensionName,
        @NotNull Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> inScopedExtensionCache ) {

        if( !inScopedExtensionCache.containsKey( inExtensionName ) ) {

            return new DoubleValue<>( Boolean.FALSE, null );
        }

        SimpleGraph<ExtensionScopeNode, DefaultEdge> extensionGraph = inScopedExtensionCache.get( inExtensionName );

        if( extensionGraph == null ) {

            return new DoubleValue<>( Boolean.FALSE, null );
        }

        return findExtensionInCache( inUserContext, inExtensionName, extensionGraph );
    }

    /**
     * Finds an extension in the cache graph for a given user {@link ScopeCoordinates}.
     *
     * @param inUserContext    the scoped user
     * @param inExtensionName  the extension name to look for in the cache
     * @param inExtensionGraph the extension graph to search
     * @return a {@link DoubleValue} containing a {@link Boolean} which is true if an extension was found in the cache,
     * false otherwise and the {@link IExtension} if found in the cache along with the boolean.
     */
    @NotNull
    private synchronized DoubleValue<Boolean, IExtension> findExtensionInCache(
        @NotNull UserContext inUserContext,
        @NotNull String inExtensionName,
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph ) {

        // Synchronized with the graph writers on this service, because the graph and its nodes'
        // visited and extension state change in place. Both lookup nodes here are fresh instances
        // used only for matching.
        ExtensionScopeNode globalScopeNode = ExtensionScopeNode.createNewExtensionScopeNode( inExtensionName, ScopeCoordinates.GLOBAL_SCOPE );
        ScopeCoordinates userScopeCoordinate = inUserContext.getScopeCoordinate();

        // Global users read the root node directly, without a path search.
        if( userScopeCoordinate.isScopeGlobal() ) {

            return getGlobalExtension( inExtensionGraph, globalScopeNode );
        }

        // if the user is in a yard, use the parent (facility) scope
        if( userScopeCoordinate.getMostSpecificScopeLevel() == ScopeCoordinates.SCOPE_LEVEL_4 ) {

            userScopeCoordinate = userScopeCoordinate.getParentCoordinate();
        }

        ExtensionScopeNode extensionScopeNodeLookup = ExtensionScopeNode.createNewExtensionScopeNode( inExtensionName, userScopeCoordinate );

        Optional<ExtensionScopeNode> leafExtNode = findExtensionNodeFromExtensionsGraph( inExtensionGraph, extensionScopeNodeLookup );

        // we must have visited the leaf node of the graph while building, otherwise we've not cached the extension yet
        if( leafExtNode.isPresent() && leafExtNode.get().isVisited() ) {

            Optional<ExtensionScopeNode> rootExtNode = findExtensionNodeFromExtensionsGraph( inExtensionGraph, globalScopeNode );

            // Ensure root node exists
            if( !rootExtNode.isPresent() ) {

                return new DoubleValue<>( false, null );
            }

            Set<ExtensionScopeNode> verticesInShortestPath =
                getVerticesFromShortestPath(
                    inExtensionGraph,
                    leafExtNode.get(),
                    rootExtNode.get() );

            // if the found Extension scope node doesn't hold the extension, then up in the tree looking for the parent scope which may hold the extension
            Optional<ExtensionScopeNode> foundExtensionNode = findExtensionNodeFromVerticesInPath( verticesInShortestPath );

            if( foundExtensionNode.isPresent() && getLogger().isTraceEnabled() ) {

                getLogger().trace( String.format( "findExtensionInCache(): Found extension %s with extension name %s from cache.", foundExtensionNode.get(), inExtensionName ) );
            }

            return foundExtensionNode
                .map( inExtensionScopeNode -> new DoubleValue<>( Boolean.TRUE, inExtensionScopeNode.getExtension() ) )
                .orElseGet( () -> new DoubleValue<>( Boolean.FALSE, null ) );
        }

        return new DoubleValue<>( false, null );
    }

    private static Optional<ExtensionScopeNode> findExtensionNodeFromVerticesInPath( @NotNull Set<ExtensionScopeNode> inVerticesInPath ) {

        // No distinct needed as it's a linked hash set
        ExtensionScopeNode foundExtensionNode = null;

        // Walks from the most specific scope toward global. It stops at the first unvisited node
        // and keeps the last visited one, or it stops at the first node that holds an extension. A
        // visited node with a null extension is a cached "nothing at this scope". If the walk ends
        // on such a node, the result is TRUE with a null extension, and the caller returns null
        // without querying the data accessor. Example: facility visited with no extension, then
        // complex visited holding X, gives X. If complex were unvisited instead, the facility node
        // with null is returned.
        for( ExtensionScopeNode inExtensionScopeNode : inVerticesInPath ) {

            if( !inExtensionScopeNode.isVisited() ) {

                // we've reached an unvisited node in the graph, so no need to keep traversing the built graph
                break;
            }

            foundExtensionNode = inExtensionScopeNode;

            if( inExtensionScopeNode.getExtension() != null ) {

                // Only break when the found node holds an extension, since the parent may not have the extension
                break;
            }
        }

        // Empty only when the path is empty or its first node is unvisited; the caller then
        // reports a cache miss.
        return Optional.ofNullable( foundExtensionNode );
    }

    /**
     * Gets the {@link IExtension} of the global root node of the {@link ScopeCoordinates#GLOBAL_SCOPE} scope coordinate,
     * in case the node is {@link ExtensionScopeNode#isVisited()} i.e. it's been visited while building the graph and doesn't need to traverse the graph
     * to search for the opted extension.
     *
     * @param inExtensionGraph the built extension graph
     * @param inGlobalScopeNode the global scope node to get its extension
     * @return a {@link DoubleValue} indicating if the global extension is cached or not and nullable {@link IExtension} if it's found or not.
     */
    @NotNull
    private static DoubleValue<Boolean, IExtension> getGlobalExtension( @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph, @NotNull ExtensionScopeNode inGlobalScopeNode ) {

        if( !inGlobalScopeNode.getScopeCoordinates().isScopeGlobal() ) {

            return new DoubleValue<>( Boolean.FALSE, null );
        }

        Optional<ExtensionScopeNode> foundExtensionNode = findExtensionNodeFromExtensionsGraph( inExtensionGraph, inGlobalScopeNode );

        // Answered from the cache only when the root was visited. Its extension may be null, which
        // is a cached negative result.
        if( foundExtensionNode.isPresent() && foundExtensionNode.get().isVisited() ) {

            return new DoubleValue<>( Boolean.TRUE, foundExtensionNode.get().getExtension() );
        }

        return new DoubleValue<>( Boolean.FALSE, null );
    }

    /**
     * Gets a {@link LinkedHashSet} of unique vertices from an extension graph, ordered along the shortest path
     * found by {@link DijkstraShortestPath#findPathBetween}.
     *
     * @param inExtensionGraph the built extension graph
     * @param inStartingNode the staring user node
     * @param inEndingScopeNode the end vertex of the graph which is mostly the {@link ScopeCoordinates#GLOBAL_SCOPE} scope of the extension
     * @return a {@link LinkedHashSet} in order of vertices in the path of unique vertices.
     */
    private static Set<ExtensionScopeNode> getVerticesFromShortestPath(
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph,
        @NotNull ExtensionScopeNode inStartingNode,
        @NotNull ExtensionScopeNode inEndingScopeNode ) {

        Set<ExtensionScopeNode> vertices = new LinkedHashSet<>();

        if( !inExtensionGraph.containsVertex( inStartingNode ) || !inExtensionGraph.containsVertex( inEndingScopeNode ) ) {

            return vertices;
        }

        List<DefaultEdge> pathBetweenNodes = DijkstraShortestPath.findPathBetween( inExtensionGraph, inStartingNode, inEndingScopeNode );

        // JGraphT lists the path edges from the start vertex to the end vertex. buildScopeEdges
        // always adds an edge from the wider scope to the narrower one, so each edge's target is
        // the more specific node. Adding the target before the source therefore orders the set
        // from the most specific scope to global. For a yard user the edges facility-yard,
        // complex-facility, operator-complex and global-operator give the set yard, facility,
        // complex, operator, global. findExtensionNodeFromVerticesInPath depends on this order.
        pathBetweenNodes.forEach( inDefaultEdge -> {

            vertices.add( inExtensionGraph.getEdgeTarget( inDefaultEdge ) );
            vertices.add( inExtensionGraph.getEdgeSource( inDefaultEdge ) );
        } );

        return vertices;
    }

    /**
     * Finds an {@link ExtensionScopeNode} from the built {@link SimpleGraph} that equals the given node.
     *
     * @param inExtensionGraph the extension built graph
     * @param inExtensionScopeNode the new extension node to search for with a specific extension name and {@link ScopeCoordinates}
     * @return the {@link Optional} from lookup in the extension graph vertices
     */
    @NotNull
    private static Optional<ExtensionScopeNode> findExtensionNodeFromExtensionsGraph( @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph, @NotNull ExtensionScopeNode inExtensionScopeNode ) {

        // Returns the vertex stored in the graph that equals the lookup node. Visited and
        // extension state are read from the stored vertex, never from the fresh lookup node. This
        // is a linear scan over all vertices.
        return inExtensionGraph.vertexSet().stream().filter( inExtensionScopeNode::equals ).findFirst();
    }

    /**
     * Finds the {@link ExtensionScopeNode} that has a matching extension name and scope coordinates to remove the extension.
     * The node is only cleared when inExtension is equal to the node's {@link ExtensionScopeNode#getExtension()};
     * visited sub-nodes without an extension are then marked as un-visited.
     *
     * @param inExtensionName the extension name to lookup for
     * @param inExtension    the extension held in the {@link ExtensionScopeNode}
     * @param inExtensionUserContext the {@link UserContext} which holds the {@link ScopeCoordinates}
     * @param inExtensionGraph the {@link SimpleGraph} extension graph for a specified extension name
     * @return true if the removed extension is at the global scope level.
     */
    private synchronized boolean removeFromScopedExtensionsCache(
        @NotNull String inExtensionName,
        @NotNull IExtension inExtension,
        @NotNull UserContext inExtensionUserContext,
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph ) {

        // this is the requested Extension ScopeCoordinate which will be used to compute the graph path
        ScopeCoordinates extScopeCoordinates = inExtensionUserContext.getScopeCoordinate();
        // The node is located from the extension's context coordinates given by
        // getExtensionUserContext. These must match the coordinates it was cached under, or
        // nothing is removed.
        ExtensionScopeNode startingExtScopeNode = ExtensionScopeNode.createNewExtensionScopeNode( inExtensionName, extScopeCoordinates );

        if( !inExtensionGraph.containsVertex( startingExtScopeNode ) ) {

            return false;
        }

        Optional<ExtensionScopeNode> leafScopeNode = findExtensionNodeFromExtensionsGraph( inExtensionGraph, startingExtScopeNode );
        // Both the extension's node and the global root must exist; if either is missing, nothing
        // is removed.
        Optional<ExtensionScopeNode> rootScopeNode = findExtensionNodeFromExtensionsGraph( inExtensionGraph, ExtensionScopeNode.createNewExtensionScopeNode( inExtensionName, ScopeCoordinates.GLOBAL_SCOPE ) );

        if( leafScopeNode.isPresent() && rootScopeNode.isPresent() ) {

            // global extensions don't require a lookup for other vertices in between the Graph path
            ExtensionScopeNode foundExtensionScopeNode = extScopeCoordinates.isScopeGlobal() ?
                rootScopeNode.get() :
                getVerticesFromShortestPath( inExtensionGraph, leafScopeNode.get(), rootScopeNode.get() )
                    .stream()
                    .filter( startingExtScopeNode::equals )
                    .findFirst()
                    .orElse( null );

            if( foundExtensionScopeNode == null ) {

                return false;
            }

            IExtension extension = foundExtensionScopeNode.getExtension();
            // if the node found is not holding the extension, no need to continue
            if( !inExtension.equals( extension ) ) {

                return false;
            }

            // The node is also un-visited, so its scope is queried again instead of being served
            // as a cached null. Extension-less nodes below it are reset the same way.
            if( foundExtensionScopeNode.isVisited() ) {

                foundExtensionScopeNode.setVisited( false );

                foundExtensionScopeNode.setExtension( null );

                ScopeCoordinates foundExtScopeCoordinates = foundExtensionScopeNode.getScopeCoordinates();

                unVisitScopeNodesInGraph( inExtensionGraph, foundExtScopeCoordinates );
            }

            // Decided by the extension's level, not by the node found. True tells
            // handleRemovalFromScopedCaches to drop the whole graph for this name.
            return extension.getScopeLevel() == ScopeCoordinates.GLOBAL_LEVEL;

        }
        return false;
    }

    /**
     * Un-visits the visited {@link ExtensionScopeNode} graph nodes that are sub-coordinates of the given
     * {@link ScopeCoordinates} and hold no extension.
     *
     * @param inExtensionGraph the extension graph
     * @param inFoundExtScopeCoordinates the found extension node {@link ScopeCoordinates}
     */
    private static void unVisitScopeNodesInGraph(
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph,
        @NotNull ScopeCoordinates inFoundExtScopeCoordinates ) {

        // Nodes that hold their own extension keep their visited state; only extension-less nodes
        // below the given coordinates are reset.
        inExtensionGraph.vertexSet()
            .stream()
            .filter( inExtensionScopeNode ->
                inFoundExtScopeCoordinates.isSubCoordinate( inExtensionScopeNode.getScopeCoordinates() )
                    && inExtensionScopeNode.isVisited()
                    && Objects.isNull( inExtensionScopeNode.getExtension() ) )
            .forEach( inExtNode -> inExtNode.setVisited( false ) );

    }

    /**
     * Adds a queried extension into the cache for a certain scoped {@link UserContext}.
     * This method adds the {@code inExtensionLookup} and the built {@link SimpleGraph} graph to the {@code inExtensionsCache}.
     *
     * @param inExtensionLookup     the extension name to add as a key to the cache map
     * @param inExtension        the (possibly null) extension to add to the cache, with null added to indicate no extension it the system
     * @param inExtensionsCache  the cache map of the extensions
     * @param inUserContext      the user context to add the extension to the cache, whether the extension was found in the db or not.
     * @param inExtUserContext   the extension {@link UserContext}
     */
    private void addToScopedExtensionsCache(
        @NotNull String inExtensionLookup,
        @Nullable IExtension inExtension,
        @NotNull Map<String, SimpleGraph<ExtensionScopeNode, DefaultEdge>> inExtensionsCache,
        @NotNull UserContext inUserContext,
        @NotNull UserContext inExtUserContext ) {

        // this is the requested extension ScopeCoordinate which will be used to compute the graph path, not
        // to traverse upwards

        ScopeCoordinates extScopeCoordinates = inExtUserContext.getScopeCoordinate();

        // compute and computeIfPresent run their function atomically per key, and the graph work
        // inside is also synchronized on this service.
        if( inExtensionsCache.containsKey( inExtensionLookup ) ) {

            // the key is found in the cache, just add the vertex and its edges to the graph wrt to the user scope coordinates
            inExtensionsCache.computeIfPresent( inExtensionLookup,
                ( inExtName, inScopeGraph ) ->
                    addNewVertexToGraph(
                        inExtensionLookup,
                        inExtension,
                        inUserContext,
                        extScopeCoordinates,
                        inScopeGraph ) );
        }
        else {

            // create a new graph and add the extension to the graph when it wasn't cached previously
            inExtensionsCache.compute( inExtensionLookup,
                ( inExtName, inScopeGraph ) -> buildNewExtensionGraph(
                    inExtensionLookup,
                    inExtension,
                    extScopeCoordinates,
                    inUserContext ) );
        }
    }

    /**
     * Adds a new vertex to the {@link SimpleGraph} or updates an existing vertex visited state and its {@link IExtension}.
     *
     * @param inExtensionName        the extension name as the key to lookup in the cache
     * @param inExtension        the (possibly null) extension to add to the vertex
     * @param inUserContext          the user context
     * @param inExtScopeCoordinates  the extension {@link ScopeCoordinates}
     * @param inExtensionGraph       the extension built graph
     * @return the same passed in {@link SimpleGraph} extension graph
     */
    private synchronized SimpleGraph<ExtensionScopeNode, DefaultEdge> addNewVertexToGraph(
        @NotNull String inExtensionName,
        @Nullable IExtension inExtension,
        @NotNull UserContext inUserContext,
        @NotNull ScopeCoordinates inExtScopeCoordinates,
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph ) {

        // For a missing extension, the node at the most specific level of the given coordinates
        // receives the null marker. Otherwise the extension's own scope level picks the node.
        int extScopeLevel = (inExtension == null) ? inExtScopeCoordinates.getMostSpecificScopeLevel() : inExtension.getScopeLevel();

        // update visited state to true of vertices from the current graph
        // and check if we already have an existing vertex to only update its extension in the map
        if( isUpdatingExistingVertex( inExtensionName, inExtension, inUserContext, inExtScopeCoordinates, inExtensionGraph ) ) {

            // An existing node for the extension scope was updated, so no new vertices are needed.
            return inExtensionGraph;
        }

        Map<Long, ExtensionScopeNode> verticesMap =
            getNewVerticesFromExtensionScopeCoordinates(
                inExtScopeCoordinates,
                inExtensionGraph,
                inExtensionName
            );

        // The map is empty only when no node could be resolved; the graph is then returned
        // unchanged.
        if( !verticesMap.isEmpty() ) {

            buildScopeEdges( inExtensionGraph, verticesMap );

            insertExtensionToExtensionGraph(
                inExtension,
                verticesMap,
                extScopeLevel );
        }

        return inExtensionGraph;
    }

    /**
     * Checks if we're updating an existing vertex in the extension graph with a new extension, marking it as visited,
     * and for a more specific user scope marks the nodes down to the user scope as visited, adding them if missing.
     *
     * @param inExtensionLookup the extension name from the extension being added
     * @param inExtension       the (possibly null) {@link IExtension}
     * @param inUserContext     the {@link UserContext}
     * @param inExtScopeCoordinates  the {@link ScopeCoordinates} of the {@link IExtension} being added to the cache graph
     * @param inExtensionGraph the extension built graph
     * @return true if we're updating an existing vertex.
     */
    @NotNull
    private static boolean isUpdatingExistingVertex(
        String inExtensionLookup,
        @Nullable IExtension inExtension,
        @NotNull UserContext inUserContext,
        @NotNull ScopeCoordinates inExtScopeCoordinates,
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph ) {

        Optional<ExtensionScopeNode> foundVertexOptional =
            findExtensionNodeFromExtensionsGraph( inExtensionGraph, ExtensionScopeNode.createNewExtensionScopeNode( inExtensionLookup, inExtScopeCoordinates ) );

        if( foundVertexOptional.isPresent() ) {

            ExtensionScopeNode foundExtensionScopeNode = foundVertexOptional.get();
            ScopeCoordinates userScopeCoordinates = inUserContext.getScopeCoordinate();
            // Overwrites whatever the node held, including with null, so a query that now finds
            // nothing replaces an extension cached earlier.
            foundExtensionScopeNode.setExtension( inExtension );
            foundExtensionScopeNode.setVisited( true );

            getLogger().debug( "successfully updated an existing extension in the cache" );

            // A global user caching a found extension un-visits every extension-less node under
            // the extension's scope, so lookups from those scopes miss and query the accessor
            // again. The found node now holds the extension, so the null-extension filter leaves
            // it visited.
            if( userScopeCoordinates.isScopeGlobal() && inExtension != null ) {
                // when having a global extension and having previous scoped
                // extensions in the cache map, make sure to mark all sub-nodes in the graph
                // without an extension as un-visited.

                unVisitScopeNodesInGraph( inExtensionGraph, inExtScopeCoordinates );
            }

            // the queried user context represents a sub coordinate of the cached extension scope
            // and therefore its path needs to be marked as visited.
            if( !inExtScopeCoordinates.equals( userScopeCoordinates ) && inExtScopeCoordinates.isSubCoordinate( userScopeCoordinates ) ) {

                Optional<ExtensionScopeNode> userScopeExtensionNode =
                    findExtensionNodeFromExtensionsGraph( inExtensionGraph, ExtensionScopeNode.createNewExtensionScopeNode( inExtensionLookup, userScopeCoordinates ) );

                if( userScopeExtensionNode.isPresent() && inExtensionGraph.containsVertex( userScopeExtensionNode.get() ) ) {

                    Set<ExtensionScopeNode> visitedNodes = getVerticesFromShortestPath( inExtensionGraph, userScopeExtensionNode.get(), foundExtensionScopeNode );

                    visitedNodes.forEach( inExtensionScopeNode -> inExtensionScopeNode.setVisited( true ) );
                }
                else {

                    // the user scope node isn't in the graph yet, so add the missing scope nodes
                    // and mark them as visited
                    Map<Long, ExtensionScopeNode> verticesMap =
                        getNewVerticesFromExtensionScopeCoordinates(
                            userScopeCoordinates,
                            inExtensionGraph,
                            inExtensionLookup
                        );

                    // The new nodes hold no extension and are marked visited before being linked.
                    // Lookups from them walk upward through the existing node they join.
                    verticesMap.values().forEach( inExtensionScopeNode -> inExtensionScopeNode.setVisited( true ) );

                    buildScopeEdges( inExtensionGraph, verticesMap );
                }
            }

            // True makes addNewVertexToGraph return without adding vertices for the extension
            // scope.
            return true;
        }
        return false;
    }

    /**
     * Utility to traverse up {@link ScopeCoordinates} and returns a {@link Map} from scope level to an {@link ExtensionScopeNode}.
     * Missing non-global nodes are added to the graph; traversal stops at the first node already in the graph or at the global scope.
     *
     * @param inStartingScopeCoordinates the extension or user instance mostly to get its vertices
     * @param inExtensionGraph the extension built graph
     * @param inExtensionLookup the extension name to traverse the graph with its associated {@link ScopeCoordinates}
     * @return a built {@link Map} from scope level to an {@link ExtensionScopeNode}
     */
    private static Map<Long, ExtensionScopeNode> getNewVerticesFromExtensionScopeCoordinates(
        @NotNull ScopeCoordinates inStartingScopeCoordinates,
        @NotNull SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph,
        @NotNull String inExtensionLookup ) {

        // Keyed by most specific scope level, in order from the starting scope upward. There is
        // one node per level, because the walk follows a single parent chain.
        Map<Long, ExtensionScopeNode> verticesMap = new LinkedHashMap<>();

        ScopeCoordinates currentCoordinate = inStartingScopeCoordinates;

        while( currentCoordinate != null ) {

            ExtensionScopeNode nodeLookup = ExtensionScopeNode.createNewExtensionScopeNode( inExtensionLookup, currentCoordinate );

            long mostSpecificScopeLevel = currentCoordinate.getMostSpecificScopeLevel();

            boolean globalScope = currentCoordinate.isScopeGlobal();

            // Missing non-global nodes are created, and the walk climbs to the parent. The first
            // node already in the graph, or the global scope, ends the walk and is put in the map
            // as the join point, so buildScopeEdges can link the new chain to it. Example: the
            // graph holds complex, operator and global; starting at a new facility yields the new
            // facility node plus the existing complex node.
            if( !inExtensionGraph.containsVertex( nodeLookup ) && !globalScope ) {

                verticesMap.put( mostSpecificScopeLevel, nodeLookup );

                inExtensionGraph.addVertex( nodeLookup );

                currentCoordinate = currentCoordinate.getParentCoordinate();

                continue;
            }

            Optional<ExtensionScopeNode> nodeFromExtensionsGraph = findExtensionNodeFromExtensionsGraph( inExtensionGraph, nodeLookup );
            // A non-global node reaching here is already in the graph, so the lookup finds it. A
            // global node not yet in the graph uses the lookup node itself, which is then added.
            ExtensionScopeNode foundNode = nodeFromExtensionsGraph.orElse( globalScope ? nodeLookup : null );

            if( foundNode != null ) {

                verticesMap.put( mostSpecificScopeLevel, foundNode );

                inExtensionGraph.addVertex( foundNode );
            }

            break;
        }

        return verticesMap;
    }

    /**
     * Builds a new extension graph when there was no extension with the same name in the cache.
     * The graph holds the scope nodes from the user {@link ScopeCoordinates} up to the global scope.
     *
     * @param inExtensionLookup the extension lookup name (Extension#name or ExtensionInjection#extensionEntityName)
     * @param inExtension       the {@link IExtension} to be added to the cache extension graph.
     * @param inScopeCoordinates    the extension {@link ScopeCoordinates}
     * @param inUserContext     the user context that was scoped to find or not an extension in the system.
     * @return the new extension graph
     */
    private synchronized SimpleGraph<ExtensionScopeNode, DefaultEdge> buildNewExtensionGraph(
        String inExtensionLookup,
        @Nullable IExtension inExtension,
        @NotNull ScopeCoordinates inScopeCoordinates,
        @NotNull UserContext inUserContext ) {

        SimpleGraph<ExtensionScopeNode, DefaultEdge> extensionGraph = new SimpleGraph<>( DefaultEdge.class );

        int extScopeLevel = (inExtension == null) ? inScopeCoordinates.getMostSpecificScopeLevel() : inExtension.getScopeLevel();

        // The chain is built from the user's coordinates, not the extension's, so it runs from the
        // user scope to global. The extension goes on the node whose level equals its scope level,
        // if that level is on the chain. Example: a facility user and a complex-level extension
        // give facility, complex, operator and global nodes, all visited, with the extension on
        // complex.
        Map<Long, ExtensionScopeNode> verticesMap =
            getNewVerticesFromExtensionScopeCoordinates(
               inUserContext.getScopeCoordinate(),
                extensionGraph,
                inExtensionLookup
            );

        if( !verticesMap.isEmpty() ) {

            // set the extension on the node at the extension scope level and mark all nodes as visited

            for( ExtensionScopeNode extensionScopeNode : extensionGraph.vertexSet() ) {

                if( extensionScopeNode.getScopeCoordinates().getMostSpecificScopeLevel() == extScopeLevel ) {

                    extensionScopeNode.setExtension( inExtension );
                }
                // Every node on the chain is marked visited, including those without an extension,
                // so later lookups from any scope on the chain are served from the cache.
                extensionScopeNode.setVisited( true );
            }

            buildScopeEdges( extensionGraph, verticesMap );
        }

        return extensionGraph;
    }

    /**
     * Builds the graph edges based on the graph nodes from the input {@link Map}
     * @param inExtensionGraph the extension built graph
     * @param inScopeLevelVerticesMap the {@link Map} which maps level coordinates to extension scoped nodes {@link ExtensionScopeNode}s
     */
    private static void buildScopeEdges(
        SimpleGraph<ExtensionScopeNode, DefaultEdge> inExtensionGraph,
        Map<Long, ExtensionScopeNode> inScopeLevelVerticesMap ) {

        // Edges run from the wider scope to the narrower one, and getVerticesFromShortestPath
        // relies on that orientation. Only adjacent levels that are both present in the map are
        // linked, so a missing level in the map leaves the levels on either side unlinked.
        // SimpleGraph allows no parallel edges, so relinking a pair that is already connected adds
        // nothing.
        ExtensionScopeNode globalVertex = inScopeLevelVerticesMap.get( ScopeCoordinates.GLOBAL_LEVEL );
        ExtensionScopeNode operatorVertex = inScopeLevelVerticesMap.get( ScopeCoordinates.SCOPE_LEVEL_1 );

        if( globalVertex != null && operatorVertex != null ) {

            inExtensionGraph.addEdge( globalVertex, operatorVertex );
        }

        ExtensionScopeNode complexVertex = inScopeLevelVerticesMap.get( ScopeCoordinates.SCOPE_LEVEL_2 );

        if( complexVertex != null && operatorVertex != null ) {

            inExtensionGraph.addEdge( operatorVertex, complexVertex );
        }

        ExtensionScopeNode facilityVertex = inScopeLevelVerticesMap.get( ScopeCoordinates.SCOPE_LEVEL_3 );

        if( facilityVertex != null && complexVertex != null ) {

            inExtensionGraph.addEdge( complexVertex, facilityVertex );
        }

        ExtensionScopeNode yardVertice = inScopeLevelVerticesMap.get( ScopeCoordinates.SCOPE_LEVEL_4 );

        if( facilityVertex != null && yardVertice != null ) {

            inExtensionGraph.addEdge( facilityVertex, yardVertice );
        }
    }

    /**
     * Adds or updates the {@link IExtension} held by an {@link ExtensionScopeNode}.
     *
     * @param inExtension        the {@link IExtension} to be added to the graph, or its scoped node is set to null, but still visited
     * @param inVerticesMap      the map from level to its respective scoped extension nodes of the graph
     * @param inExtScopeLevel    the {@link IExtension#getScopeLevel()} of the extension, or in case it's null, the most specific level
     *                           of the extension user {@link ScopeCoordinates#getMostSpecificScopeLevel()}
     */
    private static void insertExtensionToExtensionGraph(
        @Nullable IExtension inExtension,
        @NotNull Map<Long, ExtensionScopeNode> inVerticesMap,
        int inExtScopeLevel ) {

        // Boxing to Long is required: the map keys are Long, and an Integer key is never equal to
        // them, so the get would always miss.
        Long extScopeLevel = (long) inExtScopeLevel;

        ExtensionScopeNode extFoundNode = inVerticesMap.get( extScopeLevel );

        // The extension's scope level must be among the levels just added. Otherwise only an error
        // is logged, nothing is stored, and lookups from this scope keep missing.
        if( extFoundNode == null ) {

            LOGGER.error( String.format( "Unable to insert extension %s as current node isn't found on the built graph", inExtension ) );

            return;
        }

        // mark it as visited node. IExtension could be null, which means we must set the node with this
        // status
        extFoundNode.setVisited( true );
        // A null extension is stored as a visited node with no extension, which is a cached
        // negative result for this scope.
        extFoundNode.setExtension( inExtension );
    }

    /**
     * @return the default {@link Logger}.
     */
    private static Logger getLogger() {

        return LOGGER;
    }
}
