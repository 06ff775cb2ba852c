/*
 * Checks the XSD type model that XsdTypeFactory builds from small schema strings, and the flat
 * table of element and attribute rows that a TypeComponent derives from it. Each test parses its
 * XSD through document() and passes the result to the factory's load. It then looks types up by
 * name and asserts on restriction strings, element and attribute counts, resolved type references
 * and row cells. Row keys join the element path and the attribute name with dots, leaving a
 * trailing dot when a row has no attribute. The document() override keeps the last parsed Document
 * so getRootElement() can give TypeComponent.create the root to search, so document() must run
 * before getRootElement().
 */
package com.talbero.argo.util.snx;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Inherits the document(String) helper that turns an XSD string into a JDOM Document, which this
 * class overrides below to remember the result.
 */
public class Xsd2XlsSaTestSuite extends Xsd2XlsBaseTestCase {

    /**
     * Holds the most recently parsed document and is set only by document(String); it stays null
     * until that method runs, so getRootElement() would throw NullPointerException if called
     * first.
     */
    private Document _document;

    public void testSimpleTypeStructure() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // A restriction with no enumeration or pattern facets is expected to report an empty
        // string of restricted values.
        String xsd ="<snx><simpleType name=\"s1\"><restriction base=\"string\"/></simpleType></snx>";
        typeFactory.load(document(xsd));
        ISimpleType simpleType = (ISimpleType) typeFactory.lookUpType("s1");
        assertEquals("", simpleType.restrictedValues());

        // Loading a second schema that reuses the name s1 must make lookUpType return the new
        // definition; its facets are expected in document order, enumerations then the pattern,
        // joined by commas with no spaces, giving value1,value2,((1)|(2)).
        xsd = "<snx><simpleType name=\"s1\"><restriction base=\"string\">" +
                "<enumeration value=\"value1\"/><enumeration value=\"value2\"/>" +
                "<pattern value=\"((1)|(2))\"/>" +
                "</restriction></simpleType></snx>";
        typeFactory.load(document(xsd));
        simpleType = (ISimpleType) typeFactory.lookUpType("s1");
        assertEquals("value1,value2,((1)|(2))", simpleType.restrictedValues());

