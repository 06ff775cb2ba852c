// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public class DefaultComboBoxModel extends com.solvozo.base.application.AbstractListModel implements com.solvozo.base.application.IMutableComboBoxModel {}
