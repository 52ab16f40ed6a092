package com.lanretro.itools.javax.swing.borders;

/**
 * A bevel border with no-argument construction: raised.
 */
public class BevelBorder extends javax.swing.border.BevelBorder {
  /**
   * javax.swing.border.BevelBorder has no no-argument constructor.
   */
  public BevelBorder() {
    super(RAISED);
  }
}
