// Stand-in for lp.lprec, the model record of a Java port of lp_solve that no registry
// serves. It holds a model of the served port net.sf.jsci:lpsolve
// (com.cflex.util.lpSolve.LpModel), which numbers rows and columns from 1 as lp_solve does.
package lp;

import com.cflex.util.lpSolve.LpModel;

public class lprec
{
	/** Handed to the model when it is solved. */
	public boolean debug;
	LpModel model;

	public lprec(int rows, int columns)
	{
		try
		{
			model = new LpModel(rows, columns);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
