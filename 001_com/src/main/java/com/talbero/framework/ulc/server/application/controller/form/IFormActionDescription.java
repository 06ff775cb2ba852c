package com.talbero.framework.ulc.server.application.controller.form;

public interface IFormActionDescription {
}
