package com.talbero.framework.data.exchange.json;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of values sent as the content of an API payload.
 */
public class JsonContentList<T> extends ArrayList<T> implements IJsonContent {

  private static final long serialVersionUID = 1L;

  public JsonContentList() {
  }

  public JsonContentList(Collection<? extends T> inValues) {
    super(inValues);
  }
}
