/*
 * Names the entity types that services can apply to and answers questions about each one's
 * persistent mapping: which class it is, and which of its fields can be tested, updated, or
 * followed to a business unit or a guardian. Each constant carries a domain class name, either
 * full or simple. getEntityName reduces that name to the simple name, getMetadata uses the simple
 * name to fetch the mapping from HiberCache, and every field list is read from that mapping. When
 * the name is null or the mapping lookup fails, the field lists come back empty. The resolved
 * class is cached on each value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.util.AtomizedEnum;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Logical entities that services (events, flags, holds, notices) can apply to. Each value names
 * its domain class (by its full name, or by its entity name when the class belongs to a module
 * that registers it); the field paths offered to rules and notices are read from the entity's
 * mapping.
 */
public class LogicalEntityEnum extends AtomizedEnum {

	/**
	 * NA has no domain class, so getEntityName, getDomainClass and the metadata lookup all give
	 * null, and every field list is empty.
	 */
	public static final LogicalEntityEnum NA = new LogicalEntityEnum("NA", "atom.LogicalEntityEnum.NA.description", "atom.LogicalEntityEnum.NA.code", "", "", "", null);

	/**
	 * This name has no dot, so getDomainClass takes the class from the mapping registered under
	 * Unit instead of loading it by name.
	 */
	public static final LogicalEntityEnum UNIT = new LogicalEntityEnum("UNIT", "atom.LogicalEntityEnum.UNIT.description", "atom.LogicalEntityEnum.UNIT.code", "", "", "", "Unit");

	public static final LogicalEntityEnum TBDUNIT = new LogicalEntityEnum("TBDUNIT", "atom.LogicalEntityEnum.TBDUNIT.description", "atom.LogicalEntityEnum.TBDUNIT.code", "", "", "", "TbdUnit");

	/**
	 * This is a dotted name, so getDomainClass loads it with Class.forName, while the mapping is
	 * still looked up by the simple name Equipment.
	 */
	public static final LogicalEntityEnum EQ = new LogicalEntityEnum("EQ", "atom.LogicalEntityEnum.EQ.description", "atom.LogicalEntityEnum.EQ.code", "", "", "", "com.talbero.argo.business.reference.Equipment");

	public static final LogicalEntityEnum CTR = new LogicalEntityEnum("CTR", "atom.LogicalEntityEnum.CTR.description", "atom.LogicalEntityEnum.CTR.code", "", "", "", "com.talbero.argo.business.reference.Container");

	public static final LogicalEntityEnum BKG = new LogicalEntityEnum("BKG", "atom.LogicalEntityEnum.BKG.description", "atom.LogicalEntityEnum.BKG.code", "", "", "", "Booking");

	public static final LogicalEntityEnum BL = new LogicalEntityEnum("BL", "atom.LogicalEntityEnum.BL.description", "atom.LogicalEntityEnum.BL.code", "", "", "", "BillOfLading");

	public static final LogicalEntityEnum CARGOLOT = new LogicalEntityEnum("CARGOLOT", "atom.LogicalEntityEnum.CARGOLOT.description", "atom.LogicalEntityEnum.CARGOLOT.code", "", "", "", "CargoLot");

	public static final LogicalEntityEnum DO = new LogicalEntityEnum("DO", "atom.LogicalEntityEnum.DO.description", "atom.LogicalEntityEnum.DO.code", "", "", "", "EquipmentDeliveryOrder");

	public static final LogicalEntityEnum ERO = new LogicalEntityEnum("ERO", "atom.LogicalEntityEnum.ERO.description", "atom.LogicalEntityEnum.ERO.code", "", "", "", "EquipmentReceiveOrder");

	public static final LogicalEntityEnum LO = new LogicalEntityEnum("LO", "atom.LogicalEntityEnum.LO.description", "atom.LogicalEntityEnum.LO.code", "", "", "", "EquipmentLoadoutOrder");

	public static final LogicalEntityEnum RO = new LogicalEntityEnum("RO", "atom.LogicalEntityEnum.RO.description", "atom.LogicalEntityEnum.RO.code", "", "", "", "RailOrder");

	public static final LogicalEntityEnum SRVO = new LogicalEntityEnum("SRVO", "atom.LogicalEntityEnum.SRVO.description", "atom.LogicalEntityEnum.SRVO.code", "", "", "", "ServiceOrder");

	public static final LogicalEntityEnum CVSO = new LogicalEntityEnum("CVSO", "atom.LogicalEntityEnum.CVSO.description", "atom.LogicalEntityEnum.CVSO.code", "", "", "", "CarrierVisitServiceOrder");

	public static final LogicalEntityEnum CRGWO = new LogicalEntityEnum("CRGWO", "atom.LogicalEntityEnum.CRGWO.description", "atom.LogicalEntityEnum.CRGWO.code", "", "", "", "CargoWorkOrder");

	public static final LogicalEntityEnum VV = new LogicalEntityEnum("VV", "atom.LogicalEntityEnum.VV.description", "atom.LogicalEntityEnum.VV.code", "", "", "", "VesselVisitDetails");

