/*
 * Describes one menu-bar button: its id, the metafield that supplies its label, an access key,
 * whether pressing it runs validation, an icon path and an enabled flag. Instances come only from
 * static factories: a fixed table of known ids, custom buttons built from a metafield, and a batch
 * method that turns an array of ids into a list and can append a force button. The label is looked
 * up lazily on the first getLabel call, from the current request context. The browser user agent
 * decides both the short or long label and whether force buttons get a shortcut key. Unknown ids
 * produce null, which the batch method adds to its list unchanged.
 */
package com.talbero.framework.mobile.components.menubar;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class MenuBarValueObject {

    /**
     * Metafield whose short or long name becomes the label; custom buttons also take their id from
     * its field id.
     */
    private MetafieldId _mfId;
    private String _id;
    /**
     * Keyboard access key handed to the rendered button; null means the button has none.
     */
    private String _accessKey;
    /**
     * Null until getLabel resolves it or setLabel sets it; once set it is reused, so setting it
     * back to null forces a fresh lookup.
     */
    private String _label;
    /**
     * False marks a button that skips validation; UIMenuBar renders such buttons as immediate.
     */
    private boolean _validated;
    /**
     * No factory changes this, so every created button starts enabled until setEnabled(false) is
     * called.
     */
    private boolean _enabled = true; 
    /**
     * Image path used instead of text when present, except on tek browsers; null gives a text
     * button.
     */
    private String _iconEnabledSrc;

    /**
     * meant to be private to prevent direct instantiation
     */
    private MenuBarValueObject(String inId, MetafieldId inMfId,
            String inAccessKey, boolean inValidated, String inIconSrc) {
        _id = inId;
        _mfId = inMfId;
        _accessKey = inAccessKey;
        _validated = inValidated;
        _iconEnabledSrc = inIconSrc;        
    }

    public String getId() {
        return _id;
    }

    public void setId(String inId) {
        _id = inId;
    }

    public MetafieldId getMetafieldId() {
        return _mfId;
    }

    public void setMetafieldId(MetafieldId inLabel) {
        _mfId = inLabel;
    }

    public String getAccessKey() {
        return _accessKey;
    }

    public void setAccessKey(String inAccessKey) {
        _accessKey = inAccessKey;
    }

    public String getLabel() {
        if (_label == null) {
            // Needs the request context from N4Mobile, so the first call must happen while a
            // request is being handled.
            WebRequestContext ctx = N4Mobile.getInstance().getRequestContext();
            // use short label if browser is TEK
            boolean isTek = N4MobileUtil.getBrowserUserAgent().contains(
                    "tek_html");
            _label = isTek ? MetafieldPresentationUtils.getFieldShortName(ctx,
                    _mfId) : MetafieldPresentationUtils.getFieldLongName(ctx,
                    _mfId);
        }
        return _label;
    }

    public void setLabel(String inLabel) {
        _label = inLabel;
    }

    public boolean isValidated() {
        return _validated;
    }

    public void setValidated(boolean inValidated) {
        _validated = inValidated;
    }

    public String getIconEnabledSrc() {
        return _iconEnabledSrc;
    }

    public void setIconEnabledSrc(String inIconEnabledSrc) {
        _iconEnabledSrc = inIconEnabledSrc;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean inEnabled) {
        _enabled = inEnabled;
    }

    // factory method. to prevent direct instantiation of this class
    @Nullable
    public static MenuBarValueObject createMenuBarValueObject(String inId) {
        // Ids are compared case-sensitively with the constant first, so a null id reaches the
        // error log without throwing. SITE_SELECT reuses SEND's metafield, key "4" and icon; only
        // its id differs, and UIMenuBar binds that id to a different action.
        if ("BACK".equals(inId)) {
            return new MenuBarValueObject("BACK",
                    FrameworkGuiMetafield.MOBILE_BUTTON_BACK, "1", true,
                    "common/images/mobile/back_u.gif");
        } else if ("BACK_AND_NO_VALIDATE".equals(inId)) {
            return new MenuBarValueObject("BACK_AND_NO_VALIDATE",
                    FrameworkGuiMetafield.MOBILE_BUTTON_BACK, "1", false,
                    "common/images/mobile/back_u.gif");
        } else if ("COMMIT_AND_NO_VALIDATION".equals(inId)) {
            // Both force buttons take their key from getShortcutForForce, giving "f" on ordinary
            // browsers and null on tek.
            return new MenuBarValueObject("COMMIT_AND_NO_VALIDATION",
                    FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE,
                    getShortcutForForce(), false,
                    "common/images/mobile/force_u.gif");
        } else if ("SEND_AND_NO_VALIDATION".equals(inId)) {
            return new MenuBarValueObject("SEND_AND_NO_VALIDATION",
                    FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE,
                    getShortcutForForce(), false,
                    "common/images/mobile/force_u.gif");
        } else if ("EXIT".equals(inId)) {
            return new MenuBarValueObject("EXIT",
                    FrameworkGuiMetafield.MOBILE_BUTTON_EXIT, null, true,
                    "common/images/mobile/logout_1.gif");
        } else if ("MENU".equals(inId)) {
            return new MenuBarValueObject("MENU",
                    FrameworkGuiMetafield.MOBILE_BUTTON_MENU, "3", true,
                    "common/images/mobile/home_1.gif");
        } else if ("SEND".equals(inId)) {
            return new MenuBarValueObject("SEND",
                    FrameworkGuiMetafield.MOBILE_BUTTON_SEND, "4", true,
                    "common/images/mobile/enter_u.gif");
        } else if ("SHORTCUT".equals(inId)) {
            return new MenuBarValueObject("SHORTCUT",
                    FrameworkGuiMetafield.MOBILE_BUTTON_GO, null, true,
                    "common/images/mobile/go_u.gif");
        } else if ("DUPLICATES".equals(inId)) {
            return new MenuBarValueObject("DUPLICATES",
                    FrameworkGuiMetafield.MOBILE_BUTTON_DUPLICATES, null, true,
                    "common/images/mobile/dup_u.gif");
        } else if ("SITE_SELECT".equals(inId)) {
            return new MenuBarValueObject("SITE_SELECT",
                    FrameworkGuiMetafield.MOBILE_BUTTON_SEND,
                    "4", true, "common/images/mobile/enter_u.gif");
        } else if ("COMMIT".equals(inId)) {
            return new MenuBarValueObject("COMMIT",
                    FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT, "4", true,
                    "common/images/mobile/enter_u.gif");
        } else if ("CLEAR".equals(inId)) {
            return new MenuBarValueObject("CLEAR",
                    FrameworkGuiMetafield.MOBILE_BUTTON_CLEAR,
                    null, true, "common/images/mobile/clear_u.gif");
        } else if ("RELOAD".equals(inId)) {
            return new MenuBarValueObject("RELOAD",
                    FrameworkGuiMetafield.MOBILE_BUTTON_RELOAD,
                    "7", true, "common/images/mobile/reload_u.gif");
        } else if ("SHOW_ERROR".equals(inId)) {
            return new MenuBarValueObject("SHOW_ERROR",
                    FrameworkGuiMetafield.MOBILE_BUTTON_SHOW_ERROR,
                    "2", false, "common/images/mobile/error.gif");
        } else if ("CLEAR_ERROR".equals(inId)) {
            return new MenuBarValueObject("CLEAR_ERROR",
                    FrameworkGuiMetafield.MOBILE_BUTTON_CLEAR_ERROR,
                    "2", false, "common/images/mobile/clear.gif");
        }

        // Callers must handle the null: the batch method below adds it to its list as is.
        LOGGER.error("Unknown MenuBarValueObject id: " + inId);
        return null;
    }

    public static MenuBarValueObject createCustomMenuBarValueObject(
            MetafieldId inMfId, String inAccessKey, boolean inValidated,
            String inImgSrc) {

        // The id equals the metafield's field id, so UIMenuBar binds such a button to customAction
        // unless that id matches one of the fixed ids.
        return new MenuBarValueObject(inMfId.getFieldId(), inMfId, inAccessKey,
                inValidated, inImgSrc);
    }

    public static MenuBarValueObject createCustomMenuBarValueObject(
            MetafieldId inMfId) {

        // No access key, validation on and no icon, so UIMenuBar shows the resolved label as text.
        return new MenuBarValueObject(inMfId.getFieldId(), inMfId, null, true,
                null);
    }

    /**
     * Keeps the order of inMenubarIDs and appends the force button last. For example
     * {"SEND","BACK"} with override on page "one" gives SEND, BACK, SEND_AND_NO_VALIDATION.
     */
    public static List<MenuBarValueObject> createMenuBarValueObject(
            String[] inMenubarIDs, boolean inOverride, String inPageId) {
        List<MenuBarValueObject> list = new ArrayList<MenuBarValueObject>();

        // create MenuBarValueObject for all id
        for (String id : inMenubarIDs) {
            MenuBarValueObject vo = createMenuBarValueObject(id);
            list.add(vo);
        }

        // create extra MenuBarValueObject for force action
        if (inOverride) {
            MenuBarValueObject vo = null;
            // Builds the same objects the factory gives for COMMIT_AND_NO_VALIDATION (page "two")
            // or SEND_AND_NO_VALIDATION (any other page, including null).
            if ("two".equals(inPageId)) {
                vo = new MenuBarValueObject("COMMIT_AND_NO_VALIDATION",
                        FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE,
                        getShortcutForForce(), false,
                        "common/images/mobile/force_u.gif");
            } else {
                vo = new MenuBarValueObject("SEND_AND_NO_VALIDATION",
                        FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE,
                        getShortcutForForce(), false,
                        "common/images/mobile/force_u.gif");
            }
            list.add(vo);
        }

        return list;
    }

    @Nullable
    private static String getShortcutForForce() {
        // Tek browsers get no force shortcut; all others use "f".
        boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");
        String shortcut = null;
        if (!isTek) {
            shortcut = "f";
        }
        return shortcut;
    }

    private static final Logger LOGGER = Logger
            .getLogger(MenuBarValueObject.class);
}
