package com.talbero.argo.business.integration.jms;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.esb.ArgoSnxConfigurer;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.business.atoms.JmsProviderEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.transport.jms.transformers.ObjectToJMSMessage;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.integration.Message;
import org.springframework.integration.MessageChannel;
import org.springframework.integration.support.MessageBuilder;

/**
 * The primary purpose of this class is to accommodate outbound messages.
 *
 */
public class ArgoFacilityJmsManager implements IArgoJmsManager {

	private static final Logger LOGGER = Logger.getLogger(ArgoFacilityJmsManager.class);

	/**
	 * Send an xml as a byte message to the configured facility integration service. Throws exception if the current context is not set at least to the
	 * facility level, if we're unable to connect to the jms queue, or if the facility (or yard) does not have an issues jms integration
	 * uri configured.
	 *
	 */
	public void sendJMSBytesMessage(String inXml) {
		// The short overloads pass null for the service name, which selects the facility's default
		// service, and null for missing properties.
		sendJMSBytesMessage(null, inXml, null);
	}

	public void sendJMSBytesMessage(String inXml, Map inProperties) {
		sendJMSBytesMessage(null, inXml, inProperties);
	}

	public void sendJMSBytesMessage(String inIntegrationService, String inXml) {
		sendJMSBytesMessage(inIntegrationService, inXml, null);
	}

	/**
	 * Send an xml as a byte message to the configured facility integration service, using a properties map. Throws exception if the current context
	 * is not set at least to the facility level, if we're unable to connect to the jms queue, or if the facility (or yard) does not have an issues
	 * jms integration uri configured.
	 *
	 */
	public void sendJMSBytesMessage(@Nullable String inIntegrationService, String inXml, Map inProperties) {
		// This variant takes the facility only from the thread context and has no properties
		// fallback.
		Facility fcy = ContextHelper.getThreadFacility();

		if (fcy == null) {
			throw new JmsIntegrationFailure(inIntegrationService, "You must authenticate at the facility or yard level.", null, inXml, IntegrationTypeEnum.JMS_OUTBOUND_BYTE);
		}

		//Check for MuleDisabled
		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");
		// With Mule disabled the message goes through the Spring Integration SNX channel instead,
		// and no jms URI is built.
		if(!generator.isDisableMule()) {
			String jmsURI = getOutboundUriFromIntegrationService(fcy.getFcyGkey(), inIntegrationService);
			if (StringUtils.isNotEmpty(jmsURI)) {
	            // Declared outside the try so the catch can log the length; it stays null if the
	            // failure happens before encoding.
	            byte[] bytes = null;

	            try {
	                IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
	                IESBManager muleManager = (IESBManager) Roastery.getBean("esbManager");

	                // The outbound transformer is looked up per facility.
	                ObjectToJMSMessage msg = muleManager.getOutboundTransformer(fcy.getFcyGkey());

	                // The same charset is passed to the transformer so encoding and transform
	                // agree.
	                bytes = inXml.getBytes("UTF-8");
	                Object payload = msg.doTransform(bytes, "UTF-8");
	                esbClient.dispatchNotification(EsbConfigurationTypeEnum.SNX, jmsURI, payload, inProperties);
	            } catch (Exception e) {
	                // On any send failure the URI, byte length and full XML are logged before the
	                // failure is rethrown.
	                LOGGER.error("JMSURI: " + jmsURI);

	                if (bytes != null) {
	                    LOGGER.error("Bytes length: " + bytes.length);
	                }

	                LOGGER.error("JMS message: " + inXml);

	                String message = "Unexpected JMS connection problem";

	                LOGGER.error(message, e);
	                throw new JmsIntegrationFailure(inIntegrationService, message, e, inXml, IntegrationTypeEnum.JMS_OUTBOUND_BYTE);
	            }
	        } else {
	            String message = fcy.getFcyPathName() + " has no outbound jms uri defined.";
	            LOGGER.error(message);
	            throw new JmsIntegrationFailure(inIntegrationService, message, null, inXml, IntegrationTypeEnum.JMS_OUTBOUND_BYTE);
	        }
		}else {
			sendSpringOutboundMessage(inIntegrationService, inXml.getBytes(StandardCharsets.UTF_8), fcy);
		}
		
	}

