/*
 * Adapts one HttpServletRequest to the web request-context interfaces: it reads and writes request
 * attributes, session attributes and the locale kept in the session. Most methods dereference
 * _request, so a request must be supplied through the constructor or setRequest before use. The
 * Spring bean factory is found lazily from the servlet context of the request's session and cached
 * in _applicationContext, which getApplicationContext, getSiteMap and getMetafieldDictionary then
 * reuse. User data comes from the UserCache that WebUtils looks up for the request, and the user
 * accessors return null when there is no cache.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryAware;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.BeanFactoryBasedRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.util.UserInfoBase;
import com.talbero.framework.web.html.view.RequestAware;
import com.talbero.framework.web.sitemap.SiteMap;
import com.talbero.framework.web.sitemap.SiteMapLocator;
import com.talbero.framework.web.util.FormPopulator;
import com.talbero.framework.web.util.FormSubmission;
import com.talbero.framework.web.util.WebUtils;
import com.talbero.security.presentation.UserCache;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@SuppressWarnings("deprecation")
public class HttpServletRequestContext extends BeanFactoryBasedRequestContext
  implements WebRequestContext, WebRequestContextMutator, RequestAware
{
  
  /**
   * Leaves _request null, so setRequest must be called before any request-backed method.
   */
  public HttpServletRequestContext()
  {
  }

  public HttpServletRequestContext( HttpServletRequest inRequest )
  {
    _request = inRequest;
  }

  @SuppressWarnings ( {"UnusedDeclaration"} )
  public void setRequest( HttpServletRequest inRequest )
  {
    _request = inRequest;
  }

  public Locale getLocale()
  {
    Locale locale = Locale.getDefault();
    // HttpServletRequest.getSession() creates a session when none exists, so calling getLocale can
    // start one; without a stored LOCALE_KEY value the JVM default locale is returned.
    HttpSession session = getRequest().getSession();
    if ( session != null && getRequest().getSession().getAttribute( LOCALE_KEY ) != null)
    {
      locale = (Locale) getRequest().getSession().getAttribute( LOCALE_KEY );
    }
    return locale;
  }

  public SiteMap getSiteMap()
  {
    SiteMap sm = null;
    // Lookup order is the session attribute SITEMAP, then the SiteMap bean, then the global site
    // map, and the first non-null result wins.
    if ( getSession() != null )
    {
      sm = (SiteMap) getSession().getAttribute( "SITEMAP" );
    }
    // Reads the cached field rather than calling getListableBeanFactory, so the bean is consulted
    // only if the factory was already resolved on this instance.
    if( sm == null && _applicationContext != null )
    {
      sm = _applicationContext.getBean( "SiteMap" , SiteMap.class );
    }
    if( sm == null)
    {
      sm = SiteMapLocator.getGlobalSiteMap();
    }
    return sm;
  }  
  
  @Override
  public MessageTranslator getMessageTranslator()
  {
    // Without a user context, fall back to a translator for the session locale.
    if(getUserContext() == null)
    {
      Locale locale = getLocale();
      // The translator provider comes from the portal-wide context, not from this request's bean
      // factory.
      IMessageTranslatorProvider translaterProvider = (IMessageTranslatorProvider)PortalApplicationContext.getBean("messageTranslatorProvider");
      MessageTranslator baseMessageTranslator = translaterProvider.getMessageTranslator(locale);
      return baseMessageTranslator;
    }
    return super.getMessageTranslator();
  }

  @Override
  public void resetMessageTranslator()
  {
    // Clears the superclass translator and replaces the static map, which every instance of this
    // class shares.
    super._messageTranslator = null;
    _messageTranslator = new HashMap();
  }
  
  public String getParameter( String inKey )
  {
    return _request.getParameter( inKey );
  }

  /**
   * @return the desired dictionary if one is found otherwise null
   */
  @Deprecated
  @Nullable
  public IMetafieldDictionary getMetafieldDictionary()
  {
    IMetafieldDictionary mfd = null;
    final HttpSession s = _request.getSession();
    // A session that implements MetafieldDictionaryAware supplies its own dictionary, and a
    // non-null one is returned without touching the bean factory.
    if ( s instanceof MetafieldDictionaryAware )
    {
      final MetafieldDictionaryAware mfda = (MetafieldDictionaryAware) s;
      mfd = mfda.getMetafieldDictionary();
      if(mfd != null)
      {
        return mfd;
      }
    }
    if( s != null )
    {
      ListableBeanFactory wac = getListableBeanFactory();
      // Spring's getBean throws when no bean has that name, while a bean of some other type leaves
      // the result null.
      final Object o = wac != null ? wac.getBean( "MetafieldDictionaryProvider" ) : null;
      if ( o instanceof MetafieldDictionaryProvider )
      {
        final MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) o;
        mfd = mfdp.getMetafieldDictionary();
      }
    }

    return mfd;
  }

  public Object getSessionAttribute( String inName )
  {
    HttpSession sess = _request.getSession();
    return sess.getAttribute( inName );
  }

  public HttpServletRequest getRequest()
  {
    return _request;
  }

  @Nullable
  public UserCache getUserCache() {
    final UserCache uc = WebUtils.lookupUserCache( _request );
    return uc;
  }

  @Nullable
  public UserInfoBase getUserInfoBase()
  {
    //noinspection deprecation
    return getUserCache();
  }

  @Nullable
  public UserContext getUserContext(){
     final UserCache uc = WebUtils.lookupUserCache( _request );
    // A cache whose user id is null also yields null, not a context.
    return uc != null && uc.getUserId() != null ? uc.getUserContext() : null;
  }

  protected ApplicationContext getApplicationContext()
  {
    // Called only to resolve and cache _applicationContext as a side effect.
    getListableBeanFactory();
    return _applicationContext;
  }

  @Override
  public ListableBeanFactory getListableBeanFactory()
  {
    // If no web application context is registered, the field stays null and the lookup runs again
    // on the next call.
    if ( _applicationContext == null )
    {
      // Reaches the servlet context through the session, so this also creates a session when none
      // exists.
      HttpSession s = _request.getSession();
      ServletContext sc = s.getServletContext();
      if(sc != null)
      {
        _applicationContext = WebApplicationContextUtils.getWebApplicationContext( sc );
      }
    }
    return _applicationContext;
  }
  public FormSubmission getFormSubmission()
  {
    return _formSubmission;
  }

  public void setFormSubmission( FormSubmission inFormSubmission )
  {
    _formSubmission = inFormSubmission;
  }

  public FormPopulator getFormPopulator()
  {
    return _formPopulator;
  }

  public void setFormPopulator( FormPopulator inFormPopulator )
  {
    _formPopulator = inFormPopulator;
  }

  public void setLocale( Locale inLocale )
  {
    if ( getSession() != null )
    {
      // A null locale is ignored, and any stored locale stays in place.
      if ( inLocale != null )
      {
        try
        {
          getSession().setAttribute( LOCALE_KEY, inLocale );
        }
        catch ( IllegalStateException ise )
        {
          // setAttribute throws IllegalStateException on an invalidated session; here the failure
          // is only logged and the locale is not saved.
          LOGGER.error( "Unable to save the user's locale: " + inLocale );
        }
      }
    }
    else
    {
      LOGGER.error( "Serious problem: can't find session." );
    }

  }

  public void setAttribute( String inKey, Object inValue )
  {
     _request.setAttribute( inKey, inValue );
  }

  public Object getAttribute( String inKey )
  {
    return _request.getAttribute( inKey );
  }

  public String getContextPath()
  {
    return _request.getContextPath();
  }

	public String getContextFullPath() {
		// Joins scheme, '://', server name, ':', port and context path, and writes the port even
		// when it is the scheme default: http on port 80 with context /app ends in ':80/app'.
		StringBuilder uri = new StringBuilder();

		uri.append(_request.getScheme()).append("://").append(_request.getServerName()).append(':').append(_request.getServerPort());
		uri.append(_request.getContextPath());

		return uri.toString();
	}

  public void setSessionSiteMap( SiteMap inSiteMap )
  {
    SiteMapLocator.setSessionSiteMap( getSession(), inSiteMap );
  }

  public void setSessionAttribute( String inKey, Object inValue )
  {
    getSession().setAttribute( inKey, inValue );
  }

  private HttpSession getSession()
  {
    return _request.getSession();
  }

  @Nullable
  public URL getApplicationUrl()
  {
    return PresentationContextUtils.getUrlFromServletRequest( _request );
  }

  @Nullable
  public HttpServletRequest getHttpServletRequest()
  {
    return _request;
  }

  public static final String LOCALE_KEY = "LOCALE";
  /**
   * Static, so one map is shared by all requests; resetMessageTranslator swaps in a fresh one.
   */
  private static Map _messageTranslator = new HashMap();

  private HttpServletRequest _request;
  /**
   * Cached bean factory, filled lazily by getListableBeanFactory.
   */
  private ApplicationContext _applicationContext;
  private LovFactory _lovFactory;

  private FormSubmission _formSubmission;
  private FormPopulator _formPopulator;

  private static final Logger LOGGER = Logger.getLogger( HttpServletRequestContext.class );
}
