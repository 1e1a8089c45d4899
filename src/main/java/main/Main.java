/*
 * Command-line entry point. With no arguments it prints help. Otherwise it applies options to
 * Config's static flags and picks the single input file name. It then builds a Model from that
 * file while GestorErrores collects errors, and either prints every error and stops or hands the
 * model to ViewsCreator for code generation. Options must be applied before createModel runs,
 * because model types such as Attribute read those flags while producing code.
 */
package main;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;

import model.Model;
import model.creator.GestorErrores;
import model.creator.ModelCreator;

import viewCreator.ViewsCreator;

public class Main
{
	public static void main(String[] args) throws Exception
	{
		// Standard output is wrapped with autoflush in the CP850 encoding so accented Spanish
		// messages print correctly on a console using that code page.
		System.setOut(new PrintStream(System.out, true, "CP850"));
		
		if (args.length == 0)
		{
			printHelp();
			return;
		}
		
		// Null means no file name was given or more than one was; any options have already been
		// applied to Config at this point.
		String inputFile = procesaArgumentos(args);
	
		if (inputFile == null)
		{
			System.out.println("Error. No se ha determinado un nombre de fichero válido.");
			return;
	   	 }
	
		Reader reader;
		
		try
		{
			reader = new FileReader(inputFile);
		}
		catch (FileNotFoundException e)
		{
			System.out.println("Error. No se encuentra el fichero: " + inputFile);
			return;
		}
		
		// Errors are accumulated in the gestor rather than thrown, so the model is only used after
		// hayErrores reports none.
		ModelCreator creator = new ModelCreator();
	    GestorErrores gestor = new GestorErrores();
	    Model modelo = creator.createModel(reader, gestor);
		
	    if (gestor.hayErrores())
		{
			for (model.creator.Error error:gestor.errores())
			{
				System.out.println(error.getMsg());
			}
			
			return;
		}
		
		System.out.println("El fichero '" + inputFile + "' no contiene errores. " +
						   "Comienza la generación de código.");

		ViewsCreator generador = new ViewsCreator();
		generador.createViews(modelo);
								
		System.out.println("Código generado.");
	}
	
	private static void printHelp()
	{
		String text = "VGen 1.3\r\n" +
					  "\r\n" +
					  "A partir de una gramática abstracta genera:\r\n" +
					  " - Los nodos del AST con sus atributos, constructores para inicializarlos y el método accept.\r\n" +
					  " - El interfaz Visitor, su recorrido por defecto y una plantilla para crear futuros visitor.\r\n" +
					  " - La clase ASTPrinter para facilitar la validación del AST.\r\n" +
		  			  " - Estructura de la Gramática Atribuída del lenguaje.\r\n" +
					  " - Estructura de la Especificación de Código del lenguaje.\r\n" +
					  "\r\n" +
					  "Sintaxis:\r\n" +
					  "\tjava -jar VGen [opciones] <abstracta.txt>\r\n" +
					  "\r\n" +
					  "\r\n" +
					  "Opciones (solo para usuarios avanzados):\r\n" +
					  "\r\n" +
					  "-object  No genera los constructores con parámetros Object (habrá que hacer los cast en yacc).\r\n" +
					  "\r\n" +
					  "-public  Los atributos de los nodos se generan public y sin métodos get/set.\r\n" +
					  "\r\n" +
					  "-null    Elimina de DefaultVisitor las comprobaciones de null antes de recorrer un hijo (NO RECOMENDADO).\r\n" +
					  "\r\n" +
					  "-noToken Usar esta opción si en yacc no se usa la clase Token con yylval. " +
					  		    "Se elimina la gestión de linea/columna y las conversiones de Token a tipos primitivos.\r\n";
		  
		System.out.println(text);
	}
	
	/**
	 * Scans every argument in order: anything starting with '-' is an option, anything else a file
	 * name. Example: {"-public","g.txt"} clears getters and privateAttributes and returns "g.txt";
	 * {"a","b"} prints an error and returns null.
	 */
	private static String procesaArgumentos(String[] args)
	{
		String file = null;
		
		for (String arg:args)
		{
			if (arg.startsWith("-")) // Es una opción elegida por el usuario
			{
				// Lowercased so that -noToken and -NOTOKEN both match the "-notoken" case below.
				procesa(arg.toLowerCase());
			}
			else
			{
				if (file != null)
				{
					System.out.println("Error. Se ha encontrado más de un nombre de fichero: '" +
			  					       file + "' y '" + arg + "'");
					return null;
				}
				
				file = arg;
			}
		}
		
		return file;
	}
	
	/**
	 * Each recognised option only clears Config flags, so repeating one changes nothing more;
	 * unrecognised options are reported and ignored rather than aborting the run.
	 */
	private static void procesa(String arg)
	{
		     if (arg.equals("-object"))		Config.objectConstructors = false;
		else if (arg.equals("-public"))
		{
			Config.getters = false;				
			Config.privateAttributes = false;
		}
		else if (arg.equals("-null"))		Config.nullChecks = false;
		else if (arg.equals("-notoken"))	Config.useToken = false;
		else
		{
			System.out.println("WARNING: Opción '" + arg + "' no reconocida. Argumento ignorado.");
		}
	}
}
