package com.talbero.framework.presentation.ui.form;

/**
 * A widget whose changes an enabler follows.
 */
public interface ICarinaHasChangedSource {
}
