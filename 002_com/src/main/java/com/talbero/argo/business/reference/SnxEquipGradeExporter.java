/*
 * Turns EquipGrade rows into "equip-grade" XML elements for SNX export. The base class runs the
 * scalar query and builds one element per row, reading values through the query's fields. The id
 * and description attributes are always written and is-persist only when present; the life-cycle
 * field tells the base which column holds the grade's state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEquipGradeExporter extends AbstractSnxXmlExporter implements SnxEquipGradeBase {
    
    protected SnxEquipGradeExporter() {
        // With no translations and no namespace, the base class gets nulls for both.
        super(null, null);
    }

    protected SnxEquipGradeExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // Each field read in createOneEntityElement must appear in this query, or getProperty has
        // nothing to read.
        DomainQuery dq = QueryUtils.createDomainQuery("EquipGrade")
            .addDqField(ArgoRefField.EQGRD_ID)
            .addDqField(ArgoRefField.EQGRD_EQ_CLASS)
            .addDqField(ArgoRefField.EQGRD_IS_PERSIST)
            .addDqField(ArgoRefField.EQGRD_DESCRIPTION);
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        Element eqpgrdElement = createElement("equip-grade");
        setAttributeFromField(eqpgrdElement, "id", ArgoRefField.EQGRD_ID);
        // The stored class is cast to EquipClassEnum and turned into text by eqClass2Str, rather
        // than being copied from the field directly.
        setAttribute(eqpgrdElement, "class", eqClass2Str((EquipClassEnum)getProperty(ArgoRefField.EQGRD_EQ_CLASS)));
        setAttributeFromField(eqpgrdElement, "description", ArgoRefField.EQGRD_DESCRIPTION);
        // Optional, so the attribute is added only when the grade has a value.
        setOptionalAttributeFromField(eqpgrdElement, "is-persist", ArgoRefField.EQGRD_IS_PERSIST);
        return eqpgrdElement;
    }

    @Override
    protected MetafieldId getLifeCycleStateField() {
        // Tells the base which field holds the grade's life-cycle state.
        return ArgoRefField.EQGRD_LIFE_CYCLE_STATE;
    }
}
