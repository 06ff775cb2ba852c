/*
 * Base class for modal message dialogs that are built lazily. The constructor only stores the
 * title, preface, button types and button command, and it defaults the parent to the main frame.
 * The first getter call runs initIfNeeded, which creates the content pane and dialog and then
 * calls the subclass hooks for the message pane, details pane and extra buttons. After that it
 * builds one button per configured button type and lays everything out. Because the dialog takes
 * its parent when it is built, setParentWindow must be called before the first getter.
 */
package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import org.jetbrains.annotations.Nullable;

abstract class AbstractMessageDialog implements IParentWindowAware {

    /**
     * By default the dialog has the OK button set and a command that does nothing and always
     * closes the dialog.
     */
    protected AbstractMessageDialog(PropertyKey inTitleKey, PropertyKey inPrefaceDescription) {
        this(inTitleKey, inPrefaceDescription, ButtonTypes.OK, new CloseDialogMessageCommand());
    }

    protected AbstractMessageDialog(PropertyKey inTitleKey, PropertyKey inPrefaceDescription,
                                    ButtonTypes inButtonTypes, IMessageCommand inCommand) {
        _titleKey = inTitleKey;
        _prefaceDescription = inPrefaceDescription;
        _buttonTypes = inButtonTypes;
        _command = inCommand;
        // parent to the main window by default
        _parentWindow = ControllerHelper.getMainFrame();
    }

    /**
     * _dialog serves as the built flag, so the hooks run once; later calls, including
     * setParentWindow, have no effect on the components already built.
     */
    protected void initIfNeeded() {
        if (_dialog == null) {
            initComponents();
            layoutComponents();
        }
    }

    private void initComponents() {
        _contentPane = new ULCBorderLayoutPane();
        // The dialog is created with the parent window as it stands at this moment.
        _dialog = ViewHelper.createDialog(_parentWindow, _contentPane, _titleKey, true);
        _messagePane = createMessagePane();
        _detailsPane = createDetailsPane();
        _extraButtons = createExtraButtons();
        // Custom buttons are built last because their listeners and the default-button setting
        // need _dialog to exist.
        _customButtons = createCustomButtons();
    }

    protected abstract ULCComponent createMessagePane();

    @Nullable
    protected abstract ULCComponent createDetailsPane();

    protected abstract ULCButton[] createExtraButtons();

    /**
     * For example, two button types give two buttons: the first becomes the dialog's default
     * button, and each one runs the command with its own type. An empty set gives an empty array,
     * so the right side of the button row stays empty.
     */
    private ULCButton[] createCustomButtons() {
        ButtonType[] buttonTypes = _buttonTypes.getButtonTypes();
        if (buttonTypes.length == 0) {
            return new ULCButton[0];
        }

        ULCButton[] customButtons = new ULCButton[buttonTypes.length];
        for (int i = 0; i < buttonTypes.length; i++) {
            final ButtonType buttonType = buttonTypes[i];
            IconId buttonTypeIcon = buttonType.getIcon();
            // A button type's icon is a presentation-layer IconId and is converted by name to the
            // view-layer IconId; with no icon, iconId stays null.
            com.talbero.framework.ulc.server.application.view.IconId iconId = null;
            if (buttonTypeIcon != null) {
                iconId = com.talbero.framework.ulc.server.application.view.IconId.getInstance(buttonTypeIcon.getName());
            }
            ULCButton customButton = ViewHelper.createButton(buttonType.getLabel(), iconId);
            IActionListener listener = new AbstractCarinaActionListener() {
                @Override
                public void safeActionPerformed(ActionEvent inEvent) {
                    // The command always runs first, and only then is the dialog hidden, if
                    // closeOnExecute returns true for the same button type.
                    _command.execute(buttonType);
                    if (_command.closeOnExecute(buttonType)) {
                        _dialog.setVisible(false);
                    }
                }
            };
            customButton.addActionListener(listener);
            if (i == 0) {
                _dialog.setDefaultButton(customButton);
            }
            customButtons[i] = customButton;
        }
        return customButtons;
    }

    /**
     * Without a details pane, the messages and buttons fill the center; with one, they move to the
     * north and the details pane takes the center space.
     */
    private void layoutComponents() {
        ULCBoxPane defaultPane = new ULCBoxPane(true);
        defaultPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _messagePane);
        defaultPane.add(ULCBoxPane.BOX_EXPAND_TOP, createButtonPane());

        if (_detailsPane == null) {
            _contentPane.add(defaultPane, ULCBorderLayoutPane.CENTER);
        } else {
            _contentPane.add(defaultPane, ULCBorderLayoutPane.NORTH);
            _contentPane.add(_detailsPane, ULCBorderLayoutPane.CENTER);
        }
    }

    /**
     * Extra buttons line up on the left and custom buttons on the right, with an expanding filler
     * between them that pushes the two groups apart.
     */
    private ULCBoxPane createButtonPane() {
        ULCBoxPane buttonPane = new ULCBoxPane(false);

        // add extra buttons from the left
        for (int i = 0; i < _extraButtons.length; i++) {
            ULCButton extraButton = _extraButtons[i];
            buttonPane.add(ULCBoxPane.BOX_LEFT_CENTER, extraButton);
        }

        // add filler to separate left and right buttons
        buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());

        // add custom buttons on the right
        for (int i = 0; i < _customButtons.length; i++) {
            ULCButton customButton = _customButtons[i];
            buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, customButton);
        }

        return buttonPane;
    }

    public PropertyKey getTitleKey() {
        return _titleKey;
    }

    public PropertyKey getPrefaceDescription() {
        return _prefaceDescription;
    }

    /**
     * Each protected getter, like this one, builds the dialog on first use, so subclasses can call
     * any of them without tracking init order.
     */
    public ULCDialog getDialog() {
        initIfNeeded();
        return _dialog;
    }

    protected ULCBorderLayoutPane getContentPane() {
        initIfNeeded();
        return _contentPane;
    }

    protected ULCComponent getMessagePane() {
        initIfNeeded();
        return _messagePane;
    }

    protected ULCComponent getDetailsPane() {
        initIfNeeded();
        return _detailsPane;
    }

    protected ULCButton[] getExtraButtons() {
        initIfNeeded();
        return _extraButtons;
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    @Override
    public void setParentWindow(ULCWindow inParent) {
        // This only has an effect if called before the first getter, because the dialog takes its
        // parent when initComponents runs.
        _parentWindow = inParent;
    }

    private final PropertyKey _titleKey;
    private final PropertyKey _prefaceDescription;
    private final ButtonTypes _buttonTypes;
    private final IMessageCommand _command;

    private ULCWindow _parentWindow;
    private ULCDialog _dialog;
    private ULCBorderLayoutPane _contentPane;

    private ULCComponent _messagePane;
    private ULCComponent _detailsPane;
    private ULCButton[] _extraButtons;
    private ULCButton[] _customButtons;

    /**
     * Default button command: it performs no action and closes the dialog for every button type.
     */
    static final class CloseDialogMessageCommand extends AbstractCarinaMessageCommand {
        @Override
        protected void safeExecute(ButtonType inOption) {
            // nothing
        }
        @Override
        protected boolean safeCloseOnExecute(ButtonType inOption) {
            return true;
        }
    }
}
