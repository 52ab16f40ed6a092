package lt.allerex.diet.common;

public class Converter
{
	/**
	 * Reads a number typed in a field. Surrounding blanks are ignored; text that is not a
	 * number throws NumberFormatException.
	 */
	public static double stringToDouble(String s)
	{
		// A null string throws NullPointerException; "1e3", "NaN" and "Infinity" also parse.
		return Double.valueOf(s.trim()).doubleValue();
	}
}
