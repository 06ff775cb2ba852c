package com.talbero.services.business.rules;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.util.HashSet;
import java.util.Set;

/**
 * Business class for a field updated by an AutoUpdateRule.
 */

public class AutoUpdateField extends AutoUpdateFieldHbr {

    /**
     * Constructor
     */
    @SuppressWarnings("unused")
    public AutoUpdateField() {
        super();
    }

    /**
     * Finds the AutoUpdateField by the field name and <code>AutoUpdateRule</code>
     * @param inFieldName
     * @param inAutorl
     * @return AutoUpdateField
     */
    public static AutoUpdateField findAutoUpdateField(String inFieldName, AutoUpdateRule inAutorl) {
        // The lookup is by field name and the rule's gkey. inAutorl must not be null.
        // validateChanges keeps the (field name, rule) pair unique, so at most one row is
        // expected.
        DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateField")
                .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFIELD_FIELD_NAME, inFieldName))
                .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFIELD_AUTO_UPDATE_RULE, inAutorl.getAutorlGkey()));
        return (AutoUpdateField) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);

    }

    /**
     * Use this Factory method to create an AutoUpdateField
     *
     * @param inFieldName
     * @param inAutorl
     * @return AutoUpdateField
     */
    static AutoUpdateField createAutoUpdateField(String inFieldName, AutoUpdateRule inAutorl) {
        // Nothing is saved here. The new field only joins the rule's collection and points back to
        // the rule.
        final AutoUpdateField autofield = new AutoUpdateField();

        autofield.setAutofieldFieldName(inFieldName);

        Set fields = inAutorl.getAutorlAutoUpdateFields();
        // A rule with no fields yet may have a null set. A new set is created and stored on the
        // rule so the add below is seen through the rule.
        if (fields == null) {
            fields = new HashSet();
            inAutorl.setAutorlAutoUpdateFields(fields);
        }
        // The field is added while its gkey is still null, so it hashes by identity at this point.
        // Its hashCode changes once a gkey is assigned.
        fields.add(autofield);
        // Both sides of the association are set so the rule's set and the field's parent agree in
        // memory.
        autofield.setAutofieldAutoUpdateRule(inAutorl);
        return autofield;
    }

    /**
     * Returns the resolved autoUpdateField value
     *
     * @return the enum or human readable key for the saved value, else the saved value itself
     */
    public Object getResolvedAutoUpdateFieldValue() {
        String mfidString = getAutofieldFieldName();
        if (mfidString != null) {
            // If AutofieldFieldName is in the format e.g: com.talbero.vessel.UnitVesselVisitFinder.loadPort
            int index = mfidString.lastIndexOf('.');
            if (index >= 0) {
                mfidString = mfidString.substring(index + 1);
            }
        }

        String savedValue = getAutofieldUpdateValue();
        Object returnValue = savedValue;
        final Class clazz = HiberCache.getFieldClass(mfidString);
        // If the field class is unknown, the raw saved string is returned.
        if (clazz != null) {
            // if enum return the enum value
            if (AtomizedEnum.class.isAssignableFrom(clazz)) {
                returnValue = AtomizedEnumUtils.safeGetEnum(clazz, savedValue);
            }
            // if entity return the human readable key
            else {
                try {
                    // Any failure, including a null entity from load, is swallowed, and the raw
                    // saved string is returned instead.
                    Entity entity = (Entity) Roastery.getHibernateApi().load(clazz, savedValue);
                    returnValue = entity.getHumanReadableKey();
                } catch (Exception e) {
                    //Do nothing
                }
            }
        }

        return returnValue;
    }

    @Override
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
        // Violations from the superclass are kept and chained under the uniqueness violation
        // below.
        BizViolation bizViolation = super.validateChanges(inFieldChanges);
        MetafieldIdList compositeIds = new MetafieldIdList();
        compositeIds.add(ServicesField.AUTOFIELD_FIELD_NAME);
        compositeIds.add(ServicesField.AUTOFIELD_AUTO_UPDATE_RULE);

        // The pair of field name and parent rule must be unique within AutoUpdateField.
        if (!isUniqueInClass(compositeIds)) {
            bizViolation = BizViolation.create(ServicesPropertyKeys.AUTO_UPDATE_FIELD_WITH_SAME_NAME_ALREADY_EXISTS,
                    bizViolation, getAutofieldFieldName());
        }
        return bizViolation;
    }

}
