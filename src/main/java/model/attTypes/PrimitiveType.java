/*
 * Attribute type for a Java primitive name. It keeps tables that map each primitive to its wrapper
 * class and to a parse expression. castFromObject combines them into generated code that accepts
 * either a Token or an already boxed value.
 */
package model.attTypes;

import java.util.HashMap;
import java.util.Map;

import main.Config;

import model.creator.JavaSpec;

import ric.debug.Debug;

public class PrimitiveType extends AbstractAttType
{
	public PrimitiveType(String name)
	{
		super(name);
		
		Debug.prec(JavaSpec.primitiveTypes.contains(name));
		

		wrappers = new HashMap<String,String>();
		
		wrappers.put("byte", "Byte");
		wrappers.put("int", "Integer");
		wrappers.put("short", "Short");
		wrappers.put("long", "Long");
		wrappers.put("float", "Float");
		wrappers.put("double", "Double");
		wrappers.put("boolean", "Boolean");
		wrappers.put("char", "Character");
		
		stringCasts = new HashMap<String,String>();
		
		// _ se sustituirá por el lexema del token
		stringCasts.put("byte", "Byte.parseByte(_)");
		stringCasts.put("int", "Integer.parseInt(_)");
		stringCasts.put("short", "Short.parseShort(_)");
		stringCasts.put("long", "Long.parseLong(_)");
		stringCasts.put("float", "Float.parseFloat(_)");
		stringCasts.put("double", "Double.parseDouble(_)");
		stringCasts.put("boolean", "Boolean.valueOf(_)");
		stringCasts.put("char", "_.charAt(0)");
	}
	
	/**
	 * Example for int and attName v with tokens on: "(v instanceof Token) ?
	 * Integer.parseInt(((Token)v).getLexeme()) : (Integer) v"; with tokens off only "(Integer) v".
	 */
	public String castFromObject(String attName)
	{
		String text = "";
		
		if (Config.useToken)
		{
			text = stringCasts.get(getName());
			
			text = text.replace("_", "((Token)"+attName+").getLexeme()");
			
			text = "("+attName+" instanceof Token) ? " + text + " : ";
		}
		
		return text + "(" + wrappers.get(getName()) + ") " + attName;
	}
	
	// Atributos privados
	private Map<String,String> wrappers;
	private Map<String,String> stringCasts;
}
