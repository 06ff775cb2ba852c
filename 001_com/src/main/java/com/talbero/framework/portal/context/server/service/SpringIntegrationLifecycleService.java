/*
 * Starts, restarts and tears down Spring Integration child contexts, one for each integration
 * configurer bean in the portal application context, keyed by that configurer's bean name. On
 * server initialize, and only when the ActiveMQ config generator reports Mule disabled, every
 * configurer is started in parallel on a bounded thread pool with a timeout. A configurer that
 * fails or times out either raises a fatal server error or has its task cancelled. Starting a
 * configurer first checks message processing group membership for the SNX and some N4 bridge
 * types, then builds a child context from the configurer's XML resources. The two concurrent maps
 * hold the live contexts and their configurers under the same key, and stop and dispose remove
 * both entries together.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IntegrationContextLoadingException;
import com.talbero.framework.esb.server.IntegrationContextStartupException;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.IIntegrationConfigurer;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.Resource;

/**
 * This class is responsible for handling ESB initialisation for various configuration and initialization phases of the server.
 *
 */
public class SpringIntegrationLifecycleService extends AbstractLifecycleService {

    public static final String BEAN_ID = "springIntegrationLifecycleService";

    private static final Logger LOGGER = Logger.getLogger(SpringIntegrationLifecycleService.class);

    /**
     * Startup wait in seconds, read from a system property with a default of 60; zero or a
     * negative value also falls back to 60. For example, a value of 0 gives 60 and a value of 120
     * gives 120. It bounds both the parallel startup and each wrapInExecutionService call.
     */
    private static final int MAX_INITIALIZATION_TIMEOUT = (Integer.getInteger("com.talbero.esb.initializationTimeout", 60) > 0) ? Integer.getInteger("com.talbero.esb.initializationTimeout", 60) : 60;

    /**
     * Holds only contexts whose refresh succeeded, because initializeIntegrationContext adds an
     * entry only after refresh returns.
     */
    private Map<String, GenericApplicationContext> _springIntegrationContexts = new ConcurrentHashMap<>();

    /**
     * Uses the same keys as the context map, and entries are added and removed in pairs with it.
     */
    private Map<String, IIntegrationConfigurer> _springIntegrationConfigurers = new ConcurrentHashMap<>();

    @Override
    public void initialize(@Nullable IServerConfig inConfig) {
        super.initialize(inConfig);

      ESBActiveMQConfigGenerator esbActiveMQConfigGenerator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
        // When this is false, no integration context is started here.
        if (esbActiveMQConfigGenerator.isDisableMule()) {
            List<IIntegrationConfigurer> listOfIntegrationContexts = getListOfIntegrationContexts();
            // The thread count is the smaller of the processor count and the configurer count, so
            // 8 processors and 3 configurers give 3 threads. With no configurers the count is 0,
            // and the overload returns early instead of building a pool, since a fixed pool of
            // size 0 would throw.
            initialize(listOfIntegrationContexts, Math.min(Runtime.getRuntime().availableProcessors(), listOfIntegrationContexts.size()));
        }
    }

