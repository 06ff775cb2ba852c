package com.talbero.framework.ulc.client.extension;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Simple main program to try out the UITableColumnResizer class on a
 * Swing JTable.
 */
public class ColumnResizerSwingQuickLauncher {
    private ColumnResizerSwingQuickLauncher() {
    }

    // Setup the table data
    static final Object[][] TABLE_DATA = {{new Integer(0), "ONJava", "http://www.onjava.com/"}, {
        new Integer(1), "Demo Homepage", "http://www.demo-homepage.example/"}, {new Integer(2), "Anime Weekend Atlanta",
                                                                   "http://www.awa-con.com/"}, {new Integer(3),
                                                                                                "QTJ book",
                                                                                                "http://www" +
                                                                                                ".oreilly.com/catalog/quicktimejvaadn/"}
    };


    static final String[] COLUMN_NAMES = {"Count", "Name", "URL"};

    /**
     * Main program to run the JTable with automatic column resizing capabilities
     * @param inArgs : command line arguments (unused)
     */
    public static void main(String[] inArgs) {
        // Create jtable from TABLEDATA
        DefaultTableModel mod = new DefaultTableModel(TABLE_DATA, COLUMN_NAMES);
        // Rows 4 to 4999 continue the Count column after the four seed rows. That gives 5000 rows
        // in all, so resizing can be tried on a large table.
        Random random = new Random();
        for (int i = 4; i < 5000; i++) {
            mod.addRow(new Object[]{new Integer(i), "abcde" + random.nextInt(), "fgh" + random.nextInt()});
        }

        // Create the table and scrollpane to handle the table
        final JTable table = new JTable(mod);
        // Columns keep their own widths, and the table scrolls horizontally instead of squeezing
        // them into the viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane tableScrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Paints the viewport area below the last row in the table's colour.
        tableScrollPane.getViewport().setBackground(table.getBackground());

        // Create a button to run the automatic column resizing
        JButton button = new JButton("Resize Columns");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        new UITableColumnResizer();
                    }
                });
            }
        });

        // Create the main panel
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(tableScrollPane, BorderLayout.CENTER);
        panel.add(button, BorderLayout.SOUTH);

        // Create the jframe to handle the main panel
        JFrame frame = new JFrame("JTable Column Widths");
        // Closing the window ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);

        // Attach the resize listeners to the table
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                UITableColumnResizer tableColumnResizer = new UITableColumnResizer();
                tableColumnResizer.attachResizeListeners(table);
            }
        });
    }


}
