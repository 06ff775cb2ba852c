// Stand-in for the thin-client UI toolkit: receiver of the client half's calls for one server proxy; its public methods are called by name.
package com.solvozo.base.server;

public interface IDispatcher {
}
