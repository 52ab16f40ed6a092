/*
 * Tests InstrumentStore on its own and through StockImpl, using a data file in a temporary folder.
 * Most checks read the file back with a fresh store, so they prove what save() wrote rather than
 * what the first store holds in memory. The last test covers a missing file and a line that does
 * not parse.
 */
package StockMarket;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.rmi.RemoteException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstrumentStoreTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedRecordKeepsEmptyEntriesButNotTrailingNulls() throws Exception
    {
        String file = new File(folder.getRoot(), "data.txt").getPath();
        // The file does not exist yet, so the store is empty and the record starts with no news.
        StockImpl stock = new StockImpl(new InstrumentStore(file), "ACME");
        assertEquals(0, stock.getNews().length);
        // A 50-slot array with only its first two slots set: the empty first entry must survive
        // while the 48 trailing nulls are dropped.
        String[] news = new String[50];
        news[0] = "";
        news[1] = "ACME up";
        stock.setNews(news);
        stock.setDetails(new String[50]);
        // The inner null becomes "" and the trailing one is dropped, giving "1.5", "", "2".
        stock.setTable(new String[] {"1.5", null, "2", null});
        stock.setPrice(3.5f);
        stock.setContainer(true);
        stock.update();

        InstrumentStore read = new InstrumentStore(file);
        StockImpl back = new StockImpl(read, "ACME");
        assertEquals(Arrays.asList("", "ACME up"), Arrays.asList(back.getNews()));
        assertEquals(0, back.getDetails().length);
        assertEquals(Arrays.asList("1.5", "", "2"), Arrays.asList(back.getTable()));
        assertEquals(3.5f, back.getPrice(), 0);
        assertEquals(Arrays.asList("ACME"), Arrays.asList(read.names(true)));

        // refresh discards this unsaved price change and reads the stored 3.5 again.
        back.setPrice(4f);
        back.refresh();
        assertEquals(3.5f, back.getPrice(), 0);
        back.remove();
        assertEquals(0, new InstrumentStore(file).names(true).length);
    }

    @Test
    public void portfolioAddsBuysTakesSellsAndRefusesOverselling() throws Exception
    {
        String file = new File(folder.getRoot(), "data.txt").getPath();
        InstrumentStore store = new InstrumentStore(file);
        store.addUser("alice");
        assertTrue(store.trade("alice", "IBM", 200));
        assertTrue(store.trade("alice", "SUNW", 50));
        assertTrue(store.trade("alice", "IBM", -100));
        // Selling 101 of the 100 IBM left is refused.
        assertFalse(store.trade("alice", "IBM", -101));
        // A fresh store shows that the holdings were saved after each trade.
        assertEquals("alice: IBM 100, SUNW 50", new InstrumentStore(file).portfolios()[0]);
        assertTrue(store.trade("alice", "IBM", -100));
        // Selling the last 100 IBM drops the holding from the line.
        assertEquals("alice: SUNW 50", store.portfolios()[0]);
        store.removeUser("alice");
        assertEquals(0, new InstrumentStore(file).portfolios().length);
    }

    @Test
    public void missingFileIsEmptyAndBadLineIsReported() throws Exception
    {
        File file = new File(folder.getRoot(), "data.txt");
        assertEquals(0, new InstrumentStore(file.getPath()).names(false).length);
        FileWriter out = new FileWriter(file);
        // "cheap" fails Float.parseFloat, so the constructor reports a bad line and the message
        // quotes it.
        out.write("stock IBM\nprice cheap\n");
        out.close();
        try {
            new InstrumentStore(file.getPath());
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage().contains("price cheap"));
        }
    }
}
