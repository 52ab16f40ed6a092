// Stand-in for the outside class symantec.itools.awt.ImagePanel (no registry serves it),
// written from its callers in 001_StockMarket.
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * A panel that draws an image read from a URL, in one of four styles.
 */
public class ImagePanel extends Panel {
  public static final int IMAGE_TILED = 0;
  public static final int IMAGE_CENTERED = 1;
  public static final int IMAGE_SCALED_TO_FIT = 2;
  public static final int IMAGE_NORMAL = 3;

  protected URL imageURL;
  protected Image image;
  protected int style = IMAGE_NORMAL;

  public void setImageURL(URL url) throws PropertyVetoException {
    imageURL = url;
    image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    repaint();
  }

  public URL getImageURL() {
    return imageURL;
  }

  /**
   * IMAGE_TILED, IMAGE_CENTERED, IMAGE_SCALED_TO_FIT or IMAGE_NORMAL (at the top left).
   */
  public void setStyle(int s) throws PropertyVetoException {
    style = s;
    repaint();
  }

  public void paint(Graphics g) {
    if (image == null) {
      return;
    }
    int iw = image.getWidth(this);
    int ih = image.getHeight(this);
    if (iw <= 0 || ih <= 0) {
      return; // not loaded yet: imageUpdate repaints
    }
    int w = getWidth();
    int h = getHeight();
    if (style == IMAGE_TILED) {
      for (int y = 0; y < h; y += ih) {
        for (int x = 0; x < w; x += iw) {
          g.drawImage(image, x, y, this);
        }
      }
    } else if (style == IMAGE_CENTERED) {
      g.drawImage(image, (w - iw) / 2, (h - ih) / 2, this);
    } else if (style == IMAGE_SCALED_TO_FIT) {
      g.drawImage(image, 0, 0, w, h, this);
    } else {
      g.drawImage(image, 0, 0, this);
    }
  }
}
