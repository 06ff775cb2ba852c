package com.talbero.framework.data.exchange.json;

public interface IN4ApiPayload {

}
