/*
 * An applet that builds a table of food products, either typed in or read from a file next to the
 * applet, takes daily nutrient requirements and uses lp_solve to find product amounts that meet
 * them at least cost. Work moves from tab to tab. btnNext1 runs formProduct, which turns the table
 * rows into produktai and sets duomenuKlaida. btnNext2 filters those products by taste into the
 * 1-based prodActiv, makes one LP column per product and one or two bound rows per nutrient from
 * the Reikia fields, solves the model and writes the totals to the result tab. The requirement
 * fields are filled on a separate path: the person-type controls put a row of
 * pageidavimaiStandartiniai into jReikalavimuTekstas and extra additions into tfldPapildomi, and
 * only jbtnTekstas writes their sum into the fields.
 */
package lt.allerex.diet;

import com.lanretro.itools.javax.swing.borders.LineBorder;
import com.lanretro.itools.javax.swing.models.StringComboBoxModel;
import com.lanretro.itools.javax.swing.models.StringTableModel;
import com.lanretro.itools.lang.Context;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import lp.lprec;
import lp.solve;

import lt.allerex.diet.common.Constants;
import lt.allerex.diet.common.Converter;

public class Dieta extends JApplet {	

	private static final long serialVersionUID = 1L;
	/**
	 * Constraint-type codes passed to add_constraint in btnNext2: a GE row sets a lower bound on a
	 * nutrient sum and an LE row sets an upper bound.
	 */
	static final short LE=0;
	static final short GE=2;
	/**
	 * productCount is the number of table rows formProduct last read. activProdCnt is how many of
	 * those passed the taste filter in SetProdOnTaste, and it is also the LP column count.
	 */
	int productCount,activProdCnt;
	/**
	 * produktai holds every parsed product from index 0. produktai1 is scratch space for the
	 * taste-filtered products. prodActiv holds the same filtered products shifted to start at
	 * index 1, so prodActiv[j] is LP column j.
	 */
	Product[] produktai,prodActiv,produktai1;
	/**
	 * formProduct sets this on a non-numeric cell, a dish flag other than 0 or 1, or a taste
	 * outside [0, 11). btnNext1 and btnNext2 refuse to go on while it is true.
	 */
	private boolean duomenuKlaida;
	/**
	 * Product file name, appended to the applet code base. It starts as duom.txt and takes
	 * whatever the file dialog holds when OK is pressed.
	 */
	private String failas;
	private JDialog dlgFailas;
	private JLabel lblFailas;
	private JTextField txtfldFailas;
	private JButton btnOK;
	private JTabbedPane tbdpnlBendras;
	private JPanel pnlDuomenys;
	private JScrollPane scrlpnLentele;
	private JTable tblLentele;
	private JLabel lblLentelesPav;
	private JLabel lblRedagavimas;	
	private JLabel lblName;
	private JTextField txtfldName;
	private JLabel lblPrice;
	private JTextField txtfldPrice;
	private JLabel lblCalories;
	private JTextField txtfldCalories;
	private JLabel lblProteins;
	private JTextField txtfldProteins;
	private JLabel lblFats;
	private JTextField txtfldFats;
	private JLabel lblCarbohydrates;
	private JTextField txtfldCarbohydrates;
	private JLabel lblTaste;
	private JComboBox cmbbxTaste;
	private JButton btnLoad;
	private JButton btnNew;
	private JButton btnUpdate;
	private JButton btnNext1;
	private JButton btnDelete;
	private JCheckBox chkbxDish;
	private JLabel lblDish;
	private JLabel JLabel5;
	private JLabel JLabel6;
	private JLabel JLabel7;
	private JLabel JLabel8;
	private JLabel JLabelB22;
	private JLabel JLabelB33;
	private JLabel JLabelB66;
	private JLabel JLabelB122;
	private JLabel JLabelPP;
	private JLabel JLabelCa2;
	private JLabel JLabelNa2;
	private JLabel JLabelS2;
	private JLabel JLabelP2;
	private JLabel JLabelJ2;
	private JTextField txtfldVitaA;
	private JTextField txtfldVitaE;
	private JTextField txtfldVitaC;
	private JTextField txtfldVitaB1;
	private JPanel pnlPageidavimai;
	private JTextField txtfldWeight;
	private JLabel lblWeight;
	private JButton btnNext2;
	private JComboBox cmbbxOptimization;
	private JLabel lblOptimization;
	private JTextField txtfldVitaB2;
	private JTextField txtfldVitaB3;
	private JTextField txtfldVitaB6;
	private JTextField txtfldVitaB12;
	private JTextField txtfldVitaPP;
	private JTextField txtfldMCA;
	private JTextField txtfldMNa;
	private JTextField txtfldMS;
	private JTextField txtfldMP;
	private JTextField txtfldMJ;
	private JLabel lblImportance;
	private JTextField txtfldImportance;
	private JLabel JLabel9;
	private JLabel JLabel10;
	private JLabel JLabel11;
	private JLabel JLabel12;
	private JLabel JLabel13;
	private JLabel JLabel14;
	private JLabel JLabel15;
	private JPanel pnlRezultatai;
	private JScrollPane JScrollPane1;
	private JTable JTable1;
	private JLabel JLabel1;
	private JLabel JLabel2;
	private JLabel JLabel3;
	private JLabel JLabel4;
	private JLabel lblCaloriesTotal;
	private JLabel lblProteinsTotal;
	private JLabel lblFatsTotal;
	private JLabel lblCarbohydratesTotal;
	private JLabel lblPriceTTlbl;
	private JLabel lblPriceTotal;
	private JLabel lblPriceTTlblS;
	private JLabel lblPriceTotalS;
	private JLabel lblVitATotal;
	private JLabel lblVitCTotal;
	private JLabel lblVitB1Total;
	private JLabel lblVitB2Total;
	private JLabel lblVitB3Total;
	private JLabel lblVitB6Total;
	private JLabel lblVitB12Total;
	private JLabel lblVitETotal;
	private JLabel lblVitPPTotal;
	private JLabel lblMinCaTotal;
	private JLabel lblMinNaTotal;
	private JLabel lblMinSTotal;
	private JLabel lblMinPTotal;
	private JLabel lblMinJTotal;
	private JLabel lblVitATTlbl;
	private JLabel lblVitB1TTlbl;
	private JLabel lblVitB2TTlbl;
	private JLabel lblVitB3TTlbl;
	private JLabel lblVitB6TTlbl;
	private JLabel lblVitB12TTlbl;
	private JLabel lblVitCTTlbl;
	private JLabel lblVitETTlbl;
	private JLabel lblVitPPTTlbl;
	private JLabel lblMinCaTTlbl;
	private JLabel lblMinNaTTlbl;
	private JLabel lblMinSTTlbl;
	private JLabel lblMinPTTlbl;
	private JLabel lblMinJTTlbl;
	/**
	 * Product table model. Its 22 columns follow the header string set in init, and formProduct,
	 * tblLentele_mouseClicked, btnNew and btnUpdate all use those same column indices.
	 */
	private StringTableModel tblmdlLentele;
	private StringComboBoxModel cmbbxmdlTaste;
	private StringComboBoxModel cmbbxmdlProteinsW;
	private StringComboBoxModel cmbbxmdlfatsW;
	private StringComboBoxModel cmbbxmdlCarbohydratesW;
	private StringComboBoxModel cmbbxmdlCaloriesW;
	private LineBorder lineBorder1;
	/**
	 * Result table model, filled by btnNext2 with one "name,amount" line per product that gets a
	 * nonzero amount.
	 */
	private StringTableModel tblmdlRezultatai;
	private StringComboBoxModel cmbbxmdlOptimize;
	private StringComboBoxModel cmbbxmdlBias;
	private JLabel lblStatus;
	private StringComboBoxModel cmbbxmdlITaste;
	private StringComboBoxModel cmbbxmdlIPrice;
	private StringComboBoxModel cmbbxmdlImportance;
	private JTextField ReikiaAngl;
	private JTextField ReikiaBalt;
	private JTextField ReikiaFosf;
	private JTextField ReikiaKal;
	private JTextField ReikiaKalc;
	private JTextField ReikiaNatr;
	private JTextField ReikiaRieb;
	private JTextField ReikiaSer;
	private JTextField ReikiaJ;
	private JTextField ReikiaVitA;
	private JTextField ReikiaVitB1;
	private JTextField ReikiaVitB2;
	private JTextField ReikiaVitB3;
	private JTextField ReikiaVitB6;
	private JTextField ReikiaVitB12;
	private JTextField ReikiaVitC;
	private JTextField ReikiaVitE;
	private JTextField ReikiaVitPP;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabel22;
	JLabel JLabelAddOnTaste;
	JComboBox cmbbxIAddTaste;
	
	private JTextField jReikalavimuTekstas;  /** Reikalavimai, surašyti eilute **/
	private JTextField jPaklaida;            /** Nuokrypos leistinos reikalavimams **/
	private JTextField jIvairove;			 /** Maisto ivairove **/
	private JPanel jpnlIkrautiReikalavimus;	
	private JButton jIkrautiReikalavimus;
	private String[] dienosReikalavimai;	 /** Reikalavimai surašyti sarašu **/
	/**
	 * Each array has a built-in entry 0 of sixteen zeros, followed by one sixteen-number line per
	 * entry in the loaded file. The tokens are in the same order as a requirement line.
	 */
	private String[] papildomiReikalavimai_V,papildomiReikalavimai_M; /** Papildomi reikalavimai **/
	private JRadioButton jrbtVyras, jrbtMoretis, jrbtVaikas;  /** Žmogaus rusis **/
	private JCheckBox jchbPapildimai;
	private ButtonGroup jrbtgrTipai;
	private JComboBox jcbPapildomosSalygos_V, jcbPapildomosSalygos_M; /** Papildomu reikalavimu tipai. **/
	private JButton jbtnPasirinkimas;	
	private JButton jbtnTekstas;		/** Mygtukas apskaiciauoti reikalavimus, jei ivedami per ekrane. **/
	
	private JComboBox cmbbxAktyvumas; /** Aktyvumas, jei pasirinkti paprastieji reikalavimai. **/
	private JComboBox cmbbxAmzius;
	private JComboBox cmbbxVaikoAmzius;
	private JCheckBox chkbxPapildoma;
	private JLabel jLabelAktyvumas, jLabelAmzius, jLabelPapildoma;
	private JLabel jLabelPaklaida, jLabelIvairovesIvedimas, jLabelIvairovesSprendimas,jLabelIvairovesSprendimas2;
	/**
	 * Display names for the two extra-requirement combo boxes, index-aligned with
	 * papildomiReikalavimai_V and _M, so a combo's selected index picks the matching number line.
	 */
	private String[] sPavPapildomi_V,sPavPapildomi_M; 

