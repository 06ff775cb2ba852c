/*
 * Binds an XML document whose root element is a load permit transaction, together with that
 * element's contents, to typed XMLBeans accessors. To read, a caller parses XML through the
 * document Factory and walks down with getSaudiLoadPermitTransaction. To build from scratch, a
 * caller uses Factory.newInstance, then addNewSaudiLoadPermitTransaction, then each child's
 * addNew. The transaction groups an outbound vessel visit, an optional inbound one, a container, a
 * bill of lading, a bill item, a load permit and a permit item, plus an entity type value. Every
 * handle resolves in the same type system as SaudiContainer, which serves as the container child
 * here.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The document type wraps the root element and has no isSet or unset for it, so a document holds
 * the transaction as a required child.
 */
public interface SaudiLoadPermitTransactionDocument extends XmlObject {
   /**
    * Resolved once, on first use of the interface, from this class loader's copy of the type
    * system; it identifies the document type, while the root element's content has its own type
    * below.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiLoadPermitTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudiloadpermittransactione15bdoctype");

   /**
    * Reads the root element's content, the usual first step after parsing.
    */
   SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction getSaudiLoadPermitTransaction();

   void setSaudiLoadPermitTransaction(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction value);

   /**
    * Creates the root element in an empty document and returns it for filling; on an instance from
    * Factory.newInstance, this comes before any child accessor can be used.
    */
   SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction addNewSaudiLoadPermitTransaction();

   /**
    * Same shape as SaudiContainer.Factory but bound to the document type; these parse methods are
    * the entry point for reading a whole transaction document.
    */
   public static final class Factory {
      public static SaudiLoadPermitTransactionDocument newInstance() {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument newInstance(XmlOptions options) {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.type, options);
      }

