package model.attTypes;

import ric.debug.Debug;

public class AbstractAttType implements AttType
{
	public AbstractAttType(String name)
	{
		Debug.prec(name);
		
		this.name = name;
	}
	
	public boolean isVisitable() { return false; }
	
	public String getJavaType()
	{
		return name;
	}

	/**
	 * Base types are not visitable, so callers must check isVisitable first; visitable subclasses
	 * override this.
	 */
	public String acceptInvocation(String attValue, boolean nullChecks)
	{
		throw new IllegalStateException();
	}

	public String castFromObject(String attName)
	{
		return "(" + name + ") " + attName;
	}

	/**
	 * A non-list type is its own children type.
	 */
	public AttType getChildrenType()
	{
		return this;
	}

	public boolean isTraceable()
	{
		return false;
	}
	
	public String getAbstractType() { return name; }
	
	protected String getName() { return name; }
	
	// Atributos privados
	private String name;		// no contempla recursión, como en el tipo [[int]] o *[[int]],
								// aunque no tiene sentido especificarlo en la gramática abstracta.
	

}
