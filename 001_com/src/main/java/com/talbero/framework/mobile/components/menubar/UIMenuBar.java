/*
 * A JSF output component that rebuilds its own children into a menu bar of command buttons. build
 * reads the comma-separated button ids for the current page from the user's program, adds tek
 * error buttons, and turns the ids into value objects through MenuBarValueObject. It then lets the
 * program adjust both lists and supply a title. createMenuItemUIs lays the buttons out: on a tek
 * user agent it shows only the lower bar followed by a line break, otherwise it uses two panel
 * grids, "nav_title" for the upper bar and "nav_menu" for the lower one. createBarUI makes one
 * button per value object and binds a userEntryController action chosen by its id. Page id, error
 * mode and title survive across requests through saveState and restoreState.
 */
package com.talbero.framework.mobile.components.menubar;

import com.talbero.framework.mobile.bean.UserEntryController;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.tess.UITessInput;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Arrays;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

public class UIMenuBar extends UIOutput {

    /**
     * Selects the page's menubar entry and displayed variforms, and prefixes every button id.
     */
    private String _pageId;
    /**
     * On tek, with pending messages, true replaces the whole lower list with a single CLEAR_ERROR
     * button.
     */
    private boolean _isErrorMode;
    /**
     * Set by createMenuItemUIs from the program's customization; null for the default menu-page
     * bar.
     */
    private String _title;
    /**
     * Fixed component id given to the text field created for a SHORTCUT item, unlike buttons,
     * whose ids are page-prefixed.
     */
    public static final String INPUT_SHORTCUT = "shortcut_input";

    /**
     * Key handler attached to the shortcut field on non-tek browsers.
     */
    private static final String SHORTCUT_HANDLER = "return shortcutHandler(event)";

    @Override
    public String getFamily() {
        return "menuBarFamily";
    }

    @Override
    public String getRendererType() {
        return "menuBarType";
    }

    public void setPageId(String inPageId) {
        _pageId = inPageId;
    }

    public String getPageId() {
        return _pageId;
    }

    public boolean isErrorMode() {
        return _isErrorMode;
    }

    public void setErrorMode(boolean inErrorMode) {
        this._isErrorMode = inErrorMode;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        this._title = inTitle;
    }

    @Override
    public void restoreState(FacesContext inFacesContext, Object inObject) {
        // Slot order must match saveState: 0 superclass state, 1 page id, 2 error mode, 3 title.
        Object[] values = (Object[]) inObject;
        super.restoreState(inFacesContext, values[0]);
        _pageId = (String)values[1];
        _isErrorMode = (Boolean)values[2];
        _title = (String)values[3];
    }

    @Override
    public Object saveState(FacesContext inFacesContext) {
        // A new field needs a slot here and the same index in restoreState.
        Object values[] = new Object[4];
        values[0] = super.saveState(inFacesContext);
        values[1] = _pageId;
        values[2] = _isErrorMode;
        values[3] = _title;
        return values;
    }

    /**
     * Builds without the extra force button.
     */
    public void build() {
        build(false);
    }

    public void build(boolean inOverride) {
        // Clearing first keeps repeated builds from stacking duplicate buttons.
        this.getChildren().clear();
        UserEntryModel model = N4MobileUtil.getUserModel();
        WebRequestContext ctx = N4Mobile.getInstance().getRequestContext();

        // Without a model and program, only the menu page gets a default menubar.
        if ((model != null) && (model.getProgram() != null)) {
            // The program's menubar map is keyed by page id; a value like "SEND,BACK" becomes
            // {"SEND","BACK"}.
            String menuItemsStr = model.getProgram().getMenubar().get(getPageId());
            String[] menuIDs = N4MobileUtil.parseCommaDeliminatedString(menuItemsStr);
            String variformList = model.getDisplayedVariforms().get(_pageId);
            String[] variformIDs = N4MobileUtil.parseCommaDeliminatedString(variformList);

            // if in tek and errors exist, add SHOW_ERROR, or show only
            // CLEAR_ERROR when in error mode
            menuIDs = appendErrorButtonForTek(menuIDs);

            // Upper bar: EXIT alone on the site and menu pages, MENU then EXIT on every other
            // page.
            String[] titleList = {"EXIT"};
            if (!"site".equals(_pageId) && !"menu".equals(_pageId)) {
                // site and menu page doesn't have "menu" for back
                titleList = new String[]{"MENU", "EXIT"};
            }

            List<MenuBarValueObject> upperList = MenuBarValueObject.createMenuBarValueObject(
                    titleList, false, null);
            List<MenuBarValueObject> mbvoList = MenuBarValueObject.createMenuBarValueObject(menuIDs,
                    inOverride, _pageId);

            // The program receives the two lists and the variform ids, can reshape the lists, and
            // returns the title shown for the bar.
            String title = model.getProgram().customizeMenuBarAction(ctx, _pageId,
                    model.getProgram().getName(), Arrays.asList(variformIDs), upperList, mbvoList);
            createMenuItemUIs(title, upperList, mbvoList);
        } else if ("menu".equals(_pageId)) {
            // default menubar for the menu page, with the shortcut input
            String[] menuIDs = {"SHORTCUT", "EXIT"};
            // This branch passes a null title, so _title is cleared.
            menuIDs = appendErrorButtonForTek(menuIDs);

            List<MenuBarValueObject> upperList = MenuBarValueObject.createMenuBarValueObject(
                    new String[]{"EXIT"}, false, null);
            List<MenuBarValueObject> mbvoList = MenuBarValueObject.createMenuBarValueObject(menuIDs,
                    inOverride, _pageId);
            createMenuItemUIs(null, upperList, mbvoList);
        }
    }

