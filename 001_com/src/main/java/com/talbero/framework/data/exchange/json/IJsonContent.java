package com.talbero.framework.data.exchange.json;

public interface IJsonContent {

}
