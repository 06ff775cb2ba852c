/*
 * Base test case that gives ESB and JMS tests a running message broker plus a stored ESB
 * configuration. setUp first removes any EsbConfiguration named "Test Esb" left by an earlier run.
 * It then saves a fresh enabled one holding TEST_ESB_CONFIG inside a Hibernate session for yard
 * 1111, and builds and starts a broker from the classpath config "esb/amq/activemq.xml". tearDown
 * undoes this in reverse: it deletes the saved configuration, stops and destroys the broker, and
 * only then runs the superclass teardown.
 */
package com.talbero.argo.test;

import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.esb.business.EsbConfiguration;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.configuration.ESBActiveMQBridge;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBBrokerFactoryBean;
import com.talbero.framework.esb.server.configuration.ESBConfigSnippetGenerator;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.springframework.core.io.ClassPathResource;

public class ArgoJmsQueueBaseTestCase extends BaseArgoTestCase {
	/**
	 * Broker factory built in setUp and shut down in tearDown.
	 */
	ESBBrokerFactoryBean _bean;
	/**
	 * Configuration row saved in setUp; it is set to null after deletion in tearDown so a repeated
	 * tearDown does not delete it twice.
	 */
	EsbConfiguration _esbConfig;

	static final String ESB_CONFIG_NAME = "Test Esb";

	public ArgoJmsQueueBaseTestCase(String inS) {
		super(inS);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Set before the broker is created, so the ESB working folder resolves to ./test relative
		// to the process working directory.
		System.setProperty("esb.working.folder", "./test");

		// Matches on name only, so every leftover configuration with this name is deleted and just
		// the one saved below remains.
		DomainQuery dq = QueryUtils.createDomainQuery("EsbConfiguration")
				.addDqPredicate(PredicateFactory.eq(SystemField.ESB_CONFIG_NAME, ESB_CONFIG_NAME));
		startHibernateAtYard1111();
		HibernateApi.getInstance().deleteByDomainQuery(dq);
		// Flushing pushes the delete to the database before the new row with the same name is
		// saved.
		HibernateApi.getInstance().flush();

		_esbConfig = new EsbConfiguration();
		_esbConfig.setEsbConfigXml(TEST_ESB_CONFIG);
		_esbConfig.setEsbConfigName(ESB_CONFIG_NAME);
		_esbConfig.setEsbEnabled(BooleanEnum.TRUE);
		HibernateApi.getInstance().save(_esbConfig);
		endHibernate();
		// All properties are set before afterPropertiesSet and init are called, following the
		// Spring initialisation order.
		_bean = new ESBBrokerFactoryBean();
		_bean.setConfig(new ClassPathResource("esb/amq/activemq.xml"));

		ESBActiveMQConfigGenerator generator = ESBActiveMQBridge.getInstance();
		// JMX is switched on in the shared bridge generator, which then also serves as the
		// broker's config parser.
		generator.setUseJmx(true);
		_bean.setParser((ESBConfigSnippetGenerator) generator);
		_bean.setStart(true);
		_bean.afterPropertiesSet();
		_bean.init();

		IESBManager muleManager = (IESBManager) Roastery.getBean("esbManager");
	}

	@Override
	protected void tearDown() throws Exception {
		if (_esbConfig != null) {
			startHibernateAtYard1111();
			HibernateApi.getInstance().delete(_esbConfig);
			endHibernate();
			_esbConfig = null;
		}
		// The start flag is cleared before destroy, mirroring the order used in setUp.
		_bean.setStart(false);
		_bean.destroy();

		super.tearDown();

	}

	/**
	 * ESB configuration stored in the test row. Every dispatcher, receiver and service threading
	 * profile allows one active thread and runs work in the calling thread when exhausted. A
	 * single service takes messages from the in-memory endpoint "testPostToN4" and passes them
	 * through a site context component. It then multicasts them to a JMS queue named "bridge."
	 * followed by the siteCoordinate outbound header, using the external JMS connector.
	 */
	private static final String TEST_ESB_CONFIG =
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
					"<mule xmlns=\"http://www.mulesoft.org/schema/mule/core\"\n" +
					"      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
					"      xmlns:spring=\"http://www.springframework.org/schema/beans\"\n" +
					"      xmlns:p=\"http://www.springframework.org/schema/p\"\n" +
					"      xmlns:jms=\"http://www.mulesoft.org/schema/mule/jms\"\n" +
					"      xmlns:stdio=\"http://www.mulesoft.org/schema/mule/stdio\"\n" +
					"      xmlns:vm=\"http://www.mulesoft.org/schema/mule/vm\"\n" +
					"      xsi:schemaLocation=\"\n" +
					"          http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\n" +
					"          http://www.mulesoft.org/schema/mule/jms http://www.mulesoft.org/schema/mule/jms/3.1/mule-jms.xsd\n" +
					"          http://www.mulesoft.org/schema/mule/core http://www.mulesoft.org/schema/mule/core/3.1/mule.xsd\n" +
					"          http://www.mulesoft.org/schema/mule/stdio http://www.mulesoft.org/schema/mule/stdio/3.1/mule-stdio.xsd\n" +
					"          http://www.mulesoft.org/schema/mule/vm http://www.mulesoft.org/schema/mule/vm/3.1/mule-vm.xsd\">\n" +
					"    <configuration>\n" +
					"        <default-dispatcher-threading-profile maxThreadsActive=\"1\" poolExhaustedAction=\"RUN\"/>\n" +
					"        <default-receiver-threading-profile maxThreadsActive=\"1\" poolExhaustedAction=\"RUN\"/>\n" +
					"        <default-service-threading-profile maxThreadsActive=\"1\" poolExhaustedAction=\"RUN\"/>\n" +
					"    </configuration>\n" +
					"\n" +
					"    <model name=\"jmsTest\">\n" +
					"        <service name=\"test-bridge-to-n4-service\">\n" +
					"            <inbound>\n" +
					"                <vm:inbound-endpoint path=\"testPostToN4\"/>\n" +
					"            </inbound>\n" +
					"            <component class=\"com.talbero.framework.esb.server.mule.SiteContextComponent\"/>\n" +
					"            <outbound>\n" +
					"                <multicasting-router>\n" +
					"                    <jms:outbound-endpoint queue=\"bridge.#[header:OUTBOUND:siteCoordinate]?connector=jmsExternalConnector\"/>\n" +
					"                </multicasting-router>\n" +
					"            </outbound>\n" +
					"        </service>\n" +
					"    </model>\n" +
					"</mule>";

}
