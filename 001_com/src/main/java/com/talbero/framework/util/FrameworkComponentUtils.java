/*
 * Static helpers that each pick one ClusterableEvents constant and pass it, with an optional
 * parameter map, to the IFrameworkComponentRefresher looked up through ComponentEventBeanUtils on
 * every call. The refresher then runs the event either on this node
 * (refreshFrameworkComponentLocally) or on the whole cluster
 * (refreshFrameworkComponentForCluster), and its response is returned unchanged. Overloads without
 * a flag default to local-only, and the *ClusterWide variants pass false so the event goes to the
 * cluster. The flag's meaning is reversed in the SQL comment and ECI query methods, where
 * inAllNodes true means cluster. getGroovyNamesFromFilePath is the one method that sends no event:
 * it collects script base names from the ExtensionLoadSource beans.
 */
package com.talbero.framework.util;

import com.talbero.extension.invocation.load.ExtensionLoadSource;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Utility methods to refresh framework components, either locally or across the cluster.
 */
public class FrameworkComponentUtils {

     /* Constants */

    /** Constants dealing with configuration param names */
    public static final String PARM_SQL_COMMENT_TOGGLE = "sql_comment_toggle";

    /** Constructors */

    private FrameworkComponentUtils() {
    }

    /**
     * Defaults to a local-only refresh, so other cluster nodes keep their current metafield
     * dictionary until they refresh themselves.
     */
    public static ComponentEventMessageResponse refreshMetafieldDictionary(@NotNull UserContext inUserContext) {
        return refreshMetafieldDictionary(inUserContext, true);
    }

