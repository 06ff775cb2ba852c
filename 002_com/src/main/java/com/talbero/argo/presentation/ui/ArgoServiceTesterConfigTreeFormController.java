/*
 * Builds and drives a tree-navigated form for a service tester, with one text or table area per
 * kind of message. createNodeTree builds a root with a request branch and a response branch. The
 * request branch holds one node per sample set and one leaf per sample, read from extension
 * library XML and then from a built-in XML file. The response branch holds result, result-zero,
 * status and payload nodes. Selecting a node hides the areas and shows the one matching the node's
 * label, filled from string fields that callers set through the setters.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.ui.panel.ArgoserviceTesterPanelController;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.CollectionUtils;

/**
 * This class is responsible for various UI wiring.
 *
 */
@RemoveButton({"HELP", "CANCEL"})
public class ArgoServiceTesterConfigTreeFormController extends AbstractTreeAwareFormController implements IArgoServiceTesterTreeHelper {

  // Calls the base configuration first, then lets ArgoUiHelper process this controller's
  // annotations, such as the class-level RemoveButton list.
  @Override
  protected void configure() {
    super.configure();
    ArgoUiHelper.processAnnotations(this);
  }

  /**
   * Before display, picks up the panel controller, selects the request node and shows the request prompt
   */
  public void beforeRender() {
    super.beforeRender();
    // Must run before anything calls getDetailsFormController, which returns null while no panel
    // controller has been picked up.
    setPanelController();
    getTreeWidget().setSelectedNode(getRequestNode());
    getRequestAreaWidget().setValue(getTranslation(ArgoPropertyKeys.WEB_SRVC_ENTER_XML));
  }

  // Renames the base tree widget to TREE_NAME on every call and returns null when the base class
  // has no widget.
  public ITreeWidget getTreeWidget() {
    ITreeWidget treeWidget = super.getTreeWidget();
    if (treeWidget != null) {
      treeWidget.setName(TREE_NAME);
      return treeWidget;
    }
    return null;
  }

  /**
   * set the panel controller info from the parent.
   */
  private void setPanelController() {
    // If the parent attribute is missing or has no "controller" attribute, _panelController keeps
    // its earlier value, which starts as null.
    VariformUiCommand command = (VariformUiCommand) getAttribute("parent");
    if (command != null && command.getAttribute("controller") != null) {
      _panelController = (ArgoserviceTesterPanelController) command.getAttribute("controller");
    }
  }

