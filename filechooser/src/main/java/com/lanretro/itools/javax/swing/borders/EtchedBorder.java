package com.lanretro.itools.javax.swing.borders;

/**
 * An etched border with no-argument construction.
 */
public class EtchedBorder extends javax.swing.border.EtchedBorder {
  /**
   * Lowered, with colours taken from the component's background.
   */
  public EtchedBorder() {
    super();
  }
}
