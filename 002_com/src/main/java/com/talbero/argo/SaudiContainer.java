/*
 * Binds one container record to typed XMLBeans accessors, where each property is read and written
 * on an XML store that the library implements. Nested Factory classes create or parse instances of
 * this schema type. Text properties come in pairs: get and set work with Java strings, while xget
 * and xset work with typed XmlString views of the same value. Complex children also offer addNew,
 * which creates an empty child in place. Optional properties add isSet and unset; ContainerSeqNo
 * has neither. Every type handle here resolves against one shared named type system, loaded
 * through the class loader of the interface that asks for it.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Inherits the members of EdiDynamicFlexFields, so an instance can be passed wherever that type is
 * expected; the EdiFlexFields accessors below are declared here in addition.
 */
public interface SaudiContainer extends EdiDynamicFlexFields {
   /**
    * Resolved once, when the interface is first initialized, from the type system found through
    * this interface's class loader; every Factory method passes it so results are bound to this
    * schema type.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiContainer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudicontainerd2cftype");

   /**
    * Child element accessors share one pattern: get reads the child, set replaces it with the
    * given value, addNew creates an empty child and returns it for filling, isSet reports presence
    * and unset removes it.
    */
   EdiFlexFields getEdiFlexFields();

   boolean isSetEdiFlexFields();

   void setEdiFlexFields(EdiFlexFields value);

   EdiFlexFields addNewEdiFlexFields();

   void unsetEdiFlexFields();

   Temperature getTemperature();

   boolean isSetTemperature();

   void setTemperature(Temperature value);

   Temperature addNewTemperature();

   void unsetTemperature();

   /**
    * The mass is a structured EdiVerifiedGrossMass child, separate from the plain TareWeight and
    * GrossWeight strings further down.
    */
   EdiVerifiedGrossMass getContainerVerifiedGrossMass();

   boolean isSetContainerVerifiedGrossMass();

   void setContainerVerifiedGrossMass(EdiVerifiedGrossMass value);

   EdiVerifiedGrossMass addNewContainerVerifiedGrossMass();

   void unsetContainerVerifiedGrossMass();

   String getContainerMsgFunction();

   /**
    * Returns the schema-typed view of the value that getContainerMsgFunction gives as a String;
    * xsetContainerMsgFunction accepts such a view, for example one taken from another document,
    * without going through a String.
    */
   XmlString xgetContainerMsgFunction();

   boolean isSetContainerMsgFunction();

   void setContainerMsgFunction(String value);

   void xsetContainerMsgFunction(XmlString value);

   void unsetContainerMsgFunction();

   /**
    * Unlike its neighbours this property has no isSet or unset, so the interface treats the
    * sequence number as always present and offers only replacement.
    */
   String getContainerSeqNo();

   XmlString xgetContainerSeqNo();

   void setContainerSeqNo(String value);

   void xsetContainerSeqNo(XmlString value);

   String getContainerIsoGroup();

   /**
    * The typed view is ContainerIsoGroup rather than XmlString, so a value passed to
    * xsetContainerIsoGroup must already be of that type.
    */
   ContainerIsoGroup xgetContainerIsoGroup();

   boolean isSetContainerIsoGroup();

   void setContainerIsoGroup(String value);

   void xsetContainerIsoGroup(ContainerIsoGroup value);

   void unsetContainerIsoGroup();

   String getContainerHeight();

   XmlString xgetContainerHeight();

   boolean isSetContainerHeight();

   void setContainerHeight(String value);

   void xsetContainerHeight(XmlString value);

   void unsetContainerHeight();

   String getContainerLength();

   XmlString xgetContainerLength();

   boolean isSetContainerLength();

   void setContainerLength(String value);

   void xsetContainerLength(XmlString value);

   void unsetContainerLength();

   String getContainerWidth();

   XmlString xgetContainerWidth();

   boolean isSetContainerWidth();

   void setContainerWidth(String value);

   void xsetContainerWidth(XmlString value);

   void unsetContainerWidth();

   String getContainerNbr();

   XmlString xgetContainerNbr();

   boolean isSetContainerNbr();

   void setContainerNbr(String value);

   void xsetContainerNbr(XmlString value);

   void unsetContainerNbr();

   /**
    * The three seal numbers are separate optional properties, each with its own isSet and unset.
    */
   String getSealNo1();

   XmlString xgetSealNo1();

   boolean isSetSealNo1();

   void setSealNo1(String value);

   void xsetSealNo1(XmlString value);

   void unsetSealNo1();

   String getSealNo2();

   XmlString xgetSealNo2();

   boolean isSetSealNo2();

   void setSealNo2(String value);

   void xsetSealNo2(XmlString value);

   void unsetSealNo2();

   String getSealNo3();

   XmlString xgetSealNo3();

   boolean isSetSealNo3();

   void setSealNo3(String value);

   void xsetSealNo3(XmlString value);

   void unsetSealNo3();

   String getContainerStatus();

   /**
    * Returns the ContainerStatus view declared below, whereas getContainerStatus returns the same
    * value as text.
    */
   SaudiContainer.ContainerStatus xgetContainerStatus();

   boolean isSetContainerStatus();

   void setContainerStatus(String value);

   void xsetContainerStatus(SaudiContainer.ContainerStatus value);

   void unsetContainerStatus();

   /**
    * Tare and gross weights are held as strings, so any numeric parsing or unit handling is left
    * to callers.
    */
   String getTareWeight();

   XmlString xgetTareWeight();

   boolean isSetTareWeight();

   void setTareWeight(String value);

   void xsetTareWeight(XmlString value);

   void unsetTareWeight();

   String getGrossWeight();

