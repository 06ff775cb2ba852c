/*
 * Form that starts a network test from a selected node to a target host. fetchCurrentValues fills
 * default duration, port and timeout, and the custom submit command reads those fields plus the
 * host name back from the field changes. It checks the duration range, then through checkNode that
 * the node exists, has a name and is ACTIVE, then that no test is already running for that node
 * and host, and only then asks the remote facade to start the test. Each outcome is reported
 * through a dialog, and every path returns an empty BizResponse with the select-successful message
 * set.
 */
package com.talbero.carina.nodeinfodesk.presentation.controller;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.SelectFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestNetworkFormController extends SelectFormController {

  public TestNetworkFormController() {
    super();
  }

  @Override
  public boolean initForm() {
    return super.initForm();
  }

  @Override
  public String createFormViewTitle() {
    String title = super.createFormViewTitle();
    return title;
  }

  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    ValueObject defaultValues;

    super.fetchCurrentValues(inEntityGkey);
    defaultValues = new ValueObject(null);
    defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_TEST_DURATION, Integer.valueOf(10));
    defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_HOST_PORT, Integer.valueOf(80));
    defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_TIMEOUT, Integer.valueOf(200));

    return defaultValues;
  }

  @Override
  protected SubmitFormCommand createSubmitFormCommand() {
    SubmitFormCommand submitFormCommand = new SubmitFormCommand(this, this.createSubmitFormListener()) {
      @Override
      @NotNull
      public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

        FieldChange change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TEST_DURATION);
        Integer durationValue = (Integer)change.getNewValue();

        change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_HOST_NAME);
        String targetHostName = (String)change.getNewValue();

        change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_HOST_PORT);
        Integer targetHostPortValue = (Integer)change.getNewValue();

        change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TIMEOUT);
        Integer timeoutValue = (Integer)change.getNewValue();

        // Accepts 1 to 60 inclusive: 10 passes, while 0, 61 or an empty duration lead to the
        // duration warning and nothing is started.
        if (durationValue != null && durationValue >= LOW_DURATION_LIMIT && durationValue <= HIGH_DURATION_LIMIT) {
          String[] params = new String[] { durationValue.toString() };

          MessageCollector mc = MessageCollectorFactory.createMessageCollector();
          String nodeName = checkNode(mc);
          // A null node name comes with an error already added by checkNode; a null port is
          // refused here too, but before any remote call.
          if (mc.hasError() || nodeName == null || targetHostPortValue == null) {
            LOGGER.warn("Cannot reach node, " + mc);
            OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[] {mc.getMessages()},
                    FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
            setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
            // Each exit sets the success message and returns an empty response, so no violation is
            // raised and the form is not reloaded.
            return new BizResponse(); //No viol raised, No reload needed
          }
          
          ISystemDiagnosticsBizFacade diagFacade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
          // Refuses to start a second test for the same node and target host while one is already
          // running.
          boolean isTestStarted = diagFacade.isNetworkTestStarted(nodeName, targetHostName);
          if (isTestStarted) {
            OptionDialog.showError(FrameworkUiPropertyKeys.NODEINFO_TEST_IN_PROGRESS,
                    FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
            setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
            return new BizResponse(); //No viol raised, No reload needed
          }
          
          INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
          // The same collector is reused; it held no errors after checkNode, so any error found
          // next comes from starting the test.
          remoteNodeBizDelegate.startNetworkTest(FrameworkPresentationUtils.getUserContext(), mc, nodeName, durationValue, targetHostName, targetHostPortValue, timeoutValue);

          if (mc.hasError()) {
            LOGGER.warn("Cannot execute command, " + mc);
            OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[] {mc.getMessages()}, FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
            setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
            return new BizResponse(); //No viol raised, No reload needed
          }

          // The message is given the duration as its single parameter, for example "10".
          OptionDialog.showInformation(FrameworkUiPropertyKeys.NODEINFO_TEST_STARTED, params,
                  FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
          } else {
            // Reached for a missing or out-of-range duration; nothing is sent to the node.
            OptionDialog.showWarning(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST_DURATION_WARN,
                                     FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST);
          }
        setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
        return new BizResponse(); //No viol raised, No reload needed
      }
    };
    return submitFormCommand;
  }

  @Nullable
  protected String checkNode(MessageCollector inOutMc) {
    //Ensure the target node can accept network test requests
    MetafieldIdList metafieldIdList = new MetafieldIdList(SystemField.NODECFG_NODE_NAME, SystemField.NODECFG_STATUS);
    ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(PresentationContextUtils.getRequestContext(), "NodeConfig", getEntityGkey(), metafieldIdList);

    // Null when no NodeConfig row matches the gkey.
    if (valueObject == null) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }

    String nodeName = valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME);
    if (nodeName == null) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }

    // An identity comparison against the enum constant, so any status other than ACTIVE, including
    // null, is refused.
    if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }

    return nodeName;
  }

  /**
   * Inclusive bounds, in the same unit as the duration field, checked before any node lookup.
   */
  protected static final int LOW_DURATION_LIMIT = 1;
  protected static final int HIGH_DURATION_LIMIT = 60;

  private static final Logger LOGGER = Logger.getLogger( TestNetworkFormController.class );
}
