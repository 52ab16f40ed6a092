package com.lanretro.itools.javax.swing.borders;

/**
 * A titled border with no-argument construction: an empty title, set later with setTitle.
 */
public class TitledBorder extends javax.swing.border.TitledBorder {
  public TitledBorder() {
    // javax.swing.border.TitledBorder has no no-argument constructor.
    super("");
  }
}