    /**
     * Acts only for tek user agents and returns inList itself otherwise. With messages pending on
     * page "menu", {"SHORTCUT","EXIT"} becomes {"SHORTCUT","EXIT","SHOW_ERROR"}, or
     * {"CLEAR_ERROR"} in error mode.
     */
    private String[] appendErrorButtonForTek(String[] inList) {
        String[] result = inList;
        if (N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
            FacesContext faces = FacesContext.getCurrentInstance();
            // On tek this requires a userEntryController in the session map, since its message
            // collector decides whether error buttons appear.
            UserEntryController userEntryController = (UserEntryController) faces.getExternalContext().getSessionMap().get("userEntryController");
            String err = userEntryController.getMessageCollector();
            if (!err.isEmpty() && !"duplicates".equals(_pageId)) {// no error button on the duplicates page
                if (_isErrorMode) {
                    result = new String[]{"CLEAR_ERROR"};
                } else {
                    // The copy leaves the caller's array untouched.
                    String[] newList = new String[inList.length + 1];
                    System.arraycopy(inList, 0, newList, 0, inList.length);
                    newList[inList.length] = "SHOW_ERROR";
                    result = newList;
                }
            }
        }

        return result;
    }

    /**
     * Stores the title, then lays out the lists; on tek the upper list is not rendered.
     */
    private void createMenuItemUIs(String inTitle,
        List<MenuBarValueObject> inUpperList,
        List<MenuBarValueObject> inLowerList) {

        FacesContext faces = FacesContext.getCurrentInstance();
        Application app = faces.getApplication();
        String browserType = N4MobileUtil.getBrowserUserAgent();
        _title = inTitle;
        if (browserType.contains("tek_html")) {
            //print out the Menubar here
            List childrenList = this.getChildren();
            // Group 2 marks lower-bar buttons and group 1 upper-bar ones, so an id in both bars
            // stays unique, e.g. "two_1_EXIT" and "two_2_EXIT".
            createBarUI(app, childrenList, inLowerList, 2);

            UIOutput lineBreak = new HtmlOutputText();
            ((HtmlOutputText)lineBreak).setEscape(false);
            lineBreak.setValue("<BR>");
            childrenList.add(lineBreak);
        } else {
            HtmlPanelGrid titleBarTable = new HtmlPanelGrid();
            titleBarTable.setId("nav_title");
            this.getChildren().add(titleBarTable);

            createBarUI(app, titleBarTable.getChildren(), inUpperList, 1);

            // Then here are the menu buttons
            HtmlPanelGrid menuBarTable = new HtmlPanelGrid();
            menuBarTable.setId("nav_menu");
            this.getChildren().add(menuBarTable);
            List childrenList = menuBarTable.getChildren();
            createBarUI(app, childrenList, inLowerList, 2);

            //We want to place the panel grid UI content into columns
            menuBarTable.setColumns(menuBarTable.getChildCount());
        }
    }
    
