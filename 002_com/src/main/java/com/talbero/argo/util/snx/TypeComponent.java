/*
 * Wraps one XSD element or attribute declaration, read as a JDOM node, together with its resolved
 * type, and flattens it into spreadsheet-style rows. Rows come from the type's asRowList, which is
 * handed this component along with the enclosing name. XsdTable gathers the rows of every
 * component of a complex type, using this component's name as the enclosing name. Each Row holds
 * six named cells whose column order is fixed by Header.HEADER_LIST, and rows can be looked up by
 * a dotted "element.attribute" identifier. Documentation and use are read from the source node
 * stored by create, so those calls need a component built that way.
 */
package com.talbero.argo.util.snx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public class TypeComponent implements ISchemaConstants {

    TypeComponent(String inQualifiedName, IXsdType inType, boolean inIsElement) {
        _name = inQualifiedName;
        _xsdType = inType;
        _isElement = inIsElement;
    }

    /**
     * Create a component from a schema element or attribute declaration.
     *
     * @param inElOrAttr the declaring xsd element or attribute node.
     */

    public static TypeComponent create(Element inElOrAttr) {
        String name = inElOrAttr.getAttributeValue("name");
        // A declaration with no name attribute is named from its ref, so references still get a
        // usable name.
        if (name == null) {
            name = AbstractXsdType.refId(inElOrAttr);
        }
        IXsdType type = XsdTypeFactory.getInstance().type(inElOrAttr);
        // Any node whose local name is not "element" counts as an attribute, since isAttribute is
        // simply the negation of this flag.
        boolean isElement = "element".equals(inElOrAttr.getName());                        
        TypeComponent tc = new TypeComponent(name, type, isElement);
        // getDocumentation and getUse dereference the stored node, so a component made only
        // through the constructor would fail there.
        tc.setElement(inElOrAttr);
        return tc;
    }

    /**
     * Scans only direct "element" children in the parent's namespace and returns the first whose
     * name matches, or null when none does. inNameAttrValue must be non-null because equals is
     * called on it.
     */
    public static TypeComponent create(Element inParentElement, String inNameAttrValue) {
        List childElements = inParentElement.getChildren("element", inParentElement.getNamespace());
        Iterator itr = childElements.iterator();
        while (itr.hasNext()) {
            Element child = (Element) itr.next();
            if (inNameAttrValue.equals(child.getAttributeValue("name"))) {
                return create(child);
            }
        }
        return null;
    }

    private void setElement(Element inSourceElement) {
        _sourceElement = inSourceElement;
    }

    public String getName() {
        return _name;
    }

    public IXsdType getType() {
        return _xsdType;
    }

    public boolean isElement() {
        return _isElement;
    }

    public boolean isAttribute() {
        return !_isElement;
    }

    public IRow[] asRows(String inQualifiedEnclosingElementName) {
        List rows = asRowList(inQualifiedEnclosingElementName);
        return (IRow[]) rows.toArray(new IRow[rows.size()]);
    }

    public List asRowList(String inQualifiedEnclosingElementName) {
        return getType().asRowList(inQualifiedEnclosingElementName, this);
    }

    public IRow asOneRow(String inQualifiedEnclosingElementName) {
        // The enclosing name is passed unchanged; Row decides from isAttribute whether it is
        // combined with this component's own name.
        return new Row(inQualifiedEnclosingElementName);
    }

    public String qualifiedName(String inQualifiedEnclosingElementName) {
        // Example: enclosing "order" with name "item" gives "order.item", while a null or blank
        // enclosing name gives just "item".
        if (StringUtils.isBlank(inQualifiedEnclosingElementName)) {
            return _name;
        } else {
            return inQualifiedEnclosingElementName + "." +  _name;
        }
    }

    /**
     * The type must be an IComplexType, since XsdTable casts it while building its rows.
     */
    public ITable tableView() {
        return new XsdTable();
    }

    public static IRowIdentifier dotSeparatedRowIdentifier() {
        return new DotDelimitedRowIdentifier();
    }

    private class XsdTable implements ITable {

        XsdTable() {
            // Rows are appended in allComponents order, each component using this component's
            // unqualified name as its enclosing name.
            TypeComponent[] components = ((IComplexType)getType()).allComponents();
            for (int i = 0; i < components.length; i++) {
                _rowList.addAll(components[i].asRowList(getName()));
            }
        }

        public ICell cell(int inRowIndex, int inColIndex) {
            IRow row = (IRow)_rowList.get(inRowIndex);
            return row.cell(inColIndex);
        }

        public IRow row(int inRowIndex) {
            return (IRow) _rowList.get(inRowIndex);
        }

        public IRow row(String inRowIdentifier) {
            // The table's single identifier is reset on every lookup, then rows are scanned in
            // order and the first match wins; null when no row matches.
            getRowIdentifier().setValue(inRowIdentifier);
            Iterator itr = _rowList.iterator();
            while (itr.hasNext()) {
                IRow row = (IRow) itr.next();
                if (getRowIdentifier().identified(row)) {
                    return row;
                }
            }
            return null;
        }

        public int rowCount() {
            return _rowList.size();
        }

        public IRowIdentifier getRowIdentifier() {
            return _rowIdentifier;
        }

        private  List _rowList = new ArrayList();

        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append("total rows: ").append(_rowList.size()).append("\n");
            Iterator itr = _rowList.iterator();
            while (itr.hasNext()) {
                sbf.append(itr.next());
            }
            return sbf.toString();
        }

        public ICell[] headerCells() {
            // Header cells come back in HEADER_LIST order, which matches the column indexes
            // Row.cell(int) resolves.
            return (ICell[]) Header.HEADER_LIST.toArray(new ICell[Header.HEADER_LIST.size()]);
        }

        private IRowIdentifier _rowIdentifier = new DotDelimitedRowIdentifier() ;
    }

    private class Row implements IRow {

        Row(String inEnclosingElementName) {
           // Example with enclosing "order": attribute "id" gives element "order" and attribute
           // "id"; element "item" gives element "order.item" and an empty attribute.
           if(isAttribute()) {
               _cells.put("element", new Cell(inEnclosingElementName));
               _cells.put("attribute", new Cell(getName()));
           } else {                
                _cells.put("element", new Cell(qualifiedName(inEnclosingElementName)));
                _cells.put("attribute", _emptyCell);
           }
            _cells.put("type", new Cell(_xsdType.getName()));
            _cells.put("use", new Cell(getUse()));
            _cells.put("documentation", new Cell(getDocumentation()));
            _cells.put("restriction", new Cell(getRestriction()));
        }


        private Map _cells = new HashMap();

        public ICell cell(int inColIndex) {
            // The index is turned into a column key through HEADER_LIST, so 0 is "element" and 5
            // is "restriction"; an index outside 0 to 5 throws from List.get.
            return cell(Header.getColName(inColIndex));
        }

        public ICell cell(String inColName) {
            // An unknown column name yields null rather than a cell.
            return (ICell)_cells.get(inColName);
        }        

        public int cellCount() {
            return _cells.size();
        }

        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append("cell Count: ").append(cellCount()).append("\n");
            Iterator itr = _cells.keySet().iterator();
             while (itr.hasNext()) {
                 String key = (String)itr.next();
                 sbf.append("col: ").append(key).append(", value: ").append(_cells.get(key)).append(" ");
             }
            return sbf.toString();
        }



    }

    private static class Cell implements ICell {
        private String _value;
        Cell(String inValue) {
            _value = inValue;
        }

        public String value() {
            return _value;
        }

        public String toString() {
            return _value;
        }
    }

    private static class Header implements  ICell {
        private String _value;
        private String _colName;


        /**
         * List position defines the column index, and each column key must equal a key that Row
         * puts into its map.
         */
        static final List HEADER_LIST = new ArrayList();
        static {
            HEADER_LIST.add(new Header("element", "Element"));
            HEADER_LIST.add(new Header("attribute", "Attribute"));
            HEADER_LIST.add(new Header("type", "Type"));            
            HEADER_LIST.add(new Header("use", "req/opt"));
            HEADER_LIST.add(new Header("documentation", "Description"));
            HEADER_LIST.add(new Header("restriction", "Values"));
        }

        Header(String inColName, String inValue) {
            _value = inValue;
            _colName = inColName;
        }

        public String value() {
            return _value;
        }

        public static String getColName(int inColIndex) {
            return ((Header) HEADER_LIST.get(inColIndex)).getColName();
        }

        String getColName() {
            return _colName;
        }
    }

    private static class DotDelimitedRowIdentifier implements IRowIdentifier, ISchemaConstants {
        public void setValue(String inUniqueValue) {
            // Splits at the last dot: "order.item.id" gives element "order.item" and attribute
            // "id"; "order" gives element "order" and attribute "".
            int index = inUniqueValue.lastIndexOf('.');
            if (index == -1) {
                _elementName = inUniqueValue;
                _attributeName = "";
            } else {
                _elementName = inUniqueValue.substring(0, index);
                _attributeName = inUniqueValue.substring(index +1);
            }
        }

        public String attributeName() {
            return _attributeName;
        }

        public String elementName() {
            return _elementName;
        }

        public boolean identified(IRow inRow) {
            // Both the element and attribute cells must match exactly; element rows carry an empty
            // attribute cell.
            return (inRow.cell("element").value().equals(elementName()) && inRow.cell("attribute").value().equals(attributeName()));
        }


        private String _attributeName;
        private String _elementName;
    }

    public String getDocumentation() {
        // Documentation is looked up under an annotation child in the declaration's own namespace;
        // a declaration without annotation yields "".
        Element annotation = _sourceElement.getChild("annotation", _sourceElement.getNamespace());
        if (annotation == null) {
            return "";
        }
        return annotation.getChildText("documentation", _sourceElement.getNamespace());
    }

    public String getRestriction() {
        // Only simple types carry restricted values; every other type gets an empty restriction
        // cell.
        if(getType().isSimpleType()) {
            return ((ISimpleType)getType()).restrictedValues();
        }
        return "";
    }

    public String getUse() {
        // A declaration without a use attribute is reported as "optional".
        if (_sourceElement.getAttributeValue("use") == null) {
            return OPTIONAL;
        }
        return _sourceElement.getAttributeValue("use");
    }


    private String _name;
    private IXsdType _xsdType;
    private boolean _isElement;
    private Element _sourceElement;
    /**
     * Each component keeps one empty cell, shared as the attribute column of element rows.
     */
    private final ICell _emptyCell = new Cell("");
    private static final String OPTIONAL = "optional";

}
