package com.talbero.carina.configuration.portal;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The interface to the helper class which provides utility methods
 * to retrieve and manage db-backed custom variform
 * records.
 *
 */
public interface IDbBackedVariformDelegate {
    /**
     * Lookup key for the implementing bean. Changing it changes which bean callers resolve.
     */
    String BEAN_ID = "dbBackedVariformDelegate";

    /**
     * Builds the domain query that lists db-backed variform records for the given request context.
     */
    @NotNull DomainQuery createDbBackedVariformDomainQuery(@NotNull RequestContext requestContext);

    /**
     * Try to find the db-backed variform that has a given {@code name} and is associated
     * to an entity which has the same name and {@code gkey} as its primary key.
     *
     * @param requestContext The current request context
     * @param gkey The gkey of the entity
     * @param entityName The name of the entity
     * @param name The name of the db-backed variform
     * @return The value holder of the requested variform
     */
    @Nullable ValueHolder findDbVariformByID(@NotNull RequestContext requestContext, @NotNull Long gkey, Serializable entityName, @NotNull String name);

    /**
     * Return all db-backed variforms that are associated to an entity, which has the same name
     * and {@code gkey} (primary key) as the ones given.
     *
     * @param requestContext The current request context
     * @param gkey The gkey of the entity that is associated to the db-backed variforms
     * @param entityName The name of the entity
     * @return The requested db-backed variforms
     */
    Map<Serializable, ValueHolder> findDbVariformsByID(@NotNull RequestContext requestContext, @NotNull Long gkey, Serializable entityName);

    /**
     * Returns the name of the db-backed variform config that is associated to the given message collector. The association
     * is based on the request context of the message collector.
     *
     * @param requestContext The current request context
     * @param mc The message collector
     * @param errorKeyNeededIfVariformDoesNotExist The error key needed if the variform does not exist
     * @return The name of the requested variform
     */
    @Nullable String getCustomVariformConfigName(@NotNull RequestContext requestContext, @NotNull MessageCollector mc, String errorKeyNeededIfVariformDoesNotExist);

    /**
     * Creates the custom variform config name for the given entity bean name. May return null.
     */
    @Nullable String createCustomVariformConfigName(@NotNull RequestContext requestContext, @NotNull MessageCollector mc, @NotNull String entityBeanName);

    /**
     * Validates that the name of the customized variform, which is based on the request context that is associated to the
     * given message collector, is not found in the database.
     *
     * @param requestContext The current request context
     * @param mc The message collector
     * @param fieldChanges The updated parameters of the form widgets that were submitted for prepare or update
     */
    void validateConfigDoesNotExist(@NotNull RequestContext requestContext, @NotNull MessageCollector mc, FieldChanges fieldChanges);

    /**
     * Variant that takes the submitted field changes rather than a parsed XML document.
     */
    void validateXMLChanges(@NotNull RequestContext requestContext,
                            @NotNull MessageCollector messageCollector,
                            FieldChanges configUpdateParams);

    /**
     * Variant that takes an already parsed XML document.
     */
    void validateXMLChanges(@NotNull RequestContext requestContext,
                            @NotNull MessageCollector messageCollector,
                            @NotNull Document xml);

    /**
     * Validation for records holding several variforms. The update parameters are passed as a
     * plain Serializable, together with the value holder of the record.
     */
    void validateXMLChangesForMultiVariforms(@NotNull RequestContext requestContext,
                                                           @NotNull MessageCollector messageCollector,
                                                           Serializable configUpdateParams,
                                                           @NotNull ValueHolder valueHolder);

    /**
     * Returns the stored XML text of the named config, or null.
     */
    @Nullable String getCustomVariformXML(@NotNull RequestContext requestContext, @NotNull MessageCollector mc, @NotNull String customVariformConfigName);

    /**
     * Returns the root element of the named config's XML, or null.
     */
    @Nullable Element getCustomVariformDOMRoot(@NotNull RequestContext requestContext, @NotNull MessageCollector mc, @NotNull String customVariformConfigName);

    /**
     * Creates a custom variform in the database, based on updated parameters of the form widgets that were submitted
     *
     * @param requestContext The current request context
     * @param gkey The gkey of the entity that is associated to the db-backed variforms
     * @param entityName The name of the entity
     * @param variformId The id of the variform
     * @param xml The xml that is associated to the variform
     * @param comments The given comments
     * @return Post commit action feedback
     */
    BizResponse createCustomVariform(@NotNull RequestContext requestContext, @NotNull Long gkey, Serializable entityName, @NotNull String variformId, @NotNull String xml, String comments);

    /**
     * Updates the custom variform in the database with the given xml.
     *
     * @param requestContext The current request context
     * @param configName The name of the variform config
     * @param xml The updated xml that is associated to the variform
     * @return Post commit action feedback
     */
    BizResponse updateCustomVariform(@NotNull RequestContext requestContext, @NotNull String configName, String xml);

    /**
     * Deletes the custom variform config with the given name. Like create and update, it returns
     * post-commit action feedback.
     */
    BizResponse deleteCustomVariform(@NotNull RequestContext requestContext, @NotNull String configName);
}
