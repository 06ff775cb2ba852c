// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.dnd;

public class DnDListData extends com.solvozo.base.application.dnd.DnDData {}
