/*
 * Generates the visitor sources for the model into VISITORS_PATH. It writes a Visitor interface
 * with one visit overload per node, a DefaultVisitor whose methods accept each visitable child in
 * order, a VisitorTemplate.txt with the same bodies, and an ASTPrinter that prints the tree
 * indented by depth. Every file walks the nodes in model order, so all four list the same
 * overloads. The Config flags nullChecks and useToken shape the generated bodies and must be set
 * before createVisitors runs.
 */
package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import main.Config;

import model.Attribute;
import model.Model;
import model.Node;

public class VisitorsCreator {

	/**
	 * The platform line separator, so the generated files use the local line ending, as println
	 * does.
	 */
	private static final String ls = System.getProperty("line.separator"); 
	

	public void createVisitors(Model model) {
		try {
			File carpetaVisitor = new File(Config.VISITORS_PATH);
			// Failure of mkdir is ignored. A missing parent folder makes the first PrintWriter
			// throw, and because all four steps share one try, the remaining files are skipped.
			carpetaVisitor.mkdir();
			generateVisitor(model);
			generateDefaultVisitor(model);
			generateTemplate(model);
			generateASTPrinter(model);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
	}

	private void generateVisitor(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "Visitor" + ".java");
		out.println("package visitor;" + ls + ls + "import ast.*;" + ls);
		out.println("public interface Visitor {");
		for (Node node : model.nodes())
			out.println("	public Object visit(" + node.getName() + " node, Object param);");
		out.println("}" + ls);
		out.close();
	}

	private void generateDefaultVisitor(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "DefaultVisitor" + ".java");
		out.println("package visitor;" + ls + ls + "import ast.*;" + ls);
		out.println("public class DefaultVisitor implements Visitor {" + ls);
		generateVisitMethods(model, out);
		out.println("}" + ls);
		out.close();
	}

	// A .txt, so that it is not compiled into the visitor package: it is copied into a new visitor
	private void generateTemplate(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "VisitorTemplate" + ".txt");
		out.println("package visitor;" + ls + ls + "import ast.*;" + ls);
		out.println("// Plantilla para crear un nuevo visitor: cambiar el nombre de la clase y" + ls +
					"// dejar solo los métodos visit que hagan algo más que el recorrido por defecto." + ls);
		out.println("public class VisitorTemplate extends DefaultVisitor {" + ls);
		generateVisitMethods(model, out);
		out.println("}" + ls);
		out.close();
	}

	// The default traversal: each visitable child in order, with or without null checks (-null)
	private void generateVisitMethods(Model model, PrintWriter out) {
		for (Node node : model.nodes()) {
			out.println("	public Object visit(" + node.getName() + " node, Object param) {");
			for (Attribute att : node.attributes())
				if (att.isVisitable())
					out.println(att.acceptInvocation(Config.nullChecks));
			// Every generated visit returns null, so the default traversal yields no value to its
			// callers.
			out.println("		return null;" + ls + "	}" + ls);
		}
	}

	private void generateASTPrinter(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + "ASTPrinter" + ".java");
		out.println("package visitor;" + ls + ls + "import java.util.*;" + ls + "import ast.*;" + ls);
		out.println("public class ASTPrinter implements Visitor {" + ls);
		out.println("	public static void print(AST raiz) {" + ls +
					"		new ASTPrinter().child(raiz, 0);" + ls + "	}" + ls);
		for (Node node : model.nodes()) {
			out.println("	public Object visit(" + node.getName() + " node, Object param) {");
			// The printer passes the depth as param, starting at 0 in print, so each child line is
			// indented one level deeper than its parent.
			out.println("		int depth = (Integer) param;");
			// With tokens, each node shows its start position
			String position = Config.useToken ? " + \" (\" + node.getStart() + \")\"" : "";
			out.println("		println(depth, \"" + node.getName() + "\"" + position + ");");
			for (Attribute att : node.attributes()) {
				// A non-visitable attribute prints as name = value one level deeper. A visitable
				// one recurses through child or children, so a null child prints as null.
				String value = "node." + att.valueExpression();
				if (!att.isVisitable())
					out.println("		println(depth + 1, \"" + att.getName() + " = \" + " + value + ");");
				else if (att.isMultivalued())
					out.println("		children(" + value + ", depth + 1);");
				else
					out.println("		child(" + value + ", depth + 1);");
			}
			out.println("		return null;" + ls + "	}" + ls);
		}
		// Helpers emitted once per printer: child prints null for a missing node, children prints
		// null for a missing list, and println indents three spaces per depth level, so depth 2
		// gives six spaces.
		out.println(
			"	private void child(AST node, int depth) {" + ls +
			"		if (node == null)" + ls +
			"			println(depth, \"null\");" + ls +
			"		else" + ls +
			"			node.accept(this, depth);" + ls +
			"	}" + ls + ls +
			"	private void children(List<? extends AST> nodes, int depth) {" + ls +
			"		if (nodes == null)" + ls +
			"			println(depth, \"null\");" + ls +
			"		else" + ls +
			"			for (AST node : nodes)" + ls +
			"				child(node, depth);" + ls +
			"	}" + ls + ls +
			"	private void println(int depth, String text) {" + ls +
			"		for (int i = 0; i < depth; i++)" + ls +
			"			System.out.print(\"   \");" + ls +
			"		System.out.println(text);" + ls +
			"	}" + ls +
			"}" + ls
		);
		out.close();
	}
}
