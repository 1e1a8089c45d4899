/*
 * Writes Attribute Grammar.html into META_PATH as a table with one row per model node, in model
 * order. Each row shows the node name, its categories after a colon and its attributes, then empty
 * predicate and semantic-rule cells. The page header and the attribute cells come from
 * CodeSpecificationGenerator, so both pages share their markup.
 */
package viewCreator;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

import main.Config;

import model.Model;
import model.Node;

public class AttributeGrammarGenerator {
	
	public void generate(Model model) {
		// If the folder cannot be opened, the trace is printed and no page is written.
		try {
			generateAttributeGrammar(model);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	// One row per node: its production, and empty predicate and rule cells for the user to fill
	private void generateAttributeGrammar(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.META_PATH + "Attribute Grammar.html");
		out.println(CodeSpecificationGenerator.cabecera("Attribute Grammar") +
				"<tr  class=\"cabecera\"><td><strong>&nbsp;Producción</strong></td>" +
				"<td><strong>Predicados</strong></td>" +
				"<td><strong>Reglas Semánticas</strong></td></tr>" + "\r\n"
			);
		for (Node node : model.nodes()) {
			out.print("<tr><td style=\"white-space: nowrap\"><span class=\"nodo\">&nbsp;" + node.getName() + "</span>");
			// A node with no categories gets no colon, only its name and the arrow.
			if (!node.categories().isEmpty())
				out.print(":<span class=\"categoria\">" + NodesCreator.commaSeparatedCategories(node) + "</span>");
			out.print(" &nbsp;&rarr; ");
			CodeSpecificationGenerator.generateAttributes(out, node);
			out.println("&nbsp;&nbsp;</td><td></td><td></td></tr>");
		}
		out.println(
				"</table>" + "\r\n" + 
				"</body>" + "\r\n" +
				"</html>"
			);
		out.close();
	}

}
