// Stand-in for the thin-client UI toolkit: modal dialog telling the user of a failure of the client or its launch, with details.
package com.solvozo.base.client.launcher;

import com.valnevo.common.ThrowableUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorDialog {

    private final String _title;
    private final String _message;
    private final String _details;

    public ErrorDialog(String inTitle, String inMessage, Throwable inReason) {
        this(inTitle, inMessage, inReason != null ? ThrowableUtilities.toString(inReason) : null);
    }

    public ErrorDialog(String inTitle, String inMessage, String inDetails) {
        _title = inTitle;
        _message = inMessage;
        _details = inDetails;
    }

    /**
     * Shows the dialog and waits until it is closed; without a display the text goes to standard error.
     */
    public void show() {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(_title + ": " + _message);
            if (_details != null) {
                System.err.println(_details);
            }
            return;
        }
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JLabel(_message), BorderLayout.NORTH);
        if (_details != null && _details.length() > 0) {
            JTextArea detailArea = new JTextArea(_details);
            detailArea.setEditable(false);
            JScrollPane scrollPane = new JScrollPane(detailArea);
            scrollPane.setPreferredSize(new Dimension(600, 250));
            panel.add(scrollPane, BorderLayout.CENTER);
        }
        JOptionPane.showMessageDialog(null, panel, _title, JOptionPane.ERROR_MESSAGE);
    }
}
