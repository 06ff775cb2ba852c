/*
 * Holds an element's id and text in two mutable fields with plain getters and setters; both start
 * as null.
 */
package com.talbero.framework.test.zk;

public class PageElement {
    String _id;
    String _text;

    public String getId() {
        return _id;
    }

    public void setId(final String inId) {
        _id = inId;
    }

    public String getText() {
        return _text;
    }

    public void setText(final String inText) {
        _text = inText;
    }
}
