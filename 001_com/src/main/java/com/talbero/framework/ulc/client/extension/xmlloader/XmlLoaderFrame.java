/*
 * Builds the importer window: a file chooser filtered to XML, an import button and a help button,
 * two radio buttons choosing between sending elements and sending whole files, and a read-only log
 * area. The radio buttons set _sendElements, which the loader reads, and switch the chooser
 * between files only and files or directories. setButtonsEnabled locks the import button and the
 * mode choice during a run, and logMessage hands text to the event thread so worker threads can
 * log.
 */
package com.talbero.framework.ulc.client.extension.xmlloader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

public class XmlLoaderFrame extends JFrame {

    public XmlLoaderFrame() {
        super("XML Importer");
        setName("xmlImporter");

        _fileChooser = new JFileChooser();
        _fileChooser.setName("fileChooser");
        _fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The filter only limits what the chooser lists. The files-only mode set above matches the
        // element mode that is preselected below.
        _fileChooser.setFileFilter(new FileNameExtensionFilter("XML", "xml"));

        _importButton = new JButton("Import XML File");
        _importButton.setName("import");
        _importButton.setMnemonic('n');

        _importHelpButton = new JButton("Help");
        _importHelpButton.setName("help");
        _importHelpButton.setMnemonic('h');

        _logPane = new JTextArea(20, 80);
        _logPane.setName("log");
        _logPane.setMargin(new Insets(5, 5, 5, 5));
        _logPane.setEditable(false);

        _threadButtonGroup = new ButtonGroup();
        // Element mode is preselected, matching the initial value of _sendElements.
        JRadioButton sendElementsButton = new JRadioButton(RADIO_BUTTON_MARKER_ELEMENTS, true);
        sendElementsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                _fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                _sendElements = true;
            }
        });
        JRadioButton sendFileButton = new JRadioButton(RADIO_BUTTON_MARKER_FILE, false);
        sendFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                // File mode accepts directories as well, so a whole folder can be imported.
                _fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                _sendElements = false;
            }
        });

        _threadButtonGroup.add(sendElementsButton);
        _threadButtonGroup.add(sendFileButton);

        // The import and help buttons sit on the east side and the mode choice on the west side.
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        JPanel leftButtonPanel = new JPanel();
        leftButtonPanel.add(_importButton);
        leftButtonPanel.add(_importHelpButton);
        buttonPanel.add(leftButtonPanel, BorderLayout.EAST);
        JPanel rightButtonPanel = new JPanel(new BorderLayout());
        rightButtonPanel.add(sendElementsButton, BorderLayout.NORTH);
        rightButtonPanel.add(sendFileButton, BorderLayout.SOUTH);
        buttonPanel.add(rightButtonPanel, BorderLayout.WEST);

        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.setOpaque(true);
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        contentPane.add(buttonPanel, BorderLayout.PAGE_START);
        contentPane.add(new JScrollPane(_logPane), BorderLayout.CENTER);

        setContentPane(contentPane);
        pack();
        centerFrame();
    }

    /**
     * Center the frame.
     */
    private void centerFrame() {
        // Places the middle of the frame at the middle of the screen. A 1920x1080 screen and an
        // 800x600 frame give x 560 and y 240.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        screenSize.height = screenSize.height / 2;
        screenSize.width = screenSize.width / 2;
        size.height = size.height / 2;
        size.width = size.width / 2;
        int y = screenSize.height - size.height;
        int x = screenSize.width - size.width;
        setLocation(x, y);
    }

    public ButtonGroup getButtonGroup() {
        return _threadButtonGroup;
    }

    public JFileChooser getFileChooser() {
        return _fileChooser;
    }

    public JButton getImportButton() {
        return _importButton;
    }

    public JButton getImportHelpButton() {
        return _importHelpButton;
    }

    public JTextArea getLogPane() {
        return _logPane;
    }

    public boolean isSendElements() {
        return _sendElements;
    }

    /**
     * The help button stays enabled. XmlLoader's window listener uses the import button's state to
     * tell whether a run is in progress.
     */
    public void setButtonsEnabled(boolean inEnabled) {
        _importButton.setEnabled(inEnabled);
        Enumeration enumeration = _threadButtonGroup.getElements();
        while (enumeration.hasMoreElements()) {
            JRadioButton button = (JRadioButton) enumeration.nextElement();
            button.setEnabled(inEnabled);
        }
    }

    /**
     * Appends on the event thread through invokeLater, so worker and response threads can log. The
     * caret moves to the end so the area scrolls to the newest text.
     */
    public void logMessage(final String inMessage) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                _logPane.append(inMessage);
                _logPane.setCaretPosition(_logPane.getDocument().getLength());
            }
        });
    }

    public static final String RADIO_BUTTON_MARKER_ELEMENTS = "Elements";
    public static final String RADIO_BUTTON_MARKER_FILE = "File";


    private final JFileChooser _fileChooser;
    private final JButton _importButton;
    private final JButton _importHelpButton;
    /**
     * XmlLoader reads this to choose the mode when a run starts and again when each response
     * arrives.
     */
    private boolean _sendElements = true;
    private final ButtonGroup _threadButtonGroup;

    private final JTextArea _logPane;

}
