/*
 * Concrete recap formula entity; its name, key and equality come from RecapFormulaHbr.
 */
package com.talbero.framework.query.business;

public class RecapFormula extends RecapFormulaHbr {
}
