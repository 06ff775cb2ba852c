// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.dnd;

public class DnDTreeData extends com.solvozo.base.application.dnd.DnDData {}
