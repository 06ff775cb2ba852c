/*
 * Drives the topology tree form's toolbar from the selected node: each time the add button is
 * reconfigured, the node's type decides the add button's label, its action or drop-down menu, and
 * whether add, edit and delete are enabled. Operator nodes get a command that opens the complex
 * form linked to the operator. Facility nodes get a menu of yard, relay and quay commands, and
 * complex nodes get a command that opens the facility form linked to the complex. The form also
 * turns search off, binds help to the tree controller's help button and offers SNX export in the
 * actions menu when topology is exportable.
 */
package com.talbero.argo.ulc.server.application.ui;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.TopologyComplexTreeNode;
import com.talbero.argo.presentation.TopologyFacilityChildNodes;
import com.talbero.argo.presentation.TopologyFacilityQuayVariformUiCommand;
import com.talbero.argo.presentation.TopologyFacilityRelayVariformUiCommand;
import com.talbero.argo.presentation.TopologyFacilityTreeNode;
import com.talbero.argo.presentation.TopologyFacilityYardVariformUiCommand;
import com.talbero.argo.presentation.TopologyOperatorNode;
import com.talbero.argo.presentation.TopologyTreeNode;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Presentation: TopologyTreeAwareForm
 *
 * Tree aware form for the topology tree; configures the add, edit and delete
 * buttons according to the selected topology node.
 */
public class TopologyTreeAwareForm extends DefaultArgoConfigurableTreeAwareForm {
    private static final String SEARCH_TEXT = "searchText";



    @Override
    public void reconfigureAddButton() {
        // A selection that is not a TopologyTreeNode fails this cast, while a null selection
        // passes through and leaves the buttons unchanged.
        reconfigureAddButton((TopologyTreeNode) getSelectedNode());
    }

    /**
       * Initialization required when this component class is selected to be initialized.
       */
      @Override
      public void initComponents() {
          super.initComponents();
          // This runs after super.initComponents(), so the parent's setup is complete before help
          // is bound to the tree controller's help button.
          HelpManager.getHelp().enableHelpOnButton(getTreeControllerHelpButton(), "FORM_TOPOLOGY_VIEW_ONLY_PANE");
      }

    @Override
    protected void configureTableView() {
        // The SNX export action is added only when the Topology entity is SNX exportable, and it
        // is added before the parent configures the table view.
        if (SnxUtil.isEntitySnxExportable("Topology")) {
            addToActionsMenu(ArgoUserActions.OPERATOR_EXPORT_SNX, (String) null);
        }
        super.configureTableView();
    }

    /**
     * No search for topology
     */
    @Override
      protected boolean allowSearch(){
          return false;
      }

