/*
 * Starts a database throughput measurement on one selected node after checking the requested test
 * duration and the node itself. The form opens with a default duration of 5. On submit, the
 * duration must lie between 1 and 59. checkNode then returns the node's name only if the record
 * exists and is ACTIVE, and the diagnostics facade is asked whether a database test is already
 * running there. If none is running, a yes/no question is shown, and only a YES starts the
 * measurement through the remote node facade. Every path returns an empty BizResponse, so problems
 * reach the user through dialogs.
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
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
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
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MeasureDatabaseThroughputFormController extends SelectFormController {

  @Override
  protected void configure() {
    super.configure();
    setUpdatePrefaceDescriptionKey(FrameworkUiPropertyKeys.FAILURE__SELECT);
  }

  @Override
  public ValueHolder fetchCurrentValues(final Serializable inEntityGkey) throws BizViolation {
    // The superclass fetch still runs, but the value returned is a fresh ValueObject holding only
    // the default duration of 5.
    super.fetchCurrentValues(inEntityGkey);
    ValueObject defaultValues = new ValueObject(null);
    defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_TEST_DURATION, 5);
    return defaultValues;
  }

  @Override
  protected SubmitFormCommand createSubmitFormCommand() {
    SubmitFormCommand submitFormCommand = new SubmitFormCommand(this, createSubmitFormListener()) {
      @Override
      public void execute(final Map<String, Object> inAttributes) {
        // The failure message is set before the superclass runs the submit, so it is in place
        // whichever path submit takes.
        setUpdateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
        super.execute(inAttributes);
      }
      @NotNull
      @Override
      public BizResponse submit(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
        FieldChange fc = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_TEST_DURATION);
        final Integer durationValue = (Integer)fc.getNewValue();
        // Accepted values run from LOW_DURATION_LIMIT inclusive to HIGH_DURATION_LIMIT exclusive,
        // so 1 to 59 are allowed. A value of 0 or 60 only shows the warning, while 59 goes on.
        if (durationValue == null || durationValue < LOW_DURATION_LIMIT || durationValue >= HIGH_DURATION_LIMIT ) {
          OptionDialog.showWarning(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_TEST_DURATION_WARN,
                  FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
        } else {
          final String[] params = new String[]{durationValue.toString()};
          final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
          final String nodeName = checkNode(mc);
          // checkNode reports its problems into mc; the null test also stops the submit if a null
          // name comes back without an error.
          if (mc.hasError() || nodeName ==  null) {
            LOGGER.warn("Cannot reach node, " + mc);
            OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[] {mc.getMessages()},
                    FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
            setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
            setUpdateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
            return new BizResponse();
          }
          ISystemDiagnosticsBizFacade diagFacade =
                  (ISystemDiagnosticsBizFacade)PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
          // A test already running on the node stops the submit with an error dialog, so a second
          // one is not started from here.
          if (diagFacade.isDatabaseTestStarted(nodeName)) {
            OptionDialog.showError(FrameworkUiPropertyKeys.NODEINFO_TEST_IN_PROGRESS, FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
            setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
            setUpdateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
            return new BizResponse();
          }
          // The answer arrives later through the callback, so submit returns before any
          // measurement starts. The callback reuses the mc, nodeName, durationValue and params
          // captured here.
          OptionDialog.showQuestion(FrameworkUiPropertyKeys.DIALOG__NODEINFO_DATABASE_TEST_WARN,
                  FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                    @Override
                    protected void safeExecute(final ButtonType inOption){
                      if (ButtonType.YES.equals(inOption)){
                        INodeRemoteFacade remoteNodeBizDelegate =
                                (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
                        // Remote failures are reported into the same collector checkNode used,
                        // which held no errors once this point was reached.
                        remoteNodeBizDelegate.startDbThroughputMeasurements(FrameworkPresentationUtils.getUserContext(), mc, nodeName, durationValue);
                        if (mc.hasError()) {
                          LOGGER.warn("Cannot execute command, " + mc);
                          OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[]{mc.getMessages()},
                                  FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                          setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
                          setUpdateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
                          return;
                        }
                        // params carries the duration as text for the started message.
                        OptionDialog.showInformation(FrameworkUiPropertyKeys.NODEINFO_TEST_STARTED, params,
                                FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
                      }
                    }
                  });
        }
        // The outcome messages are set again on every path out of submit, so the form shows the
        // same text whichever branch ran.
        setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
        setUpdateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
        return new BizResponse();
      }
    };
    return submitFormCommand;
  }


  @Nullable
  protected String checkNode(final MessageCollector inOutMc) {
    MetafieldIdList metafieldIdList = new MetafieldIdList(
            SystemField.NODECFG_NODE_NAME,
            SystemField.NODECFG_STATUS);
    // The entity name is fixed to NodeConfig and the key is the form's current entity, so exactly
    // one node is checked.
    ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(
            PresentationContextUtils.getRequestContext(),
            "NodeConfig",
            getEntityGkey(),
            metafieldIdList);
    // All three failure cases append the same failure key and return null, so the caller cannot
    // tell them apart from the messages.
    if (valueObject == null) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }
    String nodeName = valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME);
    if (nodeName == null) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }
    // Identity comparison with ACTIVE means a null or any other status fails the check.
    if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
      inOutMc.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
      return null;
    }
    return nodeName;
  }

  /**
   * Bounds used in submit; the lower bound is inclusive and the upper bound exclusive.
   */
  protected static final int LOW_DURATION_LIMIT = 1;
  protected static final int HIGH_DURATION_LIMIT = 60;

  private static final Logger LOGGER = Logger.getLogger(MeasureDatabaseThroughputFormController.class);
}
