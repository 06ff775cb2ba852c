package com.talbero.external.framework;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.CodeTimer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the base class for external code extension callbacks.<br/>
 * Super class of the code extension callbacks, such as the billing interceptors.
 */
public abstract class AbstractExtensionCallback implements EExtensionCallback {

	protected AbstractExtensionCallback() {
	}

	@Override
	public void registerError(String inFailureMessage) {
		MessageCollector ms = getMessageCollector();
		if (ms != null) { // it should always be in a transaction and not null
			_logger.error("Code extension registered a business error: " + inFailureMessage);
			// The failure text becomes the parameter of the key returned by getErrorKey, which
			// subclasses can change.
			ms.registerExceptions(BizViolation.create(getErrorKey(), null, inFailureMessage));
		} else {
			// Without a bound collector the error is only logged, and nothing stops the current
			// operation.
			_logger.error("Programming error, message collector not on thread. ");
		}
	}

	@Override
	public ECallingContext getCallingContext() {
		return PortalBeanUtils.getCallingContextManager().getContext();

	}

	/**
	 * Returns an instance of the named code extension library.
	 */
	@Override
	@Nullable
	public Object getLibrary(String inName) throws BizViolation {
		// findLibrary throws the first SEVERE message when the lookup reports an error. Any result
		// it returns, including null, is passed on to the provider.
		IExtension inPlugin = findLibrary(inName);
		return getProvider().getExtensionClassInstance(inPlugin);
	}

	@Override
	@Deprecated
	public void log(String inMessage) {
		// This always logs at INFO. Use the Level overload to pick another level.
		_logger.info(inMessage);
	}

	@Override
	public void log(Level inLogLevel, String inMessage) {
		_logger.log(inLogLevel, inMessage);
	}

	/**
	 * Get access to the HibernateApi
	 * <p>
	 * @return the overriding api if one was set, otherwise the default instance.
	 */
	@NotNull
	public HibernateApi getHibernateApi() {
		// The instance is resolved lazily so that an override set earlier wins. After
		// clearOverrides, the next call falls back to the default instance.
		if (_hibernateApi == null) {
			_hibernateApi = HibernateApi.getInstance();
		}
		return _hibernateApi;
	}

	/**
	 * Override the default HibernateApi
	 *
	 * <p>
	 * This allows overriding the default HibernateApi for semi-automatic tests. The API overriding is cleared when
	 * calling {@link #clearOverrides()}
	 * @param inInstance the api instance to override {@link HibernateApi#getInstance()}.
	 * @return this instance
	 */
	@NotNull
	public AbstractExtensionCallback overrideHibernateApi(HibernateApi inInstance){
		_hibernateApi = inInstance;
		_logger.info("HibernateApi was overriden [api="+inInstance+"]");
		return this;
	}

	/**
	 * Gets a bean according to the factory <code>inFactoryKey</code><br>
	 * This method only allows to emulate spring's default behavior, to override a specific bean see {@link #overrideBean(BeanFactoryKeyEnum, String, Object)}
	 * @param inFactoryKey the bean factory key
	 * @param inBeanName the bean name to get from the factory defined by <code>inFactoryKey</code>
	 * @param <T> the bean type
	 * @return the bean registered in the factory for <code>inBeanName</code>
	 */
	@Nullable
	public <T> T getBean(BeanFactoryKeyEnum inFactoryKey, String inBeanName){
		// Overrides are checked before any factory for every key, so a test can replace a bean
		// without touching the real factory.
		if(_beanOverrides.contains(inFactoryKey,inBeanName)){
			return (T)_beanOverrides.get(inFactoryKey,inBeanName);
		}
		switch(inFactoryKey){
		case ROASTERY:
			return (T)Roastery.getBean(inBeanName);
		case PORTAL:
			return (T)PortalApplicationContext.getBean(inBeanName);
		case PRESENTATION:
			return (T)PresentationContextUtils.getRequestContext().getBean(inBeanName);
		// Any factory key not listed in this switch throws, even though it exists in the enum.
		default: throw new UnsupportedOperationException("Unsupported bean factory key "+inFactoryKey);
		}

	}

	/**
	 * Overrides a bean from the factory for given <code>inFactoryKey</code>
	 * <p>
	 * This allows to override a bean within the bean factory defined by <code>inFactoryKey</code>. The bean overriding is cleared when
	 * calling {@link #clearOverrides()}
	 * @param inFactoryKey the bean factory key
	 * @param inBeanName the bean name to override within the factory defined by <code>inFactoryKey</code>
	 * @param inValue the value to override for <code>inBeanName</code>
	 * @return this instance
	 */
	@NotNull
	public AbstractExtensionCallback overrideBean(BeanFactoryKeyEnum inFactoryKey, String inBeanName,Object inValue){
		// A second put with the same key and name replaces the earlier value.
		_beanOverrides.put(inFactoryKey,inBeanName,inValue);
		_logger.info("Bean was overriden [beanName="+inBeanName+" value="+inValue+"]");
		return this;
	}

