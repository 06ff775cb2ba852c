/*
 * A lazily built server-side panel for composing web service test requests and inspecting their
 * responses. prepareComponent builds every widget once, and each public getter or setter calls
 * initIfNeeded first so the fields exist before use. The layout puts a URL and credentials form
 * with the action buttons at the top, and below it a split pane with a navigation tree on the left
 * and a card pane on the right. The tree's request branch is filled from a sample XML file that
 * also fills _samples and _schemaNames. A caller passes a selected node to getDetailPane, which
 * returns the pane to show and records the matching key in _selectedNode. The caller then hands
 * that pane to setDetailPane, which shows it as a card.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.ulc.server.application.view.component.GenericWebserviceMessageTableModel;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCSplitPane;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Color;
import com.solvozo.container.servlet.application.ServletContainerContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * All widget fields stay null until prepareComponent runs. The buttons, fields and tree are handed
 * out through getters so other code can read the inputs and react to the buttons.
 */
public class GenericWebserviceTesterView extends AbstractLazyPanel {

    /**
     * Read-only area for the first query result, shown under the result 0 node.
     */
    private ULCTextArea _queryResultTextArea;
    private ULCTextArea _responseTextArea;
    /**
     * Read-only payload area, filled through setPayload and shown under the payload node.
     */
    private ULCTextArea _payloadTextArea;
    /**
     * The only editable text area, holding the request XML the user types or picks from a sample.
     */
    private ULCTextArea _requestTextArea;

    /**
     * Right side of the split pane; setDetailPane adds each detail pane as a card under a name and
     * selects it.
     */
    private ULCCardPane _responseCardPane;
    /**
     * Holder for the message table; addMessageTable empties it and puts in a fresh table each
     * time.
     */
    private ULCBoxPane _messageTablePane;

    private ULCTextField _urlTextField;
    private ULCTextField _userIdTextField;
    private ULCPasswordField _passwordTextField;
    private ULCTextField _scopeTextField;
    private ULCTextField _handlerTextField;
    private ULCButton _sendExternalRequestButton;
    private ULCButton _sendScriptRequestButton;
    private ULCButton _sendBasicRequestButton;
    private ULCButton _sendGenericRequestButton;
    private CarinaButton _helpButton;
    private ULCButton _exportXsdButton;
    private ULCTextField _statusTextField;
    private ULCBorderLayoutPane _emptyPane;
    /**
     * Maps each sample-set id to a LinkedHashMap of sample id to trimmed sample text, so both
     * levels keep file order.
     */
    private Map _samples;

    /**
     * Like every getter here that calls initIfNeeded, this builds the panel on first access rather
     * than returning null.
     */
    public ULCTextArea getXmlRequestTextArea() {
        initIfNeeded();
        return _requestTextArea;
    }

    public ULCTextField getUrlTextField() {
        initIfNeeded();
        return _urlTextField;
    }

    public void setQueryResult(String inQueryResult) {
        initIfNeeded();
        _queryResultTextArea.setText(inQueryResult);
    }

    /**
     * Errors go into the response area, so they replace whatever response text was shown before.
     */
    public void setError(String inErrMsg) {
        initIfNeeded();
        _responseTextArea.setText(inErrMsg);
    }

    public void setStatus(String inStatus) {
        initIfNeeded();
        _statusTextField.setText(inStatus);
    }

    public void setPayload(String inPayload) {
        initIfNeeded();
        _payloadTextArea.setText(inPayload);
    }

