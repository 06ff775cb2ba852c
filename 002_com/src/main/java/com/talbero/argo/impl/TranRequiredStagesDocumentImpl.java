/*
 * Provides XmlBeans accessors for the TranRequiredStages element of the argo namespace and its
 * nested type of five unqualified child elements. The document type only finds, replaces or
 * appends the single root child. The nested type reads each child either as a plain Java value or
 * as its typed XmlBeans view. Four of the children can be marked nil, while stageStartTime instead
 * offers a presence test and removal. Every nested accessor locks the store monitor, checks that
 * the object is still attached, and then acts on the first child with the matching name; setters
 * create that child when none exists.
 */
package com.talbero.argo.impl;
/**
 * A document containing one TranRequiredStages(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public class TranRequiredStagesDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranRequiredStagesDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the schema type for the document, which the base class uses to type the root child
     * it finds or creates.
     */
    public TranRequiredStagesDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The root name carries the argo namespace and the capitalised local name TranRequiredStages;
     * both must match exactly for lookups to succeed.
     */
    private static final javax.xml.namespace.QName TRANREQUIREDSTAGES$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "TranRequiredStages");
    
    
    /**
     * Gets the "TranRequiredStages" element
     */
    public com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages getTranRequiredStages()
    {
        // Each root accessor that locks does so on the store monitor shared with the nested
        // object, so reads and writes across the tree are serialised, and check_orphaned rejects a
        // detached document.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages target = null;
            // Index 0 returns the first root child, or null for a document that has none yet.
            target = (com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages)get_store().find_element_user(TRANREQUIREDSTAGES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TranRequiredStages" element
     */
    public void setTranRequiredStages(com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages tranRequiredStages)
    {
        // The singleton helper overwrites the child at index 0, or creates it when absent, so
        // repeated calls do not add further root elements.
        generatedSetterHelperImpl(tranRequiredStages, TRANREQUIREDSTAGES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "TranRequiredStages" element
     */
    public com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages addNewTranRequiredStages()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages target = null;
            // Appends unconditionally; a second call leaves two TranRequiredStages children, and
            // the getter keeps returning the first.
            target = (com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages)get_store().add_element_user(TRANREQUIREDSTAGES$0);
            return target;
        }
    }
    /**
     * An XML TranRequiredStages(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class TranRequiredStagesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.TranRequiredStagesDocument.TranRequiredStages
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Invoked with the schema type of the stage element, which decides how its five children
         * are typed as they are found or added.
         */
        public TranRequiredStagesImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * All five child names use the empty namespace, so they match only unqualified elements,
         * in contrast to the namespaced root.
         */
        private static final javax.xml.namespace.QName STAGEID$0 = 
            new javax.xml.namespace.QName("", "stageId");
        private static final javax.xml.namespace.QName STAGETYPE$2 = 
            new javax.xml.namespace.QName("", "stageType");
        private static final javax.xml.namespace.QName STAGESEQUENCE$4 = 
            new javax.xml.namespace.QName("", "stageSequence");
        private static final javax.xml.namespace.QName STAGEDESCRIPTION$6 = 
            new javax.xml.namespace.QName("", "stageDescription");
        /**
         * stageStartTime is the only child here with isSet and unset accessors, and it has no nil
         * accessors.
         */
        private static final javax.xml.namespace.QName STAGESTARTTIME$8 = 
            new javax.xml.namespace.QName("", "stageStartTime");
        
        
        /**
         * Gets the "stageId" element
         */
        public java.lang.String getStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Absence gives null. A nil or empty stageId still gives a string from
                // getStringValue, so null means only that the element is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGEID$0, 0);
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
        public org.apache.xmlbeans.XmlString xgetStageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live XmlString view, or null when stageId is absent; this is how a
                // caller tells absence apart from an empty value.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEID$0, 0);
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
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEID$0, 0);
                // A missing stageId reports false, so false does not prove the element exists;
                // pair it with xgetStageId when presence matters.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageId" element
         */
        public void setStageId(java.lang.String stageId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGEID$0, 0);
                // Find-or-create means the first stageId is updated in place, and a new element is
                // appended only if none is present.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STAGEID$0);
                }
                target.setStringValue(stageId);
            }
        }
        
        /**
         * Sets (as xml) the "stageId" element
         */
        public void xsetStageId(org.apache.xmlbeans.XmlString stageId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEID$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGEID$0);
                }
                // set takes the value from the given XmlString into the stored element rather than
                // linking that object into the tree.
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
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEID$0, 0);
                // setNil first ensures a stageId element exists and then marks that element nil,
                // after which isNilStageId returns true.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGEID$0);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageType" element
         */
        public java.lang.String getStageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Same pattern as stageId: only the first stageType is read, and null means the
                // element is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGETYPE$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageType" element
         */
        public org.apache.xmlbeans.XmlString xgetStageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGETYPE$2, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "stageType" element
         */
        public boolean isNilStageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGETYPE$2, 0);
                // A missing stageType also reports false, so this cannot tell an absent stageType
                // from a present non-nil one.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageType" element
         */
        public void setStageType(java.lang.String stageType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGETYPE$2, 0);
                // Appends stageType only when it is missing, so a later call overwrites the same
                // element instead of adding siblings.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STAGETYPE$2);
                }
                target.setStringValue(stageType);
            }
        }
        
        /**
         * Sets (as xml) the "stageType" element
         */
        public void xsetStageType(org.apache.xmlbeans.XmlString stageType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGETYPE$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGETYPE$2);
                }
                target.set(stageType);
            }
        }
        
        /**
         * Nils the "stageType" element
         */
        public void setNilStageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Creates stageType if needed so that there is an element to carry the nil mark.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGETYPE$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGETYPE$2);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageSequence" element
         */
        public int getStageSequence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGESEQUENCE$4, 0);
                // A missing stageSequence reads as 0, the same as a stored 0. For example, an
                // element holding 0 and an absent element both return 0; use xgetStageSequence,
                // which returns null when the element is absent, to tell them apart.
                if (target == null)
                {
                    return 0;
                }
                // getIntValue converts the element's text to an int, so the element holding 7
                // returns 7.
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageSequence" element
         */
        public org.apache.xmlbeans.XmlInt xgetStageSequence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                // The XmlInt view is null when stageSequence is absent, which makes it the way to
                // detect a missing sequence that getStageSequence reports as 0.
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(STAGESEQUENCE$4, 0);
                return target;
            }
        }
        
        /**
         * Tests for nil "stageSequence" element
         */
        public boolean isNilStageSequence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(STAGESEQUENCE$4, 0);
                // As with the string children, a missing stageSequence reports false here.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageSequence" element
         */
        public void setStageSequence(int stageSequence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGESEQUENCE$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STAGESEQUENCE$4);
                }
                // setIntValue writes the int as the element's value, creating the element first if
                // it was absent.
                target.setIntValue(stageSequence);
            }
        }
        
        /**
         * Sets (as xml) the "stageSequence" element
         */
        public void xsetStageSequence(org.apache.xmlbeans.XmlInt stageSequence)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(STAGESEQUENCE$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(STAGESEQUENCE$4);
                }
                // Copies the value of the given XmlInt into the first stageSequence, which is
                // appended beforehand when missing.
                target.set(stageSequence);
            }
        }
        
        /**
         * Nils the "stageSequence" element
         */
        public void setNilStageSequence()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_element_user(STAGESEQUENCE$4, 0);
                // The element is added before it is marked nil, so a nil stageSequence is stored
                // as a present element rather than left out.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_element_user(STAGESEQUENCE$4);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageDescription" element
         */
        public java.lang.String getStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // stageDescription follows the stageId rules: first element only, and null only
                // when the element is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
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
        public org.apache.xmlbeans.XmlString xgetStageDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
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
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
                // A missing stageDescription reports false, the same as a present one holding
                // text.
                if (target == null) return false;
                return target.isNil();
            }
        }
        
        /**
         * Sets the "stageDescription" element
         */
        public void setStageDescription(java.lang.String stageDescription)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
                // The first stageDescription is reused when present; otherwise one is appended
                // before the text is written.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STAGEDESCRIPTION$6);
                }
                target.setStringValue(stageDescription);
            }
        }
        
        /**
         * Sets (as xml) the "stageDescription" element
         */
        public void xsetStageDescription(org.apache.xmlbeans.XmlString stageDescription)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGEDESCRIPTION$6);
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
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGEDESCRIPTION$6, 0);
                // Nil marking needs an element, so one is created when stageDescription is
                // missing.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGEDESCRIPTION$6);
                }
                target.setNil();
            }
        }
        
        /**
         * Gets the "stageStartTime" element
         */
        public java.lang.String getStageStartTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Null here means stageStartTime is absent; the value is read only as a string,
                // with no date parsing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGESTARTTIME$8, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "stageStartTime" element
         */
        public org.apache.xmlbeans.XmlString xgetStageStartTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGESTARTTIME$8, 0);
                return target;
            }
        }
        
        /**
         * True if has "stageStartTime" element
         */
        public boolean isSetStageStartTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // count_elements counts every stageStartTime child, so this is true for one or
                // more, while the other accessors only ever touch the first.
                return get_store().count_elements(STAGESTARTTIME$8) != 0;
            }
        }
        
        /**
         * Sets the "stageStartTime" element
         */
        public void setStageStartTime(java.lang.String stageStartTime)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STAGESTARTTIME$8, 0);
                // Like the other setters, this reuses the first stageStartTime or appends one, so
                // isSetStageStartTime is true afterwards.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STAGESTARTTIME$8);
                }
                target.setStringValue(stageStartTime);
            }
        }
        
        /**
         * Sets (as xml) the "stageStartTime" element
         */
        public void xsetStageStartTime(org.apache.xmlbeans.XmlString stageStartTime)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STAGESTARTTIME$8, 0);
                // Ensures a stageStartTime element exists before copying the XmlString value into
                // it.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STAGESTARTTIME$8);
                }
                target.set(stageStartTime);
            }
        }
        
        /**
         * Unsets the "stageStartTime" element
         */
        public void unsetStageStartTime()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the child at index 0. If several stageStartTime elements exist,
                // isSetStageStartTime stays true after one call.
                get_store().remove_element(STAGESTARTTIME$8, 0);
            }
        }
    }
}
