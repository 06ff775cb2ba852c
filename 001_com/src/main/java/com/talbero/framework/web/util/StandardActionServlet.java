package com.talbero.framework.web.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.presentation.context.tier.UiTierUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.time.TimeUtils;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.util.StringUtils;
import org.springframework.web.context.ConfigurableWebApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * This is the base class which the dispatcher servlet of each mobile tier module is suppose to derive from.
 * This guy's primary responsibility is to initialize the web application context.
 * Normally this would simply be done in spring XML using the ContextLoaderListener, but that introduces
 * an additional dependency which we are trying to get rid off.
 */
public class StandardActionServlet extends HttpServlet implements ConfigKeys {
    private static final Logger LOGGER = Logger.getLogger(StandardActionServlet.class);

    @Override
    public void init() throws ServletException {
        super.init();

        long startTime = TimeUtils.getCurrentTimeMillis();
        LOGGER.info("Framework servlet '" + getServletName() + "' init");

        // Initialize and de dicate a new web application context.
        WacLoader wacloader = new WacLoader();
        WebApplicationContext xwac = wacloader.createWebApplicationContext(getServletContext());
        // Registering under the root attribute lets WebApplicationContextUtils find this context;
        // StandardHttpSessionListener relies on that to obtain UserInfoProvider.
        xwac.getServletContext().setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, xwac);

        // Connect the bean factory so that I can use the static accessor for looking up beans.
        BeanFactoryBootstrap.connectTopmostBeanFactoryAware(xwac);

        // Here we are going to force special pieces of config to be initialized.
        MetafieldDictionaryProvider mfdp = xwac.getBean("MetafieldDictionaryProvider", MetafieldDictionaryProvider.class);
        mfdp.getMetafieldDictionary(); // forces initialization presumably
        // The result is discarded; the call only forces the "SiteMap" bean to be created.
        xwac.getBean("SiteMap");

        // Invoke customer extension
        loadCustomExtensions(xwac);

        // Elapsed time covers context creation, the forced beans and the extensions.
        long elapsedTime = TimeUtils.getCurrentTimeMillis() - startTime;
        LogUtils.forceLogAtInfo(LOGGER, "Web tier servlet '" + getServletName() + "' initialized in " + elapsedTime + " ms");
    }

    /**
     * Any Throwable, Errors included, is logged and swallowed so a failing extension never stops
     * init; only its string form is logged, not the stack trace.
     */
    protected void loadCustomExtensions(WebApplicationContext inWac) {
        try {
            UiTierUtils.manualInvokeCustomUiPostInitializers(inWac);
        } catch (Throwable t) {
            //this should catch everything to ensure that the web app does not go down if a customer extension causes a problem
            LOGGER.error("Error executing customer extensions on the mobile tier due to:" + t);
        }
    }

    /**
     * Extends BeanFactoryBootstrap so it can call setWebApplicationContext and putBeanFactoryKey
     * when registering the new context.
     */
    private class WacLoader extends BeanFactoryBootstrap {
        private static final String APP_BEAN_FACTORY_KEY = "com.talbero.framework.presentation";

        public WebApplicationContext createWebApplicationContext(ServletContext inServletContext) {
            ConfigurableWebApplicationContext wac = null;

            try {
                // Initialize app context
                ApplicationContext parent = BeanFactoryBootstrap.initializeAppContext(APP_BEAN_FACTORY_KEY);

                wac = new XmlWebApplicationContext();
                wac.setServletContext(inServletContext);
                wac.setParent(parent);
                // Upon returning from the above call, we are initialized and parent has all the app-wide beans.
                // Get a list of config files relative to this web app (for beans to instantiate per app instance)
                String[] configLocations = getAppConfigFiles(inServletContext);

                // With no locations, the context falls back to the XmlWebApplicationContext
                // default location.
                if ( configLocations.length == 0 ) {
                    LOGGER.error("Single web context file is deprecated as of Carina 0.3. Please update your module.");
                } else {
                    wac.setConfigLocations(configLocations);
                }
             
                // This block of code corresponds to creating a XmlWebApplicationContext(String[] inConfigFiles).
                // It seems like there's no public call available to do this.  The regular case uses spring to set
                // the location files. For tweakers, it looks like the ContextLoader is the spring guy who actually
                // causes wac.refresh().
                
                wac.refresh();

                // Registration happens only after a successful refresh, so a failure leaves no
                // half-built context registered.
                setWebApplicationContext(wac);
                putBeanFactoryKey(BeanFactoryKeyEnum.MOBILE_AND_STRUTS, wac);

            } catch (Exception e) {
                // Initialization must stop here, otherwise the system won't even begin to work.
                String msg = "FAILED TO INITIALIZE WAC: " + e.getMessage();
                // Only the message is logged here; the cause travels inside the BizFailure, which
                // aborts servlet init.
                LOGGER.error(msg);
                // if something goes wrong we want to throw a bad problem to the tomcat startup engine and get the heck out of here
                throw new BizFailure(FrameworkPropertyKeys.FAILURE__SYSTEM, e, new Object[]{msg});
            }
            return wac;
        }

        /**
         * Boilerplate code from the XmlWebApplicationContext that retrieves the location of spring config files.
         * This is needed in order to do a normal wac.refresh() and get bean-specific refreshing and initializing
         * called.
         *
         * @param inServletContext
         */
        protected String[] getAppConfigFiles(ServletContext inServletContext) {
            String configLocation = inServletContext.getInitParameter("contextConfigLocation");
            if (configLocation != null) {
                // Split on commas, semicolons and whitespace, trimmed, with empty tokens dropped:
                // "a.xml, b.xml;" becomes ["a.xml", "b.xml"].
                return StringUtils.tokenizeToStringArray(configLocation, ConfigurableWebApplicationContext.CONFIG_LOCATION_DELIMITERS, true, true);
            } else {
                // Empty array rather than null, so the caller can test the length directly.
                return new String[0];
            }
        }
    }
}
