/*
 * Runs a list of server-to-client transfer requests one after another from a Swing panel and
 * writes progress to its log. The start button asks for a target directory and then begins at the
 * first request. Each request is handed to the proxy's processRequest on a background thread, and
 * the server's answer comes back through handleResponseFromServer, which logs timing and messages
 * and moves on to the next request unless an abort is pending. The current request, its index, the
 * lap time and the abort flag are shared between the event thread, the worker threads and the
 * response callback. setRequests and setStatusMessages must be called before the start button is
 * pressed, because both the run and the log text read them.
 */
package com.talbero.framework.ulc.client.extension.filetransfer;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.talbero.framework.ulc.client.extension.UIHelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings( "unused" )
public class FilesToClientUploader
{
    @SuppressWarnings( {"UnusedDeclaration"} )
    public FilesToClientUploader( UIFilesToClientUploader inUIFileToClientTransfer)
    {
        _uiTransfer = inUIFileToClientTransfer;
        // An empty map means no transfer is running; the cancel handler tests for it before the
        // first start and again after the last request.
        _currentRequest = Collections.emptyMap();
        _filesToClientUploaderPanel = new FilesToClientUploaderPanel();
        _filesToClientUploaderPanel.getTransferButton().addActionListener( (new ActionListener()
            {
                public void actionPerformed( final ActionEvent inActionEvent )
                {
                    try
                    {
                        // The chooser accepts only directories, so an approved choice is the
                        // folder that every request in the run writes into.
                        int returnVal = _filesToClientUploaderPanel.getFileChooser().showOpenDialog(_filesToClientUploaderPanel);
                        if ( returnVal != JFileChooser.APPROVE_OPTION )
                        {
                            handleLogMessage( 2, 0, "Open command cancelled by user.\n" );
                        }
                        else
                        {
                            // Disabling the start button prevents a second run, and the cancel
                            // handler later reads this disabled state as "a run has begun".
                            _filesToClientUploaderPanel.getTransferButton().setEnabled(false);
                            processAllTransfers();
                        }
                    }
                    catch( Exception e )
                    {
                        JOptionPane.showMessageDialog( _filesToClientUploaderPanel, "\n\n" + _statusMessages.get( "msgTxfrError" ) + ": " +e.getMessage() );
                    }
                }
            }
            ) );

        _filesToClientUploaderPanel.getCancelButton().addActionListener( ( new ActionListener()
                {
                    public void actionPerformed( final ActionEvent inActionEvent )
                    {
                        try
                        {
                            if( _abortTransfer || _currentRequest.isEmpty()) // Abort already pending, OR no transfer in progress
                            {
                                handleLogMessage( 2, 0, _statusMessages.get( "msgCloseWindow") );
                            }
                            else
                            {
                                handleLogMessage( 2, 0, _statusMessages.get("msgPrepAbort") );
                                // The abort request goes to the proxy; this object's own flag
                                // changes only when setAbortTransfer is called.
                                _uiTransfer.setAbortTransfer( true );
                            }

                            // Once a run has started, the first press also disables the cancel
                            // button, so an abort is asked for only once.
                            if (!_filesToClientUploaderPanel.getTransferButton().isEnabled()) {
                                _filesToClientUploaderPanel.getCancelButton().setEnabled(false);
                            }
                        }
                        catch( Exception e )
                        {
                            JOptionPane.showMessageDialog( _filesToClientUploaderPanel, "\n\n" + _statusMessages.get( "msgTxfrError" ) + ": " +e.getMessage() );
                        }
                    }
                }
            ) );
    }

    public FilesToClientUploaderPanel getPanel()
    {
        return _filesToClientUploaderPanel;
    }

