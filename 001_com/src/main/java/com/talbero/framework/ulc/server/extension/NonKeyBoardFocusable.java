package com.talbero.framework.ulc.server.extension;

/**
 * Marks server components whose client counterparts are skipped by keyboard focus traversal.
 */
public interface NonKeyBoardFocusable {
}
