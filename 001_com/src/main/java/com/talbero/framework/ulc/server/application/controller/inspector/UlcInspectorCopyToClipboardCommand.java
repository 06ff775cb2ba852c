/*
 * Copies text from the enclosing inspector controller to the client clipboard, and is enabled only
 * when that text is non-empty. execute and isEnabled both look up the controller lazily and share
 * the cached field.
 */
package com.talbero.framework.ulc.server.application.controller.inspector;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;
import com.talbero.framework.ulc.server.extension.clipboard.ULCCarinaClipboard;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class UlcInspectorCopyToClipboardCommand extends AbstractBaseCommand {
    /**
     * Found through the command's parent chain on first use and then kept. While the lookup yields
     * null, it is retried on every call.
     */
    private ICarinaInspectorController _controller;

    @Override
    public Object execute(@Nullable Map<String, Object> inAttributes) {
        mergeAttributes(inAttributes);
        if (_controller == null) {
            _controller = ICarinaInspectorController.getParentInspectorController(this);
        }
        if (_controller != null) {
            String copyString = _controller.getClipboardCopyString();
            // A null string copies nothing. An empty string is still copied here, although
            // isEnabled reports false for it.
            if (copyString != null) {
                ULCCarinaClipboard clipboard = new ULCCarinaClipboard();
                clipboard.setContents(copyString);
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        if (_controller == null) {
            _controller = ICarinaInspectorController.getParentInspectorController(this);
        }
        if (_controller == null) {
            return false;
        }
        return !(_controller.getClipboardCopyString() == null || _controller.getClipboardCopyString().isEmpty());
    }

}
