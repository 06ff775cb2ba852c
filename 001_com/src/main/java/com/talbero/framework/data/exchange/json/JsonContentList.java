package com.talbero.framework.data.exchange.json;

public class JsonContentList<T> {

}
