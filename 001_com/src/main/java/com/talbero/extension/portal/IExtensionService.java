package com.talbero.extension.portal;

import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Basic interface for Extension Service.  Includes methods to add and remove Extensions, and to obtain
 * handles on them.
 *
 */
public interface IExtensionService<T extends IExtensionContext, I extends EExtensionCallback, R extends IExtensionResponse> {

	/**
	 * Bean id under which the service is looked up.
	 */
	String BEAN_ID = "extensionService";

	/**
	 * Add the given extension to the application.
	 * @param inExtensionGKey
	 */
	void addExtension(@NotNull Serializable inExtensionGKey, @NotNull String inExtensionName);

	/**
	 * Remove the given extension from the application.
	 * @param inExtensionGKey
	 */
	void removeExtension(@NotNull Serializable inExtensionGKey, @NotNull String inExtensionName);

	/**
	 * Update the already loaded extension with the given GKey.
	 *
	 * @param inExtensionGKey gkey of extension
	 * @param inExtensionName name of extension
	 */
	void updateExtension(@NotNull Serializable inExtensionGKey, @NotNull String inExtensionName);

	/**
	 * Clears the extensions cache.
	 * @param inUserContext
	 */
	void clearExtensionsCache(@NotNull UserContext inUserContext);

	/**
	 * The find methods marked Nullable return null when nothing matches, unlike the data accessor,
	 * which wraps results in Optional.
	 */
	@Nullable IExtension findCodeExtensionByGKey(@NotNull UserContext inUserContext,
												 @NotNull MessageCollector inOutMessageCollector,
												 @NotNull Serializable inExtensionGKey);

	/**
	 * The response is an in/out parameter: lookups may record a status in it.
	 */
	@Nullable IExtension findCodeExtensionByName(@NotNull T inContext, @NotNull String inExtensionName, @NotNull R inResponse);

	@Nullable IExtension findEffectiveScopedCodeExtensionByNameAndType(@NotNull UserContext inUserContext,
																	   @NotNull MessageCollector inOutMessageCollector,
																	   @NotNull String inExtensionName,
																	   @NotNull IExtensionTypeId inExtensionTypeId,
																	   @Nullable R inResponse);

	@Nullable IExtension findLibraryByName(@NotNull UserContext inUserContext,
										   @NotNull MessageCollector inOutMessageCollector,
										   @NotNull String inLibraryName);

	/**
	 * Unlike the other find methods, this one carries no nullability annotation.
	 */
	IExtension findExtensionInjectionByGKey(@NotNull UserContext inUserContext,
											@NotNull Serializable inExtensionInjectionGKey);

	@Nullable IExtension findExtensionInjectionByName(@NotNull T inContext,
													  @NotNull String inExtensionInjectionEntityName,
													  @NotNull R inResponse);

}
