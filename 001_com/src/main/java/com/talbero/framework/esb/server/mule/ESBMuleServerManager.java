/*
 * Keeps one Mule context per ESB configuration type in static maps, building each one from XML
 * configurations that belong to a matching configuration bean in the portal bean factory.
 * startMuleContext finds the bean whose configuration type matches the key and, if that bean
 * agrees to start, createMuleContext renders its configurations, builds and starts a context, and
 * registers it. While a build runs, its key sits in an initializing set, so isContextStarted
 * reports an undetermined state and a second build of that key is refused. A failed build stores
 * its error for getPreviousError, and every build and stop locks on the class object.
 */
package com.talbero.framework.esb.server.mule;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.protocol.jms.JmsConnectorException;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.StartMuleServerJob;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.IESBConfigContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.time.CodeTimer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.context.MuleContextBuilder;
import org.mule.api.context.MuleContextFactory;
import org.mule.config.ConfigResource;
import org.mule.config.DefaultMuleConfiguration;
import org.mule.config.spring.SpringXmlConfigurationBuilder;
import org.mule.context.DefaultMuleContextBuilder;
import org.mule.context.DefaultMuleContextFactory;
import org.mule.transport.jms.transformers.ObjectToJMSMessage;
import org.mule.util.FileUtils;

/**
 * All state is static, so every instance shares the same contexts, stored errors and retry flag.
 */
public class ESBMuleServerManager implements IESBManager {

  /**
   * The scan property is set to a placeholder only when it is unset or empty, so a value that is
   * already set is kept. The banner step fetches the amqConfigParser bean, so the bean factory
   * must be able to supply it when this constructor runs.
   */
  public ESBMuleServerManager() {
    String value = System.getProperty("org.mule.scan");
    if (StringUtils.isEmpty(value)) {
      System.setProperty("org.mule.scan", "package.does.not.exist");
    }
    displayMuleLicense();
  }

  @Override
  @Nullable
  public MuleContext getMuleContext(@NotNull EsbConfigurationTypeEnum inEsbConfigurationTypeEnum) {
    // Null for a type that was never built, was stopped, or failed, because a context is stored
    // only after it has started.
    return _muleContexts.get(inEsbConfigurationTypeEnum);
  }

  @Override
  @Nullable
  public MuleContext startMuleContext(@NotNull final EsbConfigurationTypeEnum inKey, boolean inSkipInitialRetry) throws BizViolation {
    // When a context already exists it is returned unchanged. This check is made without the lock,
    // and createMuleContext checks again while holding the lock.
    if (!_muleContexts.containsKey(inKey)) {
      // The broker bean is fetched and the result is discarded, so its lookup happens before any
      // context build starts.
      Roastery.getBean("amqBrokerService");
      String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
      for (String beanName : contextBeans) {
        IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
        if (inKey.equals(muleContextBean.getConfigurationType())) {
          // Only the first bean of the matching type decides. If that bean declines to start,
          // nothing is built and null is returned.
          if (muleContextBean.shouldStart()) {
            createMuleContext(muleContextBean, inSkipInitialRetry);
          }
          break;
        }
      }
    }
    return _muleContexts.get(inKey);
  }

  @Override
  public void stopMuleContext(@NotNull EsbConfigurationTypeEnum inKey, boolean inDisposeContext) {
    // This is the same class-level lock that builds and full shutdown use, so a stop cannot
    // interleave with a build.
    synchronized (ESBMuleServerManager.class) {
      if (_muleContexts.containsKey(inKey)) {
        String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
        for (String beanName : contextBeans) {
          IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
          if (inKey.equals(muleContextBean.getConfigurationType())) {
            // The bean is disposed before its context is stopped, and only the first bean of a
            // matching type is disposed.
            muleContextBean.dispose();
            break;
          }
        }
        MuleContext mc = _muleContexts.get(inKey);
        try {
          mc.stop();
          if (inDisposeContext) {
            mc.dispose();
          }
        } catch (MuleException e) {
          LOGGER.error(e);
        } finally {
          // The entry is removed even when stop throws, so the next start builds a fresh context.
          _muleContexts.remove(inKey);
        }
      }
    }
  }

  @Override
  public void stopMuleContext(@NotNull EsbConfigurationTypeEnum inKey) {
    // Stops the context without disposing it.
    stopMuleContext(inKey, false);
  }

