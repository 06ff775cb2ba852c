package com.talbero.framework.data.exchange.json;

/**
 * The content of an API payload, written as JSON.
 */
public interface IJsonContent {
}
