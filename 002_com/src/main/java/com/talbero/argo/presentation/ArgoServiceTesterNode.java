/*
 * Tree node for a service tester view. Independent boolean flags, set after construction, record
 * which part of the request/response tree the node stands for. getNodeResponseMetafieldId turns
 * those flags into the field whose content the node shows. getVariformId lets a node carry its own
 * variform id instead of the superclass value.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.ITreeNode;

public class ArgoServiceTesterNode extends DefaultArgoTreeNode {

    private String _requestNodeValue;

    /**
     * The flags don't exclude each other and several may be true at once;
     * getNodeResponseMetafieldId settles this by checking them in a fixed order.
     */
    private boolean _isRequestNode;
    private boolean _isResponseNode;
    private boolean _isPayloadNode;
    private boolean _isSampleNode;
    private boolean _isStatusNode;
    private boolean _isResultNode;
    private boolean _isResultZeroNode;
    /**
     * Optional variform id; while it is null, getVariformId falls back to the superclass value.
     */
    private String _variformId;

    public ArgoServiceTesterNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent) {
        super(inValue, inLabel, inLevel, inParent);
    }

    public ArgoServiceTesterNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent, String inVariformId) {
        super(inValue, inLabel, inLevel, inParent);
        _variformId = inVariformId;
    }

    @Override
    public String getVariformId() {
        return _variformId == null ? super.getVariformId() : _variformId;
    }

    public String getRequestNodeValue() {
        return _requestNodeValue;
    }

    public boolean isPayloadNode() {
        return _isPayloadNode;
    }

    public void setPayloadNode(boolean inPayloadNode) {
        _isPayloadNode = inPayloadNode;
    }

    public boolean isResultNode() {
        return _isResultNode;
    }

    public void setResultNode(boolean inResultNode) {
        _isResultNode = inResultNode;
    }

    public boolean isResultZeroNode() {
        return _isResultZeroNode;
    }

    public void setResultZeroNode(boolean inResultZeroNode) {
        _isResultZeroNode = inResultZeroNode;
    }

    public boolean isStatusNode() {
        return _isStatusNode;
    }

    public void setStatusNode(boolean inStatusNode) {
        _isStatusNode = inStatusNode;
    }

    public boolean isSampleNode() {
        return _isSampleNode;
    }

    public void setSampleNode(boolean inSampleNode) {
        _isSampleNode = inSampleNode;
    }

    public boolean isRequestNode() {
        return _isRequestNode;
    }

    public void setRequestNode(boolean inRequestNode) {
        _isRequestNode = inRequestNode;
    }

    public boolean isResponseNode() {
        return _isResponseNode;
    }

    public void setResponseNode(boolean inResponseNode) {
        _isResponseNode = inResponseNode;
    }

    /**
     * Returns the field of the first match in this order: request flag or root node gives
     * REQUEST_MESSAGE_FIELD, then payload, then status (the error details table key), then either
     * result flag (QUERY_RESULT_MESSAGE_FIELD). A node with none of these gives
     * RESPONSE_MESSAGE_FIELD. For example, a root node with _isPayloadNode true still returns
     * REQUEST_MESSAGE_FIELD.
     */
    public MetafieldId getNodeResponseMetafieldId() {
        if (_isRequestNode || isRootNode()) {
            return ArgoGuiMetafield.REQUEST_MESSAGE_FIELD;
        } else if (_isPayloadNode) {
            return ArgoGuiMetafield.PAYLOAD_MESSAGE_FIELD;
        } else if (_isStatusNode) {
            return ArgoGuiMetafield.ARGO_SERVICE_TESTER_ERROR_DETAILS_TABLE_KEY;
        } else if (_isResultNode || _isResultZeroNode) {
            return ArgoGuiMetafield.QUERY_RESULT_MESSAGE_FIELD;
        } else {
            return ArgoGuiMetafield.RESPONSE_MESSAGE_FIELD;
        }
    }
}
