/*
 * Runs one default-configured filter over two requests: the listed page must get 403 without
 * reaching the chain, and the ordinary page must reach it with no error.
 */
package com.talbero.framework.web.security;

import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * With the default list, a page that only lives inside a desktop is refused when asked for by URL,
 * and other pages pass.
 */
public class DirectAccessPreventionFilterTest extends TestCase {

  public void testListedPageIsRefused() throws Exception {
    DirectAccessPreventionFilter filter = new DirectAccessPreventionFilter();
    // No init parameters, so the filter works from its default list of pages.
    filter.init(new MockFilterConfig());

    MockHttpServletResponse refused = new MockHttpServletResponse();
    MockFilterChain refusedChain = new MockFilterChain();
    filter.doFilter(new MockHttpServletRequest("GET", "/apex/messages.zul"), refused, refusedChain);
    assertEquals(HttpServletResponse.SC_FORBIDDEN, refused.getStatus());
    // The mock chain records a request only when it is called, so null proves the filter stopped
    // this request.
    assertNull(refusedChain.getRequest());

    MockHttpServletResponse passed = new MockHttpServletResponse();
    MockFilterChain passedChain = new MockFilterChain();
    filter.doFilter(new MockHttpServletRequest("GET", "/apex/index.zul"), passed, passedChain);
    // 200 is the mock response's starting status, so this shows the filter set no error.
    assertEquals(HttpServletResponse.SC_OK, passed.getStatus());
    assertNotNull(passedChain.getRequest());
  }
}
