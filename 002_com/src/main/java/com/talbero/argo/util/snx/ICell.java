package com.talbero.argo.util.snx;

/**
 * A cell of a table: its text value.
 */
public interface ICell {

    String value();
}