  /**
   * This event is triggered while a node in the tree is selected
   */
  protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
    if (getTreeWidget() != null) {
      _selectedTreeNode = getTreeWidget().getSelectedNode();
      if (_selectedTreeNode != null) {
        final ArgoserviceTesterDetailsFormController formController = getDetailsFormController();
        if (formController != null) {
          final CarinaButton exportXSDButton = formController.getExportXSDFileButton();
          if (exportXSDButton != null) {
            // Export XSD availability is decided again on every selection by the details form,
            // when one is reachable.
            exportXSDButton.setEnabled(formController.isExportXsdAllowed());
          }
        }
        // The error details table is hidden here because setAllWidgetsVisibleAsFalse leaves it
        // alone; setNodeValue called on its own keeps its visibility.
        getErrorDetailsWidget().setVisible(false);
        setNodeValue(_selectedTreeNode);
      }
    }
  }

  public ITreeNode getSelectedNode() {
    return _selectedTreeNode;
  }


  /**
   * Appropriate message area will be enabled according to selection
   *
   * @param inITreeNode treenode selected node
   */
  public void setNodeValue(ITreeNode inITreeNode) {
    setAllWidgetsVisibleAsFalse();
    // Nodes are matched by label, not by identity, and the fixed nodes are checked first, so a
    // sample whose id equals one of their labels behaves as that fixed node.
    if (getRequestNode().getLabel().equals(inITreeNode.getLabel())) {
      getRequestAreaWidget().setValue(_requestNodeValue);
      getRequestAreaWidget().setVisible(true);
    } else if (getResponseNode().getLabel().equals(inITreeNode.getLabel())) {
      getResponseAreaWidget().setValue(_responseNodeValue);
      getResponseAreaWidget().setVisible(true);
    } else if (getResultNode().getLabel().equals(inITreeNode.getLabel())) {
      // Shows the query result area without setting a value, so it keeps whatever text was last
      // put there, for example the result-zero text.
      getQueryResultAreaWidget().setVisible(true);
    } else if (getResultZeroNode().getLabel().equals(inITreeNode.getLabel())) {
      // The result-zero node shares its value key with the result node; only their translated
      // labels tell them apart in this chain.
      getQueryResultAreaWidget().setValue(_resultZeroNodeValue);
      getQueryResultAreaWidget().setVisible(true);
    } else if (getStatusNode().getLabel().equals(inITreeNode.getLabel())) {
      // Re-adds the error table's field usage before showing it so the table is reloaded; the
      // stored status text is not used here.
      addAndRemoveFieldUsage(ArgoGuiMetafield.ARGO_SERVICE_TESTER_ERROR_DETAILS_TABLE_KEY);
      getErrorDetailsWidget().setVisible(true);
    } else if (getPayloadNode().getLabel().equals(inITreeNode.getLabel())) {
      getPayloadAreaWidget().setValue(_payloadNodeValue);
      getPayloadAreaWidget().setVisible(true);
    } else if (CollectionUtils.isEmpty(inITreeNode.getChildren())) {
        String sampleSetId = inITreeNode.getParent().getLabel();        
        Map samples = _samplesMap.get(sampleSetId);
        if (samples != null) {
          String sample = (String) samples.get(inITreeNode.getLabel());
          if (sample != null) {
            getRequestAreaWidget().setValue(sample);
            // Remembering the sample means that selecting the request node later shows this sample
            // again.
            _requestNodeValue = sample;
            getRequestAreaWidget().setVisible(true);
          }
        }
    }

    // For the root, a sample set with children or an unknown sample, no area was made visible, so
    // the request area is shown as the default.
    enableRequestAreaWidgetIfAllDisabled();
  }

  /**
   *To reload table
   *@param inMetafieldId id of table to reload
   */
  public void addAndRemoveFieldUsage(MetafieldId inMetafieldId){
    // Each usage whose metafield id equals the argument is removed from the model and added back.
    List<FieldUsage> fieldUsages = getModel().getFieldUsages();
    for (int i = 0; i < fieldUsages.size(); i++) {
        if (inMetafieldId.equals(fieldUsages.get(i).getMetafieldId())) {
            FieldUsage fieldUsage = fieldUsages.get(i);
            getModel().removeFieldUsage(fieldUsage);
            getModel().addFieldUsage(fieldUsage);
        }
    }
  }

  private void enableRequestAreaWidgetIfAllDisabled(){
    if (!getResponseAreaWidget().isVisible() && !getPayloadAreaWidget().isVisible() &&
        !getQueryResultAreaWidget().isVisible() && !getErrorDetailsWidget().isVisible()) {
      getRequestAreaWidget().setVisible(true);
    }
  }

  // Hides the four message areas but not the error details table.
  private void setAllWidgetsVisibleAsFalse() {
    getRequestAreaWidget().setVisible(false);
    getResponseAreaWidget().setVisible(false);
    getPayloadAreaWidget().setVisible(false);
    getQueryResultAreaWidget().setVisible(false);
  }

  
  // Stores every fixed node in a field because the getters and the label comparisons in
  // setNodeValue depend on them.
  protected ITreeNode createNodeTree() {

    _rootNode = createRootNode();

    // Request node
    _requestNode = addChildNode(_rootNode, ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE));
    addRequestChildNodes(_requestNode);
    //Response node
    _responseNode = addChildNode(_rootNode, ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE));
    addResponseChildNodes(_responseNode);
    return _rootNode;
  }

  private String getTranslation(PropertyKey inKey) {
    return FrameworkPresentationUtils.getTranslation(inKey);
  }


  private BaseTreeNode createRootNode() {
    return new BaseTreeNode(ArgoPropertyKeys.REQUEST_OR_RESPONSE, getTranslation(ArgoPropertyKeys.REQUEST_OR_RESPONSE), 0, null);
  }

  // The child gets its parent through the constructor and is also added to the parent's child
  // list, so both directions of the link are set.
  private BaseTreeNode addChildNode(BaseTreeNode inRootNode, Object inChildValue, String inChildLabel) {
    BaseTreeNode childNode = new BaseTreeNode(inChildValue, inChildLabel,0,inRootNode);
    inRootNode.addChild(childNode);
    return  childNode;
  }
  
  private void addRequestChildNodes(BaseTreeNode inRequestNode) {
    // The samples map is rebuilt on each tree build, but _schemaNames is never cleared, so entries
    // from earlier builds stay unless a sample id overwrites them.
    _samplesMap = new LinkedHashMap();
    
    //build from extensions libraries
    for (String extendedSampleName : getExtensionSamplesLibraryNames("ArgoServiceSamples%.xml")) {
      // A library whose content comes back null is skipped.
      String extendedSamplesXml = getLibraryContent(getRequestContext().getUserContext(), extendedSampleName);
      if (extendedSamplesXml != null) {
        Document dExtendedSamples = XmlUtil.parse(extendedSamplesXml);
        addRequestChildNodes(inRequestNode, dExtendedSamples);
      }
    }
    
    // build from built-in samples
    Document samples = XmlUtil.load("WEB-INF/ArgoWebserviceSamples.xml");
    // Built-in samples are merged last, so when a set id and sample id appear in both sources the
    // built-in text wins. The set still gets two tree nodes, and both resolve to the same map
    // entry.
    addRequestChildNodes(inRequestNode, samples);
  }
  
  
  private void addRequestChildNodes(BaseTreeNode inRequestNode, Document inDSampleSetHolder) {
    if (inDSampleSetHolder != null) {
      Element eSampleSetHolder = inDSampleSetHolder.getRootElement();
      // Only direct sample-set children of the root element are read, and each sample keeps its
      // trimmed text.
      for (Element eSampleSet: (List<Element>) eSampleSetHolder.getChildren("sample-set")) {
        String setId = eSampleSet.getAttributeValue("id");
        BaseTreeNode childNode = addChildNode(inRequestNode, setId, setId);
          // Sample maps are shared per set id, so a set declared in several documents merges into
          // one map in first-seen order.
          Map<String, String> sampleMap = _samplesMap.get(setId);
          if (sampleMap == null) {
            sampleMap = new LinkedHashMap<>();
            _samplesMap.put(setId, sampleMap);
          }
        for (Element eSample: (List<Element>) eSampleSet.getChildren("sample")) {
            String sampleId = eSample.getAttributeValue("id");
            sampleMap.put(sampleId, eSample.getTextTrim());
            String schemaNames =  eSample.getAttributeValue("schemaNames");  
            // Only samples with a non-empty schemaNames attribute get an entry, keyed by sample id
            // alone, so equal sample ids in different sets overwrite each other.
            if(ArgoUtils.isNotEmpty(schemaNames)){
                _schemaNames.put(sampleId,schemaNames);
            }  
            addChildNode(childNode, sampleId, sampleId);            
        }
      }
    }
  }
  
  private Set<String> getExtensionSamplesLibraryNames(String inNamePattern) {
    Set<String> extensionSamplesNames = new TreeSet<>();
    UserContext uc = getRequestContext().getUserContext();
    // Selects only the name of library-type extensions whose name matches the LIKE pattern,
    // limited to the user's effective scope; with "ArgoServiceSamples%.xml" a name such as
    // "ArgoServiceSamplesCustom.xml" matches.
    DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                     .addDqField(ExtensionField.EXT_NAME)
                     .addDqPredicate(PredicateFactory.like(ExtensionField.EXT_NAME, inNamePattern))
                     .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, FrameworkExtensionTypes.LIBRARY.getTypeId()))
                     .addDqPredicate(ScopedQueryUtils.getEntityPredicateForEffectiveScope(uc.getScopeCoordinate(), ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY));
    BizResponse bizResponse = CrudDelegate.doDomainQuery(uc, dq);
    QueryResult result = bizResponse.getQueryResult();
    // Walks results up to the total result count, and the TreeSet drops duplicate names while
    // sorting them.
    for (int i = 0; i < result.getTotalResultCount(); i++) {
        ValueHolder extVao = result.getValueHolder(i);
        extensionSamplesNames.add((String)extVao.getFieldValue(ExtensionField.EXT_NAME));
    }
    return extensionSamplesNames;
  }


  private void addResponseChildNodes(BaseTreeNode inResponseNode) {
    _resultNode = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE));
    // Result-zero sits under the result node rather than directly under the response node.
    _resultZeroNode = addChildNode(_resultNode, ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_RESULT_0_NODE));
    _statusNode = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_STATUS_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_STATUS_NODE));
    _payload = addChildNode(inResponseNode, ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE, getTranslation(ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE));
  }

  // Each widget getter looks the widget up on the form by its metafield each time instead of
  // caching it.
  public ICarinaWidget getRequestAreaWidget() {
    return getFormWidget(ArgoGuiMetafield.REQUEST_MESSAGE_FIELD);
  }

  public ICarinaWidget getErrorDetailsWidget() {
    return getFormWidget(ArgoGuiMetafield.ARGO_SERVICE_TESTER_ERROR_DETAILS_TABLE_KEY);
  }

  public ICarinaWidget getResponseAreaWidget() {
    return getFormWidget(ArgoGuiMetafield.RESPONSE_MESSAGE_FIELD);
  }

  public ICarinaWidget getPayloadAreaWidget() {
    return getFormWidget(ArgoGuiMetafield.PAYLOAD_MESSAGE_FIELD);
  }

  public ICarinaWidget getQueryResultAreaWidget() {
    return getFormWidget(ArgoGuiMetafield.QUERY_RESULT_MESSAGE_FIELD);
  }
  // Null whenever setPanelController has found no controller.
  @Nullable
  public ArgoserviceTesterDetailsFormController getDetailsFormController() {
    return _panelController == null ? null : _panelController.getArgoserviceTesterDetailsFormController();
  }
  // Maps a sample id to the raw schemaNames attribute text collected while building the request
  // branch.
  public Map getSchemaNames(){
      return _schemaNames;
  }
  public BaseTreeNode getRequestNode() {
    return _requestNode;
  }

  public BaseTreeNode getResponseNode() {
    return _responseNode;
  }

  public  BaseTreeNode getStatusNode(){
    return _statusNode;
  }

  public BaseTreeNode getPayloadNode() {
    return _payload;
  }

  public BaseTreeNode getResultNode() {
    return _resultNode;
  }


  public  BaseTreeNode getResultZeroNode(){
    return _resultZeroNode;
  }


  // These setters only store text; the matching area shows it the next time its node is selected
  // through setNodeValue.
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
  public void setResultNodeValue(String inRequestNodeValue) {
    this._resultNodeValue = inRequestNodeValue;
  }

  public void setResultZeroNodeValue(String inResultZeroNodeValue) {
    this._resultZeroNodeValue = inResultZeroNodeValue;
  }

  // The map is kept and returned as given, without a copy.
  public void setErrorMessages(Map<String, String> inErrorMessagesMap) {
    this._errorMessagesMap = inErrorMessagesMap;
  }

  public Map<String, String> getErrorMessagesMap() {
    return _errorMessagesMap;
  }

  public String getResponseNodeValue() {
    return _responseNodeValue;
  }

  // Filled during tree builds and never cleared.
  private Map _schemaNames = new HashMap();
  private ICarinaWidget _requestAreaWidget;
  private ICarinaWidget _responseAreaWidget;
  private ICarinaWidget _payloadAreaWidget;
  private ICarinaWidget _queryResultAreaWidget;
  // Set id to an ordered map of sample id to trimmed sample XML, rebuilt on each tree build.
  private Map<String, Map<String, String>> _samplesMap;
  private BaseTreeNode _rootNode;
  private BaseTreeNode _requestNode;
  private BaseTreeNode _responseNode;
  private BaseTreeNode _resultNode;
  private BaseTreeNode _resultZeroNode;
  private BaseTreeNode _statusNode;
  private BaseTreeNode _payload;

  // Text for the request area; it is replaced whenever a sample leaf is selected.
  private String _requestNodeValue;
  private String _responseNodeValue;
  private String _statusNodeValue;
  private String _payloadNodeValue;
  private String _resultZeroNodeValue;
  private String _resultNodeValue;
  private ArgoserviceTesterPanelController _panelController;
  // Last node taken from the tree widget in onTreeNodeSelected; null until the first selection.
  private ITreeNode _selectedTreeNode;
  private Map<String, String> _errorMessagesMap;
  // Name given to the tree widget each time getTreeWidget is called.
  private static final String TREE_NAME = "argoServiceTester";
}