    /**
     * Runs each configurer's start as its own task, then checks each future after a shared wait.
     * It does nothing when the list is empty or fewer than one thread is requested.
     */
    public void initialize(@NotNull final List<IIntegrationConfigurer> inListOfIntegrationContexts, int inNumberOfThreads) {
        if (inListOfIntegrationContexts.isEmpty() || inNumberOfThreads < 1) {
            return;
        }

        // Keyed by configurer so the check after the wait can tell which start failed and whether
        // it must stop the JVM.
        final Map<IIntegrationConfigurer, Future<?>> futures = new HashMap<>();
        ExecutorService executorService = Executors.newFixedThreadPool(inNumberOfThreads);
        for (IIntegrationConfigurer integrationConfigurer : inListOfIntegrationContexts) {
            futures.put(integrationConfigurer,
                    executorService.submit(() -> {
                                try {
                                    startIntegrationContext(integrationConfigurer);
                                } catch (Exception inE1) {
                                    // The exception is swallowed so one failing configurer does
                                    // not affect the others, and the future then completes
                                    // normally. Such a failure is detected later only because no
                                    // context was registered under that bean name.
                                    LOGGER.error("Exception in creating the spring Integration Container: " + integrationConfigurer.getBeanName(), inE1);
                                }
                            }
                    ));
        }
        // Without shutdown, awaitTermination would always wait the full timeout even after every
        // task had finished.
        executorService.shutdown();

        try {
            // The boolean result is ignored; unfinished tasks are found afterwards through their
            // futures instead.
            executorService.awaitTermination(MAX_INITIALIZATION_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException inE) {
            executorService.shutdownNow();
            LOGGER.error(inE);
        }

        futures.forEach((inKey, inFuture) -> {
            // in case the configuration type is not part of message processing group then this node can skip while restart of ESB fails
            if ((inFuture.isCancelled() || !inFuture.isDone() || !_springIntegrationContexts.containsKey(inKey.getBeanName()))) {
                // For a grouped type, a node outside the group legitimately has no context, so the
                // loop returns for that entry without logging an error.
                InboundMessageTypeEnum inboundMessageTypeEnum = getMessageProcessingGroupEnum(inKey);
                if (inboundMessageTypeEnum != null) {
                    IMessageProcessingGroupBizFacade processingGroupBizFacade =
                            (IMessageProcessingGroupBizFacade) PortalApplicationContext.getBean("messageProcessingGroupBizFacade");
                    boolean currentNodeAllowedToProcessMessage = processingGroupBizFacade.isCurrentNodeAllowedToProcessMessage(UserContextUtils.getSystemUserContext(), MessageCollectorFactory.createMessageCollector(), inboundMessageTypeEnum);
                    if (!currentNodeAllowedToProcessMessage) {
                        return;
                    }
                }
                LOGGER.error("Initializing/Reloading the spring integration container failed before timeout: " + inKey.getBeanName());
                //Check whether JVM needs to be stopped
                if (inKey.mustStopJVMOnInitFailure()) {
                    IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
                    System.setProperty("navis.jvm.shutdown", "true");
                    application.handleFatalError(new IntegrationContextStartupException(inKey.getBeanName()));
                } else {
                    // cancel the task
                    inFuture.cancel(true);
                }
            }
        });

        // Interrupts anything still running after the checks, since the wait may have ended on
        // timeout.
        executorService.shutdownNow();
    }

    /**
     * Destroys all spring integration contexts and disposes their configurers.
     *
     * @param inConfig the server config
     */
    @Override
    public synchronized void dispose(IServerConfig inConfig) {
        super.dispose(inConfig);
        // Each context is destroyed before its configurer is disposed. The method is synchronized
        // with stopIntegrationContext, so a stop cannot interleave with this teardown.
        _springIntegrationContexts.forEach((inId, inAppContext) -> {
            destroyApplicationContext(inAppContext);
            // call dispose of the IIntegrationConfigurer
            IIntegrationConfigurer configurer = _springIntegrationConfigurers.get(inId);
            configurer.dispose();
        });
        _springIntegrationContexts.clear();
        _springIntegrationConfigurers.clear();
    }

    /**
     * Acts as a reload: a live context with the same bean name is stopped first, so repeated calls
     * leave a single context. The steps run in this order: load bean definitions, preInitialize,
     * refresh, register in both maps, postInitialize. If refresh throws, nothing is registered,
     * and any previous context for that name is already gone.
     */
    private void initializeIntegrationContext(IIntegrationConfigurer inIntegrationConfigurer) throws IntegrationContextLoadingException {

        LOGGER.info("Trying to initialize/reload spring integration container: " + inIntegrationConfigurer.getBeanName());

        //stop the spring integration context if already up and running
        GenericApplicationContext springIntegrationContext = _springIntegrationContexts.get(inIntegrationConfigurer.getBeanName());
        if (springIntegrationContext != null) {
            stopIntegrationContext(inIntegrationConfigurer.getBeanName());
        }

        // create a new container and load the ESB bean definitions into it
        springIntegrationContext = new GenericApplicationContext(PortalApplicationContext.getApplicationContext());
        // The parent is the portal context, so beans in the ESB XML can refer to portal beans.
        XmlBeanDefinitionReader xmlBeanDefinitionReader = new XmlBeanDefinitionReader(springIntegrationContext);

        List<org.springframework.core.io.Resource> esbResourcesList = ESBServerHelper.loadESBResources(inIntegrationConfigurer, false);
        // Every resource's definitions must be loaded before refresh, because refresh instantiates
        // whatever has been registered by then.
        esbResourcesList.forEach(xmlBeanDefinitionReader::loadBeanDefinitions);

        //before refreshing the container execute preInitialize
        inIntegrationConfigurer.preInitialize();

        springIntegrationContext.refresh();

        // Registration happens only after a successful refresh, and the initialize overload relies
        // on this to detect a failed start.
        _springIntegrationConfigurers.put(inIntegrationConfigurer.getBeanName(), inIntegrationConfigurer);
        _springIntegrationContexts.put(inIntegrationConfigurer.getBeanName(), springIntegrationContext);

        //execute postInitialize after creating the container
        inIntegrationConfigurer.postInitialize();

        LOGGER.info("Initialized/Reloaded spring integration container: " + inIntegrationConfigurer.getBeanName());
    }

    /**
     * Restarts only types that map to a processing group: SNX, or N4_BRIDGE when the node is not
     * the center. Any other type, or a type with no configurer, is logged as an error. Stop and
     * start each run on their own executor with the timeout, and start rechecks membership, so a
     * node that has left the group ends with no context.
     */
    public void restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum inEsbConfigurationTypeEnum) {
        Optional<IIntegrationConfigurer> found =
                getListOfIntegrationContexts().stream()
                        .filter(context -> context.getConfigurationType().equals(inEsbConfigurationTypeEnum)).findAny();
        InboundMessageTypeEnum inboundMessageTypeEnum = getMessageProcessingGroupEnum(inEsbConfigurationTypeEnum);
        if (inboundMessageTypeEnum != null && found.isPresent()) {
            wrapInExecutionService(this::stopIntegrationContext, found.get().getBeanName());
            wrapInExecutionService(this::startIntegrationContext, found.get().getBeanName());
        } else {
            LOGGER.error("Spring Integration " + inEsbConfigurationTypeEnum + " is not found for restarting message processing group.");
        }
    }