    /**
     * Order matters: the text areas and buttons must exist before initWidgetStyle and urlPane use
     * them, and _messageTablePane must exist before addMessageTable calls removeAll on it.
     */
    @Override
    protected void prepareComponent() {
        _responseCardPane = new ULCCardPane();
        _statusTextField = new ULCTextField();
        _requestTextArea = createNamedTextArea("request");
        _sendBasicRequestButton = ViewHelper.createButton(ArgoPropertyKeys.WEB_SRVC_ACTION_SEND_BASIC, null);
        _sendExternalRequestButton = ViewHelper.createButton(ArgoPropertyKeys.WEB_SRVC_ACTION_SEND_EXTERNAL, null);
        _sendGenericRequestButton = ViewHelper.createButton(ArgoPropertyKeys.WEB_SRVC_ACTION_SEND_GENERIC, null);
        _sendScriptRequestButton = ViewHelper.createButton(ArgoPropertyKeys.WEB_SRVC_ACTION_SEND_SCRIPT, null);
        _helpButton = PresentationViewHelper.createHelpButton();
        _exportXsdButton = ViewHelper.createButton(ArgoPropertyKeys.WEB_SRVC_ACTION_EXPORT_XSD, null);
        _payloadTextArea = createNamedTextArea("payload");
        _responseTextArea = createNamedTextArea("response");
        _queryResultTextArea = createNamedTextArea("queryResult");

        BaseConfigurationProperties configProps = (BaseConfigurationProperties) Roastery.getBean("ConfigurationProperties");
        // Without a current servlet request the URL field starts empty. Otherwise the service path
        // is appended to the request URL cut at its last slash, so a request URL ending in
        // ".../app/ulc" gives ".../app/services/argoservice".
        String defaultUrl = getApplicationUrl() == null ? null : getApplicationUrl() + ARGO_SERVICE_URL;
        _urlTextField = new ULCTextField(defaultUrl);
        _urlTextField.setName("URL");

        _passwordTextField = new ULCPasswordField();
        _passwordTextField.setName("Password");

        UserContext userContext = getUlcRequestContext().getUserContext();
        // Pre-fills the user name with the id of the logged-in user from the request context.
        _userIdTextField = new ULCTextField(userContext.getUserId());
        _userIdTextField.setName("UserName");

        ICarinaWidget scopeWidget = PresentationViewHelper.createDefaultWidget(ArgoBizMetafield.WEB_SRVC_SCOPE);
        // The cast assumes the scope metafield's default widget wraps a ULCTextField; any other
        // native component throws ClassCastException here.
        _scopeTextField = (ULCTextField) scopeWidget.getNativeComponent();
        _scopeTextField.setName("Scope");

        _handlerTextField = new ULCTextField();
        _handlerTextField.setName("Handler");

        _emptyPane = new ULCBorderLayoutPane();

        _tree = createTree();

        _messageTablePane = new ULCBoxPane();

        // Starts with an empty message model so the status pane shows a blank table until a caller
        // supplies real messages.
        GenericWebserviceMessageTableModel emptyMsgTableModel = new GenericWebserviceMessageTableModel();
        addMessageTable(emptyMsgTableModel);

        HelpManager.getHelp().enableHelpOnButton((ULCAbstractButton) _helpButton.getAdapterButton(), "ARG160");
        initWidgetStyle();

        ULCScrollPane scrollPane = new ULCScrollPane(_tree);
        ULCSplitPane splitPane = new ULCSplitPane(ULCSplitPane.HORIZONTAL_SPLIT, scrollPane, _responseCardPane);
        // The tree gets 35 percent of the width and the detail cards the rest.
        splitPane.setDividerLocation(.35);

        ULCBorderLayoutPane webserviceUIPane = new ULCBorderLayoutPane();
        webserviceUIPane.add(urlPane(), ULCBorderLayoutPane.NORTH);
        webserviceUIPane.add(splitPane, ULCBorderLayoutPane.CENTER);

        _component = webserviceUIPane;
    }

    private ULCTextArea createNamedTextArea(String inName) {
        ULCTextArea area = new ULCTextArea();
        area.setName(inName);
        return area;
    }

    private void initWidgetStyle() {
        _statusTextField.setEditable(false);
        _statusTextField.setBackground(ColorHelper.convertColorFromName(WHITE_COLOR));
        // Only the request area is editable, and it starts with a translated prompt text; the
        // other three start empty.
        initScrollingTextArea(_requestTextArea, true, getTranslation(ArgoPropertyKeys.WEB_SRVC_ENTER_XML));
        initScrollingTextArea(_responseTextArea, false, "");
        initScrollingTextArea(_payloadTextArea, false, "");
        initScrollingTextArea(_queryResultTextArea, false, "");
    }

