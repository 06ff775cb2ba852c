/*
 * Tests the generated XmlBeans bindings in three ways. One test builds, for each document type of
 * the compiled type system, the smallest XML holding all required attributes and elements
 * (appendElement, appendParticle and sample work together for this). It then requires the
 * binding's Factory to parse that XML to the expected class, validate it and write the very same
 * text back. Another test reflects over each implementation class and its superclasses and
 * compares their static QName constants with the property names of the schema type, across both
 * loaded type systems. The remaining tests feed hand-written documents through the Factories,
 * XmlUtil and XmlChunkingParser and check getter values and exact round trips.
 */
package com.talbero.argo;

import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.ulc.client.extension.xmlloader.XmlChunkingParser;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.namespace.QName;

import junit.framework.TestCase;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.Test;

/**
 * Checks the XML bindings of this package against the type system that the build compiles from the schema:
 * a document of every root type, built from the schema type with its required attributes and elements, parses
 * through its Factory, validates and writes back the same XML; the element and attribute names that the binding
 * classes address are those of the schema; and documents written by hand give their values through the getters,
 * also after passing through the project's own readers (XmlUtil and the chunking parser of the XML loader).
 */
public class XmlBindingsSaTestSuite {
    /**
     * Namespace of the argo names; tag() prefixes names in it with arg:. The hand-written
     * documents bind arg to it, except the one in
     * testXmlChunkingParserReadsUnprefixedAndXmlAttributes, which makes it the default namespace.
     */
    private static final String NS = "http://www.talbero.com/argo";
    /**
     * Name under which the compiled type system is looked up through the class loader. The binding
     * interfaces resolve their own type handles from the same name, so the types found here are
     * the ones the bindings use.
     */
    private static final String SYSTEM = "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1";
    /**
     * A second compiled type system, read only by the name check, whose global types are compared
     * with their bindings like those of the main one.
     */
    private static final String FLEX_SYSTEM = "schemaorg_apache_xmlbeans.system.s1889D318CCB01480AA6E4557D6BE169D";
    /** Element types nest deeper than this only through loops; the required content stops here. */
    private static final int MAX_DEPTH = 12;

    /**
     * Every document type must survive parse, validate, write and re-parse of a generated minimal
     * instance. Faults are gathered so that one run reports all failing types instead of stopping
     * at the first.
     */
    @Test
    public void testEveryDocumentTypeRoundTrips() throws Exception {
        SchemaType[] docTypes = typeSystem().documentTypes();
        // Without this guard, an empty type system would leave the loop empty and the test would
        // pass having checked nothing.
        TestCase.assertTrue("the type system holds no document type", docTypes.length > 0);
        List<String> faults = new ArrayList<String>();
        for (SchemaType docType : docTypes) {
            // A document type has one element property, its root element, whose name and type
            // drive the generated XML.
            SchemaProperty root = docType.getElementProperties()[0];
            StringBuilder xml = new StringBuilder();
            // Depth 0 marks the root, the only element that gets the namespace declaration.
            appendElement(xml, root.getName(), root.getType(), 0);
            try {
                XmlObject doc = parse(docType, xml.toString());
                // The parsed object must be of the implementation class the schema names for this
                // document, which shows the Factory parsed into that document type.
                TestCase.assertEquals(docType.getFullJavaImplName(), doc.getClass().getName());
                assertValid(doc);
                // Exact text equality. appendElement writes the way XmlBeans writes, with the
                // namespace declaration after the attributes and empty elements self-closed, so
                // any difference ends up in the fault list.
                TestCase.assertEquals(xml.toString(), doc.xmlText());
                // Writing must be stable: re-parsing the written text and writing it again gives
                // the same string.
                TestCase.assertEquals(doc.xmlText(), parse(docType, doc.xmlText()).xmlText());
            } catch (Throwable e) {
                faults.add(root.getName().getLocalPart() + " " + xml + ": " + e);
            }
        }
        TestCase.assertTrue(faults.size() + " of " + docTypes.length + " documents fail: " + faults, faults.isEmpty());
    }

