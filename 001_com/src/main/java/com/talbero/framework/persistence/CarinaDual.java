package com.talbero.framework.persistence;

/**
 * The dual table (frm_carina_dual): one key and a dummy column, for queries that select from no
 * table of their own.
 */
public class CarinaDual extends CarinaDualHbr {
}
