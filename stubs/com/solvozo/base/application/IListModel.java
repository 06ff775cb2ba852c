// Stand-in for the thin-client UI toolkit: model of list entries; it is a Swing ListModel, on Swing.
package com.solvozo.base.application;

import javax.swing.ListModel;

public interface IListModel extends ListModel {
}