	/**
	 * Send an xml as a text message to the configured facility integration service. Throws exception if the current context is not set at least to
	 * the facility level, if we're unable to connect to the jms queue, or if the facility (or yard) does not have an outgoing jms integration uri
	 * configured.
	 *
	 */
	public void sendJMSTextMessage(String inXml) {
		sendJMSTextMessage(null, inXml, null);
	}

	public void sendJMSTextMessage(String inXml, Map inProperties) {
		sendJMSTextMessage(null, inXml, inProperties);
	}

	public void sendJMSTextMessage(String inIntegrationService, String inXml) {
		sendJMSTextMessage(inIntegrationService, inXml, null);
	}

	/**
	 * Send an xml as a text message to the configured facility integration service, using a properties map. Throws exception if the current context
	 * is not set at least to the facility level, if we're unable to connect to the jms queue, or if the facility (or yard) does not have an outgoing
	 * jms integration uri configured.
	 *
	 */
	public void sendJMSTextMessage(@Nullable String inIntegrationService, @NotNull String inXml, @Nullable Map inProperties) {
		Facility fcy = ContextHelper.getThreadFacility();

		if (fcy == null) {
			String fcyId = null;
			if (inProperties != null && !inProperties.isEmpty()) {
				fcyId = (String) inProperties.get("facilityId");
			}
			// Unlike the byte variant, a text send without a thread facility can still go out if
			// the properties carry a "facilityId" that resolves to a facility.
			fcy = fcyId != null ? Facility.findFacility(fcyId) : null;

			if (fcy == null) {
				throw new JmsIntegrationFailure(inIntegrationService, "You must authenticate at the facility or yard level.", null, inXml,
												IntegrationTypeEnum.JMS_OUTBOUND_TEXT);
			}
		}

		//Check for MuleDisabled
		ESBActiveMQConfigGenerator generator = (ESBActiveMQConfigGenerator) Roastery.getBean("amqConfigParser");

		if(!generator.isDisableMule()) {
			String jmsURI = getOutboundUriFromIntegrationService(fcy.getFcyGkey(), inIntegrationService);
			// An empty or null URI means no active outbound JMS service matched for this facility.
			if (StringUtils.isNotEmpty(jmsURI)) {
                IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
                try {
                    esbClient.dispatchNotification(EsbConfigurationTypeEnum.SNX, jmsURI, inXml, inProperties);
                } catch (Exception e) {

                    String message = "Unexpected JMS connection problem";
                    LOGGER.error(message, e);
                    // Any dispatch error is rethrown as JmsIntegrationFailure with the original
                    // exception as its cause.
                    throw new JmsIntegrationFailure(inIntegrationService, message, e, inXml, IntegrationTypeEnum.JMS_OUTBOUND_TEXT);
                }
            } else {
                String message;
                // The message says whether the default service or a named one was missing.
                if (inIntegrationService == null) {
                    message = fcy.getFcyPathName() + " has no default outbound jms integration service.";
                } else {
                    message = fcy.getFcyPathName() + " has no outbound jms integration service.";
                }

                LOGGER.error(message);
                throw new JmsIntegrationFailure(inIntegrationService, message, null, inXml, IntegrationTypeEnum.JMS_OUTBOUND_TEXT);
            }
		}else {
			sendSpringOutboundMessage(inIntegrationService, inXml, fcy);
		}
		
	}
	
	/**
	 * Generic so the same path carries both byte arrays and strings; the payload is placed on the
	 * channel unchanged.
	 */
	private <T> void sendSpringOutboundMessage(@Nullable String inIntegrationServiceName, @NotNull T inPayload, Facility inFcy) {
        SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext
                .getBean("springIntegrationLifecycleService");
        Optional<GenericApplicationContext> context = service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX);

