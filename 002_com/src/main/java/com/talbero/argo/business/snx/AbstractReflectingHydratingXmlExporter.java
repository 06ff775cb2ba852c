package com.talbero.argo.business.snx;

import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.reference.XmlFile;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.TransactionParms;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.EntityMode;
import org.hibernate.classic.Session;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.OneToOneType;
import org.hibernate.type.Type;
import org.jdom.Comment;
import org.jdom.Element;
import org.springframework.util.StringUtils;

/**
 * A base class that contains new-style hydrating logic that builds from an
 * assumed model rather than manually coded logic.
 *
 */

public abstract class AbstractReflectingHydratingXmlExporter extends AbstractHydratingXmlExporter
{
	protected AbstractReflectingHydratingXmlExporter(String inEntityName, String[][] inFieldMap)
	{
		this(inEntityName, inFieldMap, null);
	}

    /**
     * Each field map row is {property name, target[, key getter name]}. A null target excludes the
     * property, a "method:" target is resolved to a method of this class here, and any other
     * target is used as the output name.
     */
    protected AbstractReflectingHydratingXmlExporter(String inEntityName, String[][] inFieldMap, Map inTranslations)
    {
        super(inEntityName, inTranslations, null);
        _entityName = inEntityName;
        _fieldMap = new HashMap();
        _relationKeyFieldNames = new HashMap();
        _relationKeyFieldMethods = new HashMap();

        // STAGE 1: Build Field Map, Relation Key Field Map
        for (int i = 0; i < inFieldMap.length; i++)
        {
            // STAGE 1.1: Field Map
            _fieldMap.put(inFieldMap[i][0], getFieldOrMethod(inFieldMap[i][1]));

            // STAGE 1.2: Relation Key Fields
            if (inFieldMap[i].length > 2)
            {
                // Only the getter name is kept here; the related entity's class is unknown until a
                // value is exported, so the Method is looked up and cached later.
                _relationKeyFieldNames.put(inFieldMap[i][0], inFieldMap[i][2]);
            }
        }
    }

