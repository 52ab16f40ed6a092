package com.lanretro.itools.javax.swing.models;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree model whose top-level nodes are strings under a root meant to be hidden.
 */
public class StringTreeModel extends DefaultTreeModel {
  public StringTreeModel() {
    // The label "root" shows only if the tree displays its root.
    super(new DefaultMutableTreeNode("root"));
  }

  /**
   * Replaces the top-level nodes with one node per item, in order.
   */
  public void setItems(String[] items) {
    DefaultMutableTreeNode top = (DefaultMutableTreeNode) getRoot();
    top.removeAllChildren();
    for (int i = 0; i < items.length; i++) {
      top.add(new DefaultMutableTreeNode(items[i]));
    }
    // Changing the node's children fires nothing; reload tells listeners the whole tree changed.
    reload();
  }
}