        // A union is expected to collect the values of its inline member types in order, so the
        // two single-enumeration members combine into value1,value2.
        xsd = "<snx><simpleType name=\"s1\"><union><simpleType><restriction><enumeration value=\"value1\"/></restriction></simpleType>" +
                "<simpleType><restriction><enumeration value=\"value2\"/></restriction></simpleType></union></simpleType></snx>";
        typeFactory.load(document(xsd));
        simpleType = (ISimpleType) typeFactory.lookUpType("s1");
        assertEquals("value1,value2", simpleType.restrictedValues());
    }

    public void testUnionWithMemberTypes() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // s1 names s2 through memberTypes instead of nesting it, so value2 can only come from
        // resolving s2 by name within the same loaded document.
        String xsd = "<snx><simpleType name=\"s2\"><restriction><enumeration value=\"value2\"/></restriction></simpleType>" +
                "<simpleType name=\"s1\"><union memberTypes=\"s2\"><simpleType><restriction><enumeration value=\"value1\"/></restriction></simpleType>" +
                "</union></simpleType></snx>";
        typeFactory.load(document(xsd));
        ISimpleType simpleType = (ISimpleType) typeFactory.lookUpType("s1");
        // Members named in memberTypes come first, then the inline simpleType members.
        assertEquals("value2,value1", simpleType.restrictedValues());
    }

    public void testSimpleTypeAttribute() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // An attribute whose type attribute names the built-in string is expected to keep that
        // name on its resolved type.
        String xsd ="<snx><complexType name=\"c1\"><attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType complexType = (IComplexType) typeFactory.lookUpType("c1");
        // c1 declares no elements, so the count of 1 covers only the attribute a1.
        assertEquals(1, complexType.attributeCount());
        TypeComponent a1 = complexType.findAttribute("a1");
        assertEquals("a1", a1.getName());
        assertEquals("string", a1.getType().getName());

        // The reloaded c1 gives a1 an inline simple type instead of a type attribute, so the type
        // has no name of its own but still carries the restriction value 1.
        xsd ="<snx><complexType name=\"c1\"><attribute name=\"a1\"><simpleType><restriction><enumeration value=\"1\"/></restriction></simpleType></attribute></complexType></snx>";
        typeFactory.load(document(xsd));

        complexType = (IComplexType) typeFactory.lookUpType("c1");
        a1 = complexType.findAttribute("a1");
        assertEquals("a1", a1.getName());
        assertNull(a1.getType().getName()); // unnamed simple type
        assertTrue(a1.getType().isSimpleType());
        ISimpleType simpleType = (ISimpleType) a1.getType();
        assertEquals("1", simpleType.restrictedValues());
    }

    public void testSimpleTypeComponentWithTypeReference() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // s1 is defined in the same document as the complex type that refers to it, and the
        // attribute's type is expected to resolve to the type registered as s1, reporting that
        // name.
        String xsd ="<snx><simpleType name=\"s1\"><restriction><enumeration value=\"1\"/></restriction></simpleType>" +
                "<complexType name=\"c1\"><attribute name=\"a1\" type=\"s1\"/></complexType></snx>";
        typeFactory.load(document(xsd));
        assertNotNull(typeFactory.lookUpType("s1"));
        assertEquals("s1", typeFactory.lookUpType("s1").getName());

        IComplexType complexType = (IComplexType) typeFactory.lookUpType("c1");
        TypeComponent a1 = complexType.findAttribute("a1");
        assertEquals("s1", a1.getType().getName());
    }

    public void testComplexTypeElementWithSimpleTypeRef() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();

        // An element inside a sequence that names a simple type is counted as an element of c1 and
        // is expected to resolve to s1.
        String xsd ="<snx><simpleType name=\"s1\"><restriction><enumeration value=\"1\"/></restriction></simpleType>" +
                "<complexType name=\"c1\"><sequence><element name=\"e1\" type=\"s1\"/></sequence></complexType></snx>";
        typeFactory.load(document(xsd));
        IComplexType complexType = (IComplexType) typeFactory.lookUpType("c1");
        assertEquals(1, complexType.elementCount());
        TypeComponent component = complexType.findElement("e1");
        assertEquals("e1", component.getName());
        assertEquals("s1", component.getType().getName());

        // The same element under choice instead of sequence is expected to be found the same way,
        // so both compositors feed the element list.
        xsd ="<snx><simpleType name=\"s1\"><restriction><enumeration value=\"1\"/></restriction></simpleType>" +
                "<complexType name=\"c1\"><choice><element name=\"e1\" type=\"s1\"/></choice></complexType></snx>";
        typeFactory.load(document(xsd));
        assertEquals(1, complexType.elementCount());
        complexType = (IComplexType) typeFactory.lookUpType("c1");
        component = complexType.findElement("e1");
        assertEquals("e1", component.getName());
        assertEquals("s1", component.getType().getName());
    }

    public void testComplexTypeFetchElementsAndAttributes() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // c1 is referenced by two elements of c2; allElements() is expected to return e2 and e3 in
        // declaration order, with the attribute count kept apart from the element count.
        String xsd ="<snx><complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/></sequence></complexType>" +
                "<complexType name=\"c2\"><sequence><element name=\"e2\" type=\"c1\"/><element name=\"e3\" type=\"c1\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));
        IComplexType tC2 = (IComplexType) typeFactory.lookUpType("c2");
        assertEquals(2, tC2.elementCount());
        assertEquals(1, tC2.attributeCount());
        TypeComponent[] elements = tC2.allElements();
        assertEquals("e2", elements[0].getName());
        assertEquals("e3", elements[1].getName());
        TypeComponent[] attributes = tC2.allAttributes();
        assertEquals("a1", attributes[0].getName());
    }

    public void testComplexTypeComponentWithComplexTypeRef() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/></sequence></complexType>" +
                "<complexType name=\"c2\"><sequence><element name=\"e2\" type=\"c1\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType complexType = (IComplexType) typeFactory.lookUpType("c2");


        assertEquals(1, complexType.elementCount());
        assertEquals(1, complexType.attributeCount());

        TypeComponent e2 = complexType.findElement("e2");
        // The element's type must be equal to the type the factory returns for c1, so a reference
        // to a named complex type resolves to that registered type.
        assertEquals(typeFactory.lookUpType("c1"), e2.getType());

        TypeComponent a1 = complexType.findAttribute("a1");
        assertEquals("string", a1.getType().getName());
    }

    public void testTypeInstanceTableWithSingleAttribute() throws Exception {

        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c1\"><attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");
        // complexTypeElement wraps the type as an element with the given name, and that name
        // becomes the first segment of each row key; the single attribute yields key example.a1
        // with cells element=example, attribute=a1, type=string.
        TypeComponent c1 = tC1.complexTypeElement("example");

        ITable table = c1.tableView();
        assertEquals(1, table.rowCount());
        IRow row = table.row("example.a1");
        assertNotNull(row);
        assertEquals("example", row.cell("element").value());
        assertEquals("a1", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());

        // Calling it again with test shows the key prefix comes from the argument, not from the
        // type name c1.
        table = tC1.complexTypeElement("test").tableView();
        assertNotNull(table.row("test.a1"));
    }

    public void testTypeComponentTableWithMultiElements() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();

        // c1 has the string element e1, the element e2 of complex type c2, and the attribute a1,
        // while c2 has only the attribute a3.
        String xsd ="<snx><complexType name=\"c2\"><attribute name=\"a3\" type=\"string\"/></complexType>" +
                "<complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/>" +
                "<element name=\"e2\" type=\"c2\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");
        TypeComponent c1 = tC1.complexTypeElement("example");

        // Expected rows are example.a1 for c1's own attribute, example.e1. for the string leaf and
        // example.e2.a3 for the attribute reached through e2's type: 3 rows, with no separate row
        // for e2 itself.
        ITable table = c1.tableView();
        assertEquals(3, table.rowCount());
        IRow row = table.row("example.a1");
        assertEquals("example", row.cell("element").value());
        assertEquals("a1", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());

        // A leaf element row carries an empty attribute cell, and its key ends in a dot because
        // the attribute part after the last dot is empty.
        row = table.row("example.e1.");
        assertEquals("example.e1", row.cell("element").value());
        assertEquals("", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());

        row = table.row("example.e2.a3");
        assertEquals("example.e2", row.cell("element").value());
        assertEquals("a3", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());
    }

    public void testTypeComponent() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // c2 holds a1 and e2 of type c1, and c1 holds only the string element e1, so the table is
        // expected to have two rows, example.a1 and example.e2.e1., with nothing for e2 on its
        // own.
        String xsd ="<snx><complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/></sequence></complexType>" +
                "<complexType name=\"c2\"><sequence><element name=\"e2\" type=\"c1\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));
        IComplexType tC2 = (IComplexType) typeFactory.lookUpType("c2");

        TypeComponent c2 = tC2.complexTypeElement("example");

        ITable table = c2.tableView();

        assertEquals(2, table.rowCount());

        IRow row = table.row("example.a1");
        assertEquals("example", row.cell("element").value());
        assertEquals("a1", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());

        // nested element e1 of type string, no attribute
        row = table.row("example.e2.e1.");
        assertEquals("example.e2.e1", row.cell("element").value());
        assertEquals("", row.cell("attribute").value());
        assertEquals("string", row.cell("type").value());
    }

    public void testAttributeAsRow() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c1\"><attribute name=\"a1\" type=\"string\"/></complexType></snx>";

        typeFactory.load(document(xsd));
        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");

        TypeComponent c1 = tC1.complexTypeElement("example");

        // With an empty prefix the element cell is just the wrapper name, example, with no leading
        // dot.
        IRow[] rows = c1.asRows("");
        assertEquals("example", rows[0].cell("element").value());
        assertEquals("a1", rows[0].cell("attribute").value());
        assertEquals("string", rows[0].cell("type").value());
    }

    public void testGetTypeComponents() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c2\"><sequence><element name=\"e3\" type=\"string\"/></sequence>" +
                "<attribute name=\"a3\" type=\"string\"/>" +
                "<attribute name=\"a4\" type=\"string\"/>" +
                "</complexType>" +
                "<complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/>" +
                "<element name=\"e2\" type=\"c2\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");

        // allComponents() is expected to return only c1's own components, elements e1 and e2
        // before the attribute a1, giving 3 entries; e3, a3 and a4 belong to c2 and are not
        // included.
        TypeComponent[] components = tC1.allComponents();

        assertEquals(3, components.length);
        assertTrue(components[0].isElement());
        assertNotNull(components[1]);
        assertTrue(components[1].isElement());
        assertTrue(components[2].isAttribute());
    }

    public void testGetComplexTypeComponentAsOneRow() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c2\"><sequence><element name=\"e3\" type=\"string\"/></sequence>" +
                "<attribute name=\"a3\" type=\"string\"/>" +
                "<attribute name=\"a4\" type=\"string\"/>" +
                "</complexType>" +
                "<complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/>" +
                "<element name=\"e2\" type=\"c2\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";

        typeFactory.load(document(xsd));
        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");

        TypeComponent e2 = tC1.findElement("e2");

        // asOneRow keeps e2 as a single row instead of expanding c2, so the type cell holds the
        // complex type's name c2 and the attribute cell stays empty; the prefix example is joined
        // to the element name with a dot.
        IRow row = e2.asOneRow("example");
        assertEquals("example.e2", row.cell("element").value());
        assertEquals("", row.cell("attribute").value());
        assertEquals("c2", row.cell("type").value());
    }

    public void testElementAsRow() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        String xsd ="<snx><complexType name=\"c2\"><sequence><element name=\"e3\" type=\"string\"/></sequence>" +
                "<attribute name=\"a3\" type=\"string\"/>" +
                "<attribute name=\"a4\" type=\"string\"/>" +
                "</complexType>" +
                "<complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/>" +
                "<element name=\"e2\" type=\"c2\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";

        typeFactory.load(document(xsd));
        IComplexType tC1 = (IComplexType) typeFactory.lookUpType("c1");
        TypeComponent e1 = tC1.findElement("e1");

        // For a simple-typed element asRows yields one row, whose element cell joins the prefix
        // and name as example.e1.
        IRow[] rows = e1.asRows("example");
        assertEquals(1, rows.length);
        assertEquals("example.e1", rows[0].cell("element").value());
        assertEquals("", rows[0].cell("attribute").value());
        assertEquals("string", rows[0].cell("type").value());

        TypeComponent e2 = tC1.findElement("e2");
        // For e2, asRows expands type c2: its element e3 comes first as example.e2.e3, then its
        // attributes a3 and a4 as rows whose element cell is example.e2, giving 3 rows.
        rows = e2.asRows("example");

        assertEquals(3, rows.length);
        assertEquals("example.e2.e3", rows[0].cell("element").value());
        assertEquals("", rows[0].cell("attribute").value());
        assertEquals("string", rows[0].cell("type").value());

        assertEquals("example.e2", rows[1].cell("element").value());
        assertEquals("a3", rows[1].cell("attribute").value());
        assertEquals("string", rows[1].cell("type").value());

        assertEquals("example.e2", rows[2].cell("element").value());
        assertEquals("a4", rows[2].cell("attribute").value());
        assertEquals("string", rows[2].cell("type").value());
    }

    public void testRowIdentifier() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();

        // Two levels of nesting: c2 holds e2 of type c1, which holds e1, so the leaf's row key is
        // example.e2.e1. with the trailing dot for the absent attribute.
        String xsd ="<snx><complexType name=\"c1\"><sequence><element name=\"e1\" type=\"string\"/></sequence>" +
                "<attribute name=\"a2\" type=\"string\"/></complexType>" +
                "<complexType name=\"c2\"><sequence><element name=\"e2\" type=\"c1\"/></sequence>" +
                "<attribute name=\"a1\" type=\"string\"/></complexType></snx>";
        typeFactory.load(document(xsd));

        IComplexType tC2 = (IComplexType) typeFactory.lookUpType("c2");
        TypeComponent component = tC2.complexTypeElement("example");
        ITable table = component.tableView();
        IRow row = table.row("example.e2.e1.");
        assertNotNull(row);
        assertEquals("string", row.cell("type").value());
    }

    public void testDelimitedIdentifier() {
        // The identifier splits at the last dot, so e1.e2.a1 gives element e1.e2 and attribute a1.
        IRowIdentifier delimitedRowIdentifier = TypeComponent.dotSeparatedRowIdentifier();
        delimitedRowIdentifier.setValue("e1.e2.a1");
        assertEquals("e1.e2", delimitedRowIdentifier.elementName());
        assertEquals("a1", delimitedRowIdentifier.attributeName());

        // With a trailing dot the text after the last dot is empty, so the attribute name is empty
        // while the element part is still e1.e2.
        delimitedRowIdentifier.setValue("e1.e2.");
        assertEquals("e1.e2", delimitedRowIdentifier.elementName());
        assertEquals("", delimitedRowIdentifier.attributeName());
    }

    public void testComplexTypeFactory() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // The root here is schema rather than snx and the text has newlines and indentation, so
        // the factory is expected to read top-level complexType and simpleType definitions
        // whatever the root's name and whitespace.
        String xsd = "<schema>\n" +
                "    <complexType name=\"tComplex\">\n" +
                "        <sequence>\n" +
                "            <element name=\"t1E1\" type=\"string\" minOccurs=\"0\"/>\n" +
                "        </sequence>\n" +
                "        <attribute name=\"t1A1\" type=\"string\"/>\n" +
                "    </complexType>\n" +
                "    <simpleType name=\"tSimple\">\n" +
                "        <restriction base=\"string\">\n" +
                "            <pattern value=\"((BIC)|(SCAC)|(ZZZ))\"/>\n" +
                "        </restriction>\n" +
                "    </simpleType>\n" +
                "</schema>";

        typeFactory.load(document(xsd));

        IXsdType type = typeFactory.lookUpType("tSimple");
        assertNotNull(type);

        type = typeFactory.lookUpType("tComplex");
        assertNotNull(type);

        // xs:string is not declared in this document, so the test expects the factory to supply a
        // built-in type under that prefixed name.
        type = typeFactory.lookUpType("xs:string");
        assertNotNull(type);
    }

    public void testFindTypeComponent() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // e1 is a top-level element with an anonymous complex type, so there is no type name to
        // look up and it is found through its element name instead.
        String xsd = "<snx><element name=\"e1\"><complexType><sequence><element name=\"e1_1\" type=\"string\"/></sequence></complexType></element></snx>";

        typeFactory.load(document(xsd));
        // getRootElement() reads the document stored by the overridden document(), so this
        // confirms it is the one just loaded.
        assertEquals("snx", getRootElement().getName());

        // create searches the given root for the element named e1 and yields a component whose
        // type is the anonymous complex type with its one child e1_1.
        TypeComponent e1 = TypeComponent.create(getRootElement(), "e1");
        assertNotNull(e1);
        assertNotNull(e1.getType());

        IXsdType type = e1.getType();
        assertTrue(type.isComplexType());
        IComplexType complexType = (IComplexType) type;
        assertEquals(1, complexType.elementCount());

        TypeComponent e1_1 = complexType.findElement("e1_1");
        assertEquals("string", e1_1.getType().getName());
    }

    public void testTypeRef() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // e1 refers to e2 with ref instead of declaring it, and e2 is declared after e1 in the
        // document.
        String xsd = "<snx><element name=\"e1\"><complexType><sequence><element ref=\"e2\"/></sequence></complexType></element>" +
                "<element name=\"e2\"><complexType>" +
                "<sequence><element name=\"e2_1\" type=\"string\"/>" +
                "<element name=\"e2_2\" type=\"string\"/>" +
                "</sequence></complexType></element></snx>";

        typeFactory.load(document(xsd));
        TypeComponent e1 = TypeComponent.create(getRootElement(), "e1");
        assertNotNull(e1);
        assertNotNull(e1.getType());
        assertTrue(e1.getType().isComplexType());

        IComplexType complexType = (IComplexType) e1.getType();
        // The referenced element is expected to be found under the referenced name e2, and its
        // type must equal the type of the top-level e2 built separately below.
        TypeComponent refE2 = complexType.findElement("e2");
        assertNotNull(refE2);

        TypeComponent e2 = TypeComponent.create(getRootElement(), "e2");
        assertNotNull(e2);

        assertEquals(e2.getType(), refE2.getType());
    }

    public void testSimpleTypeUnion() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // The attribute's inline type is a union of two pattern restrictions, the second with an
        // empty pattern.
        String xsd = "<snx>\n" +
                "    <complexType name=\"c1\">\n" +
                "        <attribute name=\"a1\">\n" +
                "            <simpleType>\n" +
                "                <union>\n" +
                "                    <simpleType>\n" +
                "                        <restriction base=\"string\">\n" +
                "                            <pattern value=\"1|2\"/>\n" +
                "                        </restriction>\n" +
                "                    </simpleType>\n" +
                "                    <simpleType>\n" +
                "                        <restriction base=\"string\">\n" +
                "                            <pattern value=\"\"/>\n" +
                "                        </restriction>\n" +
                "                    </simpleType>\n" +
                "                </union>\n" +
                "            </simpleType>\n" +
                "        </attribute>\n" +
                "   </complexType></snx>";

        typeFactory.load(document(xsd));
        IComplexType c1 = (IComplexType) typeFactory.lookUpType("c1");

        TypeComponent a1 = c1.findAttribute("a1");

        IXsdType a1Type = a1.getType();
        assertTrue(a1Type.isSimpleType());
        // The expected value holds only the first member's pattern 1|2, with no separator or extra
        // text from the second member.
        assertEquals("1|2", ((ISimpleType) a1Type).restrictedValues());
    }

    public void testExtendedComplexType() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // e1's anonymous type extends c1, which is declared after e1, so the base is referenced
        // before it appears.
        String xsd = "<snx>\n" +
                " <element name=\"e1\">\n" +
                "    <complexType>\n" +
                "       <complexContent>\n" +
                "          <extension base=\"c1\">\n" +
                "             <sequence>\n" +
                "               <element name=\"e1_1\" type=\"string\"/>\n" +
                "               <element name=\"e1_2\" type=\"string\"/>\n" +
                "             </sequence>\n" +
                "          </extension>\n" +
                "       </complexContent>\n" +
                "     </complexType>\n" +
                " </element>\n" +
                " <complexType name=\"c1\">\n" +
                "   <attribute name=\"a1\" type=\"string\" use=\"optional\"/>\n" +
                " </complexType>\n" +
                "</snx>";

        typeFactory.load(document(xsd));

        TypeComponent e1 = TypeComponent.create(getRootElement(), "e1");
        assertNotNull(e1);
        assertNotNull(e1.getType());

        IComplexType extendedComplexType = (IComplexType) e1.getType();
        // The extension contributes its two sequence elements and c1 contributes the optional
        // attribute a1, so the extended type is expected to report 2 elements and 1 attribute.
        assertEquals(2, extendedComplexType.elementCount());
        assertEquals(1, extendedComplexType.attributeCount());
    }

    public void testSnxXsd() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // The schema declares an element named snx whose anonymous type holds e1 of type c1, which
        // in turn has the single attribute a1.
        String xsd = "<schema><complexType name=\"c1\"><attribute name=\"a1\" type=\"string\"/></complexType>" + "<element name=\"snx\"><complexType><sequence><element name=\"e1\" type=\"c1\"/></sequence></complexType></element>" + "</schema>";

        typeFactory.load(document(xsd));

        Element root = getRootElement();
        TypeComponent snx = TypeComponent.create(root, "snx");
        assertNotNull(snx);

        IXsdType type = snx.getType();
        assertNotNull(type);

        IXsdType tC1 = typeFactory.lookUpType("c1");
        assertTrue(tC1.isComplexType());
        assertEquals(1, ((IComplexType) tC1).attributeCount());

        // complexTypeElement is called on snx's anonymous type to wrap it as an element named snx;
        // its only expected row is the attribute a1 reached through e1, so the table has 1 row.
        TypeComponent snxInstance = ((IComplexType) snx.getType()).complexTypeElement("snx");
        ITable table = snxInstance.tableView();
        assertEquals(1, table.rowCount());
    }

    public void testDefaultType() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // a1 has neither a type attribute nor an inline simple type, and its type is expected to
        // default to the name string.
        String xsd ="<schema><complexType name=\"c1\"><attribute name=\"a1\"/></complexType></schema>";
        typeFactory.load(document(xsd));

        assertEquals("string", ((IComplexType) typeFactory.lookUpType("c1")).findAttribute("a1").getType().getName());
    }

    public void testQualifiedName() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // e1 has no type at all, yet the table is still expected to hold a row keyed test.e1.
        // whose element cell is the path test.e1.
        String xsd ="<schema><complexType name=\"c1\"><sequence><element name=\"e1\"/></sequence></complexType></schema>";
        typeFactory.load(document(xsd));
        IComplexType type = (IComplexType) typeFactory.lookUpType("c1");
        TypeComponent element = type.complexTypeElement("test");
        ITable table = element.tableView();
        IRow row = table.row("test.e1.");
        assertNotNull(row);
        assertEquals("test.e1", row.cell("element").value());
    }

    public void testAllCellValues() throws Exception {
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();
        // item is an element with an anonymous complex type holding an annotated optional
        // attribute and an attribute with an inline pattern restriction; the table below is built
        // from tBooking directly, not from the snx element.
        String xsd ="<schema>" +
                "    <complexType name=\"tBooking\">" +
                "        <sequence>" +
                "            <element name=\"item\">" +
                "                <annotation>" +
                "                    <documentation>Booking item." +
                "                    </documentation>" +
                "                </annotation>\n" +
                "                <complexType>\n" +
                "                    <attribute name=\"commodityId\" type=\"string\" use=\"optional\">" +
                "                        <annotation>\n" +
                "                            <documentation>A code identifying the commodity type." +
                "                            </documentation>" +
                "                        </annotation>" +
                "                    </attribute>" +
                "                    <attribute name=\"dummySimpleType\">" +
                "                       <simpleType>" +
                "                           <restriction base=\"string\">" +
                "                               <pattern value=\"1|2\"/>" +
                "                           </restriction>" +
                "                       </simpleType>" +
                "                    </attribute>" +
                "                </complexType>" +
                "            </element>" +
                "        </sequence>" +
                "    </complexType>" +
                "    <element name=\"snx\">" +
                "        <complexType>" +
                "            <sequence>" +
                "                <element name=\"booking\" type=\"tBooking\"/>" +
                "            </sequence>" +
                "        </complexType>" +
                "    </element>" +
                "</schema>";
        typeFactory.load(document(xsd));

        IComplexType tBooking = (IComplexType) typeFactory.lookUpType("tBooking");
        TypeComponent booking = tBooking.complexTypeElement("booking");
        ITable table = booking.tableView();

        // The row key runs booking.item.commodityId: the wrapper name, the anonymous-typed element
        // item, then the attribute.
        IRow itemRow = table.row("booking.item.commodityId");
        assertEquals("booking.item", itemRow.cell("element").value());
        assertEquals("commodityId", itemRow.cell("attribute").value());
        assertEquals("string", itemRow.cell("type").value());
        // Beyond element, attribute and type, rows are expected to carry use, documentation and
        // restriction cells taken from the attribute's use value, its annotation text and its
        // simple type's restriction.
        assertEquals("optional", itemRow.cell("use").value());
        // The documentation text keeps the trailing spaces from the concatenated schema string, so
        // it is trimmed before comparing with the sentence.
        assertEquals("A code identifying the commodity type.", itemRow.cell("documentation").value().trim());

        itemRow = table.row("booking.item.dummySimpleType");
        // dummySimpleType has an inline type with pattern 1|2, which the restriction cell is
        // expected to show unchanged.
        assertEquals("1|2", itemRow.cell("restriction").value());
    }

    /**
     * Stores the parsed document as well as returning it, so when a test passes the result
     * straight to load, getRootElement() later works on that same tree.
     */
    @Override
    Document document(String inXsd) {
        _document = super.document(inXsd);
        return  _document;
    }

    /**
     * Tests pass this root to TypeComponent.create to find top-level elements by name, so it has
     * to come from the same document that was given to load.
     */
    Element getRootElement() {
        return _document.getRootElement();
    }
}
