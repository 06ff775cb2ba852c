package com.talbero.inventory.webservice.types.v1_0;

public class MessageCollectorType {
}
