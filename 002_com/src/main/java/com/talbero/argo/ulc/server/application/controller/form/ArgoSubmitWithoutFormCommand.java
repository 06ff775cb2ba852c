package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudResult;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.ApiNameUpdateSubmitter;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Argo version of the SubmitWithoutFormCommand which uses a chunk size, and displays
 * a progress dialog messages
 */
public class ArgoSubmitWithoutFormCommand extends SubmitWithoutFormCommand implements IDivisibleUserTask {

  /**
   * Default number of keys submitted in one chunk.
   */
  private static final int DEFAULT_CHUNK_SIZE = 25;

  private String _argoPostingLogicApiName;
  /**
   * Zero or a negative value sends all keys in a single pass.
   */
  private int _maxChunkSize;

  // Required for IDivisibleUserTask
  private Serializable[] _primaryKeys;
  private int _currentKeyNumber;
  private List _failureResponseList;
  private List _successResponseList;
  private ApiNameUpdateSubmitter _updateSubmitter;
  private String _entityName;
  private FieldChanges _fieldChanges;

  /**
   * Constructor
   *
   * @param inPostingLogicApiName - required
   */
  public ArgoSubmitWithoutFormCommand(String inPostingLogicApiName) {
    this(inPostingLogicApiName, DEFAULT_CHUNK_SIZE);
  }

  /**
   * Constructor
   * <p/>
   *
   * @param inPostingLogicApiName - required
   * @param inChunkSize           - Size of chunk for processing. A zero value will required processing in a single pass.
   */
  public ArgoSubmitWithoutFormCommand(String inPostingLogicApiName, int inChunkSize) {
    super(inPostingLogicApiName);
    _argoPostingLogicApiName = inPostingLogicApiName;
    _maxChunkSize = inChunkSize;
    _failureResponseList = new ArrayList();
    _successResponseList = new ArrayList();
  }

  /**
   * Performs data submission
   *
   * @param inEntityName  Entity being updated
   * @param inPrimaryKeys Keys of entities being updated
   * @param inChanges     FieldChanges being applied
   */
  public void execute(String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inChanges) {

    _updateSubmitter = new ApiNameUpdateSubmitter(_argoPostingLogicApiName);
    // Copied so later changes to the caller's array cannot shift the chunks while the task runs.
    _primaryKeys = inPrimaryKeys.clone();
    _entityName = inEntityName;
    _fieldChanges = inChanges;

    // Hands this task to the progress dialog, which calls the IDivisibleUserTask methods.
    UserTaskProgressViewController.showProgressDialog(this);
  }

  /**
   * Returns the total number of keys to process.
   *
   * @return Total number of keys to process.
   */
  public int getTotalOperationCount() {
    return _primaryKeys.length;
  }

  /**
   * Returns the current number of keys processed
   *
   * @return Current number of keys processed
   */
  public int getCompletedOperationCount() {
    return _currentKeyNumber;
  }

  /**
   * Called before processing the first chunk
   * <p/>
   * This would be the place to initialize variables specific for the task and other resources required by the operation.
   */
  public void startTask() {
    _currentKeyNumber = 0;
    _failureResponseList.clear();
    _successResponseList.clear();
  }

  /**
   * Processes the next chunk.
   */
  public void processOneChunk() {
    // Process a chunk of keys and update the current key number
    int numToProcess = _primaryKeys.length - _currentKeyNumber;
    // Example: 60 keys with a chunk size of 25 are sent as 25, 25 and 10.
    if (_maxChunkSize > 0 && numToProcess > _maxChunkSize) {
      numToProcess = _maxChunkSize;
    }

    Serializable[] tempPrimaryKeys = new Serializable[numToProcess];
    System.arraycopy(_primaryKeys, _currentKeyNumber, tempPrimaryKeys, 0, numToProcess);

    BizResponse response = _updateSubmitter.submit(_entityName, tempPrimaryKeys, _fieldChanges);
    // Each chunk succeeds or fails as a whole; a failed chunk does not stop later chunks.
    if (response.hasRequestFailed()) {
      _failureResponseList.add(response);
    } else {
      _successResponseList.add(response);
    }
    // Advances by the number actually sent, so the completed count ends equal to the total.
    _currentKeyNumber += numToProcess;
  }

  /**
   * Called after processing all the data.  This is where you can retrieve the results and displays messages etc.
   */
  public void endTask() {
    BizResponse response = new BizResponse();
    // Messages from every failed chunk are merged into one dialog.
    if (_failureResponseList.size() > 0) {
      response = new BizResponse();
      for (int i = 0; i < _failureResponseList.size(); i++) {
        BizResponse bizResponse = (BizResponse) _failureResponseList.get(i);
        for (Iterator iterator = bizResponse.getMessages().iterator(); iterator.hasNext(); ) {
          MetafieldUserMessage msg = (MetafieldUserMessage) iterator.next();
          response.appendMessage(msg);
        }
      }
      PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
      MessageDialog.showMessageDialog(response, updateFailedMessage, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
      ControllerHelper.setStatusBarMessage(updateFailedMessage);
    }
    if (_successResponseList.size() > 0) {
      for (int i = 0; i < _successResponseList.size(); i++) {
        BizResponse bizResponse = (BizResponse) _successResponseList.get(i);
        CrudResult result = bizResponse.getCrudResult(null);
        response.addCrudResult(result);
      }
      // Models are refreshed once, using the whole original key list and field changes.
      updateModels(response, _entityName, _primaryKeys, _fieldChanges);
      PropertyKey updateSuccessfulMessage = FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL;
      ControllerHelper.setStatusBarMessage(updateSuccessfulMessage);
    }
  }
}
