/*
 * A named group of nodes kept in insertion order; the constructor rejects Java keywords and the
 * base AST category name.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.Config;

import model.creator.JavaSpec;

import ric.debug.Debug;

public class Category
{
	public Category(String name)
	{
		Debug.prec(name);
		Debug.prec(!JavaSpec.keywords.contains(name));
		Debug.prec(!name.equals(Config.BASE_CATEGORY_NAME));
		
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void addNode(Node newNode)
	{
		Debug.prec(newNode);
		
		nodes.add(newNode);
	}
	
	public List<Node> nodes()
	{
		return Collections.unmodifiableList(nodes);
	}
	
	/**
	 * Through Debug.check, verifies that no node appears twice, that each node lists this category
	 * back, and that each is the same instance the model returns for its name.
	 */
	public void validate(Model model)
	{
		Set<Node> nodesSet = new HashSet<Node>();
		
		for (Node node:nodes)
		{
			Debug.check(nodesSet.add(node));
			
			// bidireccionalidad en la relación con Node
			Debug.check(node.categories().contains(this));
			
			// debe ser una instancia de Node del propio modelo
			Debug.check(model.getNode(node.getName()) == node);
		}
	}
	
	// Atributos privados
	private String name;
	private List<Node> nodes = new ArrayList<Node>();
}
