/*
 * Generates the Java sources of an ast package from the model: a base interface, an interface and
 * an abstract class per category, a class per node, Position and Token, and, under
 * Config.useToken, Traceable and AbstractTraceable for source positions. createNodesClasses writes
 * them in that order, one file each under Config.NODES_PATH, and each generator opens and closes
 * its own PrintWriter. A FileNotFoundException is caught only there, so files after a failing one
 * are not written. Config flags read during writing decide each node class's constructors,
 * accessors, field visibility and position code.
 */
package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;
import model.attTypes.StringType;

public class NodesCreator {

	private static final String ls = System.getProperty("line.separator"); 
	

	public void createNodesClasses(Model model) {
		try {
			File carpetaNodos = new File(Config.NODES_PATH);
			// mkdir returns false when the folder already exists, as on a rerun; if it can't be
			// created, the first PrintWriter below throws instead.
			carpetaNodos.mkdir();
			generateBaseInterface();
			for (Category cat : model.categories()) {
				generateInterface(cat);
				generateAbstractClass(cat);
			}
			for (Node node : model.nodes()) {
				generateClass(node);
			}
			generatePosition();
			generateToken();
			// Traceable and AbstractTraceable are written only under useToken, and every generator
			// here mentions them only under the same flag, so generated code never names a type
			// that wasn't written.
			if (main.Config.useToken)
				generateTraceableTypes();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
	}

	private void generateBaseInterface() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + Config.BASE_CATEGORY_NAME + ".java");
		out.println("package ast;" + ls);
		out.print("import visitor.*;" + ls + ls + "public interface " + Config.BASE_CATEGORY_NAME);
		// Under useToken every node type gets getStart and getEnd through the base interface.
		if (main.Config.useToken)
			out.print(" extends Traceable");
		out.println(" {" + ls + "	public Object accept(Visitor visitor, Object param);\r\n}\r\n");
		out.close();		
	}

	private void generateInterface(Category cat) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + cat.getName() + ".java");
		out.println("package ast;" + ls);
		// An empty interface per category that extends the base one, so a value typed by a
		// category still has accept.
		out.println("public interface " + cat.getName() + " extends " + Config.BASE_CATEGORY_NAME + " {\r\n\r\n}\r\n");
		out.close();		
	}

	private void generateAbstractClass(Category cat) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Abstract" + cat.getName() + ".java");
		out.println("package ast;" + ls);
		out.print("public abstract class Abstract" + cat.getName());
		// Under useToken this class carries the position fields, and a node with a single category
		// inherits them by extending it.
		if (main.Config.useToken)
			out.print(" extends AbstractTraceable");
		out.println(" implements " + cat.getName() +" {\r\n\r\n}\r\n");
		out.close();		
	}
	
	private void generateClass(Node node) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + node.getName() + ".java");
		// A node class is written in a fixed order: package and imports, summary comment,
		// declaration, constructors, accessors, accept, the token helper, then the fields.
		out.println("package ast;" + ls);
		if (multiValuedChildren(node))
			out.println("import java.util.*;");
		out.println("import visitor.*;" + ls);
		generateComment(node, out);
		out.print("public class " + node.getName() + " ");
		generateInheritance(node, out);
		out.println(" {" + ls);
		// Nodes without attributes get no explicit constructor: Java's default one covers them,
		// and the typed and object constructors would otherwise both have an empty parameter list
		// and clash.
		if (!node.attributes().isEmpty()) {
			generateConstructor(node, false, out);
			if (main.Config.objectConstructors)
				generateConstructor(node, true, out);
		}
		if (main.Config.getters)
			generateGetters(node.attributes(), out);
		out.println("	@Override");
		out.println("	public Object accept(Visitor v, Object param) { " + "\r\n" + 
					"		return v.visit(this, param);" + "\r\n" + "	}" + "\r\n");
		if (main.Config.useToken)
			generateToStringList(node, out);
		for (Attribute att : node.attributes())
			generateAttribute(att, out);
		out.println("}\r\n");
		out.close();
	}

	/**
	 * Returns true as soon as one attribute is multivalued; this decides both the java.util import
	 * and the unchecked annotation on object constructors.
	 */
	private boolean multiValuedChildren(Node node) {
		for (Attribute att : node.attributes())
			if (att.isMultivalued())
				return true;
		return false;
	}
	
	private void generateToStringList(Node node, PrintWriter out) {
		boolean needsMethod = false;
		// && binds tighter than ||, so this becomes true once any multivalued attribute has
		// StringType children, and later attributes can't reset it.
		for (Attribute att : node.attributes())
			needsMethod = needsMethod || att.isMultivalued() && att.getChildrenType() instanceof StringType;
		// The emitted helper maps a list of Token or String items to their text, using a Token's
		// lexeme, and returns null for a null list. Any other item type fails its String cast at
		// run time.
		if (needsMethod)
			out.println(ls +
					"	@SuppressWarnings(\"unchecked\")" + "\r\n" +
					"	static private List<String> tokensToStrings(Object objectList) {" + "\r\n" +
					"		if (objectList == null)" + "\r\n" +
					"			return null;" + "\r\n" +
					"		List<String> strings = new ArrayList<String>();" + "\r\n" +
					"		for (Object o : (List<Object>) objectList)" + "\r\n" +
					"			strings.add((o instanceof Token) ? ((Token) o).getLexeme() : (String) o);" + "\r\n" +
					"		return strings;" + "\r\n" +
					"	}" + "\r\n"
				);
	}
	
	private void generateComment(Node node, PrintWriter out) {
		out.print("//	" + node.getName());
		if (!node.categories().isEmpty())
			out.print(":" + commaSeparatedCategories(node));
		out.print(" -> ");
		SeparatorsString atts = new SeparatorsString("  ");
		for (Attribute att : node.attributes())
			atts.add(att.getName() + ":" + att.getAbstractType());
		out.println(atts + " ;" + ls);
	}

	static String commaSeparatedCategories(Node nodo) {
		SeparatorsString cats = new SeparatorsString(", ");
		for (Category cat : nodo.categories())
			cats.add(cat.getName());
		return cats.toString();
	}

	private void generateInheritance(Node node, PrintWriter out) {
		// Java allows one superclass, so only a single-category node extends its category's
		// abstract class, which already brings AbstractTraceable under useToken. Nodes with no
		// category or several extend AbstractTraceable themselves and implement the interfaces
		// directly. For example, categories Expression and Statement under useToken give "extends
		// AbstractTraceable implements Expression, Statement".
		if (node.categories().size() == 0) {
			if (main.Config.useToken)
				out.print("extends AbstractTraceable ");
			out.print("implements AST");
		}
		else if (node.categories().size() == 1)
			out.print("extends Abstract" + node.categories().get(0).getName());
		else {
			if (main.Config.useToken)
				out.print("extends AbstractTraceable ");
			SeparatorsString parents = new SeparatorsString(", ");
			for (Category cat : node.categories())
				parents.add(cat.getName());
			out.print("implements " + parents);
		}
	}

	/**
	 * Writes one of two constructors. The typed one takes each attribute with its Java type and
	 * stores it as is. The object one takes every attribute as Object and stores the text from
	 * att.castFromObject().
	 */
	private void generateConstructor(Node node, boolean objectConstructor, PrintWriter out) {
		if (objectConstructor && multiValuedChildren(node))
			out.println("	@SuppressWarnings(\"unchecked\")");
		out.print("	public " + node.getName() + "(");
		SeparatorsString params = new SeparatorsString(", ");
		for (Attribute att : node.attributes())
			params.add((objectConstructor ? "Object" : att.getJavaType()) + " " + att.getName());
		out.println(params + ") {");
		for (Attribute att : node.attributes()) {
			String value = objectConstructor ? att.castFromObject() : att.getName();
			out.println("		this." + att.getName() + " = " + value + ";");
		}
		if (main.Config.useToken) {
			// Parameters share the field names and shadow them, so searchForPositions receives the
			// raw arguments. The object constructor passes all of them, because the generated
			// searchForPositions skips anything that isn't a Traceable or a List. The typed one
			// passes only traceable attributes. With no candidates, no call is emitted, and start
			// and end stay null.
			List<Attribute> candidates = objectConstructor ? node.attributes() : findTraceables(node);
			if (!candidates.isEmpty()) {
				SeparatorsString args = new SeparatorsString(", ");
				for (Attribute att : candidates)
					args.add(att.getName());
				out.println(ls + "		searchForPositions(" + args + ");	// Obtener linea/columna a partir de los hijos");
			}
		}
		out.println("	}" + ls);
	}

	private List<Attribute> findTraceables(Node node) {
		List<Attribute> atts = new ArrayList<Attribute>();
		for (Attribute att : node.attributes())
			if (att.isTraceable())
				atts.add(att);
		return atts;
	}

	private void generateGetters(List<Attribute> attributes, PrintWriter out) {
		for (Attribute att : attributes) {
			// Only the first letter is capitalised, so "left" gives getLeft and setLeft; an empty
			// attribute name would throw StringIndexOutOfBoundsException here.
			String camelCase = "" + Character.toUpperCase(att.getName().charAt(0)) + att.getName().substring(1);
			out.println("	public " + att.getJavaType() + " get" + camelCase + "() {" + "\r\n"
					+ "		return " + att.getName() + ";" + "\r\n" + "	}");
			// getJavaDefinition is the same text that generateAttribute uses as the field
			// declaration, so the setter parameter is declared exactly like the field.
			out.println("	public void set" + camelCase + "(" + att.getJavaDefinition() + ") {" + "\r\n"
					+ "		this." + att.getName() + " = " + att.getName() + ";" + "\r\n" + "	}" + "\r\n");
		}
	}

	private void generateAttribute(Attribute att, PrintWriter out) {
		out.println((main.Config.privateAttributes ? "	private " : "	public ") + att.getJavaDefinition() + ";");
	}

	private void generateTraceableTypes() throws FileNotFoundException {
		generateTraceable();
		generateAbstractTraceable();
	}

	private void generatePosition() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Position.java");
		// Position is an immutable line and column pair whose toString prints, for example, "3:7".
		// It is written even without useToken because Token's getStart and getEnd build it.
		out.println(
			"package ast;" + "\r\n" + "\r\n" + "public class Position {" + "\r\n" + "\r\n" +
			"	public Position(int line, int column) {" + "\r\n" +
			"		this.line = line;" + "\r\n" +
			"		this.column = column;" + "\r\n" +
			"	}" + "\r\n" +
			"	" + "\r\n" +
			"	public int getLine() {" + "\r\n" +
			"		return line;" + "\r\n" +
			"	}" + "\r\n" + "\r\n" + "\r\n" +
			"	public int getColumn() {" + "\r\n" +
			"		return column;" + "\r\n" +
			"	}" + "\r\n" +
			"	" + "\r\n" +
			"	@Override" + "\r\n" +
			"	public String toString() {" + "\r\n" +
			"		return line + \":\" + column;" + "\r\n" +
			"	}" + "\r\n" + "\r\n" +
			"	private int line, column;" + "\r\n" + "\r\n" +
			"}"	+ "\r\n"
		);
		out.close();
	}
	
	private void generateTraceable() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Traceable" + ".java");
		// Token and AbstractTraceable implement this interface, and the base interface extends it
		// under useToken.
		out.println(
			"package ast;" + "\r\n" + "\r\n" + "public interface Traceable {" + "\r\n" +
			"	Position getStart();" + "\r\n" +
			"	Position getEnd();" + "\r\n" +
			"}"	+ "\r\n"
		);
		out.close();		
	}

	private void generateToken() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + Config.TOKEN_CLASS + ".java");
		out.print("package ast;" + "\r\n" + "\r\n" + "public class Token ");
		// Token implements Traceable only under useToken because Traceable is written only then;
		// otherwise the generated Token would reference a missing type.
		if (main.Config.useToken)
			out.print("implements Traceable ");
		out.println("{" + "\r\n" + ls +
			"	public Token(int tokenType, String lexeme, int line, int column) {" + "\r\n" +
			"		this.tokenType = tokenType;" + "\r\n" +
			"		this.lexeme = lexeme;" + "\r\n" +
			"		this.line = line;" + "\r\n" +
			"		this.column = column;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public int getToken() {" + "\r\n" +
			"		return tokenType;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public String getLexeme() {" + "\r\n" +
			"		return lexeme;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Position getStart() {" + "\r\n" +
			"		if (start == null)" + "\r\n" +
			"			start = new Position(line, column);" + "\r\n" +
			"		return start;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Position getEnd() {" + "\r\n" +
			"		if (end == null)" + "\r\n" +
			"			end = new Position(line, column + lexeme.length() - 1);" + "\r\n" +
			"		return end;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	@Override" + "\r\n" +
			"	public String toString() {" + "\r\n" +
			"		return \"Token[\" + getStart() + \", \" + getEnd() + \"] = \" + lexeme;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	private int tokenType;" + "\r\n" +
			"	private String lexeme;" + "\r\n" +
			"	private int line;" + "\r\n" +
			"	private int column;" + "\r\n" +
			"	private Position start, end;" + "\r\n" +
			"}" + "\r\n");
		out.close();
	}

	/**
	 * Writes AbstractTraceable, which stores a node's start and end Position and fills them from
	 * tokens or child nodes. Its setters return this, so calls can be chained.
	 */
	private void generateAbstractTraceable() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "AbstractTraceable" + ".java");
		// The generated lookups resolve an Object by overload: a Traceable counts only if that
		// position is non-null, a List is searched element by element, recursing into nested
		// lists, and anything else, null included, is skipped. The start comes from the first
		// argument that has one; the end comes from the last, scanning backward. So
		// searchForPositions(typeToken, name, body) ends at body's last positioned element, or at
		// name if body has none. If nothing matches, the current start or end is kept.
		out.println(
			"package ast;" + "\r\n" + "\r\n" + 
			"import java.util.*;" + "\r\n" + "\r\n" +
			"public abstract class AbstractTraceable implements Traceable {" + "\r\n" +
			"" + "\r\n" +
			"	@Override" + "\r\n" +
			"	public Position getStart() {" + "\r\n" +
			"		return start;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	@Override" + "\r\n" +
			"	public Position getEnd() {" + "\r\n" +
			"		return end;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable startPosition(Position start) {" + "\r\n" +
			"		this.start = start;" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable endPosition(Position end) {" + "\r\n" +
			"		this.end = end;" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	// -----------------------------------------------" + "\r\n" +
			"	// Métodos public para ser usados desde el Yacc" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable startPosition(Object object) {" + "\r\n" +
			"		trySetStart(object);" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable endPosition(Object object) {" + "\r\n" +
			"		trySetEnd(object);" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable setPositions(Object start, Object end) {" + "\r\n" +
			"		trySetStart(start);" + "\r\n" +
			"		trySetEnd(end);" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	public Traceable setPositions(Object object) {" + "\r\n" +
			"		setPositions(object, object);" + "\r\n" +
			"		return this;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	// -----------------------------------------------" + "\r\n" +
			"	// Método protected para ser llamado desde los" + "\r\n" +
			"	// constructores de las clases AST" + "\r\n" +
			"" + "\r\n" +
			"	// searchForPositions: Establece:" + "\r\n" +
			"	// 1. La posición inicial (start) a partir " + "\r\n" +
			"	//    del PRIMER argumento que tenga posición inicial." + "\r\n" +
			"	// 2. La posición final (end) a partir del ULTIMO " + "\r\n" +
			"	//    argumento que tenga posición final." + "\r\n" +
			"	protected void searchForPositions(Object... object) {" + "\r\n" +
			"		List<Object> objects = new ArrayList<Object>(Arrays.asList(object));" + "\r\n" +
			"		trySetStart(objects);" + "\r\n" +
			"		trySetEnd(objects);" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	// -----------------------------------------------" + "\r\n" +
			"	// Métodos privados para ser llamados solo desde los" + "\r\n" +
			"	// métodos anteriores" + "\r\n" +
			"" + "\r\n" +
			"	private boolean trySetStart(Traceable traceable) {" + "\r\n" +
			"		if (traceable != null && traceable.getStart() != null) {" + "\r\n" +
			"			startPosition(traceable.getStart());" + "\r\n" +
			"			return true;" + "\r\n" +
			"		}" + "\r\n" +
			"		return false;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	private boolean trySetEnd(Traceable traceable) {" + "\r\n" +
			"		if (traceable != null && traceable.getEnd() != null) {" + "\r\n" +
			"			endPosition(traceable.getEnd());" + "\r\n" +
			"			return true;" + "\r\n" +
			"		}" + "\r\n" +
			"		return false;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	@SuppressWarnings(\"unchecked\")" + "\r\n" +
			"	private boolean trySetStart(Object object) {" + "\r\n" +
			"		if (object instanceof Traceable)" + "\r\n" +
			"			return trySetStart((Traceable) object);" + "\r\n" +
			"		if (object instanceof List)" + "\r\n" +
			"			return trySetStart((List<Object>) object);" + "\r\n" +
			"		return false;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	@SuppressWarnings(\"unchecked\")" + "\r\n" +
			"	private boolean trySetEnd(Object object) {" + "\r\n" +
			"		if (object instanceof Traceable)" + "\r\n" +
			"			return trySetEnd((Traceable) object);" + "\r\n" +
			"		if (object instanceof List)" + "\r\n" +
			"			return trySetEnd((List<Object>) object);" + "\r\n" +
			"		return false;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	private boolean trySetStart(List<Object> objects) {" + "\r\n" +
			"		boolean encontrado = false;" + "\r\n" +
			"		for (int i = 0; i < objects.size() && !encontrado; i++)" + "\r\n" +
			"			encontrado = trySetStart(objects.get(i));" + "\r\n" +
			"		return encontrado;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" + 
			"	private boolean trySetEnd(List<Object> objects) {" + "\r\n" +
			"		boolean encontrado = false;" + "\r\n" +
			"		for (int i = objects.size() - 1; i >= 0 && !encontrado; i--)" + "\r\n" +
			"			encontrado = trySetEnd(objects.get(i));" + "\r\n" +
			"		return encontrado;" + "\r\n" +
			"	}" + "\r\n" +
			"" + "\r\n" +
			"	private Position start, end;" + "\r\n" +
			"}" + "\r\n" +
			"" + "\r\n"
		);
		out.close();
	}

}
