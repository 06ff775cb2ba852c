// Stand-in for the thin-client UI toolkit: a client object asked to add its pending requests before the next call to the server half.
package com.solvozo.base.client;

public interface IPendingRequestsOwner {

    void addPendingRequests();
}
