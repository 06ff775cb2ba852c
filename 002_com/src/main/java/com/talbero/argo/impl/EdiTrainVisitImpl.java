/*
 * Maps one train-visit XML element onto typed Java getters and setters backed by the XMLBeans
 * store that the inherited EdiDynamicFlexFieldsImpl base sets up. It has three child elements
 * (operator, carrier service, flex fields) and six string attributes (train id, direction, and
 * estimated and actual arrival and departure times). Every accessor follows the same order: lock
 * the store's monitor, check that this object is still attached, then find, count, add or remove
 * by qualified name. Attribute setters find the attribute or create it, so the first set adds it
 * and later sets overwrite it. The nested union class backs the direction attribute, whose value
 * is one of two string member types.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CarrierService;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.EdiTvFlexFields;
import com.talbero.argo.RailRoad;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Namespace: http://www.talbero.com/argo
 * Java type: com.talbero.argo.EdiTrainVisit
 */
public class EdiTrainVisitImpl extends EdiDynamicFlexFieldsImpl implements EdiTrainVisit {
	
	/**
	 * The class declares no instance fields; all element and attribute data lives in the XMLBeans
	 * store reached through get_store().
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * XMLBeans' type system constructs this class with the schema type it should bind to; the
	 * constructor only forwards that type to the inherited base.
	 */
	public EdiTrainVisitImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Each key pairs the argo namespace with a local name. QName equality compares both parts, so
     * a child with the same local name in no namespace, or in another one, never matches.
     */
    private static final QName TRAINOPERATOR = new QName("http://www.talbero.com/argo", "trainOperator");
    private static final QName CARRIERSERVICE = new QName("http://www.talbero.com/argo", "carrierService");
    private static final QName TRAINVISITFLEXFIELDS = new QName("http://www.talbero.com/argo", "trainVisitFlexFields");
    /**
     * The attribute keys are namespace-qualified too, so lookups match only attributes in the argo
     * namespace, never unqualified attributes of the same name.
     */
    private static final QName TRAINID = new QName("http://www.talbero.com/argo", "trainId");
    private static final QName TRAINDIRECTION = new QName("http://www.talbero.com/argo", "trainDirection");
    private static final QName ESTIMATEDTIMEARRIVAL = new QName("http://www.talbero.com/argo", "estimatedTimeArrival");
    private static final QName ACTUALTIMEARRIVAL = new QName("http://www.talbero.com/argo", "actualTimeArrival");
    private static final QName ESTIMATEDTIMEDEPARTURE = new QName("http://www.talbero.com/argo", "estimatedTimeDeparture");
    private static final QName ACTUALTIMEDEPARTURE = new QName("http://www.talbero.com/argo", "actualTimeDeparture");

    /**
     * Gets the "trainOperator" element
     */
    public RailRoad getTrainOperator() {
        // Every accessor locks on monitor(), the lock of the underlying store rather than of this
        // Java object, so reads and writes made through different handles on the same document are
        // serialized.
        synchronized (monitor()) {
            // Throws if this object has been disconnected from its document, so a stale handle
            // fails at once instead of returning stale data.
            check_orphaned();
            com.talbero.argo.RailRoad target = null;
            // Index 0 selects the first trainOperator child. The lookup yields null when there is
            // none, and the cast relies on the store having built the child with the schema's
            // RailRoad type.
            target = (com.talbero.argo.RailRoad) get_store().find_element_user(TRAINOPERATOR, 0);
            // An absent element reads as null, not as an empty object; addNewTrainOperator is how
            // a caller creates one.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "trainOperator" element
     */
    public boolean isSetTrainOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts the matching children instead of fetching one, so any count above zero
            // reports true.
            return get_store().count_elements(TRAINOPERATOR) != 0;
        }
    }

    /**
     * Sets the "trainOperator" element
     */
    public void setTrainOperator(RailRoad trainOperator) {
        // Delegates to the inherited XMLBeans setter helper. The SINGLETON kind targets the child
        // at index 0, creating it when absent and replacing its content when present.
        generatedSetterHelperImpl(trainOperator, TRAINOPERATOR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "trainOperator" element
     */
    public RailRoad addNewTrainOperator() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.RailRoad target = null;
            // Unlike setTrainOperator, add_element_user never reuses an existing child. Calling
            // this while a trainOperator exists adds another one, and getTrainOperator still
            // returns the first.
            target = (com.talbero.argo.RailRoad) get_store().add_element_user(TRAINOPERATOR);
            return target;
        }
    }

