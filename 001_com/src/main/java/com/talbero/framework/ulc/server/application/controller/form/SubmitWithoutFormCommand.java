/*
 * Runs a posting logic, chosen by its API name, against a set of entity primary keys without
 * showing a form, and then reports the result. The two-argument execute supplies an empty
 * FieldChanges and delegates to the three-argument overload. That overload creates an
 * ApiNameUpdateSubmitter for the stored name and submits the entity name, keys and changes. A
 * failed response is shown in a message dialog and the status bar. On success, updateModels
 * publishes an UPDATE entity event and a success message is set.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

/**
 * This class serves as a way to execute a posting logic for a set of primary keys
 *
 */
public class SubmitWithoutFormCommand extends AbstractEntityCommand {

  /**
   * Set once at construction; each call to execute creates a new submitter from this name.
   */
  private final String _postingLogicApiName;

  public SubmitWithoutFormCommand(String inPostingLogicApiName) {

    _postingLogicApiName = inPostingLogicApiName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

    FieldChanges fieldChanges = new FieldChanges();
    // An empty change set is passed, so callers with no field edits can still run the posting
    // logic on the keys.
    execute(inEntityName, inPrimaryKeys, fieldChanges);
  }

  public void execute(String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inChanges) {
    ApiNameUpdateSubmitter updateSubmitter = new ApiNameUpdateSubmitter(_postingLogicApiName);
    final BizResponse response = updateSubmitter.submit(inEntityName, inPrimaryKeys, inChanges);
    // Check for failure
    if (response.hasRequestFailed()) {
      PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
      // The same failure key is used for the dialog here and for the status bar on the next line.
      MessageDialog.showMessageDialog(response, updateFailedMessage, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
      FrameworkPresentationUtils.setStatusBarMessage(updateFailedMessage);

    } else {
      // Do model updating follow success update
      updateModels(response, inEntityName, inPrimaryKeys, inChanges);
      // The success text is set only after updateModels has published the update event.
      PropertyKey updateSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
      FrameworkPresentationUtils.setStatusBarMessage(updateSuccessfulMessage);
    }
  }

  protected void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inUpdatedKeys, FieldChanges inChanges) {
    // The request context is looked up on each call rather than kept in a field.
    final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

    // In this default, the event carries this command as its source and the same keys that were
    // submitted; the response and changes are not used, but subclasses overriding this method
    // receive them.
    EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
    ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getPrimaryKeySupport() {
    return 6;
  }
}
