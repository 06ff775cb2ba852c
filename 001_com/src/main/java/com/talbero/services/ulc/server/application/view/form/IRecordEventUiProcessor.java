package com.talbero.services.ulc.server.application.view.form;

/**
 * Marks the forms that record an event.
 */
public interface IRecordEventUiProcessor {
}
