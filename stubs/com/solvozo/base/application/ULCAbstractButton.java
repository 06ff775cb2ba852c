// Stand-in for the thin-client UI toolkit: base of buttons, toggles and menu items, holding a Swing AbstractButton, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.client.UIAbstractButton;
import com.solvozo.base.client.UIComponent;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

/**
 * Wraps one Swing AbstractButton in this process, and on the first call of getAbstractButton hooks
 * its Swing action and item events to this toolkit's action and value-changed listeners. A
 * thin-client toolkit would instead keep the widget on the client and send state and events over
 * its connection.
 */
public abstract class ULCAbstractButton extends ULCComponent implements IEnabler, IHasChangedSource {
    public static final int LEFT = SwingConstants.LEFT;
    public static final int CENTER = SwingConstants.CENTER;
    public static final int RIGHT = SwingConstants.RIGHT;
    public static final int LEADING = SwingConstants.LEADING;
    public static final int TRAILING = SwingConstants.TRAILING;
    public static final int TOP = SwingConstants.TOP;
    public static final int BOTTOM = SwingConstants.BOTTOM;

    private ULCIcon _icon;
    private ULCIcon _selectedIcon;
    private ULCIcon _pressedIcon;
    private ULCIcon _rolloverIcon;
    private ULCIcon _disabledIcon;
    private ULCButtonGroup _group;
    private boolean _bridged;
    private boolean _serverChange;

