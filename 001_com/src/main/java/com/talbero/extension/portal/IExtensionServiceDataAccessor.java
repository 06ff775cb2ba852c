/*
 * Declares the database-side lookups the extension service relies on, each returning an Optional
 * that is empty when nothing is found, plus the config check for extension caching. Lookups cover
 * code extensions, libraries and extension injections, by GKey or by name. The by-name code
 * extension and injection lookups take an IExtensionResponse into which a status can be written
 * when no enabled match exists.
 */
package com.talbero.extension.portal;

import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Database access methods for the extension services
 *
 */
public interface IExtensionServiceDataAccessor {

	String BEAN_NAME = "extensionServiceDataAccessor";

	boolean isExtensionCachingEnabled(@NotNull UserContext inUserContext);

	@NotNull
	Optional<IExtension> getCodeExtensionByGKey(@NotNull UserContext inUserContext,
												@NotNull MessageCollector inOutMessageCollector,
												@NotNull Serializable inExtensionGKey);

	@NotNull
	Optional<IExtension> getCodeExtensionByName(@NotNull UserContext inUserContext,
												String inExtensionName,
												@NotNull IExtensionResponse inResponse);

	@NotNull
	Optional<IExtension> getEffectiveScopedCodeExtensionByNameAndType(@NotNull UserContext inUserContext,
																	  @NotNull MessageCollector inOutMc,
																	  @NotNull String inExtensionType,
																	  @NotNull String inExtensionName);

	@NotNull
	Optional<IExtension> getLibraryByName(@NotNull UserContext inUserContext,
										  @NotNull MessageCollector inOutMc,
										  String inLibraryName);

	/**
	 * Parameter order differs from the other lookups: the key comes before the user context.
	 */
	@NotNull
	Optional<IExtension> getExtensionInjectionByGKey(@NotNull Serializable inExtensionGKey,
													 @NotNull UserContext inUserContext);

	@NotNull
	Optional<IExtension> getExtensionInjectionByName(@NotNull UserContext inUserContext,
													 @NotNull String inExtensionInjectionEntityName,
													 @NotNull IExtensionResponse inResponse);

}