    /**
     * Wraps execution of spring integration context service methods in an executor service.
     * Consumes integrationConfigurerId in these methods, it is of the type {@link IIntegrationConfigurer IIntegrationConfigurer#getBeanName()}
     * @param inFunction Expects a functional interface that accepts integrationConfigurerId as a string  {@link Consumer Consumer}
     * @param inIntegrationConfigurerId String representing the IIntegrationConfigurer of the spring integration context,
     *                                  that will be consumed by the inFunction argument
     */
    public void wrapInExecutionService(Consumer<String> inFunction, String inIntegrationConfigurerId) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // The configurer is fetched up front so that its configuration type can be put in the
        // timeout failure.
        IIntegrationConfigurer integrationConfigurer =
                (IIntegrationConfigurer) PortalApplicationContext.getBean(inIntegrationConfigurerId);
        try {
            final Future<?> future =
                    executorService.submit(() -> {
                                try {
                                    // Exceptions from inFunction are logged and rethrown, so a
                                    // task that ends with an error fails the future and is
                                    // reported below, as are a timeout or a cancellation.
                                    inFunction.accept(inIntegrationConfigurerId);
                                } catch (Exception inE1) {
                                    LOGGER.error("Exception in creating the spring Integration Container: " + inIntegrationConfigurerId, inE1);
                                    throw inE1;
                                }
                            }
                    );
            executorService.shutdown();
            try {
                executorService.awaitTermination(MAX_INITIALIZATION_TIMEOUT, TimeUnit.SECONDS);
            } catch (InterruptedException inE) {
                executorService.shutdownNow();
                LOGGER.warn(inE);
            }
            // Reached when the task was cancelled or was still running after the timeout; this is
            // reported as a BizFailure carrying the configurer's configuration type.
            if (future.isCancelled() || !future.isDone()) {
                LOGGER.error("Failed to start Integration Service " + inIntegrationConfigurerId +
                        " in " + MAX_INITIALIZATION_TIMEOUT + " seconds.");
                throw BizFailure.create(FrameworkUiPropertyKeys.ERROR_INTEGRATION_CONFIGURATION_FAILED_TO_START_UP,
                        null, integrationConfigurer.getConfigurationType());
            }
            try {
                // A task that finished with an exception fails here with an ExecutionException,
                // which is rewrapped as a BizFailure.
                future.get();
            } catch (InterruptedException | ExecutionException inE) {
                throw BizFailure.wrap(inE);
            }
        } finally {
            // Runs on every path, including a timeout, so a task that is still running is
            // interrupted and the thread is released.
            executorService.shutdownNow();
        }
    }

    /**
     * Resolves the configurer by bean id, which lets restart pass this method as a Consumer of
     * ids.
     */
    public void startIntegrationContext(String inIntegrationConfigurerId) {
        IIntegrationConfigurer configurer =
                (IIntegrationConfigurer) PortalApplicationContext.getBean(inIntegrationConfigurerId);
        startIntegrationContext(configurer);
    }

    /**
     * Any failure is logged with the configuration type and rethrown as a BizFailure. During
     * parallel startup the per-task catch then swallows it.
     */
    public void startIntegrationContext(IIntegrationConfigurer inConfigurer) {
        try {
            InboundMessageTypeEnum inboundMessageTypeEnum = getMessageProcessingGroupEnum(inConfigurer);
            if (inboundMessageTypeEnum != null) {
                IMessageProcessingGroupBizFacade processingGroupBizFacade =
                        (IMessageProcessingGroupBizFacade) PortalApplicationContext.getBean("messageProcessingGroupBizFacade");
                boolean currentNodeAllowedToProcessMessage = processingGroupBizFacade.isCurrentNodeAllowedToProcessMessage(UserContextUtils.getSystemUserContext(), MessageCollectorFactory.createMessageCollector(), inboundMessageTypeEnum);

                if (currentNodeAllowedToProcessMessage) {
                    initializeIntegrationContext(inConfigurer);
                } else {
                    // The node is skipped with only a debug log, so no context is registered for
                    // this configurer.
                    LOGGER.debug("The local node is not part of the message processing group: " + inboundMessageTypeEnum);
                }
            } else {
                initializeIntegrationContext(inConfigurer);
            }
        } catch (Exception inE) {
            LOGGER.error("Failed to start " + inConfigurer.getConfigurationType() + ".", inE);
            throw BizFailure.wrap(inE);
        }
    }

    @Nullable
    private InboundMessageTypeEnum getMessageProcessingGroupEnum(IIntegrationConfigurer inIntegrationConfigurer) {
        return getMessageProcessingGroupEnum(inIntegrationConfigurer.getConfigurationType());
    }

    /**
     * SNX always maps to SNX_ESB. N4_BRIDGE maps to XPS_ESB only when the center check returns
     * FALSE, so a TRUE or any other tri-state result gives null. Every other type gives null,
     * which means no group check applies.
     */
    @Nullable
    private InboundMessageTypeEnum getMessageProcessingGroupEnum(EsbConfigurationTypeEnum inEsbConfigurationTypeEnum) {
        if (EsbConfigurationTypeEnum.SNX.equals(inEsbConfigurationTypeEnum)) {
            return InboundMessageTypeEnum.SNX_ESB;
        } else if (EsbConfigurationTypeEnum.N4_BRIDGE.equals(inEsbConfigurationTypeEnum) && BooleanTriStateEnum.FALSE.equals(ESBServerHelper.isCurrentNodeAsCenter())) {
            return InboundMessageTypeEnum.XPS_ESB;
        }
        return null;
    }

    /**
     * Synchronized with dispose. An unknown id matches no entry, and only the two remove calls
     * then take effect.
     */
    public synchronized void stopIntegrationContext(String inIntegrationConfigurerId) {
        _springIntegrationContexts.entrySet().stream().
                filter(entry -> entry.getKey().equals(inIntegrationConfigurerId))
                .forEach(entry -> {
                    destroyApplicationContext(entry.getValue());
                    IIntegrationConfigurer configurer = _springIntegrationConfigurers.get(entry.getKey());
                    configurer.dispose();
                });
        _springIntegrationContexts.remove(inIntegrationConfigurerId);
        _springIntegrationConfigurers.remove(inIntegrationConfigurerId);
    }

    /**
     * Removes every bean definition first, ignoring names that are already gone, then stops and
     * destroys the context. Exceptions from stop and destroy are swallowed, so a teardown failure
     * never propagates to callers.
     */
    private static void destroyApplicationContext(GenericApplicationContext inAppContext) {
        for (String name : inAppContext.getBeanDefinitionNames()) {
            try {
                inAppContext.removeBeanDefinition(name);
            } catch (NoSuchBeanDefinitionException ignored) {
            }
        }
        try {
            inAppContext.stop();
            inAppContext.destroy();
        } catch (Exception ignored) {
            // failures while stopping or destroying the context are ignored
        }
    }

    public List<IIntegrationConfigurer> getListOfIntegrationContexts() {
        // Names are collected from ancestor factories as well, and each call builds a new list of
        // the beans.
        String[] contextBeanIds = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IIntegrationConfigurer.class);

        return Arrays.stream(contextBeanIds)
                .map(PortalApplicationContext::getBean)
                .map(IIntegrationConfigurer.class::cast)
                .collect(Collectors.toList());

    }

    /**
     * Returns the first configurer of the type that has a live context. The result is empty when
     * none was started, for example on a node outside the processing group.
     */
    public Optional<GenericApplicationContext> getSpringApplicationContext(EsbConfigurationTypeEnum inEsbConfigurationTypeEnum) {
        String[] contextBeanIds = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IIntegrationConfigurer.class);

        return Arrays.stream(contextBeanIds).map(PortalApplicationContext::getBean)
                .map(IIntegrationConfigurer.class::cast)
                .filter(siContext -> siContext.getConfigurationType().equals(inEsbConfigurationTypeEnum))
                .map(siContext -> _springIntegrationContexts.get(siContext.getBeanName()))
                .filter(Objects::nonNull)
                .findFirst();
    }

    /**
     * Finds the service through its BEAN_ID. It throws IllegalArgumentException when no live
     * context exists for the type, and the cast fails if the bean is of another class.
     */
    public static final <T> T getBeanFromSIContext(@NotNull EsbConfigurationTypeEnum inEsbConfigurationTypeEnum,
                                                   @NotNull String inBeanId,
                                                   @NotNull Class<T> inClazz) {
        SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService)
                PortalApplicationContext.getBean(SpringIntegrationLifecycleService.BEAN_ID);
        Optional<GenericApplicationContext> applicationContext = service.getSpringApplicationContext(inEsbConfigurationTypeEnum);

        if (!applicationContext.isPresent()) {
            throw new IllegalArgumentException("Spring integration context " + inEsbConfigurationTypeEnum + " has not been created");
        }

        return inClazz.cast(applicationContext.get().getBean(inBeanId));
    }

    /**
     * Uses the first configurer of the type whether or not its context is running, and throws when
     * no configurer has the type.
     */
    @NotNull
    public String getEnhancedResource(EsbConfigurationTypeEnum inEsbConfigurationTypeEnum, String inConfigFileName) throws IntegrationContextLoadingException {
        Optional<IIntegrationConfigurer> integrationContext = getListOfIntegrationContexts().stream().filter(intContext -> intContext.getConfigurationType().equals(inEsbConfigurationTypeEnum)).findFirst();
        if (integrationContext.isPresent()) {
            return integrationContext.get().getResource(inConfigFileName);
        }
        throw new IntegrationContextLoadingException(BizFailure.create("Resource not found: " + inEsbConfigurationTypeEnum + " " + inConfigFileName));
    }

    /**
     * Returns a copy, so callers cannot add or remove entries in the live map; the context objects
     * themselves are shared.
     */
    @Nullable
    Map<String, GenericApplicationContext> getMapOfSpringIntegrationContexts() {
        return new HashMap<>(_springIntegrationContexts);
    }
}