    public AbstractButton getAbstractButton() {
        AbstractButton button = (AbstractButton) getSwingComponent();
        if (!_bridged) {
            _bridged = true;
            button.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                    dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
                        new ActionEvent(ULCAbstractButton.this, getActionCommand(), inEvent.getModifiers()));
                }
            });
            button.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent inEvent) {
                    fireStateChanged();
                    if (!_serverChange) {
                        dispatchEvent(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, "valueChanged", new ValueChangedEvent(ULCAbstractButton.this));
                    }
                }
            });
        }
        return button;
    }

    /** Takes text, icon, tool tip and mnemonic from the action and runs it when pressed. */
    protected void configureFromAction(IAction inAction) {
        if (inAction == null) {
            return;
        }
        Object name = inAction.getValue(IAction.NAME);
        if (name != null) {
            setText(name.toString());
        }
        Object icon = inAction.getValue(IAction.SMALL_ICON);
        if (icon instanceof ULCIcon) {
            setIcon((ULCIcon) icon);
        }
        Object tip = inAction.getValue(IAction.SHORT_DESCRIPTION);
        if (tip != null) {
            setToolTipText(tip.toString());
        }
        Object mnemonic = inAction.getValue(IAction.MNEMONIC_KEY);
        if (mnemonic instanceof Integer) {
            setMnemonic((Integer) mnemonic);
        }
        Object command = inAction.getValue(IAction.ACTION_COMMAND_KEY);
        if (command != null) {
            setActionCommand(command.toString());
        }
        setEnabled(inAction.isEnabled());
        addActionListener(inAction);
    }

    // listeners ----------------------------------------------------------------------------------

    public void addActionListener(IActionListener inListener) {
        getAbstractButton();
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    public void addValueChangedListener(IValueChangedListener inListener) {
        getAbstractButton();
        addListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    public void removeValueChangedListener(IValueChangedListener inListener) {
        removeListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    /** Presses the button as the user would: listeners get an action event. */
    public void doClick() {
        getAbstractButton().doClick(0);
    }

    // attributes ---------------------------------------------------------------------------------

    public String getText() {
        return getAbstractButton().getText();
    }

    public void setText(String inText) {
        getAbstractButton().setText(inText);
    }

    public String getActionCommand() {
        String command = getAbstractButton().getActionCommand();
        return command != null ? command : getText();
    }

    public void setActionCommand(String inCommand) {
        getAbstractButton().setActionCommand(inCommand);
    }

    public ULCIcon getIcon() {
        return _icon;
    }

    public void setIcon(ULCIcon inIcon) {
        _icon = inIcon;
        getAbstractButton().setIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public ULCIcon getSelectedIcon() {
        return _selectedIcon;
    }

    public void setSelectedIcon(ULCIcon inIcon) {
        _selectedIcon = inIcon;
        getAbstractButton().setSelectedIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public ULCIcon getPressedIcon() {
        return _pressedIcon;
    }

    public void setPressedIcon(ULCIcon inIcon) {
        _pressedIcon = inIcon;
        getAbstractButton().setPressedIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public ULCIcon getRolloverIcon() {
        return _rolloverIcon;
    }

    public void setRolloverIcon(ULCIcon inIcon) {
        _rolloverIcon = inIcon;
        getAbstractButton().setRolloverIcon(inIcon == null ? null : inIcon.toImageIcon());
        getAbstractButton().setRolloverEnabled(inIcon != null);
    }

    public ULCIcon getDisabledIcon() {
        return _disabledIcon;
    }

    public void setDisabledIcon(ULCIcon inIcon) {
        _disabledIcon = inIcon;
        getAbstractButton().setDisabledIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public int getMnemonic() {
        return getAbstractButton().getMnemonic();
    }

    public void setMnemonic(int inMnemonic) {
        getAbstractButton().setMnemonic(inMnemonic);
    }

    public void setMnemonic(char inMnemonic) {
        getAbstractButton().setMnemonic(inMnemonic);
    }

    public boolean isSelected() {
        return getAbstractButton().isSelected();
    }

    /** Set by the program: value-changed listeners are not told, enablers are. */
    public void setSelected(boolean inSelected) {
        _serverChange = true;
        try {
            getAbstractButton().setSelected(inSelected);
        } finally {
            _serverChange = false;
        }
    }

    public ULCButtonGroup getGroup() {
        return _group;
    }

    public void setGroup(ULCButtonGroup inGroup) {
        if (_group != null) {
            _group.remove(this);
        }
        _group = inGroup;
        if (inGroup != null) {
            inGroup.add(this);
        }
    }

    public Insets getMargin() {
        return Insets.fromAwtInsets(getAbstractButton().getMargin());
    }

    public void setMargin(Insets inMargin) {
        getAbstractButton().setMargin(inMargin == null ? null : inMargin.toAwtInsets());
    }

    public int getHorizontalAlignment() {
        return getAbstractButton().getHorizontalAlignment();
    }

    public void setHorizontalAlignment(int inAlignment) {
        getAbstractButton().setHorizontalAlignment(inAlignment);
    }

    public int getVerticalAlignment() {
        return getAbstractButton().getVerticalAlignment();
    }

    public void setVerticalAlignment(int inAlignment) {
        getAbstractButton().setVerticalAlignment(inAlignment);
    }

    public int getHorizontalTextPosition() {
        return getAbstractButton().getHorizontalTextPosition();
    }

    public void setHorizontalTextPosition(int inPosition) {
        getAbstractButton().setHorizontalTextPosition(inPosition);
    }

    public int getVerticalTextPosition() {
        return getAbstractButton().getVerticalTextPosition();
    }

    public void setVerticalTextPosition(int inPosition) {
        getAbstractButton().setVerticalTextPosition(inPosition);
    }

    public int getIconTextGap() {
        return getAbstractButton().getIconTextGap();
    }

    public void setIconTextGap(int inGap) {
        getAbstractButton().setIconTextGap(inGap);
    }

    public boolean isBorderPainted() {
        return getAbstractButton().isBorderPainted();
    }

    public void setBorderPainted(boolean inPainted) {
        getAbstractButton().setBorderPainted(inPainted);
    }

    public boolean isContentAreaFilled() {
        return getAbstractButton().isContentAreaFilled();
    }

    public void setContentAreaFilled(boolean inFilled) {
        getAbstractButton().setContentAreaFilled(inFilled);
    }

    public boolean isFocusPainted() {
        return getAbstractButton().isFocusPainted();
    }

    public void setFocusPainted(boolean inPainted) {
        getAbstractButton().setFocusPainted(inPainted);
    }

    public long getMultiClickThreshhold() {
        return getAbstractButton().getMultiClickThreshhold();
    }

    public void setMultiClickThreshhold(long inThreshold) {
        getAbstractButton().setMultiClickThreshhold(inThreshold);
    }

    /** A button's client half as its enabler's client half sees it: the label can be set through it. */
    protected UIComponent createEnablingTarget() {
        return new UIAbstractButton() {
            {
                setBasicObject(ULCAbstractButton.this.getSwingComponent());
            }

            public void setEnabled(boolean inEnabled) {
                setEnablingByClient(inEnabled);
            }
        };
    }

    // enabling source ----------------------------------------------------------------------------

    /** As an enabler, a button enables its targets while it is selected. */
    public boolean isEnablingState() {
        return isSelected();
    }

    public Object getHasChangedValue() {
        return Boolean.valueOf(isSelected());
    }
}
