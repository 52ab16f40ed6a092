package lt.allerex.diet.common;

/**
 * Settings of the diet model (see Dieta.btnNext2_actionPerformed).
 */
public class Constants
{
	/** Passed to the lp model as its debug flag. */
	public static final boolean Debug = false;
	/** Upper bound of a dish, in servings. */
	public static final double maxPatiekaluKiekis = 3;
	/** Upper bound of any other product, in kg (its table values are per 100 g, times 10). */
	public static final double maxGramuKiekis = 1;
	/** Share of the price that one taste point takes off: taste 10 halves it. */
	public static final double tasteIndex = 0.05;
	/** DecimalFormat pattern of the result totals. */
	public static final String doublePattern = "0.00";

	// Factors that widen each norm into the interval the diet must fall in: the lower bound is
	// the norm times lowerTol*, the upper bound the norm times upperTol*. The macronutrient
	// norms hold more energy than the calorie norm, so their lower factors leave room for it.
	public static final double lowerTolCalories = 0.9;
	/**
	 * Example: a norm of 2000 kcal lets the diet hold 1800 to 2400 kcal.
	 */
	public static final double upperTolCalories = 1.2;
	public static final double lowerTolProteins = 0.8;
	public static final double upperTolProteins = 1.5;
	public static final double lowerTolFats = 0.8;
	public static final double upperTolFats = 1.5;
	public static final double lowerTolCarbohydrates = 0.8;
	public static final double upperTolCarbohydrates = 1.5;
	/**
	 * Vitamins must reach at least the norm and may go up to five times it.
	 */
	public static final double lowerTolVitA = 1;
	public static final double upperTolVitA = 5;
	public static final double lowerTolVitB1 = 1;
	public static final double upperTolVitB1 = 5;
	public static final double lowerTolVitB2 = 1;
	public static final double upperTolVitB2 = 5;
	public static final double lowerTolVitB3 = 1;
	public static final double upperTolVitB3 = 5;
	public static final double lowerTolVitB6 = 1;
	public static final double upperTolVitB6 = 5;
	public static final double lowerTolVitB12 = 1;
	public static final double upperTolVitB12 = 5;
	public static final double lowerTolVitC = 1;
	public static final double upperTolVitC = 5;
	public static final double lowerTolVitE = 1;
	public static final double upperTolVitE = 5;
	public static final double lowerTolVitPP = 1;
	public static final double upperTolVitPP = 5;
	/**
	 * Minerals must reach at least the norm; Ca and Na may go up to 2.5 times it, S and P up to 3
	 * times.
	 */
	public static final double lowerTolMikrelCa = 1;
	public static final double upperTolMikrelCa = 2.5;
	public static final double lowerTolMikrelNa = 1;
	public static final double upperTolMikrelNa = 2.5;
	public static final double lowerTolMikrelS = 1;
	public static final double upperTolMikrelS = 3;
	public static final double lowerTolMikrelP = 1;
	public static final double upperTolMikrelP = 3;
	/** Iodine gets a lower bound only. */
	public static final double lowerTolMikrelJ = 1;
}
