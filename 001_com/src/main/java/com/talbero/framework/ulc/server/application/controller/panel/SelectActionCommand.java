/*
 * Builds a quick-pick dialog that lists the enabled items of a popup action menu and, when the
 * user picks one, fires that item's action listeners. The static factory wraps this in an entity
 * command whose each execution builds a fresh instance, so the menu is re-read every time.
 * Construction gathers the items recursively through submenus, drops entries with repeated text,
 * feeds them to a lookup model and wraps the lookup field in an overlay dialog. The dialog upload
 * is queued with invokeLater, and execute only positions and shows it.
 */
package com.talbero.framework.ulc.server.application.controller.panel;

import com.valnevo.ulc.community.lookup.application.AbstractLookupTextFieldModel;
import com.valnevo.ulc.community.lookup.application.ULCLookupTextField;
import com.valnevo.ulc.community.lookup.application.event.LookupTextFieldSelectionEvent;
import com.valnevo.ulc.community.lookup.application.event.serializable.ILookupTextFieldSelectionListener;
import com.valnevo.ulc.community.lookup.application.filter.GlobRegExpStringFilter;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * {@link ICommand} that shows a lookup dialog for choosing and triggering an item of an action menu.
 */
public final class SelectActionCommand implements ICommand {

    /**
     * Built once in init during construction; execute and the selection listener both rely on it
     * being non-null.
     */
    private ULCDialog _dialog;
    private final ULCPopupMenu _actionMenu;

