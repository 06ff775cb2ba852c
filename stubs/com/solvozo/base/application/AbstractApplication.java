// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public abstract class AbstractApplication implements com.solvozo.base.application.IApplication {}
