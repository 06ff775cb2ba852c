/*
 * Answers list-of-values requests by comparing the key's string against five ids. Three ids return
 * a fixed one-element subset of the scheduler class name enum. Two build a domain query, over EDI
 * settings or over release maps. When the key is a ParentDependentLovKey, that query is narrowed
 * to rows belonging to the parent's gkey, so one id serves both a filtered and an unfiltered list.
 * The constants come in pairs, a string id and the LovKey made from it, and fetchLov matches on
 * the string from getKey, not on the LovKey object.
 */
package com.talbero.edi.presentation;

import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiSchedulerClassNameEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumSubsetLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.util.AtomizedEnum;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Lists of values of the EDI forms: the job classes a mailbox or session schedule may run, the
 * settings of a session and the dependent codes of a message type's release maps.
 */
public class EdiLovFactory implements LovFactory {

    /**
     * These strings and the LovKey constants below must stay in step, since fetchLov matches only
     * on the strings.
     */
    public static final String EDI_SETTING_CONFIG_ID = "com.talbero.edi.lovs.EDI_SETTING_CONFIG";
    public static final String MLBX_CLASSNAMES_ID = "com.talbero.edi.lovs.MLBX_CLASSNAMES";
    public static final String SESSION_RECEIVE_CLASSNAMES_ID = "com.talbero.edi.lovs.SESSION_RECEIVE_CLASSNAMES";
    public static final String SESSION_SEND_CLASSNAMES_ID = "com.talbero.edi.lovs.SESSION_SEND_CLASSNAMES";
    public static final String REL_MAP_DEPENDENT_CODES_ID = "com.talbero.edi.lovs.REL_MAP_DEPENDENT_CODES";

    /**
     * Built once at class load from the ids above; forms refer to a list through these keys.
     */
    public static final LovKey EDI_SETTING_CONFIG = LovKeyFactory.valueOf(EDI_SETTING_CONFIG_ID);
    public static final LovKey MLBX_CLASSNAMES = LovKeyFactory.valueOf(MLBX_CLASSNAMES_ID);
    public static final LovKey SESSION_RECEIVE_CLASSNAMES = LovKeyFactory.valueOf(SESSION_RECEIVE_CLASSNAMES_ID);
    public static final LovKey SESSION_SEND_CLASSNAMES = LovKeyFactory.valueOf(SESSION_SEND_CLASSNAMES_ID);
    public static final LovKey REL_MAP_DEPENDENT_CODES = LovKeyFactory.valueOf(REL_MAP_DEPENDENT_CODES_ID);

    /**
     * {@inheritDoc} Returns null for keys of other factories.
     */
    @Override
    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        // StringUtils.equals is null-safe, so a key whose string is null passes every test and the
        // method returns null.
        String key = inLovKey.getKey();
        // The mailbox list offers exactly one job class, CommunicationSession, wrapped in a
        // one-element array and shown as label only.
        if (StringUtils.equals(MLBX_CLASSNAMES_ID, key)) {
            return new AtomizedEnumSubsetLov(Style.LABEL_ONLY, new AtomizedEnum[]{EdiSchedulerClassNameEnum.CommunicationSession});
        }
        // Receive sessions get InboundSession only, and the branch below gives send sessions
        // OutboundSession only, each as a one-value list.
        if (StringUtils.equals(SESSION_RECEIVE_CLASSNAMES_ID, key)) {
            return new AtomizedEnumSubsetLov(Style.LABEL_ONLY, new AtomizedEnum[]{EdiSchedulerClassNameEnum.InboundSession});
        }
        if (StringUtils.equals(SESSION_SEND_CLASSNAMES_ID, key)) {
            return new AtomizedEnumSubsetLov(Style.LABEL_ONLY, new AtomizedEnum[]{EdiSchedulerClassNameEnum.OutboundSession});
        }
        if (StringUtils.equals(EDI_SETTING_CONFIG_ID, key)) {
            // Only the config id field is added, so that is the single column the list is built
            // from.
            DomainQuery dq = QueryUtils.createDomainQuery("EdiSetting").addDqField(EdiField.EDISTNG_CONFIG_ID);
            // A plain LovKey leaves the query unfiltered, listing config ids of every EdiSetting;
            // a parent-dependent key keeps only the settings whose session equals the parent gkey.
            if (inLovKey instanceof ParentDependentLovKey) {
                dq.addDqPredicate(PredicateFactory.eq(EdiField.EDISTNG_SESSION, ((ParentDependentLovKey) inLovKey).getParentGkey()));
            }
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        }
        if (StringUtils.equals(REL_MAP_DEPENDENT_CODES_ID, key)) {
            // Same pattern as the settings list, but over release maps, with the dependent codes
            // metafield as the listed column.
            DomainQuery dq = QueryUtils.createDomainQuery("EdiReleaseMap").addDqField(EdiBizMetafield.EDIRELMAP_DEPENDENT_CODES);
            if (inLovKey instanceof ParentDependentLovKey) {
                // Narrowed by the message type field, so the parent gkey here must be a message
                // type's key.
                dq.addDqPredicate(PredicateFactory.eq(EdiField.EDIRELMAP_MSG_TYPE, ((ParentDependentLovKey) inLovKey).getParentGkey()));
            }
            return new DomainQueryLov(dq, Style.LABEL_ONLY);
        }
        return null;
    }
}
