/*
 * Binds a loadlist transaction XML element to Java objects through Apache XmlBeans: the outer
 * class holds the document root, and the nested class exposes each child element of that root
 * through typed accessors. Each accessor locks the shared monitor(), calls check_orphaned(), then
 * reads or edits the element store returned by get_store(), finding children by the QName
 * constants declared at the top of each class. Single-valued children are addressed at index 0, so
 * get, isSet, set and unset all act on the first match, while addNew appends. The two repeating
 * children, hazards and special stow instructions, also get index-based access and a live List
 * view that calls back into those same accessors.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CargoCategory;
import com.talbero.argo.CargoFrieghtKind;
import com.talbero.argo.Dimension;
import com.talbero.argo.EdiAgent;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiDriver;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiOperator;
import com.talbero.argo.EdiOwner;
import com.talbero.argo.EdiRouting;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.EdiTruck;
import com.talbero.argo.EdiVerifiedGrossMass;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.EdiWeight;
import com.talbero.argo.LoadlistTransactionDocument;
import com.talbero.argo.SpecialStowInstruction;
import com.talbero.argo.Temperature;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 */
public class LoadlistTransactionDocumentImpl extends XmlComplexContentImpl implements LoadlistTransactionDocument {
	private static final long serialVersionUID = 1L;
	/**
	 * Qualified name of the one root child element. getLoadlistTransaction, setLoadlistTransaction
	 * and addNewLoadlistTransaction all look the child up by this key, so these methods do not
	 * reach a root that uses another name or namespace.
	 */
	private static final QName LOADLISTTRANSACTION$0 = new QName("http://www.talbero.com/argo", "loadlistTransaction");