	/**
	 * Holds the sixteen additions chosen in pasirinktasPapildomas. jbtnTekstas adds them token by
	 * token to the typed requirement line.
	 */
	private JTextField tfldPapildomi;
	/**
	 * btnNext2 reads this from jIvairove before each solve and subtracts it once per unit of a
	 * dish column in the objective, so a larger value makes dishes cheaper for the solver to pick.
	 */
	private Double fMaistoIvairumas; /** Maisto ivairumo koeficientas. **/
	/**
	 * 55 standard requirement lines of 16 space-separated numbers each, picked by
	 * kuriDuomenuEilute. Rows 0 to 47 cover the adult combinations and rows 48 to 54 cover one
	 * child age entry each. atnaujintiPageidavimus gives the order in which the tokens reach the
	 * requirement fields.
	 */
	private String[] pageidavimaiStandartiniai= {
										" 37.50 0.94 1.17 5.81 1000 900 1500 150 60 0.80 10 1.6 1.7 1 17 3",
										" 35.63 0.89 1.11 5.53 1000 900 1500 150 60 0.80 10 1.7 1.7 1.1 19 3",
										" 36.43 0.90 1.13 5.64 1000 900 1500 150 60 0.80 10 1.5 1.7 0.9 17 3",
										" 33.75 0.85 1.05 5.24 1000 900 1500 150 60 0.80 10 1.6 1.7 1 18 3",
										" 31.07 0.77 0.97 4.81 1200 900 1500 150 60 0.80 10 1.3 1.7 0.8 14 3",
										" 30.00 0.75 0.94 4.65 1200 900 1500 150 60 0.80 10 1.4 1.7 0.9 16 3",
										" 35.45 0.89 1.11 5.49 1000 900 1500 150 60 0.80 10 1.2 1.4 0.7 13 3",
										" 34.62 0.86 1.08 5.37 1000 900 1500 150 60 0.80 10 1.4 1.4 0.8 15 3",
										" 35.45 0.89 1.11 5.49 1000 900 1500 150 60 0.80 10 1.2 1.4 0.7 13 3",
										" 32.31 0.82 1.00 5.00 1000 900 1500 150 60 0.80 10 1.3 1.4 0.8 14 3",
										" 32.73 0.82 1.02 5.07 1200 900 1500 150 60 0.80 10 1.1 1.4 0.7 12 3",
										" 30.00 0.75 0.94 4.65 1200 900 1500 150 60 0.80 10 1.2 1.4 0.7 13 3",
										" 42.50 1.06 1.33 6.59 1000 900 1500 150 60 0.80 10 1.8 1.7 1.1 20 3",
										" 40.38 1.01 1.26 6.26 1000 900 1500 150 60 0.80 10 1.9 1.7 1.2 21 3",
										" 41.29 1.03 1.29 6.40 1000 900 1500 150 60 0.80 10 1.7 1.7 1.1 19 3",
										" 38.25 0.96 1.19 5.93 1000 900 1500 150 60 0.80 10 1.8 1.7 1.2 20 3",
										" 35.21 0.89 1.10 5.46 1200 900 1500 150 60 0.80 10 1.5 1.7 0.9 16 3",
										" 34.00 0.85 1.06 5.28 1200 900 1500 150 60 0.80 10 1.6 1.7 1 18 3",
										" 40.18 1.00 1.25 6.25 1000 900 1500 150 60 0.80 10 1.3 1.4 0.8 15 3",
										" 39.23 0.98 1.22 6.08 1000 900 1500 150 60 0.80 10 1.5 1.4 1 17 3",
										" 40.18 1.00 1.25 6.25 1000 900 1500 150 60 0.80 10 1.3 1.4 0.8 15 3",
										" 36.62 0.92 1.14 5.68 1000 900 1500 150 60 0.80 10 1.4 1.4 0.9 16 3",
										" 37.09 0.93 1.15 5.75 1200 900 1500 150 60 0.80 10 1.2 1.4 0.8 14 3",
										" 34.00 0.85 1.06 5.29 1200 900 1500 150 60 0.80 10 1.3 1.4 0.8 15 3",
										" 50.00 1.26 1.56 7.76 1000 900 1500 150 60 0.80 10 2.1 1.7 1.3 23 3",
										" 47.50 1.19 1.48 7.36 1000 900 1500 150 60 0.80 10 2.3 1.7 1.4 25 3",
										" 48.57 1.21 1.51 7.53 1000 900 1500 150 60 0.80 10 2 1.7 1.3 22 3",
										" 45.00 1.13 1.40 6.98 1000 900 1500 150 60 0.80 10 2.2 1.7 1.4 24 3",
										" 55.71 1.04 1.29 6.43 1200 900 1500 150 60 0.80 10 1.7 1.7 1.1 19 3",
										" 40.00 1.00 1.25 6.20 1200 900 1500 150 60 0.80 10 1.9 1.7 1.2 21 3",
										" 47.27 1.18 1.47 7.33 1000 900 1500 150 60 0.80 10 1.6 1.4 1 17 3",
										" 46.15 1.15 1.43 7.15 1000 900 1500 150 60 0.80 10 1.8 1.4 1.1 20 3",
										" 47.27 1.18 1.47 7.33 1000 900 1500 150 60 0.80 10 1.6 1.4 1 17 3",
										" 43.08 1.08 1.34 6.68 1000 900 1500 150 60 0.80 10 1.7 1.4 1.1 19 3",
										" 43.64 1.09 1.36 6.76 1200 900 1500 150 60 0.80 10 1.4 1.4 0.9 16 3",
										" 40.00 1.00 1.25 6.20 1200 900 1500 150 60 0.80 10 1.6 1.4 1 17 3",
										" 55.00 1.37 1.71 8.53 1000 900 1500 150 60 0.80 10 2.3 1.7 1.4 25 3",
										" 52.25 1.31 1.63 8.09 1000 900 1500 150 60 0.80 10 2.5 1.7 1.6 28 3",
										" 53.43 1.34 1.66 8.27 1000 900 1500 150 60 0.80 10 2.2 1.7 1.4 25 3",
										" 49.50 1.24 1.54 7.68 1000 900 1500 150 60 0.80 10 2.4 1.7 1.5 26 3",
										" 45.57 1.14 1.41 7.06 1200 900 1500 150 60 0.80 10 1.9 1.7 1.2 21 3",
										" 44.00 1.10 1.38 6.83 1200 900 1500 150 60 0.80 10 2.1 1.7 1.3 23 3",
										" 52.00 1.31 1.62 8.05 1000 900 1500 150 60 0.80 10 1.7 1.4 1.1 19 3",
										" 50.77 1.28 1.58 7.88 1000 900 1500 150 60 0.80 10 2 1.4 1.3 22 3",
										" 52.00 1.31 1.62 8.05 1000 900 1500 150 60 0.80 10 1.7 1.4 1.1 19 3",
										" 47.38 1.18 1.48 7.34 1000 900 1500 150 60 0.80 10 1.8 1.4 1.2 20 3",
										" 48.00 1.20 1.49 7.44 1200 900 1500 150 60 0.80 10 1.6 1.4 1 17 3",
										" 44.00 1.11 1.37 6.82 1200 900 1500 150 60 0.80 10 1.7 1.4 1.1 19 3",
										" 1400 45 50 193 700 800 1500 70 40 0.40 5 0.7 0.8 0.9 9 2",
										" 1700 55 60 235 700 800 1500 90 45 0.50 6 0.9 1 1.2 11 2.5",
										" 2030 65 66 294 700 800 1500 120 45 0.70 7 1.2 1.4 1.4 13 3",
										" 2420 75 80 350 800 1200 1500 150 50 1.00 8 1.4 1.6 1.7 16 3",
										" 2200 70 75 311 800 1200 1500 150 50 0.80 8 1.1 1.3 1.5 13 3",
										" 2890 95 93 396 800 1200 1500 150 60 1.00 10 1.4 1.7 2 18 3",
										" 2400 80 85 329 800 1200 1500 150 60 0.80 10 1.1 1.3 1.6 14 3"
										};
		