    /**
     * Appends one button per item to inAddToList, plus the shortcut field for a SHORTCUT item, in
     * list order.
     */
    private void createBarUI(Application inApp, List<UIComponent> inAddToList,
            List<MenuBarValueObject> inFromList, int inGroupId) {
        boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");

        for (MenuBarValueObject menuItem: inFromList) {
            HtmlCommandButton button = new HtmlCommandButton();

            if (!menuItem.isEnabled()) {
                button.setDisabled(true);
            }

            // The id is built before BACK_AND_NO_VALIDATE is renamed, so the component keeps its
            // original id.
            button.setId(getPageId() + "_" + inGroupId + "_" + menuItem.getId());

            // Immediate buttons fire before JSF validation, which is how non-validated items skip
            // it.
            button.setImmediate(!menuItem.isValidated());

            // Renaming the value object itself lets the item take the BACK action binding below.
            if ("BACK_AND_NO_VALIDATE".equals(menuItem.getId())) {
                menuItem.setId("BACK");
            }

            try {
                // on tek, always display label in menubar
                if ((menuItem.getIconEnabledSrc() != null) && !isTek) {
                    button.setImage(menuItem.getIconEnabledSrc());
                } else {
                    // Text is used on tek and whenever there is no icon, e.g. custom buttons built
                    // from a metafield alone.
                    button.setValue(menuItem.getLabel());
                }

                // The tooltip shows the metafield's field id, not the label.
                button.setTitle(menuItem.getMetafieldId().getFieldId());
                button.setAccesskey(menuItem.getAccessKey());

                // Every button gets programActionListener, which takes an ActionEvent, in addition
                // to the action chosen below.
                Class[] parameterList = new Class[1];
                parameterList[0] = Class.forName(
                        "javax.faces.event.ActionEvent");

                button.setActionListener(inApp.
                        createMethodBinding(
                        "#{userEntryController.programActionListener}",
                        parameterList));

                // SEND is checked against the page first: "two" commits, "confirm" runs
                // commitConfirmed, any other page uses programAction.
                if ("SEND".equals(menuItem.getId()) &&
                        "two".equals(_pageId)) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.commit}", null));
                } else if ("SEND".equals(menuItem.getId()) &&
                        "confirm".equals(_pageId)) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.commitConfirmed}", null));
                } else if ("SEND".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.programAction}", null));
                } else if ("BACK".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.programAction}", null));
                } else if ("DUPLICATES".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.programAction}", null));
                } else if ("SHORTCUT".equals(menuItem.getId())) {
                    // create shortcut input in menubar
                    UIOutput input;
                    // Non-tek gets a disabled one-character field with the key handler; tek gets a
                    // focused UITessInput preceded by a non-breaking space. Either way the field
                    // is added before the SHORTCUT button.
                    if (!isTek) {
                        input = new HtmlInputText();
                        ((HtmlInputText)input).setOnkeypress(SHORTCUT_HANDLER);
                        ((HtmlInputText)input).setSize(1);
                        ((HtmlInputText)input).setDisabled(true);
                    } else {
                        input = new UITessInput();
                        ((UITessInput)input).setSize("1");
                        ((UITessInput)input).setFocused(true);

                        HtmlOutputText text = new HtmlOutputText();
                        text.setValue("&nbsp;");
                        text.setEscape(false);
                        inAddToList.add(text);
                    }
                    inAddToList.add(input);
                    input.setId(INPUT_SHORTCUT);

                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.navigateToPage}", null));
                } else if ("EXIT".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.logoutButtonPressed}", null));
                    // The menu page has no MENU button, so EXIT takes key "3" there.
                    if ("menu".equals(_pageId)) {
                        button.setAccesskey("3");
                    }

                } else if ("MENU".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.menuButtonPressed}", null));
                } else if ("SITE_SELECT".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.siteSelectionAction}",
                            null));
                } else if ("COMMIT".equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.commitConfirmed}", null));
                } else if ("COMMIT_AND_NO_VALIDATION".equals(
                        menuItem.getId()) &&
                        "two".equals(_pageId)) {
                    // Outside page "two", COMMIT_AND_NO_VALIDATION matches no branch and ends in
                    // customAction.
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.forceAction}", null));
                } else if ("SEND_AND_NO_VALIDATION".
                        equals(menuItem.getId())) {
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.forceAction}", null));
                } else if ("CLEAR".equals(menuItem.getId())) {
                    button.setAction(inApp.
                            createMethodBinding(
                            "#{userEntryController.clearAction}", null));
                } else if ("RELOAD".equals(menuItem.getId())) {
                    button.setAction(inApp.
                            createMethodBinding(
                            "#{userEntryController.reloadAction}", null));
                } else if ("SHOW_ERROR".equals(menuItem.getId())) {
                    button.setAction(inApp.
                            createMethodBinding(
                            "#{userEntryController.showErrorAction}", null));
                } else if ("CLEAR_ERROR".equals(menuItem.getId())) {
                    button.setAction(inApp.
                            createMethodBinding(
                            "#{userEntryController.clearErrorAction}",
                            null));
                } else {
                    // must be custom button
                    button.setAction(inApp.createMethodBinding(
                            "#{userEntryController.customAction}", null));
                }
            } catch (Exception e) {
                // Any failure is only logged; the button is still added, possibly with no action
                // bound.
                LOGGER.error(e);
            }
            // Added after any shortcut field, so the field appears first in the row.
            inAddToList.add(button);
        }
    }    
    private static final Logger LOGGER = Logger.getLogger(UIMenuBar.class);
}
