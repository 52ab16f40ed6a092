package com.lanretro.itools.util;

import java.awt.Component;
import java.awt.Frame;

public class GetFrame {
  /**
   * Returns the Frame that holds the component, or null when it is in none.
   */
  public static Frame find(Component c) {
    // A window's parent is its owner, so a dialog leads to its owning frame.
    while (c != null && !(c instanceof Frame)) {
      c = c.getParent();
    }
    return (Frame) c;
  }
}
