/*
 * A list of values that looks up organizations of one type whose name or code matches a search
 * string. Labels are turned into keys only when exactly one organization matches. Keys are turned
 * into labels by reading the organization's name. The collection and size methods use the search
 * criteria's string when it is non-empty, and the constructor's string otherwise. The converted
 * values are cached per search string, and a fetch happens only when the match count is between 1
 * and 99.
 */
package com.talbero.security.presentation;

import com.talbero.framework.SecurityField;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Search for organizations named like a criteria
 */
public class OrgSearchLov extends BasicLov {

    /**
     * The constructor's search string is the default used whenever the criteria passed to getSize
     * or getCollection has no string; the organization type is fixed for the object's life.
     */
    public OrgSearchLov(String inSearchString, String inOrgType) {
        super();
        _searchString = inSearchString;
        _orgType= inOrgType;
    }

    /**
     * Counts the organizations of the given type whose name or code matches.
     */
    protected int calcOrgCount(RequestContext inRequestContext, String inOrgType, String inNameOrCode){
        // findValue and getCollection both get their counts through this method, so an override
        // changes the count each of them uses.
        int c = OrganizationDelegate.findOrganizationsCountByTypeAndName(inOrgType, inNameOrCode);
        return c ;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public String findValue(RequestContext inRequest, String inLabel) {
        // A label is resolved only when the count is exactly 1. Zero matches or several matches
        // both return null, so an ambiguous label such as one matching three organizations gives
        // no value.
        long startTime = TimeUtils.getCurrentTimeMillis();
        int c = calcOrgCount(inRequest, getOrgType(), inLabel);
        LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "findValue: count"));
        if (c == 1) {
            String[] fields = {  SecurityField.ORG_NAME.getFieldId(), SecurityField.ORG_GKEY.getFieldId() };
            final Collection colVOs = OrganizationDelegate.findOrganizationsByTypeAndName(inRequest.getUserContext(), getOrgType(), inLabel, fields);
            LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "findValue: fetch"));
            Iterator i = colVOs.iterator();
            // next() is called without a hasNext check, relying on the count of 1 to guarantee the
            // fetch returns at least one value object.
            ValueObject vo = (ValueObject) i.next();
            Object pk = vo.getEntityPrimaryKey();
            // The primary key, not the name, is returned as the value; a null key gives null.
            if (pk != null) {
                return pk.toString();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String findLabel(RequestContext inRequest, String inKey) {
        // The label stays empty for an empty or non-numeric key. isNumeric accepts only digits, so
        // "-5" also yields an empty label.
        String label = "";
        long startTime = TimeUtils.getCurrentTimeMillis();
        if (StringUtils.isNotEmpty(inKey) && StringUtils.isNumeric(inKey)) {
            // A digit string beyond the Long range makes new Long throw NumberFormatException.
            Long key = new Long(inKey);
            label = OrganizationDelegate.getFieldForOrganization(inRequest.getUserContext(), key, SecurityField.ORG_NAME.getFieldId());
        }
        LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "findLabel: getVO"));
        return label;
    }


    /**
     * Always returning true marks this list as expired on every check.
     */
    @Override
    public boolean hasExpired() {
        return true;
    }

    //-------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSize(RequestContext inRequest, LovSearchCriteria inSearchCriteria) {
        // The criteria string takes priority only when it is non-empty; otherwise the
        // constructor's search string is counted.
        String searchString;
        if (inSearchCriteria != null && StringUtils.isNotEmpty(inSearchCriteria.getString())) {
            searchString = inSearchCriteria.getString();
        } else {
            searchString = _searchString;
        }
        return OrganizationDelegate.findOrganizationsCountByTypeAndName(getOrgType(), searchString);
    }

    @Override
    public Collection<LovValue> getCollection(final RequestContext inRequest, LovSearchCriteria inSearchCriteria) {
        long startTime = TimeUtils.getCurrentTimeMillis();
        String searchString;
        if (inSearchCriteria != null && StringUtils.isNotEmpty(inSearchCriteria.getString())) {
            searchString = inSearchCriteria.getString();
        } else {
            searchString = _searchString;
        }
        // The count query runs on every call, even when the cached values are reused.
        int c = calcOrgCount(inRequest, getOrgType(), searchString);
        // The cache is rebuilt only when it is empty or the search string differs from the one
        // that filled it.
        if (_cache == null || !StringUtils.equals(_lastSearchString, searchString)) {
            LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "getCollection: count"));
            // Values are fetched only when the count is 1 to 99, because the bound is exclusive.
            // For example, a count of 100 or of 0 leaves the cache null, and the caller gets an
            // empty list.
            if (c > 0 && c < _maxRowFetched) {
                String[] fields = {  SecurityField.ORG_NAME.getFieldId(), SecurityField.ORG_CODE.getFieldId(), SecurityField.ORG_GKEY.getFieldId() };
                final Collection colVOs;
                  colVOs=OrganizationDelegate.findOrganizationsByTypeAndName(inRequest.getUserContext(), getOrgType(), searchString, fields);
                LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "asCollection: fetch"));
                _cache = LovUtils.convertValueObjectsToLovValues(colVOs, getStyle());
                LOGGER.debug(DateUtil.formElapsedTimeMsg(startTime, "asCollection: convert"));
                _lastSearchString = searchString;
            } else {
                // _lastSearchString is not updated here, but the null cache alone forces the next
                // call to query again.
                _cache = null;
            }
        }
        if (_cache != null) {
            return _cache;
        } else {
            // A new empty list is returned on each call, so nothing is shared with the cache.
            return new ArrayList<LovValue>(0);
        }
    }

    @Deprecated
    protected String stylizeLabel(String inUserLabel, String inValue) {
        return getStyle().stylizeLabel(inUserLabel, inValue);
    }

    //============= getters/ setters ===============
    public String getOrgType(){
        return _orgType;
    }

    //=============================================================
    // Member Variables
    //=============================================================
    protected final int _maxRowFetched = 100;
    /**
     * Holds the values converted for _lastSearchString and is reused while the search string stays
     * the same.
     */
    protected Collection<LovValue> _cache;
    private final String _orgType;
    private final String _searchString;
    private String _lastSearchString;

    private static final Logger LOGGER = Logger.getLogger(OrgSearchLov.class);
}
