/*
 * Concrete scan-set entity whose fields, gkey-based equality and hashing all come from
 * ScanSetBaseHbr.
 */
package com.talbero.argo.business.model;

public class ScanSetBase extends ScanSetBaseHbr 
{
}
