/*
 * String attribute type; with tokens on, generated cast code takes a Token's lexeme, otherwise it
 * casts to String.
 */
package model.attTypes;

import main.Config;

public class StringType extends AbstractAttType
{
	public StringType()
	{
		super("String");
	}
	
	public String castFromObject(String attName)
	{
		if (Config.useToken)
		{
			return "(" +attName+ " instanceof Token) ? ((Token)" +attName+ ").getLexeme() : (String) " + attName;
		}
		else
		{
			return "(String) " + attName;
		}
	}
}
