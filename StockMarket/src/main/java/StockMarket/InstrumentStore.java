/*
 * Keeps instrument records and user portfolios in memory and mirrors them to one line-based text
 * file. The constructor parses the file once, and every method that changes data ends by calling
 * save(), which rewrites the whole file from the in-memory lists. Readers get copies of Instrument
 * records, so a caller's edits reach the store only through put(). The changing methods and save()
 * are synchronized on the store, so one change finishes before another starts. Trades adjust a
 * holding by a signed change and refuse to take it below zero.
 */
package StockMarket;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The server's data: the instruments (markets and stocks) and the users' portfolios, kept in one
 * plain text file. The file is read when the store is made and written again after each change.
 * A missing file gives an empty store; the first change creates it.
 */
class InstrumentStore
{
    /** The system property that names the data file. */
    static final String DATA_FILE = "stockmarket.data";

    /**
     * Written at the top of every save. Each of its lines starts with '#', which the constructor
     * skips, so the header is never read as data.
     */
    static final String HEADER =
        "# StockMarket data. \"market NAME\" or \"stock NAME\" starts an instrument, followed by its\n"
      + "# price, history, and detail, news and chart lines in order (one entry a line).\n"
      + "# \"portfolio USER\" starts a user's portfolio, followed by \"holding SYMBOL QUANTITY\" lines.";

    /** One instrument's record. */
    static class Instrument
    {
        String name;
        /**
         * True for a record read from a "market" line and false for a "stock" line; names(true)
         * and names(false) split the instruments on it.
         */
        boolean container;
        float price;
        /**
         * Empty rather than null, so save() writes "history " and the reader gets "" back again.
         */
        String history = "";
        Vector details = new Vector();
        Vector news = new Vector();
        /**
         * The chart entries, saved and read as "chart" lines.
         */
        Vector table = new Vector();

        Instrument(String name)
        {
            this.name = name;
        }

        /**
         * New vectors are made so that adding or removing entries on the copy leaves the
         * original's lists alone; the entries are Strings, which cannot change, so sharing them
         * affects nothing.
         */
        Instrument copy()
        {
            Instrument copy = new Instrument(name);
            copy.container = container;
            copy.price = price;
            copy.history = history;
            copy.details = new Vector(details);
            copy.news = new Vector(news);
            copy.table = new Vector(table);
            return copy;
        }
    }

    File file;
    Vector instruments = new Vector();          // Instrument, in file order
    /**
     * Users are kept in a Vector as well as the Hashtable because a Hashtable has no order; save()
     * and portfolios() walk this list, so the file and the listing keep the order in which users
     * were added.
     */
    Vector users = new Vector();                // user names, in file order
    /**
     * Each holding is a two-element array with the quantity as a decimal string, e.g. {"IBM",
     * "200"}; holding() parses it and trade() writes it back with Integer.toString.
     */
    Hashtable portfolios = new Hashtable();     // user -> Vector of String[] {symbol, quantity}

