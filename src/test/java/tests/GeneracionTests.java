/*
 * End-to-end tests of the generator. Each test deletes the output folders, runs Main on the
 * example grammar with the chosen options, then reads the generated files or compiles them with
 * the system Java compiler. Two tests also compile a small tree, Prueba.ARBOL, together with a
 * class whose static initializer walks it, then load that class and compare its printed lines. The
 * Config flags are static and outlive a test, so restauraOpciones sets them back to true after
 * each one.
 */
package tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import main.Config;
import main.Main;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Runs the program as Main does on ejemplo.txt, in the working directory that surefire sets, and
 * checks what it writes; the generated Java is compiled and run with the JDK's compiler.
 */
public class GeneracionTests {
	
	@After
	public void restauraOpciones() {
		Config.objectConstructors = true;
		Config.privateAttributes = true;
		Config.getters = true;
		Config.nullChecks = true;
		Config.useToken = true;
	}
	
	@Test
	public void testNodosYEspecificacionDeCodigo() throws Exception {
		genera();
		
		String llamada = lee("ast/Llamada.java");
		Assert.assertTrue(llamada.contains("public class Llamada extends AbstractTraceable implements Sentencia, Expresion {"));
		Assert.assertTrue(llamada.contains("public Llamada(String nombre, List<Expresion> argumentos, List<String> string) {"));
		Assert.assertTrue(llamada.contains("public Llamada(Object nombre, Object argumentos, Object string) {"));
		Assert.assertTrue(llamada.contains("private List<Expresion> argumentos;"));
		Assert.assertTrue(lee("ast/Sentencia.java").contains("public interface Sentencia extends AST {"));
		Assert.assertTrue(lee("ast/AbstractSentencia.java").contains(
				"public abstract class AbstractSentencia extends AbstractTraceable implements Sentencia {"));
		
		Assert.assertTrue(lee("metalenguajes/Code Specification.html").contains(
				"&nbsp;Literal</span> &nbsp;&rarr;  &nbsp;<span class=\"nombreAtt\">valor</span><span class=\"tipo\">:int</span>"));
	}
	
	@Test
	public void testGramaticaAtribuida() throws Exception {
		genera();
		
		String pagina = lee("metalenguajes/Attribute Grammar.html");
		// Splitting gives one more piece than there are matches, hence the minus one. The header
		// row starts with "<tr  class" and is not counted, so 7 means seven node rows.
		Assert.assertEquals(7, pagina.split("<tr><td").length - 1);
		Assert.assertTrue(pagina.contains("&nbsp;Llamada</span>:<span class=\"categoria\">Sentencia, Expresion</span> &nbsp;&rarr;  " +
				"&nbsp;<span class=\"nombreAtt\">nombre</span><span class=\"tipo\">:String</span> " +
				"&nbsp;<span class=\"nombreAtt\">argumentos</span><span class=\"tipo\">:Expresion*</span>"));
		Assert.assertTrue(pagina.contains("<span class=\"tipo\">:Token</span>&nbsp;&nbsp;</td><td></td><td></td></tr>"));
	}
	
	@Test
	public void testVisitorsCompilan() throws Exception {
		genera();
		compila();
		// With nullChecks on by default, single children are guarded before accept is called.
		Assert.assertTrue(lee("visitor/DefaultVisitor.java").contains("if (node.getExpresion() != null)"));
		
		// Every option at once takes the other branches of the generators
		genera("-object", "-public", "-null", "-noToken");
		compila();
		// After -null, no guard may remain anywhere in the generated class.
		Assert.assertFalse(lee("visitor/DefaultVisitor.java").contains("!= null"));
	}
	
	@Test
	public void testRecorridoPorDefecto() throws Exception {
		genera();
		List<String> salida = ejecuta(
				"class Cuenta extends DefaultVisitor {",
				"	int nodos;",
				"	public Object visit(Programa n, Object p) { nodos++; return super.visit(n, p); }",
				"	public Object visit(Print n, Object p) { nodos++; return super.visit(n, p); }",
				"	public Object visit(Variable n, Object p) { nodos++; return super.visit(n, p); }",
				"	static { Cuenta c = new Cuenta(); Prueba.ARBOL.accept(c, null); System.out.println(c.nodos); }",
				"}");
		
		// The four nodes are Programa, two Print and one Variable; the null child of the second
		// Print is skipped, not counted.
		Assert.assertEquals(Arrays.asList("4"), salida);
	}
	
