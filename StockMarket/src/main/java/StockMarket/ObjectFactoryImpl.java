package StockMarket;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * The StockMarket server: it hands out the remote objects the clients work with, all over one
 * store of instruments and portfolios. The data file is named by the system property
 * stockmarket.data (default data/instruments.txt).
 */
public class ObjectFactoryImpl extends UnicastRemoteObject implements ObjectFactory
{
    InstrumentStore store;
    StockFeedImpl feed;
    /**
     * Trade reads this table without the factory lock. The table's own synchronization covers
     * those lookups.
     */
    Hashtable sessions = new Hashtable();   // session number -> user name
    int lastSession = 0;

    public ObjectFactoryImpl() throws RemoteException
    {
        super();
        store = new InstrumentStore(System.getProperty(InstrumentStore.DATA_FILE, "data/instruments.txt"));
    }

    /** Logs the user in with a new session, giving a new user an empty portfolio. */
    public synchronized Login Login(UserInfo userInfo) throws RemoteException
    {
        store.addUser(userInfo.UserName);
        // Session numbers start at 1 and go up by one for each login, so a user who logs in twice
        // holds two sessions.
        String session = Integer.toString(++lastSession);
        sessions.put(session, userInfo.UserName);
        System.out.println("Login: " + userInfo.UserName + " (session " + session + ")");
        return new LoginImpl(store, userInfo.UserName, session);
    }

    /** The instrument's record; an unknown symbol gives an empty one that update() creates. */
    public Stock Stock(String symbol) throws RemoteException
    {
        return new StockImpl(store, symbol);
    }

    /** details: {symbol, session, "true" for BUY or "false" for SELL, quantity}. */
    public Trade Trade(String details[]) throws RemoteException
    {
        // details[1] must hold a session number returned by Login. Other entries are passed to
        // TradeImpl unchecked.
        String user = (String) sessions.get(details[1]);
        if (user == null)
            throw new RemoteException("Unknown session " + details[1]);
        return new TradeImpl(store, user, details);
    }

    public synchronized StockFeed StockFeed() throws RemoteException
    {
        // The feed is created on first use and then shared by every client. The lock keeps two
        // first calls from creating two feeds.
        if (feed == null)
            feed = new StockFeedImpl(store);
        return feed;
    }

    /** Starts the server: an RMI registry on port 1099 with the factory bound as ObjectFactoryImpl. */
    public static void main(String[] args) throws Exception
    {
        // The registry runs inside this JVM, so no separate rmiregistry process is needed. Startup
        // fails if port 1099 is already taken.
        Registry registry = LocateRegistry.createRegistry(1099);
        registry.rebind("ObjectFactoryImpl", new ObjectFactoryImpl());
        System.out.println("StockMarket server ready at rmi://localhost:1099 (data: "
            + System.getProperty(InstrumentStore.DATA_FILE, "data/instruments.txt") + ")");
    }
}
