// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.tree;

public interface IMutableTreeNode {}