    /**
     * For each schema type, compares the names the schema declares for its properties with the
     * QName constants found on the generated implementation class. Names found on only one side
     * are reported.
     */
    @Test
    public void testBindingNamesAreThoseOfTheSchema() throws Exception {
        List<SchemaType> types = new ArrayList<SchemaType>();
        // Global types, document types and, through collect, the anonymous types nested in them
        // are all checked; the second type system adds its global types.
        collect(typeSystem().globalTypes(), types);
        collect(typeSystem().documentTypes(), types);
        collect(XmlBeans.typeSystemForClassLoader(getClass().getClassLoader(), FLEX_SYSTEM).globalTypes(), types);
        List<String> faults = new ArrayList<String>();
        for (SchemaType type : types) {
            Set<QName> schemaNames = new HashSet<QName>();
            // getProperties gives both element and attribute properties, so both kinds of names
            // are compared.
            for (SchemaProperty p : type.getProperties()) {
                schemaNames.add(p.getName());
            }
            Set<QName> bindingNames = new HashSet<QName>();
            try {
                // Loads the class with initialization, so its static initializers have set the
                // QName constants before they are read.
                Class<?> impl = Class.forName(type.getFullJavaImplName(), true, getClass().getClassLoader());
                // Walks the whole superclass chain, so constants declared on a base class count
                // too.
                for (Class<?> c = impl; c != null; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Only static fields of exact type QName are taken. f.get(null) reads them
                        // without an instance, and setAccessible lets private fields be read.
                        if (Modifier.isStatic(f.getModifiers()) && f.getType() == QName.class) {
                            f.setAccessible(true);
                            bindingNames.add((QName) f.get(null));
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                faults.add(type.getFullJavaImplName() + " is missing");
                continue;
            }
            // Two set differences: names bound but absent from the schema, and schema names with
            // no constant. For example, schema {a, b} and binding {b, c} give binding only [c] and
            // schema only [a].
            Set<QName> unknown = new HashSet<QName>(bindingNames);
            unknown.removeAll(schemaNames);
            Set<QName> unbound = new HashSet<QName>(schemaNames);
            unbound.removeAll(bindingNames);
            if (!unknown.isEmpty() || !unbound.isEmpty()) {
                faults.add(type.getFullJavaImplName() + ": binding only " + unknown + ", schema only " + unbound);
            }
        }
        TestCase.assertTrue(faults.size() + " bindings differ from the schema: " + faults, faults.isEmpty());
    }

    @Test
    public void testTranUnitBlsDocument() throws Exception {
        // The BlNbr children carry no prefix and no default namespace is declared, so they are in
        // no namespace; the document only validates if the schema wants them that way.
        String xml = "<arg:TranUnitBls xmlns:arg=\"" + NS + "\"><BlNbr>BL0001</BlNbr><BlNbr>BL0002</BlNbr></arg:TranUnitBls>";
        TranUnitBlsDocument doc = TranUnitBlsDocument.Factory.parse(xml);
        assertValid(doc);
        TranUnitBlsDocument.TranUnitBls bls = doc.getTranUnitBls();
        // Two repeated elements give a size of 2; index 0 is read through the array getter and
        // index 1 through the list view.
        TestCase.assertEquals(2, bls.sizeOfBlNbrArray());
        TestCase.assertEquals("BL0001", bls.getBlNbrArray(0));
        TestCase.assertEquals("BL0002", bls.getBlNbrList().get(1));
        TestCase.assertEquals(xml, doc.xmlText());
        TestCase.assertEquals(xml, TranUnitBlsDocument.Factory.parse(doc.xmlText()).xmlText());
    }

    @Test
    public void testBillingTransactionsDocument() throws Exception {
        // Covers typed attribute getters (doubles, a boolean, a long and two date-times) and an
        // absent optional attribute.
        String xml = "<arg:billingTransactions xmlns:arg=\"" + NS + "\">"
                + "<arg:billingTransaction arg:msgClass=\"INVOICE\" arg:msgUniqueId=\"MSG-17\""
                + " arg:timestamp=\"2026-12-14T09:30:00\" arg:totalChargedAmount=\"125.5\">"
                + "<arg:invoice arg:draftNumber=\"4711\" arg:status=\"DRAFT\" arg:isMerged=\"false\""
                + " arg:created=\"2026-12-14T09:00:00\" arg:changed=\"2026-12-14T09:15:00\""
                + " arg:facilityId=\"FAC1\" arg:facilityName=\"North Quay\" arg:complexId=\"CPX\" arg:complexName=\"Harbour\""
                + " arg:currency=\"EUR\" arg:totalCharges=\"100.0\" arg:totalTaxes=\"25.5\" arg:totalDiscounts=\"0.0\""
                + " arg:totalTotal=\"125.5\" arg:totalCredits=\"0.0\" arg:totalCreditTaxes=\"0.0\""
                + " arg:totalPayments=\"0.0\" arg:totalOwed=\"125.5\" arg:gkey=\"9001\">"
                + "<arg:invoiceContractCustomer arg:customerId=\"LINE1\" arg:customerRole=\"LINEOP\"/>"
                + "<arg:invoicePayeeCustomer arg:customerId=\"AGENT7\" arg:customerName=\"Agent Seven\"/>"
                + "<arg:invoiceAddress arg:city=\"Lisbon\" arg:country=\"PT\"/>"
                + "</arg:invoice></arg:billingTransaction></arg:billingTransactions>";
        BillingTransactionsDocument doc = BillingTransactionsDocument.Factory.parse(xml);
        assertValid(doc);
        List<BillingTransactionDocument.BillingTransaction> transactions = doc.getBillingTransactions().getBillingTransactionList();
        TestCase.assertEquals(1, transactions.size());
        BillingTransactionDocument.BillingTransaction tran = transactions.get(0);
        TestCase.assertEquals("INVOICE", tran.getMsgClass());
        TestCase.assertEquals("MSG-17", tran.getMsgUniqueId());
        // A zero delta works because 125.5 and the other amounts are exact in binary floating
        // point.
        TestCase.assertEquals(125.5, tran.getTotalChargedAmount(), 0.0);
        // The timestamp carries no offset, and the calendar must give back the written hour 9.
        TestCase.assertEquals(9, tran.getTimestamp().get(Calendar.HOUR_OF_DAY));
        EdiInvoice invoice = tran.getInvoiceList().get(0);
        TestCase.assertEquals("4711", invoice.getDraftNumber());
        TestCase.assertEquals("DRAFT", invoice.getStatus());
        TestCase.assertFalse(invoice.getIsMerged());
        TestCase.assertEquals(15, invoice.getChanged().get(Calendar.MINUTE));
        TestCase.assertEquals("North Quay", invoice.getFacilityName());
        TestCase.assertEquals(25.5, invoice.getTotalTaxes(), 0.0);
        TestCase.assertEquals(125.5, invoice.getTotalOwed(), 0.0);
        TestCase.assertEquals(9001L, invoice.getGkey());
        // finalNumber is not written on the invoice, so the getter yields null.
        TestCase.assertNull(invoice.getFinalNumber());
        TestCase.assertEquals("LINE1", invoice.getInvoiceContractCustomer().getCustomerId());
        TestCase.assertEquals("Agent Seven", invoice.getInvoicePayeeCustomer().getCustomerName());
        TestCase.assertEquals("Lisbon", invoice.getInvoiceAddress().getCity());
        TestCase.assertEquals(xml, doc.xmlText());
        TestCase.assertEquals(xml, BillingTransactionsDocument.Factory.parse(doc.xmlText()).xmlText());
    }

    @Test
    public void testAckTransactionDocument() throws Exception {
        // The attributes precede the namespace declaration in the source, where the binding writes
        // it, so the exact comparison at the end can hold.
        String xml = "<arg:ackTransaction arg:msgProducedDateTime=\"2026-12-14T08:00:00\""
                + " arg:ediAckDate=\"2026-12-13\" arg:ediAckStatus=\"ACCEPTED\" xmlns:arg=\"" + NS + "\">"
                + "<arg:ediAcknowledgement><arg:ediAckReferenceNbr>REF-1</arg:ediAckReferenceNbr></arg:ediAcknowledgement>"
                + "</arg:ackTransaction>";
        AckTransactionDocument doc = AckTransactionDocument.Factory.parse(xml);
        assertValid(doc);
        AckTransactionDocument.AckTransaction ack = doc.getAckTransaction();
        TestCase.assertEquals("ACCEPTED", ack.getEdiAckStatus());
        // The getter's result is cast to Calendar, so the date must come back as a Calendar
        // holding the written day 13.
        TestCase.assertEquals(13, ((Calendar) ack.getEdiAckDate()).get(Calendar.DAY_OF_MONTH));
        TestCase.assertEquals(8, ((Calendar) ack.getMsgProducedDateTime()).get(Calendar.HOUR_OF_DAY));
        TestCase.assertEquals("REF-1", ack.getEdiAcknowledgementList().get(0).getEdiAckReferenceNbr());
        // No ediAckTranError is present, so its getter returns null.
        TestCase.assertNull(ack.getEdiAckTranError());
        TestCase.assertEquals(xml, doc.xmlText());
        TestCase.assertEquals(xml, AckTransactionDocument.Factory.parse(doc.xmlText()).xmlText());
    }

    @Test
    public void testBlFlexFieldsUseTheArgoDate() throws Exception {
        // BlFlexFields is not a document type, so its content is parsed and written as an
        // xml-fragment. A flex date field returns a date as a Calendar and other text, such as
        // open, as the String itself.
        String xml = "<xml-fragment xmlns:arg=\"" + NS + "\"><arg:blFlexString01>SEALED</arg:blFlexString01>"
                + "<arg:blFlexDate01>2026-12-14</arg:blFlexDate01><arg:blFlexDate02>open</arg:blFlexDate02></xml-fragment>";
        BlFlexFields flex = BlFlexFields.Factory.parse(xml);
        assertValid(flex);
        TestCase.assertEquals("SEALED", flex.getBlFlexString01());
        TestCase.assertEquals(14, ((Calendar) flex.getBlFlexDate01()).get(Calendar.DAY_OF_MONTH));
        TestCase.assertEquals("open", flex.getBlFlexDate02());
        // An absent element reads as null.
        TestCase.assertNull(flex.getBlFlexString02());
        TestCase.assertEquals(xml, flex.xmlText());
    }

    /**
     * Reads a billing response as the auto-invoice job does, through XmlUtil in the argo namespace, and writes the
     * element back out for the binding.
     */
    @Test
    public void testXmlUtilReadsABillingResponse() throws Exception {
        // The timestamp has an explicit +01:00 offset, which is used below to check which offset
        // XmlUtil keeps.
        String xml = "<arg:billingTransactions xmlns:arg=\"" + NS + "\">"
                + "<arg:billingTransaction arg:msgClass=\"PAYMENT\" arg:timestamp=\"2026-12-14T11:45:00+01:00\" arg:totalChargedAmount=\"80.25\">"
                + "<arg:payment arg:paymentGkey=\"77\" arg:paymentReference=\"PR-9\" arg:amount=\"80.25\" arg:bankName=\"Harbour Bank\">"
                + "<arg:paymentItem arg:invoiceDraftNbr=\"4711\" arg:amount=\"80.25\"/>"
                + "<arg:paymentFlexFields arg:payFlexString01=\"CHQ\"/>"
                + "</arg:payment></arg:billingTransaction></arg:billingTransactions>";
        // XmlUtil parses into a JDOM tree. Children and attributes are looked up in the argo
        // namespace because the attributes here are prefixed.
        Element root = XmlUtil.parse(xml).getRootElement();
        Element tranElement = root.getChild("billingTransaction", XmlUtil.ARGO_NAMESPACE);
        Element payElement = tranElement.getChild("payment", XmlUtil.ARGO_NAMESPACE);
        TestCase.assertEquals("80.25", XmlUtil.getRequiredAttributeStringValue(tranElement, "totalChargedAmount", XmlUtil.ARGO_NAMESPACE));
        TestCase.assertEquals("PR-9", XmlUtil.getAttributeStringValue(payElement, "paymentReference", XmlUtil.ARGO_NAMESPACE));
        TestCase.assertEquals("4711", XmlUtil.getAttributeStringValue(payElement.getChild("paymentItem", XmlUtil.ARGO_NAMESPACE),
                "invoiceDraftNbr", XmlUtil.ARGO_NAMESPACE));
        // toCalendar is given a zone of GMT-08:00. The assertions still require hour 11 and a zone
        // offset of 3600000 ms (one hour), so the offset written in the text must win over the
        // zone passed in.
        Calendar timestamp = XmlUtil.toCalendar(XmlUtil.getAttributeStringValue(tranElement, "timestamp", XmlUtil.ARGO_NAMESPACE),
                TimeZone.getTimeZone("GMT-08:00"));
        TestCase.assertEquals(11, timestamp.get(Calendar.HOUR_OF_DAY));
        TestCase.assertEquals(3600000, timestamp.get(Calendar.ZONE_OFFSET));

        // The JDOM root goes back to text through XmlUtil and into the binding, so both readers
        // must agree on the same document.
        BillingTransactionsDocument doc = BillingTransactionsDocument.Factory.parse(XmlUtil.convertToString(root, false));
        assertValid(doc);
        BillingTransactionDocument.BillingTransaction tran = doc.getBillingTransactions().getBillingTransactionArray(0);
        // Compared as milliseconds, the absolute instant, since the two calendars need not share a
        // zone.
        TestCase.assertEquals(timestamp.getTimeInMillis(), tran.getTimestamp().getTimeInMillis());
        TestCase.assertEquals(80.25, tran.getTotalChargedAmount(), 0.0);
        EdiPayment payment = tran.getPaymentArray(0);
        TestCase.assertEquals(77L, payment.getPaymentGkey());
        TestCase.assertEquals("Harbour Bank", payment.getBankName());
        TestCase.assertEquals("CHQ", payment.getPaymentFlexFields().getPayFlexString01());
        // The XmlUtil pass must not change the document: the binding writes back exactly the
        // hand-written text.
        TestCase.assertEquals(xml, doc.xmlText());
    }

    /**
     * Reads a file of transactions as the XML loader does: the chunking parser hands on each transaction under the
     * root as its own element, which the binding reads and writes back as it was written by hand.
     */
    @Test
    public void testXmlChunkingParserHandsOnEachTransaction() throws Exception {
        // Each chunk is a transaction as it appears inside the root, without its own namespace
        // declaration; the second is an empty element with no acknowledgement.
        String[] chunks = {
                "<arg:ackTransaction arg:msgUniqueId=\"ACK-1\" arg:ediAckStatus=\"REJECTED\">"
                        + "<arg:ediAcknowledgement><arg:ediAckReferenceNbr>REF-7</arg:ediAckReferenceNbr>"
                        + "<arg:ediAckError arg:ediAckErrCode=\"E12\" arg:ediAckErrDescription=\"unknown line\"/>"
                        + "</arg:ediAcknowledgement></arg:ackTransaction>",
                "<arg:ackTransaction arg:msgUniqueId=\"ACK-2\" arg:ediAckDate=\"2026-12-13\" arg:ediAckStatus=\"ACCEPTED\"/>"};
        // Adds an XML declaration, a schema location on the root and whitespace between chunks,
        // none of which may turn up in the chunk text handed on.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<arg:ackTransactions xmlns:arg=\"" + NS + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n    xsi:schemaLocation=\"" + NS + " argo.xsd\">\n  "
                + chunks[0] + "\n  " + chunks[1] + "\n</arg:ackTransactions>\n";
        final List<String> read = new ArrayList<String>();
        // Records, per chunk, the root's schemaLocation taken from the attribute map, where it is
        // keyed by its prefixed name.
        final List<Object> rootAttributes = new ArrayList<Object>();
        XmlChunkingParser parser = new XmlChunkingParser(new XmlChunkingParser.IXmlChunkHandler() {
            public void processChunk(Element inChunkRoot, Map inRootElementAttributes) {
                read.add(XmlUtil.toString(inChunkRoot, false));
                rootAttributes.add(inRootElementAttributes.get("xsi:schemaLocation"));
            }

            public void finished() {
                read.add("finished");
            }
        }, 1, false);
        // parse drives the handler, calling processChunk once per transaction and finished at the
        // end.
        parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Two chunks plus the finished marker, which must come last.
        TestCase.assertEquals(3, read.size());
        TestCase.assertEquals("finished", read.get(2));
        // Each chunk sees the same root attributes, so the list holds the schema location twice.
        TestCase.assertEquals("[" + NS + " argo.xsd, " + NS + " argo.xsd]", rootAttributes.toString());

        AckTransactionDocument.AckTransaction[] acks = new AckTransactionDocument.AckTransaction[2];
        for (int i = 0; i < acks.length; i++) {
            // Each chunk's text, as XmlUtil wrote it, must parse on its own, which needs the arg
            // namespace declared on the chunk root.
            AckTransactionDocument doc = AckTransactionDocument.Factory.parse(read.get(i));
            assertValid(doc);
            // The expected text is the hand-written chunk with the namespace declaration inserted
            // before its first > or />. For example, ediAckStatus="ACCEPTED"/> becomes
            // ediAckStatus="ACCEPTED" xmlns:arg=NS/>, the place the binding writes it.
            TestCase.assertEquals(chunks[i].replaceFirst("(/?>)", " xmlns:arg=\"" + NS + "\"$1"), doc.xmlText());
            acks[i] = doc.getAckTransaction();
        }
        TestCase.assertEquals("ACK-1", acks[0].getMsgUniqueId());
        TestCase.assertEquals("REJECTED", acks[0].getEdiAckStatus());
        EdiAcknowledgement acknowledgement = acks[0].getEdiAcknowledgementArray(0);
        TestCase.assertEquals("REF-7", acknowledgement.getEdiAckReferenceNbr());
        TestCase.assertEquals("unknown line", acknowledgement.getEdiAckErrorArray(0).getEdiAckErrDescription());
        TestCase.assertEquals("ACK-2", acks[1].getMsgUniqueId());
        TestCase.assertEquals(13, ((Calendar) acks[1].getEdiAckDate()).get(Calendar.DAY_OF_MONTH));
        // The self-closed second chunk has no acknowledgements, so the array size is 0.
        TestCase.assertEquals(0, acks[1].sizeOfEdiAcknowledgementArray());
    }

    /**
     * A file in a default namespace hands on its chunks with their unprefixed attributes, which are in no namespace,
     * and with an attribute of the reserved xml prefix.
     */
    @Test
    public void testXmlChunkingParserReadsUnprefixedAndXmlAttributes() throws Exception {
        // The handler records the unprefixed note attribute, read with no namespace, and xml:lang,
        // read through JDOM's fixed XML namespace. It ignores the finished call.
        final List<String> read = new ArrayList<String>();
        new XmlChunkingParser(new XmlChunkingParser.IXmlChunkHandler() {
            public void processChunk(Element inChunkRoot, Map inRootElementAttributes) {
                read.add(inChunkRoot.getAttributeValue("note") + " " + inChunkRoot.getAttributeValue("lang", Namespace.XML_NAMESPACE));
            }

            public void finished() {
            }
        }, 1, false).parse(new ByteArrayInputStream(("<rows xmlns=\"" + NS + "\"><row note=\"first\" xml:lang=\"en\"/></rows>").getBytes("UTF-8")));
        // One row gives one entry, first en.
        TestCase.assertEquals("[first en]", read.toString());
    }

    /**
     * Looked up anew on each call, with the test class's class loader.
     */
    private static SchemaTypeSystem typeSystem() {
        return XmlBeans.typeSystemForClassLoader(XmlBindingsSaTestSuite.class.getClassLoader(), SYSTEM);
    }

    /** Parses through the Factory of the document's own binding interface. */
    private static XmlObject parse(SchemaType inDocType, String inXml) throws Exception {
        // getFullJavaName is the binding interface; its Factory is the nested class, reached with
        // $.
        Class<?> factory = Class.forName(inDocType.getFullJavaName() + "$Factory", true, XmlBindingsSaTestSuite.class.getClassLoader());
        try {
            // Calls the static parse(String) reflectively, since the concrete interface is known
            // only at run time.
            return (XmlObject) factory.getMethod("parse", String.class).invoke(null, inXml);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the exception thrown inside parse, such as an XmlException for XML that
            // doesn't fit the type, so the fault list shows it instead of the reflection wrapper.
            throw (Exception) e.getCause();
        }
    }

    private static void assertValid(XmlObject inDoc) {
        List<XmlError> errors = new ArrayList<XmlError>();
        // The error listener collects the validation errors, and they go into the assertion
        // message.
        boolean valid = inDoc.validate(new XmlOptions().setErrorListener(errors));
        TestCase.assertTrue("invalid: " + errors, valid);
    }

    /**
     * Depth-first: each type is added before its anonymous types, and those before their own, so
     * nested local types are checked too.
     */
    private static void collect(SchemaType[] inTypes, List<SchemaType> inOut) {
        for (SchemaType t : inTypes) {
            inOut.add(t);
            collect(t.getAnonymousTypes(), inOut);
        }
    }

    private static String tag(QName inName) {
        // Names in the argo namespace get the arg prefix and others are written bare; since no
        // default namespace is declared, bare names stay in no namespace.
        return NS.equals(inName.getNamespaceURI()) ? "arg:" + inName.getLocalPart() : inName.getLocalPart();
    }

    /** Writes an element with its required attributes and content, as XmlBeans writes it back (namespace last). */
    private static void appendElement(StringBuilder inOut, QName inName, SchemaType inType, int inDepth) {
        inOut.append('<').append(tag(inName));
        for (SchemaProperty a : inType.getAttributeProperties()) {
            // Only required attributes are written: minOccurs is 1 for a required attribute and 0
            // for an optional one.
            if (a.getMinOccurs().signum() > 0) {
                inOut.append(' ').append(tag(a.getName())).append("=\"").append(sample(a.getType())).append('"');
            }
        }
        // Only the root declares the prefix, after its attributes, where XmlBeans writes it, so
        // the exact text comparison holds.
        if (inDepth == 0) {
            inOut.append(" xmlns:arg=\"").append(NS).append('"');
        }
        StringBuilder body = new StringBuilder();
        // Simple types, and complex types with simple content, get one sample value as text.
        if (inType.isSimpleType() || inType.getContentType() == SchemaType.SIMPLE_CONTENT) {
            body.append(sample(inType));
        } else if (inType.getContentModel() != null && inDepth < MAX_DEPTH) {
            appendParticle(body, inType.getContentModel(), inDepth);
        }
        // Empty content self-closes the element. For example, a root with no required attributes
        // or children becomes <arg:name xmlns:arg=NS/>.
        if (body.length() == 0) {
            inOut.append("/>");
        } else {
            inOut.append('>').append(body).append("</").append(tag(inName)).append('>');
        }
    }

    private static void appendParticle(StringBuilder inOut, SchemaParticle inParticle, int inDepth) {
        // The particle is written minOccurs times: minOccurs 0 writes nothing, and minOccurs 2
        // writes its content twice.
        for (int i = 0; i < inParticle.getIntMinOccurs(); i++) {
            switch (inParticle.getParticleType()) {
                case SchemaParticle.ELEMENT:
                    // Element particles go one level deeper while model groups keep the depth, so
                    // MAX_DEPTH counts nested elements only.
                    appendElement(inOut, inParticle.getName(), inParticle.getType(), inDepth + 1);
                    break;
                case SchemaParticle.CHOICE:
                    // A choice is satisfied by its first branch alone.
                    appendParticle(inOut, inParticle.getParticleChild(0), inDepth);
                    break;
                case SchemaParticle.SEQUENCE:
                // Sequence and all write every child in declared order, which satisfies both
                // kinds.
                case SchemaParticle.ALL:
                    for (SchemaParticle child : inParticle.getParticleChildren()) {
                        appendParticle(inOut, child, inDepth);
                    }
                    break;
                // Wildcards and other particle kinds write nothing.
                default:
                    break;
            }
        }
    }

    /** A valid lexical value of a simple type: its first enumeration value, else one of its first member type. */
    private static String sample(SchemaType inType) {
        // The first enumeration value is valid whatever the base type.
        if (inType.getEnumerationValues() != null) {
            return inType.getEnumerationValues()[0].getStringValue();
        }
        if (inType.getSimpleVariety() == SchemaType.UNION) {
            // A value valid for one member is valid for the union.
            return sample(inType.getUnionMemberTypes()[0]);
        }
        if (inType.getSimpleVariety() == SchemaType.LIST) {
            // A single item is a list of length one.
            return sample(inType.getListItemType());
        }
        // Otherwise the value depends on the primitive type at the root of the derivation; for
        // example, an integer derives from decimal and gets 7.
        switch (inType.getPrimitiveType().getBuiltinTypeCode()) {
            case SchemaType.BTC_BOOLEAN:
                return "true";
            case SchemaType.BTC_DECIMAL:
                return "7";
            case SchemaType.BTC_FLOAT:
            case SchemaType.BTC_DOUBLE:
                return "7.5";
            case SchemaType.BTC_DATE_TIME:
                return "2026-12-14T10:30:00";
            case SchemaType.BTC_DATE:
                return "2026-12-14";
            case SchemaType.BTC_TIME:
                return "10:30:00";
            // Strings and all remaining primitives get x.
            default:
                return "x";
        }
    }
}
