package com.talbero.edi.presentation;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiCompoundField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiProcessEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Marks the layout strategies of the EDI batch inspector and decides which batch actions they
 * enable, from the state of the inspected batch.
 */
public interface IEdiBatchInspectorHelper {

    String EDI_BATCH_ENTITY = "EdiBatch";

    /**
     * Posting is offered for received batches only.
     */
    default boolean isPostAllowed(ICarinaInspectorController inController) {
        Serializable batchGkey = getBatchGkey(inController, null);
        return batchGkey != null && EdiMessageDirectionEnum.R.equals(
                FrameworkPresentationUtils.getEntityFieldValue(EDI_BATCH_ENTITY, batchGkey, EdiField.EDIBATCH_DIRECTION));
    }

    /**
     * Reposting errors is offered for received batches that already went through the post process.
     * The batch is taken from the controller, else from the "source" attribute of the inspector.
     */
    default boolean isRepostErrorsAllowed(ICarinaInspectorController inController, Map<String, Object> inAttributes) {
        Serializable batchGkey = getBatchGkey(inController, inAttributes);
        if (batchGkey == null || !EdiMessageDirectionEnum.R.equals(
                FrameworkPresentationUtils.getEntityFieldValue(EDI_BATCH_ENTITY, batchGkey, EdiField.EDIBATCH_DIRECTION))) {
            return false;
        }
        Serializable[] processGkeys = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue(
                EDI_BATCH_ENTITY, batchGkey, EdiCompoundField.EDI_BATCH_PROCESS_SET);
        if (processGkeys != null) {
            for (Serializable processGkey : processGkeys) {
                if (EdiProcessEnum.post.equals(FrameworkPresentationUtils.getEntityFieldValue(
                        "EdiBatchProcess", processGkey, EdiCompoundField.EDIPROC_ID))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Remapping is offered when the session of the batch has a message map.
     */
    default boolean isRemapAllowed(ICarinaInspectorController inController) {
        Serializable batchGkey = getBatchGkey(inController, null);
        if (batchGkey == null) {
            return false;
        }
        Serializable sessionGkey = (Serializable) FrameworkPresentationUtils.getEntityFieldValue(
                EDI_BATCH_ENTITY, batchGkey, EdiCompoundField.EDIBATCH_SESSION);
        return sessionGkey != null
                && FrameworkPresentationUtils.getEntityFieldValue("EdiSession", sessionGkey, EdiCompoundField.EDISESS_MSG_MAP) != null;
    }

    /**
     * Updating the carrier visit is offered for stow plans, load lists and discharge lists.
     */
    default boolean isUpdateCarrierVisitAllowed(ICarinaInspectorController inController) {
        Serializable batchGkey = getBatchGkey(inController, null);
        if (batchGkey == null) {
            return false;
        }
        Object msgClass = FrameworkPresentationUtils.getEntityFieldValue(
                EDI_BATCH_ENTITY, batchGkey, EdiCompoundField.EDIBATCH_SESSION_MSGCLASS);
        return EdiMessageClassEnum.STOWPLAN.equals(msgClass) || EdiMessageClassEnum.LOADLIST.equals(msgClass)
                || EdiMessageClassEnum.DISCHLIST.equals(msgClass);
    }

    /**
     * The batch inspected: the key the controller holds for the batch entity, else the first
     * element of the "source" attribute.
     */
    @Nullable
    static Serializable getBatchGkey(@Nullable ICarinaInspectorController inController, @Nullable Map<String, Object> inAttributes) {
        Serializable batchGkey = inController == null ? null : inController.getPrimaryKeyBelongingToEntity(EDI_BATCH_ENTITY);
        if (batchGkey == null && inAttributes != null && inAttributes.get("source") instanceof List) {
            List<?> sources = (List<?>) inAttributes.get("source");
            if (!sources.isEmpty() && sources.get(0) instanceof Serializable) {
                batchGkey = (Serializable) sources.get(0);
            }
        }
        return batchGkey;
    }
}
