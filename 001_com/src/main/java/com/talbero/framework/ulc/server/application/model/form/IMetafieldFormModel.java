package com.talbero.framework.ulc.server.application.model.form;

public interface IMetafieldFormModel {
}
