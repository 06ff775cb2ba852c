package com.talbero.framework.dashboard.portal;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class BaseGadgetManager implements IGadgetManager {
    /**
     * Constructor
     */
    public BaseGadgetManager() {
        // do nothing.
    }

    /**
     * Creates a new Gadget Defaults entity or updates the defaults for an existing Gadget Defaults entity.
     *
     * @param inFieldChanges - The property changes for a new or existing Gadget Defaults entity.
     * @param inUserContext  - The context of the user requesting this operation.
     * @return BizResponse
     */
    @Override
    public BizResponse createOrUpdateGadgetDefaultValues(FieldChanges inFieldChanges, UserContext inUserContext) {
        // Get the name of the gadget. The gadget name is required so that we can determine if the gadget already has
        // default values.
        FieldChange fieldChange = inFieldChanges.getFieldChange(DashboardField.GADGET_NAME);
        // Without a name there is no way to find existing defaults, so an error response is
        // returned and nothing is queried or created.
        if (fieldChange == null) {
            BizResponse bizResponse = new BizResponse();
            bizResponse.registerExceptions(BizViolation.create(AllOtherFrameworkPropertyKeys.ERROR__NO_GADGET_NAME,
                    null));
            return bizResponse;
        }

        // Determine if the gadget already has default values assigned. If so, the gadget's default values will be updated.
        // Otherwise, a new gadget default values entity will be created.
        String gadgetName = (String) fieldChange.getNewValue();
        BizResponse response = retrieveGadgetDefaultValues(gadgetName, inUserContext);
        // A failed lookup is logged and the lookup's error response is returned.
        if (response.hasError()) {
            LOGGER.error("Error determining if the gadget, " + gadgetName + " has default values.");
            return response;
        }

        // Zero matches means the name has no defaults yet. Otherwise only the first matching row
        // is updated.
        if (response.getQueryResult().getTotalResultCount() == 0) {
            // Create a new gadget default values entity.
            return CrudDelegate.requestCreate(inUserContext, "GadgetDefaults", null, inFieldChanges);
        } else {
            // Update the gadget's default values.
            ValueHolder valueHolder = response.getQueryResult().getValueHolder(0);
            // The gkey is read from the value holder, which holds it because
            // retrieveGadgetDefaultValues adds that field to its query.
            Long primaryKey = (Long) valueHolder.getFieldValue(DashboardField.GADGET_DEFAULTS_GKEY);
            return CrudDelegate.requestUpdate(inUserContext, "GadgetDefaults", primaryKey, inFieldChanges);
        }
    }

    /**
     * Retrieves default values assigned to a Gadget.
     *
     * @param inGadgetBeanName - The name of a gadget (e.g. TrainListGadget).
     * @param inUserContext    - The context of the user requesting this operation.
     * @return BizResponse
     */
    @Override
    public BizResponse retrieveGadgetDefaultValues(String inGadgetBeanName, UserContext inUserContext) {
        // Matches on the gadget name. It returns the property map plus the gkey, so callers can
        // update the row they find.
        DomainQuery domainQuery = QueryUtils.createDomainQuery("GadgetDefaults");
        domainQuery.addDqPredicate(PredicateFactory.eq(DashboardField.GADGET_NAME, inGadgetBeanName));
        domainQuery.addDqField(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
        domainQuery.addDqField(DashboardField.GADGET_DEFAULTS_GKEY);
        return CrudDelegate.doDomainQuery(inUserContext, domainQuery);
    }

    /**
     * Create a Gadget for a Dashboard
     *
     * @param inDashboardGKey -- The id of the Dashboard to which the Gadget will be added.
     * @param inValueHolder   -- A ValueHolder which contains the field values to use when creating the Gadget.
     * @param inUserContext   -- The context of the user requesting this operation.
     * @return -- Returns the database id of the newly created Gadget.
     */
    @Override
    @Nullable
    public Serializable createGadget(Serializable inDashboardGKey, ValueHolder inValueHolder, UserContext inUserContext) {
        // Create and initialize the FieldChanges object for the metafields on the new Gadget.
        FieldChanges gadgetChanges = new FieldChanges();

        // Only these five fields are copied from the value holder; any other values in it are
        // ignored.
        gadgetChanges.setFieldChange(DashboardField.GADGET_ID, inValueHolder.getFieldValue(DashboardField.GADGET_ID));
        gadgetChanges.setFieldChange(DashboardField.GADGET_DASHBOARD, inDashboardGKey);
        gadgetChanges.setFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, inValueHolder.getFieldValue
                (FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP));
        gadgetChanges.setFieldChange(DashboardField.GADGET_WND_PROPERTIES, inValueHolder.getFieldValue
                (DashboardField.GADGET_WND_PROPERTIES));
        gadgetChanges.setFieldChange(DashboardField.GADGET_SOURCE, inValueHolder.getFieldValue
                (DashboardField.GADGET_SOURCE));
        // Create the new Gadget.
        BizResponse response = CrudDelegate.requestCreate(inUserContext, "Gadget", null, gadgetChanges);

        // Return the database id of the newly created Gadget.
        return response.getCreatedPrimaryKey();
    }


    /**
     * The Logger to use when generating log messages from this class.
     */
    private static final Logger LOGGER = Logger.getLogger(BaseGadgetManager.class);
}
