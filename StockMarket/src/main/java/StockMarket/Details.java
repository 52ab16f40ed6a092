package StockMarket;

import com.lanretro.itools.javax.swing.models.StringListModel;

/**
 * window for displaying details of instrument
 */
public class Details extends javax.swing.JDialog
{
    boolean frameSizeAdjusted = false;
    java.awt.TextArea textArea1 = new java.awt.TextArea();

    String[] Details=new String[50];
    //* details window
    public Details(java.awt.Frame parent)
    {
        //Construct and initialize window
        super(parent);

        setResizable(false);
        getContentPane().setLayout(null);
        setSize(396,300);
        setVisible(false);
        textArea1.setEditable(false);
        getContentPane().add(textArea1);
        textArea1.setBackground(java.awt.Color.white);
        textArea1.setBounds(0,0,396,300);
    }
    /**
     * window form of details display, one line per item
     */
    public Details(String[] item)
    {
        this((java.awt.Frame)null);
        Details=item;
        int counter=0;
        StringListModel List=new StringListModel();
        List.setItems(item);

        for(counter=0; counter<List.getSize(); counter++)
        {
            // Each item ends with CR LF.
            textArea1.append(((String)List.elementAt(counter)) + (char)13 + (char)10);
        }
    }

    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        java.awt.Dimension size = getSize();
        // Insets are only known once the native peer exists, so the size is read before and
        // enlarged after.
        super.addNotify();
        if (frameSizeAdjusted)
            return;
        // Set before resizing so that a later addNotify, after the peer is recreated, does not add
        // the insets a second time.
        frameSizeAdjusted = true;
        // Adjust size of frame according to the insets
        java.awt.Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height );
    }

    public void setVisible(boolean b)
    {
        // Placed at 50,50 every time it is shown.
        if(b)
            setLocation(50,50);
        super.setVisible(b);
    }

}
