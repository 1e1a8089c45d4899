/*
 * User-named attribute type whose visitability is fixed at construction. Visitable instances emit
 * a single accept call, guarded by a null test when requested, and count as traceable, as does the
 * token class.
 */
package model.attTypes;

import main.Config;

import ric.debug.Debug;

public class UserType extends AbstractAttType
{
	public UserType(String name, boolean visitable)
	{
		super(name);
		
		this.visitable = visitable;
	}
	
	public boolean isVisitable() { return visitable;	}
	
	// Atributos privados
	private boolean visitable;
	
	public String acceptInvocation(String attValue, boolean nullChecks)
	{
		Debug.prec(attValue);
		Debug.prec(isVisitable());
		
		String text = "\t\t";
		if (nullChecks) text += "if (node." + attValue + " != null)\r\n\t\t\t";
		
		text += "node." + attValue + ".accept(this, param);";
		
		return text;
	}
	
	public boolean isTraceable()
	{
		return isVisitable() || getName().equals(Config.TOKEN_CLASS);
	}
}
