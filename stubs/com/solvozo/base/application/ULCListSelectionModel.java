// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public class ULCListSelectionModel extends com.solvozo.base.application.ULCProxy {}
