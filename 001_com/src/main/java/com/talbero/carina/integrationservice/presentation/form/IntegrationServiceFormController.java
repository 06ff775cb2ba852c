/*
 * Drives the integration service form: it shows, hides, locks and prefills fields as the service
 * type and direction change, checks the name and server URL on save, and on update loads the
 * cluster services of the service's message processing group. configure registers one value
 * listener on the type widget and one on the direction widget. Each listener reads the other
 * widget's current value and the message-group flag captured at configure time, and each ends by
 * invalidating the dialog. validate chains violations from the superclass and from validateInput
 * and throws them together, and fetchCurrentValues runs up to three queries, from service to group
 * to clusters.
 */
package com.talbero.carina.integrationservice.presentation.form;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Integration Service Form Controller
 */
public class IntegrationServiceFormController extends ScopeEnabledFormController {

	@Override
	public void configure() {
		// The superclass setup runs before any widget lookup or listener below; every lookup may
		// return null when the form lacks that field, so most uses are guarded.
		super.configure();
		final ICarinaWidget serviceTypeWidget = getFormWidget(IntegrationServiceField.INTSERV_TYPE);
		final ICarinaWidget directionWidget = getFormWidget(IntegrationServiceField.INTSERV_DIRECTION);

		final ICarinaWidget messageProcessingGroupWidget = getFormWidget(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
		// The flag is read once here, and both listeners use this captured value rather than
		// reading the configuration again.
		final boolean messageProcessingGroupWidgetVisible = isMPGWidgetVisible();
		if (messageProcessingGroupWidget != null) {
			// The group field always starts hidden; only the two listeners can show it, and only
			// for an inbound JMS service with the flag on.
			messageProcessingGroupWidget.setVisible(false);
		}
        if (serviceTypeWidget != null) {

	        serviceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener(){
		        @Override
		        protected void safeValueChanged(CarinaFormValueEvent inEvent) {

			        final ICarinaWidget userIdWidget   = getFormWidget(IntegrationServiceField.INTSERV_USER_ID);
			        final ICarinaWidget passwordWidget = getFormWidget(IntegrationServiceField.INTSERV_PASSWORD);

			        final ICarinaWidget handlerWidget = getFormWidget(IntegrationServiceField.INTSERV_PROCESS_EXTENSION);
			        final ICarinaWidget nameWidget = getFormWidget(IntegrationServiceField.INTSERV_NAME);
					final ICarinaWidget groupWidget = getFormWidget(IntegrationServiceField.INTSERV_GROUP);
			        final ICarinaWidget urlWidget = getFormWidget(IntegrationServiceField.INTSERV_URL);
			        final ICarinaWidget levelWidget = getFormWidget(IntegrationServiceField.INTSERV_SCOPE_LEVEL);
					final ICarinaWidget scopeWidget = getFormWidget(IntegrationServiceField.INTSERV_SCOPE_GKEY);
					final ICarinaWidget defaultDestinationWidget = getFormWidget(IntegrationServiceField.INTSERV_DEFAULT);

					// Types other than web service and Kafka, including a null value, fall to the
					// last branch below and get the JMS layout with a queue placeholder.
					Object serviceType = serviceTypeWidget.getValue();
					boolean isWebService = IntegrationServiceTypeEnum.WEB_SERVICE.equals(serviceType);
					boolean isKafkaService = IntegrationServiceTypeEnum.KAFKA.equals(serviceType);
					boolean isJMSService = IntegrationServiceTypeEnum.JMS.equals(serviceType);

					if (messageProcessingGroupWidget != null) {
						// Web service and Kafka always hide the group; JMS shows it only when the
						// flag is on and the direction is INDOUND. For any other type its
						// visibility is left unchanged.
						if (isWebService || isKafkaService) {
							messageProcessingGroupWidget.setVisible(false);
						} else if (messageProcessingGroupWidgetVisible && isJMSService) {
							messageProcessingGroupWidget.setVisible(directionWidget != null && IntegrationServiceDirectionEnum.INDOUND.equals(directionWidget.getValue()));
						}
					}
					if (directionWidget != null) {
						// A web service is always outbound, so direction is forced to OUTBOUND and
						// locked; any other type unlocks it.
						directionWidget.setEnabled(!isWebService);
						if (isWebService) {
							directionWidget.setValue(IntegrationServiceDirectionEnum.OUTBOUND.getKey(), true);
						}
						else {
							directionWidget.setEnabled(true);
						}
					}
					// The group field is only used by web services; for other types it is hidden
					// and emptied so an old value is not carried over.
					if (groupWidget != null) {
						if (isWebService) {
							groupWidget.setVisible(true);
						} else {
							groupWidget.setVisible(false);
							groupWidget.setValue("");
						}
					}
					// The per-type layout runs only when the handler widget exists; the other
					// widgets in it are used without null checks.
					if (handlerWidget != null) {
				        //If Web Service selected
				        if(isWebService){
					        //Hide fields
					        handlerWidget.setVisible(false);
							defaultDestinationWidget.setVisible(false);

					        //Show fields
					        userIdWidget.setVisible(true);
					        passwordWidget.setVisible(true);

					        //Clear field value
					        nameWidget.setValue("");
					        urlWidget.setValue("");
					        levelWidget.setValue("");
					        levelWidget.setEnabled(true);

					        // Scope is required only for Kafka; web services and the JMS branch
					        // leave it optional.
					        scopeWidget.setRequired(false);
				        }
						else if (isKafkaService) {

							scopeWidget.setRequired(true);
							configureWidget(userIdWidget, passwordWidget, handlerWidget, nameWidget, urlWidget,
									levelWidget, defaultDestinationWidget, "<topicName>", directionWidget);
				        }
						else {
							scopeWidget.setRequired(false);
							configureWidget(userIdWidget, passwordWidget, handlerWidget, nameWidget, urlWidget,
									levelWidget, defaultDestinationWidget, "<queueName>" ,directionWidget);
				        }
					}
			        getFormUiProcessor().invalidateFormDialog();
		        }

				// Shared Kafka and JMS layout: shows handler and default destination, hides
				// credentials, and puts the placeholder into the name only when it is empty, so a
				// typed name survives a type switch. For example, switching JMS to Kafka keeps
				// "orders", but an empty name becomes "<topicName>". The URL is always overwritten
				// with a template, the level is set to SCOPE_LEVEL_3, the scope list is rebuilt,
				// and only then is the level locked.
				private void configureWidget(@NotNull ICarinaWidget inUserIdWidget, @NotNull ICarinaWidget inPasswordWidget,
				                                       @NotNull ICarinaWidget inHandlerWidget, @NotNull ICarinaWidget inNameWidget,
				                                       @NotNull ICarinaWidget inUrlWidget, ICarinaWidget inLevelWidget,
				                                       ICarinaWidget inDefaultDestinationWidget, String inInS, ICarinaWidget inDirectionWidget) {
					//Show fields
					inHandlerWidget.setVisible(true);
					inDefaultDestinationWidget.setVisible(true);

					//Hide fields
					inUserIdWidget.setVisible(false);
					inPasswordWidget.setVisible(false);

					if (StringUtils.isEmpty((String) inNameWidget.getValue())) {
						//Set new value
						inNameWidget.setValue(inInS);
					}

					inUrlWidget.setValue("tcp://<ipaddress>:<port>");

					inLevelWidget.setValue(ScopeCoordinates.SCOPE_LEVEL_3, true);
					setScopeGkeyWidgetLov();
					inLevelWidget.setEnabled(false);

					//Hide Handler if outbound service selected
					if (inDirectionWidget != null && IntegrationServiceDirectionEnum.OUTBOUND.equals(inDirectionWidget.getValue())) {
						// Outbound services hide the handler just shown above; a null direction
						// widget leaves it visible.
						inHandlerWidget.setVisible(false);
					} else {
						inHandlerWidget.setVisible(true);
					}
				}

			});
        }
		//Configure the handler visibility/message processing group field visibility based on direction field value
		if (directionWidget != null) {
			// Mirrors the type listener from the direction side: outbound always hides the group,
			// and inbound shows it only when the flag is on and the type is JMS.
			directionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					if (messageProcessingGroupWidget != null) {
						if (IntegrationServiceDirectionEnum.OUTBOUND.equals(directionWidget.getValue())) {
							messageProcessingGroupWidget.setVisible(false);
						} else if (IntegrationServiceDirectionEnum.INDOUND.equals(directionWidget.getValue()) && messageProcessingGroupWidgetVisible) {
							messageProcessingGroupWidget.setVisible(serviceTypeWidget != null && IntegrationServiceTypeEnum.JMS.equals(serviceTypeWidget.getValue()));
						}
					}
					if (serviceTypeWidget != null) {
						final Object serviceTypeValue = serviceTypeWidget.getValue();
						final ICarinaWidget defaultWidget = getFormWidget(IntegrationServiceField.INTSERV_DEFAULT);

						boolean isWebService = IntegrationServiceTypeEnum.WEB_SERVICE.equals(serviceTypeValue);
						if (isWebService) {
							// A web service is snapped back to OUTBOUND whatever direction was
							// chosen.
							directionWidget.setValue(IntegrationServiceDirectionEnum.OUTBOUND.getKey(), true);
						} else {
							final ICarinaWidget handlerWidget = getFormWidget(IntegrationServiceField.INTSERV_PROCESS_EXTENSION);
							// For other types handler and default destination swap: outbound shows
							// the default destination and hides the handler, anything else does
							// the reverse.
							if (IntegrationServiceDirectionEnum.OUTBOUND.equals(directionWidget.getValue())) {
								handlerWidget.setVisible(false);
								defaultWidget.setVisible(true);
							} else {
								handlerWidget.setVisible(true);
								defaultWidget.setVisible(false);
							}
						}
					}
					getFormUiProcessor().invalidateFormDialog();
				}
			});
		}
	}

	private static boolean isMPGWidgetVisible() {
		// The flag is read for the current request's user context, so its value depends on the
		// user whose request runs configure.
		return FrameworkConfig.ALLOW_CREATING_INTEGRATION_SERVICE_WITH_MESSAGE_PROCESSING_GROUP.isOn(PresentationContextUtils.getRequestContext().getUserContext());
	}

	@Override
	public void validate() throws BizViolation {
		// Violations are linked into one chain, so superclass errors and the field checks below
		// are reported together instead of stopping at the first.
		BizViolation bizViolation = null;
		try {
			super.validate();
		} catch (BizViolation bViol) {
			bizViolation = bViol.appendToChain(bizViolation);
		}
		final ICarinaWidget serviceTypeWidget = getFormWidget(IntegrationServiceField.INTSERV_TYPE);
		Object serviceType = serviceTypeWidget.getValue();
		// A missing or unknown type ends validation at once, carrying any superclass violation in
		// the chain.
		if (!(serviceType instanceof IntegrationServiceTypeEnum)) {
			throw BizViolation.create(FrameworkPropertyKeys.FAILURE__SYSTEM, bizViolation, "Invalid Service type");
		}

		IntegrationServiceTypeEnum serviceTypeEnum = (IntegrationServiceTypeEnum) serviceType;
		if (serviceTypeEnum == IntegrationServiceTypeEnum.KAFKA) {
			// Kafka and JMS each pass their own URL check and failure key to validateInput; web
			// services skip the name and URL checks entirely.
			Function<String, Boolean> kafkaServerUriValidator = new Function<String, Boolean>() {
				@Override
				public Boolean apply(@NotNull String inUrl) {
					return ESBServerHelper.validateKafkaServerWithPort(inUrl);
				}
			};
			bizViolation = validateInput(bizViolation, FrameworkPropertyKeys.FAILURE__KAFKA_NOT_ACCESSIBLE, kafkaServerUriValidator);
		}
		if (serviceTypeEnum == IntegrationServiceTypeEnum.JMS) {
			Function<String, Boolean> jmsServerUriValidator = new Function<String, Boolean>() {
				@Override
				public Boolean apply(@NotNull String inUrl) {
					return ESBServerHelper.validateServerUrlWithPort(inUrl);
				}
			};
			bizViolation = validateInput(bizViolation, FrameworkPropertyKeys.FAILURE__JMS_SERVER_NOT_ACCESSIBLE, jmsServerUriValidator);
		}
		if (bizViolation != null) {
			throw bizViolation;
		}
	}

	@Override
	protected MetafieldId getScopeGkeyMetafieldId() {
		return FrameworkGuiMetafield.INTSERV_SCOPE_GKEY;
	}

	@Override
	protected MetafieldId getScopeLevelMetafieldId() {
		return FrameworkGuiMetafield.INTSERV_SCOPE_LEVEL;
	}


	private BizViolation validateInput(BizViolation inBizViolation, @NotNull PropertyKey inServerNotAccessibleFailure,
									   Function<String, Boolean> inServerUriValidator) {
		final ICarinaWidget nameWidget = getFormWidget(IntegrationServiceField.INTSERV_NAME);
		final String name = nameWidget.getUiValue();
		if (!StringUtils.isAlphanumeric(name)) {
			inBizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, inBizViolation,
					IntegrationServiceField.INTSERV_NAME, name);
		}
		final ICarinaWidget urlWidget = getFormWidget(IntegrationServiceField.INTSERV_URL);
		final String uri = urlWidget.getUiValue();
		if (StringUtils.isNotEmpty(uri) && !inServerUriValidator.apply(uri)) {
			return BizViolation.create(inServerNotAccessibleFailure, inBizViolation, uri);
		}
		return inBizViolation;
	}

	@Override
	public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
		// The cast gives access to setFieldValue for replacing the group field later.
		ValueObject valueHolder = (ValueObject) super.fetchCurrentValues(inEntityGkey);

		// Only the update action loads the cluster list; other actions return the superclass
		// values unchanged.
		if (FormAction.UPDATE.equals(getFormAction())) {
			DomainQuery domainQuery = QueryUtils.createDomainQuery("IntegrationService")
					.addDqField(IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP)
					.addDqPredicate(PredicateFactory.in(IntegrationServiceField.INTSERV_GKEY, inEntityGkey));
			QueryResult queryResult = FrameworkPresentationUtils.processQuery(domainQuery);
			if (queryResult.getTotalResultCount() > 0) {
				// The group key is taken from the last result row; a service without a group
				// returns the values as loaded.
				Long mpgGkey = (Long) queryResult.getValue(queryResult.getLastResult(), IntegrationServiceField.INTSERV_MSG_PROCESSING_GROUP);
				if (mpgGkey == null) {
					return valueHolder;
				}
				domainQuery = QueryUtils.createDomainQuery("MessageProcessingGroup")
						.addDqField(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS)
						.addDqPredicate(PredicateFactory.in(SystemField.MSGPROCGRP_GKEY, mpgGkey));
				queryResult = FrameworkPresentationUtils.processQuery(domainQuery);

				if (queryResult.getTotalResultCount() > 0) {
					// The group stores the keys of its cluster records; the next query maps each
					// key to its cluster service, filling an array sized to the key count in query
					// row order.
					final Serializable[] clusterMessageGroup = (Serializable[]) queryResult.getValue(0, SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
					if (clusterMessageGroup != null && clusterMessageGroup.length > 0) {
						Serializable[] clusterGroups = new Serializable[clusterMessageGroup.length];
						domainQuery = QueryUtils.createDomainQuery("MessageGroupCluster")
								.addDqField(SystemField.MSGGRPCLS_CLUSTER_SERVICE)
								.addDqPredicate(PredicateFactory.in(SystemField.MSGGRPCLS_GKEY, (Object[]) clusterMessageGroup));
						queryResult = FrameworkPresentationUtils.processQuery(domainQuery);
						if (queryResult.getTotalResultCount() > 0) {
							for (int i = 0; i < queryResult.getCurrentResultCount(); i++) {
								clusterGroups[i] = (Serializable) queryResult.getValue(i, SystemField.MSGGRPCLS_CLUSTER_SERVICE);
							}
							// The group field's value is replaced by the cluster services, so the
							// form shows services rather than raw cluster keys.
							valueHolder.setFieldValue(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS, clusterGroups);
						}
					}
				}
			}
		}
		return valueHolder;
	}
}
