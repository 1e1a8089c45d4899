package tests;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.creator.ErrorCode;
import model.creator.GestorErrores;
import model.creator.ModelCreator;

import org.junit.Assert;
import org.junit.Test;

/**
 * Each text must report the expected code as its first error.
 */
public class TestsSemanticos {
	
	@Test
	public void testNoNodes() {
		// Programa vacío o sin ningun nodo
		List<String> texts = new ArrayList<>(Arrays.asList(
				"", "categories", "categories a", "categories a,b", 
				"categories nodes", "categories a nodes", 
				"categories a,b nodes", "nodes"));
		
		checkError(texts, ErrorCode.NO_NODES);
	}
	
	@Test
	public void testNombresRepetidos() {
		List<String> texts = new ArrayList<>(Arrays.asList(
				// Categorias con el mismo nombre
				"categories a,a nodes", 
				// Nodos con el mismo nombre
				" a ->; a->;",
				// Nodo y categoria con mismo nombre
				"categories a nodes a ->;",
				// Categoria repetida en un mismo nodo
				"categories a nodes b:a,a->;",
				"categories a,b nodes b:a,b,a->;",
				// Dos atributos con el mismo nombre
				"a->x:A x:B;", "a->x:A X;", "a->X X;"));
		
		checkError(texts, ErrorCode.NAME_REPEATED);
	}
	
	@Test
	public void testASTReservado() {
		// La categoría AST no puede definirse explícitamente
		String text = "categories AST nodes";
		
		// Relies on JUnit building a fresh instance, and so a fresh gestor, for each test.
		creator.createModel(new StringReader(text), gestor);
		
		checkError(0, ErrorCode.INVALID_NAME);
	}
	
	@Test
	public void testNombresInvalidos() {
		List<String> texts = new ArrayList<>(Arrays.asList(
				"categories return nodes", "categories int nodes", "nodes return->;", 
				"nodes int->;", "nodes a->return;", 
				"nodes a->int;", "nodes a->int:b;",
				"nodes a->return:b;", "nodes a->z:return;",
				"nodes a->Return;", "nodes a-> Int;"));
		
		checkError(texts, ErrorCode.INVALID_NAME);
	}
	
	@Test
	public void testCategoriasInválidas() {
		List<String> texts = new ArrayList<>(Arrays.asList(
				// Nodo A extiende a A
				"a:a->;",
				// Nodo A extiende a una categoria vacia (no definida en categories)
				"a:b->;",
				// Nodo A extiende a una categoria con un nombre de tipo primitivo
				"a:int->;",
				// Nodo A extiende a una categoria con un nombre palabra reservada de Java
				"a:return->;",
				// Nodo A extiende a categoría definida y a ella misma
				"categories c nodes a:c,a->;",
				// Nodo A extiende a categoría definida y a categoría vacía
				"categories c nodes a:c,b->;",
				// Nodo A extiende a categoría definida y a categoría con tipo primitivo
				"categories c nodes a:c,int->;",
				// Nodo A extiende a categoría definida y a categoría con nombre palabra reservada de Java
				"categories c nodes a:c,return->;",
				// Nodo a se define con la categoría no definida b
				"categories c nodes a:b->;" // Ojo que no es AST!!! Explotaria el test!!
				));
		
		checkError(texts, ErrorCode.INVALID_CATEGORY);
	}
	
	@Test
	public void testListasInválidas() {
		List<String> texts = new ArrayList<>(Arrays.asList(
				// Lista de enteros
				"a-> ba:int*;",
				// Lista de booleanos
				"a-> b:boolean*;"));
		
		checkError(texts, ErrorCode.PRIMITIVE_LIST);
	}
	
	@Test
	public void testErroresSintacticos() {
		List<String> texts = new ArrayList<>(Arrays.asList(
				// Atributo sin tipo, nodo sin ';', carácter desconocido
				"a -> x:;", "a -> X", "a -> #;",
				// Tras CATEGORIES, los nodos necesitan NODES
				"categories a b ->;"));
		
		checkError(texts, ErrorCode.PARSING);
	}
	
	@Test
	public void testTodo() {
		// The 12 errors are: A repeated, return keyword, ast and AST reserved, node A clashes, B1
		// twice, while keyword, C:A,A, undeclared QQQ, type return, name while from While, and
		// name if.
		String text = "CATEGORIES A, B, A, return, ast, AST NODES " +
		"A ->; B1->; B1->; while->; C: A, A->; D: QQQ ->; E-> z:return*; F-> While; G-> if:String; ";
		creator.createModel(new StringReader(text), gestor);
		
		Assert.assertTrue(gestor.errores().size() == 12);
	}
	
	// Métodos auxiliares
	
	private void checkError(int posicion, ErrorCode code) {
		// Ensures an error exists at that position before reading it.
		Assert.assertTrue(gestor.errores().size() > posicion);
		model.creator.Error error = gestor.errores().get(posicion);
		Assert.assertEquals(error.getCode(), code);
	}
	
	private void checkError(List<String> texts, ErrorCode code) {
		for (String text : texts) {
			// A new gestor per text keeps earlier texts' errors from taking position 0.
			gestor = new GestorErrores();
			creator.createModel(new StringReader(text), gestor);
			checkError(0, code);
		}
	}
	
	private GestorErrores gestor = new GestorErrores();
	
	private ModelCreator creator = new ModelCreator();
}
