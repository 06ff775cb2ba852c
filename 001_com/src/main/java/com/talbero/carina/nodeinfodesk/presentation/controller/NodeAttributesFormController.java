/*
 * Shows the diagnostic MBean attributes of one node in a tree beside a text area. createNodeTree
 * builds a root labelled with the diagnostics translation, one child per active ICarinaMBean bean,
 * and one grandchild per attribute name. Selecting an attribute node asks the node, through the
 * remote facade, for that value and writes it under a node-name and timestamp header into the
 * message-field widget; selecting a bean node shows the bean's description instead. The last bean
 * and field fetched are remembered so the refresh button can repeat the fetch, and the save button
 * downloads the area's text as a .txt file. configure dereferences the buttons, so initForm must
 * have created them first.
 */
package com.talbero.carina.nodeinfodesk.presentation.controller;

import com.talbero.carina.diagnostic.management.DiagnosticsMBeanUtils;
import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonPlacementEnum;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class NodeAttributesFormController extends AbstractTreeAwareFormController {

  private static final Logger LOGGER = Logger.getLogger( NodeAttributesFormController.class );

  // Panel buttons
  private CarinaButton _refreshButton;
  private CarinaButton _saveFileButton;

  /**
   * Gkey of the NodeConfig entity this form was opened on; set in configure and sent with every
   * remote attribute request.
   */
  private Serializable _nodeId;
  private String _nodeName;
  /**
   * Set together by changeAttribute after each fetch; refresh acts only when both are non-null, so
   * it does nothing until an attribute node has been selected once.
   */
  private String _lastBeanId;
  private MetafieldId _lastFieldId;
  /**
   * Message-field widget holding the shown text; it is looked up again on every tree selection.
   */
  private ICarinaWidget _areaWidget;

  @Override
  public String createFormViewTitle() {
    // Appends the node's name to the inherited title, for example "Attributes" plus node "nodeA"
    // gives "Attributes nodeA".
    String title = super.createFormViewTitle();
    return title + " " + FrameworkPresentationUtils.getEntityFieldValue("NodeConfig",
                                                                        getEntityGkey(),
                                                                        SystemField.NODECFG_NODE_NAME);
  }

  @Override
  public boolean initForm() {
    _refreshButton  = PresentationViewHelper.createButton(null, FrameworkIcons.REFRESH_16x16_NORMAL);
    _saveFileButton = PresentationViewHelper.createSaveButton();
    return super.initForm();
  }

  @Override
  protected void configure() {
    super.configure();

    _nodeId = getEntityGkey();
    // The NODECFG_NODE_NAME value is cast to String and becomes the first line of every attribute
    // display.
    _nodeName = (String) FrameworkPresentationUtils.getEntityFieldValue("NodeConfig",
                                                                        _nodeId,
                                                                        SystemField.NODECFG_NODE_NAME);

    _refreshButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        // Re-reads the same attribute from the node, so the header timestamp and the value are
        // both refreshed.
        if (_lastFieldId != null && _lastBeanId != null)
          changeAttribute(_lastBeanId, _lastFieldId);
      }
    });
    _saveFileButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        Object fcConfig = createFileChooserConfig(FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
        FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {

          @Override
          protected byte[] prepareData() {
            // With no widget or an empty value the handler sends a zero-byte file; otherwise the
            // text is encoded with the platform default charset.
            if (_areaWidget != null && _areaWidget.getValue() != null) {
              return _areaWidget.getValue().toString().getBytes();
            }
            return new byte[0];
          }

          @Override
          protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {}
        }, fcConfig);
      }
    });

    // Default Logs Area
    _areaWidget = getFormWidget(FrameworkGuiMetafield.MESSAGE_FIELD);
    // The widget may be absent from the form, so the style class is set only when it exists.
    if (Objects.nonNull(_areaWidget)) {
      _areaWidget.setCssClass("info-summary-box");
    }

  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    if (getRefreshButton() != null) {
      // Refresh goes to the left pane and save to the right; each is added only if initForm
      // created it.
      getFormButtonView().addButton(FrameworkUserActions.REFRESH, getRefreshButton(), FormButtonPlacementEnum.LEFT_PANE);
    }
    if (getSaveFileButton() != null) {
      getFormButtonView().addButton(FrameworkUserActions.SAVE, getSaveFileButton(), FormButtonPlacementEnum.RIGHT_PANE);
    }
  }

  @Override
  protected void addDefaultButtons() {
    //We add buttons explicitly in configureButtonPane so to override.
  }

  /**
   * The chooser is filtered to the single ".txt" extension and titled with the given property key.
   */
  private static Object createFileChooserConfig(PropertyKey inDialogTitle) {
    String [] fileExtensions = new String[]{".txt"};
    return FileChooserHelper.getFilteredFileChooser(inDialogTitle, fileExtensions);
  }

  public CarinaButton getRefreshButton() {
    return _refreshButton;
  }

  public CarinaButton getSaveFileButton() {
    return _saveFileButton;
  }

  @Override
  protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
    try {
      ITreeNode treeNode = this.getTreeWidget().getSelectedNode();
      _areaWidget = getFormWidget(FrameworkGuiMetafield.MESSAGE_FIELD);

      // For an attribute node the parent is the bean node, whose data value is the bean id used to
      // look the bean up.
      if (treeNode instanceof MetafieldTreeNode) {
        MetafieldTreeNode attributeNode = (MetafieldTreeNode)treeNode;
        changeAttribute(attributeNode.getParent().getValue().toString(), attributeNode.getField());
      }
      // Show the bean description when a bean node is selected
      else {
        ICarinaMBean bean = null;
        // The root's data is the empty string, so selecting the root shows nothing; only bean
        // nodes reach the lookup.
        if (treeNode != null && StringUtils.isNotEmpty(treeNode.getValue().toString())) {
          bean = (ICarinaMBean) PortalApplicationContext.getBean(treeNode.getValue().toString());
          _areaWidget.setValue(bean.getDescription());
        }
      }
    }
    catch (Exception e) {
      // Any exception, including a failed cast or a failed remote call, is turned into a
      // BizFailure carrying a compact stack trace.
      throw BizFailure.create(CarinaUtils.getCompactStackTrace(e));
    }
  }

  private void changeAttribute(@NotNull String inBeanId, @NotNull MetafieldId inField) {
    INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    String attributeValue = remoteNodeBizDelegate.getBeanAttribute(FrameworkPresentationUtils.getUserContext(), mc,
                                                            _nodeId, inBeanId, inField);
    // Messages are shown to the user but the method goes on, so whatever value came back is still
    // displayed.
    if (mc.containsMessage()) {
      MessageDialog.showMessageDialog(mc, null, null);
    }
    // The text reads as node name, " - ", the current date, a blank line, then the value, for
    // example "nodeA - <date>" followed by the attribute text.
    StringBuilder buf = new StringBuilder(_nodeName).append(" - " + new Date().toString() + "\n\n");
    buf.append(attributeValue);

    // Stored only after the fetch returns, so an exception from the facade leaves the previous
    // refresh target unchanged.
    _lastBeanId = inBeanId;
    _lastFieldId = inField;
    _areaWidget.setValue(buf.toString());
  }

  @Override
  protected ITreeNode createNodeTree() {
    String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), ICarinaMBean.class);
    // Only the bean names left after inactive MBeans are removed get tree nodes.
    beanNames = DiagnosticsMBeanUtils.removeInactiveMBeans(beanNames);
    // Root data is the empty string, which onTreeNodeSelected treats as nothing to show.
    BaseTreeNode rootNode = new BaseTreeNode("", FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_DIAGNOSTICS), 0, null);

    // bean metafield name as data, bean metafield name as label, level,
    // parent tree node. Bean > metafield[]
    for (String beanId : beanNames) {

      try {
        // A bean that fails to load or to list its attributes is logged and skipped; its node is
        // added to the root only after all its children were built, so no half-filled bean node
        // appears.
        ICarinaMBean mbean = (ICarinaMBean) PortalApplicationContext.getBean(beanId);
        BaseTreeNode beanTreeNode = new BaseTreeNode(beanId, beanId, 1, rootNode);
        for (String field : mbean.getAttributeNames()) {
          // The attribute name becomes the MetafieldId stored as node data and is also used as the
          // label.
          MetafieldTreeNode child = new MetafieldTreeNode(MetafieldIdFactory.valueOf(field), field, 2, beanTreeNode);
          beanTreeNode.addChild(child);
        }

        rootNode.addChild(beanTreeNode);
      }
      catch (Exception e) {
        LOGGER.error(beanId + " bean failed loading due to: " + e);
      }
    }
    return rootNode;
  }

  /**
   * Tree node that keeps its MetafieldId typed, so the selection handler can pass it straight to
   * changeAttribute.
   */
  public static class MetafieldTreeNode extends BaseTreeNode {
    private final MetafieldId _field;

    public MetafieldTreeNode(@NotNull MetafieldId inMetafield, String inLabel, int inLevel, ITreeNode inParent) {
      super(inMetafield, inLabel, inLevel, inParent);
      _field = inMetafield;
    }

    public MetafieldId getField() {
      return _field;
    }
  }

}
