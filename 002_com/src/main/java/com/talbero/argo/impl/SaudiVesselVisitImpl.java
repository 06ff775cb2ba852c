/*
 * Backs a manifest vessel-visit XML element through the XmlBeans store. It holds four child
 * elements (vesselVisit, vesselVisitFlexFields, loadFacility, dischargeFacility) and three
 * attributes (manifestCategory, manifestDate, manifestNbr). Except for the setters that call the
 * inherited helper, each accessor locks on monitor(), calls check_orphaned(), then finds, counts,
 * adds or removes the node by its QName, always using index 0 for elements. Attribute setters add
 * the attribute only when it is missing, so a new value overwrites the old one in place. The
 * nested ManifestCategoryImpl implements the ManifestCategory type that the category's typed
 * accessors cast to and from, and manifestDate is exposed both as a plain Object and as an XmlDate
 * node.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.EdiVvFlexFields;
import com.talbero.argo.SaudiVesselVisit;
import com.talbero.argo.XmlDate;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SaudiVesselVisitImpl extends XmlComplexContentImpl implements SaudiVesselVisit
{
    private static final long serialVersionUID = 1L;

    /**
     * Lookups match a node on both the namespace and the local name, so these values must agree
     * with the element and attribute names in the documents being read.
     */
    private static final QName VESSELVISIT$0 = new QName("http://www.talbero.com/argo", "vesselVisit");
    private static final QName VESSELVISITFLEXFIELDS$2 = new QName("http://www.talbero.com/argo", "vesselVisitFlexFields");
    private static final QName LOADFACILITY$4 = new QName("http://www.talbero.com/argo", "loadFacility");
    private static final QName DISCHARGEFACILITY$6 = new QName("http://www.talbero.com/argo", "dischargeFacility");
    private static final QName MANIFESTCATEGORY$8 = new QName("http://www.talbero.com/argo", "manifestCategory");
    private static final QName MANIFESTDATE$10 = new QName("http://www.talbero.com/argo", "manifestDate");
    private static final QName MANIFESTNBR$12 = new QName("http://www.talbero.com/argo", "manifestNbr");


    /**
     * sType is passed unchanged to the base class, which binds this object to that schema type.
     */
    public SaudiVesselVisitImpl(SchemaType sType)
    {
        super(sType);
    }

    @Override
    public EdiVesselVisit getVesselVisit()
    {
        // Locking on the store monitor serializes access with other threads; check_orphaned throws
        // if this node has been removed from its document.
        synchronized (monitor())
        {
            check_orphaned();
            EdiVesselVisit target = null;
            // Returns the first vesselVisit child, or null when there is none. Unlike the other
            // three children, it has no isSet or unset accessor in this class.
            target = (EdiVesselVisit) get_store().find_element_user(VESSELVISIT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setVesselVisit(EdiVesselVisit vesselVisit)
    {
        // Kind 1 makes the inherited helper treat vesselVisit as a single element at index 0. It
        // copies the argument's content into that element, creating the element first if needed.
        generatedSetterHelperImpl(vesselVisit, VESSELVISIT$0, 0, (short) 1);
    }

    @Override
    public EdiVesselVisit addNewVesselVisit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiVesselVisit target = null;
            // Each call appends another vesselVisit element; setVesselVisit, by contrast,
            // overwrites the first one.
            target = (EdiVesselVisit) get_store().add_element_user(VESSELVISIT$0);
            return target;
        }
    }

    @Override
    public EdiVvFlexFields getVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiVvFlexFields target = null;
            // The flex fields are optional, and null here simply means no such child exists.
            target = (EdiVvFlexFields) get_store().find_element_user(VESSELVISITFLEXFIELDS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero means set; no node is fetched.
            return get_store().count_elements(VESSELVISITFLEXFIELDS$2) != 0;
        }
    }

    @Override
    public void setVesselVisitFlexFields(EdiVvFlexFields vesselVisitFlexFields)
    {
        // Copies the given flex fields into the first vesselVisitFlexFields element, creating that
        // element if it is absent.
        generatedSetterHelperImpl(vesselVisitFlexFields, VESSELVISITFLEXFIELDS$2, 0, (short) 1);
    }

    @Override
    public EdiVvFlexFields addNewVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiVvFlexFields target = null;
            // Appends an empty flex-fields element and returns it for the caller to fill.
            target = (EdiVvFlexFields) get_store().add_element_user(VESSELVISITFLEXFIELDS$2);
            return target;
        }
    }

    @Override
    public void unsetVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first flex-fields child; any others added by
            // addNewVesselVisitFlexFields remain.
            get_store().remove_element(VESSELVISITFLEXFIELDS$2, 0);
        }
    }

    @Override
    public EdiFacility getLoadFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiFacility target = null;
            // The load facility uses the EdiFacility type but has its own QName, so it is stored
            // and found apart from the discharge facility.
            target = (EdiFacility) get_store().find_element_user(LOADFACILITY$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetLoadFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is checked by count, so an empty loadFacility element still counts as set.
            return get_store().count_elements(LOADFACILITY$4) != 0;
        }
    }

    @Override
    public void setLoadFacility(EdiFacility loadFacility)
    {
        generatedSetterHelperImpl(loadFacility, LOADFACILITY$4, 0, (short) 1);
    }

    @Override
    public EdiFacility addNewLoadFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiFacility target = null;
            // Appends a new loadFacility element; calling this again adds a second one rather than
            // replacing the first.
            target = (EdiFacility) get_store().add_element_user(LOADFACILITY$4);
            return target;
        }
    }

    @Override
    public void unsetLoadFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first loadFacility element; the discharge facility is untouched.
            get_store().remove_element(LOADFACILITY$4, 0);
        }
    }

    @Override
    public EdiFacility getDischargeFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiFacility target = null;
            // Same shape as getLoadFacility, but read from the dischargeFacility element.
            target = (EdiFacility) get_store().find_element_user(DISCHARGEFACILITY$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetDischargeFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DISCHARGEFACILITY$6) != 0;
        }
    }

    @Override
    public void setDischargeFacility(EdiFacility dischargeFacility)
    {
        // Copies the facility's content, so later changes to the argument do not reach this
        // document.
        generatedSetterHelperImpl(dischargeFacility, DISCHARGEFACILITY$6, 0, (short) 1);
    }

    @Override
    public EdiFacility addNewDischargeFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiFacility target = null;
            target = (EdiFacility) get_store().add_element_user(DISCHARGEFACILITY$6);
            return target;
        }
    }

    @Override
    public void unsetDischargeFacility()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first dischargeFacility element only.
            get_store().remove_element(DISCHARGEFACILITY$6, 0);
        }
    }

    @Override
    public String getManifestCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Returns the category as raw text, bypassing the ManifestCategory type;
            // xgetManifestCategory returns the typed node instead.
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTCATEGORY$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public SaudiVesselVisit.ManifestCategory xgetManifestCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SaudiVesselVisit.ManifestCategory target = null;
            // The cast expects the store to have built this attribute node as a ManifestCategory.
            // Null means the attribute is absent.
            target = (SaudiVesselVisit.ManifestCategory) get_store().find_attribute_user(MANIFESTCATEGORY$8);
            return target;
        }
    }

    @Override
    public boolean isSetManifestCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MANIFESTCATEGORY$8) != null;
        }
    }

    @Override
    public void setManifestCategory(String manifestCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTCATEGORY$8);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(MANIFESTCATEGORY$8);
            }
            // No check of the category value is made here; the text is passed to the attribute
            // node exactly as given.
            target.setStringValue(manifestCategory);
        }
    }

    @Override
    public void xsetManifestCategory(SaudiVesselVisit.ManifestCategory manifestCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SaudiVesselVisit.ManifestCategory target = null;
            target = (SaudiVesselVisit.ManifestCategory) get_store().find_attribute_user(MANIFESTCATEGORY$8);
            if (target == null)
            {
                target = (SaudiVesselVisit.ManifestCategory) get_store().add_attribute_user(MANIFESTCATEGORY$8);
            }
            // Copies the value of the typed category into this document's attribute node.
            target.set(manifestCategory);
        }
    }

    @Override
    public void unsetManifestCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getManifestCategory returns null and isSetManifestCategory returns false.
            get_store().remove_attribute(MANIFESTCATEGORY$8);
        }
    }

    @Override
    public Object getManifestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTDATE$10);
            if (target == null)
            {
                return null;
            }
            // getObjectValue returns the date in whatever Java form the attribute's schema type
            // produces, which is why the return type is Object and callers must cast it.
            return target.getObjectValue();
        }
    }

    @Override
    public XmlDate xgetManifestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            // The live XmlDate node bound to the attribute, or null when no manifest date is set.
            target = (XmlDate) get_store().find_attribute_user(MANIFESTDATE$10);
            return target;
        }
    }

    @Override
    public boolean isSetManifestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MANIFESTDATE$10) != null;
        }
    }

    @Override
    public void setManifestDate(Object manifestDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTDATE$10);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(MANIFESTDATE$10);
            }
            // The Object is passed on without conversion here; turning it into the stored date
            // text is left to the attribute's typed node.
            target.setObjectValue(manifestDate);
        }
    }

    @Override
    public void xsetManifestDate(XmlDate manifestDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            target = (XmlDate) get_store().find_attribute_user(MANIFESTDATE$10);
            if (target == null)
            {
                target = (XmlDate) get_store().add_attribute_user(MANIFESTDATE$10);
            }
            // Copies the date value from the given XmlDate rather than attaching that node.
            target.set(manifestDate);
        }
    }

    @Override
    public void unsetManifestDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the date attribute; the other attributes and child elements stay.
            get_store().remove_attribute(MANIFESTDATE$10);
        }
    }

    @Override
    public String getManifestNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The manifest number is kept as text, so its characters come back exactly as they
            // were stored.
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTNBR$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetManifestNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // A live node: editing it rewrites the manifest number in this document.
            target = (XmlString) get_store().find_attribute_user(MANIFESTNBR$12);
            return target;
        }
    }

    @Override
    public boolean isSetManifestNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MANIFESTNBR$12) != null;
        }
    }

    @Override
    public void setManifestNbr(String manifestNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MANIFESTNBR$12);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(MANIFESTNBR$12);
            }
            // Added on the first call, then overwritten by later calls.
            target.setStringValue(manifestNbr);
        }
    }

    @Override
    public void xsetManifestNbr(XmlString manifestNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(MANIFESTNBR$12);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(MANIFESTNBR$12);
            }
            // Copies the value of the supplied XmlString into the manifestNbr attribute.
            target.set(manifestNbr);
        }
    }

    @Override
    public void unsetManifestNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the manifestNbr attribute is removed.
            get_store().remove_attribute(MANIFESTNBR$12);
        }
    }

    /**
     * String-valued simple type implementing SaudiVesselVisit.ManifestCategory. JavaStringHolderEx
     * holds the text for the restricted schema type passed in.
     */
    public static class ManifestCategoryImpl extends JavaStringHolderEx implements SaudiVesselVisit.ManifestCategory
    {
        private static final long serialVersionUID = 1L;

        public ManifestCategoryImpl(SchemaType sType)
        {
            // The public constructor passes false as the holder's second flag, while the protected
            // constructor below lets subclasses choose that flag.
            super(sType, false);
        }

        protected ManifestCategoryImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
