/*
 * Builds an in-memory model of XML Schema types from JDOM elements, so a schema can be walked and
 * turned into rows. The static create picks a concrete type for an element. ComplexType reads
 * attribute children and the first sequence or choice. ExtendedComplexType joins a looked-up base
 * with an extension part. SimpleType reads restriction facets or unions, and UnionOfSimpleType
 * chains union members in pairs. BaseType stands for a prefixed built-in name and is cached per
 * name. Named and base types are resolved through XsdTypeFactory. asRowList recurses through
 * components until simple or base types each give one row from TypeComponent.asOneRow.
 */
package com.talbero.argo.util.snx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Implements {@link IXsdType}.
 *
 */
public abstract class AbstractXsdType implements IXsdType {

    /**
     * Raw name held for subclasses. ComplexType, SimpleType and BaseType each override getName and
     * only sometimes fall back to it.
     */
    private String _typeName;

    /**
     * Sets the name of this object to be our return val for getName.
     * @param inTypeName
     */
    void setTypeName(String inTypeName) {
        _typeName = inTypeName;
    }

    /**
     * Returns the name as set by setTypeName, or null if not set.
     * @return Returns the name.
     */
    public String getName() {
        return _typeName;
    }

    public boolean isComplexType() {
        // The check uses the runtime class. ComplexType and ExtendedComplexType answer true here,
        // while SimpleType, UnionOfSimpleType and BaseType answer true to isSimpleType instead.
        return IComplexType.class.isAssignableFrom(getClass());
    }

    public boolean isSimpleType() {
        return ISimpleType.class.isAssignableFrom(getClass());
    }


    /**
     * Returns either a either a complex type, a simple type, or a reference
     * to an existing type.
     * @param inElement
     * @return
     */
    public static IXsdType create(Element inElement) {
        // Checks run in a fixed order: the element itself as a type, then an inline simpleType
        // child, then an inline complexType child, then a ref, then a prefixed type attribute, then
        // a named type looked up by the type attribute, and finally a default of xs:string.
        if ("complexType".equals(inElement.getName())) {
            return ComplexType.create(inElement);
        } else if ("simpleType".equals(inElement.getName()) ) {
            return new SimpleType(inElement);
        }
        Element simpleTypeEl = inElement.getChild("simpleType", inElement.getNamespace());
        if(simpleTypeEl != null) {
            return new SimpleType(simpleTypeEl);
        }
        Element complexTypeEl = inElement.getChild("complexType", inElement.getNamespace());
        if(complexTypeEl != null) {
            return ComplexType.create(complexTypeEl);
        }
        // Only reached when the element has no inline simpleType or complexType child.
        String ref = inElement.getAttributeValue("ref");
        if (ref != null) {
            // A ref is resolved from the document root by its unprefixed name. For example,
            // ref="tns:Item" looks up "Item" and returns that component's type.
            Element root = inElement.getDocument().getRootElement();
            TypeComponent refEl = TypeComponent.create(root, refId(inElement));
            return refEl.getType();
        }
        String type = inElement.getAttributeValue("type");
        // A type in the element's own schema prefix, such as "xs:int" when the element is
        // "xs:element", becomes a cached BaseType here without asking the factory.
        IXsdType baseType = baseType(type, inElement.getNamespace());
        if (baseType != null) {
            return baseType;

        }
        // Reached for a type without the schema prefix, or when the prefix is empty and BaseType
        // has already matched. A non-null type name is handed to the factory.
        IXsdType namedType = type == null ? null : XsdTypeFactory.getInstance().lookUpType(type);
        if (namedType != null) {
            return namedType;
        }
        // An element with no type attribute, or whose type cannot be looked up, is treated
        // as xs:string.
        return BaseType.get("xs:string");
    }

    public static IXsdType baseType(String inType, Namespace inNamespace) {
        // The type must start with the schema prefix and a colon; a type without it gives null so
        // the caller can fall back. An empty prefix takes any type, which XsdTypeFactory relies on
        // for names it has not loaded, such as "xs:string".
        if (inType != null && (inNamespace.getPrefix().length() == 0
                || inType.startsWith(inNamespace.getPrefix() + ":"))) {
            return BaseType.get(inType);
        }
        return null;
    }
    /**
     * Gets the qualified name of the referencing element.
     * @param inElement
     * @return
     */
    public static String refId(Element inElement) {
        // Strips everything up to the first colon. "tns:Item" gives "Item", and a name without a
        // colon gives itself, because indexOf returns -1 and the substring then starts at 0. The
        // element must carry a ref attribute.
        String name = inElement.getAttributeValue("ref");
        return name.substring(name.indexOf(':') + 1);
    }




