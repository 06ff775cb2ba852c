package com.talbero.framework.configuration.presentation.variform;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Applies scope-specific customization of TableVariforms.
 *
 * <p>Provides decoration over the preferred TableVariform.  Handles security and hidden flag by modifying
 * field list.</p>
 *
 */
class ScopeCustomizedTableForm extends DecoratedTable {

	ScopeCustomizedTableForm(TableVariform inTableVariform) {
		super(inTableVariform);
	}

    /**
	 * Filters hidden fields out of the original list.
	 * @param inContext - context to use.
	 * @return Filtered meta field id list.
	 */
	@Override
	public MetafieldIdList getVisibleFields(RequestContext inContext) {
		MetafieldIdList fieldList = super.getVisibleFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, fieldList);
	}

	/**
	 * Filters hidden fields out of the original list.
	 * @param inContext - context to use.
	 * @return Filtered meta field id list.
	 */
	@Override
	public MetafieldIdList getViewableFields(RequestContext inContext) {
		MetafieldIdList fieldList = super.getViewableFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, fieldList);
	}

	/**
	 * Filters hidden fields out of the original list.
	 * @param inContext - context to use.
	 * @return Filtered meta field id list.
	 */
	@Override
	public MetafieldIdList getSimpleQueryableFields(RequestContext inContext) {
		MetafieldIdList fieldList = super.getSimpleQueryableFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, fieldList);
	}

	/**
	 * Query fields get the same secured and hidden filtering as the other field lists.
	 */
	@Override
	public MetafieldIdList getQueryFields(RequestContext inContext) {
		MetafieldIdList fieldList = super.getQueryFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, fieldList);
	}

	/**
	 * The per-action list is returned as the source gives it. There is no request context here to
	 * test visibility against.
	 */
	@Override
	public MetafieldIdList getMetafieldIdList(FormAction inAction) {
		MetafieldIdList fieldList = super.getMetafieldIdList(inAction);
		return fieldList;
	}

	@Override
	public MetafieldIdList getRecapableFields(RequestContext inContext) {
		// Recap fields are filtered the same way, so hidden fields never reach a recap.
		MetafieldIdList rfl = super.getRecapableFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, rfl);
	}

	/**
	 * {@inheritDoc}
	 * Also filter out image type fields.
	 * Also, filter out secured and hidden fields.
	 */
	@Override
	public MetafieldIdList getComplexQueryableFields(RequestContext inContext) {
		MetafieldIdList cqfl = super.getComplexQueryableFields(inContext);

		// Remove all secured and hidden fields
		cqfl = VisibilityUtils.removeHiddenFields(inContext, cqfl);

		// The loop walks the filtered list and removes from this copy, so it never modifies the
		// list it iterates.
		MetafieldIdList simpleCqfl = new MetafieldIdList(cqfl);

		//If a field is an image, then remove from query fields
		IMetafieldDictionary mfDict = inContext.getIMetafieldDictionary();

		for(MetafieldId mfId: cqfl){
			// Fields the dictionary does not know stay in the list; only known image fields are
			// dropped.
			Metafield mf = mfDict.findMetafield(mfId);
			if(mf != null && (mf.isImageField())) {
				simpleCqfl.remove(mfId);
			}
		}
		return simpleCqfl;
	}

	@Override
	public MetafieldIdList getMandatoryQueryFields(RequestContext inContext) {
		MetafieldIdList mandQueryFields = super.getMandatoryQueryFields(inContext);
		return VisibilityUtils.removeHiddenFields(inContext, mandQueryFields);
	}

	@Override
	@NotNull
	public Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
		// Remove mapping of anything that is hidden.
		Map<MetafieldId, PropertyKey> overwrittenColumnLabels = super.getAlternateColumnLabels(inRequestContext);
		// Removing through the iterator lets entries go during the walk without a
		// ConcurrentModificationException. The map returned by super is edited in place.
		Iterator<MetafieldId> iterator = overwrittenColumnLabels.keySet().iterator();
		while (iterator.hasNext()) {
			MetafieldId metafieldId = iterator.next();
			if (VisibilityUtils.isFieldHidden(inRequestContext, metafieldId)) {
				iterator.remove();
			}
		}
		return overwrittenColumnLabels;
	}

    /**
     * This decorator always reports itself as customizable.
     */
    public boolean isCustomizable() {
        return true;
    }

	@Override
	public String getDetailedDiagnostics() {
		final StringBuilder buf = new StringBuilder(super.getDetailedDiagnostics());


		// Report which fields were filtered from the list of viewable fields
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Outside a request there is no context to filter with, so only the source diagnostics are
        // reported.
        if (requestContext != null) {
		MetafieldIdList originalList = super.getViewableFields(requestContext);
		// A separate fetch is filtered, so originalList is compared against a list that
		// removeHiddenFields never received.
		MetafieldIdList filterableFields = VisibilityUtils.removeHiddenFields(requestContext, super.getViewableFields(requestContext));
		if (!(filterableFields.containsSameFields(originalList)) ) {

			// The count is the size difference. For example, 12 viewable fields with 9 left after
			// filtering reports 3 removed.
			buf.append("\n\nRemoved " + (originalList.getSize() - filterableFields.getSize()) + " secured or hidden viewable field(s):");
			Iterator<MetafieldId> iterator = originalList.iterator();
			while (iterator.hasNext())
			{
				MetafieldId id = iterator.next();
				if (!filterableFields.contains(id)) {
					buf.append("\n" + "  " + id);
				}

			}
		}
        }
		return buf.toString();
	}

	@Override
	public String toString() {
		return "ScopeCustomizedTableForm over " + getSource().toString();
	}
}
