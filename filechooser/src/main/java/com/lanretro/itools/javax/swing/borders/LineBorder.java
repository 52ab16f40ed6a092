package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;

/**
 * A line border with no-argument construction: one pixel of black.
 */
public class LineBorder extends javax.swing.border.LineBorder {
  /**
   * The Swing class needs a colour; the thickness is then 1.
   */
  public LineBorder() {
    super(Color.black);
  }
}