    InstrumentStore(String fileName) throws RemoteException
    {
        file = new File(fileName);
        // A missing file leaves all lists empty; the file is first created by the first save().
        if (!file.exists())
            return;
        // instrument and holdings hold the latest "market"/"stock" or "portfolio" line, and the
        // entry lines that follow attach to them. line is declared outside the try so the error
        // messages can quote it.
        Instrument instrument = null;
        Vector holdings = null;
        String line = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            while ((line = in.readLine()) != null) {
                // Only lines whose first character is '#' count as comments; a '#' after leading
                // spaces is read as an entry.
                if (line.trim().length() == 0 || line.startsWith("#"))
                    continue;
                // The key is the text before the first space and the value is everything after it,
                // so names may contain spaces: "market New York" gives key "market" and value "New
                // York", and a lone "history" gives the value "".
                int space = line.indexOf(' ');
                String key = space < 0 ? line : line.substring(0, space);
                String value = space < 0 ? "" : line.substring(space + 1);
                if (key.equals("market") || key.equals("stock")) {
                    instrument = new Instrument(value);
                    instrument.container = key.equals("market");
                    instruments.addElement(instrument);
                } else if (key.equals("portfolio")) {
                    holdings = new Vector();
                    users.addElement(value);
                    portfolios.put(value, holdings);
                } else if (key.equals("holding")) {
                    // The symbol and quantity are split at the last space, so "holding IBM 200"
                    // yields {"IBM", "200"}. The quantity stays text here and is parsed only when
                    // holding() reads it. A value with no space makes substring(0, -1) throw,
                    // which is reported as a bad line.
                    int last = value.lastIndexOf(' ');
                    holdings.addElement(new String[] {value.substring(0, last), value.substring(last + 1)});
                } else if (key.equals("price")) {
                    instrument.price = Float.parseFloat(value);
                } else if (key.equals("history")) {
                    instrument.history = value;
                } else if (key.equals("detail")) {
                    instrument.details.addElement(value);
                } else if (key.equals("news")) {
                    instrument.news.addElement(value);
                } else if (key.equals("chart")) {
                    instrument.table.addElement(value);
                } else {
                    // Any other key stops the whole load, and the store is never built.
                    throw new IOException("unknown entry");
                }
            }
            in.close();
        } catch (IOException e) {
            // line is null when the file could not be opened or closing it failed, so the message
            // quotes a line only when reading stopped on one.
            throw new RemoteException("Cannot read " + file + (line == null ? "" : " at: " + line), e);
        } catch (RuntimeException e) {
            // a number that does not parse, or an entry before its instrument or portfolio
            throw new RemoteException("Bad line in " + file + ": " + line, e);
        }
    }

    /**
     * Rewrites the whole file. FileOutputStream truncates it, then the header, each instrument in
     * list order and each portfolio in user order are written, each block after an empty line. The
     * price is written with Float's toString, e.g. 42.5 as "42.5", which Float.parseFloat reads
     * back unchanged.
     */
    synchronized void save() throws RemoteException
    {
        try {
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            out.println(HEADER);
            for (int i = 0; i < instruments.size(); i++) {
                Instrument instrument = (Instrument) instruments.elementAt(i);
                out.println();
                out.println((instrument.container ? "market " : "stock ") + instrument.name);
                out.println("price " + instrument.price);
                out.println("history " + instrument.history);
                print(out, "detail ", instrument.details);
                print(out, "news ", instrument.news);
                print(out, "chart ", instrument.table);
            }
            for (int i = 0; i < users.size(); i++) {
                out.println();
                out.println("portfolio " + users.elementAt(i));
                Vector holdings = (Vector) portfolios.get(users.elementAt(i));
                for (int j = 0; j < holdings.size(); j++) {
                    String[] holding = (String[]) holdings.elementAt(j);
                    out.println("holding " + holding[0] + " " + holding[1]);
                }
            }
            out.close();
            // PrintWriter does not throw on write errors, so checkError, called after close has
            // flushed, is the only way a failed write shows up here.
            if (out.checkError())
                throw new IOException("write failed");
        } catch (IOException e) {
            throw new RemoteException("Cannot write " + file, e);
        }
    }

    /**
     * A null entry is written as the bare key with its trailing space, which the constructor reads
     * back as an empty entry.
     */
    static void print(PrintWriter out, String key, Vector entries)
    {
        for (int i = 0; i < entries.size(); i++)
            out.println(key + (entries.elementAt(i) == null ? "" : entries.elementAt(i)));
    }

    /**
     * Linear search by exact, case-sensitive name; the first match wins and -1 means absent. Every
     * caller shown is synchronized, so the list cannot change during the scan.
     */
    int find(String name)
    {
        for (int i = 0; i < instruments.size(); i++)
            if (((Instrument) instruments.elementAt(i)).name.equals(name))
                return i;
        return -1;
    }

    /** A copy of the named instrument, or an empty record of that name when there is none. */
    synchronized Instrument get(String name)
    {
        int i = find(name);
        // An unknown name gives a fresh, unsaved record, so a StockImpl for a new symbol starts
        // empty and put() creates the instrument.
        return i < 0 ? new Instrument(name) : ((Instrument) instruments.elementAt(i)).copy();
    }

    /** Stores a copy of the record, replacing the instrument of its name or adding it last. */
    synchronized void put(Instrument instrument) throws RemoteException
    {
        int i = find(instrument.name);
        // Matching is by the record's current name, so a record renamed before put() is added as a
        // new instrument and the old name stays.
        if (i < 0)
            instruments.addElement(instrument.copy());
        else
            instruments.setElementAt(instrument.copy(), i);
        save();
    }

    synchronized void remove(String name) throws RemoteException
    {
        // Deletes the first instrument of that name; an unknown name changes nothing and skips the
        // save.
        int i = find(name);
        if (i >= 0) {
            instruments.removeElementAt(i);
            save();
        }
    }

    /** The names of the markets (containers) or of the stocks, in file order. */
    synchronized String[] names(boolean containers)
    {
        Vector names = new Vector();
        for (int i = 0; i < instruments.size(); i++) {
            Instrument instrument = (Instrument) instruments.elementAt(i);
            if (instrument.container == containers)
                names.addElement(instrument.name);
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /** Gives a new user an empty portfolio. */
    synchronized void addUser(String user) throws RemoteException
    {
        // Does nothing for a known user, so calling it on every login keeps one portfolio per
        // user.
        if (portfolios.get(user) == null) {
            users.addElement(user);
            portfolios.put(user, new Vector());
            save();
        }
    }

    synchronized void removeUser(String user) throws RemoteException
    {
        // Only a user that had a portfolio is taken off the user list and saved.
        if (portfolios.remove(user) != null) {
            users.removeElement(user);
            save();
        }
    }

    /** How many of the symbol the user holds. */
    synchronized int holding(String user, String symbol)
    {
        // An unknown user or symbol gives 0, which lets trade() treat a first BUY as adding to
        // nothing.
        Vector holdings = (Vector) portfolios.get(user);
        for (int i = 0; holdings != null && i < holdings.size(); i++) {
            String[] holding = (String[]) holdings.elementAt(i);
            if (holding[0].equals(symbol))
                return Integer.parseInt(holding[1]);
        }
        return 0;
    }

    /**
     * Adds change (taken when negative) to the user's holding of the symbol. Refused, returning
     * false, when the user would hold less than none. A holding that comes to none is dropped.
     */
    synchronized boolean trade(String user, String symbol, int change) throws RemoteException
    {
        // Example: alice holds IBM 100. A change of -101 gives -1 and is refused before anything
        // is written, while -100 gives 0.
        int quantity = holding(user, symbol) + change;
        if (quantity < 0)
            return false;
        // Makes sure the user has a portfolio; for a new user this saves once here and again
        // below.
        addUser(user);
        Vector holdings = (Vector) portfolios.get(user);
        int i = 0;
        while (i < holdings.size() && !((String[]) holdings.elementAt(i))[0].equals(symbol))
            i++;
        // A symbol not yet held gets a {symbol, "0"} entry at index i so the update below has a
        // slot. When quantity is 0, which happens with a zero change on an unheld symbol, that
        // entry is removed again at once.
        if (i == holdings.size())
            holdings.addElement(new String[] {symbol, "0"});
        // Dropping empty holdings keeps "SYMBOL 0" entries out of the file and the portfolio
        // lines.
        if (quantity == 0)
            holdings.removeElementAt(i);
        else
            ((String[]) holdings.elementAt(i))[1] = Integer.toString(quantity);
        save();
        return true;
    }

    /** One line a portfolio, e.g. "alice: IBM 200, SUNW 50". */
    synchronized String[] portfolios()
    {
        String[] lines = new String[users.size()];
        for (int i = 0; i < lines.length; i++) {
            // A user without holdings gives just "alice:"; the first holding follows after a space
            // and each later one after ", ".
            StringBuffer line = new StringBuffer(users.elementAt(i) + ":");
            Vector holdings = (Vector) portfolios.get(users.elementAt(i));
            for (int j = 0; j < holdings.size(); j++) {
                String[] holding = (String[]) holdings.elementAt(j);
                line.append((j == 0 ? " " : ", ") + holding[0] + " " + holding[1]);
            }
            lines[i] = line.toString();
        }
        return lines;
    }
}
