package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.security.BizFieldList;
import com.talbero.argo.business.security.ISecurable;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("serial")
public class Shipper extends ShipperHbr implements ISecurable {

    /**
     * The role is fixed to SHIPPER here; the proxy lookups below filter on this role.
     */
    public Shipper() {
        setBzuRole(BizRoleEnum.SHIPPER);
    }
    /**
     *
     * @param inShipperIdOrName which could be the Id or the Name of the shipper
     * @return Shipper Object
     */
    public static Shipper findOrCreateShipperByIdOrName(final String inShipperIdOrName) {
        Shipper  shipper;
        // The configuration switch decides whether the text is read as a name or as an ID; with
        // names on, an unknown value becomes both ID and name of a new shipper.
        if (ArgoConfig.SHIPPER_CONSIGNEE_USING_NAME.isOn(ContextHelper.getThreadUserContext())) {
            shipper = Shipper.findOrCreateShipperByName(inShipperIdOrName);
        } else {
            shipper = Shipper.findOrCreateShipper(inShipperIdOrName, null);
        }
        return shipper;
    }

    /**
     *  Returns a shipper proxy for a given shipper Id or name, creating the shipper if none is found.
     * @param inShipperIdOrName which could be the Id or the Name of the shipper
     * @return Shipper
     */
    public static Shipper findOrCreateShipperProxyByIdOrName(final String inShipperIdOrName) {
        Shipper shipper;
        // Same switch as findOrCreateShipperByIdOrName, but it resolves through the proxy lookups.
        if (ArgoConfig.SHIPPER_CONSIGNEE_USING_NAME.isOn(ContextHelper.getThreadUserContext())) {
            shipper = Shipper.findOrCreateShipperProxyByName(inShipperIdOrName);
        } else {
            shipper = Shipper.findOrCreateShipperProxy(inShipperIdOrName, null);
        }
        return shipper;
    }

    /**
     *  Resolves a proxy for Shipper from Shipper Id and Shipper Name or creates one if needed.
     *  1. Proxy from Shipper Id and Shipper Name.
     *  2. Proxy from Shipper Id.
     *  3. New Shipper; if Shipper Name is null, it's saved with Shipper Id as name.
     * @param inShipperId
     * @param inShipperName
     * @return  Shipper
     */
    public static Shipper findOrCreateShipperProxyByIdAndName(final String inShipperId, final String inShipperName) {
        // An exact ID-and-name match comes first, then the ID alone, then a new shipper; the ID
        // lookup throws BizFailure if several shippers share that ID.
        Shipper shipper = findShipperProxyByIdAndName(inShipperId, inShipperName);
        if (shipper == null) {
            shipper = findShipperProxy(inShipperId);
            if (shipper == null) {
                shipper = createShipper(inShipperId, inShipperName);
            }
        }
        return shipper;
    }
        /**
	 * Finds an existing Shipper from Shipper Id or creates one if needed.
	 * If existing Shipper is not found, it is created and specified BizUnitId given.
	 *
	 * @param inId BizUnitId
	 * @param inShipperName Shipper Name - optional. if null, Id is used instead.
	 * @return Shipper
	 */
	public static Shipper findOrCreateShipper(final String inId, final String inShipperName) {
		// findShipper does not filter on role, unlike findShipperProxy.
		Shipper shipper = findShipper(inId);
		if (shipper == null) {
			shipper = createShipper(inId, inShipperName);
		}
		return shipper;
	}

    /**
     *  Find an existing Shipper Proxy by a Shipper Id.
     *  If the Shipper is not found, a new is created and specified BusUnit Id given.
     * @param inId  String
     * @param inShipperName  String
     * @return Shipper
     */
    public static Shipper findOrCreateShipperProxy(final String inId, final String inShipperName) {
        Shipper shipper = findShipperProxy(inId);
        if (shipper == null) {
            shipper = createShipper(inId, inShipperName);
        }
        return shipper;
    }

	 /**
	 * Find an existing Shipper from Shipper Name or create one if needed.
	 * If the Shipper is not found it is created and specified Name is given
     *
     * @param inShipperName
     * @return Shipper
     */
    public static Shipper findOrCreateShipperByName(String inShipperName) {
        // The text is tried as a name, then as an ID, and only then used as both ID and name for a
        // new shipper.
        Shipper shipper = findShipperByName(inShipperName);
        if (shipper == null) {
            shipper = findShipper(inShipperName);
            if (shipper == null) {
                shipper = createShipper(inShipperName, inShipperName);
            }
        }
        return shipper;
    }

