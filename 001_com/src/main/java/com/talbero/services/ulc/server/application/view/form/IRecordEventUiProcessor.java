package com.talbero.services.ulc.server.application.view.form;

public interface IRecordEventUiProcessor {
}
