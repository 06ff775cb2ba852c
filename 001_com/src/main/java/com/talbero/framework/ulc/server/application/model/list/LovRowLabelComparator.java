/*
 * Orders list-of-values rows by label with String.compareTo, which is case-sensitive and by
 * character code, so "Zeta" sorts before "alpha".
 */
package com.talbero.framework.ulc.server.application.model.list;

import java.util.Comparator;

public class LovRowLabelComparator implements Comparator {
@Override
public int compare(final Object inLvb1, final Object inLvb2) {
    final LovRow lvb1 = (LovRow) inLvb1;
    final LovRow lvb2 = (LovRow) inLvb2;
    final String lbl1 = lvb1.getLabel();
    final String lbl2 = lvb2.getLabel();
    return lbl1.compareTo(lbl2);
}
}
