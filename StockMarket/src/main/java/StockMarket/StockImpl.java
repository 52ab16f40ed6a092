package StockMarket;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * One instrument's record on the server. The setters change this record only; update() stores
 * it (a new name creates the instrument), refresh() reads it back from the store and remove()
 * deletes the instrument. Clients reach it through StockImpl_Stub.
 */
public class StockImpl extends UnicastRemoteObject implements Stock
{
    InstrumentStore store;
    InstrumentStore.Instrument record;

    StockImpl(InstrumentStore store, String symbol) throws RemoteException
    {
        this.store = store;
        // The record is read once here. Later changes in the store are seen only after refresh().
        record = store.get(symbol);
    }

    /**
     * The array's entries up to its last one that is not null: the fixed-size arrays that
     * ManageInstruments sends end in nulls, while an empty entry is kept.
     */
    static Vector entries(String[] d)
    {
        // A null array gives an empty Vector. For example, {"a", null, "", null, null} keeps three
        // entries and becomes ["a", "", ""].
        int length = d == null ? 0 : d.length;
        while (length > 0 && d[length - 1] == null)
            length--;
        Vector entries = new Vector();
        for (int i = 0; i < length; i++)
            entries.addElement(d[i] == null ? "" : d[i]);
        return entries;
    }

    /**
     * A new array is built on every call, so callers cannot change the record through it.
     */
    static String[] array(Vector entries)
    {
        String[] array = new String[entries.size()];
        entries.copyInto(array);
        return array;
    }

    public boolean isContainer() { return record.container; }

    public void setContainer(boolean b) { record.container = b; }

    /**
     * This takes the current name, so after setName it loads the instrument with the new name and
     * drops unsaved changes.
     */
    public void refresh() { record = store.get(record.name); }

    public void update() throws RemoteException { store.put(record); }

    public float getPrice() { return record.price; }

    public void setPrice(float f) { record.price = f; }

    public String getName() { return record.name; }

    /**
     * After a rename, update(), refresh() and remove() all act on the new name.
     */
    public void setName(String n) { record.name = n; }

    public String[] getDetails() { return array(record.details); }

    public void setDetails(String[] d) { record.details = entries(d); }

    public String[] getNews() { return array(record.news); }

    public void setNews(String[] news) { record.news = entries(news); }

    public String[] getTable() { return array(record.table); }

    public void setTable(String[] table) { record.table = entries(table); }

    public String getHistory() { return record.history; }

    public void setHistory(String history) { record.history = history == null ? "" : history; }

    public void remove() throws RemoteException { store.remove(record.name); }
}