        try {
            if (context.isPresent()) {
                // if the integration service is null, it will return default;
                // if the integration service is not null, it will lookup the integration service.
                IntegrationService integrationService;
                // A null name falls back to the facility's default outbound service.
                if (inIntegrationServiceName == null) {
                    integrationService = getDefaultIntegrationService(inFcy.getFcyGkey());
                } else {
                    Collection<IntegrationService> integrationServices = getIntegrationServices(inFcy.getFcyGkey(), inIntegrationServiceName);
                    // When several services share the name, only the first is used.
                    integrationService = integrationServices.isEmpty() ? null : integrationServices.iterator().next();
                }

                if (integrationService == null) {
                    LOGGER.error("Cannot find the Integration Service to send an outbound message for " + EsbConfigurationTypeEnum.SNX);
                    throw new RuntimeException("Cannot find the Integration Service to send an outbound message for " + EsbConfigurationTypeEnum.SNX);
                }

                String connectionUrl = integrationService.getIntservUrl();
                String queueName = integrationService.getIntservName();
                // The channel bean name is derived from the service URL, so the SNX context must
                // define an outbound channel for each URL in use, or getBean fails.
                String outboundChannelName = ArgoSnxConfigurer.getOutboundChannelName(connectionUrl);
                MessageChannel channel = (MessageChannel) context.get().getBean(outboundChannelName);
                Message<T> message = MessageBuilder.withPayload(inPayload)
                        .setHeader("errorQueueName", queueName)
                        .build();
                channel.send(message);
            } else {
                LOGGER.error("No Spring Context found for " + EsbConfigurationTypeEnum.SNX);
                throw new RuntimeException("No Spring Context found for " + EsbConfigurationTypeEnum.SNX);
            }
        } catch (Exception inE) {
            // Every failure in this method, including the two RuntimeExceptions raised above,
            // reaches the caller as a JmsIntegrationFailure carrying the exception's message and cause.
            boolean isBytes = inPayload instanceof byte[];
            String payloadText = isBytes ? new String((byte[]) inPayload, StandardCharsets.UTF_8) : inPayload.toString();
            throw new JmsIntegrationFailure(inIntegrationServiceName, inE.getMessage(), inE, payloadText,
                    isBytes ? IntegrationTypeEnum.JMS_OUTBOUND_BYTE : IntegrationTypeEnum.JMS_OUTBOUND_TEXT);
        }
    }

	private String getOutboundUriFromIntegrationService(Serializable inFcyGkey, @Nullable String inIntegrationService) {
		Collection<IntegrationService> col = getIntegrationServices(inFcyGkey, inIntegrationService);


		if (!col.isEmpty()) {
			IntegrationService service = col.iterator().next();
			return "jms://" + service.getIntservName() + "?connector=" + JmsProviderEnum.ACTIVE_MQ.getKey() + service.getIntservName();
		} else {
			return null;
		}
	}

	@Nullable
	public static IntegrationService getDefaultIntegrationService(Serializable inFcyGkey) {
        // Null when the facility has no active default outbound JMS service.
        Iterator<IntegrationService> it = getIntegrationServices(inFcyGkey, null).iterator();
        return it.hasNext() ? it.next() : null;
    }

	@NotNull
	public static Collection<IntegrationService> getIntegrationServices(Serializable inFcyGkey, @Nullable String inIntegrationService) {
		// The query always runs as the system user context, whatever user is on the calling
		// thread.
		UserContext userContext = UserContextUtils.getSystemUserContext();
		PersistenceTemplatePropagationRequired<Collection<IntegrationService>> pt = new PersistenceTemplatePropagationRequired<>(userContext);

		pt.invoke(new CarinaPersistenceCallback<Collection<IntegrationService>>() {
			@SuppressWarnings("unchecked")
			@Override
			protected void doInTransaction() {
				Collection<IntegrationService> col = new ArrayList();

				// Matches only active outbound JMS services scoped to this facility gkey at scope
				// level 3.
				DomainQuery dq = QueryUtils.createDomainQuery("IntegrationService").addDqField(IntegrationServiceField.INTSERV_NAME)
							.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_DIRECTION, IntegrationServiceDirectionEnum.OUTBOUND))
							.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_GKEY, inFcyGkey))
							.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_SCOPE_LEVEL, ScopeCoordinates.SCOPE_LEVEL_3))
							.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_TYPE, IntegrationServiceTypeEnum.JMS))
							.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_ACTIVE, Boolean.TRUE));

				// A null name selects the service flagged as default; otherwise the match is by
				// name. Either way several rows may match, and callers take the first one
				// returned.
				if (inIntegrationService == null) {
					dq.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_DEFAULT, Boolean.TRUE));
				} else {
					dq.addDqPredicate(PredicateFactory.eq(IntegrationServiceField.INTSERV_NAME, inIntegrationService));
				}

                List<IntegrationService> values = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				col.addAll(values);

				setResult(col);
			}
		});

		// Returns an empty list rather than null, so callers can call isEmpty or iterator without
		// a null check.
		if (pt.getResult() != null) {
			return pt.getResult();
		}

		return Collections.emptyList();
	}
}
