package com.lanretro.itools.javax.swing.models;

import javax.swing.DefaultListModel;

/**
 * A list model filled from strings.
 */
public class StringListModel extends DefaultListModel {
  /**
   * Replaces the elements with the given items, in order.
   */
  public void setItems(String[] items) {
    removeAllElements();
    for (int i = 0; i < items.length; i++) {
      addElement(items[i]);
    }
  }

  /**
   * The elements as a String[], so callers may cast the result. Every element must be a
   * String.
   */
  public Object[] toArray() {
    // A String[] rather than Object[], so the caller's cast works; a non-String element makes
    // copyInto throw ArrayStoreException.
    String[] items = new String[size()];
    copyInto(items);
    return items;
  }
}
