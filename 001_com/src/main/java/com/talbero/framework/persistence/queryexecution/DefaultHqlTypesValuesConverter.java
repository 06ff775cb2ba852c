/*
 * Builds parallel Hibernate Type and value arrays from a domain query's field-value pairs, to be
 * bound as positional parameters. Geometry values map to the spatial user type, and every other
 * value's type is guessed from its class name. A null value, or a type that cannot be found,
 * raises a BizFailure.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.vividsolutions.jts.geom.Geometry;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.MappingException;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;
import org.hibernatespatial.GeometryUserType;
import org.jetbrains.annotations.NotNull;

public class DefaultHqlTypesValuesConverter implements HqlTypesValuesConverter {

    private static final Logger LOGGER = Logger.getLogger(DefaultHqlTypesValuesConverter.class);

    @Override
    public TypesValuesConversionResult convert(@NotNull DomainQuery inDomainQuery) {
        // Index i in both output arrays matches pair i, so the order must stay aligned with the
        // "?" markers in the HQL.
        KeyValuePair[] subs = inDomainQuery.getFieldValues();
        @NotNull Type[] types = new Type[subs.length];
        @NotNull Object[] values = new Object[subs.length];
        for (int i = 0; i < subs.length; i++) {
            String fieldId = subs[i].getKey();
            // A null key is only logged; the key is used for messages only, so conversion goes on.
            if (fieldId == null) {
                LOGGER.error("executeDomainQuery: fieldId is null, dq= " + inDomainQuery);
            }
            // Example: "buser.buserEMail" becomes "buserEMail"; a dot at position 0 or no dot
            // leaves the key as it is.
            int index = fieldId != null ? fieldId.lastIndexOf('.') : -1;
            if (index > 0) {
                fieldId = fieldId.substring(index + 1);
            }
            Object value = subs[i].getValue();
            // Nulls cannot be bound positionally here, so an empty value stops the query at once.
            if (value == null) {
                throw BizFailure.create("DomainQuery: " + inDomainQuery + ", Value cannot be empty for the field: " + fieldId + " i: " + i + " subs[i]: " + subs[i] + "\n subs: " + Arrays.toString(subs));
            }
            Type type = null;
            try {
                Class valueClass = value.getClass();
                // Checked first because subclasses of Geometry also need the spatial user type.
                if (Geometry.class.isAssignableFrom(valueClass)) {
                    type = Hibernate.custom(GeometryUserType.class);
                } else {
                    // Picks a Hibernate type from the class name; a MappingException is only
                    // logged, and the null check below turns it into a BizFailure.
                    type = TypeFactory.heuristicType(valueClass.getName());
                }
            } catch (MappingException e) {
                LOGGER.error(String.format("findByDomainQuery: Could not determine Type of argument for field %s %n %s", fieldId, e));
            }
            if (type == null) {
                throw BizFailure.create("DomainQuery: " + inDomainQuery + ", Could not determine Type of argument for field: " + fieldId + " i: " + i + " valueClass: " + value.getClass().getName());
            }
            types[i] = type;
            values[i] = value;
        }
        return new TypesValuesConversionResult(types, values);
    }
}
