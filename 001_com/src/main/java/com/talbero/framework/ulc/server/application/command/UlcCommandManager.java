/*
 * Places a command's UI in a ULC window: a dialog, a navigator tab, or a dialog in place of the
 * unsupported embedded destination. runInDialog works out a parent component from the command's
 * parent and picks the modality from the request context and configuration. It passes the dialog
 * and a close listener to the command through the argument map, then sizes and names the dialog
 * and shows it later through invokeLater. runInTab derives a navigation id and reopens a matching
 * open tab unless duplicates are allowed; otherwise it wraps the created component in a panel
 * controller and a DynamicNavigation node that keeps the command, so later calls can find it. The
 * two isCommandAlreadyOpenInTab overloads do that matching against the command behind each open
 * node.
 */
package com.talbero.framework.ulc.server.application.command;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.navigation.NodeNavigationListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.AbstractMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.DynamicNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.PreAuthenticationRequestContext;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Dimension;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class UlcCommandManager extends AbstractCommandManager {

    /////////////////////////////////////////////////////////////////////
    // Class Data
    /////////////////////////////////////////////////////////////////////

    private static final Logger LOGGER = Logger.getLogger(UlcCommandManager.class);

    /**
     * Passed as the default values when runInDialog reads width and height, so a size that names
     * only one dimension gets 500 for the other.
     */
    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 500;

    /////////////////////////////////////////////////////////////////////
    // Public Methods
    /////////////////////////////////////////////////////////////////////
    /**
     * Runs the given command in a new dialog.
     *
     * @param inCommand   the command to be run.
     * @param inArguments the arguments to be used in populating the command (properties, required components).
     * @param inIsModal   flag to set whether the dialog should be modal or not.
     * @return null or optional result.
     * @throws Exception any exceptions during running.
     */
    @Override
    @Nullable
    public Object runInDialog(final IBaseCommand inCommand, final Map<String, Object> inArguments, boolean inIsModal) throws Exception {
        // The command's component is placed in this pane's CENTER, so it fills the dialog.
        final ULCContainer dialogContentPane = new ULCBorderLayoutPane(0, 0);

        ULCComponent parentComponent = null;
        // The parent is resolved in this order: a ULCComponent as is, a panel controller's panel
        // component, or, for a parent command, its "parentWindow" attribute and failing that its
        // "controller" attribute.
        if (inCommand.getParent() != null) {
            Object parent = inCommand.getParent();
            if (parent instanceof ULCComponent) {
                parentComponent = (ULCComponent) parent;
            } else if (parent instanceof IPanelController) {
                parentComponent = ((IPanelController) parent).getPanel().getComponent();
            } else if (parent instanceof IBaseCommand) {
                // A parent command that was itself shown by runInDialog or runInTab has its window
                // under "parentWindow", so the new dialog is parented to that window. The cast
                // expects a ULCComponent there.
                if (((IBaseCommand) parent).containsAttribute("parentWindow")) {
                    parentComponent = (ULCComponent) ((IBaseCommand) parent).getAttribute("parentWindow");
                } else {
                    Object controller = ((IBaseCommand) parent).getAttribute("controller");
                    if (controller != null && controller instanceof IPanelController) {
                        parentComponent = ((IPanelController) controller).getPanel().getComponent();
                    }
                }
            }
        }

        if (parentComponent == null) {
            // use the main frame as the default parent
            parentComponent = ControllerHelper.getMainFrame();
        }

        boolean modal;
        // ALLOW_MULTIPLE_DIALOGS is only consulted outside pre-authentication. When it is on,
        // every dialog opens non-modal, so a call with inIsModal=true yields modal=false.
        if (PresentationContextUtils.getRequestContext() instanceof PreAuthenticationRequestContext) {
            // if pre authentication, keep the requested modality.
            modal = inIsModal;
        } else {
            // if not the pre-authentication, setting up from the property.
            UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
            boolean alwaysOpenDialog = FrameworkConfig.ALLOW_MULTIPLE_DIALOGS.isOn(userContext);
            modal = alwaysOpenDialog ? false : inIsModal;
        }

        // The dialog hangs off the root pane of the resolved parent, which is the main frame when
        // nothing else was found.
        final ULCCarinaDialog dialog = ViewHelper.createDialog(parentComponent.getRootPane(), dialogContentPane, inCommand.getTitle(), modal);
        // Closing from the window frame sends a UlcForm view through its controller's cancel
        // handling. The command is disposed only in windowClosed, after the window has actually
        // closed.
        dialog.addWindowListener(new AbstractCarinaWindowListener() {
            @Override
            public void safeWindowClosing(WindowEvent inEvent) {
                Object viewAttribute = inCommand.getAttribute("view");
                if (viewAttribute != null && viewAttribute instanceof UlcForm) {
                    UlcForm ulcForm = (UlcForm) viewAttribute;
                    IFormController formController = ulcForm.getFormController();
                    formController.handleCancelEvent();
                }
            }

            @Override
            public void safeWindowClosed(WindowEvent inEvent) {
                inCommand.dispose();
            }
        });
        // inArguments must be a non-null, mutable map, because this method writes "closeListener"
        // and "parentWindow" into it. The listener hides the dialog, and it disposes the command
        // only when the command's view is a UlcForm.
        inArguments.put("closeListener", new AbstractCarinaEventListener() {
            @Override
            public void safeActionPerformed(CarinaUIEvent inUIEvent) {
                dialog.setVisible(false);
                Object viewAttribute = inCommand.getAttribute("view");
                if (viewAttribute != null && viewAttribute instanceof UlcForm) {
                    inCommand.dispose();
                }
            }
        });


        // create all of the component(s) that the given command defines
        inArguments.put("parentWindow", dialog);
        // Must come after both puts, so the command already sees its dialog and close listener
        // while it builds its components.
        Object object = inCommand.createComponents(inArguments);

        Object viewAttribute = inCommand.getAttribute("view");
        // The view attribute is read after createComponents, so a view the command sets while
        // building is taken into account.
        if (viewAttribute != null && viewAttribute instanceof UlcForm) {
            // closing does nothing by itself; the window listener handles the cancel
            dialog.setDefaultCloseOperation(0);
        }

        //get the size of the dialog
        if (inArguments.containsKey("width") || inArguments.containsKey("height")) {
            // Sizes in the arguments take priority over the command's attributes, and the two
            // sources are never mixed. For example, arguments holding only width=800 give 800x500
            // even if the command has a height attribute.
            final Integer width = AttributeUtils.getAttributeAsInteger(inArguments.get("width"), DEFAULT_WIDTH);
            final Integer height = AttributeUtils.getAttributeAsInteger(inArguments.get("height"), DEFAULT_HEIGHT);
            dialog.setSize(new Dimension(width, height));
        } else
            if (inCommand.containsAttribute("width") || inCommand.containsAttribute("height")) {
                final Integer width = AttributeUtils.getAttributeAsInteger(inCommand.getAttribute("width"), DEFAULT_WIDTH);
                final Integer height = AttributeUtils.getAttributeAsInteger(inCommand.getAttribute("height"), DEFAULT_HEIGHT);
                dialog.setSize(new Dimension(width, height));
            }

        // customize the name of the dialog
        String developerName = getDeveloperName(inCommand);
        // The dialog name comes from the inherited getDeveloperName.
        dialog.setName(developerName);

        // set the content of the dialog
        if (object instanceof ULCComponent) {
            dialogContentPane.add((ULCComponent) object, ULCBorderLayoutPane.CENTER);
            dialog.setTitle(inCommand.getTitle());
            // Packing and showing are queued with invokeLater rather than done inline, after the
            // content and title are in place.
            UlcUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    dialog.pack();
                    dialog.setVisible(true);
                }
            });
        } else {
            LOGGER.error("IBaseCommand.createCommponents(..) must return a ULCComponent in ULC. The command (command=" + inCommand +
                    ") is being ignored.");
        }
        // The result is null on every path. The command's component is not returned, and the
        // dialog may not be visible yet.
        return null;
    }

    /**
     * Runs the given command in a new tab inside the Tabbed Pane in the current PanelController/IController.
     *
     * @param inCommand   the command to be run.
     * @param inArguments optional constructs
     * @return the optional Object result. This may return null.
     */
    @Override
    @Nullable
    public Object runInTab(final IBaseCommand inCommand, final Map<String, Object> inArguments) throws Exception {
        // initialize the command, if necessary
        inCommand.initAttributes(null);

        // The navigation id is taken from the first source present: a non-blank "nodeNavigationId"
        // attribute, the Variform id, the command id, and finally a fixed placeholder.
        NavigationId navigationId = null;
        String id = (String) inCommand.getAttribute("nodeNavigationId");
        if (StringUtils.isNotBlank(id)) {
            navigationId = NavigationId.getInstance(id);
        } else
            if (inCommand instanceof VariformUiCommand) {
                navigationId = NavigationId.getInstance(((VariformUiCommand) inCommand).getVariformId());
            } else if (inCommand.getId() != null) {
                navigationId = NavigationId.getInstance(inCommand.getId());
            } else {
                //This is better than NPE
                navigationId = NavigationId.getInstance("ERROR: Missing Id");
                LOGGER.error("runInTab: No Id for the command found[command title=" + inCommand.getTitle() + "]");
            }
        // look to see if this command has already been created as a node
        final INavigator navigator = ControllerHelper.getNavigator();
        // When "duplicate" is true, this loop matches nothing and a new tab is always created.
        // Otherwise a node matches on its id, on the name checked against its backing command, or
        // on the two commands' ids compared.
        for (INavigation openNode : navigator.getOpenNodes()) {
            if (!AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("duplicate"), false)) {
                if (openNode.getId().equals(navigationId) || isCommandAlreadyOpenInTab(openNode, navigationId.getName()) ||
                        isCommandAlreadyOpenInTab(openNode, inCommand)) {
                    // this node already exists -- open it
                    navigator.openPanel(openNode);
                    // Reopening returns the existing panel's component, or null when that node has
                    // no controller or panel. createComponents is not called again in that case.
                    if (openNode.getController() != null) {
                        IPanel panel = openNode.getController().getPanel();
                        if (panel != null) {
                            return panel.getComponent();
                        }
                    }
                    return null;
                }
            }
        }

        // the node never was opened -- create it and open a new tab
        inCommand.setAttribute("parentWindow", ControllerHelper.getMainFrame());
        Object object = inCommand.createComponents(inArguments);
        // Returns before any node is created, so nothing is added to the navigator.
        if (!(object instanceof ULCComponent)) {
            LOGGER.error("The component returned for the IBaseCommand (command=" + inCommand + ") is not a ULCCopmonent and will not be displayed.");
            return null;
        }

        // determines if the IBaseCommand defines a new controller/panel or is being displayed in the context of another controller/panel
        IPanelController controller = null;
        if (inCommand.containsAttribute("controller") && inCommand.getAttribute("controller") instanceof IPanelController) {
            controller = (IPanelController) inCommand.getAttribute("controller");
        }

        // set the controller to something very basic if nothing has been set by the IBaseCommand above
        if (controller == null) {
            // This fallback controller builds its panel lazily, once, and the panel always returns
            // the component that createComponents produced.
            controller = new AbstractPanelController() {
                private IPanel _panel;

                @Override
                public IPanel getPanel() {
                    if (_panel == null) {
                        _panel = new AbstractPanel() {
                            @Override
                            public ULCComponent getComponent() {
                                return (ULCComponent) object;
                            }
                        };
                    }
                    return _panel;
                }
            };
        }

        // is a navigation listener is needed for this panel/tab?
        if (inCommand.containsAttribute("nodeNavigationListener")) {
            // The listener is bound to the final controller, whether supplied or the fallback,
            // before it is registered. The attribute must hold a NodeNavigationListener.
            NodeNavigationListener listener = (NodeNavigationListener) inCommand.getAttribute("nodeNavigationListener");
            listener.setController(controller);
            INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
            manager.addNavigationListener(listener);
        }

        DynamicNavigation node = DynamicNavigation.create(navigationId, inCommand.getTitle(), controller);
        // Keeping the command on the node is what lets later runInTab calls find this tab through
        // isCommandAlreadyOpenInTab.
        node.setBackingCommand(inCommand);
        boolean allowedDuplicates = AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("duplicate"), false);
        if (allowedDuplicates) {
            navigator.openPanel(node);
        } else {
            navigator.openPanel(node, true);
        }
        return controller.getPanel().getComponent();
    }

    /**
     * Two Variform commands match on Variform id, plus command id when both ids are non-null. For
     * example, ids "a" and "b" with the same Variform id do not match, but a null id and "b" do. A
     * Variform command never matches a non-Variform backing command, nor the reverse. Two plain
     * commands match on equal non-null ids, and a node without a backing command never matches.
     */
    private static boolean isCommandAlreadyOpenInTab(INavigation inOpenNode, IBaseCommand inCommand) {
        boolean alreadyOpen = false;
        if (inOpenNode instanceof AbstractMutableNavigation) {
            IBaseCommand backingCommand = ((AbstractMutableNavigation) inOpenNode).getBackingCommand();
            if (inCommand instanceof VariformUiCommand) {
                if (backingCommand instanceof VariformUiCommand) {
                    if (inCommand.getId() != null && backingCommand.getId() != null) {
                        alreadyOpen = inCommand.getId().equals(backingCommand.getId()) && ((VariformUiCommand) inCommand).
                                getVariformId().equals(((VariformUiCommand) backingCommand).getVariformId());
                    } else {
                        alreadyOpen = ((VariformUiCommand) inCommand).getVariformId().equals(((VariformUiCommand) backingCommand).getVariformId());
                    }
                }
            } else if (inCommand != null) {
                if (backingCommand == null || !(backingCommand instanceof VariformUiCommand)) {
                    if (backingCommand != null) {
                        alreadyOpen =  inCommand.getId() != null && inCommand.getId().equals(backingCommand.getId());
                    }
                }
            }
        }
        return alreadyOpen;
    }

    /**
     * A Variform backing command is compared by Variform id and any other backing command by
     * command id. A node with no backing command fails the instanceof checks and returns false.
     */
    private static boolean isCommandAlreadyOpenInTab(INavigation inOpenNode, String inId) {
        if (inOpenNode instanceof AbstractMutableNavigation) {
            IBaseCommand backingCommand = ((AbstractMutableNavigation) inOpenNode).getBackingCommand();
            if (backingCommand instanceof VariformUiCommand) {
                return ((VariformUiCommand) backingCommand).getVariformId().equals(inId);
            } else if (backingCommand instanceof IBaseCommand) {
                return (inId.equals(backingCommand.getId()));
            }
        }
        return false;
    }

    /**
     * ULC does not support the EMBEDDED destination, so fallback to DIALOG
     *
     * @return null
     */
    @Override
    @Nullable
    public Object runEmbedded(IBaseCommand inCommand, Map<String, Object> inArguments) throws Exception {
        LOGGER.info("ULC does not support the EMBEDDED destination so DIALOG is being used.");
        // The dialog is requested as modal, but runInDialog still makes it non-modal when
        // ALLOW_MULTIPLE_DIALOGS is on outside pre-authentication.
        return runInDialog(inCommand, inArguments, true);
    }

    /////////////////////////////////////////////////////////////////////
    // Abstract Methods
    /////////////////////////////////////////////////////////////////////
    @Override
    protected void resetLastUserInteractionTime() {
        // no-op in ULC
    }
}
