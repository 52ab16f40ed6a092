/*
 * Holds one product's nutrient amounts, taste score, dish flag and price in package-visible
 * fields. These fields are written directly by code in the same package. There are setters only
 * for name, dish and taste; everything else is read through getters. formProduct fills an instance
 * from a table row, as DietaTest shows.
 */
package lt.allerex.diet;

/**
 * One product of the table. Non-dish amounts are per kg (the table's per 100 g values times 10),
 * a dish's amounts are per serving; see Dieta.formProduct.
 */
public class Product
{
	String name;
	float proteins, fats, carbohydrates, calories;
	float vitA, vitE, vitC, vitB1, vitB2, vitB3, vitB6, vitB12, vitPP;
	float minCa, minNa, minS, minP, minJ;
	/**
	 * Taste score; formProduct rejects rows whose taste is 11 or -1, and a taste of 10 is
	 * accepted.
	 */
	float Taste;
	/**
	 * Dish flag: a row with flag 0 is scaled per kg and a row with flag 1 keeps its serving
	 * values; a flag of 2 is rejected.
	 */
	int dish;
	/**
	 * A table price of 0.25 for a non-dish row is stored as 2.5.
	 */
	float price;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getDish()
	{
		return dish;
	}

	/**
	 * Unboxes the value, so passing null throws NullPointerException.
	 */
	public void setDish(Integer dish)
	{
		this.dish = dish.intValue();
	}

	public float getTaste()
	{
		return Taste;
	}

	/**
	 * Unboxes the value, so passing null throws NullPointerException.
	 */
	public void setTaste(Float taste)
	{
		Taste = taste.floatValue();
	}

	public float getPrice()
	{
		return price;
	}

	public float getProteins()
	{
		return proteins;
	}

	public float getFats()
	{
		return fats;
	}

	public float getCarbohydrates()
	{
		return carbohydrates;
	}

	public float getCalories()
	{
		return calories;
	}

	public float getVitA()
	{
		return vitA;
	}

	public float getVitE()
	{
		return vitE;
	}

	public float getVitC()
	{
		return vitC;
	}

	public float getVitB1()
	{
		return vitB1;
	}

	public float getVitB2()
	{
		return vitB2;
	}

	public float getVitB3()
	{
		return vitB3;
	}

	public float getVitB6()
	{
		return vitB6;
	}

	public float getVitB12()
	{
		return vitB12;
	}

	public float getVitPP()
	{
		return vitPP;
	}

	public float getMinCa()
	{
		return minCa;
	}

	public float getMinNa()
	{
		return minNa;
	}

	public float getMinS()
	{
		return minS;
	}

	public float getMinP()
	{
		return minP;
	}

	public float getMinJ()
	{
		return minJ;
	}
}