	/**
	 * Routes item events by source. The optimisation combo goes to its own handler. The man and
	 * woman buttons, age, activity, both extra-requirement combos and the hidden checkbox go to
	 * rbSuaugusieji. The child button and child-age combo go to rbVaikai. Item listeners receive
	 * both selection and deselection events, so one radio switch can reach more than one handler.
	 */
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == cmbbxOptimization)
				cmbbxOptimization_itemStateChanged(event);
			else if ((object == jrbtVyras)||(object == jrbtMoretis)||(object == cmbbxAmzius)||(object == cmbbxAktyvumas)||(object == jcbPapildomosSalygos_V)||(object == jcbPapildomosSalygos_M)||(object == chkbxPapildoma))
				rbSuaugusieji_itemStateChanged(event);
			else if ((object == jrbtVaikas)||(object == cmbbxVaikoAmzius))
			    rbVaikai_itemStateChanged(event);
		}
	}

	/**
	 * Dispatches button clicks by comparing the event source with each button field. The chain
	 * that starts at btnNext1 is a separate if, but one event has one source, so one click runs at
	 * most one handler.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnLoad)
				btnLoad_actionPerformed(event);
			else if (object == btnNext2)
				btnNext2_actionPerformed(event);
			if (object == btnNext1)
				btnNext1_actionPerformed(event);
			else if (object == btnOK)
				btnOK_actionPerformed(event);
			else if (object == btnNew)
				btnNew_actionPerformed(event);
			else if (object == btnUpdate)
				btnUpdate_actionPerformed(event);
			else if (object == btnDelete)
				btnDelete_actionPerformed(event);
		    else if (object == jbtnTekstas)
				jbtnTekstas_actionPerformed(event);		   
		}
	}

	/**
	 * Only tblLentele has this listener; a click copies the clicked row into the edit fields.
	 */
	class SymMouse extends java.awt.event.MouseAdapter
	{
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			Object object = event.getSource();
			if (object == tblLentele)
				tblLentele_mouseClicked(event);
		}
	}
	 
	/**
	 * Resets the product edit area. Setting the taste index to -1 leaves no taste selected, so
	 * btnNew and btnUpdate need a taste chosen again before they can build a row.
	 */
	void Clear()
	{
		txtfldName.setText("");
		txtfldPrice.setText("");
		txtfldCalories.setText("");
		txtfldProteins.setText("");
		txtfldFats.setText("");
		txtfldCarbohydrates.setText("");
		txtfldVitaA.setText("");
		txtfldVitaE.setText("");
		txtfldVitaC.setText("");
		txtfldVitaB1.setText("");
		txtfldVitaB2.setText("");
		txtfldVitaB3.setText("");
		txtfldVitaB6.setText("");
		txtfldVitaB12.setText("");
		txtfldMCA.setText("");
		txtfldMNa.setText("");
		txtfldMS.setText("");
		txtfldVitaPP.setText("");
		txtfldMP.setText("");
		txtfldMJ.setText("");
		cmbbxTaste.setSelectedIndex(-1);
		chkbxDish.setSelected(false);
	}

	/**
	 * Removes the selected table row and empties the edit fields, so they no longer show the
	 * deleted product.
	 */
	void btnDelete_actionPerformed(java.awt.event.ActionEvent event)
	{		
		int i = tblLentele.getSelectedRow();
		tblmdlLentele.removeRow(i);
		Clear();
	}

	/**
	 * Replaces the product table with rows read from a file at the applet's code base.
	 */
	void btnLoad_actionPerformed(java.awt.event.ActionEvent event)
	{
		// The dialog is modal, so this call blocks until btnOK_actionPerformed stores the typed
		// name in failas and disposes the dialog. Only then is the URL built from the new name.
		dlgFailas.setVisible(true);
		BufferedReader in = null;
		InputStream is;
		URL  url;	
		try
		  {		  
			// The name is appended to the code base text, so a relative name such as duom.txt is
			// fetched from the applet's own directory.
			url =new URL(getCodeBase()  + failas);
			is =url.openStream();
			in =new BufferedReader( new InputStreamReader(is) );
			lblStatus.setText("File " + url.toString() + " opened");
			String line;
			String[] mline;
			int cnt;
			line =in.readLine();
			// The first line is the row count, and exactly that many following lines are read. The
			// file must hold at least that many lines; a file of "2" followed by two product lines
			// gives a two-row table.
			cnt = new Integer( line ).intValue();
			mline = new String[cnt];
			for (int i=0;i<=cnt-1;i++)
			{
				mline[i]=in.readLine();
			}	
			// setItems replaces every row, so loading a file discards any products typed in
			// before. The lines must use the comma-separated 22-field layout that btnNew builds.
			tblmdlLentele.setItems(mline);
		  }
		  catch (MalformedURLException e) {e.printStackTrace();}
		  catch (IOException e) 
		  {
			  lblStatus.setText("Error while reading file " + failas);
			  e.printStackTrace();
		  }
		  finally
		  {
			  // The finally block closes the reader on both the success and the error path, and
			  // ignores any close error.
			  try { if (in != null) in.close(); } catch (IOException e) {}
		  }
	}
	
	/**
	 * Reads the man's extra-requirement list. The file holds a count line, then a name line and a
	 * sixteen-number line for each entry.
	 */
	private void ikrautiPapildomuReikalavimuSarasa_V(String fileName)
	{
		BufferedReader in = null;
		InputStream is;
		URL  url;
		int cnt=0;
		try
		  {		  
			url =new URL(getCodeBase() + fileName);
			is =url.openStream();
			in =new BufferedReader( new InputStreamReader(is) );
			String line;
			line =in.readLine();
			cnt = new Integer(line).intValue();
			// The arrays are one longer than the count because slot 0 is a built-in entry of zero
			// additions. Choosing it leaves the typed requirements as entered, apart from the
			// rounding and zero floor in jbtnTekstas.
			papildomiReikalavimai_V = new String[cnt+1];
			sPavPapildomi_V = new String[cnt+1];
			sPavPapildomi_V[0]="sveikas";
			papildomiReikalavimai_V[0] = "0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0";
			// Each entry uses two lines, name first and then numbers, so a count of 3 needs seven
			// lines in all.
			for (int i=1; i<=cnt;i++)
			{
				sPavPapildomi_V[i]=in.readLine();
				papildomiReikalavimai_V[i]=in.readLine();
			}	
		  }
		  catch (IOException e) 
		  {
			  lblStatus.setText("Error while reading file " + fileName);
			  e.printStackTrace();
		  }
		  finally
		  {
			  try { if (in != null) in.close(); } catch (IOException e) {}
		  }
	}
	
	/**
	 * Same format and layout as ikrautiPapildomuReikalavimuSarasa_V, but fills the woman's arrays;
	 * only the name of slot 0 differs.
	 */
	private void ikrautiPapildomuReikalavimuSarasa_M(String fileName)
	{
		BufferedReader in = null;
		InputStream is;
		URL  url;
		int cnt=0;
		try
		  {		  
			url =new URL(getCodeBase() + fileName);
			is =url.openStream();
			in =new BufferedReader( new InputStreamReader(is) );
			String line;
			line =in.readLine();
			cnt = new Integer(line).intValue();
			papildomiReikalavimai_M = new String[cnt+1];
			sPavPapildomi_M = new String[cnt+1];
			sPavPapildomi_M[0]="sveika";
			papildomiReikalavimai_M[0] = "0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0";
			for (int i=1; i<=cnt;i++)
			{
				sPavPapildomi_M[i]=in.readLine();
				papildomiReikalavimai_M[i]=in.readLine();
			}	
		  }
		  catch (IOException e) 
		  {
			  lblStatus.setText("Error while reading file " + fileName);
			  e.printStackTrace();
		  }
		  finally
		  {
			  try { if (in != null) in.close(); } catch (IOException e) {}
		  }
	}

	/**
	 * Builds one comma-separated row from the edit fields and adds it to the product table.
	 */
	void btnNew_actionPerformed(java.awt.event.ActionEvent event)
	{
		String[] line = new String[1];		
		try
		{
			String dish;
			// The dish flag is stored as the text "1" or "0"; formProduct rejects any other value
			// in that column.
			if (chkbxDish.isSelected())
				dish = "1";
			else
				dish = "0";
			// Field order matches the header: name, proteins, fats, carbohydrates, kcal, vitamins
			// A, E, C, B1, B2, B3, B6, B12, PP, minerals Ca, Na, S, P, J, taste, dish and price,
			// at indexes 0 to 21. Numbers are not checked here; formProduct checks them at the
			// next step.
			line[0] = txtfldName.getText() + ","
					+ txtfldProteins.getText() + ","
					+ txtfldFats.getText() + ","
					+ txtfldCarbohydrates.getText() + ","
					+ txtfldCalories.getText() + ","
					+ txtfldVitaA.getText() + ","
					+ txtfldVitaE.getText() + ","
					+ txtfldVitaC.getText() + ","
					+ txtfldVitaB1.getText() + ","
					+ txtfldVitaB2.getText() + ","
					+ txtfldVitaB3.getText() + ","
					+ txtfldVitaB6.getText() + ","
					+ txtfldVitaB12.getText() + ","
					+ txtfldVitaPP.getText() + ","
					+ txtfldMCA.getText() + ","
					+ txtfldMNa.getText() + ","
					+ txtfldMS.getText() + ","
					+ txtfldMP.getText() + ","
					+ txtfldMJ.getText() + ","
					+ cmbbxTaste.getSelectedItem().toString() + ","
					+ dish + ","
					+ txtfldPrice.getText();					
			// An empty table gets the new line as its only row; otherwise it is appended.
			if (tblLentele.getRowCount() == 0)
				tblmdlLentele.setItems(line);
			else
				tblmdlLentele.addRow(line[0]);
			Clear();
		} catch (NullPointerException e)
		{
			// With no taste selected, as Clear leaves it, getSelectedItem returns null and
			// toString throws. The exception is caught here and no row is added.
			lblStatus.setText("Please enter all product fields!!!");
		}
	}

	/**
	 * Parses the table into produktai and moves to the parameters tab only when there are rows and
	 * none failed to parse.
	 */
	void btnNext1_actionPerformed(java.awt.event.ActionEvent event)
	{	
		formProduct(tblmdlLentele);
		if (productCount==0)
			lblStatus.setText("No data");
		else
		{
			if (!duomenuKlaida)
			{
				lblStatus.setText("");				
				pnlPageidavimai.setEnabled(true);
				// Tab index 1 is pnlPageidavimai, the second panel added to the tabbed pane in
				// init.
				tbdpnlBendras.setSelectedIndex(1);			
			} 
			else 
				lblStatus.setText("Wrong data.");
		}			
	}
	
	/**
	 * Keeps the products whose taste is at least the threshold chosen in cmbbxIAddTaste and copies
	 * them into the 1-based prodActiv. Precondition: produktai1 must have room for productCount
	 * entries; btnNext2 allocates it just before the call.
	 */
	private void SetProdOnTaste()
	{
		int i, cnt=0, skonis;
		// The combo items are "0" to "10" in order, so the index equals the threshold. With
		// nothing selected the index is -1, and every product passes, because formProduct accepts
		// only tastes of 0 or more.
		skonis = cmbbxIAddTaste.getSelectedIndex();
		activProdCnt=0;
		for (i=0;i<productCount;i++)
		{
			// Example: tastes 3, 7 and 5 with threshold 5 put the second and third products in
			// produktai1[0] and [1], then in prodActiv[1] and [2], and activProdCnt becomes 2.
			if (produktai[i].getTaste()>=skonis)
			{
				cnt++;
				produktai1[cnt-1]=produktai[i];
			}
		}
		// When no product passes, activProdCnt stays 0 and prodActiv keeps the previous run's
		// array; btnNext2 checks activProdCnt before reading prodActiv.
		if (cnt!=0)
		{    
			activProdCnt = cnt;
			// prodActiv indeksuojamas nuo 1, kaip lp stulpeliai
			prodActiv = new Product[activProdCnt+1];
			for (i=1;i<=activProdCnt;i++)
			prodActiv[i]=produktai1[i-1];
		}
	}
	
	/**
	 * Builds and solves the diet model. Column j is the amount of prodActiv[j]. The objective is a
	 * cost per unit, and each nutrient gets a lower bound and usually an upper bound, widened by
	 * the relative tolerance paklaida. On success it fills the result table and the totals on tab
	 * 2; on failure it clears them.
	 */
	private void btnNext2_actionPerformed(ActionEvent e)
	{
		if (productCount==0 || duomenuKlaida)
		{
			lblStatus.setText("No data");
			tbdpnlBendras.setSelectedIndex(0);
		}	
		else
		{
			// A fresh scratch array each run keeps filtered products from a previous run from
			// mixing with this one.
			produktai1 = new Product[productCount];
			SetProdOnTaste();
			
			boolean ok=true;	    	     
		    
			// When no product passes the taste filter, the user is sent back to the products tab
			// without solving.
			if (activProdCnt==0)
		    {
		    	tbdpnlBendras.setSelectedIndex(0);
		    }
			else
			{
		 		double kiekis = Converter.stringToDouble(txtfldWeight.getText());
				double  mskiekis;
		 		// Children use a factor of 1 and adults use their weight. The factor scales only
		 		// the kcal, protein, fat and carbohydrate bounds, which are per-kilogram values;
		 		// vitamin and mineral bounds are used as daily totals.
		 		if (jrbtVaikas.isSelected())			
		 			mskiekis=1;
		 		else
		 			mskiekis = kiekis;
				solve lp = new solve();
				// The model starts with no rows and activProdCnt columns; each add_constraint call
				// below appends one row.
				lprec lprec = new lprec(0,activProdCnt);
				lprec.debug = Constants.Debug;	
				for (int j=1;j<=activProdCnt;j++)
				{
					// Dish columns are integer counts capped at maxPatiekaluKiekis. Other columns
					// are continuous amounts capped at maxGramuKiekis.
					if (prodActiv[j].getDish()==1)
					{
						lp.set_int(lprec, j, (short)1);
						lp.set_upbo(lprec, j, Constants.maxPatiekaluKiekis);
					}	
					else
					{
						lp.set_int(lprec, j, (short)0);
						lp.set_upbo(lprec, j, Constants.maxGramuKiekis);
					}

				}
				// One array is reused for the objective and for every constraint row. Columns are
				// 1-based as lp_solve expects, and index 0 is never written.
				double[] row = new double[activProdCnt+1];
				double Kal = Converter.stringToDouble(ReikiaKal.getText());
				double Fat = Converter.stringToDouble(ReikiaRieb.getText());
				double Prot = Converter.stringToDouble(ReikiaBalt.getText());
				double Carb = Converter.stringToDouble(ReikiaAngl.getText());
				double VitA = Converter.stringToDouble(ReikiaVitA.getText());
				double VitB1 = Converter.stringToDouble(ReikiaVitB1.getText());
				double VitB2 = Converter.stringToDouble(ReikiaVitB2.getText());
				double VitB3 = Converter.stringToDouble(ReikiaVitB3.getText());
				double VitB6 = Converter.stringToDouble(ReikiaVitB6.getText());
				double VitB12 = Converter.stringToDouble(ReikiaVitB12.getText());
				double VitC = Converter.stringToDouble(ReikiaVitC.getText());
				double VitE = Converter.stringToDouble(ReikiaVitE.getText());
				double VitPP = Converter.stringToDouble(ReikiaVitPP.getText());
				double Ca = Converter.stringToDouble(ReikiaKalc.getText());
				double Na = Converter.stringToDouble(ReikiaNatr.getText());
				double P = Converter.stringToDouble(ReikiaFosf.getText());
				double S = Converter.stringToDouble(ReikiaSer.getText());
				double J = Converter.stringToDouble(ReikiaJ.getText());
				double grozis = Converter.stringToDouble(txtfldImportance.getText());
				fMaistoIvairumas = Converter.stringToDouble(jIvairove.getText());
				double paklaida = Converter.stringToDouble(jPaklaida.getText());
				// The cost per unit is price, minus a taste discount of price·Taste·tasteIndex,
				// plus grozis·calories, minus the diversity bonus for dishes. Example with taste
				// 0, grozis 1 and a non-dish product of price 2 and 50 kcal: 2 − 0 + 50 − 0 = 52.
				for (int j=1; j<=activProdCnt; j++)
				{
					row[j] = prodActiv[j].price
							-prodActiv[j].price*prodActiv[j].Taste*Constants.tasteIndex
							+grozis*prodActiv[j].calories
							-fMaistoIvairumas*prodActiv[j].getDish();
					// A coefficient below -10000 aborts the run before the solver is called, since
					// minimising over such a column would push its amount to its upper bound.
					if (row[j]<-10000)
						ok=false;
				}
				if (!ok)
				{
					// On this path no model is solved and the tab does not change; only the status
					// line reports the problem.
					lblStatus.setForeground(new Color(0xCC, 0x66, 0x00));
					lblStatus.setText("Dieta neskaiciuojama - mirsit nuo persivalgymo");
				}	
				else 
				{
					lp.set_obj_fn(lprec, row);
					// The objective is minimised, so cheaper and less caloric products are
					// preferred within the nutrient bounds.
					lp.set_minim(lprec);
					// nustatoma kcal konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getCalories();
					// Example: 34.7 kcal per kg, tolerance 0.0001 and weight 70 give (34.7 −
					// 0.00347)·70 = 2428.7571 before lowerTolCalories is applied. The upper bound
					// uses 34.70347 in the same way.
					lp.add_constraint(lprec, row, GE, (Kal-Kal*paklaida)*mskiekis*Constants.lowerTolCalories);
					lp.add_constraint(lprec, row, LE, (Kal+Kal*paklaida)*mskiekis*Constants.upperTolCalories);
					// nustatoma proteinu konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getProteins();
					lp.add_constraint(lprec, row, GE, (Prot-Prot*paklaida)*mskiekis*Constants.lowerTolProteins);
					lp.add_constraint(lprec, row, LE, (Prot+Prot*paklaida)*mskiekis*Constants.upperTolProteins);
					// nustatoma riebalu konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getFats();
					lp.add_constraint(lprec, row, GE, (Fat-Fat*paklaida)*mskiekis*Constants.lowerTolFats);
					lp.add_constraint(lprec, row, LE, (Fat+Fat*paklaida)*mskiekis*Constants.upperTolFats);
					// nustatoma angliavandeniu konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getCarbohydrates();
					lp.add_constraint(lprec, row, GE, (Carb-Carb*paklaida)*mskiekis*Constants.lowerTolCarbohydrates);
					lp.add_constraint(lprec, row, LE, (Carb+Carb*paklaida)*mskiekis*Constants.upperTolCarbohydrates);
					// nustatoma VitA konstraint'e (tik apatine riba)
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getVitA();
					// Vitamin A gets only a lower bound; unlike the first four nutrients, its
					// bound is not multiplied by mskiekis.
					lp.add_constraint(lprec, row, GE, (VitA-VitA*paklaida)*Constants.lowerTolVitA);
					double VitAMax = (VitA+VitA*paklaida)*Constants.upperTolVitA;
					// nustatoma VitB1 konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitB1;
					// From here on, each vitamin and mineral gets a GE and LE pair around the
					// daily requirement, scaled only by its own tolerance constants.
					lp.add_constraint(lprec, row, GE, (VitB1-VitB1*paklaida)*Constants.lowerTolVitB1);
					lp.add_constraint(lprec, row, LE, (VitB1+VitB1*paklaida)*Constants.upperTolVitB1);
					// nustatoma VitB2 konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitB2;
					lp.add_constraint(lprec, row, GE, (VitB2-VitB2*paklaida)*Constants.lowerTolVitB2);
					lp.add_constraint(lprec, row, LE, (VitB2+VitB2*paklaida)*Constants.upperTolVitB2);
					// nustatoma VitB3 konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitB3;
					lp.add_constraint(lprec, row, GE, (VitB3-VitB3*paklaida)*Constants.lowerTolVitB3);
					lp.add_constraint(lprec, row, LE, (VitB3+VitB3*paklaida)*Constants.upperTolVitB3);
					// nustatoma VitB6 konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitB6;
					lp.add_constraint(lprec, row, GE, (VitB6-VitB6*paklaida)*Constants.lowerTolVitB6);
					lp.add_constraint(lprec, row, LE, (VitB6+VitB6*paklaida)*Constants.upperTolVitB6);
					// nustatoma VitB12 konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitB12;
					lp.add_constraint(lprec, row, GE, (VitB12-VitB12*paklaida)*Constants.lowerTolVitB12);
					lp.add_constraint(lprec, row, LE, (VitB12+VitB12*paklaida)*Constants.upperTolVitB12);
					// nustatoma VitC konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getVitC();
					lp.add_constraint(lprec, row, GE, (VitC-VitC*paklaida)*Constants.lowerTolVitC);
					lp.add_constraint(lprec, row, LE, (VitC+VitC*paklaida)*Constants.upperTolVitC);
					// nustatoma VitE konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitE;
					lp.add_constraint(lprec, row, GE, (VitE-VitE*paklaida)*Constants.lowerTolVitE);
					lp.add_constraint(lprec, row, LE, (VitE+VitE*paklaida)*Constants.upperTolVitE);
					// nustatoma VitPP konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].vitPP;
					lp.add_constraint(lprec, row, GE, (VitPP-VitPP*paklaida)*Constants.lowerTolVitPP);
					lp.add_constraint(lprec, row, LE, (VitPP+VitPP*paklaida)*Constants.upperTolVitPP);
					// nustatoma Ca konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getMinCa();
					lp.add_constraint(lprec, row, GE, (Ca-Ca*paklaida)*Constants.lowerTolMikrelCa);
					lp.add_constraint(lprec, row, LE, (Ca+Ca*paklaida)*Constants.upperTolMikrelCa);
					// nustatoma Na konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].getMinNa();
					lp.add_constraint(lprec, row, GE, (Na-Na*paklaida)*Constants.lowerTolMikrelNa);
					lp.add_constraint(lprec, row, LE, (Na+Na*paklaida)*Constants.upperTolMikrelNa);
					// nustatoma S konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].minS;
					lp.add_constraint(lprec, row, GE, (S-S*paklaida)*Constants.lowerTolMikrelS);
					lp.add_constraint(lprec, row, LE, (S+S*paklaida)*Constants.upperTolMikrelS);
					// nustatoma P konstraint'e
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].minP;
					lp.add_constraint(lprec, row, GE, (P-P*paklaida)*Constants.lowerTolMikrelP);
					lp.add_constraint(lprec, row, LE, (P+P*paklaida)*Constants.upperTolMikrelP);
					// nustatoma J konstraint'e (tik apatine riba)
					for (int j=1;j<=activProdCnt;j++) row[j]=prodActiv[j].minJ;
					// J gets only a lower bound, so the solver may exceed it freely.
					lp.add_constraint(lprec, row, GE, (J-J*paklaida)*Constants.lowerTolMikrelJ);
					// lp_solve reports an optimal solution with status 0. Any other status, such
					// as infeasible, goes to the else branch, which clears the results.
					if (lp.solve(lprec)==0) {			    
					  lblStatus.setText("Optimali dieta rasta");
					  int cntRezultatai = 0;
					  // A first pass counts the nonzero columns so that rezultatai is sized
					  // exactly, with no empty table rows.
					  for (int i=1; i<=lp.get_lpcolumns(lprec);i++) 
					  {
						  // The solution array holds the row values before the column values, so
						  // column i's amount is at index rows + i.
						  if (lp.get_lpsolution(lprec,lp.get_lprows(lprec)+i)!=0)
							  cntRezultatai++;
					  }	 
					  String rezultatai[] = new String[cntRezultatai];
					  double dKal=0;double dProt=0;double dRieb=0;double dAngl=0;
					  int cntRez=0;
					  double dKaina=0; double dMKaina=0;
					  double dMas=0;
					  int iDis = 0;
					  double dJ, dSer, dP, dVitC, dVitA, dCa, dNa, dE, dB1, dB2,dB3,dB6,dB12,dVPP;
					  dJ = dSer = dP =dVitC = dVitA = dCa = dNa = dE= dB1 = dB2 = dB3=dB6=dB12=dVPP=0;
					  for (int i=1; i<=lp.get_lpcolumns(lprec);i++) 
					  {
						  int nrr = lp.get_lprows(lprec);
						  if (lp.get_lpsolution(lprec,nrr+i)!=0)
						  {  
							  // Each result line is "name,amount", matching the two-column "Name,
							  // Amount" header.
							  rezultatai[cntRez] = prodActiv[i].getName()+ ","
							   	+ Double.toString(lp.get_lpsolution(lprec,nrr+i));
							  // Each total is the amount times the per-unit nutrient value. For
							  // non-dish columns that value already includes the factor of 10
							  // applied in formProduct.
							  dKal = dKal + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getCalories());
							  dProt = dProt + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getProteins());
							  dRieb = dRieb + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getFats());
							  dAngl = dAngl + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getCarbohydrates());
							  dKaina = dKaina + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getPrice());
							  // The subjective price repeats the price and taste part of the
							  // objective, without the calorie and dish terms.
							  dMKaina = dMKaina + lp.get_lpsolution(lprec,nrr+i)*(prodActiv[i].getPrice()-(double)prodActiv[i].getPrice()*
										prodActiv[i].getTaste()*Constants.tasteIndex);
							  dVitC += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitC();
							  dVitA += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitA();
							  dCa += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getMinCa();
							  dNa += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getMinNa();
							  dE += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitE();
							  dB1 += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitB1();
							  dB2 += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitB2();
							  dB3 += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitB3();
							  dB6 += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitB6();
							  dB12 += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitB12();
							  dVPP += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getVitPP();
							  dP += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getMinP();
							  dSer += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getMinS();
							  dJ += lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getMinJ();
							  // Counts dish units, since non-dish columns add 0. The cast
							  // truncates the running sum at each step; two dish columns at 2 and
							  // 1 give 3.
							  iDis = (int)(iDis + lp.get_lpsolution(lprec,nrr+i)*prodActiv[i].getDish());
							  cntRez++;
							  dMas +=lp.get_lpsolution(lprec,nrr+i);
						  }	  
					  }
					  tblmdlRezultatai.setItems(rezultatai);
					  // All totals are formatted with one shared pattern from Constants.
					  DecimalFormat formatter = new DecimalFormat(Constants.doublePattern);
					  
					  lblCaloriesTotal.setText(formatter.format(dKal));	  
					  lblProteinsTotal.setText(formatter.format(dProt));
					  lblFatsTotal.setText(formatter.format(dRieb));
					  lblCarbohydratesTotal.setText(formatter.format(dAngl));
					  lblPriceTotal.setText(formatter.format(dKaina));
					  lblPriceTotalS.setText(formatter.format(dMKaina));
					  lblVitATotal.setText(formatter.format(dVitA));
					  lblVitB1Total.setText(formatter.format(dB1));
					  lblVitB2Total.setText(formatter.format(dB2));
					  lblVitB3Total.setText(formatter.format(dB3));
					  lblVitB6Total.setText(formatter.format(dB6));
					  lblVitB12Total.setText(formatter.format(dB12));
					  lblVitCTotal.setText(formatter.format(dVitC));
					  lblVitETotal.setText(formatter.format(dE));
					  lblVitPPTotal.setText(formatter.format(dVPP));
					  lblMinCaTotal.setText(formatter.format(dCa));
					  lblMinNaTotal.setText(formatter.format(dNa));
					  lblMinSTotal.setText(formatter.format(dSer));
					  lblMinPTotal.setText(formatter.format(dP));
					  lblMinJTotal.setText(formatter.format(dJ));
					  
					  jLabelIvairovesSprendimas2.setText(String.valueOf(iDis));
					  
					} //solution 
					else
					{
						// An empty array empties the result table, and every total is blanked so
						// no earlier solution stays on screen.
						String[] mline = {};
						tblmdlRezultatai.setItems(mline);
						lblCaloriesTotal.setText("");
						lblProteinsTotal.setText("");
						lblFatsTotal.setText("");
						lblCarbohydratesTotal.setText("");
						lblPriceTotal.setText("");
						lblPriceTotalS.setText("");
						lblVitATotal.setText("");
						lblVitB1Total.setText("");
						lblVitB2Total.setText("");
						lblVitCTotal.setText("");
						lblVitB3Total.setText("");
						lblVitETotal.setText("");
						lblVitB6Total.setText("");
						lblVitPPTotal.setText("");
						lblVitB12Total.setText("");
						lblMinCaTotal.setText("");
						lblMinNaTotal.setText("");
						lblMinSTotal.setText("");
						lblMinPTotal.setText("");
						lblMinJTotal.setText("");
						jLabelIvairovesSprendimas2.setText("0");
						lblStatus.setText("Neimanoma patenkinti sanitariniu normu !");
					}   
				// Both the solved and the unsolved case end on the results tab, index 2.
				pnlRezultatai.setEnabled(true);
				tbdpnlBendras.setSelectedIndex(2);
				}
			}
		}
	}
	
	/**
	 * Stores the typed file name and disposes the dialog, which releases the blocked setVisible
	 * call in btnLoad_actionPerformed.
	 */
	void btnOK_actionPerformed(java.awt.event.ActionEvent event)
	{		
		failas = txtfldFailas.getText();
		dlgFailas.dispose();		
	}
	
	/**
	 * Replaces the selected row with the edited fields, using the same 22-field layout as btnNew.
	 */
	void btnUpdate_actionPerformed(java.awt.event.ActionEvent event)
	{
		String dish;
		String[] row;
		if (chkbxDish.isSelected())
			dish = "1";
		else
			dish = "0";		
		// An update removes the selected row and appends the edited one at the end, so the row
		// moves to the bottom of the table. The row is removed only once the edited line is
		// built, so a missing taste leaves it in place.
		int i = tblLentele.getSelectedRow();
		row = new String[1];
		row[0] = txtfldName.getText() + "," 
				+ txtfldProteins.getText() + ","
				+ txtfldFats.getText() + ","
				+ txtfldCarbohydrates.getText() + ","
				+ txtfldCalories.getText() + ","
				+ txtfldVitaA.getText() + "," 
				+ txtfldVitaE.getText() + ","
				+ txtfldVitaC.getText() + ","
				+ txtfldVitaB1.getText() + ","
				+ txtfldVitaB2.getText() + ","
				+ txtfldVitaB3.getText() + ","
				+ txtfldVitaB6.getText() + ","
				+ txtfldVitaB12.getText() + ","
				+ txtfldVitaPP.getText() + ","
				+ txtfldMCA.getText() + ","
				+ txtfldMNa.getText() + ","
				+ txtfldMS.getText() + ","
				+ txtfldMP.getText() + ","
				+ txtfldMJ.getText() + ","
				+ cmbbxTaste.getSelectedItem().toString() + "," 
				+ dish + ","
				+ txtfldPrice.getText();		
		tblmdlLentele.removeRow(i);
		tblmdlLentele.addRow(row[0]);
		Clear();
	}
	
	/**
	 * Parses the typed requirement line, optionally adds the chosen extra requirements, and writes
	 * the result into the Reikia fields.
	 */
	void jbtnTekstas_actionPerformed(java.awt.event.ActionEvent event)
	{
		 StringTokenizer tokenizer = new StringTokenizer(jReikalavimuTekstas.getText().trim()," ");
		 StringTokenizer tokenizer1;
		 Double rd1;
		 int i;
		 // The line must split on spaces into exactly sixteen tokens; any other count only shows a
		 // message and changes nothing.
		 if (tokenizer.countTokens()!=16)
			 JOptionPane.showMessageDialog(this, "Turi b\ufffdti 16 elementai!");
		 else
		 {
			  dienosReikalavimai = new String[16];
			  if (chkbxPapildoma.isSelected())
			  {
				  // Precondition: tfldPapildomi must hold at least sixteen numeric tokens.
				  // chkbxPapildoma starts selected and is hidden, so the shown code takes this
				  // branch unless it is unticked in code.
				  tokenizer1 = new StringTokenizer(tfldPapildomi.getText().trim()," ");
				  
				  for (int j=0;j<16;j++)
				  {
					  // With extra requirements on, each value is the typed one plus the extra
					  // requirement's addition; negative sums become 0 and values are
					  // rounded to 2 decimals: 1.236 becomes 1.24 and -0.5 becomes 0.0. Otherwise
					  // the tokens are copied as typed.
					  rd1= Double.valueOf(tokenizer.nextToken()) + Double.valueOf(tokenizer1.nextToken());
					  if (rd1<0)
						  rd1=0.0;
					  //Reikalavimus suapvalina iki 2-o skaitmens po kablelio
					  dienosReikalavimai[j] = Double.toString(Math.round(rd1.doubleValue()*100)/100.0);
				  }
			  }	  
			  else	  
			  {	  
				  // Without extras, the tokens are copied as text, without parsing or rounding.
				  for (i=0;i<16;i++)
					  dienosReikalavimai[i]=tokenizer.nextToken();
			  }
			 atnaujintiPageidavimus();
		 }
	}
	
	/**
	 * Copies the sixteen requirements into the fields in this token order: kcal, protein, fat,
	 * carbohydrate, Ca, P, Na, J, C, A, E, B1, B2, B6, PP, B12. ReikiaVitB3 and ReikiaSer are not
	 * targets, so they keep whatever text they held.
	 */
	void atnaujintiPageidavimus()
	{
		ReikiaKal.setText(dienosReikalavimai[0]);
		ReikiaBalt.setText(dienosReikalavimai[1]);
		ReikiaRieb.setText(dienosReikalavimai[2]);
		ReikiaAngl.setText(dienosReikalavimai[3]);	
		ReikiaKalc.setText(dienosReikalavimai[4]);
		ReikiaFosf.setText(dienosReikalavimai[5]);
		ReikiaNatr.setText(dienosReikalavimai[6]);
		ReikiaJ.setText(dienosReikalavimai[7]);	
		ReikiaVitC.setText(dienosReikalavimai[8]);
		ReikiaVitA.setText(dienosReikalavimai[9]);
		ReikiaVitE.setText(dienosReikalavimai[10]);
		ReikiaVitB1.setText(dienosReikalavimai[11]);
		ReikiaVitB2.setText(dienosReikalavimai[12]);
		ReikiaVitB6.setText(dienosReikalavimai[13]);
		ReikiaVitPP.setText(dienosReikalavimai[14]);
		ReikiaVitB12.setText(dienosReikalavimai[15]);
	}
	
	void cmbbxOptimization_itemStateChanged(java.awt.event.ItemEvent event)
	{
	}	
	
	/**
	 * Handles changes to the adult controls. It enables the weight, age and activity inputs, loads
	 * the matching standard line and enables the extra-requirement combo for the selected sex.
	 */
	void rbSuaugusieji_itemStateChanged(java.awt.event.ItemEvent event)
	{
		txtfldWeight.setEnabled(true);
		cmbbxAktyvumas.setEnabled(true);
		cmbbxAmzius.setEnabled(true);		
		cmbbxVaikoAmzius.setEnabled(false);
		// Only the text line changes here; the Reikia fields used by the solver change when
		// jbtnTekstas is pressed.
		jReikalavimuTekstas.setText(pageidavimaiStandartiniai[kuriDuomenuEilute()]);
		
		if (jrbtVyras.isSelected())
		{
			jcbPapildomosSalygos_V.setEnabled(true);
			jcbPapildomosSalygos_M.setEnabled(false);	
			// Refreshes tfldPapildomi from the combo that was just enabled, so the additions
			// always match the current sex.
			pasirinktasPapildomas();
		}	
		else
		{
			jcbPapildomosSalygos_M.setEnabled(true);
			jcbPapildomosSalygos_V.setEnabled(false);	
			pasirinktasPapildomas();
		}		
	}
	
	/**
	 * Handles changes to the child controls. It disables the adult inputs and both
	 * extra-requirement combos and loads the child's standard line.
	 */
	void rbVaikai_itemStateChanged(java.awt.event.ItemEvent event)
	{
		// The weight field is only disabled. kuriDuomenuEilute still parses its text, so the text
		// must stay numeric.
		txtfldWeight.setEnabled(false);
		cmbbxAktyvumas.setEnabled(false);
		cmbbxAmzius.setEnabled(false);		
		cmbbxVaikoAmzius.setEnabled(true);
		jReikalavimuTekstas.setText(pageidavimaiStandartiniai[kuriDuomenuEilute()]);
		jcbPapildomosSalygos_M.setEnabled(false);
		jcbPapildomosSalygos_V.setEnabled(false);
	}	
	
	/**
	 * Copies the extra-requirement line that matches the enabled combo's index into tfldPapildomi,
	 * or empties it when the checkbox is off. Index 0 is the built-in entry of zero additions.
	 */
	void pasirinktasPapildomas()
	{
		if (chkbxPapildoma.isSelected())
		{
			if (jrbtVyras.isSelected())
				tfldPapildomi.setText(papildomiReikalavimai_V[jcbPapildomosSalygos_V.getSelectedIndex()]);
			else
				tfldPapildomi.setText(papildomiReikalavimai_M[jcbPapildomosSalygos_M.getSelectedIndex()]);
		}
		else
			tfldPapildomi.setText("");
	}
	
	/**
	 * Maps the person controls to a row of pageidavimaiStandartiniai. Adults get 6 for a woman,
	 * plus 2·age index, plus 1 if the weight is at least the limit, plus 12·activity index.
	 * Example: a 70 kg woman, age index 1 and activity index 2 give 6 + 2 + 1 + 24 = 33.
	 */
	int kuriDuomenuEilute()
	{
		boolean vaikas, moteris;
		int k;		
		int maxSvoris=80;
		int a;
		double svoris;

		// Double.valueOf throws on a non-numeric weight, and this runs for children as well.
		svoris = (Double.valueOf(txtfldWeight.getText())).doubleValue();
		if (jrbtVaikas.isSelected())
		{
			vaikas=true; moteris=false; maxSvoris=0;
		}	
		else
		{
			vaikas=false;
			if (jrbtVyras.isSelected())
			{
				moteris=false;
				maxSvoris=80;
			}
			else
			{
				moteris=true;
				maxSvoris=65;
			}	
		}
		if (vaikas==true)
		{
			k=cmbbxVaikoAmzius.getSelectedIndex();
			// The child-age index 0 to 6 gives rows 48 to 54, just past the last adult row, 47.
			a=48+k;
		}	
		else
		{
			k= cmbbxAmzius.getSelectedIndex();
			a=0;
			if (moteris==true) a=a+6;
			a=a+2*k;
			// The limit is 80 for men and 65 for women; a weight below it selects the even row of
			// the pair.
			if (svoris<maxSvoris) k=0; else k=1;
			a=a+k;
			k = cmbbxAktyvumas.getSelectedIndex();
			a=a+12*k;
		}
		return a;
	}		

	/**
	 * Rebuilds produktai from the table model, validating each row. It stops at the first bad row
	 * and sets duomenuKlaida.
	 */
	void formProduct(StringTableModel mdl)
	{
		duomenuKlaida=false;
		productCount = mdl.getRowCount();
		// A fresh array is sized to the row count. A break leaves later entries null while
		// productCount keeps the full count, so callers must check duomenuKlaida before using the
		// array.
		produktai = new Product[productCount];
		for(int i=0;i<productCount;i++)
		{
			produktai[i]=new Product();
			produktai[i].setName(mdl.getElementAt(i,0).toString());		
			try
			{	
				// Column 20 is the dish flag, and only 0 or 1 is accepted.
				Integer dish = Integer.valueOf(mdl.getElementAt(i,20).toString());
				if ((dish.intValue()==0)||(dish.intValue()==1))
					produktai[i].setDish(dish);
				else
				{
					duomenuKlaida=true;
					break;
				}						  	
				float k;
				// Non-dish values, price included, are multiplied by 10, and dish values are kept
				// as entered. Example: a non-dish price of 1.5 is stored as 15.
				if (produktai[i].getDish()==0)
					k=10;
				else
					k=1;
				Float f = Float.valueOf(mdl.getElementAt(i,1).toString());
				produktai[i].proteins = k*f.floatValue();
				f = Float.valueOf(mdl.getElementAt(i,2).toString());
				produktai[i].fats = k*f.floatValue();
				f = Float.valueOf(mdl.getElementAt(i,3).toString());
				produktai[i].carbohydrates = k*f.floatValue();
				f = Float.valueOf(mdl.getElementAt(i,4).toString());
				produktai[i].calories = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,5).toString());
				produktai[i].vitA = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,6).toString());
				produktai[i].vitE = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,7).toString());
				produktai[i].vitC = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,8).toString());
				produktai[i].vitB1 = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,9).toString());
				produktai[i].vitB2 = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,10).toString());
				produktai[i].vitB3 = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,11).toString());
				produktai[i].vitB6 = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,12).toString());
				produktai[i].vitB12 = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,13).toString());
				produktai[i].vitPP = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,14).toString());
				produktai[i].minCa = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,15).toString());
				produktai[i].minNa = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,16).toString());
				produktai[i].minS = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,17).toString());
				produktai[i].minP = k*f.floatValue();			
				f = Float.valueOf(mdl.getElementAt(i,18).toString());
				produktai[i].minJ = k*f.floatValue();					
				// Column 21 is price, so the price is stored before the taste check below.
				f = Float.valueOf(mdl.getElementAt(i,21).toString());
				produktai[i].price = k*f.floatValue();													
				// Column 19 is taste, read last and accepted in [0, 11), so 10.5 passes and 11 is
				// rejected. The taste combo's choices 0 to 10 always pass.
				f = Float.valueOf(mdl.getElementAt(i,19).toString());
				if (!((f.floatValue()>=0)&&(f.floatValue()<11)))
				{
					duomenuKlaida = true;
					break;
				}	
				produktai[i].setTaste(f);
				
			} 
			catch (NumberFormatException e)
			{
				// The message gives the row number counted from 1.
				lblStatus.setText("Wrong data file."+"Error: "+e.toString()+"Eror data line: "+(i+1));
				duomenuKlaida = true;
				break;
			}
		}
	}
	
	/**
	 * Builds all three tabs and the file dialog, wires listeners, loads the extra-requirement
	 * lists and finally selects the man button. Components are created before the methods that add
	 * them to panels.
	 */
	public void init()
	{
		productCount = 0;
		txtfldVitaB2 = new JTextField();	
		txtfldVitaB3 = new JTextField();
		txtfldVitaB6 = new JTextField();
		txtfldVitaB12 = new JTextField();
		txtfldVitaPP = new JTextField();
		txtfldMCA = new JTextField();
		txtfldMNa = new JTextField();
		txtfldMS = new JTextField();
		txtfldMP = new JTextField();
		txtfldMJ = new JTextField();
		JLabelB22 = new JLabel();
		JLabelB33 = new JLabel();
		JLabelB66 = new JLabel();
		JLabelB122 = new JLabel();
		JLabelPP = new JLabel();
		JLabelCa2 = new JLabel();
		JLabelNa2 = new JLabel();
		JLabelS2 = new JLabel();
		JLabelP2 = new JLabel();
		JLabelJ2 = new JLabel();
		duomenuKlaida=false;
		// Default file name; the dialog field starts with the same text.
		failas="duom.txt";
		dlgFailas = new JDialog();
		lblFailas = new JLabel("Iveskite duomenu failo varda");
		txtfldFailas = new JTextField("duom.txt");
		btnOK = new JButton("OK");
		tbdpnlBendras = new JTabbedPane();
		pnlDuomenys = new JPanel();
		scrlpnLentele = new JScrollPane();
		tblLentele = new JTable();
		lblLentelesPav = new JLabel();
		lblRedagavimas = new JLabel();
		lblName = new JLabel();
		txtfldName = new JTextField();
		lblPrice = new JLabel();
		txtfldPrice = new JTextField();
		lblCalories = new JLabel();
		txtfldCalories = new JTextField();
		lblProteins = new JLabel();
		txtfldProteins = new JTextField();
		lblFats = new JLabel();
		txtfldFats = new JTextField();
		lblCarbohydrates = new JLabel();
		txtfldCarbohydrates = new JTextField();
		lblTaste = new JLabel();
		cmbbxTaste = new JComboBox();
		btnLoad = new JButton();
		btnNew = new JButton();
		btnUpdate = new JButton();
		btnNext1 = new JButton();
		btnDelete = new JButton();
		chkbxDish = new JCheckBox();
		lblDish = new JLabel();
		JLabel5 = new JLabel();
		JLabel6 = new JLabel();
		JLabel7 = new JLabel();
		JLabel8 = new JLabel();
		txtfldVitaA = new JTextField();
		txtfldVitaE = new JTextField();
		txtfldVitaC = new JTextField();
		txtfldVitaB1 = new JTextField();
		pnlPageidavimai = new JPanel();
		txtfldWeight = new JTextField();
		lblWeight = new JLabel();
		btnNext2 = new JButton();
		cmbbxOptimization = new JComboBox();
		lblOptimization = new JLabel();
		// Called here because it adds the requirement fields to pnlPageidavimai, which is created
		// a few lines above; calling it earlier would find that panel null.
		initComponents();
		lblImportance = new JLabel();
		txtfldImportance = new JTextField();
		JLabel9 = new JLabel();
		JLabel10 = new JLabel();
		JLabel11 = new JLabel();
		JLabel12 = new JLabel();
		JLabel13 = new JLabel();
		JLabel14 = new JLabel();
		JLabel15 = new JLabel();
		pnlRezultatai = new JPanel();
		JScrollPane1 = new JScrollPane();
		JTable1 = new JTable();
		JLabel1 = new JLabel();
		JLabel2 = new JLabel();
		JLabel3 = new JLabel();
		JLabel4 = new JLabel();
		lblCaloriesTotal = new JLabel();
		lblProteinsTotal = new JLabel();
		lblFatsTotal = new JLabel();
		lblCarbohydratesTotal = new JLabel();
		tblmdlLentele = new StringTableModel();
		cmbbxmdlTaste = new StringComboBoxModel();
		cmbbxmdlTaste = new StringComboBoxModel();
		cmbbxmdlProteinsW = new StringComboBoxModel();
		cmbbxmdlfatsW = new StringComboBoxModel();
		cmbbxmdlCarbohydratesW = new StringComboBoxModel();
		cmbbxmdlCaloriesW = new StringComboBoxModel();
		lineBorder1 = new LineBorder();
		tblmdlRezultatai = new StringTableModel();
		cmbbxmdlOptimize = new StringComboBoxModel();
		cmbbxmdlBias = new StringComboBoxModel();
		lblStatus = new JLabel();
		cmbbxmdlITaste = new StringComboBoxModel();
		cmbbxmdlITaste = new StringComboBoxModel();
		cmbbxmdlIPrice = new StringComboBoxModel();
		cmbbxmdlImportance = new StringComboBoxModel();
		cmbbxIAddTaste = new JComboBox();
		JLabelAddOnTaste = new JLabel();

		// Registers the applet with the itools library's Context before its models and borders are
		// used.
		Context.setApplet(this);
 		getRootPane().putClientProperty( "defeatSystemEventQueueCheck", Boolean.TRUE );

		// The layout is null, so every component is placed by the setBounds calls below.
		getContentPane().setLayout(null);
		setSize(780,650);
		// Tabs are added in the order products, parameters, results, which gives the indexes 0, 1
		// and 2 that the Next handlers select.
		getContentPane().add(tbdpnlBendras);
		tbdpnlBendras.setBounds(12,12,760,560);
		pnlDuomenys.setLayout(null);
		tbdpnlBendras.add(pnlDuomenys);
		pnlDuomenys.setBounds(2,27,727,474);
		pnlDuomenys.setVisible(false);
		scrlpnLentele.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrlpnLentele.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrlpnLentele.setOpaque(true);
		pnlDuomenys.add(scrlpnLentele);
		scrlpnLentele.setBounds(10,33,708,168);
		// tblLentele shows tblmdlLentele, so rows added, removed or loaded in the model appear in
		// the table.
		tblLentele.setModel(tblmdlLentele);
		scrlpnLentele.getViewport().add(tblLentele);
		tblLentele.setBounds(0,0,690,0);
		lblLentelesPav.setText("Produktai");
		pnlDuomenys.add(lblLentelesPav);
		lblLentelesPav.setBounds(10,9,200,12);
		lblRedagavimas.setText("Duomenu apie produkta ivedimas");
		pnlDuomenys.add(lblRedagavimas);
		lblRedagavimas.setBounds(20,213,300,24);
		lblName.setText("Pavadinimas");
		pnlDuomenys.add(lblName);
		lblName.setForeground(new java.awt.Color(102,102,153));
		lblName.setBounds(240,249,100,24);
		pnlDuomenys.add(txtfldName);
		txtfldName.setBounds(320,249,130,24);
		lblPrice.setText("Kaina");
		pnlDuomenys.add(lblPrice);
		lblPrice.setBounds(22,280,100,24);
		pnlDuomenys.add(txtfldPrice);
		txtfldPrice.setBounds(130,280,50,24);
		lblCalories.setText("Kalorijos");
		pnlDuomenys.add(lblCalories);
		lblCalories.setBounds(22,370,96,24);
		pnlDuomenys.add(txtfldCalories);
		txtfldCalories.setBounds(130,370,50,24);
		lblProteins.setText("Baltymai");
		pnlDuomenys.add(lblProteins);
		lblProteins.setBounds(22,310,96,24);
		pnlDuomenys.add(txtfldProteins);
		txtfldProteins.setBounds(130,310,50,24);
		lblFats.setText("Riebalai");
		pnlDuomenys.add(lblFats);
		lblFats.setBounds(22,340,96,24);
		pnlDuomenys.add(txtfldFats);
		txtfldFats.setBounds(130,340,50,24);
		lblCarbohydrates.setText("Angliavandeniai");
		pnlDuomenys.add(lblCarbohydrates);
		lblCarbohydrates.setBounds(22,400,96,24);
		pnlDuomenys.add(txtfldCarbohydrates);
		txtfldCarbohydrates.setBounds(130,400,50,24);
		lblTaste.setText("Skonis *");
		pnlDuomenys.add(lblTaste);
		lblTaste.setBounds(530,400,110,24);
		// The taste items are the strings 0 to 10, so the selected index equals the value;
		// tblLentele_mouseClicked selects by matching cell text.
		cmbbxTaste.setModel(new DefaultComboBoxModel(new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}));
		pnlDuomenys.add(cmbbxTaste);
		cmbbxTaste.setBounds(620,400,50,24);
		btnLoad.setText("Duomenu ivedimas is failo");
		btnLoad.setActionCommand("Atidaryti faila");
		pnlDuomenys.add(btnLoad);
		btnLoad.setBounds(10,500,200,24);
		btnNew.setText("Naujas produktas");
		btnNew.setActionCommand("Naujas produktas");
		pnlDuomenys.add(btnNew);
		btnNew.setBounds(215,500,150,24);
		btnUpdate.setText("Atnaujinti/Irasyti");
		btnUpdate.setActionCommand("Atnaujinti produkta");
		pnlDuomenys.add(btnUpdate);
		btnUpdate.setBounds(370,500,150,24);
		btnNext1.setText("Toliau >>");
		btnNext1.setActionCommand("Toliau >>");
		pnlDuomenys.add(btnNext1);
		btnNext1.setBounds(664,500,85,23);
		btnDelete.setText("Istrinti produkta");
		btnDelete.setActionCommand("Istrinti produkta");
		pnlDuomenys.add(btnDelete);
		btnDelete.setBounds(527,500,132,24);
		pnlDuomenys.add(chkbxDish);
		chkbxDish.setForeground(new java.awt.Color(102,102,153));
		chkbxDish.setBounds(340,450,72,19);
		lblDish.setText("Patiekalas ?");
		pnlDuomenys.add(lblDish);
		lblDish.setBounds(240,450,90,19);
		JLabel5.setText("Vitaminas A");
		pnlDuomenys.add(JLabel5);
		JLabel5.setBounds(210,280,98,26);
		JLabel6.setText("Vitaminas E");
		pnlDuomenys.add(JLabel6);
		JLabel6.setBounds(210,310,100,25);
		JLabel7.setText("Vitaminas C");
		pnlDuomenys.add(JLabel7);
		JLabel7.setBounds(210,340,107,26);
		JLabel8.setText("Vitaminas B1");
		pnlDuomenys.add(JLabel8);
		JLabel8.setBounds(210,370,99,27);
		pnlDuomenys.add(txtfldVitaA);
		txtfldVitaA.setBounds(300,280,50,24);
		pnlDuomenys.add(txtfldVitaE);
		txtfldVitaE.setBounds(300,310,50,24);
		pnlDuomenys.add(txtfldVitaC);
		txtfldVitaC.setBounds(300,340,50,24);
		pnlDuomenys.add(txtfldVitaB1);
		txtfldVitaB1.setBounds(300,370,50,24);
		JLabelB22.setText("Vitaminas B2");
		pnlDuomenys.add(JLabelB22);
		JLabelB22.setBounds(210,400,98,26);
		JLabelB33.setText("Vitaminas B3");
		pnlDuomenys.add(JLabelB33);
		JLabelB33.setBounds(370,280,100,25);
		JLabelB66.setText("Vitaminas B6");
		pnlDuomenys.add(JLabelB66);
		JLabelB66.setBounds(370,310,107,26);
		JLabelB122.setText("Vitaminas B12");
		pnlDuomenys.add(JLabelB122);
		JLabelB122.setBounds(370,340,99,27);
		pnlDuomenys.add(txtfldVitaB2);
		txtfldVitaB2.setBounds(300,400,50,24);
		pnlDuomenys.add(txtfldVitaB3);
		txtfldVitaB3.setBounds(460,280,50,24);
		pnlDuomenys.add(txtfldVitaB6);
		txtfldVitaB6.setBounds(460,310,50,24);
		pnlDuomenys.add(txtfldVitaB12);
		txtfldVitaB12.setBounds(460,340,50,24);
		JLabelPP.setText("Vitaminas PP");
		pnlDuomenys.add(JLabelPP);
		JLabelPP.setBounds(370,370,98,26);
		JLabelCa2.setText("Mikroel. Ca");
		pnlDuomenys.add(JLabelCa2);
		JLabelCa2.setBounds(370,400,100,25);
		JLabelNa2.setText("Mikroel. Na");
		pnlDuomenys.add(JLabelNa2);
		JLabelNa2.setBounds(530,280,107,26);
		JLabelS2.setText("Mikroel. S");
		pnlDuomenys.add(JLabelS2);
		JLabelS2.setBounds(530,310,99,27);
		pnlDuomenys.add(txtfldVitaPP);
		txtfldVitaPP.setBounds(460,370,50,24);
		pnlDuomenys.add(txtfldMCA);
		txtfldMCA.setBounds(460,400,50,24);
		pnlDuomenys.add(txtfldMNa);
		txtfldMNa.setBounds(620,280,50,24);
		pnlDuomenys.add(txtfldMS);
		txtfldMS.setBounds(620,310,50,24);
		JLabelP2.setText("Mikroel. P");
		pnlDuomenys.add(JLabelP2);
		JLabelP2.setBounds(530,340,98,26);
		JLabelJ2.setText("Mikroel. J");
		pnlDuomenys.add(JLabelJ2);
		JLabelJ2.setBounds(530,370,100,25);
		pnlDuomenys.add(txtfldMP);
		txtfldMP.setBounds(620,340,50,24);
		pnlDuomenys.add(txtfldMJ);
		txtfldMJ.setBounds(620,370,50,24);

	
		pnlPageidavimai.setLayout(null);
		tbdpnlBendras.add(pnlPageidavimai);
		// The parameters and results panels start disabled; btnNext1 and btnNext2 enable them once
		// the earlier step has succeeded.
		pnlPageidavimai.setEnabled(false);
		pnlPageidavimai.setBounds(2,27,727,474);
		pnlPageidavimai.setVisible(false);
		// The default weight of 70 feeds both kuriDuomenuEilute and the per-kilogram scaling in
		// btnNext2.
		txtfldWeight.setText("70");
		pnlPageidavimai.add(txtfldWeight);
		txtfldWeight.setBounds(22,171,159,24);
		lblWeight.setText("Zmogaus svoris, kg");
		pnlPageidavimai.add(lblWeight);
		lblWeight.setBounds(22,146,140,35);
		btnNext2.setText("Toliau >>");
		btnNext2.setActionCommand("Toliau >>");
		pnlPageidavimai.add(btnNext2);
		btnNext2.setBounds(634,441,90,24);
		cmbbxOptimization.setModel(cmbbxmdlOptimize);
		cmbbxOptimization.setBounds(22,69,161,24);
		lblOptimization.setText("Optimizacijos parametrai");
		pnlPageidavimai.add(lblOptimization);
		lblOptimization.setBounds(10,10,150,24);
		lblImportance.setText("Grozio Faktorius**");
		pnlPageidavimai.add(lblImportance);
		lblImportance.setBounds(22,199,240,24);
		JLabel9.setText("jusu nuoziura");
		pnlPageidavimai.add(JLabel9);
		JLabel9.setBounds(22,213,162,26);
		// The default grozis of 1 adds each product's calories to its cost in full.
		txtfldImportance.setText("1");
		pnlPageidavimai.add(txtfldImportance);
		txtfldImportance.setBounds(22,237,159,29);
		JLabelAddOnTaste.setText("Itraukti pagal skoni nuo");
		pnlPageidavimai.add(JLabelAddOnTaste);
		JLabelAddOnTaste.setBounds(22,275,162,26);
		// The taste threshold combo has the same 0 to 10 items, so its index is the minimum taste.
		cmbbxIAddTaste.setModel(new DefaultComboBoxModel(new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}));
		pnlPageidavimai.add(cmbbxIAddTaste);
		cmbbxIAddTaste.setBounds(22,300,159,29);
		
		pnlRezultatai.setLayout(null);
		pnlRezultatai.setEnabled(false);
		tbdpnlBendras.add(pnlRezultatai);
		pnlRezultatai.setBounds(2,27,727,474);
		pnlRezultatai.setVisible(false);
		JScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		JScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		JScrollPane1.setOpaque(true);
		pnlRezultatai.add(JScrollPane1);
		JScrollPane1.setBounds(10,57,408,168);
		JTable1.setModel(tblmdlRezultatai);
		JTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		JScrollPane1.getViewport().add(JTable1);
		JTable1.setBounds(0,0,390,0);
		JLabel1.setText("Kaloriju kiekis (kcal):");
		pnlRezultatai.add(JLabel1);
		JLabel1.setBounds(15,249,150,25);
		JLabel2.setText("Proteinu kiekis (g):");
		pnlRezultatai.add(JLabel2);
		JLabel2.setBounds(15,276,150,25);
		JLabel3.setText("Riebalu kiekis (g):");
		pnlRezultatai.add(JLabel3);
		JLabel3.setBounds(15,303,150,25);
		JLabel4.setText("Angliavandeniu kiekis (g):");
		pnlRezultatai.add(JLabel4);
		JLabel4.setBounds(15,330,150,25);
		lblCaloriesTotal.setText("0");
		pnlRezultatai.add(lblCaloriesTotal);
		lblCaloriesTotal.setBounds(180,249,252,24);
		lblProteinsTotal.setText("0");
		pnlRezultatai.add(lblProteinsTotal);
		lblProteinsTotal.setBounds(180,276,252,24);
		lblFatsTotal.setText("0");
		pnlRezultatai.add(lblFatsTotal);
		lblFatsTotal.setBounds(180,303,252,24);
		lblCarbohydratesTotal.setText("0");
		pnlRezultatai.add(lblCarbohydratesTotal);
		lblCarbohydratesTotal.setBounds(180,330,252,24);
		tbdpnlBendras.setSelectedComponent(pnlDuomenys);
		tbdpnlBendras.setSelectedIndex(0);
		tbdpnlBendras.setTitleAt(0, "Produktai");
		tbdpnlBendras.setTitleAt(1, "Parametrai");
		tbdpnlBendras.setTitleAt(2, "Optimali dieta");
		// The header string fixes the 22 column positions every handler indexes into.
		tblmdlLentele.setColumnHeaders("Pavadinimas,Baltymai,Riebalai,Angliavandeniai,kCal,A,E,C,B1,B2,B3,B6,B12,PP,Ca,Na,S,P,J,Skonis,Patiekalas,Kaina");
		tblmdlRezultatai.setColumnHeaders("Name, Amount");
		lblStatus.setBorder(lineBorder1);
		getContentPane().add(lblStatus);
		lblStatus.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
		lblStatus.setBounds(12,560,732,60);
		// A modal dialog makes btnLoad_actionPerformed wait for the file name before opening the
		// file.
		dlgFailas.setModal(true);
		dlgFailas.setBounds(200,200,225,170);
		dlgFailas.setName("Data file name input");
		dlgFailas.getContentPane().setLayout(null);
		lblFailas.setBounds(10,10,200,30);
		dlgFailas.getContentPane().add(lblFailas);
		txtfldFailas.setBounds(10,40,200,30);
		dlgFailas.getContentPane().add(txtfldFailas);
		btnOK.setBounds(80,80,60,30);
		dlgFailas.getContentPane().add(btnOK);		

		// One shared listener of each kind serves every component, and each dispatches on the
		// event source.
		SymMouse aSymMouse = new SymMouse();
		tblLentele.addMouseListener(aSymMouse);
		SymAction lSymAction = new SymAction();
		btnLoad.addActionListener(lSymAction);

		SymItem lSymItem = new SymItem();
		btnNext2.addActionListener(lSymAction);
		btnNext1.addActionListener(lSymAction);
		cmbbxOptimization.addItemListener(lSymItem);
		btnNew.addActionListener(lSymAction);
		btnUpdate.addActionListener(lSymAction);
		btnDelete.addActionListener(lSymAction);
		btnOK.addActionListener(lSymAction);
		
		jrbtVyras = new JRadioButton("Vyras");
		jrbtVyras.setActionCommand("vyras");
		jrbtVyras.setBounds(10,35,70,16);
		pnlPageidavimai.add(jrbtVyras);
		jrbtVyras.addItemListener(lSymItem);
		jrbtMoretis = new JRadioButton("Moteris");
		jrbtVyras.setActionCommand("moteris");
		jrbtMoretis.setBounds(10,55,70,16);
		pnlPageidavimai.add(jrbtMoretis);
		jrbtMoretis.addItemListener(lSymItem);
		jrbtVaikas = new JRadioButton("Vaikas");
		jrbtVaikas.setActionCommand("vaikas");
		jrbtVaikas.setBounds(10,75,70,16);
		pnlPageidavimai.add(jrbtVaikas);
		jrbtVaikas.addItemListener(lSymItem);
		
		// The button group lets only one of man, woman and child be selected at a time.
		jrbtgrTipai = new ButtonGroup();
		jrbtgrTipai.add(jrbtVyras);
		jrbtgrTipai.add(jrbtMoretis);
		jrbtgrTipai.add(jrbtVaikas);
		
		//Atidarom langus, kur bus ivedamos dienos reikalavimu eilute
		jReikalavimuTekstas = new JTextField();
		jReikalavimuTekstas.setBounds(140,400,600,26);
		pnlPageidavimai.add(jReikalavimuTekstas);	
		
		jPaklaida = new JTextField();
		jPaklaida.setBounds(620,20,40,26);
		pnlPageidavimai.add(jPaklaida);
		// The default tolerance is 0.0001. Example: a requirement of 34.7 gets bounds 34.69653 and
		// 34.70347 before the weight and tolerance constants.
		jPaklaida.setText("0.0001");
		jLabelPaklaida = new JLabel();
		jLabelPaklaida.setText("Skai\ufffdiavimo paklaida");
		pnlPageidavimai.add(jLabelPaklaida);
		jLabelPaklaida.setBounds(620,5,150,13);
		
		jbtnTekstas = new JButton();
		jbtnTekstas.setText("\ufffdvesti");
		jbtnTekstas.setActionCommand("IvestiTeksta");
		jbtnTekstas.setBounds(20,410,100,26);
		jbtnTekstas.addActionListener(lSymAction);
		pnlPageidavimai.add(jbtnTekstas);
		
		cmbbxAktyvumas = new JComboBox();
		// The activity index, not its label, is used: each step moves the standard row by 12.
		cmbbxAktyvumas.setModel(new DefaultComboBoxModel(new String[] {"1.5", "1.7", "2.0", "2.2"}));
		pnlPageidavimai.add(cmbbxAktyvumas);
		cmbbxAktyvumas.setBounds(160,45,50,26);
		cmbbxAktyvumas.addItemListener(lSymItem);
		
		cmbbxAmzius = new JComboBox();
		// Each age group moves the adult row by 2, leaving room for the two weight rows.
		cmbbxAmzius.setModel(new DefaultComboBoxModel(new String[] { "19-34", "35-49", "50-64"}));
		pnlPageidavimai.add(cmbbxAmzius);
		cmbbxAmzius.setBounds(90,45,60,26);
		cmbbxAmzius.addItemListener(lSymItem);
		
		cmbbxVaikoAmzius = new JComboBox();
		// Seven child entries map to standard rows 48 to 54.
		cmbbxVaikoAmzius.setModel(new DefaultComboBoxModel(new String[] { "1-3", "4-6",  "7-10", "11-14 berniukai", "11-14 mergait\ufffds", "15-18 berniukai", "15-18 mergait\ufffds"}));
		pnlPageidavimai.add(cmbbxVaikoAmzius);
		cmbbxVaikoAmzius.setBounds(90,75,100,26);
		cmbbxVaikoAmzius.addItemListener(lSymItem);
		
		jLabelAktyvumas = new JLabel();
		jLabelAktyvumas.setText("Aktyvumas");
		pnlPageidavimai.add(jLabelAktyvumas);
		jLabelAktyvumas.setBounds(160,25,70,20);
		jLabelAmzius = new JLabel();
		jLabelAmzius.setText("Am\ufffdius");
		pnlPageidavimai.add(jLabelAmzius);
		jLabelAmzius.setBounds(90,25,70,20);
		
		
		tfldPapildomi = new JTextField();
		tfldPapildomi.setBounds(140,370,600,26);
		pnlPageidavimai.add(tfldPapildomi);
		
		// The lists must load before the combo boxes below, which are built from the name arrays.
		ikrautiPapildomuReikalavimuSarasa_V("papild_V");		
		ikrautiPapildomuReikalavimuSarasa_M("papild_M");		
		jcbPapildomosSalygos_V = new JComboBox(sPavPapildomi_V );
		jcbPapildomosSalygos_V.addItemListener(lSymItem);
        pnlPageidavimai.add(jcbPapildomosSalygos_V);
		jcbPapildomosSalygos_V.setBounds(430,5,170,20);
		jcbPapildomosSalygos_V.setEnabled(false);
		
		jcbPapildomosSalygos_M = new JComboBox(sPavPapildomi_M);
		jcbPapildomosSalygos_M.addItemListener(lSymItem);
		pnlPageidavimai.add(jcbPapildomosSalygos_M);
		jcbPapildomosSalygos_M.setBounds(430,25,170,20);
		jcbPapildomosSalygos_M.setEnabled(false);		
		
		chkbxPapildoma = new JCheckBox();
		// The checkbox is selected and hidden, so extra requirements are applied by default.
		chkbxPapildoma.setSelected(true);
		chkbxPapildoma.setVisible(false);
		chkbxPapildoma.setBounds(230,30,20,20);
		pnlPageidavimai.add(chkbxPapildoma);
		chkbxPapildoma.addItemListener(lSymItem);
		
		jLabelPapildoma = new JLabel();
		jLabelPapildoma.setBounds(280,5,300,20);
		jLabelPapildoma.setText("Papildomi reikalavimai");
		pnlPageidavimai.add(jLabelPapildoma);
		
		jLabelIvairovesIvedimas = new JLabel();
		jLabelIvairovesIvedimas.setText("Maisto ivairov\ufffd");
		jLabelIvairovesIvedimas.setBounds(22,100,100,20);
		pnlPageidavimai.add(jLabelIvairovesIvedimas);		
		
		jIvairove = new JTextField();
		// The default diversity of 1.0 subtracts 1 from the cost of each dish unit.
		jIvairove.setText("1.0");
		jIvairove.setBounds(22,125,40,20);
		pnlPageidavimai.add(jIvairove);		
		
		jLabelIvairovesSprendimas = new JLabel();
		jLabelIvairovesSprendimas.setText("Dietos maisto ivairumas:");		
		pnlRezultatai.add(jLabelIvairovesSprendimas);
		jLabelIvairovesSprendimas.setBounds(15,418,152,24);
		
		jLabelIvairovesSprendimas2 = new JLabel();
		jLabelIvairovesSprendimas2.setText("0");
		pnlRezultatai.add(jLabelIvairovesSprendimas2);
		jLabelIvairovesSprendimas2.setBounds(180,418,252,24);
		
		// Called after pnlRezultatai exists, because initTotals adds its labels to that panel.
		initTotals();
		// This comes last because the item event it fires reaches rbSuaugusieji, which reads the
		// combos, the extra-requirement arrays and tfldPapildomi. With the defaults (man, age 0,
		// 70 kg below 80, activity 0) it selects standard row 0.
		jrbtVyras.setSelected(true);
	}

	/**
	 * Fills the edit fields from the clicked row, using the same column indexes as btnNew and
	 * formProduct.
	 */
	void tblLentele_mouseClicked(java.awt.event.MouseEvent event)
	{
		txtfldName.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 0).toString());
		txtfldCalories.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 4).toString());
		txtfldProteins.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 1).toString());
		txtfldFats.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 2).toString());
		txtfldCarbohydrates.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 3).toString());
		txtfldVitaA.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 5).toString());
		txtfldVitaE.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 6).toString());
		txtfldVitaC.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 7).toString());
		txtfldVitaB1.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 8).toString());
		txtfldVitaB2.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 9).toString()); 
		txtfldVitaB3.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 10).toString());
		txtfldVitaB6.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 11).toString()); 
		txtfldVitaB12.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 12).toString());
		txtfldVitaPP.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 13).toString());
		txtfldMCA.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 14).toString());
		txtfldMNa.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 15).toString());	
		txtfldMS.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 16).toString());
		txtfldMP.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 17).toString());	
		txtfldMJ.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 18).toString());	
		// The taste combo is set to the item equal to the cell's value.
		cmbbxTaste.setSelectedItem(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 19));
		
		// The dish column is parsed as an integer, and only 1 ticks the box.
		if (Integer.parseInt(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 20).toString())==1)
			chkbxDish.setSelected(true);
		else
			chkbxDish.setSelected(false);
		txtfldPrice.setText(tblmdlLentele.getValueAt(tblLentele.getSelectedRow(), 21).toString());
	}
