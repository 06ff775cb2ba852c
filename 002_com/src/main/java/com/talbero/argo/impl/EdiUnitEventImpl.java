package com.talbero.argo.impl;
/**
 * An XML EdiUnitEvent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiUnitEventImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiUnitEvent
{
    private static final long serialVersionUID = 1L;
    
    public EdiUnitEventImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName BATCHID$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "batchId");
    private static final javax.xml.namespace.QName BLNUMBER$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blNumber");
    private static final javax.xml.namespace.QName BOOKINGNUMBER$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "bookingNumber");
    private static final javax.xml.namespace.QName BUNDLEUNITID$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "bundleUnitId");
    private static final javax.xml.namespace.QName CATEGORY$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "category");
    private static final javax.xml.namespace.QName CHANGED$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "changed");
    private static final javax.xml.namespace.QName CHANGER$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "changer");
    private static final javax.xml.namespace.QName COMMODITYID$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "commodityId");
    private static final javax.xml.namespace.QName COMPLEXID$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "complexId");
    private static final javax.xml.namespace.QName COMPLEXNAME$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "complexName");
    private static final javax.xml.namespace.QName CONSIGNEEID$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "consigneeId");
    private static final javax.xml.namespace.QName CREATED$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "created");
    private static final javax.xml.namespace.QName CREATOR$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creator");
    private static final javax.xml.namespace.QName ENDTIME$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "endTime");
    private static final javax.xml.namespace.QName EQOWNERID$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "eqOwnerId");
    private static final javax.xml.namespace.QName EQUIPCLASS$30 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "equipClass");
    private static final javax.xml.namespace.QName EQUIPID$32 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "equipId");
    private static final javax.xml.namespace.QName EQUIPMENTTYPE$34 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "equipmentType");
    private static final javax.xml.namespace.QName FACILITYID$36 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "facilityId");
    private static final javax.xml.namespace.QName FACILITYNAME$38 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "facilityName");
    private static final javax.xml.namespace.QName FINALDESTINATION$40 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "finalDestination");
    private static final javax.xml.namespace.QName FIRSTFREEDAY$42 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "firstFreeDay");
    private static final javax.xml.namespace.QName FLEXDATE01$44 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate01");
    private static final javax.xml.namespace.QName FLEXDATE02$46 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate02");
    private static final javax.xml.namespace.QName FLEXDATE03$48 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate03");
    private static final javax.xml.namespace.QName FLEXDATE04$50 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate04");
    private static final javax.xml.namespace.QName FLEXDATE05$52 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate05");
    private static final javax.xml.namespace.QName FLEXDOUBLE01$54 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDouble01");
    private static final javax.xml.namespace.QName FLEXDOUBLE02$56 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDouble02");
    private static final javax.xml.namespace.QName FLEXDOUBLE03$58 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDouble03");
    private static final javax.xml.namespace.QName FLEXDOUBLE04$60 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDouble04");
    private static final javax.xml.namespace.QName FLEXDOUBLE05$62 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDouble05");
    private static final javax.xml.namespace.QName FLEXLONG01$64 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong01");
    private static final javax.xml.namespace.QName FLEXLONG02$66 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong02");
    private static final javax.xml.namespace.QName FLEXLONG03$68 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong03");
    private static final javax.xml.namespace.QName FLEXLONG04$70 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong04");
    private static final javax.xml.namespace.QName FLEXLONG05$72 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong05");
    private static final javax.xml.namespace.QName FLEXSTRING01$74 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString01");
    private static final javax.xml.namespace.QName FLEXSTRING02$76 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString02");
    private static final javax.xml.namespace.QName FLEXSTRING03$78 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString03");
    private static final javax.xml.namespace.QName FLEXSTRING04$80 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString04");
    private static final javax.xml.namespace.QName FLEXSTRING05$82 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString05");
    private static final javax.xml.namespace.QName FLEXSTRING06$84 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString06");
    private static final javax.xml.namespace.QName FLEXSTRING07$86 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString07");
    private static final javax.xml.namespace.QName FLEXSTRING08$88 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString08");
    private static final javax.xml.namespace.QName FLEXSTRING09$90 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString09");
    private static final javax.xml.namespace.QName FLEXSTRING10$92 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString10");
    private static final javax.xml.namespace.QName FLEXSTRING11$94 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString11");
    private static final javax.xml.namespace.QName FLEXSTRING12$96 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString12");
    private static final javax.xml.namespace.QName FLEXSTRING13$98 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString13");
    private static final javax.xml.namespace.QName FLEXSTRING14$100 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString14");
    private static final javax.xml.namespace.QName FLEXSTRING15$102 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString15");
    private static final javax.xml.namespace.QName FLEXSTRING16$104 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString16");
    private static final javax.xml.namespace.QName FLEXSTRING17$106 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString17");
    private static final javax.xml.namespace.QName FLEXSTRING18$108 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString18");
    private static final javax.xml.namespace.QName FLEXSTRING19$110 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString19");
    private static final javax.xml.namespace.QName FLEXSTRING20$112 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString20");
    private static final javax.xml.namespace.QName FREIGHTKIND$114 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "freightKind");
    private static final javax.xml.namespace.QName GUARANTEETHRUDAY$116 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "guaranteeThruDay");
    private static final javax.xml.namespace.QName GUARENTEEPARTY$118 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "guarenteeParty");
    private static final javax.xml.namespace.QName IBCALLNBR$120 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCallNbr");
    private static final javax.xml.namespace.QName IBCARRIERATA$122 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCarrierATA");
    private static final javax.xml.namespace.QName IBCARRIERATD$124 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCarrierATD");
    private static final javax.xml.namespace.QName IBCARRIERETA$126 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCarrierETA");
    private static final javax.xml.namespace.QName IBCARRIERLINEID$128 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCarrierLineId");
    private static final javax.xml.namespace.QName IBCARRIERNAME$130 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibCarrierName");
    private static final javax.xml.namespace.QName IBID$132 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibId");
    private static final javax.xml.namespace.QName IBLOCTYPE$134 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibLocType");
    private static final javax.xml.namespace.QName IBSERVICEID$136 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibServiceId");
    private static final javax.xml.namespace.QName IBVESSELLLOYDSID$138 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibVesselLloydsId");
    private static final javax.xml.namespace.QName IBVESSELTYPE$140 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibVesselType");
    private static final javax.xml.namespace.QName IBVISITID$142 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ibVisitId");
    private static final javax.xml.namespace.QName IMDGCLASS$144 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "imdgClass");
    private static final javax.xml.namespace.QName ISHAZARDOUS$146 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isHazardous");
    private static final javax.xml.namespace.QName ISLOCKED$148 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isLocked");
    private static final javax.xml.namespace.QName ISOOG$150 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isOOG");
    private static final javax.xml.namespace.QName ISREFRIGERATED$152 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isRefrigerated");
    private static final javax.xml.namespace.QName ISOGROUP$154 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isoGroup");
    private static final javax.xml.namespace.QName ISOHEIGHT$156 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isoHeight");
    private static final javax.xml.namespace.QName ISOLENGTH$158 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "isoLength");
    private static final javax.xml.namespace.QName LINEID$160 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "lineId");
    private static final javax.xml.namespace.QName OBCALLNBR$162 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obCallNbr");
    private static final javax.xml.namespace.QName OBCARRIERATA$164 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obCarrierATA");
    private static final javax.xml.namespace.QName OBCARRIERATD$166 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obCarrierATD");
    private static final javax.xml.namespace.QName OBCARRIERLINEID$168 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obCarrierLineId");
    private static final javax.xml.namespace.QName OBCARRIERNAME$170 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obCarrierName");
    private static final javax.xml.namespace.QName OBID$172 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obId");
    private static final javax.xml.namespace.QName OBLOCTYPE$174 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obLocType");
    private static final javax.xml.namespace.QName OBSERVICEID$176 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obServiceId");
    private static final javax.xml.namespace.QName OBVESSELCLASSID$178 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obVesselClassId");
    private static final javax.xml.namespace.QName OBVESSELLLOYDSID$180 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obVesselLloydsId");
    private static final javax.xml.namespace.QName OBVESSELTYPE$182 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obVesselType");
    private static final javax.xml.namespace.QName OBVISITID$184 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "obVisitId");
    private static final javax.xml.namespace.QName POD$186 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "POD");
    private static final javax.xml.namespace.QName POL$188 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "POL");
    private static final javax.xml.namespace.QName PAIDTHRUDATE$190 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "paidThruDate");
    private static final javax.xml.namespace.QName QUANTITY$192 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "quantity");
    private static final javax.xml.namespace.QName QUANTITYUNIT$194 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "quantityUnit");
    private static final javax.xml.namespace.QName QUAYCHEID$196 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "quayCheId");
    private static final javax.xml.namespace.QName REHANDLECOUNT$198 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rehandleCount");
    private static final javax.xml.namespace.QName RESTOWACCOUNT$200 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "restowAccount");
    private static final javax.xml.namespace.QName RESTOWREASON$202 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "restowReason");
    private static final javax.xml.namespace.QName RESTOWTYPE$204 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "restowType");
    private static final javax.xml.namespace.QName SERVICEORDER$206 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "serviceOrder");
    private static final javax.xml.namespace.QName SHIPPERID$208 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "shipperId");
    private static final javax.xml.namespace.QName STARTTIME$210 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "startTime");
    private static final javax.xml.namespace.QName STATUS$212 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "status");
    private static final javax.xml.namespace.QName TEMPREQUIREDC$214 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tempRequiredC");
    private static final javax.xml.namespace.QName TIMEIN$216 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "timeIn");
    private static final javax.xml.namespace.QName TIMEOFLOADING$218 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "timeOfLoading");
    private static final javax.xml.namespace.QName TIMEOUT$220 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "timeOut");
    
    
    /**
     * Gets the "batchId" attribute
     */
    public long getBatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BATCHID$0);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "batchId" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetBatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(BATCHID$0);
            return target;
        }
    }
    
    /**
     * True if has "batchId" attribute
     */
    public boolean isSetBatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(BATCHID$0) != null;
        }
    }
    
    /**
     * Sets the "batchId" attribute
     */
    public void setBatchId(long batchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BATCHID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BATCHID$0);
            }
            target.setLongValue(batchId);
        }
    }
    
    /**
     * Sets (as xml) the "batchId" attribute
     */
    public void xsetBatchId(org.apache.xmlbeans.XmlLong batchId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(BATCHID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(BATCHID$0);
            }
            target.set(batchId);
        }
    }
    
    /**
     * Unsets the "batchId" attribute
     */
    public void unsetBatchId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(BATCHID$0);
        }
    }
    
    /**
     * Gets the "blNumber" attribute
     */
    public java.lang.String getBlNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLNUMBER$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blNumber" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLNUMBER$2);
            return target;
        }
    }
    
    /**
     * True if has "blNumber" attribute
     */
    public boolean isSetBlNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(BLNUMBER$2) != null;
        }
    }
    
    /**
     * Sets the "blNumber" attribute
     */
    public void setBlNumber(java.lang.String blNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLNUMBER$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLNUMBER$2);
            }
            target.setStringValue(blNumber);
        }
    }
    
    /**
     * Sets (as xml) the "blNumber" attribute
     */
    public void xsetBlNumber(org.apache.xmlbeans.XmlString blNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLNUMBER$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BLNUMBER$2);
            }
            target.set(blNumber);
        }
    }
    
    /**
     * Unsets the "blNumber" attribute
     */
    public void unsetBlNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(BLNUMBER$2);
        }
    }
    
    /**
     * Gets the "bookingNumber" attribute
     */
    public java.lang.String getBookingNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BOOKINGNUMBER$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "bookingNumber" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBookingNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BOOKINGNUMBER$4);
            return target;
        }
    }
    
    /**
     * True if has "bookingNumber" attribute
     */
    public boolean isSetBookingNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(BOOKINGNUMBER$4) != null;
        }
    }
    
    /**
     * Sets the "bookingNumber" attribute
     */
    public void setBookingNumber(java.lang.String bookingNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BOOKINGNUMBER$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BOOKINGNUMBER$4);
            }
            target.setStringValue(bookingNumber);
        }
    }
    
    /**
     * Sets (as xml) the "bookingNumber" attribute
     */
    public void xsetBookingNumber(org.apache.xmlbeans.XmlString bookingNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BOOKINGNUMBER$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BOOKINGNUMBER$4);
            }
            target.set(bookingNumber);
        }
    }
    
    /**
     * Unsets the "bookingNumber" attribute
     */
    public void unsetBookingNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(BOOKINGNUMBER$4);
        }
    }
    
    /**
     * Gets the "bundleUnitId" attribute
     */
    public java.lang.String getBundleUnitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BUNDLEUNITID$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "bundleUnitId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBundleUnitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BUNDLEUNITID$6);
            return target;
        }
    }
    
    /**
     * True if has "bundleUnitId" attribute
     */
    public boolean isSetBundleUnitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(BUNDLEUNITID$6) != null;
        }
    }
    
    /**
     * Sets the "bundleUnitId" attribute
     */
    public void setBundleUnitId(java.lang.String bundleUnitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BUNDLEUNITID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BUNDLEUNITID$6);
            }
            target.setStringValue(bundleUnitId);
        }
    }
    
    /**
     * Sets (as xml) the "bundleUnitId" attribute
     */
    public void xsetBundleUnitId(org.apache.xmlbeans.XmlString bundleUnitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BUNDLEUNITID$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BUNDLEUNITID$6);
            }
            target.set(bundleUnitId);
        }
    }
    
    /**
     * Unsets the "bundleUnitId" attribute
     */
    public void unsetBundleUnitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(BUNDLEUNITID$6);
        }
    }
    
    /**
     * Gets the "category" attribute
     */
    public java.lang.String getCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CATEGORY$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "category" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CATEGORY$8);
            return target;
        }
    }
    
    /**
     * True if has "category" attribute
     */
    public boolean isSetCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CATEGORY$8) != null;
        }
    }
    
    /**
     * Sets the "category" attribute
     */
    public void setCategory(java.lang.String category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CATEGORY$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CATEGORY$8);
            }
            target.setStringValue(category);
        }
    }
    
    /**
     * Sets (as xml) the "category" attribute
     */
    public void xsetCategory(org.apache.xmlbeans.XmlString category)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CATEGORY$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CATEGORY$8);
            }
            target.set(category);
        }
    }
    
    /**
     * Unsets the "category" attribute
     */
    public void unsetCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CATEGORY$8);
        }
    }
    
    /**
     * Gets the "changed" attribute
     */
    public java.util.Calendar getChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGED$10);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "changed" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CHANGED$10);
            return target;
        }
    }
    
    /**
     * True if has "changed" attribute
     */
    public boolean isSetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHANGED$10) != null;
        }
    }
    
    /**
     * Sets the "changed" attribute
     */
    public void setChanged(java.util.Calendar changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGED$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHANGED$10);
            }
            target.setCalendarValue(changed);
        }
    }
    
    /**
     * Sets (as xml) the "changed" attribute
     */
    public void xsetChanged(org.apache.xmlbeans.XmlDateTime changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CHANGED$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CHANGED$10);
            }
            target.set(changed);
        }
    }
    
    /**
     * Unsets the "changed" attribute
     */
    public void unsetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CHANGED$10);
        }
    }
    
    /**
     * Gets the "changer" attribute
     */
    public java.lang.String getChanger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGER$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "changer" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChanger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHANGER$12);
            return target;
        }
    }
    
    /**
     * True if has "changer" attribute
     */
    public boolean isSetChanger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHANGER$12) != null;
        }
    }
    
    /**
     * Sets the "changer" attribute
     */
    public void setChanger(java.lang.String changer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGER$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHANGER$12);
            }
            target.setStringValue(changer);
        }
    }
    
    /**
     * Sets (as xml) the "changer" attribute
     */
    public void xsetChanger(org.apache.xmlbeans.XmlString changer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHANGER$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHANGER$12);
            }
            target.set(changer);
        }
    }
    
    /**
     * Unsets the "changer" attribute
     */
    public void unsetChanger()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CHANGER$12);
        }
    }
    
    /**
     * Gets the "commodityId" attribute
     */
    public java.lang.String getCommodityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMMODITYID$14);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "commodityId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCommodityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMMODITYID$14);
            return target;
        }
    }
    
    /**
     * True if has "commodityId" attribute
     */
    public boolean isSetCommodityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(COMMODITYID$14) != null;
        }
    }
    
    /**
     * Sets the "commodityId" attribute
     */
    public void setCommodityId(java.lang.String commodityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMMODITYID$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMMODITYID$14);
            }
            target.setStringValue(commodityId);
        }
    }
    
    /**
     * Sets (as xml) the "commodityId" attribute
     */
    public void xsetCommodityId(org.apache.xmlbeans.XmlString commodityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMMODITYID$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COMMODITYID$14);
            }
            target.set(commodityId);
        }
    }
    
    /**
     * Unsets the "commodityId" attribute
     */
    public void unsetCommodityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(COMMODITYID$14);
        }
    }
    
    /**
     * Gets the "complexId" attribute
     */
    public java.lang.String getComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXID$16);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "complexId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXID$16);
            return target;
        }
    }
    
    /**
     * True if has "complexId" attribute
     */
    public boolean isSetComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(COMPLEXID$16) != null;
        }
    }
    
    /**
     * Sets the "complexId" attribute
     */
    public void setComplexId(java.lang.String complexId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXID$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMPLEXID$16);
            }
            target.setStringValue(complexId);
        }
    }
    
    /**
     * Sets (as xml) the "complexId" attribute
     */
    public void xsetComplexId(org.apache.xmlbeans.XmlString complexId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXID$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COMPLEXID$16);
            }
            target.set(complexId);
        }
    }
    
    /**
     * Unsets the "complexId" attribute
     */
    public void unsetComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(COMPLEXID$16);
        }
    }
    
    /**
     * Gets the "complexName" attribute
     */
    public java.lang.String getComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXNAME$18);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "complexName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXNAME$18);
            return target;
        }
    }
    
    /**
     * True if has "complexName" attribute
     */
    public boolean isSetComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(COMPLEXNAME$18) != null;
        }
    }
    
    /**
     * Sets the "complexName" attribute
     */
    public void setComplexName(java.lang.String complexName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXNAME$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMPLEXNAME$18);
            }
            target.setStringValue(complexName);
        }
    }
    
    /**
     * Sets (as xml) the "complexName" attribute
     */
    public void xsetComplexName(org.apache.xmlbeans.XmlString complexName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXNAME$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COMPLEXNAME$18);
            }
            target.set(complexName);
        }
    }
    
    /**
     * Unsets the "complexName" attribute
     */
    public void unsetComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(COMPLEXNAME$18);
        }
    }
    
    /**
     * Gets the "consigneeId" attribute
     */
    public java.lang.String getConsigneeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONSIGNEEID$20);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "consigneeId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetConsigneeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONSIGNEEID$20);
            return target;
        }
    }
    
    /**
     * True if has "consigneeId" attribute
     */
    public boolean isSetConsigneeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CONSIGNEEID$20) != null;
        }
    }
    
    /**
     * Sets the "consigneeId" attribute
     */
    public void setConsigneeId(java.lang.String consigneeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CONSIGNEEID$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CONSIGNEEID$20);
            }
            target.setStringValue(consigneeId);
        }
    }
    
    /**
     * Sets (as xml) the "consigneeId" attribute
     */
    public void xsetConsigneeId(org.apache.xmlbeans.XmlString consigneeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CONSIGNEEID$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CONSIGNEEID$20);
            }
            target.set(consigneeId);
        }
    }
    
    /**
     * Unsets the "consigneeId" attribute
     */
    public void unsetConsigneeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CONSIGNEEID$20);
        }
    }
    
    /**
     * Gets the "created" attribute
     */
    public java.util.Calendar getCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$22);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "created" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$22);
            return target;
        }
    }
    
    /**
     * True if has "created" attribute
     */
    public boolean isSetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREATED$22) != null;
        }
    }
    
    /**
     * Sets the "created" attribute
     */
    public void setCreated(java.util.Calendar created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATED$22);
            }
            target.setCalendarValue(created);
        }
    }
    
    /**
     * Sets (as xml) the "created" attribute
     */
    public void xsetCreated(org.apache.xmlbeans.XmlDateTime created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREATED$22);
            }
            target.set(created);
        }
    }
    
    /**
     * Unsets the "created" attribute
     */
    public void unsetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREATED$22);
        }
    }
    
    /**
     * Gets the "creator" attribute
     */
    public java.lang.String getCreator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATOR$24);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creator" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREATOR$24);
            return target;
        }
    }
    
    /**
     * True if has "creator" attribute
     */
    public boolean isSetCreator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREATOR$24) != null;
        }
    }
    
    /**
     * Sets the "creator" attribute
     */
    public void setCreator(java.lang.String creator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATOR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATOR$24);
            }
            target.setStringValue(creator);
        }
    }
    
    /**
     * Sets (as xml) the "creator" attribute
     */
    public void xsetCreator(org.apache.xmlbeans.XmlString creator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREATOR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREATOR$24);
            }
            target.set(creator);
        }
    }
    
    /**
     * Unsets the "creator" attribute
     */
    public void unsetCreator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREATOR$24);
        }
    }
    
    /**
     * Gets the "endTime" attribute
     */
    public java.util.Calendar getEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENDTIME$26);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "endTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(ENDTIME$26);
            return target;
        }
    }
    
    /**
     * True if has "endTime" attribute
     */
    public boolean isSetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ENDTIME$26) != null;
        }
    }
    
    /**
     * Sets the "endTime" attribute
     */
    public void setEndTime(java.util.Calendar endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENDTIME$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ENDTIME$26);
            }
            target.setCalendarValue(endTime);
        }
    }
    
    /**
     * Sets (as xml) the "endTime" attribute
     */
    public void xsetEndTime(org.apache.xmlbeans.XmlDateTime endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(ENDTIME$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(ENDTIME$26);
            }
            target.set(endTime);
        }
    }
    
    /**
     * Unsets the "endTime" attribute
     */
    public void unsetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ENDTIME$26);
        }
    }
    
    /**
     * Gets the "eqOwnerId" attribute
     */
    public java.lang.String getEqOwnerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQOWNERID$28);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "eqOwnerId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEqOwnerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQOWNERID$28);
            return target;
        }
    }
    
    /**
     * True if has "eqOwnerId" attribute
     */
    public boolean isSetEqOwnerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(EQOWNERID$28) != null;
        }
    }
    
    /**
     * Sets the "eqOwnerId" attribute
     */
    public void setEqOwnerId(java.lang.String eqOwnerId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQOWNERID$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EQOWNERID$28);
            }
            target.setStringValue(eqOwnerId);
        }
    }
    
    /**
     * Sets (as xml) the "eqOwnerId" attribute
     */
    public void xsetEqOwnerId(org.apache.xmlbeans.XmlString eqOwnerId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQOWNERID$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EQOWNERID$28);
            }
            target.set(eqOwnerId);
        }
    }
    
    /**
     * Unsets the "eqOwnerId" attribute
     */
    public void unsetEqOwnerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(EQOWNERID$28);
        }
    }
    
    /**
     * Gets the "equipClass" attribute
     */
    public java.lang.String getEquipClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPCLASS$30);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "equipClass" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEquipClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPCLASS$30);
            return target;
        }
    }
    
    /**
     * True if has "equipClass" attribute
     */
    public boolean isSetEquipClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(EQUIPCLASS$30) != null;
        }
    }
    
    /**
     * Sets the "equipClass" attribute
     */
    public void setEquipClass(java.lang.String equipClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPCLASS$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EQUIPCLASS$30);
            }
            target.setStringValue(equipClass);
        }
    }
    
    /**
     * Sets (as xml) the "equipClass" attribute
     */
    public void xsetEquipClass(org.apache.xmlbeans.XmlString equipClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPCLASS$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EQUIPCLASS$30);
            }
            target.set(equipClass);
        }
    }
    
    /**
     * Unsets the "equipClass" attribute
     */
    public void unsetEquipClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(EQUIPCLASS$30);
        }
    }
    
    /**
     * Gets the "equipId" attribute
     */
    public java.lang.String getEquipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPID$32);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "equipId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEquipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPID$32);
            return target;
        }
    }
    
    /**
     * True if has "equipId" attribute
     */
    public boolean isSetEquipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(EQUIPID$32) != null;
        }
    }
    
    /**
     * Sets the "equipId" attribute
     */
    public void setEquipId(java.lang.String equipId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPID$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EQUIPID$32);
            }
            target.setStringValue(equipId);
        }
    }
    
    /**
     * Sets (as xml) the "equipId" attribute
     */
    public void xsetEquipId(org.apache.xmlbeans.XmlString equipId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPID$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EQUIPID$32);
            }
            target.set(equipId);
        }
    }
    
    /**
     * Unsets the "equipId" attribute
     */
    public void unsetEquipId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(EQUIPID$32);
        }
    }
    
    /**
     * Gets the "equipmentType" attribute
     */
    public java.lang.String getEquipmentType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPMENTTYPE$34);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "equipmentType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEquipmentType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPMENTTYPE$34);
            return target;
        }
    }
    
    /**
     * True if has "equipmentType" attribute
     */
    public boolean isSetEquipmentType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(EQUIPMENTTYPE$34) != null;
        }
    }
    
    /**
     * Sets the "equipmentType" attribute
     */
    public void setEquipmentType(java.lang.String equipmentType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EQUIPMENTTYPE$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EQUIPMENTTYPE$34);
            }
            target.setStringValue(equipmentType);
        }
    }
    
    /**
     * Sets (as xml) the "equipmentType" attribute
     */
    public void xsetEquipmentType(org.apache.xmlbeans.XmlString equipmentType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EQUIPMENTTYPE$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EQUIPMENTTYPE$34);
            }
            target.set(equipmentType);
        }
    }
    
    /**
     * Unsets the "equipmentType" attribute
     */
    public void unsetEquipmentType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(EQUIPMENTTYPE$34);
        }
    }
    
    /**
     * Gets the "facilityId" attribute
     */
    public java.lang.String getFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$36);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "facilityId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$36);
            return target;
        }
    }
    
    /**
     * True if has "facilityId" attribute
     */
    public boolean isSetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FACILITYID$36) != null;
        }
    }
    
    /**
     * Sets the "facilityId" attribute
     */
    public void setFacilityId(java.lang.String facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYID$36);
            }
            target.setStringValue(facilityId);
        }
    }
    
    /**
     * Sets (as xml) the "facilityId" attribute
     */
    public void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYID$36);
            }
            target.set(facilityId);
        }
    }
    
    /**
     * Unsets the "facilityId" attribute
     */
    public void unsetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FACILITYID$36);
        }
    }
    
    /**
     * Gets the "facilityName" attribute
     */
    public java.lang.String getFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$38);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "facilityName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$38);
            return target;
        }
    }
    
    /**
     * True if has "facilityName" attribute
     */
    public boolean isSetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FACILITYNAME$38) != null;
        }
    }
    
    /**
     * Sets the "facilityName" attribute
     */
    public void setFacilityName(java.lang.String facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYNAME$38);
            }
            target.setStringValue(facilityName);
        }
    }
    
    /**
     * Sets (as xml) the "facilityName" attribute
     */
    public void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYNAME$38);
            }
            target.set(facilityName);
        }
    }
    
    /**
     * Unsets the "facilityName" attribute
     */
    public void unsetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FACILITYNAME$38);
        }
    }
    
    /**
     * Gets the "finalDestination" attribute
     */
    public java.lang.String getFinalDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALDESTINATION$40);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "finalDestination" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFinalDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FINALDESTINATION$40);
            return target;
        }
    }
    
    /**
     * True if has "finalDestination" attribute
     */
    public boolean isSetFinalDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FINALDESTINATION$40) != null;
        }
    }
    
    /**
     * Sets the "finalDestination" attribute
     */
    public void setFinalDestination(java.lang.String finalDestination)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALDESTINATION$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FINALDESTINATION$40);
            }
            target.setStringValue(finalDestination);
        }
    }
    
    /**
     * Sets (as xml) the "finalDestination" attribute
     */
    public void xsetFinalDestination(org.apache.xmlbeans.XmlString finalDestination)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FINALDESTINATION$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FINALDESTINATION$40);
            }
            target.set(finalDestination);
        }
    }
    
    /**
     * Unsets the "finalDestination" attribute
     */
    public void unsetFinalDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FINALDESTINATION$40);
        }
    }
    
    /**
     * Gets the "firstFreeDay" attribute
     */
    public java.util.Calendar getFirstFreeDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FIRSTFREEDAY$42);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "firstFreeDay" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFirstFreeDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FIRSTFREEDAY$42);
            return target;
        }
    }
    
    /**
     * True if has "firstFreeDay" attribute
     */
    public boolean isSetFirstFreeDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FIRSTFREEDAY$42) != null;
        }
    }
    
    /**
     * Sets the "firstFreeDay" attribute
     */
    public void setFirstFreeDay(java.util.Calendar firstFreeDay)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FIRSTFREEDAY$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FIRSTFREEDAY$42);
            }
            target.setCalendarValue(firstFreeDay);
        }
    }
    
    /**
     * Sets (as xml) the "firstFreeDay" attribute
     */
    public void xsetFirstFreeDay(org.apache.xmlbeans.XmlDateTime firstFreeDay)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FIRSTFREEDAY$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FIRSTFREEDAY$42);
            }
            target.set(firstFreeDay);
        }
    }
    
    /**
     * Unsets the "firstFreeDay" attribute
     */
    public void unsetFirstFreeDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FIRSTFREEDAY$42);
        }
    }
    
    /**
     * Gets the "flexDate01" attribute
     */
    public java.util.Calendar getFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE01$44);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate01" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE01$44);
            return target;
        }
    }
    
    /**
     * True if has "flexDate01" attribute
     */
    public boolean isSetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDATE01$44) != null;
        }
    }
    
    /**
     * Sets the "flexDate01" attribute
     */
    public void setFlexDate01(java.util.Calendar flexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE01$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE01$44);
            }
            target.setCalendarValue(flexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate01" attribute
     */
    public void xsetFlexDate01(org.apache.xmlbeans.XmlDateTime flexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE01$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE01$44);
            }
            target.set(flexDate01);
        }
    }
    
    /**
     * Unsets the "flexDate01" attribute
     */
    public void unsetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDATE01$44);
        }
    }
    
    /**
     * Gets the "flexDate02" attribute
     */
    public java.util.Calendar getFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE02$46);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate02" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE02$46);
            return target;
        }
    }
    
    /**
     * True if has "flexDate02" attribute
     */
    public boolean isSetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDATE02$46) != null;
        }
    }
    
    /**
     * Sets the "flexDate02" attribute
     */
    public void setFlexDate02(java.util.Calendar flexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE02$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE02$46);
            }
            target.setCalendarValue(flexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate02" attribute
     */
    public void xsetFlexDate02(org.apache.xmlbeans.XmlDateTime flexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE02$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE02$46);
            }
            target.set(flexDate02);
        }
    }
    
    /**
     * Unsets the "flexDate02" attribute
     */
    public void unsetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDATE02$46);
        }
    }
    
    /**
     * Gets the "flexDate03" attribute
     */
    public java.util.Calendar getFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE03$48);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate03" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE03$48);
            return target;
        }
    }
    
    /**
     * True if has "flexDate03" attribute
     */
    public boolean isSetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDATE03$48) != null;
        }
    }
    
    /**
     * Sets the "flexDate03" attribute
     */
    public void setFlexDate03(java.util.Calendar flexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE03$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE03$48);
            }
            target.setCalendarValue(flexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate03" attribute
     */
    public void xsetFlexDate03(org.apache.xmlbeans.XmlDateTime flexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE03$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE03$48);
            }
            target.set(flexDate03);
        }
    }
    
    /**
     * Unsets the "flexDate03" attribute
     */
    public void unsetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDATE03$48);
        }
    }
    
    /**
     * Gets the "flexDate04" attribute
     */
    public java.util.Calendar getFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE04$50);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate04" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE04$50);
            return target;
        }
    }
    
    /**
     * True if has "flexDate04" attribute
     */
    public boolean isSetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDATE04$50) != null;
        }
    }
    
    /**
     * Sets the "flexDate04" attribute
     */
    public void setFlexDate04(java.util.Calendar flexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE04$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE04$50);
            }
            target.setCalendarValue(flexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate04" attribute
     */
    public void xsetFlexDate04(org.apache.xmlbeans.XmlDateTime flexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE04$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE04$50);
            }
            target.set(flexDate04);
        }
    }
    
    /**
     * Unsets the "flexDate04" attribute
     */
    public void unsetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDATE04$50);
        }
    }
    
    /**
     * Gets the "flexDate05" attribute
     */
    public java.util.Calendar getFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE05$52);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate05" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE05$52);
            return target;
        }
    }
    
    /**
     * True if has "flexDate05" attribute
     */
    public boolean isSetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDATE05$52) != null;
        }
    }
    
    /**
     * Sets the "flexDate05" attribute
     */
    public void setFlexDate05(java.util.Calendar flexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE05$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE05$52);
            }
            target.setCalendarValue(flexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate05" attribute
     */
    public void xsetFlexDate05(org.apache.xmlbeans.XmlDateTime flexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE05$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE05$52);
            }
            target.set(flexDate05);
        }
    }
    
    /**
     * Unsets the "flexDate05" attribute
     */
    public void unsetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDATE05$52);
        }
    }
    
    /**
     * Gets the "flexDouble01" attribute
     */
    public double getFlexDouble01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE01$54);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDouble01" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetFlexDouble01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE01$54);
            return target;
        }
    }
    
    /**
     * True if has "flexDouble01" attribute
     */
    public boolean isSetFlexDouble01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDOUBLE01$54) != null;
        }
    }
    
    /**
     * Sets the "flexDouble01" attribute
     */
    public void setFlexDouble01(double flexDouble01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE01$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDOUBLE01$54);
            }
            target.setDoubleValue(flexDouble01);
        }
    }
    
    /**
     * Sets (as xml) the "flexDouble01" attribute
     */
    public void xsetFlexDouble01(org.apache.xmlbeans.XmlDouble flexDouble01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE01$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(FLEXDOUBLE01$54);
            }
            target.set(flexDouble01);
        }
    }
    
    /**
     * Unsets the "flexDouble01" attribute
     */
    public void unsetFlexDouble01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDOUBLE01$54);
        }
    }
    
    /**
     * Gets the "flexDouble02" attribute
     */
    public double getFlexDouble02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE02$56);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDouble02" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetFlexDouble02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE02$56);
            return target;
        }
    }
    
    /**
     * True if has "flexDouble02" attribute
     */
    public boolean isSetFlexDouble02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDOUBLE02$56) != null;
        }
    }
    
    /**
     * Sets the "flexDouble02" attribute
     */
    public void setFlexDouble02(double flexDouble02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE02$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDOUBLE02$56);
            }
            target.setDoubleValue(flexDouble02);
        }
    }
    
    /**
     * Sets (as xml) the "flexDouble02" attribute
     */
    public void xsetFlexDouble02(org.apache.xmlbeans.XmlDouble flexDouble02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE02$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(FLEXDOUBLE02$56);
            }
            target.set(flexDouble02);
        }
    }
    
    /**
     * Unsets the "flexDouble02" attribute
     */
    public void unsetFlexDouble02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDOUBLE02$56);
        }
    }
    
    /**
     * Gets the "flexDouble03" attribute
     */
    public double getFlexDouble03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE03$58);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDouble03" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetFlexDouble03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE03$58);
            return target;
        }
    }
    
    /**
     * True if has "flexDouble03" attribute
     */
    public boolean isSetFlexDouble03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDOUBLE03$58) != null;
        }
    }
    
    /**
     * Sets the "flexDouble03" attribute
     */
    public void setFlexDouble03(double flexDouble03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE03$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDOUBLE03$58);
            }
            target.setDoubleValue(flexDouble03);
        }
    }
    
    /**
     * Sets (as xml) the "flexDouble03" attribute
     */
    public void xsetFlexDouble03(org.apache.xmlbeans.XmlDouble flexDouble03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE03$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(FLEXDOUBLE03$58);
            }
            target.set(flexDouble03);
        }
    }
    
    /**
     * Unsets the "flexDouble03" attribute
     */
    public void unsetFlexDouble03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDOUBLE03$58);
        }
    }
    
    /**
     * Gets the "flexDouble04" attribute
     */
    public double getFlexDouble04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE04$60);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDouble04" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetFlexDouble04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE04$60);
            return target;
        }
    }
    
    /**
     * True if has "flexDouble04" attribute
     */
    public boolean isSetFlexDouble04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDOUBLE04$60) != null;
        }
    }
    
    /**
     * Sets the "flexDouble04" attribute
     */
    public void setFlexDouble04(double flexDouble04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE04$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDOUBLE04$60);
            }
            target.setDoubleValue(flexDouble04);
        }
    }
    
    /**
     * Sets (as xml) the "flexDouble04" attribute
     */
    public void xsetFlexDouble04(org.apache.xmlbeans.XmlDouble flexDouble04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE04$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(FLEXDOUBLE04$60);
            }
            target.set(flexDouble04);
        }
    }
    
    /**
     * Unsets the "flexDouble04" attribute
     */
    public void unsetFlexDouble04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDOUBLE04$60);
        }
    }
    
    /**
     * Gets the "flexDouble05" attribute
     */
    public double getFlexDouble05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE05$62);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDouble05" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetFlexDouble05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE05$62);
            return target;
        }
    }
    
    /**
     * True if has "flexDouble05" attribute
     */
    public boolean isSetFlexDouble05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXDOUBLE05$62) != null;
        }
    }
    
    /**
     * Sets the "flexDouble05" attribute
     */
    public void setFlexDouble05(double flexDouble05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDOUBLE05$62);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDOUBLE05$62);
            }
            target.setDoubleValue(flexDouble05);
        }
    }
    
    /**
     * Sets (as xml) the "flexDouble05" attribute
     */
    public void xsetFlexDouble05(org.apache.xmlbeans.XmlDouble flexDouble05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(FLEXDOUBLE05$62);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(FLEXDOUBLE05$62);
            }
            target.set(flexDouble05);
        }
    }
    
    /**
     * Unsets the "flexDouble05" attribute
     */
    public void unsetFlexDouble05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXDOUBLE05$62);
        }
    }
    
    /**
     * Gets the "flexLong01" attribute
     */
    public long getFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG01$64);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong01" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG01$64);
            return target;
        }
    }
    
    /**
     * True if has "flexLong01" attribute
     */
    public boolean isSetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXLONG01$64) != null;
        }
    }
    
    /**
     * Sets the "flexLong01" attribute
     */
    public void setFlexLong01(long flexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG01$64);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG01$64);
            }
            target.setLongValue(flexLong01);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong01" attribute
     */
    public void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG01$64);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG01$64);
            }
            target.set(flexLong01);
        }
    }
    
    /**
     * Unsets the "flexLong01" attribute
     */
    public void unsetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXLONG01$64);
        }
    }
    
    /**
     * Gets the "flexLong02" attribute
     */
    public long getFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG02$66);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong02" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG02$66);
            return target;
        }
    }
    
    /**
     * True if has "flexLong02" attribute
     */
    public boolean isSetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXLONG02$66) != null;
        }
    }
    
    /**
     * Sets the "flexLong02" attribute
     */
    public void setFlexLong02(long flexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG02$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG02$66);
            }
            target.setLongValue(flexLong02);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong02" attribute
     */
    public void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG02$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG02$66);
            }
            target.set(flexLong02);
        }
    }
    
    /**
     * Unsets the "flexLong02" attribute
     */
    public void unsetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXLONG02$66);
        }
    }
    
    /**
     * Gets the "flexLong03" attribute
     */
    public long getFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG03$68);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong03" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG03$68);
            return target;
        }
    }
    
    /**
     * True if has "flexLong03" attribute
     */
    public boolean isSetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXLONG03$68) != null;
        }
    }
    
    /**
     * Sets the "flexLong03" attribute
     */
    public void setFlexLong03(long flexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG03$68);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG03$68);
            }
            target.setLongValue(flexLong03);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong03" attribute
     */
    public void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG03$68);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG03$68);
            }
            target.set(flexLong03);
        }
    }
    
    /**
     * Unsets the "flexLong03" attribute
     */
    public void unsetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXLONG03$68);
        }
    }
    
    /**
     * Gets the "flexLong04" attribute
     */
    public long getFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG04$70);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong04" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG04$70);
            return target;
        }
    }
    
    /**
     * True if has "flexLong04" attribute
     */
    public boolean isSetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXLONG04$70) != null;
        }
    }
    
    /**
     * Sets the "flexLong04" attribute
     */
    public void setFlexLong04(long flexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG04$70);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG04$70);
            }
            target.setLongValue(flexLong04);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong04" attribute
     */
    public void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG04$70);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG04$70);
            }
            target.set(flexLong04);
        }
    }
    
    /**
     * Unsets the "flexLong04" attribute
     */
    public void unsetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXLONG04$70);
        }
    }
    
    /**
     * Gets the "flexLong05" attribute
     */
    public long getFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG05$72);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong05" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG05$72);
            return target;
        }
    }
    
    /**
     * True if has "flexLong05" attribute
     */
    public boolean isSetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXLONG05$72) != null;
        }
    }
    
    /**
     * Sets the "flexLong05" attribute
     */
    public void setFlexLong05(long flexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG05$72);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG05$72);
            }
            target.setLongValue(flexLong05);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong05" attribute
     */
    public void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG05$72);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG05$72);
            }
            target.set(flexLong05);
        }
    }
    
    /**
     * Unsets the "flexLong05" attribute
     */
    public void unsetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXLONG05$72);
        }
    }
    
    /**
     * Gets the "flexString01" attribute
     */
    public java.lang.String getFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING01$74);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString01" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING01$74);
            return target;
        }
    }
    
    /**
     * True if has "flexString01" attribute
     */
    public boolean isSetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING01$74) != null;
        }
    }
    
    /**
     * Sets the "flexString01" attribute
     */
    public void setFlexString01(java.lang.String flexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING01$74);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING01$74);
            }
            target.setStringValue(flexString01);
        }
    }
    
    /**
     * Sets (as xml) the "flexString01" attribute
     */
    public void xsetFlexString01(org.apache.xmlbeans.XmlString flexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING01$74);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING01$74);
            }
            target.set(flexString01);
        }
    }
    
    /**
     * Unsets the "flexString01" attribute
     */
    public void unsetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING01$74);
        }
    }
    
    /**
     * Gets the "flexString02" attribute
     */
    public java.lang.String getFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING02$76);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString02" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING02$76);
            return target;
        }
    }
    
    /**
     * True if has "flexString02" attribute
     */
    public boolean isSetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING02$76) != null;
        }
    }
    
    /**
     * Sets the "flexString02" attribute
     */
    public void setFlexString02(java.lang.String flexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING02$76);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING02$76);
            }
            target.setStringValue(flexString02);
        }
    }
    
    /**
     * Sets (as xml) the "flexString02" attribute
     */
    public void xsetFlexString02(org.apache.xmlbeans.XmlString flexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING02$76);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING02$76);
            }
            target.set(flexString02);
        }
    }
    
    /**
     * Unsets the "flexString02" attribute
     */
    public void unsetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING02$76);
        }
    }
    
    /**
     * Gets the "flexString03" attribute
     */
    public java.lang.String getFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING03$78);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString03" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING03$78);
            return target;
        }
    }
    
    /**
     * True if has "flexString03" attribute
     */
    public boolean isSetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING03$78) != null;
        }
    }
    
    /**
     * Sets the "flexString03" attribute
     */
    public void setFlexString03(java.lang.String flexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING03$78);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING03$78);
            }
            target.setStringValue(flexString03);
        }
    }
    
    /**
     * Sets (as xml) the "flexString03" attribute
     */
    public void xsetFlexString03(org.apache.xmlbeans.XmlString flexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING03$78);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING03$78);
            }
            target.set(flexString03);
        }
    }
    
    /**
     * Unsets the "flexString03" attribute
     */
    public void unsetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING03$78);
        }
    }
    
    /**
     * Gets the "flexString04" attribute
     */
    public java.lang.String getFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING04$80);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString04" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING04$80);
            return target;
        }
    }
    
    /**
     * True if has "flexString04" attribute
     */
    public boolean isSetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING04$80) != null;
        }
    }
    
    /**
     * Sets the "flexString04" attribute
     */
    public void setFlexString04(java.lang.String flexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING04$80);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING04$80);
            }
            target.setStringValue(flexString04);
        }
    }
    
    /**
     * Sets (as xml) the "flexString04" attribute
     */
    public void xsetFlexString04(org.apache.xmlbeans.XmlString flexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING04$80);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING04$80);
            }
            target.set(flexString04);
        }
    }
    
    /**
     * Unsets the "flexString04" attribute
     */
    public void unsetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING04$80);
        }
    }
    
    /**
     * Gets the "flexString05" attribute
     */
    public java.lang.String getFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING05$82);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString05" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING05$82);
            return target;
        }
    }
    
    /**
     * True if has "flexString05" attribute
     */
    public boolean isSetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING05$82) != null;
        }
    }
    
    /**
     * Sets the "flexString05" attribute
     */
    public void setFlexString05(java.lang.String flexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING05$82);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING05$82);
            }
            target.setStringValue(flexString05);
        }
    }
    
    /**
     * Sets (as xml) the "flexString05" attribute
     */
    public void xsetFlexString05(org.apache.xmlbeans.XmlString flexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING05$82);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING05$82);
            }
            target.set(flexString05);
        }
    }
    
    /**
     * Unsets the "flexString05" attribute
     */
    public void unsetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING05$82);
        }
    }
    
    /**
     * Gets the "flexString06" attribute
     */
    public java.lang.String getFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING06$84);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString06" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING06$84);
            return target;
        }
    }
    
    /**
     * True if has "flexString06" attribute
     */
    public boolean isSetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING06$84) != null;
        }
    }
    
    /**
     * Sets the "flexString06" attribute
     */
    public void setFlexString06(java.lang.String flexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING06$84);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING06$84);
            }
            target.setStringValue(flexString06);
        }
    }
    
    /**
     * Sets (as xml) the "flexString06" attribute
     */
    public void xsetFlexString06(org.apache.xmlbeans.XmlString flexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING06$84);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING06$84);
            }
            target.set(flexString06);
        }
    }
    
    /**
     * Unsets the "flexString06" attribute
     */
    public void unsetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING06$84);
        }
    }
    
    /**
     * Gets the "flexString07" attribute
     */
    public java.lang.String getFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING07$86);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString07" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING07$86);
            return target;
        }
    }
    
    /**
     * True if has "flexString07" attribute
     */
    public boolean isSetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING07$86) != null;
        }
    }
    
    /**
     * Sets the "flexString07" attribute
     */
    public void setFlexString07(java.lang.String flexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING07$86);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING07$86);
            }
            target.setStringValue(flexString07);
        }
    }
    
    /**
     * Sets (as xml) the "flexString07" attribute
     */
    public void xsetFlexString07(org.apache.xmlbeans.XmlString flexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING07$86);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING07$86);
            }
            target.set(flexString07);
        }
    }
    
    /**
     * Unsets the "flexString07" attribute
     */
    public void unsetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING07$86);
        }
    }
    
    /**
     * Gets the "flexString08" attribute
     */
    public java.lang.String getFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING08$88);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString08" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING08$88);
            return target;
        }
    }
    
    /**
     * True if has "flexString08" attribute
     */
    public boolean isSetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING08$88) != null;
        }
    }
    
    /**
     * Sets the "flexString08" attribute
     */
    public void setFlexString08(java.lang.String flexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING08$88);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING08$88);
            }
            target.setStringValue(flexString08);
        }
    }
    
    /**
     * Sets (as xml) the "flexString08" attribute
     */
    public void xsetFlexString08(org.apache.xmlbeans.XmlString flexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING08$88);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING08$88);
            }
            target.set(flexString08);
        }
    }
    
    /**
     * Unsets the "flexString08" attribute
     */
    public void unsetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING08$88);
        }
    }
    
    /**
     * Gets the "flexString09" attribute
     */
    public java.lang.String getFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING09$90);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString09" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING09$90);
            return target;
        }
    }
    
    /**
     * True if has "flexString09" attribute
     */
    public boolean isSetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING09$90) != null;
        }
    }
    
    /**
     * Sets the "flexString09" attribute
     */
    public void setFlexString09(java.lang.String flexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING09$90);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING09$90);
            }
            target.setStringValue(flexString09);
        }
    }
    
    /**
     * Sets (as xml) the "flexString09" attribute
     */
    public void xsetFlexString09(org.apache.xmlbeans.XmlString flexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING09$90);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING09$90);
            }
            target.set(flexString09);
        }
    }
    
    /**
     * Unsets the "flexString09" attribute
     */
    public void unsetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING09$90);
        }
    }
    
    /**
     * Gets the "flexString10" attribute
     */
    public java.lang.String getFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING10$92);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString10" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING10$92);
            return target;
        }
    }
    
    /**
     * True if has "flexString10" attribute
     */
    public boolean isSetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING10$92) != null;
        }
    }
    
    /**
     * Sets the "flexString10" attribute
     */
    public void setFlexString10(java.lang.String flexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING10$92);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING10$92);
            }
            target.setStringValue(flexString10);
        }
    }
    
    /**
     * Sets (as xml) the "flexString10" attribute
     */
    public void xsetFlexString10(org.apache.xmlbeans.XmlString flexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING10$92);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING10$92);
            }
            target.set(flexString10);
        }
    }
    
    /**
     * Unsets the "flexString10" attribute
     */
    public void unsetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING10$92);
        }
    }
    
    /**
     * Gets the "flexString11" attribute
     */
    public java.lang.String getFlexString11()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING11$94);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString11" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString11()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING11$94);
            return target;
        }
    }
    
    /**
     * True if has "flexString11" attribute
     */
    public boolean isSetFlexString11()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING11$94) != null;
        }
    }
    
    /**
     * Sets the "flexString11" attribute
     */
    public void setFlexString11(java.lang.String flexString11)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING11$94);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING11$94);
            }
            target.setStringValue(flexString11);
        }
    }
    
    /**
     * Sets (as xml) the "flexString11" attribute
     */
    public void xsetFlexString11(org.apache.xmlbeans.XmlString flexString11)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING11$94);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING11$94);
            }
            target.set(flexString11);
        }
    }
    
    /**
     * Unsets the "flexString11" attribute
     */
    public void unsetFlexString11()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING11$94);
        }
    }
    
    /**
     * Gets the "flexString12" attribute
     */
    public java.lang.String getFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING12$96);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString12" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING12$96);
            return target;
        }
    }
    
    /**
     * True if has "flexString12" attribute
     */
    public boolean isSetFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING12$96) != null;
        }
    }
    
    /**
     * Sets the "flexString12" attribute
     */
    public void setFlexString12(java.lang.String flexString12)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING12$96);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING12$96);
            }
            target.setStringValue(flexString12);
        }
    }
    
    /**
     * Sets (as xml) the "flexString12" attribute
     */
    public void xsetFlexString12(org.apache.xmlbeans.XmlString flexString12)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING12$96);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING12$96);
            }
            target.set(flexString12);
        }
    }
    
    /**
     * Unsets the "flexString12" attribute
     */
    public void unsetFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING12$96);
        }
    }
    
    /**
     * Gets the "flexString13" attribute
     */
    public java.lang.String getFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING13$98);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString13" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING13$98);
            return target;
        }
    }
    
    /**
     * True if has "flexString13" attribute
     */
    public boolean isSetFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING13$98) != null;
        }
    }
    
    /**
     * Sets the "flexString13" attribute
     */
    public void setFlexString13(java.lang.String flexString13)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING13$98);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING13$98);
            }
            target.setStringValue(flexString13);
        }
    }
    
    /**
     * Sets (as xml) the "flexString13" attribute
     */
    public void xsetFlexString13(org.apache.xmlbeans.XmlString flexString13)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING13$98);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING13$98);
            }
            target.set(flexString13);
        }
    }
    
    /**
     * Unsets the "flexString13" attribute
     */
    public void unsetFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING13$98);
        }
    }
    
    /**
     * Gets the "flexString14" attribute
     */
    public java.lang.String getFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING14$100);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString14" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING14$100);
            return target;
        }
    }
    
    /**
     * True if has "flexString14" attribute
     */
    public boolean isSetFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING14$100) != null;
        }
    }
    
    /**
     * Sets the "flexString14" attribute
     */
    public void setFlexString14(java.lang.String flexString14)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING14$100);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING14$100);
            }
            target.setStringValue(flexString14);
        }
    }
    
    /**
     * Sets (as xml) the "flexString14" attribute
     */
    public void xsetFlexString14(org.apache.xmlbeans.XmlString flexString14)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING14$100);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING14$100);
            }
            target.set(flexString14);
        }
    }
    
    /**
     * Unsets the "flexString14" attribute
     */
    public void unsetFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING14$100);
        }
    }
    
    /**
     * Gets the "flexString15" attribute
     */
    public java.lang.String getFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING15$102);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString15" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING15$102);
            return target;
        }
    }
    
    /**
     * True if has "flexString15" attribute
     */
    public boolean isSetFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING15$102) != null;
        }
    }
    
    /**
     * Sets the "flexString15" attribute
     */
    public void setFlexString15(java.lang.String flexString15)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING15$102);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING15$102);
            }
            target.setStringValue(flexString15);
        }
    }
    
    /**
     * Sets (as xml) the "flexString15" attribute
     */
    public void xsetFlexString15(org.apache.xmlbeans.XmlString flexString15)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING15$102);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING15$102);
            }
            target.set(flexString15);
        }
    }
    
    /**
     * Unsets the "flexString15" attribute
     */
    public void unsetFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING15$102);
        }
    }
    
    /**
     * Gets the "flexString16" attribute
     */
    public java.lang.String getFlexString16()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING16$104);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString16" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString16()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING16$104);
            return target;
        }
    }
    
    /**
     * True if has "flexString16" attribute
     */
    public boolean isSetFlexString16()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING16$104) != null;
        }
    }
    
    /**
     * Sets the "flexString16" attribute
     */
    public void setFlexString16(java.lang.String flexString16)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING16$104);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING16$104);
            }
            target.setStringValue(flexString16);
        }
    }
    
    /**
     * Sets (as xml) the "flexString16" attribute
     */
    public void xsetFlexString16(org.apache.xmlbeans.XmlString flexString16)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING16$104);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING16$104);
            }
            target.set(flexString16);
        }
    }
    
    /**
     * Unsets the "flexString16" attribute
     */
    public void unsetFlexString16()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING16$104);
        }
    }
    
    /**
     * Gets the "flexString17" attribute
     */
    public java.lang.String getFlexString17()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING17$106);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString17" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString17()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING17$106);
            return target;
        }
    }
    
    /**
     * True if has "flexString17" attribute
     */
    public boolean isSetFlexString17()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING17$106) != null;
        }
    }
    
    /**
     * Sets the "flexString17" attribute
     */
    public void setFlexString17(java.lang.String flexString17)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING17$106);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING17$106);
            }
            target.setStringValue(flexString17);
        }
    }
    
    /**
     * Sets (as xml) the "flexString17" attribute
     */
    public void xsetFlexString17(org.apache.xmlbeans.XmlString flexString17)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING17$106);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING17$106);
            }
            target.set(flexString17);
        }
    }
    
    /**
     * Unsets the "flexString17" attribute
     */
    public void unsetFlexString17()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING17$106);
        }
    }
    
    /**
     * Gets the "flexString18" attribute
     */
    public java.lang.String getFlexString18()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING18$108);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString18" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString18()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING18$108);
            return target;
        }
    }
    
    /**
     * True if has "flexString18" attribute
     */
    public boolean isSetFlexString18()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING18$108) != null;
        }
    }
    
    /**
     * Sets the "flexString18" attribute
     */
    public void setFlexString18(java.lang.String flexString18)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING18$108);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING18$108);
            }
            target.setStringValue(flexString18);
        }
    }
    
    /**
     * Sets (as xml) the "flexString18" attribute
     */
    public void xsetFlexString18(org.apache.xmlbeans.XmlString flexString18)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING18$108);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING18$108);
            }
            target.set(flexString18);
        }
    }
    
    /**
     * Unsets the "flexString18" attribute
     */
    public void unsetFlexString18()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING18$108);
        }
    }
    
    /**
     * Gets the "flexString19" attribute
     */
    public java.lang.String getFlexString19()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING19$110);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString19" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString19()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING19$110);
            return target;
        }
    }
    
    /**
     * True if has "flexString19" attribute
     */
    public boolean isSetFlexString19()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING19$110) != null;
        }
    }
    
    /**
     * Sets the "flexString19" attribute
     */
    public void setFlexString19(java.lang.String flexString19)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING19$110);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING19$110);
            }
            target.setStringValue(flexString19);
        }
    }
    
    /**
     * Sets (as xml) the "flexString19" attribute
     */
    public void xsetFlexString19(org.apache.xmlbeans.XmlString flexString19)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING19$110);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING19$110);
            }
            target.set(flexString19);
        }
    }
    
    /**
     * Unsets the "flexString19" attribute
     */
    public void unsetFlexString19()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING19$110);
        }
    }
    
    /**
     * Gets the "flexString20" attribute
     */
    public java.lang.String getFlexString20()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING20$112);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString20" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString20()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING20$112);
            return target;
        }
    }
    
    /**
     * True if has "flexString20" attribute
     */
    public boolean isSetFlexString20()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLEXSTRING20$112) != null;
        }
    }
    
    /**
     * Sets the "flexString20" attribute
     */
    public void setFlexString20(java.lang.String flexString20)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING20$112);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING20$112);
            }
            target.setStringValue(flexString20);
        }
    }
    
    /**
     * Sets (as xml) the "flexString20" attribute
     */
    public void xsetFlexString20(org.apache.xmlbeans.XmlString flexString20)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING20$112);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING20$112);
            }
            target.set(flexString20);
        }
    }
    
    /**
     * Unsets the "flexString20" attribute
     */
    public void unsetFlexString20()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FLEXSTRING20$112);
        }
    }
    
    /**
     * Gets the "freightKind" attribute
     */
    public java.lang.String getFreightKind()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FREIGHTKIND$114);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "freightKind" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFreightKind()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FREIGHTKIND$114);
            return target;
        }
    }
    
    /**
     * True if has "freightKind" attribute
     */
    public boolean isSetFreightKind()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FREIGHTKIND$114) != null;
        }
    }
    
    /**
     * Sets the "freightKind" attribute
     */
    public void setFreightKind(java.lang.String freightKind)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FREIGHTKIND$114);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FREIGHTKIND$114);
            }
            target.setStringValue(freightKind);
        }
    }
    
    /**
     * Sets (as xml) the "freightKind" attribute
     */
    public void xsetFreightKind(org.apache.xmlbeans.XmlString freightKind)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FREIGHTKIND$114);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FREIGHTKIND$114);
            }
            target.set(freightKind);
        }
    }
    
    /**
     * Unsets the "freightKind" attribute
     */
    public void unsetFreightKind()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FREIGHTKIND$114);
        }
    }
    
    /**
     * Gets the "guaranteeThruDay" attribute
     */
    public java.util.Calendar getGuaranteeThruDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GUARANTEETHRUDAY$116);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "guaranteeThruDay" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetGuaranteeThruDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(GUARANTEETHRUDAY$116);
            return target;
        }
    }
    
    /**
     * True if has "guaranteeThruDay" attribute
     */
    public boolean isSetGuaranteeThruDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(GUARANTEETHRUDAY$116) != null;
        }
    }
    
    /**
     * Sets the "guaranteeThruDay" attribute
     */
    public void setGuaranteeThruDay(java.util.Calendar guaranteeThruDay)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GUARANTEETHRUDAY$116);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(GUARANTEETHRUDAY$116);
            }
            target.setCalendarValue(guaranteeThruDay);
        }
    }
    
    /**
     * Sets (as xml) the "guaranteeThruDay" attribute
     */
    public void xsetGuaranteeThruDay(org.apache.xmlbeans.XmlDateTime guaranteeThruDay)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(GUARANTEETHRUDAY$116);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(GUARANTEETHRUDAY$116);
            }
            target.set(guaranteeThruDay);
        }
    }
    
    /**
     * Unsets the "guaranteeThruDay" attribute
     */
    public void unsetGuaranteeThruDay()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(GUARANTEETHRUDAY$116);
        }
    }
    
    /**
     * Gets the "guarenteeParty" attribute
     */
    public java.lang.String getGuarenteeParty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GUARENTEEPARTY$118);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "guarenteeParty" attribute
     */
    public org.apache.xmlbeans.XmlString xgetGuarenteeParty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GUARENTEEPARTY$118);
            return target;
        }
    }
    
    /**
     * True if has "guarenteeParty" attribute
     */
    public boolean isSetGuarenteeParty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(GUARENTEEPARTY$118) != null;
        }
    }
    
    /**
     * Sets the "guarenteeParty" attribute
     */
    public void setGuarenteeParty(java.lang.String guarenteeParty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GUARENTEEPARTY$118);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(GUARENTEEPARTY$118);
            }
            target.setStringValue(guarenteeParty);
        }
    }
    
    /**
     * Sets (as xml) the "guarenteeParty" attribute
     */
    public void xsetGuarenteeParty(org.apache.xmlbeans.XmlString guarenteeParty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GUARENTEEPARTY$118);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(GUARENTEEPARTY$118);
            }
            target.set(guarenteeParty);
        }
    }
    
    /**
     * Unsets the "guarenteeParty" attribute
     */
    public void unsetGuarenteeParty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(GUARENTEEPARTY$118);
        }
    }
    
    /**
     * Gets the "ibCallNbr" attribute
     */
    public java.lang.String getIbCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCALLNBR$120);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCallNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCALLNBR$120);
            return target;
        }
    }
    
    /**
     * True if has "ibCallNbr" attribute
     */
    public boolean isSetIbCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCALLNBR$120) != null;
        }
    }
    
    /**
     * Sets the "ibCallNbr" attribute
     */
    public void setIbCallNbr(java.lang.String ibCallNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCALLNBR$120);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCALLNBR$120);
            }
            target.setStringValue(ibCallNbr);
        }
    }
    
    /**
     * Sets (as xml) the "ibCallNbr" attribute
     */
    public void xsetIbCallNbr(org.apache.xmlbeans.XmlString ibCallNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCALLNBR$120);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBCALLNBR$120);
            }
            target.set(ibCallNbr);
        }
    }
    
    /**
     * Unsets the "ibCallNbr" attribute
     */
    public void unsetIbCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCALLNBR$120);
        }
    }
    
    /**
     * Gets the "ibCarrierATA" attribute
     */
    public java.util.Calendar getIbCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERATA$122);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCarrierATA" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetIbCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERATA$122);
            return target;
        }
    }
    
    /**
     * True if has "ibCarrierATA" attribute
     */
    public boolean isSetIbCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCARRIERATA$122) != null;
        }
    }
    
    /**
     * Sets the "ibCarrierATA" attribute
     */
    public void setIbCarrierATA(java.util.Calendar ibCarrierATA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERATA$122);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCARRIERATA$122);
            }
            target.setCalendarValue(ibCarrierATA);
        }
    }
    
    /**
     * Sets (as xml) the "ibCarrierATA" attribute
     */
    public void xsetIbCarrierATA(org.apache.xmlbeans.XmlDateTime ibCarrierATA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERATA$122);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(IBCARRIERATA$122);
            }
            target.set(ibCarrierATA);
        }
    }
    
    /**
     * Unsets the "ibCarrierATA" attribute
     */
    public void unsetIbCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCARRIERATA$122);
        }
    }
    
    /**
     * Gets the "ibCarrierATD" attribute
     */
    public java.util.Calendar getIbCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERATD$124);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCarrierATD" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetIbCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERATD$124);
            return target;
        }
    }
    
    /**
     * True if has "ibCarrierATD" attribute
     */
    public boolean isSetIbCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCARRIERATD$124) != null;
        }
    }
    
    /**
     * Sets the "ibCarrierATD" attribute
     */
    public void setIbCarrierATD(java.util.Calendar ibCarrierATD)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERATD$124);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCARRIERATD$124);
            }
            target.setCalendarValue(ibCarrierATD);
        }
    }
    
    /**
     * Sets (as xml) the "ibCarrierATD" attribute
     */
    public void xsetIbCarrierATD(org.apache.xmlbeans.XmlDateTime ibCarrierATD)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERATD$124);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(IBCARRIERATD$124);
            }
            target.set(ibCarrierATD);
        }
    }
    
    /**
     * Unsets the "ibCarrierATD" attribute
     */
    public void unsetIbCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCARRIERATD$124);
        }
    }
    
    /**
     * Gets the "ibCarrierETA" attribute
     */
    public java.util.Calendar getIbCarrierETA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERETA$126);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCarrierETA" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetIbCarrierETA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERETA$126);
            return target;
        }
    }
    
    /**
     * True if has "ibCarrierETA" attribute
     */
    public boolean isSetIbCarrierETA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCARRIERETA$126) != null;
        }
    }
    
    /**
     * Sets the "ibCarrierETA" attribute
     */
    public void setIbCarrierETA(java.util.Calendar ibCarrierETA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERETA$126);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCARRIERETA$126);
            }
            target.setCalendarValue(ibCarrierETA);
        }
    }
    
    /**
     * Sets (as xml) the "ibCarrierETA" attribute
     */
    public void xsetIbCarrierETA(org.apache.xmlbeans.XmlDateTime ibCarrierETA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(IBCARRIERETA$126);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(IBCARRIERETA$126);
            }
            target.set(ibCarrierETA);
        }
    }
    
    /**
     * Unsets the "ibCarrierETA" attribute
     */
    public void unsetIbCarrierETA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCARRIERETA$126);
        }
    }
    
    /**
     * Gets the "ibCarrierLineId" attribute
     */
    public java.lang.String getIbCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERLINEID$128);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCarrierLineId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCARRIERLINEID$128);
            return target;
        }
    }
    
    /**
     * True if has "ibCarrierLineId" attribute
     */
    public boolean isSetIbCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCARRIERLINEID$128) != null;
        }
    }
    
    /**
     * Sets the "ibCarrierLineId" attribute
     */
    public void setIbCarrierLineId(java.lang.String ibCarrierLineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERLINEID$128);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCARRIERLINEID$128);
            }
            target.setStringValue(ibCarrierLineId);
        }
    }
    
    /**
     * Sets (as xml) the "ibCarrierLineId" attribute
     */
    public void xsetIbCarrierLineId(org.apache.xmlbeans.XmlString ibCarrierLineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCARRIERLINEID$128);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBCARRIERLINEID$128);
            }
            target.set(ibCarrierLineId);
        }
    }
    
    /**
     * Unsets the "ibCarrierLineId" attribute
     */
    public void unsetIbCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCARRIERLINEID$128);
        }
    }
    
    /**
     * Gets the "ibCarrierName" attribute
     */
    public java.lang.String getIbCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERNAME$130);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibCarrierName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCARRIERNAME$130);
            return target;
        }
    }
    
    /**
     * True if has "ibCarrierName" attribute
     */
    public boolean isSetIbCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBCARRIERNAME$130) != null;
        }
    }
    
    /**
     * Sets the "ibCarrierName" attribute
     */
    public void setIbCarrierName(java.lang.String ibCarrierName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBCARRIERNAME$130);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBCARRIERNAME$130);
            }
            target.setStringValue(ibCarrierName);
        }
    }
    
    /**
     * Sets (as xml) the "ibCarrierName" attribute
     */
    public void xsetIbCarrierName(org.apache.xmlbeans.XmlString ibCarrierName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBCARRIERNAME$130);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBCARRIERNAME$130);
            }
            target.set(ibCarrierName);
        }
    }
    
    /**
     * Unsets the "ibCarrierName" attribute
     */
    public void unsetIbCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBCARRIERNAME$130);
        }
    }
    
    /**
     * Gets the "ibId" attribute
     */
    public java.lang.String getIbId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBID$132);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBID$132);
            return target;
        }
    }
    
    /**
     * True if has "ibId" attribute
     */
    public boolean isSetIbId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBID$132) != null;
        }
    }
    
    /**
     * Sets the "ibId" attribute
     */
    public void setIbId(java.lang.String ibId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBID$132);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBID$132);
            }
            target.setStringValue(ibId);
        }
    }
    
    /**
     * Sets (as xml) the "ibId" attribute
     */
    public void xsetIbId(org.apache.xmlbeans.XmlString ibId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBID$132);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBID$132);
            }
            target.set(ibId);
        }
    }
    
    /**
     * Unsets the "ibId" attribute
     */
    public void unsetIbId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBID$132);
        }
    }
    
    /**
     * Gets the "ibLocType" attribute
     */
    public java.lang.String getIbLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBLOCTYPE$134);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibLocType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBLOCTYPE$134);
            return target;
        }
    }
    
    /**
     * True if has "ibLocType" attribute
     */
    public boolean isSetIbLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBLOCTYPE$134) != null;
        }
    }
    
    /**
     * Sets the "ibLocType" attribute
     */
    public void setIbLocType(java.lang.String ibLocType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBLOCTYPE$134);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBLOCTYPE$134);
            }
            target.setStringValue(ibLocType);
        }
    }
    
    /**
     * Sets (as xml) the "ibLocType" attribute
     */
    public void xsetIbLocType(org.apache.xmlbeans.XmlString ibLocType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBLOCTYPE$134);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBLOCTYPE$134);
            }
            target.set(ibLocType);
        }
    }
    
    /**
     * Unsets the "ibLocType" attribute
     */
    public void unsetIbLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBLOCTYPE$134);
        }
    }
    
    /**
     * Gets the "ibServiceId" attribute
     */
    public java.lang.String getIbServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBSERVICEID$136);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibServiceId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBSERVICEID$136);
            return target;
        }
    }
    
    /**
     * True if has "ibServiceId" attribute
     */
    public boolean isSetIbServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBSERVICEID$136) != null;
        }
    }
    
    /**
     * Sets the "ibServiceId" attribute
     */
    public void setIbServiceId(java.lang.String ibServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBSERVICEID$136);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBSERVICEID$136);
            }
            target.setStringValue(ibServiceId);
        }
    }
    
    /**
     * Sets (as xml) the "ibServiceId" attribute
     */
    public void xsetIbServiceId(org.apache.xmlbeans.XmlString ibServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBSERVICEID$136);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBSERVICEID$136);
            }
            target.set(ibServiceId);
        }
    }
    
    /**
     * Unsets the "ibServiceId" attribute
     */
    public void unsetIbServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBSERVICEID$136);
        }
    }
    
    /**
     * Gets the "ibVesselLloydsId" attribute
     */
    public java.lang.String getIbVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVESSELLLOYDSID$138);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibVesselLloydsId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVESSELLLOYDSID$138);
            return target;
        }
    }
    
    /**
     * True if has "ibVesselLloydsId" attribute
     */
    public boolean isSetIbVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBVESSELLLOYDSID$138) != null;
        }
    }
    
    /**
     * Sets the "ibVesselLloydsId" attribute
     */
    public void setIbVesselLloydsId(java.lang.String ibVesselLloydsId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVESSELLLOYDSID$138);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBVESSELLLOYDSID$138);
            }
            target.setStringValue(ibVesselLloydsId);
        }
    }
    
    /**
     * Sets (as xml) the "ibVesselLloydsId" attribute
     */
    public void xsetIbVesselLloydsId(org.apache.xmlbeans.XmlString ibVesselLloydsId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVESSELLLOYDSID$138);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBVESSELLLOYDSID$138);
            }
            target.set(ibVesselLloydsId);
        }
    }
    
    /**
     * Unsets the "ibVesselLloydsId" attribute
     */
    public void unsetIbVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBVESSELLLOYDSID$138);
        }
    }
    
    /**
     * Gets the "ibVesselType" attribute
     */
    public java.lang.String getIbVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVESSELTYPE$140);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibVesselType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVESSELTYPE$140);
            return target;
        }
    }
    
    /**
     * True if has "ibVesselType" attribute
     */
    public boolean isSetIbVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBVESSELTYPE$140) != null;
        }
    }
    
    /**
     * Sets the "ibVesselType" attribute
     */
    public void setIbVesselType(java.lang.String ibVesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVESSELTYPE$140);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBVESSELTYPE$140);
            }
            target.setStringValue(ibVesselType);
        }
    }
    
    /**
     * Sets (as xml) the "ibVesselType" attribute
     */
    public void xsetIbVesselType(org.apache.xmlbeans.XmlString ibVesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVESSELTYPE$140);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBVESSELTYPE$140);
            }
            target.set(ibVesselType);
        }
    }
    
    /**
     * Unsets the "ibVesselType" attribute
     */
    public void unsetIbVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBVESSELTYPE$140);
        }
    }
    
    /**
     * Gets the "ibVisitId" attribute
     */
    public java.lang.String getIbVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVISITID$142);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ibVisitId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIbVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVISITID$142);
            return target;
        }
    }
    
    /**
     * True if has "ibVisitId" attribute
     */
    public boolean isSetIbVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IBVISITID$142) != null;
        }
    }
    
    /**
     * Sets the "ibVisitId" attribute
     */
    public void setIbVisitId(java.lang.String ibVisitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IBVISITID$142);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IBVISITID$142);
            }
            target.setStringValue(ibVisitId);
        }
    }
    
    /**
     * Sets (as xml) the "ibVisitId" attribute
     */
    public void xsetIbVisitId(org.apache.xmlbeans.XmlString ibVisitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IBVISITID$142);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IBVISITID$142);
            }
            target.set(ibVisitId);
        }
    }
    
    /**
     * Unsets the "ibVisitId" attribute
     */
    public void unsetIbVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IBVISITID$142);
        }
    }
    
    /**
     * Gets the "imdgClass" attribute
     */
    public java.lang.String getImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IMDGCLASS$144);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "imdgClass" attribute
     */
    public org.apache.xmlbeans.XmlString xgetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IMDGCLASS$144);
            return target;
        }
    }
    
    /**
     * True if has "imdgClass" attribute
     */
    public boolean isSetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(IMDGCLASS$144) != null;
        }
    }
    
    /**
     * Sets the "imdgClass" attribute
     */
    public void setImdgClass(java.lang.String imdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IMDGCLASS$144);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IMDGCLASS$144);
            }
            target.setStringValue(imdgClass);
        }
    }
    
    /**
     * Sets (as xml) the "imdgClass" attribute
     */
    public void xsetImdgClass(org.apache.xmlbeans.XmlString imdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(IMDGCLASS$144);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(IMDGCLASS$144);
            }
            target.set(imdgClass);
        }
    }
    
    /**
     * Unsets the "imdgClass" attribute
     */
    public void unsetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(IMDGCLASS$144);
        }
    }
    
    /**
     * Gets the "isHazardous" attribute
     */
    public boolean getIsHazardous()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISHAZARDOUS$146);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isHazardous" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsHazardous()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISHAZARDOUS$146);
            return target;
        }
    }
    
    /**
     * True if has "isHazardous" attribute
     */
    public boolean isSetIsHazardous()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISHAZARDOUS$146) != null;
        }
    }
    
    /**
     * Sets the "isHazardous" attribute
     */
    public void setIsHazardous(boolean isHazardous)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISHAZARDOUS$146);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISHAZARDOUS$146);
            }
            target.setBooleanValue(isHazardous);
        }
    }
    
    /**
     * Sets (as xml) the "isHazardous" attribute
     */
    public void xsetIsHazardous(org.apache.xmlbeans.XmlBoolean isHazardous)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISHAZARDOUS$146);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISHAZARDOUS$146);
            }
            target.set(isHazardous);
        }
    }
    
    /**
     * Unsets the "isHazardous" attribute
     */
    public void unsetIsHazardous()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISHAZARDOUS$146);
        }
    }
    
    /**
     * Gets the "isLocked" attribute
     */
    public boolean getIsLocked()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISLOCKED$148);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isLocked" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsLocked()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISLOCKED$148);
            return target;
        }
    }
    
    /**
     * True if has "isLocked" attribute
     */
    public boolean isSetIsLocked()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISLOCKED$148) != null;
        }
    }
    
    /**
     * Sets the "isLocked" attribute
     */
    public void setIsLocked(boolean isLocked)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISLOCKED$148);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISLOCKED$148);
            }
            target.setBooleanValue(isLocked);
        }
    }
    
    /**
     * Sets (as xml) the "isLocked" attribute
     */
    public void xsetIsLocked(org.apache.xmlbeans.XmlBoolean isLocked)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISLOCKED$148);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISLOCKED$148);
            }
            target.set(isLocked);
        }
    }
    
    /**
     * Unsets the "isLocked" attribute
     */
    public void unsetIsLocked()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISLOCKED$148);
        }
    }
    
    /**
     * Gets the "isOOG" attribute
     */
    public boolean getIsOOG()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOOG$150);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isOOG" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsOOG()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISOOG$150);
            return target;
        }
    }
    
    /**
     * True if has "isOOG" attribute
     */
    public boolean isSetIsOOG()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISOOG$150) != null;
        }
    }
    
    /**
     * Sets the "isOOG" attribute
     */
    public void setIsOOG(boolean isOOG)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOOG$150);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISOOG$150);
            }
            target.setBooleanValue(isOOG);
        }
    }
    
    /**
     * Sets (as xml) the "isOOG" attribute
     */
    public void xsetIsOOG(org.apache.xmlbeans.XmlBoolean isOOG)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISOOG$150);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISOOG$150);
            }
            target.set(isOOG);
        }
    }
    
    /**
     * Unsets the "isOOG" attribute
     */
    public void unsetIsOOG()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISOOG$150);
        }
    }
    
    /**
     * Gets the "isRefrigerated" attribute
     */
    public boolean getIsRefrigerated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISREFRIGERATED$152);
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isRefrigerated" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIsRefrigerated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISREFRIGERATED$152);
            return target;
        }
    }
    
    /**
     * True if has "isRefrigerated" attribute
     */
    public boolean isSetIsRefrigerated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISREFRIGERATED$152) != null;
        }
    }
    
    /**
     * Sets the "isRefrigerated" attribute
     */
    public void setIsRefrigerated(boolean isRefrigerated)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISREFRIGERATED$152);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISREFRIGERATED$152);
            }
            target.setBooleanValue(isRefrigerated);
        }
    }
    
    /**
     * Sets (as xml) the "isRefrigerated" attribute
     */
    public void xsetIsRefrigerated(org.apache.xmlbeans.XmlBoolean isRefrigerated)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISREFRIGERATED$152);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISREFRIGERATED$152);
            }
            target.set(isRefrigerated);
        }
    }
    
    /**
     * Unsets the "isRefrigerated" attribute
     */
    public void unsetIsRefrigerated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISREFRIGERATED$152);
        }
    }
    
    /**
     * Gets the "isoGroup" attribute
     */
    public java.lang.String getIsoGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOGROUP$154);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "isoGroup" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIsoGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOGROUP$154);
            return target;
        }
    }
    
    /**
     * True if has "isoGroup" attribute
     */
    public boolean isSetIsoGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISOGROUP$154) != null;
        }
    }
    
    /**
     * Sets the "isoGroup" attribute
     */
    public void setIsoGroup(java.lang.String isoGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOGROUP$154);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISOGROUP$154);
            }
            target.setStringValue(isoGroup);
        }
    }
    
    /**
     * Sets (as xml) the "isoGroup" attribute
     */
    public void xsetIsoGroup(org.apache.xmlbeans.XmlString isoGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOGROUP$154);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ISOGROUP$154);
            }
            target.set(isoGroup);
        }
    }
    
    /**
     * Unsets the "isoGroup" attribute
     */
    public void unsetIsoGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISOGROUP$154);
        }
    }
    
    /**
     * Gets the "isoHeight" attribute
     */
    public java.lang.String getIsoHeight()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOHEIGHT$156);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "isoHeight" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIsoHeight()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOHEIGHT$156);
            return target;
        }
    }
    
    /**
     * True if has "isoHeight" attribute
     */
    public boolean isSetIsoHeight()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISOHEIGHT$156) != null;
        }
    }
    
    /**
     * Sets the "isoHeight" attribute
     */
    public void setIsoHeight(java.lang.String isoHeight)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOHEIGHT$156);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISOHEIGHT$156);
            }
            target.setStringValue(isoHeight);
        }
    }
    
    /**
     * Sets (as xml) the "isoHeight" attribute
     */
    public void xsetIsoHeight(org.apache.xmlbeans.XmlString isoHeight)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOHEIGHT$156);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ISOHEIGHT$156);
            }
            target.set(isoHeight);
        }
    }
    
    /**
     * Unsets the "isoHeight" attribute
     */
    public void unsetIsoHeight()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISOHEIGHT$156);
        }
    }
    
    /**
     * Gets the "isoLength" attribute
     */
    public java.lang.String getIsoLength()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOLENGTH$158);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "isoLength" attribute
     */
    public org.apache.xmlbeans.XmlString xgetIsoLength()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOLENGTH$158);
            return target;
        }
    }
    
    /**
     * True if has "isoLength" attribute
     */
    public boolean isSetIsoLength()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ISOLENGTH$158) != null;
        }
    }
    
    /**
     * Sets the "isoLength" attribute
     */
    public void setIsoLength(java.lang.String isoLength)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISOLENGTH$158);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISOLENGTH$158);
            }
            target.setStringValue(isoLength);
        }
    }
    
    /**
     * Sets (as xml) the "isoLength" attribute
     */
    public void xsetIsoLength(org.apache.xmlbeans.XmlString isoLength)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ISOLENGTH$158);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ISOLENGTH$158);
            }
            target.set(isoLength);
        }
    }
    
    /**
     * Unsets the "isoLength" attribute
     */
    public void unsetIsoLength()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ISOLENGTH$158);
        }
    }
    
    /**
     * Gets the "lineId" attribute
     */
    public java.lang.String getLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEID$160);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "lineId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LINEID$160);
            return target;
        }
    }
    
    /**
     * True if has "lineId" attribute
     */
    public boolean isSetLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(LINEID$160) != null;
        }
    }
    
    /**
     * Sets the "lineId" attribute
     */
    public void setLineId(java.lang.String lineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEID$160);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LINEID$160);
            }
            target.setStringValue(lineId);
        }
    }
    
    /**
     * Sets (as xml) the "lineId" attribute
     */
    public void xsetLineId(org.apache.xmlbeans.XmlString lineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LINEID$160);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LINEID$160);
            }
            target.set(lineId);
        }
    }
    
    /**
     * Unsets the "lineId" attribute
     */
    public void unsetLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(LINEID$160);
        }
    }
    
    /**
     * Gets the "obCallNbr" attribute
     */
    public java.lang.String getObCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCALLNBR$162);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obCallNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCALLNBR$162);
            return target;
        }
    }
    
    /**
     * True if has "obCallNbr" attribute
     */
    public boolean isSetObCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBCALLNBR$162) != null;
        }
    }
    
    /**
     * Sets the "obCallNbr" attribute
     */
    public void setObCallNbr(java.lang.String obCallNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCALLNBR$162);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBCALLNBR$162);
            }
            target.setStringValue(obCallNbr);
        }
    }
    
    /**
     * Sets (as xml) the "obCallNbr" attribute
     */
    public void xsetObCallNbr(org.apache.xmlbeans.XmlString obCallNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCALLNBR$162);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBCALLNBR$162);
            }
            target.set(obCallNbr);
        }
    }
    
    /**
     * Unsets the "obCallNbr" attribute
     */
    public void unsetObCallNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBCALLNBR$162);
        }
    }
    
    /**
     * Gets the "obCarrierATA" attribute
     */
    public java.util.Calendar getObCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERATA$164);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "obCarrierATA" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetObCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(OBCARRIERATA$164);
            return target;
        }
    }
    
    /**
     * True if has "obCarrierATA" attribute
     */
    public boolean isSetObCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBCARRIERATA$164) != null;
        }
    }
    
    /**
     * Sets the "obCarrierATA" attribute
     */
    public void setObCarrierATA(java.util.Calendar obCarrierATA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERATA$164);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBCARRIERATA$164);
            }
            target.setCalendarValue(obCarrierATA);
        }
    }
    
    /**
     * Sets (as xml) the "obCarrierATA" attribute
     */
    public void xsetObCarrierATA(org.apache.xmlbeans.XmlDateTime obCarrierATA)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(OBCARRIERATA$164);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(OBCARRIERATA$164);
            }
            target.set(obCarrierATA);
        }
    }
    
    /**
     * Unsets the "obCarrierATA" attribute
     */
    public void unsetObCarrierATA()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBCARRIERATA$164);
        }
    }
    
    /**
     * Gets the "obCarrierATD" attribute
     */
    public java.util.Calendar getObCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERATD$166);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "obCarrierATD" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetObCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(OBCARRIERATD$166);
            return target;
        }
    }
    
    /**
     * True if has "obCarrierATD" attribute
     */
    public boolean isSetObCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBCARRIERATD$166) != null;
        }
    }
    
    /**
     * Sets the "obCarrierATD" attribute
     */
    public void setObCarrierATD(java.util.Calendar obCarrierATD)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERATD$166);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBCARRIERATD$166);
            }
            target.setCalendarValue(obCarrierATD);
        }
    }
    
    /**
     * Sets (as xml) the "obCarrierATD" attribute
     */
    public void xsetObCarrierATD(org.apache.xmlbeans.XmlDateTime obCarrierATD)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(OBCARRIERATD$166);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(OBCARRIERATD$166);
            }
            target.set(obCarrierATD);
        }
    }
    
    /**
     * Unsets the "obCarrierATD" attribute
     */
    public void unsetObCarrierATD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBCARRIERATD$166);
        }
    }
    
    /**
     * Gets the "obCarrierLineId" attribute
     */
    public java.lang.String getObCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERLINEID$168);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obCarrierLineId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCARRIERLINEID$168);
            return target;
        }
    }
    
    /**
     * True if has "obCarrierLineId" attribute
     */
    public boolean isSetObCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBCARRIERLINEID$168) != null;
        }
    }
    
    /**
     * Sets the "obCarrierLineId" attribute
     */
    public void setObCarrierLineId(java.lang.String obCarrierLineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERLINEID$168);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBCARRIERLINEID$168);
            }
            target.setStringValue(obCarrierLineId);
        }
    }
    
    /**
     * Sets (as xml) the "obCarrierLineId" attribute
     */
    public void xsetObCarrierLineId(org.apache.xmlbeans.XmlString obCarrierLineId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCARRIERLINEID$168);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBCARRIERLINEID$168);
            }
            target.set(obCarrierLineId);
        }
    }
    
    /**
     * Unsets the "obCarrierLineId" attribute
     */
    public void unsetObCarrierLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBCARRIERLINEID$168);
        }
    }
    
    /**
     * Gets the "obCarrierName" attribute
     */
    public java.lang.String getObCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERNAME$170);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obCarrierName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCARRIERNAME$170);
            return target;
        }
    }
    
    /**
     * True if has "obCarrierName" attribute
     */
    public boolean isSetObCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBCARRIERNAME$170) != null;
        }
    }
    
    /**
     * Sets the "obCarrierName" attribute
     */
    public void setObCarrierName(java.lang.String obCarrierName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBCARRIERNAME$170);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBCARRIERNAME$170);
            }
            target.setStringValue(obCarrierName);
        }
    }
    
    /**
     * Sets (as xml) the "obCarrierName" attribute
     */
    public void xsetObCarrierName(org.apache.xmlbeans.XmlString obCarrierName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBCARRIERNAME$170);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBCARRIERNAME$170);
            }
            target.set(obCarrierName);
        }
    }
    
    /**
     * Unsets the "obCarrierName" attribute
     */
    public void unsetObCarrierName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBCARRIERNAME$170);
        }
    }
    
    /**
     * Gets the "obId" attribute
     */
    public java.lang.String getObId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBID$172);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBID$172);
            return target;
        }
    }
    
    /**
     * True if has "obId" attribute
     */
    public boolean isSetObId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBID$172) != null;
        }
    }
    
    /**
     * Sets the "obId" attribute
     */
    public void setObId(java.lang.String obId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBID$172);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBID$172);
            }
            target.setStringValue(obId);
        }
    }
    
    /**
     * Sets (as xml) the "obId" attribute
     */
    public void xsetObId(org.apache.xmlbeans.XmlString obId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBID$172);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBID$172);
            }
            target.set(obId);
        }
    }
    
    /**
     * Unsets the "obId" attribute
     */
    public void unsetObId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBID$172);
        }
    }
    
    /**
     * Gets the "obLocType" attribute
     */
    public java.lang.String getObLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBLOCTYPE$174);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obLocType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBLOCTYPE$174);
            return target;
        }
    }
    
    /**
     * True if has "obLocType" attribute
     */
    public boolean isSetObLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBLOCTYPE$174) != null;
        }
    }
    
    /**
     * Sets the "obLocType" attribute
     */
    public void setObLocType(java.lang.String obLocType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBLOCTYPE$174);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBLOCTYPE$174);
            }
            target.setStringValue(obLocType);
        }
    }
    
    /**
     * Sets (as xml) the "obLocType" attribute
     */
    public void xsetObLocType(org.apache.xmlbeans.XmlString obLocType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBLOCTYPE$174);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBLOCTYPE$174);
            }
            target.set(obLocType);
        }
    }
    
    /**
     * Unsets the "obLocType" attribute
     */
    public void unsetObLocType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBLOCTYPE$174);
        }
    }
    
    /**
     * Gets the "obServiceId" attribute
     */
    public java.lang.String getObServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBSERVICEID$176);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obServiceId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBSERVICEID$176);
            return target;
        }
    }
    
    /**
     * True if has "obServiceId" attribute
     */
    public boolean isSetObServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBSERVICEID$176) != null;
        }
    }
    
    /**
     * Sets the "obServiceId" attribute
     */
    public void setObServiceId(java.lang.String obServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBSERVICEID$176);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBSERVICEID$176);
            }
            target.setStringValue(obServiceId);
        }
    }
    
    /**
     * Sets (as xml) the "obServiceId" attribute
     */
    public void xsetObServiceId(org.apache.xmlbeans.XmlString obServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBSERVICEID$176);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBSERVICEID$176);
            }
            target.set(obServiceId);
        }
    }
    
    /**
     * Unsets the "obServiceId" attribute
     */
    public void unsetObServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBSERVICEID$176);
        }
    }
    
    /**
     * Gets the "obVesselClassId" attribute
     */
    public java.lang.String getObVesselClassId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELCLASSID$178);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obVesselClassId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObVesselClassId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELCLASSID$178);
            return target;
        }
    }
    
    /**
     * True if has "obVesselClassId" attribute
     */
    public boolean isSetObVesselClassId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBVESSELCLASSID$178) != null;
        }
    }
    
    /**
     * Sets the "obVesselClassId" attribute
     */
    public void setObVesselClassId(java.lang.String obVesselClassId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELCLASSID$178);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBVESSELCLASSID$178);
            }
            target.setStringValue(obVesselClassId);
        }
    }
    
    /**
     * Sets (as xml) the "obVesselClassId" attribute
     */
    public void xsetObVesselClassId(org.apache.xmlbeans.XmlString obVesselClassId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELCLASSID$178);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBVESSELCLASSID$178);
            }
            target.set(obVesselClassId);
        }
    }
    
    /**
     * Unsets the "obVesselClassId" attribute
     */
    public void unsetObVesselClassId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBVESSELCLASSID$178);
        }
    }
    
    /**
     * Gets the "obVesselLloydsId" attribute
     */
    public java.lang.String getObVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELLLOYDSID$180);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obVesselLloydsId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELLLOYDSID$180);
            return target;
        }
    }
    
    /**
     * True if has "obVesselLloydsId" attribute
     */
    public boolean isSetObVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBVESSELLLOYDSID$180) != null;
        }
    }
    
    /**
     * Sets the "obVesselLloydsId" attribute
     */
    public void setObVesselLloydsId(java.lang.String obVesselLloydsId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELLLOYDSID$180);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBVESSELLLOYDSID$180);
            }
            target.setStringValue(obVesselLloydsId);
        }
    }
    
    /**
     * Sets (as xml) the "obVesselLloydsId" attribute
     */
    public void xsetObVesselLloydsId(org.apache.xmlbeans.XmlString obVesselLloydsId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELLLOYDSID$180);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBVESSELLLOYDSID$180);
            }
            target.set(obVesselLloydsId);
        }
    }
    
    /**
     * Unsets the "obVesselLloydsId" attribute
     */
    public void unsetObVesselLloydsId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBVESSELLLOYDSID$180);
        }
    }
    
    /**
     * Gets the "obVesselType" attribute
     */
    public java.lang.String getObVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELTYPE$182);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obVesselType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELTYPE$182);
            return target;
        }
    }
    
    /**
     * True if has "obVesselType" attribute
     */
    public boolean isSetObVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBVESSELTYPE$182) != null;
        }
    }
    
    /**
     * Sets the "obVesselType" attribute
     */
    public void setObVesselType(java.lang.String obVesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVESSELTYPE$182);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBVESSELTYPE$182);
            }
            target.setStringValue(obVesselType);
        }
    }
    
    /**
     * Sets (as xml) the "obVesselType" attribute
     */
    public void xsetObVesselType(org.apache.xmlbeans.XmlString obVesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVESSELTYPE$182);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBVESSELTYPE$182);
            }
            target.set(obVesselType);
        }
    }
    
    /**
     * Unsets the "obVesselType" attribute
     */
    public void unsetObVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBVESSELTYPE$182);
        }
    }
    
    /**
     * Gets the "obVisitId" attribute
     */
    public java.lang.String getObVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVISITID$184);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "obVisitId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetObVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVISITID$184);
            return target;
        }
    }
    
    /**
     * True if has "obVisitId" attribute
     */
    public boolean isSetObVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OBVISITID$184) != null;
        }
    }
    
    /**
     * Sets the "obVisitId" attribute
     */
    public void setObVisitId(java.lang.String obVisitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OBVISITID$184);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OBVISITID$184);
            }
            target.setStringValue(obVisitId);
        }
    }
    
    /**
     * Sets (as xml) the "obVisitId" attribute
     */
    public void xsetObVisitId(org.apache.xmlbeans.XmlString obVisitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OBVISITID$184);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OBVISITID$184);
            }
            target.set(obVisitId);
        }
    }
    
    /**
     * Unsets the "obVisitId" attribute
     */
    public void unsetObVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(OBVISITID$184);
        }
    }
    
    /**
     * Gets the "POD" attribute
     */
    public java.lang.String getPOD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(POD$186);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "POD" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPOD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(POD$186);
            return target;
        }
    }
    
    /**
     * True if has "POD" attribute
     */
    public boolean isSetPOD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(POD$186) != null;
        }
    }
    
    /**
     * Sets the "POD" attribute
     */
    public void setPOD(java.lang.String pod)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(POD$186);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(POD$186);
            }
            target.setStringValue(pod);
        }
    }
    
    /**
     * Sets (as xml) the "POD" attribute
     */
    public void xsetPOD(org.apache.xmlbeans.XmlString pod)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(POD$186);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(POD$186);
            }
            target.set(pod);
        }
    }
    
    /**
     * Unsets the "POD" attribute
     */
    public void unsetPOD()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(POD$186);
        }
    }
    
    /**
     * Gets the "POL" attribute
     */
    public java.lang.String getPOL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(POL$188);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "POL" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPOL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(POL$188);
            return target;
        }
    }
    
    /**
     * True if has "POL" attribute
     */
    public boolean isSetPOL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(POL$188) != null;
        }
    }
    
    /**
     * Sets the "POL" attribute
     */
    public void setPOL(java.lang.String pol)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(POL$188);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(POL$188);
            }
            target.setStringValue(pol);
        }
    }
    
    /**
     * Sets (as xml) the "POL" attribute
     */
    public void xsetPOL(org.apache.xmlbeans.XmlString pol)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(POL$188);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(POL$188);
            }
            target.set(pol);
        }
    }
    
    /**
     * Unsets the "POL" attribute
     */
    public void unsetPOL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(POL$188);
        }
    }
    
    /**
     * Gets the "paidThruDate" attribute
     */
    public java.util.Calendar getPaidThruDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAIDTHRUDATE$190);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "paidThruDate" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPaidThruDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAIDTHRUDATE$190);
            return target;
        }
    }
    
    /**
     * True if has "paidThruDate" attribute
     */
    public boolean isSetPaidThruDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PAIDTHRUDATE$190) != null;
        }
    }
    
    /**
     * Sets the "paidThruDate" attribute
     */
    public void setPaidThruDate(java.util.Calendar paidThruDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAIDTHRUDATE$190);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAIDTHRUDATE$190);
            }
            target.setCalendarValue(paidThruDate);
        }
    }
    
    /**
     * Sets (as xml) the "paidThruDate" attribute
     */
    public void xsetPaidThruDate(org.apache.xmlbeans.XmlDateTime paidThruDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAIDTHRUDATE$190);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAIDTHRUDATE$190);
            }
            target.set(paidThruDate);
        }
    }
    
    /**
     * Unsets the "paidThruDate" attribute
     */
    public void unsetPaidThruDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PAIDTHRUDATE$190);
        }
    }
    
    /**
     * Gets the "quantity" attribute
     */
    public double getQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUANTITY$192);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "quantity" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(QUANTITY$192);
            return target;
        }
    }
    
    /**
     * True if has "quantity" attribute
     */
    public boolean isSetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITY$192) != null;
        }
    }
    
    /**
     * Sets the "quantity" attribute
     */
    public void setQuantity(double quantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUANTITY$192);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(QUANTITY$192);
            }
            target.setDoubleValue(quantity);
        }
    }
    
    /**
     * Sets (as xml) the "quantity" attribute
     */
    public void xsetQuantity(org.apache.xmlbeans.XmlDouble quantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(QUANTITY$192);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(QUANTITY$192);
            }
            target.set(quantity);
        }
    }
    
    /**
     * Unsets the "quantity" attribute
     */
    public void unsetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(QUANTITY$192);
        }
    }
    
    /**
     * Gets the "quantityUnit" attribute
     */
    public java.lang.String getQuantityUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUANTITYUNIT$194);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "quantityUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetQuantityUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(QUANTITYUNIT$194);
            return target;
        }
    }
    
    /**
     * True if has "quantityUnit" attribute
     */
    public boolean isSetQuantityUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITYUNIT$194) != null;
        }
    }
    
    /**
     * Sets the "quantityUnit" attribute
     */
    public void setQuantityUnit(java.lang.String quantityUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUANTITYUNIT$194);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(QUANTITYUNIT$194);
            }
            target.setStringValue(quantityUnit);
        }
    }
    
    /**
     * Sets (as xml) the "quantityUnit" attribute
     */
    public void xsetQuantityUnit(org.apache.xmlbeans.XmlString quantityUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(QUANTITYUNIT$194);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(QUANTITYUNIT$194);
            }
            target.set(quantityUnit);
        }
    }
    
    /**
     * Unsets the "quantityUnit" attribute
     */
    public void unsetQuantityUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(QUANTITYUNIT$194);
        }
    }
    
    /**
     * Gets the "quayCheId" attribute
     */
    public java.lang.String getQuayCheId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUAYCHEID$196);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "quayCheId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetQuayCheId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(QUAYCHEID$196);
            return target;
        }
    }
    
    /**
     * True if has "quayCheId" attribute
     */
    public boolean isSetQuayCheId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(QUAYCHEID$196) != null;
        }
    }
    
    /**
     * Sets the "quayCheId" attribute
     */
    public void setQuayCheId(java.lang.String quayCheId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(QUAYCHEID$196);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(QUAYCHEID$196);
            }
            target.setStringValue(quayCheId);
        }
    }
    
    /**
     * Sets (as xml) the "quayCheId" attribute
     */
    public void xsetQuayCheId(org.apache.xmlbeans.XmlString quayCheId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(QUAYCHEID$196);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(QUAYCHEID$196);
            }
            target.set(quayCheId);
        }
    }
    
    /**
     * Unsets the "quayCheId" attribute
     */
    public void unsetQuayCheId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(QUAYCHEID$196);
        }
    }
    
    /**
     * Gets the "rehandleCount" attribute
     */
    public long getRehandleCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REHANDLECOUNT$198);
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "rehandleCount" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetRehandleCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(REHANDLECOUNT$198);
            return target;
        }
    }
    
    /**
     * True if has "rehandleCount" attribute
     */
    public boolean isSetRehandleCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(REHANDLECOUNT$198) != null;
        }
    }
    
    /**
     * Sets the "rehandleCount" attribute
     */
    public void setRehandleCount(long rehandleCount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REHANDLECOUNT$198);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REHANDLECOUNT$198);
            }
            target.setLongValue(rehandleCount);
        }
    }
    
    /**
     * Sets (as xml) the "rehandleCount" attribute
     */
    public void xsetRehandleCount(org.apache.xmlbeans.XmlLong rehandleCount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(REHANDLECOUNT$198);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(REHANDLECOUNT$198);
            }
            target.set(rehandleCount);
        }
    }
    
    /**
     * Unsets the "rehandleCount" attribute
     */
    public void unsetRehandleCount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(REHANDLECOUNT$198);
        }
    }
    
    /**
     * Gets the "restowAccount" attribute
     */
    public java.lang.String getRestowAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWACCOUNT$200);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "restowAccount" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRestowAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWACCOUNT$200);
            return target;
        }
    }
    
    /**
     * True if has "restowAccount" attribute
     */
    public boolean isSetRestowAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(RESTOWACCOUNT$200) != null;
        }
    }
    
    /**
     * Sets the "restowAccount" attribute
     */
    public void setRestowAccount(java.lang.String restowAccount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWACCOUNT$200);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RESTOWACCOUNT$200);
            }
            target.setStringValue(restowAccount);
        }
    }
    
    /**
     * Sets (as xml) the "restowAccount" attribute
     */
    public void xsetRestowAccount(org.apache.xmlbeans.XmlString restowAccount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWACCOUNT$200);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RESTOWACCOUNT$200);
            }
            target.set(restowAccount);
        }
    }
    
    /**
     * Unsets the "restowAccount" attribute
     */
    public void unsetRestowAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(RESTOWACCOUNT$200);
        }
    }
    
    /**
     * Gets the "restowReason" attribute
     */
    public java.lang.String getRestowReason()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWREASON$202);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "restowReason" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRestowReason()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWREASON$202);
            return target;
        }
    }
    
    /**
     * True if has "restowReason" attribute
     */
    public boolean isSetRestowReason()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(RESTOWREASON$202) != null;
        }
    }
    
    /**
     * Sets the "restowReason" attribute
     */
    public void setRestowReason(java.lang.String restowReason)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWREASON$202);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RESTOWREASON$202);
            }
            target.setStringValue(restowReason);
        }
    }
    
    /**
     * Sets (as xml) the "restowReason" attribute
     */
    public void xsetRestowReason(org.apache.xmlbeans.XmlString restowReason)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWREASON$202);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RESTOWREASON$202);
            }
            target.set(restowReason);
        }
    }
    
    /**
     * Unsets the "restowReason" attribute
     */
    public void unsetRestowReason()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(RESTOWREASON$202);
        }
    }
    
    /**
     * Gets the "restowType" attribute
     */
    public java.lang.String getRestowType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWTYPE$204);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "restowType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetRestowType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWTYPE$204);
            return target;
        }
    }
    
    /**
     * True if has "restowType" attribute
     */
    public boolean isSetRestowType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(RESTOWTYPE$204) != null;
        }
    }
    
    /**
     * Sets the "restowType" attribute
     */
    public void setRestowType(java.lang.String restowType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESTOWTYPE$204);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RESTOWTYPE$204);
            }
            target.setStringValue(restowType);
        }
    }
    
    /**
     * Sets (as xml) the "restowType" attribute
     */
    public void xsetRestowType(org.apache.xmlbeans.XmlString restowType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(RESTOWTYPE$204);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(RESTOWTYPE$204);
            }
            target.set(restowType);
        }
    }
    
    /**
     * Unsets the "restowType" attribute
     */
    public void unsetRestowType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(RESTOWTYPE$204);
        }
    }
    
    /**
     * Gets the "serviceOrder" attribute
     */
    public java.lang.String getServiceOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SERVICEORDER$206);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "serviceOrder" attribute
     */
    public org.apache.xmlbeans.XmlString xgetServiceOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SERVICEORDER$206);
            return target;
        }
    }
    
    /**
     * True if has "serviceOrder" attribute
     */
    public boolean isSetServiceOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(SERVICEORDER$206) != null;
        }
    }
    
    /**
     * Sets the "serviceOrder" attribute
     */
    public void setServiceOrder(java.lang.String serviceOrder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SERVICEORDER$206);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SERVICEORDER$206);
            }
            target.setStringValue(serviceOrder);
        }
    }
    
    /**
     * Sets (as xml) the "serviceOrder" attribute
     */
    public void xsetServiceOrder(org.apache.xmlbeans.XmlString serviceOrder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SERVICEORDER$206);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SERVICEORDER$206);
            }
            target.set(serviceOrder);
        }
    }
    
    /**
     * Unsets the "serviceOrder" attribute
     */
    public void unsetServiceOrder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(SERVICEORDER$206);
        }
    }
    
    /**
     * Gets the "shipperId" attribute
     */
    public java.lang.String getShipperId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SHIPPERID$208);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "shipperId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetShipperId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SHIPPERID$208);
            return target;
        }
    }
    
    /**
     * True if has "shipperId" attribute
     */
    public boolean isSetShipperId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(SHIPPERID$208) != null;
        }
    }
    
    /**
     * Sets the "shipperId" attribute
     */
    public void setShipperId(java.lang.String shipperId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SHIPPERID$208);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SHIPPERID$208);
            }
            target.setStringValue(shipperId);
        }
    }
    
    /**
     * Sets (as xml) the "shipperId" attribute
     */
    public void xsetShipperId(org.apache.xmlbeans.XmlString shipperId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SHIPPERID$208);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SHIPPERID$208);
            }
            target.set(shipperId);
        }
    }
    
    /**
     * Unsets the "shipperId" attribute
     */
    public void unsetShipperId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(SHIPPERID$208);
        }
    }
    
    /**
     * Gets the "startTime" attribute
     */
    public java.util.Calendar getStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STARTTIME$210);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "startTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(STARTTIME$210);
            return target;
        }
    }
    
    /**
     * True if has "startTime" attribute
     */
    public boolean isSetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(STARTTIME$210) != null;
        }
    }
    
    /**
     * Sets the "startTime" attribute
     */
    public void setStartTime(java.util.Calendar startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STARTTIME$210);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STARTTIME$210);
            }
            target.setCalendarValue(startTime);
        }
    }
    
    /**
     * Sets (as xml) the "startTime" attribute
     */
    public void xsetStartTime(org.apache.xmlbeans.XmlDateTime startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(STARTTIME$210);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(STARTTIME$210);
            }
            target.set(startTime);
        }
    }
    
    /**
     * Unsets the "startTime" attribute
     */
    public void unsetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(STARTTIME$210);
        }
    }
    
    /**
     * Gets the "status" attribute
     */
    public java.lang.String getStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUS$212);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "status" attribute
     */
    public org.apache.xmlbeans.XmlString xgetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(STATUS$212);
            return target;
        }
    }
    
    /**
     * True if has "status" attribute
     */
    public boolean isSetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(STATUS$212) != null;
        }
    }
    
    /**
     * Sets the "status" attribute
     */
    public void setStatus(java.lang.String status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUS$212);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STATUS$212);
            }
            target.setStringValue(status);
        }
    }
    
    /**
     * Sets (as xml) the "status" attribute
     */
    public void xsetStatus(org.apache.xmlbeans.XmlString status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(STATUS$212);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(STATUS$212);
            }
            target.set(status);
        }
    }
    
    /**
     * Unsets the "status" attribute
     */
    public void unsetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(STATUS$212);
        }
    }
    
    /**
     * Gets the "tempRequiredC" attribute
     */
    public double getTempRequiredC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TEMPREQUIREDC$214);
            if (target == null)
            {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "tempRequiredC" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetTempRequiredC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TEMPREQUIREDC$214);
            return target;
        }
    }
    
    /**
     * True if has "tempRequiredC" attribute
     */
    public boolean isSetTempRequiredC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TEMPREQUIREDC$214) != null;
        }
    }
    
    /**
     * Sets the "tempRequiredC" attribute
     */
    public void setTempRequiredC(double tempRequiredC)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TEMPREQUIREDC$214);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TEMPREQUIREDC$214);
            }
            target.setDoubleValue(tempRequiredC);
        }
    }
    
    /**
     * Sets (as xml) the "tempRequiredC" attribute
     */
    public void xsetTempRequiredC(org.apache.xmlbeans.XmlDouble tempRequiredC)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TEMPREQUIREDC$214);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TEMPREQUIREDC$214);
            }
            target.set(tempRequiredC);
        }
    }
    
    /**
     * Unsets the "tempRequiredC" attribute
     */
    public void unsetTempRequiredC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(TEMPREQUIREDC$214);
        }
    }
    
    /**
     * Gets the "timeIn" attribute
     */
    public java.util.Calendar getTimeIn()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEIN$216);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "timeIn" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetTimeIn()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEIN$216);
            return target;
        }
    }
    
    /**
     * True if has "timeIn" attribute
     */
    public boolean isSetTimeIn()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TIMEIN$216) != null;
        }
    }
    
    /**
     * Sets the "timeIn" attribute
     */
    public void setTimeIn(java.util.Calendar timeIn)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEIN$216);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMEIN$216);
            }
            target.setCalendarValue(timeIn);
        }
    }
    
    /**
     * Sets (as xml) the "timeIn" attribute
     */
    public void xsetTimeIn(org.apache.xmlbeans.XmlDateTime timeIn)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEIN$216);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(TIMEIN$216);
            }
            target.set(timeIn);
        }
    }
    
    /**
     * Unsets the "timeIn" attribute
     */
    public void unsetTimeIn()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(TIMEIN$216);
        }
    }
    
    /**
     * Gets the "timeOfLoading" attribute
     */
    public java.util.Calendar getTimeOfLoading()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEOFLOADING$218);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "timeOfLoading" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetTimeOfLoading()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEOFLOADING$218);
            return target;
        }
    }
    
    /**
     * True if has "timeOfLoading" attribute
     */
    public boolean isSetTimeOfLoading()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TIMEOFLOADING$218) != null;
        }
    }
    
    /**
     * Sets the "timeOfLoading" attribute
     */
    public void setTimeOfLoading(java.util.Calendar timeOfLoading)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEOFLOADING$218);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMEOFLOADING$218);
            }
            target.setCalendarValue(timeOfLoading);
        }
    }
    
    /**
     * Sets (as xml) the "timeOfLoading" attribute
     */
    public void xsetTimeOfLoading(org.apache.xmlbeans.XmlDateTime timeOfLoading)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEOFLOADING$218);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(TIMEOFLOADING$218);
            }
            target.set(timeOfLoading);
        }
    }
    
    /**
     * Unsets the "timeOfLoading" attribute
     */
    public void unsetTimeOfLoading()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(TIMEOFLOADING$218);
        }
    }
    
    /**
     * Gets the "timeOut" attribute
     */
    public java.util.Calendar getTimeOut()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEOUT$220);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "timeOut" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetTimeOut()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEOUT$220);
            return target;
        }
    }
    
    /**
     * True if has "timeOut" attribute
     */
    public boolean isSetTimeOut()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TIMEOUT$220) != null;
        }
    }
    
    /**
     * Sets the "timeOut" attribute
     */
    public void setTimeOut(java.util.Calendar timeOut)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEOUT$220);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMEOUT$220);
            }
            target.setCalendarValue(timeOut);
        }
    }
    
    /**
     * Sets (as xml) the "timeOut" attribute
     */
    public void xsetTimeOut(org.apache.xmlbeans.XmlDateTime timeOut)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(TIMEOUT$220);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(TIMEOUT$220);
            }
            target.set(timeOut);
        }
    }
    
    /**
     * Unsets the "timeOut" attribute
     */
    public void unsetTimeOut()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(TIMEOUT$220);
        }
    }
}
