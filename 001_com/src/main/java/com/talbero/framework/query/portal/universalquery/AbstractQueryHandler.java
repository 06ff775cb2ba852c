/*
 * Base for universal query handlers. It holds the XML tag names, builds the response root and the
 * column header element, and looks up a saved query by name for the caller's user. Subclasses run
 * the query and fill in the rows.
 */
package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.util.internationalization.ITranslationContext;

import java.util.Iterator;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractQueryHandler implements IUniversalQueryHandler {
    protected static final String TAG_QUERY_RESPONSE = "query-response";
    protected static final String TAG_FILTER = "filter";
    protected static final String TAG_COUNT = "count";
    protected static final String TAG_ROW = "row";

    protected static final String TAG_ROWS = "rows";
    protected static final String COLUMNS = "columns";
    protected static final String COLUMN = "column";


    /**
     * Subclasses add their result elements under this root.
     */
    protected Element formRootElement() {

        Element root = new Element(TAG_QUERY_RESPONSE);
        return root;
    }

    /**
     * One column element is produced per metafield id, in the saved query's order, with the
     * field's short name as its text. Row builders must emit fields in this same order so that
     * each value lines up under its header.
     */
    protected Element formColumnElement(ITranslationContext inContext, ISavedQuery inQuery) {
        Element rowElem = new Element(COLUMNS);
        for (Iterator vaoIter = inQuery.getMetafieldIds().iterator(); vaoIter.hasNext(); ) {
            MetafieldId fieldId = (MetafieldId) vaoIter.next();
            Element columElem = new Element(COLUMN);
            String fieldShortName = MetafieldPresentationUtils.getFieldShortName(inContext, fieldId);
            columElem.setText(fieldShortName);
            rowElem.addContent(columElem);
        }

        return rowElem;

    }

    /**
     * Matches on both name and the caller's user gkey, so another user's query of the same name is
     * never returned; the result is null when nothing matches.
     */
    @Override
    @Nullable
    public ISavedQuery getSavedQuery(UserContext inUserContext, String inSavedQueryName) {
        HibernateApi hibernateApi = HibernateApi.getInstance();

        DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery")
                .addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, inSavedQueryName))
                .addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, inUserContext.getUserGkey()));
        SimpleSavedQuery query = (SimpleSavedQuery) hibernateApi.getUniqueEntityByDomainQuery(dq);

        return query;
    }
}
