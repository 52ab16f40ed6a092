/*
 * Builds the applet with a stub whose document base and code base are target/classes, then runs
 * init. Private Swing fields are reached through reflection, and the handlers are called directly.
 * The tests cover loading the product table, adding, updating and deleting products, choosing the
 * norm row and line for a person, applying extra amounts and solving the diet. The solved totals
 * are checked against the bounds built from Constants, and the tests also check the messages shown
 * when no diet can be made.
 */
package lt.allerex.diet;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.DecimalFormat;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import com.lanretro.itools.javax.swing.models.StringTableModel;

import lt.allerex.diet.common.Constants;

/**
 * Drives the applet through its handlers, with the shipped data files as its code base
 * (target/classes). Needs a display (xvfb-run).
 */
public class DietaTest
{
	/**
	 * The numeric product fields; product() types "1" into each.
	 */
	static final String[] PRODUCT_FIELDS = {"txtfldCalories", "txtfldProteins", "txtfldFats",
		"txtfldCarbohydrates", "txtfldVitaA", "txtfldVitaE", "txtfldVitaC",
		"txtfldVitaB1", "txtfldVitaB2", "txtfldVitaB3", "txtfldVitaB6", "txtfldVitaB12",
		"txtfldVitaPP", "txtfldMCA", "txtfldMNa", "txtfldMS", "txtfldMP", "txtfldMJ"};
	Dieta d;

	@Before
	public void setUp() throws Exception
	{
		// Both bases point here, so the data file that load() reads is found among the built
		// classes.
		final URL base = new File("target/classes").toURI().toURL();
		d = new Dieta();
		d.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		d.init();
	}

	Object get(String name) throws Exception
	{
		// Looks up a private field of the applet by name and makes it readable, so tests can use
		// it directly.
		Field f = Dieta.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(d);
	}

	String text(String name) throws Exception
	{
		Object o = get(name);
		// Labels and text components both have getText, but they share no common type, so each is
		// cast separately.
		return o instanceof JLabel ? ((JLabel) o).getText() : ((JTextComponent) o).getText();
	}

	void type(String name, String s) throws Exception
	{
		((JTextField) get(name)).setText(s);
	}

	void click(String button) throws Exception
	{
		((JButton) get(button)).doClick();
	}

	/** Load as a user does it: the modal file-name dialog shows, its OK is clicked. */
	void load() throws Exception
	{
		// btnLoad shows the modal dialog and blocks until it closes. A helper thread waits until
		// the dialog is visible, then clicks OK on the event thread.
		final JDialog dialog = (JDialog) get("dlgFailas");
		final JButton ok = (JButton) get("btnOK");
		new Thread()
		{
			public void run()
			{
				// Yields in a loop until the dialog is showing, because clicking OK earlier would
				// miss it.
				while (!dialog.isShowing())
					Thread.yield();
				SwingUtilities.invokeLater(new Runnable() { public void run() { ok.doClick(); } });
			}
		}.start();
		d.btnLoad_actionPerformed(null);
	}

	void product(String name, String price, int taste) throws Exception
	{
		type("txtfldName", name);
		type("txtfldPrice", price);
		for (String f : PRODUCT_FIELDS)
			type(f, "1");
		((JComboBox) get("cmbbxTaste")).setSelectedIndex(taste);
	}

	JTable table() throws Exception
	{
		return (JTable) get("tblLentele");
	}

	JTabbedPane tabs() throws Exception
	{
		return (JTabbedPane) get("tbdpnlBendras");
	}

	@Test
	public void startShowsThreeTabsAndTheDefaultPersonsLine() throws Exception
	{
		assertEquals(3, tabs().getTabCount());
		assertEquals("Optimali dieta", tabs().getTitleAt(2));
		// The norm line for the default person.
		assertEquals(" 37.50 0.94 1.17 5.81 1000 900 1500 150 60 0.80 10 1.6 1.7 1 17 3",
			text("jReikalavimuTekstas"));
	}

	@Test
	public void loadFillsTheTableFromTheCodeBase() throws Exception
	{
		load();
		// The shipped data holds 15 rows, with Duona first.
		assertEquals(15, table().getRowCount());
		assertEquals("Duona", table().getValueAt(0, 0));
		assertTrue(text("lblStatus"), text("lblStatus").endsWith("duom.txt opened"));
	}

