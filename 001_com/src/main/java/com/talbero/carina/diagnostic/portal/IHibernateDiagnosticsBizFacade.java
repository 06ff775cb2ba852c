package com.talbero.carina.diagnostic.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.service.IPersistenceLifecycleListener;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Service to get diagnostics about the hibernate mappings.  Allows for summary rows about the table/entity, or
 * an overview of the field mapping/validation meta info.
 */
public interface IHibernateDiagnosticsBizFacade extends IPersistenceLifecycleListener
{
	/**
	 * Bean ID for spring.
	 */
	public String BEAN_ID = "hibernateDiagnosticsBizFacade";

	/**
	 * Obtain the stat rows for each entity.
	 *
	 * @param inUserContext the user context
	 * @param inMessageCollector - message collector
	 * @param inTableCounts -
	 * @return rows
	 */
	public List<ValueObject> getEntityStats(UserContext inUserContext, MessageCollector inMessageCollector,
											boolean inTableCounts);

	/**
	 * Obtain a summary of the entity field meta info.
	 *
	 * @param inContext - the translation context
	 * @param inFormComp -
	 * @param inEntityName - the entity name
	 * @return entity field meta info keyed by field id
	 */
	public Map<MetafieldId, ValueObject> getEntityFields(ITranslationContext inContext, MessageCollector inFormComp, String inEntityName);

	/**
	 * Obtain the detailed meta info for the specified entity.
	 *
	 * @param inUserContext -
	 * @param inMessageCollector -
	 * @param inEntityId -
	 * @return detailed meta info as a string
	 */
	public String getEntityDiagnostics(UserContext inUserContext, MessageCollector inMessageCollector,
									   String inEntityId);

	/**
	 * Obtain the detailed meta info for the specified field.
	 *
	 * @param inUserContext -
	 * @param inMessageCollector -
	 * @param inMetaId -
	 * @return detailed meta info as a string
	 */
	public String getFieldDiagnostics(UserContext inUserContext, MessageCollector inMessageCollector,
									  MetafieldId inMetaId);

	/**
	 * Obtain the schema creation DDL.
	 *
	 * @param inUserContext -
	 * @param inMessageCollector -
	 * @return the creation DDL as a string
	 */
	public String getSchemaCreationDDL(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector);

	/**
	 * Obtain the schema DDL for the specified tables.
	 *
	 * @param inUserContext -
	 * @param inMessageCollector -
	 * @param inTableNames -
	 * @return the creation DDL as a string
	 */
	public String getTableCreationDDL(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
									  @NotNull final Serializable[] inTableNames);
}
