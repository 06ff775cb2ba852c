package com.talbero.argo.impl;

import com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement;
import com.talbero.argo.TvdtlsAnnouncementsDocument;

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
 * (@generated)
 */
public class TvdtlsAnnouncementsDocumentImpl extends XmlComplexContentImpl implements TvdtlsAnnouncementsDocument
{
    private static final long serialVersionUID = 1L;
    
    public TvdtlsAnnouncementsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName TVDTLSANNOUNCEMENTS$0 = new QName("http://www.talbero.com/argo", "tvdtlsAnnouncements");
    
    
    /**
     * Gets the "tvdtlsAnnouncements" element
     */
    public TvdtlsAnnouncementsDocument.TvdtlsAnnouncements getTvdtlsAnnouncements()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TvdtlsAnnouncementsDocument.TvdtlsAnnouncements target = null;
            target = (TvdtlsAnnouncementsDocument.TvdtlsAnnouncements)get_store().find_element_user(TVDTLSANNOUNCEMENTS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "tvdtlsAnnouncements" element
     */
    public void setTvdtlsAnnouncements(TvdtlsAnnouncementsDocument.TvdtlsAnnouncements tvdtlsAnnouncements)
    {
        generatedSetterHelperImpl(tvdtlsAnnouncements, TVDTLSANNOUNCEMENTS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tvdtlsAnnouncements" element
     */
    public TvdtlsAnnouncementsDocument.TvdtlsAnnouncements addNewTvdtlsAnnouncements()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TvdtlsAnnouncementsDocument.TvdtlsAnnouncements target = null;
            target = (TvdtlsAnnouncementsDocument.TvdtlsAnnouncements)get_store().add_element_user(TVDTLSANNOUNCEMENTS$0);
            return target;
        }
    }
    /**
     * An XML tvdtlsAnnouncements element.
     * This is a complex type.
     * (@generated)
     */
    
    public static class TvdtlsAnnouncementsImpl extends XmlComplexContentImpl implements TvdtlsAnnouncements
    {
        private static final long serialVersionUID = 1L;
        
        public TvdtlsAnnouncementsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName TVDTLSANNOUNCEMENT$0 = new QName("http://www.talbero.com/argo", "tvdtlsAnnouncement");
        private static final QName LOCALE$2 = new QName("", "locale");
        
        
        /**
         * Gets a List of "tvdtlsAnnouncement" elements
         */
        public List<TvdtlsAnnouncement> getTvdtlsAnnouncementList()
        {
            final class TvdtlsAnnouncementList extends AbstractList<TvdtlsAnnouncement>
            {
                @Override
                public TvdtlsAnnouncement get(int i)
                {
                    return getTvdtlsAnnouncementArray(i);
                }
                
                @Override
                public TvdtlsAnnouncement set(int i, final TvdtlsAnnouncement o)
                {
                    final TvdtlsAnnouncement old = getTvdtlsAnnouncementArray(i);
                    setTvdtlsAnnouncementArray(i, o);
                    return old;
                }
                
                @Override
                public void add(int i, final TvdtlsAnnouncement o)
                {
                    insertNewTvdtlsAnnouncement(i).set(o);
                }
                
                @Override
                public TvdtlsAnnouncement remove(int i)
                {
                    final TvdtlsAnnouncement old = getTvdtlsAnnouncementArray(i);
                    removeTvdtlsAnnouncement(i);
                    return old;
                }
                
                @Override
                public int size()
                {
                    return sizeOfTvdtlsAnnouncementArray();
                }
                
            }
            
            synchronized (monitor())
            {
                check_orphaned();
                return new TvdtlsAnnouncementList();
            }
        }
        
        /**
         * Gets array of all "tvdtlsAnnouncement" elements
         *
         * @deprecated
         */
        @Deprecated
        public TvdtlsAnnouncement[] getTvdtlsAnnouncementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                final List<TvdtlsAnnouncement> targetList = new ArrayList<TvdtlsAnnouncement>();
                get_store().find_all_element_users(TVDTLSANNOUNCEMENT$0, targetList);
                final TvdtlsAnnouncement[] result = new TvdtlsAnnouncement[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "tvdtlsAnnouncement" element
         */
        public TvdtlsAnnouncement getTvdtlsAnnouncementArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TvdtlsAnnouncement target = null;
                target = (TvdtlsAnnouncement)get_store().find_element_user(TVDTLSANNOUNCEMENT$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "tvdtlsAnnouncement" element
         */
        public int sizeOfTvdtlsAnnouncementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(TVDTLSANNOUNCEMENT$0);
            }
        }
        
        /**
         * Sets array of all "tvdtlsAnnouncement" element
         */
        public void setTvdtlsAnnouncementArray(TvdtlsAnnouncement[] tvdtlsAnnouncementArray)
        {
            check_orphaned();
            arraySetterHelper(tvdtlsAnnouncementArray, TVDTLSANNOUNCEMENT$0);
        }
        
        /**
         * Sets ith "tvdtlsAnnouncement" element
         */
        public void setTvdtlsAnnouncementArray(int i, TvdtlsAnnouncement tvdtlsAnnouncement)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TvdtlsAnnouncement target = null;
                target = (TvdtlsAnnouncement)get_store().find_element_user(TVDTLSANNOUNCEMENT$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(tvdtlsAnnouncement);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "tvdtlsAnnouncement" element
         */
        public TvdtlsAnnouncement insertNewTvdtlsAnnouncement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TvdtlsAnnouncement target = null;
                target = (TvdtlsAnnouncement)get_store().insert_element_user(TVDTLSANNOUNCEMENT$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "tvdtlsAnnouncement" element
         */
        public TvdtlsAnnouncement addNewTvdtlsAnnouncement()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TvdtlsAnnouncement target = null;
                target = (TvdtlsAnnouncement)get_store().add_element_user(TVDTLSANNOUNCEMENT$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "tvdtlsAnnouncement" element
         */
        public void removeTvdtlsAnnouncement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(TVDTLSANNOUNCEMENT$0, i);
            }
        }
        
        /**
         * Gets the "locale" attribute
         */
        public String getLocale()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(LOCALE$2);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "locale" attribute
         */
        public XmlString xgetLocale()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(LOCALE$2);
                return target;
            }
        }
        
        /**
         * True if has "locale" attribute
         */
        public boolean isSetLocale()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(LOCALE$2) != null;
            }
        }
        
        /**
         * Sets the "locale" attribute
         */
        public void setLocale(String locale)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(LOCALE$2);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(LOCALE$2);
                }
                target.setStringValue(locale);
            }
        }
        
        /**
         * Sets (as xml) the "locale" attribute
         */
        public void xsetLocale(XmlString locale)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(LOCALE$2);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(LOCALE$2);
                }
                target.set(locale);
            }
        }
        
        /**
         * Unsets the "locale" attribute
         */
        public void unsetLocale()
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_attribute(LOCALE$2);
            }
        }
    }
}
