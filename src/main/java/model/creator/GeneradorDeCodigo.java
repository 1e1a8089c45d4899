/*
 * Builds a Model, as a visitor, from an AST that the semantic pass has already accepted. The
 * Programa visit registers every category and gathers all category and node names before visiting
 * any node, so an attribute may refer to a node defined later in the file. Each node visit links
 * the node and its categories both ways, then adds the Attribute returned by each attribute visit.
 */
package model.creator;

import ast.AST;
import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.util.HashSet;
import java.util.Set;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;
import model.attTypes.AttType;
import model.attTypes.ListType;
import model.attTypes.PrimitiveType;
import model.attTypes.StringType;
import model.attTypes.UserType;

import visitor.DefaultVisitor;

public class GeneradorDeCodigo extends DefaultVisitor {
	
	/**
	 * Each call starts a fresh model and name set, so one generator can build several models in
	 * turn.
	 */
	public Model create(AST raiz) {
		model = new Model();
		nodeOrCategory = new HashSet<>();
		
		raiz.accept(this, null);
		
		return model;
	}
	
	@Override
	public Object visit(Programa nodo, Object param) {
		for (String cat : nodo.categorias) {
			model.addCategory(new Category(cat));
			this.nodeOrCategory.add(cat);
		}
		
		// Names are gathered in a separate pass first; otherwise a reference to a later node would
		// look undefined and print a spurious warning.
		for (NodoAST child : nodo.nodos) {
			nodeOrCategory.add(child.nombre);
		}
		
		for (NodoAST child : nodo.nodos) {
			child.accept(this, param);
		}
		
		return null;
	}
	
	@Override
	public Object visit(NodoAST nodo, Object param) {
		Node node = new Node(nodo.nombre);
		model.addNode(node);
		
		for (String catName : nodo.categorias) {
			// The base category is never added to the model, only warned about; any other name is
			// looked up because the semantic pass has already checked it against CATEGORIES.
			if (catName.equals(Config.BASE_CATEGORY_NAME)) {
				System.out.println("Warning. Nodo '" + nodo.nombre + "'. " + 
						"No es necesario especificar la categoria '" + Config.BASE_CATEGORY_NAME + 
						"' ya que todos los nodos derivarán de ella.");
			}
			else {
				Category cat = model.getCategory(catName);
				cat.addNode(node);
				node.addCategory(cat);
			}
		}
		
		for (AtributoAST child : nodo.atributos) {
			node.addAttribute((Attribute) child.accept(this, nodo));
		}
		
		return null;
	}

	@Override
	public Object visit(AtributoAST nodo, Object param) {
		AttType tipo;
		
		if (nodo.tipo.equals("String")) {
			tipo = new StringType();
		}
		else if (JavaSpec.primitiveTypes.contains(nodo.tipo)) {
			tipo = new PrimitiveType(nodo.tipo);
		}
		else if (nodeOrCategory.contains(nodo.tipo) || nodo.tipo.equals(Config.BASE_CATEGORY_NAME)) {
			tipo = new UserType(nodo.tipo, true);
		}
		else {
			tipo = new UserType(nodo.tipo, false);
			
			System.out.println("WARNING. Recuerde implementar la clase '" + nodo.tipo + "' " + 
					"(se usa en el nodo \"" + ((NodoAST) param).nombre + "\" pero no ha sido definida" + 
					" como Categoría o Nodo).");
		}
		
		// Wrapping comes last, so X* becomes a list of the user type X.
		if (nodo.multivaluado) {
			tipo = new ListType(tipo);
		}
		
		return new Attribute(nodo.nombre, tipo);
	}
	
	private Model model;
	
	private Set<String> nodeOrCategory;
}
