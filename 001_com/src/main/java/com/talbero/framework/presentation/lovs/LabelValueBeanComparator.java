package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.util.LabelValueBean;

import java.util.Comparator;

/**
 * Implements a comparator for comparing LabelValueBean or LovValue entities
 * 
 *
 */
public class LabelValueBeanComparator implements Comparator
{

    /**
     * See java.util.Comparator 
     * 
     * @param inLvb1 LabelValueBean or LovValue object 1
     * @param inLvb2 LabelValueBean or LovValue object 2  
     * @return int comparison result
     */
    @Override
    public int compare(Object inLvb1, Object inLvb2)
    {
       int retVal = 0;
       if (inLvb1 instanceof LabelValueBean && inLvb2 instanceof LabelValueBean)
       {
           String lbl1 = ((LabelValueBean)inLvb1).getLabel();
           String lbl2 = ((LabelValueBean)inLvb2).getLabel();
           // Beans are ordered by label, and LovValues below by sort string. Both use
           // case-sensitive natural String order.
           retVal = lbl1.compareTo(lbl2);    
       }
       else if (inLvb1 instanceof LovValue && inLvb2 instanceof LovValue)
       {
            String lbl1 = ((LovValue)inLvb1).getSortString();
            String lbl2 = ((LovValue)inLvb2).getSortString();
            retVal = lbl1.compareTo(lbl2);
       }
       // A pair of mixed or other types compares as equal (0).
       return retVal;
    }
}
