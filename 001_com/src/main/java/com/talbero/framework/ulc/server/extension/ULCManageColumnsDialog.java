/*
 * Builds a dialog for choosing table columns: a content container sits above a right-aligned row
 * of select-all, unselect-all, OK, cancel and help buttons. The dialog is created without an owner
 * and starts hidden. Its parent is resolved from the owning component's window instead. The server
 * keeps the buttons and the container. uploadStateUI hands them to the client dialog type,
 * together with the menu item text and a translated default column title.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.UlcUtilities;

public class ULCManageColumnsDialog extends ULCCarinaDialog {

    private String _menuItemText;
    private ULCBorderLayoutPane _contentContainer;
    private ULCButton _okButton;
    private ULCButton _cancelButton;
    private ULCButton _helpButton;
    private ULCButton _selectAllButton;
    private ULCButton _unselectAllButton;
    private ULCComponent _owningComponent;
    private String _defaultColumnTitle;

    public ULCManageColumnsDialog(ULCComponent inOwningComponent, String inTitle, String inMenuItemText) {
        // The superclass call must come first, so the null checks below run only after it. Each of
        // the three arguments is required, and a null one throws IllegalArgumentException.
        super(null, inTitle, true);

        if (inOwningComponent == null) {
            throw new IllegalArgumentException("Owning component must not be null");
        }

        if (inTitle == null) {
            throw new IllegalArgumentException("Title must not be null");
        }

        if (inMenuItemText == null) {
            throw new IllegalArgumentException("Menu item text must not be null");
        }

        _owningComponent = inOwningComponent;
        _menuItemText = inMenuItemText;

        // Translated once here and kept for upload as the default column title.
        _defaultColumnTitle = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__MANAGE_COLUMNS_DIALOG_TITLE);

        _contentContainer = new ULCBorderLayoutPane();
        _okButton = ViewHelper.createOkButton();
        _cancelButton = ViewHelper.createCancelButton();
        _helpButton = ViewHelper.createHelpButton();
        _selectAllButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_SELECT_ALL, FrameworkIcons.SELECT_ALL_16x16_NORMAL);
        _unselectAllButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_UNSELECT_ALL, FrameworkIcons.UNSELECT_ALL_16x16_NORMAL);

        // hide the dialog on close
        setDefaultCloseOperation(1);

        // The OK button is the default button, and the dialog stays hidden until a caller makes it
        // visible.
        setDefaultButton(_okButton);
        setVisible(false);


        // Buttons are added in display order, each keyed by its own name.
        ButtonView buttonView = new ButtonView(5);
        buttonView.addButton(_selectAllButton.getName(), _selectAllButton);
        buttonView.addButton(_unselectAllButton.getName(), _unselectAllButton);
        buttonView.addButton(_okButton.getName(), _okButton);
        buttonView.addButton(_cancelButton.getName(), _cancelButton);
        buttonView.addButton(_helpButton.getName(), _helpButton);

        // A filler in the center takes the spare width, which pushes the button row to the east
        // edge.
        ULCBorderLayoutPane rightAlignedButtonPane = new ULCBorderLayoutPane();
        rightAlignedButtonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
        rightAlignedButtonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);

        ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane(0, 10);
        contentPane.add(_contentContainer, ULCBorderLayoutPane.CENTER);
        contentPane.add(rightAlignedButtonPane, ULCBorderLayoutPane.SOUTH);

        setContentPane(ViewHelper.createDefaultWindowPane(contentPane));

        // Registers the help button with the shared help object under the FORM_MANAGE_COLUMNS
        // context.
        HelpManager.getHelp().enableHelpOnButton(_helpButton, "FORM_MANAGE_COLUMNS");
    }


    /**
     * Because super received a null owner, the parent is taken as the window ancestor of the
     * owning component. The superclass result is used only while _owningComponent is still null.
     */
    public ULCContainer getParent() {
        if (_owningComponent != null) {
            return UlcUtilities.getWindowAncestor(_owningComponent);
        } else {
            return super.getParent();
        }
    }


    protected void uploadStateUI() {
        super.uploadStateUI();

        setStateUI("menuItemText", null, _menuItemText);
        setStateUI("contentContainer", null, _contentContainer);
        setStateUI("okButton", null, _okButton);
        setStateUI("cancelButton", null, _cancelButton);
        setStateUI("selectAllButton", null, _selectAllButton);
        setStateUI("unselectAllButton", null, _unselectAllButton);
        setStateUI("defaultColumnTitle", null, _defaultColumnTitle);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIManageColumnsDialog";
    }
}
