/*
 * Runs the server node's lifecycle. initialize fails if called twice, marks the node STARTING and
 * registers a JVM shutdown hook. It then starts JMX and log metric reporters and initializes every
 * ILifecycleService bean in name order, then marks the node ACTIVE and records that status through
 * the system node facade. destroy marks it SHUTDOWN, dumps threads in servlet mode and disposes
 * the services in reverse order before stopping the reporters. Both entry points are synchronized
 * and share the cached bean-name list and the server config.
 */
package com.talbero.framework.portal.context.server;

import com.codahale.metrics.JmxReporter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Slf4jReporter;
import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.carina.diagnostic.system.JvmUtils;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * <p>Default  Implementation of the framework wide server context object </p>
 *
 */
public class DefaultServerContext implements IServerContext {

  private static final Logger LOGGER = Logger.getLogger(DefaultServerContext.class);

  /**
   * Created and started in initializeServices, and stopped in disposeServices, which relies on
   * them being set.
   */
  private JmxReporter _jmxReporter;
  private final MetricRegistry _metricRegistry;

  private Slf4jReporter _logReporter;

  public DefaultServerContext(MetricRegistry inMetricRegistry) {
    _metricRegistry = inMetricRegistry;
  }

  /**
   * @param inConfig The configuration to initialize the server context
   * @{ inheritDoc }
   */
  @Override
  public synchronized void initialize(@NotNull IServerConfig inConfig){

    // _nodeStatus is null only before the first call. Any status, even SHUTDOWN, makes a later
    // call fail, so a context cannot be restarted.
    if (_nodeStatus != null) {
      throw BizFailure.create("Server context cannot be created twice");
    }
    _startOfInitialization = new Date();
    // While the status is STARTING, isServerActive is false, so the shutdown hook registered next
    // skips destroy if the JVM exits mid-startup.
    setNodeStatus(NodeStatusTypeEnum.STARTING);

    Runtime.getRuntime().addShutdownHook(new FrameworkShutdownThread(this));
    LogUtils.forceLogAtInfo(LOGGER, "Application server starting... ");

    long startTime = TimeUtils.getCurrentTimeMillis();

    // Stored before services start, because service initialize, dispose, logSystemState and the
    // shutdown hook all read it.
    _serverConfig = inConfig;
    initializeServices();
    // Runs after the loop even if some non-aborting services failed to initialize.
    updateServerStatus();

    long elapsedTime = TimeUtils.getCurrentTimeMillis() - startTime;

    LogUtils.forceLogAtInfo(LOGGER, "Application back-end initialization completed in " + elapsedTime + " ms");
    LogUtils.forceLogAtInfo(LOGGER, "************* Node Ready or Node Activated ************** '");
  }

  /**
   * Initializes the configured services for the server
   */
  private void initializeServices() {

    _jmxReporter = JmxReporter.forRegistry(_metricRegistry )
        .convertRatesTo(TimeUnit.SECONDS)
        .convertDurationsTo(TimeUnit.MILLISECONDS)
        .build();

    _jmxReporter.start();

   org.slf4j.Logger slfjLogger = LoggerFactory.getLogger(DefaultServerContext.class);

   _logReporter = Slf4jReporter.forRegistry(_metricRegistry)
        .outputTo(slfjLogger)
        .convertRatesTo(TimeUnit.SECONDS)
        .convertDurationsTo(TimeUnit.MILLISECONDS)
        .build();

    // Besides JMX, writes every registry metric to the log every 10 minutes.
    _logReporter.start(10, TimeUnit.MINUTES);

    String[] beanNames = getServiceBeans();
    LogUtils.forceLogAtInfo(LOGGER, "Following services will be initialized : " + StringUtils.arrayToCommaDelimitedString(beanNames));



    // Uses the cached order from getServiceBeans; disposeServices walks the same array backwards.
    for (String bean : beanNames) {
      ILifecycleService service = (ILifecycleService) PortalApplicationContext.getBean(bean);
      CodeTimer timer = new CodeTimer(LOGGER);
      try {
        LogUtils.forceLogAtInfo(LOGGER, "Initializing " + bean);
        service.initialize(_serverConfig);
        // Reached only when initialize returns normally, so failed services stay uninitialized.
        service.setInitialized(true);
      } catch (Throwable e) {
        // Throwable also catches Errors. An aborting service ends the JVM with status 1, and the
        // shutdown hook then does nothing because the status is still STARTING. A non-aborting
        // failure is logged and startup continues with the next bean.
        if (service.abortOnInitError()) {
          String message = "Application startup FAILED since " + bean + " CANNOT be initialized";
          LOGGER.fatal(message, e);
          LOGGER.fatal(e.getMessage());
          System.exit(1);
        } else {
          LOGGER.error("FAILED initializing service for " + bean, e);
        }
      }
      finally {
        // The finally block reports timing for failed initializations as well as successful ones.
        timer.report(Level.INFO, "Service Startup for " + bean + " executed in ", true);
      }

    }
  }

