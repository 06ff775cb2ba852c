package com.talbero.argo;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML ediBillOfLading.
 *
 * This is a complex type.
 */
public interface EdiBillOfLading extends EdiDynamicFlexFields {
  /**
   * Resolved once, when this interface is first initialized, through its own class loader from the
   * named type system. Every Factory method below passes this SchemaType, so this handle decides
   * the schema type of each instance created or parsed here. All types in this file resolve from
   * the same type system name.
   */
  SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(EdiBillOfLading.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
          .resolveHandle("edibilloflading6103type");

  /**
   * Gets the "blBondTruckingCompany" element
   */
  TruckingCompany getBlBondTruckingCompany();

  /**
   * True if has "blBondTruckingCompany" element
   */
  boolean isSetBlBondTruckingCompany();

  /**
   * Sets the "blBondTruckingCompany" element
   */
  void setBlBondTruckingCompany(TruckingCompany blBondTruckingCompany);

  /**
   * Appends and returns a new empty "blBondTruckingCompany" element
   */
  TruckingCompany addNewBlBondTruckingCompany();

  /**
   * Unsets the "blBondTruckingCompany" element
   */
  void unsetBlBondTruckingCompany();

  /**
   * Gets the "blFlexFields" element
   */
  EdiBlFlexFields getBlFlexFields();

  /**
   * True if has "blFlexFields" element
   */
  boolean isSetBlFlexFields();

  /**
   * Sets the "blFlexFields" element
   */
  void setBlFlexFields(EdiBlFlexFields blFlexFields);

  /**
   * Appends and returns a new empty "blFlexFields" element
   */
  EdiBlFlexFields addNewBlFlexFields();

  /**
   * Unsets the "blFlexFields" element
   */
  void unsetBlFlexFields();

  /**
   * Gets the "ediBlAgent" element
   */
  EdiAgent getEdiBlAgent();

  /**
   * True if has "ediBlAgent" element
   */
  boolean isSetEdiBlAgent();

  /**
   * Sets the "ediBlAgent" element
   */
  void setEdiBlAgent(EdiAgent ediBlAgent);

  /**
   * Appends and returns a new empty "ediBlAgent" element
   */
  EdiAgent addNewEdiBlAgent();

  /**
   * Unsets the "ediBlAgent" element
   */
  void unsetEdiBlAgent();

  /**
   * Gets the "ediBlLineOperator" element
   */
  ShippingLine getEdiBlLineOperator();

  /**
   * True if has "ediBlLineOperator" element
   */
  boolean isSetEdiBlLineOperator();

  /**
   * Sets the "ediBlLineOperator" element
   */
  void setEdiBlLineOperator(ShippingLine ediBlLineOperator);

  /**
   * Appends and returns a new empty "ediBlLineOperator" element
   */
  ShippingLine addNewEdiBlLineOperator();

  /**
   * Unsets the "ediBlLineOperator" element
   */
  void unsetEdiBlLineOperator();

  /**
   * Gets the "ediNotifyParty01" element
   */
  BlNotifyParty getEdiNotifyParty01();

  /**
   * True if has "ediNotifyParty01" element
   */
  boolean isSetEdiNotifyParty01();

  /**
   * Sets the "ediNotifyParty01" element
   */
  void setEdiNotifyParty01(BlNotifyParty ediNotifyParty01);

  /**
   * Appends and returns a new empty "ediNotifyParty01" element
   */
  BlNotifyParty addNewEdiNotifyParty01();

  /**
   * Unsets the "ediNotifyParty01" element
   */
  void unsetEdiNotifyParty01();

  /**
   * Gets the "ediNotifyParty02" element
   */
  BlNotifyParty getEdiNotifyParty02();

  /**
   * True if has "ediNotifyParty02" element
   */
  boolean isSetEdiNotifyParty02();

  /**
   * Sets the "ediNotifyParty02" element
   */
  void setEdiNotifyParty02(BlNotifyParty ediNotifyParty02);

  /**
   * Appends and returns a new empty "ediNotifyParty02" element
   */
  BlNotifyParty addNewEdiNotifyParty02();

  /**
   * Unsets the "ediNotifyParty02" element
   */
  void unsetEdiNotifyParty02();

  /**
   * Gets the "blNbr" attribute
   */
  java.lang.String getBlNbr();

  /**
   * Gets (as xml) the "blNbr" attribute
   */
  org.apache.xmlbeans.XmlString xgetBlNbr();

  /**
   * True if has "blNbr" attribute
   */
  boolean isSetBlNbr();

  /**
   * Sets the "blNbr" attribute
   */
  void setBlNbr(java.lang.String blNbr);

  /**
   * Sets (as xml) the "blNbr" attribute
   */
  void xsetBlNbr(org.apache.xmlbeans.XmlString blNbr);

  /**
   * Unsets the "blNbr" attribute
   */
  void unsetBlNbr();

  /**
   * Gets the "blMasterSeq" attribute
   */
  java.math.BigInteger getBlMasterSeq();

  /**
   * Gets (as xml) the "blMasterSeq" attribute
   */
  org.apache.xmlbeans.XmlInteger xgetBlMasterSeq();

  /**
   * True if has "blMasterSeq" attribute
   */
  boolean isSetBlMasterSeq();

  /**
   * Sets the "blMasterSeq" attribute
   */
  void setBlMasterSeq(java.math.BigInteger blMasterSeq);

  /**
   * Sets (as xml) the "blMasterSeq" attribute
   */
  void xsetBlMasterSeq(org.apache.xmlbeans.XmlInteger blMasterSeq);

  /**
   * Unsets the "blMasterSeq" attribute
   */
  void unsetBlMasterSeq();

  /**
   * Gets the "blHouseSeq" attribute
   */
  java.math.BigInteger getBlHouseSeq();

  /**
   * Gets (as xml) the "blHouseSeq" attribute
   */
  org.apache.xmlbeans.XmlInteger xgetBlHouseSeq();

  /**
   * True if has "blHouseSeq" attribute
   */
  boolean isSetBlHouseSeq();

  /**
   * Sets the "blHouseSeq" attribute
   */
  void setBlHouseSeq(java.math.BigInteger blHouseSeq);

  /**
   * Sets (as xml) the "blHouseSeq" attribute
   */
  void xsetBlHouseSeq(org.apache.xmlbeans.XmlInteger blHouseSeq);

  /**
   * Unsets the "blHouseSeq" attribute
   */
  void unsetBlHouseSeq();

  /**
   * Gets the "blCategory" attribute
   */
  java.lang.String getBlCategory();

  /**
   * Gets (as xml) the "blCategory" attribute
   */
  org.apache.xmlbeans.XmlString xgetBlCategory();

  /**
   * True if has "blCategory" attribute
   */
  boolean isSetBlCategory();

  /**
   * Sets the "blCategory" attribute
   */
  void setBlCategory(java.lang.String blCategory);

  /**
   * Sets (as xml) the "blCategory" attribute
   */
  void xsetBlCategory(org.apache.xmlbeans.XmlString blCategory);

  /**
   * Unsets the "blCategory" attribute
   */
  void unsetBlCategory();

  /**
   * Gets the "blType" attribute
   */
  java.lang.String getBlType();

  /**
   * Gets (as xml) the "blType" attribute
   */
  org.apache.xmlbeans.XmlString xgetBlType();

  /**
   * True if has "blType" attribute
   */
  boolean isSetBlType();

  /**
   * Sets the "blType" attribute
   */
  void setBlType(java.lang.String blType);

  /**
   * Sets (as xml) the "blType" attribute
   */
  void xsetBlType(org.apache.xmlbeans.XmlString blType);

  /**
   * Unsets the "blType" attribute
   */
  void unsetBlType();

  /**
   * Gets the "blHandlingInstructions" attribute
   */
  java.lang.String getBlHandlingInstructions();

  /**
   * Gets (as xml) the "blHandlingInstructions" attribute
   */
  org.apache.xmlbeans.XmlString xgetBlHandlingInstructions();

  /**
   * True if has "blHandlingInstructions" attribute
   */
  boolean isSetBlHandlingInstructions();

  /**
   * Sets the "blHandlingInstructions" attribute
   */
  void setBlHandlingInstructions(java.lang.String blHandlingInstructions);

  /**
   * Sets (as xml) the "blHandlingInstructions" attribute
   */
  void xsetBlHandlingInstructions(org.apache.xmlbeans.XmlString blHandlingInstructions);

  /**
   * Unsets the "blHandlingInstructions" attribute
   */
  void unsetBlHandlingInstructions();

  /**
   * Gets the "manifestedQty" attribute
   */
  java.math.BigInteger getManifestedQty();

  /**
   * Gets (as xml) the "manifestedQty" attribute
   */
  org.apache.xmlbeans.XmlInteger xgetManifestedQty();

  /**
   * True if has "manifestedQty" attribute
   */
  boolean isSetManifestedQty();

  /**
   * Sets the "manifestedQty" attribute
   */
  void setManifestedQty(java.math.BigInteger manifestedQty);

  /**
   * Sets (as xml) the "manifestedQty" attribute
   */
  void xsetManifestedQty(org.apache.xmlbeans.XmlInteger manifestedQty);

  /**
   * Unsets the "manifestedQty" attribute
   */
  void unsetManifestedQty();

  /**
   * Gets the "blInbondStatus" attribute
   */
  java.lang.String getBlInbondStatus();

  /**
   * Gets (as xml) the "blInbondStatus" attribute
   */
  EdiBillOfLading.BlInbondStatus xgetBlInbondStatus();

  /**
   * True if has "blInbondStatus" attribute
   */
  boolean isSetBlInbondStatus();

  /**
   * Sets the "blInbondStatus" attribute
   */
  void setBlInbondStatus(java.lang.String blInbondStatus);

  /**
   * Sets (as xml) the "blInbondStatus" attribute
   */
  void xsetBlInbondStatus(EdiBillOfLading.BlInbondStatus blInbondStatus);

  /**
   * Unsets the "blInbondStatus" attribute
   */
  void unsetBlInbondStatus();

  /**
   * Gets the "blExamStatus" attribute
   */
  java.lang.String getBlExamStatus();

  /**
   * Gets (as xml) the "blExamStatus" attribute
   */
  EdiBillOfLading.BlExamStatus xgetBlExamStatus();

  /**
   * True if has "blExamStatus" attribute
   */
  boolean isSetBlExamStatus();

  /**
   * Sets the "blExamStatus" attribute
   */
  void setBlExamStatus(java.lang.String blExamStatus);

  /**
   * Sets (as xml) the "blExamStatus" attribute
   */
  void xsetBlExamStatus(EdiBillOfLading.BlExamStatus blExamStatus);

  /**
   * Unsets the "blExamStatus" attribute
   */
  void unsetBlExamStatus();

  /**
   * Gets the "bondedDestination" attribute
   */
  java.lang.String getBondedDestination();

  /**
   * Gets (as xml) the "bondedDestination" attribute
   */
  org.apache.xmlbeans.XmlString xgetBondedDestination();

  /**
   * True if has "bondedDestination" attribute
   */
  boolean isSetBondedDestination();

  /**
   * Sets the "bondedDestination" attribute
   */
  void setBondedDestination(java.lang.String bondedDestination);

  /**
   * Sets (as xml) the "bondedDestination" attribute
   */
  void xsetBondedDestination(org.apache.xmlbeans.XmlString bondedDestination);

  /**
   * Unsets the "bondedDestination" attribute
   */
  void unsetBondedDestination();

  /**
   * Gets the "blIsIbToObMoveDirect" attribute
   */
  java.lang.Object getBlIsIbToObMoveDirect();

  /**
   * Gets (as xml) the "blIsIbToObMoveDirect" attribute
   */
  XmlBoolean xgetBlIsIbToObMoveDirect();

  /**
   * True if has "blIsIbToObMoveDirect" attribute
   */
  boolean isSetBlIsIbToObMoveDirect();

  /**
   * Sets the "blIsIbToObMoveDirect" attribute
   */
  void setBlIsIbToObMoveDirect(java.lang.Object blIsIbToObMoveDirect);

  /**
   * Sets (as xml) the "blIsIbToObMoveDirect" attribute
   */
  void xsetBlIsIbToObMoveDirect(XmlBoolean blIsIbToObMoveDirect);

  /**
   * Unsets the "blIsIbToObMoveDirect" attribute
   */
  void unsetBlIsIbToObMoveDirect();

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  final class Factory {
    /**
     * Creates a new, empty instance of this type. The loader is XmlBeans.getContextTypeLoader(),
     * which follows the current thread's context class loader. The type field above used this
     * interface's own loader instead, and the cast holds only if both loaders see the same schema.
     */
    public static EdiBillOfLading newInstance() {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.type, null);
    }

    /**
     * Same as newInstance() but with the given options. The no-argument form passes null, which
     * means default options.
     */
    public static EdiBillOfLading newInstance(XmlOptions options) {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static EdiBillOfLading parse(java.lang.String xmlAsString) throws XmlException {
      // Parses the text as this type, and malformed XML fails with XmlException. The cast relies
      // on the loader returning an instance of the type field.
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(xmlAsString, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(xmlAsString, EdiBillOfLading.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static EdiBillOfLading parse(File file) throws XmlException, IOException {
      // File, URL, InputStream and Reader sources also declare IOException, for failures while
      // reading the source.
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(file, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(File file, XmlOptions options) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(file, EdiBillOfLading.type, options);
    }

    public static EdiBillOfLading parse(java.net.URL u) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(u, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(u, EdiBillOfLading.type, options);
    }

    public static EdiBillOfLading parse(java.io.InputStream is) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(is, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(is, EdiBillOfLading.type, options);
    }

    public static EdiBillOfLading parse(java.io.Reader r) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(r, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(r, EdiBillOfLading.type, options);
    }

    /**
     * XMLStreamReader and DOM Node sources declare only XmlException, because this method opens no
     * file or connection itself.
     */
    public static EdiBillOfLading parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(sr, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(sr, EdiBillOfLading.type, options);
    }

    /**
     * Reads an existing DOM node and its subtree as this type, with no text parsing step.
     */
    public static EdiBillOfLading parse(org.w3c.dom.Node node) throws XmlException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(node, EdiBillOfLading.type, null);
    }

    public static EdiBillOfLading parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(node, EdiBillOfLading.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static EdiBillOfLading parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Accepts the older XMLInputStream API. The XMLStreamReader overload above is the equivalent
      // that is not deprecated, and this form can also fail with XMLStreamException.
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(xis, EdiBillOfLading.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static EdiBillOfLading parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (EdiBillOfLading) XmlBeans.getContextTypeLoader().parse(xis, EdiBillOfLading.type, options);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(


        org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Returns a wrapped stream whose events are checked against the type field as they are read,
      // instead of building an object.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, EdiBillOfLading.type, null);
    }

    /**
     * @deprecated {@link XMLInputStream}
     */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(


        org.apache.xmlbeans.xml.stream.XMLInputStream xis,

        XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, EdiBillOfLading.type, options);
    }

    /**
     * The private constructor stops instances being made, since the class holds only static
     * factory methods.
     */
    private Factory() {
    } // No instance of this class allowed
  }

  /**
   * An XML blInbondStatus.
   *
   * This is a union type.
   */
  interface BlInbondStatus extends XmlAnySimpleType {
    /**
     * This is the union type behind the blInbondStatus attribute and comes from the same type
     * system as the outer type. A value belongs to one of the two member types, Member or Member2,
     * declared below.
     */
    SchemaType type =
        (SchemaType) XmlBeans.typeSystemForClassLoader(EdiBillOfLading.BlInbondStatus.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
            .resolveHandle("blinbondstatus44f7attrtype");

    /**
     * Returns the value as whichever member type it matched, so the result is a plain Object. Use
     * instanceType() to learn which member that was.
     */
    java.lang.Object getObjectValue();

    void setObjectValue(java.lang.Object val);

    /**
     * These are the older names for getObjectValue and setObjectValue, and they are kept only for
     * existing callers.
     */
    @Deprecated
    java.lang.Object objectValue();

    @Deprecated
    void objectSet(java.lang.Object obj);

    /**
     * For a union this is the member type the current value matched, not the union type itself.
     */
    SchemaType instanceType();

    final class Factory {
      /**
       * Builds the value from this union's own SchemaType, not through the context type loader.
       * The object is converted against the union's member types.
       */
      public static EdiBillOfLading.BlInbondStatus newValue(java.lang.Object obj) {
        return (EdiBillOfLading.BlInbondStatus) EdiBillOfLading.BlInbondStatus.type.newValue(obj);
      }

      public static EdiBillOfLading.BlInbondStatus newInstance() {
        return (EdiBillOfLading.BlInbondStatus) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.BlInbondStatus.type, null);
      }

      public static EdiBillOfLading.BlInbondStatus newInstance(XmlOptions options) {
        // Same as newInstance() for the union, with options. The no-argument form passes null,
        // which means default options.
        return (EdiBillOfLading.BlInbondStatus) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.BlInbondStatus.type, options);
      }

      private Factory() {
      } // No instance of this class allowed
    }

    /**
     * An XML anon0e72.
     *
     * This is an atomic type that is a restriction of XmlString.
     */
    interface Member extends org.apache.xmlbeans.XmlString {
      /**
       * First member of the blInbondStatus union, a restriction of XmlString. Its limits are set
       * by the schema in the type system, not by this interface.
       */
      SchemaType type =
          (SchemaType) XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
              "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
              .resolveHandle("anon0e72type");

      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      final class Factory {
        public static Member newValue(java.lang.Object obj) {
          return (Member) Member.type.newValue(obj);
        }

        public static Member newInstance() {
          return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
        }

        public static Member newInstance(XmlOptions options) {
          return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
      }
    }

    /**
     * An XML anon7e11.
     *
     * This is an atomic type that is a restriction of XmlString.
     */
    interface Member2 extends org.apache.xmlbeans.XmlString {
      /**
       * Second member of the blInbondStatus union, also a restriction of XmlString.
       */
      SchemaType type =
          (SchemaType) XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
              "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
              .resolveHandle("anon7e11type");

      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      final class Factory {
        public static Member2 newValue(java.lang.Object obj) {
          return (Member2) Member2.type.newValue(obj);
        }

        public static Member2 newInstance() {
          return (Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, null);
        }

        public static Member2 newInstance(XmlOptions options) {
          return (Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
      }
    }
  }

  /**
   * An XML blExamStatus.
   *
   * This is a union type.
   */
  interface BlExamStatus extends XmlAnySimpleType {
    /**
     * This is the union type for blExamStatus. It is separate from BlInbondStatus even though both
     * call their members Member and Member2. Code outside must qualify these names with the
     * enclosing interface.
     */
    SchemaType type =
        (SchemaType) XmlBeans.typeSystemForClassLoader(EdiBillOfLading.BlExamStatus.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
            .resolveHandle("blexamstatus796eattrtype");

    java.lang.Object getObjectValue();

    void setObjectValue(java.lang.Object val);

    @Deprecated
    java.lang.Object objectValue();

    @Deprecated
    void objectSet(java.lang.Object obj);

    SchemaType instanceType();

    final class Factory {
      public static EdiBillOfLading.BlExamStatus newValue(java.lang.Object obj) {
        return (EdiBillOfLading.BlExamStatus) EdiBillOfLading.BlExamStatus.type.newValue(obj);
      }

      public static EdiBillOfLading.BlExamStatus newInstance() {
        return (EdiBillOfLading.BlExamStatus) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.BlExamStatus.type, null);
      }

      public static EdiBillOfLading.BlExamStatus newInstance(XmlOptions options) {
        return (EdiBillOfLading.BlExamStatus) XmlBeans.getContextTypeLoader().newInstance(EdiBillOfLading.BlExamStatus.type, options);
      }

      private Factory() {
      } // No instance of this class allowed
    }

    /**
     * An XML anon65a9.
     *
     * This is an atomic type that is a restriction of XmlString.
     */
    interface Member extends org.apache.xmlbeans.XmlString {
      /**
       * This is a different type from BlInbondStatus.Member despite the same simple name, because
       * it resolves a different handle. Both are restrictions of XmlString.
       */
      SchemaType type =
          (SchemaType) XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
              "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
              .resolveHandle("anon65a9type");

      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      final class Factory {
        public static Member newValue(java.lang.Object obj) {
          return (Member) Member.type.newValue(obj);
        }

        public static Member newInstance() {
          return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
        }

        public static Member newInstance(XmlOptions options) {
          return (Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
      }
    }

    /**
     * An XML anon3108.
     *
     * This is an atomic type that is a restriction of XmlString.
     */
    interface Member2 extends org.apache.xmlbeans.XmlString {
      /**
       * This is a different type from BlInbondStatus.Member2 despite the same simple name. Which
       * member a blExamStatus value matched shows in the union's instanceType().
       */
      SchemaType type =
          (SchemaType) XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
              "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1")
              .resolveHandle("anon3108type");

      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      final class Factory {
        public static Member2 newValue(java.lang.Object obj) {
          return (Member2) Member2.type.newValue(obj);
        }

        public static Member2 newInstance() {
          return (Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, null);
        }

        public static Member2 newInstance(XmlOptions options) {
          return (Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
      }
    }
  }
}
