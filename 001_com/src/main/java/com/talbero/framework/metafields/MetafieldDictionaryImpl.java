/*
 * Holds the framework's metafield definitions in three places: a field map keyed by name, a
 * per-entity index of the same entries, and two maps of field groups. Entries come in through
 * addFieldEntry or mergeFieldEntry, and both also file each entry under its entity. Lookups go
 * through findMetafield. The find accessors build labels, sizes, widget settings and validation
 * rules from the entry, and return a fixed default when the field or its sub-entry is absent.
 * Methods here that touch the maps directly hold the inherited _lock while doing so.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.metafields.entity.MetafieldEntityCache;
import com.talbero.framework.metafields.groups.DefaultMetafieldGroup;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;

public class MetafieldDictionaryImpl extends MetafieldDictionary {

	/**
	 * Builds the entity index without a bean factory.
	 */
	public MetafieldDictionaryImpl() {
		super();
		_tableMap = new MetafieldEntityCache();
	}

	/**
	 * Hands the bean factory to the entity index at construction, so a later setApplicationContext
	 * call does not reach the index.
	 */
	public MetafieldDictionaryImpl(ListableBeanFactory inApplicationContext) {
		super();
		_applicationContext = inApplicationContext;
		_tableMap = new MetafieldEntityCache(_applicationContext);
	}

	@Nullable
	@Override
	public Metafield findMetafield(MetafieldId inFieldId) {
		// A miss is logged as an error on the dev logger, since callers here expect the field to
		// exist.
		Metafield field = super.findMetafield(inFieldId);
		if (field == null) {
			DEV_LOGGER.error("findMetafield: no entry for field <" + inFieldId.getQualifiedId() + '>');
		}
		return field;
	}

	@Override
	public boolean isFieldDefined(MetafieldId inFieldId) {
		// Calls the superclass lookup directly so that probing for an unknown field does not log
		// the dev error from findMetafield.
		return super.findMetafield(inFieldId) != null;
	}

	@Override
	public PropertyKey findFieldLongLabelKey(MetafieldId inFieldId) {
		Metafield mf = findMetafield(inFieldId);
		if (mf == null) {
			// An unknown field yields the shared undefined-label key instead of null, so callers
			// can always resolve a label.
			return FrameworkPropertyKeys.LABEL_UNDEFINED;
		}
		return mf.getLongLabelKey();
	}

	@Override
	public PropertyKey findFieldShortLabelKey(MetafieldId inFieldId) {
		Metafield mf = findMetafield(inFieldId);
		if (mf == null) {
			return FrameworkPropertyKeys.LABEL_UNDEFINED;
		}
		return mf.getShortLabelKey();
	}

	@Override
	public int findFieldDbSize(MetafieldId inFieldName) {
		// -1 stands for "size unknown" here, the same convention mergeFieldEntry and
		// findFieldValidationMaxLength use.
		int dbSize = -1;

		Metafield field = findMetafield(inFieldName);
		if (field != null) {
			dbSize = field.getDbSize();
		}
		return dbSize;
	}

	@Override
	public boolean isFieldValidationRequired(MetafieldId inFieldName) {
		boolean validationRequired = false;

		Metafield field = findMetafield(inFieldName);
		if (field != null) {
			validationRequired = field.isValidationRequired();
		}

		return validationRequired;
	}

	@Override
	public ValidationDataType findFieldValidationDataType(MetafieldId inFieldId) {
		// The data type set in the validation entry wins; UNSPECIFIED, whether explicit or from a
		// missing entry, falls through to guessFieldValidationDataType.
		ValidationDataType validationDataType = ValidationDataType.UNSPECIFIED;
		IValidationModel validation = findValidationEntry(inFieldId);

		if (validation != null) {
			validationDataType = validation.getDataType();
		}

		if (validationDataType == ValidationDataType.UNSPECIFIED) {
			validationDataType = guessFieldValidationDataType(inFieldId);
		}

		return validationDataType;
	}

	@Override
	@Deprecated
	@SuppressWarnings({"unchecked"})
	public ValidationDataType guessFieldValidationDataType(MetafieldId inFieldId) {

		// Check if this is an atom; should also be checked via the db type and field name

		Metafield mfd = findMetafield(inFieldId);

		// Sources are tried in a fixed order and the first match returns: the value class, then
		// the GUI widget type, then the validation entry's own data type, then the DB type, and
		// last an LOV key ending in "Atom". For example, a field with no value class and a
		// CHECKBOX widget resolves to BOOLEAN before its DB type is looked at.
		if (mfd != null) {
			if (mfd.getValueClass() != null) {
				Class valueClass = mfd.getValueClass();
				if (AtomizedEnum.class.isAssignableFrom(valueClass)) {
					return ValidationDataType.ATOM;
				}
				// Only these exact wrapper classes match, so a value class such as Short falls
				// through to the widget and DB-type checks.
				if (mfd.getValueClass() == Long.class || mfd.getValueClass() == Integer.class) {
					return ValidationDataType.INT;
				}
				if (mfd.getValueClass() == Double.class) {
					return ValidationDataType.FLOAT;
				}
				if (mfd.getValueClass() == Boolean.class) {
					return ValidationDataType.BOOLEAN;
				}
			}
		}

		GuiWidgetEntry gwe = findGuiWidgetEntry(inFieldId);

		if (gwe != null) {

			if (gwe.getType() == GuiWidgetType.DATE) {
				return ValidationDataType.DATE;
			}

			if (gwe.getType() == GuiWidgetType.DATE_TIME) {
				return ValidationDataType.DATE_TIME;
			}

			if (gwe.getType() == GuiWidgetType.TIME) {
				return ValidationDataType.TIME;
			}

			if (gwe.getType() == GuiWidgetType.CHECKBOX) {
				return ValidationDataType.BOOLEAN;
			}

		}

		// This only matters when a caller invokes the guess directly; findFieldValidationDataType
		// reaches here only after this entry was already UNSPECIFIED or absent.
		IValidationModel validation = findValidationEntry(inFieldId);

		if (validation != null) {
			ValidationDataType dataType = validation.getDataType();

			if (dataType != ValidationDataType.UNSPECIFIED) {
				return dataType;
			}
		}

		Metafield field = findMetafield(inFieldId);

		// The raw "String" type should be fairly rare, so we'll assume the "free text" type by default.
		if (field != null) {

			DbType dbDataType = field.getDbType();

			if (dbDataType == DbType.STRING) {
				return ValidationDataType.FREE_TEXT;
			}
			if (dbDataType == DbType.INTEGER) {
				return ValidationDataType.INT;
			}
			if (dbDataType == DbType.FLOAT) {
				return ValidationDataType.FLOAT;
			}
			if (dbDataType == DbType.DATE) {
				// A DATE column maps to DATE_TIME, not DATE; a plain date comes only from a DATE
				// widget.
				return ValidationDataType.DATE_TIME;
			}
			// Sometimes the db data type is not specified, but the GUI widget type tells us
			// what validation should be used.
			if (dbDataType == null && gwe != null) {
				// This check applies only when the DB type is null; any other unmatched DB type
				// returns UNSPECIFIED.
				String lc = gwe.getLovCollectionKey();

				if (lc != null && (lc.endsWith("Atom"))) {
					return ValidationDataType.ATOM;
				}
			}
			return ValidationDataType.UNSPECIFIED;
		}

		return ValidationDataType.UNSPECIFIED;
	}

	@Override
	public int findFieldValidationMaxLength(MetafieldId inFieldId) {
		Metafield fieldInfo = findMetafield(inFieldId);
		// Both values use -1 for "not set". The validation length wins when set; otherwise the DB
		// size is used. For example, dbSize 40 with validation 20 gives 20, with validation -1
		// gives 40, and with both -1 gives -1.
		int dbSize = -1;

		if (fieldInfo != null) {
			dbSize = fieldInfo.getDbSize();
		}
		IValidationModel validation = findValidationEntry(inFieldId);

		int validationLen = -1;

		if (validation != null) {
			validationLen = validation.getMaxLength();
		}
		if (dbSize == -1) {
			return validationLen;
		}

		if (validationLen == -1) {
			return dbSize;
		}
		return validationLen;

	}

	@Override
	public GuiWidgetType findFieldGuiWidgetType(MetafieldId inFieldId) {
		// Fields without a widget entry are shown as plain text.
		GuiWidgetType gwt = GuiWidgetType.TEXT;

		GuiWidgetEntry e = findGuiWidgetEntry(inFieldId);

		if (e != null) {
			gwt = e.getType();
		}

		return gwt;
	}

	@Nullable
	@Override
	public GuiWidgetSubtype findFieldGuiWidgetSubType(MetafieldId inFieldId) {
		GuiWidgetEntry e = findGuiWidgetEntry(inFieldId);

		if (e != null) {
			return e.getSubType();
		}

		return null;
	}

	@Nullable
	@Override
	public String findFieldGuiWidgetLovCollectionKey(MetafieldId inFieldId) {
		String s = null;
		GuiWidgetEntry e = findGuiWidgetEntry(inFieldId);

		if (e != null) {
			s = e.getLovCollectionKey();
		}

		return s;
	}

	@Override
	public int findFieldGuiWidgetWidthInChars(MetafieldId inFieldName) {
		int w = -1;
		GuiWidgetEntry e = findGuiWidgetEntry(inFieldName);

		if (e != null) {
			w = e.getWidthInChars();
		}
		return w;
	}

	@Nullable
	@Override
	public LovExtraEntry findFieldLovExtraEntry(MetafieldId inFieldName) {
		LovExtraEntry h = null;

		GuiWidgetEntry e = findGuiWidgetEntry(inFieldName);

		if (e != null) {
			String ees = e.getLovExtraEntry();
			// The widget stores the extra entry as a string; LovExtraEntry.getExtraEntry turns it
			// into the entry type.
			h = LovExtraEntry.getExtraEntry(ees);
		}
		return h;
	}

	public int countOfFieldEntries() {
		// Counts only the field map, not the per-entity index.
		synchronized (_lock) {
			return _fieldMap.size();
		}
	}

	@Nullable
	protected IValidationModel findValidationEntry(String inFieldName) {
		// A convenience overload that converts the name to a MetafieldId and goes through the same
		// logged lookup.
		Metafield field = findMetafield(MetafieldIdFactory.valueOf(inFieldName));
		if (field != null) {
			return field.getValidationEntry();
		}

		return null;
	}

	@Nullable
	@Override
	public GuiWidgetEntry findGuiWidgetEntry(MetafieldId inFieldId) {
		GuiWidgetEntry e = null;

		Metafield field = findMetafield(inFieldId);
		// The two debug messages tell a missing field apart from a field that has no widget.
		if (field == null) {
			LOGGER.debug("findGuiWidgetEntry(): Unable to find field " + inFieldId);
		}
		if (field != null) {
			e = field.getGuiWidget();
			if (e == null) {
				LOGGER.debug("findGuiWidgetEntry(): Unable to find gui widget " + inFieldId);
			}

		}
		return e;
	}

	@Nullable
	@Override
	public IValidationModel findValidationEntry(MetafieldId inFieldId) {
		Metafield field = findMetafield(inFieldId);
		if (field != null) {
			return field.getValidationEntry();
		}
		return null;
	}

	/**
	 * Inserts an entry into the field's table.
	 *
	 * @param inFieldName  property name of the field; if a reference field, the full path must be provided
	 * @param inFieldEntry
	 * @return true if insertion succeeds; false otherwise
	 */
	@Override
	public boolean addFieldEntry(String inFieldName, Metafield inFieldEntry) {
		boolean result = true;

		// An empty name or a null entry is rejected with false and nothing is stored; any other
		// call returns true.
		if (StringUtils.isEmpty(inFieldName)) {
			return false;
		}

		if (inFieldEntry == null) {
			return false;
		}

		// The field map and the entity index are updated under one lock so readers never see one
		// without the other.
		synchronized (_lock) {
			// Replaces any entry already stored under this name; use mergeFieldEntry to keep
			// existing attributes.
			_fieldMap.put(inFieldName, inFieldEntry);

			String entityName = inFieldEntry.getEntityName();

			// Entries without an entity name go only into the field map.
			if (StringUtils.isNotEmpty(entityName)) {
				EntityId entityId = EntityIdFactory.valueOf(entityName);
				_tableMap.addEntry(entityId, inFieldEntry);
			}
		}
		return result;
	}

	/**
	 * Merges the elements of inFieldNew into the value; if it doesn't already exist then it's an insert instead.
	 *
	 * @param inFieldName
	 * @param inFieldNew
	 * @return true if merging succeeds; false otherwise
	 */
	@Override
	public boolean mergeFieldEntry(String inFieldName, Metafield inFieldNew) {
		boolean result = true;

		// An unknown name becomes a plain insert, so a null inFieldNew is rejected there by
		// addFieldEntry.
		if (!isFieldDefined(MetafieldIdFactory.valueOf(inFieldName))) {
			return addFieldEntry(inFieldName, inFieldNew);
		}

		Metafield temp = findMetafield(MetafieldIdFactory.valueOf(inFieldName));

		if (temp == null || inFieldNew == null) {
			return false;
		}

		// Only a MetafieldEntry has the setters needed for an in-place merge; other Metafield
		// types make the merge fail.
		if (!(temp instanceof MetafieldEntry)) {
			return false;
		}
		MetafieldEntry fieldOld = (MetafieldEntry) temp;

		/** Merge the fieldOld of inFieldNew */
		DbType dbt = inFieldNew.getDbType();
		// Throughout the merge, an attribute of the new definition overrides the old one only when
		// it is set, meaning non-null, not -1 or not UNSPECIFIED. Boolean flags can only be
		// switched in one direction.
		if (dbt != null) {
			fieldOld.setDbType(dbt);
		}

		// The creation type is adopted only when the old one is null, or when a SYSTEM field is
		// redefined as SYSTEM_FLEX_FIELD; no other change of creation type is taken.
		if ((inFieldNew.getFieldCreationType() != null && null == fieldOld.getFieldCreationType()) ||
				((MetafieldCreationTypeEnum.SYSTEM_FLEX_FIELD.equals(inFieldNew.getFieldCreationType()) && (MetafieldCreationTypeEnum.SYSTEM.equals(fieldOld.getFieldCreationType()))))) {
			fieldOld.setFieldCreationType(inFieldNew.getFieldCreationType());
		}

		int tmpIntVal = inFieldNew.getDbSize();
		if (tmpIntVal != -1) {
			fieldOld.setDbSize(tmpIntVal);
		}
		if (inFieldNew.isPrimaryKey()) {
			fieldOld.enablePrimaryKey(true);
		}
		FuzzyBoolean tmpBoolValTristate = inFieldNew.getValidationRequired();
		if (tmpBoolValTristate != FuzzyBoolean.UNSPECIFIED) {
			fieldOld.setValidationRequired(tmpBoolValTristate);
		}
		if (inFieldNew.getGuiWidget() != null) {
			fieldOld.mergeGuiWidget(inFieldNew.getGuiWidget());
		}
		if (inFieldNew.getGuiTable() != null) {
			fieldOld.mergeGuiTable(inFieldNew.getGuiTable());
		}
		IMetafieldGroups groups = inFieldNew.getGroups();
        // Groups are replaced, not combined; the error log records the group set that is lost.
        if (groups!=null) {
            IMetafieldGroups originalGroups = fieldOld.getGroups();

            if (originalGroups!=null) {
                DEV_LOGGER.error("Overriding old group definition for " + fieldOld.getFieldId() + " with " + originalGroups);
            }
            fieldOld.setGroups(groups);
        }
		String  category = inFieldNew.getFlexGroupCategory();
		if (StringUtils.isNotBlank(category)) {
			fieldOld.setFlexGroupCategory(category);
		}

		ValidationEntry validationNew = inFieldNew.getValidationEntry();
		if (validationNew != null) {
			ValidationEntry validationOld = fieldOld.getValidationEntry();
			if (validationOld == null) {
				fieldOld.setValidationEntry(validationNew);
			} else {
				// A failed validation merge returns false at once, and the attributes after this
				// point stay unmerged.
				result = mergeValidationEntry(validationOld, validationNew);
				if (!result) {
					return false;
				}
			}
		}
		Measured measuredNew = inFieldNew.getMeasured();
		if (measuredNew != null) {
			fieldOld.setMeasured(measuredNew);
		}

		if (inFieldNew.isHidden()) {
			fieldOld.setVisibility(false);
		}
		if (inFieldNew.isCustomField()) {
			fieldOld.setCustomField(true);
		}
		
		// A custom field also loses its component-type flag.
		if (inFieldNew.isCustomField()) {
			fieldOld.setComponentType(false);
		}
		// Synthetic status is cleared by any non-synthetic definition, so the field stays
		// synthetic only while every merged definition is synthetic.
		if (!inFieldNew.isSyntheticField()) {
			fieldOld.setSyntheticField(false);
		}
		if (inFieldNew.isVisibilityClientConfigurable()) {
			fieldOld.setClientConfigurableVisibility(true);
		}
		if (inFieldNew.getMappedEntry() != null) {
			fieldOld.setMappedEntry(inFieldNew.getMappedEntry());
		}

		if (inFieldNew.getMappedByFields() != null) {
			// Mapped-by fields are added to the existing ones, while the mapped entry above is
			// replaced.
			fieldOld.addMappedFromFields(inFieldNew.getMappedByFields());
		}

		if (inFieldNew.isSecured()) {
			fieldOld.setSecured(true);
		}
		// History and sources are appended, so the entry keeps a trace of every definition merged
		// into it.
		fieldOld.appendMergeHistory(inFieldNew.getDebugMergeHistory());

        if (inFieldNew instanceof MetafieldEntry) {
            fieldOld.appendMergeSource((((MetafieldEntry) inFieldNew)).getMergeSources());
        }

        return result;
	}

	/**
	 * Updates inOutValidationOld in place. Each rule is copied only when set in the new model:
	 * data type not UNSPECIFIED, length not -1, and pattern, min/max value or case not null. This
	 * version always returns true.
	 */
	protected boolean mergeValidationEntry(ValidationEntry inOutValidationOld, IValidationModel inValidationNew) {
		String tmpStrVal;
		int tmpIntVal;

		ValidationDataType vdt = inValidationNew.getDataType();
		if (vdt != ValidationDataType.UNSPECIFIED) {
			inOutValidationOld.setDataType(vdt);
		}
		tmpStrVal = inValidationNew.getPattern();
		if (tmpStrVal != null) {
			inOutValidationOld.setPattern(tmpStrVal);
		}

		tmpIntVal = inValidationNew.getMinLength();
		if (tmpIntVal != -1) {
			inOutValidationOld.setMinLength(tmpIntVal);
		}
		tmpIntVal = inValidationNew.getMaxLength();
		if (tmpIntVal != -1) {
			inOutValidationOld.setMaxLength(tmpIntVal);
		}

		tmpStrVal = inValidationNew.getMinValue();
		if (tmpStrVal != null) {
			inOutValidationOld.setMinValue(tmpStrVal);
		}
		tmpStrVal = inValidationNew.getMaxValue();
		if (tmpStrVal != null) {
			inOutValidationOld.setMaxValue(tmpStrVal);
		}

		LetterCase newLetterCase = inValidationNew.getCase();
		if (newLetterCase != null) {
			inOutValidationOld.setCase(newLetterCase);
		}
		return true;
	}

	private IFieldValidator _validator;

	@Override
	public final IFieldValidator getValidator() {
		// Created on first use and then reused; it is bound to this dictionary.
		if (_validator == null) {
			_validator = new MetafieldDictionaryValidator(this);
		}
		return _validator;
	}

	@Override
	public MetafieldEntity getEntityEntry(EntityId inEntityId) {
		MetafieldEntity me;
		synchronized (_lock) {
			me = _tableMap.getEntityEntry(inEntityId);
			if (me == null) {
				String entityName = inEntityId.getEntityName();
				// If the full name has no entry, a dotted name is retried once using the simple
				// name that EntityIdFactory derives from it.
				if (entityName.contains(".")) {
					me = _tableMap.getEntityEntry(EntityIdFactory.valueOf(EntityIdFactory.getSimpleNameFromFullName(entityName)));
				}
			}
		}
		return me;
	}

	public void setApplicationContext(ApplicationContext inApplicationContext) {
		// Only replaces the stored factory; the entity index built by the constructor keeps its
		// own.
		_applicationContext = inApplicationContext;
	}

	@Override
	public MetafieldIdList getAllMetafieldIds() {
		synchronized (_lock) {
			// Holds only the field map's keys, not the entity index.
			return new MetafieldIdList(_fieldMap.keySet());
		}
	}

	@Override
	public List getAllEntityIds() {
		synchronized (_lock) {
			return _tableMap.getAllEntityIds();
		}
	}

	@Nullable
	@Override
	public IMetafieldGroup addGroupEntry(@NotNull String inCategory, @NotNull String inGroupId) {
        // A blank category or group id returns null and changes nothing.
        if (StringUtils.isNotBlank(inGroupId) && StringUtils.isNotBlank(inCategory)){
            DefaultMetafieldGroup group = new DefaultMetafieldGroup(inGroupId,inCategory);
            synchronized (_lock) {
                Set<IMetafieldGroup> groupsForCategory = (Set<IMetafieldGroup>) _groupMapByCategory.get(inCategory);
                if (groupsForCategory == null) {
                    groupsForCategory = new HashSet<>();
                }
                // An equal group already in the category keeps its place in the set, but the by-id
                // map below is still pointed at the new instance.
                if (groupsForCategory.contains(group)) {
                    LOGGER.info(group + " is being readded. ");
                } else {
                    groupsForCategory.add(group);
                }
                // The put is needed the first time, when the set was just created; afterwards it
                // stores the same set again.
                _groupMapByCategory.put(inCategory,groupsForCategory);
                // A group id reused under another category is overwritten here, so this map holds
                // the last one added.
                _groupMapByGroupId.put(inGroupId, group);

            }
            return group;
        }
        return null;
    }

    @Override
    public Map<String, Collection<IMetafieldGroup>> getAllGroupsByCategory() {
        synchronized (_lock) {
                // Returns the internal map itself, so callers see later additions; the lock only
                // guards fetching the reference.
                return _groupMapByCategory;
        }
    }

    @Override
    public Map<String, IMetafieldGroup> getAllGroupsByGroupId() {
        synchronized (_lock) {
            return _groupMapByGroupId;
        }
    }

	@Override
	public Set<IMetafieldGroup> getGroupIds(String inCategory) {
		synchronized (_lock) {
			// Returns null for a category with no groups.
			return (Set<IMetafieldGroup>) _groupMapByCategory.get(inCategory);
		}
	}

	@Override
	public MetafieldEntityMutator addEntityEntry(@NotNull EntityId inEntityId, Metafield inFieldEntry) {
		synchronized (_lock) {
			// Adds to the entity index only; the field map is not touched.
			return _tableMap.addEntry(inEntityId,inFieldEntry);
		}
	}

	/**
	 * Category to the set of groups filed under it by addGroupEntry.
	 */
	private final Map<String,Collection<IMetafieldGroup>> _groupMapByCategory = new HashMap<>();
    private final Map<String, IMetafieldGroup> _groupMapByGroupId = new HashMap<>();
    private ListableBeanFactory _applicationContext;
    /**
     * Per-entity index of field entries, filled by addFieldEntry and addEntityEntry.
     */
    private final MetafieldEntityCache _tableMap;

    private static final
	Logger LOGGER = Logger.getLogger(MetafieldDictionaryImpl.class);
	/**
	 * The "dev." prefix gives lookup errors their own logger name, so they can be routed apart
	 * from LOGGER.
	 */
	private static final
	Logger DEV_LOGGER = Logger.getLogger("dev." + MetafieldDictionaryImpl.class.getName());
}