    /**
     * Each call first clears the drop-down menu and every action listener on the add button, so no
     * action from an earlier selection remains. Without this, listeners would pile up and one
     * click would run every command added since the form opened.
     */
    private void reconfigureAddButton(TopologyTreeNode inController) {
        if(inController == null) {
            return;
        }

        _subcontrollerMenu.removeAll();
        IActionListener[] listeners = _addButton.getActionListeners();
        if (listeners != null && listeners.length > 0) {
            for (IActionListener listener : listeners) {
                _addButton.removeActionListener(listener);
            }
        }

        String verbAdd = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE);
        inController.getChildren();
        // TopologyFacilityChildNodes nodes get a plain, disabled add button with no menu.
        if (inController instanceof TopologyFacilityChildNodes) {
            _addButton.setEnabled(false);
            _addButton.setText(verbAdd);
            _addButton.setDropDownMenu(null);
        } else if(inController instanceof TopologyOperatorNode) {
            // Use the parent's key when there is a parent, otherwise the node's own key.
            Serializable parentKey = inController.getParent() == null
                                     ? inController.getEntityGkey()
                                     : ((TopologyTreeNode)inController.getParent()).getEntityGkey();
            _addButton.setText(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.TOPOLOGY_ADD_COMPLEX));
            _addButton.setDropDownMenu(null);
            // The wrapper command opens a fresh VariformUiCommand for the same variform id. It
            // passes the given arguments as that command's attributes and uses the entity name
            // from that form's entity id, with a single null in the key array.
            final VariformUiCommand command = new VariformUiCommand("ARG051", true) {
                @Override
                public Object execute(@Nullable Map<String, Object> inArguments) {
                    VariformUiCommand command = new VariformUiCommand(getVariformId());
                    command.setAttributes(inArguments);
                    Form form = FrameworkPresentationUtils.findForm(getVariformId());
                    command.execute(form.getEntityId().getEntityName(), new Serializable[]{null});
                    return null;
                }
            };
            UserAction userAction = UserAction.valueOf("TOPOLOGY_ADD_COMPLEX");
            command.setUserAction("TOPOLOGY_ADD_COMPLEX");
            command.setAttribute("userAction", userAction);
            // These attributes reach the wrapper at click time through getAttributes, so the
            // complex form receives CPX_OPERATOR as master field with parentKey as its value, and
            // a null entity gkey.
            command.setAttribute("masterRefFieldId", ArgoField.CPX_OPERATOR);
            command.setAttribute("masterRefFieldValue", parentKey);
            command.setAttribute("entityGkey", null);
            command.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARGO_COMPLEX));
            _addButton.addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(ActionEvent inEvent) {
                    command.execute(command.getAttributes());
                }
            });
            _addButton.setEnabled(true);
              _editButton.setEnabled(true);
              _deleteButton.setEnabled(false);
            // Returning here skips the shared update at the end, so for an operator node delete
            // stays disabled and edit stays enabled whatever the node allows.
            return;
        } else if (inController instanceof TopologyFacilityTreeNode) {

              // The facility's own gkey goes to each of the three commands, together with that
              // command's own facility field id.
              Serializable parentKey = inController.getEntityGkey();
              _addButton.setText(verbAdd + "...");
              //should be Yard, Relay, and Quay
              _subcontrollerMenu.add(configureMenuItem(new TopologyFacilityYardVariformUiCommand(
                      "ARG055", ArgoPropertyKeys.ADD_ARGO_YARD, ArgoField.YRD_FACILITY.getFieldId(), parentKey)));
              _subcontrollerMenu.add(configureMenuItem(new TopologyFacilityRelayVariformUiCommand(
                              "ARG104", ArgoPropertyKeys.ADD_ARGO_FACILITY_RELAY, ArgoField.FCYRELAY_FACILITY.getFieldId(), parentKey)));
              _subcontrollerMenu.add(configureMenuItem(new TopologyFacilityQuayVariformUiCommand(
                              "ARG118", ArgoPropertyKeys.ADD_ARGO_QUAY, ArgoField.QUAY_FACILITY.getFieldId(), parentKey)));

              _addButton.setDropDownMenu(_subcontrollerMenu);
              // The add button is enabled when at least one menu item is enabled. For example,
              // with yard and quay disabled and relay enabled the loop ends true, and with all
              // three disabled it stays false.
              boolean enableAddButton = false;
              ULCComponent[] components = _subcontrollerMenu.getComponents();
              for (int i = 0; i < components.length; i++) {
                  ULCComponent component = components[i];
                  enableAddButton = enableAddButton || component.isEnabled();
              }
              _addButton.setEnabled(enableAddButton);
          } else if (inController instanceof TopologyComplexTreeNode) {

              // Here the complex's own gkey becomes the FCY_COMPLEX value for the new facility, in
              // the same way as the operator branch one level up.
              Serializable parentKey = inController.getEntityGkey();
              _addButton.setText(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.TOPOLOGY_ADD_FACILITY));
              _addButton.setDropDownMenu(null);
              final VariformUiCommand command = new VariformUiCommand("ARG053", true) {
                        @Override
                        public Object execute(@Nullable Map<String, Object> inArguments) {
                            VariformUiCommand command = new VariformUiCommand(getVariformId());
                            command.setAttributes(inArguments);
                            Form form = FrameworkPresentationUtils.findForm(getVariformId());
                            command.execute(form.getEntityId().getEntityName(), new Serializable[]{null});
                            return null;
                        }
                    };
              UserAction userAction = UserAction.valueOf("TOPOLOGY_ADD_FACILITY");
              command.setUserAction("TOPOLOGY_ADD_FACILITY");
              command.setAttribute("userAction", userAction);
              command.setAttribute("masterRefFieldId", ArgoField.FCY_COMPLEX);
              command.setAttribute("masterRefFieldValue", parentKey);
              command.setAttribute("entityGkey", null);
              command.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARGO_FACILITY));
              _subcontrollerMenu.add(configureMenuItem(command));
              _addButton.addActionListener(new AbstractCarinaActionListener() {
                  protected void safeActionPerformed(ActionEvent inEvent) {
                      command.execute(command.getAttributes());
                  }
              });
              // This branch falls through to the shared update at the end, which sets delete and
              // edit again from the selected node.
              _addButton.setEnabled(true);
              _editButton.setEnabled(true);
              _deleteButton.setEnabled(false);


        }else {
            // Any node of none of the checked types gets a disabled add button labelled with the
            // plain create verb.
            _addButton.setEnabled(false);
            _addButton.setText(verbAdd);
            _addButton.setDropDownMenu(null);
        }

        // Reached by every branch except the operator one: delete is enabled unless the selected
        // node is the root, and edit follows the node's isUpdateAllowed.
        _deleteButton.setEnabled(!getSelectedNode().isRootNode());
        _editButton.setEnabled(getSelectedNode().isUpdateAllowed());
    }

    private static final Logger LOGGER = Logger.getLogger(TopologyTreeAwareForm.class);
}