      /**
       * Overloads without options pass null so the loader applies its defaults; XML that cannot be
       * parsed surfaces as XmlException.
       */
      public static SaudiLoadPermitTransactionDocument parse(String xmlAsString) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, SaudiLoadPermitTransactionDocument.type, options);
      }

      /**
       * File, URL, stream and reader overloads also declare IOException for failures reading the
       * source.
       */
      public static SaudiLoadPermitTransactionDocument parse(File file) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(file, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(File file, XmlOptions options) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(file, SaudiLoadPermitTransactionDocument.type, options);
      }

      public static SaudiLoadPermitTransactionDocument parse(URL u) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(u, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(u, SaudiLoadPermitTransactionDocument.type, options);
      }

      public static SaudiLoadPermitTransactionDocument parse(InputStream is) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(is, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(is, SaudiLoadPermitTransactionDocument.type, options);
      }

      public static SaudiLoadPermitTransactionDocument parse(Reader r) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(r, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(r, SaudiLoadPermitTransactionDocument.type, options);
      }

      public static SaudiLoadPermitTransactionDocument parse(XMLStreamReader sr) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(sr, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(sr, SaudiLoadPermitTransactionDocument.type, options);
      }

      public static SaudiLoadPermitTransactionDocument parse(Node node) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(node, SaudiLoadPermitTransactionDocument.type, null);
      }

      public static SaudiLoadPermitTransactionDocument parse(Node node, XmlOptions options) throws XmlException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(node, SaudiLoadPermitTransactionDocument.type, options);
      }

      /**
       * Deprecated overloads on the older XMLInputStream API; the XMLStreamReader overloads above
       * serve the same purpose.
       */
      @Deprecated
      public static SaudiLoadPermitTransactionDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(xis, SaudiLoadPermitTransactionDocument.type, null);
      }

      @Deprecated
      public static SaudiLoadPermitTransactionDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (SaudiLoadPermitTransactionDocument)XmlBeans.getContextTypeLoader().parse(xis, SaudiLoadPermitTransactionDocument.type, options);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SaudiLoadPermitTransactionDocument.type, null);
      }

      @Deprecated
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, SaudiLoadPermitTransactionDocument.type, options);
      }

      /**
       * Private, so this holder of static methods is never instantiated.
       */
      private Factory() {
      }
   }

   /**
    * Extends Basetransaction, so that interface's members are available on every load permit
    * transaction in addition to the children below.
    */
   public interface SaudiLoadPermitTransaction extends Basetransaction {
      SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudiloadpermittransactionefeeelemtype");

      /**
       * The outbound visit has no isSet or unset, unlike the inbound one, so the interface treats
       * it as always present; both use SaudiVesselVisit, so the same code can fill either.
       */
      SaudiVesselVisit getEdiOutboundVesselVisit();

      void setEdiOutboundVesselVisit(SaudiVesselVisit value);

      SaudiVesselVisit addNewEdiOutboundVesselVisit();

      SaudiVesselVisit getEdiInboundVesselVisit();

      boolean isSetEdiInboundVesselVisit();

      void setEdiInboundVesselVisit(SaudiVesselVisit value);

      SaudiVesselVisit addNewEdiInboundVesselVisit();

      void unsetEdiInboundVesselVisit();

      /**
       * The remaining children follow the optional pattern: isSet tests presence, unset removes
       * the child, and addNew creates an empty child to populate in place.
       */
      SaudiContainer getEdiContainer();

      boolean isSetEdiContainer();

      void setEdiContainer(SaudiContainer value);

      SaudiContainer addNewEdiContainer();

      void unsetEdiContainer();

      /**
       * Every accessor for this child uses the spelling EdiBillOfLadding, so calls must match it
       * exactly.
       */
      SaudiBillOfLading getEdiBillOfLadding();

      boolean isSetEdiBillOfLadding();

      void setEdiBillOfLadding(SaudiBillOfLading value);

      SaudiBillOfLading addNewEdiBillOfLadding();

      void unsetEdiBillOfLadding();

      SaudiBlItem getEdiBlItem();

      boolean isSetEdiBlItem();

      void setEdiBlItem(SaudiBlItem value);

      SaudiBlItem addNewEdiBlItem();

      void unsetEdiBlItem();

      EdiLoadPermit getEdiLoadPermit();

      boolean isSetEdiLoadPermit();

      void setEdiLoadPermit(EdiLoadPermit value);

      EdiLoadPermit addNewEdiLoadPermit();

      void unsetEdiLoadPermit();

      EdiLoadPermitItem getEdiLoadPermitItem();

      boolean isSetEdiLoadPermitItem();

      void setEdiLoadPermitItem(EdiLoadPermitItem value);

      EdiLoadPermitItem addNewEdiLoadPermitItem();

      void unsetEdiLoadPermitItem();

      /**
       * A required value with no isSet or unset: getEntityType gives the text and xgetEntityType
       * the typed EntityType view.
       */
      String getEntityType();

      SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType xgetEntityType();

      void setEntityType(String value);

      void xsetEntityType(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType value);

      /**
       * Offers no parse methods; a transaction is reached through the document Factory or created
       * standalone with newInstance.
       */
      public static final class Factory {
         public static SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction newInstance() {
            return (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.type, null);
         }

         public static SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction newInstance(XmlOptions options) {
            return (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.type, options);
         }

         private Factory() {
         }
      }

      /**
       * A string-based type of its own, so xsetEntityType takes this type rather than a plain
       * XmlString.
       */
      public interface EntityType extends XmlString {
         SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("entitytypec83battrtype");

         public static final class Factory {
            /**
             * Builds a value from a Java object, such as a String, by converting it through the
             * schema type.
             */
            public static SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType newValue(Object obj) {
               return (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType)SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType.type.newValue(obj);
            }

            public static SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType newInstance() {
               return (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType.type, null);
            }

            public static SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType newInstance(XmlOptions options) {
               return (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType)XmlBeans.getContextTypeLoader().newInstance(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType.type, options);
            }

            /**
             * Private, so this holder of static methods is never instantiated.
             */
            private Factory() {
            }
         }
      }
   }
}
