/*
 * Turns a list of Ordering objects into one string and back. Each entry is the qualified field id,
 * a space and the sort direction, and entries are joined with ":". Writing stops before any entry
 * that would push the text past 255 characters. Reading maps a direction of exactly "DESC" to
 * descending and anything else to ascending.
 */
package com.talbero.framework.query.business;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.Ordering;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Order by persistence helper class
 */
class OrderByPersister {

    /**
     * Write a list of orderings into a string
     */
    @SuppressWarnings("unchecked")
    String writeToString(List inOrderings) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Iterator iterator = inOrderings.iterator(); iterator.hasNext(); ) {
            Ordering ordering = (Ordering)iterator.next();
            // The first entry gets no ":" in front of it.
            String orderStr = i++ ==0? "": COLUMN_SEPARATOR;
            orderStr += ordering.getFieldId().getQualifiedId() + ORDERING_SEPARATOR + ordering.getSortOrder().toHqlString();
            // make sure the string stays within MAX_LENGTH
            if (sb.length() + orderStr.length() > MAX_LENGTH) {
                // i was already incremented, so the logged number is the 1-based position of the
                // first dropped ordering.
                LOGGER.warn("Exceeded 255string max length. Excluding ordering for the ith order by field: " + i);
                break;
            }
            sb.append(orderStr);
        }
        return sb.toString();
    }

    /**
     * Read a String and create a list of orderings out of it.
     */
    @SuppressWarnings("unchecked")
    List readFromString(final String inSerializedString) {
        List orderings = new ArrayList();
        // Null or "" gives an empty list.
        if (StringUtils.isEmpty(inSerializedString)) {
            return orderings;
        }
        // StringTokenizer skips empty tokens, so "a ASC::b DESC" still yields two orderings.
        final StringTokenizer st = new StringTokenizer(inSerializedString, COLUMN_SEPARATOR);
        while (st.hasMoreTokens()) {
            final String v = st.nextToken();
            // A token with no space gives the whole token as the field id and "" as the direction,
            // so it becomes ascending.
            final String fieldId = StringUtils.substringBefore(v, ORDERING_SEPARATOR);
            String direction = StringUtils.substringAfter(v, ORDERING_SEPARATOR);
            MetafieldId mfdid = MetafieldIdFactory.valueOf(fieldId);
            if ("DESC".equals(direction)) {
                orderings.add(Ordering.desc(mfdid));
            } else {
                orderings.add(Ordering.asc(mfdid));
            }
        }
        return orderings;
    }

    private static final Logger LOGGER = Logger.getLogger(OrderByPersister.class);
    private static final int MAX_LENGTH = 255;
    private static final String ORDERING_SEPARATOR = " ";
    /**
     * Field ids must not contain ":" or " ", or the read won't split them back the same way.
     */
    private static final String COLUMN_SEPARATOR = ":";
}
