package com.talbero.edi.presentation;

/**
 * Marks the layout strategies of the EDI batch inspector.
 */
public interface IEdiBatchInspectorHelper {
}
