// Stand-in for the thin-client UI toolkit: client half of a button-like widget; reports its actions to the server object.
package com.solvozo.base.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public class UIAbstractButton extends UIComponent implements ActionListener {

    protected void postInitializeState() {
        super.postInitializeState();
        getBasicAbstractButton().addActionListener(this);
    }

    public AbstractButton getBasicAbstractButton() {
        return (AbstractButton) getBasicObject();
    }

    public void setText(String inText) {
        getBasicAbstractButton().setText(inText);
    }

    public void setIcon(UIIcon inIcon) {
        getBasicAbstractButton().setIcon(inIcon != null ? inIcon.getBasicIcon() : null);
    }

    public void setSelected(boolean inSelected) {
        getBasicAbstractButton().setSelected(inSelected);
    }

    public void actionPerformed(ActionEvent inEvent) {
        if (isAttached()) {
            fireActionPerformedULC(inEvent.getActionCommand(), inEvent.getModifiers());
        }
    }
}
