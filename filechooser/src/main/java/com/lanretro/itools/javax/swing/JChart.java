/*
 * Paints a TableModel as a line chart and repaints whenever the model fires a change, because
 * setModel registers the chart as the model's listener. Each setter only stores a display option
 * and repaints. paintComponent redoes all layout on every paint: it reads every cell through value
 * to find one shared y range, measures the tick labels and legend names to size the margins, then
 * draws the title, ticks, grid, frame and each column's line in colorOf's colour. xOf and label
 * are pure helpers that the painting uses for positions and text.
 */
package com.lanretro.itools.javax.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A line chart of a TableModel: one line a column, through the column's values in row order,
 * left to right. Cells that are not numbers leave a gap in their line. Above the plot the
 * title, to its right the legend (the column names), to its left numYTicks value labels.
 */
public class JChart extends JComponent implements TableModelListener {
  /** Plain lines. */
  public static final int STYLE_LINE = 0;
  /** Lines with a mark at each value. */
  public static final int STYLE_LINE_POINTS = 1;

  /**
   * Colours repeat after eight columns: colorOf(9) gives COLORS[1], so column 9 is drawn in the
   * same red as column 1.
   */
  static final Color[] COLORS = {Color.blue, Color.red, new Color(0, 150, 0), Color.magenta,
      Color.orange, Color.cyan, Color.darkGray, Color.pink};

  protected TableModel model;
  protected String title = "";
  protected int style = STYLE_LINE;
  protected boolean showLegend;
  protected boolean showGrid;
  protected int numYTicks = 5;

  public JChart() {
    setOpaque(true);
    setBackground(Color.white);
    setForeground(Color.black);
  }

  public void setModel(TableModel m) {
    // Detaching first stops the old model's changes from repainting a chart that no longer shows
    // it.
    if (model != null) {
      model.removeTableModelListener(this);
    }
    model = m;
    if (model != null) {
      model.addTableModelListener(this);
    }
    repaint();
  }

  public TableModel getModel() {
    return model;
  }

  public void setTitle(String t) {
    title = t;
    repaint();
  }

  public void setStyle(int s) {
    style = s;
    repaint();
  }

  public void setShowLegend(boolean b) {
    showLegend = b;
    repaint();
  }

  public void setShowGrid(boolean b) {
    showGrid = b;
    repaint();
  }

  public void setNumYTicks(int n) {
    numYTicks = n;
    repaint();
  }

  public void tableChanged(TableModelEvent e) {
    repaint();
  }

  /**
   * The cell as a number, or NaN when it is none.
   */
  static double value(Object cell) {
    if (cell instanceof Number) {
      return ((Number) cell).doubleValue();
    }
    // A null cell makes toString throw, which the catch turns into NaN, so null cells leave a gap
    // like any other non-number; " 5 " parses as 5 after trim.
    try {
      return Double.parseDouble(cell.toString().trim());
    } catch (Exception e) {
      return Double.NaN;
    }
  }

  static Color colorOf(int column) {
    return COLORS[column % COLORS.length];
  }