    /**
     *
     * @param inFilter given filter
     */
    @Override
    public void setPrimaryKeysViaFilter(PredicateIntf inFilter)
    {
        DomainQuery dq = getQuery();
        if (inFilter != null)
        {
            dq.addDqPredicate(inFilter);
        }
        // The filter is optional; keys always come back in descending primary key order.
        dq.addDqOrdering(Ordering.desc(MetafieldId.PRIMARY_KEY));
        setPrimaryKeys(HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq));
    }

    private DomainQuery getQuery()
    {
        // Only the primary key is selected, as this query only supplies keys.
        return QueryUtils.createDomainQuery(_entityName).addDqField(MetafieldId.PRIMARY_KEY);
    }


    /**
     * gets the element
     * @param inName given name
     * @return the created element
     */
    @Override
    protected Element createElement(String inName)
    {
        return new Element(inName);
    }

    /**
     * Appending the XMLFile
     * @param inFile the file
     * @param inEntityCollection entities to export
     * @param inSession given session
     */
    public void appendToXmlFile(XmlFile inFile, Collection inEntityCollection, Session inSession)
    {
        Iterator ientities = inEntityCollection.iterator();
        while (ientities.hasNext())
        {
            Object entities = ientities.next();

            // Every collection member must be a HibernatingEntity or this cast fails; entities
            // whose element comes back null are skipped.
            HibernatingEntity entity = (HibernatingEntity) entities;
            Element eEntityElement = createEntityElement(entity);
            if (eEntityElement != null)
            {
                try
                {
                    inFile.write(XmlUtil.toString(eEntityElement, true));
                    inFile.newLine();
                    // Flushing after each entity means everything written so far is already in the
                    // file if a later entity fails.
                    inFile.flush();
                }
                catch (IOException inE)
                {
                    throw BizFailure.wrap(inE);
                }
            }
        }
    }

    /**
     * Generates entity element
     * @param inEEntity the entity
     * @param inEntity to generate
     */
    public void generateEntityElement(Element inEEntity, HibernatingEntity inEntity)
	{
		// One visited list is shared by the whole nested walk, so an entity reached twice is
		// written once and cyclic relations terminate.
		List<HibernatingEntity> recursionCheck = new ArrayList<HibernatingEntity>();
		generateEntityElement(inEEntity, inEntity, recursionCheck);
	}
    /**
     * generates an entity element
     * @param inEEntity the entity
     * @param inEntity to generate
     * @param inRecursionCheck entities already visited
     */

	private void generateEntityElement(Element inEEntity, HibernatingEntity inEntity, List<HibernatingEntity> inRecursionCheck)
	{
		// An entity already visited adds nothing, not even a postProcessElement call.
		if (!inRecursionCheck.contains(inEntity))
		{
			inRecursionCheck.add(inEntity);
			String entityName = inEntity.getEntityName();
			ClassMetadata metadata = HiberCache.getClassMetadata(entityName);

			// STAGE 1: Generate Element Contents for Fields (simple or Component)
			String[] fieldIds = metadata.getPropertyNames();
			Type[] types = metadata.getPropertyTypes();
			for (int i = 0; i < fieldIds.length; i++)
			{
				// If an exclude has been requested, skip
				if (isExcluded(fieldIds[i]))
				{
					continue;
				}

				final String strippedFieldId = stripPrefix(fieldIds[i]);
				Object value;
				// A collection that is not included is never read; its property name stands in as
				// a non-null value so the placeholder branch below is reached.
				if (types[i] instanceof CollectionType && !isIncluded(fieldIds[i]))
				{
					value = fieldIds[i];
				}
				else
				{
					value = metadata.getPropertyValue(inEntity, fieldIds[i], EntityMode.POJO);
				}
				// Null properties produce no attribute or element.
				if (value != null) // Simple checks are done up front (excludes), only create elements with tangible content
				{
					if (types[i].isComponentType())
					{
                        Element eComponent = createElement(mapFieldId(fieldIds[i], strippedFieldId));
						generateComponentElement(eComponent, (ComponentType) types[i], value);
						inEEntity.addContent(eComponent);
					}
					else if (types[i].isAssociationType())
					{
						if (types[i] instanceof OneToOneType)
						{
							// The related entity's fields are written into the current element
							generateEntityElement(inEEntity, (HibernatingEntity) value, inRecursionCheck);
						}
						else if (types[i] instanceof ManyToOneType)
						{
							HibernatingEntity entity = (HibernatingEntity) value;
							// The cached getter is keyed by field id and was found on the first
							// related entity's class, so every related entity for that field must
							// have it.
							Method getKeyMethod = (Method)_relationKeyFieldMethods.get(fieldIds[i]);
							if (getKeyMethod == null)
							{
								final String getKeyMethodName = (String)_relationKeyFieldNames.get(fieldIds[i]);
								if (getKeyMethodName != null)
								{
									try
									{
										getKeyMethod = entity.getClass().getMethod(getKeyMethodName);
										_relationKeyFieldMethods.put(fieldIds[i], getKeyMethod);
									}
									catch (NoSuchMethodException nsme)
									{
										throw BizFailure.wrap(nsme);
									}
								}
							}
							// Without a configured key getter, the related entity's human-readable
							// key is written.
							if (getKeyMethod == null)
							{
								value = entity.getHumanReadableKey();
							}
							else
							{
								try
								{
									value = getKeyMethod.invoke(entity);
								}
								catch (IllegalAccessException iacce)
								{
									throw BizFailure.wrap(iacce);
								}
								catch (InvocationTargetException ite)
								{
									throw BizFailure.wrap(ite);
								}
							}
							setAttribute(inEEntity, mapFieldId(fieldIds[i], strippedFieldId), value);
						}
						else if (types[i] instanceof CollectionType)
						{
							if (isIncluded(fieldIds[i]))
							{
								// This should be an inline collection.  Define an element for each entry
								final Iterator itr = ((Collection)value).iterator();
								while (itr.hasNext())
								{
									HibernatingEntity entity = (HibernatingEntity)itr.next();
		                            Element eCollection = createElement(mapFieldId(fieldIds[i], strippedFieldId));
									generateEntityElement(eCollection, entity, inRecursionCheck);
									inEEntity.addContent(eCollection);
								}
							}
							else
							{
								Element eCollection = createElement(mapFieldId(fieldIds[i], strippedFieldId));
								// The placeholder marks a collection the field map does not yet
								// cover.
								Comment cCollectionPlaceholder = new Comment("Field " + fieldIds[i] + " is a Collection, must be specifically included or excluded in the FIELD_MAP");
								eCollection.addContent(cCollectionPlaceholder);
								inEEntity.addContent(eCollection);
							}
						}
						else
						{
							// Any association other than one-to-one, many-to-one or collection
							// fails the whole export.
							throw BizFailure.wrap(new IllegalArgumentException("Unsupported Type " + types[i].getClass().getName()));
						}
					}
					else
					{
						if(value instanceof  AtomizedEnum)
						{
							value = ((AtomizedEnum) value).getKey();
							// Keys of two digits followed by word characters lose the two digits,
							// e.g. "01ACTIVE" becomes "ACTIVE"; \w also matches digits, so "123"
							// becomes "3".
							Pattern orderedCodePattern = Pattern.compile("\\d\\d\\w+");
							Matcher orderCodeMatcher = orderedCodePattern.matcher((String) value);
							if (orderCodeMatcher.matches())
							{
								value = ((String) value).substring(2);
							}
						}

						setAttribute(inEEntity, mapFieldId(fieldIds[i], strippedFieldId), value);
					}
				}
			}
			// Runs once for each newly visited entity, including one-to-one merges and included
			// collection entries, after all of its properties.
			postProcessElement(inEEntity, inEntity);
		}
	}

    /**
     * Hook for subclasses to post-process the generated element
     * @param inEEntity given element
     * @param inEntity given entity
     */

    protected void postProcessElement(Element inEEntity, HibernatingEntity inEntity)
    {
    }

    /**
     * Generate the Component element
     * @param inEComponent given element
     * @param inComponentType given type of component
     * @param inComponentObject given the component object
     */

	private void generateComponentElement(Element inEComponent, ComponentType inComponentType, Object inComponentObject)
	{
		// Component properties are looked up in the same field map by their own names, unqualified
		// by the parent. Unlike entity fields, null values reach setAttribute and enum keys keep
		// any digit prefix.
		String[] cmpFieldIds = inComponentType.getPropertyNames();
		for (int i = 0; i < cmpFieldIds.length; i++)
		{
			// If an exclude has been requested, skip
			if (isExcluded(cmpFieldIds[i]))
			{
				continue;
			}

			final String strippedFieldId = stripPrefix(cmpFieldIds[i]);
			Object value = inComponentType.getPropertyValue(inComponentObject, i, EntityMode.POJO);
			if(value instanceof AtomizedEnum)
				value = ((AtomizedEnum) value).getKey();

			setAttribute(inEComponent, mapFieldId(cmpFieldIds[i], strippedFieldId), value);
		}
	}

    /**
     * Is it excluded
     * @param inFieldId given id of the field
     * @return true if is the field is excluded
     */
    private boolean isExcluded(String inFieldId)
    {
        // Excluded means mapped to null and included means mapped to non-null; an unmapped field
        // is neither.
        return _fieldMap.containsKey(inFieldId) && _fieldMap.get(inFieldId) == null;
    }

    /**
     * Is it included
     * @param inFieldId given id of the field
     * @return true if the field is included
     */

	protected boolean isIncluded(String inFieldId)
	{
		return _fieldMap.containsKey(inFieldId) && _fieldMap.get(inFieldId) != null;
	}

    /**
     * Mapping id to given field
     * @param inOriginalFieldId given Original Field Id
     * @param inDerivedFieldId given Derived fiend Id
     * @return mapped field id
     */
    private String mapFieldId(String inOriginalFieldId, String inDerivedFieldId)
    {
        // Mapped string: used as is. Mapped Method: invoked on this exporter and its String result
        // used. Unmapped: the stripped property name.
        String fieldId;
        if (_fieldMap.containsKey(inOriginalFieldId))
        {
            Object fieldIdEntry = _fieldMap.get(inOriginalFieldId);

            if (fieldIdEntry == null)
            {
                fieldId = null;
            }
            else if (fieldIdEntry instanceof Method)
            {
                try
                {
                    fieldId = (String)(((Method)fieldIdEntry).invoke(this));
                }
                catch (IllegalAccessException iacce)
                {
                    throw BizFailure.wrap(iacce);
                }
                catch (InvocationTargetException ite)
                {
                    throw BizFailure.wrap(ite);
                }
            }
            else
            {
                fieldId = (String)_fieldMap.get(inOriginalFieldId);
            }
        }
        else
        {
            fieldId = inDerivedFieldId;
        }

        // Checked after mapping, so a property mapped to one of these names is dropped as well.
        if ("created".equals(fieldId) || "creator".equals(fieldId) || "changed".equals(fieldId) || "changer".equals(fieldId) || "lifeCycleState".equals(fieldId))
        {
            // Audit and life cycle fields are never written as attributes
            fieldId = null;
        }
        return fieldId;
    }

    /**
     * strips the prefix of the Id
     * @param inFieldId given Field Id
     * @return stripped fiels Id
     */
    public static String stripPrefix(String inFieldId)
	{
		// Drops everything before the first upper-case letter, then lowers that letter only if the
		// next one is lower case: "bzuName" gives "name", "bzuUNID" gives "UNID", "abcX" gives
		// "X". A name with no upper-case letter is returned unchanged.
		int p;
        String fieldId;
		for (p = 0; p < inFieldId.length(); p++)
		{
			if (Character.isUpperCase(inFieldId.charAt(p)))
				break;
		}
		fieldId = inFieldId.substring(p);
		switch (fieldId.length())
		{
		case 0:
			fieldId = inFieldId;
		break;
		case 1:
		break;
		default:
			// Lower the first character only when the second one is not upper case
			char c2 = fieldId.charAt(1);
			if (Character.toUpperCase(c2) != c2)
				fieldId = StringUtils.uncapitalize(fieldId);
		 	break;
		}
		return fieldId;
	}

    /**
     * marks the given method name for use in a field map
     * @param inMethodName given name of the method
     * @return the prefixed name
     */
    protected static String method(String inMethodName)
	{
		// Field map targets built this way are resolved to methods by getFieldOrMethod.
		return METHOD_PREFIX + inMethodName;
	}

    /**
     * @param inFieldName given field name
     * @return the field name, or the method it refers to
     */
    private Object getFieldOrMethod(String inFieldName)
	{
		Object fieldOrMethod;
		if (inFieldName == null)
		{
			fieldOrMethod = null;
		}
		else if (inFieldName.startsWith(METHOD_PREFIX))
		{
			try
			{
			// getMethod on the runtime class finds only public no-argument methods, including
			// those declared by the subclass.
			fieldOrMethod = getClass().getMethod(inFieldName.substring(inFieldName.indexOf(METHOD_PREFIX) + METHOD_PREFIX.length()));
			}
			catch (NoSuchMethodException nsme)
			{
				throw BizFailure.wrap(nsme);
			}
		}
		else
		{
			fieldOrMethod = inFieldName;
		}
		return fieldOrMethod;
	}

    protected static final String[][] EMPTY_FIELD_MAP = new String[0][];
    protected static final String[] NO_PREFIXES = new String[0];
    protected static final String ID_SUFFIX = "Id";

    @Override
    public abstract Element createEntityElement(HibernatingEntity inEntity);

    // Delegates to the snxFlagsExporter bean
    public void appendFlagsElement(Element inElement, LogicalEntity inLogicalEntity)
    {
        // The bean is looked up again on every call.
        ISnxFlagsExporter flagsExporter = (ISnxFlagsExporter)Roastery.getBean("snxFlagsExporter");
        flagsExporter.appendFlagsElement(inElement, inLogicalEntity);
    }

    /**
     * Prefix marking a field map entry that is resolved through a method of this class
     */
    private static final String METHOD_PREFIX = "method:";
    private Map _fieldMap;
    private Map _relationKeyFieldNames;
    private Map _relationKeyFieldMethods;
    private String _entityName;
    /**
     * Taken from the transaction parameters bound when the exporter is constructed, so parameters
     * must be bound at that point.
     */
    protected UserContext _user = TransactionParms.getBoundParms().getUserContext();
}
