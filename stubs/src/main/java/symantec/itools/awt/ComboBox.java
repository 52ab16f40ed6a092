// Stand-in for the outside class symantec.itools.awt.ComboBox (no registry serves it),
// written from its caller, StockMarket.ManageInstruments.
package symantec.itools.awt;

import java.awt.Choice;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

/**
 * An AWT combo box: a text field with a drop-down list beside it. Picking an item puts it in
 * the field. When searchable, typing in the field completes the text to the first item that
 * starts with it (the completed part selected, so typing on replaces it).
 */
public class ComboBox extends Panel {
  protected TextField text = new TextField();
  protected Choice list = new Choice();
  protected boolean searchable;

  public ComboBox() {
    setLayout(null);
    add(text);
    add(list);
    list.addItemListener(new SymItem());
    text.addKeyListener(new SymKey());
  }

  public void doLayout() {
    int w = getWidth();
    int h = getHeight();
    text.setBounds(0, 0, Math.max(w - 22, 0), h);
    list.setBounds(Math.max(w - 22, 0), 0, Math.min(22, w), h);
  }

  public void setEditable(boolean b) throws PropertyVetoException {
    text.setEditable(b);
  }

  public void setSearchable(boolean b) throws PropertyVetoException {
    searchable = b;
  }

  public String getText() {
    return text.getText();
  }

  public void addItem(String item) throws PropertyVetoException {
    list.add(item);
  }

  /**
   * Removes the items from start to end, both included; an end past the last item stops at
   * the last.
   */
  public void delItems(int start, int end) throws PropertyVetoException {
    for (int i = Math.min(end, list.getItemCount() - 1); i >= start; i--) {
      list.remove(i);
    }
  }

  public int countItems() {
    return list.getItemCount();
  }

  void list_itemStateChanged(ItemEvent event) {
    text.setText(list.getSelectedItem());
  }

  void text_keyReleased(KeyEvent event) {
    char c = event.getKeyChar();
    if (!searchable || c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c)) {
      return;
    }
    String typed = text.getText().substring(0, text.getSelectionStart());
    for (int i = 0; i < list.getItemCount() && typed.length() > 0; i++) {
      String item = list.getItem(i);
      if (item.startsWith(typed)) {
        text.setText(item);
        text.select(typed.length(), item.length());
        return;
      }
    }
  }

  class SymItem implements ItemListener {
    public void itemStateChanged(ItemEvent event) {
      list_itemStateChanged(event);
    }
  }

  class SymKey extends KeyAdapter {
    public void keyReleased(KeyEvent event) {
      text_keyReleased(event);
    }
  }
}
