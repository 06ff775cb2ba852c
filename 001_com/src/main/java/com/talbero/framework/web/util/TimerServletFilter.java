/*
 * Logs how long each request spends in the rest of the filter chain, in milliseconds measured
 * around the downstream doFilter call, together with the HTTP method and servlet path; init raises
 * this class's logger to INFO so the lines are emitted.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.util.time.TimeUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class is used to time the servlet page.
 */
public class TimerServletFilter implements Filter {

    private static final Logger LOGGER = Logger.getLogger(TimerServletFilter.class);

    public void destroy() {
    }

    public void doFilter(ServletRequest inServletRequest, ServletResponse inServletResponse, FilterChain inFilterChain) throws IOException, ServletException {
        long startTime = TimeUtils.getCurrentTimeMillis();
        // If the chain throws, the exception propagates and no time is logged.
        inFilterChain.doFilter(inServletRequest, inServletResponse);
        long stopTime = TimeUtils.getCurrentTimeMillis();
        // The cast happens after the chain has run, so a non-HTTP request fails only here.
        HttpServletRequest sr = (HttpServletRequest) inServletRequest;
        LOGGER.info("Time " + (stopTime - startTime) + " ms for " + sr.getMethod() + " " + sr.getServletPath());

    }


    public void init(FilterConfig inFilterConfig) throws ServletException {
        LOGGER.setLevel(Level.INFO);
    }

}
