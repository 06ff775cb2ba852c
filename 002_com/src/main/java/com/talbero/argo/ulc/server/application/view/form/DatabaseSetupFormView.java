/*
 * Builds a lazily created screen for database setup, centered in the available space. It holds a
 * help button, one button and progress bar per database function from the helper, and a large red
 * warning above them. prepareComponent stores the built tree in _component. The buttons and
 * progress bars are not created here; they are taken from the DatabaseFunction objects held by the
 * helper, and this view only places them.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.DatabaseFunction;
import com.talbero.argo.presentation.SetUpDatabaseHelper;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCProgressBar;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.HTMLUtilities;

public class DatabaseSetupFormView extends AbstractLazyPanel {
    /**
     * Supplies the database functions whose buttons and progress bars are placed on the form; read
     * when the component is prepared.
     */
    private final SetUpDatabaseHelper _setUpDatabaseHelper;

    public DatabaseSetupFormView(SetUpDatabaseHelper inSetUpDatabaseHelper) {
        _setUpDatabaseHelper = inSetUpDatabaseHelper;
    }

    @Override
    protected void prepareComponent() {
        // The layout is built here rather than in the constructor, so nothing is created until
        // this hook runs.
        _component = layoutComponents();
    }

    private ULCComponent layoutComponents() {
        // Two columns: the first row pairs a stretching filler with the help button pinned
        // bottom-right, and each later row holds one function's button beside its progress bar.
        ULCBoxPane buttonPane = new ULCBoxPane(2, 1);
        ULCButton helpButton = ViewHelper.createHelpButton();
        ULCHelp ulcHelp = HelpManager.getHelp();
        buttonPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_BOTTOM, helpButton);
        // Binds the help button to the help topic id given as a string.
        ulcHelp.enableHelpOnButton(helpButton, "ARG111");
        
        // Rows follow the iteration order of the function map's values, one row per function. An
        // empty map leaves only the help row.
        for (DatabaseFunction function : _setUpDatabaseHelper.getFunctionMap().values()) {

            // The casts expect the adapters to be a ULCCarinaButton and a ULCProgressBar; any
            // other type throws ClassCastException here.
            ULCCarinaButton button = (ULCCarinaButton) function.getButton().getAdapterButton();
            ULCProgressBar progressBar = (ULCProgressBar) function.getProgressBar().getAdapterComponent();
            buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, button);
            buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, progressBar);
        }

        ULCBorderLayoutPane borderPane = new ULCBorderLayoutPane();
        borderPane.add(buttonPane, com.solvozo.base.application.ULCBorderLayoutPane.CENTER);
        // The warning sits above the buttons, and both are framed together under the translated
        // controls title.
        borderPane.add(createWarningPane(), ULCBorderLayoutPane.NORTH);
        ULCContainer contentContainer = ViewHelper.createTitledBorderPane(borderPane, ViewHelper.getTranslation(ArgoPropertyKeys.XPS_CONTROLS));

        // A 3-by-3 grid centers the content: full-width fillers on the top and bottom rows, and
        // expanding fillers on either side of the content in the middle row.
        ULCBoxPane box = new ULCBoxPane(3, 3);
        box.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        box.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        box.add(ULCBoxPane.BOX_CENTER_CENTER, contentContainer);
        box.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        box.add(3, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

        return box;
    }
    
    /**
     * The message text is translated, rendered as bold 22-point red HTML derived from the pane's
     * own font, and framed with a border given a null title. The method is final, so subclasses
     * reuse this warning unchanged.
     */
    protected final ULCComponent createWarningPane() {
        ULCBoxPane msgPane = new ULCBoxPane(1, 1);
        ULCHtmlPane htmlPane = new ULCHtmlPane();
        htmlPane.setOpaque(false);
        msgPane.add(ULCBoxPane.BOX_EXPAND_TOP, htmlPane);

        Font font = htmlPane.getFont().deriveFont(Font.BOLD, 22.0f);
        String warningMessage = ViewHelper.getTranslation(ArgoPropertyKeys.SETUP_DATABASE_FORM_WARNING);
        htmlPane.setText(HTMLUtilities.convertToHtmlWithStyle(font, Color.red, warningMessage));

        return ViewHelper.createTitledBorderPane(htmlPane, (String)null);
    }
}
