package com.talbero.framework.ulc.server.context;

import com.talbero.framework.presentation.context.IRichUiRequestContext;

/**
 * Request context of the ULC (thin client) user interface. It gives access to the session local beans, the
 * navigation and menu trees and the UI event manager of the current ULC session.
 *
 * @see DefaultUlcRequestContext
 */
public interface UlcRequestContext extends IRichUiRequestContext {
}
