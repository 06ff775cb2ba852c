package com.talbero.argo.business.api;

import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * Selects and extracts the entities of one kind for an EDI extract session.
 */
public interface EdiExtractor {

    /**
     * The class of the entities this extractor extracts.
     */
    Class getExtractorBaseEntityClass();

    /**
     * Selects the entities to extract into the extract.
     */
    void select(EdiExtractDao inEdiExtractDao) throws BizViolation;

    void extractTransaction(EdiExtractDao inEdiExtractDao, Serializable inEntityGkey) throws BizViolation;

    String addMultipleMailBox(EdiExtractDao inEdiExtractDao, String inEdiText, String inAddMlbxReceiverId) throws BizViolation;

    boolean validatePredicates(SavedPredicate inSavedPredicate);
}
