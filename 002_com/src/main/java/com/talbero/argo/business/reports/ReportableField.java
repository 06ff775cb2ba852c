/*
 * Keeps a report field that maps an external tag to a dotted metafield path within one reportable
 * entity, and guards it through the persistence lifecycle. validateChanges runs when the tag or
 * path changes. It walks the path node by node against the entity's base or joined class. It also
 * checks for duplicates in the database and, for built-in entities, among the report manager's
 * configured fields. Before each insert or update the class type, sort flag and filter flag are
 * recomputed from the path, and updates or deletes fail while any report design of the entity
 * still names the tag or path.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

public class ReportableField extends ReportableFieldHbr {

    /**
     * New fields start as custom, enabled and usable in design; the false sort and filter flags
     * are replaced by preProcessInsertOrUpdate with values derived from the metafield path.
     */
    public ReportableField() {
        setRepfldIsBuiltIn(Boolean.FALSE);
        setRepfldIsEnabled(Boolean.TRUE);
        setRepfldCanUseInSort(Boolean.FALSE);
        setRepfldCanUseInFilter(Boolean.FALSE);
        setRepfldCanUseInDesign(Boolean.TRUE);
        setRepfldCanUseForUpdating(Boolean.FALSE);
        setRepfldUseDescriptiveVersion(Boolean.FALSE);
    }


    @Override
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
        // Violations are chained: each check receives the previous violation and returns it,
        // possibly wrapped in a new one, so every problem found is reported together rather than
        // stopping at the first.
        BizViolation bv = super.validateChanges(inFieldChanges);
        // The tag duplicate check runs only when the tag itself changed, so saving other
        // attributes of an existing field does not query for duplicate tags.
        if(inFieldChanges.hasFieldChange(ArgoReportsField.REPFLD_EXTERNAL_TAG)) {
            bv = checkDuplicateExternalTagValue(bv);
        }
        if (inFieldChanges.hasFieldChange(ArgoReportsField.REPFLD_METAFIELD_ID)) {
            ReportableEntity repEntity = getRepfldReportableEntity();
            String queryBaseEntityName = repEntity.getRepentBaseEntity();
            // The base entity name is resolved to its class so the path's left-most node can be
            // matched against it; the joined entity stays a name and is resolved only if the base
            // class does not match.
            Class queryBaseEntityClass = HiberCache.entityName2EntityClass(queryBaseEntityName);
            String joinedEntity = repEntity.getRepentJoinedEntity();
            try {
                validateMetafieldId(getRepfldMetafieldId(), queryBaseEntityClass, joinedEntity);
            } catch (Exception e) {
                // validateMetafieldId signals an invalid path by throwing; its message is folded
                // into the violation together with the offending path.
                bv = BizViolation.create(ArgoPropertyKeys.REP_FIELD_CANNOT_BE_CREATED, bv, getRepfldMetafieldId(), e.getMessage());
            }
            // The duplicate check still runs after a path failure, so both problems can be
            // reported in one violation.
            bv = checkDuplicateMetaFieldId(bv);
        }
        return bv;
    }

    @Nullable
    public static ReportableField findReportableField(ReportableEntity inReportableEntity, String inExternalTag) {
        // Matches on tag, enabled flag and owning entity key; the result is null when no enabled
        // field of that entity has the tag.
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_EXTERNAL_TAG, inExternalTag))
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_IS_ENABLED, true))
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, inReportableEntity.getRepentGkey()))
                ;

        return (ReportableField) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Like findReportableField, but a disabled field with the tag is matched too.
     */
    @Nullable
    public static ReportableField findReportableFieldEnabledOrNot(ReportableEntity inReportableEntity, String inExternalTag) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_EXTERNAL_TAG, inExternalTag))
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, inReportableEntity.getRepentGkey()));
        return (ReportableField) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        // These three values are derived from the metafield path and written on every save,
        // overriding whatever a caller set, and each is recorded in the change set so it is
        // persisted with the caller's changes.
        setSelfAndFieldChange(ArgoReportsField.REPFLD_CLASS_TYPE, getMetaFieldIdClassType(), inOutMoreChanges);
        setSelfAndFieldChange(ArgoReportsField.REPFLD_CAN_USE_IN_SORT, isMetaFieldIdDbField(), inOutMoreChanges);
        setSelfAndFieldChange(ArgoReportsField.REPFLD_CAN_USE_IN_FILTER, isMetaFieldIdUsedInFilter(), inOutMoreChanges);


    }

    @Override
    public void preProcessDelete(FieldChanges inOutMoreChanges) {
        super.preProcessDelete(inOutMoreChanges);
      //   Don't allow to delete field if exist in design
             if ( isExternalTagExistInDesign()) {
                 // The failure carries the external tag so the message can name the field a design
                 // still uses.
                 throw BizFailure.create(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE, null, getRepfldExternalTag());
             }
    }

    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        super.preProcessUpdate(inChanges, inOutMoreChanges);
    //   Don't allow to change field if exist in design
        if ( isExternalTagExistInDesign()) {
            // The check does not look at which fields inChanges holds, so any update is refused
            // while a design names this field's tag or path.
            throw BizFailure.create(ArgoPropertyKeys.REP_FEILD_USED_IN_DESIGN_CANNOT_UPDATE_DELETE, null, getRepfldExternalTag());
        }
    }

    /**
     * A path the dictionary does not know, or a synthetic field, counts as not stored in the
     * database; every other known field counts as stored and so becomes sortable.
     */
    private Boolean isMetaFieldIdDbField() {
        String mfIdStr = getRepfldMetafieldId();
        Metafield mfId = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(mfIdStr));
        if(mfId == null || mfId.isSyntheticField()){
            //which means synthetic fields
            return Boolean.FALSE;
        }
        return Boolean.TRUE;

    }

    private Boolean isMetaFieldIdUsedInFilter() {
        //actual db fields no need to check
        if(isMetaFieldIdDbField()) return Boolean.TRUE;
        Metafield mfId = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(getRepfldMetafieldId()));
        if(mfId != null) {
            //check the static method in class
            String methodName = mfId.getFieldId();
            methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
            methodName = "form" + methodName + "Predicate";
            Class parameters[] = new Class[3];
            parameters[0] = MetafieldId.class;
            parameters[1] = PredicateVerbEnum.class;
            parameters[2] = Object.class;
            try {
                Class c = HiberCache.getEntityClassForField(mfId.getFieldId());
                // getMethod finds public methods only, inherited ones included; the return type is
                // not checked.
                c.getMethod(methodName, parameters);
                return Boolean.TRUE;
            } catch (NoSuchMethodException e) {
                return Boolean.FALSE;
            }
        }

        // Reached only when the path is unknown to the dictionary, which makes the field not
        // filterable.
        return false;
    }


    /**
     * Builds a field with the constructor defaults, saves it, then registers it with its entity;
     * callers that want an existing field with the same tag reused go through
     * findOrCreateReportableField.
     */
    public static ReportableField createReportableField(ReportableEntity inReportableEntity, String inExternalTag, String inMetafieldId) {

        ReportableField field = new ReportableField();
        field.setRepfldReportableEntity(inReportableEntity);
        field.setRepfldExternalTag(inExternalTag);
        field.setRepfldMetafieldId(inMetafieldId);
        HibernateApi.getInstance().save(field);
        inReportableEntity.addField(field);
        return field;
    }


    /**
     * Only the last token of the dotted path decides the type: for a.b.c the field c is looked up.
     * The result is Class.toString text such as class java.lang.String; atomized enums are
     * reported as String, and an unknown field or one without a mapped class gives null.
     */
    private String getMetaFieldIdClassType() {
        String mfIdStr = getRepfldMetafieldId();
        StringTokenizer tokenizer = new StringTokenizer(mfIdStr, ".");
        String rightMostId = null;
        String classType = null;
        while (tokenizer.hasMoreTokens()) {
            rightMostId = tokenizer.nextToken();
        }
        Metafield mfId = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(rightMostId));
        if (mfId != null) {
            Class expectedClassType = HiberCache.getFieldClass(mfId.getFieldId());
            if (expectedClassType != null) {
                if(AtomizedEnum.class.isAssignableFrom(expectedClassType)) {
                    classType = String.class.toString();
                }
                else {
                    classType = expectedClassType.toString();
                }
            }
        }
        return classType;
    }


    private BizViolation checkDuplicateMetaFieldId(BizViolation inBv) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
            .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_METAFIELD_ID, getRepfldMetafieldId()))
            .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, getRepfldReportableEntity().getRepentGkey()));
        // Excluding the field's own key keeps an already saved field from matching itself; an
        // unsaved field has no key and is compared against every row of the entity.
        Object pkValue = getPrimaryKey();

        if (pkValue != null) {
            dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
        }

        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
           inBv = BizViolation.create(ArgoPropertyKeys.DUPLICATE_REP_FIELD_METAFIELD_ID, inBv, getRepfldMetafieldId());
        }
        // For built-in entities the report manager's configured fields count too; one whose
        // metafield field id equals this path is a duplicate unless this field is marked usable in
        // filters, with a null flag read as false.
        if(getRepfldReportableEntity().getRepentIsBuiltIn()){
            ReportManager rm = (ReportManager)Roastery.getBean("bizReportManager");
            IReportableEntity entity = rm.getReportableEntity(getRepfldReportableEntity().getRepentName());
            Map<String, IReportableField> configReportableFields = entity.getConfigReportableFields();
            if(configReportableFields != null){
                for (IReportableField field : configReportableFields.values()){
                    boolean canUseInFilter = getRepfldCanUseInFilter() == null ? false : getRepfldCanUseInFilter();
                    if(field.getMetafieldId().getFieldId().equals(getRepfldMetafieldId()) && !canUseInFilter){
                        inBv = BizViolation.create(ArgoPropertyKeys.DUPLICATE_REP_FIELD_METAFIELD_ID, inBv, getRepfldMetafieldId());
                        break;
                    }

                }
            }
        }
        return inBv;
    }

    /**
     * Returns only enabled fields of the entity with the given key; disabled fields still exist
     * and still count in the tag duplicate check.
     */
    public static List<ReportableField> findReportableFields(Serializable inReportableEntityGkey){
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField");
            dq.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_IS_ENABLED, true));
            dq.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, inReportableEntityGkey));

        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * The lookup ignores the enabled flag, so an existing disabled field is returned as it is,
     * neither re-enabled nor given the new metafield id; inMetaFieldId is used only when a field
     * is created.
     */
    public static ReportableField findOrCreateReportableField(ReportableEntity inRepent, String inExternalTag, String inMetaFieldId) {


        // see if it exists. if so, return it.
        // A disabled field is matched too, as the duplicate-tag check counts it.
        ReportableField repfld =  findReportableFieldEnabledOrNot(inRepent, inExternalTag);
        if (repfld == null) {
            repfld = createReportableField(inRepent, inExternalTag, inMetaFieldId);
        }
        return repfld;
    }



    /**
     * There is no enabled predicate here, so a disabled field of the same entity still blocks the
     * tag; the own-key exclusion works as in checkDuplicateMetaFieldId.
     */
    private BizViolation checkDuplicateExternalTagValue(BizViolation inBv) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
                       .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_EXTERNAL_TAG, getRepfldExternalTag()))
                       .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, getRepfldReportableEntity().getRepentGkey()));
        Object pkValue = getPrimaryKey();

        if (pkValue != null) {
            dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
        }

        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            inBv = BizViolation.create(ArgoPropertyKeys.DUPLICATE_REP_FIELD_EXTERNAL_TAG, inBv, getRepfldExternalTag());
        }

        // For built-in entities the keys of the configured field map are compared as tags, so a
        // match adds a violation even when the database holds no such row.
        if(getRepfldReportableEntity().getRepentIsBuiltIn()){
            ReportManager rm = (ReportManager)Roastery.getBean("bizReportManager");
            IReportableEntity entity = rm.getReportableEntity(getRepfldReportableEntity().getRepentName());
            Map<String, IReportableField> configReportableFields = entity.getConfigReportableFields();
            if(configReportableFields != null){
                Set<String> strings = configReportableFields.keySet();
                for(String externalTag : strings){
                    if(externalTag.equals(getRepfldExternalTag())){
                        inBv = BizViolation.create(ArgoPropertyKeys.DUPLICATE_REP_FIELD_EXTERNAL_TAG, inBv, getRepfldExternalTag());
                        break;
                    }
                }
            }
        }
        return inBv;
    }

    /**
     * validateMetafieldId is kind of complicated. We throw an Exception instead of returning a BizViolation and
     * the caller adds the metafieldId to the BizViolation.
     * @param inMfIdString mfId in string like containers.cntrStatus
     * @param inQueryBaseEntityClass  user has to provide base entity for Query
     * @param inJoinedEntityName  base entity can have a joined entity
     * @throws Exception if input field is not valid.
     *
     */
    private static void validateMetafieldId(String inMfIdString, Class inQueryBaseEntityClass, String inJoinedEntityName) throws Exception {
        // The whole path is first looked up as one metafield; dynamic entity and flex fields are
        // accepted without the node-by-node walk.
        Metafield singleMf = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(inMfIdString));

        if ( singleMf != null && (MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD == singleMf.getFieldCreationType() || MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD == singleMf.getFieldCreationType()) ) {
            // Bypass component-check for dynamic entity and flex fields
            return;
        }

        // Otherwise each dot-separated token must be a known metafield. For containers.cntrStatus,
        // containers is checked against the base or joined entity, then cntrStatus is checked
        // against what containers refers to.
        StringTokenizer tokenizer = new StringTokenizer(inMfIdString, ".");
        Metafield leftNodeMf = null;

        while (tokenizer.hasMoreTokens()) {
            String singleMfIdString = tokenizer.nextToken();
            singleMf = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(singleMfIdString));
            if (singleMf == null) {
                throw new Exception("MetafieldId part for field " + inMfIdString + " is not valid");
            }

            if (leftNodeMf != null) {

                // expectedClassType is the class the left node's field holds, and fieldClass is
                // the entity that owns the right node's field.
                Class expectedClassType = HiberCache.getFieldClass(leftNodeMf.getFieldId());
                Type fieldType = HiberCache.getFieldType(leftNodeMf.getFieldId());
                Class fieldClass = HiberCache.getEntityClassForField(singleMf.getFieldId());
                boolean isComponentType = (fieldType != null && fieldType.isComponentType());


                if (fieldClass == null) {
                    throw new Exception("No class found for field " + inMfIdString + ", subMetafieldId " + singleMfIdString);
                }

                // When the left node is a Hibernate component, the right node must be one of the
                // component's property names, compared with its field id.
                if (isComponentType) {
                    ComponentType compType = (ComponentType) fieldType;
                    String[] subnames = compType.getPropertyNames();
                    boolean propertyExists = false;
                    for (String compProperty : subnames) {
                        if (compProperty.equals(singleMf.getFieldId())) {
                            propertyExists = true;
                            break;
                        }
                    }
                    if (!propertyExists) {
                        throw new Exception("MetafieldId for field " + inMfIdString + " is not valid! Right field node ('" + singleMfIdString + "') is not found in the component " + expectedClassType);
                    }
                } else {
                    // For a reference, the right node's owner and the left node's type must be
                    // related by inheritance in either direction, so a field declared on a
                    // superclass or a subclass is accepted.
                    if (!expectedClassType.isAssignableFrom(fieldClass) && !fieldClass.isAssignableFrom(expectedClassType)) {

                        throw new Exception("MetafieldId for field " + inMfIdString + " is not valid! Right field node ('" + singleMfIdString + "') is part of entity of type " + fieldClass + ", but left field node references entity type " + expectedClassType);
                    }
                }
            } else {
                //left most field node. it must be part of queryBaseEntity or the joined entity
                if (inQueryBaseEntityClass != null) {
                    // The left-most field's owning class must be the base entity class or a
                    // superclass of it; failing that, the joined entity class is tried the same
                    // way, and with no joined entity the path is rejected. A null base class skips
                    // this check.
                    Class idEntityClass = HiberCache.getEntityClassForField(singleMf.getFieldId());
                    if (!idEntityClass.isAssignableFrom(inQueryBaseEntityClass)) {
                        if (inJoinedEntityName == null) {
                            throw new Exception("Field is not part of baseQueryEntity; BaseQueryEntity is " + inQueryBaseEntityClass + ", but field " + singleMfIdString +
                                    " belongs to entity " + idEntityClass);
                        }
                        Class joinedEntityClass = HiberCache.entityName2EntityClass(inJoinedEntityName);
                        if (!idEntityClass.isAssignableFrom(joinedEntityClass)) {
                            throw new Exception("Field is not part of baseQueryEntity or JoinedEntity; BaseQueryEntity is " + inQueryBaseEntityClass + ", JoinedEntity is " + joinedEntityClass + ", but field " + singleMfIdString +
                                    " belongs to entity " + idEntityClass);
                        }
                    }
                }
            }
            // The current node becomes the left node for the next token, so each pair of
            // neighbouring nodes is checked once.
            leftNodeMf = singleMf;
        }
    }
    /**
     * Every design of the entity is parsed through the report manager's processor; a needed field
     * equal to this field's tag or to its metafield path counts as a use, and the first match ends
     * the search.
     */
    private boolean isExternalTagExistInDesign(){
        List<ReportDesign> reportDesignList = ReportDesign.findReportDesign(getRepfldReportableEntity().getRepentName());
        ReportManager rm = (ReportManager)Roastery.getBean("bizReportManager");
        for(ReportDesign rd : reportDesignList){
            String xmlContent = rd.getRepdesXmlContent();
            IReportDesignProcessor processor = rm.getReportDesignProcessor(xmlContent);
            List<String> reportFields = processor.getFieldsNeededForReport();
            for(String field : reportFields){
                if(getRepfldExternalTag().equals(field) || getRepfldMetafieldId().equals(field)){
                    return true;
                }
            }
        }
        return false;
    }
}
