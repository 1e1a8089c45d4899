package model.creator;

import java.util.Set;

/**
 * Palabras reservadas de Java, que no pueden usarse como nombres en el código generado.
 */
public class JavaSpec {
	
	// Los ocho tipos primitivos que PrimitiveType sabe convertir
	public static final Set<String> primitiveTypes = Set.of(
			"byte", "short", "int", "long", "float", "double", "boolean", "char");
	
	// Incluye los tipos primitivos y los literales true, false y null
	public static final Set<String> keywords = Set.of(
			"abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class",
			"const", "continue", "default", "do", "double", "else", "enum", "extends", "final",
			"finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
			"interface", "long", "native", "new", "package", "private", "protected", "public",
			"return", "short", "static", "strictfp", "super", "switch", "synchronized", "this",
			"throw", "throws", "transient", "try", "void", "volatile", "while",
			"true", "false", "null");
}
