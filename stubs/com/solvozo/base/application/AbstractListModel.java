// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public abstract class AbstractListModel implements com.solvozo.base.application.IListModel {}
