package com.talbero.edi.presentation;

public interface IEdiBatchInspectorHelper {
}
