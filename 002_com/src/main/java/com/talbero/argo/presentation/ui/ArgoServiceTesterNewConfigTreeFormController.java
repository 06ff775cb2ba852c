package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.ArgoServiceTesterNode;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.panel.ArgoserviceTesterNewPanelController;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.CollectionUtils;

@RemoveButton({"HELP", "CANCEL"})
public class ArgoServiceTesterNewConfigTreeFormController extends AbstractArgoTreeAwareFormController implements IArgoServiceTesterTreeHelper {

	
	@Override
	public void beforeRender() {
		super.beforeRender();

		// The panel controller is looked up before a node is selected so getDetailsFormController
		// can reach it from then on.
		setPanelController();
		getTreeWidget().setSelectedNode(getRequestNode());
	}

	
	// Keeps the previous controller when the parent command or its controller attribute is absent.
	private void setPanelController() {
		VariformUiCommand command = (VariformUiCommand) getAttribute("parent");
		if (command != null && command.getAttribute("controller") != null) {
			_panelController = (ArgoserviceTesterNewPanelController) command.getAttribute("controller");
		}
	}

	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		super.setWidgetValue(inWidget, inValue);
	}

	// Swaps in the response form, fills the node's field and makes it the original value, then
	// restricts the visible fields to that one.
	protected void resetVariformAndRedraw(@NotNull ArgoServiceTesterNode inSelectedNode) {
		// Load the web service response form.
		Form variform = FrameworkPresentationUtils.findForm("FORM_ARGO_WEB_SERVICE_RESPONSE");
		setVariform(variform);
		// Set values in the form.
		MetafieldId formField = inSelectedNode.getNodeResponseMetafieldId();
		ValueObject vao = new ValueObject("");
		Object value = inSelectedNode.getValue();
		// A property key means the node holds no real content yet: the stored request text is
		// shown if there is any, otherwise the key's translation.
		if (value instanceof PropertyKey) {
			if (getRequestNodeValue() != null) {
				value = getRequestNodeValue();
			} else {
				value = getTranslation((PropertyKey)value);
			}
		}
		vao.setFieldValue(formField, value);
		// Update the original values map.
		setOriginalValues(vao);
		// Update field usage to reflect which field needs to be shown
		FormContentTree formContentTree = variform.getFormContent(getFormAction());
		FieldUsage[] fields = createFields(formContentTree);

		List<FieldUsage> fieldUsageList = Arrays.asList(fields);
		List<FieldUsage> newFields = new ArrayList<FieldUsage>(fieldUsageList.size());
		// Only the usage bound to the selected node's metafield is kept, so the form shows just
		// that one area.
		for (FieldUsage usg : fieldUsageList) {

			if (usg.getMetafieldId().equals(formField)) {
				newFields.add(usg);
			}
		}

		getModel().setFieldUsages((newFields.toArray(new FieldUsage[newFields.size()])));
		// Set tab title.
		getFormUiProcessor().setTabTitle(getTabName(), ArgoPropertyKeys.REQUEST_OR_RESPONSE);
	}

	@Override
	protected String getName() {
		return TREE_NAME;
	}

	@Override
	protected String getTabName() {
		return TAB_ARGO_WEB_SERVICE_RESPONSE_PANE;
	}

	// Does nothing without a tree widget or a selection; otherwise refreshes the export button
	// state and redraws for the resolved node.
	@Override
	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
		if (getTreeWidget() != null) {
			_selectedTreeNode = (ArgoServiceTesterNode) getTreeWidget().getSelectedNode();
			if (_selectedTreeNode != null) {
				ArgoserviceTesterNewDetailsFormController formController = getDetailsFormController();
				if (formController != null) {
					CarinaButton exportXSDButton = formController.getExportXSDFileButton();
					if (exportXSDButton != null) {
						exportXSDButton.setEnabled(formController.isExportXsdAllowed());
					}
				}
				ArgoServiceTesterNode selectedNode = setNodeValue(_selectedTreeNode);
				resetVariformAndRedraw(selectedNode);
			}
		}
	}

	/**
	 * get shared tree node for other use expecially to send it to details panel controller
	 * @return the selected tree node
	 */
	@Override
	public ArgoServiceTesterNode getSelectedNode() {
		return _selectedTreeNode;
	}

	
	// Nodes are matched by label, not identity, and the fixed nodes are tested first, so a sample
	// whose id equals a fixed node's label resolves to that fixed node. The request, response,
	// result-zero, status and payload nodes get their stored text pushed in here; the result
	// node is returned with the value it was built with.
	public ArgoServiceTesterNode setNodeValue(ITreeNode inITreeNode) {
		if (getRequestNode().getLabel().equals(inITreeNode.getLabel())) {
			getRequestNode().setValue(_requestNodeValue);
			return getRequestNode();
		}

		if (getResponseNode().getLabel().equals(inITreeNode.getLabel())) {
			getResponseNode().setValue(_responseNodeValue);
			return getResponseNode();
		}

		if (getResultNode().getLabel().equals(inITreeNode.getLabel())) {
			return getResultNode();
		}

		if (getResultZeroNode().getLabel().equals(inITreeNode.getLabel())) {
			getResultZeroNode().setValue(_resultZeroNodeValue);
			return getResultZeroNode();
		}

		// Check if the selected node is an instance of status node.
		if (getStatusNode().getLabel().equals(inITreeNode.getLabel())) {
			getStatusNode().setValue(_statusNodeValue);
			return getStatusNode();
		}

		// Check if the selected node is an instance of payload node.
		if (getPayloadNode().getLabel().equals(inITreeNode.getLabel())) {
			getPayloadNode().setValue(_payloadNodeValue);
			return getPayloadNode();
		}

		// A sample leaf node loads its sample XML into the request node.
		if (CollectionUtils.isEmpty(inITreeNode.getChildren())) {
			String sampleSetId = inITreeNode.getParent().getLabel();
			Map samples = _samplesMap.get(sampleSetId);
			if(samples != null) {
				String sample = (String) samples.get(inITreeNode.getLabel());

				if (sample != null) {
					// The chosen sample is kept as the request text, so it survives later
					// selections of the request node and is what resetVariformAndRedraw shows in
					// place of a property key.
					_requestNodeValue = sample;
					getRequestNode().setValue(sample);
					return getRequestNode();
				}
			}
		}

		return (ArgoServiceTesterNode) inITreeNode;
	}
	

	/**
	 * Removes and re-adds the field usage(s) of the given metafield.
	 * @param inMetafieldId metafield whose field usage is re-added
	 */
	public void addAndRemoveFieldUsage(MetafieldId inMetafieldId) {
		List<FieldUsage> fieldUsages = getModel().getFieldUsages();
		// Every usage with the metafield is handled, not just the first.
		for (int i = 0; i < fieldUsages.size(); i++) {
			if (inMetafieldId.equals(fieldUsages.get(i).getMetafieldId())) {
				FieldUsage fieldUsage = fieldUsages.get(i);
				getModel().removeFieldUsage(fieldUsage);
				getModel().addFieldUsage(fieldUsage);
			}
		}
	}

	/**
	 * Returns the request node.
	 */
	private ArgoServiceTesterNode enableRequestAreaWidgetIfAllDisabled() {
		return getRequestNode();
	}

	/**
	 * Hides all area widgets.
	 */
	private void setAllWidgetsVisibleAsFalse() {
		getRequestAreaWidget().setVisible(false);
		getResponseAreaWidget().setVisible(false);
		getPayloadAreaWidget().setVisible(false);
		getQueryResultAreaWidget().setVisible(false);
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	protected ITreeNode createNodeTree() {
		// Builds root, request subtree with sample sets and samples, then response subtree with
		// results, result 0, status and payload; the node fields set here are what setNodeValue
		// compares against.
		_serviceTesterRootNode = createRootNode();
		// Populate Request node with children and grandchildren.
		String defaultXmlVal = getTranslation(ArgoPropertyKeys.WEB_SRVC_ENTER_XML);
		// The request node holds already translated text, unlike the response-side nodes, which
		// hold property keys until a value is pushed in.
		_requestNode = addChildNode(_serviceTesterRootNode, defaultXmlVal, getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE));
		_requestNode.setRequestNode(true);
		addRequestChildNodes(_requestNode);
		// Populate Response node with children.
		_responseNode = addChildNode(_serviceTesterRootNode, ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE));
		_responseNode.setResponseNode(true);
		addResponseChildNodes(_responseNode);
		return _serviceTesterRootNode;
	}

	private static String getTranslation(PropertyKey inKey) {
		return FrameworkPresentationUtils.getTranslation(inKey);
	}

	/**
	 * Creates a Root Node of a tree.
	 *
	 * @return  {@link ArgoServiceTesterNode}  root Node of a tree.
	 */
	private ArgoServiceTesterNode createRootNode() {
		// The root has no parent and no form name.
		return new ArgoServiceTesterNode(ArgoPropertyKeys.WEB_SRVC_ENTER_XML, getTranslation(ArgoPropertyKeys.REQUEST_OR_RESPONSE), 0, null);
	}

	/**
	 * Adds a child tree node to a parent.
	 *
	 * @param   inRootNode      Parent node.
	 * @param   inChildValue    Value attached to the tree node.
	 * @param   inChildLabel    Label of the tree node.
	 * @return  {@link  ArgoServiceTesterNode}  node that was added to the parent.
	 */
	private ArgoServiceTesterNode addChildNode(ArgoServiceTesterNode inRootNode, Object inChildValue, String inChildLabel) {
		// Every child node is tied to the response form.
		ArgoServiceTesterNode childNode = new ArgoServiceTesterNode(inChildValue, inChildLabel, 0, inRootNode, "FORM_ARGO_WEB_SERVICE_RESPONSE");
		inRootNode.addChild(childNode);
		return childNode;
	}

	/**
	 * Adds request children and grand-children nodes to request node.
	 */
	private void addRequestChildNodes(ArgoServiceTesterNode inRequestNode) {
		// The sample map is rebuilt on each tree build; _schemaNames is not cleared, so entries
		// from earlier builds remain.
		_samplesMap = new LinkedHashMap();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		for(String extendedSampleName : getExtensionSamplesLibraryNames(userContext, "ArgoServiceSamples%.xml")) {
			String extendedSamplesXml = getLibraryContent(getRequestContext().getUserContext(), extendedSampleName);
			// An extension library with no content is skipped.
			if(extendedSamplesXml != null) {
				Document dExtendedSamples = XmlUtil.parse(extendedSamplesXml);
				addRequestChildNodes(inRequestNode, dExtendedSamples);
			}
		}

		// Built-in samples are added after the extension samples.
		Document samples = XmlUtil.load("WEB-INF/ArgoWebserviceSamples.xml");
		addRequestChildNodes(inRequestNode, samples);
	}

	/**
	 * Adds request children and grand-children nodes to request node.
	 */
	private void addRequestChildNodes(ArgoServiceTesterNode inRequestNode, Document inDSampleSetHolder) {
		// A missing sample document adds nothing.
		if(inDSampleSetHolder != null) {
			String defaultXmlVal = getTranslation(ArgoPropertyKeys.WEB_SRVC_ENTER_XML);

			Element eSampleSetHolder = inDSampleSetHolder.getRootElement();
			for (Element eSampleSet : (List<Element>) eSampleSetHolder.getChildren("sample-set")) {
				String setId = eSampleSet.getAttributeValue("id");
				ArgoServiceTesterNode childNode = addChildNode(inRequestNode, defaultXmlVal, setId);
				// Sets with the same id from several files share one map, so the later file's
				// sample wins on a duplicate sample id, but each file still adds its own set node
				// to the tree.
				Map<String, String> sampleMap = _samplesMap.computeIfAbsent(setId, k -> new LinkedHashMap<>());

				for (Element eSample : (List<Element>) eSampleSet.getChildren("sample")) {
					String sampleId = eSample.getAttributeValue("id");
					// Sample text is stored trimmed and is keyed by its id attribute within its
					// set.
					sampleMap.put(sampleId, eSample.getTextTrim());
					String schemaNames = eSample.getAttributeValue("schemaNames");
					// Only samples with a non-empty schemaNames attribute get an entry.
					if (ArgoUtils.isNotEmpty(schemaNames)) {
						_schemaNames.put(sampleId, schemaNames);
					}
					ArgoServiceTesterNode sampleNode = addChildNode(childNode, defaultXmlVal, sampleId);
					sampleNode.setSampleNode(true);
				}
			}
		}
	}

	/**
	 * Adds response children and grand-children nodes to response node.
	 */
	private void addResponseChildNodes(ArgoServiceTesterNode inResponseNode) {
		// Add children nodes to _resultNode.
		_resultNode = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE));
		_resultNode.setResultNode(true);
		// Add a grand-child to _resultNode.
		_resultZeroNode = addChildNode(_resultNode, ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESULT_0_NODE));
		_resultZeroNode.setResultZeroNode(true);
		// Add children nodes to _responseNode.
		_statusNode = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_STATUS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_STATUS_NODE));
		_statusNode.setStatusNode(true);
		// Add payload node as a child node to response node.
		_payload = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE));
		_payload.setPayloadNode(true);
	}

	@Override
	public ICarinaWidget getRequestAreaWidget() {
		return getFormWidget(ArgoGuiMetafield.REQUEST_MESSAGE_FIELD);
	}

	@Override
	public ICarinaWidget getErrorDetailsWidget() {
		return getFormWidget(ArgoGuiMetafield.ARGO_SERVICE_TESTER_ERROR_DETAILS_TABLE_KEY);
	}

	@Override
	public ICarinaWidget getResponseAreaWidget() {
		return getFormWidget(ArgoGuiMetafield.RESPONSE_MESSAGE_FIELD);
	}

	@Override
	public ICarinaWidget getPayloadAreaWidget() {
		return getFormWidget(ArgoGuiMetafield.PAYLOAD_MESSAGE_FIELD);
	}

	@Override
	public ICarinaWidget getQueryResultAreaWidget() {
		return getFormWidget(ArgoGuiMetafield.QUERY_RESULT_MESSAGE_FIELD);
	}


	@Override
	@Nullable
	public ArgoserviceTesterNewDetailsFormController getDetailsFormController() {
		// Null until a parent command has supplied the panel controller.
		return _panelController == null ? null : _panelController.getArgoserviceTesterNewDetailsFormController();
	}

	@Override
	public Map getSchemaNames() {
		// Read-only view of the live map, so it reflects entries added later.
		return Collections.unmodifiableMap(_schemaNames);
	}

	private Map _schemaNames = new HashMap();
	private ICarinaWidget _areaWidget;

	private ICarinaWidget _requestAreaWidget;
	private ICarinaWidget _responseAreaWidget;
	private ICarinaWidget _payloadAreaWidget;
	private ICarinaWidget _queryResultAreaWidget;

	// Sample XML by sample id, grouped by sample set id.
	private Map<String, Map<String, String>> _samplesMap;

	private ArgoServiceTesterNode _serviceTesterRootNode;
	private ArgoServiceTesterNode _requestNode;
	private ArgoServiceTesterNode _responseNode;
	private ArgoServiceTesterNode _resultNode;
	private ArgoServiceTesterNode _resultZeroNode;
	private ArgoServiceTesterNode _statusNode;
	private ArgoServiceTesterNode _payload;

	private String _requestNodeValue;
	private String _responseNodeValue;
	private String _statusNodeValue;
	private String _payloadNodeValue;
	private String _resultNodeValue;
	private String _resultZeroNodeValue;

	private ArgoserviceTesterNewPanelController _panelController;
	private ArgoServiceTesterNode _selectedTreeNode;
	private Map<String, String> _errorMessagesMap;

	private static final String TREE_NAME = "argoServiceTester";

	public static final String TAB_ARGO_WEB_SERVICE_RESPONSE_PANE = "TAB_ARGO_WEB_SERVICE_RESPONSE_PANE";

	public ArgoServiceTesterNode getRequestNode() {
		return _requestNode;
	}

	public ArgoServiceTesterNode getResponseNode() {
		return _responseNode;
	}

	public ArgoServiceTesterNode getStatusNode() {
		return _statusNode;
	}

	public ArgoServiceTesterNode getPayloadNode() {
		return _payload;
	}

	public ArgoServiceTesterNode getResultNode() {
		return _resultNode;
	}

	public ArgoServiceTesterNode getResultZeroNode() {
		return _resultZeroNode;
	}


	public void setRequestNodeValue(String inRequestNodeValue) {
		this._requestNodeValue = inRequestNodeValue;
	}

	public void setResponseNodeValue(String inResponseNodeValue) {
		this._responseNodeValue = inResponseNodeValue;
	}

	public void setStatusNodeValue(String inStatusNodeValue) {
		this._statusNodeValue = inStatusNodeValue;
	}

	public void setPayloadNodeValue(String inPayloadNodeValue) {
		this._payloadNodeValue = inPayloadNodeValue;
	}

	public void setResultZeroNodeValue(String inResultZeroNodeValue) {
		this._resultZeroNodeValue = inResultZeroNodeValue;
	}

	public void setErrorMessages(Map<String, String> inErrorMessagesMap){
		_errorMessagesMap = inErrorMessagesMap;
	}

	@Override
	public Map<String, String> getErrorMessagesMap(){
		return _errorMessagesMap;
	}

	public String getResponseNodeValue() {
		return _responseNodeValue;
	}

	public String getRequestNodeValue() {
		return _requestNodeValue;
	}
}
