/*
 * Builds the lists of values used by the model-extension screens. fetchLov compares the requested
 * key with the five public key constants and hands off to one private builder per key. Both entity
 * lists read every entity id from the request's metafield dictionary. The enum list reads the
 * atomized enums cached by HiberCache, and the two field-type keys share one builder. Each call
 * builds a new list, so the factory keeps no state between requests.
 */
package com.talbero.extension.model.presentation.lov;

import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ExtensionSchemaLovFactory implements LovFactory {

    /**
     * Lists static entities that support model extensions, keyed by entity name rather than by
     * class name.
     */
    public static final LovKey MODEL_EXTENSIBLE_SYSTEM_ENTITIES
            = LovKeyFactory.valueOf("ExtensionSchemaLovFactory.modelExtensibleSystemEntities");

    /**
     * Return all entity classes keyed by class name.  Same as
     * MODEL_EXTENSIBLE_SYSTEM_ENTITIES but doesn't filter out dynamic
     * or non-extensible entities.
     */
    public static final LovKey MODEL_ALL_ENTITIES_KEYED_BY_CLASS_NAME
            = LovKeyFactory.valueOf("ExtensionSchemaLovFactory.modelAllEntitiesKeyedByClass");

    /**
     * Lists every atomized enum class cached by HiberCache, keyed by the enum's fully qualified
     * class name.
     */
    public static final LovKey MODEL_ALL_ENUMS
            = LovKeyFactory.valueOf("ExtensionSchemaLovFactory.systemEnums");

    public static final LovKey SUPPORTED_FIELD_TYPES_FOR_CUSTOM_FLEX_FIELD
            = LovKeyFactory.valueOf("ExtensionSchemaLovFactory.supportedFieldTypesForCustomFlexField");

    /**
     * Resolves to the same list as SUPPORTED_FIELD_TYPES_FOR_CUSTOM_FLEX_FIELD.
     */
    public static final LovKey SUPPORTED_FIELD_TYPES_DYNAMIC_ENTITY_FIELD
            = LovKeyFactory.valueOf("ExtensionSchemaLovFactory.supportedFieldTypesForDynamicEntityField");

    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {

        if (MODEL_EXTENSIBLE_SYSTEM_ENTITIES.equals(inLovKey)) {

            return getModelExtensibleEntityLov(inRequestContext);
        }
        else if (MODEL_ALL_ENTITIES_KEYED_BY_CLASS_NAME.equals(inLovKey)) {
            return getAllEntityLov(inRequestContext);
        }
        else if(MODEL_ALL_ENUMS.equals(inLovKey)){
            return getSystemEnums(inRequestContext);
        }
        else if(SUPPORTED_FIELD_TYPES_FOR_CUSTOM_FLEX_FIELD.equals(inLovKey)){
            return getSupportedFieldTypesForCustomFlexField();
        } else if(SUPPORTED_FIELD_TYPES_DYNAMIC_ENTITY_FIELD.equals(inLovKey)){
            return getSupportedFieldTypesForDynamicEntityField();
        }

        // Any key not matched above yields null rather than an empty list, so callers must check
        // for null.
        return null;
    }

    /**
     * Only a subset of field types are supported for Custom Flex Fields (Not supporting ONE_TO_ONE)
     */
    private Lov getSupportedFieldTypesForCustomFlexField(){

        // Copying into a new ArrayList means the removal below changes only this copy and not the
        // list returned by safeGetEnumList.
        List<AtomizedEnum> supportedTypes = new ArrayList<AtomizedEnum>(AtomizedEnumUtils.safeGetEnumList(ExtensionFieldTypeEnum.class));
        // If the enum has N values including ONE_TO_ONE, the result holds N-1 of them in the
        // original order; remove does nothing if the value is absent.
        supportedTypes.remove(ExtensionFieldTypeEnum.ONE_TO_ONE);
        return new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT, supportedTypes);

    }

    /**
     * Only a subset of field types are supported for Dynamic Entity Fields (the same subset as for Custom Flex Fields)
     */
    private Lov getSupportedFieldTypesForDynamicEntityField(){

        return getSupportedFieldTypesForCustomFlexField();
    }

    private Lov getSystemEnums(RequestContext inRequestContext){

        final BasicLov lov = new BasicLov();

        // Each map entry gives the enum class and the string used as the entry's second value;
        // entries appear in the map's iteration order.
        final Map<Class, String> enums = HiberCache.getAtomizedEnums();

        for(Class enumClass : enums.keySet()){

            lov.addLovEntry(new LocalizedLovValue(enumClass.getName(), enums.get(enumClass)));
        }

        return lov;
    }

    private Lov getModelExtensibleEntityLov(final RequestContext inRequestContext) {
        final BasicLov lov = new BasicLov();
        final IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
        List<EntityId> list = mfd.getAllEntityIds();
        for (EntityId id : list) {
            MetafieldEntity entityEntry = mfd.getEntityEntry(id);
            // Skips ids with no dictionary entry, dynamic entities, and entities that do not
            // support model extensions.
            if (entityEntry != null && !entityEntry.isDynamic() && entityEntry.supportsModelExtensions()) {
                // Keyed by entity name, unlike getAllEntityLov, which uses the class name for both
                // parts.
                lov.addLovEntry(new LocalizedLovValue(id.getEntityName(), entityEntry.getClassName()));
            }
        }
        return lov;
    }

    private Lov getAllEntityLov(final RequestContext inRequestContext) {
        // The anonymous subclass lets a search add one extra entry at lookup time, taken from the
        // first additional search criterion.
        final BasicLov lov = new BasicLov(){

            @Override
            public Collection<LovValue> getCollection( RequestContext inRequestContext, LovSearchCriteria inSearchCriteria )
            {
                Collection<LovValue> collection= super.getCollection( inRequestContext, inSearchCriteria );

                if(inSearchCriteria instanceof IAdditionalLovSearchCriteria){
                    final IAdditionalLovSearchCriteria criteria = (IAdditionalLovSearchCriteria) inSearchCriteria;
                    List crits = criteria.getAdditionalLovSearchCriteria();
                    if(!crits.isEmpty()){
                        // Only the first element is used, and it must be a String; any other type
                        // fails this cast with ClassCastException.
                        String key = (String)crits.get(0);
                        // Adds an entry whose key and value are equal. For example, the criterion
                        // "a.b.Foo" yields ("a.b.Foo", "a.b.Foo") even when no entity has that
                        // class name.
                        collection.add(new LocalizedLovValue(key, key));
                    }
                    // When the criteria list is empty, the base collection is returned with
                    // nothing added.
                    return collection;
                }
                else return super.getCollection(inRequestContext, inSearchCriteria);

            }
        };



        final IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
        List<EntityId> list = mfd.getAllEntityIds();
        for (EntityId id : list) {
            MetafieldEntity entityEntry = mfd.getEntityEntry(id);
            // Every id is added with its class name as both key and value, without the dynamic or
            // extension-support filter.
            lov.addLovEntry(new LocalizedLovValue(entityEntry.getClassName(), entityEntry.getClassName()));
        }
        return lov;
    }
}
