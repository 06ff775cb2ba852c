package com.talbero.extension;

import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionAdminBizFacade;
import com.talbero.extension.business.ExtensionInjection;
import com.talbero.extension.business.WebResource;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.load.IExtensionSystemLoader;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.ExtensionConfig;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.test.TestFileUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

public class ExtensionTestUtils {

	/**
	 * Looked up once, when the class is first initialised, so the portal application context must
	 * already be running before any method here is called. If the lookup fails, class
	 * initialisation fails and every later use of this class fails with it.
	 */
	private static final IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>
			EXTENSION_SERVICE = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>)
			PortalApplicationContext.getBean("extensionService");

	/**
	 * Static helpers only; this class is never instantiated.
	 */
	private ExtensionTestUtils() {
	}

	/**
	 * Retrieves the file contents of a groovy extension file as a String
	 * @param inFileName the name of the groovy file relative to the test groovy extensions root directory,
	 *                   without the ".groovy" suffix (e.g. "framework/IntegrationTest") .
	 * @return the file contents as a String
	 */
	public static String getGroovyContentsAsString(String inFileName) {
		// The path is relative to the test groovy folder and has no suffix;
		// "framework/IntegrationTest" reads
		// "test/extension/groovy/framework/IntegrationTest.groovy".
		return TestFileUtils.getFileContentsAsString("test/extension/groovy/" + inFileName + ".groovy");
	}

	public static void enableExtension(final UserContext inContext, final String inName, final boolean inFlag) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// An extension that cannot be found at the context's scope leaves nothing changed
				// and raises no error.
				Extension extension = Extension.findExtension(inName, inContext.getScopeCoordinate());
				if (extension != null) {
					extension.setExtEnabled(inFlag);
					// The service is told about the change inside the same transaction as the flag
					// update.
					EXTENSION_SERVICE.updateExtension(extension.getUniqueKey(), "Extension");
				}
			}
		};

		MessageCollector postMessageCollector = persistenceTemplate.invoke(callback);
		// Failures inside the callback come back in the message collector rather than as
		// exceptions. They are rethrown here so the calling test stops.
		if (postMessageCollector.hasError()) {
			throw BizFailure.create("enableExtension failed with " + postMessageCollector);
		}
	}

	public static void enableExtensionTrigger(final UserContext inContext, final Serializable inExtensionTriggerGkey, final boolean inFlag) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// The trigger is looked up by gkey with no null check before it is used.
				ExtensionInjection trigger = getHibernateApi().load(ExtensionInjection.class, inExtensionTriggerGkey);
				trigger.setExtinjEnabled(inFlag);
				EXTENSION_SERVICE.updateExtension(trigger.getUniqueKey(), "ExtensionInjection");
			}
		};

		MessageCollector postMessageCollector = persistenceTemplate.invoke(callback);
		if (postMessageCollector.hasError()) {
			throw BizFailure.create("enableExtensionTrigger failed with " + postMessageCollector);
		}
	}



	public static Serializable createOrUpdateExtensionTrigger(final UserContext inContext, final String inExtName, final String inBody,
															  final String inEntityName, final ScopeCoordinates inExtensionCoordinates,
															  final ScopeCoordinates inTriggerCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// The extension must exist before the injection can reference it. The injection is
				// always left enabled, even when it already existed and had been disabled.
				Extension extension = Extension.createOrUpdateAtHighLevel(inExtName, ExtensionLanguageEnum.GROOVY, FrameworkExtensionTypes.ENTITY_LIFECYCLE_INTERCEPTION.getTypeId(),
						inBody.getBytes(), inExtensionCoordinates);
				ExtensionInjection injection = ExtensionInjection.createOrUpdate(inEntityName, extension, inTriggerCoordinates);
				// The gkey is set as the callback result here and read back after the transaction
				// in the return below.
				setResult(injection.getExtinjGkey());
				injection.setExtinjEnabled(true);
				EXTENSION_SERVICE.updateExtension(injection.getExtinjGkey(), "ExtensionInjection");
			}
		};

		MessageCollector postMessageCollector = persistenceTemplate.invoke(callback);
		if (postMessageCollector.hasError()) {
			throw BizFailure.create("createOrUpdateExtensionTrigger failed with " + postMessageCollector);
		}
		return (Serializable) callback.getResult();
	}

	/**
	 * Creates a new extension with the specified name and contents if it does not exist.
	 * If such an extension exists it updates the contents of that extension.
	 *
	 * @param inContext             the context to run under
	 * @param inExtName             the extension name
	 * @param inBody                the contents of the new/updated extension
	 * @param inExtensionCoordinates the coordinates of the new/updated extension
	 * @return the message collector
	 */
	public static MessageCollector createOrUpdateExtension(UserContext inContext, String inExtName, String inBody,
														   ScopeCoordinates inExtensionCoordinates) {
		// Defaults to an entity lifecycle interception extension written in Groovy.
		return createOrUpdateExtension(inContext, FrameworkExtensionTypes.ENTITY_LIFECYCLE_INTERCEPTION.getTypeId(),
				ExtensionLanguageEnum.GROOVY, inExtName, inBody, inExtensionCoordinates);
	}

	/**
	 * Creates a new extension at specific coordinates with the specified name and contents if it does not exist.
	 * This method should be used with care i.e only when test requires to
	 * create an extension at the specified scope
	 * If such an extension exists it updates the contents of that extension.
	 *
	 * @param inContext             the context to run under
	 * @param inExtName             the extension name
	 * @param inBody                the contents of the new/updated extension
	 * @param inExtensionCoordinates the coordinates of the new/updated extension
	 * @return the message collector
	 */
	public static MessageCollector createOrUpdateExtensionAtGivenScope(UserContext inContext, String inExtName, String inBody,
																	   ScopeCoordinates inExtensionCoordinates) {
		// Same defaults as above, but created through the given-scope factory rather than the
		// high-level one.
		return createOrUpdateExtensionAtGivenScope(inContext, FrameworkExtensionTypes.ENTITY_LIFECYCLE_INTERCEPTION.getTypeId(),
				ExtensionLanguageEnum.GROOVY, inExtName, inBody, inExtensionCoordinates);

	}

	public static MessageCollector createOrUpdateExtension(final UserContext inContext, final String inExtensionType,
														   final ExtensionLanguageEnum inLangType, final String inExtName,
														   final String inBody, final ScopeCoordinates inExtensionCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Extension extension = Extension.createOrUpdateAtHighLevel(inExtName, inLangType, inExtensionType, inBody.getBytes(), inExtensionCoordinates);
				EXTENSION_SERVICE.updateExtension(extension.getUniqueKey(), "Extension");
			}
		});
		// Errors are returned to the caller, not thrown.
		return mc;
	}

	public static MessageCollector createOrUpdateWebResource(final UserContext inContext,
															 final WebResourceTypeEnum inWebResourceType, final String inWebResourceName,
															 final String inBody, final ScopeCoordinates inWebResourceCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				WebResource.createOrUpdateAtHighLevel(inWebResourceName, inWebResourceType, inBody.getBytes(), inWebResourceCoordinates);
			}
		});
		return mc;
	}

	public static MessageCollector createOrUpdateExtensionAtGivenScope(UserContext inContext, String inExtensionType,
	                                                                   ExtensionLanguageEnum inLangType, String inExtName,
	                                                                   String inBody, ScopeCoordinates inExtensionCoordinates) {

		// Only the collector is returned; the key carried in the Result is dropped.
		Result result = createOrUpdateExtensionAtGivenScopeAndReturnResult(inContext, inExtensionType, inLangType, inExtName, inBody,
				inExtensionCoordinates);

		return result.getMessageCollector();
	}

	public static MessageCollector deleteExtension(UserContext inContext, String inExtName,
																  ScopeCoordinates inCoordinates) {
		return deleteExtension(inContext, inExtName, inCoordinates, false);
	}

	public static MessageCollector deleteExtension(UserContext inContext, final String inExtName,
												   final ScopeCoordinates inCoordinates,
												   boolean inShouldDeleteSystemSeededExtensions) {
		final HibernateApi hibernateApi = HibernateApi.getInstance();
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				Extension ext = Extension.findExtension(inExtName, inCoordinates);
				// A missing extension is silently ignored. A system-seeded extension is kept
				// unless the caller explicitly asks to delete those too.
				if (ext != null && (inShouldDeleteSystemSeededExtensions || !ext.isSystemSeeded())) {
					hibernateApi.delete(ext);
					// The delete is flushed to the database before the extension service is told
					// to drop the extension.
					hibernateApi.flush();

					// The key and name are read from the in-memory object after its row has been
					// deleted.
					Serializable extensionKey = ext.getUniqueKey();
					EXTENSION_SERVICE.removeExtension(extensionKey, ext.getExtensionName());
				}
			}
		});

		return mc;
	}

	public static MessageCollector deleteAllExtensionsOfType(IExtensionTypeId inExtensionType) {
		// Runs under the system user context, because a null context is passed on.
		return deleteAllExtensionsOfType(null, inExtensionType.getTypeId());
	}

	/**
	 * Deletes extensions of the given type. Note that it performs a mass delete using a domain query and bypasses
	 * Extension entity business logic to avoid side effects (e.g cleanup of related entities and notifying
	 * other components of the system).
	 * Use this method with care only in situations where side effects must be avoided (e.g when the test has no control
	 * over the other extensions of the same type as the ones being deleted).
	 *
	 * @param inContext optional context to run under
	 * @param inExtensionType the type of the extensions to delete
	 * @return the message collector
	 */
	public static MessageCollector deleteAllExtensionsOfType(@Nullable UserContext inContext, final String inExtensionType) {
		// A null context falls back to the system user context.
		if (inContext == null) {
			inContext = UserContextUtils.getSystemUserContext();
		}

		final HibernateApi hibernateApi = HibernateApi.getInstance();
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("Extension")
						.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType));
				// This is a single bulk delete by query. No triggers are touched, and no call is
				// made to the extension service.
				hibernateApi.deleteByDomainQuery(dq);
			}
		});

		return mc;
	}

	public static MessageCollector deleteExtensionAndItsTriggers(UserContext inContext, final String inExtName,
														   final ScopeCoordinates inCoordinates) {
		final HibernateApi hibernateApi = HibernateApi.getInstance();
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				// A missing extension makes this a no-op. System-seeded extensions are not
				// excluded here, and the extension service is not notified.
				Extension ext = Extension.findExtension(inExtName, inCoordinates);
				if (ext != null) {

					DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
					dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_EXTENSION, ext.getExtGkey()));
					List<ExtensionInjection> triggers = hibernateApi.findEntitiesByDomainQuery(dq);
					for (ExtensionInjection trigger : triggers) {
						hibernateApi.delete(trigger);
					}

					// Flush the trigger deletes before deleting the extension they reference.
					if (!triggers.isEmpty()) {
						// Nothing is pending when there were no triggers, so the extra flush is
						// skipped.
						hibernateApi.flush();
					}

					hibernateApi.delete(ext);
					hibernateApi.flush();
				}
			}
		});

		return mc;
	}

	public static MessageCollector deleteExtensionsAndTheirTriggers(UserContext inContext, final String inExtName) {
		final HibernateApi hibernateApi = HibernateApi.getInstance();
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				// Matches by name only, so extensions with this name at every scope are removed. A
				// null result is treated the same as an empty list.
				List<Extension> exts = Extension.findExtensions(inExtName);

				if (exts != null) {
					for (Extension ext : exts) {
						DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection");
						dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_EXTENSION, ext.getExtGkey()));
						List<ExtensionInjection> triggers = hibernateApi.findEntitiesByDomainQuery(dq);
						for (ExtensionInjection trigger : triggers) {
							hibernateApi.delete(trigger);
						}

						// Flush the trigger deletes before deleting the extension they reference.
						if (!triggers.isEmpty()) {
							hibernateApi.flush();
						}

						hibernateApi.delete(ext);
						// Each extension is flushed on its own before the next one is processed.
						hibernateApi.flush();
					}
				}
			}
		});
		return mc;
	}

	public static int executeQueryAndReturnCount(final DomainQuery inDq) {
		// The array is a mutable holder because the anonymous callback can only capture
		// effectively final locals.
		final int[] result = new int[1];
		// Runs as the system user, whatever context the calling test holds.
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				result[0] = HibernateApi.getInstance().findCountByDomainQuery(inDq);
			}
		});
		if (mc.hasError()) {
			// The message reports only the query, not the collected errors.
			throw BizFailure.create("Error executing query: " + inDq.toString());
		}
		return result[0];
	}

	public static int getScopedEntityCount(final String inEntityName, final MetafieldId inScopeLevelFieldId,
																 final MetafieldId inScopeGkeyFieldId, final ScopeCoordinates inCoordinates) {
		final int[] result = new int[1];
		final DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// For extensions, system-seeded rows are left out, so the count reflects only
				// extensions created outside seeding.
				if (inEntityName.equals("Extension")) {
					dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, Boolean.FALSE));
				}

				int scopeLevel = inCoordinates.getMostSpecificScopeLevel();
				// Only rows at exactly the coordinates' most specific level are counted, not those
				// at broader or narrower levels.
				dq.addDqPredicate(PredicateFactory.eq(inScopeLevelFieldId, scopeLevel));
				// At global scope there is no scope gkey to match, so only the level is filtered.
				if (!inCoordinates.isScopeGlobal()) {
					dq.addDqPredicate(PredicateFactory.eq(inScopeGkeyFieldId, inCoordinates.getScopeLevelCoord(scopeLevel)));
				}

				result[0] = HibernateApi.getInstance().findCountByDomainQuery(dq);
			}
		});
		if (mc.hasError()) {
			throw BizFailure.create("Error executing query: " + dq.toString());
		}
		return result[0];
	}

	public static List<Extension> getViewableScopedExtensionsForType(UserContext inUserContext, final String inExtensionType) {
		final Object[] result = new Object[1];
		DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "Extension", ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY);
		dq.addDqPredicate(PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType)));
		// The scope filter built from inUserContext above is kept as the only scope restriction.
		// The query itself then runs under the system user context.
		dq.setScopingEnabled(false);
		final DomainQuery scopedQuery = dq;

		// The query already carries inUserContext's viewable scope; only its execution uses the
		// system user context.
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(UserContextUtils.getSystemUserContext());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				result[0] = HibernateApi.getInstance().findEntitiesByDomainQuery(scopedQuery);
			}
		});
		if (mc.hasError()) {
			throw BizFailure.create("Error executing query: " + scopedQuery.toString());
		}
		// Unchecked cast; the holder receives whatever list the query returned.
		return (List<Extension>) result[0];
	}

	public static List<Extension> getCRUDScopedExtensionsForType(UserContext inUserContext, final String inExtensionType) {
		// CRUD visibility is decided by Extension, not by the broadest viewable scope query used
		// above.
		return Extension.getScopedExtensionsForType(inUserContext, inExtensionType);
	}

	/**
	 * Resets the config setting that determines whether extension triggers are enabled or not.
	 *
	 * @param inDisabled set true to disable running extension triggers, false to clear the setting.
	 */
	public static void enableExtensionSetting(boolean inDisabled) {
		ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
		// true is stored at global level. false removes the setting instead of storing false.
		if (inDisabled) {
			configProvider.persistConfigSetting(ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS,
					inDisabled, ScopeCoordinates.GLOBAL_LEVEL, null);
		} else {
			// Clear any config setting at global level
			configProvider.clearConfigSetting(UserContextUtils.getSystemUserContext(), ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS);
		}
	}

	/**
	 * Resets the config setting that determines whether extension caching is enabled or not.
	 *
	 * @param inDisabled set true to persist true for the extension caching setting at global level, false to clear the setting.
	 */
	public static void enableExtensionCachingSetting(boolean inDisabled) {
		ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
		// true is stored at global level. false removes the setting instead of storing false.
		if (inDisabled) {
			configProvider.persistConfigSetting(FrameworkConfig.ENABLE_EXTENSION_CACHING, inDisabled,
					ScopeCoordinates.GLOBAL_LEVEL, null);
		} else {
			// Clear any config setting at global level
			configProvider.clearConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.ENABLE_EXTENSION_CACHING);
		}
	}

	public static void findAndValidateExtension(String inExtensionName, ScopeCoordinates inCoordinates) {
		Extension ext = Extension.findExtension(inExtensionName, inCoordinates);
		Assert.assertNotNull("extension with name " + inExtensionName, ext);
		MessageCollector mc = TransactionParms.getBoundParms().getMessageCollector();
		// Validation writes into the message collector bound to the current transaction
		// parameters. That collector must therefore exist, and the assertion below fails on any
		// error, including ones recorded before this call.
		ExtensionAdminBizFacade.validateExtensions(mc, Collections.singletonList(ext));
		Assert.assertFalse(mc.hasError());

	}

	/**
	 * Creates a library extension from a file located in the groovy integration test folder {@code <project root>/test/extension/groovy/}
	 *
	 * @param inUserContext             the context to run under
	 * @param inExtFilePath             the file path (relative to the groovy folder) of the groovy extension which will be loaded and used as
	 *                                  the extension contents (e.g. {@code "framework/util/ScriptParameterUtils.groovy"}
	 * @param inExtensionScopeCoordinates the coordinates of the new/updated extension
	 */
	public static void createLibraryGroovyExtension(UserContext inUserContext, String inExtFilePath,
													ScopeCoordinates inExtensionScopeCoordinates) {
		// The name runs from just after the last '/' to the first '.' anywhere in the path, e.g.
		// "framework/util/ScriptParameterUtils.groovy" gives "ScriptParameterUtils". The path must
		// contain a '.', and no '.' may come before the last '/', or substring throws.
		String className = inExtFilePath.substring(inExtFilePath.lastIndexOf('/') + 1, inExtFilePath.indexOf('.'));
		String groovy = TestFileUtils.getFileContentsAsString(inExtFilePath);
		createOrUpdateExtension(inUserContext, FrameworkExtensionTypes.LIBRARY.getTypeId(), ExtensionLanguageEnum.GROOVY,
				className, groovy, inExtensionScopeCoordinates);
	}

	/**
	 * Creates a Javascript or CSS web resource from a file located in the groovy integration test folder {@code <project root>/test/extension/groovy/}
	 *
	 * @param inUserContext             the context to run under
	 * @param inWebResourceFilePath     the file path (relative to the groovy folder) of the webresource which will be loaded and used as
	 *                                  the webresource contents (e.g. {@code "framework/util/WebResource.js"}
	 * @param inWebResourceScopeCoordinates the coordinates of the new/updated webresource
	 */
	public static void createWebResource(@NotNull UserContext inUserContext, @NotNull String inWebResourceFilePath,
	                                     @NotNull ScopeCoordinates inWebResourceScopeCoordinates) {
		// Same name rule as for library extensions, e.g. "framework/util/WebResource.js" gives the
		// name "WebResource". The file extension, by contrast, is taken after the last '.', so
		// here it is "js".
		String className = inWebResourceFilePath.substring(inWebResourceFilePath.lastIndexOf('/') + 1, inWebResourceFilePath.indexOf('.'));
		String fileExtension = inWebResourceFilePath.substring(inWebResourceFilePath.lastIndexOf('.') + 1);

		boolean javaScriptType = "js".equalsIgnoreCase(fileExtension);
		// Both checks ignore case, so "JS" or "Js" also select JavaScript.
		boolean cssType = WebResourceTypeEnum.CSS.getName().equalsIgnoreCase(fileExtension);

		// Any file extension other than js or the CSS type's name fails the test here, before the
		// file is read.
		junit.framework.Assert.assertTrue(String.format("File extension %s is not currently supported type for web resources", fileExtension), javaScriptType || cssType);

		String webResourceContent = TestFileUtils.getFileContentsAsString(inWebResourceFilePath);
		createOrUpdateWebResource(inUserContext, javaScriptType ? WebResourceTypeEnum.JAVASCRIPT : WebResourceTypeEnum.CSS,
				className, webResourceContent, inWebResourceScopeCoordinates);
	}

	/**
	 * Creates a new extension (relative path to the groovy directory {/project root/test/extension/groovy/} with the specified name and contents if it does not exist.
	 * If such an extension exists it updates the contents of that extension.
	 *
	 * @param inType  the type id of the extension
	 * @param inExtFilePath file path of the extension contents
	 * @param inExtName the extension name
	 */
	public static void createOrUpdateExtension(IExtensionTypeId inType, String inExtFilePath, String inExtName) {
		// Always creates the extension at global scope as the system user. The file name is given
		// without ".groovy".
		UserContext userContext = UserContextUtils.getSystemUserContext();
		String groovy = getGroovyContentsAsString(inExtFilePath);
		MessageCollector mc = createOrUpdateExtension(userContext, inType.getTypeId(), ExtensionLanguageEnum.GROOVY,
				inExtName, groovy, ScopeCoordinates.GLOBAL_SCOPE);
		if (mc.hasError()) {
			// Unlike the collector-returning overloads, this one throws on any error.
			throw BizFailure.create("Error creating extension  " + inExtName + "due to: " + mc);
		}
	}
	/**
	 * Creates a entity lifecycle interception extension from a file located in the groovy integration test folder {@code <project root>/test/extension/groovy/}
	 *
	 * @param inUserContext             the context to run under
	 * @param inExtFilePath             the file path (relative to the groovy folder) of the groovy extension which will be loaded and used as
	 *                                  the extension contents (e.g. {@code "framework/framework1536/LifecycleFiredByCalledExtension.groovy"}
	 * @param inExtensionScopeCoordinates the coordinates of the new/updated extension
	 */
	public static void createEntityLCInterceptionGroovyExtension(UserContext inUserContext, String inExtFilePath,
																 ScopeCoordinates inExtensionScopeCoordinates) {
		// Same name rule as above; the derived name becomes the extension name, and the type is
		// always entity lifecycle interception in Groovy.
		String className = inExtFilePath.substring(inExtFilePath.lastIndexOf('/') + 1, inExtFilePath.indexOf('.'));
		String groovy = TestFileUtils.getFileContentsAsString(inExtFilePath);
		createOrUpdateExtension(inUserContext, className, groovy, inExtensionScopeCoordinates);
	}

	/**
	 * Creates a entity lifecycle interception extension from a file located in the groovy integration test folder {@code <project root>/test/extension/groovy/}
	 * at the specified coordinates
	 *
	 * @param inUserContext             the context to run under
	 * @param inExtFilePath             the file path (relative to the groovy folder) of the groovy extension which will be loaded and used as
	 *                                  the extension contents (e.g. {@code "framework/framework1536/LifecycleFiredByCalledExtension.groovy"}
	 * @param inExtensionScopeCoordinates the coordinates of the new/updated extension
	 */
	public static Serializable createEntityLCInterceptionGroovyExtensionAtGivenScope(UserContext inUserContext, String inExtFilePath,
																 	ScopeCoordinates inExtensionScopeCoordinates) {
		// Same name rule as above. Unlike the method before it, this one throws on error and
		// returns the key carried in the Result.
		String className = inExtFilePath.substring(inExtFilePath.lastIndexOf('/') + 1, inExtFilePath.indexOf('.'));
		String groovy = TestFileUtils.getFileContentsAsString(inExtFilePath);
		Result result = createOrUpdateExtensionAtGivenScopeAndReturnResult(inUserContext, className, groovy, inExtensionScopeCoordinates);
		MessageCollector messageCollector = result.getMessageCollector();
		if (messageCollector.hasError()) {
			throw BizFailure.create("Error creating entity lifecycle extensions due to: " + messageCollector);
		}
		return result.getExtensionGKey();
	}


	/**
	 * Reloads all system extensions using the system user context. This method must only be called within tests.
	 */
	public static void reloadSystemExtensions() {
		// A fresh collector is used, so errors from earlier work do not make this reload fail.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		IExtensionSystemLoader extensionSystemLoader = ExtensionBeanUtils.getExtensionSystemLoader();
		extensionSystemLoader.loadAllSystemExtensions(UserContextUtils.getSystemUserContext(), mc);

		if (mc.hasError()) {
			throw BizFailure.create("Error reloading system extensions due to: " + mc);
		}
	}

	public static void deleteExtension(String inExtName) {
		// Removes every extension with this name, at all scopes, together with its triggers.
		// Errors are not checked.
		deleteExtensionsAndTheirTriggers(UserContextUtils.getSystemUserContext(), inExtName);
	}

	public static Extension createOrUpdateExtensionAndReturnGkey(UserContext inContext, final String inExtensionType,
															  final ExtensionLanguageEnum inLangType, final String inExtName,
															  final String inBody, final ScopeCoordinates inExtensionCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Extension extension = Extension.createOrUpdateAtHighLevel(inExtName, inLangType, inExtensionType, inBody.getBytes(), inExtensionCoordinates);
				EXTENSION_SERVICE.updateExtension(extension.getUniqueKey(), "Extension");
				// The entity itself is returned, not its gkey.
				setResult(extension);
			}
		};

		MessageCollector mc = persistenceTemplate.invoke(callback);
		if (mc.hasError()) {
			throw BizFailure.create("createOrUpdateExtensionTrigger failed with " + mc);
		}

		return (Extension) callback.getResult();

	}

	public static Extension createOrUpdateExtensionAtGivenScopeAndReturnExtension(UserContext inContext, final String inExtensionType,
																			final ExtensionLanguageEnum inLangType, final String inExtName,
																			final String inBody, final ScopeCoordinates inExtensionCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Uses the given-scope factory. Errors are thrown, not returned.
				Extension extension = Extension.createOrUpdateAtGivenScope(inExtName, inLangType, inExtensionType, inBody.getBytes(), inExtensionCoordinates);
				EXTENSION_SERVICE.updateExtension(extension.getUniqueKey(), "Extension");
				setResult(extension);
			}
		};

		MessageCollector mc = persistenceTemplate.invoke(callback);
		if (mc.hasError()) {
			throw BizFailure.create("createOrUpdateExtensionTrigger failed with " + mc);
		}

		return (Extension) callback.getResult();
	}

	/**
	 * Creates or updates an extension at the given scope and also creates a trigger at the user context's scope,
	 * or at its parent's scope when the user context is at scope level 4.
	 * The source groovy file must be located in the groovy integration test folder {@code <project root>/test/extension/groovy/}
	 *
	 * @param inUserContext             the context to run under
	 * @param inExtName                 the name of the extension used for groovy class name
	 * @param inEntityName				the entity name to be associated with the extension trigger
	 * @param inExtensionScopeCoordinates the scope coordinates of the extension
	 * @param inGroovyFileName          the file name (relative to the groovy folder) of the extension contents
	 */
	public static void createGroovyExtensionAndTrigger(final UserContext inUserContext, final String inExtName,
													   final String inEntityName, final ScopeCoordinates inExtensionScopeCoordinates, final String inGroovyFileName) {
		final ScopeCoordinates coords;
		ScopeCoordinates scoords = inUserContext.getScopeCoordinate();
		// Triggers are never placed at scope level 4. A level 4 user context puts the trigger one
		// level up, at its parent; any other level uses the context's own coordinates.
		if (scoords.getMostSpecificScopeLevel() == ScopeCoordinates.SCOPE_LEVEL_4) {
			coords = scoords.getParentCoordinate();
		} else {
			coords = scoords;
		}
		// Only the folder prefix is added here. The file name must include its own suffix, unlike
		// getGroovyContentsAsString, which appends ".groovy".
		final String groovy = TestFileUtils.getFileContentsAsString("test/extension/groovy/" + inGroovyFileName);
		createOrUpdateExtensionTrigger(inUserContext, inExtName, groovy, inEntityName, inExtensionScopeCoordinates, coords);

	}

	public static int getGlobalExtensionCount() {
		return getScopedEntityCount("Extension", ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY, ScopeCoordinates.GLOBAL_SCOPE);
	}

	public static int getGlobalExtensionTriggerCount() {
		return getScopedEntityCount("ExtensionInjection", ExtensionField.EXTINJ_SCOPE_LEVEL, ExtensionField.EXTINJ_SCOPE_GKEY, ScopeCoordinates.GLOBAL_SCOPE);
	}

	/**
	 * Use this method with care in tests where both the before and after conditions are checked for the same extension.
	 */
	public static void deleteAllExtensionsOfName(String inExtName) {
		MessageCollector mc = deleteExtensionsAndTheirTriggers(UserContextUtils.getSystemUserContext(), inExtName);
		// Fails the calling test if any deletion reported an error.
		junit.framework.Assert.assertFalse("Some errors deleting extensions...", mc.hasError());
	}

	/**
	 * Clears the extensions cache using the system user context, if one is available.
	 */
	public static void clearExtensionsCache() {
		UserContext userContext = UserContextUtils.getSystemUserContext();
		// Without a system user context there is nothing to clear under, so the call does nothing.
		if (userContext != null) {
			ExtensionTestUtils.EXTENSION_SERVICE.clearExtensionsCache(userContext);
		}
	}

	private static Result createOrUpdateExtensionAtGivenScopeAndReturnResult(UserContext inContext, final String inExtensionType,
																			 final ExtensionLanguageEnum inLangType, final String inExtName,
																			 final String inBody, final ScopeCoordinates inExtensionCoordinates) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Extension extension = Extension.createOrUpdateAtGivenScope(inExtName, inLangType, inExtensionType, inBody.getBytes(), inExtensionCoordinates);
				EXTENSION_SERVICE.updateExtension(extension.getUniqueKey(), "Extension");
				setResult(extension.getUniqueKey());
			}
		};

		MessageCollector collector = persistenceTemplate.invoke(callback);
		// The value stored is the extension's unique key, cast to Long. The caller exposes it as
		// the extension gkey.
		return new Result(collector, (Long)callback.getResult());
	}

	private static Result createOrUpdateExtensionAtGivenScopeAndReturnResult(UserContext inContext, String inExtName,
																			 String inBody, ScopeCoordinates inExtensionCoordinates) {
		return createOrUpdateExtensionAtGivenScopeAndReturnResult(inContext, FrameworkExtensionTypes.ENTITY_LIFECYCLE_INTERCEPTION.getTypeId(),
				ExtensionLanguageEnum.GROOVY, inExtName, inBody, inExtensionCoordinates);
	}

	/**
	 * Pairs a transaction's message collector with the key that transaction stored, so callers can
	 * check errors and still get the key.
	 */
	private static class Result {
		private final MessageCollector _messageCollector;
		private final Long _extensionGKey;
		private Result(MessageCollector inMessageCollector, Long inExtensionGKey) {
			_messageCollector = inMessageCollector;
			_extensionGKey = inExtensionGKey;
		}

		private MessageCollector getMessageCollector() {
			return _messageCollector;
		}

		private Long getExtensionGKey() {
			return _extensionGKey;
		}
	}
}
