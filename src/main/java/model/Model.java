package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ric.debug.Debug;

public class Model
{
	public Model() {}
	
	public void addCategory(Category category)
	{
		Debug.prec(category);
		
		categories.add(category);
	}
	
	public void addNode(Node node)
	{
		nodes.add(node); 
	}

	// No se usa un Map para evitar elementos duplicados: validate comprueba que
	// no haya nombres repetidos.
	public Category getCategory(String name)
	{
		// Linear search that returns the first match, or null when no category has that name.
		for (Category cat:categories)
		{
			if (cat.getName().equals(name))
			{
				return cat;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null when absent; validation compares the result by identity.
	 */
	public Node getNode(String name)
	{
		for (Node node:nodes)
		{
			if (node.getName().equals(name))
			{
				return node;
			}
		}
		
		return null;
	}
	
	public List<Category> categories()
	{
		return Collections.unmodifiableList(categories);
	}
	
	public List<Node> nodes()
	{
		return Collections.unmodifiableList(nodes);
	}
	
	/**
	 * Categories and nodes share one name set, so a node cannot reuse a category's name. At least
	 * one node is required.
	 */
	public void validate()
	{
		Set<String> nombres = new HashSet<String>();

		// validar categorías
		for (Category cat:categories)
		{
			Debug.check( nombres.add(cat.getName()) );
			
			cat.validate(this);	// debe ser capaz de validarse a sí mismo, y de validar
								// en el contexto de su existencia dentro de un modelo
		}
		
		// validar nodos
		Debug.check ( !nodes.isEmpty() );
		
		for (Node node:nodes)
		{
			Debug.check( nombres.add(node.getName()) );
			
			node.validate(this);
		}
	}
	
	// Atributos privados
	private List<Category> categories = new ArrayList<Category>();
	private List<Node> nodes = new ArrayList<Node>();
}