	public static final LogicalEntityEnum RV = new LogicalEntityEnum("RV", "atom.LogicalEntityEnum.RV.description", "atom.LogicalEntityEnum.RV.code", "", "", "", "TrainVisitDetails");

	public static final LogicalEntityEnum RCARV = new LogicalEntityEnum("RCARV", "atom.LogicalEntityEnum.RCARV.description", "atom.LogicalEntityEnum.RCARV.code", "", "", "", "RailcarVisit");

	public static final LogicalEntityEnum TV = new LogicalEntityEnum("TV", "atom.LogicalEntityEnum.TV.description", "atom.LogicalEntityEnum.TV.code", "", "", "", "TruckVisitDetails");

	public static final LogicalEntityEnum VES = new LogicalEntityEnum("VES", "atom.LogicalEntityEnum.VES.description", "atom.LogicalEntityEnum.VES.code", "", "", "", "Vessel");

	public static final LogicalEntityEnum GAPPT = new LogicalEntityEnum("GAPPT", "atom.LogicalEntityEnum.GAPPT.description", "atom.LogicalEntityEnum.GAPPT.code", "", "", "", "GateAppointment");

	public static final LogicalEntityEnum TAPPT = new LogicalEntityEnum("TAPPT", "atom.LogicalEntityEnum.TAPPT.description", "atom.LogicalEntityEnum.TAPPT.code", "", "", "", "TruckVisitAppointment");

	public static final LogicalEntityEnum CHE = new LogicalEntityEnum("CHE", "atom.LogicalEntityEnum.CHE.description", "atom.LogicalEntityEnum.CHE.code", "", "", "", "com.talbero.argo.business.xps.model.Che");

	public static final LogicalEntityEnum YARD = new LogicalEntityEnum("YARD", "atom.LogicalEntityEnum.YARD.description", "atom.LogicalEntityEnum.YARD.code", "", "", "", "com.talbero.argo.business.model.Yard");

	public static final LogicalEntityEnum EDISESS = new LogicalEntityEnum("EDISESS", "atom.LogicalEntityEnum.EDISESS.description", "atom.LogicalEntityEnum.EDISESS.code", "", "", "", "com.talbero.edi.business.entity.EdiSession");

	public static final LogicalEntityEnum AHI = new LogicalEntityEnum("AHI", "atom.LogicalEntityEnum.AHI.description", "atom.LogicalEntityEnum.AHI.code", "", "", "", "com.talbero.services.business.event.ApplicationHealthInstrument");

	public static final LogicalEntityEnum MBEAN = new LogicalEntityEnum("MBEAN", "atom.LogicalEntityEnum.MBEAN.description", "atom.LogicalEntityEnum.MBEAN.code", "", "", "", "com.talbero.services.business.event.MBeanHealthInstrument");

	public static final LogicalEntityEnum LOGMSG = new LogicalEntityEnum("LOGMSG", "atom.LogicalEntityEnum.LOGMSG.description", "atom.LogicalEntityEnum.LOGMSG.code", "", "", "", "com.talbero.services.business.event.LogHealthInstrument");

	public static LogicalEntityEnum getEnum(String inName) {
		return (LogicalEntityEnum) getEnum(LogicalEntityEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(LogicalEntityEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(LogicalEntityEnum.class);
	}

	public static Collection getList() {
		return getEnumList(LogicalEntityEnum.class);
	}

	public static Iterator iterator() {
		return iterator(LogicalEntityEnum.class);
	}

	/**
	 * The domain class name (full, or the entity name); null for NA, which stands for no entity.
	 */
	private final String _domainClassName;

	/**
	 * Filled lazily by getDomainClass. It is transient, so serialization skips it, and
	 * getDomainClass refills it whenever it is null.
	 */
	private transient Class _domainClass;

	protected LogicalEntityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath,
			String inDomainClassName) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		_domainClassName = inDomainClassName;
	}

	/**
	 * The entity name of the domain class: its simple name.
	 */
	public String getEntityName() {
		if (_domainClassName == null) {
			return null;
		}
		// For "com.talbero.argo.business.reference.Container", the last dot sits just before
		// Container, which is returned. For "Booking", lastIndexOf gives -1 and the name is
		// returned as it is.
		int dot = _domainClassName.lastIndexOf('.');
		return dot < 0 ? _domainClassName : _domainClassName.substring(dot + 1);
	}

	/**
	 * Returns the domain class, or null when it is not available in this installation.
	 */
	public Class getDomainClass() {
		// Resolves only while nothing is cached, so a class that was not found stays null and is
		// searched for, and logged, again on every later call.
		if (_domainClass == null && _domainClassName != null) {
			// A dot after the first character marks a full class name; any other name is treated
			// as an entity name.
			if (_domainClassName.indexOf('.') > 0) {
				try {
					_domainClass = Class.forName(_domainClassName);
				} catch (ClassNotFoundException e) {
					// The failure is logged and swallowed, so callers see null.
					LOGGER.warn("getDomainClass: class " + _domainClassName + " not found");
				}
			} else {
				ClassMetadata metadata = getMetadata();
				// Takes the mapped class in plain Java object mode, or null when getMetadata found
				// no mapping.
				_domainClass = metadata == null ? null : metadata.getMappedClass(EntityMode.POJO);
			}
		}
		return _domainClass;
	}