/**
 * Creates the requirement fields with their starting texts and lays them out on pnlPageidavimai.
 * btnNext2 reads these texts until jbtnTekstas replaces them through atnaujintiPageidavimus.
 */
private void initComponents()
	{
		ReikiaKal = new JTextField();
		ReikiaAngl = new JTextField();
		ReikiaBalt = new JTextField();
		ReikiaRieb = new JTextField();
		ReikiaVitA = new JTextField();
		ReikiaVitB1 = new JTextField();
		ReikiaVitB2 = new JTextField();
		ReikiaVitB3 = new JTextField();
		ReikiaVitB6 = new JTextField();
		ReikiaVitB12 = new JTextField();
		ReikiaVitC = new JTextField();
		ReikiaVitE = new JTextField();
		ReikiaVitPP = new JTextField();
		ReikiaFosf = new JTextField();
		ReikiaSer = new JTextField();
		ReikiaNatr = new JTextField();
		ReikiaKalc = new JTextField();
		ReikiaJ = new JTextField();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		jLabel15 = new JLabel();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		jLabel18 = new JLabel();
		jLabel19 = new JLabel();
		jLabel20 = new JLabel();
		jLabel21 = new JLabel();
		jLabel22 = new JLabel();
			
		getContentPane().setLayout(null);

		pnlPageidavimai.setLayout(null);

		// Under this heading, the four fields below are per-kilogram amounts; btnNext2 multiplies
		// them by the weight for adults.
		jLabel17.setText("Zmogui vienam mases kg reikia:");
		pnlPageidavimai.add(jLabel17);
		jLabel17.setBounds(240,50,240,20);
		jLabel1.setText("Kaloriju kiekis, kCal");
		pnlPageidavimai.add(jLabel1);
		jLabel1.setBounds(240,70,120,20);
		ReikiaKal.setText("34.7");
		pnlPageidavimai.add(ReikiaKal);
		ReikiaKal.setBounds(240,90,80,20);
		jLabel2.setText("Angliavandeniai, g");
		pnlPageidavimai.add(jLabel2);
		jLabel2.setBounds(360,70,120,20);
		ReikiaAngl.setText("6.5");
		pnlPageidavimai.add(ReikiaAngl);
		ReikiaAngl.setBounds(360,90,80,20);
		jLabel4.setText("Baltymu kiekis, g");
		pnlPageidavimai.add(jLabel4);
		jLabel4.setBounds(480,70,120,20);
		ReikiaBalt.setText("1.3");
		pnlPageidavimai.add(ReikiaBalt);
		ReikiaBalt.setBounds(480,90,80,20);
		jLabel5.setText("Riebalu kiekis, g");
		pnlPageidavimai.add(jLabel5);
		jLabel5.setBounds(600,70,110,20);
		ReikiaRieb.setText("1.3");
		pnlPageidavimai.add(ReikiaRieb);
		ReikiaRieb.setBounds(600,90,80,20);
		// The fields under this heading are daily totals, which btnNext2 uses without weight
		// scaling.
		jLabel18.setText("Zmogaus paros norma:");
		pnlPageidavimai.add(jLabel18);
		jLabel18.setBounds(240,120,200,20);
		jLabel19.setText("Vitaminai");
		pnlPageidavimai.add(jLabel19);
		jLabel19.setBounds(260,140,200,20);
		jLabel6.setText("Vitaminas A, mg");
		pnlPageidavimai.add(jLabel6);
		jLabel6.setBounds(240,160,110,20);
		ReikiaVitA.setText("0.8");
		pnlPageidavimai.add(ReikiaVitA);
		ReikiaVitA.setBounds(240,180,80,20);
		jLabel9.setText("Vitamimas B1, mg");
		pnlPageidavimai.add(jLabel9);
		jLabel9.setBounds(240,200,110,20);
		ReikiaVitB1.setText("1.5");
		pnlPageidavimai.add(ReikiaVitB1);
		ReikiaVitB1.setBounds(240,220,80,20);
		jLabel10.setText("Vitaminas B2, mg");
		pnlPageidavimai.add(jLabel10);
		jLabel10.setBounds(240,240,110,20);
		ReikiaVitB2.setText("1.7");
		pnlPageidavimai.add(ReikiaVitB2);
		ReikiaVitB2.setBounds(240,260,80,20);
		jLabel11.setText("Vitaminas B3, mg");
		pnlPageidavimai.add(jLabel11);
		jLabel11.setBounds(240,280,110,20);
		ReikiaVitB3.setText("1.8");
		pnlPageidavimai.add(ReikiaVitB3);
		ReikiaVitB3.setBounds(240,300,80,20);
		jLabel12.setText("Vitaminas B6, mg");
		pnlPageidavimai.add(jLabel12);
		jLabel12.setBounds(360,160,110,20);
		ReikiaVitB6.setText("2");
		pnlPageidavimai.add(ReikiaVitB6);
		ReikiaVitB6.setBounds(360,180,80,20);
		jLabel8.setText("Vitaminas B12, mkrg");
		pnlPageidavimai.add(jLabel8);
		jLabel8.setBounds(360,200,120,20);
		ReikiaVitB12.setText("6");
		pnlPageidavimai.add(ReikiaVitB12);
		ReikiaVitB12.setBounds(360,220,80,20);
		jLabel7.setText("Vitaminas C, mg");
		pnlPageidavimai.add(jLabel7);
		jLabel7.setBounds(360,240,110,20);
		ReikiaVitC.setText("60");
		pnlPageidavimai.add(ReikiaVitC);
		ReikiaVitC.setBounds(360,260,80,20);
		jLabel3.setText("Vitaminas E, mg");
		pnlPageidavimai.add(jLabel3);
		jLabel3.setBounds(360,280,110,20);
		ReikiaVitE.setText("10");
		pnlPageidavimai.add(ReikiaVitE);
		ReikiaVitE.setBounds(360,300,80,20);
		jLabel21.setText("Vitaminas PP, mg");
		pnlPageidavimai.add(jLabel21);
		jLabel21.setBounds(240,320,110,20);
		ReikiaVitPP.setText("17");
		pnlPageidavimai.add(ReikiaVitPP);
		ReikiaVitPP.setBounds(240,340,80,20);
		jLabel20.setText("Mikroelementai");
		pnlPageidavimai.add(jLabel20);
		jLabel20.setBounds(500,140,200,20);
		jLabel16.setText("Fosforas, mg");
		pnlPageidavimai.add(jLabel16);
		jLabel16.setBounds(490,160,110,20);
		ReikiaFosf.setText("900");
		pnlPageidavimai.add(ReikiaFosf);
		ReikiaFosf.setBounds(490,180,80,20);
		jLabel15.setText("Mikroel. S, mg");
		pnlPageidavimai.add(jLabel15);
		jLabel15.setBounds(490,200,110,20);
		ReikiaSer.setText("1000");
		pnlPageidavimai.add(ReikiaSer);
		ReikiaSer.setBounds(490,220,80,20);
		jLabel14.setText("Mikroel. Na, mg");
		pnlPageidavimai.add(jLabel14);
		jLabel14.setBounds(490,240,110,20);
		ReikiaNatr.setText("1500");
		pnlPageidavimai.add(ReikiaNatr);
		ReikiaNatr.setBounds(490,260,80,20);
		jLabel13.setText("Mikroel. Ca, mg");
		pnlPageidavimai.add(jLabel13);
		jLabel13.setBounds(490,280,110,20);
		ReikiaKalc.setText("1000");
		pnlPageidavimai.add(ReikiaKalc);
		ReikiaKalc.setBounds(490,300,80,20);
		jLabel22.setText("Mikroel. J, mg");
		pnlPageidavimai.add(jLabel22);
		jLabel22.setBounds(610,160,110,20);
		ReikiaJ.setText("17");
		pnlPageidavimai.add(ReikiaJ);
		ReikiaJ.setBounds(610,180,80,20);

	}
