/*
 * Supports the metafield edit form for a single target metafield held in _metafield.
 * setMetafieldFromIdString must run first: getScopeTreeVO, fetchOverriddenValues and
 * getOverriddenFieldUsage dereference _metafield without a null check. includeField alone
 * tolerates a null metafield. includeField and getOverriddenFieldUsage shape the form's fields
 * from the metafield's traits, such as custom, string-valued or measured. fetchOverriddenValues
 * delegates to executeMetafieldQuery to load the DbMetafield override row for one scope node, and
 * getScopeTreeVO asks the override facade for the scope tree of the same metafield.
 */
package com.talbero.carina.metafields.presentation;

import com.talbero.carina.configuration.presentation.AbstractScopedFormHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.metafield.portal.IMetafieldOverrideBizFacade;
import com.talbero.framework.configuration.presentation.ConfigLovFactory;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.apache.log4j.Logger;

public class MetafieldFormHelper extends AbstractScopedFormHelper {
	/**
	 * Identifies whether the field passed in should be shown or not, given the currently viewed object.
	 *
	 * @param inFieldUsage The fieldusage to test
	 * @return true if should be included, false otherwise.
	 */

	public boolean includeField(FieldUsage inFieldUsage) {
		boolean include;
		DisplayMode displayMode = inFieldUsage.getDisplayMode();
		// NONE and HIDDEN fields stay excluded whatever the metafield's traits.
		include = displayMode != DisplayMode.NONE && displayMode != DisplayMode.HIDDEN;

		MetafieldId metafieldId = inFieldUsage.getMetafieldId();

		// With no metafield set, the decision rests on display mode alone. Otherwise each listed
		// field id is re-decided from the metafield's traits.
		if (include && _metafield != null) {
			boolean custom = _metafield.isCustomField();
			if (ConfigSettingField.MFDO_IMPORTANCE.equals(metafieldId)) {
				include = _metafield.isVisibilityClientConfigurable();
			} else if (ConfigSettingField.MFDO_MAX_CHARS.equals(metafieldId)) {
				// Max chars is offered only for string metafields with a known database size. For
				// example, a string metafield whose getDbSize is -1 hides it.
				include = _metafield.getValueClass() == String.class && _metafield.getDbSize() != -1;
			} else if (ConfigSettingField.MFDO_CASE_VALIDATION.equals(metafieldId)) {
				include = _metafield.getValueClass() == String.class && custom;
			} else if (ConfigSettingField.MFDO_EXTRA_X_M_L_DEFINITION.equals(metafieldId)) {
				include = _metafield.isCustomField();
			} else if (FrameworkBizMetafield.MFDO_SELECTION_ENTRY.equals(metafieldId) || FrameworkBizMetafield.METAFIELD_SELECTION_ENTRY.equals(metafieldId)) {
				//Set visible if the metafield is custom (creatable) and is a string datatype.
				include = custom && _metafield.getValueClass() == String.class;
			} else if (FrameworkBizMetafield.MFDO_MEASURED_USER_UNIT.equals(metafieldId)) {
				//Set visible if the metafield is measured and not a custom field.
				include = (_metafield.getMeasured() != null) && !custom;
			} else if (ConfigSettingField.MFDO_GROUP_ID.equals(metafieldId)) {
				// Group id is shown only for custom metafields.
				include = custom;
			} else if (FrameworkBizMetafield.METAFIELD_ALLOW_OPTIONS.equals(metafieldId)) {
				include = (custom && _metafield.getValueClass() == String.class);
			}
		}
		return include;
	}

	@Override
	public ValueHolder getScopeTreeVO(){
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		ScopeCoordinates scopeCoordinate = requestContext.getUserContext().getScopeCoordinate();
		IMetafieldOverrideBizFacade facade = (IMetafieldOverrideBizFacade) PortalApplicationContext.getBean("metafieldOverrideBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// Problems are collected in the message collector instead of being thrown, so the
		// collector is checked straight after the call.
		ValueHolder valueHolder = facade.provideMetafieldOverrideScopeTree(requestContext.getUserContext(), messageCollector, _metafield.getMetafieldId(), scopeCoordinate);
		if (messageCollector.hasError()){
			// Any collected error is turned into an exception, so callers never receive a partial
			// scope tree.
			throw new MessageCollectorWrapperException(messageCollector);
		}
		return valueHolder;
	}

	/**
	 * Fetches the override values for the metafield
	 * based on the primary scope coordinate
	 *
	 * @param inVao The scope's selection vao.
	 * @return The DbMetafield vo for the metafieldoverride
	 */

	public ValueObject fetchOverriddenValues(ValueObject inVao) {
		// With no selection, the query runs for level 0 with a null scope key.
		Long level = 0L;
		Object scopeKey = null;
		if (inVao != null) {
			// The cast assumes the selection stores the node level as a Long.
			level = (Long) inVao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LEVEL);
			scopeKey = inVao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_PRIMARY_KEY);
		}

