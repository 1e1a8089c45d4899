/*
 * Read-only queries over a Model that return new lists: the nodes with no category, and the
 * categories ordered by where nodes first use them.
 */
package viewCreator;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Model;
import model.Node;

public class Queries {

	public static List<Node> nodesWithoutCategory(Model model) {
		List<Node> nodes = new ArrayList<Node>();
		for (Node node : model.nodes())
			if (node.categories().isEmpty())
				nodes.add(node);
		return nodes;
	}

	/**
	 * Categories in the order their first node appears; those without nodes follow, in their
	 * declaration order.
	 */
	public static List<Category> categoriasPorOrdenDeNodos(Model model) {
		List<Category> categorias = new ArrayList<Category>();
		// For example, nodes A:[S,E] and B:[E] with declared categories E,S,T give S, E, T.
		for (Node node : model.nodes())
			for (Category cat : node.categories())
				if (!categorias.contains(cat))
					categorias.add(cat);
		for (Category cat : model.categories())
			if (!categorias.contains(cat))
				categorias.add(cat);
		return categorias;
	}
}