    /**
     * An {@link IComplexType}.
     *
     */
    private static class ComplexType extends AbstractXsdType implements IComplexType {
        /**
         * The element lists are read once in the constructor. Counts, lookups and component arrays
         * all work from these cached lists, not from fresh reads of the element.
         */
        private Element _complexTypeEl;
        private List _attributeElList;
        private List _elementElList;
        private Namespace _nm;

        /**
         * The namespace must be set before the two list builders run, because both search children
         * in that namespace.
         */
        ComplexType(Element inComplexTypeEl) {
            _complexTypeEl = inComplexTypeEl;
            _nm = inComplexTypeEl.getNamespace();
            _attributeElList = attributeElList();
            _elementElList = elementElList();
        }

        public static IXsdType create(Element inElement) {
            // Only the presence of a complexContent child is tested. ExtendedComplexType then
            // reads the extension child of that complexContent.
            if (extendsType(inElement)) {
                return new ExtendedComplexType(inElement);
            }
            return new ComplexType(inElement);
        }

        /**
         * Returns true is the complex type extends a base.
         * @param inElement
         * @return
         */
        private static boolean extendsType(Element inElement) {
            return inElement.getChild("complexContent", inElement.getNamespace()) != null;
        }

        private List attributeElList() {
            // The null guard lets attributeCount and the lookups treat a type with no attributes
            // as an empty list.
            List list = _complexTypeEl.getChildren("attribute", _nm);
            if (list == null) {
                list = new ArrayList();
            }
            return list;
        }

        private List elementElList() {
            List list = null;
            // A sequence wins over a choice when both are present. Only element children placed
            // directly under that one group are collected, so elements in nested groups are not
            // counted or found.
            Element seqOrChoiceEl = _complexTypeEl.getChild("sequence", _nm);
            if (seqOrChoiceEl == null) {
                seqOrChoiceEl = _complexTypeEl.getChild("choice", _nm);
            }
            if (seqOrChoiceEl != null) {
                list = seqOrChoiceEl.getChildren("element", _nm);
            }
            if (list == null) {
                list = new ArrayList();
            }
            return list;
        }

        /**
         * Overrides to return the type name as specified in its defining element.
         * @return the type name as specified in its defining element.
         */
        public String getName() {
            // A name attribute on the defining element wins. Otherwise "t" is prefixed to the name
            // set by setTypeName, so "Foo" becomes "tFoo".
            String type = _complexTypeEl.getAttributeValue("name");
            return type == null ?  "t" + super.getName() : type;
        }

        /**
         * Matches only among the direct attribute children of this complexType, by exact name or
         * by exact ref text including any prefix.
         */
        public TypeComponent findAttribute(String inName) {
            Element attribute = findElement(inName, "attribute");
            return attribute == null ? null : TypeComponent.create(attribute);
        }

        public int attributeCount() {
            return _attributeElList.size();
        }

        public TypeComponent findElement(String inName) {
            Element element = findElement(inName, "element");
            return element == null ? null : TypeComponent.create(element);
        }

        public int elementCount() {
            return _elementElList.size();
        }

        /**
         * Any element type other than "element" searches the attribute list. The first match in
         * document order is returned.
         */
        private Element findElement(String inAttrValue, String inElementType) {
            List elList;
            if ("element".equals(inElementType)) {
                elList = _elementElList;
            } else {
                elList = _attributeElList;
            }
            if (elList == null) {
                return null;
            }
            for (Iterator elemItr = elList.iterator(); elemItr.hasNext();) {
                Element element = (Element) elemItr.next();
                if (attributeValueNameOrRef(element, inAttrValue)) {
                    return element;
                }
            }
            return null;
        }

        private boolean attributeValueNameOrRef(Element inElement, String inAttrValue) {
            // inAttrValue must not be null, since equals is called on it. A match on either
            // attribute counts.
            return inAttrValue.equals(inElement.getAttributeValue("name"))
                    || inAttrValue.equals(inElement.getAttributeValue("ref"));
        }

        public TypeComponent complexTypeElement(String inQualifiedName) {
            return new TypeComponent(inQualifiedName, this, true);
        }

        public TypeComponent[] allAttributes() {
            return components("attribute");
        }

        public TypeComponent[] allElements() {
            return components("element");
        }

