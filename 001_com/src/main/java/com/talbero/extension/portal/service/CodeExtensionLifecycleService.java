/*
 * Runs extension housekeeping once at server startup as a lifecycle service. initialize works
 * under the system user context and calls, in order: a pass that marks system-seeded database
 * extensions deprecated when no extension file on disk carries their name, a load of system
 * extensions, validation of every extension, execution of each enabled server-lifecycle extension,
 * and a log of how full the extension class cache is. Every step reports problems by logging, and
 * loading and validation also report through logStartupMessages. A reported error in one step does
 * not stop the later ones.
 */
package com.talbero.extension.portal.service;

import com.talbero.extension.business.Extension;
import com.talbero.extension.handler.server.ICustomServerLifecycleHandler;
import com.talbero.extension.handler.server.ServerExtensionContext;
import com.talbero.extension.handler.server.ServerExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassCache;
import com.talbero.extension.invocation.load.IExtensionSystemLoader;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CodeExtensionLifecycleService extends AbstractLifecycleService {
    private static final Logger LOGGER = Logger.getLogger(CodeExtensionLifecycleService.class);

    public CodeExtensionLifecycleService() {
    }

    /**
     * Determines if the server should shutdown if this service fails to initialize.
     *
     * @return {@code true}, if service should fail on a single failure,
     * {@code false} if execution is to carry on.
     */
    @Override
    public boolean abortOnInitError() {
        return false;
    }

    @Override
    public void initialize(final IServerConfig inConfig) {
        // Called only for its side effect of initializing the extension type manager before the steps below.
        ExtensionBeanUtils.getExtensionTypeManager();
        // One system user context is shared by the loading, validation and startup-extension
        // steps, so that work runs as the system user rather than as a logged-in user.
        final UserContext userContext = UserContextUtils.getSystemUserContext();
        // Deprecation runs first, so its flags are in place before the later steps; the cache
        // count at the end excludes deprecated rows, so extensions deprecated here are not
        // counted.
        deprecateManuallyDeletedCodeExtensions(inConfig, userContext);
        loadSystemExtensions(inConfig, userContext);
        validateAllCodeExtensions(inConfig, userContext);
        runCustomServerStartupExtensions(userContext);
        calculateMaxCacheUtilization();
    }
    // Run the custom server startup code extensions
    private void runCustomServerStartupExtensions(final UserContext inContext) {
        IExtensionBizFacade facade = ExtensionBeanUtils.getExtensionBizFacade();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        List<IExtension> extensions = facade.getAllExtensionsForType(inContext, mc, FrameworkExtensionTypes.SERVER_LIFECYCLE);
        // The handler bean is looked up even when the list is empty, and each extension gets its
        // own ServerExtensionContext built from the shared user context.
        ICustomServerLifecycleHandler handler = (ICustomServerLifecycleHandler) PortalApplicationContext.getBean("customServerLifecycleHandler");
        if (!extensions.isEmpty()) {
            for (IExtension ext : extensions) {
                // Disabled extensions are skipped. A response whose collector reports an error is
                // logged and the loop moves on to the next extension, so one failing startup
                // extension does not stop the others.
                if (ext.isEnabled()) {
                    ServerExtensionContext context = new ServerExtensionContext(inContext, ext);
                    ServerExtensionResponse response = handler.invoke(context);
                    if (response.getMessageCollector() != null && response.getMessageCollector().hasError()) {
                        LOGGER.error(response.getMessageCollector());
                    }
                }
            }
        }
    }

    // Compare the system seeded extensions present in the file system to those in the database and deprecate those accordingly
    private void deprecateManuallyDeletedCodeExtensions(final IServerConfig inConfig, final UserContext inUserContext) {
        // Compare extensions in database with the GroovyName field values of the extension files in the directory path
        Set<String> groovyNames = FrameworkComponentUtils.getGroovyNamesFromFilePath();
        // Without this early return an empty set would match no name, and every enabled,
        // non-deprecated, system-seeded extension would be deprecated.
        if (groovyNames.isEmpty()) {
            LOGGER.warn("The Groovy names from Path is EMPTY, nothing to update..");
            return;
        }
        // Deprecate the extensions which do not exist in the directory path but exists in database
        deprecateSysSeededExtensions(groovyNames, inConfig, inUserContext);
    }

    private void deprecateSysSeededExtensions(@NotNull final Set<String> inGroovyNames, final IServerConfig inConfig, final UserContext inUserContext) {
        // Selects extensions that are enabled, system-seeded and not yet deprecated; scoping is
        // turned off so the query is not narrowed by a user's scope.
        final DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, Boolean.TRUE))
                .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE));
        dq.setScopingEnabled(false);
        PersistenceTemplate<List<Extension>> template = new PersistenceTemplate<List<Extension>>(UserContextUtils.getSystemUserContext());
        // The entities are loaded and changed inside the callback's transaction, and the collector
        // returned by invoke carries any error raised there.
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = HibernateApi.getInstance();
                final List<Extension> results = hibernateApi.findEntitiesByDomainQuery(dq);

                for (Extension extension : results) {
                    final String groovyName = extension.getExtensionName();
                    // A null or empty name cannot be matched against a file name, so such an
                    // extension is left as it is.
                    if (groovyName == null || groovyName.isEmpty()) {
                        continue;
                    }
                    // Stored names are trimmed before the lookup, so a stored " Foo " matches a
                    // file named "Foo", while a stored "Bar" with no file named "Bar" is set
                    // deprecated.
                    if (!extension.getIsExtensionDeprecated() && !inGroovyNames.contains(groovyName.trim())) {
                        extension.setIsExtensionDeprecated(Boolean.TRUE);
                        LOGGER.warn("deprecateExtensions is:" + extension.getExtGkey() + " >> " + extension.getExtensionName());
                    } else {
                        LOGGER.info("Either the extension: " + extension.getExtensionName() + " is already deprecated (or) exists in file system");
                    }
                }
            }
        });
        if (mc.hasError()) {
            LOGGER.error("Custom server initialization code executed with " + mc);
        }
    }

    private void loadSystemExtensions(final IServerConfig inConfig, final UserContext inUserContext) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IExtensionSystemLoader extensionSystemLoader = ExtensionBeanUtils.getExtensionSystemLoader();
        extensionSystemLoader.loadAllSystemExtensions(inUserContext, mc);
        // containsMessage is true for a message of any severity, not only an error, so any loader
        // message is logged at error level and reported.
        if (mc.containsMessage()) {
            LOGGER.error("Custom server initialization code executed with with" + mc);
            // logStartupMessages, inherited from AbstractLifecycleService, receives a heading, a
            // closing note and the collector; startup carries on afterwards.
            logStartupMessages(inConfig,
                    inUserContext,
                    "Loading of System Code Extension errors: ",
                    "Most likely you are statring more than one node at the same time. Please notify your System administrator.",
                    mc);
        }
    }

    // Validate all extensions
    private void validateAllCodeExtensions(final IServerConfig inConfig, final UserContext inUserContext) {
        IExtensionAdminBizFacade extensionAdmin = ExtensionBeanUtils.getExtensionAdminBizFacade();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        extensionAdmin.validateAllExtensions(inUserContext, mc);
        // As with loading, any message triggers the report, and startup still continues to the
        // startup extensions and the cache check.
        if (mc.containsMessage()) {
            String head = "The following code extensions failed to validate: ";
            LOGGER.error(head + mc);
            String tail = "If these extensions are being used, business updates may fail." +
                    "  Please refer to the Release Notes for any change in APIs to fix your custom code extensions." +
                    " ";
            logStartupMessages(inConfig, inUserContext, head, tail, mc);
        }
    }

    private void calculateMaxCacheUtilization() {
        // The count runs in its own transaction, separate from the deprecation one, and hands its
        // number back through setResult and getResult.
        final PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = HibernateApi.getInstance();
                DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                        .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE))
                        .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE));
                dq.setScopingEnabled(false);
                // Counts enabled, non-deprecated extensions across all scopes, whether
                // system-seeded or not.
                setResult(hibernateApi.findCountByDomainQuery(dq));
            }
        });
        // If the count transaction reported an error, nothing about the cache is logged.
        if (!(mc.hasError())) {
            final int totalEnabledCount = (Integer) template.getResult();
            IExtensionClassCache extensionClassCache = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
            final int extCacheMaxSize = extensionClassCache.getCacheMaxSize();
            // Rounds to one decimal place. A max size of 0 makes the double division Infinity, and
            // BigDecimal.valueOf then throws NumberFormatException.
            BigDecimal pNumber = BigDecimal.valueOf(totalEnabledCount * 100.0 / extCacheMaxSize)
                    .setScale(1, RoundingMode.HALF_UP);
            LogUtils.forceLogAtInfo(LOGGER, "Extension - Current Total Number of Enabled Extensions = " + totalEnabledCount);
            LogUtils.forceLogAtInfo(LOGGER, "Extension - Max Size of  Extension Class Cache = " + extCacheMaxSize);
            LogUtils.forceLogAtInfo(LOGGER, "Extension - Max Utilization of Extension Class Cache = " + pNumber + "%");
            // Warns when the utilization, rounded to one decimal place, is above 95.
            if (pNumber.doubleValue() > 95) {
                // With a max size of 200, 191 enabled extensions give 95.5 and this warning, while
                // 190 give exactly 95.0, which does not warn.
                LOGGER.warn("The current total number of enabled extensions is large. If the Extension Class Cache Utilization reaches 100%, e.g., more extensions are enabled or added, the Extension Class Cache might start recycling the LRU ones.  Please inform Acme Support.");
            }
        }
    }
}
