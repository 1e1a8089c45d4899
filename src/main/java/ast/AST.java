/*
 * Common node type: accept hands the node and a param to a Visitor.
 */
package ast;

import visitor.Visitor;

public interface AST
{
	public Object accept (Visitor v, Object param);
}
