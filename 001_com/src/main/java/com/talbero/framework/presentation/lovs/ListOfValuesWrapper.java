package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.value.LabelAndValue;
import com.talbero.framework.presentation.util.LabelValueBean;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Wraps an older ListOfValues as a Lov.
 *
 * 
 */
@Deprecated
public class ListOfValuesWrapper implements Lov
{
    private static final Logger LOGGER = Logger.getLogger(ListOfValuesWrapper.class);

    final ListOfValues _listOfValues;
    
    /** 
     * Create the wrapper for the supplied ListOfValues.
     *  
     * @param inListOfValues the list of values to wrap
     */
    public ListOfValuesWrapper(ListOfValues inListOfValues)
    {
        _listOfValues = inListOfValues;
    }
    
    /**
     * See com.talbero.framework.presentation.lovs.Lov
     * @param inRequestContext    RequestContext
     * @param inSearchCriteria    LovSearchCriteria
     * 
     * @return Collection lov values
     */
    @Override
    public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria)
    {
        String ss = null;
        if (inSearchCriteria != null)
        {
            ss = inSearchCriteria.getString();
        }
        Collection c;
        // the restriction is state on the shared ListOfValues, so set it and fetch under one lock
        synchronized (_listOfValues)
        {
            // A null criteria still sets a null restriction, which clears any restriction left by
            // an earlier call.
            _listOfValues.setRestriction(ss);
            // Requires the RequestContext to be a WebRequestContext. Any other kind throws
            // ClassCastException.
            c = _listOfValues.asCollection(((WebRequestContext)inRequestContext).getRequest());
        }
        // Sized to the source collection. Skipped entries only leave unused capacity.
        Collection<LovValue> lovValues = new ArrayList<LovValue>(c.size());
        Iterator i = c.iterator();
        while (i.hasNext())
        {
            Object o = i.next();
            if (o instanceof LovValue)
            {
                lovValues.add((LovValue) o);
            }
            else if (o instanceof LabelValueBean)
            {
                LabelValueBean lvb = (LabelValueBean) o;
                // The bean's label text is turned into a property key through
                // PropertyKeyFactory.valueOf rather than kept as a plain string.
                LovValue lv = new LabelAndValue(PropertyKeyFactory.valueOf(lvb.getLabel()), lvb.getValue());
                lovValues.add(lv);
            }
            else
            {
                // Entries of any other type are logged and dropped, so the result can be shorter
                // than the source collection.
                LOGGER.error("Unknown entry type in Lov collection: " + o.getClass().getName()); 
            }
        }
        return lovValues;
    }

    /**
     * See com.talbero.framework.presentation.lovs.Lov
     * 
     * @param inRequestContext RequestContext
     * @param inValue String
     * @return String label text
     */
    @Override
    public String findLabel(RequestContext inRequestContext, String inValue)
    {
        // Unwraps the servlet request. This has the same WebRequestContext requirement as
        // getCollection.
        return _listOfValues.findLabel(((WebRequestContext) inRequestContext).getRequest(), inValue);
    }

    /**
     * See com.talbero.framework.presentation.lovs.Lov
     * 
     * @param inRequestContext RequestContext
     * @param inLabel String
     * @return String value text
     */
    @Override
    public String findValue(RequestContext inRequestContext, String inLabel)
    {
        return _listOfValues.findValue(((WebRequestContext) inRequestContext).getRequest(), inLabel);
    }
    
    /** 
     * See com.talbero.framework.presentation.lovs.Lov
     * 
     * @param inRequestContext RequestContext
     * @param inSearch LovSearchCriteria
     * @return size as an int
     */
    @Override
    public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearch)
    {
        // Sets the restriction the same way as getCollection, so the size reflects the same
        // search. A null search clears it.
        synchronized (_listOfValues)
        {
            if (inSearch != null)
            {
                _listOfValues.setRestriction(inSearch.getString());
            }
            else
            {
                _listOfValues.setRestriction(null);
            }
            return _listOfValues.getSize(((WebRequestContext)inRequestContext).getRequest());
        }
    }

    /**
     * See com.talbero.framework.presentation.lovs.Lov
     * 
     * @return boolean true if expired, else false
     */
    @Override
    public boolean hasExpired()
    {
        return _listOfValues.hasExpired();
    }
    
}
