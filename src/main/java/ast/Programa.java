/*
 * AST root holding category names and nodes; accept passes itself and param to the visitor's visit
 * overload for this type.
 */
package ast;

import java.util.List;

import visitor.Visitor;

public class Programa implements AST
{
	public List<String> categorias;
	public List<NodoAST> nodos;
	
	public Programa	(List<String> categorias, List<NodoAST> nodos)
	{
		this.categorias = categorias;
		this.nodos = nodos;
	}
	
	/**
	 * Casts without checking, so element types are only enforced when elements are later read.
	 */
	public Programa	(Object categorias, Object nodos)
	{
		this.categorias = (List<String>) categorias;
		this.nodos = (List<NodoAST>) nodos;
	}
	
	public Object accept (Visitor v, Object param)
	{
		return v.visit(this, param);
	}
}
