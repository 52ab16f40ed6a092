package com.lanretro.itools.javax.swing.models;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose rows and column headers are given as comma-separated text. Each cell
 * is the text between two commas, trimmed; an empty cell stays in its column. Cells a row
 * lacks read as "".
 */
public class StringTableModel extends AbstractTableModel {
  protected Vector rows = new Vector();
  protected String[] headers = new String[0];

  static String[] split(String line) {
    // Limit -1 keeps trailing empty cells: "a,," gives three cells, not one.
    String[] cells = line.split(",", -1);
    for (int i = 0; i < cells.length; i++) {
      cells[i] = cells[i].trim();
    }
    return cells;
  }

  /**
   * Replaces every row with the given lines, one row a line.
   */
  public void setItems(String[] items) {
    rows.removeAllElements();
    for (int i = 0; i < items.length; i++) {
      rows.addElement(split(items[i]));
    }
    fireTableDataChanged();
  }

  public void setColumnHeaders(String headerLine) {
    headers = split(headerLine);
    // Structure changed, as the headers set both the column count and the names.
    fireTableStructureChanged();
  }

  public void addRow(String line) {
    rows.addElement(split(line));
    fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
  }

  public void removeRow(int row) {
    // Removes before firing, so listeners already see the new row count.
    rows.removeElementAt(row);
    fireTableRowsDeleted(row, row);
  }

  public Object getElementAt(int row, int column) {
    String[] cells = (String[]) rows.elementAt(row);
    return column < cells.length ? cells[column] : "";
  }

  public Object getValueAt(int row, int column) {
    return getElementAt(row, column);
  }

  public int getRowCount() {
    return rows.size();
  }

  /**
   * The number of headers, or with none the widest row.
   */
  public int getColumnCount() {
    // Headers win even over a wider row, whose extra cells then form no column.
    int count = headers.length;
    if (count == 0) {
      for (int i = 0; i < rows.size(); i++) {
        count = Math.max(count, ((String[]) rows.elementAt(i)).length);
      }
    }
    return count;
  }

  public String getColumnName(int column) {
    // Columns past the headers get AbstractTableModel's letter names A, B, C.
    return column < headers.length ? headers[column] : super.getColumnName(column);
  }
}