        public TypeComponent[]  allComponents() {
            return components("all");
        }

        /**
         * For "element" or "attribute", the cached list itself is iterated. For any other value,
         * such as "all", a new list is filled with elements first and then attributes. For
         * example, two elements and one attribute give an array of three with the attribute last.
         */
        private TypeComponent[] components(String inElementName) {
            List listOfComponents = new ArrayList();
            if ("element".equals(inElementName)) {
                listOfComponents =  _elementElList;
            } else if ("attribute".equals(inElementName)) {
                listOfComponents =  _attributeElList;
            } else {
                listOfComponents.addAll(_elementElList);
                listOfComponents.addAll(_attributeElList);
            }
            TypeComponent[] components = new TypeComponent[listOfComponents.size()];
            int i = 0;
            for (Iterator itr = listOfComponents.iterator(); itr.hasNext();) {
                Element elOrAtt = (Element) itr.next();
                components[i++] = TypeComponent.create(elOrAtt);
            }
            return components;
        }

        public List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent) {
            List rows = new ArrayList();
            TypeComponent[] components = allComponents();
            for (int i = 0; i < components.length; i++) {
                // A component whose type equals this type by name is skipped, so this type is not
                // expanded again inside itself. Every other component adds its rows under
                // inComponent's qualified name within the enclosing name.
                if (equals(components[i].getType())) {
                    continue;
                } else {
                    rows.addAll(components[i].asRowList(inComponent.qualifiedName(inQualifiedEnclosingElementName)));
                }
            }
            return rows;
        }

        /**
         * Equality is by name only. Any IXsdType whose getName matches counts as equal, whatever
         * its class, and hashCode follows the same name.
         */
        public boolean equals(Object inObject) {
            if (inObject == null) {
                return false;
            }
            if (inObject == this) {
                return true;
            }
            if (!(inObject instanceof IXsdType)) {
                return false;
            }
            IXsdType type = (IXsdType) inObject;
            return type.getName() != null && type.getName().equals(getName());
        }


        public String toString() {
            return  getName();
        }

