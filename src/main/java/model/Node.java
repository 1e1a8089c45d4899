package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.creator.JavaSpec;

import ric.debug.Debug;

public class Node
{
	public Node(String name)
	{
		Debug.prec(name);
		Debug.prec(!JavaSpec.keywords.contains(name));
			
		this.name = name;
	}
	
	public String getName() { return name; }
	
	/**
	 * Duplicates are accepted here and rejected only by validate.
	 */
	public void addAttribute(Attribute attribute)
	{
		Debug.prec(attribute);
		
		attributes.add(attribute);
	}
	
	public List<Attribute> attributes()
	{
		return Collections.unmodifiableList(attributes);
	}
	
	public void addCategory(Category category)
	{
		Debug.prec(category);
		
		categories.add(category);
	}
	
	public List<Category> categories()
	{
		return Collections.unmodifiableList(categories);
	}
	
	/**
	 * Checks that category names are unique, that each category lists this node back and is the
	 * model's own instance, then that attribute names are unique.
	 */
	public void validate(Model model)
	{
		// validar relación con categorías
		Set<String> nombres = new HashSet<String>();
		
		for (Category cat:categories)
		{
			Debug.check(nombres.add(cat.getName()));
			
			// bidireccionalidad en la relación con Category
			Debug.check( cat.nodes().contains(this) );
			
			// deben ser instancias de Category del propio modelo
			Debug.check( model.getCategory(cat.getName()) == cat );
			
		}
		
		// A fresh set, so an attribute may share its name with a category of this node.
		nombres = new HashSet<String>();
		
		// validar atributos
		for (Attribute att:attributes)
		{
			Debug.check( nombres.add(att.getName()));
			
			att.validate(model);
		}
	}

	// Atributos privados
	private String name;
	private List<Attribute> attributes = new ArrayList<Attribute>();
	private List<Category> categories = new ArrayList<Category>(); // puede estar vacía
										// este campo presenta redundancia porque cada Category tiene
										// una referencia a esta clase
}
