/*
 * Builds models from small grammar texts and checks the result. Naming the AST category on a node
 * must raise no error and add no category, wherever it appears in the node's list. Categories,
 * nodes, node categories and attribute counts must keep their source order. The last test checks
 * that Queries.categoriasPorOrdenDeNodos orders categories by their first use in a node and lists
 * unused ones last.
 */
package tests;

import java.io.StringReader;
import java.util.stream.Collectors;

import model.Model;
import model.creator.GestorErrores;
import model.creator.ModelCreator;

import org.junit.Assert;
import org.junit.Test;

import viewCreator.Queries;

public class ModelCreationTests {
	
	@Test
	public void testASTCategory() {
		GestorErrores gestor = new GestorErrores();
		ModelCreator creator = new ModelCreator();
		
		// No categories section: node a names only AST and has no attributes.
		String text = "a:AST ->;";
		
		Model model = creator.createModel(new StringReader(text), gestor);
	
		Assert.assertTrue(!gestor.hayErrores());
		
		// Categoría AST sobrante
		
		Assert.assertTrue(model.categories().size() == 0);
	}
	
	@Test
	public void testASTCategory2() {
		GestorErrores gestor = new GestorErrores();
		ModelCreator creator = new ModelCreator();
		
		// AST comes after the real category c here and before it in the next test; both must leave
		// only c.
		String text = "categories c nodes a:c,AST ->;";
		
		Model model = creator.createModel(new StringReader(text), gestor);
	
		Assert.assertTrue(!gestor.hayErrores());
		
		// Categoría AST sobrante
		
		Assert.assertTrue(model.categories().size() == 1);
		
		Assert.assertEquals(model.categories().get(0).getName(), "c");
	}
	
	@Test
	public void testASTCategory3() {
		GestorErrores gestor = new GestorErrores();
		ModelCreator creator = new ModelCreator();
		
		String text = "categories c nodes a:AST,c ->;";
		
		Model model = creator.createModel(new StringReader(text), gestor);
	
		Assert.assertTrue(!gestor.hayErrores());
		
		// Categoría AST sobrante
		
		Assert.assertTrue(model.categories().size() == 1);
		
		Assert.assertEquals(model.categories().get(0).getName(), "c");
	}
	
	@Test
	public void testTodoOk() {
		GestorErrores gestor = new GestorErrores();
		ModelCreator creator = new ModelCreator();
		
		// Six nodes over two categories; X and Y are not defined as nodes or categories, so
		// building prints warnings but records no error.
		String text = "categories ca,cb nodes a ->;"
				+ "b:ca -> x:X;c:ca,cb -> X Token;d -> X* y:Y*;"
				+ "e -> string* Token*;f -> string:String*;";
		
		Model model = creator.createModel(new StringReader(text), gestor);
	
		Assert.assertTrue(!gestor.hayErrores());
		
		Assert.assertTrue(model.categories().size() == 2);
	
		Assert.assertEquals(model.categories().get(0).getName(), "ca");
		Assert.assertEquals(model.categories().get(1).getName(), "cb");
		
		Assert.assertTrue(model.nodes().size() == 6);
		
		Assert.assertEquals(model.nodes().get(0).getName(), "a");
		Assert.assertEquals(model.nodes().get(1).getName(), "b");
		Assert.assertEquals(model.nodes().get(2).getName(), "c");
		Assert.assertEquals(model.nodes().get(3).getName(), "d");
		Assert.assertEquals(model.nodes().get(4).getName(), "e");
		Assert.assertEquals(model.nodes().get(5).getName(), "f");
		
		Assert.assertTrue(model.nodes().get(0).categories().size() == 0);
		Assert.assertTrue(model.nodes().get(1).categories().size() == 1);
		Assert.assertTrue(model.nodes().get(2).categories().size() == 2);
		Assert.assertTrue(model.nodes().get(3).categories().size() == 0);
		Assert.assertTrue(model.nodes().get(4).categories().size() == 0);
		Assert.assertTrue(model.nodes().get(5).categories().size() == 0);
	
		Assert.assertTrue(model.nodes().get(0).attributes().size() == 0);
		Assert.assertTrue(model.nodes().get(1).attributes().size() == 1);
		// c gets default names x and token for X and Token.
		Assert.assertTrue(model.nodes().get(2).attributes().size() == 2);
		// d has two attributes because X* is named x by default, while y:Y* is named; e's string*
		// and Token* likewise become string and token.
		Assert.assertTrue(model.nodes().get(3).attributes().size() == 2);
		Assert.assertTrue(model.nodes().get(4).attributes().size() == 2);
		Assert.assertTrue(model.nodes().get(5).attributes().size() == 1);
	}
	
	@Test
	public void testCategoriasPorOrdenDeNodos() {
		GestorErrores gestor = new GestorErrores();
		ModelCreator creator = new ModelCreator();
		
		// B's first node comes before A's; C has no nodes and is still listed, last
		String text = "categories A, B, C nodes x:B ->; y:A ->; z:A,B ->;";
		
		Model model = creator.createModel(new StringReader(text), gestor);
		
		// x uses B first and y is the first node using A, so B comes before A; C is used by no
		// node and ends the list.
		Assert.assertEquals("[B, A, C]", Queries.categoriasPorOrdenDeNodos(model).stream()
				.map(cat -> cat.getName()).collect(Collectors.toList()).toString());
	}
}