        public int hashCode() {
            return this.getName().hashCode();
        }
    }

    /**
     * Represents a complex type that extends a base.
     *
     */
    private static class ExtendedComplexType extends AbstractXsdType implements IComplexType {
        /**
         * _base may be simple or complex. Every combining method below adds base content only when
         * isComplexType is true.
         */
        private IXsdType _base;
        private IComplexType _extension;

        /**
         * Expects a complexContent child that holds an extension with a base attribute. The
         * extension element itself is wrapped as a ComplexType, so its own attributes and sequence
         * or choice are read from it.
         */
        ExtendedComplexType(Element inElement) {
            Element complexContent = inElement.getChild("complexContent", inElement.getNamespace());
            Element extension = complexContent.getChild("extension", inElement.getNamespace());
            String base = extension.getAttributeValue("base");
            _base = XsdTypeFactory.getInstance().lookUpType(base);
            _extension = new ComplexType(extension);
        }

        public IXsdType getBase() {
            return _base;
        }

        public IXsdType getExtension() {
            return _extension;
        }

        /**
         * A simple base adds nothing. For example, an extension with 2 attributes over a complex
         * base with 3 gives 5.
         */
        public int attributeCount() {
            int count = _extension.attributeCount();
            if (_base.isComplexType()) {
                 count += ((IComplexType) _base).attributeCount();
            }
            return count;
        }

        public int elementCount() {
            int count = _extension.elementCount();
            if (_base.isComplexType()) {
                count += ((IComplexType) _base).elementCount();
            }
            return count;
        }

        /**
         * The extension is searched first, so a declaration there hides a base one with the same
         * name or ref.
         */
        public TypeComponent findAttribute(String inName) {
            TypeComponent attribute = _extension.findAttribute(inName);
            if (attribute == null && _base.isComplexType()) {
                attribute = ((IComplexType) _base).findAttribute(inName);
            }
            return attribute;
        }

        public TypeComponent findElement(String inName) {
            TypeComponent element = _extension.findElement(inName);
            if (element == null && _base.isComplexType()) {
                element =   ((IComplexType) _base).findElement(inName);
            }
            return element;
        }

        public TypeComponent complexTypeElement(String inName) {
            return new TypeComponent(inName, this, true);
        }

        /**
         * The result lists extension components before base components. The same order holds for
         * attributes and all components.
         */
        public TypeComponent[] allElements() {
            List list = new ArrayList(Arrays.asList(_extension.allElements()));
            if (_base.isComplexType()) {
                list.addAll(Arrays.asList(((IComplexType) _base).allElements()));
            }
            return (TypeComponent[]) list.toArray(new TypeComponent[list.size()]);
        }

        public TypeComponent[] allAttributes() {
            List list = new ArrayList(Arrays.asList(_extension.allAttributes()));
            if (_base.isComplexType()) {
                list.addAll(Arrays.asList(((IComplexType) _base).allAttributes()));
            }
            return (TypeComponent[]) list.toArray(new TypeComponent[list.size()]);
        }

        public TypeComponent[] allComponents() {
            List list = new ArrayList(Arrays.asList(_extension.allComponents()));
            if (_base.isComplexType()) {
                list.addAll(Arrays.asList(((IComplexType) _base).allComponents()));
            }
            return (TypeComponent[]) list.toArray(new TypeComponent[list.size()]);
        }

        /**
         * Rows run in the opposite order from allElements: the base's rows come first, then the
         * extension's.
         */
        public List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent) {
            List list =  _base.asRowList(inQualifiedEnclosingElementName, inComponent);
            list.addAll(_extension.asRowList(inQualifiedEnclosingElementName, inComponent));
            return list;
        }


    }

    /**
     * Represents an instance of {@link ISimpleType}.
     *
     */
    private static class SimpleType extends AbstractXsdType implements ISimpleType {
        private Namespace _nm;
        private Element _simpleTypeComponent;

        SimpleType(Element inSimpleTypeComponent) {
            _nm = inSimpleTypeComponent.getNamespace();
            _simpleTypeComponent = inSimpleTypeComponent;
        }

        /**
         * Facet values are joined in this order: enumerations first, then patterns. For example,
         * enumerations A and B with pattern [0-9]+ give "A,B,[0-9]+". A restriction with neither
         * is delegated to its base.
         */
        public String restrictedValues() {
            // A union is handled before any restriction; its memberTypes and all inline simpleType
            // members are read.
            if (union()) {
                return createUnion().restrictedValues();
            }
            Element restriction = _simpleTypeComponent.getChild("restriction", _nm);
            if (restriction == null) {
                throw new RuntimeException("null restriction element");
            }
            List valueList = new ArrayList();
            valueList.addAll(restriction.getChildren("enumeration", _nm));
            valueList.addAll(restriction.getChildren("pattern", _nm));
            // No enumeration or pattern facets, so the base type named by the restriction is
            // looked up and its values used. The result of lookUpType is cast to ISimpleType.
            if (valueList.size() == 0) {
                return ((ISimpleType)XsdTypeFactory.getInstance().lookUpType(restriction.getAttributeValue("base"))).restrictedValues();
            }
            StringBuffer sb = new StringBuffer();
            for (Iterator itr = valueList.iterator(); itr.hasNext();) {
                Element valueEl = (Element) itr.next();
                sb.append(valueEl.getAttributeValue("value"));
                if (itr.hasNext()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }

        /**
         * Members come from the memberTypes names first, then from inline simpleType children.
         */
        private ISimpleType createUnion() {
            Element union = _simpleTypeComponent.getChild("union", _nm);
            List members = new ArrayList();
            String memberTypes = union.getAttributeValue("memberTypes");
            if (memberTypes != null) {
                // " xs:int  tns:Code " trims and splits into ["xs:int", "tns:Code"].
                String[] names = memberTypes.trim().split("\\s+");
                for (int i = 0; i < names.length; i++) {
                    // An empty memberTypes value splits into one empty string. This check keeps
                    // that string from being looked up.
                    if (names[i].length() > 0) {
                        members.add(XsdTypeFactory.getInstance().lookUpType(names[i]));
                    }
                }
            }
            List simpleTypes = union.getChildren("simpleType", _nm);
            for (Iterator itr = simpleTypes.iterator(); itr.hasNext();) {
                members.add(new SimpleType((Element) itr.next()));
            }
            // Members are folded from the left. Three members become ((m0 ∪ m1) ∪ m2), and a
            // single member is returned as it is.
            ISimpleType result = (ISimpleType) members.get(0);
            for (int i = 1; i < members.size(); i++) {
                result = new UnionOfSimpleType(result, (ISimpleType) members.get(i));
            }
            return result;
        }

        private boolean union() {
            return _simpleTypeComponent.getChild("union", _nm) != null;
        }

        /**
         * Overriden to return the name of the restriction's base type as looked up
         * by {@link XsdTypeFactory}; otherwise the name attribute of the defining
         * element; otherwise the name set by setTypeName.
         * @return the name.
         */
        public String getName() {
            // The restriction base wins even over a name attribute, so a named simpleType
            // restricting xs:NCName reports the name of the type the factory returns for
            // xs:NCName.
            Element restriction = _simpleTypeComponent.getChild("restriction", _nm);
            if (restriction != null && restriction.getAttributeValue("base") != null) {
                return XsdTypeFactory.getInstance().lookUpType(restriction.getAttributeValue("base")).getName();
            } else if (_simpleTypeComponent.getAttributeValue("name") != null) {
                return _simpleTypeComponent.getAttributeValue("name");
            } else {
                return super.getName();
            }
        }

        public List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent) {
            List list = new ArrayList();
            list.add(inComponent.asOneRow(inQualifiedEnclosingElementName));
            return list;
        }


    }

    /**
     * A pair of simple types. Unions with more than two members are built by nesting these, as
     * createUnion does.
     */
    private static class UnionOfSimpleType extends AbstractXsdType implements ISimpleType {
        private ISimpleType _simpleType1, _simpleType2;

        UnionOfSimpleType(ISimpleType inSimpleType1, ISimpleType inSimpleType2) {
            _simpleType1 =  inSimpleType1;
            _simpleType2 = inSimpleType2;
        }

        /**
         * An empty side is dropped. "A,B" with an empty side gives "A,B", and "A" with "C" gives
         * "A,C". If both sides are empty, the second is returned.
         */
        public String restrictedValues() {
            String value1 = _simpleType1.restrictedValues(), value2 = _simpleType2.restrictedValues();
            if (value1 != null && value1.isEmpty()) {
                return value2;
            } else if (value2 != null && value2.isEmpty()) {
                return value1;
            }
            return value1 + "," + value2;
        }

        public List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent) {
            List rowList = _simpleType1.asRowList(inQualifiedEnclosingElementName, inComponent);
            rowList.addAll(_simpleType2.asRowList(inQualifiedEnclosingElementName, inComponent));
            return rowList;
        }

    }

    /**
     * Represents a base type.
     *
     */
    private static class BaseType extends AbstractXsdType implements ISimpleType {
        /**
         * Display names for a few raw names. Names not listed here show without their prefix.
         */
        private static final Map DISPLAY_TYPES = new HashMap();
        /**
         * Cache of one instance per raw type name, filled on demand by get.
         */
        private static final Map BASE_TYPES = new HashMap();
        private static final String NONE = "";

        static {
            DISPLAY_TYPES.put("xs:NCName", "string");
            DISPLAY_TYPES.put("xs:unsignedLong", "long");
            DISPLAY_TYPES.put("xs:NMTOKEN", "string");
        }

        /**
         * Returns the one and only instance of BaseType for the specified
         * type name.
         * @param inTypeName
         * @return
         */
        static  BaseType get(String inTypeName) {
            // The first request for a name creates and stores the instance, and later requests
            // return that same object.
            BaseType baseType = (BaseType) BASE_TYPES.get(inTypeName);
            if (baseType == null) {
                baseType = new BaseType(inTypeName);
                BASE_TYPES.put(inTypeName, baseType);
            }
            return baseType;
        }


        /*
         * Ctor is private; user should call {@link #get} to get an instance.
         */
        private BaseType(String inTypeName) {
            setTypeName(inTypeName);
        }

        /**
         * Built-in types carry no facets here. A restriction without facets over a base type
         * therefore yields this same constant.
         */
        public String restrictedValues() {
            return NONE;
        }

        /**
         * Returns the display name of the base type, which is one of two things: if the raw base type name maps
         * to a type specified in DISPLAY_TYPES, then that displayName; otherwise the raw name without its prefix.
         *
         * @return
         */
        public String getName() {
           // "xs:unsignedLong" maps to "long". "xs:int" is not in the map and gives "int", and a
           // name without a colon is returned whole.
           String baseTypeName = super.getName();
           String displayType = (String) DISPLAY_TYPES.get(baseTypeName);
            // if the name is not in our display map, then just return the raw name without the leading 'xs'
            if (displayType == null) {
                return baseTypeName.substring(baseTypeName.indexOf(':') + 1);
            } else {
                return displayType;
            }
        }

        public List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent) {
            List rows = new ArrayList();
            rows.add(inComponent.asOneRow(inQualifiedEnclosingElementName));
            return rows;
        }
    }

}