   XmlString xgetGrossWeight();

   boolean isSetGrossWeight();

   void setGrossWeight(String value);

   void xsetGrossWeight(XmlString value);

   void unsetGrossWeight();

   String getContainerRemark();

   XmlString xgetContainerRemark();

   boolean isSetContainerRemark();

   void setContainerRemark(String value);

   void xsetContainerRemark(XmlString value);

   void unsetContainerRemark();

   /**
    * Each method delegates to the context type loader with SaudiContainer.type; overloads without
    * options pass null, and the loader then uses its default options.
    */
   public static final class Factory {
      public static SaudiContainer newInstance() {
         // Creates an empty, unattached instance to be filled with the setters and addNew methods.
         return (SaudiContainer)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.type, null);
      }

      public static SaudiContainer newInstance(XmlOptions options) {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.type, options);
      }

      /**
       * Parses a complete XML text into an instance bound to this type; input that cannot be
       * parsed raises XmlException.
       */
      public static SaudiContainer parse(String xmlAsString) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(xmlAsString, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(xmlAsString, SaudiContainer.type, options);
      }

      /**
       * File, URL, InputStream and Reader sources also declare IOException for failures while
       * reading the source.
       */
      public static SaudiContainer parse(File file) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(file, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(File file, XmlOptions options) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(file, SaudiContainer.type, options);
      }

      public static SaudiContainer parse(URL u) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(u, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(u, SaudiContainer.type, options);
      }

      public static SaudiContainer parse(InputStream is) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(is, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(is, SaudiContainer.type, options);
      }

      public static SaudiContainer parse(Reader r) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(r, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(r, SaudiContainer.type, options);
      }

      /**
       * StAX reader and DOM node sources are already open, so only XmlException is declared.
       */
      public static SaudiContainer parse(XMLStreamReader sr) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(sr, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(sr, SaudiContainer.type, options);
      }

      public static SaudiContainer parse(Node node) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(node, SaudiContainer.type, null);
      }

      public static SaudiContainer parse(Node node, XmlOptions options) throws XmlException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(node, SaudiContainer.type, options);
      }

      /**
       * The XMLInputStream overloads use the older streaming API and are deprecated; the
       * XMLStreamReader overloads above fill the same role.
       */
      @Deprecated
      public static SaudiContainer parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(xis, SaudiContainer.type, null);
      }

      @Deprecated
      public static SaudiContainer parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (SaudiContainer)XmlBeans.getContextTypeLoader().parse(xis, SaudiContainer.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SaudiContainer.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SaudiContainer.type, options);
      }

      /**
       * Private, so this holder of static methods is never instantiated.
       */
      private Factory() {
      }
   }

   /**
    * Holds its value as an Object rather than a String, with two string-based member types nested
    * inside it.
    */
   public interface ContainerStatus extends XmlAnySimpleType {
      SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiContainer.ContainerStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerstatusb1a4attrtype");

      Object getObjectValue();

      void setObjectValue(Object value);

      /**
       * Older names for getObjectValue and setObjectValue.
       */
      @Deprecated
      Object objectValue();

      @Deprecated
      void objectSet(Object value);

      /**
       * Reports the concrete schema type of the current value, which can be one of the member
       * types rather than ContainerStatus.type itself.
       */
      SchemaType instanceType();

      public static final class Factory {
         /**
          * Builds a value of this type from a Java object by converting it through the schema
          * type, not by parsing XML.
          */
         public static SaudiContainer.ContainerStatus newValue(Object obj) {
            return (SaudiContainer.ContainerStatus)SaudiContainer.ContainerStatus.type.newValue(obj);
         }

         public static SaudiContainer.ContainerStatus newInstance() {
            return (SaudiContainer.ContainerStatus)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.type, null);
         }

         public static SaudiContainer.ContainerStatus newInstance(XmlOptions options) {
            return (SaudiContainer.ContainerStatus)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.type, options);
         }

         private Factory() {
         }
      }

      /**
       * Member2 and Member each resolve their own handle in the shared type system and offer the
       * same three factory methods as ContainerStatus.
       */
      public interface Member2 extends XmlString {
         SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiContainer.ContainerStatus.Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anoneabetype");

         public static final class Factory {
            public static SaudiContainer.ContainerStatus.Member2 newValue(Object obj) {
               return (SaudiContainer.ContainerStatus.Member2)SaudiContainer.ContainerStatus.Member2.type.newValue(obj);
            }

            public static SaudiContainer.ContainerStatus.Member2 newInstance() {
               return (SaudiContainer.ContainerStatus.Member2)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.Member2.type, null);
            }

            public static SaudiContainer.ContainerStatus.Member2 newInstance(XmlOptions options) {
               return (SaudiContainer.ContainerStatus.Member2)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.Member2.type, options);
            }

            private Factory() {
            }
         }
      }

      public interface Member extends XmlString {
         SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiContainer.ContainerStatus.Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7b1ftype");

         public static final class Factory {
            public static SaudiContainer.ContainerStatus.Member newValue(Object obj) {
               return (SaudiContainer.ContainerStatus.Member)SaudiContainer.ContainerStatus.Member.type.newValue(obj);
            }

            public static SaudiContainer.ContainerStatus.Member newInstance() {
               return (SaudiContainer.ContainerStatus.Member)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.Member.type, null);
            }

            public static SaudiContainer.ContainerStatus.Member newInstance(XmlOptions options) {
               return (SaudiContainer.ContainerStatus.Member)XmlBeans.getContextTypeLoader().newInstance(SaudiContainer.ContainerStatus.Member.type, options);
            }

            private Factory() {
            }
         }
      }
   }
}
