// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.dnd;

public class TransferHandler extends com.solvozo.base.application.ULCProxy {}