    public static ComponentEventMessageResponse refreshMetafieldDictionary(@NotNull UserContext inUserContext,
                                                                           boolean inLocalOnly) {
        // The refresher is fetched on every call rather than cached, so each call uses whatever
        // bean the context currently supplies.
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        // True sends CLUSTERABLE_METAFIELD_REFRESH only to this node; false sends it cluster-wide.
        // No parameters are needed, so the map is null.
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH, null);
        } else {
            return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH, null);
        }
    }

    /**
     * Same local-only default as refreshMetafieldDictionary, applied to the
     * CLUSTERABLE_VARIFORM_REFRESH event.
     */
    public static ComponentEventMessageResponse refreshFormProviders(@NotNull UserContext inUserContext) {
        return refreshFormProviders(inUserContext, true);
    }

    public static ComponentEventMessageResponse refreshFormProviders(@NotNull UserContext inUserContext,
                                                                       boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if(inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH, null);
        } else {
            return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_VARIFORM_REFRESH, null);
        }
    }

    public static ComponentEventMessageResponse refreshLogging(@NotNull UserContext inUserContext) {
        return refreshLogging(inUserContext, true);
    }

    public static ComponentEventMessageResponse refreshLogging(@NotNull UserContext inUserContext, boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        // Builds a snapshot of every package known to the "loggingPackagesManager" bean, so the
        // receiving nodes get each package's description and current level in one map.
        LoggingPackagesManager loggingPackagesManager = (LoggingPackagesManager) PortalApplicationContext.getBean("loggingPackagesManager");
        Set<String> packages = loggingPackagesManager.getPackages();

        // The map is sized to the package count, and an empty package set sends an empty map
        // rather than null.
        Map<String, Serializable> params = new HashMap<String, Serializable>(packages.size());
        for (String pckName : packages) {
            LoggingLevelEnum level = loggingPackagesManager.getCurrentLoggingLevel(pckName);
            // Each value is a two-element String array holding the description and the level name.
            // A package whose current level is null maps to {description, null} rather than being
            // skipped.
            params.put(pckName, new String[]{loggingPackagesManager.getPackageDescription(pckName), (level != null ? level.getName() : null)});
        }

        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_LOGGING_REFRESH, params);
        } else {
            return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_LOGGING_REFRESH, params);
        }
    }

    /**
     * Cluster-wide shortcut that passes inLocalOnly false. inParams is passed through to the
     * refresher as given.
     */
    public static ComponentEventMessageResponse addExtensionToLookupCacheClusterWide(@NotNull UserContext inUserContext,
                                                                                     Map<String, Serializable> inParams) {
        return addExtensionToLookupCache(inUserContext, inParams, false);
    }

    /**
     * inParams describes the extension to add. It is passed through unchanged, and only the choice
     * between local and cluster delivery depends on inLocalOnly.
     */
    public static ComponentEventMessageResponse addExtensionToLookupCache(UserContext inUserContext,
                                                                          @NotNull Map<String, Serializable> inParams,
                                                                          boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            // Returns early for the local case, so the cluster call that follows is reached only
            // when inLocalOnly is false.
            return componentRefresher.refreshFrameworkComponentLocally(
                    inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_ADD_HANDLER, inParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(
                inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_ADD_HANDLER, inParams);
    }

    /**
     * Cluster-wide counterpart for removal, mirroring addExtensionToLookupCacheClusterWide but
     * with the remove event.
     */
    public static ComponentEventMessageResponse removeExtensionFromLookupCacheClusterWide(@NotNull UserContext inUserContext,
                                                                                          Map<String, Serializable> inParams) {
        return removeExtensionFromLookupCache(inUserContext, inParams, false);
    }

    /**
     * Same local-or-cluster structure as addExtensionToLookupCache, using
     * CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER.
     */
    public static ComponentEventMessageResponse removeExtensionFromLookupCache(UserContext inUserContext,
                                                                               @NotNull Map<String, Serializable> inParams,
                                                                               boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(
                    inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER, inParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(
                inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER, inParams);
    }

    /**
     * Cluster-wide counterpart for updating a cached extension. It calls
     * updateExtensionInLookupCache with inLocalOnly false.
     */
    public static ComponentEventMessageResponse updateExtensionInLookupCacheClusterWide(@NotNull UserContext inUserContext,
                                                                                        Map<String, Serializable> inParams) {
        return updateExtensionInLookupCache(inUserContext, inParams, false);
    }

    /**
     * Same structure as the add and remove methods, using
     * CLUSTERABLE_CACHED_EXTENSION_UPDATE_HANDLER.
     */
    public static ComponentEventMessageResponse updateExtensionInLookupCache(UserContext inUserContext,
                                                                             @NotNull Map<String, Serializable> inParams,
                                                                             boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(
                    inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_UPDATE_HANDLER, inParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_CACHED_EXTENSION_UPDATE_HANDLER, inParams);
    }

    /**
     * Has no local option: the cache configuration event is always sent to the whole cluster, with
     * no parameters.
     */
    public static ComponentEventMessageResponse updateClusterNodeScopedCacheConfiguration(@NotNull UserContext inUserContext) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_CACHE_CONFIGURATION_EXTENSION_UPDATE_HANDLER, null);
    }

    /**
     * Defaults to a local-only license refresh.
     */
    public static ComponentEventMessageResponse refreshLicenses(@NotNull UserContext inUserContext) {
        return refreshLicenses(inUserContext, true);
    }

    public static ComponentEventMessageResponse refreshLicenses(@NotNull UserContext inUserContext, boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH, null);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH, null);
    }

    /**
     * The configuration type is the only argument and travels in the map under the key
     * "muleCtxKey". Receiving handlers read it from that key, so the key text must stay in step
     * with them.
     */
    public static ComponentEventMessageResponse refreshESBMuleServer(@NotNull UserContext inUserContext,
                                                                     @NotNull EsbConfigurationTypeEnum inConfigType,
                                                                     boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        Map<String, Serializable> args = new HashMap<>();
        // EsbConfigurationTypeEnum is put straight into a Map<String, Serializable>, which
        // compiles because Java enums are Serializable.
        args.put("muleCtxKey", inConfigType);
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_ESB_REFRESH, args);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_ESB_REFRESH, args);
    }

    /**
     * Always cluster-wide with no parameters; there is no local-only variant.
     */
    public static ComponentEventMessageResponse refreshLDAP(@NotNull UserContext inUserContext) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_LDAP_REFRESH, null);
    }

    /**
     * Has no default overload, so callers must always choose between local and cluster delivery of
     * CLUSTERABLE_JOB_GROUP_REFRESH.
     */
    public static ComponentEventMessageResponse broadcastGroupUpdate(@NotNull UserContext inUserContext, boolean inLocalOnly) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_JOB_GROUP_REFRESH, null);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_JOB_GROUP_REFRESH, null);
    }

    public static ComponentEventMessageResponse broadcastInstrumentUpdate(@NotNull UserContext inUserContext, boolean inLocalOnly,
            Map<String, Serializable> inMapParams) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_INSTRUMENT_REFRESH, inMapParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_INSTRUMENT_REFRESH, inMapParams);
    }

    public static ComponentEventMessageResponse broadcastMessageProcessingGroupUpdate(@NotNull UserContext inUserContext, boolean inLocalOnly,
                                                                                      @NotNull Map<String, Serializable> inParams) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inLocalOnly) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH, inParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH, inParams);
    }

    /**
     * Always sends CLUSTERABLE_JOB_REFRESH to the cluster with a null parameter map.
     */
    public static ComponentEventMessageResponse broadcastJobUpdate(@NotNull UserContext inUserContext) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        Map<String, Serializable> inMapParams = new HashMap<String, Serializable>();
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_JOB_REFRESH, null);
    }

    /**
     * Polarity differs from the inLocalOnly methods: here true means every node and false means
     * this node only.
     */
    public static ComponentEventMessageResponse broadcastSqlCommentUpdate(@NotNull UserContext inUserContext, boolean inAllNodes,
                                                                          Map<String, Serializable> inMapParams) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (inAllNodes) {
            return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_SQL_COMMENT_TOGGLE, inMapParams);
        }
        return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_SQL_COMMENT_TOGGLE, inMapParams);
    }

    /**
     * The result is never null. It is an immutable empty set when no ExtensionLoadSource beans
     * exist, and otherwise a new mutable HashSet.
     */
    @NotNull
    public static Set<String> getGroovyNamesFromFilePath() {
        // The lookup includes ancestor bean factories, so sources defined in parent contexts are
        // also scanned.
        String [] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), ExtensionLoadSource.class);
        if (beanNames == null || beanNames.length == 0) {
            return Collections.emptySet();
        }
        // A set is used so that a script listed by several sources, or under several keys, appears
        // once.
        Set<String> groovySetFromFilePath = new HashSet<>();
        for (String bean : beanNames) {
            ExtensionLoadSource service = (ExtensionLoadSource) PortalApplicationContext.getBean(bean);
            Map<String, List<String>> filePaths = service.getFilePaths();
            // Flattens every list in the source's file-path map into one list of paths, ignoring
            // the map keys.
            List<List<String>> values = new ArrayList<>(filePaths.values());
            List<String> groovyNames = values.stream().flatMap(l -> l.stream()).collect(Collectors.toList());
            // Only the base name is kept, without directory or extension; for example
            // "/scripts/a/Foo.groovy" becomes "Foo", so files with the same name in different
            // folders merge into one entry.
            groovyNames.stream().forEach(p -> groovySetFromFilePath.add(FilenameUtils.getBaseName(p.toString())));
        }
        return groovySetFromFilePath;
    }

    /**
     * Same inAllNodes polarity as broadcastSqlCommentUpdate, written with a negated test: false
     * stays local and true goes cluster-wide.
     */
    public static ComponentEventMessageResponse broadcastEciSqlQueryOverrideUpdate(@NotNull UserContext inUserContext, boolean inAllNodes,
                                                                                   @NotNull Map<String, Serializable> inParams) {
        IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        if (!inAllNodes) {
            return componentRefresher.refreshFrameworkComponentLocally(inUserContext, ClusterableEvents.CLUSTERABLE_ECI_SQL_QUERY_UPDATE_HANDLER, inParams);
        }
        return componentRefresher.refreshFrameworkComponentForCluster(inUserContext, ClusterableEvents.CLUSTERABLE_ECI_SQL_QUERY_UPDATE_HANDLER, inParams);
    }
}
