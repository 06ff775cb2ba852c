package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.util.LabelValueBean;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Base implementation of ListOfValues.
 *
 * <p>
 * Most of the work of this class is done by implementing asCollection,
 * so that subclasses only need to worry about how to get a list of the
 * values.
 *
 */
@Deprecated
public abstract class ListOfValuesImp implements ListOfValues
{
    
    /** this list of values' style.
     */
    private Style _style = null;

    
    /**
     * default creator, using Style.STYLE_DEFAULT.
     */
    protected ListOfValuesImp()
    {
            _style = Style.STYLE_DEFAULT;
    }

    /**
     * Constructor with style
     * @param inStyle Style
     */
    protected ListOfValuesImp(Style inStyle)
    {
        _style = inStyle;
    }

    /**
     * Returns the size of list returned by this object
     * 
     * @param inRequest request
     * @return int size of lov
     */
    @Override
    public int getSize(final ServletRequest inRequest)
    {
        // Calls asCollection again, so a subclass that fetches on every call also fetches just to
        // count.
        Collection c = asCollection(inRequest);
        return c.size();
    }


    /**
     * default implementation, never expiring.
     * @return boolean false (no expiration)
     */
    @Override
    public boolean hasExpired()
    {
        // Subclasses with a lifetime, such as CachingLov, override this. LovCache drops an LOV
        // from its cache once this returns true.
        return false;
    }

    /**
     * Sets restriction values.  This can be used by LOV's to set some limiting
     * value.  The default implementation does nothing.
     * @param inSearchCriteria the search comparison string
     */
    @Override
    public void setRestriction(String inSearchCriteria)
    {
    }
    
    /**
     * Returns the label of the first LovValue or LabelValueBean that 
     * has a value equal to the supplied value argument.
     * Returns null if nothing was found.
     * 
     *
     * @param inRequest servlet request
     * @param inValue lov value to find
     * @return result label
     */
    @Override
    @Nullable
    public String findLabel(final ServletRequest inRequest, final String inValue)
    {
        // Stays null when the collection is null, is empty or has no matching entry.
        String r = null;
        Collection c = asCollection(inRequest);
        if (c != null) 
        {
            Iterator i = c.iterator();
            while (i.hasNext()) 
            {
                Object o = i.next();
                if (o instanceof LovValue)
                {    
                    LovValue vo = (LovValue)o;
                    String v = vo.getValue();
                    // StringUtils.equals matches null to null, so a null value finds the first
                    // entry whose value is null.
                    if (StringUtils.equals(v, inValue))
                    {
                        // The request context is looked up only on a match, because a LovValue
                        // label is resolved through it.
                        WebRequestContext wrc = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
                        String label = vo.getLabel(wrc);
                        return label;
                    }
                }
                if (o instanceof LabelValueBean) 
                {
                    LabelValueBean lvb = (LabelValueBean)o;
                    if (StringUtils.equals(inValue, lvb.getValue()))
                    {
                        return lvb.getLabel();
                    }
                }
            }
        }
        return r;
    }
    
    /**
     * Returns the value corresponding to the first LabelValueBean that 
     * has a label equal to the supplied label argument.  If there is more than 
     * one, will return the value corresponding to the first such LabelValueBean.
     * Returns null if nothing was found.
     *      
     * @param inRequest request
     * @param inLabel lov label
     * @return value found
     */
    @Override
    @Nullable
    public String findValue(final ServletRequest inRequest, final String inLabel)
    {
        String r = null;
        Collection c = asCollection(inRequest);
        if (c != null) 
        {
            Iterator i = c.iterator();
            while (i.hasNext()) 
            {
                Object o = i.next();
                // Only LabelValueBean entries are searched here. LovValue entries never match a
                // label, unlike in findLabel.
                if (o instanceof LabelValueBean) 
                {
                        LabelValueBean lvb = (LabelValueBean)o;
                        if (StringUtils.equals(inLabel, lvb.getLabel()))
                        {
                                return lvb.getValue();
                        }
                }
            }
        }
        return r;
    }  
 
    
    /** returns this list of value's Style
     * 
     * @return Style
     */
    public final Style getStyle()
    {
       return _style;
    }
    
    /**
     * 
     * @param inStyle Style
     */
    public void setStyle(Style inStyle)
    {
        // Values a subclass has already built with the old style are not rebuilt.
        _style = inStyle;
    }

    private static final Logger LOGGER = Logger.getLogger(ListOfValuesImp.class);
   
    
}
