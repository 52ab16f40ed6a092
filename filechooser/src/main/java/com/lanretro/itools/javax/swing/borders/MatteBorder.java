package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;

/**
 * A matte border with no-argument construction: one pixel of black on every side.
 */
public class MatteBorder extends javax.swing.border.MatteBorder {
  /**
   * The Swing class has no no-argument constructor; every inset is 1.
   */
  public MatteBorder() {
    super(1, 1, 1, 1, Color.black);
  }
}