    /**
     * Creates an entity command that shows the lookup dialog in which all enabled items of the given menu are
     * searchable.
     * @param inMenu action menu
     * @return generic command implementation
     */
    public static IEntityCommand createEntityCommand(final ULCPopupMenu inMenu) {
        // The menu is read when the command runs, not here, so items enabled or disabled after
        // this call are reflected at the next run.
        AbstractEntityCommand entityCommand = new AbstractEntityCommand() {

            // The entity name and primary keys are ignored; only the captured menu decides what is
            // offered.
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                ICommand command = new SelectActionCommand(inMenu);
                command.execute();
            }

            @Override
            public int getPrimaryKeySupport() {
                return 6;
            }
        };
        return entityCommand;
    }

    /**
     * The constructor is private, so instances come only from the factory's execute.
     */
    private SelectActionCommand(ULCPopupMenu inActionMenu) {
        _actionMenu = inActionMenu;
        init();
        // The upload is deferred to a later turn rather than done in the constructor, after init
        // has already created the dialog.
        UlcUtilities.invokeLater(new Runnable() {

            public void run() {
                _dialog.upload();
            }
        });
    }

    public void execute() {
        _dialog.setLocationRelativeTo(ControllerHelper.getMainFrame());
        _dialog.setVisible(true);
    }

    /**
     * Steps run in order: collect items, remove duplicates, build the model, then the dialog, then
     * the listener, which closes over both the model and the dialog.
     */
    private void init() {
        final ULCLookupTextField lookupComponent = new ULCLookupTextField();
        lookupComponent.setName("actionChooserLookupField");
        lookupComponent.setColumns(20);
        lookupComponent.setFilter(new GlobRegExpStringFilter());
        lookupComponent.setVisibleLookupRowCount(5);
        lookupComponent.setMaxLookupRowCount(12);
        lookupComponent.setErrorForeground(Color.red);
        List nodes = new ArrayList();
        addAllMenuItems(_actionMenu, nodes);
        // Must run before the model is built, since the model indexes this same list by position.
        removeNodesWithSameText(nodes);
        final MenuLookupTextFieldModel model = new MenuLookupTextFieldModel(nodes);
        lookupComponent.setModel(model);

        _dialog = ViewHelper.createOverlayDialog(lookupComponent,
                FrameworkUiPropertyKeys.DIALOG__SELECT_ACTION);

        _dialog.setDefaultCloseOperation(1);
        _dialog.setResizable(false);
        lookupComponent.addSelectionListener(new ILookupTextFieldSelectionListener() {

            public void valueChanged(LookupTextFieldSelectionEvent inEvent) {
                String selectedValue = inEvent.getSelectedValue();
                // The field is cleared and the dialog hidden before any action runs, so the dialog
                // is already gone whatever that action opens or throws.
                lookupComponent.setText(null);
                _dialog.setVisible(false);

                if (selectedValue != null) {
                    // Items are matched by text alone, which is why duplicate texts were removed
                    // earlier.
                    final ULCMenuItem selectedNode = model.findMenuitemWithText(selectedValue);
                    if (selectedNode != null) {
                        IActionListener[] iActionListeners = selectedNode.getActionListeners();
                        for (int i = 0; i < iActionListeners.length; i++) {
                            IActionListener iActionListener = iActionListeners[i];
                            // Every listener is called directly with a null event, so listeners
                            // that read the event cannot tell this path from a menu click.
                            iActionListener.actionPerformed(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null menu leaves the list untouched. Submenus are descended into and never listed
     * themselves; a disabled submenu is still searched, but only enabled plain items are added.
     */
    private void addAllMenuItems(ULCPopupMenu inMenu, List inItemList) {
        if (inMenu != null) {
            ULCComponent[] components = inMenu.getComponents();
            for (int i = 0; i < components.length; i++) {
                ULCComponent component = components[i];
                if (component instanceof ULCMenu) {
                    addAllMenuItems(((ULCMenu) component), inItemList);
                } else if (component instanceof ULCMenuItem && component.isEnabled()) {
                    inItemList.add(component);
                }
            }
        }
    }

    /**
     * Same walk as the popup overload, but a submenu's children come from getMenuComponents.
     */
    private void addAllMenuItems(ULCMenu inMenu, List inItemList) {
        ULCComponent[] components = inMenu.getMenuComponents();
        for (int i = 0; i < components.length; i++) {
            ULCComponent component = components[i];
            if (component instanceof ULCMenu) {
                addAllMenuItems(((ULCMenu) component), inItemList);
            } else if (component instanceof ULCMenuItem && component.isEnabled()) {
                inItemList.add(component);
            }
        }
    }

    /**
     * Keeps the first item for each text in menu order and removes later ones in place; for
     * example Copy, Paste, Copy becomes Copy, Paste.
     */
    private void removeNodesWithSameText(List inOutNodes) {
        Set nodeTexts = new HashSet();
        for (Iterator iterator = inOutNodes.iterator(); iterator.hasNext();) {
            ULCMenuItem node = (ULCMenuItem) iterator.next();
            String nodeText = node.getText();
            if (nodeTexts.contains(nodeText)) {
                iterator.remove();
            } else {
                nodeTexts.add(nodeText);
            }
        }
    }

    /**
     * Returns the {@link UlcRequestContext} associated with the current thread.
     *
     * @return {@link UlcRequestContext} associated with the current thread
     */
    protected UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * Exposes the shared item list to the lookup field; position i in the field is item i in the
     * list.
     */
    private static class MenuLookupTextFieldModel extends AbstractLookupTextFieldModel {

        private final List _nodes;

        MenuLookupTextFieldModel(List inNodes) {
            _nodes = inNodes;
        }

        public int getSize() {
            return _nodes.size();
        }

        public String getEntryAt(int inIndex) {
            ULCMenuItem menuitem = ((ULCMenuItem) _nodes.get(inIndex));
            return menuitem.getText();
        }

        /**
         * Linear scan returning the first item whose text equals the argument, or null when none
         * matches.
         */
        @Nullable
        public ULCMenuItem findMenuitemWithText(String inText) {
            for (int i = 0; i < _nodes.size(); i++) {
                ULCMenuItem node = (ULCMenuItem) _nodes.get(i);
                String nodeText = node.getText();
                if (nodeText.equals(inText)) {
                    return node;
                }
            }
            return null;
        }
    }

}
