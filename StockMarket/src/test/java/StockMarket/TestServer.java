package StockMarket;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

/** Serves a fresh copy of the shipped data on port 1099; gives the factory as the clients find it. */
class TestServer
{
    static boolean started;
    static File data;

    static ObjectFactory start() throws Exception
    {
        // Each start copies the shipped data to a new temp file, so tests never see each other's
        // trades.
        data = File.createTempFile("instruments", ".txt");
        data.deleteOnExit();
        Files.copy(new File("data/instruments.txt").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Set before the factory is made, so the factory uses this copy.
        System.setProperty(InstrumentStore.DATA_FILE, data.getPath());
        // The registry outlives a test in the same JVM: main starts it once, after which a new
        // factory is rebound over the old binding.
        if (!started)
            ObjectFactoryImpl.main(new String[0]);
        else
            LocateRegistry.getRegistry(1099).rebind("ObjectFactoryImpl", new ObjectFactoryImpl());
        started = true;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        env.put(Context.PROVIDER_URL, "rmi://localhost:1099");
        // Looked up through JNDI the way clients do, so tests get a remote stub.
        return (ObjectFactory) new InitialContext(env).lookup("ObjectFactoryImpl");
    }

    /** The newest showing window of the class, waited for. */
    static Window showing(Class type) throws InterruptedException
    {
        // Polls up to 200 times at 50 ms, about ten seconds, newest window first.
        for (int tries = 0; tries < 200; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--)
                if (type.isInstance(windows[i]) && windows[i].isShowing())
                    return windows[i];
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getName() + " showing");
    }

    /** Hides the test's windows (closing a login dialog would end the login). */
    static void hideWindows()
    {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            windows[i].setVisible(false);
    }

    static UserInfo user(String name)
    {
        UserInfo userInfo = new UserInfo();
        userInfo.UserName = name;
        return userInfo;
    }

    /** A committed trade: {symbol, session, buy, quantity} as BuyandSell sends it. */
    static void trade(ObjectFactory factory, Login login, String symbol, boolean buy, int quantity) throws Exception
    {
        // Sent as strings the way BuyandSell sends them, e.g. {"IBM", session, "true", "200"}.
        Trade trade = factory.Trade(new String[] {symbol, login.getSession(), "" + buy, "" + quantity});
        trade.Commit(1f, "account", trade.Confirm(new String[5])[2]);
    }
}
