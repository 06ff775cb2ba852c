/*
 * Base for importers that read an SNX XML element and write its attribute values onto persistent
 * entities. Subclasses implement parseElement. processUpdate calls it, then scans the thread-bound
 * transaction's message collector for an INFO message keyed GROOVY_RESULT and returns that
 * message's first parameter as the only query result. Helper methods read required or optional
 * attributes, convert the text with a type-specific property resolver from ArgoUtils, and set the
 * converted value on an entity field; a missing required attribute or element becomes a
 * BizViolation. The recordIdentifier variants append "[tag:value]" INFO messages to the same bound
 * collector, and the replace methods prune an entity collection down to a referenced set through a
 * wrapping collection whose iterator hands removal to a delete callback.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoEdiUtils;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.UpdateModeEnum;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.snx.external.ICustomDynamicFlexFieldsImporterInterceptionHandler;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.argo.webservice.ArgoGenericWebServiceHandler;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 *
 * Import SNX and generates necessary records in the target database
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbstractSnxEntityImporter implements ISnxImporter, ArgoGenericWebServiceHandler {

    //override here if needed
    @Override
    public void setScopeParameters() {
        // no ScopeParameters in base class
    }

    /**
     * If there is a bean named customDynamicFlexFieldsImporterInterceptionHandler in applicationContext,
     * then this method will be invoked. Also,if there is matching code extension, then that will be executed instead of this method.
     */
    public void parseCustomDynamicFlexFields(Entity inEntity, Element inElement) {
        // When no interception handler bean is registered, the method does nothing, so custom flex
        // field handling only runs where such a bean has been configured.
        if (false == PortalApplicationContext.containsBean("customDynamicFlexFieldsImporterInterceptionHandler")) {
            return;
        }

        // A null entity is skipped because the extension name is built from the entity's name.
        if (inEntity == null) {
            return;
        }
        // Entity Name appended with SnxImporter shall be the mapped code extension name.
        String codeExtensionName = inEntity.getEntityName() + "SnxImporter";
        UserContext uc = ContextHelper.getThreadUserContext();
        // The extension context carries the thread's user context and the derived name, so an
        // entity named "Unit" looks for an extension named "UnitSnxImporter".
        ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(uc, codeExtensionName, null);
        extensionContext.setParameter("ENTITY", inEntity);
        extensionContext.setParameter("ELEMENT", inElement);
        ICustomDynamicFlexFieldsImporterInterceptionHandler handler = (ICustomDynamicFlexFieldsImporterInterceptionHandler)
                                                                              PortalApplicationContext
                                                                              .getBean("customDynamicFlexFieldsImporterInterceptionHandler");

        // The handler receives the entity and element through the ENTITY and ELEMENT parameters
        // set above. Its response status is only logged at debug level, and this method returns
        // normally whatever that status is.
        ArgoExtensionResponse response = handler.invoke(extensionContext);
        ExtensionResponseStatus responseStatus = response.getStatus();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Custom Dynamic Flex Fields Code extension for entity: " + inEntity.getEntityName() + " executed with response status: " + responseStatus);
        }

    }

    // ------------------------------------------------------
    // Element parsing.
    // ------------------------------------------------------

    /*
     * This implementation should throw business exceptions.
	 */

    /**
     * Handles the element which responsible to create record in the DB, based on the input element
     *
     * @param inRootElement
     * @throws com.talbero.framework.util.BizViolation
     */
    @Override
    public abstract void parseElement(Element inRootElement) throws BizViolation;

    /**
     * Record log when specified tag is used for complex key. The generated log will be placed after
     * {@code <service-order-key>...</service-order-key> }
     * <p/>
     * The generated format : [tag-name:tag value]...
     * Example : [book-key:ARGO]...
     *
     * @param inElement
     * @param inAttributeName
     */
    public void recordIdentifier(Element inElement, String inAttributeName) {
        // Only the element's own namespace is searched here. A missing attribute yields a null
        // value, which the three-argument overload records as "{null}", for example
        // "[book-key:{null}]".
        String id = inElement.getAttributeValue(inAttributeName, inElement.getNamespace());
        recordIdentifier(inElement, inAttributeName, id);
    }

    // Produces a single entry: name "book-key" with value "ARGO" gives "[book-key:ARGO]".
    public void recordIdentifier(Element inElement, String inName, String inValue) {
        StringBuilder buf = new StringBuilder();
        buf.append('[').append(inName).append(':');
        if (inValue != null) {
            buf.append(inValue);
        } else {
            buf.append("{null}");
        }
        buf.append(']');
        String id = buf.toString();
        recordIdentifierValue(inElement, id);
    }

    // Formatting is delegated to getRecordIdentifierValue, so the recorded text matches what that
    // method returns for the same tags.
    public void recordIdentifier(Element inElement, List<String> inTagValuePair) {
        String id = getRecordIdentifierValue(inElement, inTagValuePair);
        recordIdentifierValue(inElement, id);
    }

    /**
     * Get record id.
     *
     * @param inElement      - SNX element.
     * @param inTagValuePair - list of SNX tags.
     * @return record id, value separated by ":" like tag:value, list is separated by ", "
     */
    public String getRecordIdentifierValue(Element inElement, List<String> inTagValuePair) {
        // Each tag is looked up on the element. Tags ["a", "b"] with a="1" and b absent give
        // "[a:1, b:{null}]", and an empty list gives "[]". The lookup goes through
        // getOptionalAttributeString, so only the element's namespace is searched.
        StringBuilder buf = new StringBuilder();
        buf.append('[');
        for (Iterator<String> itr = inTagValuePair.iterator(); itr.hasNext(); ) {
            final String tag = itr.next();
            buf.append(tag).append(':');
            Object value = getOptionalAttributeString(inElement, tag, null);
            if (value != null) {
                buf.append(value);
            } else {
                buf.append("{null}");
            }
            // The separator is written only when another entry follows, so the text never ends
            // with ", ".
            if (itr.hasNext()) {
                buf.append(", ");
            }
        }
        buf.append(']');
        return buf.toString();
    }

    // Uses the same format as the list version, but the values come from the map rather than from
    // the element. Entry order follows the map's keySet iteration, so an unordered map gives no
    // fixed order.
    public void recordIdentifier(Element inElement, Map inTagValuePair) {
        StringBuilder buf = new StringBuilder();
        buf.append('[');
        for (Iterator itr = inTagValuePair.keySet().iterator(); itr.hasNext(); ) {
            Object tag = itr.next();
            buf.append(tag).append(':');
            Object value = inTagValuePair.get(tag);
            if (value != null) {
                buf.append(value);
            } else {
                buf.append("{null}");
            }
            if (itr.hasNext()) {
                buf.append(", ");
            }
        }
        buf.append(']');
        String id = buf.toString();
        recordIdentifierValue(inElement, id);
    }

    // The identifier serves both as the default message text and as the first message parameter,
    // with the element name as the second. When the bound parameters have no collector, nothing is
    // recorded.
    public static void recordIdentifierValue(Element inElement, String inId) {
        TransactionParms parms = TransactionParms.getBoundParms();
        MessageCollector msgCollector = parms.getMessageCollector();
        // message collector may be null
        if (msgCollector != null) {
            msgCollector.appendMessage(MessageLevel.INFO, ArgoPropertyKeys.INFO, inId, new Object[]{inId, inElement.getName()});
        }
    }

    // ------------------------------------------------------
    // Common methods to propgate property or attribute values.
    // ------------------------------------------------------

    protected void setOptionalStringProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        // Typed wrappers over setOptionalProperty. The class passed picks the resolver that
        // converts the attribute text, and an absent attribute leaves the entity unchanged.
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, String.class);
    }

    protected void setOptionalBooleanProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, Boolean.class);
    }

    protected void setOptionalDateProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, Date.class);
    }

    protected void setOptionalDoubleProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, Double.class);
    }

    protected void setOptionalLongProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, Long.class);
    }

    protected void setOptionalIntegerProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, Integer.class);
    }

    // Typed required readers. Each one casts the resolver's result to the class it requested, and
    // throws MISSING_ATTRIBUTE when neither the namespaced nor the unqualified lookup finds the
    // attribute.
    protected String getRequiredAttributeStringValue(Element inElement, String inAttributeName) throws BizViolation {
        return (String) getRequiredAttributeValue(inElement, inAttributeName, String.class);
    }

    protected Long getRequiredAttributeLongValue(Element inElement, String inAttributeName) throws BizViolation {
        return (Long) getRequiredAttributeValue(inElement, inAttributeName, Long.class);
    }

    protected Double getRequiredAttributeDoubleValue(Element inElement, String inAttributeName) throws BizViolation {
        return (Double) getRequiredAttributeValue(inElement, inAttributeName, Double.class);
    }

    protected Boolean getRequiredAttributeBooleanValue(Element inElement, String inAttributeName) throws BizViolation {
        return (Boolean) getRequiredAttributeValue(inElement, inAttributeName, Boolean.class);
    }

    protected Date getRequiredAttributeDateValue(Element inElement, String inAttributeName) throws BizViolation {
        return (Date) getRequiredAttributeValue(inElement, inAttributeName, Date.class);
    }

    /**
     * SNX xml has some attributes that represent flags(true, false, null). Flags (Boolean) to be set for an entity should be set in this call
     */
    protected void setRequiredBooleanProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        //First get and set the value in the entity
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, Boolean.class);
    }

    // The required setters delegate to setRequiredProperty. That method searches only the
    // element's namespace and throws VALIDATION_REQUIRED_FIELD, not the MISSING_ATTRIBUTE
    // violation used by the required readers.
    protected void setRequiredStringProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, String.class);
    }

    protected void setRequiredLongProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, Long.class);
    }

    protected void setRequiredDoubleProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, Double.class);
    }

    protected void setRequiredDateProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty
    ) throws BizViolation {
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, Date.class);
    }

    // ------------------------------------------------------
    // SNX attribute value reader.
    // ------------------------------------------------------

    /**
     * Type specific required value reader and property resolver
     */
    protected Object getRequiredAttributeValue(
            Element inElement, String inAttributeName, Class inValueClass
    ) throws BizViolation {
        // The attribute is first looked up in the element's namespace, then without a namespace,
        // so documents that leave attributes unqualified are still read.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            //Use jDom API to get the document attributes with no namespace
            attribute = inElement.getAttribute(inAttributeName);
        }
        if (attribute == null) {
            // This is thrown only after both lookups have failed.
            throw requiredAttributeNotFound(inAttributeName);
        }

        
        // The value class picks the resolver that converts the raw attribute text. Any
        // BizViolation the resolver raises during conversion propagates to the caller.
        IPropertyResolver resolver = ArgoUtils.getPropertyResolver(inValueClass);
        return resolver.resolve(inAttributeName, attribute.getValue());
    }

    /**
     * Required value reader and property resolver
     */
    @Deprecated
    protected Object getRequiredAttributeValue(
            Element inElement, String inAttributeName, IPropertyResolver inPropertyResolver
    ) throws BizViolation {
        // With a caller-supplied resolver, only the namespaced lookup is tried; there is no
        // unqualified fallback.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            throw requiredAttributeNotFound(inAttributeName);
        }
        return inPropertyResolver.resolve(inAttributeName, attribute.getValue());
    }

    /**
     * Type specific value reader and property resolver.
     * If property value is not set, the default value will be passed.
     */
    protected Object getOptionalAttributeValue(
            Element inElement, String inAttributeName, Class inValueClass, Object inNullValue
    ) throws BizViolation {
        // Uses the same two-step lookup as the required reader. When the attribute is absent,
        // inNullValue is returned without conversion, so it must already be of the target type, as
        // UpdateModeEnum.REPLACE is in updateModeIsReplace.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            //Use jDom API to get the document attributes with no namespace
            attribute = inElement.getAttribute(inAttributeName);
        }
        if (attribute == null) {
            return inNullValue;
        }

        
        IPropertyResolver resolver = ArgoUtils.getPropertyResolver(inValueClass);
        // An attribute that is present but empty still goes to the resolver; the default value
        // applies only when the attribute is missing altogether.
        return resolver.resolve(inAttributeName, attribute.getValue());
    }

    /**
     * Value reader and property resolver
     * If property value is not set, the default value will be passed.
     */
    @Deprecated
    protected Object getOptionalAttributeValue(
            Element inElement, String inAttributeName, IPropertyResolver inPropertyResolver, Object inNullValue
    ) throws BizViolation {
        // Only the namespaced lookup is done here, and the default is returned when it fails.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            return inNullValue;
        }
        return inPropertyResolver.resolve(inAttributeName, attribute.getValue());
    }

    /**
     * Property resolver for attribute name/tag
     * If property name/tag is not set, the default value will be passed.
     */
    protected String getOptionalAttributeString(Element inElement, String inAttributeName, String inNullValue) {
        // Returns the raw text with no resolver conversion and no unqualified fallback;
        // getRecordIdentifierValue relies on this method.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            return inNullValue;
        }
        return attribute.getValue();
    }

    // ------------------------------------------------------
    // SNX property to propagate values to entity.
    // ------------------------------------------------------

    /**
     * type & property specific method
     */
    protected void setRequiredProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty, Class inValueClass
    ) throws BizViolation {
        // Unlike the class-based setOptionalProperty, this looks only in the element's namespace
        // before rejecting the attribute as missing.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            throw BizViolation.create(ArgoPropertyKeys.VALIDATION_REQUIRED_FIELD, null, inAttributeName);
        }

        IPropertyResolver resolver = ArgoUtils.getPropertyResolver(inValueClass);
        // The converted value is written into the entity field named by the metafield id.
        Object propertyValue = resolver.resolve(inAttributeName, attribute.getValue());
        inEntity.setFieldValue(inProperty, propertyValue);
    }

    @Deprecated
    protected void setRequiredProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty,
            IPropertyResolver inPropertyResolver
    ) throws BizViolation {
        // Works like the class-based overload, except that the caller supplies the resolver.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            throw BizViolation.create(ArgoPropertyKeys.VALIDATION_REQUIRED_FIELD, null, inAttributeName);
        }
        Object propertyValue = inPropertyResolver.resolve(inAttributeName, attribute.getValue());
        inEntity.setFieldValue(inProperty, propertyValue);
    }

    protected void setOptionalProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty, Class inValueClass
    ) throws BizViolation {
        // Uses the two-step lookup. When both lookups fail the method returns early, so the
        // entity's current field value is kept rather than cleared.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            //Use jDom API to get the document attributes with no namespace
            attribute = inElement.getAttribute(inAttributeName);
        }
        if (attribute == null) {
            return;
        }
        IPropertyResolver resolver = ArgoUtils.getPropertyResolver(inValueClass);
        Object propertyValue = resolver.resolve(inAttributeName, attribute.getValue());
        inEntity.setFieldValue(inProperty, propertyValue);
    }

    @Deprecated
    protected void setOptionalProperty(
            Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty,
            IPropertyResolver inPropertyResolver
    ) throws BizViolation {
        // Only the namespaced lookup is done. An absent attribute leaves the field unchanged.
        Attribute attribute = inElement.getAttribute(inAttributeName, inElement.getNamespace());
        if (attribute == null) {
            return;
        }
        Object propertyValue = inPropertyResolver.resolve(inAttributeName, attribute.getValue());
        inEntity.setFieldValue(inProperty, propertyValue);
    }

    // TODO - if possible we should have general resolver to get the type from Metafield
    protected void setRequiredProperty(Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty) throws BizViolation {
        // The field class that HiberCache holds for the metafield's field id picks the resolver,
        // so callers need not name the value type.
        Class clazz = HiberCache.getFieldClass(inProperty.getFieldId());
        setRequiredProperty(inElement, inAttributeName, inEntity, inProperty, clazz);
    }

    // TODO - if possible we should have general resolver to get the type from Metafield
    protected void setOptionalProperty(Element inElement, String inAttributeName, Entity inEntity, MetafieldId inProperty) throws BizViolation {
        // Same type lookup as the required variant, followed by the optional setter's lenient
        // handling of an absent attribute.
        Class clazz = HiberCache.getFieldClass(inProperty.getFieldId());
        setOptionalProperty(inElement, inAttributeName, inEntity, inProperty, clazz);
    }

    // ------------------------------------------------------
    // Common BizViolations
    // ------------------------------------------------------

    public static BizViolation genericViolation(String inMessage) {
        // The free-text message becomes the only parameter under the INFO key.
        return BizViolation.create(
                ArgoPropertyKeys.INFO, null, inMessage
        );
    }

    // The missing attribute's name is passed as the message parameter.
    public static BizViolation requiredAttributeNotFound(String inAttributeName) {
        return BizViolation.create(
                ArgoPropertyKeys.MISSING_ATTRIBUTE, null, inAttributeName
        );
    }

    // ------------------------------------------------------
    // Methods to access elements
    // ------------------------------------------------------

    public Element getOptionalChildElement(Element inRootElement, String inChildElementName) throws BizViolation {
        // The child is searched for in the parent's namespace only, and null is returned when none
        // matches.
        return inRootElement.getChild(inChildElementName, inRootElement.getNamespace());
    }

    public List<Element> getOptionalChildrenElement(Element inRootElement, String inChildElementName) throws BizViolation {
        // Children are matched by name within the parent's namespace.
        return inRootElement.getChildren(inChildElementName, inRootElement.getNamespace());
    }

    /**
     * A mandator message handler should call this to check for any mandatory inner element
     */
    public Element getRequiredChildElement(Element inRootElement, String inChildElementName) throws BizViolation {
        // Uses the same namespaced lookup as the optional variant, but a missing child becomes a
        // MISSING_ELEMENT violation instead of null.
        Element child = inRootElement.getChild(inChildElementName, inRootElement.getNamespace());
        if (child == null) {
            throw requiredElementNotFound(inChildElementName);
        }
        return child;
    }

    public List<Element> getRequiredChildrenElement(Element inRootElement, String inChildElementName) throws BizViolation {
        // JDOM returns an empty list when no child matches, so an empty list is rejected as
        // well.
        List<Element> children = inRootElement.getChildren(inChildElementName, inRootElement.getNamespace());
        // The null check also covers a result that is not a list, and an empty result is rejected
        // the same way.
        if (children == null || children.isEmpty()) {
            throw requiredElementNotFound(inChildElementName);
        }
        return children;
    }

    // The element name is passed as the message parameter.
    public static BizViolation requiredElementNotFound(String inElementName) {
        return BizViolation.create(
                ArgoPropertyKeys.MISSING_ELEMENT, null, inElementName
        );
    }

    // ------------------------------------------------------
    // Common BizViolations
    // ------------------------------------------------------

    public static BizViolation invalidValue(String inFieldId, Object inValue) {
        // Carries both the field id and the rejected value, so the message can name each of them.
        return BizViolation.create(
                ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD, null, inFieldId, inValue
        );
    }

    // Carries the entity name and the key value that failed to resolve.
    public static BizViolation badReference(String inEntityName, Object inKeyValue) {
        return BizViolation.create(
                ArgoPropertyKeys.REFERENCED_ENTITY_NOT_FOUND, null, inEntityName, inKeyValue
        );
    }

    protected boolean updateModeIsReplace(Element inContainingElement) throws BizViolation {
        // A missing update-mode attribute counts as REPLACE. An absent attribute returns true, and
        // any other explicit mode returns false.
        UpdateModeEnum updateMode = (UpdateModeEnum) getOptionalAttributeValue(
                inContainingElement, "update-mode", UpdateModeEnum.class, UpdateModeEnum.REPLACE
        );
        return UpdateModeEnum.REPLACE.equals(updateMode);
    }

    // Called when an entity is removed during iteration. It receives the underlying collection's
    // iterator and the entity that the last next() call returned.
    protected static interface IEntityItrDeleteCallback {
        public void delete(Iterator inItr, Object inEntity);
    }

    private static class DefaultEntityItrDeleteCallback implements IEntityItrDeleteCallback {
        @Override
        public void delete(Iterator inItr, Object inEntity) {
            // The entity leaves the owning collection first and is then deleted through the
            // Hibernate API.
            inItr.remove();
            HibernateApi.getInstance().delete(inEntity);
        }
    }

    protected void replace(Collection inTargetEntities, Collection inReferencedEntities) {
        // retainAll from AbstractCollection walks the wrapper's iterator and calls remove() on
        // each element the referenced collection does not contain. With targets {A, B, C} and
        // references {A, C}, only B is removed and deleted.
        new EntityCollection(inTargetEntities).retainAll(inReferencedEntities);
    }

    protected void replace(Collection inTargetEntities, Collection inReferencedEntities, IEntityItrDeleteCallback inEntityRemoveCallback) {
        // Same pruning as above, but the supplied callback decides how each unreferenced entity is
        // removed.
        new EntityCollection(inTargetEntities, inEntityRemoveCallback).retainAll(inReferencedEntities);
    }

    protected void replaceBySoftDelete(Collection inTargetEntities, Collection inReferencedEntities) {
        // The SOFT_DELETE callback deletes each unreferenced entity but leaves it in the target
        // collection.
        new EntityCollection(inTargetEntities, SOFT_DELETE).retainAll(inReferencedEntities);
    }

    // Holds no state, so one shared instance serves every call.
    private static IEntityItrDeleteCallback SOFT_DELETE = 
    	new IEntityItrDeleteCallback() {
    		@Override
            public void delete(Iterator inItr, Object inEntity) {
    		    // Deletes the entity without removing it from the underlying collection
                HibernateApi.getInstance().delete(inEntity);
            }
    	};

    // A view over the caller's collection. Size and iteration go straight to it, and only removal
    // is redirected, so retainAll keeps an entity exactly when the referenced collection's
    // contains() returns true for it.
    private class EntityCollection extends AbstractCollection {
        EntityCollection(Collection inCollection) {
            _collection = inCollection;
        }

        EntityCollection(Collection inCollection, IEntityItrDeleteCallback inEntityRemoveCallback) {
            // The callback assigned here replaces the default from the field initializer, which
            // runs before this constructor body.
            _entityRemoveCallback = inEntityRemoveCallback;
            _collection = inCollection;
        }

        @Override
        public Iterator iterator() {
            // Each call wraps a fresh iterator over the underlying collection, so removals act on
            // that collection directly.
            return new EntityItr(_collection.iterator());
        }

        @Override
        public int size() {
            return _collection.size();
        }

        private class EntityItr implements Iterator {
            EntityItr(Iterator inIterator) {
                _itr = inIterator;
            }

            @Override
            public boolean hasNext() {
                return _itr.hasNext();
            }

            @Override
            public Object next() {
                // The returned entity is kept so that remove() can pass it to the callback.
                _entity = _itr.next();
                return _entity;
            }

            @Override
            public void remove() {
                // The callback receives the underlying iterator, so the default callback's removal
                // acts on the element that iterator returned last.
                _entityRemoveCallback.delete(_itr, _entity);

            }

            private Iterator _itr;
            private Object _entity;
        }

        private Collection _collection;
        /**
         * Both constructors start with this default, and the two-argument constructor then
         * overwrites it.
         */
        private IEntityItrDeleteCallback _entityRemoveCallback = new DefaultEntityItrDeleteCallback();
    }

    /**
     * Calls the business(importer) logic in the request handler.
     *
     * @param inOutMessageCollector - collect any message related to this event
     * @param inOutMessage          - input out webservice entity which carries the downloaded files from the client.
     * @param inUserContext         - if any user related operation should be performed
     * @param inRootElement         - input xml dom created from Argo XSD
     * @param inWslogEntry          - webservice log entry
     * @return - the groovy result if one was recorded, otherwise an empty array
     * @throws com.talbero.framework.util.BizViolation if any exception arise when processing input file.
     */
    @Override
    public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, UserContext inUserContext, Element inRootElement, Long inWslogEntry) throws BizViolation {
        // Parsing runs before the try block, so its BizViolations reach the caller; the catch
        // below covers only the result extraction.
        parseElement(inRootElement);
        // The caller gets this empty array when no GROOVY_RESULT message is found.
        QueryResultType[] result = new QueryResultType[0];
        MessageCollector msgCollector = null;
        try {
            TransactionParms parms = TransactionParms.getBoundParms();
            msgCollector = parms.getMessageCollector();
            if (msgCollector != null) {
                List msgs = msgCollector.getMessages(MessageLevel.INFO);
                if ((msgs != null) && (!msgs.isEmpty())) {
                    // The first matching message wins, and later GROOVY_RESULT messages are
                    // ignored.
                    for (Object msg : msgs) {
                        // Every INFO message is cast to MetafieldUserMessage. An element of
                        // another type throws a ClassCastException, which the catch below handles.
                        MetafieldUserMessage groovyMessage = (MetafieldUserMessage) msg;
                        if ((groovyMessage.getMessageKey() != null) && (groovyMessage.getMessageKey().equals(ArgoPropertyKeys.GROOVY_RESULT))) {
                            QueryResultType groovyResult = new QueryResultType();
                            // The message's first parameter becomes the result text of the single
                            // returned entry.
                            groovyResult.setResult((String) groovyMessage.getParms()[0]);
                            result = new QueryResultType[]{groovyResult};
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception here is logged and, when a collector exists, added as a SEVERE message
            // instead of being rethrown, and the method returns the result as it stood, usually
            // the empty array.
            BizViolation bv = BizViolation.create(ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, null, e.getLocalizedMessage());
            LOGGER.error(bv);
            if (msgCollector != null) {
                msgCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.GROOVY_EXECUTION_FAILURE, "cc ", new Object[]{e.getLocalizedMessage()});
            }
        }

        return result;
    }

    // False unless a subclass or caller changes it through the setter;
    // isSelfManagedTransactionHandler reports it.
    protected boolean _isSelfManagedTransactionHandler = false;

    /**
     * When importing a message, check if the handler is flagged for self-managed transaction.
     *
     * @return
     */
    @Override
    public boolean isSelfManagedTransactionHandler() {
        return _isSelfManagedTransactionHandler;
    }

    @Override
    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }

    /**
     * Resolve flags and set them per specification
     *
     * @param inFlagsParentElement
     * @throws com.talbero.framework.util.BizViolation
     */
    public void parseFlagsElement(Element inFlagsParentElement, LogicalEntity inLogicalEntity) throws BizViolation {
        // The flags importer bean is looked up on every call, and all flag handling is passed to
        // it.
        ISnxFlagsImporter flagsImporter = (ISnxFlagsImporter) Roastery.getBean("snxFlagsImporter");
        flagsImporter.pargeFlagsElement(inFlagsParentElement, inLogicalEntity);
    }
    /*
    Validate combination of facility and element
     */

    public void validateFacility(Facility inFacility, String inElementName, boolean inOnlyEdi) throws BizViolation {
        // When inOnlyEdi is false, a null facility always fails. When it is true, a null facility
        // fails only if the thread's data source is EDI_SNX, so other sources may pass without
        // one.
        DataSourceEnum datasource = ContextHelper.getThreadDataSource();
        if (inFacility == null && (!inOnlyEdi || DataSourceEnum.EDI_SNX.equals(datasource))) {
            throw BizViolation.create(ArgoPropertyKeys.SNX_ERROR_FACILITY_SCOPE_IS_REQUIRED, null, inElementName);
        }
    }

    protected Facility findFacilityForSnxMessage(EdiPostingContext inEdiPostingContext) {

        if (inEdiPostingContext != null) {
            // The facility code comes from the EDI facility-for-posting setting. Null is returned
            // when there is no context or the configured value is null or empty.
            String configValue = (String) ArgoEdiUtils.getConfigValue(inEdiPostingContext, ArgoConfig.EDI_FACILITY_FOR_POSTING);
            if (configValue != null && ArgoEdiUtils.isNotEmpty(configValue)) {
                return Facility.findFacility(configValue);
            }
        }
        return null;

    }

    protected void updateFacilityToEdiPostingContext(EdiPostingContext inEdiPostingContext, Facility inFacility) {

        // A null facility leaves the context's facility as it was. The context is only used when
        // the facility is non-null, and it must then be non-null itself.
        if (inFacility != null) {
            inEdiPostingContext.setFacility(inFacility);
        }

    }

    /**
     * Success message log for the current element.
     *
     * @param inElement
     * @param inServiceOrderNumber service order number
     * @see {@link #recordIdentifierValue(org.jdom.Element,String)}
     */
    protected void setSuccessMessage(Element inElement, String inServiceOrderNumber) {
        TransactionParms parms = TransactionParms.getBoundParms();
        MessageCollector msgCollector = parms.getMessageCollector();
        // The success message is added only when the collector has recorded no error, so an
        // element that failed gets no success entry.
        if (msgCollector != null && !msgCollector.hasError()) {
            // For service order number "SO1", the text is "[service-order-number:SO1]", and the
            // element name is added as the second parameter.
            String defaultMessage = "[service-order-number:" + inServiceOrderNumber + "]";
            msgCollector.appendMessage(MessageLevel.INFO, ArgoPropertyKeys.INFO, defaultMessage, new Object[]{defaultMessage, inElement.getName()});
        }
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractSnxEntityImporter.class);

    // String constants shared with subclasses; A_LIFE_CYCLE_STATE holds the attribute name
    // "life-cycle-state".
    protected static final String OPERATOR = "OPERATOR";
    protected static final String COMPLEX = "COMPLEX";
    protected static final String FACILITY = "FACILITY";
    protected static final String YARD = "YARD";
    protected static final String GLOBAL = "GLOBAL";
    protected static final String A_LIFE_CYCLE_STATE = "life-cycle-state";
}