	@Test
	public void testASTPrinter() throws Exception {
		genera();
		List<String> salida = ejecuta("class Imprime {", "	static { ASTPrinter.print(Prueba.ARBOL); }", "}");
		
		// Indentation is three spaces per depth. The Print built with null shows (null) as its
		// start and prints null as its child.
		Assert.assertEquals(Arrays.asList(
				"Programa (2:5)",
				"   Print (2:5)",
				"      Variable (2:5)",
				"         nombre = Token[2:5, 2:5] = x",
				"   Print (null)",
				"      null"), salida);
	}
	
	// Métodos auxiliares
	
	private void genera(String... opciones) throws Exception {
		// Old output is deleted first so that files left by an earlier option set cannot satisfy a
		// check.
		for (String carpeta : new String[] { "ast", "visitor", "metalenguajes", "clases" })
			borra(Paths.get(carpeta));
		List<String> args = new ArrayList<>(Arrays.asList(opciones));
		// The grammar path can be overridden with -Dejemplo; by default it is two folders up from
		// the working directory.
		args.add(System.getProperty("ejemplo", "../../ejemplo.txt"));
		
		// System.out is saved and restored in finally, so any stream set during Main does not
		// reach later tests.
		PrintStream out = System.out;
		try {
			Main.main(args.toArray(new String[0]));
		} finally {
			System.setOut(out);
		}
	}
	
	private void compila(String... otros) throws IOException {
		// -d and -classpath both point at clases, which is where the loader in ejecuta later
		// looks.
		List<String> args = new ArrayList<>(Arrays.asList("-d", "clases", "-classpath", "clases"));
		for (String carpeta : new String[] { "ast", "visitor" })
			for (File fichero : new File(carpeta).listFiles())
				if (fichero.getName().endsWith(".java"))
					args.add(fichero.getPath());
		args.addAll(Arrays.asList(otros));
		
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		Assert.assertEquals(0, javac.run(null, null, null, args.toArray(new String[0])));
	}
	
	/**
	 * Compiles the generated code with a class Prueba holding a tree of four nodes, ARBOL, and the
	 * class given, then loads that class apart from the program's own ast and visitor packages and
	 * returns the lines it prints.
	 */
	private List<String> ejecuta(String... clase) throws Exception {
		List<String> fuente = new ArrayList<>(Arrays.asList(
				"import java.util.*;", "import ast.*;", "import visitor.*;",
				"class Prueba {",
				"	static final AST ARBOL = new Programa(new ArrayList<Definicion>(), Arrays.asList(",
				"			new Print(new Variable(new Token(0, \"x\", 2, 5))), new Print(null)));",
				"}"));
		fuente.addAll(Arrays.asList(clase));
		Files.write(Paths.get("Prueba.java"), fuente);
		compila("Prueba.java");
		
		// The class name is the second word of the first line, for example Cuenta from "class
		// Cuenta extends DefaultVisitor {".
		String nombre = clase[0].split(" ")[1];
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The parent is the platform loader, not the application one, so ast and visitor resolve
		// to the freshly compiled classes in clases rather than the program's own packages of the
		// same names.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { new File("clases").toURI().toURL() },
				ClassLoader.getPlatformClassLoader())) {
			System.setOut(new PrintStream(salida, true, "UTF-8"));
			// Loading with initialize set to true runs the static block, which does all the
			// printing.
			Class.forName(nombre, true, loader);
		} finally {
			System.setOut(out);
		}
		// \R matches any line break, so the output compares line by line on every platform.
		return Arrays.asList(salida.toString("UTF-8").split("\\R"));
	}
	
	private String lee(String fichero) throws IOException {
		return new String(Files.readAllBytes(Paths.get(fichero)), "UTF-8");
	}
	
	private void borra(Path carpeta) throws IOException {
		if (Files.exists(carpeta))
			try (Stream<Path> ficheros = Files.walk(carpeta)) {
				// Reverse order deletes files before the folders that hold them.
				ficheros.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
	}
}
