/*
 * Static helpers that look up code extensions, libraries and web resources, and that invoke
 * general code extensions. Every method fetches its service bean from PortalApplicationContext by
 * name on each call, so nothing is cached here. Each lookup creates a fresh MessageCollector,
 * passes it to the service and, if the collector reports an error, turns its first SEVERE message
 * into an exception; otherwise it returns the service's result, which may be null. The three
 * invokeGeneralN4CodeExtension overloads differ only in how the extension is identified (by name,
 * by object or by gkey) when the handler context is built.
 */
package com.talbero.external.framework.util;

import com.talbero.extension.handler.GeneralN4CodeExtensionContext;
import com.talbero.extension.handler.GeneralN4CodeExtensionResponse;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.IGeneralN4CodeExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.extension.portal.IExtensionBizFacade;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.portal.IWebResourceBizFacade;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtensionUtils {
	private ExtensionUtils() {
	}

	@Nullable
	public static Object getLibrary(@NotNull UserContext inUserContext, String inLibraryName) throws BizViolation {
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext
				.getBean("extensionService");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IExtension extension = extensionService.findLibraryByName(inUserContext, mc, inLibraryName);

		// Unlike getFirstViolation, the first SEVERE message is cast directly to BizViolation
		// rather than wrapped. The get(0) call needs at least one SEVERE message to be present
		// whenever hasError is true.
		if (mc.hasError()) {
			throw (BizViolation) mc.getMessages(MessageLevel.SEVERE).get(0);
		}
		// A null extension means no library matched the name. In that case the class provider bean
		// is never fetched.
		if (extension == null) {
			return null;
		} else {
			IExtensionClassProvider provider = (IExtensionClassProvider) PortalApplicationContext
					.getBean("extensionClassProvider");
			return provider.getExtensionClassInstance(extension);
		}

	}

	/**
	 * Finds an effective scoped extension by name and type
	 * 
	 * @param inUserContext
	 *            the user context
	 * @param inType
	 *            extensionTypeId for corresponding code extension type
	 * @param inExtensionName
	 *            name of the extension
	 * @return the IExtension
	 * @throws BizViolation
	 *             if an error occurs
	 */
	@Nullable
	public static IExtension findExtension(@NotNull UserContext inUserContext, @NotNull IExtensionTypeId inType,
			String inExtensionName) throws BizViolation {
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext
				.getBean("extensionService");

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IExtension extension = extensionService.findEffectiveScopedCodeExtensionByNameAndType(inUserContext, mc,
				inExtensionName, inType, null);
		// getFirstViolation wraps a SEVERE message that is not already a BizViolation, so callers
		// always receive a BizViolation.
		if (mc.hasError()) {
			throw getFirstViolation(mc);
		}

		return extension;
	}

	/**
	 * Finds the corresponding effective scoped web resource
	 * 
	 * @param inUserContext
	 *            the user context
	 * @param inWebResourceType
	 *            web resource type
	 * @param inWebResourceName
	 *            name of the web resource
	 * @return the IWebResource
	 * @throws BizViolation
	 *             if an error occurs
	 */
	@Nullable
	public static IWebResource findWebResource(@NotNull UserContext inUserContext,
			@NotNull WebResourceTypeEnum inWebResourceType, @NotNull String inWebResourceName) throws BizViolation {
		IWebResourceBizFacade webResourceFacade = (IWebResourceBizFacade) PortalApplicationContext
				.getBean("webResourceBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		IWebResource webResource = webResourceFacade.getEffectiveScopedWebResource(inUserContext, mc,
				inWebResourceType, inWebResourceName);
		// Error handling follows findExtension: the first SEVERE message becomes the thrown
		// BizViolation, and a null result with no error means nothing matched.
		if (mc.hasError()) {
			throw getFirstViolation(mc);
		}

		return webResource;
	}

	@Nullable
	public static LinkedHashMap<String, String> getEffectiveExtensionList(@NotNull UserContext inUserContext,
			@NotNull IExtensionTypeId inType) throws BizViolation {
		IExtensionBizFacade extFacade = (IExtensionBizFacade) PortalApplicationContext.getBean("extensionBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		LinkedHashMap<String, String> effectiveScopedExtensionList = extFacade.getEffectiveScopedExtensionList(
				inUserContext, mc, inType.getTypeId());
		if (mc.hasError()) {
			throw (BizViolation) mc.getMessages(MessageLevel.SEVERE).get(0);
		}
		return effectiveScopedExtensionList;
	}

	@Nullable
	public static LinkedHashMap<String, String> getEffectiveScopedExtensionsGkeyAndValueList(@NotNull UserContext inUserContext,
			@NotNull IExtensionTypeId inType) throws BizViolation {
		IExtensionBizFacade extFacade = (IExtensionBizFacade) PortalApplicationContext.getBean("extensionBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		LinkedHashMap<String, String> effectiveScopedExtensionsGkeyAndValueList = extFacade
					.getEffectiveScopedExtensionsGkeyAndValueList(inUserContext, mc, inType.getTypeId());
		if (mc.hasError()) {
			throw (BizViolation) mc.getMessages(MessageLevel.SEVERE).get(0);
		}
		return effectiveScopedExtensionsGkeyAndValueList;
	}

	@Nullable
	public static IExtension getExtension(@NotNull UserContext inUserContext, Long inExtensionGkey) {
		IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext
				.getBean("extensionService");

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IExtension extension = extensionService.findCodeExtensionByGKey(inUserContext, mc, inExtensionGkey);
		if (mc.hasError()) {
			throw new MessageCollectorWrapperException(mc);
		}
		return extension;
	}

	/**
	 * Returns the first SEVERE message unchanged when it is already a BizViolation, and otherwise
	 * wraps it with BizViolation.create. The collector must hold at least one SEVERE message.
	 */
	public static BizViolation getFirstViolation(MessageCollector inMc) {
		UserMessage userMessage = inMc.getMessages(MessageLevel.SEVERE).get(0);
		if (userMessage instanceof BizViolation) {
			return (BizViolation) userMessage;
		} else {
			return BizViolation.create(userMessage);
		}
	}

	/**
	 * This overload identifies the extension by name. The handler's response is returned
	 * unchecked, so any failure it reports must be read from the response by the caller.
	 */
	public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(UserContext inUserContext,
			@NotNull String inCodeExtensionName, Map<String, Object> inParameterMap) {
		IGeneralN4CodeExtensionHandler generalN4CodeExtensionHandler = (IGeneralN4CodeExtensionHandler) PortalApplicationContext
				.getBean("generalN4CodeExtensionHandler");

		GeneralN4CodeExtensionContext generalN4CodeExtensionContext = new GeneralN4CodeExtensionContext(inUserContext,
				inCodeExtensionName, inParameterMap);

		GeneralN4CodeExtensionResponse generalN4CodeExtensionResponse = generalN4CodeExtensionHandler
				.invoke(generalN4CodeExtensionContext);

		return generalN4CodeExtensionResponse;
	}

	/**
	 * This overload passes an already-loaded IExtension into the context instead of a name, so no
	 * lookup by name is implied here.
	 */
	public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(UserContext inUserContext,
			IExtension inCodeExtension, Map<String, Object> inParameterMap) {
		IGeneralN4CodeExtensionHandler generalN4CodeExtensionHandler = (IGeneralN4CodeExtensionHandler) PortalApplicationContext
				.getBean("generalN4CodeExtensionHandler");

		GeneralN4CodeExtensionContext generalN4CodeExtensionContext = new GeneralN4CodeExtensionContext(inUserContext,
				inCodeExtension, inParameterMap);

		GeneralN4CodeExtensionResponse generalN4CodeExtensionResponse = generalN4CodeExtensionHandler
				.invoke(generalN4CodeExtensionContext);

		return generalN4CodeExtensionResponse;
	}

	/**
	 * This overload identifies the extension by gkey. Otherwise it behaves like the other two
	 * overloads.
	 */
	public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(UserContext inUserContext,
			Long inCodeExtensionGkey, Map<String, Object> inParameterMap) {
		IGeneralN4CodeExtensionHandler generalN4CodeExtensionHandler = (IGeneralN4CodeExtensionHandler) PortalApplicationContext
				.getBean("generalN4CodeExtensionHandler");

		GeneralN4CodeExtensionContext generalN4CodeExtensionContext = new GeneralN4CodeExtensionContext(inUserContext,
				inCodeExtensionGkey, inParameterMap);

		GeneralN4CodeExtensionResponse generalN4CodeExtensionResponse = generalN4CodeExtensionHandler
				.invoke(generalN4CodeExtensionContext);

		return generalN4CodeExtensionResponse;
	}

	private static final Logger LOGGER = Logger.getLogger(ExtensionUtils.class);
}
