package model.attTypes;

public interface AttType
{
	public boolean isVisitable();
	public String getJavaType();	// p.ej. List<Sentencia>, int, Expresion
	/**
	 * attValue is the read expression, e.g. getX() or x; the result is Java source text.
	 */
	public String acceptInvocation(String attValue, boolean nullChecks);
	public String castFromObject(String attName);
	public AttType getChildrenType();	// no contempla recursión, como en el tipo [[int]] o *[[int]]
	public boolean isTraceable();
	public String getAbstractType();
}
