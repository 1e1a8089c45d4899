/*
 * Turns source text into a Model by parsing, running the semantic checks, then building the model.
 * It returns null, with the reason left in the given error manager, when parsing fails or any
 * error is recorded.
 */
package model.creator;

import ast.AST;

import java.io.Reader;

import model.Model;

import sintactico.Parser;
import sintactico.Yylex;

public class ModelCreator {
	
	public Model createModel(Reader source, GestorErrores gestor) {
		
		// Parseo
		Parser parser = new Parser(new Yylex(source), false);
		
		if (parser.parse() != 0) {
			gestor.add(ErrorCode.PARSING, "El fichero tiene errores. "
					+ "Traducción anulada.");
			return null;
		}
		
		AST raiz = parser.getAST();
		
		// Análisis semántico
		Semantico semantico = new Semantico(gestor);
	
		raiz.accept(semantico, null);
				
		// This tests the whole manager, so errors already in a reused manager also stop the build.
		if (gestor.hayErrores()) {
			return null;
		}
		
		// Cargo código generado					
		GeneradorDeCodigo generador = new GeneradorDeCodigo();
		
		Model model = generador.create(raiz);
		
		model.validate();
		
		return model;
	}

}
