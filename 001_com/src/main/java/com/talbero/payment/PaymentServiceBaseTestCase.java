/*
 * Base for payment service tests. It writes a client config XML from the classpath into the global
 * config setting, asks the payment service manager for the test user's service, and asserts that
 * no errors were reported. The setting held before the write is handed back so that resetXMLConfig
 * can restore it after the test, or clear it when it had no scope. A static table holds a card
 * account number per card type for each of three processor names. The table for the loaded
 * service's processor is kept for getTestCCAccountNum. Both beans are fetched in setUp, so setUp
 * must run before any other method here.
 */
package com.talbero.payment;

import com.talbero.framework.PaymentServiceConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.CreditCardTypeEnum;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class PaymentServiceBaseTestCase extends ManualHibernateTestCase
{

	/**
	 * @param inS  Test case name.
	 */
	public PaymentServiceBaseTestCase(String inS)
	{
		super(inS);
	}


	public void setUp() throws Exception
	{
		super.setUp();
		// Fetched again for each test: loadXMLFileForUser and resetXMLConfig write the config
		// through _cp, and getPPSService obtains the service through _ppsMgr.
		_cp = (ConfigProvider)Roastery.getBean("configProvider");
		_ppsMgr = (IPaymentServiceManager)Roastery.getBean("paymentServiceManager");
	}

	protected ScopeAwareConfig initDefaultTestUserPaymentService(String inFileName)
	{
		// Stores the test user before the call, and the callee sets _userContext to the same value
		// again once the service is obtained.
		_userContext = getTestUser();
		return initTestUserPaymentService(inFileName, _userContext);
	}

	protected ScopeAwareConfig initTestUserPaymentService(String inFileName, UserContext inUserContext)
	{
		// The config must be stored before the service is requested, because the manager reads the
		// client XML from the config setting for this user.
		ScopeAwareConfig scopedConfig = loadXMLFileForUser(inFileName, inUserContext);
		_errorMsgs = MessageCollectorFactory.createMessageCollector();
		_paymentService = getPPSService(inUserContext, _errorMsgs);
		assertTrueResponseSuccess(_errorMsgs);
		assertNotNull("Should have got a Payment Service object.", _paymentService);
		// Picks the card table by the service's processor name. A name outside the three keys of
		// VNDR_CC_ACCOUNT_NUMS yields null here.
		_vendorCcAccountNums = VNDR_CC_ACCOUNT_NUMS.get(_paymentService.getProcessorName());
		_userContext = inUserContext;
		return scopedConfig;
	}

	protected IPaymentService getPPSService(final UserContext inUserContext, final MessageCollector inPPSMc)
	{
		// A one-element array lets the anonymous callback hand back the service, since the
		// callback may only capture final locals.
		final IPaymentService[] service = new IPaymentService[1];
		PersistenceTemplate template = new PersistenceTemplate(inUserContext);
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback()
		{
			protected void doInTransaction()
			{
				service[0] = _ppsMgr.getService(inUserContext, inPPSMc);
			}
		});
		// Asserts on the transaction's own messages. The manager's messages go into inPPSMc, which
		// the caller checks.
		assertTrueResponseSuccess(mc);
		return service[0];
	}

	protected String getTestCCAccountNum(CreditCardTypeEnum inIssuer)
	{
		// Returns null for a card type absent from the table, and one of the processors lists only
		// a single card type.
		return _vendorCcAccountNums.get(inIssuer);
	}

	/**
	 * Loads the client config input XML file and stores it as the global config setting.
	 *
	 * @param inFileName  Relative path to the client config input XML file.
	 * @param inUserContext  User context used to read the config setting held before the update.
	 * @return  ScopeAwareConfig object held in the config setting before the update.
	 */
	private ScopeAwareConfig loadXMLFileForUser(String inFileName, UserContext inUserContext)
	{
		// Read before the write, so the caller gets the setting as it was and can restore it
		// later.
		ScopeAwareConfig previousScopeAwareConfig = PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML.getConfigSetting(inUserContext);

		ResourceLoader resourceLoader = new DefaultResourceLoader();
		try
		{
			Resource resource = resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(inFileName));
			InputStream fileStream = resource.getInputStream();
			try
			{
				String dataStr = IOUtils.toString(fileStream);
				// Written as the system user at global level with a null scope key, not under the
				// test user passed in.
				MessageCollector messageCollector = _cp.persistConfigSetting(UserContextUtils.getSystemUserContext(),
				                                                             PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML,
				                                                             dataStr,
				                                                             ScopeCoordinates.GLOBAL_LEVEL,
				                                                             null);
				assertTrueResponseSuccess(messageCollector);
			}
			finally
			{
				// Closed in finally, so the stream is released even when persisting fails its
				// assertion.
				fileStream.close();
			}
		}
		catch (IOException ioe)
		{
			// An IOException is only logged. The stored config stays as it was, the previous
			// setting is still returned, and the test goes on against whatever was stored before.
			LOGGER.error("Got exception when trying to open XML config file. Exception: " + ioe.getMessage());
		}
		return previousScopeAwareConfig;
	}

	/**
	 * Reset the XML config.  Depending on values in the {@link ScopeAwareConfig} passed in, either
	 * reset to an existing value, or remove this value.
	 *
	 * @param inScopeAwareConfig  Scoped aware config holding previous value to restore or --if the scope is
	 * null-- clear the configuration.  Must be non-null.
	 */
	protected void resetXMLConfig(ScopeAwareConfig inScopeAwareConfig)
	{
		MessageCollector messageCollector;
		// A null scope clears the setting. Otherwise the old value is written back at its old
		// scope and scope key.
		Long scope = inScopeAwareConfig.getCnfigScope();
		if (scope == null)
		{
			messageCollector = _cp.clearConfigSetting(UserContextUtils.getSystemUserContext(),
			                                          PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML);
		}
		else
		{
			messageCollector = _cp.persistConfigSetting(UserContextUtils.getSystemUserContext(),
			                                            PaymentServiceConfig.PAYMENT_SERVICE_CLIENT_CONFIG_XML,
			                                            inScopeAwareConfig.getCnfigValue(),
			                                            scope,
			                                            inScopeAwareConfig.getCnfigScopeGkey());
		}
		assertTrueResponseSuccess(messageCollector);
	}

	/** Log4J handler */
	private static final Logger LOGGER = Logger.getLogger(PaymentServiceBaseTestCase.class);

	protected static final Map<String, Map<CreditCardTypeEnum, String>> VNDR_CC_ACCOUNT_NUMS;
	protected Map<CreditCardTypeEnum, String> _vendorCcAccountNums = Collections.emptyMap();
	protected MessageCollector _errorMsgs;
	protected ConfigProvider _cp;
	protected IPaymentServiceManager _ppsMgr;
	protected IPaymentService _paymentService;
	protected UserContext _userContext;

	static
	{
		// Each row pairs a card type with an account number string. ArrayUtils.toMap makes element
		// 0 the key and element 1 the value.
		Object[][] paymentechGateway =
				{{CreditCardTypeEnum.AMEX, "371449635398431"},
				 {CreditCardTypeEnum.DINERS, "36438999960016"},
				 {CreditCardTypeEnum.DISCOVER, "6011000995500000"},
				 {CreditCardTypeEnum.JCB, "3566002020140006"},
				 {CreditCardTypeEnum.MASTERCARD, "5454545454545454"},
				 {CreditCardTypeEnum.VISA, "4012888888881"}};

		Object[][] payPal =
				{{CreditCardTypeEnum.AMEX, "371449635398431"},
				 {CreditCardTypeEnum.DINERS, "30569309025904"},
				 {CreditCardTypeEnum.DISCOVER, "6011111111111117"},
				 {CreditCardTypeEnum.JCB, "3530111333300000"},
				 {CreditCardTypeEnum.MASTERCARD, "5555555555554444"},
				 {CreditCardTypeEnum.VISA, "4111111111111111"}};

		Object[][] iTransact =
				{{CreditCardTypeEnum.VISA, "4111111111111111"}};
		// Keyed by the processor name that IPaymentService.getProcessorName returns, which
		// initTestUserPaymentService uses for the lookup.
		VNDR_CC_ACCOUNT_NUMS = new HashMap<String, Map<CreditCardTypeEnum, String>>(5);
		VNDR_CC_ACCOUNT_NUMS.put("PaymentechGateway", ArrayUtils.toMap(paymentechGateway));
		VNDR_CC_ACCOUNT_NUMS.put("PayPalGateway", ArrayUtils.toMap(payPal));
		VNDR_CC_ACCOUNT_NUMS.put("ITransactGateway", ArrayUtils.toMap(iTransact));
	}
}
