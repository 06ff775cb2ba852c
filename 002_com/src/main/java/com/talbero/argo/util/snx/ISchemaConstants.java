package com.talbero.argo.util.snx;

/**
 * Constants of the XML schema documents an SNX spreadsheet is generated from.
 */
public interface ISchemaConstants {
}
