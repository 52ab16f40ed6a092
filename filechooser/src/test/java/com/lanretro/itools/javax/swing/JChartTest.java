/*
 * Renders a JChart of a two-column, four-row StringTableModel into an image with no screen and
 * checks where each column's line was painted against its values. topmost reduces the image to the
 * highest pixel of one colour in each x, and the test takes its row positions from the extent of
 * the blue line.
 */
package com.lanretro.itools.javax.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.lanretro.itools.javax.swing.models.StringTableModel;

public class JChartTest {
  /** For each x, the topmost y painted in the colour, or -1. */
  static int[] topmost(BufferedImage image, Color color) {
    int[] ys = new int[image.getWidth()];
    for (int x = 0; x < ys.length; x++) {
      ys[x] = -1;
      // The loop stops at the first match. The grid's light grey and the frame's black never equal
      // blue or red, so only the lines count.
      for (int y = 0; y < image.getHeight() && ys[x] < 0; y++) {
        if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
          ys[x] = y;
        }
      }
    }
    return ys;
  }

  @Test
  public void eachColumnIsALineThroughItsValuesWithGapsAtNonNumbers() {
    StringTableModel model = new StringTableModel();
    model.setColumnHeaders("IBM,SUN");
    model.setItems(new String[] {"0,10", "10,0", "5,x", "5,10"});
    JChart chart = new JChart();
    chart.setShowGrid(true);
    chart.setNumYTicks(5);
    chart.setModel(model);
    chart.setSize(300, 160);
    BufferedImage image = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    chart.paint(g);
    g.dispose();

    int[] blue = topmost(image, JChart.colorOf(0));
    // The blue line runs from IBM's first row to its last, and the four rows are three equal steps
    // apart, so step is about one row's x spacing.
    int first = 0;
    while (blue[first] < 0) {
      first++;
    }
    int last = blue.length - 1;
    while (blue[last] < 0) {
      last--;
    }
    int step = (last - first) / 3;
    int[] red = topmost(image, JChart.colorOf(1));
    // Both columns are read at the first row's x: blue is IBM's 0 at the bottom and red is SUN's
    // 10 at the top, because the range is 0..10.
    int bottom = blue[first]; // IBM's 0
    int top = red[first]; // SUN's 10
    // Requiring over 50 pixels of height keeps the 1.5-pixel tolerances meaningful.
    assertTrue(top < bottom - 50);
    assertEquals(top, blue[first + step], 1.5); // IBM's 10
    assertEquals((top + bottom) / 2.0, blue[first + 2 * step], 1.5); // IBM's 5, halfway
    assertEquals(bottom, red[first + step], 1.5); // SUN's 0
    // SUN's line breaks off at its non-number: nothing between its 0 and its last 10.
    assertEquals(-1, red[first + 2 * step + step / 2]);
  }
}