    /**
     * Used to set the 'abort transfer' flag.  When set to true, the transfer will be aborted when the current file transfer completes.
     *
     * @param inAbortTransfer
     */
    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setAbortTransfer( boolean inAbortTransfer )
    {
        _abortTransfer = inAbortTransfer;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public UIHelp getHelp()
    {
        return _help;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setHelp( UIHelp inHelp )
    {
        _help = inHelp;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setStatusMessages( Map<String, String> inStatusMessages )
    {
        _statusMessages = inStatusMessages;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setRequests( List<Map<String, Object>> inRequests )
    {
        _requests = inRequests;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public List<Map<String, Object>> getRequests()
    {
        return Collections.unmodifiableList( _requests );
    }

    /**
     * Setting the index to -1 makes the first selectNextRequest pick element 0.
     */
    private void processAllTransfers()
    {
        File selectedDirectory = _filesToClientUploaderPanel.getFileChooser().getSelectedFile();
        _clientDirPath = selectedDirectory.getAbsolutePath();
        _currentRequestIdx=-1;
        selectNextRequest();
    }

    private void selectNextRequest()
    {
        // With 3 requests, the index goes -1, 0, 1, 2, and the run completes when a response
        // arrives while the index is 2. With an empty list, -1 equals 0-1, so the run completes at
        // once without contacting the server.
        if( _currentRequestIdx == _requests.size()-1 )
        {
            _currentRequest = Collections.emptyMap();
            handleLogMessage( 2, 0, _statusMessages.get( "msgTxfrCompleted" ) );
            _filesToClientUploaderPanel.getCancelButton().setEnabled(false);
        }
        else
        {
            _currentRequest = _requests.get( ++_currentRequestIdx );
            procesNodeFiles();
        }
    }

    private void procesNodeFiles()
    {
        // The click handler returns at once, while the request runs on its own thread one priority
        // step below its creator.
        Thread thread = new Thread(new Runnable() {

            public void run() {
                try {
                    String msg = (String) _currentRequest.get("preexecMsg");
                    if (msg != null) {
                        handleLogMessage(1, 0, msg);
                    }

                    // Both times are set just before the request, so the duration of the first
                    // response is measured from this point.
                    _startTime = System.currentTimeMillis();
                    _lapTime = _startTime;

                    _uiTransfer.processRequest(_clientDirPath, _currentRequestIdx, _currentRequest);
                } catch (Exception e) {
                    LOGGER.log(Level.SEVERE, e.getMessage(), e);
                    handleLogMessage(1, 0, e.getMessage() + "\n");
                }
            }
        });
        thread.setPriority(thread.getPriority()-1);
        thread.start();
    }

    /**
     * Called once per finished request. The duration is the time since the previous lap, which is
     * then restarted. For example, an answer 250 ms after the request replaces "{0}" in the status
     * text with "250".
     */
    public void handleResponseFromServer(boolean inIsSuccess, @NotNull String[] inMessages) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - _lapTime;
        _lapTime = System.currentTimeMillis();
        if (inIsSuccess) {
            handleLogMessage(1, 0, _statusMessages.get("msgTxfrFielSuccess").replace("{0}", String.valueOf(duration)));

            for (String inMessage : inMessages) {
                handleLogMessage(1, inMessage);
            }

        } else {
            // The failure headline gets a single newline and no indent, while each server message
            // below it gets one tab.
            _filesToClientUploaderPanel.logMessage("\n" + _statusMessages.get("msgTxfrFileFailed").replace("{0}", String.valueOf(duration)));
            for (String inMessage : inMessages) {
                handleLogMessage(1, inMessage);
            }
        }

        // An abort only stops the move to the next request. The request that just answered has
        // already finished, so the run ends after it.
        if(_abortTransfer)
        {
            handleLogMessage( 2, 0, _statusMessages.get("msgAbort") );
        }
        else
        {
            selectNextRequest();
        }
    }

    public void handleLogMessage(String inMessage)
    {
        _filesToClientUploaderPanel.logMessage("\n" + inMessage);
    }

    public void handleLogMessage(int inIndent, String inMessage)
    {
        // Delegates with no extra blank lines, so handleLogMessage(1, "x") writes "\n\tx".
        handleLogMessage( 0, inIndent, inMessage );
    }

    /**
     * Builds one newline, then inSkipLines more newlines, then inIndent tabs, then the message.
     * For example, (2, 0, "done") writes "\n\n\ndone", which leaves two blank lines before the
     * text. Counts of zero or below add nothing.
     */
    public void handleLogMessage(int inSkipLines, int inIndent, String inMessage)
    {
        StringBuilder buf = new StringBuilder("\n");
        if( inSkipLines > 0 )
        {
            for(int i = 0; i<inSkipLines; i++ )
            {
                buf.append( "\n" );
            }
        }
        if( inIndent > 0 )
        {
            for(int i = 0; i<inIndent; i++ )
            {
                buf.append( "\t" );
            }
        }
        buf.append( inMessage );
        _filesToClientUploaderPanel.logMessage( buf.toString() );
    }

    private static final Logger LOGGER = LogManager.getLogger( FilesToClientUploader.class.getName() );
    private final UIFilesToClientUploader _uiTransfer;
    private final FilesToClientUploaderPanel _filesToClientUploaderPanel;
    /**
     * Read after each response to decide whether to continue; it is set only through
     * setAbortTransfer.
     */
    private boolean _abortTransfer;
    private UIHelp _help;

    private long _startTime;
    private long _lapTime;

    private Map<String, Object> _currentRequest;
    private int _currentRequestIdx;


    private List<Map<String, Object>> _requests;
    private Map<String, String> _statusMessages;
    private String _clientDirPath;
    
}
