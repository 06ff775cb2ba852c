/*
 * Supplies the topology tree form's SNX export command and sets up its Create, Edit and Delete
 * buttons for whichever tree node is selected. The export command reads the gkey of every
 * Operator, then writes them as one "Topology" entity XML file to the client inside a persistence
 * transaction, and shows any errors in a dialog. Each time the selection changes,
 * reconfigureAddButton sets the buttons' enabled state and rebuilds the Create commands for the
 * node type. It then hands off to the superclass for the rest of its setup.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.EntityXmlFileHandler;
import com.talbero.argo.presentation.TopologyComplexFacilityVariformUiCommand;
import com.talbero.argo.presentation.TopologyComplexTreeNode;
import com.talbero.argo.presentation.TopologyFacilityChildNodes;
import com.talbero.argo.presentation.TopologyFacilityQuayVariformUiCommand;
import com.talbero.argo.presentation.TopologyFacilityRelayVariformUiCommand;
import com.talbero.argo.presentation.TopologyFacilityTreeNode;
import com.talbero.argo.presentation.TopologyFacilityYardVariformUiCommand;
import com.talbero.argo.presentation.TopologyOperatorNode;
import com.talbero.argo.presentation.TopologyTreeNode;
import com.talbero.argo.presentation.command.TopologyComplexVariformUiCommand;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.zk.DefaultArgoConfigurableTreeAwareForm;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.zk.view.ZPopupMenuButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class TopologyTreeAwareForm extends DefaultArgoConfigurableTreeAwareForm {

  @Override
  protected UserAction getSnxExportUserAction() {
    return ArgoUserActions.OPERATOR_EXPORT_SNX;
  }

  @Override
  protected AbstractBaseCommand getExportSnxCommand() {
    return new AbstractBaseCommand() {
      @Override
      public Object execute(@Nullable Map<String, Object> inArguments) {
        // The one-element array lets the anonymous persistence callback below assign the chooser
        // config, which a plain local variable could not take from inside the inner class.
        final Object[] fileChooserConfig = new Object[1];
        // The query asks only for OPR_GKEY, so each result row holds one key. For example, three
        // operators fill a three-element key array.
        final DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqField(ArgoField.OPR_GKEY);
        BizResponse response = CrudDelegate.doDomainQuery(FrameworkPresentationUtils.getUserContext(), dq);
        QueryResult result = response.getQueryResult();
        Serializable[] primaryKeys = new Serializable[result.getTotalResultCount()];
        for (int i = 0; i < result.getTotalResultCount(); i++) {
          primaryKeys[i] = (Serializable) result.getValue(i, ArgoField.OPR_GKEY);
        }
        final List<Serializable> source = Arrays.asList(primaryKeys);
        PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
        // The handler build, the chooser and the file transfer all run inside one transaction.
        // Failures come back in the returned collector rather than being thrown here.
        MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback(null) {
          @Override
          protected void doInTransaction() {
            EntityXmlFileHandler handler = new EntityXmlFileHandler("Topology", source.toArray(new Serializable[source.size()]),
                    "snx", "http://www.vendor.example/argo snx.xsd");
            fileChooserConfig[0] = FileChooserHelper.getFilteredFileChooser(
                    FrameworkUiPropertyKeys.DIALOG__EXPORT_XML, new String[]{".xml"});
            FileTransferUtil.storeFileToClient(handler, fileChooserConfig[0]);
          }
        });
        // The command always returns null. Its only visible outcome is the file sent to the client
        // or the error dialog.
        if (messageCollector.hasError()) {
          MessageDialog.showMessageDialog(messageCollector, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
        return null;
      }

      @Override
      public String getLabel() {
        return FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARG_EXPORT_SNX);
      }
    };
  }

  @Override
  protected boolean allowSearch() {
    // Searching is turned off for this tree form.
    return false;
  }

  @Override
  public void reconfigureAddButton() {
    ZPopupMenuButton addButton = getAddButton();
    // Without an Add button there is nothing to configure, so the Edit and Delete buttons are left
    // unchanged as well.
    if (addButton == null)
      return;
    addButton.removeCommands();
    // The first chain sets button states and labels. The second chain, below, picks the Create
    // commands. The two are separate, so a node type can be handled in one chain and not the
    // other.
    IDefaultArgoTreeAwareNode inController = getSelectedNode();
    List<IBaseCommand> commands = new ArrayList<IBaseCommand>(5);
    String verbAdd = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE);
    // Facility child nodes cannot be created or deleted here. Edit follows whatever the selected
    // node allows.
    if (inController instanceof TopologyFacilityChildNodes) {

      addButton.setLabel(verbAdd + "...");
      addButton.setDisabled(true);
      getEditButton().setEnabled(getSelectedNode().isUpdateAllowed());
      getDeleteButton().setEnabled(false);

    }
    else if (inController instanceof TopologyOperatorNode) {
      addButton.setDisabled(false);
      getEditButton().setEnabled(true);
      getDeleteButton().setEnabled(false);
    }
    else {
      addButton.setDisabled(true);
      addButton.setLabel(verbAdd);

    }
    //adding add buttons
    if (inController instanceof TopologyOperatorNode) {
      // A root operator node uses its own gkey as the parent of a new complex. A nested one uses
      // its parent node's gkey instead.
      Serializable parentKey = (Objects.isNull(inController.getParent())) ? inController.getEntityGkey() : ((TopologyTreeNode) inController.getParent()).getEntityGkey();
      commands.add(new TopologyComplexVariformUiCommand("ARG051", ArgoPropertyKeys.TOPOLOGY_ADD_COMPLEX, parentKey));
    }
    else if (inController instanceof TopologyFacilityTreeNode) {
      addButton.setLabel(verbAdd + "...");
      Serializable parentKey = inController.getEntityGkey();
      // Each facility child command is added only when its field constant is non-null. A facility
      // node can therefore offer from zero to three Create choices.
      if (ArgoField.YRD_FACILITY != null) {
        commands.add(new TopologyFacilityYardVariformUiCommand("ARG055", ArgoPropertyKeys.ADD_ARGO_YARD, ArgoField.YRD_FACILITY.getFieldId(), parentKey));
      }

      if (ArgoField.FCYRELAY_FACILITY != null) {
        commands.add(new TopologyFacilityRelayVariformUiCommand("ARG104", ArgoPropertyKeys.ADD_ARGO_FACILITY_RELAY, ArgoField.FCYRELAY_FACILITY.getFieldId(), parentKey));
      }

      if (ArgoField.QUAY_FACILITY != null) {
        commands.add(new TopologyFacilityQuayVariformUiCommand("ARG118", ArgoPropertyKeys.ADD_ARGO_QUAY, ArgoField.QUAY_FACILITY.getFieldId(), parentKey));
      }
    }
    else if (inController instanceof TopologyComplexTreeNode) {
      Serializable parentKey = inController.getEntityGkey();
      commands.add(new TopologyComplexFacilityVariformUiCommand("ARG053", ArgoPropertyKeys.TOPOLOGY_ADD_FACILITY, ArgoField.FCY_COMPLEX, parentKey));
    }

    addButton.setCommands(commands);
    // Operator and complex nodes each offer exactly one command, so single-command mode is used
    // for them. A facility node's list is shown as a menu.
    addButton.setSingleCommandMode((inController instanceof TopologyOperatorNode || inController instanceof TopologyComplexTreeNode));
    super.reconfigureAddButton();
  }
}
