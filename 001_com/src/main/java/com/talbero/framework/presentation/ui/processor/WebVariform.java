/*
 * Holds the state of one variform resolved for a web request and picks a type-specific delegate
 * for it. Callers create a concrete subclass and call initialize. That method gets the
 * presentation helper bean and the form provider from the request context, and resolves the
 * variform's type and definition by id. It then takes the entity name and field list from the
 * definition. Last, it builds a WebForm for FORM types or a WebTable for TABLE types. Before
 * initialize runs, the getters return the null or false field defaults. Subclasses produce the
 * JSON definition and values.
 */
package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebVariform is a remote entitled variform object. This is the base class that will have its concrete implementation.
 */
public abstract class WebVariform {

	private static final Logger LOGGER = Logger.getLogger(WebVariform.class);

	protected String _variformId = null;
	protected String _entityName = null;
	protected VariformTypeEnum _variformType = null;

	protected Variform _variform = null;
	protected IPresentationHelper _presentationHelper = null;
	protected FormProvider _formProvider = null;

	protected FormAction _formAction = null;
	protected MetafieldIdList _fieldList = null;

	/**
	 * Delegate built by initialize; it is set only when the type is FORM or TABLE and the
	 * constructor does not throw.
	 */
	protected WebVariform _webVariform = null;
	/**
	 * Set true only when a FORM or TABLE delegate is built; for any other type, initialize leaves
	 * it as it was.
	 */
	protected boolean _isInitialized = false;

	public String getVariformId() {
		return _variformId;
	}

	public String getEntityName() {
		return _entityName;
	}

	public VariformTypeEnum getVariformType() {
		return _variformType;
	}

	public Variform getVariform() {
		return _variform;
	}

	public FormAction getFormAction() {
		return _formAction;
	}

	public MetafieldIdList getFieldList() {
		return _fieldList;
	}

	public boolean isInitialized() {
		return _isInitialized;
	}

	public void initialize(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector,
						   @NotNull String inVariformId, @Nullable FormAction inFormAction) {
		_presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
		_formProvider = inRequestContext.getFormProvider();

		_formAction = inFormAction;
		_variformId = inVariformId;
		// Type and definition are both resolved by the same id, with the provider also passed to
		// itself as an argument.
		_variformType = _formProvider.getVariformType(inRequestContext, _variformId, _formProvider);
		_variform = _formProvider.findVariform(inRequestContext, _variformId, _formProvider);

		// A missing variform is not an error here: the entity name and field list are cleared, and
		// delegate creation below still runs, driven only by the type.
		if (_variform == null) {
			_entityName = null;
			_fieldList = null;
		} else {
			EntityId entityId = _variform.getEntityId();
			_entityName = entityId != null ? entityId.getEntityName() : null;
			// The field list depends on the form action, which may be null.
			_fieldList = _variform.getMetafieldIdList(_formAction);
		}

		// Construction failures are logged and swallowed, so callers must check isInitialized
		// rather than expect an exception.
		try {
			if (VariformTypeEnum.FORM.equals(_variformType)) {
				_webVariform = new WebForm(inRequestContext, inVariformId, inFormAction);
				_isInitialized = true;
			} else if (VariformTypeEnum.TABLE.equals(_variformType)) {
				_webVariform = new WebTable(inRequestContext, inVariformId);
				_isInitialized = true;
			}
		} catch (Exception inE) {
			LOGGER.warn("Could not create variform delegate for " + inVariformId, inE);
			_isInitialized = false;
		}

	}

	public abstract IJsonContent getDefinition(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inMessageCollector);

	public abstract IJsonContent getValues(@NotNull RequestContext inRequestContext, MessageCollector inMessageCollector, @NotNull Map inValues);
}
