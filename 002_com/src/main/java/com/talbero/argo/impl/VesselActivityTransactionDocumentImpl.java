/*
 * Maps the vesselActivityTransaction element of the argo namespace onto typed Java accessors
 * backed by an XMLBeans store. The outer document type holds one root vesselActivityTransaction
 * child. The nested type exposes two child elements, ediVesselVisit and ediActivityFacility, and
 * three attributes: activityType as a string, activityDate as a date and activityTime as a time.
 * Every accessor except the setters that delegate to generatedSetterHelperImpl locks monitor() and
 * calls check_orphaned before it touches get_store(). Getters return null when the item is absent,
 * and attribute setters create the attribute on first use.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.VesselActivityTransactionDocument;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlTime;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML vesselActivityTransaction(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class VesselActivityTransactionDocumentImpl extends XmlComplexContentImpl implements VesselActivityTransactionDocument
{
	private static final long serialVersionUID = 1L;

	public VesselActivityTransactionDocumentImpl(SchemaType sType)
	{
		super(sType);
	}

	/**
	 * Key for every store lookup of the root child; both namespace URI and local name must match
	 * the instance XML exactly, or find_element_user finds nothing.
	 */
	private static final QName VESSELACTIVITYTRANSACTION$0 = new QName("http://www.talbero.com/argo", "vesselActivityTransaction");


	/**
	 * Gets the "vesselActivityTransaction" element
	 */
	public VesselActivityTransaction getVesselActivityTransaction()
	{
		// Locking monitor() serializes this call with other accessors on objects that share the
		// same store; check_orphaned stops work on an object that no longer belongs to a document.
		synchronized (monitor())
		{
			check_orphaned();
			VesselActivityTransaction target = null;
			// Index 0 asks for the first occurrence only; the store yields null when the child is
			// missing, and that null is passed straight back to the caller.
			target = (VesselActivityTransaction) get_store().find_element_user(VESSELACTIVITYTRANSACTION$0, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "vesselActivityTransaction" element
	 */
	public void setVesselActivityTransaction(VesselActivityTransaction vesselActivityTransaction)
	{
		// With the singleton kind, the helper reuses the child at index 0 or creates it when none
		// exists, then copies the argument's XML content into it instead of storing the argument
		// object itself.
		generatedSetterHelperImpl(vesselActivityTransaction, VESSELACTIVITYTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "vesselActivityTransaction" element
	 */
	public VesselActivityTransaction addNewVesselActivityTransaction()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VesselActivityTransaction target = null;
			// add_element_user always appends, even when a child already exists; two calls leave
			// two children, while getVesselActivityTransaction still returns only the first.
			target = (VesselActivityTransaction) get_store().add_element_user(VESSELACTIVITYTRANSACTION$0);
			return target;
		}
	}
	/**
	 * An XML vesselActivityTransaction(@http://www.talbero.com/argo).
	 *
	 * This is a complex type.
	 */
	public static class VesselActivityTransactionImpl extends BasetransactionImpl implements VesselActivityTransaction
	{
		private static final long serialVersionUID = 1L;

		public VesselActivityTransactionImpl(SchemaType sType)
		{
			super(sType);
		}

		/**
		 * Keys for the nested type's two child elements and three attributes; the attributes are
		 * also keyed under the argo namespace, so the XML must qualify them with that namespace
		 * for these lookups to match.
		 */
		private static final QName EDIVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
		private static final QName EDIACTIVITYFACILITY$2 = new QName("http://www.talbero.com/argo", "ediActivityFacility");
		private static final QName ACTIVITYTYPE$4 = new QName("http://www.talbero.com/argo", "activityType");
		private static final QName ACTIVITYDATE$6 = new QName("http://www.talbero.com/argo", "activityDate");
		private static final QName ACTIVITYTIME$8 = new QName("http://www.talbero.com/argo", "activityTime");


		/**
		 * Gets the "ediVesselVisit" element
		 */
		public EdiVesselVisit getEdiVesselVisit()
		{
			synchronized (monitor())
			{
				check_orphaned();
				EdiVesselVisit target = null;
				// Null here means the document has no ediVesselVisit; unlike ediActivityFacility,
				// this child has no isSet or unset method in this class.
				target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$0, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the "ediVesselVisit" element
		 */
		public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit)
		{
			// Same singleton find-or-create-then-copy behaviour as the root setter: later edits to
			// the argument do not reach the document.
			generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		/**
		 * Appends and returns a new empty "ediVesselVisit" element
		 */
		public EdiVesselVisit addNewEdiVesselVisit()
		{
			synchronized (monitor())
			{
				check_orphaned();
				EdiVesselVisit target = null;
				// Appends a fresh empty ediVesselVisit after any existing one; fill it through the
				// returned object, which is live in the document.
				target = (EdiVesselVisit) get_store().add_element_user(EDIVESSELVISIT$0);
				return target;
			}
		}

		/**
		 * Gets the "ediActivityFacility" element
		 */
		public EdiFacility getEdiActivityFacility()
		{
			synchronized (monitor())
			{
				check_orphaned();
				EdiFacility target = null;
				// Returns null when absent; call isSetEdiActivityFacility first if null must be
				// told apart from an error.
				target = (EdiFacility) get_store().find_element_user(EDIACTIVITYFACILITY$2, 0);
				if (target == null)
				{
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "ediActivityFacility" element
		 */
		public boolean isSetEdiActivityFacility()
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Presence is decided by counting, so this is true for one or more
				// ediActivityFacility children.
				return get_store().count_elements(EDIACTIVITYFACILITY$2) != 0;
			}
		}

		/**
		 * Sets the "ediActivityFacility" element
		 */
		public void setEdiActivityFacility(EdiFacility ediActivityFacility)
		{
			// Creates the element if missing, otherwise overwrites the first one's content with a
			// copy of the argument.
			generatedSetterHelperImpl(ediActivityFacility, EDIACTIVITYFACILITY$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		/**
		 * Appends and returns a new empty "ediActivityFacility" element
		 */
		public EdiFacility addNewEdiActivityFacility()
		{
			synchronized (monitor())
			{
				check_orphaned();
				EdiFacility target = null;
				// Appends a new empty facility element and returns the live object for the caller
				// to fill.
				target = (EdiFacility) get_store().add_element_user(EDIACTIVITYFACILITY$2);
				return target;
			}
		}

		/**
		 * Unsets the "ediActivityFacility" element
		 */
		public void unsetEdiActivityFacility()
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Index 0 removes only the first ediActivityFacility; any later occurrence stays
				// in place.
				get_store().remove_element(EDIACTIVITYFACILITY$2, 0);
			}
		}

		/**
		 * Gets the "activityType" attribute
		 */
		public String getActivityType()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				// Reads the attribute's text form; an absent attribute gives null rather than an
				// empty string.
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYTYPE$4);
				if (target == null)
				{
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "activityType" attribute
		 */
		public XmlString xgetActivityType()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				// Returns the live typed attribute node, or null when unset; changes made through
				// it go straight into the document.
				target = (XmlString) get_store().find_attribute_user(ACTIVITYTYPE$4);
				return target;
			}
		}

		/**
		 * True if has "activityType" attribute
		 */
		public boolean isSetActivityType()
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Presence test only; an attribute that exists with empty text still counts as
				// set.
				return get_store().find_attribute_user(ACTIVITYTYPE$4) != null;
			}
		}

		/**
		 * Sets the "activityType" attribute
		 */
		public void setActivityType(String activityType)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				// Find-or-create order: the attribute is added only when missing, so repeated
				// calls overwrite a single attribute instead of adding duplicates.
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYTYPE$4);
				if (target == null)
				{
					target = (SimpleValue) get_store().add_attribute_user(ACTIVITYTYPE$4);
				}
				target.setStringValue(activityType);
			}
		}

		/**
		 * Sets (as xml) the "activityType" attribute
		 */
		public void xsetActivityType(XmlString activityType)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(ACTIVITYTYPE$4);
				if (target == null)
				{
					target = (XmlString) get_store().add_attribute_user(ACTIVITYTYPE$4);
				}
				// set copies the argument's value into this document's attribute; the argument
				// object stays separate.
				target.set(activityType);
			}
		}

		/**
		 * Unsets the "activityType" attribute
		 */
		public void unsetActivityType()
		{
			synchronized (monitor())
			{
				check_orphaned();
				// Removes the attribute entirely, after which getActivityType returns null and
				// isSetActivityType returns false.
				get_store().remove_attribute(ACTIVITYTYPE$4);
			}
		}

		/**
		 * Gets the "activityDate" attribute
		 */
		public Calendar getActivityDate()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYDATE$6);
				if (target == null)
				{
					return null;
				}
				// The stored text is converted to a Calendar by SimpleValue; null is returned
				// before any conversion when the attribute is absent.
				return target.getCalendarValue();
			}
		}

		/**
		 * Gets (as xml) the "activityDate" attribute
		 */
		public XmlDate xgetActivityDate()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlDate target = null;
				// The cast to XmlDate shows the typed node for this attribute is a schema date.
				target = (XmlDate) get_store().find_attribute_user(ACTIVITYDATE$6);
				return target;
			}
		}

		/**
		 * True if has "activityDate" attribute
		 */
		public boolean isSetActivityDate()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return get_store().find_attribute_user(ACTIVITYDATE$6) != null;
			}
		}

		/**
		 * Sets the "activityDate" attribute
		 */
		public void setActivityDate(Calendar activityDate)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYDATE$6);
				if (target == null)
				{
					target = (SimpleValue) get_store().add_attribute_user(ACTIVITYDATE$6);
				}
				// The text written is produced by the attribute's own node, the XmlDate seen in
				// xgetActivityDate, from the Calendar; the attribute is created first when
				// missing.
				target.setCalendarValue(activityDate);
			}
		}

		/**
		 * Sets (as xml) the "activityDate" attribute
		 */
		public void xsetActivityDate(XmlDate activityDate)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlDate target = null;
				target = (XmlDate) get_store().find_attribute_user(ACTIVITYDATE$6);
				if (target == null)
				{
					target = (XmlDate) get_store().add_attribute_user(ACTIVITYDATE$6);
				}
				// Copies the typed date value into the attribute, creating the attribute first if
				// needed.
				target.set(activityDate);
			}
		}

		/**
		 * Unsets the "activityDate" attribute
		 */
		public void unsetActivityDate()
		{
			synchronized (monitor())
			{
				check_orphaned();
				get_store().remove_attribute(ACTIVITYDATE$6);
			}
		}

		/**
		 * Gets the "activityTime" attribute
		 */
		public Calendar getActivityTime()
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYTIME$8);
				if (target == null)
				{
					return null;
				}
				// Same conversion path as getActivityDate, but the stored value is read through a
				// node typed as XmlTime.
				return target.getCalendarValue();
			}
		}

		/**
		 * Gets (as xml) the "activityTime" attribute
		 */
		public XmlTime xgetActivityTime()
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlTime target = null;
				target = (XmlTime) get_store().find_attribute_user(ACTIVITYTIME$8);
				return target;
			}
		}

		/**
		 * True if has "activityTime" attribute
		 */
		public boolean isSetActivityTime()
		{
			synchronized (monitor())
			{
				check_orphaned();
				return get_store().find_attribute_user(ACTIVITYTIME$8) != null;
			}
		}

		/**
		 * Sets the "activityTime" attribute
		 */
		public void setActivityTime(Calendar activityTime)
		{
			synchronized (monitor())
			{
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ACTIVITYTIME$8);
				if (target == null)
				{
					target = (SimpleValue) get_store().add_attribute_user(ACTIVITYTIME$8);
				}
				// The attribute node's time type governs the text written from the Calendar; a
				// missing attribute is added before the value is set.
				target.setCalendarValue(activityTime);
			}
		}

		/**
		 * Sets (as xml) the "activityTime" attribute
		 */
		public void xsetActivityTime(XmlTime activityTime)
		{
			synchronized (monitor())
			{
				check_orphaned();
				XmlTime target = null;
				target = (XmlTime) get_store().find_attribute_user(ACTIVITYTIME$8);
				if (target == null)
				{
					target = (XmlTime) get_store().add_attribute_user(ACTIVITYTIME$8);
				}
				// Copies the XmlTime argument's value into the document's attribute.
				target.set(activityTime);
			}
		}

		/**
		 * Unsets the "activityTime" attribute
		 */
		public void unsetActivityTime()
		{
			synchronized (monitor())
			{
				check_orphaned();
				// After removal, both getActivityTime and xgetActivityTime return null.
				get_store().remove_attribute(ACTIVITYTIME$8);
			}
		}
	}
}
