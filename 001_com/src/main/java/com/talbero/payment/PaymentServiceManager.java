package com.talbero.payment;

import com.talbero.framework.PaymentServiceConfig;
import com.talbero.framework.PaymentServicePropertyKeys;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.payment.utils.PPSUtils;
import com.talbero.payment.utils.PaymentCustomXMLReader;
import com.talbero.payment.utils.PaymentProcessorXMLReader;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bean management class for payment services.  This is the top level management bean class used by
 * clients of payment service.
 *
 */
public class PaymentServiceManager implements IPaymentServiceManager
{

	/**
	 * Lists only processors already loaded by resolveProcessor, as a read-only view of the live
	 * key set.
	 */
	public Set<String> getProcessors()
	{
		return Collections.unmodifiableSet(_processorRegistry.keySet());
	}

	/**
	 * @inheritDoc
	 */
	public boolean isScopedServiceActive(Long inScope, Serializable inScopeGkey)
	{
		// Uses containsKey, so a scope whose service failed to instantiate and was stored as null
		// still counts as active.
		String scopeAsString = PPSUtils.getSettingScopeAsString(inScope, inScopeGkey);
		return (_serviceRegistry.containsKey(scopeAsString));
	}

	/**
	 * {@inheritDoc}
	 */
	public IPaymentService getService(UserContext inUserContext, @NotNull MessageCollector inMessageCollector)
	{
		// Returns the cached service for the setting's real scope, creating and caching it on
		// first use. Returns null and adds a SEVERE message when the config text is empty or fails
		// to parse. inMessageCollector must not be null.
		IPaymentService service = null;
		ScopeAwareConfig configSetting = PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML.getConfigSetting(inUserContext);
		final String xnmConfigText = (String)configSetting.getCnfigValue();
		String serviceRealScope = getSettingRealScope(configSetting);

		if (StringUtils.isEmpty(xnmConfigText))
		{
			LOGGER.error(PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML.getConfigRawId() +
			             " has not been defined.");
			inMessageCollector.appendMessage(MessageLevel.SEVERE,
			                                 PaymentServicePropertyKeys.PPS__SERVICE_NOT_AVAILABLE, null, null);
		}
		else
		{
			// get returns null both for an unknown scope and for one stored as null after a failed
			// creation, so either case builds the service again.
			service = _serviceRegistry.get(serviceRealScope);
			// Updated Payment Service not found.  Update settings for user's scope.
			if (service == null)
			{
				// Read client config XML from String data, validating it if requested.
				PaymentCustomXMLReader clientXMLReader = new PaymentCustomXMLReader(xnmConfigText);
				boolean succeeded = clientXMLReader.parseXML(_validateXML);
				if (succeeded)
				{
					PPSInfo ppsInfo = clientXMLReader.getPpsInfo();
					service = updateService(serviceRealScope, ppsInfo);
					if (service == null)
					{
						inMessageCollector.appendMessage(MessageLevel.SEVERE,
						                                 PaymentServicePropertyKeys.PPS__SERVICE_FAILURE, null, null);
					}
				}
				else
				{
					LOGGER.error("Payment Service client configuration parsing error!");
					inMessageCollector.appendMessage(MessageLevel.SEVERE,
					                                 PaymentServicePropertyKeys.PPS__SERVICE_FAILURE, null, null);
					MessageCollectorUtils.appendMessages(inMessageCollector, clientXMLReader.getErrorMessages());
				}
			}
		}
		return service;
	}

	public void updateService(UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
	                          Long inScope, Serializable inScopeGkey, PPSInfo inPPSInfo)
	{
		String serviceRealScope = PPSUtils.getSettingScopeAsString(inScope, inScopeGkey);
		// Nothing is written to inMessageCollector here. A creation failure is only logged.
		updateService(serviceRealScope, inPPSInfo);         // todo Error handling
	}

	public void removeService(UserContext inUserContext, @NotNull MessageCollector inMessageCollector, Long inScope,
	                          Serializable inScopeGkey)
	{
		String serviceKey = PPSUtils.getSettingScopeAsString(inScope, inScopeGkey);
		// An empty key is skipped, and a scope with no cached service is left alone. The next
		// getService call for a removed scope rebuilds the service from config.
		if (StringUtils.isNotEmpty(serviceKey))
		{
			if (_serviceRegistry.containsKey(serviceKey))
			{
				_serviceRegistry.remove(serviceKey);
				LOGGER.info("Removing Payment Service defined at scope: " + serviceKey);
			}
		}
	}

