package com.talbero.argo;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML ediBlEquipment.
 *
 * This is a complex type.
 */
public interface EdiBlEquipment extends XmlObject {
  /**
   * Resolved through this interface's own class loader from the same type system as
   * EdiBillOfLading. Every Factory method below uses this SchemaType. This type extends XmlObject
   * directly. Its quantity attribute is a string, unlike the BigInteger manifestedQty on
   * EdiBillOfLading. ediHazard is its only repeated element, handled through the list and indexed
   * array methods.
   */
  SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(EdiBlEquipment.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
          .resolveHandle("ediblequipmentf9b4type");

  /**
   * Gets the "ediContainer" element
   */
  EdiContainer getEdiContainer();

  /**
   * True if has "ediContainer" element
   */
  boolean isSetEdiContainer();

  /**
   * Sets the "ediContainer" element
   */
  void setEdiContainer(EdiContainer ediContainer);

  /**
   * Appends and returns a new empty "ediContainer" element
   */
  EdiContainer addNewEdiContainer();

  /**
   * Unsets the "ediContainer" element
   */
  void unsetEdiContainer();

  /**
   * Gets the "ediFlexFields" element
   */
  EdiFlexFields getEdiFlexFields();

  /**
   * True if has "ediFlexFields" element
   */
  boolean isSetEdiFlexFields();

  /**
   * Sets the "ediFlexFields" element
   */
  void setEdiFlexFields(EdiFlexFields ediFlexFields);

  /**
   * Appends and returns a new empty "ediFlexFields" element
   */
  EdiFlexFields addNewEdiFlexFields();

  /**
   * Unsets the "ediFlexFields" element
   */
  void unsetEdiFlexFields();

  /**
   * Gets the "ediReeferRqmnts" element
   */
  ReeferRqmnts getEdiReeferRqmnts();

  /**
   * True if has "ediReeferRqmnts" element
   */
  boolean isSetEdiReeferRqmnts();

  /**
   * Sets the "ediReeferRqmnts" element
   */
  void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts);

  /**
   * Appends and returns a new empty "ediReeferRqmnts" element
   */
  ReeferRqmnts addNewEdiReeferRqmnts();

  /**
   * Unsets the "ediReeferRqmnts" element
   */
  void unsetEdiReeferRqmnts();

  /**
   * Gets the "ediCommodity" element
   */
  EdiCommodity getEdiCommodity();

  /**
   * True if has "ediCommodity" element
   */
  boolean isSetEdiCommodity();

  /**
   * Sets the "ediCommodity" element
   */
  void setEdiCommodity(EdiCommodity ediCommodity);

  /**
   * Appends and returns a new empty "ediCommodity" element
   */
  EdiCommodity addNewEdiCommodity();

  /**
   * Unsets the "ediCommodity" element
   */
  void unsetEdiCommodity();

  /**
   * Gets a List of "ediHazard" elements
   */
  java.util.List<EdiHazard> getEdiHazardList();

  /**
   * Gets array of all "ediHazard" elements
   *
   * @deprecated
   */
  @Deprecated
  EdiHazard[] getEdiHazardArray();

  /**
   * Gets ith "ediHazard" element
   */
  EdiHazard getEdiHazardArray(int i);

  /**
   * Returns number of "ediHazard" element
   */
  int sizeOfEdiHazardArray();

  /**
   * Sets array of all "ediHazard" element
   */
  void setEdiHazardArray(EdiHazard[] ediHazardArray);

  /**
   * Sets ith "ediHazard" element
   */
  void setEdiHazardArray(int i,
      EdiHazard ediHazard);

  /**
   * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
   */
  EdiHazard insertNewEdiHazard(int i);

  /**
   * Appends and returns a new empty value (as xml) as the last "ediHazard" element
   */
  EdiHazard addNewEdiHazard();

  /**
   * Removes the ith "ediHazard" element
   */
  void removeEdiHazard(int i);

  /**
   * Gets the "quantity" attribute
   */
  java.lang.String getQuantity();

  /**
   * Gets (as xml) the "quantity" attribute
   */
  org.apache.xmlbeans.XmlString xgetQuantity();

  /**
   * True if has "quantity" attribute
   */
  boolean isSetQuantity();

  /**
   * Sets the "quantity" attribute
   */
  void setQuantity(java.lang.String quantity);

  /**
   * Sets (as xml) the "quantity" attribute
   */
  void xsetQuantity(org.apache.xmlbeans.XmlString quantity);

  /**
   * Unsets the "quantity" attribute
   */
  void unsetQuantity();

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  final class Factory {
    /**
     * Creates a new, empty instance through the context type loader, which follows the thread's
     * context class loader. That is not the interface's own loader, which resolved the type field.
     */
    public static EdiBlEquipment newInstance() {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().newInstance(EdiBlEquipment.type, null);
    }

    /**
     * The options are applied to the new instance, and the no-argument form passes null for
     * default options.
     */
    public static EdiBlEquipment newInstance(XmlOptions options) {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().newInstance(EdiBlEquipment.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static EdiBlEquipment parse(java.lang.String xmlAsString) throws XmlException {
      // Parses the text as this type, and malformed XML fails with XmlException. The cast relies
      // on the loader returning an instance of the type field.
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(xmlAsString, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(xmlAsString, EdiBlEquipment.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static EdiBlEquipment parse(File file) throws XmlException, IOException {
      // File, URL, InputStream and Reader sources also declare IOException, for failures while
      // reading the source.
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(file, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(File file, XmlOptions options) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(file, EdiBlEquipment.type, options);
    }

    public static EdiBlEquipment parse(java.net.URL u) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(u, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(u, EdiBlEquipment.type, options);
    }

    public static EdiBlEquipment parse(java.io.InputStream is) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(is, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(is, EdiBlEquipment.type, options);
    }

    public static EdiBlEquipment parse(java.io.Reader r) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(r, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(r, EdiBlEquipment.type, options);
    }

    /**
     * XMLStreamReader and DOM Node sources declare only XmlException, because this method opens no
     * file or connection itself.
     */
    public static EdiBlEquipment parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(sr, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(sr, EdiBlEquipment.type, options);
    }

    public static EdiBlEquipment parse(org.w3c.dom.Node node) throws XmlException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(node, EdiBlEquipment.type, null);
    }

    public static EdiBlEquipment parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(node, EdiBlEquipment.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static EdiBlEquipment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Accepts the older XMLInputStream API, for which the XMLStreamReader overload is the
      // current equivalent. This form can also fail with XMLStreamException.
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(xis, EdiBlEquipment.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static EdiBlEquipment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (EdiBlEquipment) XmlBeans.getContextTypeLoader().parse(xis, EdiBlEquipment.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(


        org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Returns a wrapped stream whose events are checked against the type field as they are read,
      // instead of building an object.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, EdiBlEquipment.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(


        org.apache.xmlbeans.xml.stream.XMLInputStream xis,

        XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, EdiBlEquipment.type, options);
    }

    /**
     * The private constructor stops instances being made, since the class holds only static
     * factory methods.
     */
    private Factory() {
    } // No instance of this class allowed
  }
}
