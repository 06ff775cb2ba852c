/*
 * Closes the session's last selected tab through the inherited helper. It is a no-op when no tab
 * is tracked, and it always returns null.
 */
package com.talbero.framework.zk.command;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class CloseTabCommand extends AbstractTabCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        closeLastSelectedTab();
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(CloseTabCommand.class);
}
