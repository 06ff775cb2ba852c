/*
 * ReportableEntity adds business rules and lookups on top of the persisted fields in
 * ReportableEntityHbr. validateChanges runs the superclass checks first, then runs a display-name
 * duplicate check, a base-entity change guard and a name duplicate check, each only when its field
 * is among the changes. Each check takes the violation built so far and returns it, possibly
 * passed into a new one, so several failures can be reported together. Deletion is refused for
 * built-in entities or for ones named by a ReportDesign. The static finders return enabled rows
 * only, and findOrCreateReportableEntity falls back to createReportableEntity, which saves a new
 * row at once.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ReportableEntity extends ReportableEntityHbr {

    /**
     * New instances start as not built-in and enabled, so rows saved by createReportableEntity are
     * visible to the finders, which match enabled rows only.
     */
    public ReportableEntity() {
        this.setRepentIsBuiltIn(Boolean.FALSE);
        this.setRepentIsEnabled(Boolean.TRUE);
    }

    @Override
    public BizViolation validateChanges(FieldChanges inFieldChanges) {
        // The variable is reassigned after every check because each helper hands back either the
        // incoming violation or a new one built on top of it.
        BizViolation bv = super.validateChanges(inFieldChanges);

        if(inFieldChanges.hasFieldChange(ArgoReportsField.REPENT_DISPLAY_NAME)) {
            bv = checkDuplicateDisplayName(bv);
        }

        if(inFieldChanges.hasFieldChange(ArgoReportsField.REPENT_BASE_ENTITY)) {
            bv = validateBaseEntityUpdate(bv);
        }

        if (inFieldChanges.hasFieldChange(ArgoReportsField.REPENT_NAME)) {
            bv = checkDuplicateEntityName(bv);
        }
        return bv;
    }

    /**
     * Only a saved entity (non-null primary key) is checked: if any ReportableField row points at
     * this entity's gkey, the base-entity change is rejected, with the new base entity name as the
     * message argument.
     */
    private BizViolation  validateBaseEntityUpdate(BizViolation inBv) {
        Object pkValue = getPrimaryKey();
        if (pkValue != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("ReportableField")
                    .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPFLD_REPORTABLE_ENTITY, getRepentGkey()));
            if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
                inBv = BizViolation.create(ArgoPropertyKeys.REP_ENTITY_BASE_ENTITY_CANNOT_BE_UPDATED, inBv, getRepentBaseEntity());
            }
        }
        return inBv;
    }

    @Override
    public BizViolation validateDeletion() {
        BizViolation bv = super.validateDeletion();
        // A null built-in flag counts as false. Built-in is tested first, so the report-design
        // query runs only for entities that are not built-in, and at most one of the two
        // violations is added.
        if(this.getRepentIsBuiltIn() != null && this.getRepentIsBuiltIn()) {
            bv = BizViolation.create(ArgoPropertyKeys.REP_ENTITY_BUILT_IN_CANNOT_DELETE, bv, this.getRepentName());
        }
        else if(isUsedInReportDesign()) {
            bv = BizViolation.create(ArgoPropertyKeys.REP_ENTITY_USED_IN_DESIGN_CANNOT_DELETE, bv, this.getRepentName());
        }
        return bv;
    }

    /**
     * Designs are matched on this entity's name string, not on its gkey.
     */
    private boolean isUsedInReportDesign() {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_ENTITY, this.getRepentName()));
        return HibernateApi.getInstance().existsByDomainQuery(dq);
    }

    /**
     * A name needs to be unique only within one base entity: for example, "Units" may exist under
     * two different base entities, but a second "Units" with the same base entity fails.
     */
    private BizViolation checkDuplicateEntityName(BizViolation inBv) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_NAME, this.getRepentName()))
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_BASE_ENTITY, this.getRepentBaseEntity()));

        Object pkValue = getPrimaryKey();
        // A saved entity excludes its own row, so saving it with unchanged values does not match
        // itself; a new entity has no key yet, so every matching row counts.
        if (pkValue != null) {
            dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
        }
        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            inBv = BizViolation.createFieldViolation(ArgoPropertyKeys.DUPLICATE_REPORTABLE_ENTITY_NAME, inBv, ArgoReportsField.REPENT_NAME, this.getRepentName());
        }
        return inBv;
    }

    /**
     * A display name must be unique across all reportable entities, whatever their base entity.
     */
    private BizViolation checkDuplicateDisplayName(BizViolation inBv) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_DISPLAY_NAME, this.getRepentDisplayName()));

        Object pkValue = getPrimaryKey();
        if (pkValue != null) {
            dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
        }
        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            inBv = BizViolation.createFieldViolation(ArgoPropertyKeys.DUPLICATE_REPORTABLE_DISPLAY_NAME, inBv, ArgoReportsField.REPENT_DISPLAY_NAME, this.getRepentDisplayName());
        }

        return inBv;
    }

    /**
     * Returns the translated label for the customized key by default, or for the built-in key only
     * when the flag is TRUE; it returns null when the current thread has no user context.
     */
    @Nullable
    public String getRepentBuiltInProperty() {
        MessageTranslator translator = getMessageTranslator();
        PropertyKey propertyKey = ArgoPropertyKeys.REP_ENTITY_CUSTOMIZED;
        if (getRepentIsBuiltIn() != null && getRepentIsBuiltIn()) {
            propertyKey = ArgoPropertyKeys.REP_ENTITY_BUILT_IN;
        }
        return translator != null ? translator.getMessage(propertyKey) : null;
    }

    /**
     * Looks up the translator provider bean by name on every call and asks it for a translator for
     * the thread user's locale.
     */
    @Nullable
    private static MessageTranslator getMessageTranslator() {
        UserContext userContext = ContextHelper.getThreadUserContext();
        if(userContext != null){
            final IMessageTranslatorProvider translatorProvider =
                    (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
            return translatorProvider.getMessageTranslator(userContext.getUserLocale());
        }
        return null;
    }

    /**
     * Both name and the enabled flag must match, so a disabled entity with this name is not
     * returned.
     */
    public static ReportableEntity findReportableEntity(String inName) {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_NAME, inName))
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_IS_ENABLED, true));
        return (ReportableEntity) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static List<ReportableEntity> findReportableEntities() {
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity")
                .addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPENT_IS_ENABLED, true));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * The parameter order here (name, display name, base entity) differs from
     * createReportableEntity (name, base entity, display name), and the call below reorders the
     * arguments to match.
     */
    public static ReportableEntity findOrCreateReportableEntity(String inName, String inDisplayName, String inBaseEntity){
        ReportableEntity repent = findReportableEntity(inName);
        if(repent == null){
            repent = createReportableEntity(inName, inBaseEntity, inDisplayName);
        }
        return repent;
    }

    /**
     * Loads by gkey through the persistence API rather than by a query.
     */
    public static ReportableEntity hydrate(Serializable inReportGkey) {
        return HibernateApi.getInstance().load(ReportableEntity.class, inReportGkey);
    }

    /**
     * The field set is created lazily when it is still null. Because it is a HashSet, adding a
     * field equal to one already present leaves the set unchanged.
     */
    public void addField(ReportableField inReportableField){
        Set<ReportableField> fields = getRepentReportableFieldSet();
        if(fields == null) {
            fields = new HashSet<ReportableField>();
            setRepentReportableFieldSet(fields);
        }

        fields.add(inReportableField);
    }

    /**
     * The new entity takes the constructor defaults (enabled, not built-in) and is saved before it
     * is returned.
     */
    public static ReportableEntity createReportableEntity(String inReportName, String inBaseEntityName, String inDisplayName){
        ReportableEntity reportableEntity = new ReportableEntity();
        reportableEntity.setRepentName(inReportName);
        reportableEntity.setRepentBaseEntity(inBaseEntityName);
        reportableEntity.setRepentDisplayName(inDisplayName);
        HibernateApi.getInstance().save(reportableEntity);
        return reportableEntity;
    }

    /**
     * Both table-key accessors return the same gkey.
     */
    public Object getRepentCustomFieldsTableKey() {
        return getRepentGkey();
    }

    public Object getRepentConfigFieldsTableKey() {
        return getRepentGkey();
    }

}