	/**
	 * The entity's fields that lead to a business unit (line operator, shipper, agent, ...).
	 */
	public MetafieldIdList getPathsToBizUnits() {
		// Returns fields whose entity type is ScopedBizUnit or a subclass of it, plus such fields
		// one level inside components.
		return getFieldsOfType(ScopedBizUnit.class);
	}

	/**
	 * The entity's fields that lead to another guardian, whose holds and permissions also guard
	 * this entity.
	 */
	public MetafieldIdList getPathsToGuardians() {
		return getFieldsOfType(Guardian.class);
	}

	/**
	 * The fields that rules and notices may test: every mapped, non-collection field.
	 */
	public MetafieldIdList getPredicateFields() {
		// A new list is built on every call, and nothing is cached.
		MetafieldIdList fields = new MetafieldIdList();
		ClassMetadata metadata = getMetadata();
		if (metadata != null) {
			// The identifier goes first because Hibernate keeps it apart from getPropertyNames;
			// without this line the id could not be tested.
			fields.add(MetafieldIdFactory.valueOf(metadata.getIdentifierPropertyName()));
			String[] names = metadata.getPropertyNames();
			Type[] types = metadata.getPropertyTypes();
			for (int i = 0; i < names.length; i++) {
				// Only collections are left out, so entity and component fields stay in. For
				// example, a many-to-one reference is listed but a one-to-many set is not.
				if (!types[i].isCollectionType()) {
					fields.add(MetafieldIdFactory.valueOf(names[i]));
				}
			}
		}
		return fields;
	}

	/**
	 * The fields that an event may update: the mapped fields holding a plain value (no entity,
	 * component or collection).
	 */
	public MetafieldIdList getUpdateFields() {
		MetafieldIdList fields = new MetafieldIdList();
		ClassMetadata metadata = getMetadata();
		if (metadata != null) {
			String[] names = metadata.getPropertyNames();
			Type[] types = metadata.getPropertyTypes();
			// The identifier is not among these names, so it never appears as an update field.
			for (int i = 0; i < names.length; i++) {
				Type type = types[i];
				// This leaves only fields with a plain value type, such as strings, numbers or
				// dates, as mapped.
				if (!type.isCollectionType() && !type.isEntityType() && !type.isComponentType()) {
					fields.add(MetafieldIdFactory.valueOf(names[i]));
				}
			}
		}
		return fields;
	}

	/**
	 * Walks the mapped properties and returns those whose entity type is inTargetClass or a
	 * subtype of it. It also descends one level into components and names those fields as
	 * component.field.
	 */
	private MetafieldIdList getFieldsOfType(Class inTargetClass) {
		MetafieldIdList fields = new MetafieldIdList();
		ClassMetadata metadata = getMetadata();
		if (metadata != null) {
			String[] names = metadata.getPropertyNames();
			Type[] types = metadata.getPropertyTypes();
			for (int i = 0; i < names.length; i++) {
				Type type = types[i];
				// isAssignableFrom holds when the field's class equals or extends the target, so a
				// field typed as a subclass of ScopedBizUnit counts. Collection fields are not
				// entity types and are skipped.
				if (type.isEntityType() && inTargetClass.isAssignableFrom(type.getReturnedClass())) {
					fields.add(MetafieldIdFactory.valueOf(names[i]));
				} else if (type.isComponentType()) {
					// the fields of a part of the entity (e.g. unitRouting.rtgTruckingCompany)
					ComponentType component = (ComponentType) type;
					Type[] subtypes = component.getSubtypes();
					// The component's subtypes and getPropertyNames are parallel arrays, so index
					// j names the matching subfield. A component inside a component is not
					// followed.
					for (int j = 0; j < subtypes.length; j++) {
						if (subtypes[j].isEntityType() && inTargetClass.isAssignableFrom(subtypes[j].getReturnedClass())) {
							fields.add(MetafieldIdFactory.valueOf(names[i] + "." + component.getPropertyNames()[j]));
						}
					}
				}
			}
		}
		return fields;
	}

	private ClassMetadata getMetadata() {
		String entityName = getEntityName();
		// NA, and any other value with a null name, has no mapping to look up.
		if (entityName == null) {
			return null;
		}
		try {
			// The lookup uses the simple entity name even when the constant holds a full class
			// name.
			return HiberCache.getClassMetadata(entityName);
		} catch (RuntimeException e) {
			LOGGER.warn("getMetadata: no mapping found for entity " + entityName + ": " + e);
			return null;
		}
	}

	public String getMappingClassName() {
		// The class is named by string, so the compiler does not check that the persistence class
		// exists.
		return "com.talbero.argo.persistence.atoms.UserTypeLogicalEntityEnum";
	}

	/**
	 * Static fields are set in textual order, so the logger is still null while the constants
	 * above are constructed; the constructor must not log.
	 */
	private static final Logger LOGGER = Logger.getLogger(LogicalEntityEnum.class);
}
