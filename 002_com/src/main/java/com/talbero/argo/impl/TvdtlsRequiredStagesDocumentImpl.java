package com.talbero.argo.impl;

import com.talbero.argo.TvdtlsRequiredStagesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * (@generated)
 */
public class TvdtlsRequiredStagesDocumentImpl extends XmlComplexContentImpl implements TvdtlsRequiredStagesDocument
{
    private static final long serialVersionUID = 1L;
    
    public TvdtlsRequiredStagesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName TVDTLSREQUIREDSTAGES$0 = new QName("http://www.talbero.com/argo", "tvdtlsRequiredStages");
    
    
    /**
     * Gets the "tvdtlsRequiredStages" element
     */
    public TvdtlsRequiredStagesDocument.TvdtlsRequiredStages getTvdtlsRequiredStages()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TvdtlsRequiredStagesDocument.TvdtlsRequiredStages target = null;
            target = (TvdtlsRequiredStagesDocument.TvdtlsRequiredStages)get_store().find_element_user(TVDTLSREQUIREDSTAGES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "tvdtlsRequiredStages" element
     */
    public void setTvdtlsRequiredStages(TvdtlsRequiredStagesDocument.TvdtlsRequiredStages tvdtlsRequiredStages)
    {
        generatedSetterHelperImpl(tvdtlsRequiredStages, TVDTLSREQUIREDSTAGES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tvdtlsRequiredStages" element
     */
    public TvdtlsRequiredStagesDocument.TvdtlsRequiredStages addNewTvdtlsRequiredStages()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TvdtlsRequiredStagesDocument.TvdtlsRequiredStages target = null;
            target = (TvdtlsRequiredStagesDocument.TvdtlsRequiredStages)get_store().add_element_user(TVDTLSREQUIREDSTAGES$0);
            return target;
        }
    }
    /**
     * An XML tvdtlsRequiredStages element.
     * This is a complex type.
     * (@generated)
     */
    
    public static class TvdtlsRequiredStagesImpl extends XmlComplexContentImpl implements TvdtlsRequiredStages
    {
        private static final long serialVersionUID = 1L;
        
        public TvdtlsRequiredStagesImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName STAGEID$0 = new QName("", "stageId");
        private static final QName STAGEORDER$2 = new QName("", "stageOrder");
        private static final QName STAGEDESCRIPTION$4 = new QName("", "stageDescription");
        
        
        /**
         * Gets the "stageId" element
         */
        public String getStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageId" element
         */
        public XmlString xgetStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEID$0, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "stageId" element
         */
        public boolean isNilStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    return false;
                }
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageId" element
         */
        public void setStageId(String stageId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(STAGEID$0);
                }
                target.setStringValue(stageId);
            }
        }
        
        /**
         * Sets (as xml) the "stageId" element
         */
        public void xsetStageId(XmlString stageId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(STAGEID$0);
                }
                target.set(stageId);
            }
        }
        
        /**
         * Nils the "stageId" element
         */
        public void setNilStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(STAGEID$0);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageOrder" element
         */
        public int getStageOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEORDER$2, 0);
                if (target == null)
                {
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageOrder" element
         */
        public XmlInt xgetStageOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(STAGEORDER$2, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "stageOrder" element
         */
        public boolean isNilStageOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(STAGEORDER$2, 0);
                if (target == null)
                {
                    return false;
                }
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageOrder" element
         */
        public void setStageOrder(int stageOrder)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEORDER$2, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(STAGEORDER$2);
                }
                target.setIntValue(stageOrder);
            }
        }
        
        /**
         * Sets (as xml) the "stageOrder" element
         */
        public void xsetStageOrder(XmlInt stageOrder)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(STAGEORDER$2, 0);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_element_user(STAGEORDER$2);
                }
                target.set(stageOrder);
            }
        }
        
        /**
         * Nils the "stageOrder" element
         */
        public void setNilStageOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlInt target = null;
                target = (XmlInt)get_store().find_element_user(STAGEORDER$2, 0);
                if (target == null)
                {
                    target = (XmlInt)get_store().add_element_user(STAGEORDER$2);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageDescription" element
         */
        public String getStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageDescription" element
         */
        public XmlString xgetStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "stageDescription" element
         */
        public boolean isNilStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                if (target == null)
                {
                    return false;
                }
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageDescription" element
         */
        public void setStageDescription(String stageDescription)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(STAGEDESCRIPTION$4);
                }
                target.setStringValue(stageDescription);
            }
        }
        
        /**
         * Sets (as xml) the "stageDescription" element
         */
        public void xsetStageDescription(XmlString stageDescription)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(STAGEDESCRIPTION$4);
                }
                target.set(stageDescription);
            }
        }
        
        /**
         * Nils the "stageDescription" element
         */
        public void setNilStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(STAGEDESCRIPTION$4, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(STAGEDESCRIPTION$4);
                }
                target.setNil();
            }
        }
    }
}
