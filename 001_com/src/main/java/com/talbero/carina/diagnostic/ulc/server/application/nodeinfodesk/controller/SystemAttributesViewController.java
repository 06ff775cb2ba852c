/*
 * Builds and shows a non-modal diagnostics dialog for one node: a tree of active MBeans beside a
 * read-only text area, with refresh and save buttons below. Selecting an MBean shows its local
 * description, while selecting one of its metafields fetches that attribute's value from the node
 * through the remote facade. The last bean, field and request time are kept in fields, which the
 * refresh and save buttons read to repeat or store the last attribute result. The dialog is built
 * lazily on the first show and reused afterwards.
 */
package com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.controller;

import com.talbero.carina.diagnostic.management.DiagnosticsMBeanUtils;
import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view.MBeanNavigationTree;
import com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view.MBeanTreeNode;
import com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view.MetafieldTreeNode;
import com.talbero.framework.SystemField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaSaveTextFileHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class SystemAttributesViewController {
    

    public SystemAttributesViewController(Serializable inNodeId){
        _nodeId = inNodeId;
        // The node name is read once from the NodeConfig entity and used in the dialog title, the
        // text header and saved file names.
        _nodeName = (String)ViewHelper.getEntityFieldValue("NodeConfig", inNodeId, SystemField.NODECFG_NODE_NAME);
    }

    public void show() {

        // Calling show again re-shows the same dialog with its current state rather than building
        // a new one.
        initIfNeeded();
        _dialog.setModal(false);
        _dialog.setVisible(true);

    }

    private void initIfNeeded() {
        if (_dialog != null) {
            return; // Already done
        }

        ULCBoxPane mainPane = new ULCBoxPane(false);
        mainPane.setPreferredSize(new Dimension(660, 700));

        // ----- the NavigationTree -----
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), ICarinaMBean.class);
        // drop MBeans that are not active
        beanNames = DiagnosticsMBeanUtils.removeInactiveMBeans(beanNames);
        MBeanNavigationTree typeNavigationTree = new MBeanNavigationTree(beanNames);
        ULCTree tree = typeNavigationTree.getTree();
        tree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
            protected void safeValueChanged(TreeSelectionEvent inEvent) {
                TreePath path = inEvent.getPath();
                Object leaf = path.getLastPathComponent();
                if (leaf instanceof MetafieldTreeNode) {
                    MetafieldTreeNode metafieldNode = (MetafieldTreeNode)leaf;
                    // A metafield node's parent is its MBean node, which supplies the bean id for
                    // the remote lookup.
                    MBeanTreeNode parent = (MBeanTreeNode)metafieldNode.getParent();
                    changeAttribute(parent.getBeanId(), metafieldNode.getField());
                }
                else if (leaf instanceof MBeanTreeNode) {
                    MBeanTreeNode beanNode = (MBeanTreeNode)leaf;
                    changeBeanNode(beanNode.getBeanId());
                }
            }
        });
        tree.setBorder(BorderFactory.createBevelBorder(1));
        mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCScrollPane(tree));

        // ----- the TextPane on its right -----
        ULCTextArea textArea = new ULCTextArea(300, 0);
        textArea.setEnabled(true);
        // The text area only displays results; it is enabled but not editable.
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setDisabledTextColor(Color.darkGray);
        ULCScrollPane scrollPane = new ULCScrollPane();
        scrollPane.setViewPortView(textArea);
        scrollPane.setMinimumSize(new Dimension(300, 0));

        mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);
        _areaWidget = textArea;

        // ----- the Dialog title -----
        String title = "Diagnostics View for " + _nodeName;

        // ---- the two buttons at the bottom ---

        ULCBoxPane buttonPane = createButtonPanel();

        // ----- puts it together in the dialog ------
        ULCBoxPane topbottomPane = new ULCBoxPane(true);
        topbottomPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, mainPane);
        topbottomPane.add(buttonPane);

        _dialog = ViewHelper.createDialog(topbottomPane, title, true);
    }

    private ULCBoxPane createButtonPanel() {

        ULCBoxPane buttonPane = new ULCBoxPane(false, 2);

        ULCButton refreshButton = new ULCButton(FrameworkIcons.REFRESH_16x16_NORMAL.getIcon());
        refreshButton.setName("refresh");
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, refreshButton);
        refreshButton.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(ActionEvent inEvent) {
                // Refresh only repeats an attribute request; after a bean node is chosen
                // _lastFieldId is null and the button does nothing.
                if (_lastFieldId != null && _lastBeanId != null) {
                    changeAttribute(_lastBeanId, _lastFieldId);
                }
            }
        });

        ULCButton saveButton = new ULCButton(FrameworkIcons.SAVE_16x16_NORMAL.getIcon());
        saveButton.setName("save");
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, saveButton);
        saveButton.addActionListener(new AbstractCarinaSaveTextFileHandler() {
            protected String getTextToSave() {
                return _areaWidget.getText();
            }

            protected String getFileName() {
                // SDF is static and SimpleDateFormat is not thread-safe, so formatting is
                // synchronized on it.
                synchronized (SDF) {
                    // The file name is the field, the node name and the time of the last request
                    // as year, month, day, underscore, hour and minute, ending in .txt.
                    return _lastFieldId + "_" + _nodeName + "_" + SDF.format(_lastRequestTime) + ".txt";
                }
            }

            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // Saving is skipped unless an attribute result is shown, so the field and request
                // time used in the file name are set.
                if (_lastFieldId != null && _lastBeanId != null) {
                    super.safeActionPerformed(inEvent);
                }
            }
        });

        return buttonPane;
    }


    private void changeBeanNode(@NotNull String inBeanId)  {
        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
        // Choosing a bean clears the field and time, which turns refresh and save into no-ops
        // until an attribute is chosen.
        _lastBeanId = inBeanId;
        _lastFieldId = null;
        _lastRequestTime = null;
        ICarinaMBean bean = (ICarinaMBean)PortalApplicationContext.getBean(inBeanId);
        // The description comes from the local bean, not from the remote node.
        _areaWidget.setText(bean.getDescription());

    }

    private void changeAttribute(@NotNull String inBeanId, @NotNull MetafieldId inField)  {
        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Here remote call to Node to find the attribute
        String attributeValue = remoteNodeBizDelegate.getBeanAttribute(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(),
                mc, _nodeId, inBeanId, inField);

        // Messages from the remote call are shown in a dialog, but the text area is still updated
        // with whatever value came back.
        if(mc.containsMessage()){
            MessageDialog.showMessageDialog(mc, null, null);
        }
        // The text is the node name, a dash, the current time, a blank line, then the attribute
        // value.
        StringBuilder buf = new StringBuilder(_nodeName).append(  " - " + new Date().toString() +"\n\n");
        buf.append(attributeValue);

        _lastBeanId = inBeanId;
        _lastFieldId = inField;
        // This time is taken separately from the one in the header and is the one the save file
        // name uses.
        _lastRequestTime = new Date();

        _areaWidget.setText(buf.toString());


    }

    /**
     * Identifies the node for every remote attribute request.
     */
    private final Serializable _nodeId;
    private final String _nodeName;
    /**
     * Last selection state shared between the tree listener and the refresh and save buttons.
     */
    private String _lastBeanId;
    private MetafieldId _lastFieldId;
    private Date _lastRequestTime;
    private ULCTextArea _areaWidget;


    /**
     * Shared by all instances, hence the synchronized use in the save handler.
     */
    private static final DateFormat SDF = new SimpleDateFormat("yyyyMMdd'_'HHmm");

    /**
     * Null until initIfNeeded first runs, so it doubles as the built-once flag.
     */
    private ULCDialog _dialog;


}
