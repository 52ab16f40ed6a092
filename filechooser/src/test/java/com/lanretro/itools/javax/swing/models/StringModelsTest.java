/*
 * Checks that StringTableModel splits comma text into trimmed cells, keeps empty cells, reads
 * missing cells as "", replaces its rows on setItems, and adds and removes rows as stated. Also
 * checks that StringListModel.toArray can be cast to String[].
 */
package com.lanretro.itools.javax.swing.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringModelsTest {
  @Test
  public void tableSplitsRowsAndColumnsKeepingEmptyCells() {
    StringTableModel model = new StringTableModel();
    // " Amount" is trimmed to "Amount" by split.
    model.setColumnHeaders("Name, Amount,Price");
    // "pear,,1" keeps its empty middle cell, and "plum" has one cell, so its other columns read as
    // "".
    model.setItems(new String[] {"apple, 2,0.5", "pear,,1", "plum"});
    assertEquals(3, model.getRowCount());
    // Three comes from the headers here, not from the widest row.
    assertEquals(3, model.getColumnCount());
    assertEquals("Amount", model.getColumnName(1));
    assertEquals("2", model.getValueAt(0, 1));
    assertEquals("", model.getElementAt(1, 1));
    assertEquals("1", model.getElementAt(1, 2));
    assertEquals("", model.getValueAt(2, 2));
    model.setItems(new String[] {"fig,1,2"});
    assertEquals(1, model.getRowCount());
    assertEquals("fig", model.getValueAt(0, 0));
  }

  @Test
  public void tableAddsAtTheEndAndRemovesTheGivenRow() {
    StringTableModel model = new StringTableModel();
    // No headers are set, so the column count falls back to the widest row, 2.
    model.setItems(new String[] {"a,1", "b,2", "c,3"});
    model.addRow("d,4");
    // After adding d, removing index 1 drops b, leaving a, c and d.
    model.removeRow(1);
    assertEquals(3, model.getRowCount());
    assertEquals("a", model.getValueAt(0, 0));
    assertEquals("c", model.getValueAt(1, 0));
    assertEquals("4", model.getValueAt(2, 1));
    assertEquals(2, model.getColumnCount());
  }

  @Test
  public void listToArrayCastsToStringArray() {
    StringListModel list = new StringListModel();
    list.setItems(new String[] {"NYSE", "IBM"});
    list.addElement("SUN");
    // The cast works only because toArray builds a String[]; DefaultListModel's own toArray
    // returns an Object[], and casting that would throw ClassCastException.
    String[] items = (String[]) list.toArray();
    assertArrayEquals(new String[] {"NYSE", "IBM", "SUN"}, items);
  }
}
