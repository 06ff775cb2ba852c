/*
 * Drives a form for recording an event against one or more base entities. It resolves the base
 * entity name and keys from form attributes, primary keys or a parent command, then asks the
 * server for the serviceables behind them and loads the event types that apply into the event-type
 * list. When a type is picked, the form verifies the serviceables against it, rejects multi-entity
 * use of types that do not allow bulk update, fills the description and billable widgets and
 * rebuilds the dynamic update widgets. On submit, the event type, verified serviceables, dynamic
 * values and flex fields are appended to the field changes. configure must run its steps in order,
 * because the listeners are attached only once serviceables are known.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.presentation.controller.DefaultConfigurableFormController;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecordEventFormController extends DefaultConfigurableFormController
{

	public RecordEventFormController()
	{
	}

	public RecordEventFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper)
	{
		super(inRequestContext, inPresentationHelper);
	}

	/**
	 * The base entity and keys are resolved and the close behaviour is read before the superclass
	 * builds the form, so the keys and _isFormAutoClose are settled by the time widgets and
	 * listeners exist.
	 */
	@Override
	public boolean initForm()
	{
		initializeBaseEntityProperties();
		determineFormCloseAction();
		return super.initForm();
	}

	/**
	 * Each value is filled only while unset, so repeated calls from initForm, configure and the
	 * serviceable lookups are cheap and keep the first answer. The name comes from
	 * BASE_ENTITY_NAME and may stay null here; getServiceableEntityId later falls back to the
	 * parent command. The keys come from BASE_ENTITY_KEY, then from getBaseEntityGkey.
	 */
	protected void initializeBaseEntityProperties()
	{
		if (_baseEntity == null)
		{
			_baseEntity = (String) getAttribute(BASE_ENTITY_NAME);
		}
		if (_gkeys == null || _gkeys.length == 0)
		{
			_gkeys = (Serializable[]) getAttribute(BASE_ENTITY_KEY);
			if (_gkeys == null || _gkeys.length == 0)
			{
				_gkeys = getBaseEntityGkey();
			}
		}
		initializeDependentProperties();
	}

	/**
	 * Subclass hook with no body here; it runs after every call of initializeBaseEntityProperties,
	 * so it may run several times per form.
	 */
	protected void initializeDependentProperties()
	{
	}

	/**
	 * Sets {@code isFormAutoClose} to true or false depending upon whether the Events form should automatically close on saving.
	 */
	private void determineFormCloseAction()
	{
		// The setting is an XML document read for the current user. Its root holds a variforms
		// element whose children carry id and auto-close attributes. For example, a child with
		// this form's variform id and auto-close="false" keeps the form open after saving.
		String xmlStringDoc = ArgoConfig.RETAIN_RECORD_SERVICE_EVENT_FORM_OPEN_ON_SAVE.getSetting(getRequestContext().getUserContext());

		try
		{
			// A blank setting leaves _isFormAutoClose at its default of true.
			if (StringUtils.isNotBlank(xmlStringDoc))
			{
				SAXBuilder builder = new SAXBuilder();
				// do not resolve external entities or DTDs from the setting xml
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document xmlStrDoc = builder.build(new StringReader(xmlStringDoc));
				Element variformRoot = xmlStrDoc.getRootElement();
				Element variformParentElement = variformRoot.getChild(VARIFORMS);
				if (variformParentElement != null)
				{
					// Attributes of each child are read in the namespace of the variforms element.
					Namespace ns = variformParentElement.getNamespace();
					List<Element> variformChildList = variformParentElement.getChildren();
					if (variformChildList != null && !variformChildList.isEmpty())
					{
						for (Element variformE : variformChildList)
						{
							String variformId = XmlUtil.getAttributeStringValue(variformE, FORM_ID, ns);
							if (variformId != null && variformId.equals(getVariform().getId()))
							{
								// Only the first child whose id matches counts. A matching child
								// without auto-close yields true.
								_isFormAutoClose = XmlUtil.getAttributeBooleanValue(variformE, AUTO_CLOSE, true, ns);
								break;
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, including malformed XML, is only logged, and the flag keeps the value
			// it had, which is true by default.
			LOGGER.error("Problem creating jdom Document from VariformCloseActionMap xml: " + xmlStringDoc + e.getMessage());
		}

	}

	/**
	 * For the applied-date field the incoming value is discarded and the current date is shown
	 * instead, so that field always opens on "now". The widget is also kept in
	 * _eventApplyDateWidget.
	 */
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue)
	{
		//Applies the current date as default value for the event applied date field
		if (ServicesField.EVNT_APPLIED_DATE.equals(inWidget.getMetafieldId()))
		{
			_eventApplyDateWidget = getFormWidget(ServicesField.EVNT_APPLIED_DATE);
			_eventApplyDateWidget.setValue(new Date());
		}
		else
		{
			super.setWidgetValue(inWidget,inValue);
		}
	}

	/**
	 * The order matters. The superclass creates the widgets, the base entity and serviceables are
	 * resolved, and default metafield ids are set where none were configured. Only then are
	 * listeners attached, since they need the widgets, _serviceables and those ids. Last, the
	 * framework option that auto-selects a required list with a single choice is switched off for
	 * this form.
	 */
	@Override
	public void configure()
	{
		super.configure();
		initializeBaseEntityProperties();
		_serviceOrderLovKey = (String) getAttribute(ORDER_LOV_KEY);
		setInternalServiceables();
		//defining the default metafield names.
		if (getAttribute(EVENT_TYPE_DESCRIPTION_FIELD_ID) == null)
		{
			setAttribute(EVENT_TYPE_DESCRIPTION_FIELD_ID, ArgoBizMetafield.EVENT_TYPE_DESCRIPTION);
		}
		if (getAttribute(EVENT_TYPE_IS_BILLABLE_FIELD_ID) == null)
		{
			setAttribute(EVENT_TYPE_IS_BILLABLE_FIELD_ID, ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE);
		}
		if (getAttribute(EVENT_TYPE_ID_FIELD_ID) == null)
		{
			setAttribute(EVENT_TYPE_ID_FIELD_ID, ArgoBizMetafield.EVENT_TYPE_ID);
		}
		defineListenerForStaticFields();
		setAttribute("selectRequiredLovsWithSingleChoice", Boolean.FALSE);
	}

	/**
	 * A BizViolation from the superclass validation propagates before anything is appended.
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation
	{
		FieldChanges changes = super.getFieldChanges(inValidate);
		appendFieldChanges(changes);
		return changes;
	}

	/**
	 * After the superclass assigns values, each widget in _autoUpdateFieldWidgets is set to its
	 * mapped value, so those entries win over the assigned ones.
	 */
	@Override
	protected void afterValuesAssigned()
	{
		if (_autoUpdateFieldWidgets != null && !_autoUpdateFieldWidgets.isEmpty())
		{
			for (Map.Entry<ICarinaWidget, Object> widgetValueEntry : _autoUpdateFieldWidgets.entrySet())
			{
				widgetValueEntry.getKey().setValue(widgetValueEntry.getValue());
			}
		}
	}

	/**
	 * With auto-close on, the default success handling applies. Otherwise the form stays open for
	 * the next entry: every widget is cleared and the applied date is reset to now, and the
	 * default handling is not called.
	 */
	@Override
	public ISubmitFormListener createSubmitFormListener()
	{
		return new DefaultCreateAndUpdateListener()
		{
			@Override
			public void createSuccessful(IFormController inSource, BizResponse inResponse)
			{
				if (_isFormAutoClose)
				{
					super.createSuccessful(inSource, inResponse);
				}
				else
				{
					for (ICarinaWidget widget : getFormWidgets())
					{
						if (ServicesField.EVNT_APPLIED_DATE.equals(widget.getMetafieldId()))
						{
							widget.setValue(new Date());
						}
						else
						{
							widget.setValue(null);
						}
					}
				}
			}
		};
	}

	/**
	 * Once the event-type listener has set _isEventTypeIdChanged, only a redraw happens, which
	 * shows the rebuilt dynamic widgets instead of running the superclass reassignment.
	 */
	@Override
	protected void reassignValuesAndRedrawFormIfNeeded()
	{
		if (_isEventTypeIdChanged)
		{
			if (getFormUiProcessor() != null)
			{
				getFormUiProcessor().redrawForm();
			}
		}
		else
		{
			super.reassignValuesAndRedrawFormIfNeeded();
		}

	}

	/**
	 * Nothing is wired when no serviceables were found: no listeners, no service-order list key
	 * and no event-type list.
	 */
	private void defineListenerForStaticFields()
	{
		if (_serviceables != null && _serviceables.length > 0)
		{
			final ICarinaLovWidget eventTypesWidget =
					(ICarinaLovWidget) getFormWidget(ArgoBizMetafield.EVENT_TYPE_IDS);

			if (eventTypesWidget != null)
			{
				eventTypesWidget.addFormValueListener(new AbstractCarinaFormValueListener()
				{
					@Override
					public void safeValueChanged(CarinaFormValueEvent inEvent)
					{
						Object eventTypeId = eventTypesWidget.getValue();
						// Clearing the selection is ignored, so the previously filled fields stay
						// as they are.
						if (eventTypeId == null)
						{
							return;
						}
						setEventTypesFields(eventTypeId);
						_eventTypeId = (String) eventTypesWidget.getValue();
						eventTypesWidget.setToolTipText(_eventTypeId.toString());

						// The server checks which serviceables the chosen type applies to. The
						// response is kept so that its error state can gate the rebuild below.
						BizResponse response = setInternalVerifiedServiceables();
						// _verifiedServiceables is null only after an error response, so this
						// branch is skipped only when verification is on and the server reported
						// an error.
						if (_verifiedServiceables != null || !_verifyServiceables)
						{
							// The bulk check applies only to more than one entity. For example,
							// with three verified serviceables and a type whose bulk flag is false
							// or absent, a dialog is shown, saving is disabled and the type change
							// is not recorded.
							if (_verifiedServiceables != null && _verifiedServiceables.length > 1)
							{
								boolean allowBulkUpdate = isEventTypeBulkUpdate(_eventTypeId);
								if (!allowBulkUpdate)
								{
									BizViolation bv =
											BizViolation.create(ArgoPropertyKeys.EVENT_TYPE_NOT_ALLOWED_FOR_BULK_UPDATE,
											        null, _eventTypeId);
									MessageDialog.showMessageDialog(bv, null,
											ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE);
									enableSaveButton(false);
									return;
								}
							}

							_isEventTypeIdChanged = true;

							// getUpdateFields supplies the dynamic field definitions for the new
							// type. They are rebuilt only when verification reported no error.
							if (!response.hasError())
							{
								ValueHolder[] updateFields = getUpdateFields();
								repaintDynamicFieldPanel(updateFields, null);
							}
						}
					}
				});
			}

			final ICarinaLovWidget serviceOrderWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.SRV_ORDR_NBR);
			final ICarinaLovWidget responsiblePartyWidget =
					(ICarinaLovWidget) getFormWidget(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
			if (serviceOrderWidget != null && _serviceOrderLovKey != null)
			{
				String mode = (String) getAttribute(CARRIER_MODE);
				// A blank carrier mode uses the plain list key. Otherwise the mode becomes the
				// parent value of a dependent key, so the order list is narrowed by mode.
				if (StringUtils.isBlank(mode))
				{
					serviceOrderWidget.setLovKey(LovKeyFactory.valueOf(_serviceOrderLovKey));
				}
				else
				{
					ParentDependentLovKey lovKey = new ParentDependentLovKey(_serviceOrderLovKey, mode);
					serviceOrderWidget.setLovKey(lovKey);
				}
			}

			if (serviceOrderWidget != null && responsiblePartyWidget != null)
			{
				serviceOrderWidget.addFormValueListener(new AbstractCarinaFormValueListener()
				{
					@Override
					public void safeValueChanged(CarinaFormValueEvent inEvent)
					{
						Object serviceOrder = serviceOrderWidget.getValue();
						RequestContext rq = PresentationContextUtils.getRequestContext();
						Object extraEntry = ExtraEntryValue.NONE.getLabel(rq);
						// Null and the localized "none" entry are skipped, so only a real order
						// number triggers the server lookup.
						if (serviceOrder != null && extraEntry != null && !extraEntry.equals(serviceOrder))
						{
							BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
							req.setParameter(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId(),
									(Serializable) serviceOrderWidget.getValue());

							BizResponse response = CrudDelegate.executeBizRequest(req, "argGetResponsibleParty");

							// If severe messages were shown, or the server returned nothing, the
							// responsible party widget keeps its value.
							if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
									FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR))
							{
								ValueObject result = (ValueObject) response.getReturnValue();
								if (result != null)
								{
									Object fieldValue = result.getFieldValue(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
									responsiblePartyWidget.setValue(fieldValue);
								}
							}
						}
					}
				});
			}
			// The event types are loaded after the listeners are attached. A type preset in
			// _eventTypeId is then selected and its fields filled. A null widget skips the load.
			resetEventTypesModel(eventTypesWidget);
			if (_eventTypeId != null)
			{
				if (eventTypesWidget != null)
				{
					eventTypesWidget.setValue(_eventTypeId);
				}
				setEventTypesFields(_eventTypeId);
			}

		}
	}

	/**
	 * inAllConfigurableFields is not used. Field usages of the previous dynamic widgets are
	 * removed from the model before new widgets are built. The new widgets share the save button's
	 * change enabler, or get null when there is no save button.
	 */
	@Override
	public void repaintDynamicFieldPanel(ValueHolder[] inDynamicFieldsVh, MetafieldIdList inAllConfigurableFields)
	{
		boolean removedWidgets = false;
		if (!_updateFieldWidgets.isEmpty())
		{
			for (ICarinaWidget widget : _updateFieldWidgets)
			{
				if (widget != null)
				{
					getModel().removeFieldUsage(widget.getFieldUsage());
				}
			}
			_updateFieldWidgets.clear();
			removedWidgets = true;
		}
		// getButton is called twice, and the enabler is read only when a save button exists.
		ICarinaHasChangedEnabler enabler =
				getButton(FrameworkUserActions.EXECUTE) == null ? null : (ICarinaHasChangedEnabler) getButton(FrameworkUserActions.EXECUTE).getEnabler();
		_updateFieldWidgets = createWidgets(inDynamicFieldsVh, enabler);

		// The form is also redrawn when old widgets were removed and no new ones were created.
		if (removedWidgets || (_updateFieldWidgets != null && !_updateFieldWidgets.isEmpty()))
		{
			repaintCustomController();
		}
	}

	/**
	 * The id field, description field and billable field used for lookup come from the
	 * configurable attributes, while the widgets are always found by fixed metafield ids.
	 */
	private void setEventTypesFields(Object inEventTypeId)
	{
		if (inEventTypeId == null)
		{
			return;
		}
		ICarinaWidget descriptionWidget = getFormWidget(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION);
		ICarinaWidget isBillableWidget = getFormWidget(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE);


		RequestContext rq = PresentationContextUtils.getRequestContext();
		Object extraEntry = ExtraEntryValue.NONE.getLabel(rq);
		// Choosing the "none" entry clears the description and marks the event as not billable.
		if (extraEntry != null && extraEntry.equals(inEventTypeId))
		{
			if (descriptionWidget != null)
			{
				descriptionWidget.setValue(null);
			}
			if (isBillableWidget != null)
			{
				isBillableWidget.setValue(Boolean.FALSE);
			}
		}
		else if (_eventTypeValueHolders != null)
		{
			// The first cached event type whose id matches fills the widgets. If none matches, the
			// widgets are left unchanged.
			for (ValueObject currentVo : _eventTypeValueHolders)
			{
				Object currentEventTypeId = currentVo.getFieldValue(getEventTypeIdFieldId());
				if (inEventTypeId.equals(currentEventTypeId))
				{
					if (descriptionWidget != null)
					{
						Object currentVoFieldValue = currentVo.getFieldValue(getEventTypeDescriptionFieldId());
						descriptionWidget.setValue(currentVoFieldValue);
						descriptionWidget.setToolTipText(currentVoFieldValue != null ? currentVoFieldValue.toString() : null);
					}
					if (isBillableWidget != null)
					{
						isBillableWidget.setValue(currentVo.getFieldValue(getEventTypeIsBillableFieldId()));
					}


					populateDependentFields(currentVo);
					break;
				}
			}
		}
	}

	/**
	 * Receives the full cached record of the matched event type. It is called only when a match is
	 * found.
	 */
	protected void populateDependentFields(ValueObject inValueObject)
	{
		//to be implemented in extended classes
	}

	/**
	 * Sends the current serviceables to the server and copies the rows from first to last result
	 * inclusive. Rows that are not ValueObjects are logged and skipped. A null result gives an
	 * empty array, never null.
	 */
	protected ValueObject[] lookupAvailableEventTypes()
	{
		LOGGER.info("lookupAvailableEventTypes: ");

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _serviceables);
		BizResponse response = getEventTypes(req);
		QueryResult result = response.getQueryResult();
		List<ValueObject> valueObjects = new ArrayList<ValueObject>();
		if (result != null) //LOV should not break if there are no values
		{
			for (int i = result.getFirstResult(); i <= result.getLastResult(); i++)
			{
				try
				{
					ValueObject valueObject = (ValueObject) (result.getValueHolder(i));
					valueObjects.add(valueObject);
				}
				catch (ClassCastException e)
				{
					LOGGER.error("Wrong result type - expected valueObject, received " + result.getValueHolder(i).getClass(),
							e);
				}
			}
		}
		return valueObjects.toArray(new ValueObject[valueObjects.size()]);

	}

	/**
	 * Overridable so that a subclass can route the event-type query elsewhere.
	 */
	protected BizResponse getEventTypes(BizRequest inRequest)
	{
		return CrudDelegate.executeBizRequest(inRequest, "argGetEventTypes");

	}

	/**
	 * The full records go into _eventTypeValueHolders, where description, billable and bulk
	 * lookups use them. The list itself receives id-only copies; for example, five event types
	 * give five one-field records. A widget that is not a list widget leaves the cache untouched.
	 */
	protected void resetEventTypesModel(final ICarinaWidget inTypeWidget)
	{
		if (inTypeWidget instanceof ICarinaLovWidget)
		{
			_eventTypeValueHolders = lookupAvailableEventTypes();
			ValueObject[] strippedVo = new ValueObject[_eventTypeValueHolders.length];

			for (int i = 0; i < _eventTypeValueHolders.length; i++)
			{
				ValueObject eventTypeValueHolder = _eventTypeValueHolders[i];
				ValueObject vo = new ValueObject("IEventType");
				vo.setFieldIfNotPresent(ArgoBizMetafield.EVENT_TYPE_ID,
						eventTypeValueHolder.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID));
				strippedVo[i] = vo;
			}
			CustomValuesLovKey lovKey = new CustomValuesLovKey("argoLov.customLovValues", strippedVo);
			((ICarinaLovWidget) inTypeWidget).setLovKey(lovKey);
		}
	}

	/**
	 * Expects _eventTypeValueHolders to be loaded already. Matching uses the fixed EVENT_TYPE_ID
	 * field. A matching record with no bulk flag does not end the search, and when no record
	 * supplies a flag the result is false.
	 */
	protected boolean isEventTypeBulkUpdate(String inEventTypeId)
	{
		for (ValueObject currentVo : _eventTypeValueHolders)
		{
			Object currentEventTypeId = currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_ID);
			if (inEventTypeId.equals(currentEventTypeId))
			{
				Boolean isBulkInsert = (Boolean) currentVo.getFieldValue(ArgoBizMetafield.EVENT_TYPE_CAN_BULK_UPDATE);
				if (isBulkInsert != null)
				{
					return isBulkInsert;
				}
			}

		}
		return false;
	}

	/**
	 * When _setServiceables is false no request is made and _serviceables keeps its current value.
	 */
	protected void setInternalServiceables()
	{
		if (!_setServiceables)
		{
			LOGGER.info("Not required to setInternalServiceables: ");
			return;
		}

		initializeBaseEntityProperties();
		LOGGER.info("setInternalServiceables: ");
		BizRequest req = prepareInternalServiceablesRequest();

		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetServiceables");
		// If severe messages were shown, saving is disabled and _serviceables is left as it was.
		// Otherwise it takes the SERVICEABLES value of the first row, or null when there is no
		// result.
		if (FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
				ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE))
		{
			enableSaveButton(false);
		}
		else
		{
			QueryResult result = response.getQueryResult();
			_serviceables = result == null ? null : (LogicalEntityIdentifier[]) result.getValue(0, ArgoBizMetafield.SERVICEABLES);
		}
	}

	/**
	 * Fails with a BizFailure when no entity name can be found. getServiceableEntityGkeys already
	 * throws for empty keys, so the length test mostly guards the name.
	 */
	protected BizRequest prepareInternalServiceablesRequest()
	{
		String serviceableEntityId = getServiceableEntityId();
		Serializable[] serviceableEntityGkeys = getServiceableEntityGkeys();
		if (serviceableEntityId != null && serviceableEntityGkeys != null && serviceableEntityGkeys.length != 0)
		{
			BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
			req.setParameter(ArgoBizMetafield.BASE_ENTITY_GKEYS.getFieldId(), serviceableEntityGkeys);
			req.setParameter(ArgoBizMetafield.BASE_ENTITY.getFieldId(), serviceableEntityId);
			return req;
		}
		throw BizFailure.create("Serviceable entity is not configured properly.");
	}


	/**
	 * Serviceables are fetched first if still unknown. The request carries the current event type,
	 * which may be null.
	 */
	@Override
	protected BizResponse setInternalVerifiedServiceables()
	{
		initializeBaseEntityProperties();
		if (_serviceables == null)
		{
			setInternalServiceables();
		}

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _eventTypeId);
		req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _serviceables);
		setGetVerifiedServcieableTargetMethod(req);
		BizResponse response = CrudDelegate.processBizRequest(req);
		QueryResult result = response.getQueryResult();
		// Unlike enableSaveButton, this path disables saving through the button's change enabler.
		if (FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE,
				ArgoPropertyKeys.EVENT_TYPE_NOT_FOR_ALL_SERVICEABLES, ArgoPropertyKeys.EVENT_TYPE_NOT_APPLICABLE_TITLE))
		{
			CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
			if (saveButton != null)
			{
				ICarinaHasChangedEnabler enabler = (ICarinaHasChangedEnabler) saveButton.getEnabler();
				if (enabler != null)
				{
					enabler.setEnabledState(false);
				}
			}
		}
		// There are three outcomes: an error gives null, a missing result gives an empty array,
		// and otherwise the first row's serviceables are used. Callers tell "verification failed"
		// from "nothing verified" by null versus empty.
		if (response.hasError())
		{
			_verifiedServiceables = null;
		}
		else if (result != null)
		{
			_verifiedServiceables =
					(LogicalEntityIdentifier[]) result.getValue(0, ArgoBizMetafield.SERVICEABLES);
		}
		else
		{
			_verifiedServiceables = new LogicalEntityIdentifier[0];
		}

		return response;

	}

	/**
	 * The request goes through the handler class and method registered under the API mapping name,
	 * and that mapping must exist.
	 */
	protected void setGetVerifiedServcieableTargetMethod(BizRequest inReq)
	{
		ApiMapping mapping = ApiMappings.getApiMapping("argGetVerifiedServiceables");
		inReq.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
	}


	/**
	 * A quantity without a unit is rejected. A unit without a quantity, or neither, passes.
	 */
	private void validateQuantityFields(Double inQuantity, ServiceQuantityUnitEnum inQuantityUnit) throws BizViolation
	{
		if (inQuantity != null && inQuantityUnit == null)
		{
			throw BizViolation.create(ArgoPropertyKeys.EVENT_QUANTITY_WITHOUT_UNIT_DEFINED, null);
		}
	}


	/**
	 * Maps each dynamic widget's metafield id to its current value and skips null widgets. When no
	 * dynamic widgets exist the result is an empty map rather than null.
	 */
	private Map getUpdateFieldsForUpdate()
	{
		Map<MetafieldId, Object> updatedFields = new HashMap<MetafieldId, Object>();

		if (!_updateFieldWidgets.isEmpty())
		{
			updatedFields = new HashMap<MetafieldId, Object>(_updateFieldWidgets.size());
			for (ICarinaWidget widget : _updateFieldWidgets)
			{
				if (widget != null)
				{
					updatedFields.put(widget.getMetafieldId(), widget.getValue());
				}
			}
		}
		return updatedFields;

	}

	/**
	 * A change is kept only when the left-most node of its metafield id equals CUSTOM_FF_PREFIX in
	 * full and it is not already a dynamic field. For example, a customFlexFields change already
	 * in the update map is left out so it is not sent twice.
	 */
	private Map getExtraEventFields(FieldChanges inFieldChanges, Map inUpdateFields)
	{
		Map<MetafieldId, Object> extraEventFields = new HashMap<MetafieldId, Object>();

		Iterator extraEvent = inFieldChanges.getIterator();
		while (extraEvent.hasNext())
		{
			FieldChange extraEventField = (FieldChange) extraEvent.next();
			final MetafieldId fieldId = extraEventField.getMetafieldId();
			String fieldIdString = fieldId != null ? fieldId.getMfidLeftMostNode().toString() : null;
			if (fieldIdString != null && fieldIdString.contentEquals(CUSTOM_FF_PREFIX) && !inUpdateFields.containsKey(
					fieldId))
			{
				extraEventFields.put(fieldId, extraEventField.getNewValue());
			}
		}
		return extraEventFields;

	}

	/**
	 * Read-only view of the current list. A later repaint assigns a new list, which an earlier
	 * view does not follow.
	 */
	public List<ICarinaWidget> getUpdateFieldWidgets()
	{
		return Collections.unmodifiableList(_updateFieldWidgets);
	}

	/**
	 * Must not be null, because the event-type listener unboxes it.
	 */
	public void setVerifyServiceables(Boolean inVerifyServiceables)
	{
		_verifyServiceables = inVerifyServiceables;
	}

	/**
	 * Must not be null, because setInternalServiceables unboxes it.
	 */
	public void setSetServiceables(Boolean inSetServiceables)
	{
		_setServiceables = inSetServiceables;
	}

	/**
	 * Primary keys are used only when the first one is non-null; for example, [null] falls back to
	 * the parent command's source list. An empty outcome is returned as null rather than as an
	 * empty array.
	 */
	@Nullable
	protected Serializable[] getBaseEntityGkey()
	{
		List<Serializable> gkeyList = null;

		Serializable[] primaryKeys = getPrimaryKeys();
		if (primaryKeys != null && primaryKeys.length > 0)
		{
			if (primaryKeys[0] != null)
			{
				gkeyList = new ArrayList<Serializable>(primaryKeys.length);
				Collections.addAll(gkeyList, primaryKeys);
			}
		}
		if (gkeyList == null || gkeyList.isEmpty())
		{
			List<Serializable> gkeys = getSource();
			if (gkeys != null && !gkeys.isEmpty())
			{
				gkeyList = new ArrayList<Serializable>(gkeys.size());
				for (Serializable pkey : gkeys)
				{
					gkeyList.add(pkey);
				}
			}
		}

		return gkeyList == null || gkeyList.isEmpty() ? null : gkeyList.toArray(new Serializable[gkeyList.size()]);
	}

	/**
	 * Looks for a VariformUiCommand either as the grandparent, through a parent that holds
	 * attributes, or as the parent itself. The direct branch is tried only when the parent is not
	 * an IAttributeHolder. With no command the result is an empty list, and the source attribute
	 * itself may be null.
	 */
	protected List<Serializable> getSource()
	{
		List<Serializable> gkeys = new ArrayList<Serializable>();
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof IAttributeHolder)
		{
			Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
			if (parentParent instanceof VariformUiCommand)
			{
				VariformUiCommand eventsCommand = (VariformUiCommand) parentParent;
				gkeys = (List<Serializable>) (eventsCommand.getAttribute("source"));
			}

		}
		else if (parent instanceof VariformUiCommand)
		{
			VariformUiCommand eventsCommand = (VariformUiCommand) parent;
			gkeys = (List<Serializable>) (eventsCommand.getAttribute("source"));
		}
		return gkeys;
	}


	/**
	 * The parent command's entity name is used only when none was set, and it is then cached in
	 * _baseEntity.
	 */
	protected String getServiceableEntityId()
	{
		if (_baseEntity == null)
		{
			_baseEntity = getBaseEntityName();
		}
		return _baseEntity;
	}

	/**
	 * Throws when no keys were resolved. Otherwise it returns a fresh array, so callers cannot
	 * change _gkeys through it.
	 */
	protected Serializable[] getServiceableEntityGkeys()
	{
		if (_gkeys == null || _gkeys.length <= 0)
		{
			throw BizFailure.create("Serviceable entity is not configured properly.");
		}
		List<Serializable> serviceables = Collections.unmodifiableList(Arrays.asList(_gkeys));
		return serviceables.toArray(new Serializable[serviceables.size()]);
	}


	/**
	 * Uses the same parent and grandparent lookup as getSource, reading the entityname attribute
	 * instead.
	 */
	private String getBaseEntityName()
	{
		String baseEntity = null;
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof IAttributeHolder)
		{
			Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
			if (parentParent instanceof VariformUiCommand)
			{
				VariformUiCommand eventsCommand = (VariformUiCommand) parentParent;
				baseEntity = (String) eventsCommand.getAttribute("entityname");
			}
		}
		else if (parent instanceof VariformUiCommand)
		{
			VariformUiCommand eventsCommand = (VariformUiCommand) parent;
			baseEntity = (String) eventsCommand.getAttribute("entityname");
		}
		return baseEntity;
	}

	/**
	 * The attribute may hold either a metafield id name or a MetafieldId. configure sets a
	 * default, so after configure it is not null unless it was set to null later.
	 */
	private MetafieldId getEventTypeDescriptionFieldId()
	{
		Object mfId = getAttribute(EVENT_TYPE_DESCRIPTION_FIELD_ID);
		if (mfId instanceof String)
		{
			return MetafieldIdFactory.valueOf((String) mfId);
		}
		else
		{
			return (MetafieldId) mfId;
		}
	}

	private MetafieldId getEventTypeIsBillableFieldId()
	{
		Object mfId = getAttribute(EVENT_TYPE_IS_BILLABLE_FIELD_ID);
		if (mfId instanceof String)
		{
			return MetafieldIdFactory.valueOf((String) mfId);
		}
		else
		{
			return (MetafieldId) mfId;
		}
	}

	private MetafieldId getEventTypeIdFieldId()
	{
		Object mfId = getAttribute(EVENT_TYPE_ID_FIELD_ID);
		if (mfId instanceof String)
		{
			return MetafieldIdFactory.valueOf((String) mfId);
		}
		else
		{
			return (MetafieldId) mfId;
		}
	}

	/**
	 * Populates field changes with the event type id, serviceables, mutated fields, extra event fields and event flex fields.
	 *
	 * @param inOutFieldChanges Initial FieldChanges object
	 */
	private void appendFieldChanges(@NotNull FieldChanges inOutFieldChanges)
	{
		// If no event type triggered verification yet, it is run now. After an error response
		// SERVICEABLES is written as null.
		if (_verifiedServiceables == null)
		{
			setInternalVerifiedServiceables();
		}

		Map updateFields = getUpdateFieldsForUpdate();
		// Extra and flex fields are read from the incoming changes before the event-specific
		// entries below are added.
		Map extraEventFields = getExtraEventFields(inOutFieldChanges, updateFields);
		Map eventFlexFields = ArgoUtils.getEventFlexFields(inOutFieldChanges);
		inOutFieldChanges.setFieldChange(ServicesBizMetafield.EVENT_TYPE_ID, _eventTypeId);

		inOutFieldChanges.setFieldChange(ArgoBizMetafield.SERVICEABLES, _verifiedServiceables);
		inOutFieldChanges.setFieldChange(ServicesBizMetafield.MUTATED_FIELDS, updateFields);
		inOutFieldChanges.setFieldChange(ServicesBizMetafield.EVENT_EXTRA_FIELDS, extraEventFields);
		inOutFieldChanges.setFieldChange(ServicesBizMetafield.EVENT_FLEX_FIELDS, eventFlexFields);
	}

	/**
	 * Does nothing when the form has no save button.
	 */
	private void enableSaveButton(boolean inCanEnable)
	{
		CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
		if (saveButton != null)
		{
			saveButton.setEnabled(inCanEnable);
		}
	}

	/**
	 * Gates the server lookup of serviceables in setInternalServiceables.
	 */
	private Boolean _setServiceables = Boolean.TRUE;
	/**
	 * Full event-type records from the last list load. They back the field filling and the bulk
	 * check.
	 */
	protected ValueObject[] _eventTypeValueHolders;
	/**
	 * Dynamic widgets for the chosen event type. The list is replaced on each repaint of the
	 * dynamic field panel.
	 */
	private List<ICarinaWidget> _updateFieldWidgets = new ArrayList<ICarinaWidget>();
	private ICarinaWidget _eventApplyDateWidget;
	/**
	 * Keys of the base entities, resolved once by initializeBaseEntityProperties.
	 */
	private Serializable[] _gkeys;
	protected String _baseEntity;
	protected String _serviceOrderLovKey;
	/**
	 * Serviceables for the base entities as returned by the server. The event types and the
	 * verification both depend on them.
	 */
	protected LogicalEntityIdentifier[] _serviceables;
	/**
	 * When false, the event-type listener proceeds even after a verification error.
	 */
	private Boolean _verifyServiceables = Boolean.TRUE;
	/**
	 * Compared against the whole left-most node of a metafield id, not as a prefix match.
	 */
	private static final String CUSTOM_FF_PREFIX = "customFlexFields";
	/**
	 * Names of form attributes that choose which metafields hold the event type's description,
	 * billable flag and id.
	 */
	public static final String EVENT_TYPE_DESCRIPTION_FIELD_ID = "eventTypeDescriptionFieldId";
	public static final String EVENT_TYPE_IS_BILLABLE_FIELD_ID = "eventTypeIsBillableFieldId";
	public static final String EVENT_TYPE_ID_FIELD_ID = "eventTypeIdFieldId";
	public static final String BASE_ENTITY_NAME = "baseEntityName";
	public static final String BASE_ENTITY_KEY = "baseEntityGkey";
	public static final String ORDER_LOV_KEY = "ORDER_LOV_KEY";
	public static final String CARRIER_MODE = "carrierMode";
	/**
	 * Read from the user setting in determineFormCloseAction and consulted by the submit listener.
	 */
	private boolean _isFormAutoClose = true;
	/**
	 * Element and attribute names expected in the close-action setting XML.
	 */
	private static final String VARIFORMS = "variforms";
	private static final String FORM_ID = "id";
	private static final String AUTO_CLOSE = "auto-close";

	private static final Logger LOGGER = Logger.getLogger(RecordEventFormController.class);


}
