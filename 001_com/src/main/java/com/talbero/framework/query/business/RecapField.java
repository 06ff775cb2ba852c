/*
 * Concrete recap field entity; its state and equality come from RecapFieldHbr.
 */
package com.talbero.framework.query.business;

public class RecapField extends RecapFieldHbr {
}