	@Test
	public void newUpdateDeleteAndAMissingTaste() throws Exception
	{
		product("Sviestas", "0.9", 7);
		d.btnNew_actionPerformed(null);
		product("Ryziai", "0.3", 5);
		d.btnNew_actionPerformed(null);
		assertEquals("a second product keeps the first", 2, table().getRowCount());
		assertEquals("Sviestas", table().getValueAt(0, 0));

		table().setRowSelectionInterval(0, 0);
		d.tblLentele_mouseClicked(null);
		assertEquals("Sviestas", text("txtfldName"));
		assertEquals("0.9", text("txtfldPrice"));
		assertEquals("7", ((JComboBox) get("cmbbxTaste")).getSelectedItem());
		type("txtfldPrice", "1.1");
		// An update keeps the row count the same but moves the edited product to the last row;
		// column 21 holds the price.
		d.btnUpdate_actionPerformed(null);
		assertEquals(2, table().getRowCount());
		assertEquals("Sviestas", table().getValueAt(1, 0));
		assertEquals("1.1", table().getValueAt(1, 21));

		table().setRowSelectionInterval(0, 0);
		d.btnDelete_actionPerformed(null);
		assertEquals(1, table().getRowCount());
		assertEquals("Sviestas", table().getValueAt(0, 0));

		// With taste index 0 chosen and then cleared to -1, btnNew only shows the status message
		// and adds no row.
		product("Kava", "1", 0);
		((JComboBox) get("cmbbxTaste")).setSelectedIndex(-1);
		d.btnNew_actionPerformed(null);
		assertEquals("Please enter all product fields!!!", text("lblStatus"));
		assertEquals(1, table().getRowCount());

		table().setRowSelectionInterval(0, 0);
		d.tblLentele_mouseClicked(null);
		((JComboBox) get("cmbbxTaste")).setSelectedIndex(-1);
		// An update with no taste may throw NullPointerException. The test accepts that and only
		// checks that the row is kept.
		try
		{
			d.btnUpdate_actionPerformed(null);
		} catch (NullPointerException e) { }
		assertEquals("an update with no taste keeps the row", "Sviestas", table().getValueAt(0, 0));
	}

	@Test
	public void nextOpensTheParametersWhereAPersonPicksTheLine() throws Exception
	{
		load();
		d.btnNext1_actionPerformed(null);
		assertEquals(1, tabs().getSelectedIndex());

		((JRadioButton) get("jrbtMoretis")).setSelected(true);
		assertTrue(text("jReikalavimuTekstas").startsWith(" 34.62 0.86 1.08 5.37 1000"));
		((JComboBox) get("jcbPapildomosSalygos_M")).setSelectedItem("nescia");
		assertEquals("5 0.2 0.1 0.5 300 300 0 50 10 0.2 2 0.2 0.3 0.5 2 1", text("tfldPapildomi"));
		d.jbtnTekstas_actionPerformed(null);
		assertEquals("39.62", text("ReikiaKal"));
		assertEquals("1300.0", text("ReikiaKalc"));
		assertEquals("4.0", text("ReikiaVitB12"));

		((JRadioButton) get("jrbtVaikas")).setSelected(true);
		// For a child, the line starts with whole-day amounts rather than per-kg ones.
		assertTrue(text("jReikalavimuTekstas").startsWith(" 1400 45 50 193"));
	}

	@Test
	public void nextSolvesTheDietOrSaysTheNormCannotBeMet() throws Exception
	{
		load();
		d.btnNext1_actionPerformed(null);
		click("btnNext2");
		assertEquals("Optimali dieta rasta", text("lblStatus"));
		assertEquals(2, tabs().getSelectedIndex());
		int rows = ((JTable) get("JTable1")).getRowCount();
		// The solved diet uses some of the products, but not none and not all 15.
		assertTrue(rows > 1 && rows < 15);
		// the totals keep inside the bounds the model was given: 34.7 kcal and 1.3 g of protein
		// a kg for 70 kg, widened by the calculation tolerance 0.0001
		DecimalFormat f = new DecimalFormat(Constants.doublePattern);
		double kcal = f.parse(text("lblCaloriesTotal")).doubleValue();
		double proteins = f.parse(text("lblProteinsTotal")).doubleValue();
		// Bounds are the per-kg norm times 70 kg times the tolerance factor, widened by 0.0001
		// relative and by 0.01 for display rounding; for example, 34.7 × 70 × 0.9 = 2186.1 kcal at
		// the lowest.
		assertTrue("" + kcal, kcal >= 34.7 * 0.9999 * 70 * Constants.lowerTolCalories - 0.01);
		assertTrue("" + kcal, kcal <= 34.7 * 1.0001 * 70 * Constants.upperTolCalories + 0.01);
		assertTrue("" + proteins, proteins >= 1.3 * 0.9999 * 70 * Constants.lowerTolProteins - 0.01);

		// iodine, mg: the diet gets at least the norm
		type("ReikiaJ", "200");
		click("btnNext2");
		assertEquals("Optimali dieta rasta", text("lblStatus"));
		// Iodine has only a lower bound, so only the minimum is checked.
		assertTrue(text("lblMinJTotal"), f.parse(text("lblMinJTotal")).doubleValue() >= 200 * 0.9999 - 0.01);

		// A vitamin C norm of 5000 cannot be met: the status says so, the result table is emptied
		// and the totals are cleared.
		type("ReikiaVitC", "5000");
		click("btnNext2");
		assertEquals("Neimanoma patenkinti sanitariniu normu !", text("lblStatus"));
		assertEquals(0, ((JTable) get("JTable1")).getRowCount());
		assertEquals("", text("lblCaloriesTotal"));

		// a child of 7-10: the norms are for the whole day, 2030 kcal and 294 g of carbohydrates
		((JRadioButton) get("jrbtVaikas")).setSelected(true);
		((JComboBox) get("cmbbxVaikoAmzius")).setSelectedIndex(2);
		d.jbtnTekstas_actionPerformed(null);
		click("btnNext2");
		assertEquals("Optimali dieta rasta", text("lblStatus"));
		kcal = f.parse(text("lblCaloriesTotal")).doubleValue();
		// A child's norm is not multiplied by weight: 2030 × 0.9 = 1827 kcal at the lowest.
		assertTrue("" + kcal, kcal >= 2030 * 0.9999 * Constants.lowerTolCalories - 0.01);
	}

