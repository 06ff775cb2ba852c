/*
 * Wraps a Form so it can be handed out as a Form that also answers IDetailedDiagnostics, whatever
 * the wrapped form itself implements. The form methods and getAttributeHolder forward to the
 * wrapped form and return its results unchanged. Only getDetailedDiagnostics and toString add
 * logic of their own: the first prefers the wrapped form's own diagnostics and otherwise falls
 * back to its definition source text, and the second prefixes the class name.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;

/**
 * A Decorator for All forms.
 * 
 */
public class DecoratedForm implements Form, IDetailedDiagnostics {

	/**
	 * Apart from getDetailedDiagnostics, every method passes straight through to
	 * this form.
	 */
	private final Form _source;

	/**
	 * The source is stored as given with no check; each method dereferences it, so a null source
	 * fails with a NullPointerException on the first call, not here.
	 */
	public DecoratedForm(Form inSource) {
		_source = inSource;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPrimaryKeyFieldId() {
		return _source.getPrimaryKeyFieldId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MetafieldId getTitleField() {
		return _source.getTitleField();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FormContentTree getFormContent(FormAction inAction) {
		return _source.getFormContent(inAction);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActionAllowed(FormAction inAction) {
		return _source.isActionAllowed(inAction);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DisplayMode findDefaultDisplayMode(FormAction inAction) {
		return _source.findDefaultDisplayMode(inAction);
	}

	@Override
	public String getPageId(FormAction inAction) {
		return _source.getPageId(inAction);
	}

	@Override
	public String getVariformId() {
		return _source.getVariformId();
	}

	@Override
	public String getEntityName() {
		// The name is taken from the source's own getEntityName,
		// so a source without an entity id is handled by the source.
		return _source.getEntityName();
	}

	@Override
	public EntityId getEntityId() {
		return _source.getEntityId();
	}

	@Override
	public MetafieldIdList getMetafieldIdList(FormAction inAction) {
		return _source.getMetafieldIdList(inAction);
	}

	@Override
	public PropertyKey getTitle() {
		return _source.getTitle();
	}

	@Override
	public String getId() {
		return _source.getId();
	}

	@Override
	public String getDefinitionSource() {
		return _source.getDefinitionSource();
	}

	@Override
	public String definitionSourceToString() {
		return _source.definitionSourceToString();
	}

	public Form getSource() {
		return _source;
	}

	@Override
	@NotNull
	public VariformCreationTypeEnum getCreationType() {
		return _source.getCreationType();
	}

	@Override
	public ScopeCoordinates getScopeCoordinates() {
		return _source.getScopeCoordinates();
	}

	@Override
	public String getDetailedDiagnostics() {
		final Form source = _source;
		// When the wrapped form provides diagnostics, its text is returned as is, with no prefix
		// naming this wrapper; a wrapped DecoratedForm therefore passes the request one level
		// further down.
		if (source instanceof IDetailedDiagnostics) {
			return ((IDetailedDiagnostics) source).getDetailedDiagnostics();
		}
		// Fallback for forms without diagnostics: the same text that definitionSourceToString
		// gives.
		return _source.definitionSourceToString();
	}

	@Override
	public String toString() {
		// For a wrapped form whose toString gives "F", the result is "DecoratedForm F"; the name
		// is fixed to this class, so subclasses print the same prefix.
		return DecoratedForm.class.getSimpleName() + " " + _source.toString();
	}

    @Override
    public IAttributeHolder<String, String>  getAttributeHolder() {
        return _source.getAttributeHolder();
    }
}
