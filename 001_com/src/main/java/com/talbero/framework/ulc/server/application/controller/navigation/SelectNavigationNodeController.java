/*
 * Lets the user pick one node from a supplied list in a dialog, or create a new node by
 * duplicating a prototype, and reports the choice to a registered listener. Callers set the parent
 * window, the elements and the prototype, then call showDialog. The apply, create and cancel
 * buttons each hide the dialog, and apply and create then hand a node to INodeSelectionListener.
 * The view and dialog are built in preparePanel and reused afterwards.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.model.navigation.shields.NavigationNodeListModel;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.navigation.SelectNavigationNodeView;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.IListModel;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.ActionEvent;

import java.util.List;

public final class SelectNavigationNodeController extends AbstractLazyPanelController implements IParentWindowAware {
    private ULCCarinaDialog _dialog;
    private INavigation _prototypeNode;
    private INodeSelectionListener _nodeSelectionListener;
    private ULCWindow _parentWindow;


    /**
     * The list's own action event is wired to the same handler as APPLY, so both accept the
     * highlighted entry.
     */
    protected void preparePanel() {
        SelectNavigationNodeView view = new SelectNavigationNodeView();
        view.getList().addActionListener(new AcceptSelectionHandler());
        view.getButtonView().getButton(FrameworkUserActions.APPLY).addActionListener(new AcceptSelectionHandler());
        view.getButtonView().getButton(FrameworkUserActions.CREATE).addActionListener(new NewTabHandler());
        view.getButtonView().getButton(FrameworkUserActions.CANCEL).addActionListener(new CancelSelectionHandler());

        // _parentWindow is read only here, so setParentWindow affects the dialog only if it is
        // called before this panel is prepared.
        _dialog = ViewHelper.createDialog(_parentWindow, view.getComponent(), FrameworkUiPropertyKeys.DIALOG__SELECT_TAB, true);
        _dialog.setDefaultCloseOperation(1);
        _dialog.setDefaultButton(view.getButtonView().getButton(FrameworkUserActions.APPLY));
        _dialog.setResizable(false);
        // Stored in _panel so getSelectNodeView can cast it back to SelectNavigationNodeView.
        _panel = view;
    }

    public void showDialog() {
        initIfNeeded();

        // Resets the selection to the first entry each time the dialog opens, whatever was picked
        // before.
        getSelectionList().setSelectedIndex(0);
        // Focus is queued with invokeLater rather than requested directly, so it runs after the
        // pack and setVisible calls below.
        UlcUtilities.invokeLater(new Runnable() {
            public void run() {
                getSelectionList().requestFocus();
            }
        });
        _dialog.pack();
        _dialog.setVisible(true);
    }


    public void setElements(List inNodes) {
        initIfNeeded();

        ULCList selectionList = getSelectionList();

        // Copied into an array for NavigationNodeListModel; the cast expects every list element to
        // be an INavigation.
        INavigation[] nodesArray = (INavigation[]) inNodes.toArray(new INavigation[inNodes.size()]);
        IListModel listModel = new NavigationNodeListModel(nodesArray) {
            @Override
            public Object getElementAt(int inIndex) {
                INavigation navigation = getNavigationNodeAt(inIndex);

                // use the controller's title if one is available
                IPanelController controller = navigation.getController();
                // The controller's title key is passed for translation, or null when the node has
                // no controller; a null translation falls back to the model's default element.
                PropertyKey title = (controller != null) ? controller.getTitle() : null;
                String translation = ViewHelper.getTranslation(title);

                if (translation != null) {
                    return translation;
                }

                return super.getElementAt(inIndex);
            }
        };
        selectionList.setModel(listModel);

        // Seed for the prototype cell width: this 42-character text is kept unless an entry is
        // longer, so a 50-character entry replaces it and short entries never narrow the list
        // below the seed.
        String longestText = "THIS IS A REALLY VERY LONG LIST CELL ENTRY";
        for (int i = 0; i < listModel.getSize(); i++) {
            // The cast expects each element, translated or default, to be a String.
            String text = (String) listModel.getElementAt(i);
            if (text.length() > longestText.length()) {
                longestText = text;
            }
        }

        // One visible row per node, so three nodes give a three-row list.
        selectionList.setVisibleRowCount(listModel.getSize());
        selectionList.setPrototypeCellValue(longestText);
        selectionList.setSelectedIndex(0);
    }


    public void setPrototypeNode(INavigation inNode) {
        _prototypeNode = inNode;
    }

    private void applySelection() {
        ULCList list = getSelectionList();
        int selectedIndex = list.getSelectedIndex();
        NavigationNodeListModel listModel = (NavigationNodeListModel) list.getModel();
        // The node is looked up by the list's selected index in the model installed by
        // setElements; with no listener registered the choice is dropped.
        INavigation selectedNode = listModel.getNavigationNodeAt(selectedIndex);

        if (_nodeSelectionListener != null) {
            _nodeSelectionListener.nodeSelected(selectedNode);
        }
    }

    private void applyNew() {
        // setPrototypeNode must have been called before CREATE is pressed; the listener receives a
        // duplicate, never the prototype itself.
        INavigation duplicateNode = _prototypeNode.duplicate();

        if (_nodeSelectionListener != null) {
            _nodeSelectionListener.nodeSelected(duplicateNode);
        }
    }


    public ULCList getSelectionList() {
        initIfNeeded();
        return getSelectNodeView().getList();
    }

    public SelectNavigationNodeView getSelectNodeView() {
        initIfNeeded();
        return (SelectNavigationNodeView) _panel;
    }


    public INodeSelectionListener getNodeSelectionListener() {
        return _nodeSelectionListener;
    }

    public void setNodeSelectionListener(INodeSelectionListener inListener) {
        _nodeSelectionListener = inListener;
    }


    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }


    /**
     * Internal handler class
     *
     */
    private class AcceptSelectionHandler extends AbstractCarinaActionListener {
        protected void safeActionPerformed(ActionEvent inEvent) {
            // The dialog is hidden before the listener is notified, so listener code runs with the
            // dialog already closed.
            _dialog.setVisible(false);
            applySelection();
        }
    }

    /**
     * Internal handler class
     *
     */
    private class NewTabHandler extends AbstractCarinaActionListener {
        protected void safeActionPerformed(ActionEvent inEvent) {
            _dialog.setVisible(false);
            applyNew();
        }
    }


    /**
     * Internal handler class
     *
     */
    private class CancelSelectionHandler extends AbstractCarinaActionListener {
        protected void safeActionPerformed(ActionEvent inEvent) {
            _dialog.setVisible(false);
        }
    }


    /**
     * This listener is notified whenever the user closes
     * the dialog using the apply or create button.
     *
     */
    public interface INodeSelectionListener {
        public void nodeSelected(INavigation inNode);
    }
}
