package StockMarket;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * One user's login on the server, made by ObjectFactory.Login. Its session number names the
 * user in the trades the client sends.
 */
public class LoginImpl extends UnicastRemoteObject implements Login
{
    InstrumentStore store;
    String user;
    String session;
    /**
     * Once set, this list is returned instead of the store's names until it is set to null.
     */
    Vector stockList;       // set by setStockList, else the store's names are given

    LoginImpl(InstrumentStore store, String user, String session) throws RemoteException
    {
        this.store = store;
        this.user = user;
        this.session = session;
    }

    public String getSession()
    {
        return session;
    }

    /** The instrument names the main window's tree shows: the markets, then the stocks. */
    public Vector getStockList()
    {
        // Returned as given, not copied.
        if (stockList != null)
            return stockList;
        // Built fresh each call: markets first, then stocks, each in file order.
        Vector names = new Vector();
        String[] markets = store.names(true);
        String[] stocks = store.names(false);
        for (int i = 0; i < markets.length; i++)
            names.addElement(markets[i]);
        for (int i = 0; i < stocks.length; i++)
            names.addElement(stocks[i]);
        return names;
    }

    public void setStockList(Vector v)
    {
        stockList = v;
    }

    /** Removes the user and the user's portfolio. */
    public void removeUser() throws RemoteException
    {
        // The store does nothing for an unknown user. This session object stays usable afterwards.
        store.removeUser(user);
        System.out.println("Removed user " + user);
    }
}
