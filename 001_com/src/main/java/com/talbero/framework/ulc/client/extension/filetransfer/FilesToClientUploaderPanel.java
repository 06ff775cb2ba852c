/*
 * Builds the transfer window: a read-only log area in a scroll pane fills the center, and a
 * right-aligned row of start, abort and help buttons sits along the bottom. The panel handles no
 * clicks itself. The controller fetches the chooser and buttons through the getters to wire its
 * listeners, and it writes progress through logMessage, which may be called from any thread.
 */
package com.talbero.framework.ulc.client.extension.filetransfer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings( {"SuppressionAnnotation", "ClassWithoutNoArgConstructor", "ClassWithoutConstructor", "SuppressionAnnotation", "UnqualifiedInnerClassAccess"} )
public class FilesToClientUploaderPanel extends JPanel
{
    public FilesToClientUploaderPanel()
    {
        super();
        setName( "fileTransfer" );

        _fileChooser = new JFileChooser();
        _fileChooser.setDialogTitle( "Select directory to store the files to transfer" );
        _fileChooser.setName( "fileChooser" );
        // Directory-only mode means getSelectedFile returns the folder the user picked, not a file
        // inside it.
        _fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );

        _transferButton = new JButton( "Start Transfer" );
        _transferButton.setName( "transfer" );
        _transferButton.setMnemonic( 'x' );

        _cancelButton = new JButton( "Abort Transfer" );
        _cancelButton.setName( "abort" );
        _cancelButton.setMnemonic( 'a' );

        _helpButton = new JButton( "Help" );
        _helpButton.setName( "help" );
        _helpButton.setMnemonic( 'h' );

        // 20 rows by 80 columns sets the preferred size. The area is not editable, so text reaches
        // it only through logMessage.
        _logPane = new JTextArea( 20, 80 );
        _logPane.setName( "logPane" );
        _logPane.setMargin( new Insets( 5, 5, 5, 5 ) );
        _logPane.setEditable( false );

        createLayout();
    }


    // The log takes the center and absorbs any resizing. The buttons sit at the east end of the
    // bottom strip, 7 pixels below the log and 5 pixels apart.
    public void createLayout()
    {
        setLayout( new BorderLayout() );

        JPanel buttonPanel = new JPanel( new BorderLayout() );
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( 7, 0, 0, 0 ) );

        JPanel rightButtonPanel = new JPanel();
        rightButtonPanel.setLayout( new BoxLayout( rightButtonPanel, BoxLayout.X_AXIS ) );
        rightButtonPanel.add( _transferButton );
        rightButtonPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
        rightButtonPanel.add( _cancelButton );
        rightButtonPanel.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );

        rightButtonPanel.add( _helpButton );
        buttonPanel.add( rightButtonPanel, BorderLayout.EAST );

        add( new JScrollPane( _logPane ), BorderLayout.CENTER );
        add( buttonPanel, BorderLayout.SOUTH );
    }

    public JFileChooser getFileChooser()
    {
        return _fileChooser;
    }

    public JButton getTransferButton()
    {
        return _transferButton;
    }

    public JButton getCancelButton()
    {
        return _cancelButton;
    }

    public JButton getHelpButton()
    {
        return _helpButton;
    }

    public JTextArea getLogPane()
    {
        return _logPane;
    }

    // Leaves the help button as it is.
    public void setButtonsEnabled( boolean inEnabled )
    {
        _transferButton.setEnabled( inEnabled );
        _cancelButton.setEnabled( inEnabled );
    }

    // The append is queued on the event dispatch thread, so background callers can log, and
    // messages appear in the order they were queued. Moving the caret to the end scrolls the view
    // to the newest text.
    public void logMessage( final String inMessage )
    {
        EventQueue.invokeLater( new Runnable()
        {
            public void run()
            {
                _logPane.append( inMessage );
                _logPane.setCaretPosition( _logPane.getDocument().getLength() );
            }
        }
        );
    }
    
    private final JFileChooser _fileChooser;
    private final JButton _transferButton;
    private final JButton _cancelButton;
    private final JButton _helpButton;
    private final JTextArea _logPane;

}
