package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

/**
 * Recorre los hijos en orden (nodos, después atributos) y devuelve null.
 */
public class DefaultVisitor implements Visitor
{
	public Object visit(Programa nodo, Object param)
	{
		// Children get the same param. A null list here makes the loop throw NullPointerException.
		for (NodoAST child : nodo.nodos)
			child.accept(this, param);
		return null;
	}
	
	public Object visit(NodoAST nodo, Object param)
	{
		for (AtributoAST child : nodo.atributos)
			child.accept(this, param);
		return null;
	}
	
	public Object visit(AtributoAST nodo, Object param)
	{
		return null;
	}
}