    /**
     * The schema type goes straight to the XmlBeans base class. The document object holds no Java
     * fields of its own, and its content lives in the store that get_store() returns.
     */
    public LoadlistTransactionDocumentImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the "loadlistTransaction" element
     */
    public LoadlistTransaction getLoadlistTransaction()
    {
        // Every read and write in this class locks the same monitor(), so this get cannot
        // interleave with a set or add running on another thread against the same document.
        synchronized (monitor())
        {
            // check_orphaned comes first, so a call on an object no longer attached to a store
            // fails before any lookup is attempted.
            check_orphaned();
            LoadlistTransaction target = null;
            // Index 0 selects the first child with the root QName. When the document has no root
            // child yet, the store yields null and the caller gets null back.
            target = (LoadlistTransaction)get_store().find_element_user(LOADLISTTRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "loadlistTransaction" element
     */
    public void setLoadlistTransaction(LoadlistTransaction loadlistTransaction)
    {
        // With the singleton kind, the base-class helper targets the child at index 0 and adds it
        // first when it is absent. Calling this twice therefore replaces the root's content rather
        // than creating a second root.
        generatedSetterHelperImpl(loadlistTransaction, LOADLISTTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "loadlistTransaction" element
     */
    public LoadlistTransaction addNewLoadlistTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            LoadlistTransaction target = null;
            // add_element_user appends unconditionally. On a document that already has a root this
            // produces a second one, which getLoadlistTransaction does not return because it reads
            // index 0 only.
            target = (LoadlistTransaction)get_store().add_element_user(LOADLISTTRANSACTION$0);
            return target;
        }
    }
    /**
    * An XML loadlistTransaction(@http://www.talbero.com/argo).
    *
    * This is a complex type.
    */
   public static class LoadlistTransactionImpl extends BasetransactionImpl implements LoadlistTransactionDocument.LoadlistTransaction
   {
		private static final long serialVersionUID = 1L;
		/**
		 * One QName for each child element of the transaction, all in the same namespace. Each
		 * accessor group below is tied to exactly one key, so changing a local part changes which
		 * XML element that group reads and writes.
		 */
		private static final QName EDITRUCKINGCOMPANY$0 = new QName("http://www.talbero.com/argo", "ediTruckingCompany");
		private static final QName EDITRUCK$2 = new QName("http://www.talbero.com/argo", "ediTruck");
		private static final QName EDIDRIVER$4 = new QName("http://www.talbero.com/argo", "ediDriver");
		/**
		 * Inbound and outbound vessel visits share the EdiVesselVisit type but use distinct keys,
		 * so writing one does not touch the other.
		 */
		private static final QName EDIINBOUNDVESSELVISIT$6 = new QName("http://www.talbero.com/argo", "ediInboundVesselVisit");
		private static final QName EDITRAINVISIT$8 = new QName("http://www.talbero.com/argo", "ediTrainVisit");
		private static final QName EDIOUTBOUNDVESSELVISIT$10 = new QName("http://www.talbero.com/argo", "ediOutboundVesselVisit");
		private static final QName LOADFACILITY$12 = new QName("http://www.talbero.com/argo", "loadFacility");
		/**
		 * category and freightKind are simple-content elements. They are read as text through
		 * SimpleValue, or as their typed schema value through the x-prefixed accessors.
		 */
		private static final QName CATEGORY$14 = new QName("http://www.talbero.com/argo", "category");
		private static final QName FREIGHTKIND$16 = new QName("http://www.talbero.com/argo", "freightKind");
		private static final QName CONTAINERID$18 = new QName("http://www.talbero.com/argo", "containerId");
		private static final QName CONTAINERTYPE$20 = new QName("http://www.talbero.com/argo", "containerType");
		private static final QName CONTAINERACCESSORYID$22 = new QName("http://www.talbero.com/argo", "containerAccessoryId");
		private static final QName CONTAINERACCESSORYTYPE$24 = new QName("http://www.talbero.com/argo", "containerAccessoryType");
		/**
		 * The two agent keys, like the operator and previous-operator pair after them, hold values
		 * of one type under separate element names, and each has its own singleton accessors.
		 */
		private static final QName CONTAINERAGENT1$26 = new QName("http://www.talbero.com/argo", "containerAgent1");
		private static final QName CONTAINERAGENT2$28 = new QName("http://www.talbero.com/argo", "containerAgent2");
		private static final QName CONTAINEROPERATOR$30 = new QName("http://www.talbero.com/argo", "containerOperator");
		private static final QName CONTAINERPREVIOUSOPERATOR$32 = new QName("http://www.talbero.com/argo", "containerPreviousOperator");
		private static final QName CONTAINEROWNER$34 = new QName("http://www.talbero.com/argo", "containerOwner");
		private static final QName CHASSISID$36 = new QName("http://www.talbero.com/argo", "chassisId");
		private static final QName CHASSISTYPE$38 = new QName("http://www.talbero.com/argo", "chassisType");
		private static final QName CHASSISACCESSORYID$40 = new QName("http://www.talbero.com/argo", "chassisAccessoryId");
		private static final QName CHASSISACCESSORYTYPE$42 = new QName("http://www.talbero.com/argo", "chassisAccessoryType");
		private static final QName ORDERNBR$44 = new QName("http://www.talbero.com/argo", "orderNbr");
		private static final QName CUSTOMSDECLARATIONNUMBER$46 = new QName("http://www.talbero.com/argo", "customsDeclarationNumber");
		private static final QName EXPORTROUTING$48 = new QName("http://www.talbero.com/argo", "exportRouting");
		private static final QName GROSSWEIGHT$50 = new QName("http://www.talbero.com/argo", "grossWeight");
		private static final QName VERIFIEDGROSSMASS$52 = new QName("http://www.talbero.com/argo", "verifiedGrossMass");
		private static final QName OOGDIMENSIONS$54 = new QName("http://www.talbero.com/argo", "oogDimensions");
		private static final QName TEMPERATURE$56 = new QName("http://www.talbero.com/argo", "temperature");
		/**
		 * The four seal numbers are four separate single-valued elements rather than one repeating
		 * element, so no indexed access spans them.
		 */
		private static final QName SEALNBR1$58 = new QName("http://www.talbero.com/argo", "sealNbr1");
		private static final QName SEALNBR2$60 = new QName("http://www.talbero.com/argo", "sealNbr2");
		private static final QName SEALNBR3$62 = new QName("http://www.talbero.com/argo", "sealNbr3");
		private static final QName SEALNBR4$64 = new QName("http://www.talbero.com/argo", "sealNbr4");
		private static final QName EDICOMMODITY$66 = new QName("http://www.talbero.com/argo", "ediCommodity");
		/**
		 * ediHazard and containerSpecialStowInstructions are the only keys here whose accessors
		 * handle many occurrences by index. All other keys are read and written at index 0 only.
		 */
		private static final QName EDIHAZARD$68 = new QName("http://www.talbero.com/argo", "ediHazard");
		private static final QName EDIFLEXFIELDS$70 = new QName("http://www.talbero.com/argo", "ediFlexFields");
		private static final QName CONTAINERHANDLINGINSTRUCTIONS$72 = new QName("http://www.talbero.com/argo", "containerHandlingInstructions");
		private static final QName CONTAINERSPECIALSTOWINSTRUCTIONS$74 = new QName("http://www.talbero.com/argo", "containerSpecialStowInstructions");

       /**
        * Content is kept in the XmlBeans store. The constructor only hands the schema type to
        * BasetransactionImpl, and this class adds no instance fields.
        */
       public LoadlistTransactionImpl(SchemaType type) {
           super(type);
       }

       /**
        * Gets the "ediTruckingCompany" element
        */
       public TruckingCompany getEdiTruckingCompany()
       {
           // Under the monitor, the first ediTruckingCompany child is returned as the live object
           // in the tree, so edits made on the result change this document directly.
           synchronized (monitor())
           {
               check_orphaned();
               TruckingCompany target = null;
               // Reads index 0 only. If more than one trucking-company child was appended, the
               // later ones are not visible through this getter.
               target = (TruckingCompany)get_store().find_element_user(EDITRUCKINGCOMPANY$0, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediTruckingCompany" element
        */
       public boolean isSetEdiTruckingCompany()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Presence is tested by counting matches. The result is true for one or more
               // children and false when there are none, the same case in which
               // getEdiTruckingCompany returns null.
               return get_store().count_elements(EDITRUCKINGCOMPANY$0) != 0;
           }
       }

       /**
        * Sets the "ediTruckingCompany" element
        */
       public void setEdiTruckingCompany(TruckingCompany ediTruckingCompany)
       {
           // Writes the argument into the first trucking-company child, creating that child first
           // when isSetEdiTruckingCompany is false. Repeated calls overwrite one element instead
           // of adding more.
           generatedSetterHelperImpl(ediTruckingCompany, EDITRUCKINGCOMPANY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediTruckingCompany" element
        */
       public TruckingCompany addNewEdiTruckingCompany()
       {
           synchronized (monitor())
           {
               check_orphaned();
               TruckingCompany target = null;
               // Appends a fresh empty child and returns it already attached, so the caller fills
               // it in place. Call it only when no trucking company is set; otherwise a second
               // element results.
               target = (TruckingCompany)get_store().add_element_user(EDITRUCKINGCOMPANY$0);
               return target;
           }
       }

       /**
        * Unsets the "ediTruckingCompany" element
        */
       public void unsetEdiTruckingCompany()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Drops the child at index 0. With exactly one present, isSetEdiTruckingCompany
               // becomes false and the getter returns null afterwards.
               get_store().remove_element(EDITRUCKINGCOMPANY$0, 0);
           }
       }

       /**
        * Gets the "ediTruck" element
        */
       public EdiTruck getEdiTruck()
       {
           // Same locked lookup as the other singleton getters: the store is asked for the first
           // ediTruck child, and that live child, or null, is returned.
           synchronized (monitor())
           {
               check_orphaned();
               EdiTruck target = null;
               target = (EdiTruck)get_store().find_element_user(EDITRUCK$2, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediTruck" element
        */
       public boolean isSetEdiTruck()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // A count of zero means no truck element. Any positive count reports true,
               // including the duplicates left by repeated addNewEdiTruck calls.
               return get_store().count_elements(EDITRUCK$2) != 0;
           }
       }

       /**
        * Sets the "ediTruck" element
        */
       public void setEdiTruck(EdiTruck ediTruck)
       {
           // Replaces the first truck child's content, or creates that child when the transaction
           // has none.
           generatedSetterHelperImpl(ediTruck, EDITRUCK$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediTruck" element
        */
       public EdiTruck addNewEdiTruck()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiTruck target = null;
               // The new truck element is appended after any existing one. A caller who has
               // already set a truck should use getEdiTruck or setEdiTruck instead, since the
               // getter reads index 0.
               target = (EdiTruck)get_store().add_element_user(EDITRUCK$2);
               return target;
           }
       }

       /**
        * Unsets the "ediTruck" element
        */
       public void unsetEdiTruck()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Only the first truck child is removed, and the lock keeps the removal from
               // interleaving with a concurrent getEdiTruck.
               get_store().remove_element(EDITRUCK$2, 0);
           }
       }

       /**
        * Gets the "ediDriver" element
        */
       public EdiDriver getEdiDriver()
       {
           // Returns the first ediDriver child as a live element, or null when the transaction
           // carries no driver.
           synchronized (monitor())
           {
               check_orphaned();
               EdiDriver target = null;
               target = (EdiDriver)get_store().find_element_user(EDIDRIVER$4, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediDriver" element
        */
       public boolean isSetEdiDriver()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Unlike getEdiDriver, this does not expose the element; it only reports whether at
               // least one driver child exists.
               return get_store().count_elements(EDIDRIVER$4) != 0;
           }
       }

       /**
        * Sets the "ediDriver" element
        */
       public void setEdiDriver(EdiDriver ediDriver)
       {
           // Overwrites the driver at index 0, adding one when it is absent, so isSetEdiDriver is
           // true after this call.
           generatedSetterHelperImpl(ediDriver, EDIDRIVER$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediDriver" element
        */
       public EdiDriver addNewEdiDriver()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiDriver target = null;
               // Appends a new driver. On a transaction with no driver, the returned object
               // becomes the one getEdiDriver reads. If a driver is already present, that getter
               // ignores the new one.
               target = (EdiDriver)get_store().add_element_user(EDIDRIVER$4);
               return target;
           }
       }

       /**
        * Unsets the "ediDriver" element
        */
       public void unsetEdiDriver()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the driver at index 0 under the monitor. Any driver appended after it
               // then becomes index 0.
               get_store().remove_element(EDIDRIVER$4, 0);
           }
       }

       /**
        * Gets the "ediInboundVesselVisit" element
        */
       public EdiVesselVisit getEdiInboundVesselVisit()
       {
           // Looks up only the inbound visit key. The outbound visit, although of the same type,
           // is stored under its own name and is not returned here.
           synchronized (monitor())
           {
               check_orphaned();
               EdiVesselVisit target = null;
               target = (EdiVesselVisit)get_store().find_element_user(EDIINBOUNDVESSELVISIT$6, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediInboundVesselVisit" element
        */
       public boolean isSetEdiInboundVesselVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Reports whether an inbound visit element exists. False is the case in which
               // getEdiInboundVesselVisit yields null.
               return get_store().count_elements(EDIINBOUNDVESSELVISIT$6) != 0;
           }
       }

       /**
        * Sets the "ediInboundVesselVisit" element
        */
       public void setEdiInboundVesselVisit(EdiVesselVisit ediInboundVesselVisit)
       {
           // Writes into the first inbound visit, creating it if needed. This cannot overwrite the
           // outbound visit because the two keys differ.
           generatedSetterHelperImpl(ediInboundVesselVisit, EDIINBOUNDVESSELVISIT$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediInboundVesselVisit" element
        */
       public EdiVesselVisit addNewEdiInboundVesselVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiVesselVisit target = null;
               // Appends a new empty inbound visit and returns it attached to the transaction for
               // the caller to fill in.
               target = (EdiVesselVisit)get_store().add_element_user(EDIINBOUNDVESSELVISIT$6);
               return target;
           }
       }

       /**
        * Unsets the "ediInboundVesselVisit" element
        */
       public void unsetEdiInboundVesselVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the inbound visit at index 0 and leaves the outbound visit untouched.
               get_store().remove_element(EDIINBOUNDVESSELVISIT$6, 0);
           }
       }

       /**
        * Gets the "ediTrainVisit" element
        */
       public EdiTrainVisit getEdiTrainVisit()
       {
           // Returns the first ediTrainVisit child, or null when the transaction names no train
           // visit.
           synchronized (monitor())
           {
               check_orphaned();
               EdiTrainVisit target = null;
               target = (EdiTrainVisit)get_store().find_element_user(EDITRAINVISIT$8, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediTrainVisit" element
        */
       public boolean isSetEdiTrainVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True as soon as one train-visit child exists; zero matches give false.
               return get_store().count_elements(EDITRAINVISIT$8) != 0;
           }
       }

       /**
        * Sets the "ediTrainVisit" element
        */
       public void setEdiTrainVisit(EdiTrainVisit ediTrainVisit)
       {
           // Singleton write: the first train-visit child receives the value, and one is added
           // when none is present.
           generatedSetterHelperImpl(ediTrainVisit, EDITRAINVISIT$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediTrainVisit" element
        */
       public EdiTrainVisit addNewEdiTrainVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiTrainVisit target = null;
               // Appends a new empty train visit. The returned object is the stored element, so
               // setting its fields fills the document.
               target = (EdiTrainVisit)get_store().add_element_user(EDITRAINVISIT$8);
               return target;
           }
       }

       /**
        * Unsets the "ediTrainVisit" element
        */
       public void unsetEdiTrainVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the train visit at index 0; getEdiTrainVisit then returns null if it was
               // the only one.
               get_store().remove_element(EDITRAINVISIT$8, 0);
           }
       }

       /**
        * Gets the "ediOutboundVesselVisit" element
        */
       public EdiVesselVisit getEdiOutboundVesselVisit()
       {
           // This class defines no isSet or unset accessor for the outbound visit, so a null
           // result from this getter is how absence of the element shows.
           synchronized (monitor())
           {
               check_orphaned();
               EdiVesselVisit target = null;
               // The lookup uses the outbound key at index 0, independent of any inbound visit.
               target = (EdiVesselVisit)get_store().find_element_user(EDIOUTBOUNDVESSELVISIT$10, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * Sets the "ediOutboundVesselVisit" element
        */
       public void setEdiOutboundVesselVisit(EdiVesselVisit ediOutboundVesselVisit)
       {
           // Creates the outbound visit if it is absent and otherwise overwrites the first one.
           // This class has no matching unset, so once written the element can only be replaced
           // here.
           generatedSetterHelperImpl(ediOutboundVesselVisit, EDIOUTBOUNDVESSELVISIT$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediOutboundVesselVisit" element
        */
       public EdiVesselVisit addNewEdiOutboundVesselVisit()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiVesselVisit target = null;
               // Appends a fresh outbound visit. Because no remover is offered in this class,
               // calling this when one already exists leaves an extra element that the getter
               // skips.
               target = (EdiVesselVisit)get_store().add_element_user(EDIOUTBOUNDVESSELVISIT$10);
               return target;
           }
       }

       /**
        * Gets the "loadFacility" element
        */
       public EdiFacility getLoadFacility()
       {
           // Returns the first loadFacility child as an EdiFacility, or null when no load facility
           // is recorded.
           synchronized (monitor())
           {
               check_orphaned();
               EdiFacility target = null;
               target = (EdiFacility)get_store().find_element_user(LOADFACILITY$12, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "loadFacility" element
        */
       public boolean isSetLoadFacility()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts loadFacility children. Any count above zero means the getter returns a
               // non-null value.
               return get_store().count_elements(LOADFACILITY$12) != 0;
           }
       }

       /**
        * Sets the "loadFacility" element
        */
       public void setLoadFacility(EdiFacility loadFacility)
       {
           // Overwrites or creates the single load facility through the base-class singleton
           // helper.
           generatedSetterHelperImpl(loadFacility, LOADFACILITY$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "loadFacility" element
        */
       public EdiFacility addNewLoadFacility()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiFacility target = null;
               // Appends an empty facility for the caller to fill. Check isSetLoadFacility first
               // to avoid adding a second one.
               target = (EdiFacility)get_store().add_element_user(LOADFACILITY$12);
               return target;
           }
       }

       /**
        * Unsets the "loadFacility" element
        */
       public void unsetLoadFacility()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the load facility at index 0 under the monitor.
               get_store().remove_element(LOADFACILITY$12, 0);
           }
       }

       /**
        * Gets the "category" element
        */
       public String getCategory()
       {
           // Returns the text content of the first category element. This class has no isSet
           // accessor for category, so a null result is also the presence test.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CATEGORY$14, 0);
               if (target == null)
               {
                   return null;
               }
               // getStringValue yields the element's text as a plain String, so callers lose the
               // CargoCategory typing that xgetCategory keeps.
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "category" element
        */
       public CargoCategory xgetCategory()
       {
           synchronized (monitor())
           {
               check_orphaned();
               CargoCategory target = null;
               // There is no null guard here: the typed CargoCategory element is returned
               // directly, or null when category is absent.
               target = (CargoCategory)get_store().find_element_user(CATEGORY$14, 0);
               return target;
           }
       }

       /**
        * Sets the "category" element
        */
       public void setCategory(String category)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Find-or-create. When no category element exists the store adds one, so the
               // following setStringValue always has a target. On a second call the existing
               // element is reused and its text replaced.
               target = (SimpleValue)get_store().find_element_user(CATEGORY$14, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CATEGORY$14);
               }
               target.setStringValue(category);
           }
       }

       /**
        * Sets (as xml) the "category" element
        */
       public void xsetCategory(CargoCategory category)
       {
           synchronized (monitor())
           {
               check_orphaned();
               CargoCategory target = null;
               target = (CargoCategory)get_store().find_element_user(CATEGORY$14, 0);
               if (target == null)
               {
                   target = (CargoCategory)get_store().add_element_user(CATEGORY$14);
               }
               // set assigns the typed argument's value to the stored category element, which may
               // have been created just above.
               target.set(category);
           }
       }

       /**
        * Gets the "freightKind" element
        */
       public String getFreightKind()
       {
           // Text of the first freightKind element, or null when it is absent; xgetFreightKind
           // gives the typed form.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(FREIGHTKIND$16, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "freightKind" element
        */
       public CargoFrieghtKind xgetFreightKind()
       {
           synchronized (monitor())
           {
               check_orphaned();
               CargoFrieghtKind target = null;
               // Returns the stored CargoFrieghtKind element itself, or null, without any string
               // conversion.
               target = (CargoFrieghtKind)get_store().find_element_user(FREIGHTKIND$16, 0);
               return target;
           }
       }

       /**
        * Sets the "freightKind" element
        */
       public void setFreightKind(String freightKind)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // If no freightKind element exists yet, one is appended before the text is written,
               // so the first call creates the element and later calls overwrite it.
               target = (SimpleValue)get_store().find_element_user(FREIGHTKIND$16, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(FREIGHTKIND$16);
               }
               target.setStringValue(freightKind);
           }
       }