	@Test
	public void nextStopsWithNoProductOfTheTasteOrACostBelowTheLimit() throws Exception
	{
		load();
		d.btnNext1_actionPerformed(null);
		((JComboBox) get("cmbbxIAddTaste")).setSelectedIndex(10);
		click("btnNext2");
		assertEquals("no product is that tasty", 0, tabs().getSelectedIndex());

		((JComboBox) get("cmbbxIAddTaste")).setSelectedIndex(0);
		// An importance of -100 stops the calculation and shows a status message instead.
		type("txtfldImportance", "-100");
		click("btnNext2");
		assertEquals("Dieta neskaiciuojama - mirsit nuo persivalgymo", text("lblStatus"));
	}

	@Test
	public void rowOfTheStandardNormsForAWomanAChildAndAHeavyMan() throws Exception
	{
		((JRadioButton) get("jrbtMoretis")).setSelected(true);
		// A woman at 70 kg gets row 7, and a woman at 60 kg gets row 6.
		assertEquals("70 kg is at or over a woman's 65", 7, d.kuriDuomenuEilute());
		type("txtfldWeight", "60");
		assertEquals(6, d.kuriDuomenuEilute());

		((JRadioButton) get("jrbtVaikas")).setSelected(true);
		((JComboBox) get("cmbbxVaikoAmzius")).setSelectedIndex(3);
		assertEquals(51, d.kuriDuomenuEilute());

		((JRadioButton) get("jrbtVyras")).setSelected(true);
		type("txtfldWeight", "95");
		((JComboBox) get("cmbbxAmzius")).setSelectedIndex(2);
		((JComboBox) get("cmbbxAktyvumas")).setSelectedIndex(3);
		// The expected row is 41, written here as the sum 4 + 1 + 36.
		assertEquals(4 + 1 + 36, d.kuriDuomenuEilute());
	}

	@Test
	public void formProductScalesRowsAndRejectsABadDishFlagOrTaste() throws Exception
	{
		// A row is a name, 18 amounts, then taste, dish flag and price.
		String good = "Duona,6.6,1.2,48,230,0,0.6,0,0.18,0.08,0.6,0.17,0,1.6,35,600,70,160,5,";
		StringTableModel m = new StringTableModel();
		m.setItems(new String[] {good + "6,0,0.25", good + "10,1,8"});
		d.formProduct(m);
		assertFalse((Boolean) get("duomenuKlaida"));
		assertEquals(2, d.productCount);
		// For a non-dish row, 6.6 per 100 g times 10 gives 66, and the price 0.25 becomes 2.5.
		assertEquals("per 100 g, kept per kg", 66f, d.produktai[0].getProteins(), 1e-4);
		assertEquals(2.5f, d.produktai[0].getPrice(), 1e-6);
		assertEquals("a dish keeps its serving", 6.6f, d.produktai[1].getProteins(), 1e-6);

		// A dish flag of 2, a taste of 11 or -1, or a price that is not a number each set
		// duomenuKlaida.
		String[] bad = {good + "6,2,0.25", good + "11,0,0.25", good + "-1,0,0.25", good + "6,0,x"};
		for (String row : bad)
		{
			m.setItems(new String[] {row});
			d.formProduct(m);
			assertTrue(row, (Boolean) get("duomenuKlaida"));
		}
	}

	@Test
	public void enteredNormsAddTheConditionThenClampAndRound() throws Exception
	{
		type("jReikalavimuTekstas", "1.236 -2 3 4 1000 6 7 8 9 10 11 12 13 14 15 16");
		type("tfldPapildomi", "0 1 -5 0.001 300 0 0 0 0 0 0 0 0 0 0 -16.5");
		d.jbtnTekstas_actionPerformed(null);
		// Each entered norm plus its extra amount is clamped at 0 and rounded. For example, 1.236
		// shows as 1.24, -2 + 1 and 3 - 5 become 0.0, 4.001 shows as 4.0, 1000 + 300 = 1300, and
		// 16 - 16.5 becomes 0.0.
		assertEquals("1.24", text("ReikiaKal"));
		assertEquals("0.0", text("ReikiaBalt"));
		assertEquals("0.0", text("ReikiaRieb"));
		assertEquals("4.0", text("ReikiaAngl"));
		assertEquals("1300.0", text("ReikiaKalc"));
		assertEquals("0.0", text("ReikiaVitB12"));
	}
}
