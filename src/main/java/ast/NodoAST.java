/*
 * Tree node for one declared node, holding its name, the categories it belongs to and its
 * attributes, which DefaultVisitor visits in list order.
 */
package ast;

import java.util.List;

import visitor.Visitor;

public class NodoAST implements AST
{
	public String nombre;
	public List<String> categorias;
	public List<AtributoAST> atributos;
	
	public NodoAST	(String nombre, List<String> categorias, List<AtributoAST> atributos)
	{
		this.nombre = nombre;
		this.categorias = categorias;
		this.atributos = atributos;
	}
	
	/**
	 * The list casts are unchecked, so a list with the wrong element type fails only later, when
	 * an element is read.
	 */
	public NodoAST	(Object nombre, Object categorias, Object atributos)
	{
		this.nombre = (String) nombre;
		this.categorias = (List<String>) categorias;
		this.atributos = (List<AtributoAST>) atributos;
	}
	
	public Object accept (Visitor v, Object param)
	{
		return v.visit(this, param);
	}
}
