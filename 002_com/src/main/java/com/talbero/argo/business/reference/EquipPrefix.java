/*
 * Adds lookup, creation and life cycle handling to the persistent prefix fields. A prefix is found
 * by an equality query on its text, or created with an equipment class and a check digit algorithm
 * chosen from that class, then saved straight away. New instances start active. The life cycle
 * methods read and write the same state field as the persistent getter and setter.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * An owner prefix of equipment ids, with the class of equipment it is used for and how its check digit is computed.
 */
public class EquipPrefix extends EquipPrefixHbr implements IObsoleteable {

    public EquipPrefix() {
        setEqpfxLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Loads by primary key through the persistence layer; the prefix text plays no part here.
     */
    public static EquipPrefix hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EquipPrefix.class, inPrimaryKey);
    }

    public static EquipPrefix findEquipPrefix(String inPrefix) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipPrefix")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQPFX_PREFIX, inPrefix));
        return (EquipPrefix) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates and saves a prefix of the class; container prefixes use the standard check digit.
     */
    public static EquipPrefix createEquipPrefix(String inPrefix, EquipClassEnum inEqClass) {
        EquipPrefix prefix = new EquipPrefix();
        prefix.setEqpfxPrefix(inPrefix);
        prefix.setEqpfxEqClass(inEqClass);
        // Container is the only class given STANDARD; every other class gets NONE. A null class
        // also gets NONE, because equals is called on the constant rather than on the argument.
        prefix.setEqpfxCheckDigitAlgm(EquipClassEnum.CONTAINER.equals(inEqClass) ? CheckDigitAlgorithmEnum.STANDARD : CheckDigitAlgorithmEnum.NONE);
        HibernateApi.getInstance().save(prefix);
        return prefix;
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqpfxLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqpfxLifeCycleState(inLifeCycleState);
    }

    /**
     * The natural key is the prefix text, the same field that findEquipPrefix matches on.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQPFX_PREFIX;
    }
}
