/*
 * Builds the table of batches for outbound EDI for one carrier visit. The train visit key is the
 * first source key of a parent variform command. It is turned into a carrier visit key through the
 * VisitDetails entity and sent in an argFindBatchesByCarrierVisitForOutboundEdi request. Severe
 * errors produce an empty table, and rows are sorted by primary key, largest first.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EdiOutboundBatchUiTableManager extends DefaultSharedUiTableManager {

    @Nullable
    public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        Serializable trainVisitGkey = null;
        Object parent = getAttribute("parent");
        // Without a parent command, or with an empty source list, the train visit key stays null
        // and the visit lookup is made with a null key.
        if (parent != null && parent instanceof VariformUiCommand) {
            VariformUiCommand railIbRailCarsCommand = ((VariformUiCommand) parent);
            List<Serializable> gkeys = (List<Serializable>) railIbRailCarsCommand.getAttribute("source");
            trainVisitGkey = (gkeys.isEmpty()) ? null : gkeys.get(0);
        }

        // Compound field path CVD_CV then CV_GKEY, read from the VisitDetails entity using the
        // train visit key.
        MetafieldId cvGkey = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_GKEY);
        Serializable visitGkey = (Serializable)FrameworkPresentationUtils.getEntityFieldValue("VisitDetails", trainVisitGkey, cvGkey);

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
        req.setParameter(ArgoField.CV_GKEY.toString(), visitGkey);
        BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "argFindBatchesByCarrierVisitForOutboundEdi");

        PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__TABLE_DATA;
        PropertyKey title = FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR;
        // When displayMessagesIfNeeded returns true for severe messages, given the table-data
        // failure preface and system error title, the model becomes an empty list.
        List<ValueObject> vaos = FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.SEVERE, preface, title) ?
                Collections.<ValueObject> emptyList() :
                bizResponse.getQueryResult().getRetrievedResults();

        Collections.sort(vaos, new GKeyComparator());
        return vaos;
    }

    /**
     * Orders rows by descending Long primary key, with a null key sorting before any other. For
     * example, keys 5, null, 9 sort as null, 9, 5.
     */
    public static class GKeyComparator implements Comparator<ValueObject> {

        @Override
        public int compare(ValueObject inValueObject1, ValueObject inValueObject2) {
            Long vao1Gkey = (Long)inValueObject1.getEntityPrimaryKey();
            Long vao2Gkey = (Long)inValueObject2.getEntityPrimaryKey();

            if(vao1Gkey == null)
                return -1;
            if(vao2Gkey == null)
                return 1;

            if (vao1Gkey > vao2Gkey)
                return -1;
            if (vao1Gkey < vao2Gkey)
                return 1;
            return 0;
        }
    }
}