    /**
     * Unsets the "trainOperator" element
     */
    public void unsetTrainOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0. A RailRoad handle fetched earlier for that child
            // is then disconnected and fails check_orphaned on its next use.
            get_store().remove_element(TRAINOPERATOR, 0);
        }
    }

    /**
     * Gets the "carrierService" element
     */
    public CarrierService getCarrierService() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.CarrierService target = null;
            // The CarrierService returned here is the live child in the store, so edits made
            // through it change this document directly.
            target = (com.talbero.argo.CarrierService) get_store().find_element_user(CARRIERSERVICE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "carrierService" element
     */
    public boolean isSetCarrierService() {
        synchronized (monitor()) {
            check_orphaned();
            // Same presence test as isSetTrainOperator: any matching child counts, and none gives
            // false.
            return get_store().count_elements(CARRIERSERVICE) != 0;
        }
    }

    /**
     * Sets the "carrierService" element
     */
    public void setCarrierService(CarrierService carrierService) {
        // Index 0 plus the SINGLETON kind mean this replaces or creates the one carrierService
        // child and never appends a second.
        generatedSetterHelperImpl(carrierService, CARRIERSERVICE, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "carrierService" element
     */
    public CarrierService addNewCarrierService() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.CarrierService target = null;
            // Always adds a new carrierService child, even if one already exists.
            target = (com.talbero.argo.CarrierService) get_store().add_element_user(CARRIERSERVICE);
            return target;
        }
    }

    /**
     * Unsets the "carrierService" element
     */
    public void unsetCarrierService() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first carrierService child is removed; a handle to it becomes disconnected.
            get_store().remove_element(CARRIERSERVICE, 0);
        }
    }

    /**
     * Gets the "trainVisitFlexFields" element
     */
    public EdiTvFlexFields getTrainVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTvFlexFields target = null;
            // Flex fields form their own child element with its own type, separate from whatever
            // the inherited dynamic flex-field base manages.
            target = (com.talbero.argo.EdiTvFlexFields) get_store().find_element_user(TRAINVISITFLEXFIELDS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "trainVisitFlexFields" element
     */
    public boolean isSetTrainVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one trainVisitFlexFields child exists, even an empty one created
            // by addNewTrainVisitFlexFields.
            return get_store().count_elements(TRAINVISITFLEXFIELDS) != 0;
        }
    }

    /**
     * Sets the "trainVisitFlexFields" element
     */
    public void setTrainVisitFlexFields(EdiTvFlexFields trainVisitFlexFields) {
        // Replaces or creates the child at index 0, like the other element setters.
        generatedSetterHelperImpl(trainVisitFlexFields, TRAINVISITFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "trainVisitFlexFields" element
     */
    public EdiTvFlexFields addNewTrainVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTvFlexFields target = null;
            // The new child starts empty; callers fill it through the returned live object.
            target = (com.talbero.argo.EdiTvFlexFields) get_store().add_element_user(TRAINVISITFLEXFIELDS);
            return target;
        }
    }

    /**
     * Unsets the "trainVisitFlexFields" element
     */
    public void unsetTrainVisitFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first trainVisitFlexFields child, after which getTrainVisitFlexFields
            // returns null unless another one was added.
            get_store().remove_element(TRAINVISITFLEXFIELDS, 0);
        }
    }

    /**
     * Gets the "trainId" attribute
     */
    public String getTrainId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the stored attribute value, or null when the attribute
            // is absent; the SimpleValue view exposes its text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRAINID);
            // A missing attribute reads as null, so callers can tell it apart from an attribute
            // that is present with empty text.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "trainId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTrainId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live attribute object, or null when it is absent; changes made through
            // the returned XmlString write back into this attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRAINID);
            return target;
        }
    }

    /**
     * True if has "trainId" attribute
     */
    public boolean isSetTrainId() {
        synchronized (monitor()) {
            check_orphaned();
            // Attributes are tested by lookup rather than by counting, because an XML element
            // holds at most one attribute of a given name.
            return get_store().find_attribute_user(TRAINID) != null;
        }
    }

    /**
     * Sets the "trainId" attribute
     */
    public void setTrainId(String trainId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRAINID);
            // Find-or-create: the attribute is added only on the first set, so repeated calls
            // overwrite the same attribute and never duplicate it.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRAINID);
            }
            target.setStringValue(trainId);
        }
    }

    /**
     * Sets (as xml) the "trainId" attribute
     */
    public void xsetTrainId(org.apache.xmlbeans.XmlString trainId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRAINID);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TRAINID);
            }
            // XmlObject.set makes the stored attribute a copy of the argument's value; the
            // argument object itself is not attached to the document.
            target.set(trainId);
        }
    }

    /**
     * Unsets the "trainId" attribute
     */
    public void unsetTrainId() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards isSetTrainId is false and getTrainId returns null.
            get_store().remove_attribute(TRAINID);
        }
    }

    /**
     * Gets the "trainDirection" attribute
     */
    public String getTrainDirection() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The union value is read as plain text here, whichever of the two member types it
            // holds.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRAINDIRECTION);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "trainDirection" attribute
     */
    public TrainDirection xgetTrainDirection() {
        synchronized (monitor()) {
            check_orphaned();
            TrainDirection target = null;
            // The cast relies on the stored attribute value implementing the nested TrainDirection
            // union type.
            target = (TrainDirection) get_store().find_attribute_user(TRAINDIRECTION);
            return target;
        }
    }

    /**
     * True if has "trainDirection" attribute
     */
    public boolean isSetTrainDirection() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TRAINDIRECTION) != null;
        }
    }

    /**
     * Sets the "trainDirection" attribute
     */
    public void setTrainDirection(String trainDirection) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRAINDIRECTION);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRAINDIRECTION);
            }
            // For this union-typed attribute the text is handled by the union implementation,
            // which resolves it against its two string member types.
            target.setStringValue(trainDirection);
        }
    }

    /**
     * Sets (as xml) the "trainDirection" attribute
     */
    public void xsetTrainDirection(TrainDirection trainDirection) {
        synchronized (monitor()) {
            check_orphaned();
            TrainDirection target = null;
            target = (TrainDirection)get_store().find_attribute_user(TRAINDIRECTION);
            if (target == null) {
                target = (TrainDirection)get_store().add_attribute_user(TRAINDIRECTION);
            }
            // Typed counterpart of setTrainDirection: it takes a TrainDirection value instead of
            // raw text and uses the same find-or-create step.
            target.set(trainDirection);
        }
    }

    /**
     * Unsets the "trainDirection" attribute
     */
    public void unsetTrainDirection() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the direction entirely; nothing falls back to a default direction
            // afterwards.
            get_store().remove_attribute(TRAINDIRECTION);
        }
    }

    /**
     * Gets the "estimatedTimeArrival" attribute
     */
    public String getEstimatedTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The times are schema strings, as the XmlString view shows. This class does no date
            // parsing or format check, so text is returned exactly as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estimatedTimeArrival" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstimatedTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL);
            return target;
        }
    }

    /**
     * True if has "estimatedTimeArrival" attribute
     */
    public boolean isSetEstimatedTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL) != null;
        }
    }

    /**
     * Sets the "estimatedTimeArrival" attribute
     */
    public void setEstimatedTimeArrival(String estimatedTimeArrival) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL);
            }
            // Estimated and actual times are independent attributes. Setting one never touches the
            // other, and nothing here checks that departure comes after arrival.
            target.setStringValue(estimatedTimeArrival);
        }
    }

    /**
     * Sets (as xml) the "estimatedTimeArrival" attribute
     */
    public void xsetEstimatedTimeArrival(org.apache.xmlbeans.XmlString estimatedTimeArrival) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL);
            }
            target.set(estimatedTimeArrival);
        }
    }

    /**
     * Unsets the "estimatedTimeArrival" attribute
     */
    public void unsetEstimatedTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ESTIMATEDTIMEARRIVAL);
        }
    }

    /**
     * Gets the "actualTimeArrival" attribute
     */
    public String getActualTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read separately from the estimated arrival; both may be present, absent, or set in
            // either order.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTUALTIMEARRIVAL);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "actualTimeArrival" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActualTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTUALTIMEARRIVAL);
            return target;
        }
    }

    /**
     * True if has "actualTimeArrival" attribute
     */
    public boolean isSetActualTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ACTUALTIMEARRIVAL) != null;
        }
    }

    /**
     * Sets the "actualTimeArrival" attribute
     */
    public void setActualTimeArrival(String actualTimeArrival) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEARRIVAL);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTUALTIMEARRIVAL);
            }
            // Creates the attribute on first use, as the other attribute setters do.
            target.setStringValue(actualTimeArrival);
        }
    }

    /**
     * Sets (as xml) the "actualTimeArrival" attribute
     */
    public void xsetActualTimeArrival(org.apache.xmlbeans.XmlString actualTimeArrival) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEARRIVAL);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ACTUALTIMEARRIVAL);
            }
            target.set(actualTimeArrival);
        }
    }

    /**
     * Unsets the "actualTimeArrival" attribute
     */
    public void unsetActualTimeArrival() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ACTUALTIMEARRIVAL);
        }
    }

    /**
     * Gets the "estimatedTimeDeparture" attribute
     */
    public String getEstimatedTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Departure times follow the same string-attribute pattern as the arrival times.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estimatedTimeDeparture" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstimatedTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE);
            return target;
        }
    }

    /**
     * True if has "estimatedTimeDeparture" attribute
     */
    public boolean isSetEstimatedTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE) != null;
        }
    }

    /**
     * Sets the "estimatedTimeDeparture" attribute
     */
    public void setEstimatedTimeDeparture(String estimatedTimeDeparture) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE);
            }
            // Find-or-create keeps at most one estimatedTimeDeparture attribute on the element.
            target.setStringValue(estimatedTimeDeparture);
        }
    }

    /**
     * Sets (as xml) the "estimatedTimeDeparture" attribute
     */
    public void xsetEstimatedTimeDeparture(org.apache.xmlbeans.XmlString estimatedTimeDeparture) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE);
            }
            target.set(estimatedTimeDeparture);
        }
    }

    /**
     * Unsets the "estimatedTimeDeparture" attribute
     */
    public void unsetEstimatedTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ESTIMATEDTIMEDEPARTURE);
        }
    }

    /**
     * Gets the "actualTimeDeparture" attribute
     */
    public String getActualTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when the actual departure has not been recorded as an attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTUALTIMEDEPARTURE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "actualTimeDeparture" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActualTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTUALTIMEDEPARTURE);
            return target;
        }
    }

    /**
     * True if has "actualTimeDeparture" attribute
     */
    public boolean isSetActualTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ACTUALTIMEDEPARTURE) != null;
        }
    }

    /**
     * Sets the "actualTimeDeparture" attribute
     */
    public void setActualTimeDeparture(String actualTimeDeparture) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEDEPARTURE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTUALTIMEDEPARTURE);
            }
            // Overwrites any earlier actual departure text in place.
            target.setStringValue(actualTimeDeparture);
        }
    }

    /**
     * Sets (as xml) the "actualTimeDeparture" attribute
     */
    public void xsetActualTimeDeparture(org.apache.xmlbeans.XmlString actualTimeDeparture) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEDEPARTURE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ACTUALTIMEDEPARTURE);
            }
            // Copies the given XmlString's value into the attribute, creating the attribute first
            // when needed.
            target.set(actualTimeDeparture);
        }
    }

    /**
     * Unsets the "actualTimeDeparture" attribute
     */
    public void unsetActualTimeDeparture() {
        synchronized (monitor()) {
            check_orphaned();
            // Leaves the estimated departure and all arrival times unchanged.
            get_store().remove_attribute(ACTUALTIMEDEPARTURE);
        }
    }
    /**
     * An XML trainDirection(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     * com.talbero.argo.EdiTrainVisit$TrainDirection$Member
     * com.talbero.argo.EdiTrainVisit$TrainDirection$Member2
     */
    public static class TrainDirectionImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements TrainDirection, TrainDirection.Member, TrainDirection.Member2 {
        /**
         * The union's value is kept by the XMLBeans union base, not in fields declared here.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Passing false marks the value as simple-typed, with text content and no child elements.
         */
        public TrainDirectionImpl(SchemaType sType) {
            super(sType, false);
        }

        /**
         * Lets subclasses pass their own flag to the union base instead of the fixed false.
         */
        protected TrainDirectionImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
        /**
         * Java type: com.talbero.argo.EdiTrainVisit$TrainDirection$Member
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TrainDirection.Member {
        	/**
        	 * One of the two string member types the direction union can hold.
        	 */
        	private static final long serialVersionUID = 1L;

        	/**
        	 * The string-holder base keeps the text and the facet checks of this member's
        	 * restricted string type; false marks it as simple-typed.
        	 */
        	public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected variant that forwards the caller's flag unchanged.
             */
            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
        /**
         * Java type: com.talbero.argo.EdiTrainVisit$TrainDirection$Member2
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TrainDirection.Member2 {
        	/**
        	 * The second member type of the direction union, with its own restricted-string rules.
        	 */
        	private static final long serialVersionUID = 1L;

        	/**
        	 * Same simple-typed string holder setup as MemberImpl, for the second member.
        	 */
        	public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected variant that forwards the caller's flag, as in MemberImpl.
             */
            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}
