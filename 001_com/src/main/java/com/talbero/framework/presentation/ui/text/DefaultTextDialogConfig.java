/*
 * Mutable holder for text dialog settings; each getter returns what the matching setter stored,
 * and nothing is computed. Fields start at Java defaults, so a new instance has no refresh command
 * or file prefix, and all three flags are false.
 */
package com.talbero.framework.presentation.ui.text;

/**
 * A configuration with reasonable defaults.
 */
public class DefaultTextDialogConfig implements ITextDialogConfig {

    private IRefreshCommand _refreshCommand;
    private String _filePrefix;
    private boolean _modal;
    private boolean _allowsRefresh;
    private boolean _appendCaptureContext;

    /**
     * The refresh flag and the refresh command are stored separately, and neither setter checks
     * the other.
     */
    public boolean allowsRefresh() {
        return _allowsRefresh;
    }

    public boolean appendCaptureContext() {
        return _appendCaptureContext;
    }

    public void setAllowsRefresh(boolean inAllowsRefresh) {
        _allowsRefresh = inAllowsRefresh;
    }

    public void setAppendCaptureContext(boolean inAppendCaptureContext) {
        _appendCaptureContext = inAppendCaptureContext;
    }

    public void setModal(boolean inModal) {
        _modal = inModal;
    }

    public boolean isModal() {
        return _modal;
    }

    public String getFilePrefix() {
        return _filePrefix;
    }

    public void setFilePrefix(String inFilePrefix) {
        _filePrefix = inFilePrefix;
    }

    public IRefreshCommand getRefreshCommand() {
        return _refreshCommand;
    }

    public void setRefreshCommand(IRefreshCommand inRefreshCommand) {
        _refreshCommand = inRefreshCommand;
    }
}
