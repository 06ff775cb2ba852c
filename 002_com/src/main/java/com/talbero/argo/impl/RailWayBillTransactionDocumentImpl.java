/*
 * Binds the railWayBillTransaction XML element and its nested content to typed Java accessors on
 * top of the XmlBeans store. The outer document type holds the root transaction element. The
 * nested transaction type reads and writes its child elements by qualified name and keeps two
 * string values as attributes. The innermost container type holds single container and commodity
 * children plus repeated equipment and hazard children, exposed both through indexed methods and
 * through live List views. The content is reached through get_store() on each call rather than
 * through fields, and almost every accessor runs under the monitor() lock after checking that the
 * object is still attached.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.EdiWayBill;
import com.talbero.argo.RailRoad;
import com.talbero.argo.RailWayBillTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Typed wrapper for the document node whose child is the railWayBillTransaction element; content
 * is reached through get_store(), and the only field is the name constant.
 */
public class RailWayBillTransactionDocumentImpl extends XmlComplexContentImpl implements RailWayBillTransactionDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * Qualified name used as the key for every store lookup of the root element; namespace and
	 * local part must both match the schema, or find and add calls address a different element.
	 */
	private static final QName RAILWAYBILLTRANSACTION$0 = new QName("http://www.talbero.com/argo", "railWayBillTransaction");
	
	/**
	 * Created with the schema type it represents; sType decides which child names and value types
	 * the store accepts.
	 */
	public RailWayBillTransactionDocumentImpl(SchemaType sType) {
		super(sType);
	}


	@Override
	public RailWayBillTransactionDocument.RailWayBillTransaction getRailWayBillTransaction() {
		// Locking on monitor() serializes this call with every other accessor that shares the same
		// store, and check_orphaned() stops the call on an object already detached from its
		// document.
		synchronized (monitor()) {
            check_orphaned();
            RailWayBillTransactionDocument.RailWayBillTransaction target = null;
            // Asks for the first occurrence, index 0, of the root element; a document without one
            // yields null rather than an exception.
            target = (RailWayBillTransactionDocument.RailWayBillTransaction) get_store().find_element_user(RAILWAYBILLTRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
	}

	@Override
	public void setRailWayBillTransaction(RailWayBillTransactionDocument.RailWayBillTransaction arg0) {
		// Writes arg0 into the root element at index 0 through the base class helper; the same
		// index and mode argument are passed by every single-valued setter in this document.
		generatedSetterHelperImpl(arg0, RAILWAYBILLTRANSACTION$0, 0, (short)1);
		
	}

	@Override
	public RailWayBillTransactionDocument.RailWayBillTransaction addNewRailWayBillTransaction() {
		synchronized (monitor()) {
            check_orphaned();
            RailWayBillTransactionDocument.RailWayBillTransaction target = null;
            // Appends a fresh empty root element and returns the live store object for the caller
            // to fill in place; on a document that already has a root this adds a second one, and
            // the getter still returns only the first.
            target = (RailWayBillTransactionDocument.RailWayBillTransaction)get_store().add_element_user(RAILWAYBILLTRANSACTION$0);
            return target;
        }
	}

	
	/**
	 * Typed view of the transaction element: inherited members come from BasetransactionImpl, and
	 * this class adds named child elements plus the blNbr and bookingNbr attributes.
	 */
	public static class RailWayBillTransactionImpl extends BasetransactionImpl implements  RailWayBillTransactionDocument.RailWayBillTransaction {

		
		private static final long serialVersionUID = 1L;
		/**
		 * Element and attribute names used as store keys; the dollar suffixes only keep the
		 * constant names distinct, and the index actually passed to lookups is a separate
		 * argument.
		 */
		private static final QName FACILITY$0 = new QName("http://www.talbero.com/argo", "facility");
		private static final QName EDIWAYBILL$2 = new QName("http://www.talbero.com/argo", "ediWayBill");
		private static final QName EDIRAILWAYBILLCONTAINER$4 = new QName("http://www.talbero.com/argo", "ediRailWayBillContainer");
		private static final QName EDIRAILROAD$6 = new QName("http://www.talbero.com/argo", "ediRailRoad");
		private static final QName EDISECONDARYRAILROAD$8 = new QName("http://www.talbero.com/argo", "ediSecondaryRailRoad");
		private static final QName EDIVESSELVISIT$10 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
		private static final QName VESSELCALLFACILITY$12 = new QName("http://www.talbero.com/argo", "vesselCallFacility");
		private static final QName EDIFLEXFIELDS$14 = new QName("http://www.talbero.com/argo", "ediFlexFields");
		/**
		 * blNbr and bookingNbr are accessed with the attribute calls below, so they live as
		 * attributes of the transaction element, not as child elements.
		 */
		private static final QName BLNBR$16 = new QName("http://www.talbero.com/argo", "blNbr");
		private static final QName BOOKINGNBR$17 = new QName("http://www.talbero.com/argo", "bookingNbr");
		
		public RailWayBillTransactionImpl(SchemaType sType) {
			super(sType);
		}

		
		@Override
		public EdiFacility getFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFacility target = null;
	            // Returns the first facility child as the live store object, so changes made
	            // through it go straight into the document; null when no facility child exists.
	            target = (EdiFacility) get_store().find_element_user(FACILITY$0, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            // Presence is a count test, so it stays true while at least one facility child
	            // remains, even after an unset that removed only the first.
	            return get_store().count_elements(FACILITY$0) != 0;
	        }
		}

		@Override
		public void setFacility(EdiFacility arg0) {
			// Writes the first facility child, using the same index 0 and helper mode as the root
			// setter.
			generatedSetterHelperImpl(arg0, FACILITY$0, 0, (short)1);
			
		}

		@Override
		public EdiFacility addNewFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFacility target = null;
	            // Appends rather than replaces: after two calls the store holds two facility
	            // children, and getFacility() returns the one added first.
	            target = (EdiFacility)get_store().add_element_user(FACILITY$0);
	            return target;
	        }
		}

		@Override
		public void unsetFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            // Removes only the child at index 0; with two facility children present, one
	            // remains and isSetFacility() stays true.
	            get_store().remove_element(FACILITY$0, 0);
	        }
			
		}

		/**
		 * The waybill accessors follow the facility pattern under EDIWAYBILL$2: first-occurrence
		 * get, count-based presence, index 0 set, append on addNew and removal of index 0 on
		 * unset.
		 */
		@Override
		public EdiWayBill getEdiWayBill() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiWayBill target = null;
	            target = (EdiWayBill) get_store().find_element_user(EDIWAYBILL$2, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetEdiWayBill() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(EDIWAYBILL$2) != 0;
	        }
		}

		@Override
		public void setEdiWayBill(EdiWayBill arg0) {
			generatedSetterHelperImpl(arg0, EDIWAYBILL$2, 0, (short)1);
			
		}

		@Override
		public EdiWayBill addNewEdiWayBill() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiWayBill target = null;
	            target = (EdiWayBill)get_store().add_element_user(EDIWAYBILL$2);
	            return target;
	        }
		}

		@Override
		public void unsetEdiWayBill() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(EDIWAYBILL$2, 0);
	        }
			
		}

		/**
		 * Returns the nested container element, whose equipment and hazard sequences are handled
		 * by EdiRailWayBillContainerImpl below; null when absent.
		 */
		@Override
		public EdiRailWayBillContainer getEdiRailWayBillContainer() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiRailWayBillContainer target = null;
	            target = (EdiRailWayBillContainer) get_store().find_element_user(EDIRAILWAYBILLCONTAINER$4, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public void setEdiRailWayBillContainer(EdiRailWayBillContainer arg0) {
			generatedSetterHelperImpl(arg0, EDIRAILWAYBILLCONTAINER$4, 0, (short)1);
			
		}

		@Override
		public EdiRailWayBillContainer addNewEdiRailWayBillContainer() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiRailWayBillContainer target = null;
	            target = (EdiRailWayBillContainer)get_store().add_element_user(EDIRAILWAYBILLCONTAINER$4);
	            return target;
	        }
		}

		/**
		 * Primary railroad; it shares the RailRoad type with the secondary railroad, but the two
		 * use separate element names, so writing or removing one never touches the other.
		 */
		@Override
		public RailRoad getEdiRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            RailRoad target = null;
	            target = (RailRoad) get_store().find_element_user(EDIRAILROAD$6, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetEdiRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(EDIRAILROAD$6) != 0;
	        }
		}

		@Override
		public void setEdiRailRoad(RailRoad arg0) {
			generatedSetterHelperImpl(arg0, EDIRAILROAD$6, 0, (short)1);
			
		}

		@Override
		public RailRoad addNewEdiRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            RailRoad target = null;
	            target = (RailRoad)get_store().add_element_user(EDIRAILROAD$6);
	            return target;
	        }
		}

		@Override
		public void unsetEdiRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(EDIRAILROAD$6, 0);
	        }
			
		}

		/**
		 * Looks up EDISECONDARYRAILROAD$8 independently of the primary railroad; either may be
		 * present without the other.
		 */
		@Override
		public RailRoad getEdiSecondaryRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            RailRoad target = null;
	            target = (RailRoad) get_store().find_element_user(EDISECONDARYRAILROAD$8, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetEdiSecondaryRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(EDISECONDARYRAILROAD$8) != 0;
	        }
		}

		@Override
		public void setEdiSecondaryRailRoad(RailRoad arg0) {
			generatedSetterHelperImpl(arg0, EDISECONDARYRAILROAD$8, 0, (short)1);
			
		}

		@Override
		public RailRoad addNewEdiSecondaryRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            RailRoad target = null;
	            target = (RailRoad)get_store().add_element_user(EDISECONDARYRAILROAD$8);
	            return target;
	        }
		}

		@Override
		public void unsetEdiSecondaryRailRoad() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(EDISECONDARYRAILROAD$8, 0);
	        }
			
		}

		/**
		 * Vessel visit child under EDIVESSELVISIT$10, following the same first-occurrence rule as
		 * the other single children.
		 */
		@Override
		public EdiVesselVisit getEdiVesselVisit() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiVesselVisit target = null;
	            target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$10, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetEdiVesselVisit() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(EDIVESSELVISIT$10) != 0;
	        }
		}

		@Override
		public void setEdiVesselVisit(EdiVesselVisit arg0) {
			generatedSetterHelperImpl(arg0, EDIVESSELVISIT$10, 0, (short)1);
			
		}

		@Override
		public EdiVesselVisit addNewEdiVesselVisit() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiVesselVisit target = null;
	            target = (EdiVesselVisit)get_store().add_element_user(EDIVESSELVISIT$10);
	            return target;
	        }
		}

		@Override
		public void unsetEdiVesselVisit() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(EDIVESSELVISIT$10, 0);
	        }
		}

		/**
		 * Same EdiFacility type as getFacility() but a different element name, so the facility and
		 * the vessel call facility are stored, tested and removed independently.
		 */
		@Override
		public EdiFacility getVesselCallFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFacility target = null;
	            target = (EdiFacility) get_store().find_element_user(VESSELCALLFACILITY$12, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetVesselCallFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(VESSELCALLFACILITY$12) != 0;
	        }
		}

		@Override
		public void setVesselCallFacility(EdiFacility arg0) {
			generatedSetterHelperImpl(arg0, VESSELCALLFACILITY$12, 0, (short)1);
			
		}

		@Override
		public EdiFacility addNewVesselCallFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFacility target = null;
	            target = (EdiFacility)get_store().add_element_user(VESSELCALLFACILITY$12);
	            return target;
	        }
		}

		@Override
		public void unsetVesselCallFacility() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(VESSELCALLFACILITY$12, 0);
	        }
			
		}

		/**
		 * Flex fields child, read as the first occurrence under EDIFLEXFIELDS$14 and null when
		 * absent.
		 */
		@Override
		public EdiFlexFields getEdiFlexFields() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFlexFields target = null;
	            target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$14, 0);
	            if (target == null) {
	                return null;
	            }
	            return target;
	        }
		}

		@Override
		public boolean isSetEdiFlexFields() {
			synchronized (monitor()) {
	            check_orphaned();
	            return get_store().count_elements(EDIFLEXFIELDS$14) != 0;
	        }
		}

		@Override
		public void setEdiFlexFields(EdiFlexFields arg0) {
			generatedSetterHelperImpl(arg0, EDIFLEXFIELDS$14, 0, (short)1);
			
		}

		@Override
		public EdiFlexFields addNewEdiFlexFields() {
			synchronized (monitor()) {
	            check_orphaned();
	            EdiFlexFields target = null;
	            target = (EdiFlexFields)get_store().add_element_user(EDIFLEXFIELDS$14);
	            return target;
	        }
		}

		@Override
		public void unsetEdiFlexFields() {
			synchronized (monitor()) {
	            check_orphaned();
	            get_store().remove_element(EDIFLEXFIELDS$14, 0);
	        }
			
		}

		@Override
		public String getBlNbr() {
			synchronized (monitor()) {
	            check_orphaned();
	            SimpleValue target = null;
	            // No index is passed because an attribute name occurs at most once on an element;
	            // an absent attribute returns null, while a present one returns its text, which
	            // may be empty.
	            target = (SimpleValue)get_store().find_attribute_user(BLNBR$16);
	            if (target == null) {
	                return null;
	            }
	            return target.getStringValue();
	        }
		}

		@Override
		public XmlString xgetBlNbr() {
			synchronized (monitor()) {
	            check_orphaned();
	            XmlString target = null;
	            // Returns the schema-typed XmlString for the attribute, live against the store, or
	            // null when the attribute is absent.
	            target = (XmlString)get_store().find_attribute_user(BLNBR$16);
	            return target;
	        }
		}

		@Override
		public boolean isSetBlNbr() {
			synchronized (monitor()) {
	            check_orphaned();
	            // Presence is a non-null lookup rather than a count, since the attribute appears
	            // at most once.
	            return get_store().find_attribute_user(BLNBR$16) != null;
	        }
		}

		@Override
		public void setBlNbr(String arg0) {
			synchronized (monitor()) {
	            check_orphaned();
	            SimpleValue target = null;
	            // Find-or-create: the first call adds the attribute and later calls overwrite it,
	            // so two calls with different values leave one blNbr holding the second value.
	            target = (SimpleValue)get_store().find_attribute_user(BLNBR$16);
	            if (target == null) {
	                target = (SimpleValue)get_store().add_attribute_user(BLNBR$16);
	            }
	            target.setStringValue(arg0);
	        }
			
		}

		@Override
		public void xsetBlNbr(XmlString arg0) {
			synchronized (monitor()) {
	            check_orphaned();
	            XmlString target = null;
	            // Same find-or-create order as setBlNbr(), but assigns from an XmlString through
	            // the typed set call.
	            target = (XmlString)get_store().find_attribute_user(BLNBR$16);
	            if (target == null) {
	                target = (XmlString)get_store().add_attribute_user(BLNBR$16);
	            }
	            target.set(arg0);
	        }
			
		}

		@Override
		public void unsetBlNbr() {
			synchronized (monitor()) {
	            check_orphaned();
	            // After this, getBlNbr() and xgetBlNbr() return null and isSetBlNbr() is false
	            // until a setter recreates the attribute.
	            get_store().remove_attribute(BLNBR$16);
	        }
			
		}

		/**
		 * Booking number mirrors blNbr under BOOKINGNBR$17: null when the attribute is absent,
		 * otherwise its text.
		 */
		@Override
		public String getBookingNbr() {
			synchronized (monitor()) {
	            check_orphaned();
	            SimpleValue target = null;
	            target = (SimpleValue)get_store().find_attribute_user(BOOKINGNBR$17);
	            if (target == null) {
	                return null;
	            }
	            return target.getStringValue();
	        }
		}

		@Override
		public XmlString xgetBookingNbr() {
			 synchronized (monitor()) {
		            check_orphaned();
		            XmlString target = null;
		            target = (XmlString)get_store().find_attribute_user(BOOKINGNBR$17);
		            return target;
		        }
		}

		@Override
		public boolean isSetBookingNbr() {
			synchronized (monitor()) {
		            check_orphaned();
		            return get_store().find_attribute_user(BOOKINGNBR$17) != null;
		        }
		}

		@Override
		public void setBookingNbr(String arg0) {
			synchronized (monitor()) {
		            check_orphaned();
		            SimpleValue target = null;
		            // Find-or-create as in setBlNbr(): repeated calls keep a single bookingNbr
		            // attribute and leave the last value written.
		            target = (SimpleValue)get_store().find_attribute_user(BOOKINGNBR$17);
		            if (target == null) {
		                target = (SimpleValue)get_store().add_attribute_user(BOOKINGNBR$17);
		            }
		            target.setStringValue(arg0);
		        }
				
		}

		@Override
		public void xsetBookingNbr(XmlString arg0) {
			synchronized (monitor()) {
		            check_orphaned();
		            XmlString target = null;
		            // Typed counterpart of setBookingNbr(), adding the attribute first when it is
		            // missing.
		            target = (XmlString)get_store().find_attribute_user(BOOKINGNBR$17);
		            if (target == null) {
		                target = (XmlString)get_store().add_attribute_user(BOOKINGNBR$17);
		            }
		            target.set(arg0);
		        }
			
		}

		@Override
		public void unsetBookingNbr() {
			synchronized (monitor()) {
		            check_orphaned();
		            // Afterwards isSetBookingNbr() is false and both getters return null.
		            get_store().remove_attribute(BOOKINGNBR$17);
		        }
		}
		
		
		/**
		 * An XML ediRailWayBillContainer(@http://www.talbero.com/argo).
		 *
		 */
		
		public static class EdiRailWayBillContainerImpl extends XmlComplexContentImpl implements  RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer {


			private static final long serialVersionUID = 1L;

			/**
			 * Child names of the container element; container and commodity are read at index 0
			 * only, while equipment and hazard are repeated, which is why only those two get
			 * indexed and list accessors.
			 */
			private static final QName EDICONTAINER$0 = new QName("http://www.talbero.com/argo", "ediContainer");
			private static final QName EDICOMMODITY$2 = new QName("http://www.talbero.com/argo", "ediCommodity");
			private static final QName EDIATTACHEDEQUIPMENT$4 = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
			private static final QName EDIHAZARD$6 = new QName("http://www.talbero.com/argo", "ediHazard");

			public EdiRailWayBillContainerImpl(SchemaType sType) {
				super(sType);
			}
			
			

			@Override
			public EdiContainer getEdiContainer() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiContainer target = null;
		            // First ediContainer child, or null when the container element has none.
		            target = (EdiContainer) get_store().find_element_user(EDICONTAINER$0, 0);
		            if (target == null) {
		                return null;
		            }
		            return target;
		        }
			}

			@Override
			public void setEdiContainer(EdiContainer arg0) {
				// Writes the first ediContainer child at index 0 through the base class helper.
				generatedSetterHelperImpl(arg0, EDICONTAINER$0, 0, (short)1);
				
			}

			@Override
			public EdiContainer addNewEdiContainer() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiContainer target = null;
		            // Appends a new empty ediContainer child; a second call adds another, and
		            // getEdiContainer() keeps returning the first.
		            target = (EdiContainer)get_store().add_element_user(EDICONTAINER$0);
		            return target;
		        }
			}

			@Override
			public EdiCommodity getEdiCommodity() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiCommodity target = null;
		            target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$2, 0);
		            if (target == null) {
		                return null;
		            }
		            return target;
		        }
			}

			@Override
			public boolean isSetEdiCommodity() {
				 synchronized (monitor()) {
			            check_orphaned();
			            // True while any commodity child exists, so it can remain true after
			            // unsetEdiCommodity() when more than one was added.
			            return get_store().count_elements(EDICOMMODITY$2) != 0;
			        }
			}

			@Override
			public void setEdiCommodity(EdiCommodity arg0) {
				generatedSetterHelperImpl(arg0, EDICOMMODITY$2, 0, (short)1);
				
			}

			@Override
			public EdiCommodity addNewEdiCommodity() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiCommodity target = null;
		            target = (EdiCommodity)get_store().add_element_user(EDICOMMODITY$2);
		            return target;
		        }
			}

			@Override
			public void unsetEdiCommodity() {
				synchronized (monitor()) {
		            check_orphaned();
		            // Removes only the commodity child at index 0.
		            get_store().remove_element(EDICOMMODITY$2, 0);
		        }
				
			}

			@Override
			public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
				synchronized (monitor()) {
		            check_orphaned();
		            // Returns a new view object on each call, not a snapshot: it stores no
		            // elements and goes through the indexed methods, so its size and contents
		            // follow later changes to the document.
		            return new EdiAttachedEquipmentList();
		        }
			}

			@Deprecated
			@Override
			public EdiAttachedEquipment[] getEdiAttachedEquipmentArray() {
				synchronized (monitor()) {
		            check_orphaned();
		            // Snapshot: matching children are collected into a list and copied to an array
		            // sized to the count, so later inserts or removals do not show in the returned
		            // array; with no equipment children the result is an empty array, not null.
		            ArrayList<EdiAttachedEquipment> targetList = new ArrayList<EdiAttachedEquipment>();
		            get_store().find_all_element_users(EDIATTACHEDEQUIPMENT$4, targetList);
		            EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
		            targetList.toArray(result);
		            return result;
		        }
			}

			@Override
			public EdiAttachedEquipment getEdiAttachedEquipmentArray(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiAttachedEquipment target = null;
		            // The store returns null for a position past the last child, which is turned
		            // into IndexOutOfBoundsException; with two children index 1 is the last valid
		            // one and index 2 throws.
		            target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$4, arg0);
		            if (target == null) {
		                throw new IndexOutOfBoundsException();
		            }
		            return target;
		        }
			}

			@Override
			public int sizeOfEdiAttachedEquipmentArray() {
				 synchronized (monitor()) {
			            check_orphaned();
			            // Counts only ediAttachedEquipment children; hazard and other children are
			            // not included.
			            return get_store().count_elements(EDIATTACHEDEQUIPMENT$4);
			        }
			}

			@Override
			public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] arg0) {
				 check_orphaned();
		        // Replaces the whole sequence of equipment children with the contents of arg0
		        // through the base class helper.
		        arraySetterHelper(arg0, EDIATTACHEDEQUIPMENT$4);
				
			}

			@Override
			public void setEdiAttachedEquipmentArray(int arg0, EdiAttachedEquipment arg1) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiAttachedEquipment target = null;
		            // Overwrites the existing element at arg0 in place; it never grows the
		            // sequence, so an index equal to the current size throws instead of appending.
		            target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$4, arg0);
		            if (target == null) {
		                throw new IndexOutOfBoundsException();
		            }
		            target.set(arg1);
		        }
				
			}

			@Override
			public EdiAttachedEquipment insertNewEdiAttachedEquipment(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiAttachedEquipment target = null;
		            // Inserts an empty element at position arg0 among the equipment children and
		            // shifts later ones up: with three children, inserting at 1 moves the old
		            // index 1 to index 2 and makes the size four.
		            target = (EdiAttachedEquipment)get_store().insert_element_user(EDIATTACHEDEQUIPMENT$4, arg0);
		            return target;
		        }
			}

			@Override
			public EdiAttachedEquipment addNewEdiAttachedEquipment() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiAttachedEquipment target = null;
		            // Appends a new empty element after the existing equipment children and
		            // returns it for the caller to fill.
		            target = (EdiAttachedEquipment)get_store().add_element_user(EDIATTACHEDEQUIPMENT$4);
		            return target;
		        }
			}

			@Override
			public void removeEdiAttachedEquipment(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            // Removes the equipment child at arg0; later children move down one position.
		            get_store().remove_element(EDIATTACHEDEQUIPMENT$4, arg0);
		        }
			}

			@Override
			public List<EdiHazard> getEdiHazardList() {
				synchronized (monitor()) {
		            check_orphaned();
		            // Hazard accessors mirror the equipment ones under EDIHAZARD$6; this returns a
		            // fresh live view over the hazard children.
		            return new EdiHazardList();
		        }
			}

			@Deprecated
			@Override
			public EdiHazard[] getEdiHazardArray() {
				 synchronized (monitor()) {
			            check_orphaned();
			            ArrayList<EdiHazard> targetList = new ArrayList<EdiHazard>();
			            // Snapshot copy of the hazard children at this moment; an element with
			            // none gives an empty array.
			            get_store().find_all_element_users(EDIHAZARD$6, targetList);
			            EdiHazard[] result = new EdiHazard[targetList.size()];
			            targetList.toArray(result);
			            return result;
			        }
			}

			@Override
			public EdiHazard getEdiHazardArray(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiHazard target = null;
		            // Turns a missing hazard at arg0 into IndexOutOfBoundsException, so any index
		            // from the current count upward throws.
		            target = (EdiHazard) get_store().find_element_user(EDIHAZARD$6, arg0);
		            if (target == null) {
		                throw new IndexOutOfBoundsException();
		            }
		            return target;
		        }
			}

			@Override
			public int sizeOfEdiHazardArray() {
				synchronized (monitor()) {
			            check_orphaned();
			            return get_store().count_elements(EDIHAZARD$6);
			        }
			}

			@Override
			public void setEdiHazardArray(EdiHazard[] arg0) {
				check_orphaned();
		        // Replaces the full sequence of hazard children with arg0 through the base class
		        // helper.
		        arraySetterHelper(arg0, EDIHAZARD$6);
				
			}

			@Override
			public void setEdiHazardArray(int arg0, EdiHazard arg1) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiHazard target = null;
		            // Updates an existing hazard in place and throws when arg0 is not below the
		            // current count.
		            target = (EdiHazard) get_store().find_element_user(EDIHAZARD$6, arg0);
		            if (target == null) {
		                throw new IndexOutOfBoundsException();
		            }
		            target.set(arg1);
		        }
				
			}

			@Override
			public EdiHazard insertNewEdiHazard(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiHazard target = null;
		            // Inserts an empty hazard at arg0 and shifts the later hazards up by one.
		            target = (EdiHazard)get_store().insert_element_user(EDIHAZARD$6, arg0);
		            return target;
		        }
			}

			@Override
			public EdiHazard addNewEdiHazard() {
				synchronized (monitor()) {
		            check_orphaned();
		            EdiHazard target = null;
		            // Appends an empty hazard after the existing ones.
		            target = (EdiHazard)get_store().add_element_user(EDIHAZARD$6);
		            return target;
		        }
			}

			@Override
			public void removeEdiHazard(int arg0) {
				synchronized (monitor()) {
		            check_orphaned();
		            // Removes the hazard at arg0, shifting later hazards down.
		            get_store().remove_element(EDIHAZARD$6, arg0);
		        }
				
			}
			
			
			/**
	         * Inner class for ediAttachedEquipment
	         * 
	         */			
			class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
				
				/**
				 * Inner, non-static list bound to one container instance; AbstractList builds
				 * iteration, contains and indexOf on get and size, so each loop step is one store
				 * lookup under the container's lock.
				 */
				@Override
                public EdiAttachedEquipment get(int i) {
                    return getEdiAttachedEquipmentArray(i);
                }

                @Override
                public EdiAttachedEquipment set(int i, EdiAttachedEquipment edi) {
                    // Reads the current element before writing, so an out-of-range index throws
                    // from that read before anything changes.
                    final EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
                    setEdiAttachedEquipmentArray(i, edi);
                    return old;
                }

                @Override
                public void add(int i, EdiAttachedEquipment edi) {
                    // Inserts an empty element at i and fills it from edi; AbstractList's
                    // single-argument add calls this with i equal to size(), which appends.
                    insertNewEdiAttachedEquipment(i).set(edi);
                }

                @Override
                public EdiAttachedEquipment remove(int i) {
                    // The element is fetched first so it can be returned; an invalid index throws
                    // before removeEdiAttachedEquipment runs.
                    EdiAttachedEquipment oldValue = getEdiAttachedEquipmentArray(i);
                    removeEdiAttachedEquipment(i);
                    return oldValue;
                }

                @Override
                public int size() {
                    // Read from the store on every call, so the view never reports a stale count.
                    return sizeOfEdiAttachedEquipmentArray();
                }
			}

			/**
	         * Inner class for ediHazard
	         * 
	         */						
			class EdiHazardList extends AbstractList<EdiHazard> {
				
				@Override
                public EdiHazard get(int i) {
                    // Delegates to the bounds-checked indexed getter, which throws for an index at
                    // or past the hazard count.
                    return getEdiHazardArray(i);
                }

                @Override
                public EdiHazard set(int i, EdiHazard edi) {
                    // Fetches the existing hazard first, so a bad index fails before the write.
                    final EdiHazard old = getEdiHazardArray(i);
                    setEdiHazardArray(i, edi);
                    return old;
                }

                @Override
                public void add(int i, EdiHazard edi) {
                    // Inserts an empty hazard at i, then fills it from edi; appending through
                    // add(edi) passes i equal to size().
                    insertNewEdiHazard(i).set(edi);
                }

                @Override
                public EdiHazard remove(int i) {
                    // Captures the hazard before removal so it can be returned, with the same
                    // bounds check as get.
                    EdiHazard oldValue = getEdiHazardArray(i);
                    removeEdiHazard(i);
                    return oldValue;
                }

                @Override
                public int size() {
                    // Live count taken from the store on each call, keeping iteration in step with
                    // the current hazard children.
                    return sizeOfEdiHazardArray();
                }
			}
		}		
	}
}
