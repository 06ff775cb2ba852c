/*
 * Sends a form's field changes for an entity either through a named API as one CRUD operation or
 * to the database through the crudBizDelegate bean. Both paths pick update or create by whether an
 * entity key is given. For a create they call searchPrimaryKey, which takes the new key out of the
 * field changes so it travels as the key and no longer as a changed field. searchPrimaryKey finds
 * the entity's primary key field through the request context's metafield dictionary.
 */
package com.talbero.framework.presentation;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * <b><i><code>FrameworkFormSubmissionUtils</code></i></b>
 * <p/>Form submission utils.
 */
public class FrameworkFormSubmissionUtils {
    //private ctor for utils class
    private FrameworkFormSubmissionUtils() {
    }

    public static BizResponse submitThroughApi(String inSubmitApiName, String inEntityName, Serializable inEntityKey, FieldChanges inChanges) {
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        BizRequest request = new BizRequest(userContext);
        request.setApiTarget(inSubmitApiName);
        Serializable primaryKey = inEntityKey;
        // 2 = update, 1 = create
        int task = 2;
        // With a name but no key the task becomes create (1) and the key comes from the changes,
        // possibly null; with no entity name the task stays update (2).
        if (inEntityName != null && primaryKey == null) {
            primaryKey = searchPrimaryKey(inEntityName, inChanges);
            task = 1;
        }
        // A key that is already an array, as for a composite key, is passed unchanged; any other
        // value, null included, becomes a one-element array.
        Serializable[] primaryKeys = primaryKey instanceof Serializable[] ? (Serializable[]) primaryKey : new Serializable[]{primaryKey};
        CrudOperation crudOperation = new CrudOperation(null, task, inEntityName, inChanges, primaryKeys);
        request.addCrudOperation(crudOperation);
        BizResponse response = CrudDelegate.processBizRequest(request);
        return response;
    }

    public static BizResponse submitToDatabase(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
            RequestContext rc = PresentationContextUtils.getRequestContext();
            CrudBizDelegate crudDelegate = null;
            BizResponse bizResponse = null;
            crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
            // Update needs both name and key, create only the name; with no entity name nothing is
            // sent and an empty BizResponse is returned.
            if (inEntityName != null && inEntityGkey != null) {//update
                bizResponse = crudDelegate.requestUpdate(rc, inEntityName, inEntityGkey, inOutFieldChanges);
            } else if (inEntityName != null) {//create
                Serializable primaryKey = searchPrimaryKey(inEntityName, inOutFieldChanges);
                bizResponse = crudDelegate.requestCreate(rc, inEntityName, primaryKey, inOutFieldChanges);
            } else {
                LOGGER.info("Nothing to submit, the entity name is null");
                bizResponse = new BizResponse();
            }
            return bizResponse;
    }

    @Nullable
    public static Serializable searchPrimaryKey(String inEntityName, FieldChanges inOutChanges) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        IMetafieldDictionary metafieldDictionary = requestContext.getIMetafieldDictionary();
        EntityId entityId = EntityIdFactory.valueOf(inEntityName);
        MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(entityId);
        MetafieldId primaryId;
        // Entities missing from the dictionary use the generic PRIMARY_KEY field.
        if (entityEntry != null) {
            primaryId = entityEntry.getPrimaryId();
        } else {
            primaryId = MetafieldId.PRIMARY_KEY;
        }

        // The matched change is removed from inOutChanges, so the caller's changes no longer hold
        // the key afterwards.
        if (inOutChanges.hasFieldChange(primaryId)) {
            FieldChange primaryKey = inOutChanges.getFieldChange(primaryId);
            inOutChanges.removeFieldChange(primaryId);
            return (Serializable) primaryKey.getNewValue();
        }
        // Fall back to the generic primary key field
        primaryId = MetafieldId.PRIMARY_KEY;
        // Covers an entity whose own primary field is absent from the changes while the generic
        // PRIMARY_KEY field is present; that value is returned instead.
        if (inOutChanges.hasFieldChange(primaryId)) {
            FieldChange primaryKey = inOutChanges.getFieldChange(primaryId);
            inOutChanges.removeFieldChange(primaryId);
            return (Serializable) primaryKey.getNewValue();
        }
        // Null when neither field changed; a create then goes ahead with a null key.
        return null;
    }


    // For logging
    private final static Logger LOGGER = Logger.getLogger(FrameworkFormSubmissionUtils.class);

}
