package com.lanretro.itools.javax.swing.icons;

/**
 * An image icon with no-argument construction: no image until one is set with setImage.
 */
public class ImageIcon extends javax.swing.ImageIcon {
  /**
   * Until an image is set, getIconWidth and getIconHeight return -1.
   */
  public ImageIcon() {
    super();
  }
}