	/**
	 * Loads processor definitions on demand and caches only a file that declares the requested
	 * name. On any failure it returns null without caching, so later calls read the file again.
	 */
	public ProcessorInfo resolveProcessor(@NotNull String inProcessorName, @NotNull MessageCollector inMessageCollector)
	{
		ProcessorInfo processorInfo = _processorRegistry.get(inProcessorName);
		if (processorInfo == null)
		{
			PaymentServiceLocator processorLocator = _processorLocators.get(inProcessorName);
			if (processorLocator == null)
			{
				LOGGER.error("Processor definition file vendor_" + inProcessorName + ".xml not found!");
				inMessageCollector.appendMessage(MessageLevel.SEVERE,
				                                 PaymentServicePropertyKeys.PPS__PROCESSOR_LOCATOR_NOT_FOUND,
				                                 null,
				                                 new String[]{inProcessorName});
			}
			else
			{
				PaymentProcessorXMLReader ppXMLReader = new PaymentProcessorXMLReader(processorLocator.getConfigFilePath());
				boolean success = ppXMLReader.parseXML(_validateXML);
				if (success)
				{
					processorInfo = ppXMLReader.getProcessorInfo();
					if (inProcessorName.equals(processorInfo.getProcessor()))
					{
						_processorRegistry.put(processorInfo.getProcessor(), processorInfo);
					}
					else
					{
						LOGGER.error("Processor definition file '" + processorInfo.getProcessor() +
						             "'does not match processor name " + inProcessorName);
						inMessageCollector.appendMessage(MessageLevel.SEVERE,
						                                 PaymentServicePropertyKeys.PPS__PROCESSOR_NAME_MISMATCH,
						                                 null,
						                                 new String[]{processorInfo.getProcessor(), inProcessorName});
						processorInfo = null;
					}
				}
				else
				{
					LOGGER.error("Processor definition file '" + inProcessorName + "'failed validation!");
					MessageCollectorUtils.appendMessages(inMessageCollector, ppXMLReader.getErrorMessages());
				}
			}
		}
		return processorInfo;
	}

	/**
	 * Must run after setProcessorLocators and fails on a null or empty locator map. Running it
	 * again discards both caches.
	 */
	public void init()
	{
		if (_processorLocators == null || _processorLocators.isEmpty())
		{
			throw new NoSuchElementException("PaymentService missing processor locators!");
		}
		// Sized to the locator count, since a processor is cached only under a name that has a
		// locator.
		_processorRegistry = new HashMap<String, ProcessorInfo>(_processorLocators.size());
		_serviceRegistry = new HashMap<String, IPaymentService>();
	}

	public void setValidateXML(boolean inValidateXML)
	{
		this._validateXML = inValidateXML;
	}

	public void setProcessorLocators(Map<String, PaymentServiceLocator> inProcessorLocators)
	{
		this._processorLocators = inProcessorLocators;
	}

	/**
	 * Create an instance of the payment service defined by a class name.  Failure to create the PPS
	 * object is logged and null is returned.
	 *
	 * @param inClassName  Class name to create a new payment service for.
	 * @param inArgs  Arguments for the constructor.
	 * @return  Newly created payment service
	 */
	@Nullable
	private IPaymentService createService(@NotNull String inClassName, Object[] inArgs)
	{
		// Needs a public constructor taking exactly one PPSInfo. Any failure, such as a missing
		// class, no such constructor, or a throwing constructor, is logged and yields null.
		IPaymentService service = null;
		try
		{
			Class serviceClass = Class.forName(inClassName);
			Constructor serviceConstructor = serviceClass.getConstructor(PPSInfo.class);
			service = (IPaymentService)serviceConstructor.newInstance(inArgs);
		}
		catch (Exception e)
		{
			LOGGER.error("Could not instantiate payment service for class " + inClassName, e);
		}

		return service;
	}

	/**
	 * Update services for the supplied scope.  This method should be called when creating a new payment service
	 * and when resetting an existing one.
	 *
	 * @param inServiceScopeStr  String identifying scope or --if blank-- 'global'.
	 * @param inPssInfo  Information required for creating this service
	 * @return  Newly created payment service
	 */
	@Nullable
	private IPaymentService updateService(String inServiceScopeStr, PPSInfo inPssInfo)
	{
		// Overwrites any entry for the scope, with null when creation fails. The processor named
		// in inPssInfo must have a locator.
		PaymentServiceLocator processorLocator = _processorLocators.get(inPssInfo.getProcessorInfo().getProcessor());
		IPaymentService service = createService(processorLocator.getServiceClassName(), new Object[]{inPssInfo});
		_serviceRegistry.put(inServiceScopeStr, service);
		return service;
	}

	/**
	 * Return the 'real' scope for this config setting.  A null setting is treated as having no scope.
	 *
	 * @param inSetting  ScopeAwareConfiguration setting
	 * @return  String representing the scope of this setting.
	 */
	private String getSettingRealScope(ScopeAwareConfig inSetting)
	{
		// A null setting is resolved like a setting with a null scope and a null gkey.
		Long scope = null;
		String scopeGkey = null;
		if (inSetting != null)
		{
			scope = inSetting.getCnfigScope();
			scopeGkey = inSetting.getCnfigScopeGkey();
		}
		return PPSUtils.getSettingScopeAsString(scope, scopeGkey);
	}

	/** Log4J handler */
	private static final Logger LOGGER = Logger.getLogger(PaymentServiceManager.class);
	private boolean _validateXML;
	private Map<String, PaymentServiceLocator> _processorLocators;
	private Map<String, ProcessorInfo> _processorRegistry;

	/** A registry/cache of services, one for each scope that have their client configuration set. */
	private Map<String, IPaymentService> _serviceRegistry;
}
