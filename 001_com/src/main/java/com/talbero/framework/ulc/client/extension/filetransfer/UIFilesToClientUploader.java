package com.talbero.framework.ulc.client.extension.filetransfer;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.talbero.framework.ulc.client.extension.UIHelp;
import com.solvozo.base.client.UIBorderLayoutPane;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

/**
 *  This class provides utility to loading file(s) to client's file system.
 */
public class UIFilesToClientUploader extends UIBorderLayoutPane {

  private static final Logger LOGGER = LogManager.getLogger(UIFilesToClientUploader.class.getName());

  private boolean _waitingForServer;

  private final Object _lock = new Object();

  private FilesToClientUploader _fielToClientTransfer;

  protected Object createBasicObject(Object[] inArgs) {
    return new MyBasicPanel();
  }

  protected FilesToClientUploader getBasicFileToClientLoaderComponent() {
    // Created lazily and shared, so the setters and MyBasicPanel always work on the same instance,
    // whichever runs first.
    if (null == _fielToClientTransfer) {
      _fielToClientTransfer = new FilesToClientUploader(this);
    }
    return _fielToClientTransfer;
  }

  public void setChooserDialogTitle(final String inChooserDialogTitle) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    fileToClientTransfer.getPanel().getFileChooser().setDialogTitle(inChooserDialogTitle);
  }

  public void setAbortTransfer(final boolean inAbortTransfer) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    fileToClientTransfer.setAbortTransfer(inAbortTransfer);
  }

  public void setHelp(UIHelp inHelp) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    fileToClientTransfer.setHelp(inHelp);
  }

  public void setHelpId(String inHelpId) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    final JButton helpButton = fileToClientTransfer.getPanel().getHelpButton();
    final UIHelp help = fileToClientTransfer.getHelp();
    help.enableHelpOnButtonStandalone(helpButton, inHelpId);
  }

  /**
   * Set the status messages logged during upload and verify tasks.
   *
   * @param inStatusMessages Map containing status messages
   */
  public void setStatusMessages(final Map<String, String> inStatusMessages) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    fileToClientTransfer.setStatusMessages(inStatusMessages);
  }

  /**
   * Sets the request details containing files to be uploaded.
   *
   * @param inRequests List of requests
   */
  public void setRequests(final List<Map<String, Object>> inRequests) {
    final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
    fileToClientTransfer.setRequests(inRequests);
  }

  /**
   * Process the request to upload selected files.
   *
   * @param inClientDirPath Destination directory path
   * @param inRequestIdx    Request index
   * @param inRequestParams Request details
   */
  public void processRequest(final String inClientDirPath, final int inRequestIdx, final Map<String, Object> inRequestParams) {
    // Only one request may be outstanding at a time. isWaitingForServer() claims the flag if it is
    // clear; otherwise this thread blocks until handleResponseFromServer() clears it. An interrupt
    // is logged and the loop keeps waiting.
    synchronized (_lock) {
      while (isWaitingForServer()) {
        try {
          _lock.wait();
        } catch (InterruptedException e) {
          LOGGER.log(Level.WARNING, "Interrupted while waiting for lock", e);
        }
      }
    }

    // Invoke processRequest() on ULC Client
    if (!EventQueue.isDispatchThread()) {
      // The ULC call is always issued on the AWT event dispatch thread: it is queued from other
      // threads and made directly when already on it.
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          invokeULC(1, "processRequest", new Object[]{inClientDirPath, inRequestIdx, inRequestParams});
        }
      });
    } else {
      invokeULC(1, "processRequest", new Object[]{inClientDirPath, inRequestIdx, inRequestParams});
    }
  }

  /**
   * Handle the response once the upload and verify tasks are completed.
   *
   * @param inSuccess     Status indicating if the tasks completed successfully
   * @param inMessages    Messages generated
   */
  public void handleResponseFromServer(final boolean inSuccess, final String[] inMessages) {
    // Clears the flag first so that a processRequest() blocked on _lock can proceed. notifyAll
    // wakes every waiter, but only the first to re-check claims the flag and the rest wait again.
    setWaitingForServer(false);
    getBasicFileToClientLoaderComponent().handleResponseFromServer(inSuccess, inMessages);
  }

  public void handleLogMessage(String inMessage) {
    getBasicFileToClientLoaderComponent().handleLogMessage(inMessage);
  }

  public void handleLogMessage(int inIndent, String inMessage) {
    getBasicFileToClientLoaderComponent().handleLogMessage(inIndent, inMessage);
  }

  /**
   * Get the waiting for server status flag; if it is not set, it gets set.
   *
   * @return True flag if already waiting for server to respond
   */
  private boolean isWaitingForServer() {
    // Test-and-set under _lock. It returns false only to the one caller that switched the flag
    // from false to true, and that caller now owns the pending request.
    synchronized (_lock) {
      if (_waitingForServer) {
        return true;
      }
      setWaitingForServer(true);
      return false;
    }
  }

  /**
   * Set the waiting for server status flag
   *
   * @param inWaitingForServer Status of waiting for server
   */
  private void setWaitingForServer(final boolean inWaitingForServer) {
    synchronized (_lock) {
      _waitingForServer = inWaitingForServer;
      _lock.notifyAll();
    }
  }

  public class MyBasicPanel extends BasicBorderLayoutPane {
    public MyBasicPanel() {
      super(UIFilesToClientUploader.this);
      setLayout(new BorderLayout());
      // Shares the same lazily created component, so settings applied before the panel exists are
      // kept.
      final FilesToClientUploader fileToClientTransfer = getBasicFileToClientLoaderComponent();
      add(fileToClientTransfer.getPanel(), BorderLayout.CENTER);
    }
  }
}
