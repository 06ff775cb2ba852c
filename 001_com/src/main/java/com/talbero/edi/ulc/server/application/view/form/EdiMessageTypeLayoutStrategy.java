package com.talbero.edi.ulc.server.application.view.form;

public class EdiMessageTypeLayoutStrategy {
}
