/*
 * Resolves configuration lists of values by comparing the requested key against five known keys
 * and building or reusing a matching Lov, with null for any other key. The entity list and the
 * plain scope list are created on first request and kept in fields, group lists are cached per
 * flex group category in a map guarded by synchronizing on it, and both variform type lists are
 * rebuilt on each call. The nested Lov classes compute their entries in getCollection from the
 * request context passed in, so even cached instances reflect the current user, translator and
 * metafield dictionary.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.LabelValueBeanComparator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.key.MetafieldIdLovKey;
import com.talbero.framework.presentation.lovs.key.ScopeChooserLovKeyImpl;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Provides LOVs for configuration fields: scopes visible to the user, entity names,
 * metafield groups and variform object types.
 *
 */
public class ConfigLovFactory implements LovFactory {

    /**
     * Look-up key for list of scopes.
     */
    public static final LovKey SCOPES_KEY = LovKeyFactory.valueOf("lovScopeChooser");

    /**
     * Look-up key for list of entities.
     */
    private static final LovKey ENTITY_LOV = LovKeyFactory.valueOf("carinaLov.entities");

    /**
     * Look-up key for list of metafield group.
     */
    public static final LovKey METAFIELD_GROUPS_KEY = LovKeyFactory.valueOf("ConfigLovFactory.groups");

    /**
     * Look-up key for list of variform object types.
     */
    public static final LovKey VARIFORM_OBJECT_TYPES_LOV = LovKeyFactory.valueOf("ConfigLovFactory.variform.objectTypes");

    /**
     * Look-up key for list of variform xml Template object types.
     */
    public static final LovKey VARIFORM_XML_TEMPLATE_OBJECT_TYPES_LOV = LovKeyFactory.valueOf("ConfigLovFactory.variform.XmlTemplateObjectTypes");

    private Lov _entityLov;
    private Lov _scopesLov;
    /**
     * Maps a flex group category to its GroupsLov; it is shared across calls and read or written
     * in fetchLov only inside a block synchronized on the map itself.
     */
    private final Map<String, Lov> _groupsByCategoryMap = new HashMap<>();

    public ConfigLovFactory() {
    }

