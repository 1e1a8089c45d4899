/*
 * Checks a parsed AST for naming and type rules, records each violation in the shared error
 * manager, and only prints warnings for style issues. It walks the categories first, then each
 * node and each of its attributes. The Programa and then the node are passed down as the visit
 * parameter. No check stops the walk, so one file can produce many errors. Reserved names are
 * compared in lower case and grow while categories are visited, because each category also
 * reserves Abstract plus its name. Attribute visits may fill in a missing attribute name, which
 * the model builder later reads.
 */
package model.creator;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.Config;

import visitor.DefaultVisitor;

public class Semantico extends DefaultVisitor {
	
	public Semantico(GestorErrores gestor) {
		this.gestorErrores = gestor;
		
		// Reserved names are stored and compared in lower case, so any case variant of the base
		// category name clashes.
		reservedNames.add(Config.BASE_CATEGORY_NAME.toLowerCase());
		
		// The extra auxiliary-class names are reserved only when Config.useToken is set.
		if (Config.useToken) {
			reservedNames.add(Config.TOKEN_CLASS.toLowerCase());
			reservedNames.add("traceable");
			reservedNames.add("abstracttraceable");
			reservedNames.add("position");
		}
	}
	
	@Override
	public Object visit(Programa nodo, Object param) {
		Set<String> nombres = new HashSet<>();
		
		for (String cat : nodo.categorias) {
			predicado(!JavaSpec.keywords.contains(cat), ErrorCode.INVALID_NAME,
					"'" + cat + "' no puede usarse como categoria por ser una " + 
					"palabra reservada de Java.");

			// nombres is reused below for node names, so a node may not share a category's name
			// either.
			predicado(nombres.add(cat), ErrorCode.NAME_REPEATED,
					"'" + cat + "' ya ha sido definida como categoría.");
			
			// This runs before this category's own Abstract name is reserved; e.g. after category
			// A, abstracta is reserved, so a later category AbstractA is rejected.
			predicado(!reservedNames.contains(cat.toLowerCase()), ErrorCode.INVALID_NAME, 
					"'" + cat + "' no puede usarse como categoria por coincidir" + 
					" con el nombre de una de las clases auxiliares generadas por VGen.");
			
			// Reservamos también el nombre Abstract + Categoria, que nunca podrá ser usado 
			// por los nodos
			reservedNames.add(("Abstract" + cat).toLowerCase());
			
			// Convenio de nombres de Java: Los nombres de las interfaces deben comenzar
			// por mayuscula.
			if (!Character.isUpperCase(cat.charAt(0))) {
				System.out.println("WARNING. La categoria '" + cat + "' debería "
							+ "comenzar por mayúscula para seguir el convenio de nombres"
							+ " de interface de Java..");
			}
		}
		
		// Reported even when CATEGORIES is valid, so a file with only categories fails.
		predicado(!nodo.nodos.isEmpty(), ErrorCode.NO_NODES, 
				"El fichero no define ningún nodo.");
		
		// The Programa is passed so node visits can check their categories against the CATEGORIES
		// list.
		for (NodoAST child : nodo.nodos) {
			child.accept(this, nodo);
			// The name is added after the node's own checks; a clash with a category or an earlier
			// node is reported once per duplicate.
			predicado(nombres.add(child.nombre), ErrorCode.NAME_REPEATED, 
					"'" + child.nombre + "' ya ha sido definido como categoria " 
					+ "o como nodo.");
		}
		
		return null;
	}
	
