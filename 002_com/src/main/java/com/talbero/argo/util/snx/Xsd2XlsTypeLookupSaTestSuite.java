/*
 * Checks that the shared type factory registers named top-level complexType and simpleType
 * elements from an in-memory schema and classifies each on lookup. The schema string is turned
 * into a document, loaded into the factory, and then each name is looked up and its kind asserted.
 */
package com.talbero.argo.util.snx;

import org.jdom.Document;

public class Xsd2XlsTypeLookupSaTestSuite extends Xsd2XlsBaseTestCase {

    public void testTypeLookup() {
        String t1 = "nt1";
        String s1 = "ns1";
        String t3 = "nt3";
        // The union's member types are anonymous and nested, so only the enclosing ntUnion is
        // registered by name.
        String t_union = "ntUnion";
        XsdTypeFactory typeFactory = XsdTypeFactory.getInstance();

        String typeLookupXsd =
                "<snx>"+
                "<complexType name=\""+t1+"\"/>"+
                "<simpleType name=\""+s1+"\"/>"+
                "<complexType name=\""+t3+"\">"+
                "<complexContent><extension base=\"t1\"/></complexContent>"+
                "</complexType>"+
                "<simpleType name=\""+t_union+"\">"+
                "<union>"+
                "<simpleType><restriction base=\"string\"/></simpleType>"+
                "<simpleType><restriction base=\"int\"/></simpleType>"+
                "</union>"+
                "</simpleType>"+
                "</snx>";

        Document doc = document(typeLookupXsd);
        assertNotNull(doc);
        // The factory is a process-wide singleton, so the types loaded here stay registered for
        // any later test.
        typeFactory.load(doc);

        IXsdType t1type = typeFactory.lookUpType(t1);
        assertNotNull(t1type);
        assertTrue(t1type.isComplexType());

        IXsdType t3type = typeFactory.lookUpType(t3);
        assertNotNull(t3type);
        assertTrue(t3type.isComplexType());

        IXsdType s1type = typeFactory.lookUpType(s1);
        assertNotNull(s1type);
        assertTrue(s1type.isSimpleType());

        IXsdType unionType = typeFactory.lookUpType(t_union);
        assertNotNull(unionType);
        assertTrue(unionType.isSimpleType());
    }
}
