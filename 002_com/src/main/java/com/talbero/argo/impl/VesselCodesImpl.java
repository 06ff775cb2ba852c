/*
 * Maps the vesselCodes type onto Java accessors for three string attributes: Id, callSign and
 * lloydsCode. Each attribute has the same six methods: a plain string get and set, a typed
 * XmlString xget and xset, an isSet test and an unset. Every method locks monitor() and calls
 * check_orphaned before using the store. Getters return null when the attribute is absent, setters
 * add the attribute on first use, and unset removes it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.VesselCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML vesselCodes(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class VesselCodesImpl extends XmlComplexContentImpl implements VesselCodes
{
	private static final long serialVersionUID = 1L;

	public VesselCodesImpl(SchemaType sType)
	{
		super(sType);
	}

	/**
	 * QName matching is case-sensitive, so the capitalized "Id" does not match an attribute
	 * spelled "id".
	 */
	private static final QName ID$0 = new QName("http://www.talbero.com/argo", "Id");
	private static final QName CALLSIGN$2 = new QName("http://www.talbero.com/argo", "callSign");
	private static final QName LLOYDSCODE$4 = new QName("http://www.talbero.com/argo", "lloydsCode");


	/**
	 * Gets the "Id" attribute
	 */
	public String getId()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Returns the attribute's text, or null when it is absent, without creating it.
			target = (SimpleValue) get_store().find_attribute_user(ID$0);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "Id" attribute
	 */
	public XmlString xgetId()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// The returned node is live: changing it changes the document, and it is null while
			// the attribute is unset.
			target = (XmlString) get_store().find_attribute_user(ID$0);
			return target;
		}
	}

	/**
	 * True if has "Id" attribute
	 */
	public boolean isSetId()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// A set attribute with empty text still counts as present here.
			return get_store().find_attribute_user(ID$0) != null;
		}
	}

	/**
	 * Sets the "Id" attribute
	 */
	public void setId(String id)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Find-or-create keeps a single Id attribute however many times the setter is called.
			target = (SimpleValue) get_store().find_attribute_user(ID$0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ID$0);
			}
			target.setStringValue(id);
		}
	}

	/**
	 * Sets (as xml) the "Id" attribute
	 */
	public void xsetId(XmlString id)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ID$0);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(ID$0);
			}
			// Copies the value from the argument; later changes to the argument are not seen.
			target.set(id);
		}
	}

	/**
	 * Unsets the "Id" attribute
	 */
	public void unsetId()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After this, getId returns null and isSetId returns false until a setter runs again.
			get_store().remove_attribute(ID$0);
		}
	}

	/**
	 * Gets the "callSign" attribute
	 */
	public String getCallSign()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(CALLSIGN$2);
			if (target == null)
			{
				return null;
			}
			// callSign is returned exactly as stored; no trimming or case change happens here.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "callSign" attribute
	 */
	public XmlString xgetCallSign()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(CALLSIGN$2);
			return target;
		}
	}

	/**
	 * True if has "callSign" attribute
	 */
	public boolean isSetCallSign()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(CALLSIGN$2) != null;
		}
	}

	/**
	 * Sets the "callSign" attribute
	 */
	public void setCallSign(String callSign)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Same find-or-create step as setId, so the attribute is added only when missing.
			target = (SimpleValue) get_store().find_attribute_user(CALLSIGN$2);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(CALLSIGN$2);
			}
			target.setStringValue(callSign);
		}
	}

	/**
	 * Sets (as xml) the "callSign" attribute
	 */
	public void xsetCallSign(XmlString callSign)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(CALLSIGN$2);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(CALLSIGN$2);
			}
			// Copies the XmlString argument's value into the document's callSign attribute.
			target.set(callSign);
		}
	}

	/**
	 * Unsets the "callSign" attribute
	 */
	public void unsetCallSign()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes callSign entirely; xgetCallSign then returns null.
			get_store().remove_attribute(CALLSIGN$2);
		}
	}

	/**
	 * Gets the "lloydsCode" attribute
	 */
	public String getLloydsCode()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Looked up by the namespaced lloydsCode key; a missing attribute gives null.
			target = (SimpleValue) get_store().find_attribute_user(LLOYDSCODE$4);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "lloydsCode" attribute
	 */
	public XmlString xgetLloydsCode()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Live typed node for lloydsCode, or null when unset.
			target = (XmlString) get_store().find_attribute_user(LLOYDSCODE$4);
			return target;
		}
	}

	/**
	 * True if has "lloydsCode" attribute
	 */
	public boolean isSetLloydsCode()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(LLOYDSCODE$4) != null;
		}
	}

	/**
	 * Sets the "lloydsCode" attribute
	 */
	public void setLloydsCode(String lloydsCode)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The attribute is created only on the first set; after that its text is overwritten
			// in place.
			target = (SimpleValue) get_store().find_attribute_user(LLOYDSCODE$4);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(LLOYDSCODE$4);
			}
			target.setStringValue(lloydsCode);
		}
	}

	/**
	 * Sets (as xml) the "lloydsCode" attribute
	 */
	public void xsetLloydsCode(XmlString lloydsCode)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(LLOYDSCODE$4);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(LLOYDSCODE$4);
			}
			// Copies the argument's value into the document; the argument stays a separate object.
			target.set(lloydsCode);
		}
	}

	/**
	 * Unsets the "lloydsCode" attribute
	 */
	public void unsetLloydsCode()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes lloydsCode, after which isSetLloydsCode is false and both getters return
			// null.
			get_store().remove_attribute(LLOYDSCODE$4);
		}
	}
}