    /**
     * @param inShipperName String.
     * @return Shipper Proxy
     */

    public static Shipper findOrCreateShipperProxyByName(String inShipperName) {
        Shipper shipper = findShipperProxyByName(inShipperName);
        if (shipper == null) {
            shipper = findShipperProxy(inShipperName);
            if (shipper == null) {
                shipper = createShipper(inShipperName, inShipperName);
            }
        }
        return shipper;
    }

    /**
     * @param inShipperName String
     * @param inShipperId String
     * @return
     */

    public static Shipper findOrCreateShipperProxyByName(String inShipperName, String inShipperId) {
        // Unlike the one-argument form, no lookup by ID is made before creating.
        Shipper shipper = findShipperProxyByName(inShipperName);
        if (shipper == null) {
            shipper = createShipper(inShipperId, inShipperName);
        }
        return shipper;
    }

    /**
     *
     * @param inId
     * @param inShipperName
     * @return
     */
    public static Shipper createShipper(String inId, String inShipperName) {
        // The name defaults to the ID when null; default properties are set before the save.
        Shipper shipper = new Shipper();
        shipper.setBzuId(inId);
        if (inShipperName != null) {
            shipper.setBzuName(inShipperName);
        } else {
            shipper.setBzuName(getDefaultNameForId(inId));
        }
        shipper.initializeDefaultProperties();
        HibernateApi.getInstance().save(shipper);
        return shipper;
    }


    @Override
    public synchronized BizFieldList getBizFieldList() {
        // Builds a fresh list on each call, keyed on BZU_GKEY for the SHIPPER role.
        BizFieldList fieldList = new BizFieldList();
        fieldList.add(ArgoRefField.BZU_GKEY, BizRoleEnum.SHIPPER);
        return fieldList;
    }

    public static Shipper findShipper(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Shipper")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId));
        return (Shipper) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }


