// Stand-in for the thin-client UI toolkit: an object of the server half that the client half may address (each server proxy).
package com.solvozo.base.shared;

public interface ICallable {
}
