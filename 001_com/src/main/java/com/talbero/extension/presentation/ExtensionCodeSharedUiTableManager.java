/*
 * Supplies the rows for the shared extension table. The admin facade builds the query, limited to
 * the broadest scope the user can view, and the rows come from the extensions visible at a broader
 * scope. Each row is then filled with synthesized signing fields, and its dependency key is
 * swapped for the name of the extension it points to. The no-argument constructor takes the
 * facade, user context and message collectors from framework statics. The other constructor
 * accepts them as parameters. The suppliers are called on each use, so every query and load gets
 * the current user context and a new collector.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.ulc.server.application.command.ShowExtensionDeleteCommand;
import com.talbero.framework.ExtensionBizMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.ExtensionGuiMetafield;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class ExtensionCodeSharedUiTableManager extends BaseExtensionSharedUiTableManager {

	/**
	 * Shared by query building and row loading, so both ask the same facade.
	 */
	private final IExtensionAdminBizFacade _extensionAdminBizFacade;
	private final Supplier<UserContext> _userContextSupplier;
	/**
	 * A supplier rather than one collector, so messages from one call never carry over into the
	 * next.
	 */
	private final Supplier<MessageCollector> _messageCollectorSupplier;

	/**
	 * class constructor for SharedUITableManager
	 */
	public ExtensionCodeSharedUiTableManager() {
		super();
		_extensionAdminBizFacade = ExtensionBeanUtils.getExtensionAdminBizFacade();
		_userContextSupplier = FrameworkPresentationUtils::getUserContext;
		_messageCollectorSupplier = MessageCollectorFactory::createMessageCollector;
	}

	/**
	 * Takes every collaborator as a parameter, which lets them be replaced in place of the
	 * framework statics.
	 */
	public ExtensionCodeSharedUiTableManager(IExtensionAdminBizFacade inExtensionAdminBizFacade,
									  Supplier<UserContext> inUserContextSupplier,
									  RequestContext inRequestContext, IPresentationHelper inPresentationHelper,
									  Supplier<MessageCollector> inMessageCollectorSupplier){
		super(inRequestContext, inPresentationHelper);
		_extensionAdminBizFacade = inExtensionAdminBizFacade;
		_userContextSupplier = inUserContextSupplier;
		_messageCollectorSupplier = inMessageCollectorSupplier;
	}

	@Override
	public DomainQuery createQuery() {
		final MessageCollector collector = _messageCollectorSupplier.get();
		final DomainQuery dq = _extensionAdminBizFacade.getExtensionQueryForBroadestViewableScope(_userContextSupplier.get(), collector);
		// Any error in the collector aborts query creation with an exception, so a query is
		// returned only when no error was collected.
		if (collector.hasError()) {
			throw new MessageCollectorWrapperException(collector);
		}
		return dq;
	}

	@Override
	public Function<DomainQuery, List<ValueHolder>> customRowDataProvider() {
		return new Function<DomainQuery, List<ValueHolder>>() {
			@Override
			public List<ValueHolder> apply(@NotNull DomainQuery inDomainQuery) {
				// The collector passed here is not checked afterwards, so messages collected
				// during this load are not acted on.
				List<ValueHolder> extensions = _extensionAdminBizFacade.getAllExtensionsWithBroaderScope(_userContextSupplier.get(), _messageCollectorSupplier.get(), inDomainQuery);
				// set up map of extensionGkeys to names for quick lookup on the dependency field
				Map<Serializable, String> extensionDependencyLookup = new HashMap<>();
				// One synthesizer is reused for every row and every synthesized field.
				ExtensionSigningSynthesizer extensionSynthesizer = new ExtensionSigningSynthesizer();
				for (ValueHolder extension : extensions) {
					// The gkey-to-name map is filled from all rows before any dependency is
					// rewritten, so a dependency on a row later in the list still resolves.
					extensionDependencyLookup.put(extension.getEntityPrimaryKey(), (String) extension.getFieldValue(ExtensionGuiMetafield.EXT_NAME));
					// add the GUI synthesized fields to each VO
					ValueObject extensionVo = (ValueObject) extension;
					// Each synthesized value is worked out from the row's own fields, with a new
					// empty field list on every call.
					extensionVo.setFieldValue(ExtensionBizMetafield.EXT_EXTERNAL_REVISION, extensionSynthesizer.synthesizeFieldValue(ExtensionBizMetafield.EXT_EXTERNAL_REVISION, new MetafieldIdList(), extension));
					extensionVo.setFieldValue(ExtensionBizMetafield.EXT_SIGNATURE, extensionSynthesizer.synthesizeFieldValue(ExtensionBizMetafield.EXT_SIGNATURE, new MetafieldIdList(), extension));
					extensionVo.setFieldValue(ExtensionBizMetafield.EXT_SIGNATURE_SUMMARY, extensionSynthesizer.synthesizeFieldValue(ExtensionBizMetafield.EXT_SIGNATURE_SUMMARY, new MetafieldIdList(), extension));
					extensionVo.setFieldValue(ExtensionBizMetafield.EXT_VERIFIED, extensionSynthesizer.synthesizeFieldValue(ExtensionBizMetafield.EXT_VERIFIED, new MetafieldIdList(), extension));
				}
				// replace the extensionsGkeys by names in the dependency field
				for (ValueHolder extension : extensions) {
					// This loop runs after the first loop has filled the map. For example, if row
					// A holds dependency gkey 42 and row B has gkey 42 and name "B", then A's
					// dependency field becomes "B".
					Serializable extensionGKey = (Serializable) extension.getFieldValue(ExtensionGuiMetafield.EXT_DEPENDENCY);
					if (extensionGKey != null) {
						// A dependency whose gkey is not among the loaded rows maps to null, so
						// its field is set to null.
						String extensionName = extensionDependencyLookup.get(extensionGKey);
						((ValueObject) extension).setFieldValue(ExtensionGuiMetafield.EXT_DEPENDENCY, extensionName);
					}
				}
				return extensions;
			}
		};
	}

	@Override
	protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
		// Deleting from the table opens the extension-specific delete command for the given form
		// id. The argument map is not used.
		return new ShowExtensionDeleteCommand(inFormId);
	}

}
