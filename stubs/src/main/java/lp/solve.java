// Stand-in for lp.solve, the calls of a Java port of lp_solve that no registry serves.
// A thin adapter: each call is handed to the served port net.sf.jsci:lpsolve
// (com.cflex.util.lpSolve.LpModel and LpSolver), whose constraint codes (LE=0, GE=2) and
// status codes (0 when optimal) are lp_solve's.
package lp;

import com.cflex.util.lpSolve.LpSolver;

public class solve
{
	public void set_int(lprec lp, int column, short must_be_int)
	{
		try
		{
			lp.model.setInt(column, must_be_int);
		}
		catch (Exception e)
		{
			throw failed(e);
		}
	}

	public void set_upbo(lprec lp, int column, double value)
	{
		try
		{
			lp.model.setUpperBound(column, value);
		}
		catch (Exception e)
		{
			throw failed(e);
		}
	}

	/** row[1..columns] are the costs; row[0] is not read. */
	public void set_obj_fn(lprec lp, double[] row)
	{
		try
		{
			lp.model.setObjFn(row);
		}
		catch (Exception e)
		{
			throw failed(e);
		}
	}

	/**
	 * The served model minimises from the start and only its setMaximum can turn that, which
	 * nothing here calls, so there is nothing to set.
	 */
	public void set_minim(lprec lp)
	{
	}

	/** Appends a row: row[1..columns] constr_type rh. */
	public void add_constraint(lprec lp, double[] row, short constr_type, double rh)
	{
		try
		{
			lp.model.addConstraint(row, constr_type, rh);
		}
		catch (Exception e)
		{
			throw failed(e);
		}
	}

	/** 0 when an optimal solution was found, else the port's status code. */
	public int solve(lprec lp)
	{
		lp.model.debug = lp.debug ? 1 : 0;
		try
		{
			return new LpSolver(lp.model).solve();
		}
		catch (Exception e)
		{
			throw failed(e);
		}
	}

	public int get_lprows(lprec lp)
	{
		return lp.model.getRows();
	}

	public int get_lpcolumns(lprec lp)
	{
		return lp.model.getColumns();
	}

	/** The best solution found: index 0 the objective, 1..rows the rows, rows+j column j. */
	public double get_lpsolution(lprec lp, int index)
	{
		return lp.model.getBestSolution(index);
	}

	private static RuntimeException failed(Exception e)
	{
		return new IllegalStateException(e.getMessage());
	}
}
