/*
 * Builds a form view of one variform bound to an entity, and reads and writes that entity's field
 * values. The constructor resolves the variform, its entity name and its field list into fields
 * inherited from WebVariform. getDefinition returns the field layout, and getValues loads one
 * entity's values. getLovModel then builds a label-to-value map for each field that has a LOV,
 * narrowing lookups with the current value from the web form model's data payload. So
 * setWebFormModel must be called and the payload filled before getLovModel, as the processor does.
 * submitFormValues applies field changes to each given gkey, and its payload overload first turns
 * JSON entries into FieldChanges.
 */
package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.data.exchange.json.EntityUpdatePayload;
import com.talbero.framework.data.exchange.json.EnumValue;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.IStyleLov;
import com.talbero.framework.presentation.lovs.search.MasterKeyLovSearchCriteria;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.json.FormDataPayload;
import com.talbero.framework.presentation.variforms.json.IVariformJsonHelper;
import com.talbero.framework.presentation.variforms.json.WebFormModel;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class WebForm extends WebVariform {
	private static final Logger LOGGER = Logger.getLogger(WebForm.class);

	/**
	 * Caps the number of rows fetched for each domain-query LOV lookup in getLovModel.
	 */
	private static final int DEFAULT_MAX_LOOK_UP_SIZE = 20;
	/**
	 * getLovModel reads the data payload from this model and writes the LOV map into it, so it
	 * must be set before that call.
	 */
	protected WebFormModel _webFormModel = null;

	/**
	 * Constructor of web form
	 * @param inRequestContext
	 * @param inVariformId
	 * @param inFormAction
	 * @throws Exception
	 */
	public WebForm(@NotNull RequestContext inRequestContext, @NotNull String inVariformId, FormAction inFormAction) throws Exception {

		_presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
		_formProvider = inRequestContext.getFormProvider();

		_formAction = inFormAction;
		_variformId = inVariformId;
		_variformType = _formProvider.getVariformType(inRequestContext, _variformId, _formProvider);

		// When no variform is found, entity name and field list stay null, and getValues,
		// getLovModel and submitFormValues check _variform before using them.
		_variform = _formProvider.findVariform(inRequestContext, _variformId, _formProvider);
		if (_variform == null) {
			_entityName = null;
			_fieldList = null;
		} else {
			EntityId entityId = _variform.getEntityId();
			_entityName = entityId != null ? entityId.getEntityName() : null;
			// A null form action falls back to the UPDATE field list.
			_fieldList = _variform.getMetafieldIdList(_formAction == null ? FormAction.UPDATE : inFormAction);
		}

		// Each public method below checks isInitialized() first and returns early with a SEVERE
		// message if it is not set.
		_isInitialized = true;
	}

	//Getters and Setters

	public WebFormModel getWebFormModel() {
		return _webFormModel;
	}

	public void setWebFormModel(WebFormModel inWebFormModel) {
		_webFormModel = inWebFormModel;
	}

	/**
	 * To get the Form fields Json content
	 * @param inRequestContext
	 * @param inOutMessageCollector
	 * @return
	 */
	@Override
	public IJsonContent getDefinition(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector) {
		if (!isInitialized()) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Form is not initialized!!"});
			return null;
		}
		// The JSON helper is looked up by bean name on every call rather than kept in a field.
		IVariformJsonHelper variformJsonHelper = (IVariformJsonHelper)inRequestContext.getBean("variformJsonHelper");
		return variformJsonHelper.getFormFieldsAsPojo(inRequestContext, inOutMessageCollector, _variformId);
	}


	/**
	 * This method is to get the form lov model values from data base based on respective metafield id in the web form
	 * @return Map<String, Map<String, String>> this returns lov model values in map form
	 */
	public Map<String, Map<String, String>> getLovModel() {

		// Keyed by the metafield's qualified id; each inner map goes from LOV label to LOV value.
		Map<String, Map<String, String>> lovModelMap = new HashMap<>();
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		LovFactory lovFactory = requestContext.getLovFactory();
		MetafieldDictionary metafieldDictionary = (MetafieldDictionary) requestContext
				.getIMetafieldDictionary();

		// Even without a variform the empty map is stored in the model, so the model always ends
		// up with a LOV map after this call.
		if (_variform == null) {
			LOGGER.error("Cannot get lov model for variform- " + _variformId);
			_webFormModel.setLovModel(lovModelMap);
			return lovModelMap;
		}

		// Evaluate the content of form fields and add lov
		for (MetafieldId metafieldId : _fieldList) {
			GuiWidgetEntry entry = metafieldDictionary
					.findGuiWidgetEntry(metafieldId);
			// Fields with no widget entry, or whose entry has no LOV key, get no entry in the
			// result.
			LovKey lovKey = (entry != null) ? entry.getLovKey() : null;
			if (lovKey != null) {
				Lov lov = lovFactory.fetchLov(lovKey, requestContext);
				if (lov != null) {

					SearchString searchCriteria = null;
					// Caching of domain-query LOVs is switched off for this lookup and switched
					// back on at the end of the iteration, under the conditions checked there.
					if (lov instanceof DomainQueryLov) {
						((DomainQueryLov) lov).setCached(false);
					}

					if (lov instanceof DomainQueryLov) {
						String lovValue = null;
						// Only a String value in the data payload narrows the search; any other
						// type, or no value, leaves the criteria without a search string.
						Object value = _webFormModel.getDataPayload().get(metafieldId.getFieldId());
						lovValue = (value instanceof String) ? (String)value :  null;

						// A LOV key with parameters uses master-key criteria carrying those
						// parameters; otherwise a plain search string is used.
						if (MapUtils.isNotEmpty(lovKey.getParameterMap())) {
							searchCriteria = new MasterKeyLovSearchCriteria(null, lovKey.getParameterMap());
						} else {
							searchCriteria = new SearchString(null);
						}

						if (lovValue != null) {
							// The search text comes from the label when the LOV resolves one, else
							// from the raw value. Example: label "Berth 4 (B4)" on a
							// LABEL1_PAREN_LABEL2 LOV that is not large gives "Berth 4", which the
							// next step turns into "Berth %".
							String lovLabel = lov.findLabel(requestContext, lovValue);
							String searchStr = null;
							if (lovLabel != null) {
								searchStr = convertedString(lov, lovLabel);
							} else {
								searchStr = lovValue;
							}
							// Replaces the last character with "%": "AB*" becomes "AB%", and "ABC"
							// also becomes "AB%". An empty string leaves the search unnarrowed.
							if (!searchStr.isEmpty()) {
								searchStr = searchStr.substring(0, searchStr.length() - 1) + "%";
								searchCriteria.setString(searchStr);
							}
						}
						// The row limit applies even when no current value narrowed the search.
						searchCriteria.setMaxResults(DEFAULT_MAX_LOOK_UP_SIZE);
					}

					// For LOVs that are not domain queries, searchCriteria is still null here, so
					// no search string or row limit is passed.
					Collection<LovValue> lovValues = lov.getCollection(requestContext, searchCriteria);
					if (lovValues != null) {
						HashMap<String, String> valueMap = new HashMap<>();
						for (LovValue lovVal : lovValues) {
							String label = lovVal.getLabel(requestContext);
							String value = lovVal.getValue();
							// Values with a null label or value are dropped; if two values share a
							// label, the later one replaces the earlier.
							if (label != null && value != null) {
								valueMap.put(label, value);
							}
						}

						lovModelMap.put(metafieldId.getQualifiedId(), valueMap);
					}

					// Caching is turned back on for every domain-query LOV except large LOVs whose
					// widget subtype is the search popup, which stay uncached.
					if (lov instanceof DomainQueryLov) {
						if (!(lov instanceof ILargeLov)) {
							((DomainQueryLov) lov).setCached(true);
						} else if (!(GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(entry
								.getSubType()))) {
							((DomainQueryLov) lov).setCached(true);
						}
					}
				}
			}
		}

		// The same map is stored in the model and returned.
		_webFormModel.setLovModel(lovModelMap);
		return lovModelMap;
	}


	/**
	 * This method will converts text value into as per Lov definition
	 * @param inLov
	 * @param inCurrentText
	 * @return
	 */
	private String convertedString(Lov inLov, String inCurrentText) {
		// For a LABEL1_PAREN_LABEL2 LOV, cuts the text at the last " (" when a ')' follows it.
		// Example: "Berth 4 (B4)" becomes "Berth 4", while "Berth 4)" is left as is.
		if (inLov instanceof IStyleLov) {
			Style style = ((IStyleLov) inLov).getStyle();
			if (inCurrentText != null && Style.LABEL1_PAREN_LABEL2.equals(style)) {
				int beginIndex = inCurrentText.lastIndexOf(" (");
				int endIndex = inCurrentText.lastIndexOf(')');
				if (beginIndex != -1 && endIndex != -1 && beginIndex < endIndex) {
					inCurrentText = inCurrentText.substring(0, beginIndex);
				}
			}
		}
		String text = inCurrentText;
		// For large LOVs, null becomes "", a trailing "*" is added if absent ("Berth 4" becomes
		// "Berth 4*"), and the result goes through QueryUtils.convertToAnsiWildCards.
		if (inLov instanceof ILargeLov) {
			if (text == null) text = "";
			if (!text.endsWith("*"))
				text = text + "*";
			text = QueryUtils.convertToAnsiWildCards(text);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(inLov.toString() + " fetched : " + text);
			}
		}
		return text;
	}


	/**
	 * This method will provide the Json content populated form values
	 *
	 * @param inRequestContext
	 * @param inOutMessageCollector
	 * @param inAttributes - attributes
	 * @return
	 */
	@Override
	public FormDataPayload getValues(@NotNull RequestContext inRequestContext, MessageCollector inOutMessageCollector, @NotNull Map inAttributes) {

		// Each early exit returns this empty payload, so the method never returns null.
		FormDataPayload formDataPayload = new FormDataPayload();

		if (!isInitialized()) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Form is not initialized!!"});
			return formDataPayload;
		}

		if (_variform == null) {
			LOGGER.error("Cannot get form values for variform- " + _variformId);
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VARIFORM_NOT_FOUND, null, new Object[]{_variformId});
			return formDataPayload;
		}

		// Only the first element of the "source" list is used as the entity gkey; a missing or
		// empty list gives a WARNING message and the empty payload.
		List sourceList = (List) inAttributes.get("source");
		Serializable entityGkey = (sourceList != null && !sourceList.isEmpty()) ? (Serializable) sourceList.get(0) : null;

		if (entityGkey == null) {
			inOutMessageCollector.appendMessage(MessageLevel.WARNING, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Entity Gkey is not provided!!"});
			return formDataPayload;
		}
		ValueHolder values =  _presentationHelper.getEntityFieldValues(_entityName, entityGkey, _fieldList, true);
		formDataPayload.put(values);

		return formDataPayload;
	}

	/**
	 * This method will be called to submit form values to Navis platform.
	 * @param inRequestContext - request context
	 * @param inOutMessageCollector - message collector
	 * @param inGkeyList - list of gkeys
	 * @param inFieldChanges - map of field changes
	 * @return - return true if the attempt is successful
	 */
	public Boolean submitFormValues(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector, @NotNull List<Serializable> inGkeyList, @NotNull FieldChanges inFieldChanges){

		if (!isInitialized()) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Form is not initialized!!"});
			return null;
		}

		// Stays null until an update fails; if no failure is seen it becomes true at the end.
		Boolean isUpdated = null;
		if (_variform == null) {
			LOGGER.error("Cannot update form values for variform- " + _variformId);
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VARIFORM_NOT_FOUND, null, new Object[]{_variformId});
			isUpdated = false;
			return isUpdated;
		}

		// Every gkey gets the same field changes. A failed update does not stop the loop: its
		// messages are copied into the collector and the result becomes false. An empty gkey list
		// gives true.
		for (Serializable entityGkey : inGkeyList) {
			BizResponse response = _presentationHelper.addOrUpdateEntity(_entityName, entityGkey, inFieldChanges);
			if (response.hasError()) {
				MessageCollectorUtils.appendMessages(inOutMessageCollector, response.getMessageCollector());
				isUpdated = false;
			}
		}
		isUpdated = (isUpdated == null) ? true : isUpdated;
		return isUpdated;

	}

	/**
	 * This method can be used for web application mode where the request JSON is transformed to POJO
	 *
	 * @param inRequestContext - Request Context
	 * @param inOutMessageCollector - message collector
	 * @param inEntityUpdateList - Object of EntityUpdatePayload POJO
	 *
	 * @return True if the request is submitted to the platform successfully.
	 */
	public Boolean submitFormValues(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector, @NotNull List<EntityUpdatePayload> inEntityUpdateList) {

		// The result is true only if each per-payload submission returns true.
		boolean updated = true;

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("EntityUpdateList size - " + inEntityUpdateList.size());
		}

		for (EntityUpdatePayload entityUpdatePayload : inEntityUpdateList) {

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("EntityUpdatePayload - " + entityUpdatePayload.toString());
			}

			FieldChanges fcs = new FieldChanges();
			Long[] entityGkey;
			entityUpdatePayload.getEntity();
			entityGkey = entityUpdatePayload.getGkeys();
			EntityUpdatePayload.Data[] dataArray = entityUpdatePayload.getData();
			for (EntityUpdatePayload.Data data : dataArray) {
				String fieldId = data.getName();
				data.getOldValue();
				Object newValue = data.getNewValue();

				// For fields whose mapped class is a commons-lang Enum, the incoming value is
				// replaced by the name that EnumValue.get resolves for it.
				Class<? extends org.apache.commons.lang.enums.Enum> fieldClass = HiberCache.getFieldClass(fieldId);
				if ((fieldClass != null) && (org.apache.commons.lang.enums.Enum.class.isAssignableFrom(fieldClass))) {
					newValue = EnumValue.get(fieldClass, newValue).getName();
				}

				// Non-null values other than Booleans are passed on as strings, for example the
				// Long 42 becomes "42"; null stays null.
				if (newValue != null) {
					newValue = (newValue instanceof Boolean) ? newValue : String.valueOf(newValue);
				}
				fcs.setFieldChange(MetafieldIdFactory.valueOf(fieldId), newValue);
			}//for multiple dataPayload

			// submitFormValues is the left operand of the && so it runs for every payload even
			// after an earlier one failed.
			updated = submitFormValues(inRequestContext, inOutMessageCollector, Arrays.asList(entityGkey), fcs) && updated;

		} return updated;
	}

}