/**
 * Creates the price, vitamin and mineral total labels on pnlRezultatai; btnNext2 writes these
 * totals after a solve and blanks them when there is no solution.
 */
private void initTotals()
	{
		lblPriceTotal = new JLabel();
		lblPriceTTlbl = new JLabel();
		lblPriceTotalS = new JLabel();
		lblPriceTTlblS = new JLabel();
		lblVitATotal = new JLabel();
		lblVitCTotal = new JLabel();
		lblVitB1Total = new JLabel();
		lblVitB2Total = new JLabel();
		lblVitB3Total = new JLabel();
		lblVitB6Total = new JLabel();
		lblVitB12Total = new JLabel();
		lblVitETotal = new JLabel();
		lblVitPPTotal = new JLabel();
		lblMinCaTotal = new JLabel();
		lblMinNaTotal = new JLabel();
		lblMinSTotal = new JLabel();
		lblMinPTotal = new JLabel();
		lblMinJTotal = new JLabel();
		lblVitATTlbl = new JLabel();
		lblVitB1TTlbl = new JLabel();
		lblVitB2TTlbl = new JLabel();
		lblVitB3TTlbl = new JLabel();
		lblVitB6TTlbl = new JLabel();
		lblVitB12TTlbl = new JLabel();
		lblVitCTTlbl = new JLabel();
		lblVitETTlbl = new JLabel();
		lblVitPPTTlbl = new JLabel();
		lblMinCaTTlbl = new JLabel();
		lblMinNaTTlbl = new JLabel();
		lblMinSTTlbl = new JLabel();
		lblMinPTTlbl = new JLabel();
		lblMinJTTlbl = new JLabel();
		
		// The real price is the plain price sum; the subjective price below subtracts the taste
		// discount.
		lblPriceTTlbl.setText("Dietos kaina(reali) Lt:");
		pnlRezultatai.add(lblPriceTTlbl);
		lblPriceTTlbl.setBounds(15,357,252,24);
		lblPriceTotal.setText("0");
		pnlRezultatai.add(lblPriceTotal);
		lblPriceTotal.setBounds(180,357,200,24);
		lblPriceTTlblS.setText("Dietos kaina(subj.) Lt:");
		pnlRezultatai.add(lblPriceTTlblS);
		lblPriceTTlblS.setBounds(15,384,252,24);
		lblPriceTotalS.setText("0");
		pnlRezultatai.add(lblPriceTotalS);
		lblPriceTotalS.setBounds(180,384,200,24);

		lblVitATTlbl.setText("Vitamino A (mg) :");
		pnlRezultatai.add(lblVitATTlbl);
		lblVitATTlbl.setBounds(480,27,200,24);
		lblVitATotal.setText("0");
		pnlRezultatai.add(lblVitATotal);
		lblVitATotal.setBounds(640,27,200,24);

		lblVitB1TTlbl.setText("Vitamino B1 (mg) :");
		pnlRezultatai.add(lblVitB1TTlbl);
		lblVitB1TTlbl.setBounds(480,54,200,24);
		lblVitB1Total.setText("0");
		pnlRezultatai.add(lblVitB1Total);
		lblVitB1Total.setBounds(640,54,252,24);

		lblVitB2TTlbl.setText("Vitamino B2 (mg) :");
		pnlRezultatai.add(lblVitB2TTlbl);
		lblVitB2TTlbl.setBounds(480,81,200,24);
		lblVitB2Total.setText("0");
		pnlRezultatai.add(lblVitB2Total);
		lblVitB2Total.setBounds(640,81,200,24);

		lblVitB3TTlbl.setText("Vitamino B3 (mg) :");
		pnlRezultatai.add(lblVitB3TTlbl);
		lblVitB3TTlbl.setBounds(480,108,200,24);
		lblVitB3Total.setText("0");
		pnlRezultatai.add(lblVitB3Total);
		lblVitB3Total.setBounds(640,108,200,24);

		lblVitB6TTlbl.setText("Vitamino B6 (mg) :");
		pnlRezultatai.add(lblVitB6TTlbl);
		lblVitB6TTlbl.setBounds(480,135,200,24);
		lblVitB6Total.setText("0");
		pnlRezultatai.add(lblVitB6Total);
		lblVitB6Total.setBounds(640,135,200,24);

		lblVitB12TTlbl.setText("Vitamino B12(mkrg):");
		pnlRezultatai.add(lblVitB12TTlbl);
		lblVitB12TTlbl.setBounds(480,162,200,24);
		lblVitB12Total.setText("0");
		pnlRezultatai.add(lblVitB12Total);
		lblVitB12Total.setBounds(640,162,200,24);

		lblVitCTTlbl.setText("Vitamino C (mg) :");
		pnlRezultatai.add(lblVitCTTlbl);
		lblVitCTTlbl.setBounds(480,189,200,24);
		lblVitCTotal.setText("0");
		pnlRezultatai.add(lblVitCTotal);
		lblVitCTotal.setBounds(640,189,200,24);

		lblVitETTlbl.setText("Vitamino E (mg) :");
		pnlRezultatai.add(lblVitETTlbl);
		lblVitETTlbl.setBounds(480,216,200,24);
		lblVitETotal.setText("0");
		pnlRezultatai.add(lblVitETotal);
		lblVitETotal.setBounds(640,216,200,24);

		lblVitPPTTlbl.setText("Vitamino PP (mg) :");
		pnlRezultatai.add(lblVitPPTTlbl);
		lblVitPPTTlbl.setBounds(480,243,200,24);
		lblVitPPTotal.setText("0");
		pnlRezultatai.add(lblVitPPTotal);
		lblVitPPTotal.setBounds(640,243,200,24);

		lblMinCaTTlbl.setText("Mikroelemento Ca (mg) :");
		pnlRezultatai.add(lblMinCaTTlbl);
		lblMinCaTTlbl.setBounds(480,270,200,24);
		lblMinCaTotal.setText("0");
		pnlRezultatai.add(lblMinCaTotal);
		lblMinCaTotal.setBounds(640,270,200,24);

		lblMinNaTTlbl.setText("Mikroelemento Na (mg) :");
		pnlRezultatai.add(lblMinNaTTlbl);
		lblMinNaTTlbl.setBounds(480,297,200,24);
		lblMinNaTotal.setText("0");
		pnlRezultatai.add(lblMinNaTotal);
		lblMinNaTotal.setBounds(640,297,200,24);

		lblMinSTTlbl.setText("Mikroelemento S (mg) :");
		pnlRezultatai.add(lblMinSTTlbl);
		lblMinSTTlbl.setBounds(480,324,200,24);
		lblMinSTotal.setText("0");
		pnlRezultatai.add(lblMinSTotal);
		lblMinSTotal.setBounds(640,324,200,24);

		lblMinPTTlbl.setText("Mikroelemento P (mg) :");
		pnlRezultatai.add(lblMinPTTlbl);
		lblMinPTTlbl.setBounds(480,351,200,24);
		lblMinPTotal.setText("0");
		pnlRezultatai.add(lblMinPTotal);
		lblMinPTotal.setBounds(640,351,200,24);

		lblMinJTTlbl.setText("Mikroelemento J (mg) :");
		pnlRezultatai.add(lblMinJTTlbl);
		lblMinJTTlbl.setBounds(480,378,200,24);
		lblMinJTotal.setText("0");
		pnlRezultatai.add(lblMinJTotal);
		lblMinJTotal.setBounds(640,378,200,24);
	}
}