  /**
   * Lets servers shutdown
   */
  private void disposeServices() {
    String[] beanNames = getServiceBeans();
    // Pre-decrementing inside the loop makes indices run from length-1 to 0: for beans A, B, C it
    // disposes C, then B, then A.
    for (int i = beanNames.length; i > 0; ) {// backwards
      String bean = beanNames[--i];
      ILifecycleService service = (ILifecycleService) PortalApplicationContext.getBean(bean);
      LogUtils.forceLogAtInfo(LOGGER, "Stopping " + bean);
      CodeTimer timer = new CodeTimer(LOGGER);
      try {
        // Called for every bean, including those whose initialize failed. One failure is logged
        // and the remaining beans are still disposed.
        service.dispose(_serverConfig);
      } catch (Throwable e) {
        LOGGER.error("Error shutting down " + bean + " due to " + e);
      } finally {
        timer.report(Level.INFO, "Service Shutdown for " + bean + " executed in ", true);
      }
    }

    _jmxReporter.stop();
    _logReporter.stop();
  }

  @Override
  public final void handleFatalError(Exception inException){
    // The exit happens only when the property's value is exactly "true". An unset property or any
    // other value only logs the error and keeps running.
    String shutdown = System.getProperty("navis.jvm.shutdown");
    if("true".equals(shutdown)){
      LOGGER.fatal("Initiating server shutdown caused by: " + inException.getMessage());
      System.exit(1);
    }
    else{
      LOGGER.fatal("System has experienced a fatal error: " + inException.getMessage() +
        "\n The application may no longer work correctly.\n Please enable navis.jvm.shutdown=true in your jvm options to allow for system shutdown ");
    }

  }

  /**
   * @{ inheritDoc }
   */
  @Override
  public synchronized void destroy() {

    // synchronized, and the status is checked before disposing, so a second call only logs and
    // never disposes twice.
    if (NodeStatusTypeEnum.SHUTDOWN.equals(_nodeStatus)) {
      LOGGER.error("Application shutdown called more than once.");
    }
    else{
      setNodeStatus(NodeStatusTypeEnum.SHUTDOWN);
      LOGGER.warn("Application shutdown initiated... ");
      // The thread dump is taken before any service is disposed, and only in servlet mode.
      logSystemState();

  	  disposeServices();
  	  LOGGER.warn("Application shutdown completed. ");
    }
  }




	private void logSystemState() {
    if (ServerModeEnum.SERVLET.equals(_serverConfig.getServerMode())) {
      LOGGER.warn("Application server state with thread stack traces written for diagnostics purposes. ");
      JvmUtils.logThreadDump();
      LOGGER.warn("End of logging application server state with thread stack traces written for diagnostics purposes. ");
    }
  }

  

  /**
   * Returns the spring bean names that implement the {@link ILifecycleService}
   *
   * @return
   */
  private String[] getServiceBeans() {
    // Computed once and cached, so initialization and disposal see the same names in the same
    // order. Both callers are synchronized methods.
    if (_serviceBeans == null) {

      _serviceBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(),
					  		ILifecycleService.class);
			
    }
    return _serviceBeans;
  }

  /**
   * Non-static inner class, so run reads the enclosing context's _serverConfig.
   */
  private class FrameworkShutdownThread extends Thread {
    IServerContext _serverContext;

    private FrameworkShutdownThread(IServerContext inServerContext) {
      _serverContext = inServerContext;
    }
    @Override
    public void run() {
      // In servlet mode the hook does nothing. Otherwise it destroys only an ACTIVE node, so an
      // exit during startup or after an explicit destroy skips disposal.
      if (!ServerModeEnum.SERVLET.equals(_serverConfig.getServerMode())) {
        if (_serverContext.isServerActive()) {
          _serverContext.destroy();
        }
      }
    }
  }

  /**
   * Update the the database field NodeStatusType with the current state
   */
  private void updateServerStatus() {
    // ACTIVE is set locally before it is recorded. A failed update is only logged and leaves the
    // node ACTIVE.
    setNodeStatus(NodeStatusTypeEnum.ACTIVE);

    ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // Runs as the system user, and problems come back through mc, which is checked next.
    systemNodeBizDelegate.findNodeAndUpdateStatus(UserContextUtils.getSystemUserContext(), mc, _serverConfig.getNodeName(), _nodeStatus);
    if (mc.hasError()) {
      LOGGER.error("Could not update server post-lifecycle status to " + _nodeStatus + ". Exception: " + mc);
    }
  }

  /**
   * @{ inheritDoc }
   */
  @Override
  public NodeStatusTypeEnum getNodeStatus() {
    return _nodeStatus;
  }

  /**
   * @{ inheritDoc }
   */
  @Override
  @Nullable
  public IServerConfig getServerConfig() {
    return _serverConfig;
  }

  @Override
  public Date getStartOfInitialization(){
    return _startOfInitialization;
  }

  @Override
  public boolean isServerActive() {
    return NodeStatusTypeEnum.ACTIVE == _nodeStatus;
  }



  /**
   *
   * @param inNodeStatus
   */
  void setNodeStatus(@NotNull NodeStatusTypeEnum inNodeStatus) {

    _nodeStatus = inNodeStatus;
  }

 /**
  * volatile, so the shutdown-hook thread and callers of isServerActive see status changes written
  * inside the synchronized methods.
  */
 private volatile NodeStatusTypeEnum _nodeStatus;
  private IServerConfig _serverConfig;
  private String[] _serviceBeans;
  private Date _startOfInitialization;

}
