package StockMarket;

import com.lanretro.itools.javax.swing.models.StringTableModel;

/**
 * The main window's name for the library's StringTableModel: the rows of a stock's chart table
 * as comma-separated text, with the stock's name as column header.
 */
public class StockTableModel extends StringTableModel
{
}
