package main;

import java.io.File;

/*
 * Clase para separar las opciones configurables de la herramienta.
 */
public class Config
{
	// Nombre que se le dará a la clase Top del AST
	public static final String BASE_CATEGORY_NAME = "AST";
		
	// Clase de los tokens que se usa en yacc
	public static final String TOKEN_CLASS = "Token";
		
	// Directorios de salida por defecto
	public static final String META_PATH = 	"." +  File.separator + "metalenguajes" + File.separator;
	/**
	 * Output paths are relative to the working directory and end with a separator, so a file name
	 * can be appended directly.
	 */
	public static final String VISITORS_PATH = "." +  File.separator + "visitor" + File.separator;
	public static final String NODES_PATH = "." +  File.separator + "ast" + File.separator;
	
	// Parámetros configurables mediante opciones de línea de comandos
	public static boolean objectConstructors = true;
	/**
	 * Command-line options only ever set these flags to false; -public clears both
	 * privateAttributes and getters.
	 */
	public static boolean privateAttributes = true;
	public static boolean getters = true;
	public static boolean nullChecks = true;
	public static boolean useToken = true;
}
