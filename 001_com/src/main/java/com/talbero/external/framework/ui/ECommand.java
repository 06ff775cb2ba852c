package com.talbero.external.framework.ui;

/**
 * A command of the user interface as seen by code extensions (e.g. the command behind a table action).
 */
public interface ECommand {
}
