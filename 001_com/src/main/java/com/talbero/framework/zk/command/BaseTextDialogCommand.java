/*
 * Fills in a text dialog from an attribute map and then runs the inherited dialog command. There
 * are three ways to configure it: hand the whole call to another command stored under
 * "textDialogCommand", copy settings from an ITextDialogConfig, or read the individual
 * "textDialog…" keys. The title and text read from the map are kept in fields, and the abstract
 * hooks later return them. A refresh command, when one is set, supplies the text instead of the
 * fixed string.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.ui.ITextDialogCommand;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseTextDialogCommand extends AbstractTextDialogCommand implements ITextDialogCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        // When the map carries another command, that command runs with the same map and this
        // instance stays unconfigured. A value of any other type logs an error and returns null,
        // so no dialog is shown.
        if (inAttrs.containsKey("textDialogCommand")) {
            Object command = inAttrs.get("textDialogCommand");
            if (command instanceof AbstractTextDialogCommand)
                return ((AbstractTextDialogCommand)command).execute(inAttrs);
            else {
                LOGGER.error("Command in the argument map is not an instance of AbstractTextDialogCommand");
                return null;
            }
        }

        // Missing keys leave these fields null. The fallbacks in getDialogTitle and getTextString
        // then log an error and use placeholders.
        setDialogTitle((PropertyKey) inAttrs.get("textDialogTitle"));
        setTextString((String) inAttrs.get("textDialogText"));

        if (inAttrs.containsKey("textDialogConfig")) {
            ITextDialogConfig textDialogConfig = (ITextDialogConfig) inAttrs.get("textDialogConfig");
            // A config object wins over the individual keys. Its file prefix may be null, and then
            // the saved file name falls back to the class's simple name.
            setAllowRefresh(textDialogConfig.allowsRefresh());
            setModal(textDialogConfig.isModal());
            setFilePrefix(textDialogConfig.getFilePrefix());
            setRefreshCommand(textDialogConfig.getRefreshCommand());
        }
        else {
            // Refresh and modality default to false when their keys are absent, not to the
            // parent's refresh default of true.
            setAllowRefresh(AttributeUtils.getAttributeAsBooleanOrDefault(inAttrs.get("textDialogAllowRefresh"), false));
            setModal(AttributeUtils.getAttributeAsBooleanOrDefault(inAttrs.get("textDialogIsModal"), false));
            // The prefix changes only when the key is present, so a prefix set earlier is kept.
            if (inAttrs.containsKey("textDialogFilePrefix"))
                setFilePrefix((String) inAttrs.get("textDialogFilePrefix"));
            setRefreshCommand((ITextDialogConfig.IRefreshCommand) inAttrs.get("textDialogRefreshCommand"));
        }
        return super.execute(inAttrs);
    }

    protected @NotNull
    PropertyKey getDialogTitle() {
        // A null title logs an error and falls back to the key "Title".
        if (_dialogTitle != null)
            return _dialogTitle;

        LOGGER.error("Title for the Text Dialog is null");
        return PropertyKeyFactory.valueOf("Title");
    }

    @NotNull
    protected String getTextString(Map<String, Object> inArguments) {
        // The refresh command takes priority over the fixed text and inArguments is not consulted.
        // The parent's refresh() calls back into this method, so clicking refresh fetches new
        // text.
        if (getRefreshCommand() != null) {
            return getRefreshCommand().getTextString();
        }
        if (_textString != null) {
            return _textString;
        }

        LOGGER.error("Text string for the Text Dialog is null");
        return "";
    }

    /**
     * This overrides the parent's flag, so setAllowRefresh decides whether createComponents adds
     * the refresh button. The inherited setAllowsRefresh does not.
     */
    public boolean allowsRefresh() {
        return _allowRefresh;
    }

    public void setDialogTitle(PropertyKey inDialogTitle) {
        _dialogTitle = inDialogTitle;
    }

    public void setTextString(String inTextString) {
        _textString = inTextString;
    }

    public void setAllowRefresh(boolean inAllowRefresh) {
        _allowRefresh = inAllowRefresh;
    }

    private PropertyKey _dialogTitle;
    private String      _textString;
    private boolean     _allowRefresh;

    private static final Logger LOGGER = Logger.getLogger(BaseTextDialogCommand.class);
}
