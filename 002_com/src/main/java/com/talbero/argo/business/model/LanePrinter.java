/*
 * Concrete lane printer entity; its state and accessors come from LanePrinterHbr.
 */
package com.talbero.argo.business.model;

public class LanePrinter extends LanePrinterHbr {
}