  /**
   * Creates and starts the mule context for the given configuration bean; intended for tests.
   *
   * @param inMuleContextBean - Configuration bean
   * @return the created mule context
   * @throws BizViolation - Errors caught from create context, or bad configurations
   */
  public MuleContext startMuleContextForTesting(@NotNull IESBConfigContext inMuleContextBean) throws BizViolation {
    // Calls createMuleContext directly, which skips the broker lookup and the bean's start check.
    return createMuleContext(inMuleContextBean, false);
  }

  /**
   * Stops the mule context of the given configuration bean; intended for tests.
   *
   * @param inMuleContextBean - Bean instance that holds configuration
   */
  public void stopMuleContextForTesting(@NotNull IESBConfigContext inMuleContextBean) {
    stopMuleContext(inMuleContextBean.getConfigurationType());
  }

  public void stopMuleContextForTesting(@NotNull EsbConfigurationTypeEnum inEsbConfigurationTypeEnum) {
    stopMuleContext(inEsbConfigurationTypeEnum);
  }

  /**
   * Waits one second and then fires a non-clustered Quartz job that performs the start. An
   * interrupt only cuts the wait short; the job is still fired.
   */
  @Override
  public void startMuleServerInThread() {
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException e) {
    }
    QuartzJobDetail qj = new QuartzJobDetail("StartMuleJob", StartMuleServerJob.class);
    qj.setJobClustered(false);
    qj.fire();
  }

  @Override
  public void stopMuleServer() {
    synchronized (ESBMuleServerManager.class) {
      // The previous log level is kept so that it can be restored after the INFO shutdown
      // messages.
      Level oldLevel = LogUtils.pushLogLevel(ESBMuleServerManager.class.getName(), Level.INFO);
      LOGGER.info("Shutting Down Mule Server...");
      //first, we look up all ESB configuration context beans and dispose of them
      String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
      for (String beanName : contextBeans) {
        IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
        // Every configuration bean is disposed, whether or not its context is running.
        muleContextBean.dispose();
      }
      //then stop and dispose of every remaining mule context
      for (Map.Entry<EsbConfigurationTypeEnum, MuleContext> entry : _muleContexts.entrySet()) {
        MuleContext ctx = entry.getValue();
        try {
          // Only started contexts are stopped, but every context is disposed. If stop throws,
          // dispose is skipped for that context, the error is logged, and the loop moves on.
          if (ctx.isStarted()) {
            ctx.stop();
          }
          ctx.dispose();
        } catch (MuleException e) {
          LOGGER.error("Mule context failed to be closed.", e);
        }
        ctx = null;
      }
      // The map is cleared even for contexts that failed to close, so a later start rebuilds them.
      _muleContexts.clear();
      LOGGER.info("Mule Server Successfully Shutdown");
      LogUtils.setLogLevel(ESBMuleServerManager.class, oldLevel);
    }
  }

  @Override
  @NotNull
  public BooleanTriStateEnum isContextStarted(@NotNull EsbConfigurationTypeEnum inKey) {
    // This is checked first because a context being built is not yet in the map. For one type, the
    // result is NULL while it builds, TRUE once it has started, and FALSE after a failure or a
    // stop.
    if (_initializingContextSet.contains(inKey)) {
      return BooleanTriStateEnum.NULL;
    }
    MuleContext mc = _muleContexts.get(inKey);
    if (mc != null && mc.isStarted()) {
      return BooleanTriStateEnum.TRUE;
    }
    return BooleanTriStateEnum.FALSE;
  }

  @Override
  @Nullable
  public ObjectToJMSMessage getOutboundTransformer(Long inId) throws JmsConnectorException {
    // Each call returns a new transformer instance.
    return new ObjectToJMSMessage();
  }

  /**
   * Builds, starts and registers the context for the bean's configuration type, then returns it.
   * If a context is already registered, that one is returned; if the build fails, the error is
   * recorded and a BizViolation is thrown.
   */
  private static MuleContext createMuleContext(@NotNull IESBConfigContext inContextBean, boolean inSkipInitialRetry) throws BizViolation {
    EsbConfigurationTypeEnum inKey = inContextBean.getConfigurationType();
    // A caller that arrives while another thread is building this key gets a BizFailure right away
    // instead of waiting for the lock.
    if (_initializingContextSet.contains(inKey)) {
      throw BizFailure.create(inKey.getKey() + " context is currently in the initialization process...");
    }
    synchronized (ESBMuleServerManager.class) {
      // preInitialize runs on every call, even when a context for this key already exists.
      inContextBean.preInitialize();
      Level oldLevel = LogUtils.pushLogLevel(ESBMuleServerManager.class.getName(), Level.INFO);
      CodeTimer timer = new CodeTimer(LOGGER, Level.INFO);
      if (!_muleContexts.containsKey(inKey)) {
        _initializingContextSet.add(inKey);
        // The single static flag covers the whole build and is reset in finally, so concurrent
        // keys cannot hold different values.
        _skipInitialRetry = inSkipInitialRetry;
        // Earlier errors are cleared so that getPreviousError reflects only this attempt.
        _previousErrors.remove(inKey);
        try {
          ConfigResource[] rcs = loadAllESBConfig(inContextBean, oldLevel);
          String environmentId = ClusterNodeUtils.getUniqueConstantNodeName();
          DefaultMuleConfiguration dmc = new DefaultMuleConfiguration();
          dmc.setId(inContextBean.getConfigurationType().getName());
          // Gives a working directory such as <persistent>/esb/mule_<node>, which every
          // configuration type on the same node shares. The context id is the configuration type
          // name.
          dmc.setWorkingDirectory(ESBServerHelper.getPersistentWorkingDirectory() + File.separator + "esb" + File.separator + "mule_" + environmentId);

          SpringXmlConfigurationBuilder configBuilder = new SpringXmlConfigurationBuilder(rcs);
          // Beans declared in the Mule XML can refer to beans of the portal application context,
          // which acts as the Spring parent.
          configBuilder.setParentContext(PortalApplicationContext.getApplicationContext());

          MuleContextBuilder contextBuilder = new DefaultMuleContextBuilder();
          contextBuilder.setMuleConfiguration(dmc);

          MuleContextFactory contextFactory = new DefaultMuleContextFactory();
          MuleContext ctx = contextFactory.createMuleContext(configBuilder, contextBuilder);
          try {
            ctx.start();
          } catch (Exception startError) {
            // The context was never put in the map, so it is disposed here before the error is
            // rethrown.
            ctx.dispose();
            throw startError;
          }
          // The context is registered only after it has started, and postInitialize runs after
          // that.
          _muleContexts.put(inKey, ctx);
          inContextBean.postInitialize();
          timer.report("Successfully loading mule context for " + inContextBean.getConfigurationType().getName());
        } catch (Exception e) {
          LOGGER.error("Unable to create mule context " + inContextBean.getConfigurationType().getName(), e);
          final BizViolation err = BizViolation.create(FrameworkUiPropertyKeys.ERROR__UNABLE_TO_CREATE_MULE_CONTEXT, null, inContextBean.getConfigurationType().getName(), e);
          // When the bean asks for it, the shutdown property is set and the error is passed to the
          // server context's fatal-error handler before the error is stored and thrown.
          if (inContextBean.doesStopJVMOnInitFailure()) {
            IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
            System.setProperty("navis.jvm.shutdown", "true");
            application.handleFatalError(err);
          }
          _previousErrors.put(inKey, err);
          // A context is in the map here only when postInitialize failed after registration; it is
          // taken out so a later start builds a new one.
          MuleContext mc = _muleContexts.remove(inKey);
          try {
            if (mc != null) {
              mc.stop();
              mc.dispose();
            }
          } catch (Exception stopError) {
          }
          // The thrown BizViolation carries the configuration name and the original exception.
          throw err;
        } finally {
          _skipInitialRetry = false;
          // The key always leaves the initializing set, even when the build fails, so a later
          // attempt is not refused.
          _initializingContextSet.remove(inKey);
          LogUtils.setLogLevel(ESBMuleServerManager.class, oldLevel);
        }
      }
    }
    // Returns the existing context or the one just registered.
    return _muleContexts.get(inKey);
  }

  /**
   * Produces one resource for each loaded configuration record, in the order the records are
   * loaded. inLoggerLevel is the level that was in effect before INFO was pushed; when it is
   * DEBUG, each rendered XML is written to <persistent>/esb/<node>-parsed-mule-<name>, and write
   * failures are ignored.
   */
  private static ConfigResource[] loadAllESBConfig(@NotNull IESBConfigContext inContextBean, Level inLoggerLevel) {
    Collection<ValueHolder> configurations = new ArrayList<ValueHolder>();
    configurations.addAll(ESBServerHelper.loadESBConfig(inContextBean, false));
    // The array is sized from the collection, so the index fills every slot exactly once.
    ConfigResource[] rcs = new ConfigResource[configurations.size()];

    int i = 0;
    for (ValueHolder vo : configurations) {
      String xml = (String) vo.getFieldValue(SystemField.ESB_CONFIG_XML);
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("templateXml(%s)", xml));
      }
      // The stored XML template is rendered into the final configuration text here.
      xml = ESBServerHelper.parseConfigString(xml);
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(String.format("renderedXml(%s)", xml));
      }
      if (Level.DEBUG.equals(inLoggerLevel)) {
        try {
          File outFile = FileUtils.newFile(ESBServerHelper.getPersistentWorkingDirectory() + File.separator + "esb" + File.separator + ClusterNodeUtils.getUniqueNodeName() + "-parsed-mule-" + vo.getFieldValue(SystemField.ESB_CONFIG_NAME));
          org.apache.commons.io.FileUtils.writeStringToFile(outFile, xml);
        } catch (IOException e) {
          /* ignore */
        }
      }
      // getBytes without an argument encodes with the platform default charset.
      InputStream is = new ByteArrayInputStream(xml.getBytes());
      // Each resource is named after its configuration name.
      rcs[i++] = new ConfigResource((String) vo.getFieldValue(SystemField.ESB_CONFIG_NAME), is);
      LOGGER.info("Loading: " + vo.getFieldValue(SystemField.ESB_CONFIG_NAME));
    }
    return rcs;
  }

  @Override
  public boolean isSkippingRetry() {
    // True only during a build that was started with inSkipInitialRetry, or after
    // setSkipRetry(true) until the next build finishes.
    return _skipInitialRetry;
  }

  @Override
  public void setSkipRetry(boolean inIsSkipRetry) {
    // A value set here is overwritten when a build starts and reset to false when it ends.
    _skipInitialRetry = inIsSkipRetry;
  }

  @Override
  @Nullable
  public UserMessage getPreviousError(@NotNull EsbConfigurationTypeEnum inKey) {
    // An error stays stored until the next build attempt for that key; stopping the context does
    // not clear it.
    return _previousErrors.get(inKey);
  }

  private static void displayMuleLicense() {
    // The banner is forced to INFO and the previous level is restored afterwards. If the local
    // host cannot be resolved, only the address line is left out.
    Level oldLevel = LogUtils.pushLogLevel(ESBMuleServerManager.class.getName(), Level.INFO);
    LOGGER.info("*****************************");
    LOGGER.info("* Powered by Mule           *");
    LOGGER.info("* MuleSource Inc.           *");
    LOGGER.info("* http://www.mulesource.com *");
    LOGGER.info("*****************************");
    ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
    LOGGER.info("*** N4 Node Type:  " + generator.getNodeType() + "  ***");
    try {
      LOGGER.info("*** N4 Local Node Address:  " + InetAddress.getLocalHost() + "  ***");
    } catch (UnknownHostException e) {
      /** intentionally blank */
    }
    LogUtils.setLogLevel(ESBMuleServerManager.class, oldLevel);
  }

  /**
   * Holds only contexts that started successfully. It is a concurrent map, so lookups are made
   * without the class lock.
   */
  private static Map<EsbConfigurationTypeEnum, MuleContext> _muleContexts = new ConcurrentHashMap<EsbConfigurationTypeEnum, MuleContext>();

  /**
   * Holds the last build failure for each configuration type.
   */
  private static Map<EsbConfigurationTypeEnum, UserMessage> _previousErrors = new ConcurrentHashMap<EsbConfigurationTypeEnum, UserMessage>();

  private static boolean _skipInitialRetry;

  /**
   * Keys whose build is in progress. The set is backed by a concurrent map, so it can be read
   * without the class lock.
   */
  private static Set<EsbConfigurationTypeEnum> _initializingContextSet = Collections.newSetFromMap(new ConcurrentHashMap<EsbConfigurationTypeEnum, Boolean>(4));

  private static final Logger LOGGER = Logger.getLogger(ESBMuleServerManager.class);
}
