package com.talbero.framework.presentation.variforms.api;

/**
 * An item of the content of a form (a field or a group of items).
 */
public interface FormItem {
}
