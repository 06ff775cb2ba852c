/*
 * Tests the reportable entity fields tree controller through the tree inside its scroll pane. Each
 * test builds a controller for a base entity, hands it one mocked field widget, then selects a
 * node by a dotted metafield id. One test checks that a repeated selection leaves the entity
 * node's child count unchanged; the other checks that expanding a different root child leaves the
 * widget's last value at the selected id.
 */
package com.talbero.argo.ulc.server.application.controller.tree;

import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.TreePath;

import java.util.Collections;

import org.easymock.Capture;
import org.easymock.EasyMock;

/**
 * Tests how the reportable fields tree loads the nodes on the path of a stored metafield id.
 */
public class ReportableEntityFieldsTreeControllerSaTestSuite extends UlcContextSaTestBase {

    public ReportableEntityFieldsTreeControllerSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Selecting a field whose entity node already holds its children must not add them again.
     */
    public void testSelectingFieldAgainAddsNoDuplicateNodes() {
        ReportableEntityFieldsTreeController controller = new ReportableEntityFieldsTreeController("Facility", false, null);
        IFormWidget widget = EasyMock.createNiceMock(IFormWidget.class);
        // Replayed with no expectations, so the nice mock answers every call with a default value.
        EasyMock.replay(widget);
        controller.setFieldWidgets(Collections.singletonList(widget));
        // The casts rely on the panel's component being a scroll pane whose viewport view is the
        // tree.
        ULCTree tree = (ULCTree) ((ULCScrollPane) controller.getPanel().getComponent()).getViewPortView();
        controller.selectTreeNodeForMetaFieldId("fcyComplex.cpxId");
        // The last path component is the cpxId field node; its parent is the fcyComplex node.
        ReportableEntityNode complexNode = (ReportableEntityNode) ((ReportableEntityNode) tree.getSelectionPath().getLastPathComponent()).getParent();
        // Counted after the first selection has loaded the children, so a second load that
        // appended them again would raise it.
        int childCount = complexNode.getChildCount();
        controller.selectTreeNodeForMetaFieldId("fcyComplex.cpxId");
        assertEquals("children of fcyComplex", childCount, complexNode.getChildCount());
    }

    /**
     * Expanding a component node other than the selected one must keep the chosen field.
     */
    public void testExpandingAnotherNodeKeepsChosenField() {
        ReportableEntityFieldsTreeController controller = new ReportableEntityFieldsTreeController("Unit", false, null);
        IFormWidget widget = EasyMock.createNiceMock(IFormWidget.class);
        Capture<Object> value = EasyMock.newCapture();
        widget.setValue(EasyMock.capture(value));
        // Lets setValue be called any number of times; the capture keeps the last value passed.
        EasyMock.expectLastCall().anyTimes();
        EasyMock.replay(widget);
        controller.setFieldWidgets(Collections.singletonList(widget));
        ULCTree tree = (ULCTree) ((ULCScrollPane) controller.getPanel().getComponent()).getViewPortView();
        controller.selectTreeNodeForMetaFieldId("unitId");
        ReportableEntityNode root = (ReportableEntityNode) tree.getModel().getRoot();
        for (int i = 0; i < root.getChildCount(); i++) {
            ReportableEntityNode node = (ReportableEntityNode) root.getChildAt(i);
            if ("unitGoods".equals(node.getNodeName())) {
                tree.expandPath(new TreePath(node.getPath()));
            }
        }
        // The last captured value must still be unitId, so the expansion must not have set the
        // widget to another field.
        assertEquals("chosen field", "unitId", value.getValue());
    }
}
