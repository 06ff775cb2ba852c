/*
 * Builds a table view of a variform: column definitions plus rows of string values for its entity.
 * The constructor resolves the table variform, its entity name and its visible fields into fields
 * inherited from WebVariform. getDefinition returns the column layout through the JSON helper
 * bean. getValues lists the visible fields' qualified ids as column ids, runs one domain query
 * over the entity for those fields and turns each result row into strings through the presentation
 * helper. The processor calls getDefinition and then getValues on the same instance.
 */
package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.json.IVariformJsonHelper;
import com.talbero.framework.presentation.variforms.json.TableDataPayload;
import com.talbero.framework.presentation.variforms.json.WebTableModel;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class WebTable extends WebVariform {
	private static final Logger LOGGER = Logger.getLogger(WebTable.class);
	/**
	 * Set by the processor after construction; no method of this class reads it.
	 */
	protected WebTableModel _webTableModel = null;

	/**
	 * Constructor of web table
	 * @param inRequestContext
	 * @param inVariformId
	 * @throws Exception
	 */
	public WebTable(@NotNull RequestContext inRequestContext, @NotNull String inVariformId) throws Exception {

		_presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
		_formProvider = inRequestContext.getFormProvider();

		_formAction = null;
		_variformId = inVariformId;
		_variformType = _formProvider.getVariformType(inRequestContext, _variformId, _formProvider);

		// Looked up with findTable, and the result is cast to TableVariform when its visible
		// fields are read.
		_variform = _formProvider.findTable(inRequestContext, _variformId, _formProvider);
		if (_variform == null) {
			_entityName = null;
			_fieldList = null;
		} else {
			EntityId entityId = _variform.getEntityId();
			_entityName = entityId != null ? entityId.getEntityName() : null;
			// Visible fields for this request context; they set both the query's fields and the
			// order of the column ids in getValues.
			_fieldList = ((TableVariform)_variform).getVisibleFields(inRequestContext);
		}

		_isInitialized = true;
	}

	//Getters and Setters

	public WebTableModel getWebTableModel() {
		return _webTableModel;
	}

	public void setWebTableModel(WebTableModel inWebTableModel) {
		_webTableModel = inWebTableModel;
	}

	/**
	 * To get the Table header Json content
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
		IVariformJsonHelper variformJsonHelper = (IVariformJsonHelper)inRequestContext.getBean("variformJsonHelper");

		return variformJsonHelper.getTableFieldsAsPojo(inRequestContext, inOutMessageCollector, _variformId);
	}


	/**
	 * This method will be called to get the table values
	 * @param inRequestContext
	 * @param inOutMessageCollector
	 * @param inAttributes
	 * @return
	 */
	@Override
	public TableDataPayload getValues(@NotNull RequestContext inRequestContext, MessageCollector inOutMessageCollector, @NotNull Map inAttributes) {

		if (!isInitialized()) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Form is not initialized!!"});
			return null;
		}

		List<String> fieldPayload = new ArrayList<>();
		List<List<Object>> dataPayloadList = new ArrayList<>();
		TableDataPayload tableDataPayload = new TableDataPayload(fieldPayload, dataPayloadList);

		// A missing variform gives an empty payload and a SEVERE message rather than null.
		if (_variform == null) {
			LOGGER.error("Cannot get form values for variform- " + _variformId);
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.VARIFORM_NOT_FOUND, null, new Object[]{_variformId});
			return tableDataPayload;
		}

		for (MetafieldId metafieldId : _fieldList) {
			fieldPayload.add(metafieldId.getQualifiedId());
		}

		// The query has no filter added here, so it covers all rows the base entity query returns.
		DomainQuery query = getBaseDomainQueryForEntity();
		BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), query);

		QueryResult result = response.getQueryResult();
		List<ValueHolder> valueList = new ArrayList<>();
		// Rows are copied by index from 0 up to the total result count reported by the query
		// result.
		for(int i = 0; i< result.getTotalResultCount() ; i++){
			valueList.add(result.getValueHolder(i));
		}

		for(ValueHolder valueHolder : valueList) {
			List<Object> dataPayload = new ArrayList<>();
			// Cells follow each value holder's own field order, and every value is converted to a
			// string by the presentation helper.
			for(MetafieldId metafieldId : valueHolder.getFields()) {
				Object value = valueHolder.getFieldValue(metafieldId);
				dataPayload.add(_presentationHelper.convertFieldValueToString(value));
			}

			dataPayloadList.add(dataPayload);
		}

		return tableDataPayload;
	}


	/**
	 * This method will return base domain query for entities
	 * @return
	 */
	private DomainQuery getBaseDomainQueryForEntity() {
		// Uses the table's visible fields as the query fields and turns on a full left outer join.
		DomainQuery dq = QueryUtils.createDomainQuery(_entityName);
		dq.addDqFields(_fieldList);
		dq.setFullLeftOuterJoin(true);

		return dq;
	}

}