    public static Shipper findShipperProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Shipper")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.SHIPPER));
        // Only primary keys are fetched, and the single match is then loaded by key; more than one
        // match raises a non-unique BizFailure instead of picking one.
        Serializable[] bzuGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (bzuGkey == null || bzuGkey.length == 0) {
            return null;
        }
        if (bzuGkey.length == 1) {
            return HibernateApi.getInstance().load(Shipper.class, bzuGkey[0]);
        }
        throw BizFailure.create(
                FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, new Long(bzuGkey.length), dq);
    }

    public static Shipper findShipperProxyByIdAndName(String inShipperId, String inShipperName) {
        DomainQuery dq = QueryUtils.createDomainQuery("Shipper")
                 .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inShipperId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_NAME, inShipperName))
                 .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.SHIPPER));
        Serializable[] bzuGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

        if (bzuGkey == null || bzuGkey.length == 0) {
            return null;
        }
        if (bzuGkey.length == 1) {
            return HibernateApi.getInstance().load(Shipper.class, bzuGkey[0]);
        }
        throw BizFailure.create(
                FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, new Long(bzuGkey.length), dq);
    }

    /**
     * @param inShipperName String.
     * @return Shipper
     */
    @Nullable
    private static Shipper findShipperByName(String inShipperName) {
        DomainQuery dq = QueryUtils.createDomainQuery("Shipper")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_NAME, inShipperName));
        Serializable[] primaryKeys =
                HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        // Duplicate names are logged but not rejected.
        if (primaryKeys != null && primaryKeys.length > 1) {
            LOGGER.error("Shipper/Consignee: there is more than one entry with given shipper/consignee name " + inShipperName + "! Proceeding with an arbitrary selection...");
        }
        Shipper shipper = null;
        // Among duplicates the first ACTIVE one wins; if none is active, the first key is used.
        if (primaryKeys != null && primaryKeys.length > 1) {
            // prefer an active shipper among the duplicates
            for (Serializable gkey : primaryKeys) {
                shipper = resolveShipperFromScopedBizUnit(hydrate(gkey));
                if (shipper != null && LifeCycleStateEnum.ACTIVE.equals(shipper.getLifeCycleState())) {
                    return shipper;
                }
            }
        }
        // Null when nothing matches, or when the chosen unit's role is not SHIPPER.
        return primaryKeys == null || primaryKeys.length == 0 ? null
                : resolveShipperFromScopedBizUnit(hydrate(primaryKeys[0]));
    }

    /**
     * @param inShipperName String.
     * @return Shipper
     */
    private static Shipper findShipperProxyByName(String inShipperName) {
        // Uses a like match on the name, so the text can match several shippers; duplicates are
        // logged and the first key is loaded, with no preference for active ones.
        DomainQuery dq = QueryUtils.createDomainQuery("Shipper")
                .addDqPredicate(PredicateFactory.like(ArgoRefField.BZU_NAME, inShipperName))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.SHIPPER));
        Serializable[] bzuGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (bzuGkey == null || bzuGkey.length == 0) {
            return null;
        }
        if (bzuGkey.length > 1) {
            LOGGER.error("Shipper/Consignee: there is more than one entry with given shipper/consignee name " + inShipperName + "! Proceeding with an arbitrary selection...");
        }
        return HibernateApi.getInstance().load(Shipper.class, bzuGkey[0]);
    }

    @Override
    public Object getRepAgentTableKey() {
        return getBzuGkey();
    }

    public static Shipper resolveShipperFromScopedBizUnit(ScopedBizUnit inScopedBizUnit) {
        Shipper shipper = null;
        if  (inScopedBizUnit != null) {
            // Units with any other role yield null rather than a failed cast.
            if (BizRoleEnum.SHIPPER.equals(inScopedBizUnit.getBzuRole())) {
                shipper = HibernateApi.getInstance().downcast(inScopedBizUnit, Shipper.class);
            }
        }
        return shipper;
    }

    /**
     * @param inChanges FieldChanges
     * @return BizViolation
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Each violation is chained onto bv, so every check adds to those already found.
        BizViolation bv = super.validateChanges(inChanges);
        if (ArgoConfig.SHIPPER_CONSIGNEE_USING_NAME.isOn(ContextHelper.getThreadUserContext())) {
            if (this.getBzuName() == null) {
                bv = BizViolation.create(ArgoPropertyKeys.SHIPPER_CONSIGNEE_REQUIRES_NAME, bv, this.getBzuId());
            }
        }
        // updates by a human user or from the gate are subject to the privilege check
        if (ContextHelper.isUpdateFromHumanUser() || isUpdateFromGate()) {
            // creating a new shipper requires the privilege to add organizations
            if  (this.getPrimaryKey() == null) {
                // The check applies only to unsaved shippers with no primary key yet; edits to
                // existing ones pass.
                if (!ArgoPrivs.ORGANIZATIONS_ADD.isAllowed(ContextHelper.getThreadUserContext())) {
                    String entity = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext())
                            .getMessageTranslator().getMessage(this.getBzuRole().getDescriptionPropertyKey());
                    bv = BizViolation.create(ArgoPropertyKeys.UNAUTHORISED_USER, bv, entity, this.getBzuId());
                }
            }
        }
        return bv;
    }

    public static boolean isUpdateFromGate() {
        DataSourceEnum dataSource = ContextHelper.getThreadDataSource();
        // Any of these three sources counts as a gate update for the privilege check in
        // validateChanges.
        return DataSourceEnum.IN_GATE.equals(dataSource) ||
                DataSourceEnum.GATE_CLERK.equals(dataSource) ||
                DataSourceEnum.AUTO_GATE.equals(dataSource);
    }

    private static final Logger LOGGER = Logger.getLogger(Shipper.class);
    /**
     * Creates a Shipper with the specified BizUnitId and Name and sets its Code.
     *
     * @param inId   BizUnitId
     * @param inName Shipper Name - optional. if null, Id is used instead.
     * @param inCode Shipper Code
     * @param inCodeAgency Code Agency
     * @return Shipper
     */
    public static ScopedBizUnit createShipperWithNameAndCode(final String inId, final String inName, final String inCode, final String inCodeAgency) {
        // The code is set after createShipper has already saved the shipper.
        Shipper shipper = createShipper(inId, inName);
        shipper.updateCode(inCode, inCodeAgency);
        return shipper;
    }
}
