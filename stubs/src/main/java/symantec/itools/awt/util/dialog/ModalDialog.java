// Stand-in for the outside class symantec.itools.awt.util.dialog.ModalDialog (a dialog base
// class no registry serves), written from its one caller, StockMarket.PasswordDialog.
package symantec.itools.awt.util.dialog;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A modal AWT dialog with a title. The frame may be null.
 */
public class ModalDialog extends Dialog {
  public ModalDialog(Frame parent, String title) {
    super(parent, title, true);
  }
}
