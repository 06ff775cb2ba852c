/*
 * Collects everything needed for one payment call: a token, a swipe date, the user context, and
 * free-form maps for metadata, card, ach, address and pre-authorization details. The maps hold
 * Object values, so readers fetch entries by key and cast them. Getters return the stored
 * references themselves, so a change a caller makes to a returned map is seen by every other
 * holder of this request.
 */
package com.talbero.payment;

import com.talbero.framework.portal.UserContext;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 *
 *  POJO which stored transaction, means contains container information, metadata (related invoice
 *   info) that is passed to transaction
 */
public class ITransactPaymentServiceRequest {
    private String _token;
    private String _swipeDate;
    /**
     * Maps that were never set stay null, not empty, so every map getter can return null.
     */
    private Map<String, Object> _metaData;
    private UserContext _userContext;
    private Map<String, Object> _cardDetails;
    private Map<String, Object> _achDetails;
    private Map<String, Object> _addressDetails;
    private Map<String, Object> _preAuthDetails;

    public ITransactPaymentServiceRequest() {
    }

    public ITransactPaymentServiceRequest(@NotNull UserContext userContext) {
        this._userContext = userContext;
    }

    public UserContext getUserContext() {
        return _userContext;
    }

    public void setUserContext(UserContext userContext) {
        this._userContext = userContext;
    }

    public Map<String, Object> getCardDetails() {
        return _cardDetails;
    }

    public void setCardDetails(Map<String, Object> _cardDetails) {
        this._cardDetails = _cardDetails;
    }

    public Map<String, Object> getAchDetails() {
        return _achDetails;
    }

    public void setAchDetails(Map<String, Object> _achDetails) {
        this._achDetails = _achDetails;
    }

    public Map<String, Object> getAddressDetails() {
        return _addressDetails;
    }

    public void setAddressDetails(Map<String, Object> _addressDetails) {
        this._addressDetails = _addressDetails;
    }

    public String getToken() {
        return _token;
    }

    public void setToken(String _token) {
        this._token = _token;
    }

    public String getSwipeDate() {
        return _swipeDate;
    }

    public void setSwipeDate(String _swipeDate) {
        this._swipeDate = _swipeDate;
    }

    public Map<String, Object> getMetaData() {
        return _metaData;
    }

    public void setMetaData(Map<String, Object> _metaData) {
        this._metaData = _metaData;
    }

    public Map<String, Object> getPreAuthDetails() {
        return _preAuthDetails;
    }

    public void setPreAuthDetails(Map<String, Object> _preAuthDetails) {
        this._preAuthDetails = _preAuthDetails;
    }
}