	/**
	 * Clears only the bean and HibernateApi overrides. The cached class provider and the code
	 * timer are kept.
	 */
	public void clearOverrides(){
		_beanOverrides.clear();
		_hibernateApi = null;
		_logger.info("Overrides cleared");
	}

	/**
	 * reports if this logger is enabled for the given level
	 * @param inLogLevel Level
	 * @return true if this logger is enabled for the given level
	 */
	protected boolean shouldLog(Level inLogLevel) {
		return LogUtils.isLoggerEnabledFor(_logger, inLogLevel);
	}

	/**
	 * Subclasses override this to register errors under a different key.
	 */
	protected PropertyKey getErrorKey() {
		return ExtensionPropertyKeys.ERROR_CODE_EXTENSION_GENERATED_VALIDATION;
	}

	@Nullable
	protected MessageCollector getMessageCollector() {
		MessageCollector result = null;
		// This returns null outside a bound transaction instead of failing, so callers such as
		// registerError must handle null.
		if (TransactionParms.isBound()) {
			TransactionParms parms = TransactionParms.getBoundParms();
			result = parms.getMessageCollector();
		}
		return result;
	}

	protected UserContext getUserContext(){
		TransactionParms parms = TransactionParms.getBoundParms();
		// Missing transaction parameters and a missing user context both end in the same
		// BizFailure.
		UserContext uc = parms == null?null:parms.getUserContext();
		if (uc == null) {
			throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__INVALID_USER_CONTEXT, null);
		}
		return uc;
	}

	@Nullable
	protected IExtension findExtension(IExtensionTypeId  inType, String inLibraryName) {
		UserContext uc = getUserContext();
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
				(IExtensionService)PortalApplicationContext.getBean("extensionService");
		// A separate collector keeps lookup errors out of the transaction's collector. Any error
		// is rethrown wrapped in an exception.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		IExtension extension =
				extensionService.findEffectiveScopedCodeExtensionByNameAndType(uc, mc, inLibraryName,inType,null);

		if (mc.hasError()) {
			throw new MessageCollectorWrapperException(mc);
		}

		return extension;
	}

	@Nullable
	protected IExtension findLibrary(String inLibraryName) throws BizViolation {
		UserContext uc = getUserContext();
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
				(IExtensionService)PortalApplicationContext.getBean("extensionService");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		IExtension extension = extensionService.findLibraryByName(uc, mc, inLibraryName);
		if (mc.hasError()) {
			// Only the first SEVERE message is thrown, and the cast succeeds only when that
			// message is a BizViolation.
			throw (BizViolation) mc.getMessages(MessageLevel.SEVERE).get(0);
		}
		return extension;
	}

	private IExtensionClassProvider getProvider() {
		// The provider is looked up once per instance and then cached. clearOverrides does not
		// reset it.
		if (_provider == null) {
			_provider = (IExtensionClassProvider)PortalApplicationContext.getBean("extensionClassProvider");
		}
		return _provider;
	}

	/**
	 * Initialize the timer.
	 *
	 * @param inLevel the LOG4J logging level for this code block.
	 * @param inThresholdMillis the number of milliseconds that differentiates a fast call
	 *                          from a slow one. Slow calls are logged.
	 */
	public void startCodeTimer(Level inLevel, long inThresholdMillis) {
		// Each call replaces any earlier timer on this instance.
		_codeTimer = new CodeTimer(_logger, inLevel, inThresholdMillis, true);

	}

	/**
	 * Log the current timer with the specified description.
	 *
	 */
	public void reportInterval(String inDescription) {
		// Does nothing until startCodeTimer has been called.
		if (_codeTimer != null) {
			_codeTimer.reportInterval(inDescription, true);
		}
	}



	private IExtensionClassProvider _provider;
	/**
	 * Null here means the next getHibernateApi call uses HibernateApi.getInstance().
	 */
	private HibernateApi _hibernateApi;
	private CodeTimer _codeTimer;

	/**
	 * Value object that holds the beans that should be overriden when calling {@link #getBean(BeanFactoryKeyEnum, String)}
	 */
	private Table<BeanFactoryKeyEnum,String,Object> _beanOverrides = HashBasedTable.create();

	/**
	 * Logger of the concrete subclass.
	 * <p>
	 * Use the {@link #log(Level,String)} method, or write your own
	 * methods using {@link #shouldLog(Level)} if you want to control the code that builds the string to be logged, which
	 * is encouraged in a time critical operations.
	 */
	protected final Logger _logger = Logger.getLogger(getClass());
}