		BizResponse bizResponse = executeMetafieldQuery(_metafield.getMetafieldId(), level, scopeKey);
		ValueObject vh = bizResponse.getValueObject("DbMetafield");

		// When no override row exists, an empty DbMetafield value object is returned so callers
		// never get null.
		if (vh == null) {
			vh = new ValueObject("DbMetafield");
		}
		return vh;
	}

	public Metafield getMetafield() {
		return _metafield;
	}

	/**
	 * Will set the metafield into this helper, based on the metafield ID string.
	 *
	 * @param inMetafieldIdString
	 */
	public void setMetafieldFromIdString(final String inMetafieldIdString) {
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();
		Metafield targetMetafield = metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(inMetafieldIdString));
		// A mapped metafield is replaced by the entry it maps to. Only one hop is followed.
		if( targetMetafield != null && targetMetafield.getMappedEntry() != null ){
			targetMetafield = metafieldDictionary.findMetafield(targetMetafield.getMappedEntry());
		}
		_metafield = targetMetafield;
		// A lookup miss is only logged, which leaves _metafield null for the methods that
		// dereference it.
		if (_metafield == null) {
			LOGGER.error("Could not find metafield for " + inMetafieldIdString);
		}
	}

	/**
	 * Gets the Overridden Field Usage for the given field usage.
	 *
	 * @param inField Field that we have to return the
	 * @return OverriddenFieldUsage for the given field
	 */

	public FieldUsage getOverriddenFieldUsage(FieldUsage inField) {
		MetafieldId fieldId = inField.getMetafieldId();
		OverriddenFieldUsage override = new OverriddenFieldUsage(inField);
		if (FrameworkBizMetafield.MFDO_MEASURED_USER_UNIT.equals(inField.getMetafieldId())) {
			// The measured-unit LOV is keyed by the target metafield's id, so it lists units for
			// that metafield.
			LovKey lovKey = LovKeyFactory.valueOf(FrameworkBizMetafield.MFDO_MEASURED_USER_UNIT.getFieldId(), _metafield.getMetafieldId());
			override.setLovKey(lovKey);
		}
		//SYSTEM fields that are flex fields always have their LongName and ShortName required.
		if (_metafield.isCustomField() &&
		    ((ConfigSettingField.MFDO_LONG_NAME == fieldId) || (ConfigSettingField.MFDO_SHORT_NAME == fieldId))) {
			// The required flag is set only for custom metafields whose creation type is
			// SYSTEM_FLEX_FIELD.
			MetafieldCreationTypeEnum creationType = _metafield.getFieldCreationType();
			if (MetafieldCreationTypeEnum.SYSTEM_FLEX_FIELD.equals(creationType)){
				override.setRequired(Boolean.TRUE);
			}
		}
		if (_metafield.isCustomField() && ConfigSettingField.MFDO_GROUP_ID == fieldId) {
			// Custom metafields get a group LOV keyed by their own metafield id.
			LovKey lovKey = LovKeyFactory.valueOf(ConfigLovFactory.METAFIELD_GROUPS_KEY.getKey(), _metafield.getMetafieldId());
			override.setLovKey(lovKey);
		}
		return override;
	}

	/**
	 * Matches DbMetafield rows on metafield id, scope level and scope key together. The requested
	 * fields are those of the override form's UPDATE action, so the result carries exactly what
	 * that form edits.
	 */
	public BizResponse executeMetafieldQuery(MetafieldId inMetafieldId, Long inLevel, Object inScopeKey) {


		DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield");
		dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_ID, inMetafieldId.getFieldId()));
		dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE, inLevel));
		dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE_GKEY, inScopeKey));
		Form form = FrameworkPresentationUtils.findForm("FORM_METAFIELD_OVERRIDE");
		dq.setDqFields(form.getMetafieldIdList(FormAction.UPDATE));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(FrameworkPresentationUtils.getUserContext(), dq);
		return bizResponse;
	}

	private static final Logger LOGGER = Logger.getLogger(MetafieldFormHelper.class);

	/**
	 * Assigned only by setMetafieldFromIdString and null until then, or after a failed lookup.
	 */
	private Metafield _metafield;
}
