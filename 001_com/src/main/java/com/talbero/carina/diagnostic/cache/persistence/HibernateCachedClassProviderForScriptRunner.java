/*
 * Collects the classes whose serialized form matters to the Hibernate second-level cache, each
 * with its Java serial version UID. getCachedClasses uses cached entities as roots, and addClass
 * walks out from them into one map keyed by name. execute formats the sorted result as a text
 * report.
 */
package com.talbero.carina.diagnostic.cache.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueObject;

import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.stat.SecondLevelCacheStatistics;
import org.hibernate.stat.Statistics;
import org.hibernate.tuple.entity.EntityMetamodel;
import org.hibernate.type.Type;

public class HibernateCachedClassProviderForScriptRunner {

	public String execute() {

		StringBuilder buf = new StringBuilder("Second level cache classes and their java serial UIDs:\n\n");

		List classes = getCachedClasses();

		buf.append("TOTAL=" + classes.size() + "\n");
		buf.append("Any class version changes between different versions of the application indicate that you may NOT do a ROLLING UPGRADE.\n\n");

		for (Object obj : classes) {
			ValueObject vo = (ValueObject) obj;
			// Each line shows the class name and its UID, e.g. "    com.example.Foo =  42".
			buf.append("    " + vo.getEntityClassName() + " =  " + vo.getEntityPrimaryKey() + "\n");
		}
		return buf.toString();
	}


	/**
	 * Builds one entry. The class name becomes the entity name, the Class is kept under
	 * CLASS_CACHE_CLASS, and the serial version UID becomes the primary key.
	 */
	protected ValueObject getClassVo(Class inClass) {
		ValueObject vo = new ValueObject(inClass.getName());
		vo.setFieldValue(CLASS_CACHE_CLASS, inClass);
		// Java serialization supplies this UID: the declared value, or one computed from the class
		// structure when none is declared.
		long uid = ObjectStreamClass.lookup(inClass).getSerialVersionUID();
		vo.setEntityPrimaryKey(uid);
		return vo;
	}

	public List getCachedClasses() {


		Map cachedClasses = new HashMap();

		SessionFactory sessionFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
		Statistics statistics = sessionFactory.getStatistics();

		Map allClassMetadata = sessionFactory.getAllClassMetadata();
		for (Object o : allClassMetadata.keySet()) {
			String className = (String) o;
			// Only entities that have second-level cache statistics become roots. Everything else
			// is reached from them through addClass.
			SecondLevelCacheStatistics secondLevelCacheStatistics = statistics.getSecondLevelCacheStatistics(className);
			if (secondLevelCacheStatistics != null) {
				addClass(allClassMetadata, cachedClasses, className);
			}
		}

		List sortedReturnClasses = new ArrayList();
		// The TreeSet sorts keys in String order, so the list is alphabetical, e.g. "a.B" before
		// "a.C". The map keys also keep each class to a single entry.
		TreeSet orderedSet = new TreeSet(cachedClasses.keySet());
		for (Object o : orderedSet) {
			sortedReturnClasses.add(cachedClasses.get(o));
		}
		return sortedReturnClasses;
	}

	private void addClass(Map inAllClassMetadata, Map<String, ValueObject> inCachedclasses, String inClassName) {
		try {
			ClassMetadata meta = (ClassMetadata) inAllClassMetadata.get(inClassName);
			Class mappedClass = meta.getMappedClass(EntityMode.POJO);

			if (mappedClass != null) { //also put parents if not already in in.

				ValueObject vo = getClassVo(mappedClass);
				// The entry is stored before properties and subclasses are visited. Because of
				// this, a cycle such as A referring to B and B back to A halts at the containsKey
				// checks instead of recursing forever.
				inCachedclasses.put(inClassName, vo);

				// For each property, see if it needs to be added to the cache list.
				String[] propertyNames = meta.getPropertyNames();
				// Two cases follow. Plain values and collections are added only when they are
				// AtomizedEnum types, and they are not walked further. Single-valued entity
				// associations are walked recursively when their class name is still absent.
				for (String property : propertyNames) {
					Type propType = meta.getPropertyType(property);
					Class associatedClass = propType.getReturnedClass();
					// Non-association and collection properties are only added when they are atomized enums.
					if ((!propType.isAssociationType() || propType.isCollectionType())) {
						if (AtomizedEnum.class.isAssignableFrom(associatedClass)) {
							ValueObject parentVO = getClassVo(associatedClass);
							inCachedclasses.put(associatedClass.getName(), parentVO);
						}
					} else if (!inCachedclasses.containsKey(associatedClass.getName())) {
						// If not already cached, add it so that we can process it recursively down the tree if needed
						addClass(inAllClassMetadata, inCachedclasses, associatedClass.getName());
					}
				}

				// Every superclass up to, but excluding, Object is added without a walk of its own
				// properties. For example, Truck extends Vehicle adds Vehicle.
				Class parentClass = mappedClass.getSuperclass();
				while (!Object.class.equals(parentClass)) {
					if (! inCachedclasses.containsKey(parentClass.getName())) {
						ValueObject parentVO = getClassVo(parentClass);
						inCachedclasses.put(parentClass.getName(), parentVO);
					}
					parentClass = parentClass.getSuperclass();
				}

				// Catch subclass cases
				// Get structures from class meta
				if (meta.hasSubclasses()) {
					// Subclass names come from the entity metamodel. The code can reach that
					// metamodel only when the metadata is an EntityPersister.
					if (meta instanceof EntityPersister) {
						EntityMetamodel model = ((EntityPersister) meta).getEntityMetamodel();
						// Get subclass definitions
						Set subclassEntityNames = model.getSubclassEntityNames();
						// Do recursive calls on each subclass found
						for (Object subclass : subclassEntityNames) {
							if (!inCachedclasses.containsKey(subclass)) {
								LOGGER.debug("Adding subclass: " + subclass);
								addClass(inAllClassMetadata, inCachedclasses, (String) subclass);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			// A failure stops the walk of this class only. Entries already stored remain, and the
			// caller's loop goes on.
			LOGGER.error("Error extracting debug info from " + inClassName + "\n" + t);
		}
	}



	/**
	 * The metafield under which getClassVo keeps each entry's Class object.
	 */
	private static MetafieldId CLASS_CACHE_CLASS = MetafieldIdFactory.valueOf("classCacheClass");

	private static Logger LOGGER = Logger.getLogger(HibernateCachedClassProviderForScriptRunner.class);
}
