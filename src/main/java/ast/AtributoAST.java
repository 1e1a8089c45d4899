/*
 * Tree node for one attribute, holding its name, type and whether it holds many values; accept
 * dispatches to the visitor's AtributoAST overload.
 */
package ast;

import visitor.Visitor;

public class AtributoAST implements AST
{
	public String nombre;	// null si la gramática lo omite; Semantico lo rellena
	public String tipo;
	public boolean multivaluado;
	
	public AtributoAST	(String nombre, String tipo, boolean multivaluado)
	{
		this.nombre = nombre;
		this.tipo = tipo;
		this.multivaluado = multivaluado;
	}
	
	/**
	 * Casts each argument, so a null multivaluado throws NullPointerException when unboxed.
	 */
	public AtributoAST	(Object nombre, Object tipo, Object multivaluado)
	{
		this.nombre = (String) nombre;
		this.tipo = (String) tipo;
		this.multivaluado = (Boolean) multivaluado;
	}
	
	public Object accept (Visitor v, Object param)
	{
		return v.visit(this, param);
	}
}
