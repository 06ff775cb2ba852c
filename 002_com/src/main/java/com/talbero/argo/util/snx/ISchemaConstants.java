package com.talbero.argo.util.snx;

/**
 * Constants of the XML schema documents an SNX spreadsheet is built from.
 */
public interface ISchemaConstants {
}
