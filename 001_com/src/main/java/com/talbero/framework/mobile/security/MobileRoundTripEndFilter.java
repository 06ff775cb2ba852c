package com.talbero.framework.mobile.security;


import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Ends each handheld round trip as SecurityMobileRoundTripEndListener does after rendering, also
 * when the response was completed before rendering (the menu button's redirect): the security and
 * request contexts set at its start do not carry over to the next request served on this thread.
 */
public class MobileRoundTripEndFilter implements Filter {

    public void init(FilterConfig inFilterConfig) throws ServletException {
    }

    public void doFilter(ServletRequest inServletRequest, ServletResponse inServletResponse, FilterChain inFilterChain) throws IOException, ServletException {
        try {
            inFilterChain.doFilter(inServletRequest, inServletResponse);
        } finally {
            new SecurityMobileRoundTripEndListener().afterPhase(null);
        }
    }

    public void destroy() {
    }
}
