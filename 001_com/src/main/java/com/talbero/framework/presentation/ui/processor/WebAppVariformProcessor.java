package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.json.FormDataPayload;
import com.talbero.framework.presentation.variforms.json.TableDataPayload;
import com.talbero.framework.presentation.variforms.json.VariformModel;
import com.talbero.framework.presentation.variforms.json.WebFormModel;
import com.talbero.framework.presentation.variforms.json.WebTableModel;
import com.talbero.framework.presentation.variforms.json.WidgetInfoPayload;
import com.talbero.framework.presentation.view.IVariformUiCommandProcessor;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds JSON-ready models for a variform id. FrameworkPresentationUtils decides whether the id is
 * handled as a form or a table. The last variform built is kept in a field, so one instance
 * carries state from one call to the next.
 */
public class WebAppVariformProcessor implements IVariformUiCommandProcessor {
	private static final Logger LOGGER = Logger.getLogger(WebAppVariformProcessor.class);

	public static final String BEAN_ID = "webAppVariformProcessor";

	private WebVariform _webVariform = null;

	/**
	 * Method for initializing the web form or web table for the variformId
	 * @param inRequestContext
	 * @param inOutMessageCollector
	 * @param inVariformId
	 * @param inFormAction
	 * @return
	 */
	private WebVariform initVariform(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector,
									 @NotNull String inVariformId, @Nullable FormAction inFormAction) {
		// If the id matches neither kind, nothing is assigned and null is returned. If a
		// constructor throws, the failure is reported through the collector and rethrown.
		_webVariform = null;
		try {
			if (FrameworkPresentationUtils.doesVariformIdBelongToForm(inVariformId)) {
				_webVariform = new WebForm(inRequestContext, inVariformId, inFormAction);
			} else if (FrameworkPresentationUtils.doesVariformIdBelongToTable(inVariformId)) {
				_webVariform = new WebTable(inRequestContext, inVariformId);
			}
		} catch (Exception inE) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{"Unable to initialize form!"});
			throw new IllegalStateException("Unable to initialize form!", inE);
		}

		return _webVariform;
	}


	/**
	 * Generates the respective JSON content for table and form
	 *
	 * @param inCommand - variformUICommand which has variformId and attributes
	 * @return IJsonContent - json content will be return by this method.
	 */
	@Override
	public @Nullable Object process(VariformUiCommand inCommand) {
		// Returns null for a null command or for an id that is neither a form nor a table.
		// Otherwise it returns the model object.
		if (inCommand == null) {
			LOGGER.error("Error trying to process a null command.");
			return null;
		}

		if (FrameworkPresentationUtils.doesVariformIdBelongToForm(inCommand.getVariformId())) {
			return createForm(inCommand);
		} else if(FrameworkPresentationUtils.doesVariformIdBelongToTable(inCommand.getVariformId())) {
			return createTable(inCommand);
		} else {
			LOGGER.error("Variform Type is not supported now!");
			return null;
		}
	}

	/**
	 *
	 * This method is responsible for getting the current requestContext & variform
	 * and building the form definition, values and lov model as JSON content
	 *
	 * @param inCommand - variformUICommand which has variformId and attributes
	 * @return responded json content will be return by this method
	 */
	protected IJsonContent createForm(VariformUiCommand inCommand) {

		Map<String, Object> argMap = new HashMap<String, Object>();
		argMap.putAll(inCommand.getAttributes());
		argMap.put("variformId", inCommand.getVariformId());
		argMap.put("entityPrimaryKeys", inCommand.getSourceAsArray());

		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		// Forms are always opened with UPDATE here, and that action decides the field list WebForm
		// uses.
		WebVariform webVariform = initVariform(requestContext, messageCollector, inCommand.getVariformId(), FormAction.UPDATE);
		List<List<WidgetInfoPayload>> formPayload = (List<List<WidgetInfoPayload>>)webVariform.getDefinition(requestContext, messageCollector);

		VariformModel response =  new VariformModel(webVariform.getVariformId(), webVariform.getVariformType(), webVariform.getEntityName(), formPayload);
		WebFormModel webFormModel = new WebFormModel(response);
		((WebForm) webVariform).setWebFormModel(webFormModel);

		// Order matters here. The model must be attached to the form and hold its data payload
		// before getLovModel runs. getLovModel reads current field values from the model to narrow
		// its lookups, then writes the lov model back into it.
		webFormModel.setDataPayload((FormDataPayload)webVariform.getValues(requestContext, messageCollector, inCommand.getAttributes()));
		webFormModel.setLovModel(((WebForm) webVariform).getLovModel());

		return webFormModel;
	}


	/**
	 * This method is responsible for getting the current requestContext & variform
	 * and building the table columns and values as JSON content
	 *
	 *
	 * @param inCommand - variformUICommand which has variformId and attributes
	 * @return responded json content will be return by this method
	 */
	protected IJsonContent createTable(VariformUiCommand inCommand) {

		Map<String, Object> argMap = new HashMap<String, Object>();
		argMap.putAll(inCommand.getAttributes());
		argMap.put("variformId", inCommand.getVariformId());

		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		// Tables take no form action. The WebTable cast below relies on the id being classified as
		// a table, which process checks first.
		WebVariform webVariform = initVariform(requestContext, messageCollector, inCommand.getVariformId(), null);
		List<List<WidgetInfoPayload>> formPayload = (List<List<WidgetInfoPayload>>)webVariform.getDefinition(requestContext, messageCollector);

		VariformModel response =  new VariformModel(webVariform.getVariformId(), webVariform.getVariformType(), webVariform.getEntityName(), formPayload);
		WebTableModel webTableModel = new WebTableModel(response);
		((WebTable) webVariform).setWebTableModel(webTableModel);

		webTableModel.setDataPayload((TableDataPayload)webVariform.getValues(requestContext, messageCollector, inCommand.getAttributes()));

		return webTableModel;
	}

	@Override
	public void initAttributes(VariformUiCommand inCommand) {
	}

	@Override
	public void initMenus(VariformUiCommand inCommand) {
	}

	@Override
	public void makeReusable() {
	}
	@Override
	public void dispose() {
	}

	//Accessors

	public WebVariform getWebVariform() {
		// Returns the variform built by the most recent create call, or null if none was built.
		return _webVariform;
	}

}