	@Override
	public Object visit(NodoAST nodo, Object param) {
		Programa prog = (Programa) param;
		
		predicado(!JavaSpec.keywords.contains(nodo.nombre), ErrorCode.INVALID_NAME, 
				"'" + nodo.nombre + "' no puede usarse como nombre de nodo por " + 
				"ser una palabra reservada de Java.");
		
		// All categories were processed first, so Abstract plus any category name is already
		// reserved here.
		predicado(!reservedNames.contains(nodo.nombre.toLowerCase()), ErrorCode.INVALID_NAME, 
				"'" + nodo.nombre + "' no puede usarse como nombre de nodo " + 
				"por coincidir con el nombre de una de las clases auxiliares generadas por VGen.");
		
		// Convenio de nombres de Java: Los nombres de las clases deben comenzar
		// por mayuscula.
		if (!Character.isUpperCase(nodo.nombre.charAt(0))) {
			System.out.println("WARNING. El Nodo '" + nodo.nombre + "' " + 
						"debería comenzar por mayúscula para seguir el" + 
						" convenio de nombres de clases de Java.");
		}
		
		Set<String> nombres = new HashSet<>();
		
		for (String cat : nodo.categorias) {
			// The base category is only checked for duplicates; listing it on a node is not an
			// error.
			predicado(nombres.add(cat), ErrorCode.NAME_REPEATED, 
					"Nodo '" + nodo.nombre + "'. '" + cat +
					"' ya ha sido definida como categoría del nodo.");
			
			if (!cat.equals(Config.BASE_CATEGORY_NAME)) {
				// Exact, case-sensitive match against the declared list, unlike the lower-case
				// reserved-name checks.
				predicado(prog.categorias.contains(cat), ErrorCode.INVALID_CATEGORY,
						"Nodo '" + nodo.nombre + "'. " +
						"La categoria '" + cat + "' no ha sido definida en " +
						"la sección CATEGORIES.");
			}
		}
		
		nombres = new HashSet<>();
		
		// The visit runs before the name is recorded because it may fill in a missing name; e.g.
		// an unnamed X gets x, so X X in one node is a duplicate.
		for (AtributoAST child : nodo.atributos) {
			child.accept(this, nodo);
			predicado(nombres.add(child.nombre), ErrorCode.NAME_REPEATED,
					"Nodo '" + nodo.nombre + "'. El atributo '" + child.nombre + 
					"' ya ha sido definido en dicho nodo");
		}
		
		return null;
	}
	
	@Override
	public Object visit(AtributoAST nodo, Object param) {
		// A type in JavaSpec.primitiveTypes passes even if it is also in JavaSpec.keywords.
		predicado(JavaSpec.primitiveTypes.contains(nodo.tipo) ||
				!JavaSpec.keywords.contains(nodo.tipo), ErrorCode.INVALID_NAME, 
				"Nodo '" + ((NodoAST) param).nombre + "'. '" + 
				nodo.tipo + "' no puede usarse como tipo de atributo por ser" + 
				" una palabra reservada de Java.");
		
		// Si se ha omitido el nombre, se genera automáticamente como el tipo en 
		// minusculas
		
		if (nodo.nombre == null) {	
			// The default is the type in lower case, e.g. Token becomes token; it is written back
			// into the AST and kept by the model builder, and must not itself be a keyword.
			nodo.nombre = nodo.tipo.toLowerCase();
			
			predicado(!JavaSpec.keywords.contains(nodo.nombre), ErrorCode.INVALID_NAME, 
					"Nodo '" + ((NodoAST) param).nombre + "'. Debe indicarse" + 
					" un nombre para el atributo de tipo '" + 
					nodo.tipo + "'. No puede crearse un nombre por defecto en" + 
					" minúsculas por generarse una palabra reservada de Java.");
		}
		
		else {
			predicado(!JavaSpec.keywords.contains(nodo.nombre), ErrorCode.INVALID_NAME, 
					"Nodo '" + ((NodoAST) param).nombre + "'. '" + 
					nodo.nombre + "' no puede usarse como nombre de atributo por ser" + 
					" una palabra reservada de Java.");
		}
				
		// Convenio de nombres de Java: Los nombres de las clases deben comenzar
		// por mayuscula.
		if (Character.isLowerCase(nodo.tipo.charAt(0)) && 
				!JavaSpec.primitiveTypes.contains(nodo.tipo)) {
			System.out.println("WARNING. Nodo '" + ((NodoAST) param).nombre + "'. " + 
					"El nombre del tipo '" + nodo.tipo + "' debería comenzar por " + 
					"mayúscula para seguir el convenio de nombres de clases de Java.");
		}
		
		// Java generics take no primitive types, so a * on a type in JavaSpec.primitiveTypes
		// fails.
		predicado(!nodo.multivaluado || !JavaSpec.primitiveTypes.contains(nodo.tipo),
				ErrorCode.PRIMITIVE_LIST,
				"Nodo '" + ((NodoAST) param).nombre + "'. No se puede aplicar '*' " + 
				"al tipo '" + nodo.tipo + "': Java no permite List<" + nodo.tipo +
				">.");
		
		return null;
	}

	/**
	 * Records the error, prefixed with ERROR., only when the given condition, which must hold, is
	 * false.
	 */
	private void predicado(boolean predicado, ErrorCode code, String msg) {
		if (!predicado) {
			error(code, msg);
		}
	}
	
	private void error(ErrorCode code, String msg) {
		gestorErrores.add(code, "ERROR. " + msg);
	}
	
	private GestorErrores gestorErrores;
	
	/**
	 * Grows during the Programa visit, so an instance reused for a second file keeps the first
	 * file's reserved names.
	 */
	private List<String> reservedNames = new ArrayList<>();
}
