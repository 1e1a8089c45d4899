/*
 * Writes the model's code specification as an HTML table with two columns, a code function and a
 * code template, for the model's nodes. generate is the only public entry point. It runs
 * generateCodeSpecification, and if the output file can't be opened it prints the stack trace and
 * writes nothing. Nodes without a category come first, each in its own row followed by a separator
 * row. Then each category's nodes are grouped under a single function cell.
 */
package viewCreator;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;

public class CodeSpecificationGenerator {
	private static final String ls = System.getProperty("line.separator"); 
	
	public void generate(Model model) {
		try {
			generateCodeSpecification(model);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void generateCodeSpecification(Model model) throws FileNotFoundException {
		// Creates or truncates the file under Config.META_PATH; if it can't be created,
		// FileNotFoundException is thrown here, before any output.
		PrintWriter out = new PrintWriter(Config.META_PATH + "Code Specification.html");
		out.println(cabecera("Code Specification") +
				"<tr  class=\"cabecera\"><td><strong>&nbsp;Función de Código</strong></td>" +
				"<td><strong>Plantillas de Código</strong></td></tr>" + "\r\n"
			);
		for (Node nodo : Queries.nodesWithoutCategory(model)) {
			out.print("<tr>" + generateFunction(nodo.getName()));
			generateTemplate(out, nodo);
			out.println("</tr>");
			generateSeparator(out);
		}
		for (Category cat : Queries.categoriasPorOrdenDeNodos(model)) {
			String funcion = generateFunction(cat.getName());
			for (Node nodo : cat.nodes()) {
				// Only the first row of a category carries the function cell; later rows get an
				// empty cell so the template stays in the second column. A category with no nodes
				// produces just a separator.
				out.print("<tr>" + (funcion == null ? "<td></td>" : funcion));
				funcion = null;
				generateTemplate(out, nodo);
				out.println("</tr>");
			}
			generateSeparator(out);
		}
		out.println(
				"</table>" + "\r\n" + 
				"</body>" + "\r\n" +
				"</html>"
			);
		out.close();
	}
	
	// Page head shared with AttributeGrammarGenerator: styles, title and the opening of the table
	static String cabecera(String titulo) {
		return
				"<html>" + "\r\n" + "<head>" + "\r\n" + "<style type=\"text/css\">" + "\r\n" +
				"body { font-family: Cambria, Cochin, Georgia, Times, \"Times New Roman\", serif; font-size: smaller; }" + "\r\n" +
				"table { border-collapse:collapse;  }" + ls +
				".cabecera { color: #FFFFFF; background-color: #8DB3E2; }" + "\r\n" + ls +
				".nodo { color: #000000; font-weight: bold; }" + "\r\n" +
				".categoria { color: #000000; font-weight: bold; }" + "\r\n" +
				".nombreAtt { color: #0000; font-style: italic; }" + "\r\n" +
				".tipo { color: #808080; }" + "\r\n" +
				"</style>" + "\r\n" +
				"</head>" + "\r\n" + 
				"" + "\r\n" +
				"<body>" + "\r\n" + ls +
				"<h2>" + titulo + "</h2>" + ls +
				"<table border=\"0\" cellspacing=\"0\">" + "\r\n";
	}
	
	private void generateSeparator(PrintWriter pw) {
		pw.println("<tr><td>&nbsp;<br><br></td><td></td></tr>" + ls);
	}
	
	private String generateFunction(String name) {
		return "<td style=\"white-space: nowrap\">&fnof;&nbsp;:&nbsp;<span class=\"categoria\">" + name + "</span>&nbsp;&rarr; Instruccion*&nbsp;&nbsp;</td>";
	}
	
	private void generateTemplate(PrintWriter out, Node node) {
		out.print("<td>&fnof;&nbsp;[[<span class=\"nodo\">&nbsp;" + node.getName() + "</span> &nbsp;&rarr; ");
		generateAttributes(out, node);
		out.print("&nbsp;]]&nbsp;= </td>");
	}

	// The attributes of a node's production, as name:type
	static void generateAttributes(PrintWriter out, Node node) {
		// Nodes with many attributes get their attribute list wrapped over several lines
		int salto = 1000;
		// With salto 3, contador is already 2 after the first attribute, so a break follows
		// attributes 2, 5, 8 and so on, but never the last one: 7 attributes give lines of 2, 3
		// and 2. With 3 or fewer, salto 1000 is never reached.
		if (node.attributes().size() > 3)
			salto = 3;
		int contador = 1;		
		for (Attribute att : node.attributes()) {
			out.print(" &nbsp;<span class=\"nombreAtt\">" + att.getName() + "</span><span class=\"tipo\">:" + att.getAbstractType() + "</span>");
			contador++;
			if (contador % salto == 0 && contador < node.attributes().size())
				out.println("<br>&nbsp;&nbsp;&nbsp;&nbsp;");
		}
	}

}
