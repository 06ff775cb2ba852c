/*
 * Builds sorted or ordered lists of FieldBean choices for field selection. One path labels a given
 * field list, taking alternate label keys where supplied. The other walks an entity class's mapped
 * fields and follows associations into related classes. Along the way it builds compound ids that
 * record the path, and keeps only the first field for each label.
 */
package com.talbero.framework.presentation.predicates;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;

public class MetafieldComboBoxUtil {

    private MetafieldComboBoxUtil() {
        // Utility class; do not instantiate.
    }

    /**
     * @param inRequestContext The context
     * @param inFields         The fields
     * @param inSortByLabel    Whether to sort by the label; otherwise the order of the given fields is kept.
     * @return A list of {@link com.talbero.framework.presentation.predicates.FieldBean}s
     */

    public static List<FieldBean> getChoicesByFieldList(final RequestContext inRequestContext,
                                                        final MetafieldIdList inFields,
                                                        final boolean inSortByLabel) {
        // An empty alternate map means every label comes from the field's long name.
        return getChoicesByFieldListWithAlternateLabels(inRequestContext, inFields, new HashMap<MetafieldId, PropertyKey>(), inSortByLabel);
    }


    public static List<FieldBean> getChoicesByFieldListWithAlternateLabels(final RequestContext inRequestContext,
                                                                           final MetafieldIdList inFields,
                                                                           @NotNull final Map<MetafieldId, PropertyKey> inAlternateLabels,
                                                                           final boolean inSortByLabel) {
        List<FieldBean> fieldBeans = new ArrayList<FieldBean>();
        // A null field list yields an empty list, never null.
        if (inFields != null) {
            for (Object inField : inFields) {
                MetafieldId metafieldId = (MetafieldId) inField;
                // A supplied alternate key is translated and replaces the field's long name.
                if (inAlternateLabels.containsKey(metafieldId))  {
                    String translatedLabel = inRequestContext.getMessageTranslator().getMessage(inAlternateLabels.get(metafieldId));
                    fieldBeans.add(new FieldBean(metafieldId, translatedLabel));
                } else {
                    String fieldLabel = MetafieldPresentationUtils.getFieldLongName(inRequestContext, metafieldId);
                    fieldBeans.add(new FieldBean(metafieldId, fieldLabel));
                }
            }
            // Sorted by FieldBean label; otherwise the input order is kept.
            if (inSortByLabel) {
                Collections.sort(fieldBeans);
            }
        }
        return fieldBeans;
    }

    @NotNull
    public static List<FieldBean> getChoicesByEntityName(final RequestContext inRequestContext, final String inEntityName) {
        // The whole dictionary is rescanned at each recursion level to find the fields of one
        // class.
        MetafieldIdList metafields = inRequestContext.getIMetafieldDictionary().getAllMetafieldIds();
        List<FieldBean> fieldBeans = new ArrayList<FieldBean>();

        // A null qualifying id keeps top-level ids unqualified; fresh sets track visited classes
        // and labels already used.
        findAllFields(null, HiberCache.entityName2EntityClass(inEntityName), fieldBeans, new HashSet<>(), new HashSet<>(), metafields, inRequestContext);
        Collections.sort(fieldBeans);

        return fieldBeans;
    }

    private static void findAllFields(final MetafieldId inQualifyingId,
                                      final Class inEntityClass,
                                      final List<FieldBean> inOutFieldList,
                                      final Set<Class> inVisitedClasses,
                                      final Set<String> inCapturedLabels,
                                      final MetafieldIdList inMetafields,
                                      final RequestContext inRequestContext) {

        // Associations are followed only on a class's first visit, which bounds cycles. With A.b→B
        // and B.a→A, starting at A gives b, then b.a, and under b.a A's plain fields are added but
        // not followed again.
        boolean isFirstVisit = !inVisitedClasses.contains(inEntityClass);
        if (isFirstVisit) {
            inVisitedClasses.add(inEntityClass);
        }
        for (Object inMetafield : inMetafields) {
            MetafieldId fieldId = (MetafieldId) inMetafield;
            if (inEntityClass.equals(HiberCache.getEntityClassForField(fieldId.getFieldId()))) {
                Type type = HiberCache.getFieldType(fieldId.getFieldId());
                // Synthetic, collection and component fields are skipped entirely, including their
                // associations.
                if (!HiberCache.isSyntheticField(fieldId.getFieldId()) && !type.isCollectionType() && !type.isComponentType()) {
                    if (type.isAssociationType() && isFirstVisit) {
                        // Chains the path, so B's field x reached through A.b gets the compound id
                        // b.x.
                        MetafieldId branchId = MetafieldIdFactory.getCompoundMetafieldId(inQualifyingId, fieldId);
                        // Recursion runs before this field is added, so fields of related classes
                        // can claim a label first.
                        findAllFields(branchId, type.getReturnedClass(), inOutFieldList, inVisitedClasses, inCapturedLabels, inMetafields, inRequestContext);
                    }

                    Metafield setting = inRequestContext.getIMetafieldDictionary().findMetafield(fieldId);
                    // Only fields with a dictionary entry and an available long label appear.
                    if (setting != null && inRequestContext.getMessageTranslator().isMessageAvailable(setting.getLongLabelKey())) {
                        MetafieldId newFieldId = MetafieldIdFactory.getCompoundMetafieldId(inQualifyingId, fieldId);
                        String fieldLabel = MetafieldPresentationUtils.getFieldLongName(inRequestContext, newFieldId);
                        // The first field to reach a label keeps it; any later field with that
                        // label is dropped.
                        if (!inCapturedLabels.contains(fieldLabel)) {
                            inCapturedLabels.add(fieldLabel);
                            inOutFieldList.add(new FieldBean(newFieldId, fieldLabel));
                        }
                    }
                }
            }
        }
    }
}
