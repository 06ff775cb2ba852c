/*
 * Builds a table form definition for one persistent entity by walking its mapped fields when the
 * object is constructed, rather than reading a stored definition. The constructor copies the
 * allowed associations into a set, takes every metafield id from the request's dictionary, and
 * seeds the query and viewable lists with the id field. It then calls findAllFields, which matches
 * those ids against the entity class and any permitted associated classes and hands each usable
 * property to captureField. captureField keeps only fields with a translated long label and a
 * label not seen before, and adds them to the query and viewable lists. The first viewable entries
 * then become the visible list, and most other accessors return fixed defaults.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


@Deprecated

public class DbaTableVariform implements TableVariform {
	private final String _entityName;
	private final String _externalName;
	private final MetafieldId _idField;
	/**
	 * Holds the qualified association ids that findAllFields may descend into; it is empty when
	 * none were given.
	 */
	private final Set<MetafieldId> _allowedAssociations;
	private final MetafieldIdList _visibleFields;
	private final MetafieldIdList _viewableFields;
	private final MetafieldIdList _recapableFields;
	private final MetafieldIdList _queryFields;
	private final MetafieldIdList _mandatoryQueryFields;
	/**
	 * Every metafield id in the dictionary, scanned once per class that findAllFields visits.
	 */
	private final MetafieldIdList _metafields;


	/**
	 * Translates the key before delegating, so the translated text serves as both the external
	 * name and the id returned by getId.
	 */
	public DbaTableVariform(String inEntityName, PropertyKey inExternalNameKey, MetafieldId inIdField, MetafieldIdList inIncludedAssociations) {
		this(inEntityName, FrameworkPresentationUtils.getTranslation(inExternalNameKey), inIdField, inIncludedAssociations);
	}


	public DbaTableVariform(String inEntityName, String inExternalName, MetafieldId inIdField, MetafieldIdList inIncludedAssociations) {
		_entityName = inEntityName;
		_externalName = inExternalName;
		_idField = inIdField;
		_allowedAssociations = new HashSet<MetafieldId>();

		// A null list means no association is ever followed, so only the root entity's own fields
		// are captured.
		if (inIncludedAssociations != null) {
			for (MetafieldId inIncludedAssociation : inIncludedAssociations) {
				_allowedAssociations.add(inIncludedAssociation);
			}
		}

		// The dictionary comes from the current request context, so this constructor only works
		// while a request context is active.
		_metafields = getMetafieldDictionary().getAllMetafieldIds();
		_queryFields = new MetafieldIdList();
		_queryFields.add(_idField);
		_mandatoryQueryFields = new MetafieldIdList();
		_viewableFields = new MetafieldIdList();
		_viewableFields.add(_idField);
		// The two fresh sets are shared through the whole recursion: one records visited classes
		// and the other records captured labels. A null qualifier leaves the root entity's field
		// ids unprefixed.
		findAllFields(null, HiberCache.entityName2EntityClass(inEntityName), new HashSet(), new HashSet());

		_visibleFields = new MetafieldIdList();

		int i = 0;

		// The counter is tested after each add, so entries are added while i runs from 0 to 8, and
		// the loop breaks after the ninth. At most nine viewable fields, the id field first,
		// become visible.
		for (MetafieldId metafieldId : _viewableFields) {
			_visibleFields.add(metafieldId);

			if (i++ > 7) {
				break;
			}
		}

		_recapableFields = new MetafieldIdList();
	}

	public EntityId getEntityId() {
		return EntityIdFactory.valueOf(_entityName);
	}

	public String getEntityName() {
		return _entityName;
	}

	/**
	 * The same visible list is returned whatever the action.
	 */
	public MetafieldIdList getMetafieldIdList(FormAction inAction) {
		return _visibleFields;
	}

	@Nullable
	public String getVariformId() {
		return null;
	}

	public CachingStrategyEnum getCachingStrategy() {
		return CachingStrategyEnum.PRIMARY_KEY;
	}

	public MetafieldId getDefaultSearchMetafieldId() {
		return null;
	}

	public MetafieldIdList getQueryFields(RequestContext inContext) {
		return _queryFields;
	}

	public MetafieldIdList getMandatoryQueryFields(RequestContext inContext) {
		return _mandatoryQueryFields;
	}

	/**
	 * Shares the very list object returned by getQueryFields, so complex and full query fields
	 * never differ.
	 */
	public MetafieldIdList getComplexQueryableFields(RequestContext inContext) {
		return _queryFields;
	}

	/**
	 * Builds a new list on each call, holding only the id field.
	 */
	public MetafieldIdList getSimpleQueryableFields(RequestContext inContext) {
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(_idField);

		return fields;
	}

	public MetafieldIdList getViewableFields(RequestContext inContext) {
		return _viewableFields;
	}

	public MetafieldIdList getVisibleFields(RequestContext inContext) {
		return _visibleFields;
	}

	public String getGroupCategory() {
		return null;
	}

	public Map<String, String> getColumnGroupLabels() {
		return new HashMap<String, String>(0);
	}

	public MetafieldIdList getRecapableFields(RequestContext inContext) {
		return _recapableFields;
	}

	@Nullable
	public ColumnPlacementEnum getHorizontalAlignment(MetafieldId inMetafieldId, RequestContext inContext) {
		return null;
	}

	@NotNull
	public Map<String, String> getColumnAttributes(MetafieldId inMetafieldId, RequestContext inContext) {
		return new HashMap<String, String>();
	}

	public boolean isAllowed(UserAction inAction) {
		return true;
	}

	public boolean isDisplayed(UserAction inAction) {
		return true;
	}

	public boolean isDefined(UserAction inAction) {
		return true;
	}

	public String getId() {
		return _externalName;
	}

	@Nullable
	public PropertyKey getTitle() {
		return null;
	}

	@NotNull
	public VariformCreationTypeEnum getCreationType() {
		return VariformCreationTypeEnum.UNKNOWN;
	}

	public ScopeCoordinates getScopeCoordinates() {
		return ScopeCoordinates.GLOBAL_SCOPE;
	}




	public String getExternalName() {
		return _externalName;
	}

	public MetafieldId getIdField() {
		return _idField;
	}

	/**
	 * Scans all dictionary ids for fields that belong to inEntityClass and prefixes each with
	 * inQualifyingId. It recurses into a permitted association with that association's qualified
	 * id as the new prefix. A class that was already visited still has its fields captured under
	 * the new prefix, but its associations are not expanded again, which ends cycles between
	 * entities.
	 */
	private void findAllFields(MetafieldId inQualifyingId, Class inEntityClass, Set inVisitedClasses, Set inCapturedMessages) {
		boolean isFirstVisit = !inVisitedClasses.contains(inEntityClass);

		if (isFirstVisit) {
			inVisitedClasses.add(inEntityClass);
		}

		for (MetafieldId fieldId : _metafields) {
			Class fieldClass = HiberCache.getEntityClassForField(fieldId.getMfidLeftMostNode().getFieldId());

			// Skips fields whose left-most node maps to no class or to a class that is not
			// inEntityClass or one of its supertypes. It also skips the id field, which was
			// already added, and primary key fields.
			if (fieldClass == null
					|| !fieldClass.isAssignableFrom(inEntityClass)
					|| fieldId.equals(_idField)
					|| HiberCache.isPrimaryKeyField(fieldId.getFieldId())) {
				continue;
			}

			Type type = HiberCache.getFieldType(fieldId.getFieldId());

			// Collection-valued properties are never listed; only their element-free siblings are.
			if (type == null || type.isCollectionType()) {
				continue;
			}

			// Joins the qualifying path with the field id, so a field reached through an
			// association carries that association's path.
			MetafieldId newFieldId = MetafieldIdFactory.getCompoundMetafieldId(inQualifyingId, fieldId);

			if (!type.isComponentType()) {
				captureField(newFieldId, type, inCapturedMessages);
			} else {
				// A component itself is not captured; each non-collection sub-property is captured
				// as the component's id compounded with the property name.
				ComponentType compType = (ComponentType) type;
				String[] names = compType.getPropertyNames();
				Type[] types = compType.getSubtypes();

				for (int i = 0; i < names.length; i++) {
					String name = names[i];

					if (types[i] != null && !types[i].isCollectionType()) {
						MetafieldId componentMetafieldId = MetafieldIdFactory.valueOf(name);
						MetafieldId qualifiedComponentId = MetafieldIdFactory.getCompoundMetafieldId(newFieldId, componentMetafieldId);
						captureField(qualifiedComponentId, types[i], inCapturedMessages);
					}
				}
			}

			// Allowed associations are matched by their fully qualified id, so a nested
			// association must be listed with its full path to be followed.
			if (type.isAssociationType() && isFirstVisit && _allowedAssociations.contains(newFieldId)) {
				findAllFields(newFieldId, type.getReturnedClass(), inVisitedClasses, inCapturedMessages);
			}
		}
	}

	/**
	 * Adds a field to the lists only when the dictionary knows it, its long label has a
	 * translation, and no earlier field produced the same label.
	 */
	private void captureField(MetafieldId inFieldId, Type inType, Set inCapturedMessages) {
		Metafield setting = getMetafieldDictionary().findMetafield(inFieldId);

		if (setting == null
				|| !getRequestContext().getMessageTranslator().isMessageAvailable(setting.getLongLabelKey())) {
			return;
		}

		String fieldLabel = MetafieldPresentationUtils.getFieldLongName(getRequestContext(), inFieldId);

		// Duplicate labels are settled by order: the first id in _metafields to produce a label
		// wins, and later fields with that label are dropped.
		if (inCapturedMessages.contains(fieldLabel)) {
			return;
		}

		inCapturedMessages.add(fieldLabel);

		// Association fields become query fields only when their widget is a list of values, and
		// are never viewable; all other fields are both queryable and viewable.
		if (inType.isAssociationType()) {
			GuiWidgetEntry guiWidget = setting.getGuiWidget();

			if (guiWidget != null && GuiWidgetType.LOV.equals(guiWidget.getType())) {
				_queryFields.add(inFieldId);
			}
		} else {
			_queryFields.add(inFieldId);
			_viewableFields.add(inFieldId);
		}
	}


	public String getDefinitionSource() {
		return DbaTableVariform.class.getName();
	}

	public String definitionSourceToString() {
		return "";
	}

	public boolean isCustomizable() {
		return false;
	}

	@NotNull
	public List<Element> getMenus() {
		return Collections.emptyList();
	}

	@NotNull
	public Set<UserAction> getActions() {
		return Collections.emptySet();
	}

	@NotNull
	public Map<MetafieldId, PropertyKey> getAlternateColumnLabels(@NotNull RequestContext inRequestContext) {
		return Collections.emptyMap();
	}

	/**
	 * Looked up again on every call, from whichever request context is current.
	 */
	private IMetafieldDictionary getMetafieldDictionary() {
		return getRequestContext().getIMetafieldDictionary();
	}

	private RequestContext getRequestContext() {
		return PresentationContextUtils.getRequestContext();
	}

	public IAttributeHolder<String, String> getAttributeHolder() {
		return null;
	}

	public String getValueConverter() {
		return null;
	}
}
