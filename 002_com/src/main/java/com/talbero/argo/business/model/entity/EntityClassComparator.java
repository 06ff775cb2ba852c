/*
 * Orders EntityClass objects by the natural string order of their class names, which the manager
 * uses to sort classes before printing trees.
 */
package com.talbero.argo.business.model.entity;

import java.util.Comparator;

public class EntityClassComparator implements Comparator{
    public int compare(Object inObject1, Object inObject2) {
        EntityClass ec1 = (EntityClass)inObject1;
        EntityClass ec2 = (EntityClass)inObject2;
        String n1 = ec1.getClassName();
        String n2 = ec2.getClassName();
        return n1.compareTo(n2);
    }
}
