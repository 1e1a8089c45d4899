/*
 * One visit overload per tree node type; param and result are untyped Objects.
 */
package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

public interface Visitor
{
	public Object visit(Programa nodo, Object param);
	public Object visit(NodoAST nodo, Object param);
	public Object visit(AtributoAST nodo, Object param);
}
