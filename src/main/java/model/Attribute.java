/*
 * Describes one named, typed field of a node. Most queries delegate to its AttType, while the name
 * drives the Java source text produced for reading and visiting the field.
 */
package model;

import main.Config;

import model.attTypes.AttType;
import model.attTypes.ListType;
import model.creator.JavaSpec;

import ric.debug.Debug;

public class Attribute
{
	public Attribute(String name, AttType tipo)
	{
		Debug.prec(name);
		Debug.prec(!JavaSpec.keywords.contains(name));
		Debug.prec(tipo);
		
		this.name = name;
		this.tipo = tipo;
	}
	
	public String getName() { return name; }
	
	/**
	 * Builds the expression that generated code uses to read this field: with Config.getters on,
	 * name "valor" gives "getValor()", otherwise just "valor".
	 */
	public String valueExpression()
	{
		if (Config.getters)
		{
			return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()";
		}
		else
		{
			return name;
		}
	}
	
	public AttType getAttType() { return tipo; }
	public String getAbstractType() { return tipo.getAbstractType(); }
	public String getJavaType() { return tipo.getJavaType(); }
	public AttType getChildrenType() { return tipo.getChildrenType(); }
	
	public String getJavaDefinition() { return tipo.getJavaType() + " " + name; }
	
	public String castFromObject() { return tipo.castFromObject(name); }
	
	/**
	 * Requires a visitable type; the read expression from valueExpression is passed to the type,
	 * which prefixes it with "node.".
	 */
	public String acceptInvocation(boolean nullChecks)
	{
		Debug.prec(isVisitable());
		return tipo.acceptInvocation(valueExpression(), nullChecks);
	}
	
	
	public boolean isTraceable()
	{
		return tipo.isTraceable();
	}
	
	/**
	 * Only a ListType counts as multivalued.
	 */
	public boolean isMultivalued()
	{
		return tipo instanceof ListType;
	}
	
	public boolean isVisitable()
	{
		return tipo.isVisitable();
	}
	
	public void validate(Model model)
	{
		// No hay nada que validar
	}
	
	// Atributos privados
	private String name;
	private AttType tipo;
}
