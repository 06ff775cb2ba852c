/*
 * Sends a JavaScript web resource to an HTTP response. It first asks ExtensionUtils for a resource
 * by id and, if none is found, reads a file from the servlet context. The file lookup builds a
 * path under a fixed base folder and rejects names that normalize to a path outside that folder.
 * It also rejects any resource type other than JavaScript or CSS. Lookup failures arrive as
 * BizViolation or IOException and are answered with a 404 status instead of being thrown to the
 * caller.
 */
package com.talbero.framework.web;

import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class HttpUtils {
	/**
	 * Base folders and file suffixes used to build servlet-context paths; each base starts and
	 * ends with a slash so the prefix check after normalizing matches whole folder names.
	 */
	private static final String JAVASCRIPT_WEB_RESOURCE_FILE_PATH = "/javascript/";
	private static final String CSS_WEB_RESOURCE_FILE_PATH = "/css/";
	private static final String CSS_EXTENSION = ".css";
	private static final String DART_JS_EXTENSION = ".dart.js";

	private HttpUtils() {
	}

	/**
	 * Example: JAVASCRIPT with name "app/main" gives "/javascript/app/main.dart.js". The name
	 * "../x" gives "/javascript/../x.dart.js", which normalizes to "/x.dart.js" and is rejected by
	 * the prefix check.
	 */
	private static byte[] findWebResourceFromFileSystem(@NotNull ServletContext inContext, @NotNull WebResourceTypeEnum inWebResourceType, @NotNull String inWebResourceName)
			throws BizViolation, IOException {

		boolean isJavaScriptType = WebResourceTypeEnum.JAVASCRIPT.equals(inWebResourceType);
		boolean isCSSType = WebResourceTypeEnum.CSS.equals(inWebResourceType);

		if (!isCSSType && !isJavaScriptType) {
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			mc.appendMessage(BizFailure.create(String.format("Unsupported web resource type request with name %s", inWebResourceName)));
			LOGGER.error(String.format("Unsupported web resource type %s request", inWebResourceType.getName()));
			throw getFirstViolation(mc);
		}

		String basePath = isJavaScriptType ? JAVASCRIPT_WEB_RESOURCE_FILE_PATH : CSS_WEB_RESOURCE_FILE_PATH;
		String relativePath = basePath + inWebResourceName
				+ (isCSSType ? CSS_EXTENSION : DART_JS_EXTENSION);

		// With the Unix-separator flag set, normalize returns forward slashes, so the result can
		// be compared with the base path. It returns null when ".." climbs above the root, as in
		// "/javascript/../../x".
		String normalizedPath = FilenameUtils.normalize(relativePath, true);
		if (normalizedPath == null || !normalizedPath.startsWith(basePath)) {
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			mc.appendMessage(BizFailure.create(String.format("Invalid web resource name %s", inWebResourceName)));
			LOGGER.error(String.format("Invalid web resource name %s request", inWebResourceName));
			throw getFirstViolation(mc);
		}

		// try-with-resources closes the stream on every path. A missing resource yields a null
		// stream, which becomes an IOException that the caller turns into a 404.
		try (InputStream inputStream = inContext.getResourceAsStream(normalizedPath)) {
			if (inputStream == null) {
				throw new IOException(String.format("Web resource %s not found", inWebResourceName));
			}
			String contents = IOUtils.toString(inputStream);

			return contents.getBytes();
		}
	}

	/**
	 * Always looks up the JAVASCRIPT type. The content type is set only when contents were found;
	 * otherwise the status is set to 404 and nothing is written.
	 */
	public static void loadWebResourceFromFileSystem(HttpServletResponse inResponse, String inId, UserContext inUserContext, ServletContext inServletContext) {
		try {
			OutputStream out = inResponse.getOutputStream();
			try {

				IWebResource webResource = ExtensionUtils.findWebResource(inUserContext, WebResourceTypeEnum.JAVASCRIPT, inId);
				if (webResource == null && LOGGER.isDebugEnabled()) {
					LOGGER.debug(String.format("Couldn't find Web resource %s in the database. Trying to find it in the file system", inId));
				}
				byte[] webResourceContents = webResource != null ? webResource.getContents()
						: findWebResourceFromFileSystem(inServletContext, WebResourceTypeEnum.JAVASCRIPT, inId);

				inResponse.setContentType("application/javascript");
				out.write(webResourceContents);
			} catch (IOException | BizViolation inBizViolation) {
				LOGGER.error("Cannot find webResource: " + inBizViolation.getLocalizedMessage() + ", web resource: " + inId, inBizViolation);
				inResponse.setStatus(HttpServletResponse.SC_NOT_FOUND);
			} finally {
				// The stream is closed in the finally block whether or not writing succeeded. An
				// IOException from getOutputStream or close is only logged by the outer catch.
				if (out != null) {
					out.close();
				}
			}
		} catch (IOException inE) {
			LOGGER.error("Error getting web resource form File", inE);
		}
	}

	/**
	 * Expects the collector to hold at least one SEVERE message, since get(0) fails on an empty
	 * list. The first such message is returned as is when it is already a BizViolation; otherwise
	 * it is wrapped in one.
	 */
	private static BizViolation getFirstViolation(MessageCollector inMc) {
		UserMessage userMessage = inMc.getMessages(MessageLevel.SEVERE).get(0);
		if (userMessage instanceof BizViolation) {
			return (BizViolation) userMessage;
		}
		return BizViolation.create(userMessage);
	}

	private static final Logger LOGGER = Logger.getLogger(HttpUtils.class);
}
