package com.talbero.framework.ulc.client.extension;

/**
 * Marks client components that keyboard focus traversal skips; they can still get the focus by mouse.
 *
 * @see MyLayoutFocusTraversalPolicy
 */
public interface NonKeyBoardFocusableComponent {
}