  protected void paintComponent(Graphics g) {
    int w = getWidth();
    int h = getHeight();
    g.setColor(getBackground());
    g.fillRect(0, 0, w, h);
    g.setFont(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    FontMetrics fm = g.getFontMetrics();
    int rows = model == null ? 0 : model.getRowCount();
    int cols = model == null ? 0 : model.getColumnCount();

    // The value range over every number in the model; a flat or empty range gets some height.
    double min = Double.POSITIVE_INFINITY;
    double max = Double.NEGATIVE_INFINITY;
    for (int c = 0; c < cols; c++) {
      for (int r = 0; r < rows; r++) {
        double v = value(model.getValueAt(r, c));
        if (!Double.isNaN(v)) {
          min = Math.min(min, v);
          max = Math.max(max, v);
        }
      }
    }
    // min > max only when no cell held a number, since both start at opposite infinities. A flat
    // range such as all 3s becomes 2..4, so the y mapping never divides by zero.
    if (min > max) {
      min = 0;
      max = 1;
    } else if (min == max) {
      min -= 1;
      max += 1;
    }

    // At least two ticks, because i / (ticks - 1) divides; five ticks over 0..10 give 0, 2.5, 5,
    // 7.5 and 10.
    int ticks = Math.max(numYTicks, 2);
    int labelWidth = 0;
    for (int i = 0; i < ticks; i++) {
      labelWidth = Math.max(labelWidth, fm.stringWidth(label(min + (max - min) * i / (ticks - 1))));
    }
    int legendWidth = 0;
    if (showLegend) {
      for (int c = 0; c < cols; c++) {
        // The 22 leaves room for the swatch and the gaps: names start 26 past right and right is 8
        // inside the legend, so each name ends at least 4 pixels inside the edge.
        legendWidth = Math.max(legendWidth, fm.stringWidth(model.getColumnName(c)) + 22);
      }
    }
    int left = labelWidth + 8;
    int top = fm.getHeight() + 6;
    int right = w - legendWidth - 8;
    int bottom = h - fm.getHeight() / 2 - 4;

    g.setColor(getForeground());
    g.drawString(title, (w - fm.stringWidth(title)) / 2, fm.getAscent() + 2);

    // Y ticks: labels on the left, grid lines across the plot.
    for (int i = 0; i < ticks; i++) {
      double v = min + (max - min) * i / (ticks - 1);
      // Maps min to bottom and max to top: with top 20, bottom 140 and range 0..10, the value 5
      // lands at 140 - round(120 * 0.5) = 80.
      int y = bottom - (int) Math.round((bottom - top) * (v - min) / (max - min));
      if (showGrid) {
        g.setColor(Color.lightGray);
        g.drawLine(left, y, right, y);
      }
      g.setColor(getForeground());
      String s = label(v);
      // Ends the label 4 pixels left of the frame and lowers it by half the ascent, so the text
      // sits centred on its tick.
      g.drawString(s, left - 4 - fm.stringWidth(s), y + fm.getAscent() / 2);
    }
    if (showGrid) {
      g.setColor(Color.lightGray);
      for (int r = 0; r < rows; r++) {
        int x = xOf(r, rows, left, right);
        g.drawLine(x, top, x, bottom);
      }
    }
    g.setColor(getForeground());
    g.drawRect(left, top, right - left, bottom - top);

    for (int c = 0; c < cols; c++) {
      g.setColor(colorOf(c));
      int lastX = 0;
      int lastY = 0;
      boolean last = false;
      for (int r = 0; r < rows; r++) {
        double v = value(model.getValueAt(r, c));
        if (Double.isNaN(v)) {
          // Forgetting the last point means the next number starts a new segment, so the line is
          // not joined across the gap.
          last = false;
          continue;
        }
        int x = xOf(r, rows, left, right);
        int y = bottom - (int) Math.round((bottom - top) * (v - min) / (max - min));
        if (last) {
          g.drawLine(lastX, lastY, x, y);
        }
        // A single row has no segment to draw, so it always gets a mark; xOf puts that mark
        // mid-plot.
        if (style != STYLE_LINE || rows == 1) {
          g.fillRect(x - 2, y - 2, 5, 5);
        }
        lastX = x;
        lastY = y;
        last = true;
      }
      if (showLegend) {
        // Entries stack one text line plus 2 pixels apart. The swatch still uses the column colour
        // set above, and the next column resets the colour after the name is drawn.
        int y = top + 4 + c * (fm.getHeight() + 2);
        g.fillRect(right + 8, y + fm.getAscent() / 2 - 1, 14, 3);
        g.setColor(getForeground());
        g.drawString(model.getColumnName(c), right + 26, y + fm.getAscent());
      }
    }
  }

  static int xOf(int row, int rows, int left, int right) {
    // Spreads rows evenly from left to right with truncating division: for 4 rows, left 40 and
    // right 280 give 40, 120, 200 and 280.
    return rows < 2 ? (left + right) / 2 : left + (right - left) * row / (rows - 1);
  }

  static String label(double v) {
    // Whole numbers under 1e9 print with no ".0" (5.0 gives "5"); other values round to two
    // decimals, so 1.234 gives 123.4, rounded to 123, shown as "1.23".
    return v == Math.rint(v) && Math.abs(v) < 1e9 ? Long.toString((long) v)
        : Double.toString(Math.round(v * 100) / 100.0);
  }
}