    @Override
    @Nullable
    public Lov fetchLov(final LovKey inLovKey, final RequestContext inRequestContext) {
        // A matching ScopeChooserLovKeyImpl gets a new ScopesLov on each call, because the key it
        // carries supplies the level range and scope coordinates used later in getCollection.
        if (ObjectUtils.equals(SCOPES_KEY, inLovKey)) {
            if (inLovKey instanceof ScopeChooserLovKeyImpl) {
                return new ScopesLov(inLovKey);
            }
            if (_scopesLov == null) {
                // A plain key carries no coordinates or levels, so one Lov is kept for it.
                _scopesLov = new ScopesLov(inLovKey);
            }
            return _scopesLov;
        }
        if (ObjectUtils.equals(ENTITY_LOV, inLovKey)) {
            if (_entityLov == null) {
                _entityLov = new EntityLov();
            }
            return _entityLov;
        }
        if (ObjectUtils.equals(METAFIELD_GROUPS_KEY, inLovKey)) {
            // The cast assumes any key equal to METAFIELD_GROUPS_KEY is a MetafieldIdLovKey; a key
            // of another type here would throw ClassCastException.
            MetafieldIdLovKey key = (MetafieldIdLovKey) inLovKey;
            IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
            Metafield mf = mfd.findMetafield(key.getMetafieldId());
            Lov groupsLov = null;
            if (mf != null) {
                String category = mf.getFlexGroupCategory();
                if (category != null) {
                    synchronized (_groupsByCategoryMap) {
                        groupsLov = _groupsByCategoryMap.get(category);
                        if (groupsLov == null) {
                            groupsLov = new GroupsLov(category);
                            _groupsByCategoryMap.put(category, groupsLov);
                        }
                    }
                }
            }
            // When the metafield is unknown or has no flex group category, a new BasicLov is
            // returned and not cached, so this key never yields null.
            if (groupsLov == null) {
                groupsLov = new BasicLov();
            }
            return groupsLov;
        }
        if (ObjectUtils.equals(VARIFORM_OBJECT_TYPES_LOV, inLovKey)) {
            // Six fixed types in this order, with the enum name used as both label and value.
            BasicLov lov = new BasicLov();
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.FORM.name(), VariformTypeEnum.FORM.name()));
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.TABLE.name(), VariformTypeEnum.TABLE.name()));
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.INSPECTOR.name(), VariformTypeEnum.INSPECTOR.name()));
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.PANEL.name(), VariformTypeEnum.PANEL.name()));
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.GADGET.name(), VariformTypeEnum.GADGET.name()));
            lov.addLovEntry(new LocalizedLovValue(VariformTypeEnum.GRAPHIC.name(), VariformTypeEnum.GRAPHIC.name()));
            return lov;
        }
        if (ObjectUtils.equals(VARIFORM_XML_TEMPLATE_OBJECT_TYPES_LOV, inLovKey)) {
            BasicLov lov = new BasicLov();
            // Unlike the list above, this one follows the declaration order of VariformTypeEnum
            // and takes every constant except ANY.
            for (VariformTypeEnum varType : VariformTypeEnum.values()) {
                if (varType != VariformTypeEnum.ANY) {
                    lov.addLovEntry(new LocalizedLovValue(varType.name(), varType.name()));
                }
            }
            return lov;
        }
        return null;
    }

    private static class ScopesLov extends BasicLov {

        private final LovKey _lovKey;

        ScopesLov(final LovKey inLovKey) {
            _lovKey = inLovKey;
        }

        @Override
        public Collection<LovValue> getCollection(final RequestContext inRequestContext, final LovSearchCriteria inSearchCriteria) {
            List<LovValue> returnList = new ArrayList<>();
            UserContext userContext = inRequestContext.getUserContext();
            MessageTranslator messageTranslator = inRequestContext.getMessageTranslator();
            // For a plain key the levels run from 1 up to one past the depth of the user's scope
            // coordinate, so a user at depth 2 gets three entries for levels 1, 2 and 3.
            int minScopeLevel = userContext.getScopeCoordinate().getDepth() + 1;
            int maxScopeLevel = 1;
            String[] userCoords;
            if (_lovKey instanceof ScopeChooserLovKeyImpl) {
                ScopeChooserLovKeyImpl scopeLovKey = (ScopeChooserLovKeyImpl) _lovKey;
                // A chooser key can only narrow the upper bound and lower the starting level,
                // since both values are taken with Math.min against the defaults.
                minScopeLevel = Math.min(minScopeLevel, scopeLovKey.getMinScopeLevel());
                maxScopeLevel = Math.min(maxScopeLevel, scopeLovKey.getMaxScopeLevel());
                userCoords = scopeLovKey.getUserScopeCoords();
            } else {
                userCoords = new String[userContext.getScopeCoordinate().getDepth()];
            }
            int modelIndex = 0;
            for (int i = maxScopeLevel; i <= minScopeLevel; i++) {
                // SCOPE_KEYS is indexed directly by level, so it must hold an entry for every
                // level up to minScopeLevel.
                final StringBuilder choiceNameBuilder = new StringBuilder(messageTranslator.getMessage(ScopeCoordinates.SCOPE_KEYS[i]));
                // Level i uses the coordinate at index i - 2, so level 3 shows userCoords[1] in
                // brackets; for a plain key the array is newly allocated and all null, so no
                // suffix is added.
                if (i > 1 && userCoords[i - 2] != null) {
                    choiceNameBuilder.append(" (").append(userCoords[i - 2]).append(')');
                }
                // The value counts entries from 1 whatever level the loop starts at, so if a
                // chooser key sets the maximum level to 0, level 0 gets value "1" and level 1 gets
                // "2".
                LovValue lvb = new LocalizedLovValue(choiceNameBuilder.toString(), String.valueOf(++modelIndex));
                returnList.add(lvb);
            }
            return returnList;
        }
    }

    private static class EntityLov extends BasicLov {

        EntityLov() {
        }

        @Override
        public Collection<LovValue> getCollection(final RequestContext inRequestContext, final LovSearchCriteria inSearchCriteria) {
            List<LovValue> returnList = new ArrayList<>();
            // Entity names are read from HiberCache on each call and kept in the order that list
            // returns them.
            List<String> entityNames = HiberCache.getAllEntityNames();
            for (String name : entityNames) {
                returnList.add(new LocalizedLovValue(name, name));
            }
            return returnList;
        }
    }

    private static class GroupsLov extends BasicLov {
        private final String _category;

        GroupsLov(final String inCategory) {
            _category = inCategory;
        }

        @Override
        public Collection<LovValue> getCollection(final RequestContext inRequestContext, final LovSearchCriteria inSearchCriteria) {
            // The list is built on every call, with labels localized by the current request's
            // translator.
            List<LovValue> groupValues = new ArrayList<>();
            if (_category != null) {
                IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
                Set<IMetafieldGroup> groups = mfd.getGroupIds(_category);
                if (groups != null) {
                    for (IMetafieldGroup group : groups) {
                        String name = group.getGroupId();
                        // The group id is upper-cased only to form the label property key; the
                        // stored value keeps the original id, so id "custom" is labelled from key
                        // "CUSTOM" but selects "custom".
                        final PropertyKey label = ResourceTypeEnum.GROUP_LABEL.getQualifiedPropertyKey(name.toUpperCase());
                        String localizedLabel = inRequestContext.getMessageTranslator().getMessage(label);
                        groupValues.add(new LocalizedLovValue(localizedLabel, name));
                    }
                }
                // Sorting happens after translation, so the order can differ between locales.
                Collections.sort(groupValues, new LabelValueBeanComparator());
            }
            return groupValues;
        }
    }
}
