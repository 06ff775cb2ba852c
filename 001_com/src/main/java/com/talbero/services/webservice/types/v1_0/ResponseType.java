package com.talbero.services.webservice.types.v1_0;

public class ResponseType {
}