    private void initScrollingTextArea(ULCTextArea inTextArea, boolean inEditable, String inText) {
        inTextArea.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        inTextArea.setLineWrap(true);
        inTextArea.setEditable(inEditable);
        inTextArea.setAutoscrolls(true);
        inTextArea.setText(inText);
        inTextArea.setBackground(ColorHelper.convertColorFromName(WHITE_COLOR));
    }
    
    /**
     * Matches the translated label of the key against each node's toString. It checks each
     * first-level node and then that node's direct children before moving to the next first-level
     * node, and returns the first hit. Deeper nodes are never searched, so the sample leaves
     * (root, request, set, sample) are not reached. Returns null when nothing matches.
     */
    public ITreeNode getNode(ITreeModel inModel, PropertyKey inNodePropKey) {
        ITreeNode nodeFound = null;
        ITreeNode rootNode = (ITreeNode) inModel.getRoot();
        int rootNodeCount = rootNode.getChildCount();
        for (int i = 0; i < rootNodeCount; i++) {
            DefaultMutableTreeNode firstLevelChildNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            if (getTranslation(inNodePropKey).equals(firstLevelChildNode.toString())) {
                return firstLevelChildNode;
            }
            int childNodeCount = firstLevelChildNode.getChildCount();
            for (int j = 0; j < childNodeCount; j++) {
                DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) firstLevelChildNode.getChildAt(j);
                if (getTranslation(inNodePropKey).equals(childNode.toString())) {
                    return childNode;
                }
            }
        }
        return nodeFound;
    }
    
    /**
     * Builds the request/response tree with single selection and a per-node popup renderer.
     */
    private ULCTree createTree() {
        ULCTree tree = new ULCCarinaTree();
        tree.setName("requestResponse");
        ITreeNode root = createTreeModel();

        tree.setModel(new DefaultTreeModel(root));
        tree.setComponentPopupMenu(new ULCPopupMenu());
        tree.setComponentPopupMenu(new ULCPopupMenu());
        // single selection
        tree.getSelectionModel().setSelectionMode(1);

        ULCCarinaTree.NodeSpecificPopupTreeCellRenderer treeCellRenderer = new ULCCarinaTree.NodeSpecificPopupTreeCellRenderer();
        tree.setCellRenderer(treeCellRenderer);
        tree.setShowsRootHandles(true);
        // The root stays hidden, so the request and response nodes appear as the top level, each
        // with an expand handle.
        tree.setRootVisible(false);

        return tree;
    }

    /**
     * Builds the request branch from the sample file and the fixed response branch. It fills
     * _samples and _schemaNames as a side effect, so those maps are only populated once the panel
     * has been built.
     */
    private ITreeNode createTreeModel() {
        DefaultMutableTreeNode treeNodeRoot = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_ROOT_NODE);

        _requestNode = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE);
        treeNodeRoot.add(_requestNode);

        // The sample file is read on each tree build.
        Document samples = XmlUtil.load("WEB-INF/ArgoWebserviceSamples.xml");
        _samples = new LinkedHashMap();
        for (Iterator setItr = samples.getRootElement().getChildren("sample-set").iterator(); setItr.hasNext();) {
            Element eSampleSet = (Element) setItr.next();
            String setId = eSampleSet.getAttributeValue("id");
            // Sample-set and sample nodes are labelled with their raw ids, untranslated, which
            // getDetailPane later uses as lookup keys.
            DefaultMutableTreeNode sampleSetNode = createDefaultMutableTreeNode(setId);
            _requestNode.add(sampleSetNode);

            // Two sample-sets with the same id get separate tree nodes but share one sample map,
            // so a sample id repeated across them keeps only the later text.
            Map sampleMap = (Map) _samples.get(setId);
            if (sampleMap == null) {
                sampleMap = new LinkedHashMap();
                _samples.put(setId, sampleMap);
            }

            for (Iterator sampleItr = eSampleSet.getChildren("sample").iterator(); sampleItr.hasNext();) {
                Element eSample = (Element) sampleItr.next();
                String sampleId = eSample.getAttributeValue("id");
                // The trimmed element text is what later goes into the request area when the
                // sample's leaf is selected.
                sampleMap.put(sampleId, eSample.getTextTrim());

                // Schema names are keyed by sample id alone, so equal sample ids in different sets
                // overwrite each other here.
                String schemaNames = eSample.getAttributeValue("schemaNames");
                if (ArgoUtils.isNotEmpty(schemaNames)) {
                    _schemaNames.put(sampleId, schemaNames);
                }

                DefaultMutableTreeNode sampleNode = createDefaultMutableTreeNode(sampleId);
                sampleSetNode.add(sampleNode);
            }
        }

        // The response branch is fixed: Results with Result 0 under it, then Status and Payload,
        // all labelled by translation.
        DefaultMutableTreeNode responseNode = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
        treeNodeRoot.add(responseNode);

        DefaultMutableTreeNode resultsNode = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE);
        responseNode.add(resultsNode);

        DefaultMutableTreeNode result0Node = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_RESULT_0_NODE);
        resultsNode.add(result0Node);

        DefaultMutableTreeNode statusNode = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_STATUS_NODE);
        responseNode.add(statusNode);

        DefaultMutableTreeNode payloadNode = createDefaultMutableTreeNode(ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE);
        responseNode.add(payloadNode);

        return treeNodeRoot;
    }

    /**
     * Overload for fixed nodes, whose labels come from translating the key.
     */
    private DefaultMutableTreeNode createDefaultMutableTreeNode(PropertyKey inNodeNamePropKey) {
        return createDefaultMutableTreeNode(getTranslation(inNodeNamePropKey));
    }

    /**
     * Overload for the sample nodes, whose labels are used exactly as given.
     */
    private DefaultMutableTreeNode createDefaultMutableTreeNode(String inNodeName) {
        return new DefaultMutableTreeNode(inNodeName);
    }

    private String getTranslation(PropertyKey inKey) {
        return ViewHelper.getTranslation(inKey);
    }

    /**
     * The same empty pane instance is returned for every node that has no detail of its own.
     */
    public ULCComponent blankPane() {
        return _emptyPane;
    }

    /**
     * Adds the pane as a new card on each call and then makes it the visible one.
     */
    public void setDetailPane(ULCComponent inComponent, String inPanelName) {
        _responseCardPane.addCard(inPanelName, inComponent);
        _responseCardPane.setSelectedName(inPanelName);
    }

    /**
     * Wraps the text area in a scroll pane that fills the box, with a 22-pixel filler beneath it.
     * A new wrapper is built on each call around the same shared text area.
     */
    private ULCComponent createScrollingTextArea(ULCTextArea inTextArea) {
        ULCBoxPane pane = new ULCBoxPane(1, 3);
        ULCScrollPane scrollPane = new ULCScrollPane(inTextArea);
        scrollPane.setHorizontalScrollBarPolicy(31);
        scrollPane.setVerticalScrollBarPolicy(20);
        pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);
        pane.add(new ULCFiller(0, 22));
        return pane;
    }

    /**
     * Unlike the request and response views, the payload area is added without a scroll pane.
     */
    private ULCComponent payloadPane() {
        ULCBoxPane payLoadPane = new ULCBoxPane(1, 3);
        payLoadPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _payloadTextArea);
        payLoadPane.add(new ULCFiller(0, 22));
        return payLoadPane;
    }

    private ULCComponent queryResultPane() {
        ULCBoxPane queryResultPane = new ULCBoxPane(1, 3);
        queryResultPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _queryResultTextArea);
        queryResultPane.add(new ULCFiller(0, 22));
        return queryResultPane;
    }

    /**
     * Each of the five form rows is a 97-pixel strut, a right-aligned translated label and an
     * expanding field. A last row with an empty label carries the button bar, so every row fills
     * the three columns of the box.
     */
    private ULCComponent urlPane() {
        ULCBorderLayoutPane mainPane = new ULCBorderLayoutPane();
        ULCBoxPane urlBoxPane = new ULCBoxPane(3, 7);
        final int hGap = 97;
        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(getTranslation(ArgoPropertyKeys.WEB_SRVC_URL)));
        urlBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _urlTextField);
        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(getTranslation(ArgoPropertyKeys.WEB_SRVC_USERNAME)));
        urlBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _userIdTextField);
        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(getTranslation(ArgoPropertyKeys.WEB_SRVC_PASSWORD)));
        urlBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _passwordTextField);
        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(getTranslation(ArgoPropertyKeys.WEB_SRVC_SCOPE)));
        urlBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _scopeTextField);
        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(getTranslation(ArgoPropertyKeys.WEB_SRVC_HANDLER)));
        urlBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _handlerTextField);

        // Ten columns leave room beyond the six buttons added below.
        final int buttonColumns = 10;
        ULCBoxPane buttonPane = new ULCBoxPane(buttonColumns, 1);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _sendScriptRequestButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _sendBasicRequestButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _sendGenericRequestButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _sendExternalRequestButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, _exportXsdButton);
        buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, (ULCComponent) _helpButton.getAdapterButton());

        urlBoxPane.add(ULCFiller.createHorizontalStrut(hGap));
        urlBoxPane.add(ULCBoxPane.BOX_RIGHT_CENTER, new ULCLabel(""));
        urlBoxPane.add(ULCBoxPane.BOX_LEFT_CENTER, buttonPane);

        mainPane.add(new ULCFiller(25, 25), ULCBorderLayoutPane.NORTH);
        mainPane.add(urlBoxPane, ULCBorderLayoutPane.CENTER);
        mainPane.add(new ULCFiller(25, 20), ULCBorderLayoutPane.SOUTH);
        return mainPane;
    }

    /**
     * Status text on top, the current message table in the middle and a 24-pixel filler at the
     * bottom.
     */
    private ULCComponent statusPane() {
        ULCBorderLayoutPane statusPane = new ULCBorderLayoutPane();

        statusPane.add(_statusTextField, ULCBorderLayoutPane.NORTH);
        statusPane.add(_messageTablePane, ULCBorderLayoutPane.CENTER);
        statusPane.add(new ULCFiller(0, 24), ULCBorderLayoutPane.SOUTH);
        return statusPane;
    }

    /**
     * Gives every column a minimum width of 50. If those minimums add up to more than the client
     * screen width, auto-resize is turned off so the scroll pane scrolls sideways instead of
     * squeezing columns. For example, 30 columns need 1500 pixels, which is over a 1280-wide
     * screen, so auto-resize goes off. The new table replaces any earlier one in the holder.
     */
    public void addMessageTable(GenericWebserviceMessageTableModel inModel) {
        int screenWidth = ClientContext.getScreenWidth();
        ULCTable table = new ULCTable();
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        table.setCellSelectionEnabled(true);
        table.setModel(inModel);
        ULCScrollPane scrollpane = new ULCScrollPane(table);
        for (int i = table.getColumnCount(); i > 0; i--) {
            table.getColumnModel().getColumn(i - 1).setMinWidth(50);
        }
        if ((table.getColumnCount() * 50) > screenWidth) {
            table.setAutoResizeMode(ULCTable.AUTO_RESIZE_OFF);
        }
        _messageTablePane.removeAll();
        _messageTablePane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollpane);
    }

    /**
     * The fixed labels are tested first in this order, and each hit records its key in
     * _selectedNode. A sample node whose id equals one of those translated labels is therefore
     * treated as that fixed node.
     */
    public ULCComponent getDetailPane(DefaultMutableTreeNode inNode) {
        ULCComponent component;
        String nodeName = inNode.toString();
        if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE, inNode)) {
            component = createScrollingTextArea(_requestTextArea);
        } else if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE, inNode)) {
            component = createScrollingTextArea(_responseTextArea);
        } else if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_RESULTS_NODE, inNode)) {
            component = blankPane();
        } else if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_RESULT_0_NODE, inNode)) {
            component = queryResultPane();
        } else if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_STATUS_NODE, inNode)) {
            component = statusPane();
        } else if (checkAndSetNodeSelected(ArgoPropertyKeys.WEB_SRVC_PAYLOAD_NODE, inNode)) {
            component = payloadPane();
        } else if (inNode.isNodeAncestor(_requestNode)) {
            component = createScrollingTextArea(_requestTextArea);
            _selectedNode = ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE;
            if (inNode.getChildCount() == 0) {
                String sampleSetId = inNode.getParent().toString();
                Map samples = (Map) _samples.get(sampleSetId);
                if (samples != null) {
                    String sample = (String) samples.get(nodeName);
                    if (sample != null) {
                        _requestTextArea.setText(sample);
                    }
                }
            }
        } else {
            // Nodes outside both cases get the blank pane and leave _selectedNode at its previous
            // value.
            component = blankPane();
        }
        return component;
    }

    /**
     * Records the key only on a match, so in a chain of calls the first matching key is the one
     * kept.
     */
    public boolean checkAndSetNodeSelected(PropertyKey inNodePropertyKey, DefaultMutableTreeNode inNode) {
        boolean isSelected = checkNodeSelected(inNodePropertyKey, inNode);
        if (isSelected) {
            _selectedNode = inNodePropertyKey;
        }
        return isSelected;
    }

    /**
     * A node matches when its label equals the current translation of the key; the comparison is
     * exact and case-sensitive.
     */
    public boolean checkNodeSelected(PropertyKey inNodePropertyKey, DefaultMutableTreeNode inNode) {
        String nodeName = inNode.toString();
        boolean isSelected = getTranslation(inNodePropertyKey).equals(nodeName);
        return isSelected;
    }

    public ULCTree getTree() {
        initIfNeeded();
        return _tree;
    }

    public ULCButton getSendScriptRequestButton() {
        initIfNeeded();
        return _sendScriptRequestButton;
    }

    public ULCButton getSendBasicRequestButton() {
        initIfNeeded();
        return _sendBasicRequestButton;
    }

    public ULCButton getSendExternalRequestButton() {
        initIfNeeded();
        return _sendExternalRequestButton;
    }

    public ULCButton getSendGenericRequestButton() {
        initIfNeeded();
        return _sendGenericRequestButton;
    }

    public ULCButton getExportXsdButton() {
        initIfNeeded();
        return _exportXsdButton;
    }

    public ULCTextArea getResponseTextArea() {
        initIfNeeded();
        return _responseTextArea;
    }

    public ULCTextField getUserIdTextField() {
        initIfNeeded();
        return _userIdTextField;
    }

    public ULCTextField getScopeTextField() {
        initIfNeeded();
        return _scopeTextField;
    }

    public ULCTextField getHandlerTextField() {
        initIfNeeded();
        return _handlerTextField;
    }

    public void setScopeTextFieldValue(String inScope) {
        initIfNeeded();
        _scopeTextField.setValue(inScope);
    }

    public ULCTextField getPasswordTextField() {
        initIfNeeded();
        return _passwordTextField;
    }

    public ULCTextArea getQueryResultTextArea() {
        initIfNeeded();
        return _queryResultTextArea;
    }

    /**
     * No initIfNeeded here: returns null until getDetailPane has matched a node.
     */
    public PropertyKey getSelectedNode() {
        return _selectedNode;
    }

    /**
     * Returns the live map, which stays empty until the tree has been built.
     */
    public Map getSchemaNames() {
        return _schemaNames;
    }

    private ULCTree _tree;
    private Map _schemaNames = new HashMap();
    private DefaultMutableTreeNode _requestNode;
    private PropertyKey _selectedNode;

    private static final String ARGO_SERVICE_URL = "/services/argoservice";
    private static final String WHITE_COLOR = "floralwhite";

    /**
     * Cuts the current request URL at its last slash, so the final path segment is dropped.
     * Returns null when there is no current request.
     */
    public static String getApplicationUrl() {
        String url = null;
        HttpServletRequest request = ServletContainerContext.getRequest();
        if (request != null) {
            url = request.getRequestURL().substring(0, request.getRequestURL().lastIndexOf("/"));
        }
        return url;
    }

    /**
     * Uses _tree without initIfNeeded, so the panel must already be built. Returns null when
     * nothing is selected.
     */
    @Nullable
    public DefaultMutableTreeNode getSelectedTreeNode() {
        DefaultMutableTreeNode selectedNode = null;
        TreePath path = _tree.getSelectionPath();
        if (path != null && path.getPathCount() > 0) {
            selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
        }
        return selectedNode;
    }
}
