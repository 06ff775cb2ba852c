package com.talbero.framework.web.service.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Request wrapper that keeps a copy of the body read from the request, so the body can still be had after the
 * container has consumed it (e.g. to read the parameters of a form post).
 * <p>
 * For form posts ("application/x-www-form-urlencoded") the body is read by the container when the parameters are
 * asked for; the wrapper then writes the parameters to the copy, in the form they were posted. So call
 * {@link #getParameterMap()} before {@link #getContentAsByteArray()}.
 */
public class DefaultContentCachingRequestWrapper extends HttpServletRequestWrapper {

    public DefaultContentCachingRequestWrapper(HttpServletRequest inRequest) {
        super(inRequest);
        int contentLength = inRequest.getContentLength();
        _cachedContent = new ByteArrayOutputStream(contentLength >= 0 ? contentLength : DEFAULT_BUFFER_SIZE);
    }

    @Override
    public ServletInputStream getInputStream() throws IOException {
        if (_inputStream == null) {
            _inputStream = new ContentCachingInputStream(getRequest().getInputStream());
        }
        return _inputStream;
    }

    @Override
    public String getCharacterEncoding() {
        String enc = super.getCharacterEncoding();
        return enc != null ? enc : StandardCharsets.ISO_8859_1.name();
    }

    @Override
    public BufferedReader getReader() throws IOException {
        if (_reader == null) {
            _reader = new BufferedReader(new InputStreamReader(getInputStream(), getCharacterEncoding()));
        }
        return _reader;
    }

    @Override
    public String getParameter(String inName) {
        cacheFormContent();
        return super.getParameter(inName);
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        cacheFormContent();
        return super.getParameterMap();
    }

    @Override
    public Enumeration<String> getParameterNames() {
        cacheFormContent();
        return super.getParameterNames();
    }

    @Override
    public String[] getParameterValues(String inName) {
        cacheFormContent();
        return super.getParameterValues(inName);
    }

    /**
     * @return the body read so far (for form posts: the posted parameters)
     */
    public byte[] getContentAsByteArray() {
        return _cachedContent.toByteArray();
    }

    private boolean isFormPost() {
        String contentType = getContentType();
        return contentType != null && contentType.contains(FORM_CONTENT_TYPE) && "POST".equalsIgnoreCase(getMethod());
    }

    /**
     * Writes the posted parameters to the copy of the body, once, if the body was consumed by the container.
     */
    private void cacheFormContent() {
        if (_cachedContent.size() != 0 || !isFormPost()) {
            return;
        }
        try {
            String encoding = getCharacterEncoding();
            Map<String, String[]> form = super.getParameterMap();
            StringBuilder body = new StringBuilder();
            for (Iterator<Map.Entry<String, String[]>> it = form.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String[]> entry = it.next();
                String[] values = entry.getValue();
                List<String> valueList = values == null ? java.util.Collections.<String>emptyList() : java.util.Arrays.asList(values);
                for (Iterator<String> valueIt = valueList.iterator(); valueIt.hasNext(); ) {
                    body.append(URLEncoder.encode(entry.getKey(), encoding));
                    String value = valueIt.next();
                    if (value != null) {
                        body.append('=').append(URLEncoder.encode(value, encoding));
                    }
                    if (valueIt.hasNext()) {
                        body.append('&');
                    }
                }
                if (it.hasNext()) {
                    body.append('&');
                }
            }
            byte[] bytes = body.toString().getBytes(encoding);
            _cachedContent.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Failed to write the request parameters to the cached content", e);
        }
    }

    /**
     * Copies every byte read from the request into the cached content.
     */
    private class ContentCachingInputStream extends ServletInputStream {

        ContentCachingInputStream(ServletInputStream inStream) {
            _is = inStream;
        }

        @Override
        public int read() throws IOException {
            int ch = _is.read();
            if (ch != -1) {
                _cachedContent.write(ch);
            }
            return ch;
        }

        @Override
        public int read(byte[] inBuffer, int inOffset, int inLength) throws IOException {
            int count = _is.read(inBuffer, inOffset, inLength);
            if (count > 0) {
                _cachedContent.write(inBuffer, inOffset, count);
            }
            return count;
        }

        @Override
        public boolean isFinished() {
            return _is.isFinished();
        }

        @Override
        public boolean isReady() {
            return _is.isReady();
        }

        @Override
        public void setReadListener(ReadListener inReadListener) {
            _is.setReadListener(inReadListener);
        }

        private final ServletInputStream _is;
    }

    private final ByteArrayOutputStream _cachedContent;
    private ServletInputStream _inputStream;
    private BufferedReader _reader;

    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
    private static final int DEFAULT_BUFFER_SIZE = 1024;
}
