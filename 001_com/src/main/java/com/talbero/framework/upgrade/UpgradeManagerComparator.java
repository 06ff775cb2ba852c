package com.talbero.framework.upgrade;

import java.util.Comparator;

/**
 * Comparator for use by UpgradeManager. Takes integers or UpgradeActions
 */
public class UpgradeManagerComparator implements Comparator {

   /**
    * Mixed Integer and action arguments compare by build number alone, which lets UpgradeManager
    * use Integers as subSet bounds. Any other type throws ClassCastException.
    */
   public int compare(final Object inO1, final Object inO2) {
      Integer buildNumber1, buildNumber2;
      if (inO1 instanceof Integer) {
         buildNumber1 = (Integer) inO1;
      } else if (inO1 instanceof IUpgradeAction) {
         buildNumber1 = ((IUpgradeAction) inO1).getBuildNumber();
      } else {
         throw new ClassCastException();
      }

      if (inO2 instanceof Integer) {
         buildNumber2 = (Integer) inO2;
      } else if (inO2 instanceof IUpgradeAction) {
         buildNumber2 = ((IUpgradeAction) inO2).getBuildNumber();
      } else {
         throw new ClassCastException();
      }

      // Actions with the same build number are ordered by class name, so a TreeSet keeps
      // each of them instead of treating them as equal.
      int rv = buildNumber1.compareTo(buildNumber2);
      // Two actions of the same class and build number still compare equal, so a TreeSet keeps
      // only one of them.
      if (rv == 0 && inO1 instanceof IUpgradeAction && inO2 instanceof IUpgradeAction) {
         String className1 = inO1.getClass().getName();
         String className2 = inO2.getClass().getName();
         rv = className1.compareTo(className2);
      }
      return rv;
   }
}