       /**
        * Sets (as xml) the "freightKind" element
        */
       public void xsetFreightKind(CargoFrieghtKind freightKind)
       {
           synchronized (monitor())
           {
               check_orphaned();
               CargoFrieghtKind target = null;
               target = (CargoFrieghtKind)get_store().find_element_user(FREIGHTKIND$16, 0);
               if (target == null)
               {
                   target = (CargoFrieghtKind)get_store().add_element_user(FREIGHTKIND$16);
               }
               // Typed write into the existing or newly added freightKind element.
               target.set(freightKind);
           }
       }

       /**
        * Gets the "containerId" element
        */
       public String getContainerId()
       {
           // Returns the container identifier as text. This class has no isSet or unset for
           // containerId, so null from here is how absence shows.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CONTAINERID$18, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "containerId" element
        */
       public XmlString xgetContainerId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // The XmlString form exposes the stored element itself, so callers can inspect or
               // change it as an XML value; it is null when absent.
               target = (XmlString)get_store().find_element_user(CONTAINERID$18, 0);
               return target;
           }
       }

       /**
        * Sets the "containerId" element
        */
       public void setContainerId(String containerId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Looks for an existing containerId first, and appends a new element only on null.
               // The setters here therefore reuse a single element rather than adding another on
               // each call.
               target = (SimpleValue)get_store().find_element_user(CONTAINERID$18, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CONTAINERID$18);
               }
               // The string becomes the element's text content, replacing whatever text it held.
               target.setStringValue(containerId);
           }
       }

       /**
        * Sets (as xml) the "containerId" element
        */
       public void xsetContainerId(XmlString containerId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Same find-or-add order as setContainerId, but the value is assigned from an
               // XmlString instead of a Java String.
               target = (XmlString)get_store().find_element_user(CONTAINERID$18, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CONTAINERID$18);
               }
               target.set(containerId);
           }
       }

       /**
        * Gets the "containerType" element
        */
       public String getContainerType()
       {
           // Text of the first containerType element, or null when none exists.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CONTAINERTYPE$20, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "containerType" element
        */
       public XmlString xgetContainerType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed XmlString view of the same element that setContainerType writes; null when
               // absent.
               target = (XmlString)get_store().find_element_user(CONTAINERTYPE$20, 0);
               return target;
           }
       }

       /**
        * Sets the "containerType" element
        */
       public void setContainerType(String containerType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // On a transaction without containerType, the first call appends the element. Later
               // calls find it at index 0 and overwrite its text.
               target = (SimpleValue)get_store().find_element_user(CONTAINERTYPE$20, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CONTAINERTYPE$20);
               }
               target.setStringValue(containerType);
           }
       }

       /**
        * Sets (as xml) the "containerType" element
        */
       public void xsetContainerType(XmlString containerType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart of setContainerType, using the same find, add-if-absent and
               // assign sequence.
               target = (XmlString)get_store().find_element_user(CONTAINERTYPE$20, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CONTAINERTYPE$20);
               }
               target.set(containerType);
           }
       }

       /**
        * Gets the "containerAccessoryId" element
        */
       public String getContainerAccessoryId()
       {
           // Returns the accessory identifier text, or null. Unlike containerId, this element also
           // has isSet and unset accessors.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CONTAINERACCESSORYID$22, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "containerAccessoryId" element
        */
       public XmlString xgetContainerAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Returns the live XmlString element or null, with no conversion.
               target = (XmlString)get_store().find_element_user(CONTAINERACCESSORYID$22, 0);
               return target;
           }
       }

       /**
        * True if has "containerAccessoryId" element
        */
       public boolean isSetContainerAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when at least one containerAccessoryId element is present, which matches
               // getContainerAccessoryId returning non-null.
               return get_store().count_elements(CONTAINERACCESSORYID$22) != 0;
           }
       }

       /**
        * Sets the "containerAccessoryId" element
        */
       public void setContainerAccessoryId(String containerAccessoryId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses the existing accessory id element when present and appends one otherwise,
               // so unset followed by set recreates the element.
               target = (SimpleValue)get_store().find_element_user(CONTAINERACCESSORYID$22, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CONTAINERACCESSORYID$22);
               }
               target.setStringValue(containerAccessoryId);
           }
       }

       /**
        * Sets (as xml) the "containerAccessoryId" element
        */
       public void xsetContainerAccessoryId(XmlString containerAccessoryId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed variant: assigns the XmlString value to the found or newly appended
               // element.
               target = (XmlString)get_store().find_element_user(CONTAINERACCESSORYID$22, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CONTAINERACCESSORYID$22);
               }
               target.set(containerAccessoryId);
           }
       }

       /**
        * Unsets the "containerAccessoryId" element
        */
       public void unsetContainerAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the first accessory id element; getContainerAccessoryId then returns null
               // if it was the only one.
               get_store().remove_element(CONTAINERACCESSORYID$22, 0);
           }
       }

       /**
        * Gets the "containerAccessoryType" element
        */
       public String getContainerAccessoryType()
       {
           // Text of the accessory type element at index 0, or null.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CONTAINERACCESSORYTYPE$24, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "containerAccessoryType" element
        */
       public XmlString xgetContainerAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString form of the same element; null when the element is absent.
               target = (XmlString)get_store().find_element_user(CONTAINERACCESSORYTYPE$24, 0);
               return target;
           }
       }

       /**
        * True if has "containerAccessoryType" element
        */
       public boolean isSetContainerAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts containerAccessoryType elements; zero means it is not set.
               return get_store().count_elements(CONTAINERACCESSORYTYPE$24) != 0;
           }
       }

       /**
        * Sets the "containerAccessoryType" element
        */
       public void setContainerAccessoryType(String containerAccessoryType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Finds or adds the element before writing, as the other text setters do, so the
               // element exists once the call returns.
               target = (SimpleValue)get_store().find_element_user(CONTAINERACCESSORYTYPE$24, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CONTAINERACCESSORYTYPE$24);
               }
               target.setStringValue(containerAccessoryType);
           }
       }

       /**
        * Sets (as xml) the "containerAccessoryType" element
        */
       public void xsetContainerAccessoryType(XmlString containerAccessoryType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed assignment into the found or created accessory type element.
               target = (XmlString)get_store().find_element_user(CONTAINERACCESSORYTYPE$24, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CONTAINERACCESSORYTYPE$24);
               }
               target.set(containerAccessoryType);
           }
       }

       /**
        * Unsets the "containerAccessoryType" element
        */
       public void unsetContainerAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes only the first accessory type element, at index 0.
               get_store().remove_element(CONTAINERACCESSORYTYPE$24, 0);
           }
       }

       /**
        * Gets the "containerAgent1" element
        */
       public EdiAgent getContainerAgent1()
       {
           // Returns the first containerAgent1 child as an EdiAgent, or null. containerAgent2 is a
           // separate element and is not returned here.
           synchronized (monitor())
           {
               check_orphaned();
               EdiAgent target = null;
               target = (EdiAgent)get_store().find_element_user(CONTAINERAGENT1$26, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "containerAgent1" element
        */
       public boolean isSetContainerAgent1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Presence test for the first agent only; the second agent has its own counter.
               return get_store().count_elements(CONTAINERAGENT1$26) != 0;
           }
       }

       /**
        * Sets the "containerAgent1" element
        */
       public void setContainerAgent1(EdiAgent containerAgent1)
       {
           // Writes or creates containerAgent1 without affecting containerAgent2.
           generatedSetterHelperImpl(containerAgent1, CONTAINERAGENT1$26, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "containerAgent1" element
        */
       public EdiAgent addNewContainerAgent1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiAgent target = null;
               // Appends an empty first agent for the caller to fill in place.
               target = (EdiAgent)get_store().add_element_user(CONTAINERAGENT1$26);
               return target;
           }
       }

       /**
        * Unsets the "containerAgent1" element
        */
       public void unsetContainerAgent1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes containerAgent1 at index 0.
               get_store().remove_element(CONTAINERAGENT1$26, 0);
           }
       }

       /**
        * Gets the "containerAgent2" element
        */
       public EdiAgent getContainerAgent2()
       {
           // Mirror of getContainerAgent1 under the second agent key: index 0 of containerAgent2,
           // or null.
           synchronized (monitor())
           {
               check_orphaned();
               EdiAgent target = null;
               target = (EdiAgent)get_store().find_element_user(CONTAINERAGENT2$28, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "containerAgent2" element
        */
       public boolean isSetContainerAgent2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts containerAgent2 children; zero means the getter returns null.
               return get_store().count_elements(CONTAINERAGENT2$28) != 0;
           }
       }

       /**
        * Sets the "containerAgent2" element
        */
       public void setContainerAgent2(EdiAgent containerAgent2)
       {
           // Singleton write for the second agent; the helper adds the element when it is absent.
           generatedSetterHelperImpl(containerAgent2, CONTAINERAGENT2$28, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "containerAgent2" element
        */
       public EdiAgent addNewContainerAgent2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiAgent target = null;
               // Appends a new empty second agent. The getter shows it only if no second agent
               // existed before.
               target = (EdiAgent)get_store().add_element_user(CONTAINERAGENT2$28);
               return target;
           }
       }

       /**
        * Unsets the "containerAgent2" element
        */
       public void unsetContainerAgent2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the second agent at index 0 and leaves the first agent in place.
               get_store().remove_element(CONTAINERAGENT2$28, 0);
           }
       }

       /**
        * Gets the "containerOperator" element
        */
       public EdiOperator getContainerOperator()
       {
           // Returns the current operator element, or null. The previous operator lives under a
           // different key of the same EdiOperator type.
           synchronized (monitor())
           {
               check_orphaned();
               EdiOperator target = null;
               target = (EdiOperator)get_store().find_element_user(CONTAINEROPERATOR$30, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "containerOperator" element
        */
       public boolean isSetContainerOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a containerOperator element exists, regardless of any previous
               // operator.
               return get_store().count_elements(CONTAINEROPERATOR$30) != 0;
           }
       }

       /**
        * Sets the "containerOperator" element
        */
       public void setContainerOperator(EdiOperator containerOperator)
       {
           // Overwrites or creates containerOperator; this call does not change
           // containerPreviousOperator.
           generatedSetterHelperImpl(containerOperator, CONTAINEROPERATOR$30, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "containerOperator" element
        */
       public EdiOperator addNewContainerOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiOperator target = null;
               // Appends an empty operator element and returns it already attached.
               target = (EdiOperator)get_store().add_element_user(CONTAINEROPERATOR$30);
               return target;
           }
       }

       /**
        * Unsets the "containerOperator" element
        */
       public void unsetContainerOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the operator at index 0.
               get_store().remove_element(CONTAINEROPERATOR$30, 0);
           }
       }

       /**
        * Gets the "containerPreviousOperator" element
        */
       public EdiOperator getContainerPreviousOperator()
       {
           // Same lookup as getContainerOperator, but keyed on the previous-operator element.
           synchronized (monitor())
           {
               check_orphaned();
               EdiOperator target = null;
               target = (EdiOperator)get_store().find_element_user(CONTAINERPREVIOUSOPERATOR$32, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "containerPreviousOperator" element
        */
       public boolean isSetContainerPreviousOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts previous-operator elements independently of the current operator.
               return get_store().count_elements(CONTAINERPREVIOUSOPERATOR$32) != 0;
           }
       }

       /**
        * Sets the "containerPreviousOperator" element
        */
       public void setContainerPreviousOperator(EdiOperator containerPreviousOperator)
       {
           // Writes or creates the previous operator through the singleton helper.
           generatedSetterHelperImpl(containerPreviousOperator, CONTAINERPREVIOUSOPERATOR$32, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "containerPreviousOperator" element
        */
       public EdiOperator addNewContainerPreviousOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiOperator target = null;
               // Appends a previous-operator element to be filled in place.
               target = (EdiOperator)get_store().add_element_user(CONTAINERPREVIOUSOPERATOR$32);
               return target;
           }
       }

       /**
        * Unsets the "containerPreviousOperator" element
        */
       public void unsetContainerPreviousOperator()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the previous operator at index 0.
               get_store().remove_element(CONTAINERPREVIOUSOPERATOR$32, 0);
           }
       }

       /**
        * Gets the "containerOwner" element
        */
       public EdiOwner getContainerOwner()
       {
           // Returns the first containerOwner child, or null when no owner is recorded.
           synchronized (monitor())
           {
               check_orphaned();
               EdiOwner target = null;
               target = (EdiOwner)get_store().find_element_user(CONTAINEROWNER$34, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "containerOwner" element
        */
       public boolean isSetContainerOwner()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts owner elements; zero gives false.
               return get_store().count_elements(CONTAINEROWNER$34) != 0;
           }
       }

       /**
        * Sets the "containerOwner" element
        */
       public void setContainerOwner(EdiOwner containerOwner)
       {
           // Singleton write for the owner: the element at index 0 is overwritten or created.
           generatedSetterHelperImpl(containerOwner, CONTAINEROWNER$34, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "containerOwner" element
        */
       public EdiOwner addNewContainerOwner()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiOwner target = null;
               // Appends an empty owner element. Check isSetContainerOwner first if only one
               // should exist.
               target = (EdiOwner)get_store().add_element_user(CONTAINEROWNER$34);
               return target;
           }
       }

       /**
        * Unsets the "containerOwner" element
        */
       public void unsetContainerOwner()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the owner element at index 0.
               get_store().remove_element(CONTAINEROWNER$34, 0);
           }
       }

       /**
        * Gets the "chassisId" element
        */
       public String getChassisId()
       {
           // Text of the first chassisId element, or null.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CHASSISID$36, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "chassisId" element
        */
       public XmlString xgetChassisId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Live XmlString for the chassis id, or null when absent.
               target = (XmlString)get_store().find_element_user(CHASSISID$36, 0);
               return target;
           }
       }

       /**
        * True if has "chassisId" element
        */
       public boolean isSetChassisId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Presence test by count. With no chassisId element this is false and getChassisId
               // returns null.
               return get_store().count_elements(CHASSISID$36) != 0;
           }
       }

       /**
        * Sets the "chassisId" element
        */
       public void setChassisId(String chassisId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Finds first, appends only when nothing is found, then writes. For example, a
               // transaction with no chassis gains one chassisId element on the first call and
               // still has exactly one after a second call.
               target = (SimpleValue)get_store().find_element_user(CHASSISID$36, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CHASSISID$36);
               }
               target.setStringValue(chassisId);
           }
       }

       /**
        * Sets (as xml) the "chassisId" element
        */
       public void xsetChassisId(XmlString chassisId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write into the existing or newly added chassisId element.
               target = (XmlString)get_store().find_element_user(CHASSISID$36, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CHASSISID$36);
               }
               target.set(chassisId);
           }
       }

       /**
        * Unsets the "chassisId" element
        */
       public void unsetChassisId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the chassisId at index 0.
               get_store().remove_element(CHASSISID$36, 0);
           }
       }

       /**
        * Gets the "chassisType" element
        */
       public String getChassisType()
       {
           // Returns the chassis type text from index 0, or null.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CHASSISTYPE$38, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "chassisType" element
        */
       public XmlString xgetChassisType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed XmlString element, or null.
               target = (XmlString)get_store().find_element_user(CHASSISTYPE$38, 0);
               return target;
           }
       }

       /**
        * True if has "chassisType" element
        */
       public boolean isSetChassisType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a chassisType element exists.
               return get_store().count_elements(CHASSISTYPE$38) != 0;
           }
       }

       /**
        * Sets the "chassisType" element
        */
       public void setChassisType(String chassisType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Find-or-add, then write, so the element is present after the call.
               target = (SimpleValue)get_store().find_element_user(CHASSISTYPE$38, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CHASSISTYPE$38);
               }
               target.setStringValue(chassisType);
           }
       }

       /**
        * Sets (as xml) the "chassisType" element
        */
       public void xsetChassisType(XmlString chassisType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart that uses XmlString.set on the found or added element.
               target = (XmlString)get_store().find_element_user(CHASSISTYPE$38, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CHASSISTYPE$38);
               }
               target.set(chassisType);
           }
       }

       /**
        * Unsets the "chassisType" element
        */
       public void unsetChassisType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the chassis type at index 0.
               get_store().remove_element(CHASSISTYPE$38, 0);
           }
       }

       /**
        * Gets the "chassisAccessoryId" element
        */
       public String getChassisAccessoryId()
       {
           // Text of the chassis accessory id, or null when absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CHASSISACCESSORYID$40, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "chassisAccessoryId" element
        */
       public XmlString xgetChassisAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element for the chassis accessory id, or null.
               target = (XmlString)get_store().find_element_user(CHASSISACCESSORYID$40, 0);
               return target;
           }
       }

       /**
        * True if has "chassisAccessoryId" element
        */
       public boolean isSetChassisAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts chassisAccessoryId elements; any positive count reports true.
               return get_store().count_elements(CHASSISACCESSORYID$40) != 0;
           }
       }

       /**
        * Sets the "chassisAccessoryId" element
        */
       public void setChassisAccessoryId(String chassisAccessoryId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses the existing element, or appends one before writing.
               target = (SimpleValue)get_store().find_element_user(CHASSISACCESSORYID$40, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CHASSISACCESSORYID$40);
               }
               target.setStringValue(chassisAccessoryId);
           }
       }

       /**
        * Sets (as xml) the "chassisAccessoryId" element
        */
       public void xsetChassisAccessoryId(XmlString chassisAccessoryId)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write into the found or created element.
               target = (XmlString)get_store().find_element_user(CHASSISACCESSORYID$40, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CHASSISACCESSORYID$40);
               }
               target.set(chassisAccessoryId);
           }
       }

       /**
        * Unsets the "chassisAccessoryId" element
        */
       public void unsetChassisAccessoryId()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the chassis accessory id at index 0.
               get_store().remove_element(CHASSISACCESSORYID$40, 0);
           }
       }

       /**
        * Gets the "chassisAccessoryType" element
        */
       public String getChassisAccessoryType()
       {
           // Text of the chassis accessory type at index 0, or null.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CHASSISACCESSORYTYPE$42, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "chassisAccessoryType" element
        */
       public XmlString xgetChassisAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Live XmlString element for the chassis accessory type, or null.
               target = (XmlString)get_store().find_element_user(CHASSISACCESSORYTYPE$42, 0);
               return target;
           }
       }

       /**
        * True if has "chassisAccessoryType" element
        */
       public boolean isSetChassisAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when at least one chassisAccessoryType element exists.
               return get_store().count_elements(CHASSISACCESSORYTYPE$42) != 0;
           }
       }

       /**
        * Sets the "chassisAccessoryType" element
        */
       public void setChassisAccessoryType(String chassisAccessoryType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Finds or adds the element, then sets its text, so a first call creates it and
               // later calls overwrite it.
               target = (SimpleValue)get_store().find_element_user(CHASSISACCESSORYTYPE$42, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CHASSISACCESSORYTYPE$42);
               }
               target.setStringValue(chassisAccessoryType);
           }
       }

       /**
        * Sets (as xml) the "chassisAccessoryType" element
        */
       public void xsetChassisAccessoryType(XmlString chassisAccessoryType)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart of setChassisAccessoryType.
               target = (XmlString)get_store().find_element_user(CHASSISACCESSORYTYPE$42, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CHASSISACCESSORYTYPE$42);
               }
               target.set(chassisAccessoryType);
           }
       }

       /**
        * Unsets the "chassisAccessoryType" element
        */
       public void unsetChassisAccessoryType()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the chassis accessory type at index 0.
               get_store().remove_element(CHASSISACCESSORYTYPE$42, 0);
           }
       }

       /**
        * Gets the "orderNbr" element
        */
       public String getOrderNbr()
       {
           // Text of the orderNbr element, returned as stored and not trimmed or parsed here; null
           // when absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(ORDERNBR$44, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "orderNbr" element
        */
       public XmlString xgetOrderNbr()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element holding the order number, or null.
               target = (XmlString)get_store().find_element_user(ORDERNBR$44, 0);
               return target;
           }
       }

       /**
        * True if has "orderNbr" element
        */
       public boolean isSetOrderNbr()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts orderNbr elements; zero means no order number is attached.
               return get_store().count_elements(ORDERNBR$44) != 0;
           }
       }

       /**
        * Sets the "orderNbr" element
        */
       public void setOrderNbr(String orderNbr)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses an existing orderNbr element or appends one, so the text write always has
               // a target.
               target = (SimpleValue)get_store().find_element_user(ORDERNBR$44, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(ORDERNBR$44);
               }
               target.setStringValue(orderNbr);
           }
       }

       /**
        * Sets (as xml) the "orderNbr" element
        */
       public void xsetOrderNbr(XmlString orderNbr)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write into the found or newly added orderNbr element.
               target = (XmlString)get_store().find_element_user(ORDERNBR$44, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(ORDERNBR$44);
               }
               target.set(orderNbr);
           }
       }

       /**
        * Unsets the "orderNbr" element
        */
       public void unsetOrderNbr()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the order number at index 0.
               get_store().remove_element(ORDERNBR$44, 0);
           }
       }

       /**
        * Gets the "customsDeclarationNumber" element
        */
       public String getCustomsDeclarationNumber()
       {
           // Text of the customs declaration number, or null when the element is absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CUSTOMSDECLARATIONNUMBER$46, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "customsDeclarationNumber" element
        */
       public XmlString xgetCustomsDeclarationNumber()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed XmlString element for the declaration number, or null.
               target = (XmlString)get_store().find_element_user(CUSTOMSDECLARATIONNUMBER$46, 0);
               return target;
           }
       }

       /**
        * True if has "customsDeclarationNumber" element
        */
       public boolean isSetCustomsDeclarationNumber()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a customsDeclarationNumber element exists.
               return get_store().count_elements(CUSTOMSDECLARATIONNUMBER$46) != 0;
           }
       }

       /**
        * Sets the "customsDeclarationNumber" element
        */
       public void setCustomsDeclarationNumber(String customsDeclarationNumber)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Find-or-add then write. After unsetCustomsDeclarationNumber, the next call
               // creates the element again.
               target = (SimpleValue)get_store().find_element_user(CUSTOMSDECLARATIONNUMBER$46, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CUSTOMSDECLARATIONNUMBER$46);
               }
               target.setStringValue(customsDeclarationNumber);
           }
       }

       /**
        * Sets (as xml) the "customsDeclarationNumber" element
        */
       public void xsetCustomsDeclarationNumber(XmlString customsDeclarationNumber)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart, assigning from an XmlString.
               target = (XmlString)get_store().find_element_user(CUSTOMSDECLARATIONNUMBER$46, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CUSTOMSDECLARATIONNUMBER$46);
               }
               target.set(customsDeclarationNumber);
           }
       }

       /**
        * Unsets the "customsDeclarationNumber" element
        */
       public void unsetCustomsDeclarationNumber()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the declaration number at index 0.
               get_store().remove_element(CUSTOMSDECLARATIONNUMBER$46, 0);
           }
       }

       /**
        * Gets the "exportRouting" element
        */
       public EdiRouting getExportRouting()
       {
           // Returns the first exportRouting child as an EdiRouting, or null.
           synchronized (monitor())
           {
               check_orphaned();
               EdiRouting target = null;
               target = (EdiRouting)get_store().find_element_user(EXPORTROUTING$48, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "exportRouting" element
        */
       public boolean isSetExportRouting()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts exportRouting children; zero means the getter returns null.
               return get_store().count_elements(EXPORTROUTING$48) != 0;
           }
       }

       /**
        * Sets the "exportRouting" element
        */
       public void setExportRouting(EdiRouting exportRouting)
       {
           // Overwrites or creates the single export routing element.
           generatedSetterHelperImpl(exportRouting, EXPORTROUTING$48, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "exportRouting" element
        */
       public EdiRouting addNewExportRouting()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiRouting target = null;
               // Appends an empty routing for the caller to fill in place. It is visible through
               // the getter only when no routing existed before.
               target = (EdiRouting)get_store().add_element_user(EXPORTROUTING$48);
               return target;
           }
       }

       /**
        * Unsets the "exportRouting" element
        */
       public void unsetExportRouting()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the export routing at index 0.
               get_store().remove_element(EXPORTROUTING$48, 0);
           }
       }

       /**
        * Gets the "grossWeight" element
        */
       public EdiWeight getGrossWeight()
       {
           // Returns the grossWeight child as an EdiWeight, or null. The verified gross mass is a
           // separate element read by its own getter.
           synchronized (monitor())
           {
               check_orphaned();
               EdiWeight target = null;
               target = (EdiWeight)get_store().find_element_user(GROSSWEIGHT$50, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "grossWeight" element
        */
       public boolean isSetGrossWeight()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a grossWeight element exists, independent of verifiedGrossMass.
               return get_store().count_elements(GROSSWEIGHT$50) != 0;
           }
       }

       /**
        * Sets the "grossWeight" element
        */
       public void setGrossWeight(EdiWeight grossWeight)
       {
           // Singleton write for gross weight; this does not touch verifiedGrossMass.
           generatedSetterHelperImpl(grossWeight, GROSSWEIGHT$50, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "grossWeight" element
        */
       public EdiWeight addNewGrossWeight()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiWeight target = null;
               // Appends an empty weight element and returns it already attached.
               target = (EdiWeight)get_store().add_element_user(GROSSWEIGHT$50);
               return target;
           }
       }

       /**
        * Unsets the "grossWeight" element
        */
       public void unsetGrossWeight()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the gross weight at index 0.
               get_store().remove_element(GROSSWEIGHT$50, 0);
           }
       }

       /**
        * Gets the "verifiedGrossMass" element
        */
       public EdiVerifiedGrossMass getVerifiedGrossMass()
       {
           // Returns the verifiedGrossMass child, or null when none is recorded.
           synchronized (monitor())
           {
               check_orphaned();
               EdiVerifiedGrossMass target = null;
               target = (EdiVerifiedGrossMass)get_store().find_element_user(VERIFIEDGROSSMASS$52, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "verifiedGrossMass" element
        */
       public boolean isSetVerifiedGrossMass()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts verifiedGrossMass elements; zero gives false.
               return get_store().count_elements(VERIFIEDGROSSMASS$52) != 0;
           }
       }

       /**
        * Sets the "verifiedGrossMass" element
        */
       public void setVerifiedGrossMass(EdiVerifiedGrossMass verifiedGrossMass)
       {
           // Overwrites or creates the verified gross mass through the singleton helper.
           generatedSetterHelperImpl(verifiedGrossMass, VERIFIEDGROSSMASS$52, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "verifiedGrossMass" element
        */
       public EdiVerifiedGrossMass addNewVerifiedGrossMass()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiVerifiedGrossMass target = null;
               // Appends an empty verified gross mass element for in-place filling.
               target = (EdiVerifiedGrossMass)get_store().add_element_user(VERIFIEDGROSSMASS$52);
               return target;
           }
       }

       /**
        * Unsets the "verifiedGrossMass" element
        */
       public void unsetVerifiedGrossMass()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the verified gross mass at index 0.
               get_store().remove_element(VERIFIEDGROSSMASS$52, 0);
           }
       }

       /**
        * Gets the "oogDimensions" element
        */
       public Dimension getOogDimensions()
       {
           // Returns the oogDimensions child as a Dimension, or null when no dimensions are
           // recorded.
           synchronized (monitor())
           {
               check_orphaned();
               Dimension target = null;
               target = (Dimension)get_store().find_element_user(OOGDIMENSIONS$54, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "oogDimensions" element
        */
       public boolean isSetOogDimensions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when an oogDimensions element exists.
               return get_store().count_elements(OOGDIMENSIONS$54) != 0;
           }
       }

       /**
        * Sets the "oogDimensions" element
        */
       public void setOogDimensions(Dimension oogDimensions)
       {
           // Overwrites or creates the dimensions element at index 0.
           generatedSetterHelperImpl(oogDimensions, OOGDIMENSIONS$54, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "oogDimensions" element
        */
       public Dimension addNewOogDimensions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               Dimension target = null;
               // Appends an empty Dimension element; check isSetOogDimensions first if only one
               // should exist.
               target = (Dimension)get_store().add_element_user(OOGDIMENSIONS$54);
               return target;
           }
       }

       /**
        * Unsets the "oogDimensions" element
        */
       public void unsetOogDimensions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the dimensions element at index 0.
               get_store().remove_element(OOGDIMENSIONS$54, 0);
           }
       }

       /**
        * Gets the "temperature" element
        */
       public Temperature getTemperature()
       {
           // Returns the temperature child, or null when the transaction has none.
           synchronized (monitor())
           {
               check_orphaned();
               Temperature target = null;
               target = (Temperature)get_store().find_element_user(TEMPERATURE$56, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "temperature" element
        */
       public boolean isSetTemperature()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts temperature elements; zero means not set.
               return get_store().count_elements(TEMPERATURE$56) != 0;
           }
       }

       /**
        * Sets the "temperature" element
        */
       public void setTemperature(Temperature temperature)
       {
           // Singleton write for temperature: the first element is overwritten or created.
           generatedSetterHelperImpl(temperature, TEMPERATURE$56, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "temperature" element
        */
       public Temperature addNewTemperature()
       {
           synchronized (monitor())
           {
               check_orphaned();
               Temperature target = null;
               // Appends an empty Temperature element and returns it attached.
               target = (Temperature)get_store().add_element_user(TEMPERATURE$56);
               return target;
           }
       }

       /**
        * Unsets the "temperature" element
        */
       public void unsetTemperature()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the temperature at index 0.
               get_store().remove_element(TEMPERATURE$56, 0);
           }
       }

       /**
        * Gets the "sealNbr1" element
        */
       public String getSealNbr1()
       {
           // Text of sealNbr1, or null. The other three seals are separate elements and are not
           // consulted.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(SEALNBR1$58, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "sealNbr1" element
        */
       public XmlString xgetSealNbr1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Live XmlString for the first seal, or null.
               target = (XmlString)get_store().find_element_user(SEALNBR1$58, 0);
               return target;
           }
       }

       /**
        * True if has "sealNbr1" element
        */
       public boolean isSetSealNbr1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a sealNbr1 element exists; seals 2 to 4 are counted by their own
               // methods.
               return get_store().count_elements(SEALNBR1$58) != 0;
           }
       }

       /**
        * Sets the "sealNbr1" element
        */
       public void setSealNbr1(String sealNbr1)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Find-or-add before writing. Setting seal 1 on a transaction with no seals creates
               // only sealNbr1, and seals 2 to 4 stay absent.
               target = (SimpleValue)get_store().find_element_user(SEALNBR1$58, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(SEALNBR1$58);
               }
               target.setStringValue(sealNbr1);
           }
       }

       /**
        * Sets (as xml) the "sealNbr1" element
        */
       public void xsetSealNbr1(XmlString sealNbr1)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write into the found or created sealNbr1 element.
               target = (XmlString)get_store().find_element_user(SEALNBR1$58, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(SEALNBR1$58);
               }
               target.set(sealNbr1);
           }
       }

       /**
        * Unsets the "sealNbr1" element
        */
       public void unsetSealNbr1()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes sealNbr1 only; the other seal elements are unaffected.
               get_store().remove_element(SEALNBR1$58, 0);
           }
       }

       /**
        * Gets the "sealNbr2" element
        */
       public String getSealNbr2()
       {
           // Text of sealNbr2 at index 0, or null.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(SEALNBR2$60, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "sealNbr2" element
        */
       public XmlString xgetSealNbr2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element for the second seal, or null.
               target = (XmlString)get_store().find_element_user(SEALNBR2$60, 0);
               return target;
           }
       }

       /**
        * True if has "sealNbr2" element
        */
       public boolean isSetSealNbr2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts sealNbr2 elements.
               return get_store().count_elements(SEALNBR2$60) != 0;
           }
       }

       /**
        * Sets the "sealNbr2" element
        */
       public void setSealNbr2(String sealNbr2)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses the existing sealNbr2 element or appends one, then writes the text.
               target = (SimpleValue)get_store().find_element_user(SEALNBR2$60, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(SEALNBR2$60);
               }
               target.setStringValue(sealNbr2);
           }
       }

       /**
        * Sets (as xml) the "sealNbr2" element
        */
       public void xsetSealNbr2(XmlString sealNbr2)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart for the second seal.
               target = (XmlString)get_store().find_element_user(SEALNBR2$60, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(SEALNBR2$60);
               }
               target.set(sealNbr2);
           }
       }

       /**
        * Unsets the "sealNbr2" element
        */
       public void unsetSealNbr2()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes sealNbr2 at index 0.
               get_store().remove_element(SEALNBR2$60, 0);
           }
       }

       /**
        * Gets the "sealNbr3" element
        */
       public String getSealNbr3()
       {
           // Text of sealNbr3, or null when absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(SEALNBR3$62, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "sealNbr3" element
        */
       public XmlString xgetSealNbr3()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element for the third seal, or null.
               target = (XmlString)get_store().find_element_user(SEALNBR3$62, 0);
               return target;
           }
       }

       /**
        * True if has "sealNbr3" element
        */
       public boolean isSetSealNbr3()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a sealNbr3 element exists.
               return get_store().count_elements(SEALNBR3$62) != 0;
           }
       }

       /**
        * Sets the "sealNbr3" element
        */
       public void setSealNbr3(String sealNbr3)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Find-or-add then write, as for the other seals.
               target = (SimpleValue)get_store().find_element_user(SEALNBR3$62, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(SEALNBR3$62);
               }
               target.setStringValue(sealNbr3);
           }
       }

       /**
        * Sets (as xml) the "sealNbr3" element
        */
       public void xsetSealNbr3(XmlString sealNbr3)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write for the third seal.
               target = (XmlString)get_store().find_element_user(SEALNBR3$62, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(SEALNBR3$62);
               }
               target.set(sealNbr3);
           }
       }

       /**
        * Unsets the "sealNbr3" element
        */
       public void unsetSealNbr3()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes sealNbr3 at index 0.
               get_store().remove_element(SEALNBR3$62, 0);
           }
       }

       /**
        * Gets the "sealNbr4" element
        */
       public String getSealNbr4()
       {
           // Text of sealNbr4, or null when absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(SEALNBR4$64, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "sealNbr4" element
        */
       public XmlString xgetSealNbr4()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element for the fourth seal, or null.
               target = (XmlString)get_store().find_element_user(SEALNBR4$64, 0);
               return target;
           }
       }

       /**
        * True if has "sealNbr4" element
        */
       public boolean isSetSealNbr4()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts sealNbr4 elements; zero gives false.
               return get_store().count_elements(SEALNBR4$64) != 0;
           }
       }

       /**
        * Sets the "sealNbr4" element
        */
       public void setSealNbr4(String sealNbr4)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses or appends the sealNbr4 element, then sets its text.
               target = (SimpleValue)get_store().find_element_user(SEALNBR4$64, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(SEALNBR4$64);
               }
               target.setStringValue(sealNbr4);
           }
       }

       /**
        * Sets (as xml) the "sealNbr4" element
        */
       public void xsetSealNbr4(XmlString sealNbr4)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed write for the fourth seal.
               target = (XmlString)get_store().find_element_user(SEALNBR4$64, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(SEALNBR4$64);
               }
               target.set(sealNbr4);
           }
       }

       /**
        * Unsets the "sealNbr4" element
        */
       public void unsetSealNbr4()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes sealNbr4 at index 0.
               get_store().remove_element(SEALNBR4$64, 0);
           }
       }

       /**
        * Gets the "ediCommodity" element
        */
       public EdiCommodity getEdiCommodity()
       {
           // Returns the first ediCommodity child, or null when no commodity is recorded.
           synchronized (monitor())
           {
               check_orphaned();
               EdiCommodity target = null;
               target = (EdiCommodity)get_store().find_element_user(EDICOMMODITY$66, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediCommodity" element
        */
       public boolean isSetEdiCommodity()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts ediCommodity children; zero means the getter returns null.
               return get_store().count_elements(EDICOMMODITY$66) != 0;
           }
       }

       /**
        * Sets the "ediCommodity" element
        */
       public void setEdiCommodity(EdiCommodity ediCommodity)
       {
           // Overwrites or creates the commodity element at index 0.
           generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$66, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediCommodity" element
        */
       public EdiCommodity addNewEdiCommodity()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiCommodity target = null;
               // Appends an empty commodity element to be filled in place.
               target = (EdiCommodity)get_store().add_element_user(EDICOMMODITY$66);
               return target;
           }
       }

       /**
        * Unsets the "ediCommodity" element
        */
       public void unsetEdiCommodity()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the commodity at index 0.
               get_store().remove_element(EDICOMMODITY$66, 0);
           }
       }

       /**
        * Gets a live List view of the "ediHazard" elements
        */
       public List<EdiHazard> getEdiHazardList()
       {
           // A view with no fields of its own: every call re-enters the outer accessors, so reads
           // reflect the current store and changes made through the view go straight into the
           // document.
           final class EdiHazardList extends AbstractList<EdiHazard>
           {
               @Override
               public EdiHazard get(int i)
               {
                   // Delegates to the index accessor, which throws IndexOutOfBoundsException for
                   // an index with no hazard, as the List contract for get requires.
                   return LoadlistTransactionImpl.this.getEdiHazardArray(i);
               }

               @Override
               public EdiHazard set(int i, EdiHazard ediHazard)
               {
                   // The element at i is fetched before the write so that it can be returned, as
                   // List.set requires. The same fetch throws for a bad index before anything is
                   // written.
                   EdiHazard old = LoadlistTransactionImpl.this.getEdiHazardArray(i);
                   LoadlistTransactionImpl.this.setEdiHazardArray(i, ediHazard);
                   return old;
               }

               @Override
               public void add(int i, EdiHazard ediHazard)
               {
                   // insertNewEdiHazard places an empty hazard at position i and shifts later ones
                   // up by one; set then fills it. For example, adding at 0 to [A, B] gives [new,
                   // A, B].
                   LoadlistTransactionImpl.this.insertNewEdiHazard(i).set(ediHazard);
               }

               @Override
               public EdiHazard remove(int i)
               {
                   // Fetches before removing so the removed hazard object can be returned. The
                   // index check in getEdiHazardArray also makes an out-of-range remove throw
                   // before the store is changed.
                   EdiHazard old = LoadlistTransactionImpl.this.getEdiHazardArray(i);
                   LoadlistTransactionImpl.this.removeEdiHazard(i);
                   return old;
               }

               @Override
               public int size()
               {
                   // size is recounted on every call, and AbstractList builds its iterator on size
                   // and get, so a view obtained earlier still tracks later additions and
                   // removals.
                   return LoadlistTransactionImpl.this.sizeOfEdiHazardArray();
               }
           }

           // Only creating the view is locked. Each later list call locks separately through the
           // methods it delegates to, so a sequence of list operations is not atomic as a whole.
           synchronized (monitor())
           {
               check_orphaned();
               return new EdiHazardList();
           }
       }

       /**
        * Gets array of all "ediHazard" elements
        */
       @Deprecated
       public EdiHazard[] getEdiHazardArray()
       {
           // Returns a snapshot. The array's length and membership are fixed when it is filled, so
           // later adds or removals do not change it, unlike getEdiHazardList.
           synchronized (monitor())
           {
               check_orphaned();
               List targetList = new ArrayList();
               // find_all_element_users collects every hazard child, in the store's order, into
               // the raw list.
               get_store().find_all_element_users(EDIHAZARD$68, targetList);
               // Sizing the array to the list length lets toArray fill it in place. With no
               // hazards the result is an empty array, not null.
               EdiHazard[] result = new EdiHazard[targetList.size()];
               targetList.toArray(result);
               return result;
           }
       }

       /**
        * Gets ith "ediHazard" element
        */
       public EdiHazard getEdiHazardArray(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiHazard target = null;
               // Unlike the singleton getters, a missing entry is an error here. With two hazards,
               // index 2 finds nothing and throws IndexOutOfBoundsException.
               target = (EdiHazard)get_store().find_element_user(EDIHAZARD$68, i);
               if (target == null)
               {
                   throw new IndexOutOfBoundsException();
               }
               return target;
           }
       }

       /**
        * Returns number of "ediHazard" element
        */
       public int sizeOfEdiHazardArray()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // The count that the list view's size relies on; valid indexes run from 0 to this
               // value minus one.
               return get_store().count_elements(EDIHAZARD$68);
           }
       }

       /**
        * Sets array of all "ediHazard" element
        */
       public void setEdiHazardArray(EdiHazard[] ediHazardArray)
       {
           // Checks for orphaning up front, then the base-class arraySetterHelper replaces the
           // whole run of hazard children with the array's entries.
           check_orphaned();
           arraySetterHelper(ediHazardArray, EDIHAZARD$68);
       }

       /**
        * Sets ith "ediHazard" element
        */
       public void setEdiHazardArray(int i, EdiHazard ediHazard)
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiHazard target = null;
               // Overwrites an existing entry only and does not append. Setting index 3 when three
               // hazards exist throws instead of growing the run.
               target = (EdiHazard)get_store().find_element_user(EDIHAZARD$68, i);
               if (target == null)
               {
                   throw new IndexOutOfBoundsException();
               }
               target.set(ediHazard);
           }
       }

       /**
        * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
        */
       public EdiHazard insertNewEdiHazard(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiHazard target = null;
               // insert_element_user puts the new empty hazard at position i and moves the
               // previous occupant, and everything after it, one place later.
               target = (EdiHazard)get_store().insert_element_user(EDIHAZARD$68, i);
               return target;
           }
       }

       /**
        * Appends and returns a new empty value (as xml) as the last "ediHazard" element
        */
       public EdiHazard addNewEdiHazard()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiHazard target = null;
               // Appends after the last hazard. The new entry's index equals the size before the
               // call, for example 2 when two hazards already exist.
               target = (EdiHazard)get_store().add_element_user(EDIHAZARD$68);
               return target;
           }
       }

       /**
        * Removes the ith "ediHazard" element
        */
       public void removeEdiHazard(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the child at index i, so every later hazard moves down one index. A loop
               // that removes several entries should run from the highest index down.
               get_store().remove_element(EDIHAZARD$68, i);
           }
       }

       /**
        * Gets the "ediFlexFields" element
        */
       public EdiFlexFields getEdiFlexFields()
       {
           // Returns the first ediFlexFields child, or null when no flex fields are attached.
           synchronized (monitor())
           {
               check_orphaned();
               EdiFlexFields target = null;
               target = (EdiFlexFields)get_store().find_element_user(EDIFLEXFIELDS$70, 0);
               if (target == null)
               {
                   return null;
               }
               return target;
           }
       }

       /**
        * True if has "ediFlexFields" element
        */
       public boolean isSetEdiFlexFields()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Counts ediFlexFields children; zero gives false.
               return get_store().count_elements(EDIFLEXFIELDS$70) != 0;
           }
       }

       /**
        * Sets the "ediFlexFields" element
        */
       public void setEdiFlexFields(EdiFlexFields ediFlexFields)
       {
           // Overwrites or creates the flex-fields element at index 0.
           generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$70, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
       }

       /**
        * Appends and returns a new empty "ediFlexFields" element
        */
       public EdiFlexFields addNewEdiFlexFields()
       {
           synchronized (monitor())
           {
               check_orphaned();
               EdiFlexFields target = null;
               // Appends an empty EdiFlexFields element and returns it attached.
               target = (EdiFlexFields)get_store().add_element_user(EDIFLEXFIELDS$70);
               return target;
           }
       }

       /**
        * Unsets the "ediFlexFields" element
        */
       public void unsetEdiFlexFields()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the flex-fields element at index 0.
               get_store().remove_element(EDIFLEXFIELDS$70, 0);
           }
       }

       /**
        * Gets the "containerHandlingInstructions" element
        */
       public String getContainerHandlingInstructions()
       {
           // Text of the handling instructions element, or null when it is absent.
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               target = (SimpleValue)get_store().find_element_user(CONTAINERHANDLINGINSTRUCTIONS$72, 0);
               if (target == null)
               {
                   return null;
               }
               return target.getStringValue();
           }
       }

       /**
        * Gets (as xml) the "containerHandlingInstructions" element
        */
       public XmlString xgetContainerHandlingInstructions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // XmlString element holding the handling instructions, or null.
               target = (XmlString)get_store().find_element_user(CONTAINERHANDLINGINSTRUCTIONS$72, 0);
               return target;
           }
       }

       /**
        * True if has "containerHandlingInstructions" element
        */
       public boolean isSetContainerHandlingInstructions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // True when a containerHandlingInstructions element exists.
               return get_store().count_elements(CONTAINERHANDLINGINSTRUCTIONS$72) != 0;
           }
       }

       /**
        * Sets the "containerHandlingInstructions" element
        */
       public void setContainerHandlingInstructions(String containerHandlingInstructions)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SimpleValue target = null;
               // Reuses the existing element or appends one, so the text write always has a
               // target; a second call replaces the text.
               target = (SimpleValue)get_store().find_element_user(CONTAINERHANDLINGINSTRUCTIONS$72, 0);
               if (target == null)
               {
                   target = (SimpleValue)get_store().add_element_user(CONTAINERHANDLINGINSTRUCTIONS$72);
               }
               target.setStringValue(containerHandlingInstructions);
           }
       }

       /**
        * Sets (as xml) the "containerHandlingInstructions" element
        */
       public void xsetContainerHandlingInstructions(XmlString containerHandlingInstructions)
       {
           synchronized (monitor())
           {
               check_orphaned();
               XmlString target = null;
               // Typed counterpart, assigning from an XmlString.
               target = (XmlString)get_store().find_element_user(CONTAINERHANDLINGINSTRUCTIONS$72, 0);
               if (target == null)
               {
                   target = (XmlString)get_store().add_element_user(CONTAINERHANDLINGINSTRUCTIONS$72);
               }
               target.set(containerHandlingInstructions);
           }
       }

       /**
        * Unsets the "containerHandlingInstructions" element
        */

       public void unsetContainerHandlingInstructions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes the handling instructions at index 0.
               get_store().remove_element(CONTAINERHANDLINGINSTRUCTIONS$72, 0);
           }
       }

       /**
        * Gets a live List view of the "containerSpecialStowInstructions" elements
        */
       public List<SpecialStowInstruction> getContainerSpecialStowInstructionsList()
       {
           // Live view over the stow-instruction children, built like the hazard view. It holds no
           // copy, so each call reads or edits the store through the outer accessors.
           final class ContainerSpecialStowInstructionsList extends AbstractList<SpecialStowInstruction>
           {
               @Override
               public SpecialStowInstruction get(int i)
               {
                   // Out-of-range indexes throw IndexOutOfBoundsException from the index accessor,
                   // which matches List.get.
                   return LoadlistTransactionImpl.this.getContainerSpecialStowInstructionsArray(i);
               }

               @Override
               public SpecialStowInstruction set(int i, SpecialStowInstruction containerSpecialStowInstructions)
               {
                   // The current entry is read first, both to return it and to fail on a bad index
                   // before the overwrite.
                   SpecialStowInstruction old = LoadlistTransactionImpl.this.getContainerSpecialStowInstructionsArray(i);
                   LoadlistTransactionImpl.this.setContainerSpecialStowInstructionsArray(i, containerSpecialStowInstructions);
                   return old;
               }

               @Override
               public void add(int i, SpecialStowInstruction containerSpecialStowInstructions)
               {
                   // Inserts an empty instruction at i, pushing later ones back by one, then
                   // assigns the given value. For example, adding at 1 to [A, B] gives [A, new,
                   // B].
                   LoadlistTransactionImpl.this.insertNewContainerSpecialStowInstructions(i).set(containerSpecialStowInstructions);
               }

               @Override
               public SpecialStowInstruction remove(int i)
               {
                   // Reading before removal makes an invalid index throw without changing the
                   // document, and supplies the return value.
                   SpecialStowInstruction old = LoadlistTransactionImpl.this.getContainerSpecialStowInstructionsArray(i);
                   LoadlistTransactionImpl.this.removeContainerSpecialStowInstructions(i);
                   return old;
               }

               @Override
               public int size()
               {
                   // Counted fresh on each call, so iteration through AbstractList sees the
                   // current number of stow instructions.
                   return LoadlistTransactionImpl.this.sizeOfContainerSpecialStowInstructionsArray();
               }
           }

           // Only building the view takes the lock; each delegated call locks on its own.
           synchronized (monitor())
           {
               check_orphaned();
               return new ContainerSpecialStowInstructionsList();
           }
       }

       /**
        * Gets array of all "containerSpecialStowInstructions" elements
        */
       @Deprecated
       public SpecialStowInstruction[] getContainerSpecialStowInstructionsArray()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Snapshot of all stow instructions: later changes to the document do not resize or
               // reorder this array.
               List targetList = new ArrayList();
               get_store().find_all_element_users(CONTAINERSPECIALSTOWINSTRUCTIONS$74, targetList);
               // An exactly sized array is filled by toArray. With no stow instructions the result
               // is an empty array.
               SpecialStowInstruction[] result = new SpecialStowInstruction[targetList.size()];
               targetList.toArray(result);
               return result;
           }
       }

       /**
        * Gets ith "containerSpecialStowInstructions" element
        */
       public SpecialStowInstruction getContainerSpecialStowInstructionsArray(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SpecialStowInstruction target = null;
               // A null lookup means no entry at i. For example, with one instruction, index 1
               // throws IndexOutOfBoundsException.
               target = (SpecialStowInstruction)get_store().find_element_user(CONTAINERSPECIALSTOWINSTRUCTIONS$74, i);
               if (target == null)
               {
                   throw new IndexOutOfBoundsException();
               }
               return target;
           }
       }

       /**
        * Returns number of "containerSpecialStowInstructions" element
        */
       public int sizeOfContainerSpecialStowInstructionsArray()
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Number of stow-instruction children; valid indexes are 0 up to this count minus
               // one.
               return get_store().count_elements(CONTAINERSPECIALSTOWINSTRUCTIONS$74);
           }
       }

       /**
        * Sets array of all "containerSpecialStowInstructions" element
        */
       public void setContainerSpecialStowInstructionsArray(SpecialStowInstruction[] containerSpecialStowInstructionsArray)
       {
           // Checks for orphaning, then replaces every stow-instruction child with the array's
           // entries through the base-class helper.
           check_orphaned();
           arraySetterHelper(containerSpecialStowInstructionsArray, CONTAINERSPECIALSTOWINSTRUCTIONS$74);
       }

       /**
        * Sets ith "containerSpecialStowInstructions" element
        */
       public void setContainerSpecialStowInstructionsArray(int i, SpecialStowInstruction containerSpecialStowInstructions)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SpecialStowInstruction target = null;
               // Writes only into an existing entry; an index equal to the current count throws
               // instead of appending.
               target = (SpecialStowInstruction)get_store().find_element_user(CONTAINERSPECIALSTOWINSTRUCTIONS$74, i);
               if (target == null)
               {
                   throw new IndexOutOfBoundsException();
               }
               target.set(containerSpecialStowInstructions);
           }
       }

       /**
        * Inserts and returns a new empty value (as xml) as the ith "containerSpecialStowInstructions" element
        */
       public SpecialStowInstruction insertNewContainerSpecialStowInstructions(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               SpecialStowInstruction target = null;
               // The new empty instruction takes position i, and the former entry at i and all
               // after it move one place later.
               target = (SpecialStowInstruction)get_store().insert_element_user(CONTAINERSPECIALSTOWINSTRUCTIONS$74, i);
               return target;
           }
       }

       /**
        * Appends and returns a new empty value (as xml) as the last "containerSpecialStowInstructions" element
        */
       public SpecialStowInstruction addNewContainerSpecialStowInstructions()
       {
           synchronized (monitor())
           {
               check_orphaned();
               SpecialStowInstruction target = null;
               // Appends after the last instruction; its index equals the count before the call.
               target = (SpecialStowInstruction)get_store().add_element_user(CONTAINERSPECIALSTOWINSTRUCTIONS$74);
               return target;
           }
       }

       /**
        * Removes the ith "containerSpecialStowInstructions" element
        */
       public void removeContainerSpecialStowInstructions(int i)
       {
           synchronized (monitor())
           {
               check_orphaned();
               // Removes entry i, shifting later instructions down by one. Remove from the highest
               // index first when deleting several.
               get_store().remove_element(CONTAINERSPECIALSTOWINSTRUCTIONS$74, i);
           }
       }
   }
}
