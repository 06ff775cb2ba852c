package com.talbero.argo.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A mapping rule: a tree of conditions on the fields of an entity, each with the values it maps
 * to when it holds. A node's sub predicate refines it; its next predicate is the alternative tried
 * after it. Rules are exchanged with the user interface as value objects and with SNX as XML.
 */
public class EntityMappingPredicate extends EntityMappingPredicateHbr implements IMapper {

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
        setEmappValue(toValueText(value));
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
        Object[] values = toValueList(getEmappValue());
        vao.setFieldValue(ArgoField.EMAPP_VALUE, values != null ? values : getEmappValue());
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
     * Maps an entity through the rule: the nodes are tried in order (each node, then its next
     * node) and the first that holds gives the values. A node that holds and has a sub predicate
     * is refined by it; when no sub node holds, the node's own values are used. No node holding
     * gives no values.
     */
    public FieldValue[] mapEntity(ValueSource inValueSource) {
        for (EntityMappingPredicate node = this; node != null; node = node.getEmappNextPredicate()) {
            if (node.holds(inValueSource)) {
                if (!node.isGroup() && node.getEmappSubPredicate() != null) {
                    FieldValue[] refined = node.getEmappSubPredicate().mapEntity(inValueSource);
                    if (refined.length > 0) {
                        return refined;
                    }
                }
                return node.getMappedValues();
            }
        }
        return new FieldValue[0];
    }

    private FieldValue[] getMappedValues() {
        List<FieldValue> values = new ArrayList<FieldValue>();
        if (getEmappValues() != null) {
            for (Object o : getEmappValues()) {
                values.add(((EntityMappingValue) o).toFieldValue());
            }
        }
        return values.toArray(new FieldValue[values.size()]);
    }

    private boolean isGroup() {
        String verb = getEmappVerb() == null ? null : getEmappVerb().getKey();
        return "AND".equals(verb) || "OR".equals(verb);
    }

    /**
     * True when the condition of this node (negated when so marked) holds for the entity. AND and
     * OR nodes hold when all, or any, of the nodes of their sub predicate chain hold.
     */
    private boolean holds(ValueSource inValueSource) {
        String verb = getEmappVerb() == null ? "OTHERWISE" : getEmappVerb().getKey();
        boolean result;
        if ("AND".equals(verb) || "OR".equals(verb)) {
            boolean and = "AND".equals(verb);
            result = and;
            for (EntityMappingPredicate node = getEmappSubPredicate(); node != null; node = node.getEmappNextPredicate()) {
                boolean nodeHolds = node.holds(inValueSource);
                if (and && !nodeHolds) {
                    result = false;
                    break;
                }
                if (!and && nodeHolds) {
                    result = true;
                    break;
                }
            }
        } else if ("OTHERWISE".equals(verb)) {
            result = true;
        } else {
            Object fieldValue = getEmappMetafield() == null ? null : readField(inValueSource, MetafieldIdFactory.valueOf(getEmappMetafield()));
            result = compare(verb, toText(fieldValue), getEmappValue());
        }
        return Boolean.TRUE.equals(getEmappNegated()) != result;
    }

    /**
     * The value of the field; a rule may test the fields of several kinds of entity (a unit event's
     * category, a marine event's type), and a field of another kind of entity holds no value.
     */
    @Nullable
    private static Object readField(ValueSource inValueSource, MetafieldId inFieldId) {
        Class owner = HiberCache.getEntityClassForField(inFieldId.getFieldId());
        if (owner != null && inValueSource instanceof HibernatingEntity && !owner.isInstance(inValueSource)) {
            return null;
        }
        return inValueSource.getFieldValue(inFieldId);
    }

    private static boolean compare(String inVerb, String inActual, String inExpected) {
        if ("NULL".equals(inVerb)) {
            return inActual == null || inActual.length() == 0;
        }
        if ("NOT_NULL".equals(inVerb)) {
            return inActual != null && inActual.length() > 0;
        }
        if ("TRUE".equals(inVerb)) {
            return "true".equalsIgnoreCase(inActual);
        }
        if ("FALSE".equals(inVerb)) {
            return inActual == null || "false".equalsIgnoreCase(inActual);
        }
        if (inActual == null) {
            return "NE".equals(inVerb) && inExpected != null;
        }
        if ("IN".equals(inVerb)) {
            if (inExpected != null) {
                Object[] list = toValueList(inExpected);
                for (Object item : list != null ? list : inExpected.split(",")) {
                    if (item.toString().trim().equals(inActual)) {
                        return true;
                    }
                }
            }
            return false;
        }
        if ("MATCHES".equals(inVerb)) {
            String regex = inExpected == null ? "" : inExpected.replace(".", "\\.").replace("*", ".*").replace("?", ".");
            return inActual.matches(regex);
        }
        int cmp = compareValues(inActual, inExpected);
        if ("EQ".equals(inVerb)) {
            return cmp == 0;
        } else if ("NE".equals(inVerb)) {
            return cmp != 0;
        } else if ("LT".equals(inVerb) || "BEFORE".equals(inVerb)) {
            return cmp < 0;
        } else if ("LE".equals(inVerb)) {
            return cmp <= 0;
        } else if ("GT".equals(inVerb) || "AFTER".equals(inVerb)) {
            return cmp > 0;
        } else if ("GE".equals(inVerb)) {
            return cmp >= 0;
        }
        return false;
    }

    /**
     * Compares as numbers when both texts are numbers, else as texts.
     */
    private static int compareValues(String inA, String inB) {
        if (inB == null) {
            return 1;
        }
        try {
            return Double.compare(Double.parseDouble(inA), Double.parseDouble(inB));
        } catch (NumberFormatException e) {
            return inA.compareTo(inB);
        }
    }

    /**
     * The text a field value is compared by: the key of a coded value, the primary key of an
     * entity, else its text.
     */
    private static String toText(Object inValue) {
        if (inValue == null) {
            return null;
        }
        if (inValue instanceof AtomizedEnum) {
            return ((AtomizedEnum) inValue).getKey();
        }
        if (inValue instanceof HibernatingEntity) {
            Object key = ((HibernatingEntity) inValue).getPrimaryKey();
            return key == null ? null : key.toString();
        }
        return inValue.toString();
    }

    /**
     * The key of the rule; rules are also referred to through the value key path (emapvGkey).
     */
    public Long getEmapvGkey() {
        return getEmappGkey();
    }

    /**
     * The text a value is kept as: a list of values (an IN condition's, or the keys one rule maps
     * to) as ":A|B|", the form saved predicates keep their lists in, any other value as its text
     * (a coded value by its key, an entity by its primary key).
     */
    static String toValueText(Object inValue) {
        if (inValue instanceof Object[]) {
            StringBuilder text = new StringBuilder(":");
            for (Object item : (Object[]) inValue) {
                text.append(toText(item)).append('|');
            }
            return text.toString();
        }
        return toText(inValue);
    }

    /**
     * The values of a list kept as ":A|B|", null when the text is no list.
     */
    @Nullable
    static Object[] toValueList(String inText) {
        if (inText == null || !inText.startsWith(":") || !inText.endsWith("|")) {
            return null;
        }
        return StringUtils.split(inText.substring(1), '|');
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
                Object[] list = toValueList(mapped.getEmapvValue());
                if (field != null && field.equals(mapped.getEmapvMetafield())
                        && (value == null ? mapped.getEmapvValue() == null
                        : value.equals(mapped.getEmapvValue()) || list != null && Arrays.asList(list).contains(value))) {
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
