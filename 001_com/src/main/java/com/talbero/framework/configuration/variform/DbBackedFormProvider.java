package com.talbero.framework.configuration.variform;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.configuration.presentation.variform.DelegatedSourceFormsProvider;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.variforms.api.IVariformMutator;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.IFormProviderMutator;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.providers.XmlBasedFormProvider;
import com.talbero.framework.util.context.IAutoSpringExclude;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The DbFormProvider supplies variforms that are defined within the database ({@link DbVariformFileDefinition}).
 * <p/>
 * In addition, variforms of {@link DbVariformFileDefinition} wrap and override core variform definitions
 * defined via core variform XML files.
 */
public class DbBackedFormProvider extends DelegatedSourceFormsProvider implements IAutoSpringExclude {

    private static final Logger LOGGER = Logger.getLogger(DbBackedFormProvider.class);

    /**
     * Create a new instance of this class.
     */
    public DbBackedFormProvider() {
    }

    /**
     * Reads the enabled variform definitions from the database inside a persistence transaction run as the
     * system user, and creates a form provider for each of them.
     *
     * @return the form providers created from the database definitions.
     */
    @Override
    protected final List<FormProvider> initializeFormProviders(FormProvider inSubFormProvider) {
        // The callback can fill only final locals, so both lists are created here and populated
        // inside the transaction.
        final List<DbVariformFileDefinition> fileDefs = new ArrayList<DbVariformFileDefinition>();
        final List<FormProvider> formProviders = new ArrayList<FormProvider>();

        LOGGER.debug("Reading variform definitions from the database ");

        PersistenceTemplate<?> template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery(DbVariformFileDefinition.class.getSimpleName());
                dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CFGVAR_ENABLED, Boolean.TRUE));
                // Ascending gkey order fixes the order in which the database form providers are
                // added.
                dq.addDqOrdering(Ordering.asc(ConfigSettingField.CFGVAR_GKEY));
                List<DbVariformFileDefinition> variforms = (List<DbVariformFileDefinition>)
                        getHibernateApi().findEntitiesByDomainQuery(dq);
                fileDefs.addAll(variforms);
                verifyCreationTypeAndScope(fileDefs, formProviders);
            }
        });

        // SEVERE messages are only logged. The providers built so far are still returned, and the
        // list may be empty.
        if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            LOGGER.error("Dynamic variform loading failed: " + messageCollector);
        }

        return formProviders;
    }

    /**
     * For each definition in the list, create a form provider to wrap its variform definitions, determine if the
     * db based form is spawned from the variform in the source form provider and set the creation type.
     *
     * @param inFileDefs database variform definitions.
     */
    protected void verifyCreationTypeAndScope(List<DbVariformFileDefinition> inFileDefs, List<FormProvider> inFormProviders) {

        // A definition that throws is logged and skipped, and the remaining definitions are still
        // processed.
        for (DbVariformFileDefinition formDefinition : inFileDefs) {
            try {
                IFormProviderMutator sourceFormProvider = getSourceFormProvider();
                Set<String> sourceFormIds = sourceFormProvider.getVariformIds();
                // create form provider
                FormProvider fp = createFormProvider(formDefinition, sourceFormProvider);
                if (fp != null) {
                    inFormProviders.add(fp);
                    // determine creation scopes
                    Set<String> formIds = fp.getVariformIds();
                    for (String id : formIds) {
                        Variform variform = fp.findSourceVariform(id);
                        // An id unknown to the source provider is expected to be CUSTOM_NEW. Any
                        // other creation type is only logged and left unchanged.
                        if (!sourceFormIds.contains(id)) {
                            if (variform.getCreationType() != VariformCreationTypeEnum.CUSTOM_NEW) {
                                LOGGER.info("This may be a custom form but isn't marked as such " + id);
                            }
                        } else {
                            // An id that overrides a source form and has no known creation type is
                            // marked CUSTOMIZED_REPLACEMENT. This happens only when the variform
                            // is mutable.
                            if (variform.getCreationType() == VariformCreationTypeEnum.UNKNOWN) {
                                if (variform instanceof IVariformMutator) {
                                    ((IVariformMutator) variform).setCreationType(VariformCreationTypeEnum.CUSTOMIZED_REPLACEMENT);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                LOGGER.error(this.getClass() + " failed adding form provider due to " + e);
            }
        }

    }

    /**
     * Parses the definition's XML with the given provider as its sub-provider. The definition
     * source reads, for example, "db:MyForms  scope: GLOBAL", with two spaces before "scope". For
     * other levels it ends in the scope name, which may be null. This implementation never returns
     * null, although the caller checks for it.
     */
    protected FormProvider createFormProvider(DbVariformFileDefinition inForm, FormProvider inSubFormProvider) {

        Reader reader = new StringReader(inForm.getCfgvarVariformXml());
        XmlBasedFormProvider formProvider = new XmlBasedFormProvider(true, reader, getMetafieldDictionary(),
                inSubFormProvider);
        formProvider.setDefinitionSource("db:"
                + inForm.getCfgvarName()
                + "  scope: "
                + (ScopeCoordinates.GLOBAL_LEVEL.equals(inForm.getCfgvarScopeLevel())
                ? "GLOBAL"
                : inForm.getCfgvarScopeName()));

        return formProvider;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Returns all of the db backed variform IDs in conjunction with the superclass core variform IDs.
     */
    @Override
    @NotNull
    public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType) {
        // Copying into a new HashSet keeps the stored id set unchanged while the superclass ids
        // are merged in.
        Set<String> dbForms = new HashSet<String>(getStoredVariformIds(inVariformType));
        dbForms.addAll(super.getVariformIds(inVariformType));
        return dbForms;
    }


    /**
     * Returns the union the set of variform Ids returned via <code>getVariformIds(inVariformType)</code>
     * and the set of variform ids defined within
     * {@link com.talbero.framework.configuration.variform.DbVariformFileDefinition}
     * that matches the specified VariformTypeEnum type and that matches the entity ID if specified.</P>
     *
     * @param inVariformType the type of variform. Cannot be null
     * @param inEntityId     the entity ID to use when matching the variform. May be null.
     * @return a superset of the keys if they exist
     * @see #getVariformIds(com.talbero.framework.presentation.variforms.providers.VariformTypeEnum)
     */
    @Override
    @NotNull
    public Set<String> getVariformIds(@NotNull VariformTypeEnum inVariformType, @Nullable EntityId inEntityId) {
        // When inEntityId is null, every stored id is added. Otherwise only stored variforms whose
        // declared entity name matches are added, and a variform with no entity id is never added.
        Set<String> matchingForms = super.getVariformIds(inVariformType, inEntityId);
        Set<String> storedVariforms = getStoredVariformIds(inVariformType);
        for (Iterator<String> iterator = storedVariforms.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            // This lookup falls back to the source provider when the id is not held here.
            Variform variform = findSourceVariform(id);
            EntityId definedEntityId = variform.getEntityId();
            if (inEntityId == null) {
                matchingForms.add(id);
            } else if (definedEntityId != null && StringUtils.equals(inEntityId.getEntityName(), variform.getEntityId().getEntityName())) {
                matchingForms.add(id);
            }
        }
        return matchingForms;
    }


    /**
     * Resets the form provider, clearing all of the variforms and returning
     * the provider to its initial state.
     */
    public void reset() {
        // The source provider is reset before this provider so that it no longer holds stale
        // definitions when this provider starts over.
        getSourceFormProvider().reset();
        super.reset();
    }


    /**
     * Get the variform of the specified ID
     *
     * @param inId the ID of the variform to retrieve. If null or not found, null is returned.
     * @return the variform specified by id or null if not found
     */
    public Variform findSourceVariform(String inId) {
        // Database-backed definitions take precedence. The source provider is consulted only when
        // this provider has no variform for the id.
        Variform sourceVariform = super.findSourceVariform(inId);
        if (sourceVariform == null) {
            return getSourceFormProvider().findSourceVariform(inId);
        }
        return sourceVariform;
    }


    public String toString() {
        return "DbBackedFormProvider-" + super.toString();
    }
}
