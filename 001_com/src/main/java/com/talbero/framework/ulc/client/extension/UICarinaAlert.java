package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIAlert;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.jetbrains.annotations.Nullable;

/**
 * An extension of UIAlert used by Carina
 * Provides a way for Carina Tests to interact with JOptionPanes by setting properties suitable for Carina to filter on.
 *
 */
public class UICarinaAlert extends UIAlert {
	
	private String _dialogName;
	private String[] _buttonNames;
	private JOptionPane _optionPane;
	
	private static final String OPTION_PANE_LABEL = "OptionPane.label";
	
	/**
	 * Creates a JOptionPane whose basic object delegate has not been installed yet.
	 *
	 * @return the newly created JOptionPane.
	 */
	protected JOptionPane createJOptionPane() {
		// The pane is kept so that prepareAlertDialog can replace its message. This relies on
		// createJOptionPane being called before prepareAlertDialog.
		_optionPane = super.createJOptionPane();
		return _optionPane;
	}
	
	/**
	 * Prepares the given JDialog to be shown as an alert.
	 *
	 * @param inDialog          the target dialog to be configured.
	 */
	@Override
	protected void prepareAlertDialog(JDialog inDialog) {
		super.prepareAlertDialog(inDialog);
		
		// The message is replaced by a read-only, transparent text area named OPTION_PANE_LABEL,
		// which gives tests a fixed name to look for. getMessage() must not be null.
		JTextArea textArea = new JTextArea();
		textArea.setText(getMessage().toString());
		textArea.setOpaque(false);
		textArea.setEditable(false);
		textArea.setName(OPTION_PANE_LABEL);
		_optionPane.setMessage(textArea);
		
		// The dialog is packed after the message is swapped, so it sizes itself to the text area.
		inDialog.pack();
		inDialog.setName(_dialogName);
		
		// With no button names, only the dialog name is set.
		if (_buttonNames == null || _buttonNames.length == 0) {
			return;
		}
		
		Container contentPane = inDialog.getContentPane();
		Container buttonPane = findButtonPane(contentPane);
		if (buttonPane != null) {
			Component[] components = buttonPane.getComponents();
			// Names are matched to buttons by position. Extra names are ignored and extra buttons
			// stay unnamed.
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof JButton && _buttonNames.length > i) {
					JButton button = (JButton)components[i];
					String buttonName = _buttonNames[i];
					button.setName(buttonName);
				}
			}
		}
	}
	
	/**
	 * Recursively search the specified container for the pane which contains the buttons.
	 *
	 * @param inPane the container to search within
	 */
	@Nullable
	private Container findButtonPane(Container inPane) {
		// A container qualifies when it has children and every direct child is a JButton. The
		// search is depth-first, returns the first match, and returns null if nothing matches.
		boolean isButtonPane = true;
		Component[] components = inPane.getComponents();
		
		for (int i = 0; i < components.length && isButtonPane; i++) {
			Component component = components[i];
			if (!(component instanceof JButton)) {
				isButtonPane = false;
			}
		}
		
		if (isButtonPane && inPane.getComponentCount() > 0) {
			return inPane;
		}
		
		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			if (component instanceof Container) {
				Container container = findButtonPane((Container)component);
				if (container != null) {
					return container;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Sets the name of the dialog
	 *
	 * @param inDialogName the name of the dialog
	 */
	public void setDialogName(String inDialogName) {
		_dialogName = inDialogName;
	}
	
	/**
	 * Sets the names on the buttons in the order of the buttons in the JOptionPane.
	 *
	 * @param inButtonNames an array containing the names to use on the buttons
	 */
	public void setButtonNames(String[] inButtonNames) {
		_buttonNames = inButtonNames;
	}
}
