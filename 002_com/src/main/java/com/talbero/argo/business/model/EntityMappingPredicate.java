package com.talbero.argo.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import org.jdom.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mapping rule: a tree of conditions on the fields of an entity, each with the values it maps
 * to when it holds. A node's sub predicate refines it; its next predicate is the alternative tried
 * after it. Rules are exchanged with the user interface as value objects and with SNX as XML.
 */
public class EntityMappingPredicate extends EntityMappingPredicateHbr {

    public EntityMappingPredicate() {
        setEmappNegated(Boolean.FALSE);
        setEmappValues(new ArrayList());
    }

    /**
     * Builds the rule tree from its value object form (see {@link #getEntityMappingVao()}).
     */
    public EntityMappingPredicate(ValueHolder inVao) {
        this();
        Object metafield = inVao.getFieldValue(ArgoField.EMAPP_METAFIELD);
        if (metafield instanceof MetafieldId) {
            setEmappMetafield(((MetafieldId) metafield).getFieldId());
        } else if (metafield != null) {
            setEmappMetafield(metafield.toString());
        }
        setEmappVerb((PredicateVerbEnum) inVao.getFieldValue(ArgoField.EMAPP_VERB));
        Object value = inVao.getFieldValue(ArgoField.EMAPP_VALUE);
        setEmappValue(value == null ? null : value.toString());
        Object uiValue = inVao.getFieldValue(ArgoField.EMAPP_UI_VALUE);
        setEmappUiValue(uiValue == null ? null : uiValue.toString());
        Object negated = inVao.getFieldValue(ArgoField.EMAPP_NEGATED);
        setEmappNegated(Boolean.valueOf(Boolean.TRUE.equals(negated)));
        FieldValue[] mapped = (FieldValue[]) inVao.getFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES);
        if (mapped != null) {
            for (FieldValue fv : mapped) {
                getEmappValues().add(new EntityMappingValue(this, fv.getFieldId(), fv.getValue(), fv.getUiValue()));
            }
        }
        ValueHolder sub = (ValueHolder) inVao.getFieldValue(ArgoField.EMAPP_SUB_PREDICATE);
        if (sub != null) {
            setEmappSubPredicate(new EntityMappingPredicate(sub));
        }
        ValueHolder next = (ValueHolder) inVao.getFieldValue(ArgoField.EMAPP_NEXT_PREDICATE);
        if (next != null) {
            setEmappNextPredicate(new EntityMappingPredicate(next));
        }
    }

    /**
     * Builds the rule tree from its SNX form (see {@link #toSnxElement(String)}).
     */
    public EntityMappingPredicate(Element inElement) {
        this();
        setEmappMetafield(inElement.getAttributeValue(ATTR_METAFIELD));
        String verb = inElement.getAttributeValue(ATTR_VERB);
        setEmappVerb(verb == null ? null : PredicateVerbEnum.getEnum(verb));
        setEmappValue(inElement.getAttributeValue(ATTR_VALUE));
        setEmappUiValue(inElement.getAttributeValue(ATTR_UI_VALUE));
        setEmappNegated(Boolean.valueOf("true".equalsIgnoreCase(inElement.getAttributeValue(ATTR_NEGATED))));
        for (Iterator it = inElement.getChildren(ELEM_MAPPED_VALUE, inElement.getNamespace()).iterator(); it.hasNext(); ) {
            Element valueElement = (Element) it.next();
            String field = valueElement.getAttributeValue(ATTR_METAFIELD);
            getEmappValues().add(new EntityMappingValue(this, field == null ? null : MetafieldIdFactory.valueOf(field),
                    valueElement.getAttributeValue(ATTR_VALUE), valueElement.getAttributeValue(ATTR_UI_VALUE)));
        }
        Element sub = inElement.getChild(ELEM_SUB_PREDICATE, inElement.getNamespace());
        if (sub != null) {
            setEmappSubPredicate(new EntityMappingPredicate(sub));
        }
        Element next = inElement.getChild(ELEM_NEXT_PREDICATE, inElement.getNamespace());
        if (next != null) {
            setEmappNextPredicate(new EntityMappingPredicate(next));
        }
    }

    /**
     * The rule tree as a value object, the form the user interface edits.
     */
    public ValueHolder getEntityMappingVao() {
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        vao.setFieldValue(ArgoField.EMAPP_GKEY, getEmappGkey());
        vao.setFieldValue(ArgoField.EMAPP_METAFIELD, getEmappMetafield() == null ? null : MetafieldIdFactory.valueOf(getEmappMetafield()));
        vao.setFieldValue(ArgoField.EMAPP_VERB, getEmappVerb());
        vao.setFieldValue(ArgoField.EMAPP_VALUE, getEmappValue());
        vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, getEmappUiValue());
        vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.valueOf(Boolean.TRUE.equals(getEmappNegated())));
        List<FieldValue> mapped = new ArrayList<FieldValue>();
        if (getEmappValues() != null) {
            for (Object o : getEmappValues()) {
                mapped.add(((EntityMappingValue) o).toFieldValue());
            }
        }
        vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, mapped.toArray(new FieldValue[mapped.size()]));
        if (getEmappSubPredicate() != null) {
            vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, getEmappSubPredicate().getEntityMappingVao());
        }
        if (getEmappNextPredicate() != null) {
            vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, getEmappNextPredicate().getEntityMappingVao());
        }
        return vao;
    }

    /**
     * The rule tree as an SNX element of the given name.
     */
    public Element toSnxElement(String inElementName) {
        Element element = new Element(inElementName);
        setAttribute(element, ATTR_METAFIELD, getEmappMetafield());
        setAttribute(element, ATTR_VERB, getEmappVerb() == null ? null : getEmappVerb().getKey());
        setAttribute(element, ATTR_VALUE, getEmappValue());
        setAttribute(element, ATTR_UI_VALUE, getEmappUiValue());
        if (Boolean.TRUE.equals(getEmappNegated())) {
            element.setAttribute(ATTR_NEGATED, "true");
        }
        if (getEmappValues() != null) {
            for (Object o : getEmappValues()) {
                EntityMappingValue value = (EntityMappingValue) o;
                Element valueElement = new Element(ELEM_MAPPED_VALUE);
                setAttribute(valueElement, ATTR_METAFIELD, value.getEmapvMetafield());
                setAttribute(valueElement, ATTR_VALUE, value.getEmapvValue());
                setAttribute(valueElement, ATTR_UI_VALUE, value.getEmapvUiValue());
                element.addContent(valueElement);
            }
        }
        if (getEmappSubPredicate() != null) {
            element.addContent(getEmappSubPredicate().toSnxElement(ELEM_SUB_PREDICATE));
        }
        if (getEmappNextPredicate() != null) {
            element.addContent(getEmappNextPredicate().toSnxElement(ELEM_NEXT_PREDICATE));
        }
        return element;
    }

    /**
     * The key of the rule; rules are also referred to through the value key path (emapvGkey).
     */
    public Long getEmapvGkey() {
        return getEmappGkey();
    }

    private static void setAttribute(Element inElement, String inName, String inValue) {
        if (inValue != null) {
            inElement.setAttribute(inName, inValue);
        }
    }

    /**
     * True when some node of the rule tree maps the field to the value.
     */
    public boolean hasMappedValue(MetafieldId inFieldId, Object inValue) {
        String field = inFieldId == null ? null : inFieldId.getFieldId();
        String value = inValue == null ? null : inValue.toString();
        if (getEmappValues() != null) {
            for (Object o : getEmappValues()) {
                EntityMappingValue mapped = (EntityMappingValue) o;
                if (field != null && field.equals(mapped.getEmapvMetafield())
                        && (value == null ? mapped.getEmapvValue() == null : value.equals(mapped.getEmapvValue()))) {
                    return true;
                }
            }
        }
        return getEmappSubPredicate() != null && getEmappSubPredicate().hasMappedValue(inFieldId, inValue)
                || getEmappNextPredicate() != null && getEmappNextPredicate().hasMappedValue(inFieldId, inValue);
    }

    private static final String ATTR_METAFIELD = "metafield";
    private static final String ATTR_VERB = "verb";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_UI_VALUE = "ui-value";
    private static final String ATTR_NEGATED = "negated";
    private static final String ELEM_MAPPED_VALUE = "mapped-value";
    private static final String ELEM_SUB_PREDICATE = "sub-predicate";
    private static final String ELEM_NEXT_PREDICATE = "next-predicate";
}
