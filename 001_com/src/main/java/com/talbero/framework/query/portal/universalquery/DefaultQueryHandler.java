/*
 * Runs a domain query and renders its results as XML. A query-response root wraps a data-table
 * element that carries the saved query's localized name and the row count. Inside it sit a columns
 * header and a rows element, and each row holds a primary-key attribute plus one field per
 * metafield. Field values are translated for the user's locale and stripped of characters XML
 * cannot hold.
 */
package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Verifier;

public class DefaultQueryHandler extends AbstractQueryHandler {

    @Override
    public String getMode() {
        return "DEFAULT";
    }

    @Override
    public Element executeQuery(UserContext inUserContext, DomainQuery inQuery, ISavedQuery inSavedQuery) {

        // The passed domain query is what runs; the saved query is used only for the name, the
        // columns and the field order.
        QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(inQuery);


        Element root = formRootElement();

        //Get Column Element and row elements
        Element result = convert(inUserContext, inSavedQuery, queryResult);

        root.addContent(result);

        return root;
    }


    /**
     * A translation context is derived from the user context so that names and values are
     * localized.
     */
    public Element convert(UserContext inContext, ISavedQuery inRetrievedSavedQuery, QueryResult inResult) {
        List vaoList = inResult.getRetrievedResults();

        ITranslationContext translationContext = TranslationUtils.getTranslationContext(inContext);
        return convertResponseToXml(translationContext, vaoList, inRetrievedSavedQuery);

    }

    private Element convertResponseToXml(ITranslationContext inRequestContext, List inVaoList, ISavedQuery inRetrievedSavedQuery) {
        Element dataTableElem = new Element("data-table");
        dataTableElem.setAttribute(TAG_FILTER, inRetrievedSavedQuery.getName(inRequestContext.getLocale()));
        // The count is the number of rows in the retrieved list.
        dataTableElem.setAttribute(TAG_COUNT, String.valueOf(inVaoList.size()));

        Element columnElement = formColumnElement(inRequestContext, inRetrievedSavedQuery);

        dataTableElem.addContent(columnElement);
        Element dataRowsElement = formDataTableElement(inRequestContext, inVaoList, inRetrievedSavedQuery.getMetafieldIds());

        dataTableElem.addContent(dataRowsElement);

        return dataTableElem;
    }


    /**
     * A null list yields an empty rows element instead of failing.
     */
    private Element formDataTableElement(ITranslationContext inContext, List inTable, MetafieldIdList inMetafields) {
        Element dataTableElem = new Element(TAG_ROWS);

        if (inTable != null) {
            for (Iterator vaoIter = inTable.iterator(); vaoIter.hasNext(); ) {
                ValueObject vao = (ValueObject) vaoIter.next();
                Element rowElem = valueObject2RowElem(inContext, vao, inMetafields);
                dataTableElem.addContent(rowElem);
            }
        }

        return dataTableElem;
    }

    /**
     * Fields follow the metafield list order, matching the column headers built from the same
     * saved query.
     */
    private Element valueObject2RowElem(ITranslationContext inContext, ValueObject inValueObject, MetafieldIdList inMetafields) {
        Element rowElem = new Element(TAG_ROW);

        // Populate the primary key for the XML element. The client side will use this key to perform further queries.
        Object entityPk = inValueObject.getEntityPrimaryKey();
        if (entityPk != null) {
            rowElem.setAttribute("primary-key", entityPk.toString());
        }

        for (Iterator iterator = inMetafields.iterator(); iterator.hasNext(); ) {
            MetafieldId fieldId = (MetafieldId) iterator.next();
            // The primary key is sent as the row attribute above, so its column gets an empty field
            // here, which keeps the later fields under their column headers.
            if(MetafieldId.PRIMARY_KEY.equals(fieldId)) {
                rowElem.addContent(new Element("field"));
                continue;
            }
            Object fieldValue = inValueObject.getFieldValue(fieldId);
            Element fieldElem = new Element("field");
            // A null value still adds an empty field element, which keeps the column positions
            // aligned.
            if (fieldValue != null) {

                String translatedString = MessageTranslatorUtils.translateParameter(inContext, fieldValue);
                translatedString = filterInvalidXMLCharacters(translatedString);

                fieldElem.setText(translatedString);

            }
            rowElem.addContent(fieldElem);
        }
        return rowElem;
    }

    /**
     * Walks the string by code point, so a surrogate pair is tested and copied as a single
     * character. It drops the degree sign and anything JDOM's Verifier rejects, for example "25°C"
     * becomes "25C".
     */
    private String filterInvalidXMLCharacters(String inString) {
        StringBuilder sb = new StringBuilder(inString.length());
        for (int i = 0; i < inString.length(); ) {
            int c = inString.codePointAt(i);
            if (c != '°' && Verifier.isXMLCharacter(c)) {
                sb.appendCodePoint(c);
            }
            // Advances by two chars for supplementary code points and by one otherwise.
            i += Character.charCount(c);
        }
        return sb.toString();
    }

}
