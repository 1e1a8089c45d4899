/*
 * Wraps an element type that is neither a list nor a primitive and derives the list's Java and
 * abstract types, visitor traversal code and cast code from it. Visitability and traceability are
 * taken from the element type.
 */
package model.attTypes;

import main.Config;

import ric.debug.Debug;

/*
 * Descripción del tipo de un atributo que contiene una lista.
 */
public class ListType implements AttType
{
	public ListType(AttType elementsType)
	{
		Debug.prec(elementsType);
		Debug.prec(!(elementsType instanceof ListType)); // no soporta contener [[int]]
		Debug.prec(!(elementsType instanceof PrimitiveType)); // no soporta contener [int]
		
		this.elementsType = elementsType;
	}

	public boolean isVisitable()
	{
		return elementsType.isVisitable();
	}

	/**
	 * Emits a for-each over node.<attValue> that calls accept on each child. For example, with
	 * elements Expr, value getArgs() and nullChecks on, the loop is preceded by a null test and
	 * indented one tab deeper.
	 */
	public String acceptInvocation(String attValue, boolean nullChecks)
	{
		Debug.prec(isVisitable());
		
		String text = "\t\t";
		if (nullChecks) text += "if (node." + attValue + " != null)\r\n\t\t\t";
		text += "for (" + elementsType.getJavaType() + " child : node." + attValue + ")\r\n\t\t\t";
		if (nullChecks) text += "\t";
		text += "child.accept(this, param);";
		
		return text;
	}

	public AttType getChildrenType()
	{
		return elementsType;
	}

	public boolean isTraceable()
	{
		return elementsType.isTraceable();
	}

	/**
	 * Appends '*' to the element's abstract type, so Expr gives Expr*.
	 */
	public String getAbstractType()
	{
		return elementsType.getAbstractType()+"*";
	}

	public String getJavaType()
	{
		return "List<" + elementsType.getJavaType() + ">";
	}

	/**
	 * When tokens are in use, a list of String is converted with a tokensToStrings call in
	 * generated code instead of a plain cast.
	 */
	public String castFromObject(String attName)
	{
		if (elementsType instanceof StringType && Config.useToken)
		{
			return "tokensToStrings(" + attName + ")";
		}
		else
		{
			return "(" + this.getJavaType() + ") " + attName;
		}
	}

	// Atributos privados
	private AttType elementsType;
}
