/*
 * Provides a typed read/write view of one container record backed by an XML store. The record
 * holds three child elements (EDI flex fields, temperature and verified gross mass) and fourteen
 * string-valued attributes, each found by a fixed QName in the argo namespace. The hand-written
 * accessors take the lock from monitor(), call check_orphaned(), and then read or write through
 * get_store(). Elements are reached by position 0 and attributes by name, and setters create the
 * node on first use so that a later getter sees it. The nested union class types the two string
 * forms the containerStatus attribute can take.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ContainerIsoGroup;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiVerifiedGrossMass;
import com.talbero.argo.SaudiContainer;
import com.talbero.argo.Temperature;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Each property gets a family of accessors: get, an x-prefixed typed get, isSet, set, an
 * x-prefixed typed set, addNew for elements, and unset. The flex-field behaviour inherited from
 * EdiDynamicFlexFieldsImpl comes along unchanged.
 */
public class SaudiContainerImpl extends EdiDynamicFlexFieldsImpl implements SaudiContainer
{
	private static final long serialVersionUID = 1L;

	/**
	 * These QName constants are the only keys used to reach the store, for both elements and
	 * attributes. Changing a namespace or local name here silently makes every accessor of that
	 * property see an absent node instead of the document's data.
	 */
	private static final QName EDIFLEXFIELDS$0 = 
		new QName("http://www.talbero.com/argo", "ediFlexFields");
	private static final QName TEMPERATURE$2 = 
		new QName("http://www.talbero.com/argo", "temperature");
	private static final QName CONTAINERVERIFIEDGROSSMASS$4 = 
		new QName("http://www.talbero.com/argo", "containerVerifiedGrossMass");
	private static final QName CONTAINERMSGFUNCTION$6 = 
		new QName("http://www.talbero.com/argo", "containerMsgFunction");
	private static final QName CONTAINERSEQNO$8 = 
		new QName("http://www.talbero.com/argo", "containerSeqNo");
	private static final QName CONTAINERISOGROUP$10 = 
		new QName("http://www.talbero.com/argo", "containerIsoGroup");
	private static final QName CONTAINERHEIGHT$12 = 
		new QName("http://www.talbero.com/argo", "containerHeight");
	private static final QName CONTAINERLENGTH$14 = 
		new QName("http://www.talbero.com/argo", "containerLength");
	private static final QName CONTAINERWIDTH$16 = 
		new QName("http://www.talbero.com/argo", "containerWidth");
	private static final QName CONTAINERNBR$18 = 
		new QName("http://www.talbero.com/argo", "containerNbr");
	private static final QName SEALNO1$20 = 
		new QName("http://www.talbero.com/argo", "sealNo1");
	private static final QName SEALNO2$22 = 
		new QName("http://www.talbero.com/argo", "sealNo2");
	private static final QName SEALNO3$24 = 
		new QName("http://www.talbero.com/argo", "sealNo3");
	private static final QName CONTAINERSTATUS$26 = 
		new QName("http://www.talbero.com/argo", "containerStatus");
	private static final QName TAREWEIGHT$28 = 
		new QName("http://www.talbero.com/argo", "tareWeight");
	private static final QName GROSSWEIGHT$30 = 
		new QName("http://www.talbero.com/argo", "grossWeight");
	private static final QName CONTAINERREMARK$32 = 
		new QName("http://www.talbero.com/argo", "containerRemark");
	
	
	/**
	 * The schema type is passed unchanged to the base class, which ties this view to that type's
	 * element and attribute layout. No store is attached here.
	 */
	public SaudiContainerImpl(SchemaType sType)
	{
		super(sType);
	}

	
	public EdiFlexFields getEdiFlexFields()
	{
		// Every reader and writer below locks the same monitor(). A find-then-create sequence on
		// the shared store then cannot interleave with another thread working on the same
		// document.
		synchronized (monitor())
		{
			// This check comes first so that a view whose node has been removed from its document
			// fails at once, instead of reading from a detached store.
			check_orphaned();
			EdiFlexFields target = null;
			// Position 0 picks the first ediFlexFields child, or null when there is none. The cast
			// relies on the schema binding this element name to EdiFlexFields.
			target = (EdiFlexFields)get_store().find_element_user(EDIFLEXFIELDS$0, 0);
			if (target == null)
			{
				// An absent element is reported as null and is never created on read. Callers who
				// need a node must use addNewEdiFlexFields or setEdiFlexFields.
				return null;
			}
			return target;
		}
	}

	
	public boolean isSetEdiFlexFields()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence means at least one matching child. With two children added through addNew
			// the count is 2 and this still returns true.
			return get_store().count_elements(EDIFLEXFIELDS$0) != 0;
		}
	}

	
	public void setEdiFlexFields(EdiFlexFields ediFlexFields)
	{
		// This setter does not lock here; it leaves the work to the base-class helper. The
		// singleton kind makes the helper write into the element at position 0, creating that
		// element first if there is none, so repeated calls keep a single child.
		generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	
	public EdiFlexFields addNewEdiFlexFields()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiFlexFields target = null;
			// add_element_user appends a fresh empty child on every call and does not check
			// whether one exists. Calling it twice leaves two ediFlexFields children, and
			// getEdiFlexFields still returns only the first.
			target = (EdiFlexFields)get_store().add_element_user(EDIFLEXFIELDS$0);
			return target;
		}
	}

	
	public void unsetEdiFlexFields()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Only the child at position 0 is removed. If addNew had created two, one remains and
			// isSetEdiFlexFields stays true.
			get_store().remove_element(EDIFLEXFIELDS$0, 0);
		}
	}

	
	public Temperature getTemperature()
	{
		synchronized (monitor())
		{
			check_orphaned();
			Temperature target = null;
			// This is the same first-match lookup as for flex fields, keyed by the temperature
			// name. The returned Temperature is a view into the store, so writes through it change
			// this record's XML.
			target = (Temperature)get_store().find_element_user(TEMPERATURE$2, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	
	public boolean isSetTemperature()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This counts temperature children rather than testing one lookup for null, the same
			// presence test the other two elements use.
			return get_store().count_elements(TEMPERATURE$2) != 0;
		}
	}

	
	public void setTemperature(Temperature temperature)
	{
		// This goes through the same singleton setter helper as the other elements. Passing a
		// value when a temperature child already exists overwrites that child rather than adding a
		// second.
		generatedSetterHelperImpl(temperature, TEMPERATURE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	
	public Temperature addNewTemperature()
	{
		synchronized (monitor())
		{
			check_orphaned();
			Temperature target = null;
			// This appends a new temperature child even when one is present. Use setTemperature
			// instead to keep exactly one.
			target = (Temperature)get_store().add_element_user(TEMPERATURE$2);
			return target;
		}
	}

	
	public void unsetTemperature()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Only the first temperature child is removed.
			get_store().remove_element(TEMPERATURE$2, 0);
		}
	}

	
	public EdiVerifiedGrossMass getContainerVerifiedGrossMass()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiVerifiedGrossMass target = null;
			// This reads the verified gross mass child at position 0 and returns it as an
			// EdiVerifiedGrossMass view, or null when it is missing.
			target = (EdiVerifiedGrossMass)get_store().find_element_user(CONTAINERVERIFIEDGROSSMASS$4, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	
	public boolean isSetContainerVerifiedGrossMass()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This is true when one or more containerVerifiedGrossMass children exist.
			return get_store().count_elements(CONTAINERVERIFIEDGROSSMASS$4) != 0;
		}
	}

	
	public void setContainerVerifiedGrossMass(EdiVerifiedGrossMass containerVerifiedGrossMass)
	{
		// The helper writes into position 0, creating the element if needed. Example: on a record
		// with no such child, one call leaves exactly one, and a second call overwrites it.
		generatedSetterHelperImpl(containerVerifiedGrossMass, CONTAINERVERIFIEDGROSSMASS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	
	public EdiVerifiedGrossMass addNewContainerVerifiedGrossMass()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiVerifiedGrossMass target = null;
			// This always appends, so it suits only a record known to lack this element. Otherwise
			// getContainerVerifiedGrossMass keeps returning the older first child.
			target = (EdiVerifiedGrossMass)get_store().add_element_user(CONTAINERVERIFIEDGROSSMASS$4);
			return target;
		}
	}

	
	public void unsetContainerVerifiedGrossMass()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This removes only the first matching child.
			get_store().remove_element(CONTAINERVERIFIEDGROSSMASS$4, 0);
		}
	}

	
	public String getContainerMsgFunction()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// From here on, properties are attributes, looked up by name with find_attribute_user.
			// The lookup yields the attribute's value node, or null when the attribute is not
			// present.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERMSGFUNCTION$6);
			if (target == null)
			{
				// An absent attribute yields null, while a present but empty attribute yields an
				// empty string. Callers can tell the two apart only through this difference or
				// through isSetContainerMsgFunction.
				return null;
			}
			// getStringValue returns the attribute's text as stored. Example:
			// containerMsgFunction="9" in the XML makes this return "9".
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerMsgFunction()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// This returns the live XmlString node, not a copy of its text. Calling setStringValue
			// on the result changes the document, and the result is null when the attribute is
			// absent.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERMSGFUNCTION$6);
			return target;
		}
	}

	
	public boolean isSetContainerMsgFunction()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// An attribute name can occur at most once on an element, so a non-null lookup is
			// enough to test presence. No count is needed.
			return get_store().find_attribute_user(CONTAINERMSGFUNCTION$6) != null;
		}
	}

	
	public void setContainerMsgFunction(String containerMsgFunction)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create keeps the attribute unique. On the first call the lookup is null and
			// add_attribute_user creates it; on later calls the existing node is reused and only
			// its text changes.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERMSGFUNCTION$6);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERMSGFUNCTION$6);
			}
			// The text is written after the node is known to exist, so the write cannot land on a
			// missing node.
			target.setStringValue(containerMsgFunction);
		}
	}

	
	public void xsetContainerMsgFunction(org.apache.xmlbeans.XmlString containerMsgFunction)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// The typed setter uses the same find-or-create steps as the string setter, but fills
			// the node with set() from another XmlString.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERMSGFUNCTION$6);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERMSGFUNCTION$6);
			}
			// set() takes the content of the given XmlString into this attribute node. The node
			// stays owned by this record, and the argument stays a separate object.
			target.set(containerMsgFunction);
		}
	}

	
	public void unsetContainerMsgFunction()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, getContainerMsgFunction returns null and isSetContainerMsgFunction
			// returns false until the attribute is set again.
			get_store().remove_attribute(CONTAINERMSGFUNCTION$6);
		}
	}

	
	public String getContainerSeqNo()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// containerSeqNo has getters and setters in this class but no presence test or removal
			// method. A null from getContainerSeqNo or xgetContainerSeqNo is how absence shows
			// here.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERSEQNO$8);
			if (target == null)
			{
				return null;
			}
			// The sequence number is kept and returned as text. No numeric parsing happens, so
			// "01" and "1" remain different values.
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerSeqNo()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERSEQNO$8);
			return target;
		}
	}

	
	public void setContainerSeqNo(String containerSeqNo)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create ensures one containerSeqNo attribute. A second call replaces the text
			// of the existing one.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERSEQNO$8);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERSEQNO$8);
			}
			target.setStringValue(containerSeqNo);
		}
	}

	
	public void xsetContainerSeqNo(org.apache.xmlbeans.XmlString containerSeqNo)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERSEQNO$8);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERSEQNO$8);
			}
			// This copies the given typed value into the single containerSeqNo attribute, creating
			// that attribute when absent.
			target.set(containerSeqNo);
		}
	}

	
	public String getContainerIsoGroup()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The ISO group is read as plain text through the generic SimpleValue view, even
			// though the attribute's node type is ContainerIsoGroup.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERISOGROUP$10);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public ContainerIsoGroup xgetContainerIsoGroup()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ContainerIsoGroup target = null;
			// Unlike the other x-getters, this one returns the schema-specific ContainerIsoGroup
			// type, so any restrictions that type carries apply to the node returned.
			target = (ContainerIsoGroup)get_store().find_attribute_user(CONTAINERISOGROUP$10);
			return target;
		}
	}

	
	public boolean isSetContainerIsoGroup()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// A non-null lookup means the attribute is present.
			return get_store().find_attribute_user(CONTAINERISOGROUP$10) != null;
		}
	}

	
	public void setContainerIsoGroup(String containerIsoGroup)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The string setter writes raw text into the same ContainerIsoGroup-typed node that
			// xgetContainerIsoGroup returns.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERISOGROUP$10);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERISOGROUP$10);
			}
			target.setStringValue(containerIsoGroup);
		}
	}

	
	public void xsetContainerIsoGroup(ContainerIsoGroup containerIsoGroup)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ContainerIsoGroup target = null;
			target = (ContainerIsoGroup)get_store().find_attribute_user(CONTAINERISOGROUP$10);
			if (target == null)
			{
				target = (ContainerIsoGroup)get_store().add_attribute_user(CONTAINERISOGROUP$10);
			}
			// This fills the node from a ContainerIsoGroup value, creating the attribute first
			// when it is absent.
			target.set(containerIsoGroup);
		}
	}

	
	public void unsetContainerIsoGroup()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This removes the ISO group attribute by name.
			get_store().remove_attribute(CONTAINERISOGROUP$10);
		}
	}

	
	public String getContainerHeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The dimension attributes (height, length and width) are all held as strings. This
			// class does no unit handling or numeric conversion, so callers parse the returned
			// text themselves.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERHEIGHT$12);
			if (target == null)
			{
				return null;
			}
			// Example: containerHeight="96" comes back as the string "96". If the attribute is
			// absent, the null return above applies instead.
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerHeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// This is the live node for containerHeight, or null.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERHEIGHT$12);
			return target;
		}
	}

	
	public boolean isSetContainerHeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(CONTAINERHEIGHT$12) != null;
		}
	}

	
	public void setContainerHeight(String containerHeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on containerHeight, so repeated sets overwrite one attribute.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERHEIGHT$12);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERHEIGHT$12);
			}
			target.setStringValue(containerHeight);
		}
	}

	
	public void xsetContainerHeight(org.apache.xmlbeans.XmlString containerHeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERHEIGHT$12);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERHEIGHT$12);
			}
			// This copies the typed string into the height attribute.
			target.set(containerHeight);
		}
	}

	
	public void unsetContainerHeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(CONTAINERHEIGHT$12);
		}
	}

	
	public String getContainerLength()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Length is read by name exactly as height is, and returns the raw attribute text or
			// null.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERLENGTH$14);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerLength()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERLENGTH$14);
			return target;
		}
	}

	
	public boolean isSetContainerLength()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This is a presence test for containerLength.
			return get_store().find_attribute_user(CONTAINERLENGTH$14) != null;
		}
	}

	
	public void setContainerLength(String containerLength)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on containerLength; the text passed in is stored unchanged.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERLENGTH$14);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERLENGTH$14);
			}
			target.setStringValue(containerLength);
		}
	}

	
	public void xsetContainerLength(org.apache.xmlbeans.XmlString containerLength)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERLENGTH$14);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERLENGTH$14);
			}
			// This copies the typed value into the length attribute, adding it if it is missing.
			target.set(containerLength);
		}
	}

	
	public void unsetContainerLength()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(CONTAINERLENGTH$14);
		}
	}

	
	public String getContainerWidth()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Width is read by name, returning text or null.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERWIDTH$16);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerWidth()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERWIDTH$16);
			return target;
		}
	}

	
	public boolean isSetContainerWidth()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(CONTAINERWIDTH$16) != null;
		}
	}

	
	public void setContainerWidth(String containerWidth)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on containerWidth keeps exactly one width attribute.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERWIDTH$16);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERWIDTH$16);
			}
			target.setStringValue(containerWidth);
		}
	}

	
	public void xsetContainerWidth(org.apache.xmlbeans.XmlString containerWidth)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERWIDTH$16);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERWIDTH$16);
			}
			target.set(containerWidth);
		}
	}

	
	public void unsetContainerWidth()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(CONTAINERWIDTH$16);
		}
	}

	
	public String getContainerNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The container number is returned exactly as stored. This class trims nothing and
			// validates nothing.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERNBR$18);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// This is the live node for the container number, or null when it is absent.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERNBR$18);
			return target;
		}
	}

	
	public boolean isSetContainerNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(CONTAINERNBR$18) != null;
		}
	}

	
	public void setContainerNbr(String containerNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The first set creates containerNbr, and later sets rewrite its text in place.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERNBR$18);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERNBR$18);
			}
			target.setStringValue(containerNbr);
		}
	}

	
	public void xsetContainerNbr(org.apache.xmlbeans.XmlString containerNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERNBR$18);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERNBR$18);
			}
			// This copies the typed string into containerNbr.
			target.set(containerNbr);
		}
	}

	
	public void unsetContainerNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After this, getContainerNbr returns null.
			get_store().remove_attribute(CONTAINERNBR$18);
		}
	}

	
	public String getSealNo1()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The three seal attributes are separate names with identical handling. Clearing or
			// setting one has no effect on the other two.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO1$20);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetSealNo1()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO1$20);
			return target;
		}
	}

	
	public boolean isSetSealNo1()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This is true only when sealNo1 itself exists, whatever the state of sealNo2 and
			// sealNo3.
			return get_store().find_attribute_user(SEALNO1$20) != null;
		}
	}

	
	public void setSealNo1(String sealNo1)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on sealNo1.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO1$20);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SEALNO1$20);
			}
			target.setStringValue(sealNo1);
		}
	}

	
	public void xsetSealNo1(org.apache.xmlbeans.XmlString sealNo1)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO1$20);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SEALNO1$20);
			}
			target.set(sealNo1);
		}
	}

	
	public void unsetSealNo1()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(SEALNO1$20);
		}
	}

	
	public String getSealNo2()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// sealNo2 is read by its own name and returns text or null.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO2$22);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetSealNo2()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO2$22);
			return target;
		}
	}

	
	public boolean isSetSealNo2()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(SEALNO2$22) != null;
		}
	}

	
	public void setSealNo2(String sealNo2)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on sealNo2.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO2$22);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SEALNO2$22);
			}
			target.setStringValue(sealNo2);
		}
	}

	
	public void xsetSealNo2(org.apache.xmlbeans.XmlString sealNo2)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO2$22);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SEALNO2$22);
			}
			target.set(sealNo2);
		}
	}

	
	public void unsetSealNo2()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(SEALNO2$22);
		}
	}

	
	public String getSealNo3()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// sealNo3 is read by its own name and returns text or null.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO3$24);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetSealNo3()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO3$24);
			return target;
		}
	}

	
	public boolean isSetSealNo3()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(SEALNO3$24) != null;
		}
	}

	
	public void setSealNo3(String sealNo3)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on sealNo3.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SEALNO3$24);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SEALNO3$24);
			}
			target.setStringValue(sealNo3);
		}
	}

	
	public void xsetSealNo3(org.apache.xmlbeans.XmlString sealNo3)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SEALNO3$24);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SEALNO3$24);
			}
			target.set(sealNo3);
		}
	}

	
	public void unsetSealNo3()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(SEALNO3$24);
		}
	}

	
	public String getContainerStatus()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The status is read as plain text, whichever union member form its value takes.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERSTATUS$26);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public ContainerStatus xgetContainerStatus()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ContainerStatus target = null;
			// The node is returned as the ContainerStatus union type implemented by the nested
			// class below. The type is reachable here unqualified because this class implements
			// SaudiContainer.
			target = (ContainerStatus)get_store().find_attribute_user(CONTAINERSTATUS$26);
			return target;
		}
	}

	
	public boolean isSetContainerStatus()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This is a presence test for containerStatus.
			return get_store().find_attribute_user(CONTAINERSTATUS$26) != null;
		}
	}

	
	public void setContainerStatus(String containerStatus)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The string setter stores the text on the union-typed node.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERSTATUS$26);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERSTATUS$26);
			}
			target.setStringValue(containerStatus);
		}
	}

	
	public void xsetContainerStatus(ContainerStatus containerStatus)
	{
		synchronized (monitor())
		{
			check_orphaned();
			ContainerStatus target = null;
			target = (ContainerStatus)get_store().find_attribute_user(CONTAINERSTATUS$26);
			if (target == null)
			{
				target = (ContainerStatus)get_store().add_attribute_user(CONTAINERSTATUS$26);
			}
			// This fills the status node from another ContainerStatus value, creating the
			// attribute when it is absent.
			target.set(containerStatus);
		}
	}

	
	public void unsetContainerStatus()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(CONTAINERSTATUS$26);
		}
	}

	
	public String getTareWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Weights are kept as strings, so "12500" and "12500.0" are different values here.
			// Compare them only after parsing.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TAREWEIGHT$28);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetTareWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// This is the live node for the tare weight, or null when it is absent.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TAREWEIGHT$28);
			return target;
		}
	}

	
	public boolean isSetTareWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(TAREWEIGHT$28) != null;
		}
	}

	
	public void setTareWeight(String tareWeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on tareWeight; the text is stored unchanged.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TAREWEIGHT$28);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TAREWEIGHT$28);
			}
			target.setStringValue(tareWeight);
		}
	}

	
	public void xsetTareWeight(org.apache.xmlbeans.XmlString tareWeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TAREWEIGHT$28);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TAREWEIGHT$28);
			}
			// This copies the typed value into tareWeight.
			target.set(tareWeight);
		}
	}

	
	public void unsetTareWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(TAREWEIGHT$28);
		}
	}

	
	public String getGrossWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The gross weight is returned as stored text. Nothing here relates it to tareWeight
			// or to the verified gross mass element.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GROSSWEIGHT$30);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetGrossWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GROSSWEIGHT$30);
			return target;
		}
	}

	
	public boolean isSetGrossWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(GROSSWEIGHT$30) != null;
		}
	}

	
	public void setGrossWeight(String grossWeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on grossWeight.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GROSSWEIGHT$30);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(GROSSWEIGHT$30);
			}
			target.setStringValue(grossWeight);
		}
	}

	
	public void xsetGrossWeight(org.apache.xmlbeans.XmlString grossWeight)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GROSSWEIGHT$30);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(GROSSWEIGHT$30);
			}
			// This copies the typed value into grossWeight.
			target.set(grossWeight);
		}
	}

	
	public void unsetGrossWeight()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(GROSSWEIGHT$30);
		}
	}

	
	public String getContainerRemark()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// The remark is free text returned unchanged, or null when it is absent.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERREMARK$32);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	
	public org.apache.xmlbeans.XmlString xgetContainerRemark()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERREMARK$32);
			return target;
		}
	}

	
	public boolean isSetContainerRemark()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(CONTAINERREMARK$32) != null;
		}
	}

	
	public void setContainerRemark(String containerRemark)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// Find-or-create on containerRemark keeps a single remark attribute.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONTAINERREMARK$32);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONTAINERREMARK$32);
			}
			target.setStringValue(containerRemark);
		}
	}

	
	public void xsetContainerRemark(org.apache.xmlbeans.XmlString containerRemark)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONTAINERREMARK$32);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONTAINERREMARK$32);
			}
			// This copies the typed value into containerRemark.
			target.set(containerRemark);
		}
	}

	
	public void unsetContainerRemark()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// This removes the remark attribute, so getContainerRemark then returns null.
			get_store().remove_attribute(CONTAINERREMARK$32);
		}
	}
	
	
	/**
	 * This implements the containerStatus union on top of the library's union base. It also
	 * implements both member interfaces, so one instance can be handled as the union or as either
	 * string member form.
	 */
	public static class ContainerStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements SaudiContainer.ContainerStatus, SaudiContainer.ContainerStatus.Member, SaudiContainer.ContainerStatus.Member2
	{
		private static final long serialVersionUID = 1L;

		public ContainerStatusImpl(SchemaType sType)
		{
			// The public constructor fixes the base-class flag to false. Only the protected
			// constructor lets a subclass choose the flag.
			super(sType, false);
		}

		/**
		 * This forwards both the schema type and the flag unchanged to XmlUnionImpl.
		 */
		protected ContainerStatusImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		
		
		/**
		 * This is the first member form of the status union, a plain string holder bound to
		 * whatever schema type it is built with.
		 */
		public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements SaudiContainer.ContainerStatus.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The flag is fixed to false here, as in the union's public constructor.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
		
		
		/**
		 * This is the second member form, built the same way as MemberImpl but bound to the
		 * Member2 interface.
		 */
		public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements SaudiContainer.ContainerStatus.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				// The flag is fixed to false here as well, and the protected constructor below
				// lets subclasses pass their own value.
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
}
