/*
 * Carries the result of processing one chunk: the message collector, the loader response built
 * from it, and an optional list of further error texts.
 */
package com.talbero.argo.presentation.ui.snx;

import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

public class SnxResultBean {

    private MessageCollector _mc;
    private XmlLoaderResponse _response;
    private List<String> _otherErrors;


    /**
     * Leaves the other-errors list null, so getErrors returns null for beans built with this
     * constructor.
     */
    public SnxResultBean(MessageCollector inMc, XmlLoaderResponse inResponse) {
        _mc = inMc;
        _response = inResponse;
    }

    public SnxResultBean(MessageCollector inMc, XmlLoaderResponse inResponse, List<String> inOtherErrors) {
        _mc = inMc;
        _response = inResponse;
        _otherErrors = inOtherErrors;
    }

    public MessageCollector getMc() {
        return _mc;
    }

    public XmlLoaderResponse getResponse() {
        return _response;
    }

    public List<String> getErrors() {
        return _otherErrors;
    }

    /**
     * Delegates to the stored response, so with a null response both this method and getMessages
     * throw NullPointerException.
     */
    public boolean isSuccess() {
        return _response.isSuccess();
    }

    public List getMessages() {
        return _response.getMessages();
    }
}
