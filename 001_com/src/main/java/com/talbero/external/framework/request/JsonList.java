package com.talbero.external.framework.request;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of items sent as JSON content of a response.
 */
public class JsonList<T> extends ArrayList<T> implements IContent {

    public JsonList() {
    }

    public JsonList(Collection<? extends T> inValues) {
        super(inValues);
    }

    private static final long serialVersionUID = 1L;
}
