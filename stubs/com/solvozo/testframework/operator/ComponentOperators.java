// Stand-in for the thin-client UI toolkit: makes the test operator fitting the type of a Swing component.
package com.solvozo.testframework.operator;

import com.solvozo.testframework.jemmy.ExtendedJTableOperator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JEditorPaneOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JInternalFrameOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JMenuBarOperator;
import org.netbeans.jemmy.operators.JMenuItemOperator;
import org.netbeans.jemmy.operators.JMenuOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.operators.WindowOperator;

final class ComponentOperators {

    private ComponentOperators() {
    }

    static AWTComponentOperator create(Component inComponent) {
        if (inComponent instanceof JFrame) {
            return new ULCFrameOperator(new JFrameOperator((JFrame) inComponent));
        }
        if (inComponent instanceof JDialog) {
            return new ULCDialogOperator(new JDialogOperator((JDialog) inComponent));
        }
        if (inComponent instanceof Window) {
            return new AWTWindowOperator(new WindowOperator((Window) inComponent));
        }
        if (inComponent instanceof JInternalFrame) {
            return new ULCInternalFrameOperator(new JInternalFrameOperator((JInternalFrame) inComponent));
        }
        if (inComponent instanceof JMenu) {
            return new ULCMenuOperator(new JMenuOperator((JMenu) inComponent));
        }
        if (inComponent instanceof JMenuItem) {
            return new ULCMenuItemOperator(new JMenuItemOperator((JMenuItem) inComponent));
        }
        if (inComponent instanceof JCheckBox) {
            return new ULCCheckBoxOperator(new JCheckBoxOperator((JCheckBox) inComponent));
        }
        if (inComponent instanceof JRadioButton) {
            return new ULCRadioButtonOperator(new JRadioButtonOperator((JRadioButton) inComponent));
        }
        if (inComponent instanceof AbstractButton) {
            return new ULCAbstractButtonOperator(new AbstractButtonOperator((AbstractButton) inComponent));
        }
        if (inComponent instanceof JComboBox) {
            return new ULCComboBoxOperator(new JComboBoxOperator((JComboBox) inComponent));
        }
        if (inComponent instanceof JList) {
            return new ULCListOperator(new JListOperator((JList) inComponent));
        }
        if (inComponent instanceof JTable) {
            return new ULCTableOperator(new ExtendedJTableOperator((JTable) inComponent));
        }
        if (inComponent instanceof JTree) {
            return new ULCTreeOperator(new JTreeOperator((JTree) inComponent));
        }
        if (inComponent instanceof JTabbedPane) {
            return new ULCTabbedPaneOperator(new JTabbedPaneOperator((JTabbedPane) inComponent));
        }
        if (inComponent instanceof JTextArea) {
            return new ULCTextAreaOperator(new JTextAreaOperator((JTextArea) inComponent));
        }
        if (inComponent instanceof JEditorPane) {
            return new ULCEditorPaneOperator(new JEditorPaneOperator((JEditorPane) inComponent));
        }
        if (inComponent instanceof JTextField) {
            return new ULCTextFieldOperator(new JTextFieldOperator((JTextField) inComponent));
        }
        if (inComponent instanceof JLabel) {
            return new ULCLabelOperator(new JLabelOperator((JLabel) inComponent));
        }
        if (inComponent instanceof JMenuBar) {
            return new ULCMenuBarOperator(new JMenuBarOperator((JMenuBar) inComponent));
        }
        if (inComponent instanceof JPopupMenu) {
            return new ULCPopupMenuOperator(new JPopupMenuOperator((JPopupMenu) inComponent));
        }
        if (inComponent instanceof Container) {
            return new ULCComponentOperator(new ContainerOperator((Container) inComponent));
        }
        return new ULCComponentOperator(new ComponentOperator(inComponent));
    }
}
